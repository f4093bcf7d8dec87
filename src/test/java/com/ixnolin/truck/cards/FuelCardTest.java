package com.ixnolin.truck.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.PayEntryActivity;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.user.ApplyforCardActivity;
import com.ixnolin.truck.user.GasolineCardRechargeable;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FuelCardTest {

    private static final String MOBILE = "13900000039";
    private static final String PWD = "abc123";

    @Rule
    public Backend backend = new Backend();

    /** Opens 油卡充值 from the home page and waits until the card types have arrived. */
    private GasolineCardRechargeable openFuelCard(Activity home) {
        assertTrue(CardScreens.clickItem(home.getWindow().getDecorView(), "油卡充值"));
        GasolineCardRechargeable screen = (GasolineCardRechargeable) Screens.followNext(home);
        Screens.waitFor(() -> "运费垫付可用于平台消费".equals(((TextView) screen.findViewById(R.id.type)).getText().toString()));
        return screen;
    }

    /** Picks 中石化加油卡 (the second card type) in the type dialog. */
    private static void pickSinopec(Activity screen) {
        Screens.click(screen, R.id.type);
        Dialog types = ShadowDialog.getLatestDialog();
        types.findViewById(R.id.type_2_layout).performClick();
        types.findViewById(R.id.determine).performClick();
    }

    /** A certified, paid-up user with 5000 yuan and 100 points opens 油卡充值. */
    private GasolineCardRechargeable certifiedFuelCard() {
        return openFuelCard(CardScreens.home(backend, MOBILE, PWD, a -> {
            a.isCheck = true;
            a.paid = true;
            a.balance = 5000;
            a.points = 100;
        }));
    }

    @Test
    public void uncertifiedUserGetsTheCertificationDialogAndNoOrder() {
        GasolineCardRechargeable screen = openFuelCard(CardScreens.home(backend, MOBILE, PWD, a -> { }));
        Screens.type(screen, R.id.money, "2000");
        Screens.click(screen, R.id.submit);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content_text);
        assertEquals("您尚未完成认证，认证用户享受高额补贴", content.getText().toString());
        assertTrue(Shadows.shadowOf(screen).getNextStartedActivity() == null);
    }

    @Test
    public void rechargeSinopecCardPaidFromBalance() {
        GasolineCardRechargeable screen = certifiedFuelCard();
        Store.Account account = backend.server().store().accountByMobile(MOBILE);
        pickSinopec(screen);
        assertEquals("中石化加油卡", ((TextView) screen.findViewById(R.id.type)).getText().toString());
        // A 19-digit number that is no Sinopec card shows the tip; the right one hides it.
        Screens.type(screen, R.id.gasoline_card_no, "6222020000000000001");
        View tip = screen.findViewById(R.id.tv_tips);
        Screens.waitFor(() -> tip.getVisibility() == View.VISIBLE);
        Screens.type(screen, R.id.gasoline_card_no, "1000113200001234567");
        Screens.waitFor(() -> tip.getVisibility() == View.GONE);
        Screens.type(screen, R.id.money, "2000");
        TextView subsidy = screen.findViewById(R.id.txt_tip);
        CardScreens.after(600, () -> subsidy.getText().toString().startsWith("补贴"));
        assertEquals("补贴20元，支付金额2000元，到账金额2020元", subsidy.getText().toString());

        Screens.click(screen, R.id.submit);
        Activity cashier = CardScreens.next(screen);
        TextView tipCard = cashier.findViewById(R.id.card_tip);
        Screens.waitFor(() -> tipCard.getText().toString().startsWith("补贴20元"));
        assertTrue(CardScreens.pay(cashier, MOBILE.substring(5)) instanceof PayEntryActivity);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(3000, account.balance, 0.001);
        assertEquals(80, account.points, 0.001);
    }

    @Test
    public void unpaidOrderIsListedPaidFromItsDetailsAndCounted() {
        GasolineCardRechargeable screen = certifiedFuelCard();
        Store.Account account = backend.server().store().accountByMobile(MOBILE);
        pickSinopec(screen);
        Screens.type(screen, R.id.gasoline_card_no, "1000113200001234567");
        Screens.type(screen, R.id.money, "500");
        Screens.click(screen, R.id.submit);
        // The cashier is left without paying: the order stays unpaid.
        CardScreens.next(screen).finish();

        Screens.click(screen, R.id.title_right);
        Activity records = Screens.followNext(screen);
        Screens.waitFor(() -> Screens.texts(records.findViewById(R.id.mlistView)).contains("加油卡号: 1000113200001234567"));
        // 已完成 lists no order yet; 全部 lists it again.
        Screens.click(records, R.id.off_the_stocks);
        Screens.waitFor(() -> !Screens.texts(records.findViewById(R.id.mlistView)).contains("加油卡号: 1000113200001234567"));
        Screens.click(records, R.id.all);
        Screens.waitFor(() -> Screens.texts(records.findViewById(R.id.mlistView)).contains("加油卡号: 1000113200001234567"));

        assertTrue(CardScreens.clickItem(records.findViewById(R.id.mlistView), "加油卡号: 1000113200001234567"));
        Activity details = Screens.followNext(records);
        assertEquals("待付款", ((TextView) details.findViewById(R.id.state)).getText().toString());
        Screens.click(details, R.id.pay);
        Activity cashier = Screens.followNext(details);
        TextView tipCard = cashier.findViewById(R.id.card_tip);
        Screens.waitFor(() -> tipCard.getText().toString().startsWith("补贴5元"));
        assertTrue(CardScreens.pay(cashier, MOBILE.substring(5)) instanceof PayEntryActivity);
        assertEquals(4500, account.balance, 0.001);
        assertEquals("充值中", ((TextView) details.findViewById(R.id.state)).getText().toString());
        // The tab labelled 充值中 lists it now.
        assertEquals("充值中", ((TextView) records.findViewById(R.id.comment)).getText().toString());
        Screens.click(records, R.id.comment);
        Screens.waitFor(() -> Screens.texts(records.findViewById(R.id.mlistView)).contains("加油卡号: 1000113200001234567"));

        Screens.click(records, R.id.title_right);
        Activity stats = Screens.followNext(records);
        Screens.waitFor(() -> Screens.texts(stats.findViewById(R.id.listView)).contains("累计补贴:5.0"));
        assertTrue(Screens.texts(stats.findViewById(R.id.listView)).contains("1000113200001234567"));
    }

    @Test
    public void applyForFuelCardThenSeeTheApplication() throws Exception {
        GasolineCardRechargeable screen = certifiedFuelCard();
        Screens.click(screen, R.id.tv_apply);
        ApplyforCardActivity form = (ApplyforCardActivity) Screens.followNext(screen);
        Screens.type(form, R.id.edit_name, "张三");
        Screens.type(form, R.id.edit_no, "370102199001011234");
        Screens.type(form, R.id.edit_phone, MOBILE);
        Screens.type(form, R.id.edit_plate_number, "鲁A12345");
        Screens.type(form, R.id.edit_receive_name, "张三");
        Screens.type(form, R.id.edit_receive_mobile, MOBILE);
        Screens.type(form, R.id.edit_receive_address, "山东省济南市");
        Screens.type(form, R.id.edit_receive_address_dtl, "历下区经十路1号");
        // Without the photos the form is not sent.
        Screens.click(form, R.id.btn_commit);
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        CardScreens.photos(form);
        Screens.click(form, R.id.btn_commit);
        Screens.waitFor(form::isFinishing);
        Shadows.shadowOf(screen).receiveResult(new Intent(screen, ApplyforCardActivity.class), Activity.RESULT_OK,
                Shadows.shadowOf(form).getResultIntent());

        // Applied: 申请办卡 now opens the application records.
        Screens.click(screen, R.id.tv_apply);
        Activity list = Screens.followNext(screen);
        Screens.waitFor(() -> Screens.texts(list.findViewById(R.id.listView)).contains("开卡中"));
        assertTrue(Screens.texts(list.findViewById(R.id.listView)).containsAll(Arrays.asList("加油卡", "鲁A12345")));
    }
}
