package com.ixnolin.truck.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.stub.GoodsEndpoints;
import com.ixnolin.truck.user.GrabSingDialogDetails;
import com.ixnolin.truck.user.GrabSingleList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The goods hall, a source's details and quoting on it (no bond, and a bond through the cashier). */
@RunWith(RobolectricTestRunner.class)
public class GoodsHallTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void quoteWithoutBondIsHeldBehindCertificationThenReachesTheShipper() {
        Activity hall = Goods.grid(Goods.home(backend), 0);
        assertTrue(hall instanceof GrabSingleList);
        // The hall tab lists the three hall sources, newest first; the citywide one is not among them.
        Goods.rows(hall, R.id.mlistView, 3);
        List<String> texts = Screens.texts(Goods.row(hall, R.id.mlistView, 2));
        assertTrue(texts.toString(), texts.toString().contains("济南市,历下区"));

        Goods.row(hall, R.id.mlistView, 2).findViewById(R.id.grabsingle).performClick();
        Activity details = Screens.followNext(hall);
        assertTrue(details instanceof GrabSingDialogDetails);
        Screens.click(details, R.id.grabsingle);
        Dialog quote = ShadowDialog.getLatestDialog();
        ((TextView) quote.findViewById(R.id.money)).setText("5800");
        ((TextView) quote.findViewById(R.id.heavy)).setText("");
        quote.findViewById(R.id.confirm).performClick();
        // Not certified: the certification prompt comes up and nothing is sent.
        assertEquals("请先完成认证", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() != quote);

        Goods.certify(backend);
        quote.findViewById(R.id.confirm).performClick();
        assertEquals("请输入承载数量", ShadowToast.getTextOfLatestToast());
        ((TextView) quote.findViewById(R.id.heavy)).setText("30");
        quote.findViewById(R.id.confirm).performClick();
        Screens.waitFor(() -> "报价成功".equals(ShadowToast.getTextOfLatestToast()));
        GoodsEndpoints.Quote q = Goods.state(backend).quotes.get(0);
        assertEquals("WB1001", q.waybill.billId);
        assertEquals(5800, q.fee, 0);
        assertEquals(30, q.goodsNumber, 0);
    }

    @Test
    public void quoteWithBondIsPaidFromTheBalanceWithThePaymentPassword() {
        Activity hall = Goods.grid(Goods.home(backend), 0);
        Goods.certify(backend);
        Goods.account(backend).balance = 500;
        Goods.rows(hall, R.id.mlistView, 3);
        Goods.row(hall, R.id.mlistView, 1).findViewById(R.id.grabsingle).performClick();
        Activity details = Screens.followNext(hall);
        Screens.click(details, R.id.grabsingle);
        Dialog quote = ShadowDialog.getLatestDialog();
        ((TextView) quote.findViewById(R.id.money)).setText("3400");
        ((TextView) quote.findViewById(R.id.heavy)).setText("12");
        quote.findViewById(R.id.confirm).performClick();

        PayActivityNew cashier = (PayActivityNew) Screens.followNext(details);
        Screens.click(cashier, R.id.submit_layout);
        cashier.onOK("111111");
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Goods.account(backend).balance == 500);
        assertTrue(Goods.state(backend).quotes.isEmpty());

        cashier.onOK("000001");
        Screens.waitFor(() -> !Goods.state(backend).quotes.isEmpty());
        assertEquals(300, Goods.account(backend).balance, 0);
        assertEquals(200, Goods.state(backend).quotes.get(0).bond, 0);
    }
}
