/* Stand-in for the ewan channel SDK's SuperPayListener (vendor jar). */
package cn.ewan.supersdk.open;

public interface SuperPayListener {
    void onComplete();
    void onCancel();
    void onFail(String msg);
}
