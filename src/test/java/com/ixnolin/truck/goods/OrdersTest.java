package com.ixnolin.truck.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.stub.GoodsEndpoints;
import com.ixnolin.truck.user.OrderListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My orders, made when the shipper chose the driver's quote, and cancelling one. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void chosenQuoteIsListedAsAnOrderAndCanBeCancelled() {
        Activity home = Goods.home(backend);
        // The driver's quote on WB1001, as the quote screen leaves it, chosen by the shipper.
        GoodsEndpoints.State state = Goods.state(backend);
        GoodsEndpoints.Quote q = new GoodsEndpoints.Quote();
        q.waybill = state.waybills.stream().filter(w -> w.billId.equals("WB1001")).findFirst().get();
        q.truckId = Goods.account(backend).id;
        q.fee = 5800;
        q.goodsNumber = 30;
        state.quotes.add(q);
        GoodsEndpoints.Order order = GoodsEndpoints.choose(backend.server().store(), "WB1001", q.truckId);
        assertTrue(!q.waybill.open);

        Activity orders = Goods.grid(home, 3);
        assertTrue(orders instanceof OrderListActivity);
        Goods.rows(orders, R.id.mlistView, 1);
        View row = Goods.row(orders, R.id.mlistView, 0);
        assertTrue(Screens.texts(row).toString(), Screens.texts(row).toString().contains("济南鲁通物流"));
        Button cancel = row.findViewById(R.id.btn_2);
        assertEquals("取消订单", cancel.getText().toString());
        cancel.performClick();
        Screens.waitFor(() -> "已申请取消，等待货主同意".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(GoodsEndpoints.TRUCK_CANCELLING, order.status);
    }
}
