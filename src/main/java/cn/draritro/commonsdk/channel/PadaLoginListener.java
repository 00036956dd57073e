/*
 * Receives login results from the Pada SDK for a PadaChannel. A failure code is logged with a
 * fixed message when it is one of four known codes, and is then always reported to the channel as
 * result -1. A success reads the role id, name and token from the PadaSDKManager singleton, stores
 * the id as the channel's uid and hands the token to the channel for verification.
 */
package cn.draritro.commonsdk.channel;

import com.pada.gamesdk.PadaSDKManager;
import com.pada.gamesdk.sdkinterface.ILoginCallbackListener;

import cn.draritro.commonsdk.util.LogUtil;

class PadaLoginListener implements ILoginCallbackListener
{
    final PadaChannel adapter;

    PadaLoginListener(PadaChannel channel)
    {
        super();
        adapter = channel;
    }

    public void onPadaLoginFail(int i)
    {
        // Codes 20000, 20001, 20002 and 20005 each get their own log text; any other code logs
        // nothing but still reaches the failure notification below.
        switch (i)
        {
            case 20000:
                LogUtil.log("onPadaLoginFail errorMsg", "padaServiceFramework\u6CA1\u6709\u5B89\u88C5");
                break;

            case 20001:
                LogUtil.log("onPadaLoginFail errorMsg", "\u5728\u8C03\u7528SDK\u524D\u6CA1\u6709\u521D\u59CB\u5316\uFF0C\u65E2\u6CA1\u6709\u8C03\u7528init ");
                break;

            case 20002:
                LogUtil.log("onPadaLoginFail errorMsg", "\u4E4B\u524D\u6CA1\u6709\u8C03\u7528initialAppInfo");
                break;

            case 20005:
                LogUtil.log("onPadaLoginFail errorMsg", "\u53D6\u6D88\u767B\u5F55");
                break;

            default:
        }
        adapter.notifyResult((byte)-1);
    }

    public void onPadaLoginSuccess()
    {
        // uid is assigned before startAuthCheck is called, so it is already set when verification of
        // the token starts.
        adapter.uid = PadaSDKManager.getInstance().getLoginRoleId();
        String roleName = PadaSDKManager.getInstance().getLoginRoleName();
        String roleToken = PadaSDKManager.getInstance().getLoginRoleToken();
        LogUtil.log("APP Sample", (new StringBuilder()).append("onPadaLoginSuccess roleId:").append(adapter.uid).append(",roleName:").append(roleName).append(",roleToken:").append(roleToken).toString());
        adapter.startAuthCheck(roleToken);
    }
}
