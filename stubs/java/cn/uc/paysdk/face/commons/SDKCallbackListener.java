// Stand-in for the payment SDK's (cn.uc) pay callback; the real SDK can't be had here.
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {
    void onSuccessful(int type, Response data);

    void onErrorResponse(SDKError error);
}
