package com.ixnolin.truck.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.insurance.goods.cont.BuyGoodsContFristInsuranceStep;
import com.ixnolin.truck.user.GoodsImageActivity;
import com.ixnolin.truck.user.ImageDetailsActivity;
import com.ixnolin.truck.user.SelectCarOrTypeActivity;
import com.ixnolin.truck.user.SelectCarTypeAndCarLength;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The other helper pickers (car type/length, goods type, the insurer's regions) and the photo viewers. */
@RunWith(RobolectricTestRunner.class)
public class MorePickersTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * The hall's truck filter: one type and one length at most (a second type is refused), posted
     * back to the hall; the search form's goods type comes back as its activity result.
     */
    @Test
    public void truckAndGoodsTypesAnswerTheHallAndTheSearch() {
        Activity home = Session.home(backend, "13800000067", "abc123");
        GridView grid = home.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity hall = Screens.followNext(home);

        Screens.click(hall, R.id.truckType);
        Activity filter = Screens.followNext(hall);
        assertTrue(filter instanceof SelectCarTypeAndCarLength);
        GridView types = filter.findViewById(R.id.mgridview);
        GridView lengths = filter.findViewById(R.id.carlength_gridview);
        Screens.waitFor(() -> types.getChildCount() > 2 && lengths.getChildCount() > 3);
        String type = tap(types, 2);
        tap(types, 1);
        assertEquals("最多只能选择1个车型", ShadowToast.getTextOfLatestToast());
        assertTrue(!((CheckedTextView) types.getChildAt(1).findViewById(R.id.text)).isChecked());
        String length = tap(lengths, 3);
        Screens.click(filter, R.id.submit);
        assertTrue(filter.isFinishing());
        assertEquals(type + " " + length + " ", ((TextView) hall.findViewById(R.id.truckType_text)).getText().toString());
        // The hall lists the seed's one source for that truck: WB1001, 高栏车 9.6米.
        ListView rows = ((PullToRefreshListView) hall.findViewById(R.id.mlistView)).getRefreshableView();
        Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
        String row = Screens.texts(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows)).toString();
        assertTrue(row, row.contains("高栏车 / 9.6米"));

        Screens.click(hall, R.id.title_right_tv);
        Activity search = Screens.followNext(hall);
        Screens.click(search, R.id.goods_type_t);
        Intent asked = Shadows.shadowOf(search).peekNextStartedActivity();
        Activity picker = Screens.followNext(search);
        assertTrue(picker instanceof SelectCarOrTypeActivity);
        GridView goods = picker.findViewById(R.id.mgridview);
        Screens.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 5);
        goods.performItemClick(goods.getAdapter().getView(1, null, goods), 1, 1);
        Intent answer = Shadows.shadowOf(picker).getResultIntent();
        assertEquals(SelectCarOrTypeActivity.ACTION_CARGOTYPE, answer.getAction());
        assertEquals("钢材", ((GoodsType) answer.getSerializableExtra("model")).getTypeName());
        Shadows.shadowOf(search).receiveResult(asked, Activity.RESULT_OK, answer);
        assertEquals("钢材", ((TextView) search.findViewById(R.id.goods_type)).getText().toString());
    }

    /**
     * The ChinaCont form's start address, from the insurer's region list (getCicc*). The form is
     * opened with the Intent AutoInsurance:75 builds.
     */
    @Test
    public void insurerRegionsAnswerTheChinaContForm() {
        Activity home = Session.home(backend, "13800000068", "abc123");
        Activity form = Screens.open(new Intent(home, BuyGoodsContFristInsuranceStep.class));
        Screens.click(form, R.id.start_address);
        Intent asked = Shadows.shadowOf(form).peekNextStartedActivity();
        assertTrue(asked.getBooleanExtra("cicc", false));
        Activity picker = Screens.followNext(form);
        pick(picker, R.id.lv_p, "山东省");
        pick(picker, R.id.lv_c, "济南市");
        pick(picker, R.id.lv_counties, "历下区");
        assertTrue(picker.isFinishing());
        Intent answer = Shadows.shadowOf(picker).getResultIntent();
        EventProvince place = (EventProvince) answer.getSerializableExtra(SelectAddVActivity.NAME_PRO);
        assertEquals("历下区", place.strArea);
        Shadows.shadowOf(form).receiveResult(asked, Activity.RESULT_OK, answer);
        assertEquals("山东省,济南市,历下区", ((TextView) form.findViewById(R.id.start_address)).getText().toString());
    }

    /**
     * The goods photos (Intent of GrabSingDialogDetails:216: comma-separated addresses) page with
     * a counter and close on a tap; the single photo (ImageDetailsActivity.start, as OrderDetails
     * calls it) says so when it has no address.
     */
    @Test
    public void photoViewersPageAndRefuseAMissingPicture() {
        Activity home = Session.home(backend, "13800000069", "abc123");
        String host = backend.server().url();
        Activity photos = Screens.open(new Intent(home, GoodsImageActivity.class)
                .putExtra(GoodsImageActivity.GOODS_PICS, host + "/pics/1.jpg," + host + "/pics/2.jpg"));
        TextView index = photos.findViewById(R.id.index);
        assertEquals("1/2", index.getText().toString());
        android.support.v4.view.ViewPager pager = photos.findViewById(R.id.viewer);
        pager.setCurrentItem(1, false);
        assertEquals("2/2", index.getText().toString());
        pager.performClick();
        assertTrue(photos.isFinishing());

        ImageDetailsActivity.start(home, "");
        Screens.followNext(home);
        assertEquals("图片下载出错", ShadowToast.getTextOfLatestToast());
        ImageDetailsActivity.start(home, host + "/pics/1.jpg");
        Activity photo = Screens.followNext(home);
        Screens.click(photo, R.id.back_btn);
        assertTrue(photo.isFinishing());
    }

    /** Taps the grid's laid-out cell at and returns its text. */
    private static String tap(GridView grid, int at) {
        android.view.View cell = grid.getChildAt(at);
        grid.performItemClick(cell, at, at);
        return ((TextView) cell.findViewById(R.id.text)).getText().toString();
    }

    /** Waits until the list shows name and clicks its row. */
    private static void pick(Activity picker, int listId, String name) {
        ListView list = picker.findViewById(listId);
        int[] at = {-1};
        Screens.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (Screens.texts(list.getAdapter().getView(i, null, list)).contains(name)) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
    }
}
