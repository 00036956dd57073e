/*
 * Decides whether the floating globe appears for the current activity and holds the objects that
 * make it up. show runs a chain of guards: assistant enabled, not already showing, a forum id, a
 * logged-in user and a live activity. Only then does it build the view, inflate the content,
 * attach it to a new window and place it. The singleton and the static activity are shared state,
 * so setActivity must be called before show. dismiss, showContent and hideContent act on the
 * window created by the last successful show.
 */
package cn.m4399.operate.ui.widget.suspensionglobe;

import android.app.Activity;
import android.view.LayoutInflater;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.config.PersonalMessageCenter;
import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;

public class SuspensionGlobeManager
{
    /**
     * getInstance is synchronized, so concurrent first calls still create a single instance.
     */
    private static SuspensionGlobeManager instance;
    private static Activity activity;
    SuspensionGlobeWindow globeWindow;
    SuspensionGlobeContent content;
    SuspensionGlobeView dialog;

    public synchronized static SuspensionGlobeManager getInstance()
    {
        if (instance == null)
        {
            instance = new SuspensionGlobeManager();
        }
        return instance;
    }

    public void setActivity(Activity param)
    {
        activity = param;
    }
    
    public void show()
    {
        String tag = "SuspensionGlobeNavi";
        boolean assistantEnable = SdkEnvironment.getInstance().getGameInfo().getAssistantEnabled();
        FtnnLog.d(tag, "Game assistant enabled? : " + assistantEnable);

        if (! assistantEnable)
        {
            FtnnLog.d(tag, "createSuspensionGlobeNavi fail ,"
                    + " beacuse of you have not assistantEnabled to true");
            return;
        }

        // An existing globe is made visible again before the checks, so calling show on an already
        // shown globe returns early with the globe visible.
        showContent();
        if ((globeWindow != null && globeWindow.isShowing())
                || (SdkEnvironment.getInstance().getGameInfo().getForumsId() == -1)
                || ! OperateCenter.getInstance().isLogin())
        {
            FtnnLog.d(tag, "createSuspensionGlobeNavi  param error"
                    + " login " + OperateCenter.getInstance().isLogin()
                    + " , forcumsID " + SdkEnvironment.getInstance().getGameInfo().getForumsId());
            return;
        }

        if ((activity == null) || (!(activity instanceof Activity)) || activity.isFinishing())
        {
            FtnnLog.d(tag, "show SuspensionGlobeNavi fail beacuse of activity is " + activity);
            return;
        }

        // The content is inflated from the application context but initialised with the activity.
        // attachContent must run before restorePosition, which reads the content and window
        // manager that attachContent sets.
        dialog = new SuspensionGlobeView(activity);
        content = (SuspensionGlobeContent) LayoutInflater.from(OperateCenter
                .getInstance().getConfig().getAppContext())
                .inflate(FtnnRes.RLayout("m4399_ope_suspension_globe_view"), null);
        content.init(activity, dialog);
        globeWindow = new SuspensionGlobeWindow(activity);
        globeWindow.attachContent(content);

        PersonalMessageCenter.getInstance().refreshOnLogin();
        globeWindow.restorePosition();
    }

    public void dismiss()
    {
        if (activity != null)
        {
            if (globeWindow != null && globeWindow.isShowing())
            {
                // Only a globe currently added to the window manager is torn down. After destroy
                // the window drops its content, so a later show builds everything anew.
                dialog.remove();
                globeWindow.destroy();
            }
        }
    }
    
    public void showContent()
    {
        if (globeWindow != null)
        {
            globeWindow.show();
        }
    }
    
    public void hideContent()
    {
        // This only toggles visibility; the window stays added, so isShowing still reports true.
        if (globeWindow != null)
        {
            globeWindow.hide();
        }
    }
}
