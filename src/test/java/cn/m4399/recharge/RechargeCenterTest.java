package cn.m4399.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.m4399.recharge.config.PayConfigManager;
import cn.m4399.recharge.config.PayIconVector;
import cn.m4399.recharge.control.strategy.validator.AmountRangeValidator;
import cn.m4399.recharge.control.strategy.validator.SeriesValidator;
import cn.m4399.recharge.model.HistoryOrder;
import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.order.cache.OrderDatabase;
import cn.m4399.recharge.order.cache.OrderTransactionManager;
import cn.m4399.recharge.ui.activity.RechargeActivity;
import cn.m4399.recharge.ui.fragment.concrete.MultiCardMissFragment;
import cn.m4399.recharge.ui.fragment.concrete.NormalUnsupFragment;
import cn.m4399.recharge.ui.fragment.concrete.confirm.MultiCardCfmFragment;
import cn.m4399.recharge.ui.fragment.other.HistoryRecordFragment;
import cn.m4399.recharge.utils.common.FtnnRes;

@RunWith(RobolectricTestRunner.class)
public class RechargeCenterTest {

    /** A pay config as the server gives it: a range pay type, a bank and a phone card. */
    static final String CHANNELS = "{\"pay_channels\":{"
            + "\"77\":{\"sdk_name\":\"normal\",\"sdk_rank\":1,\"sdk_allow_money\":\"1-50000\",\"stat\":1,\"ico_url\":\"\"},"
            + "\"710\":{\"sdk_name\":\"bank\",\"sdk_rank\":2,\"sdk_allow_money\":\"1-3000\",\"stat\":1,\"ico_url\":\"\"},"
            + "\"73\":{\"sdk_name\":\"card\",\"sdk_rank\":3,\"sdk_allow_money\":\"10,20,50\",\"stat\":1,\"ico_url\":\"\"}}}";

    static final List<String> results = new ArrayList<String>();

    /** Settings, the environment and the pay config as the operate side sets them up. */
    static RechargeCenter setUp(boolean excess) throws Exception {
        new RechargeSettings.Builder().setGameUnion("g1").setGameName("game")
                .setGameCurrency("gold", 10).setPrimarySms(-1).setSupportExcess(excess).create();
        RechargeCenter center = new RechargeCenter(RuntimeEnvironment.getApplication());
        center.init(new JSONObject(CHANNELS));
        results.clear();
        return center;
    }

    static HashMap<String, String> order(String uid, String yuan) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", "t-" + uid);
        params.put("uid", uid);
        params.put("uname", "name-" + uid);
        params.put("mark", "m1");
        params.put("subject", "gems");
        params.put("je", yuan);
        params.put("device_info", "{\"DEVICE\":\"d1\"}");
        return params;
    }

    /** RechargeCenter.pay on a valid config opens the recharge screen as the game's next activity. */
    static RechargeActivity openScreen(RechargeCenter center, String uid, String yuan) {
        Activity game = Robolectric.setupActivity(Activity.class);
        center.pay(game, order(uid, yuan), new RechargeCenter.OnPayFinishedListener() {
            @Override
            public void onPayFinished(boolean status, int code, String msg) {
                results.add(status + " " + code + " " + msg);
            }
        });
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(67, intent.getIntExtra("dId", 0));
        return Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
    }

    static Fragment page(FragmentActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentById(FtnnRes.RId("frag_content"));
    }

    @Test
    public void payOpensTheScreenOnThePayTypesForTheAmount() throws Exception {
        RechargeActivity screen = openScreen(setUp(false), "u1", "15");

        GridView grid = (GridView) screen.findViewById(FtnnRes.RId("gv_pay_types"));
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("商品：gems", ((TextView) screen.findViewById(FtnnRes.RId("subject"))).getText().toString());

        grid.performItemClick(null, 0, 0);
        Fragment normal = page(screen);
        assertTrue(normal instanceof NormalUnsupFragment);
        assertEquals("快捷支付", ((TextView) normal.getView().findViewById(FtnnRes.RId("sdk_title"))).getText().toString());

        // Closing the screen before paying tells the game the recharge was cancelled.
        screen.finish();
        assertEquals("[false 6001 用户取消了充值]", results.toString());
    }

    @Test
    public void payTypesFollowTheAmountAndTheExcessSetting() throws Exception {
        setUp(false);
        // 77 and 710 take any amount in their ranges; the card only its listed values.
        assertEquals(2, PayIconVector.filterIcons("15").size());
        assertEquals(3, PayIconVector.filterIcons("20").size());

        // With excess allowed a pay type also serves any amount up to its largest value.
        RechargeSettings.getSettings().setSupportExcess(true);
        assertEquals(3, PayIconVector.filterIcons("15").size());
        assertEquals(2, PayIconVector.filterIcons("60").size());
    }

    static String text(Fragment page, String id) {
        return ((TextView) page.getView().findViewById(FtnnRes.RId(id))).getText().toString();
    }

    static void click(Fragment page, String id) {
        page.getView().findViewById(FtnnRes.RId(id)).performClick();
    }

    @Test
    public void aCardLeadsThroughItsPagesToTheCardCheck() throws Exception {
        RechargeActivity screen = openScreen(setUp(true), "u1", "15");
        ((GridView) screen.findViewById(FtnnRes.RId("gv_pay_types"))).performItemClick(null, 2, 0);

        // No card is worth 15, so the page takes the next value up and names the excess.
        Fragment miss = page(screen);
        assertTrue(miss instanceof MultiCardMissFragment);
        assertEquals("20", text(miss, "sum"));
        assertEquals("商品：gems+50gold", text(miss, "subject"));

        click(miss, "goto_pay");
        Fragment confirm = page(screen);
        assertTrue(confirm instanceof MultiCardCfmFragment);
        assertEquals("请输入移动充值卡的卡号和密码", text(confirm, "card_inidicator"));
        ((EditText) confirm.getView().findViewById(FtnnRes.RId("serial"))).setText("123");
        ((EditText) confirm.getView().findViewById(FtnnRes.RId("passwd"))).setText("123456789012345678");
        click(confirm, "goto_pay");
        assertEquals("移动充值卡的卡号应为17位", ShadowToast.getTextOfLatestToast());
        assertTrue(page(screen) instanceof MultiCardCfmFragment);
    }

    @Test
    public void validatorsCheckTheAmountRangeAndTheCardLengths() throws Exception {
        setUp(false);
        Context c = RuntimeEnvironment.getApplication();
        Order order = Order.getInstance().updateFrom(order("u1", "20")).copy();
        SeriesValidator cards = new SeriesValidator();
        order.setNotifyUrl("12345678901234567");
        order.setReturnUrl("123456789012345678");
        assertTrue(cards.checkOrder(c, order, 73));
        order.setReturnUrl("12345678901234567");
        assertFalse(cards.checkOrder(c, order, 73));
        assertEquals("移动充值卡的密码应为18位", ShadowToast.getTextOfLatestToast());
        // Pay types without a length rule only need both filled in.
        assertTrue(cards.checkOrder(c, order, 77));
        order.setReturnUrl("");
        assertFalse(cards.checkOrder(c, order, 77));
        assertEquals("请输入卡号和密码", ShadowToast.getTextOfLatestToast());

        AmountRangeValidator amounts = new AmountRangeValidator();
        order.setMoney("3000");
        assertTrue(amounts.checkOrder(c, order, 710));
        order.setMoney("3001");
        assertFalse(amounts.checkOrder(c, order, 710));
        assertEquals("金额须在1-3000之间", ShadowToast.getTextOfLatestToast());
        order.setMoney("0");
        assertFalse(amounts.checkOrder(c, order, 77));
        assertFalse(amounts.checkAmountInput(c, "1-3000", "05"));
        assertEquals("金额不能以0开头", ShadowToast.getTextOfLatestToast());
        assertTrue(amounts.checkAmountInput(c, "1-3000", "1"));
    }

    static HistoryOrder stored(String uid, long ptime, String porder) {
        return new HistoryOrder(uid, "", "game", "g1", "", "77", "m1", "30", "gems", "" + ptime,
                porder, 3);
    }

    @Test
    public void ordersAreKeptPerUserNewestFirstForTheirLifetime() throws Exception {
        RechargeCenter center = setUp(false);
        Order.getInstance().updateFrom(order("u1", "30"));
        OrderTransactionManager orders = OrderTransactionManager.getInstance();
        long now = System.currentTimeMillis();
        orders.insertOrder(stored("u1", now - 1000, "201601010000000001"));
        orders.insertOrder(stored("u1", now, "201601010000000002"));
        orders.insertOrder(stored("u2", now, "201601010000000003"));
        orders.insertOrder(stored("u1", now - 49 * 3600 * 1000L, "201601010000000004"));
        orders.insertOrder(stored("u1", now + 1000, "201601010000000002"));
        assertEquals("[02, 01, 04]", porders(orders.queryUserOrders()));

        // Opening the store drops the orders older than the order lifetime (48 hours).
        new OrderDatabase("m4399SDK.db");
        assertEquals("[02, 01]", porders(orders.queryUserOrders()));
        // A thirty-day lifetime (720 hours) keeps them too.
        PayConfigManager configs = PayConfigManager.getInstance();
        JSONObject config = configs.getPayConfig();
        configs.setPayConfig(new JSONObject().put("pay_order_lifetime", 720));
        new OrderDatabase("m4399SDK.db");
        configs.setPayConfig(config);
        assertEquals("[02, 01]", porders(orders.queryUserOrders()));

        // The history page of the recharge screen lists them.
        RechargeActivity screen = openScreen(center, "u1", "30");
        screen.findViewById(FtnnRes.RId("tv_history")).performClick();
        Fragment history = page(screen);
        assertTrue(history instanceof HistoryRecordFragment);
        ListView list = (ListView) history.getView().findViewById(FtnnRes.RId("lv_order_list"));
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("010000000002", ((TextView) row.findViewById(FtnnRes.RId("tv_record_porder"))).getText().toString());
        assertEquals("待支付", ((TextView) row.findViewById(FtnnRes.RId("tv_record_pstate"))).getText().toString());
    }

    static String porders(HistoryOrder[] list) {
        List<String> ids = new ArrayList<String>();
        for (HistoryOrder o : list) {
            ids.add(o.getPorder().substring(16));
        }
        return ids.toString();
    }
}
