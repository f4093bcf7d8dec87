package com.ixnolin.truck.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.stub.CardEndpoints;
import com.ixnolin.truck.stub.PayEndpoints;
import com.ixnolin.truck.stub.PushEndpoints;
import com.ixnolin.truck.stub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The cashier PayActivityNew, here for a phone top-up (type 6, with the points discount). */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void topUpIsPaidFromTheBalanceWithThePaymentPassword() {
        Activity topUp = Cashier.topUp(backend);
        Store.Account account = Cashier.account(backend);
        account.balance = 150;
        account.points = 10;
        Cashier.certify(backend);

        // 话费200元 costs 199 less 5 points, more than the balance: only WeChat is left.
        PayActivityNew cashier = Cashier.offer(topUp, 2);
        assertFalse(cashier.findViewById(R.id.balance_mode).isEnabled());
        assertTrue(((RadioButton) cashier.findViewById(R.id.wx_mode)).isChecked());
        Screens.click(cashier, R.id.back_btn);
        // Made again without its presenter, as after a rotation, the cashier closes.
        assertTrue(Screens.open(cashier.getIntent()).isFinishing());

        // 话费100元: 99.5 less 2 points, from the balance of 150.
        PayActivityNew cashier2 = Cashier.offer(topUp, 1);
        assertTrue(((RadioButton) cashier2.findViewById(R.id.balance_mode)).isChecked());
        assertEquals("可用驿币抵扣2元", ((TextView) cashier2.findViewById(R.id.discount_ydb)).getText().toString());
        assertTrue(((CheckBox) cashier2.findViewById(R.id.is_discount)).isChecked());
        assertEquals("97.5", ((TextView) cashier2.findViewById(R.id.submit_payment_money)).getText().toString());

        // The membership has expired: its dialog comes up and nothing is asked or paid.
        Screens.click(cashier2, R.id.submit_layout);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals("会员已到期", ((TextView) expired.findViewById(R.id.title)).getText().toString());
        expired.dismiss();
        Cashier.payMembership(backend);

        // A wrong payment password is refused and the balance stays; 重试 asks again.
        Screens.click(cashier2, R.id.submit_layout);
        Screens.typePayPassword("123456");
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付密码错误，请重试", Shadows.shadowOf(retry).getMessage().toString());
        assertEquals(150, account.balance, 0.001);
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Screens.typePayPassword(Cashier.PAY_PWD);
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = Shadows.shadowOf(cashier2).getNextStartedActivity()) != null);
        Activity result = Screens.open(next[0]);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertEquals(52.5, account.balance, 0.001);
        assertEquals(8, account.points, 0.001);
        assertEquals("[支付结果, 支付成功, 继续充值]", Screens.texts(result.getWindow().getDecorView()).toString());

        // 话费200元 through WeChat, 5 points off: once WeChat reports it paid, the top-up is made
        // and its points spent; the balance is not touched.
        PayActivityNew cashier3 = Cashier.offer(topUp, 2);
        Screens.click(cashier3, R.id.submit_layout);
        Screens.waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        PushEndpoints.weChatResult(backend.server(), PayEndpoints.wxOrders(backend.server().store()).get(0).orderNo, true);
        List<CardEndpoints.TopUp> topUps = CardEndpoints.topUps(backend.server().store(), account.id);
        assertEquals(2, topUps.size());
        assertEquals("话费200元", topUps.get(1).name);
        assertEquals(5, topUps.get(1).points);
        assertEquals(3, account.points, 0.001);
        assertEquals(52.5, account.balance, 0.001);
    }
}
