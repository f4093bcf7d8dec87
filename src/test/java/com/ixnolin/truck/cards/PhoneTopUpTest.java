package com.ixnolin.truck.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.pay.PayEntryActivity;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.user.PrepaidRecharge;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneTopUpTest {

    private static final String MOBILE = "13900000044";
    private static final String PWD = "abc123";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void topUpAnotherNumberFromBalanceOnceCertified() {
        Activity home = CardScreens.home(backend, MOBILE, PWD, a -> {
            a.balance = 500;
            a.points = 10;
        });
        Store.Account account = backend.server().store().accountByMobile(MOBILE);
        // 更多 turns to the tools page, where 话费充值 is.
        assertTrue(CardScreens.clickItem(home.getWindow().getDecorView(), "更多"));
        assertTrue(CardScreens.clickItem(home.getWindow().getDecorView(), "话费充值"));
        PrepaidRecharge screen = (PrepaidRecharge) Screens.followNext(home);
        TextView carrier = screen.findViewById(R.id.phone_home);
        // The user's own number is filled in and its offers shown.
        Screens.waitFor(() -> "中国移动".equals(carrier.getText().toString()));
        Screens.type(screen, R.id.edit_phone, "12345678901");
        Screens.waitFor(() -> "暂不支持该号码充值".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Screens.texts(screen.findViewById(R.id.grid)).isEmpty());
        Screens.type(screen, R.id.edit_phone, "18612345678");
        Screens.waitFor(() -> "中国联通".equals(carrier.getText().toString()));

        assertTrue(CardScreens.clickItem(screen.findViewById(R.id.grid), "50.0元"));
        Activity cashier = CardScreens.next(screen);
        Screens.click(cashier, R.id.submit_layout);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content_text);
        assertEquals("您尚未完成认证，认证通过后才能使用驿币抵扣优惠。", content.getText().toString());
        CardScreens.certify(backend, MOBILE);
        assertTrue(CardScreens.pay(cashier, MOBILE.substring(5)) instanceof PayEntryActivity);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // This cashier opened before the certification: its deduction box stays off, 49.8 yuan in full.
        assertEquals(450.2, account.balance, 0.001);
        assertEquals(10, account.points, 0.001);
    }
}
