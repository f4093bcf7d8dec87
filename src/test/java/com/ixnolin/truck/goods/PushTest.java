package com.ixnolin.truck.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.bean.StayOrder;
import com.ixnolin.truck.stub.GoodsEndpoints;
import com.ixnolin.truck.user.GrabSingleDialog;
import com.ixnolin.truck.user.OrderDetails;
import com.ixnolin.truck.user.OrderHintDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Jobs 20 and 30: what a push brings up on the home page (a new goods source, an order notice). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * The popup (GrabSingleDialog, a NaviBaseActivity) can't open here: with the navigation engine
     * unavailable (ShadowAMapNavi) NaviBaseActivity.onCreate dereferences the null AMapNavi. The
     * job is checked up to the popup's start: the pushed billId fetched and handed on.
     */
    @Test
    public void pushedWaybillIsFetchedAndPoppedUp() {
        Activity home = Goods.home(backend);
        Goods.push("{\"action\":\"addWaybill\",\"billId\":\"WB1003\"}");
        Intent[] popup = new Intent[1];
        Screens.waitFor(() -> {
            Intent next = Shadows.shadowOf(home).getNextStartedActivity();
            if (next != null && GrabSingleDialog.class.getName().equals(next.getComponent().getClassName())) {
                popup[0] = next;
            }
            return popup[0] != null;
        });
        StayOrder source = (StayOrder) popup[0].getSerializableExtra("StayOrder");
        assertEquals("WB1003", source.getBillId());
        assertEquals("广州市,天河区", source.getOrigin());
        assertEquals(2800, source.getFee(), 0);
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
