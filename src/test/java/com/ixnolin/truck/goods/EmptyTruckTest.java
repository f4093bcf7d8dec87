package com.ixnolin.truck.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.stub.CertEndpoints;
import com.ixnolin.truck.stub.GoodsEndpoints;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.user.SendEmptyCarActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Publishing the empty truck with its destination and free load, and withdrawing it. */
@RunWith(RobolectricTestRunner.class)
public class EmptyTruckTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void publishIsHeldBehindCertificationThenSavedAndWithdrawn() {
        // The driver's own car (added on the vehicle screen) carries 30 t; the log-in brings it.
        CertEndpoints.Car car = new CertEndpoints.Car();
        car.id = 901;
        car.ownerId = backend.server().store().addAccount(Goods.MOBILE).id;
        car.fields.put("deadWeight", "30");
        car.fields.put("truckLength", "9.6");
        CertEndpoints.state(backend.server().store()).cars.put(car.id, car);
        Activity home = Goods.home(backend);
        // The fix Service1 stores from the AMap location SDK, which does not run here.
        SettingsPerf.putProvince(home, "山东省");
        SettingsPerf.putCity(home, "济南市");
        SettingsPerf.putAddress(home, "山东省济南市历下区经十路100号");
        Activity send = Goods.grid(home, 1);
        assertTrue(send instanceof SendEmptyCarActivity);
        assertEquals("30.0", ((TextView) send.findViewById(R.id.current_load_weight)).getText().toString());
        Screens.click(send, R.id.immediate_release);
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the certification prompt

        Goods.certify(backend);
        GridView cities = send.findViewById(R.id.city_list);
        cities.performItemClick(null, 0, 0);
        EventProvince city = new EventProvince();
        city.strProvince = "上海市";
        city.strCity = "上海市";
        city.strArea = "浦东新区";
        Shadows.shadowOf(send).receiveResult(Shadows.shadowOf(send).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("name_pro", city));
        // A second destination, picked from the title row at city level, has no area.
        Screens.click(send, R.id.destination_t);
        EventProvince beijing = new EventProvince();
        beijing.strProvince = "北京市";
        beijing.strCity = "北京市";
        Shadows.shadowOf(send).receiveResult(Shadows.shadowOf(send).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("name_pro", beijing));
        Screens.type(send, R.id.current_load_weight, "35");
        Screens.type(send, R.id.remarks, "可拼车");
        Screens.click(send, R.id.immediate_release);
        Goods.toast("当前载重不能大于车辆载重");
        Screens.type(send, R.id.current_load_weight, "20");
        Screens.click(send, R.id.immediate_release);
        Goods.toast("空车发布成功");
        GoodsEndpoints.EmptyTruck truck = Goods.state(backend).emptyTrucks.get(Goods.account(backend).id);
        assertEquals("山东省,济南市", truck.origin);
        assertTrue(truck.destination, truck.destination.contains("浦东新区") && truck.destination.contains("北京市"));
        assertEquals(truck.destination, 2, truck.destination.split("浦东新区", -1).length);
        assertEquals("20", truck.remainLoad);
        assertEquals("可拼车", truck.memo);

        Activity again = Goods.grid(home, 1);
        Screens.click(again, R.id.title_right);
        Goods.toast("已取消发布");
        assertTrue(Goods.state(backend).emptyTrucks.isEmpty());
    }
}
