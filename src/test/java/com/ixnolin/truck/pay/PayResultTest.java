package com.ixnolin.truck.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.insurance.AutoInsurance;
import com.ixnolin.truck.map.LubeOrderList;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseOrderList;
import com.ixnolin.truck.user.ETC_Recharge_Records;
import com.ixnolin.truck.user.EtcApplicationRecordActivity;
import com.ixnolin.truck.user.Gasolin_Recharge_Records;
import com.ixnolin.truck.user.GrabSingleList;
import com.ixnolin.truck.user.IntegralList;
import com.ixnolin.truck.user.OrderListActivity;
import com.ixnolin.truck.user.PrepaidRecharge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** PayEntryActivity, the result of a balance payment: per interfaceType its button and the screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    @Test
    public void eachPaymentTypeLeadsToItsScreen() {
        Object[][] routes = {
                {2, "查看保单", AutoInsurance.class},
                {3, "查看订单", GroupPurchaseOrderList.class},
                {4, "返回抢单列表", GrabSingleList.class},
                {5, "查看订单", OrderListActivity.class},
                {6, "继续充值", PrepaidRecharge.class},
                {7, "充值记录", Gasolin_Recharge_Records.class},
                {9, "查看申请记录", EtcApplicationRecordActivity.class},
                {10, "充值记录", ETC_Recharge_Records.class},
                {11, "查看订单", LubeOrderList.class},
        };
        for (Object[] route : routes) {
            // As PayActivityNew hands its type over on success; a group order without reward shows the plain page.
            Activity result = open((Integer) route[0], "0|0");
            assertEquals("[支付结果, 支付成功, " + route[1] + "]", Screens.texts(result.getWindow().getDecorView()).toString());
            result.findViewById(R.id.btn_pay).performClick();
            assertEquals(route[0] + "", ((Class<?>) route[2]).getName(), started(result));
        }

        // A fuel-card top-up with its reward ("points|subsidy") shows the reward page.
        Activity reward = open(7, "20|3.5");
        assertEquals("[支付结果, 获赠20元驿币，3.50元专项补贴费, 充值记录, 查看运豆币]",
                Screens.texts(reward.getWindow().getDecorView()).toString());
        reward.findViewById(R.id.btn_group_check).performClick();
        assertEquals(Gasolin_Recharge_Records.class.getName(), started(reward));
        reward = open(7, "20|3.5");
        reward.findViewById(R.id.btn_group_ydb).performClick();
        assertEquals(IntegralList.class.getName(), started(reward));
    }

    private static Activity open(int type, String data) {
        PayEntryActivity.setPayType(type, data);
        return Robolectric.buildActivity(PayEntryActivity.class).setup().get();
    }

    private static String started(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
