package com.ixnolin.truck.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.stub.GoodsEndpoints;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.stub.WalletEndpoints;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.receive.MyReceiver;
import com.ixnolin.truck.user.MyWalletActivity;
import com.ixnolin.truck.user.ProtectPayPass;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static final String MOBILE = "13912345678";

    @Rule
    public Backend backend = new Backend();

    /** The app keeps the logged-in user in a static field; a new test starts logged out. */
    @Before
    public void loggedOut() {
        MyApplication.setUser(null);
    }

    private Store store() {
        return backend.server().store();
    }

    /**
     * Makes the user a paid, certified driver in the stand-in and logs in again: the app reads
     * the membership, the certification and the driver qualification from its new session.
     */
    private Store.Account member() {
        Store.Account a = store().accountByMobile(MOBILE);
        a.paid = true;
        a.isCheck = true;
        a.driverName = "张三";
        a.idCard = "370102199001011231";
        Session.login(backend, MOBILE, "abc123");
        return a;
    }

    @Test
    public void walletOpensOnlyForMembersAndShowsTheBalances() {
        Activity home = Session.home(backend, MOBILE, "abc123");
        Screens.click(home, R.id.ll_wallet);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertTrue(expired.isShowing() && expired.findViewById(R.id.bt) != null);
        assertEquals(null, Screens.followNext(home));

        Store.Account a = member();
        WalletEndpoints.bookBalance(store(), a, 500, "YD0001", "运费结算");
        WalletEndpoints.bookCredit(store(), a, 88, "YD0002", "加油补贴");
        Screens.click(home, R.id.ll_wallet);
        Activity wallet = Screens.followNext(home);
        Screens.waitFor(() -> Screens.texts(wallet.getWindow().getDecorView()).contains("88.00"));
        assertTrue(Screens.texts(wallet.getWindow().getDecorView()).contains("0.00"));
    }

    /** Opens the wallet screen (as test one reaches it from the "my" tab) once its data is in. */
    private Activity wallet() {
        Activity wallet = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class));
        Screens.waitFor(() -> Screens.texts(wallet.getWindow().getDecorView()).contains("0.00"));
        return wallet;
    }

    /** Taps a row of a list (position as the list counts it, headers included) and opens what it started. */
    private static Activity row(Activity activity, int listId, int position) {
        View view = activity.findViewById(listId);
        ListView list = view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
        list.performItemClick(null, position, position);
        return Screens.followNext(activity);
    }

    /** Types the password on the latest PayDialog's keypad (keys 1-9, blank, 0, delete). */
    private static void pay(String password) {
        GridView keys = ShadowDialog.getLatestDialog().findViewById(R.id.keyboard);
        for (char key : password.toCharArray()) {
            int position = key == '0' ? 10 : key - '1';
            keys.performItemClick(null, position, position);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void toast(String text) {
        Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withdrawToANewCardThenSeeTheRecord() {
        Session.login(backend, MOBILE, "abc123");
        Store.Account a = member();
        WalletEndpoints.bookBalance(store(), a, 500, "YD0001", "运费结算");
        Activity withdraw = row(wallet(), R.id.mlistView, 4);
        Screens.waitFor(() -> "添加".equals(text(withdraw, R.id.tv_add)));
        assertEquals("可提现500.0元", ((TextView) withdraw.findViewById(R.id.edit_money)).getHint().toString());

        Screens.click(withdraw, R.id.rl_bank);
        Activity add = Screens.followNext(withdraw);
        Screens.type(add, R.id.edit_bank, "中国工商银行");
        Screens.type(add, R.id.edit_bank_sub, "济南分行");
        Screens.type(add, R.id.edit_bank_phone, MOBILE);
        Screens.click(add, R.id.btn_submit);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        Screens.type(add, R.id.edit_bank_no, "6222020200112345678");
        // The city comes back from the region picker (SelectAddVActivity) as it answers.
        Screens.click(add, R.id.edit_bank_city);
        EventProvince city = new EventProvince();
        city.strProvince = "山东省";
        city.strCity = "济南市";
        Shadows.shadowOf(add).receiveResult(Shadows.shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("name_pro", city));
        Screens.click(add, R.id.btn_submit);
        toast("添加成功");
        Screens.waitFor(() -> "中国工商银行(5678)".equals(text(withdraw, R.id.tv_car_no)));

        Screens.type(withdraw, R.id.edit_money, "100");
        assertEquals("手续费：￥0.1", text(withdraw, R.id.tv_charge));
        Screens.click(withdraw, R.id.btn_submit);
        pay("111111");
        Screens.waitFor(() -> Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付密码错误，请重试"));
        assertEquals(500, a.balance, 0);
        Screens.click(withdraw, R.id.btn_submit);
        pay("345678"); // the first payment password: the phone's last six digits
        toast("提交成功");
        assertEquals(400, a.balance, 0);

        Activity records = Screens.followNext(withdraw);
        Screens.waitFor(() -> Screens.texts(records.getWindow().getDecorView()).contains("-100.00"));
        assertTrue(Screens.texts(records.getWindow().getDecorView()).contains("处理中"));
        Activity details = row(records, R.id.mlistView, 1);
        List<String> shown = Screens.texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("-100") && shown.contains("余额提现") && shown.contains("0.1"));
    }

    /** A step taken on another screen: the form posted to the stand-in as the app posts it. */
    private void post(String path, String... form) {
        Screens.post(backend, store().accountByMobile(MOBILE), path, form);
    }

    @Test
    public void withdrawASettledOrdersFareFromTheOrdersToWithdraw() {
        Activity home = Session.home(backend, MOBILE, "abc123");
        Store.Account a = member();
        // The driver's order on WB1003 (2800), loaded and delivered on the order screens, then
        // settled by the shipper; a card added on AddBankCardActivity.
        GoodsEndpoints.Quote q = new GoodsEndpoints.Quote();
        q.waybill = GoodsEndpoints.state(store()).waybills.stream().filter(w -> w.billId.equals("WB1003")).findFirst().get();
        q.truckId = a.id;
        q.goodsNumber = 20;
        GoodsEndpoints.state(store()).quotes.add(q);
        GoodsEndpoints.Order order = GoodsEndpoints.choose(store(), "WB1003", a.id);
        post("/truckConfirmLoadv2", "orderNo", order.orderNo, "fee", "2800", "goodsNumber", "20");
        post("/truckConfirmArrived", "orderNo", order.orderNo);
        WalletEndpoints.settleOrder(store(), order);
        post("/addCard", "userId", String.valueOf(a.id), "cardNo", "6222020200112345678", "bank", "中国工商银行",
                "bankDetail", "济南分行", "userName", "张三", "mobile", MOBILE, "bankAddress", "山东省济南市");

        Screens.click(home, R.id.ll_wallet);
        Activity wallet = Screens.followNext(home);
        Screens.waitFor(() -> Screens.texts(wallet.getWindow().getDecorView()).contains("2800.00"));
        ListView list = wallet.findViewById(R.id.mlistView);
        Screens.click(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_withdrawal));
        Activity orders = Screens.followNext(wallet);
        ListView rows = ((PullToRefreshListView) orders.findViewById(R.id.mlistView)).getRefreshableView();
        Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        View draw = null;
        for (int id : new int[] {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3}) {
            TextView btn = row.findViewById(id);
            draw = btn.getVisibility() == View.VISIBLE && "提现".equals(btn.getText().toString()) ? btn : draw;
        }
        draw.performClick();
        Activity withdraw = Screens.followNext(orders);
        Screens.waitFor(() -> "中国工商银行(5678)".equals(text(withdraw, R.id.tv_car_no)));
        assertEquals("2800.00", text(withdraw, R.id.edit_money));
        assertEquals("手续费：￥2.8", text(withdraw, R.id.tv_charge));

        Screens.click(withdraw, R.id.btn_submit);
        pay("111111");
        Screens.waitFor(() -> Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付密码错误，请重试"));
        assertEquals(2800, a.orderBalance, 0);
        Screens.click(withdraw, R.id.btn_submit);
        pay("345678");
        toast("提现申请已提交");
        assertEquals(0, a.orderBalance, 0);
        assertEquals(0, WalletEndpoints.remainFare(order), 0);
        Activity records = Screens.open(new Intent(RuntimeEnvironment.getApplication(), com.ixnolin.truck.user.WithdrawalsRecordActivity.class));
        Screens.waitFor(() -> Screens.texts(records.getWindow().getDecorView()).contains("-2800.00"));
    }

    @Test
    public void statementsListBalanceAndCreditEntriesFilteredByDirection() {
        Session.login(backend, MOBILE, "abc123");
        Store.Account a = member();
        WalletEndpoints.bookBalance(store(), a, 500, "YD0001", "运费结算");
        WalletEndpoints.bookBalance(store(), a, -120.5, "ETC0001", "ETC充值");
        WalletEndpoints.bookCredit(store(), a, 88, "YD0002", "加油补贴");
        Activity list = row(wallet(), R.id.mlistView, 1);
        Screens.waitFor(() -> Screens.texts(list.findViewById(R.id.mBalancelistView)).containsAll(List.of("运费结算", "ETC充值")));
        assertTrue(Screens.texts(list.findViewById(R.id.mBalancelistView)).contains("余额: 379.50"));

        Screens.click(list, R.id.title_right);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.expenditure).performClick();
        Screens.waitFor(() -> Screens.texts(list.findViewById(R.id.mBalancelistView)).contains("-120.50"));
        assertFalse(Screens.texts(list.findViewById(R.id.mBalancelistView)).contains("运费结算"));

        ((TabHost) list.findViewById(R.id.tabhost)).setCurrentTabByTag("tab2");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.all).performClick();
        Screens.waitFor(() -> Screens.texts(list.findViewById(R.id.mCreditlistView)).contains("加油补贴"));
        Activity details = row(list, R.id.mCreditlistView, 1);
        List<String> shown = Screens.texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("+88.00") && shown.contains("信用支付"));
    }

    @Test
    public void pointsLedgerOpensForCertifiedMembers() {
        Activity home = Session.home(backend, MOBILE, "abc123");
        Screens.click(home, R.id.rl_point);
        assertEquals(null, Screens.followNext(home));
        Store.Account a = member();
        WalletEndpoints.bookPoints(store(), a, 100, null, "注册奖励");
        WalletEndpoints.bookPoints(store(), a, -30, "BX0001", "保险抵扣");
        Screens.click(home, R.id.rl_point);
        Activity points = Screens.followNext(home);
        Screens.waitFor(() -> Screens.texts(points.getWindow().getDecorView()).contains("保险抵扣"));
        List<String> shown = Screens.texts(points.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("70" + points.getString(R.string.an)) && shown.contains("+100") && shown.contains("-30"));
    }

    @Test
    public void changeThenResetThePaymentPassword() {
        Session.login(backend, MOBILE, "abc123");
        Store.Account a = member();
        Activity wallet = wallet();
        Activity change = row(wallet, R.id.mlistView, 2);
        Screens.click(change, R.id.change);
        assertEquals(change.getString(R.string.old_pwd_length_error), ShadowToast.getTextOfLatestToast());
        Screens.type(change, R.id.oldpwd, "345678");
        Screens.type(change, R.id.pwd, "135790");
        Screens.click(change, R.id.get_code);
        toast("验证码已发送");
        Screens.type(change, R.id.message_code, store().smsCode(MOBILE));
        Screens.click(change, R.id.change);
        toast("密码修改成功");
        assertTrue(store().checkPayPassword(a, "135790"));

        Activity forget = row(wallet, R.id.mlistView, 3);
        Screens.type(forget, R.id.idcard, "011231");
        Screens.type(forget, R.id.pwd, "246802");
        Screens.click(forget, R.id.get_code);
        Screens.waitFor(() -> store().smsCode(MOBILE) != null);
        Screens.type(forget, R.id.message_code, store().smsCode(MOBILE));
        ShadowToast.reset();
        Screens.click(forget, R.id.change);
        toast("密码修改成功");
        assertTrue(store().checkPayPassword(a, "246802"));
    }

    @Test
    public void ccbAccountFromItsPushSignsACardAndTopsUp() {
        Session.login(backend, MOBILE, "abc123");
        member();
        Bundle push = new Bundle();
        push.putString(JPushInterface.EXTRA_EXTRA, "{\"action\":\"ccbsignnote\"}");
        MyReceiver.openNotification(RuntimeEnvironment.getApplication(), push);
        Intent started = null;
        for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(ProtectPayPass.class.getName())) {
                started = next;
            }
        }
        Activity ccb = Screens.open(started);
        toast("用户没有绑卡！");

        Activity sign = row(ccb, R.id.mlistView, 2);
        Screens.click(sign, R.id.bank_name);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mgridview) != null);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.mgridview)).performItemClick(null, 0, 0);
        Screens.type(sign, R.id.name, "张三");
        Screens.type(sign, R.id.id_card, "370102199001011231");
        Screens.type(sign, R.id.phone_number, MOBILE);
        Screens.type(sign, R.id.bank_number, "6217000010001234");
        Screens.click(sign, R.id.sumbit);
        assertEquals(sign.getString(R.string.please_input_bank_number), ShadowToast.getTextOfLatestToast());
        Screens.type(sign, R.id.bank_number, "6217000010001234567");
        Screens.click(sign, R.id.sumbit);
        Screens.waitFor(() -> Shadows.shadowOf(sign).peekNextStartedActivity() != null);
        Activity signed = Screens.followNext(sign);
        assertEquals("中国建设银行", text(signed, R.id.bank_name));
        assertEquals("如需解除绑定请到建设银行柜台办理", text(signed, R.id.info));

        // Opened again from the push, the account now shows its balance and takes a top-up.
        Activity account = Screens.open(started);
        Screens.waitFor(() -> "0.00".equals(text(account, R.id.money)));
        Screens.click(account, R.id.recharge);
        Activity recharge = Screens.followNext(account);
        Screens.type(recharge, R.id.edit_money, "200");
        Screens.click(recharge, R.id.btn_submit);
        pay("345678");
        Screens.waitFor(() -> "200.00".equals(text(account, R.id.money)));
        Activity statements = row(account, R.id.mlistView, 1);
        Screens.waitFor(() -> Screens.texts(statements.getWindow().getDecorView()).contains("充值(4567)"));
        assertTrue(Screens.texts(statements.getWindow().getDecorView()).contains("+200.00"));
    }
}
