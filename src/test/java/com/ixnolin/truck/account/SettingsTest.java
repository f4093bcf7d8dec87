package com.ixnolin.truck.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.user.Feedback;
import com.ixnolin.truck.user.SettingActivity;
import com.ixnolin.truck.user.UserRuleActivity;
import com.ixnolin.truck.user.WelcomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, log out, cancel the account, feedback, customer service. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void noUserYet() {
        MyApplication.setUser(null);
        Steps.freshEventBus();
    }

    private static String switchText(Activity settings, int row) {
        return ((TextView) Steps.row(settings, R.id.mlistView, row).findViewById(R.id.checkText)).getText().toString();
    }

    @Test
    public void smsNoticesAreSwitchedOffOnTheServerAndTheScreenStaysOnLocally() {
        Activity settings = Steps.settings(backend, "13600000001");
        // The agreement and "about us" rows open the pages the session named.
        assertEquals("用户注册即表示同意本服务协议。", page(settings, 6, "/agreement"));
        assertEquals("为货车司机提供货源、运单、加油、保险等服务。", page(settings, 7, "/about_us?mobile=13600000001&userType=2"));
        assertEquals("已打开", switchText(settings, 0));
        Steps.row(settings, R.id.mlistView, 0).findViewById(R.id.check).performClick();
        Steps.row(settings, R.id.mlistView, 1).findViewById(R.id.check).performClick();
        assertEquals(2, SettingsPerf.getScreenOn(settings));

        // Opened again, the screen shows the setting the server now holds.
        Activity again = Screens.open(new Intent(settings, SettingActivity.class));
        Screens.waitFor(() -> "已关闭".equals(switchText(again, 0)));
        assertEquals("已关闭", switchText(again, 1));
    }

    /** Clicks the row, checks the web page it loads and answers the text of that page on the stand-in. */
    private String page(Activity settings, int row, String path) {
        Steps.clickRow(settings, R.id.mlistView, row);
        Activity web = Steps.follow(settings, UserRuleActivity.class);
        assertEquals(backend.server().url() + path, Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        return Screens.page(backend, web).replaceAll(".*<p>|</p>.*", "");
    }

    @Test
    public void loggingOutForgetsThePasswordAndTheNextStartOpensTheWelcomeScreen() throws Exception {
        Activity settings = Steps.settings(backend, "13600000002");
        Screens.click(settings, R.id.exit);
        Steps.confirm();
        Intent welcome = Steps.started(settings, WelcomeActivity.class);
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", Steps.savedPassword());
        SettingsPerf.setIsFirst(settings, false); // the app was started before
        assertEquals(WelcomeActivity.class, Screens.launch().getClass());
    }

    @Test
    public void aCancelledAccountIsGoneFromTheServerAndTheNextStartOpensTheWelcomeScreen() {
        Activity settings = Steps.settings(backend, "13600000003");
        Steps.clickRow(settings, R.id.mlistView, 10);
        Steps.confirm();
        Steps.started(settings, WelcomeActivity.class);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server().store().accountByMobile("13600000003"));
        SettingsPerf.setIsFirst(settings, false); // the app was started before
        assertEquals(WelcomeActivity.class, Screens.launch().getClass());
    }

    @Test
    public void feedbackReachesTheServerOnceATypeIsChosen() {
        Activity settings = Steps.settings(backend, "13600000004");
        Steps.clickRow(settings, R.id.mlistView, 8);
        Activity feedback = Steps.follow(settings, Feedback.class);
        Screens.type(feedback, R.id.content, "  导航偶尔卡顿  ");
        Screens.click(feedback, R.id.sumbit);
        assertEquals(feedback.getString(R.string.feedback_please_select_type), ShadowToast.getTextOfLatestToast());

        Screens.click(feedback, R.id.funditon);
        Steps.clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.mlistView), 1);
        Screens.click(feedback, R.id.sumbit);
        Steps.waitToast(feedback.getString(R.string.submint_success));
        Store.Feedback sent = backend.server().store().feedback().get(0);
        assertEquals("导航偶尔卡顿", sent.content);
        assertEquals("1", sent.type);
        assertEquals("13600000004", sent.mobile);
    }

    @Test
    public void customerServiceIsDialledAfterConfirming() {
        Activity settings = Steps.settings(backend, "13600000005");
        Steps.clickRow(settings, R.id.mlistView, 9);
        Steps.confirm();
        Intent dial = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + backend.server().store().seed.waiterPhone, dial.getDataString());
    }
}
