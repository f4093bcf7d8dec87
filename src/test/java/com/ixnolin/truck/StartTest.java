package com.ixnolin.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.ixnolin.truck.user.GuidanceAcitvity;
import com.ixnolin.truck.user.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallShowsTheGuideThenTheWelcomeScreen() {
        Activity first = Screens.launch();
        assertEquals(GuidanceAcitvity.class, first.getClass());
        ViewPager pager = first.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());

        // The second start skips the guide: no session yet, so the welcome screen opens.
        Activity second = Screens.launch();
        assertTrue(second instanceof WelcomeActivity);
    }
}
