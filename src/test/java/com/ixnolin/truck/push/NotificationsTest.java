package com.ixnolin.truck.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.huawei.hms.support.api.push.PushReceiver;
import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.bean.StayOrder;
import com.ixnolin.truck.insurance.goods.picc.GoodsInsuranceDetails;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseOrderList;
import com.ixnolin.truck.receive.HWReceiver;
import com.ixnolin.truck.receive.XGReceiver;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.user.AccountManagementActivity;
import com.ixnolin.truck.user.BFTIncomeStatementList;
import com.ixnolin.truck.user.Gasolin_Recharge_Records;
import com.ixnolin.truck.user.GrabSingleDialog;
import com.ixnolin.truck.user.GrabSingleList;
import com.ixnolin.truck.user.IncomeStatementDetails;
import com.ixnolin.truck.user.OrderDetails;
import com.ixnolin.truck.user.OrderListActivity;
import com.ixnolin.truck.user.PrepaidRechargeResult;
import com.ixnolin.truck.user.SplashActivity;
import com.ixnolin.truck.user.XGjumpActivity;
import com.ixnolin.truck.wxapi.WXPayEntryActivity;
import com.tencent.android.tpush.XGPushShowedResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Push notifications (JPush, Tencent XG, Huawei) and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aTappedNoticeOpensTheScreenItNamesOverTheHomePage() {
        Push.home(backend, 0);
        assertEquals(List.of(HomePageActivity.class.getName(), GrabSingleList.class.getName()),
                classes(tapped("{\"action\":\"addWaybill\",\"billId\":\"WB1003\"}")));
        Intent order = last(tapped("{\"action\":\"consignorConfirmLoad\",\"orderNo\":\"WO20001\"}"));
        assertEquals(OrderDetails.class.getName(), order.getComponent().getClassName());
        assertEquals("WO20001", order.getStringExtra("orderNo"));
        assertEquals(OrderListActivity.class.getName(), last(tapped("{\"action\":\"consignorCancelOrder\"}")).getComponent().getClassName());
        Intent topUp = last(tapped("{\"action\":\"mobileFee\",\"billId\":\"MF88\"}"));
        assertEquals(PrepaidRechargeResult.class.getName(), topUp.getComponent().getClassName());
        assertEquals("MF88", topUp.getStringExtra("billId"));
        Intent income = last(tapped("{\"action\":\"balance\",\"balanceId\":\"42\"}"));
        assertEquals(IncomeStatementDetails.class.getName(), income.getComponent().getClassName());
        assertEquals(42L, income.getLongExtra("balanceId", 0));
        assertEquals(BFTIncomeStatementList.class.getName(), last(tapped("{\"action\":\"ccbstatementnote\"}")).getComponent().getClassName());
        assertEquals(Gasolin_Recharge_Records.class.getName(), last(tapped("{\"action\":\"cardRhJpush\"}")).getComponent().getClassName());
        assertEquals(WXPayEntryActivity.class.getName(), last(tapped("{\"action\":\"merchantScanPayHandleService\"}")).getComponent().getClassName());
        // A settlement notice without a usable id opens nothing.
        assertTrue(tapped("{\"action\":\"balance\",\"balanceId\":\"\"}").isEmpty());

        // The certification result: the session user takes it, and the account screen opens.
        assertEquals(AccountManagementActivity.class.getName(), last(tapped("{\"action\":\"true&1&1&0\"}")).getComponent().getClassName());
        assertTrue(MyApplication.getUser_2().isCheck());
        assertEquals(1, MyApplication.getUser_2().getAuthStep());
    }

    @Test
    public void aNoticeTappedWhileTheAppIsNotRunningStartsItAndReachesTheGoods() {
        Push.home(backend, 0);
        SettingsPerf.setIsFirst(RuntimeEnvironment.getApplication(), false); // the app was started before
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        Shadows.shadowOf(am).setProcesses(Collections.emptyList());
        Intent splash = last(tapped("{\"action\":\"addWaybill\",\"billId\":\"WB1003\"}"));
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The launcher opens the home page with the notice, which fetches the goods source and pops it up.
        Screens.open(splash);
        Activity home = Screens.open(Push.started(HomePageActivity.class));
        Intent popup = Push.started(GrabSingleDialog.class);
        assertEquals("WB1003", ((StayOrder) popup.getSerializableExtra("StayOrder")).getBillId());
        assertFalse(home.isFinishing());
    }

    @Test
    public void aCertificationResultReachesTheHomePageByJPushAndByHuaweiPush() {
        Activity home = Push.home(backend, 0);
        View notice = home.findViewById(R.id.auther);
        // JPush: certification refused (step 3): the home page asks for it again.
        Intent received = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory("com.ixnolin.truck");
        received.putExtra(JPushInterface.EXTRA_EXTRA, "{\"action\":\"false&3&0&0\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(received);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(3, MyApplication.getUser_2().getAuthStep());

        // Huawei push, when its notice is opened: certified. Its service's broadcasts reach HWReceiver.
        for (String action : new String[]{"com.huawei.android.push.intent.REGISTRATION", "com.huawei.android.push.intent.RECEIVE",
                "com.huawei.android.push.intent.CLICK", "com.huawei.intent.action.PUSH_STATE"}) {
            assertEquals(HWReceiver.class.getName(), receiverFor(action));
        }
        Bundle extras = new Bundle();
        extras.putString("action", "true&1&1&0");
        new HWReceiver().onEvent(home, PushReceiver.Event.NOTIFICATION_OPENED, extras);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, notice.getVisibility());
        assertTrue(MyApplication.getUser_2().isCheck());
    }

    @Test
    public void tencentXgNoticesPopUpTheGoodsAndTheirLinksOpenTheScreen() throws Exception {
        Activity home = Push.home(backend, 0);
        // The XG service's broadcasts reach XGReceiver.
        assertEquals(XGReceiver.class.getName(), receiverFor("com.tencent.android.tpush.action.PUSH_MESSAGE"));
        assertEquals(XGReceiver.class.getName(), receiverFor("com.tencent.android.tpush.action.FEEDBACK"));
        // XG shows a notice whose custom content names a new goods source: it is fetched and popped up.
        XGPushShowedResult shown = new XGPushShowedResult();
        Field content = XGPushShowedResult.class.getDeclaredField("customContent");
        content.setAccessible(true);
        content.set(shown, "{action=addWaybill&billId=WB1003}");
        new XGReceiver().onNotifactionShowedResult(home, shown);
        Intent popup = Push.started(GrabSingleDialog.class);
        assertEquals("WB1003", ((StayOrder) popup.getSerializableExtra("StayOrder")).getBillId());

        // Tapped, an XG notice opens its link in XGjumpActivity, which routes it and closes.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("truck://xg/notice?action=addMallOrder&billId=M7"))
                .setClassName(home, XGjumpActivity.class.getName());
        Activity jump = Robolectric.buildActivity(XGjumpActivity.class, link).create().get();
        assertTrue(jump.isFinishing());
        assertEquals(GroupPurchaseOrderList.class.getName(), last(drain()).getComponent().getClassName());
        // A settlement link opens the entry it names, an insurance link the policy it names.
        Robolectric.buildActivity(XGjumpActivity.class, link.setData(Uri.parse("truck://xg/notice?action=balance&balanceId=42"))).create();
        assertEquals(42L, last(drain()).getLongExtra("balanceId", 0));
        Robolectric.buildActivity(XGjumpActivity.class, link.setData(Uri.parse("truck://xg/notice?action=insure&insureType=1&insureId=7"))).create();
        Intent policy = last(drain());
        assertEquals(GoodsInsuranceDetails.class.getName(), policy.getComponent().getClassName());
        assertEquals(7L, policy.getLongExtra("insuranceid", 0));
    }

    /** A JPush notice tapped: the SDK's "opened" broadcast with the notice's extras; the screens it started. */
    private static List<Intent> tapped(String extras) {
        Application app = RuntimeEnvironment.getApplication();
        drain();
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName());
        opened.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        app.sendBroadcast(opened);
        ShadowLooper.idleMainLooper();
        return drain();
    }

    /** The one receiver of the app that the package manager finds for a push service's broadcast action. */
    private static String receiverFor(String action) {
        Application app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(new Intent(action).setPackage(app.getPackageName()), 0);
        assertEquals(action, 1, found.size());
        return found.get(0).activityInfo.name;
    }

    /** The activities started since the last call, in the order they were started. */
    private static List<Intent> drain() {
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(0, i); // the newest comes first
        }
        return started;
    }

    private static Intent last(List<Intent> intents) {
        return intents.get(intents.size() - 1);
    }

    private static List<String> classes(List<Intent> intents) {
        List<String> names = new ArrayList<>();
        for (Intent i : intents) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }
}
