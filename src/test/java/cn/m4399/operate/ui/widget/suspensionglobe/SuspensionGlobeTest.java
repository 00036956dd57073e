package cn.m4399.operate.ui.widget.suspensionglobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;
import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.control.accountcenter.AccountManager;
import cn.m4399.operate.control.accountcenter.LoginHelper;
import cn.m4399.operate.info.UserInfo;
import cn.m4399.operate.ui.activity.UserCenterActivity;

@RunWith(RobolectricTestRunner.class)
public class SuspensionGlobeTest {

    @After
    public void tearDown() {
        AccountManager.clearCurrentAccount();
        OperateCenter.getInstance().destroy();
    }

    static WindowManager.LayoutParams at(SuspensionGlobeManager globe) {
        return (WindowManager.LayoutParams) globe.content.getLayoutParams();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void globeDocksAtTheConfiguredOrDroppedSideAndItsMenuStaysOnScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OperateCenter center = OperateCenter.getInstance();
        center.setConfig(new OperateCenterConfig.Builder(activity).setGameKey("g1")
                .setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_RIGHT).build());
        center.init(activity, new OperateCenter.OnInitGloabListener() {
            public void onInitFinished(boolean success, User user) {
            }

            public void onSwitchUserAccountFinished(User user) {
            }

            public void onUserAccountLogout(boolean succeed, int code) {
            }
        });
        SdkEnvironment.getInstance().getGameInfo().setAssistantEnabled(true);
        SuspensionGlobeManager.getInstance().setActivity(activity);
        // The globe comes with a login.
        LoginHelper.onLoginFinished(true, 16, new UserInfo("s", "c", "bob", "bob", "42", "", "", "",
                "", "t", "4399"));
        ShadowLooper.idleMainLooper();
        SuspensionGlobeManager globe = SuspensionGlobeManager.getInstance();
        int width = SdkEnvironment.getInstance().getDeviceInfo().getWidth();
        int height = SdkEnvironment.getInstance().getDeviceInfo().getHeight();
        assertEquals(width + "," + height / 2, at(globe).x + "," + at(globe).y);

        // Dropped in the top sixth it docks at the top edge, and comes back there next time.
        touch(globe.content, MotionEvent.ACTION_DOWN, width - 5, height / 2);
        int half = globe.content.getWidth() / 2;
        touch(globe.content, MotionEvent.ACTION_MOVE, 300 + half, 400 + half);
        assertEquals("300,400", at(globe).x + "," + at(globe).y);
        touch(globe.content, MotionEvent.ACTION_UP, 100 + half, height / 6 - 1 + half);
        assertEquals("100,0", at(globe).x + "," + at(globe).y);
        globe.dismiss();
        globe.show();
        assertEquals("100,0", at(globe).x + "," + at(globe).y);
        // In the middle band the nearer half decides.
        globe.dismiss();
        activity.getSharedPreferences("setting", 0).edit().putFloat("x_position", width / 2 - 1)
                .putFloat("y_position", height / 2).commit();
        globe.show();
        assertEquals("0," + height / 2, at(globe).x + "," + at(globe).y);

        // A tap opens the menu; in the top left corner the fan is moved right to fit, with the globe.
        globe.dismiss();
        activity.getSharedPreferences("setting", 0).edit().putFloat("x_position", 0)
                .putFloat("y_position", 0).commit();
        globe.show();
        touch(globe.content, MotionEvent.ACTION_DOWN, half, half);
        touch(globe.content, MotionEvent.ACTION_UP, half, half);
        assertTrue(at(globe).x > 0);
        assertEquals(0, at(globe).y);
        assertEquals(View.VISIBLE, globe.dialog.getVisibility());
        assertEquals(View.INVISIBLE, globe.content.getVisibility());

        // Its first item opens the user centre and closes the menu.
        globe.dialog.items.get(0).performClick();
        assertEquals(UserCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, globe.content.getVisibility());
    }
}
