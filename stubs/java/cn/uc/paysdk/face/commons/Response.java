// Stand-in for the payment SDK's (cn.uc) answer to a paid order; the stand-in SDK never pays,
// so only a test makes one.
package cn.uc.paysdk.face.commons;

public class Response {
    private final int type;
    private String message;

    public Response(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
