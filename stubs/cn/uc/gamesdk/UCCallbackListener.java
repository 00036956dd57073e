/* Stand-in for the UC game SDK (cn.uc.gamesdk), a vendor jar no registry serves: only the members UcSdkAdapter and its listeners call. */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
    void callback(int code, T msg);
}
