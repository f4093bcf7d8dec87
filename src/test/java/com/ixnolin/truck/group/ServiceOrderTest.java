package com.ixnolin.truck.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.ShadowRequestBuilder;
import com.ixnolin.truck.map.grouppurchase.BuildBill;
import com.ixnolin.truck.map.grouppurchase.GroupPurchasDialog;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseOrderComment;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseOrderDetails;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseOrderList;
import com.ixnolin.truck.map.grouppurchase.PayDetails;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.receive.MyReceiver;
import com.ixnolin.truck.stub.GroupEndpoints;
import com.ixnolin.truck.stub.PayEndpoints;
import com.ixnolin.truck.stub.PushEndpoints;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.user.UserRuleActivity;
import com.ixnolin.truck.view.pull.PullToRefreshListView;
import com.ixnolin.truck.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import cn.jpush.android.api.JPushInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying, commenting and invoicing a merchant's service order; a pushed order. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderTest {

    @Rule
    public Backend backend = new Backend();

    private Store.Account account;
    private GroupEndpoints.Order diesel;
    private ListView orders;

    /**
     * A certified driver with 1000 yuan and 100 points, and the details of a teller's 100 L diesel
     * order for him, opened from his service orders (orders).
     */
    private Activity dieselOrderDetails() throws Exception {
        Activity home = Session.home(backend, Group.MOBILE, Group.PWD);
        account = backend.server().store().accountByMobile(Group.MOBILE);
        account.balance = 1000;
        account.points = 100;
        Group.certify(backend.server().store());
        diesel = GroupEndpoints.of(backend.server()).tellerOrder(account, 501, 5011, 100);
        Activity list = Screens.open(new Intent(home, GroupPurchaseOrderList.class));
        orders = ((PullToRefreshListView) list.findViewById(R.id.mlistView)).getRefreshableView();
        Screens.waitFor(() -> Screens.texts(orders).contains("待付款"));
        Group.forgetStarted(list);
        orders.performItemClick(orders.getChildAt(1), 1, 1);
        Activity details = Screens.open(Group.started(list, GroupPurchaseOrderDetails.class));
        Screens.waitFor(() -> "去支付".equals(((Button) details.findViewById(R.id.btn_order)).getText().toString()));
        return details;
    }

    /** 去支付, then 支付 on the amount's page: the cashier, once it shows the balance. */
    private static Activity cashier(Activity details) {
        Group.forgetStarted(details);
        Screens.click(details, R.id.btn_order);
        Activity payDetails = Screens.open(Group.started(details, PayDetails.class));
        // 100 L at 7.20 is 720; 5% off leaves 684, of which 68 are paid with points: 616 in money.
        assertEquals("合计 ¥616.00", ((TextView) payDetails.findViewById(R.id.pay_money)).getText().toString());
        Screens.click(payDetails, R.id.pay);
        Activity cashier = Screens.open(Group.started(payDetails, PayActivityNew.class));
        TextView balance = cashier.findViewById(R.id.balance_money);
        Screens.waitFor(() -> balance.getText().toString().startsWith("可用余额"));
        return cashier;
    }

    /** Pay an order with points after a wrong password, then comment on it. */
    @Test
    public void orderIsPaidWithPointsAfterAWrongPasswordAndThenCommented() throws Exception {
        Activity details = dieselOrderDetails();
        Button button = details.findViewById(R.id.btn_order);
        Activity cashier = cashier(details);
        Screens.click(cashier, R.id.submit_layout);
        Screens.typePayPassword("111111");
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(1000, account.balance, 0.001);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.typePayPassword(Group.PAY_PWD);
        Screens.waitFor(() -> diesel.status == 2);
        assertEquals(384, account.balance, 0.001);
        assertEquals(100 - 68 + 7, account.points, 0.001); // 1% of 720 comes back as points
        Screens.waitFor(() -> Screens.texts(orders).contains("待评价"));

        // The details page now offers a comment; an empty comment is refused.
        Screens.waitFor(() -> "评价".equals(button.getText().toString()));
        Screens.click(details, R.id.btn_order);
        Activity comment = Screens.open(Group.started(details, GroupPurchaseOrderComment.class));
        Screens.click(comment, R.id.sumbit);
        assertEquals("请输入对商家的评价", ShadowToast.getTextOfLatestToast());
        ((RatingBar) comment.findViewById(R.id.attitude)).setRating(5);
        ((RatingBar) comment.findViewById(R.id.quality)).setRating(4);
        ((RatingBar) comment.findViewById(R.id.environment)).setRating(3);
        Screens.type(comment, R.id.comment_content, "加油快，服务好");
        Screens.click(comment, R.id.sumbit);
        Screens.waitFor(comment::isFinishing);
        assertEquals(3, diesel.status);
        assertEquals(4.0, diesel.rank, 0.001);
        assertEquals("加油快，服务好", diesel.comment);
        Screens.waitFor(() -> Screens.texts(orders).contains("已完成"));
    }

    /**
     * The order is paid, with its points, once WeChat reports its WeChat order paid;
     * WeChat's result page shows the points it gave back.
     */
    @Test
    @Config(shadows = ShadowRequestBuilder.class, instrumentedPackages = "okhttp3.Request")
    public void orderPaidWithWeChatIsSettledWhenWeChatReportsIt() throws Exception {
        Activity cashier = cashier(dieselOrderDetails());
        Store store = backend.server().store();
        ShadowRequestBuilder.connect(backend, account);
        Screens.click(cashier, R.id.wx_mode);
        Screens.click(cashier, R.id.submit_layout);
        Screens.waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, diesel.status);
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        result.onResp(new PayResp());

        PushEndpoints.weChatResult(backend.server(), PayEndpoints.wxOrders(store).get(0).orderNo, true);
        assertEquals(2, diesel.status);
        assertEquals(616, diesel.paid, 0.001);
        assertEquals(100 - 68 + 7, account.points, 0.001);
        assertEquals(1000, account.balance, 0.001);
        Screens.waitFor(() -> Screens.texts(result.getWindow().getDecorView()).contains("获赠7元驿币"));
    }

    /** A paid order's invoice is requested from the order list and its cost paid. */
    @Test
    public void invoiceOfAPaidOrderIsRequestedAndPaid() throws Exception {
        Activity home = Session.home(backend, Group.MOBILE, Group.PWD);
        Store store = backend.server().store();
        Store.Account a = store.accountByMobile(Group.MOBILE);
        a.balance = 100;
        Group.certify(store);
        GroupEndpoints.Order repair = GroupEndpoints.of(backend.server()).tellerOrder(a, 503, 5031, 1);
        repair.status = 2; // paid at the counter
        repair.billStatus = 1;

        Activity list = Screens.open(new Intent(home, GroupPurchaseOrderList.class));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.mlistView)).getRefreshableView();
        Screens.waitFor(() -> Screens.texts(rows).contains("申请发票"));
        Group.forgetStarted(list);
        View bill = rows.getChildAt(1).findViewById(R.id.bill);
        bill.performClick();
        Activity form = Screens.open(Group.started(list, BuildBill.class));
        // 6% tax of the 240 paid plus 12 for mailing.
        assertEquals("支付金额¥26.40", ((TextView) form.findViewById(R.id.pay_totalmoney)).getText().toString());
        Screens.click(form, R.id.pay);
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
        Screens.type(form, R.id.bill_title, "北京某某物流有限公司");
        Screens.click(form, R.id.person);
        Screens.type(form, R.id.name, "张三");
        Screens.type(form, R.id.phone, "13900000002");
        Screens.type(form, R.id.comment_address, "北京市,北京市,朝阳区");
        Screens.type(form, R.id.detailed_address, "建国路1号");
        Screens.click(form, R.id.pay);
        Activity cashier = Screens.open(Group.started(form, PayActivityNew.class));
        TextView balance = cashier.findViewById(R.id.balance_money);
        Screens.waitFor(() -> balance.getText().toString().startsWith("可用余额"));
        // The cashier preselects credit here (it reads the invoice as costing 0): pay from the balance.
        Screens.click(cashier, R.id.balance_mode);
        Screens.click(cashier, R.id.submit_layout);
        Screens.typePayPassword(Group.PAY_PWD);
        Screens.waitFor(() -> repair.billStatus == 2);
        assertEquals(73.6, a.balance, 0.001);
        assertEquals("北京某某物流有限公司", repair.bill.get("billName"));
        assertEquals("1", repair.bill.get("billType"));
        Screens.waitFor(() -> Screens.texts(rows).contains("开票中"));
    }

    /** A pushed order pops up on the home page; paying it on its page waits for a paid membership. */
    @Test
    public void pushedOrderIsPaidOnlyWithAPaidMembership() throws Exception {
        Activity home = Session.home(backend, Group.MOBILE, Group.PWD);
        Store store = backend.server().store();
        GroupEndpoints.Order diesel = GroupEndpoints.of(backend.server()).tellerOrder(store.accountByMobile(Group.MOBILE), 501, 5011, 50);
        Group.forgetStarted(home);

        Bundle push = new Bundle();
        push.putString(JPushInterface.EXTRA_EXTRA, "{\"action\":\"addMallOrder\",\"billId\":\"" + diesel.orderNo + "\"}");
        new MyReceiver().onReceive(home, new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtras(push));
        Activity dialog = Screens.open(Group.started(home, GroupPurchasDialog.class));
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).toString().contains("京运加油站(朝阳店)"));
        assertTrue(((TextView) dialog.findViewById(R.id.money)).getText().toString().endsWith("¥360.00"));

        Screens.click(dialog, R.id.go_pay);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertTrue(expired.isShowing());
        assertEquals("会员已到期", ((TextView) expired.findViewById(R.id.title)).getText().toString());
        assertNull(org.robolectric.Shadows.shadowOf(dialog).getNextStartedActivity());

        store.accountByMobile(Group.MOBILE).paid = true;
        MyApplication.getUser_2().setIsExpired(false);
        Screens.click(dialog, R.id.go_pay);
        Intent pay = Group.started(dialog, UserRuleActivity.class);
        assertEquals(backend.server().url() + "/nodejs/app/gasstation/pay?orderNo=" + diesel.orderNo, pay.getStringExtra("url"));

        // The page's form pays from the balance with the session the bridge hands the page.
        Store.Account a = store.accountByMobile(Group.MOBILE);
        a.balance = 1000;
        Activity page = Screens.open(pay);
        String html = Screens.page(backend, page);
        String paid = Group.submit(backend, html, "token", (String) Screens.link(page, html, "getToken"), "paymentPassword", Group.PAY_PWD);
        assertEquals(2, diesel.status);
        // 360 less 5% for the station: 342.
        assertEquals(658.0, a.balance, 0.001);
        Screens.link(page, paid, "BackIndex");
        assertTrue(page.isFinishing());
    }
}
