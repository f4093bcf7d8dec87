package com.ixnolin.truck.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.user.SearchResult;
import com.ixnolin.truck.user.SearchSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** Searching the goods sources by destination and shipper. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void searchByDestinationCityAndShipperName() {
        Activity hall = Goods.grid(Goods.home(backend), 0);
        Screens.click(hall, R.id.title_right_tv);
        Activity search = Screens.followNext(hall);
        assertTrue(search instanceof SearchSource);

        EventProvince city = new EventProvince();
        city.strProvince = "广东省";
        city.strCity = "深圳市";
        pickEndCity(search, city);
        pickEndCity(search, city);
        Goods.toast("目的地城市已选过");
        Screens.type(search, R.id.consignor_name, "穗达");
        Screens.click(search, R.id.search);

        Activity result = Screens.followNext(search);
        assertTrue(result instanceof SearchResult);
        // Of the four sources only WB1003 goes to Shenzhen for 广州穗达贸易.
        Goods.rows(result, R.id.mlistView, 1);
        List<String> row = Screens.texts(Goods.row(result, R.id.mlistView, 0));
        assertTrue(row.toString(), row.contains("广州市,天河区   天河北路5号") && row.contains("深圳市,南山区   科技园1号"));
    }

    /** Taps the destination grid's add cell and answers the region picker with city. */
    private static void pickEndCity(Activity search, EventProvince city) {
        GridView grid = search.findViewById(R.id.end_city_list);
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        Shadows.shadowOf(search).receiveResult(Shadows.shadowOf(search).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("name_pro", city));
    }
}
