package com.ixnolin.truck.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.pay.PayEntryActivity;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.user.ApplyforETCCardActivity;
import com.ixnolin.truck.user.ETCCardRechargeable;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EtcCardTest {

    private static final String MOBILE = "13900000042";
    private static final String PWD = "abc123";

    @Rule
    public Backend backend = new Backend();

    /** Opens ETC服务 from the home page of a user with 5000 yuan and 100 points. */
    private ETCCardRechargeable openEtc() {
        Activity home = CardScreens.home(backend, MOBILE, PWD, a -> {
            a.balance = 5000;
            a.points = 100;
        });
        assertTrue(CardScreens.clickItem(home.getWindow().getDecorView(), "ETC服务"));
        return (ETCCardRechargeable) Screens.followNext(home);
    }

    @Test
    public void rechargeEtcCardFromBalanceOnceCertified() {
        ETCCardRechargeable screen = openEtc();
        Store.Account account = backend.server().store().accountByMobile(MOBILE);
        CardScreens.waitForField(screen, "goodsTypes");
        Screens.click(screen, R.id.type);
        Dialog types = ShadowDialog.getLatestDialog();
        Screens.click(types.findViewById(R.id.type_1_layout));
        Screens.click(types.findViewById(R.id.determine));
        assertEquals("鲁通ETC卡(单位)", ((TextView) screen.findViewById(R.id.type)).getText().toString());
        Screens.type(screen, R.id.gasoline_card_no, "37010000000000000001");
        Screens.type(screen, R.id.money, "40");
        Screens.click(screen, R.id.submit);
        assertEquals("充值金额必须大于50元", ShadowToast.getTextOfLatestToast());
        Screens.type(screen, R.id.money, "1000");
        TextView subsidy = screen.findViewById(R.id.txt_tip);
        CardScreens.after(600, () -> subsidy.getText().toString().startsWith("补贴"));
        assertEquals("补贴10元，支付金额1000元，到账金额1010元", subsidy.getText().toString());

        Screens.click(screen, R.id.submit);
        Activity cashier = CardScreens.next(screen);
        TextView tipCard = cashier.findViewById(R.id.card_tip);
        Screens.waitFor(() -> tipCard.getText().toString().startsWith("补贴10元"));
        // The cashier holds an uncertified user back; once certified the payment goes through.
        Screens.click(cashier, R.id.submit_layout);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content_text);
        assertEquals("您尚未完成认证，认证通过后才能使用驿币抵扣优惠。", content.getText().toString());
        assertEquals(5000, account.balance, 0.001);
        CardScreens.certify(backend, MOBILE);
        assertTrue(CardScreens.pay(cashier, MOBILE.substring(5)) instanceof PayEntryActivity);
        assertEquals(4000, account.balance, 0.001);
        assertEquals(90, account.points, 0.001);
    }

    @Test
    public void applyForFreeEtcDeviceFromTheWebPage() throws Exception {
        ETCCardRechargeable screen = openEtc();
        Screens.click(screen, R.id.apply_for);
        Activity web = Screens.followNext(screen);
        // The page's 免费领取 button calls jsObj.truckCardApply(card type, device, price, picture).
        Object jsObj = Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("jsObj");
        Method apply = jsObj.getClass().getMethod("truckCardApply", String.class, String.class, String.class, String.class);
        apply.setAccessible(true);
        apply.invoke(jsObj, "4", "蓝牙圈存器", "198", "/cards/circle_device.png");
        ApplyforETCCardActivity form = (ApplyforETCCardActivity) Screens.followNext(web);
        assertEquals("购买圈存设备 蓝牙圈存器 ¥198", ((TextView) form.findViewById(R.id.cb_circle_device)).getText().toString());
        Screens.click(form, R.id.btn_commit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        Screens.type(form, R.id.edit_name, "李四");
        Screens.type(form, R.id.edit_no, "370102198505051234");
        Screens.type(form, R.id.edit_phone, MOBILE);
        Screens.type(form, R.id.edit_plate_number, "鲁B54321");
        Screens.type(form, R.id.edit_receive_name, "李四");
        Screens.type(form, R.id.edit_receive_mobile, MOBILE);
        Screens.type(form, R.id.edit_receive_address, "山东省青岛市");
        Screens.type(form, R.id.edit_receive_address_dtl, "市南区香港中路2号");
        CardScreens.photos(form);
        // Without the device the application is sent as is, free of charge.
        Screens.click(form, R.id.btn_commit);
        Screens.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5000, backend.server().store().accountByMobile(MOBILE).balance, 0.001);

        Screens.click(web, R.id.title_right_tv);
        Activity records = Screens.followNext(web);
        Screens.waitFor(() -> Screens.texts(records.findViewById(R.id.listView)).contains("开卡中"));
        assertTrue(Screens.texts(records.findViewById(R.id.listView)).containsAll(Arrays.asList("鲁通ETC卡(单位)", "鲁B54321")));
    }
}
