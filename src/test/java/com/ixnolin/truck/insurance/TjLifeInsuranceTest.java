package com.ixnolin.truck.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.insurance.goods.newlife.BuyGoodsLifeFristInsuranceStep;
import com.ixnolin.truck.insurance.goods.newlife.BuyGoodsLifeSecondInsurance;
import com.ixnolin.truck.insurance.goods.newlife.GoodsLifeInsuranceDetails;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.stub.InsuranceEndpoints;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TjLifeInsuranceTest {

    @Rule
    public Backend backend = new Backend();

    /** Tianjin China Life cargo cover for a company, with the insurer's cargo category, paid, its details. */
    @Test
    public void buysTianjinChinaLifeCargoInsurance() throws Exception {
        AutoInsurance hall = Insure.hall(backend);
        Store.Account a = Insure.member(backend, 100, 0);
        Insure.click(hall, R.id.tj_life_insurance);
        Activity form = Screens.followNext(hall);
        assertTrue(form instanceof BuyGoodsLifeFristInsuranceStep);

        // Insured: a company with its business licence number.
        Insure.click(form, R.id.rb_company);
        Screens.type(form, R.id.name, "济南顺达物流有限公司");
        Screens.type(form, R.id.contact_phone, Insure.MOBILE);
        Insure.click(form, R.id.company_card_type);
        ShadowDialog.getLatestDialog().findViewById(R.id.card_business).performClick();
        Screens.type(form, R.id.company_card, "91370100MA3C5UX21Q");
        Insure.address(form, R.id.start_address, "370000", "山东省", "济南市", "市中区");
        Insure.address(form, R.id.end_address, "310000", "上海市", "上海市", "黄浦区");
        Insure.date(form, R.id.stat_time, Insure.day(2));
        Screens.type(form, R.id.goods_name, "日用品");
        Insure.click(form, R.id.packing_type);
        Activity cargo = Insure.followForResult(form);
        ListView categories = cargo.findViewById(R.id.listView);
        Screens.waitFor(() -> categories.getAdapter() != null);
        categories.performItemClick(null, 1, 1); // 日用百货 (PT001)
        Insure.returnTo(form, cargo);
        Screens.type(form, R.id.insurance_amount, "30");
        Screens.type(form, R.id.goods_heavy, "5");

        // No carrier yet: the form says so.
        Insure.click(form, R.id.immediate_quotation);
        assertEquals("请输入承运人", ShadowToast.getTextOfLatestToast());

        Screens.type(form, R.id.brand_model, "李四");
        Insure.click(form, R.id.immediate_quotation);
        // 300 000 yuan at the seed's rate 0.0002: 60 yuan.
        Screens.waitFor(() -> Insure.dialogWith(R.id.insure) != null);
        Dialog price = Insure.dialogWith(R.id.insure);
        assertTrue(Screens.texts(price.getWindow().getDecorView()).toString().contains("60.0"));
        price.findViewById(R.id.insure).performClick();

        Activity confirm = Screens.followNext(form);
        assertTrue(confirm instanceof BuyGoodsLifeSecondInsurance);
        Insure.click(confirm, R.id.m_ck);
        Insure.click(confirm, R.id.sumit_inurance_list);
        Activity pay = Insure.waitForScreen(confirm, PayActivityNew.class);
        Insure.pay(pay, Insure.PAY_PWD);
        Screens.waitFor(pay::isFinishing);
        InsuranceEndpoints.Policy p = InsuranceEndpoints.policies(backend.server().store(), a.id).get(0);
        assertEquals(12, p.company);
        assertEquals("PT001", p.typeCode);
        assertEquals("07", p.identifyType);
        assertEquals("91370100MA3C5UX21Q", p.cardNo);
        assertEquals(InsuranceEndpoints.INSURED, p.status);
        assertEquals(40.0, a.balance, 0.001);

        Insure.click(hall, R.id.title_right); // 我的保单
        ListView list = ((PullToRefreshListView) hall.findViewById(R.id.mlistView)).getRefreshableView();
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity details = Screens.followNext(hall);
        assertTrue(details instanceof GoodsLifeInsuranceDetails);
        Screens.waitFor(() -> Screens.texts(details.getWindow().getDecorView()).toString().contains(p.policyNo));
    }
}
