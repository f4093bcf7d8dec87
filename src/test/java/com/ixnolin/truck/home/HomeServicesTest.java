package com.ixnolin.truck.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.receive.Checkupdate;
import com.ixnolin.truck.server.Service1;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.uitls.SettingsPerf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the home page runs by itself after log-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeServicesTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void startsServicesLoadsRegionsAndRefreshesTheToken() throws Exception {
        Store.Account account = Home.account(backend, "13800000041");
        HomePageActivity home = Home.open(account);

        // This build is not signed with the app's certificate: the signing check says so.
        assertTrue(ShadowToast.showedToast("请到正规渠道下载App"));

        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> services = new ArrayList<>();
        for (Intent service = Shadows.shadowOf(home).getNextStartedService(); service != null;
                service = Shadows.shadowOf(home).getNextStartedService()) {
            services.add(service.getComponent().getClassName());
        }
        assertTrue(services.toString(), services.contains(Service1.class.getName()));

        ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(
                (AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(Checkupdate.class.getName(),
                Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(MyApplication.getInstance().getUploadTime(), alarm.interval);

        // The provinces of the stand-in are kept in the app's database.
        int provinces = backend.server().store().seed.regions.size();
        Screens.waitFor(() -> provinces(home) == provinces);

        // After 16 minutes the session token is replaced; the old one no longer works.
        String first = SettingsPerf.getToken(home);
        assertEquals(account.token, first);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        Screens.waitFor(() -> !first.equals(SettingsPerf.getToken(home)));
        assertEquals(account.token, SettingsPerf.getToken(home));
        assertNull(backend.server().store().accountByToken(first));
        assertNotEquals(null, backend.server().store().accountByToken(SettingsPerf.getToken(home)));
    }

    private static int provinces(HomePageActivity home) {
        try {
            List<Province> rows = x.getDb(MyApplication.getInstance().getDaoConfig())
                    .selector(Province.class).where("parentId", "=", null).findAll();
            return rows == null ? 0 : rows.size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
