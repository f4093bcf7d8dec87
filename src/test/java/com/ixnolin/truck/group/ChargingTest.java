package com.ixnolin.truck.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.charging.ChargingActivity;
import com.ixnolin.truck.charging.ChargingScanActivity;
import com.ixnolin.truck.charging.ChargingStationDetailActivity;
import com.ixnolin.truck.charging.ChargingStationListActivity;
import com.ixnolin.truck.stub.ChargeEndpoints;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.uitls.SettingsPerf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** EV charging, from the station list to the bill (nothing in the app starts the list). */
@RunWith(RobolectricTestRunner.class)
public class ChargingTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void findStationScanChargerChargeAndPayTheBill() throws Exception {
        Session.login(backend, Group.MOBILE, Group.PWD);
        Store.Account account = backend.server().store().accountByMobile(Group.MOBILE);
        account.balance = 100;
        Application app = RuntimeEnvironment.getApplication();
        SettingsPerf.putLongitude(app, "116.40");
        SettingsPerf.putLatitude(app, "39.90");
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        // Two stations lie within 5 km, the nearest first; a keyword nothing matches lists none.
        Activity list = Screens.open(new Intent(app, ChargingStationListActivity.class));
        ListView rows = list.findViewById(R.id.station_list);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("东三环重卡充电站", row(rows, 1, R.id.item_station_name));
        Screens.type(list, R.id.station_keyword, "机场");
        Screens.click(list, R.id.station_search);
        Screens.waitFor(() -> rows.getAdapter().getCount() == 0);
        assertEquals("附近暂无可展示电站", ((TextView) list.findViewById(R.id.station_empty)).getText().toString());
        Screens.type(list, R.id.station_keyword, "物流园");
        Screens.click(list, R.id.station_search);
        Screens.waitFor(() -> rows.getAdapter().getCount() == 1);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("朝阳物流园充电站", ((TextView) first.findViewById(R.id.item_station_name)).getText().toString());
        assertEquals("空闲 1/3", ((TextView) first.findViewById(R.id.item_station_guns)).getText().toString());
        Screens.click(first.findViewById(R.id.item_station_detail));

        Activity detail = Screens.open(Group.started(list, ChargingStationDetailActivity.class));
        assertEquals("北京市朝阳区物流园路8号", ((TextView) detail.findViewById(R.id.detail_address)).getText().toString());
        assertTrue(Screens.texts(detail.findViewById(R.id.detail_connectors)).contains("A枪  国标直流  60kW\n已插枪，可扫码启动"));
        Screens.click(detail, R.id.detail_scan);
        Intent scanner = Group.started(detail, ChargingScanActivity.class);

        // The scanner hands its result to its delegate, as the camera SDK would. A code that is
        // not on a charger is refused and the charging screen closes.
        ChargingScanActivity scan = (ChargingScanActivity) Screens.open(scanner);
        scan.onScanQRCodeSuccess("YKC:0000");
        Activity refused = Screens.open(Group.started(scan, ChargingActivity.class));
        assertEquals("二维码无效，请扫描充电桩上的二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());

        scan = (ChargingScanActivity) Screens.open(scanner);
        scan.onScanQRCodeSuccess(" YKC:1001010001 ");
        Activity charging = Screens.open(Group.started(scan, ChargingActivity.class));
        assertEquals("钱包余额 100.00 元，启动最低余额 20.00 元", text(charging, R.id.charging_balance));
        assertEquals("当前费率  电费 0.85 元/度  服务费 0.60 元/度", text(charging, R.id.charging_rate));
        Screens.click(charging, R.id.charging_start);
        Screens.waitFor(() -> charging.findViewById(R.id.charging_active_page).getVisibility() == View.VISIBLE
                && text(charging, R.id.charging_soc).endsWith("%"));
        ChargeEndpoints.Session session = ChargeEndpoints.of(backend.server()).sessions.values().iterator().next();
        assertEquals(3, session.connector.status);

        Thread.sleep(3000);
        Screens.click(charging, R.id.charging_stop);
        AlertDialog stop = ShadowAlertDialog.getLatestAlertDialog();
        stop.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> charging.findViewById(R.id.charging_bill_page).getVisibility() == View.VISIBLE);
        assertTrue(session.totalPower >= 0.05);
        assertEquals(String.format("已充电量  %.2f 度", session.totalPower), text(charging, R.id.bill_total_power));
        assertEquals(String.format("%.2f 元", session.actualPay), text(charging, R.id.bill_actual));
        assertEquals(100 - session.actualPay, account.balance, 0.001);
        assertEquals(2, session.connector.status);
    }

    private static String row(ListView rows, int position, int id) {
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
