package com.ixnolin.truck.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.user.GrabSingDialogDetails;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Navigating from a goods source to its addresses. The AMap navigation engine's native
 * core does not load here, so it refuses every route request; its success callback is handed to
 * the screen's listener as the engine would call it, and the route screen opens without its map.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void sourceDetailsPlanTheRouteAndOpenTheNavigation() throws Exception {
        Activity home = Session.home(backend, "13800000064", "abc123");
        GridView grid = home.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity hall = Screens.followNext(home);
        ListView list = ((PullToRefreshListView) hall.findViewById(R.id.mlistView)).getRefreshableView();
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        View row = list.getAdapter().getView(2 + list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.grabsingle).performClick();
        Activity details = Screens.followNext(hall);
        assertTrue(details instanceof GrabSingDialogDetails);

        // GPS off: the prompt to switch it on, no route requested.
        LocationManager gps = (LocationManager) details.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Screens.click(details, R.id.navigation);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(prompt.getWindow().getDecorView()).contains("导航需要打开GPS定位，是否去设置中打开？"));
        prompt.dismiss();

        // GPS on: the route from 济南 经十路 to 上海 张江路 goes to the engine, which refuses it here.
        Shadows.shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Screens.click(details, R.id.navigation);
        assertEquals("路线规划失败", ShadowToast.getTextOfLatestToast());

        // The engine's answer: the route screen, asked to unfold its details (is_show_bt 1).
        Field listener = NaviBaseActivity.class.getDeclaredField("mAmapNaviListener");
        listener.setAccessible(true);
        ((AMapNaviListener) listener.get(details)).onCalculateRouteSuccess(new AMapCalcRouteResult());
        Intent route = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(NaviRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(1, route.getIntExtra("is_show_bt", 0));
        assertTrue(Screens.open(route) instanceof NaviRouteActivity);
    }
}
