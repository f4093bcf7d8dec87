package com.ixnolin.truck.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.ShadowRequestBuilder;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.pay.bean.PayConstant;
import com.ixnolin.truck.receive.AutherReceiver;
import com.ixnolin.truck.server.Service1;
import com.ixnolin.truck.stub.PayEndpoints;
import com.ixnolin.truck.stub.PushEndpoints;
import com.ixnolin.truck.stub.Store;

import de.greenrobot.event.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


/** The real-time channel (Service1's WebSocket): new goods and WeChat payment results. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRequestBuilder.class, instrumentedPackages = "okhttp3.Request")
public class ChannelTest {

    @Rule
    public Backend backend = new Backend();

    /** What AutherReceiver posts for a payment, as a screen waiting for it would get it. */
    public static class PaySubscriber {
        final List<String> actions = new ArrayList<>();

        public void onEventMainThread(Bundle bundle) {
            actions.add(bundle.getString("action"));
        }
    }

    @Test
    public void newGoodsAndPaymentResultsArriveOverTheChannel() {
        Activity home = Push.home(backend, 0);
        Store.Account driver = backend.server().store().accountByMobile(Push.MOBILE);
        // A second after the home page opens it starts Service1, which connects to the channel.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(Push.startedService(Service1.class));
        ShadowRequestBuilder.connect(backend, driver);

        // A shipper publishes a goods source: the driver gets a notification that opens the goods tab.
        PushEndpoints.publishGoods(backend.server(), "WB1003");
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.waitFor(() -> !Shadows.shadowOf(nm).getAllNotifications().isEmpty());
        Notification n = Shadows.shadowOf(nm).getAllNotifications().get(0);
        assertEquals("新货源信息", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("机械设备，平板车，13.0米", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(HomePageActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(1, opens.getIntExtra(HomePageActivity.ACTION, 0));

        // The driver pays a fuel-card top-up with WeChat (the cashier places the WeChat order and
        // tells AutherReceiver its type); WeChat reports it paid: the records screens reload and
        // the result page gets the rewards (none here).
        PaySubscriber screen = new PaySubscriber();
        EventBus.getDefault().register(screen);
        String orderNo = weChatOrder(driver, PayConstant.TYPE_CARD_RECHARGE);
        PushEndpoints.weChatResult(backend.server(), orderNo, true);
        Screens.waitFor(() -> screen.actions.contains("TYPE_CARD_RECHARGE"));
        Intent sticky = RuntimeEnvironment.getApplication().registerReceiver(null, new IntentFilter(AutherReceiver.WX_GROUP));
        assertEquals("0|0", sticky.getStringExtra("data"));

        // A payment WeChat reports failed: the driver is told why.
        String failed = weChatOrder(driver, PayConstant.TYPE_CARD_RECHARGE);
        PushEndpoints.weChatResult(backend.server(), failed, false);
        Screens.waitFor(() -> "微信支付失败，订单未付款".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, screen.actions.size());
    }

    /** A WeChat order placed as the cashier places it, and the pay type handed to AutherReceiver. */
    private String weChatOrder(Store.Account driver, int payType) {
        Screens.post(backend, driver, "/weixinPayCode", "action", "payFuelCardThirdParty",
                "jsonargs", "{\"truckId\":\"" + driver.id + "\",\"money\":\"200\"}");
        AutherReceiver.setPayType(payType);
        List<PayEndpoints.WxOrder> orders = PayEndpoints.wxOrders(backend.server().store());
        return orders.get(orders.size() - 1).orderNo;
    }
}
