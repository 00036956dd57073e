/*
 * Builds the user-center header from an inflated layout with an avatar, a nickname, a username, an
 * account-type icon, a switch-user button and an inquiry bar for the youbi balance. Views are
 * looked up once in the constructor, so the setters work any time after construction. A click on
 * the switch-user button goes to the listener set by setListener, or is ignored while none is set.
 * The youbi balance reaches the bar either through a started inquiry or through setYoubiBalance,
 * and both first set the bar's prefix and suffix from string resources.
 */
package cn.m4399.operate.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.recharge.ui.widget.InquiryBar;
import cn.m4399.recharge.utils.common.FtnnRes;

/**
 * user info area in user center.
 */
public class UserInfoView extends LinearLayout {
  private ImageView avatarView = null;
  private TextView nicknameView = null;
  private TextView usernameView = null;
  private ImageView accountTypeView = null;
  private InquiryBar youbiBar = null;

  /**
   * Read on each click rather than captured in init, so a listener set or replaced later takes
   * effect; null means clicks do nothing.
   */
  private OnSwitchUserListener listener;

  public UserInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    int layout = FtnnRes.RLayout("m4399_ope_view_user_info");
    // Inflating with this as root attaches the layout, so the lookups below search this view's own
    // children.
    View view = inflater.inflate(layout, this);
    avatarView = (ImageView) view.findViewById(FtnnRes.RId("userinfo_avatar"));
    nicknameView = (TextView) view.findViewById(FtnnRes.RId("userinfo_nickname"));
    usernameView = (TextView) view.findViewById(FtnnRes.RId("userinfo_username"));
    Button switchUser = (Button) view.findViewById(FtnnRes.RId("userinfo_switch_user"));
    accountTypeView =
        (ImageView) view.findViewById(FtnnRes.RId("userinfo_account_type"));
    youbiBar = (InquiryBar) view.findViewById(FtnnRes.RId("inquiry_bar"));
    youbiBar.setTextSize(16);
    switchUser.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onSwitchUserClick();
        }
      }
    });
  }

  public void setAccountType(String accountType) {
    // The argument must be non-null, since equals is called on it. "4399" hides both the username
    // and the icon; "qq" and "weibo" pick their icons; any other string, e.g. "wechat", shows the
    // unknown-type icon.
    if (accountType.equals("4399")) {
      usernameView.setVisibility(GONE);
      accountTypeView.setVisibility(GONE);
    } else {
      usernameView.setVisibility(VISIBLE);
      accountTypeView.setVisibility(VISIBLE);
      if (accountType.equals("qq")) {
        accountTypeView.setImageResource(FtnnRes.RDrawable("m4399_ope_account_type_qq"));
      } else if (accountType.equals("weibo")) {
        accountTypeView
            .setImageResource(FtnnRes.RDrawable("m4399_ope_account_type_sina_weibo"));
      } else {
        accountTypeView.setImageResource(FtnnRes.RDrawable("m4399_ope_account_type_unknow"));
      }
    }
  }

  public void setNickname(String nickname) {
    if (nicknameView != null) {
      nicknameView.setText(nickname);
    }
  }

  public void setListener(OnSwitchUserListener listener) {
    this.listener = listener;
  }

  /**
   * Starts the youbi balance inquiry of the inquiry bar.
   * 
   * @param requestActionName passed to the inquiry bar.
   * @param requestSecretKey passed to the inquiry bar.
   * @param resultKey passed to the inquiry bar.
   * @param listener called when the inquiry finishes.
   */
  public void startYoubiInquiry(final String requestActionName,
      final String requestSecretKey, final String resultKey,
      InquiryBar.OnInquiryFinihsedListener listener) {
    // With no inquiry bar in the layout nothing happens, and the listener passed here is never
    // called.
    if (youbiBar != null) {
      String youbiLabel = FtnnRes.RStringStr("m4399_ope_usercenter_youbi_pre_label");
      youbiBar.setInquiryPrefix(youbiLabel);
      String youbiUnitLabel = FtnnRes.RStringStr("m4399_ope_usercenter_youbi_unit");
      youbiBar.setInquirySuffix(youbiUnitLabel);
      youbiBar.startInquiry(requestActionName, requestSecretKey, resultKey, listener);
    }
  }

  /**
   * Returns the avatar view.
   */
  public ImageView getAvatarView() {
    return avatarView;
  }

  /**
   * Set the current user's login name.
   * 
   * @param username the user name.
   */
  public void setUsername(final String username) {
    if (usernameView != null) {
      // The username is appended after the label string resource; a null username gives the text
      // "null" after the label, by string concatenation.
      String withPre =
          FtnnRes.RStringStr("m4399_ope_usercenter_username_label") + username;
      usernameView.setText(withPre);
    }
  }

  /**
   * Notified when the switch-user button is clicked.
   */
  public interface OnSwitchUserListener {
    void onSwitchUserClick();
  }

  /**
   * Set the user's youbi amount in the user center page.
   * 
   * @param balance Youbi amount.
   */
  public void setYoubiBalance(final String balance) {
    // Sets the same prefix and suffix as startYoubiInquiry before handing the balance to the bar.
    String youbiLabel = FtnnRes.RStringStr("m4399_ope_usercenter_youbi_pre_label");
    youbiBar.setInquiryPrefix(youbiLabel);
    String youbiUnitLabel = FtnnRes.RStringStr("m4399_ope_usercenter_youbi_unit");
    youbiBar.setInquirySuffix(youbiUnitLabel);
    if (youbiBar != null) {
      youbiBar.setYoubiBalance(balance);
    }
  }
}
