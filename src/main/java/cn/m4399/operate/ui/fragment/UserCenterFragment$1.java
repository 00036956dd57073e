package cn.m4399.operate.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.m4399.recharge.utils.common.FtnnRes;

import org.json.JSONException;
import org.json.JSONObject;

class UserCenterFragment$1
  implements AdapterView.OnItemClickListener
{
  final UserCenterFragment this$0;

  UserCenterFragment$1(UserCenterFragment paramUserCenterFragment)
  {
    this.this$0 = paramUserCenterFragment;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Only position 0 sends a request; any other position returns without doing anything.
    switch (paramInt)
    {
    default:
      return;
    case 0:
    }
    this.this$0.openUrlRequest("complaintList", this.this$0.new ErrorHandler() {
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
        // Progress is hidden here and again in onFinish.
        this$0.hideProgress();
        try {
          // Only code "100" shows the list. Other codes do nothing and show no toast. A missing
          // "code" or "result" key lands in the catch below.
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
  }
}
