/* Stand-in for the Yaowan (yw) platform SDK's listener classes. */
package com.yw.platform;

public class YWCallBackListener {

    public abstract static class OnInitCompleteListener {
        public abstract void onComplete(int code, String msg);
    }

    public abstract static class OnLoginProcessListener {
        public abstract void finishLoginProcess(int code);
    }

    public abstract static class OnSwitchAccountListener {
        public abstract void onSwitchAccount(int code);
    }

    public abstract static class OnQuickRegProcessListener {
        public abstract void finishRegProcess(int code);
    }

    public abstract static class OnPayProcessListener {
        public abstract void finishPayProcess(int code);
    }

    public abstract static class onSubmitGameLogListener {
        public abstract void finishStepProcess(int code, String msg);
    }
}
