package com.ixnolin.truck.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.insurance.goods.life.GoodsLifeInsuranceDetails;
import com.ixnolin.truck.insurance.goods.picc.GoodsInsuranceDetails;
import com.ixnolin.truck.receive.MyReceiver;
import com.ixnolin.truck.stub.InsuranceEndpoints;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class InsurancePushTest {

    @Rule
    public Backend backend = new Backend();

    /** An "insure" notice opens the policy's details by its insurer; an insurance notice opens my policies. */
    @Test
    public void insuranceNoticesOpenTheDetailsAndMyPolicies() throws Exception {
        Insure.hall(backend);
        Store.Account a = backend.server().store().accountByMobile(Insure.MOBILE);
        long id = Insure.piccOrder(backend, "瓷砖", "20");

        Activity details = open("{\"action\":\"insure\",\"insureType\":\"1\",\"insureId\":\"" + id + "\"}");
        assertTrue(details instanceof GoodsInsuranceDetails);
        Screens.waitFor(() -> Screens.texts(details.getWindow().getDecorView()).contains("瓷砖"));
        assertTrue(Screens.texts(details.getWindow().getDecorView()).contains(details.getString(R.string.obligation)));
        // The unpaid order is cancelled from its details.
        Insure.click(details, R.id.btn_cancle);
        Insure.alertButton("是否取消订单", DialogInterface.BUTTON_NEGATIVE).performClick(); // 确定
        Screens.waitFor(() -> InsuranceEndpoints.policies(backend.server().store(), a.id).get(0).cancelled);

        Insure.piccOrder(backend, "机械配件", "50");
        Activity policies = open("{\"action\":\"insuranceNotice\"}");
        assertTrue(policies instanceof AutoInsurance);
        ListView list = ((PullToRefreshListView) policies.findViewById(R.id.mlistView)).getRefreshableView();
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // An order of the older China Life cargo cover (company 2) opens its own details.
        long life = Insure.order(backend, "/insuranceChinaLifeGoodCommit", "XH001", "水果", "10");
        Activity lifeDetails = open("{\"action\":\"insure\",\"insureType\":\"2\",\"insureId\":\"" + life + "\"}");
        assertTrue(lifeDetails instanceof GoodsLifeInsuranceDetails);
        Screens.waitFor(() -> Screens.texts(lifeDetails.getWindow().getDecorView()).contains("水果"));

        // A notice for a policy that is not the user's opens the details, which say so.
        Activity other = open("{\"action\":\"insure\",\"insureType\":\"1\",\"insureId\":\"" + (id + 99) + "\"}");
        Screens.waitFor(() -> "保单不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(GoodsInsuranceDetails.class, other.getClass());
    }

    /** Delivers the push as JPush does when its notification is tapped; opens the screen it starts. */
    private static Activity open(String extras) {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        push.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        new MyReceiver().onReceive(app, push);
        return Screens.open(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
