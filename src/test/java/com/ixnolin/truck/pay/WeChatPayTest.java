package com.ixnolin.truck.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.stub.CardEndpoints;
import com.ixnolin.truck.stub.PayEndpoints;
import com.ixnolin.truck.stub.PushEndpoints;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.user.PrepaidRecharge;
import com.ixnolin.truck.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** WeChat pay (chosen on the cashier), and WeChat's answer in WXPayEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void weChatPayNeedsWeChatAndItsAnswerRoutesToTheResult() {
        Activity topUp = Cashier.topUp(backend);
        Cashier.account(backend).balance = 50;
        Cashier.certify(backend);
        Cashier.payMembership(backend);
        PayActivityNew cashier = Cashier.offer(topUp, 1);
        assertFalse(cashier.findViewById(R.id.balance_mode).isEnabled());

        // The stand-in places a WeChat order and hands its pay parameters over; this phone has no WeChat.
        Screens.click(cashier, R.id.submit_layout);
        Screens.waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        List<PayEndpoints.WxOrder> orders = PayEndpoints.wxOrders(backend.server().store());
        assertEquals(1, orders.size());
        assertEquals("payMobileFeeThirdParty", orders.get(0).action);
        assertEquals("13800000067", orders.get(0).args.get("mobileNo").getAsString());
        assertFalse(orders.get(0).paid);
        assertEquals(50, Cashier.account(backend).balance, 0.001);

        // WeChat tells the backend the order is paid: the top-up it was placed for is made, the balance untouched.
        PushEndpoints.weChatResult(backend.server(), orders.get(0).orderNo, true);
        Store.Account account = Cashier.account(backend);
        List<CardEndpoints.TopUp> topUps = CardEndpoints.topUps(backend.server().store(), account.id);
        assertEquals(1, topUps.size());
        assertEquals("13800000067", topUps.get(0).mobileNo);
        assertEquals("话费100元", topUps.get(0).name);
        assertEquals(50, account.balance, 0.001);

        // WeChat's answers, delivered to the callback screen as the SDK delivers them: cancelled, then paid.
        WXPayEntryActivity callback = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = -2;
        callback.onResp(resp);
        assertEquals("[支付结果, 支付失败, 您已取消支付, 继续支付]", Screens.texts(callback.getWindow().getDecorView()).toString());
        resp.errCode = 0;
        callback.onResp(resp);
        assertEquals("[支付结果, 支付成功, 继续充值]", Screens.texts(callback.getWindow().getDecorView()).toString());
        Screens.click(callback, R.id.btn_pay);
        Intent next = Shadows.shadowOf(callback).getNextStartedActivity();
        assertEquals(PrepaidRecharge.class.getName(), next.getComponent().getClassName());
        assertTrue(callback.isFinishing());
    }
}
