package com.ixnolin.truck.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.GridView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.map.fragment.tools_fragment.ItemFragement;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseList;
import com.ixnolin.truck.user.ETCCardRechargeable;
import com.ixnolin.truck.user.UserRuleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The tools tab (ToolsFragment with its two ItemFragement pages). */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void toolItemsOpenTheirScreens() {
        HomePageActivity home = Home.open(Home.account(backend, "13800000031"));
        Screens.click(home.findViewById(R.id.tools));
        assertEquals(1, home.mViewPager.getCurrentItem());
        List<ItemFragement> pages = Home.fragments(home, ItemFragement.class);
        GridView first = pages.get(0).getView().findViewById(R.id.tools_gridview);
        GridView second = pages.get(1).getView().findViewById(R.id.tools_gridview);

        first.performItemClick(first.getChildAt(4), 4, 4);
        assertEquals(ETCCardRechargeable.class.getName(), Home.started(home));

        first.performItemClick(first.getChildAt(1), 1, 1);
        Intent lube = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(UserRuleActivity.class.getName(), lube.getComponent().getClassName());
        assertEquals(home.getString(R.string.jbrky), lube.getStringExtra("url"));

        second.performItemClick(second.getChildAt(0), 0, 0);
        Intent shops = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(GroupPurchaseList.class.getName(), shops.getComponent().getClassName());
        assertEquals(home.getString(R.string.supermarket), shops.getStringExtra("gas_station"));

        // The WeChat mini program needs WeChat, which this phone lacks.
        first.performItemClick(first.getChildAt(3), 3, 3);
        assertEquals("您未安装微信，请安装后再试", ShadowToast.getTextOfLatestToast());
        assertNull(Home.started(home));
    }
}
