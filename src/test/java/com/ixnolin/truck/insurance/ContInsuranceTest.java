package com.ixnolin.truck.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;
import android.widget.ListView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.insurance.goods.cont.BuyGoodsContFristInsuranceStep;
import com.ixnolin.truck.insurance.goods.cont.BuyGoodsContSecondInsurance;
import com.ixnolin.truck.insurance.goods.cont.BuyGoodsContThirdSurance;
import com.ixnolin.truck.insurance.goods.cont.GoodsContInsuranceDetails;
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
public class ContInsuranceTest {

    @Rule
    public Backend backend = new Backend();

    /** ChinaCont cargo cover quoted (kept as a draft), confirmed, paid, shown in its details. */
    @Test
    public void buysChinaContCargoInsuranceAndOpensItsDetails() throws Exception {
        AutoInsurance hall = Insure.hall(backend);
        Store.Account a = Insure.member(backend, 300, 0);
        Insure.click(hall, R.id.cont_insurance);
        Activity form = Screens.followNext(hall);
        assertTrue(form instanceof BuyGoodsContFristInsuranceStep);

        Screens.type(form, R.id.name, "张三");
        Screens.type(form, R.id.contact_phone, Insure.MOBILE);
        Screens.type(form, R.id.id_card, "11010519491231002X");
        Insure.click(form, R.id.check); // no gift accident cover
        Insure.click(form, R.id.goods_type);
        ((GridView) Insure.dialogWith(R.id.mgridview).findViewById(R.id.mgridview)).performItemClick(null, 1, 1); // 综合 (choosing it clears the route)
        Insure.address(form, R.id.start_address, "370000", "山东省", "青岛市", "黄岛区");
        Insure.address(form, R.id.end_address, "110000", "北京市", "北京市", "东城区");
        Insure.date(form, R.id.stat_time, Insure.day(1));
        Insure.date(form, R.id.end_time, Insure.day(3));
        Screens.type(form, R.id.goods_name, "家电");
        Screens.type(form, R.id.car_number, "鲁B54321");
        Insure.click(form, R.id.packing_type);
        Activity packing = Insure.followForResult(form);
        GridView packingTypes = packing.findViewById(R.id.mgridview);
        Screens.waitFor(() -> packingTypes.getAdapter().getCount() > 0);
        packingTypes.performItemClick(null, 0, 0); // 纸箱
        Insure.returnTo(form, packing);
        Screens.type(form, R.id.goods_heavy, "8");

        // 50 000 yuan is below what the insurer covers: the form says so.
        Screens.type(form, R.id.insurance_amount, "5");
        Insure.click(form, R.id.immediate_quotation);
        assertEquals("保险金最低10万最高100万", ShadowToast.getTextOfLatestToast());

        Screens.type(form, R.id.insurance_amount, "40");
        Insure.click(form, R.id.immediate_quotation);
        // 400 000 yuan at the seed's comprehensive rate 0.00025: 100 yuan.
        Screens.waitFor(() -> Insure.dialogWith(R.id.tv_cost) != null);
        Dialog price = Insure.dialogWith(R.id.tv_cost);
        assertTrue(Screens.texts(price.getWindow().getDecorView()).toString().contains("100.0"));
        assertEquals(0, InsuranceEndpoints.policies(backend.server().store(), a.id).get(0).status); // a draft
        price.findViewById(R.id.sumit_inurance_list).performClick();

        Activity confirm = Screens.followNext(form);
        assertTrue(confirm instanceof BuyGoodsContSecondInsurance);
        Insure.click(confirm, R.id.m_ck);
        Insure.click(confirm, R.id.tv_submit);
        Activity third = Insure.waitForScreen(confirm, BuyGoodsContThirdSurance.class);
        Insure.click(third, R.id.immediate_pay);
        Activity pay = Screens.followNext(third);
        assertTrue(pay instanceof PayActivityNew);
        Insure.pay(pay, Insure.PAY_PWD);
        Screens.waitFor(pay::isFinishing);
        InsuranceEndpoints.Policy p = InsuranceEndpoints.policies(backend.server().store(), a.id).get(0);
        assertEquals(InsuranceEndpoints.INSURED, p.status);
        assertEquals("北京市,北京市,东城区", p.toLoc);
        assertEquals(200.0, a.balance, 0.001);

        Insure.click(hall, R.id.title_right); // 我的保单
        ListView list = ((PullToRefreshListView) hall.findViewById(R.id.mlistView)).getRefreshableView();
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity details = Screens.followNext(hall);
        assertTrue(details instanceof GoodsContInsuranceDetails);
        Screens.waitFor(() -> Screens.texts(details.getWindow().getDecorView()).toString().contains(p.policyNo));
    }
}
