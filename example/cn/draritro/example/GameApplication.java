package cn.draritro.example;

import android.app.Application;

import cn.draritro.commonsdk.CommonSdkManger;

/**
 * The example game's Application: hands itself to the SDK first, as a game does.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CommonSdkManger.getInstance().initGamesApi(this);
    }
}
