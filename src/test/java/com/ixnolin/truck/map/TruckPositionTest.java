package com.ixnolin.truck.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.receive.Checkupdate;
import com.ixnolin.truck.server.Service1;
import com.ixnolin.truck.stub.GoodsEndpoints;
import com.ixnolin.truck.stub.MapEndpoints;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The truck position (Service1's reports to the platform, the freight-platform SDK with the
 * shipping note) and Checkupdate on the alarm and on boot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationOpenApi.class, instrumentedPackages = "com.hdgq.locationlib")
public class TruckPositionTest {

    static final String MOBILE = "13800000065";

    @Rule
    public Backend backend = new Backend();

    /**
     * The AMap location SDK gets no fix here, so its fixes are handed to Service1's listener as
     * the SDK hands them: a failed fix, a first fix, a fix 90 m on (not reported) and one 1.1 km on.
     */
    @Test
    public void serviceReportsTheTruckWhenItHasMovedMoreThan200m() {
        Activity home = Session.home(backend, MOBILE, "abc123");
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = Shadows.shadowOf(home).getNextStartedService();
        while (!Service1.class.getName().equals(started.getComponent().getClassName())) {
            started = Shadows.shadowOf(home).getNextStartedService();
        }
        Service1 service = Robolectric.buildService(Service1.class, started).create().get();
        List<MapEndpoints.Position> track = MapEndpoints.track(backend.server().store(), account().id);

        AMapLocation noFix = fix(0, 0, "");
        noFix.setErrorCode(12);
        noFix.setErrorInfo("缺少定位权限");
        service.onLocationChanged(noFix);
        service.onLocationChanged(fix(36.6660, 117.0760, "山东省济南市历下区经十路100号"));
        Screens.waitFor(() -> track.size() == 1);
        Screens.settle(); // the app keeps the reported fix when the answer is in (Service1's handler)
        assertEquals("36.666", SettingsPerf.getLatitude(home));
        service.onLocationChanged(fix(36.6668, 117.0760, "山东省济南市历下区经十路108号"));
        service.onLocationChanged(fix(36.6760, 117.0760, "山东省济南市历下区经十路1号"));
        Screens.waitFor(() -> track.size() == 2);

        assertEquals("山东省济南市历下区经十路100号", track.get(0).currPos);
        assertEquals(36.676, track.get(1).latitude, 1e-9);
        assertEquals(117.076, track.get(1).longitude, 1e-9);
        assertEquals("山东省济南市历下区经十路1号", track.get(1).currPos);
    }

    /**
     * The platform's freight-monitoring account comes with the home page (auth); confirming the
     * loading hands the order on as the shipping note (start), which the alarm and a reboot send.
     */
    @Test
    public void shippingNoteOfTheLoadedOrderIsSentOnTheAlarmAndAfterBoot() {
        Activity home = Session.home(backend, MOBILE, "abc123");
        account().driverName = "张师傅";
        account().plateNumber = "鲁A12345";
        Store.Seed.WlhyAccount platform = backend.server().store().seed.wlhyAccount;
        Screens.waitFor(() -> ShadowLocationOpenApi.CALLS.contains("auth " + platform.appSecurity + " " + platform.senderCode));

        GoodsEndpoints.Order order = order("WB1001");
        Activity agreement = loadingScreen(home);
        Screens.waitFor(() -> Screens.texts(agreement.getWindow().getDecorView()).toString().contains("济南市,历下区"));
        Screens.click(agreement, R.id.labe);
        Screens.click(agreement, R.id.btn_commit);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.edit_good_num)).setText("");
        sheet.findViewById(R.id.btn).performClick();
        Screens.waitFor(() -> ShadowToast.showedToast("请输入装货数量"));
        ((TextView) sheet.findViewById(R.id.edit_good_num)).setText("30");
        sheet.findViewById(R.id.btn).performClick();
        String note = "鲁A12345 张师傅 " + order.orderNo + "/0000";
        Screens.waitFor(() -> ShadowLocationOpenApi.CALLS.contains("start " + note));

        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(alarms).peekNextScheduledAlarm();
        ShadowLocationOpenApi.CALLS.clear();
        home.sendBroadcast(Shadows.shadowOf(alarm.operation).getSavedIntent());
        Screens.waitFor(() -> ShadowLocationOpenApi.CALLS.contains("send " + note));

        alarms.cancel(alarm.operation);
        ShadowLocationOpenApi.CALLS.clear();
        home.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(home, Checkupdate.class));
        Screens.waitFor(() -> ShadowLocationOpenApi.CALLS.contains("send " + note));
        alarm = Shadows.shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(Checkupdate.class.getName(), Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(MyApplication.getInstance().getUploadTime(), alarm.interval);
    }

    private Store.Account account() {
        return backend.server().store().accountByMobile(MOBILE);
    }

    private static AMapLocation fix(double latitude, double longitude, String address) {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAddress(address);
        location.setProvince("山东省");
        location.setCity("济南市");
        return location;
    }

    /** The driver's quote on billId for all its goods, chosen by the shipper: a new order. */
    private GoodsEndpoints.Order order(String billId) {
        Store store = backend.server().store();
        GoodsEndpoints.Quote q = new GoodsEndpoints.Quote();
        q.waybill = GoodsEndpoints.state(store).waybills.stream().filter(w -> w.billId.equals(billId)).findFirst().get();
        q.truckId = account().id;
        q.fee = q.waybill.fee;
        q.goodsNumber = q.waybill.goodsNumber;
        GoodsEndpoints.state(store).quotes.add(q);
        return GoodsEndpoints.choose(store, billId, q.truckId);
    }

    /** My orders (home grid item 3) → the order's "完成装货" → the agreement screen. */
    private static Activity loadingScreen(Activity home) {
        GridView grid = home.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        Activity orders = Screens.followNext(home);
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.mlistView)).getRefreshableView();
        Screens.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        for (int id : Arrays.asList(R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3)) {
            Button b = row.findViewById(id);
            if (b.getVisibility() == View.VISIBLE && "完成装货".contentEquals(b.getText())) {
                b.performClick();
                return Screens.followNext(orders);
            }
        }
        throw new AssertionError(Screens.texts(row).toString());
    }
}
