package com.ixnolin.truck.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.map.ShadowLocationOpenApi;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.stub.GoodsEndpoints;
import com.ixnolin.truck.stub.PayEndpoints;
import com.ixnolin.truck.uitls.Constants;
import com.ixnolin.truck.user.AgreementActivity;
import com.ixnolin.truck.user.CollectingMoney;
import com.ixnolin.truck.user.CommentActivity;
import com.ixnolin.truck.user.OrderDetails;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** An order's steps from my orders list: arrival in its details, loading, bond, collection, rating. */
@RunWith(RobolectricTestRunner.class)
public class OrderStepsTest {

    @Rule
    public Backend backend = new Backend();

    /** The arrival also ends the platform's position reporting of the order (LocationOpenApi.stop). */
    @Test
    @Config(shadows = ShadowLocationOpenApi.class, instrumentedPackages = "com.hdgq.locationlib")
    public void detailsConfirmTheArrival() {
        Activity home = Goods.home(backend);
        Screens.waitFor(() -> Constants.IS_POST_POSI); // the platform's account came with the home page
        GoodsEndpoints.Order order = Goods.order(backend, "WB1002");
        Goods.post(backend, "/truckConfirmLoadv2", "orderNo", order.orderNo, "fee", "3500", "goodsNumber", "12");
        Activity orders = Goods.grid(home, 3);
        Goods.rows(orders, R.id.mlistView, 1);
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.mlistView)).getRefreshableView();
        list.performItemClick(null, 1, 0);
        Activity details = Screens.followNext(orders);
        assertTrue(details instanceof OrderDetails);
        Screens.waitFor(() -> Screens.texts(details.getWindow().getDecorView()).toString().contains("运输中"));
        // Distance, truck and the notes on bond and freight as the stand-in states them for WB1002.
        List<String> shown = Screens.texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("总里程约 550.0km", "厢式货车6.8米", "(未交保证金)", "(按整车计，送达后结算)")));
        Button arrived = details.findViewById(R.id.btn_2);
        assertEquals("确认送达", arrived.getText().toString());
        ShadowLocationOpenApi.CALLS.clear();
        Screens.click(arrived);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Goods.toast("已确认送达");
        assertEquals(GoodsEndpoints.TO_COLLECT, order.status);
        assertTrue(ShadowLocationOpenApi.CALLS.toString(), ShadowLocationOpenApi.CALLS.stream()
                .anyMatch(c -> c.startsWith("stop ") && c.endsWith(" " + order.orderNo + "/0000")));
    }

    @Test
    public void agreementIsSignedAndLoadingConfirmed() {
        Activity home = Goods.home(backend);
        GoodsEndpoints.Order order = Goods.order(backend, "WB1002");
        Activity agreement = rowAction(Goods.grid(home, 3), "完成装货");
        assertTrue(agreement instanceof AgreementActivity);
        Screens.waitFor(() -> Screens.texts(agreement.getWindow().getDecorView()).toString().contains("青岛市,黄岛区"));
        assertEquals("6.8米", ((TextView) agreement.findViewById(R.id.tv_car_lenght)).getText().toString());
        Screens.click(agreement, R.id.btn_commit);
        Goods.toast("请先阅读并同意协议");
        Screens.click(agreement, R.id.labe);
        Screens.click(agreement, R.id.btn_commit);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Whole-truck freight: the agreed freight and quantity are filled in.
        assertEquals("3500.00", ((TextView) sheet.findViewById(R.id.edit_freight)).getText().toString());
        ((TextView) sheet.findViewById(R.id.edit_good_num)).setText("");
        sheet.findViewById(R.id.btn).performClick();
        Goods.toast("请输入装货数量");
        Screens.click(agreement, R.id.btn_commit);
        sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.edit_good_num)).setText("11.5");
        sheet.findViewById(R.id.btn).performClick();
        Goods.toast("提交成功");
        assertEquals(GoodsEndpoints.TRANSPORT, order.status);
        assertEquals(11.5, order.goodsNumber, 0);
    }

    @Test
    public void bondIsAddedFromTheBalanceThroughTheCashier() {
        Activity home = Goods.home(backend);
        Goods.account(backend).balance = 500;
        GoodsEndpoints.Order order = Goods.order(backend, "WB1001");
        Activity agreement = rowAction(Goods.grid(home, 3), "完成装货");
        Screens.waitFor(() -> agreement.findViewById(R.id.add_money).isShown());
        Screens.click(agreement, R.id.add_money);
        Dialog keypad = ShadowDialog.getLatestDialog();
        for (int key : new int[]{R.id.btn_1, R.id.btn_5, R.id.btn_0}) {
            keypad.findViewById(key).performClick();
        }
        keypad.findViewById(R.id.btn_submit).performClick();
        PayActivityNew cashier = (PayActivityNew) Screens.followNext(agreement);
        Screens.click(cashier, R.id.submit_layout);
        cashier.onOK("000001");
        Screens.waitFor(() -> order.truckBond == 150);
        assertEquals(350, Goods.account(backend).balance, 0);
    }

    @Test
    public void goodsMoneyIsPaidToTheShipperFromTheBalance() {
        Activity home = Goods.home(backend);
        Goods.account(backend).balance = 2000;
        GoodsEndpoints.Order order = Goods.order(backend, "WB1002");
        Goods.post(backend, "/truckConfirmLoadv2", "orderNo", order.orderNo, "fee", "3500", "goodsNumber", "12");
        Goods.post(backend, "/truckConfirmArrived", "orderNo", order.orderNo);
        Activity collect = rowAction(Goods.grid(home, 3), "代收货款");
        assertTrue(collect instanceof CollectingMoney);
        // The WeChat tab's code: a WeChat order for this order's goods money, drawn as a QR code, unpaid.
        ImageView code = collect.findViewById(R.id.image);
        Screens.waitFor(() -> code.getDrawable() != null);
        PayEndpoints.WxOrder wx = PayEndpoints.wxOrders(backend.server().store()).get(0);
        assertEquals(order.orderNo, wx.args.get("orderNo").getAsString());
        assertFalse(wx.paid);
        Screens.click(collect, R.id.balance_mode);
        Screens.click(collect, R.id.pay);
        ((CollectingMoney) collect).onOK("111111");
        Goods.toast("支付密码错误");
        assertEquals(2000, Goods.account(backend).balance, 0);
        ((CollectingMoney) collect).onOK("000001");
        Screens.waitFor(() -> order.status == GoodsEndpoints.FINISHED);
        assertEquals(500, Goods.account(backend).balance, 0);
    }

    @Test
    public void finishedOrderIsRated() {
        Activity home = Goods.home(backend);
        GoodsEndpoints.Order order = Goods.order(backend, "WB1001");
        Goods.post(backend, "/truckConfirmLoadv2", "orderNo", order.orderNo, "fee", "6000", "goodsNumber", "30");
        Goods.post(backend, "/truckConfirmArrived", "orderNo", order.orderNo);
        Activity comment = rowAction(Goods.grid(home, 3), "评价货主");
        assertTrue(comment instanceof CommentActivity);
        assertTrue(Screens.texts(comment.getWindow().getDecorView()).contains("济南鲁通物流13905310001"));
        ((RatingBar) comment.findViewById(R.id.friest_rating_bar)).setRating(4);
        Screens.click(comment, R.id.sumbit_comment);
        Goods.toast("请输入评价内容");
        Screens.type(comment, R.id.comment_content, "装货快，结款及时");
        Screens.click(comment, R.id.sumbit_comment);
        Goods.toast("评价成功");
        assertEquals(4, order.rank, 0);
        assertEquals("装货快，结款及时", order.comment);
    }

    /** Clicks the button named action on the one row of my orders and opens the screen it starts. */
    private static Activity rowAction(Activity orders, String action) {
        Goods.rows(orders, R.id.mlistView, 1);
        android.view.View row = Goods.row(orders, R.id.mlistView, 0);
        for (int id : new int[]{R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3}) {
            Button b = row.findViewById(id);
            if (b.getVisibility() == android.view.View.VISIBLE && action.contentEquals(b.getText())) {
                b.performClick();
                return Screens.followNext(orders);
            }
        }
        throw new AssertionError("no " + action + " in " + Screens.texts(row));
    }
}
