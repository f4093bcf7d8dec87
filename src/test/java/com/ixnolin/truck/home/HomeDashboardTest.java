package com.ixnolin.truck.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.map.fragment.HomepageFragment;
import com.ixnolin.truck.stub.GoodsEndpoints;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.user.GasolineCardRechargeable;
import com.ixnolin.truck.user.SendEmptyCarActivity;
import com.ixnolin.truck.user.SingleAutherActivity;
import com.ixnolin.truck.user.UserRuleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home dashboard (HomepageFragment, tab 0 of the home page). */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsAdvertsUnreadCountsAndOpensTheGridScreens() {
        Store.Account account = Home.account(backend, "13800000012");
        account.waybillMsgCount = 3;
        account.orderMsgCount = 2;
        account.authStep = 1;
        GoodsEndpoints.Order done = new GoodsEndpoints.Order();
        done.truckId = account.id;
        done.status = GoodsEndpoints.FINISHED;
        GoodsEndpoints.state(backend.server().store()).orders.add(done);
        HomePageActivity home = Home.open(account);
        View page = Home.fragment(home, HomepageFragment.class).getView();
        // The session counts the driver's finished orders.
        assertEquals(home.getString(R.string.home_page_text) + 1 + home.getString(R.string.dan),
                ((TextView) page.findViewById(R.id.totalOrders)).getText().toString());

        // The seed's two adverts are the banner's slides; a slide opens its page.
        SliderLayout slider = page.findViewById(R.id.slider);
        Screens.waitFor(() -> slider.getCurrentSlider() != null);
        for (int i = 0; i < 2; i++) {
            slider.setCurrentPosition(i, false);
            String advertPage = backend.server().url() + "/adverts/" + (i + 1) + ".html";
            assertEquals(backend.server().url() + "/adverts/" + (i + 1) + ".png", slider.getCurrentSlider().getUrl());
            slider.getCurrentSlider().getView().performClick();
            Intent web = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(UserRuleActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(advertPage, web.getStringExtra("url"));
        }

        // Unread waybill and order counts are badges on their grid items; the stand-in has handed them over.
        GridView grid = page.findViewById(R.id.gridview);
        Screens.waitFor(() -> "3".equals(badge(grid, 0)));
        assertEquals("2", badge(grid, 3));
        assertNull(badge(grid, 1));
        assertEquals(0, account.waybillMsgCount);

        // Certification started but not passed: the prompt shows and opens certification.
        Screens.click(home.findViewById(R.id.auther));
        assertEquals(SingleAutherActivity.class.getName(), Home.started(home));

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(SendEmptyCarActivity.class.getName(), Home.started(home));
    }

    @Test
    public void toolGridOpensNothingWithoutANetwork() {
        HomePageActivity home = Home.open(Home.account(backend, "13800000013"));
        GridView tools = Home.fragment(home, HomepageFragment.class).getView().findViewById(R.id.tools_gridview);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        tools.performItemClick(tools.getChildAt(4), 4, 4);
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        assertNull(Home.started(home));

        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        tools.performItemClick(tools.getChildAt(4), 4, 4);
        assertEquals(GasolineCardRechargeable.class.getName(), Home.started(home));
        // "More" turns to the tools tab.
        tools.performItemClick(tools.getChildAt(6), 6, 6);
        ShadowLooper.idleMainLooper();
        assertEquals(1, home.mViewPager.getCurrentItem());
        assertNull(Home.started(home));
    }

    private static String badge(GridView grid, int position) {
        TextView badge = grid.getChildAt(position).findViewById(R.id.message);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }
}
