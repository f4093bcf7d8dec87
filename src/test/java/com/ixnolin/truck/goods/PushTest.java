package com.ixnolin.truck.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.stub.GoodsEndpoints;
import com.ixnolin.truck.user.GrabSingleDialog;
import com.ixnolin.truck.user.OrderDetails;
import com.ixnolin.truck.user.OrderHintDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** What a push brings up on the home page (a new goods source, an order notice). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void pushedWaybillPopsUpAndIsQuotedBehindCertification() {
        Activity home = Goods.home(backend);
        Goods.push("{\"action\":\"addWaybill\",\"billId\":\"WB1003\"}");
        Activity popup = Goods.started(home, GrabSingleDialog.class);
        assertTrue(Screens.texts(popup.findViewById(R.id.layout)).contains("广州市,天河区"));
        // A whole-truck source: the shipper's freight and all its goods are filled in.
        assertEquals("2800.0", ((TextView) popup.findViewById(R.id.price)).getText().toString());

        Screens.click(popup, R.id.immediately_after);
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the certification prompt
        assertTrue(Goods.state(backend).quotes.isEmpty());

        Goods.certify(backend);
        Screens.type(popup, R.id.price, "2600");
        Screens.type(popup, R.id.edit_unit, "");
        Screens.click(popup, R.id.immediately_after);
        Goods.toast("请输入可载数量");
        Screens.type(popup, R.id.edit_unit, "20");
        Screens.click(popup, R.id.immediately_after);
        Goods.toast("报价成功");
        GoodsEndpoints.Quote q = Goods.state(backend).quotes.get(0);
        assertEquals("WB1003", q.waybill.billId);
        assertEquals(2600, q.fee, 0);
    }

    @Test
    public void orderNoticeLeadsToTheOrder() {
        Activity home = Goods.home(backend);
        GoodsEndpoints.Order order = Goods.order(backend, "WB1001");
        Goods.push("{\"action\":\"addWaybillOrder\",\"orderNo\":\"" + order.orderNo + "\"}");
        Activity hint = Goods.started(home, OrderHintDialog.class);
        assertEquals("需要您确认运输协议和完成装货", ((TextView) hint.findViewById(R.id.value)).getText().toString());

        Screens.click(hint, R.id.order);
        Intent next = Shadows.shadowOf(hint).getNextStartedActivity();
        assertEquals(OrderDetails.class.getName(), next.getComponent().getClassName());
        assertEquals(order.orderNo, next.getStringExtra("orderNo"));
        assertTrue(hint.isFinishing());
    }
}
