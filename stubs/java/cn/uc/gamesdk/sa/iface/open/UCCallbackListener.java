// Stand-in for the payment SDK's (cn.uc) callback; the real SDK can't be had here.
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener<T> {
    void callback(int statusCode, T data);
}
