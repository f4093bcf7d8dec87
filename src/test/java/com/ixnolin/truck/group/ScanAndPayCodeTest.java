package com.ixnolin.truck.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.h5pay.H5PayActivity;
import com.ixnolin.truck.pay.AddgasStationActivity;
import com.ixnolin.truck.pay.PayDialog;
import com.ixnolin.truck.pay.PayQRCodeActivity;
import com.ixnolin.truck.stub.GroupEndpoints;
import com.ixnolin.truck.stub.PayEndpoints;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.user.IncomeStatementList;
import com.ixnolin.truck.user.PicsActivity;
import com.ixnolin.truck.user.ScanActivity;
import com.ixnolin.truck.user.UserRuleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** Scanning a merchant's code, showing the payment code, the Sinopec mini program. */
@RunWith(RobolectricTestRunner.class)
public class ScanAndPayCodeTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * The scanner (a stand-in without camera) hands its result to the screen, as the
     * camera SDK would: a station's code (JSON or Base64) opens its page, a link the pay page.
     */
    @Test
    public void scannedCodesOpenTheStationPageOrThePayPage() {
        Activity home = Session.home(backend, Group.MOBILE, Group.PWD);
        Group.forgetStarted(home);
        Screens.click(home, R.id.scan);
        Intent scanner = Group.started(home, ScanActivity.class);
        String station = "{\"storeId\":501,\"storeType\":1,\"tellerId\":9,\"operNo\":\"T01\",\"storeName\":\"京运加油站(朝阳店)\"}";
        String page = backend.server().url() + "/nodejs/app/gasstation?storeId=501&storeType=1&operNo=T01";

        ScanActivity scan = (ScanActivity) Screens.open(scanner);
        scan.onScanQRCodeSuccess(station);
        assertEquals(page, Group.started(scan, UserRuleActivity.class).getStringExtra("url"));
        assertTrue(scan.isFinishing());
        scan = (ScanActivity) Screens.open(scanner);
        scan.onScanQRCodeSuccess(Base64.encodeToString(station.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        assertEquals(page, Group.started(scan, UserRuleActivity.class).getStringExtra("url"));

        scan = (ScanActivity) Screens.open(scanner);
        scan.onScanQRCodeSuccess("not a code");
        assertEquals("二维码不正确", ShadowToast.getTextOfLatestToast());

        String link = backend.server().url() + "/nodejs/app/gasstation/pay?orderNo=TM100001";
        scan = (ScanActivity) Screens.open(scanner);
        scan.onScanQRCodeSuccess(link);
        Activity h5 = Screens.open(Group.started(scan, H5PayActivity.class));
        assertEquals(link, Shadows.shadowOf((WebView) h5.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** The code needs certification; a merchant charges it, the password is asked, once wrong. */
    @Test
    public void payCodeIsChargedByAMerchantAfterAWrongPassword() throws Exception {
        FragmentActivity home = (FragmentActivity) Session.home(backend, Group.MOBILE, Group.PWD);
        Store store = backend.server().store();
        Store.Account a = store.accountByMobile(Group.MOBILE);
        GroupEndpoints group = GroupEndpoints.of(backend.server());
        Group.forgetStarted(home);
        Group.tool(home, 0);
        Screens.open(Group.started(home, PayQRCodeActivity.class));
        Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.content_text) != null);
        assertEquals("您尚未完成认证，认证通过即可使用该功能权限",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
        assertNull(group.shownCode(a));

        Group.certify(store);
        group.truckPics.put(a.id, "pic/" + a.id + "/licence.jpg");
        a.creditBalance = 500;
        Group.tool(home, 0);
        Activity code = Screens.open(Group.started(home, PayQRCodeActivity.class));
        TextView money = code.findViewById(R.id.tv_money);
        Screens.waitFor(() -> "可用余额:500.00".equals(money.getText().toString()) && group.shownCode(a) != null);

        group.scan(group.shownCode(a).qrNo, 501, 300, true, 5);
        Group.poll(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The stand-in answers after the tap is done (the dialog closed, its listener run), as any
        // network would; its answer before that would be undone by the dialog's dismiss listener.
        synchronized (store) {
            Screens.typePayPassword("111111");
        }
        Screens.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()) && dialog.isShowing());
        assertEquals(500, a.creditBalance, 0.001);
        synchronized (store) {
            Screens.typePayPassword(Group.PAY_PWD);
        }
        Group.poll(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(IncomeStatementList.class.getName(), Shadows.shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        assertEquals(200, a.creditBalance, 0.001);
    }

    /**
     * The payment code's other ways: without licence photos the code sends the driver to PicsActivity; a
     * station that does not take the code is reported from AddgasStationActivity (a photo missing
     * once); a teller charging through WeChat gets an unpaid WeChat order, which needs WeChat here.
     */
    @Test
    public void payCodeAsksForLicencePhotosReportsAStationAndNeedsWeChat() throws Exception {
        FragmentActivity home = (FragmentActivity) Session.home(backend, Group.MOBILE, Group.PWD);
        Store store = backend.server().store();
        Store.Account a = store.accountByMobile(Group.MOBILE);
        GroupEndpoints group = GroupEndpoints.of(backend.server());
        Group.certify(store);
        Group.forgetStarted(home);
        Group.tool(home, 0);
        Activity code = Screens.open(Group.started(home, PayQRCodeActivity.class));
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("请先完善驾驶证信息", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 完善资料
        ShadowActivity.IntentForResult forPics = Shadows.shadowOf(code).getNextStartedActivityForResult();
        assertEquals(PicsActivity.class.getName(), forPics.intent.getComponent().getClassName());
        Activity pics = Screens.open(forPics.intent);
        Group.photo(pics, R.id.iv1, "registrationPicPath");
        Group.photo(pics, R.id.iv2, "registrationBackPicPath");
        Group.photo(pics, R.id.iv3, "drivingLicensePicPath");
        Screens.click(pics, R.id.btn_commit);
        Screens.waitFor(pics::isFinishing);
        assertTrue(group.truckPics.get(a.id).startsWith("pic/" + a.id + "/"));
        Shadows.shadowOf(code).receiveResult(forPics.intent, Activity.RESULT_OK, null);
        Screens.waitFor(() -> group.shownCode(a) != null);

        String qrNo = group.shownCode(a).qrNo;
        group.scan(qrNo, 501, 120, false, 5);
        Group.poll(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().equals("上报油站"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent report = Group.started(code, AddgasStationActivity.class);
        assertEquals(qrNo, report.getStringExtra("qrCode"));
        Activity station = Screens.open(report);
        Group.photo(station, R.id.iv1, "pic1");
        Group.photo(station, R.id.iv2, "pic2");
        Screens.click(station, R.id.btn_commit);
        assertEquals("请先上传加油场景照片", ShadowToast.getTextOfLatestToast());
        Group.photo(station, R.id.iv3, "pic3");
        Screens.click(station, R.id.btn_commit);
        Screens.waitFor(station::isFinishing);
        assertEquals(1, group.stationReports.size());
        assertTrue(group.stationReports.get(0).contains("\"qrNo\":\"" + qrNo + "\""));

        Group.tool(home, 0);
        Screens.open(Group.started(home, PayQRCodeActivity.class));
        Screens.waitFor(() -> group.shownCode(a) != null && !qrNo.equals(group.shownCode(a).qrNo));
        group.scan(group.shownCode(a).qrNo, 501, 80, true, 2);
        Group.poll(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        PayEndpoints.WxOrder wx = PayEndpoints.wxOrders(store).get(0);
        assertEquals(group.shownCode(a).qrNo, wx.args.get("qrNo").getAsString());
        assertTrue(!wx.paid && group.shownCode(a).status == 1);
    }

    /** Without WeChat the tool opens nothing; the web page's button checks certification, then says so. */
    @Test
    public void sinopecMiniProgramNeedsCertificationAndWeChat() throws Exception {
        FragmentActivity home = (FragmentActivity) Session.home(backend, Group.MOBILE, Group.PWD);
        Group.forgetStarted(home);
        Group.tool(home, 3);
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());

        Group.tool(home, 1);
        Activity page = Screens.open(Group.started(home, UserRuleActivity.class));
        Group.js(page, "ButToSinopec");
        assertEquals("您尚未完成认证，认证通过即可使用该功能权限",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
        Group.certify(backend.server().store());
        Group.js(page, "ButToSinopec");
        assertEquals("您未安装微信，请安装后再试", ShadowToast.getTextOfLatestToast());
    }
}
