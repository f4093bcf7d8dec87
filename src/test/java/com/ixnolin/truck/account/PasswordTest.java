package com.ixnolin.truck.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.user.ChangePwdActivity;
import com.ixnolin.truck.user.ForgetPwdActivity;
import com.ixnolin.truck.user.SettingActivity;
import com.ixnolin.truck.user.WelcomeActivity;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Reset a forgotten password, change the password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void noUserYet() {
        MyApplication.setUser(null);
        Steps.freshEventBus();
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        Store.Account account = backend.server().store().addAccount("13700000001");
        account.password = "forgotten1";
        WelcomeActivity welcome = Steps.welcome();
        welcome.toWelcome(null);
        ShadowLooper.idleMainLooper();
        Screens.click(welcome, R.id.login);
        Screens.click(welcome, R.id.forget_pwd);
        Activity forget = Steps.follow(welcome, ForgetPwdActivity.class);
        Screens.type(forget, R.id.cell_phone, "13700000001");
        Screens.click(forget, R.id.get_code);
        Steps.waitToast(forget.getString(R.string.message_send_success));
        Screens.type(forget, R.id.message_code, backend.server().store().smsCode("13700000001"));
        Screens.type(forget, R.id.pwd, "remember2");
        Screens.type(forget, R.id.user_card, "01123");
        Screens.click(forget, R.id.change);
        assertEquals(forget.getString(R.string.please_input_user_Crad), ShadowToast.getTextOfLatestToast());

        Screens.type(forget, R.id.user_card, "011234");
        Screens.click(forget, R.id.change);
        Screens.waitFor(forget::isFinishing);
        assertEquals(forget.getString(R.string.pwd_change_success), ShadowToast.getTextOfLatestToast());
        assertEquals("remember2", account.password);
    }

    @Test
    public void thePasswordIsChangedFromTheSettings() {
        Activity home = Steps.myTab(Session.login(backend, "13700000002", "oldpass1"));
        Screens.click(home, R.id.tv_setting);
        Activity settings = Steps.follow(home, SettingActivity.class);
        Steps.clickRow(settings, R.id.mlistView, 5);
        Activity change = Steps.follow(settings, ChangePwdActivity.class);
        Screens.click(change, R.id.get_code);
        Steps.waitToast(change.getString(R.string.message_send_success));
        Screens.type(change, R.id.message_code, backend.server().store().smsCode("13700000002"));
        Screens.type(change, R.id.oldpwd, "oldpass9");
        Screens.type(change, R.id.new_pwd, "newpass1");
        Screens.type(change, R.id.repeat_new_pwd, "newpass2");
        Screens.click(change, R.id.change);
        assertEquals(change.getString(R.string.pwd_not_equals), ShadowToast.getTextOfLatestToast());

        Screens.type(change, R.id.repeat_new_pwd, "newpass1");
        Screens.click(change, R.id.change);
        Steps.waitToast("原密码不正确");

        Screens.type(change, R.id.oldpwd, "oldpass1");
        // The home page below ends the process on the Message(0) this screen then posts
        // (MyApplication.exit -> System.exit), which would end the test's JVM too.
        EventBus.getDefault().unregister(home);
        Screens.click(change, R.id.change);
        Steps.waitToast(change.getString(R.string.pwd_change_success));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(Steps.started(change, WelcomeActivity.class).hasExtra(ChangePwdActivity.CHANGE_PWD));
        assertEquals("newpass1", backend.server().store().accountByMobile("13700000002").password);
    }
}
