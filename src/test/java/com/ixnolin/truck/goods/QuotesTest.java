package com.ixnolin.truck.goods;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.stub.GoodsEndpoints;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.user.QuoteListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My quotes, open ones and those lost to another truck. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void openAndFailedQuotesAreListedInTheirTabs() {
        Activity home = Goods.home(backend);
        Goods.certify(backend);
        String me = String.valueOf(Goods.account(backend).id);
        // Two quotes as the goods hall sends them; then the shipper of WB1003 takes another truck.
        Goods.post(backend, "/truckQuotePrice1", "truckId", me, "billId", "WB1001", "fee", "5800", "goodsNumber", "30");
        Goods.post(backend, "/truckQuotePrice1", "truckId", me, "billId", "WB1003", "fee", "2700", "goodsNumber", "20");
        Store.Account other = backend.server().store().addAccount("13800000002");
        GoodsEndpoints.Quote won = new GoodsEndpoints.Quote();
        won.waybill = Goods.state(backend).quotes.get(1).waybill;
        won.truckId = other.id;
        won.fee = 2500;
        won.goodsNumber = 20;
        Goods.state(backend).quotes.add(won);
        GoodsEndpoints.choose(backend.server().store(), "WB1003", other.id);

        Activity quotes = Goods.grid(home, 2);
        assertTrue(quotes instanceof QuoteListActivity);
        List<String> open = rows(quotes);
        assertTrue(open.toString(), open.toString().contains("运单号: WB1001") && open.toString().contains("5800.00"));
        assertTrue(open.toString(), open.contains("钢材/30.0吨/高栏车/9.6米"));
        assertTrue(open.toString(), !open.toString().contains("WB1003"));

        Screens.click(quotes, R.id.rb_quote_due);
        List<String> failed = rows(quotes);
        assertTrue(failed.toString(), failed.toString().contains("运单号: WB1003") && failed.toString().contains("抢单失败"));
    }

    /** The texts of the one row of the shown tab. */
    private static List<String> rows(Activity quotes) {
        Screens.waitFor(() -> {
            ListView list = quotes.findViewById(R.id.mlistView);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 1;
        });
        ListView list = quotes.findViewById(R.id.mlistView);
        return Screens.texts(list.getAdapter().getView(0, null, list));
    }
}
