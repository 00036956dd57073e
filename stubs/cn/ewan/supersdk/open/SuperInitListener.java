/* Stand-in for the ewan channel SDK's SuperInitListener (vendor jar). */
package cn.ewan.supersdk.open;

public interface SuperInitListener {
    void onSuccess();
    void onFail(String msg);
}
