package com.ixnolin.truck.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.insurance.goods.picc.BuyGoodsFristInsuranceStep;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.stub.InsuranceEndpoints;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyPolicyTest {

    @Rule
    public Backend backend = new Backend();

    /** My policies — listed, one cancelled, one paid, its policy downloaded, bought again. */
    @Test
    public void listsCancelsPaysDownloadsAndBuysAgain() throws Exception {
        AutoInsurance hall = Insure.hall(backend);
        Store.Account a = Insure.member(backend, 500, 0);
        long tiles = Insure.piccOrder(backend, "瓷砖", "20");
        long parts = Insure.piccOrder(backend, "机械配件", "50");
        Insure.piccOrder(backend, "", "50"); // refused (no goods name): no policy is kept

        Insure.click(hall, R.id.title_right); // 我的保单
        ListView list = ((PullToRefreshListView) hall.findViewById(R.id.mlistView)).getRefreshableView();
        Screens.waitFor(() -> rows(list) == 2);
        // Newest first: the parts order (150 yuan), then the tiles order (60 yuan).
        assertTrue(texts(list, 0).toString().contains("150.0"));
        assertTrue(texts(list, 1).toString().contains("60.0"));

        row(list, 1).findViewById(R.id.cancel_order).performClick();
        Screens.waitFor(() -> rows(list) == 1);
        assertTrue(policy(a, tiles).cancelled);

        row(list, 0).findViewById(R.id.pay).performClick();
        Activity pay = Screens.followNext(hall);
        assertTrue(pay instanceof PayActivityNew);
        // A wrong password first: the stand-in refuses it and the app asks again.
        Insure.pay(pay, "111111");
        Screens.waitFor(() -> Insure.alertButton("支付密码错误，请重试", DialogInterface.BUTTON_POSITIVE) != null);
        assertEquals(InsuranceEndpoints.UNPAID, policy(a, parts).status);
        Insure.alertButton("支付密码错误，请重试", DialogInterface.BUTTON_POSITIVE).performClick(); // 重试
        Insure.typePassword(Insure.PAY_PWD);
        Screens.waitFor(pay::isFinishing);
        assertEquals(InsuranceEndpoints.INSURED, policy(a, parts).status);
        assertEquals(350.0, a.balance, 0.001);

        // The list reloads after the payment: the row is insured, with its policy number.
        Screens.waitFor(() -> texts(list, 0).contains(hall.getString(R.string.ok_insurance)));
        View insured = row(list, 0);
        insured.findViewById(R.id.electronic_insurance_policy).performClick();
        Screens.waitFor(() -> hall.getString(R.string.down_load_success).equals(ShadowToast.getTextOfLatestToast()));

        insured.findViewById(R.id.btn_rebuy).performClick();
        Activity again = Insure.waitForScreen(hall, BuyGoodsFristInsuranceStep.class);
        assertEquals("机械配件", ((TextView) again.findViewById(R.id.goods_name)).getText().toString());
        assertEquals("50", ((TextView) again.findViewById(R.id.insurance_amount)).getText().toString());
        assertEquals("8.5", ((TextView) again.findViewById(R.id.goods_heavy)).getText().toString());
        assertEquals("t", ((TextView) again.findViewById(R.id.tv_unit)).getText().toString());
        assertFalse(policy(a, parts).cancelled);
    }

    private InsuranceEndpoints.Policy policy(Store.Account a, long id) {
        List<InsuranceEndpoints.Policy> all = InsuranceEndpoints.policies(backend.server().store(), a.id);
        for (InsuranceEndpoints.Policy p : all) {
            if (p.id == id) {
                return p;
            }
        }
        throw new AssertionError("no policy " + id);
    }

    /** Policy rows (the list has a header row before them). */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    private static List<String> texts(ListView list, int i) {
        return Screens.texts(row(list, i));
    }
}
