/* Stand-in for the ewan channel SDK's SuperLogoutListener (vendor jar). */
package cn.ewan.supersdk.open;

public interface SuperLogoutListener {
    void onGameExit();
    void onGamePopExitDialog();
}
