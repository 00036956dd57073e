/*
 * Reports each SDK operation's outcome to the game as a message and an int result code; the
 * listeners here use 0 for success and negative codes for failure.
 */
package cn.draritro.commonsdk.api;

public interface CommonSdkCallBack {
    public void initOnFinish(String msg, int result);

    public void loginOnFinish(String msg, int result);

    public void logoutOnFinish(String msg, int result);

    public void chargeOnFinish(String msg, int result);

    public void exitViewOnFinish(String msg, int result);

    public void getAdultOnFinish(String msg, int result);

    public void ReloginOnFinish(String msg, int result);

}
