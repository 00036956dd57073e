package cn.m4399.operate.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.m4399.recharge.utils.common.FtnnRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Item clicks: 0 adds a complaint, 1 binds a phone, 2 changes the password. Any other position is
 * ignored.
 */
class UserCenterFragment$3
  implements AdapterView.OnItemClickListener
{
  final UserCenterFragment this$0;

  UserCenterFragment$3(UserCenterFragment paramUserCenterFragment)
  {
    this.this$0 = paramUserCenterFragment;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    switch (paramInt)
    {
    default:
      return;
    case 0:
      // This handler overrides only onSuccess. It adds no progress calls in onStart or onFinish
      // and no failure toast.
      this.this$0.openUrlRequest("complaintAdd", this.this$0.new ErrorHandler() {
        public void onSuccess(int paramAnonymousInt, org.apache.http.Header[] paramAnonymousArrayOfHeader, JSONObject paramAnonymousJSONObject) {
          this$0.hideProgress();
          try {
            if (paramAnonymousJSONObject.getString("code").equals("100"))
            {
              String result = paramAnonymousJSONObject.getString("result");
              this$0.listener.openComplaints(result);
            }
            return;
          }
          catch (JSONException e)
          {
            this$0.showToast(FtnnRes.RStringStr("m4399_ope_error_known"));
          }
        }
      });
      return;
    case 1:
      // An already-bound phone stops here, before the account type is checked.
      if (this.this$0.phoneBound) {
        this.this$0.showToast(FtnnRes.RStringStr("m4399_ope_usercenter_action_bind_phone_exist"));
        return;
      }
      // Only "4399" accounts may bind. "qq" and "weibo" get their own warnings, and any other
      // value gets the unknown-account warning.
      if (this.this$0.accountType.equals("4399")) {
        requestBindPhone();
        return;
      }
      if (this.this$0.accountType.equals("qq")) {
        this.this$0.showToast(FtnnRes.RStringStr("m4399_ope_usercenter_action_unenable_qq_warning"));
        return;
      }
      if (this.this$0.accountType.equals("weibo")) {
        this.this$0.showToast(FtnnRes.RStringStr("m4399_ope_usercenter_action_unenable_sina_weibo_warning"));
        return;
      }
      this.this$0.showToast(FtnnRes.RStringStr("m4399_ope_usercenter_action_unenable_unknow_account_warning"));
      return;
    // Position 2 falls through to the code after the switch.
    case 2:
    }
    // Same account-type rules as binding, but with no bound-phone check first.
    if (this.this$0.accountType.equals("4399")) {
      requestChangePassword();
      return;
    }
    if (this.this$0.accountType.equals("qq")) {
      this.this$0.showToast(FtnnRes.RStringStr("m4399_ope_usercenter_action_unenable_qq_warning"));
      return;
    }
    if (this.this$0.accountType.equals("weibo")) {
      this.this$0.showToast(FtnnRes.RStringStr("m4399_ope_usercenter_action_unenable_sina_weibo_warning"));
      return;
    }
    this.this$0.showToast(FtnnRes.RStringStr("m4399_ope_usercenter_action_unenable_unknow_account_warning"));
  }

  /**
   * A successful call with code "100" passes "result" to showBindPhone. Other codes are dropped
   * silently, and a parse error shows the generic toast.
   */
  private void requestBindPhone()
  {
    this.this$0.openUrlRequest("bindPhone", this.this$0.new ErrorHandler() {
      public void onFailure(int paramAnonymousInt, org.apache.http.Header[] paramAnonymousArrayOfHeader, Throwable paramAnonymousThrowable, JSONObject paramAnonymousJSONObject) {
        this$0.showToast(FtnnRes.RStringStr("m4399_ope_error_known"));
      }

      public void onFinish() {
        this$0.hideProgress();
        super.onFinish();
      }

      public void onStart() {
        super.onStart();
        this$0.showProgress();
      }

      public void onSuccess(int paramAnonymousInt, org.apache.http.Header[] paramAnonymousArrayOfHeader, JSONObject paramAnonymousJSONObject) {
        this$0.hideProgress();
        try {
          if (paramAnonymousJSONObject.getString("code").equals("100"))
          {
            String result = paramAnonymousJSONObject.getString("result");
            this$0.listener.openBindPhone(result);
          }
          return;
        }
        catch (JSONException e)
        {
          this$0.showToast(FtnnRes.RStringStr("m4399_ope_error_known"));
        }
      }
    });
  }

  /**
   * Same flow as requestBindPhone, except a "100" response goes to showChangePassword.
   */
  private void requestChangePassword()
  {
    this.this$0.openUrlRequest("changePassword", this.this$0.new ErrorHandler() {
      public void onFailure(int paramAnonymousInt, org.apache.http.Header[] paramAnonymousArrayOfHeader, Throwable paramAnonymousThrowable, JSONObject paramAnonymousJSONObject) {
        this$0.showToast(FtnnRes.RStringStr("m4399_ope_error_known"));
      }

      public void onFinish() {
        this$0.hideProgress();
        super.onFinish();
      }

      public void onStart() {
        super.onStart();
        this$0.showProgress();
      }

      public void onSuccess(int paramAnonymousInt, org.apache.http.Header[] paramAnonymousArrayOfHeader, JSONObject paramAnonymousJSONObject) {
        this$0.hideProgress();
        try {
          if (paramAnonymousJSONObject.getString("code").equals("100"))
          {
            String result = paramAnonymousJSONObject.getString("result");
            this$0.listener.openChangePassword(result);
          }
          return;
        }
        catch (JSONException e)
        {
          this$0.showToast(FtnnRes.RStringStr("m4399_ope_error_known"));
        }
      }
    });
  }
}
