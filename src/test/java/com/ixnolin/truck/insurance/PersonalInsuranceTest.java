package com.ixnolin.truck.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.insurance.personal.life.BuyPersonalInsuranceLifeDetails;
import com.ixnolin.truck.insurance.personal.life.BuyPersonalInsuranceLifeFristStep;
import com.ixnolin.truck.insurance.personal.life.BuyPersonalInsuranceLifeSecondStep;
import com.ixnolin.truck.insurance.personal.life.BuyPersonalInsuranceLifeThirdStep;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.stub.InsuranceEndpoints;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalInsuranceTest {

    @Rule
    public Backend backend = new Backend();

    /** Personal accident cover for the days of a trip, quoted, confirmed, paid, its details. */
    @Test
    public void buysPersonalAccidentCoverAndSeesItsDetails() throws Exception {
        AutoInsurance hall = Insure.hall(backend);
        Store.Account a = Insure.member(backend, 100, 0);
        Insure.click(hall, R.id.personal_insurance);
        Activity form = Screens.followNext(hall);
        assertTrue(form instanceof BuyPersonalInsuranceLifeFristStep);

        Screens.type(form, R.id.name, "张三");
        Screens.type(form, R.id.contact_phone, Insure.MOBILE);
        Screens.type(form, R.id.id_card, "11010519491231002X");
        Insure.address(form, R.id.start_address, "370000", "山东省", "青岛市", "市南区");
        Insure.address(form, R.id.end_address, "110000", "北京市", "北京市", "朝阳区");
        // No plate number yet: the form says so.
        Insure.click(form, R.id.immediate_quotation);
        assertEquals(form.getString(R.string.please_input_drivier_no), ShadowToast.getTextOfLatestToast());

        Screens.type(form, R.id.drivers_no, "鲁B54321");
        Insure.click(form, R.id.money_10_btn);
        Insure.click(form, R.id.immediate_quotation);
        // 100 000 yuan for one person, under 7 days: at the seed's rate 0.00008, 8 yuan.
        Screens.waitFor(() -> Insure.dialogWith(R.id.tv_cost) != null);
        Dialog price = Insure.dialogWith(R.id.tv_cost);
        assertEquals(form.getString(R.string.rmby) + "8.0", ((TextView) price.findViewById(R.id.tv_cost)).getText().toString().trim());
        price.findViewById(R.id.sumit_inurance_list).performClick();

        Activity confirm = Screens.followNext(form);
        assertTrue(confirm instanceof BuyPersonalInsuranceLifeSecondStep);
        Insure.click(confirm, R.id.m_ck);
        Insure.click(confirm, R.id.sumit_inurance_list);
        Activity third = Insure.waitForScreen(confirm, BuyPersonalInsuranceLifeThirdStep.class);
        Insure.click(third, R.id.immediate_pay);
        Activity pay = Screens.followNext(third);
        assertTrue(pay instanceof PayActivityNew);
        Insure.pay(pay, Insure.PAY_PWD);
        Screens.waitFor(pay::isFinishing);

        InsuranceEndpoints.Policy p = InsuranceEndpoints.policies(backend.server().store(), a.id).get(0);
        assertEquals(4, p.company);
        assertEquals(InsuranceEndpoints.INSURED, p.status);
        assertEquals("10", p.insuredAmount);
        assertEquals(92.0, a.balance, 0.001);

        Insure.click(hall, R.id.title_right); // 我的保单
        ListView list = ((PullToRefreshListView) hall.findViewById(R.id.mlistView)).getRefreshableView();
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity details = Screens.followNext(hall);
        assertTrue(details instanceof BuyPersonalInsuranceLifeDetails);
        Screens.waitFor(() -> Screens.texts(details.getWindow().getDecorView()).toString().contains(p.policyNo));
    }
}
