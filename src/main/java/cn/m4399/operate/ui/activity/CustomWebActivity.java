/*
 * Hosts a web page in a fragment: onCreate builds a bare layout with a fixed id, configures a
 * CustomWebFragment with the title and URL from intent extras, and swaps it into that layout. The
 * fragment's close callback finishes the activity, and the back key is routed to the fragment.
 */
package cn.m4399.operate.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.ui.fragment.CustomWebClient;
import cn.m4399.operate.ui.fragment.CustomWebFragment;
import cn.m4399.recharge.utils.common.FtnnRes;

public class CustomWebActivity extends FragmentActivity {

    /**
     * Fixed id given to the root layout so the fragment transaction can target it.
     */
    private int containerId = 0x43990001;
    private String webUrl, webTitle;
    CustomWebFragment webFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pans the window instead of resizing so a focused field in the page stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Get title
        webTitle = getIntent().getStringExtra("custom.web.title");
        setRequestedOrientation(OperateCenter.getInstance().getConfig().getOrientation());

        // Containers
        LinearLayout root = new LinearLayout(CustomWebActivity.this);
        root.setId(containerId);
        root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        setContentView(root);

        webFragment = new CustomWebFragment();
        // A missing title extra falls back to the game store string resource.
        if (null != webTitle)
            webFragment.setTitle(webTitle);
        else
            webFragment.setTitle(FtnnRes.RStringStr("m4399_ope_game_store"));

        webUrl = getIntent().getStringExtra("custom.web.url");
        webFragment.setUrl(webUrl);

        webFragment.setWebClient(new CustomWebClient() {
            @Override
            public void closeWebView(CustomWebFragment fragment) {
                super.closeWebView(fragment);
                CustomWebActivity.this.finish();
            }
        });
        // Settings are applied before the fragment is attached by the commit below.
        webFragment.applyPageSettings();
        getSupportFragmentManager().beginTransaction().replace(containerId, webFragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is forwarded to the fragment; every key, back included, returns false without
        // calling super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && webFragment != null) {
            webFragment.onBackPressed();
        }
        return false;
    }
}
