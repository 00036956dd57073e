/*
 * Hosts the recharge pages as fragments in one container and tracks which page is showing in
 * currentMode. Page changes go through showFragment, which reads a bit-flag mode (1 clears the
 * back stack, 2 adds a back-stack entry, 4 animates). Before any push, modeBackStack saves the
 * previous currentMode so onBackPressed can restore it. Pages hidden after onSaveInstanceState
 * wait in pendingFragments until onPostResume. finish() may show an SMS hint dialog instead of
 * closing, and every close path reports a result through RechargeCenter's listener first.
 */
package cn.m4399.recharge.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.m4399.recharge.RechargeCenter;
import cn.m4399.recharge.RechargeSettings;
import cn.m4399.recharge.config.PayCodes;
import cn.m4399.recharge.config.RechargeConfig;
import cn.m4399.recharge.model.FragmentHolder;
import cn.m4399.recharge.model.PayResult;
import cn.m4399.recharge.ui.fragment.abs.BaseFragment;
import cn.m4399.recharge.ui.fragment.abs.TypeFragment;
import cn.m4399.recharge.ui.fragment.factory.FragmentCreator;
import cn.m4399.recharge.ui.fragment.other.MainFragment;
import cn.m4399.recharge.ui.widget.SmsHintDialog;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;

import java.util.Stack;

/**
 * 充值中心活动
 */
public class RechargeActivity extends FragmentActivity implements
        BaseFragment.FragChangedListener {
    /**
     * Container view id, resolved through FtnnRes when the activity object is constructed; every
     * replace targets it.
     */
    private final int contentViewId = FtnnRes.RId("frag_content");

    /**
     * Type code of the page on screen; 67 whenever the main page is shown. finish() and
     * onStatusChanged read it to make their choices.
     */
    private int currentMode;

    /**
     * Holds one saved currentMode for each back-stack entry showFragment adds, so a back press can
     * restore the earlier value.
     */
    private Stack<Integer> modeBackStack;
    // onSaveInstanceState之后为true，此时要显示的Fragment暂存于pendingFragments
    private boolean isSaved;
    /**
     * Stack, so onPostResume takes the most recently queued page first.
     */
    private Stack<FragmentHolder> pendingFragments;

    /**
     * Builds the page for a type code through FragmentCreator; if the factory gives null,
     * showFragment does nothing and currentMode stays the same.
     */
    private void gotoNewFragment2(int index, int mode) {
        FtnnLog.v("RechargeActivity gotoNewFragment()",
                "gotoNewFragment id :  " + index + "  mode :  " + mode);
        Fragment fragment = FragmentCreator.createFragment(index, this);
        showFragment(fragment, index, mode);
    }

    /**
     * Example with mode 6: 6&1 is 0, so the stack is kept; 6&4 is 4, so it animates; 6&2 is 2, so
     * the old currentMode (say 67) is pushed. Then currentMode becomes the new index (say 80), and
     * a back press restores 67.
     */
    private void showFragment(Fragment fragment, int index, int mode) {
        if (fragment != null) {
            if (isClearStackMode(mode)) {
                this.popAllBackStack();
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            if (isAnimatedMode(mode)) {
                fragmentTransaction
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            }
            fragmentTransaction.replace(contentViewId, fragment);
            if (isAddToBackStackMode(mode)) {
                fragmentTransaction
                        .addToBackStack(String.valueOf(currentMode));
                modeBackStack.add(currentMode);
            }
            fragmentTransaction.commitAllowingStateLoss();
            // Updated only after the previous value has been pushed above; reversing these steps
            // would save the new page's code instead.
            currentMode = index;
        }
    }

    /**
     * Off the main page, clears everything and shows the main page first, so that backing out of
     * the SMS page lands on the main page.
     */
    private void showTypeFragment(TypeFragment fragment, int type) {
        if (currentMode != 67) {
            popAllBackStack();
            showMainFragment();
        }
        showFragment(fragment, type, 6);
    }

    /**
     * Reports a failed payment to the static listener with result code 6001 and its text from
     * PayResult, unless RechargeConfig.isEnabled() is true.
     */
    private void notifyPayCanceled() {
        if (RechargeConfig.isEnabled()) return;

        final int resultCode = 6001;
        String message = PayResult.getResultText(this, resultCode);
        RechargeCenter.sOnPayFinishedListener.onPayFinished(false,
                resultCode, message);
    }

    /**
     * Sets currentMode to 67 directly because this path bypasses showFragment and pushes nothing
     * onto either back stack.
     */
    private void showMainFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment mainFrag = new MainFragment();
        fragmentTransaction.replace(contentViewId, mainFrag);
        fragmentTransaction.commit();
        currentMode = 67;
    }

    /**
     * Clears the saved modes together with the fragment back stack so the two stacks keep the same
     * depth.
     */
    private void popAllBackStack() {
        modeBackStack.clear();
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }
    }

    /**
     * The main page is always put in first; a target type is then pushed with mode 6 so that back
     * returns to the main page.
     */
    private void initFragment(int mode) {
        showMainFragment();

        // 非主页面时在MainFragment之上打开目标页面
        if (mode != 67) {
            gotoNewFragment2(mode, 6);
        }
    }

    private boolean isClearStackMode(int code) {
        return ((code & 1) == 1);
    }

    private boolean isAddToBackStackMode(int code) {
        return (code & 2) == 2;
    }

    private boolean isAnimatedMode(int code) {
        return (code & 4) == 4;
    }

    /**
     * 切换Fragment
     * 
     * @param mode
     *            栈控制
     */
    @Override
    public void onPageChanged(BaseFragment fragment, int type, int mode) {
        // The caller chooses the stack flags, unlike onFragmentShown, which always uses 6.
        showFragment(fragment, type, mode);
    }

    @Override
    public final int getState() {
        // Lets fragments read the type code of the page on screen.
        return currentMode;
    }

    @Override
    public void onReset() {
        popAllBackStack();
        showMainFragment();
    }

    // fragments之间进行切换
    @Override
    public void onFragmentShown(BaseFragment fragment, int mode) {
        // Mode 6 means push and animate without clearing, so back returns to the page that called
        // this.
        showFragment(fragment, mode, 6);
    }

    @Override
    public void onFragmentHidden(BaseFragment fragment, int mode) {
        // After onSaveInstanceState the page is queued and shown later in onPostResume.
        if (!isSaved) {
            // Used only while state is not saved; otherwise the page waits for onPostResume.
            this.onPayFinished2(fragment, mode);
        } else {
            pendingFragments.add(new FragmentHolder(fragment, mode));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch whose point lies outside the decor view's hit rectangle is consumed here and
        // reaches no view.
        Rect rect = new Rect();
        getWindow().getDecorView().getHitRect(rect);
        if (!rect.contains((int) ev.getX(), (int) ev.getY())) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onPayFinished2(BaseFragment fragment, int mode) {
        // Mode 1 clears the whole back stack with no animation and no new entry, so the shown page
        // becomes the only one.
        showFragment(fragment, mode, 1);
    }

    @Override
    public void finish() {
        // 满足条件时先弹出短信支付提示，而不是直接关闭
        if (RechargeConfig.isFirstLaunch()
                && !PayCodes.primaryCodes.contains(currentMode)
                && currentMode != PayCodes.unsetCode
                && !RechargeConfig.isEnabled()) {
            // A value of -1 means no usable primary SMS type, and the normal close below runs.
            final int supportedPrimarySms = RechargeSettings.getSettings().getPrimarySms();
            // 开发者未设置可用短信支付方式，或则充值中心无此短信支付方式
            if (supportedPrimarySms == -1)
                ; // ignore..
            else {
                final TypeFragment fragment = FragmentCreator.createFragment(
                        supportedPrimarySms, this);
                // A null page (for example, no factory or a PayException in FragmentCreator) also
                // falls through to the normal close.
                if (fragment != null) {
                    final SmsHintDialog hintDialog = new SmsHintDialog(this);
                    // 取消支付
                    hintDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hintDialog.dismiss();
                            notifyPayCanceled();
                            // 注意次调用
                            RechargeActivity.super.finish();
                        }
                    });
                    // 使用支持的短信支付
                    hintDialog.setPayListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Keeps the activity open and switches to the SMS page; no cancel
                            // result is reported on this path.
                            showTypeFragment(fragment, supportedPrimarySms);
                            hintDialog.dismiss();
                        }
                    });
                    hintDialog.show();

                    // Records the launch once the dialog is shown, which
                    // RechargeConfig.isFirstLaunch can use on later checks.
                    RechargeConfig.recordLaunch();

                    // Block finish()
                    return;
                }
            }
        }

        // Reports the result before closing; the early return above is the only path that skips
        // it.
        notifyPayCanceled();
        super.finish();
    }

    @Override
    public void onTypeSelected(int mode) {
        // Changes only the recorded state; no page transaction takes place.
        currentMode = mode;
    }

    @Override
    public void onStatusChanged(int mode) {
        // Skips navigation when the requested type is already showing, so the same page is not
        // pushed twice.
        if (mode != this.currentMode) {
            gotoNewFragment2(mode, 6);
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the fragment manager pop first, then restores the matching mode; with an empty
        // stack currentMode is left unchanged.
        super.onBackPressed();
        if (!modeBackStack.isEmpty()) {
            currentMode = modeBackStack.pop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same value as the platform window flag that delivers touches outside the window to the
        // activity.
        final int FLAG_WATCH_OUTSIDE_TOUCH = 0x00040000;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(RechargeSettings.getSettings().getOrientation());
        getWindow().setFlags(FLAG_WATCH_OUTSIDE_TOUCH, FLAG_WATCH_OUTSIDE_TOUCH);

        // Both stacks must exist before initFragment, because showFragment and onFragmentHidden
        // use them.
        modeBackStack = new Stack<Integer>();
        pendingFragments = new Stack<FragmentHolder>();
        setContentView(FtnnRes.RLayout("m4399_rec_page_pay_activity"));
        Intent intent = getIntent();
        // Without a "dId" extra the value defaults to 67, so only the main page opens.
        int mode = intent.getIntExtra("dId", 67);

        this.initFragment(mode);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        isSaved = false;
        // Only the most recent queued page is shown; any older entries stay queued until a later
        // resume.
        if (!pendingFragments.isEmpty()) {
            final FragmentHolder holder = pendingFragments.pop();
            if (holder != null) {
                this.onPayFinished2(holder.getFragment(), holder.getId());
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After this point onFragmentHidden queues pages instead of showing them.
        isSaved = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press that no view consumed hides the soft keyboard when a focused view still has a
        // window token.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
