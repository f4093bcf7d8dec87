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
import com.ixnolin.truck.bean.SearchData;
import com.ixnolin.truck.user.SearchResult;
import com.ixnolin.truck.user.SearchSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Job 21: searching the goods sources by destination and shipper. The hall (GrabSingleList) and
 * the result list (SearchResult, its subclass) are NaviBaseActivity screens that can't open here
 * (ShadowAMapNavi: NaviBaseActivity.onCreate dereferences the null AMapNavi), so the search form
 * is opened as the hall's title_right_tv opens it and the job is checked up to the result's start.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void searchByDestinationCityAndShipperName() {
        Activity home = Goods.home(backend);
        Activity search = Screens.open(new Intent(home, SearchSource.class));

        EventProvince city = new EventProvince();
        city.strProvince = "广东省";
        city.strCity = "深圳市";
        pickEndCity(search, city);
        pickEndCity(search, city);
        Goods.toast("目的地城市已选过");
        Screens.type(search, R.id.consignor_name, "穗达");
        Screens.click(search, R.id.search);

        Intent result = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResult.class.getName(), result.getComponent().getClassName());
        SearchData query = (SearchData) result.getSerializableExtra("SearchData");
        assertEquals("", query.getStartAddress());
        assertTrue(query.getEndAddress(), query.getEndAddress().contains("\"city\":\"深圳市\""));
        assertEquals("穗达", query.getConsignorName());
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
