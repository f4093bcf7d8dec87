package com.ixnolin.truck.cert;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.user.DriverCertActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DriverCertTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * The newer three-part driver certification: nothing in the app starts it, so it is opened as
     * its Intent would open it. Photos, typed fields and picked dates → granted, then echoed back.
     */
    @Test
    public void driverCertificationIsGranted() throws Exception {
        Session.login(backend, "13800000019", "pass1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverCertActivity.class);
        Activity cert = Screens.open(intent);

        Cert.photo(cert, R.id.rl_driver_iv1, "idCardFrontPic", () -> Cert.field(cert, "idCardFrontUrl") != null);
        Cert.photo(cert, R.id.rl_driver_iv2, "idCardBackPic", () -> Cert.field(cert, "idCardBackUrl") != null);
        Cert.photo(cert, R.id.rl_driver_iv3, "drivingLicenseFrontPic", () -> Cert.field(cert, "drivingLicenseFrontUrl") != null);
        Cert.photo(cert, R.id.rl_driver_iv4, "drivingLicenseBackPic", () -> Cert.field(cert, "drivingLicenseBackUrl") != null);
        Screens.type(cert, R.id.edit_driver_cert_name, "王五");
        Screens.type(cert, R.id.edit_driver_cert_id_no, "110101198803031234");
        date(cert, R.id.ll_driver_cert_id_start);
        Screens.click(cert, R.id.cb_driver_cert_id_end_long_term);
        Screens.type(cert, R.id.edit_driver_cert_license_no, "110101198803031234");
        Screens.type(cert, R.id.edit_driver_cert_license_issuing, "北京市公安局公安交通管理局");
        Screens.type(cert, R.id.edit_driver_cert_license_file_no, "110100889977");
        date(cert, R.id.ll_driver_cert_license_first);
        date(cert, R.id.ll_driver_cert_license_valid_start);
        date(cert, R.id.ll_driver_cert_license_valid_end);
        date(cert, R.id.ll_driver_cert_license_inspection);
        Screens.click(cert, R.id.rb_driver_is_owner_yes);
        Screens.click(cert, R.id.btn_driver_cert_commit);
        assertEquals("请填写准驾车型", ShadowToast.getTextOfLatestToast());

        Screens.type(cert, R.id.edit_driver_cert_permitted_type, "A2");
        Screens.click(cert, R.id.btn_driver_cert_commit);
        Screens.waitFor(cert::isFinishing);
        assertEquals("认证已通过", ShadowToast.getTextOfLatestToast());

        Activity again = Screens.open(intent);
        TextView status = again.findViewById(R.id.tv_cert_detail_status);
        Screens.waitFor(() -> "已认证".equals(status.getText().toString()));
        assertEquals("王五", Cert.text(again, R.id.edit_driver_cert_name));
        assertEquals(again.getString(R.string.id_valid_long_term), Cert.text(again, R.id.tv_driver_cert_id_end));
    }

    /** Opens a date row's picker and sets the date it offers (today). */
    private static void date(Activity act, int row) {
        Screens.click(act, row);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
