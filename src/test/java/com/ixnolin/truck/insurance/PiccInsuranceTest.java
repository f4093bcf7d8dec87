package com.ixnolin.truck.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.GridView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.insurance.goods.picc.BuyGoodsFristInsuranceStep;
import com.ixnolin.truck.insurance.goods.picc.BuyGoodsSecondInsurance;
import com.ixnolin.truck.insurance.goods.picc.BuyGoodsThirdSurance;
import com.ixnolin.truck.insurance.goods.picc.GoodsInsuranceDetails;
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PiccInsuranceTest {

    @Rule
    public Backend backend = new Backend();

    /** The PICC cargo form, its quote, the confirmation and the payment. */
    @Test
    public void buysPiccCargoInsuranceAndPaysFromTheBalance() throws Exception {
        AutoInsurance hall = Insure.hall(backend);
        Store.Account a = Insure.member(backend, 500, 3);
        Insure.click(hall, R.id.picc_insurance);
        Activity form = Screens.followNext(hall);
        assertTrue(String.valueOf(form), form instanceof BuyGoodsFristInsuranceStep);

        Screens.type(form, R.id.name, "张三");
        Screens.type(form, R.id.contact_phone, Insure.MOBILE);
        Screens.type(form, R.id.id_card, "370102199001011234");
        Insure.click(form, R.id.check); // no gift accident cover
        Insure.address(form, R.id.start_address, "370000", "山东省", "济南市", "历下区");
        Insure.address(form, R.id.end_address, "310000", "上海市", "上海市", "浦东新区");
        Insure.date(form, R.id.stat_time, Insure.day(2));
        Insure.date(form, R.id.end_time, Insure.day(4));
        Insure.click(form, R.id.goods_type);
        ((GridView) Insure.dialogWith(R.id.mgridview).findViewById(R.id.mgridview)).performItemClick(null, 0, 0);
        Screens.type(form, R.id.car_number, "鲁A12345");
        Insure.click(form, R.id.packing_type);
        Activity packing = Insure.followForResult(form);
        GridView packingTypes = packing.findViewById(R.id.mgridview);
        Screens.waitFor(() -> packingTypes.getAdapter().getCount() > 0);
        packingTypes.performItemClick(null, 1, 1); // 木箱
        Insure.returnTo(form, packing);
        Screens.type(form, R.id.insurance_amount, "5");
        Screens.type(form, R.id.goods_heavy, "12");

        // The goods name is still empty: the form says so and asks for no quote.
        Insure.click(form, R.id.immediate_quotation);
        assertEquals(form.getString(R.string.please_input_good_name), ShadowToast.getTextOfLatestToast());

        Screens.type(form, R.id.goods_name, "机械配件");
        // 5万 is below the least amount the form takes.
        Insure.click(form, R.id.immediate_quotation);
        assertEquals("保险金额不能低于10万元", ShadowToast.getTextOfLatestToast());

        Screens.type(form, R.id.insurance_amount, "50");
        Insure.click(form, R.id.immediate_quotation);
        // 500 000 yuan insured at the seed's comprehensive rate 0.0003: 150 yuan, 3 points usable.
        Screens.waitFor(() -> Insure.dialogWith(R.id.tv_cost) != null);
        Dialog price = Insure.dialogWith(R.id.tv_cost);
        assertTrue(Screens.texts(price.getWindow().getDecorView()).toString().contains("150.0"));
        price.findViewById(R.id.cb_coin).performClick(); // pay 3 yuan of it with points
        assertTrue(Screens.texts(price.getWindow().getDecorView()).toString().contains("147.0"));
        price.findViewById(R.id.sumit_inurance_list).performClick();

        Activity confirm = Screens.followNext(form);
        assertTrue(confirm instanceof BuyGoodsSecondInsurance);
        Insure.click(confirm, R.id.m_ck);
        Insure.click(confirm, R.id.tv_submit);
        Activity third = Insure.waitForScreen(confirm, BuyGoodsThirdSurance.class);

        Insure.click(third, R.id.immediate_pay);
        Activity pay = Screens.followNext(third);
        assertTrue(pay instanceof PayActivityNew);
        Insure.pay(pay, Insure.PAY_PWD);
        Screens.waitFor(() -> pay.isFinishing());

        List<InsuranceEndpoints.Policy> policies = InsuranceEndpoints.policies(backend.server().store(), a.id);
        assertEquals(1, policies.size());
        InsuranceEndpoints.Policy p = policies.get(0);
        assertEquals(InsuranceEndpoints.INSURED, p.status);
        assertEquals("木箱", p.packQty);
        assertEquals("山东省,济南市,历下区", p.fromLoc);
        assertEquals(147.0, p.discountPrice, 0.001);
        assertEquals(353.0, a.balance, 0.001);
        assertEquals(0.0, a.points, 0.001);

        // Before departure the insured policy can still be surrendered from its details: the
        // premium and the points go back.
        Insure.click(hall, R.id.title_right); // 我的保单
        ListView list = ((PullToRefreshListView) hall.findViewById(R.id.mlistView)).getRefreshableView();
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity details = Screens.followNext(hall);
        assertTrue(details instanceof GoodsInsuranceDetails);
        Screens.waitFor(() -> details.findViewById(R.id.btn_cancle_insurance).getVisibility() == View.VISIBLE);
        Insure.click(details, R.id.btn_cancle_insurance);
        Insure.alertButton("是否取消保单", DialogInterface.BUTTON_NEGATIVE).performClick(); // 确定
        Screens.waitFor(details::isFinishing);
        assertTrue(p.cancelled);
        assertEquals(500.0, a.balance, 0.001);
        assertEquals(3.0, a.points, 0.001);
    }
}
