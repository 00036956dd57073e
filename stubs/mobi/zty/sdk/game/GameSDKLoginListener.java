/* Stand-in for the muzhi channel SDK's login listener (vendor jar). */
package mobi.zty.sdk.game;

public interface GameSDKLoginListener {
    void onLoginSucess(String token, int userId, String ext);

    void onLoginCancelled();
}
