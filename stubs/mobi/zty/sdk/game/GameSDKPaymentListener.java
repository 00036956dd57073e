/* Stand-in for the muzhi channel SDK's payment listener (vendor jar). */
package mobi.zty.sdk.game;

public interface GameSDKPaymentListener {
    void onPayFinished(int amount);

    void onPayCancelled();
}
