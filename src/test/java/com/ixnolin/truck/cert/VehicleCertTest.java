package com.ixnolin.truck.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.bean.arg.ArgTruckAddCar;
import com.ixnolin.truck.bean.arg.ArgTruckCommitAuditInfo;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.user.AddVehicleInformationActivity;
import com.ixnolin.truck.user.BindingDriverActivity;
import com.ixnolin.truck.user.PlateNumberInput;
import com.ixnolin.truck.user.SingleAutherActivity;
import com.ixnolin.truck.user.VehicleManagementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class VehicleCertTest {

    @Rule
    public Backend backend = new Backend();

    /** My page → 认证 → ID card photos and typed fields → certified. */
    @Test
    public void driverCertifiesFromMyPage() throws Exception {
        Activity home = Session.home(backend, "13800000016", "pass1234");
        Cert.myPage(home, R.id.rl_auther);
        Intent started = Cert.started(home, SingleAutherActivity.class);
        Activity auth = Screens.open(started);
        Screens.waitFor(() -> Boolean.TRUE.equals(Cert.field(auth, "isShowData")));

        Screens.type(auth, R.id.edit_name, "张三");
        Cert.photo(auth, R.id.iv1, () -> !TextUtils.isEmpty(arg(auth).idCardPic));
        Screens.click(auth, R.id.btn_commit);
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());

        Screens.type(auth, R.id.edit_no, "110101199001011234");
        Cert.photo(auth, R.id.iv2, () -> !TextUtils.isEmpty(arg(auth).idCardPicBack));
        Screens.click(auth, R.id.btn_commit);
        Screens.waitFor(auth::isFinishing);
        assertEquals(auth.getString(R.string.submint_success), ShadowToast.getTextOfLatestToast());
        Store.Account a = backend.server().store().accountByMobile("13800000016");
        assertTrue(a.isCheck);
        assertEquals("张三", a.driverName);

        // Back on My page the certification is read again.
        Shadows.shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
        TextView state = Cert.myView(home).findViewById(R.id.tv_check_state);
        Screens.waitFor(() -> "已认证".equals(state.getText().toString()));
    }

    /** The system may recreate the screen while the camera is open; the photo taken is still uploaded. */
    @Test
    public void photoTakenWhileTheScreenWasRecreatedIsUploaded() throws Exception {
        Activity home = Session.home(backend, "13800000019", "pass1234");
        Cert.myPage(home, R.id.rl_auther);
        ActivityController<SingleAutherActivity> screen =
                Robolectric.buildActivity(SingleAutherActivity.class, Cert.started(home, SingleAutherActivity.class)).setup();
        Screens.click(screen.get(), R.id.iv1);
        Intent chooser = Shadows.shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        Activity auth = screen.recreate().get();
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", new File(auth.getCacheDir(), "first_file.jpg"));
        Shadows.shadowOf(auth).receiveResult(chooser, Activity.RESULT_OK, null);
        Screens.waitFor(() -> !TextUtils.isEmpty(arg(auth).idCardPic));
    }

    /** My page → 我的车辆 → photos, plate keyboard, pickers, weights → added, then shown as certified. */
    @Test
    public void driverAddsMyVehicle() throws Exception {
        Activity home = Session.home(backend, "13800000017", "pass1234");
        Cert.myPage(home, R.id.tv_my_car);
        Activity car = Cert.next(home, AddVehicleInformationActivity.class);

        fillCar(car, "京A12345");
        Screens.type(car, R.id.edit_total_weight, "3");
        Screens.click(car, R.id.btn_commit);
        assertEquals("请完善车辆所有人信息", ShadowToast.getTextOfLatestToast());
        Screens.type(car, R.id.edit_total_weight, "31");
        Screens.click(car, R.id.btn_commit);
        Screens.waitFor(car::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        Cert.myPage(home, R.id.tv_my_car);
        Activity again = Cert.next(home, AddVehicleInformationActivity.class);
        Screens.waitFor(() -> "已认证".equals(Cert.text(again, R.id.auth_state)));
        assertEquals("京A12345", Cert.text(again, R.id.tv_plate_no));
        assertEquals("9.6", Cert.text(again, R.id.edit_long));
        assertEquals("黄色", Cert.text(again, R.id.tv_color));
    }

    /** Captain's fleet → add a driver, add a car, bind the driver, unbind him, delete the car and him. */
    @Test
    public void captainManagesFleet() throws Exception {
        Intent homeIntent = Session.login(backend, "13800000018", "pass1234");
        Store.Account captain = backend.server().store().accountByMobile("13800000018");
        captain.isCheck = true;
        captain.driverIdentity = 2;
        captain.authStep = 3;
        Activity home = Screens.open(homeIntent);
        Cert.myPage(home, R.id.my_car_list);
        Activity fleet = Cert.next(home, VehicleManagementActivity.class);

        Screens.click(fleet, R.id.rb_driver);
        Screens.click(fleet, R.id.btn_add);
        Intent addDriver = Cert.started(fleet, SingleAutherActivity.class);
        Activity driver = Screens.open(addDriver);
        Screens.type(driver, R.id.edit_name, "李四");
        Screens.type(driver, R.id.edit_no, "110101199202021234");
        Cert.photo(driver, R.id.iv1, () -> !TextUtils.isEmpty(arg(driver).idCardPic));
        // No licence photo: the screen does not ask for one.
        Cert.photo(driver, R.id.iv2, () -> !TextUtils.isEmpty(arg(driver).idCardPicBack));
        Screens.click(driver, R.id.btn_commit);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        Screens.type(driver, R.id.edit_phone, "13900000018");
        Screens.click(driver, R.id.btn_commit);
        Screens.waitFor(driver::isFinishing);
        Shadows.shadowOf(fleet).receiveResult(addDriver, Activity.RESULT_OK, null);
        Screens.waitFor(() -> list(fleet).contains("13900000018"));

        Screens.click(fleet, R.id.rb_car);
        Screens.click(fleet, R.id.btn_add);
        Intent addCar = Cert.started(fleet, AddVehicleInformationActivity.class);
        Activity car = Screens.open(addCar);
        fillCar(car, "沪B66666");
        Screens.type(car, R.id.edit_total_weight, "25");
        Screens.click(car, R.id.btn_commit);
        Screens.waitFor(car::isFinishing);
        Shadows.shadowOf(fleet).receiveResult(addCar, Activity.RESULT_OK, null);
        Screens.waitFor(() -> list(fleet).contains("沪B66666") && list(fleet).contains("绑定司机"));

        row(fleet).findViewById(R.id.btn_cancle).performClick();
        Intent bindIntent = Cert.started(fleet, BindingDriverActivity.class);
        Activity bind = Screens.open(bindIntent);
        Screens.click(bind, R.id.btn_commit);
        assertEquals("请选择司机", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> list(bind).contains("李四 13900000018"));
        row(bind).findViewById(R.id.cb_txt).performClick();
        Screens.click(bind, R.id.btn_commit);
        Screens.waitFor(bind::isFinishing);
        Shadows.shadowOf(fleet).receiveResult(bindIntent, Activity.RESULT_OK, null);
        Screens.waitFor(() -> list(fleet).contains("李四") && list(fleet).contains("取消绑定"));

        row(fleet).findViewById(R.id.btn_cancle).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.waitFor(() -> "取消绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        Screens.waitFor(() -> list(fleet).contains("未绑定司机"));

        // The delete buttons: the car, then (on the driver tab) the driver, each after confirming.
        row(fleet).findViewById(R.id.btn_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.waitFor(() -> "删除车辆成功".equals(ShadowToast.getTextOfLatestToast()));
        Screens.waitFor(() -> !list(fleet).contains("沪B66666"));
        Screens.click(fleet, R.id.rb_driver);
        row(fleet).findViewById(R.id.btn_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.waitFor(() -> "删除司机成功".equals(ShadowToast.getTextOfLatestToast()));
        Screens.waitFor(() -> !list(fleet).contains("13900000018"));
    }

    /** Photos, plate through the plate keyboard, colour/type/length/energy pickers and the load. */
    private static void fillCar(Activity car, String plate) throws Exception {
        Cert.photo(car, R.id.iv1, () -> !TextUtils.isEmpty(carArg(car).registrationPic));
        Cert.photo(car, R.id.iv2, () -> !TextUtils.isEmpty(carArg(car).registrationBackPic));
        Cert.photo(car, R.id.iv3, () -> !TextUtils.isEmpty(carArg(car).carPic));

        Screens.click(car, R.id.ll_plate_no);
        Intent plateIntent = Cert.started(car, PlateNumberInput.class);
        Activity input = Screens.open(plateIntent);
        GridView keys = input.findViewById(R.id.keyboard);
        for (char ch : plate.toCharArray()) {
            Cert.tap(keys, String.valueOf(ch));
        }
        Screens.click(input, R.id.bt);
        Shadows.shadowOf(car).receiveResult(plateIntent, Activity.RESULT_OK, Shadows.shadowOf(input).getResultIntent());

        Screens.click(car, R.id.tv_color);
        Cert.pick("黄色");
        Screens.click(car, R.id.edit_type);
        Cert.pick("厢式货车");
        Screens.click(car, R.id.edit_long);
        Cert.pick("9.6米");
        Screens.click(car, R.id.edit_energy_type);
        Cert.pick("柴油");
        Screens.type(car, R.id.edit_weight, "18");
        ShadowLooper.idleMainLooper();
    }

    private static ArgTruckCommitAuditInfo arg(Activity a) {
        return (ArgTruckCommitAuditInfo) Cert.field(a, "arg");
    }

    private static ArgTruckAddCar carArg(Activity a) {
        return (ArgTruckAddCar) Cert.field(a, "arg");
    }

    private static RecyclerView recycler(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static java.util.List<String> list(Activity a) {
        return Screens.texts(recycler(a));
    }

    private static View row(Activity a) {
        return recycler(a).getChildAt(0);
    }
}
