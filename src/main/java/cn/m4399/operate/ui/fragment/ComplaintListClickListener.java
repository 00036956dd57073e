package cn.m4399.operate.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.m4399.recharge.utils.common.FtnnRes;

import org.json.JSONException;
import org.json.JSONObject;

class ComplaintListClickListener
  implements AdapterView.OnItemClickListener
{
  final UserCenterFragment fragment;

  ComplaintListClickListener(UserCenterFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Only position 0 sends a request; any other position returns without doing anything.
    switch (position)
    {
    default:
      return;
    case 0:
    }
    this.fragment.openUrlRequest("complaintList", this.fragment.new ErrorHandler() {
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
        // Progress is hidden here and again in onFinish.
        fragment.hideProgress();
        try {
          // Only code "100" shows the list. Other codes do nothing and show no toast. A missing
          // "code" or "result" key lands in the catch below.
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
  }
}
