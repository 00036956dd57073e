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
class AccountItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UserCenterFragment fragment;

  AccountItemClickListener(UserCenterFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    switch (position)
    {
    default:
      return;
    case 0:
      // This handler overrides only onSuccess. It adds no progress calls in onStart or onFinish
      // and no failure toast.
      this.fragment.openUrlRequest("complaintAdd", this.fragment.new ErrorHandler() {
        public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
          fragment.hideProgress();
          try {
            if (response.getString("code").equals("100"))
            {
              String result = response.getString("result");
              fragment.listener.openComplaints(result);
            }
            return;
          }
          catch (JSONException e)
          {
            fragment.showToast(FtnnRes.RStringStr("m4399_ope_error_known"));
          }
        }
      });
      return;
    case 1:
      // An already-bound phone stops here, before the account type is checked.
      if (this.fragment.phoneBound) {
        this.fragment.showToast(FtnnRes.RStringStr("m4399_ope_usercenter_action_bind_phone_exist"));
        return;
      }
      // Only "4399" accounts may bind. "qq" and "weibo" get their own warnings, and any other
      // value gets the unknown-account warning.
      if (this.fragment.accountType.equals("4399")) {
        requestBindPhone();
        return;
      }
      if (this.fragment.accountType.equals("qq")) {
        this.fragment.showToast(FtnnRes.RStringStr("m4399_ope_usercenter_action_unenable_qq_warning"));
        return;
      }
      if (this.fragment.accountType.equals("weibo")) {
        this.fragment.showToast(FtnnRes.RStringStr("m4399_ope_usercenter_action_unenable_sina_weibo_warning"));
        return;
      }
      this.fragment.showToast(FtnnRes.RStringStr("m4399_ope_usercenter_action_unenable_unknow_account_warning"));
      return;
    // Position 2 falls through to the code after the switch.
    case 2:
    }
    // Same account-type rules as binding, but with no bound-phone check first.
    if (this.fragment.accountType.equals("4399")) {
      requestChangePassword();
      return;
    }
    if (this.fragment.accountType.equals("qq")) {
      this.fragment.showToast(FtnnRes.RStringStr("m4399_ope_usercenter_action_unenable_qq_warning"));
      return;
    }
    if (this.fragment.accountType.equals("weibo")) {
      this.fragment.showToast(FtnnRes.RStringStr("m4399_ope_usercenter_action_unenable_sina_weibo_warning"));
      return;
    }
    this.fragment.showToast(FtnnRes.RStringStr("m4399_ope_usercenter_action_unenable_unknow_account_warning"));
  }

  /**
   * A successful call with code "100" passes "result" to showBindPhone. Other codes are dropped
   * silently, and a parse error shows the generic toast.
   */
  private void requestBindPhone()
  {
    this.fragment.openUrlRequest("bindPhone", this.fragment.new ErrorHandler() {
      public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject response) {
        fragment.showToast(FtnnRes.RStringStr("m4399_ope_error_known"));
      }

      public void onFinish() {
        fragment.hideProgress();
        super.onFinish();
      }

      public void onStart() {
        super.onStart();
        fragment.showProgress();
      }

      public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
        fragment.hideProgress();
        try {
          if (response.getString("code").equals("100"))
          {
            String result = response.getString("result");
            fragment.listener.openBindPhone(result);
          }
          return;
        }
        catch (JSONException e)
        {
          fragment.showToast(FtnnRes.RStringStr("m4399_ope_error_known"));
        }
      }
    });
  }

  /**
   * Same flow as requestBindPhone, except a "100" response goes to showChangePassword.
   */
  private void requestChangePassword()
  {
    this.fragment.openUrlRequest("changePassword", this.fragment.new ErrorHandler() {
      public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject response) {
        fragment.showToast(FtnnRes.RStringStr("m4399_ope_error_known"));
      }

      public void onFinish() {
        fragment.hideProgress();
        super.onFinish();
      }

      public void onStart() {
        super.onStart();
        fragment.showProgress();
      }

      public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
        fragment.hideProgress();
        try {
          if (response.getString("code").equals("100"))
          {
            String result = response.getString("result");
            fragment.listener.openChangePassword(result);
          }
          return;
        }
        catch (JSONException e)
        {
          fragment.showToast(FtnnRes.RStringStr("m4399_ope_error_known"));
        }
      }
    });
  }
}
