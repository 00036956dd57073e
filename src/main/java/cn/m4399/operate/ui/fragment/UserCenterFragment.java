/*
 * Shows the signed-in user's profile, a cached balance and three lists of action rows, and routes
 * row clicks either to a host callback or to a web page whose address comes back from a
 * game-getUrl POST. onCreateView finds the views, fills the profile from the shared user info and
 * builds each list as row maps whose keys the row adapter reads; the click listeners match rows by
 * position, so row order is part of the contract. Network replies go through handlers that hide
 * the progress dialog and pass a returned URL to the host listener. The fragment registers with
 * the personal message center in onCreate and unregisters in onDestroy, and updates the info row's
 * red dot and text when that center reports a status. The balance survives recreation through the
 * saved-state bundle, with "-1" meaning not yet loaded.
 */
package cn.m4399.operate.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import cn.m4399.operate.config.PersonalMessageCenter;
import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.info.UserInfo;
import cn.m4399.operate.ui.widget.ActionItemAdapter;
import cn.m4399.operate.ui.widget.NavigationBarView;
import cn.m4399.operate.ui.widget.SlideSwitchsButton;
import cn.m4399.operate.ui.widget.UserInfoView;
import cn.m4399.operate.ui.widget.suspensionglobe.SuspensionGlobeManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import cn.m4399.recharge.ui.widget.FtnnToast;
import cn.m4399.recharge.ui.widget.InquiryBar;
import cn.m4399.recharge.ui.widget.MyProgressDialog;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as a message-center listener so that status changes can update the information row after
 * the views exist.
 */
public class UserCenterFragment extends Fragment implements PersonalMessageCenter.Listener {

    /**
     * Host callbacks, set through setListener; the logout and user-info clicks skip their callback
     * while this is still null.
     */
    UserCenterListener listener = null;

    private NavigationBarView navigationBar = null;
    private MyProgressDialog progressDialog = null;
    private ListView infoListView = null;
    private ListView accountListView = null;
    private ListView complaintListView = null;
    private UserInfoView userInfoView = null;

    /**
     * Updated only while building the bind-phone row for accounts of the default type: true when
     * the user info holds a non-empty bound phone.
     */
    Boolean phoneBound = false;
    /**
     * "-1" marks a balance that has not been loaded yet; fillUserInfo starts an inquiry only in
     * that case, and onSaveInstanceState skips saving it.
     */
    private String youbiBalance = "-1";


    /**
     * Starts as "4399" and is replaced by the user's account type in fillUserInfo. It decides
     * whether the account may bind a phone or change its password here.
     */
    String accountType = "4399";

    /**
     * Holds exactly one row after initActionLists; onStatusChanged edits that row in place at
     * index 0, so the list object must stay the one given to the info adapter.
     */
    List<Map<String, Object>> infoItems = new ArrayList<Map<String, Object>>();

    /**
     * Base handler for every game-getUrl request: a failed request hides the progress dialog and
     * shows the generic error toast.
     */
    class ErrorHandler extends JsonHttpResponseHandler {
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                JSONObject errorResponse) {
            hideProgress();
            FtnnToast.showToast(getActivity(),
                    FtnnRes.RString("m4399_ope_error_known"), 500);
        }
    }

    /**
     * Opens the returned page only when the reply's "code" is "100"; any other code just hides the
     * dialog, and a reply without the expected keys shows the error toast.
     */
    class GameUrlResponseHandler extends ErrorHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            hideProgress();
            try {
                String code = response.getString("code");
                if (code.equals("100")) { // ok
                    String url = response.getString("result");
                    // Refreshes the message center's timestamp before handing the URL to the host,
                    // so opening the news page counts as a visit.
                    PersonalMessageCenter.getInstance().refreshTimeStamp();
                    listener.openGameUrl(url);
                }
            } catch (JSONException e) {
                showToast(FtnnRes.RStringStr("m4399_ope_error_known"));
            }
        }
    }

    /**
     * Only the first (and only) info row reacts. The showProgress here is repeated inside
     * openUrlRequest, and the second call does nothing because the dialog is already showing.
     */
    private OnItemClickListener infoItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                showProgress();
                openUrlRequest("news", new GameUrlResponseHandler());
            }
        }
    };

    /**
     * Bound to the security list, where row 1 is logout; row 0 holds the pop-window switch and is
     * handled by its own switch listener, so clicks on it are ignored.
     */
    private OnItemClickListener logoutClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == 1) { // logout
                if (listener != null) {
                    listener.onLogout();
                }
            }
        }
    };

    final void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the page type, the device JSON for the current uid, the user's state and topbar=true
     * as form fields; the reply, or a failure, reaches responseHandler asynchronously, and that
     * handler must hide the progress dialog shown here.
     */
    final void openUrlRequest(String type, JsonHttpResponseHandler responseHandler) {
        showProgress();

        // A new client is created for each request, so nothing is shared between calls.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("device", SdkEnvironment.getInstance()
                .buildJsonWithCurrentUid());
        params.put("state", SdkEnvironment.getInstance().getUserInfo()
                .getState());
        params.put("topbar", "true");
        client.post("https://m.gameapi.example/openapi/game-getUrl.html", params, responseHandler);
    }

    /**
     * Asks the user info view to query the balance for this uid, token and game union; nothing
     * happens on failure, so youbiBalance stays "-1" and the next fillUserInfo tries again.
     */
    private void loadYoubiBalance() {
        UserInfo info = SdkEnvironment.getInstance().getUserInfo();

        userInfoView.startYoubiInquiry(info.getUid(), info.getAccessToken(),
                SdkEnvironment.getInstance().getGameInfo().getGameUnion(),
                new InquiryBar.OnInquiryFinihsedListener() {
                    @Override
                    public void onInquiryFinished(boolean succeed, String message,
                            String tradeAccount) {
                        if (succeed) {
                            // Removes every ".00" in the returned text, so "12.00" becomes "12"
                            // while "12.50" stays as it is.
                            youbiBalance = tradeAccount.replace(".00", "");
                            userInfoView.setYoubiBalance(youbiBalance);
                        }
                    }
                });
    }

    private void bindBackButton() {
        Button backButton = (Button) navigationBar.findViewById(FtnnRes.RId("back_to_game"));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    /**
     * The null check allows this to run before the user info view has been found; the switch-user
     * tap is passed to the host only when a listener is set.
     */
    private void bindUserInfoListener() {
        if (userInfoView != null) {
            userInfoView.setListener(new UserInfoView.OnSwitchUserListener() {
                @Override
                public void onSwitchUserClick() {
                    if (listener != null) {
                        listener.onUserInfoClick();
                    }
                }
            });
        }

    }

    @SuppressLint("NewApi")
    private void initActionLists() {
        // True for any account type other than the default one; such accounts get bind-phone and
        // change-password rows without the bound-phone subtitle.
        boolean bNewFrameUsed = !SdkEnvironment.getInstance().getUserInfo().getAccountType()
                .equals("4399");

        /**********************************
         * 信息中心
         **********************************/
        Map<String, Object> item = null;

        /* 信息中心 */
        item = new HashMap<String, Object>();
        item.put("ItemStyle", 0);
        item.put("TitleText", FtnnRes
                .RStringStr("m4399_ope_usercenter_information_center"));
        item.put("TitleImage", FtnnRes
                .RDrawable("m4399_ope_usercenter_info_bk"));
        // Starts the info row with a red dot when the environment reports ready; onStatusChanged
        // later sets or clears it.
        if (SdkEnvironment.getInstance().isReady()) {
            item.put("ItemRedDot", true);
        }

        // Cleared before adding so that repeated calls from refreshView keep one row, which
        // onStatusChanged reads at index 0.
        infoItems.clear();
        infoItems.add(item);

        ActionItemAdapter infoListAdapter = new ActionItemAdapter(getActivity(), infoItems);
        infoListView.setAdapter(infoListAdapter);
        infoListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        infoListView.setOnItemClickListener(infoItemClickListener);

        // show message if exist.
        PersonalMessageCenter.getInstance().refreshOnLogin();
        // The adapter holds infoItems itself, so edits made to the row during the refresh become
        // visible after this notify.
        infoListAdapter.notifyDataSetChanged();

        /**********************************
         * 帐号信息
         **********************************/
        List<Map<String, Object>> accountListItems = new ArrayList<Map<String, Object>>();
        accountListItems.clear();

        // Rows are added in order 0 complaints, 1 bind phone and 2 change password;
        // accountItemClickListener matches these positions, so reordering rows means changing it
        // too.
        for (int i = 0; i < 3; i++) {

            // 帐号信息
            item = new HashMap<String, Object>();

            switch (i) {
                case 0: // 投诉中心
                    item.put("ItemStyle", 0);

                    item.put("TitleImage", FtnnRes
                            .RDrawable("m4399_ope_usercenter_complains_bk"));

                    item.put("TitleText", FtnnRes
                            .RStringStr("m4399_ope_usercenter_complains_center"));

                    break;
                case 1:// 绑定手机
                    item.put("ItemStyle", 0);

                    if (bNewFrameUsed) {
                        item.put("TitleImage", FtnnRes
                                .RDrawable("m4399_ope_usercenter_bindphone_bk"));

                        item.put("TitleText", FtnnRes
                                .RStringStr("m4399_ope_usercenter_action_bind_phone"));
                    } else {
                        item.put("TitleImage", FtnnRes
                                .RDrawable("m4399_ope_usercenter_bindphone_bk"));

                        item.put("TitleText", getString(FtnnRes
                                .RString("m4399_ope_usercenter_action_bind_phone")));

                        String info = SdkEnvironment.getInstance().getUserInfo()
                                .getBindedPhone();
                        // A null or empty bound phone shows the bind prompt as the subtitle;
                        // otherwise the number itself is shown and phoneBound becomes true.
                        if (info == null || info.equals("")) {
                            phoneBound = false;
                            item.put("ItemContent", FtnnRes
                                    .RStringStr("m4399_ope_usercenter_action_bind_phone_sub_title"));
                        } else {
                            phoneBound = true;
                            item.put("ItemContent", info);
                        }
                    }

                    break;
                case 2:// 修改密码
                    item.put("ItemStyle", 0);

                    if (bNewFrameUsed) {
                        item.put("TitleImage", FtnnRes
                                .RDrawable("m4399_ope_usercenter_changepassword_bk"));

                        item.put("TitleText", FtnnRes
                                .RStringStr("m4399_ope_usercenter_action_change_pwd"));
                    } else {
                        item.put("TitleImage", FtnnRes
                                .RDrawable("m4399_ope_usercenter_changepassword_bk"));

                        item.put("TitleText", FtnnRes
                                .RStringStr("m4399_ope_usercenter_action_change_pwd"));

                    }

                    break;
                default:
                    break;
            }

            accountListItems.add(item);
        }

        ActionItemAdapter accountListAdapter = new ActionItemAdapter(getActivity(),
                accountListItems);
        accountListView.setAdapter(accountListAdapter);
        accountListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        accountListView.setOnItemClickListener(accountItemClickListener);

        /**********************************
         * 安全中心
         **********************************/
        List<Map<String, Object>> complaintListItems = new ArrayList<Map<String, Object>>();
        complaintListItems.clear();
        // Row 0 is the pop-window switch and row 1 is logout; logoutClickListener depends on
        // logout staying at position 1.
        for (int i = 0; i < 2; i++) {

            // 安全中心
            item = new HashMap<String, Object>();

            switch (i) {
                case 0: // 视窗保护
                    item.put("ItemStyle", 2);

                    item.put("TitleImage",
                            FtnnRes.RDrawable("m4399_ope_usercenter_popwindow_bk"));

                    item.put("TitleText",
                            getString(FtnnRes.RString("m4399_ope_usercenter_action_show_popwindow")));

                    item.put("SwitchsInterface",
                            new SlideSwitchsButton.OnSwitchListener() {
                                @Override
                                public void onSwitched(boolean open) {
                                    // Turning the switch off warns the user with a long toast and
                                    // hides the floating globe's content; turning it on shows that
                                    // content again.
                                    if (!open) {
                                        Toast.makeText(getActivity(),
                                                FtnnRes.RStringStr("m4399_ope_pop_close_warning"),
                                                Toast.LENGTH_LONG).show();
                                        SuspensionGlobeManager.getInstance().hideContent();
                                    } else {
                                        SuspensionGlobeManager.getInstance().showContent();
                                    }
                                }
                            });
                    break;

                case 1: // 注销
                    item.put("ItemStyle", 0);

                    item.put("TitleImage",
                            FtnnRes.RDrawable("m4399_ope_usercenter_logout_bk"));

                    item.put("TitleText",
                            getString(FtnnRes.RString("m4399_ope_usercenter_action_logout")));

                    break;
                default:
                    break;
            }
            complaintListItems.add(item);
        }
        ActionItemAdapter complaintListAdapter = new ActionItemAdapter(getActivity(),
                complaintListItems);

        // 将安全中心列表绑定到其适配器
        complaintListView.setAdapter(complaintListAdapter);
        complaintListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        complaintListView.setOnItemClickListener(logoutClickListener);
    }

    /**
     * The dialog is created only at the end of onCreateView, so calls made before then do nothing
     * instead of failing; the isShowing check keeps repeated calls from showing it twice.
     */
    final void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Prefers the nickname, falls back to the account name, and leaves the shown nickname
     * unchanged when both are empty. It also stores the account type that the account rows depend
     * on, and loads the balance only if none is cached yet.
     */
    private void fillUserInfo(Context context) {

        UserInfo info = SdkEnvironment.getInstance().getUserInfo();

        String nick = info.getNick();
        String name = info.getName();

        if (!StringUtils.isEmpty(nick)) {
            userInfoView.setNickname(nick);
        } else if (!StringUtils.isEmpty(name)) {
            userInfoView.setNickname(name);
        }

        userInfoView.setAccountType(info.getAccountType());

        accountType = info.getAccountType();

        userInfoView.setUsername(name);
        if (youbiBalance.equals("-1")) {
            loadYoubiBalance();
        } else {
            userInfoView.setYoubiBalance(youbiBalance);
        }

        // Draws the avatar rounded and caches it in memory and on disk; an empty URI or a failed
        // load shows the default avatar instead.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(360))
                .showImageForEmptyUri(FtnnRes.RDrawable("m4399_ope_avatar_default"))
                .showImageOnFail(FtnnRes.RDrawable("m4399_ope_avatar_default"))
                .cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().displayImage(info.getAvatar(), userInfoView.getAvatarView(),
                options);
    }

    /**
     * 0 opens the complaint page, 1 binds a phone and 2 changes the password, each through a
     * game-getUrl request and only for accounts that allow it.
     */
    private OnItemClickListener accountItemClickListener = new AccountItemClickListener(this);

    public void setListener(UserCenterListener listener) {
        this.listener = listener;
    }

    /**
     * Reloads the profile and the lists; the balance inquiry here runs even when fillUserInfo
     * already found or requested one, so a refresh always fetches a fresh balance.
     */
    public void refreshView() {
        fillUserInfo(getActivity());
        loadYoubiBalance();

        initActionLists();
    }

    @Override
    public void onStatusChanged(int status) {

        // Needs the info adapter and the row built by initActionLists. For example, status 2 sets
        // the red dot and the current message, while status 0 clears the dot but still updates the
        // message text.
        ActionItemAdapter adapter = (ActionItemAdapter) infoListView.getAdapter();
        Map<String, Object> item = infoItems.get(0);

        // statuses 1 and 2 show the red dot, all others hide it
        switch (status) {
            case 1:
            case 2:
                item.put("ItemRedDot", true);
                item.put("ItemContent", PersonalMessageCenter
                        .getInstance().getMessage());
                adapter.notifyDataSetChanged();
                break;

            default:
                item.put("ItemRedDot", false);
                item.put("ItemContent", PersonalMessageCenter
                        .getInstance().getMessage());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes back a balance saved before recreation; without a saved value the default stays,
        // so "-1" leads to a new inquiry.
        if (savedInstanceState != null) {
            youbiBalance = savedInstanceState.getString("youbi_balance", youbiBalance);
        }
        // Registered here and removed in onDestroy, so status callbacks can arrive for the whole
        // life of the fragment, including before its views exist.
        PersonalMessageCenter.getInstance().addListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater
                .inflate(FtnnRes.RLayout("m4399_ope_fragment_usercenter"), container, false);

        navigationBar = (NavigationBarView) view.findViewById(FtnnRes
                .RId("usercenter_navigation_bar"));
        navigationBar.setTitle(getString(FtnnRes.RString("m4399_ope_usercenter_nav_title")));

        infoListView = (ListView) view.findViewById(FtnnRes
                .RId("usercenter_action_list_view_information_center"));
        accountListView = (ListView) view.findViewById(FtnnRes
                .RId("usercenter_action_list_view_account_center"));
        complaintListView = (ListView) view.findViewById(FtnnRes
                .RId("usercenter_action_list_view_complaints_center"));

        userInfoView = (UserInfoView) view.findViewById(FtnnRes.RId("usercenter_userinfo_view"));

        bindBackButton();
        // fillUserInfo and initActionLists need the views found above, so they must stay after the
        // findViewById calls.
        fillUserInfo(getActivity());
        initActionLists();
        bindUserInfoListener();

        // Created after the lists are built, so showProgress and hideProgress called during setup
        // are no-ops.
        progressDialog = MyProgressDialog.create(getActivity(),
                FtnnRes.RStringStr("m4399_ope_loading_page"));
        progressDialog.setCancelable(true);

        return view;
    }

    @Override
    public void onDestroy() {
        // Unregisters so the message center stops calling a destroyed fragment.
        PersonalMessageCenter.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // An unloaded balance is not saved, so a restored fragment sees no key and queries again.
        if (!youbiBalance.equals("-1")) {
            outState.putString("youbi_balance", youbiBalance);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Replaces any saved balance in the incoming bundle with the value now in memory before
        // the superclass sees it.
        if (!youbiBalance.equals("-1") && savedInstanceState != null) {
            savedInstanceState.remove("youbi_balance");
            savedInstanceState.putString("youbi_balance", youbiBalance);
        }

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Implemented by the host; this code calls onUserInfoClick for the switch-user tap, onLogout
     * for the logout row and openGameUrl with the news page address.
     */
    public interface UserCenterListener {

        public void onUserInfoClick();

        public void onLogout();

        public void openGameUrl(String url);

        public void openComplaints(String url);

        public void openBindPhone(String url);

        public void openChangePassword(String url);
    }
}
