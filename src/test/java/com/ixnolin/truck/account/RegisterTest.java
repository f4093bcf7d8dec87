package com.ixnolin.truck.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.CheckBox;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.WelcomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register a new account, then log in with it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void noUserYet() {
        MyApplication.setUser(null);
    }

    @Test
    public void aNewUserRegistersThenLogsInToHisAccount() {
        backend.server().store().addAccount("13900000001");
        WelcomeActivity welcome = Steps.welcome();
        Screens.click(welcome, R.id.other_reg);
        Screens.type(welcome, R.id.cell_phone, "13900000001");
        Screens.click(welcome, R.id.get_code);
        Screens.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        Screens.type(welcome, R.id.cell_phone, "13900000002");
        Screens.click(welcome, R.id.get_code);
        Screens.waitFor(() -> welcome.getString(R.string.message_send_success).equals(ShadowToast.getTextOfLatestToast()));
        Screens.type(welcome, R.id.pwd, "road2024");
        Screens.type(welcome, R.id.message_code, backend.server().store().smsCode("13900000002"));
        Screens.click(welcome, R.id.regiest);
        assertEquals(welcome.getString(R.string.please_reader_ok) + welcome.getString(R.string.good_jr_net),
                ShadowToast.getTextOfLatestToast());

        ((CheckBox) welcome.findViewById(R.id.m_ck)).setChecked(true);
        Screens.click(welcome, R.id.regiest);
        Screens.waitFor(() -> welcome.findViewById(R.id.experience) != null);
        Screens.click(welcome, R.id.experience);
        Steps.started(welcome, HomePageActivity.class);
        Store.Account registered = backend.server().store().accountByMobile("13900000002");
        assertEquals("road2024", registered.password);
        assertEquals("*", Steps.savedPassword());

        // Logging in again with the registered number and password reaches his home screen.
        MyApplication.setUser(null);
        Activity home = Steps.myTab(Session.logIn("13900000002", "road2024"));
        assertEquals(String.valueOf(registered.id), MyApplication.getUser_2().getUsreId());
        assertEquals(Utils.formatPhone("13900000002"), Steps.text(home, R.id.cell_phone));
    }
}
