package com.ixnolin.truck.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.map.SelectAddVActivity;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.user.AccountManagementActivity;
import com.ixnolin.truck.user.ConstantCityActivity;
import com.ixnolin.truck.user.QRCodeActivity;
import com.ixnolin.truck.user.VerifyInfoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The account profile (verification info, QR code, frequent cities). The avatar runs up to
 * xUtils' WebP encoder, whose native part can't load here.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void noUserYet() {
        MyApplication.setUser(null);
        Steps.freshEventBus();
    }

    private static Activity profile(Intent home) {
        Activity my = Steps.myTab(home);
        my.findViewById(R.id.rl_name).performClick();
        return Steps.follow(my, AccountManagementActivity.class);
    }

    private static String right(Activity profile, int row) {
        return ((TextView) Steps.row(profile, R.id.mlistView, row).findViewById(R.id.right_title)).getText().toString();
    }

    @Test
    public void theProfileShowsTheNumberItsVerificationAndAQrCode() {
        Activity profile = profile(Session.login(backend, "13500000001", "secret66"));
        assertEquals("13500000001", right(profile, 2));

        Steps.clickRow(profile, R.id.mlistView, 2);
        assertEquals("驾驶员实名认证", Steps.text(Steps.follow(profile, VerifyInfoActivity.class), R.id.title_tv));
        Steps.clickRow(profile, R.id.mlistView, 3);
        Activity qr = Steps.follow(profile, QRCodeActivity.class);
        assertNotNull(((ImageView) qr.findViewById(R.id.qr_code)).getDrawable());
    }

    @Test
    public void frequentCitiesAreKeptOnceTheDriverIsCertified() {
        Activity profile = profile(Session.login(backend, "13500000003", "secret66"));
        Steps.clickRow(profile, R.id.mlistView, 4);
        assertTrue(Steps.dialogText().contains("您尚未完成认证"));

        Store.Account account = backend.server().store().accountByMobile("13500000003");
        account.isCheck = true;
        account.authStep = 3;
        backend.server().store().accountByMobile("13500000003").paid = true;
        profile = profile(Session.logIn("13500000003", "secret66"));
        Steps.clickRow(profile, R.id.mlistView, 4);
        Activity cities = Steps.follow(profile, ConstantCityActivity.class);
        Steps.clickRow(cities, R.id.mlistView, 0);
        Intent pickCity = Steps.started(cities, SelectAddVActivity.class);
        Activity picker = Screens.open(pickCity);
        pick(picker, R.id.lv_p, "山东省");
        pick(picker, R.id.lv_c, "青岛市");
        Shadows.shadowOf(cities).receiveResult(pickCity, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        Screens.click(cities, R.id.save);
        Screens.waitFor(cities::isFinishing);
        ShadowLooper.idleMainLooper();
        assertEquals("青岛市 ", right(profile, 4));

        // The server keeps them: a new log-in brings them back.
        MyApplication.setUser(null);
        Session.logIn("13500000003", "secret66");
        assertTrue(MyApplication.getUser_2().getCitys().contains("青岛市"));
    }

    /** Waits for the picker's list to hold the name, then clicks it. */
    private static void pick(Activity picker, int listId, String name) {
        ListView list = picker.findViewById(listId);
        int[] at = {-1};
        Screens.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(((Province) list.getAdapter().getItem(i)).getName())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        Steps.clickRow(list, at[0]);
    }
}
