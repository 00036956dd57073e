package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;

import com.ajb.ajb_game_sdk_lib.api.GameInterface;
import com.ajb.ajb_game_sdk_lib.constant.SdkConfig;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class GamesApiAjPluginTest extends Ch35To50Base {

    @Test
    public void authorizationLogsInAndThePaymentScreenClosesUnpaid() throws Exception {
        GamesApiAjPlugin plugin = new GamesApiAjPlugin();
        plugin.init(activity, new CommonSdkInitInfo(), game);
        plugin.login(activity, null);
        Activity login = openStarted(activity);
        returnResult(login, shadowOf(openStarted(login)).getResultCode());
        assertEquals(GameInterface.getDyId(activity) + "", lastUser());
        plugin.submitExtendData(activity, role());
        assertEquals("hero", awaitReports(lastUser()).get(0).get("role_name"));
        plugin.charge(activity, charge());
        Activity pay = openStarted(activity);
        returnResult(pay, shadowOf(openStarted(pay)).getResultCode());
        assertEquals("[init 0, login 0, charge -2]", game.calls.toString());
    }

    @Test
    public void refusedAuthorizationOrUserDataFailReportFailure() throws Exception {
        GamesApiAjPlugin plugin = new GamesApiAjPlugin();
        plugin.init(activity, new CommonSdkInitInfo(), game);
        plugin.login(activity, null);
        returnResult(openStarted(activity), SdkConfig.GAME_AUTHORIZATION_RESULT_FAIL);
        new GameInitUserDataCallbackAdapter(plugin, charge()).onFail(null);
        assertEquals("[init 0, login -1, charge -2]", game.calls.toString());
    }
}
