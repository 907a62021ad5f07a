// Stand-in for the payment SDK's (cn.uc) error answer; the real SDK can't be had here.
package cn.uc.paysdk.face.commons;

public class SDKError {
    private final String message;

    public SDKError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
