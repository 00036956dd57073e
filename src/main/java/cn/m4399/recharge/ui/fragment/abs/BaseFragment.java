/*
 * Shared base for the recharge pages: it takes the host activity as a listener, looks up resources
 * by name, limits how often a payment can start, and sizes the page for the set orientation. The
 * Fragment lifecycle sets the order of work. onAttach takes the activity as the
 * FragChangedListener, onCreate calls initArgs, onActivityCreated binds click handlers and
 * onResume resizes the root view. rootView must be set before onActivityCreated, because binding
 * looks views up through it.
 */
package cn.m4399.recharge.ui.fragment.abs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.m4399.recharge.RechargeSettings;
import cn.m4399.recharge.config.PayEnvironment;
import cn.m4399.recharge.control.strategy.describer.DescriberFactory;
import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.model.PayResult;
import cn.m4399.recharge.ui.widget.AskPhoneDialog;
import cn.m4399.recharge.ui.widget.InstructionDialog;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.StringUtils;

public abstract class BaseFragment extends Fragment {
    /**
     * Wall-clock time in milliseconds of the last payment that isPayAllowed let through; 0 means
     * none yet, so the next attempt always passes.
     */
    private long lastPayTime;
    protected View rootView;
    /**
     * Starts as the do-nothing listener from the constructor; onAttach replaces it with the host
     * activity.
     */
    protected FragChangedListener listener;
    protected Order order;
    /**
     * TypeFragment fills this in initArgs and uses it to turn the money amount into a subject
     * line.
     */
    protected DescriberFactory.TextProvider subjectFormatter;

    public BaseFragment() {
        lastPayTime = 0;
        // Default no-op listener, so calls made before onAttach do not hit null; its getState
        // returns 0.
        listener = new FragChangedListener() {
            @Override
            public void onPageChanged(BaseFragment who, int from, int to) {
            }

            @Override
            public int getState() {
                return 0;
            }

            @Override
            public void onTypeSelected(int payType) {
            }

            @Override
            public void onFragmentShown(BaseFragment typeFragment, int result) {
            }

            @Override
            public void onFragmentHidden(BaseFragment typeFragment, int aFlag) {
            }

            @Override
            public void onStatusChanged(int to) {
            }

            @Override
            public void onPayFinished2(BaseFragment typeFragment, int result) {
            }

            @Override
            public void onReset() {

            }
        };
    }

    protected abstract void initArgs();

    private void dial(String callMe) {
        Uri uri = Uri.parse("tel:" + callMe);
        // ACTION_CALL places the call at once instead of opening the dialer, so the dialog in
        // showCallDialog is the only prompt; it needs the CALL_PHONE permission.
        Intent it = new Intent(Intent.ACTION_CALL, uri);
        it.setData(uri);
        startActivity(it);
    }

    /**
     * Looks up a resource id by name and Android type name, as in R("m4399_rec_page_width",
     * "dimen"); the helpers below fix the type.
     */
    public static int R(String name, String type) {
        return FtnnRes.R(name, type);
    }

    public static int RDrawable(String name) {
        return R(name, "drawable");
    }

    public static int RId(String name) {
        return R(name, "id");
    }

    public static int RLayout(String name) {
        return R(name, "layout");
    }

    public static int RString(String name) {
        return R(name, "string");
    }

    public static String RStringStr(String name) {
        return FtnnRes.RStringStr(name);
    }

    /**
     * 拨打电话
     */
    protected void showCallDialog(final String phoneNumber) {

        // Call now dials the given number and then dismisses; not now only dismisses.
        final AskPhoneDialog dialog = new AskPhoneDialog(getActivity());
        dialog.setTelNumber(phoneNumber);

        View.OnClickListener notNowClick = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        };
        dialog.setOnNotNowListener(notNowClick);

        View.OnClickListener callNowClick = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dial(phoneNumber);
                dialog.dismiss();
            }
        };
        dialog.setOnCallNowListener(callNowClick);

        dialog.show();
    }

    /**
     * Unchecked cast: the caller's target type decides T, so a wrong view type fails with
     * ClassCastException where the result is used. A null rootView throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(String name) {
        return (T) rootView.findViewById(RId(name));
    }

    /**
     * Fills the inflated views; pages that need it override this.
     */
    protected void setupViews() {
    }

    /**
     * Sizes the root view from two dimension resources. It does nothing until rootView and its
     * layout params exist, which is why it runs in onResume.
     */
    protected void adjustPageSize() {
        if (rootView == null) {
            return;
        }

        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        if (lp == null) {
            return;
        }

        int atLeast = PayEnvironment.getContext().getResources().getDimensionPixelSize(R("m4399_rec_page_width", "dimen"));
        int atMost = PayEnvironment.getContext().getResources().getDimensionPixelSize(R("m4399_rec_page_height", "dimen"));

        // The larger value becomes max, so the resource names do not decide which one is the
        // width. Example: 600 and 400 give a portrait page 400 wide and 600 tall, and a 600 by 400
        // page in any other orientation.
        int max = atLeast < atMost ? atMost : atLeast;
        int min = atLeast > atMost ? atMost : atLeast;

        // 竖屏时宽取较小值，其余方向宽取较大值
        switch (RechargeSettings.getSettings().getOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                lp.width = min;
                lp.height = max;
                break;
            default:
                lp.width = max;
                lp.height = min;
                break;
        }
        rootView.setLayoutParams(lp);
    }

    /**
     * Each handler is bound only if its view exists in the page's layout, so pages without a
     * cancel button or hotline still work.
     */
    protected void bindListeners() {
        LinearLayout cancelLayout = (LinearLayout) findView("sdk_cancel");
        if (cancelLayout != null) {
            cancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                }
            });
        }

        TextView phoneLink = (TextView) findView("sdk_telephone");
        if (phoneLink != null) {
            phoneLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials whatever text the view shows, which TypeFragment sets to the hotline.
                    String tel = ((TextView) v).getText().toString();
                    showCallDialog(tel);
                }
            });
        }
    }

    public final int getPageState() {
        return listener.getState();
    }

    protected void showMessageDialog(String title, String content) {
        InstructionDialog dialog = new InstructionDialog(getActivity());
        dialog.setTitle(title);
        dialog.setMessage(StringUtils.pucToSBC(content));
        dialog.show();
    }

    /**
     * Example: a first attempt at 10000 passes and stores 10000. One at 12000 is refused with a
     * toast and leaves the stored time as it was. One at 12501 passes. A gap of exactly 2500 ms is
     * still refused.
     */
    protected boolean isPayAllowed() {
        final long current = System.currentTimeMillis();

        // 2.5 秒内不允许重复支付
        boolean isAllowed = false;
        if (lastPayTime == 0) {
            isAllowed = true;
            lastPayTime = current;
        } else if (current - lastPayTime > 2500) {
            isAllowed = true;
            lastPayTime = current;
        } else {
            Toast.makeText(getActivity(), RStringStr("m4399_rec_too_frequent_pay"), Toast.LENGTH_LONG).show();
        }

        return isAllowed;
    }

    public void closeActivity() {
        getActivity().finish();
    }

    protected String getPayResultMessage(int errorCode) {
        return PayResult.getResultText(getActivity(), errorCode);
    }

    /**
     * Runs after the view is created, so findView can reach the layout when binding.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListeners();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rethrows with a clearer message if the activity does not implement the interface.
        // Resetting lastPayTime lets the first payment after attaching through at once.
        try {
            listener = (FragChangedListener) activity;
            lastPayTime = 0;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement FragChangedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs();
    }

    @Override
    public void onResume() {
        super.onResume();
        adjustPageSize();
    }

    /**
     * Implemented by the host activity. TypeFragment reads the value of getState as the pay type
     * to show.
     */
    public interface FragChangedListener {

        void onPageChanged(BaseFragment who, int from, int to);

        void onReset();

        int getState();

        void onTypeSelected(int payType);

        void onStatusChanged(int state);

        void onFragmentHidden(BaseFragment typeFragment, int who);

        void onFragmentShown(BaseFragment typeFragment, int who);

        void onPayFinished2(BaseFragment typeFragment, int status);
    }
}
