package com.ixnolin.truck.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.CheckBox;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.PhoneLoginActivity;
import com.ixnolin.truck.user.PwdLoginActivity;
import com.ixnolin.truck.user.VerificationCodeActivity;
import com.ixnolin.truck.user.WelcomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** One-tap login (unavailable here), SMS-code login, password login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void noUserYet() {
        MyApplication.setUser(null);
    }

    @Test
    public void oneTapLoginIsUnavailableSoThePhoneLoginIsOffered() {
        WelcomeActivity welcome = Steps.welcome();
        Screens.click(welcome, R.id.login);
        assertEquals("您当前环境不支持一健登录，请开启手机流量或使用其它登录方式", ShadowToast.getTextOfLatestToast());

        Screens.click(welcome, R.id.other_login);
        assertNotNull(Steps.started(welcome, PhoneLoginActivity.class));
    }

    @Test
    public void smsCodeLoginOpensHomeForTheNumber() {
        WelcomeActivity welcome = Steps.welcome();
        Screens.click(welcome, R.id.other_login);
        Activity phone = Steps.follow(welcome, PhoneLoginActivity.class);
        Screens.type(phone, R.id.edit_phone, "13800001111");
        Screens.click(phone, R.id.btn_get_code);
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) phone.findViewById(R.id.checkbox)).setChecked(true);
        Screens.click(phone, R.id.btn_get_code);
        Activity code = Steps.follow(phone, VerificationCodeActivity.class);
        String sent = backend.server().store().smsCode("13800001111");

        Steps.typeCode(code, R.id.v_code, Steps.otherThan(sent));
        Screens.waitFor(() -> Steps.text(code, R.id.tv_error).equals("请输入正确的验证码"));

        Steps.typeCode(code, R.id.v_code, sent);
        Steps.started(code, HomePageActivity.class);
        Store.Account account = backend.server().store().accountByMobile("13800001111");
        assertEquals(String.valueOf(account.id), MyApplication.getUser_2().getUsreId());
    }

    @Test
    public void passwordLoginOpensHomeAndAWrongPasswordIsRefused() {
        backend.server().store().addAccount("13800002222").password = "secret66";
        WelcomeActivity welcome = Steps.welcome();
        welcome.toWelcome(null);
        ShadowLooper.idleMainLooper();
        Screens.click(welcome, R.id.login);
        Screens.type(welcome, R.id.cell_phone, "13800002222");
        Screens.type(welcome, R.id.pwd, "secret");
        Screens.click(welcome, R.id.login);
        Screens.waitFor(() -> "请输入正确的密码".equals(ShadowToast.getTextOfLatestToast()));

        Screens.type(welcome, R.id.pwd, "secret66");
        Screens.click(welcome, R.id.login);
        Activity home = Steps.myTab(Steps.started(welcome, HomePageActivity.class));
        assertEquals(Utils.formatPhone("13800002222"), Steps.text(home, R.id.cell_phone));
        assertEquals("*", Steps.savedPassword());
    }

    @Test
    public void passwordScreenOfThePhoneLoginOpensHome() {
        backend.server().store().addAccount("13800003333").password = "secret66";
        WelcomeActivity welcome = Steps.welcome();
        Screens.click(welcome, R.id.other_login);
        Activity phone = Steps.follow(welcome, PhoneLoginActivity.class);
        Screens.click(phone, R.id.tv_to_pwd);
        Activity pwd = Steps.follow(phone, PwdLoginActivity.class);
        Screens.type(pwd, R.id.edit_phone, "13800003333");
        Screens.type(pwd, R.id.edit_pwd, "secret66");
        Screens.click(pwd, R.id.btn_login);
        Steps.started(pwd, HomePageActivity.class);
        assertEquals("13800003333", MyApplication.getUser_2().getMobileNo());
        assertEquals("*", Steps.savedPassword());
    }
}
