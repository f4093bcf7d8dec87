package com.ixnolin.truck.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.map.LubeOrderList;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.user.HelperActivity;
import com.ixnolin.truck.user.MyWalletActivity;
import com.ixnolin.truck.user.SendEmptyCarActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The help centre (HelperActivity) with the links of its page into the app. */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void helpPageLinksOpenTheAppsScreensBehindTheirChecks() throws Exception {
        Store.Account account = Home.account(backend, "13800000751");
        Activity help = openHelp(Home.open(account));
        assertEquals("使用帮助", ((TextView) help.findViewById(R.id.title_tv)).getText().toString());
        WebView web = help.findViewById(R.id.webview);
        assertEquals(help.getString(R.string.user_help), Shadows.shadowOf(web).getLastLoadedUrl());
        String page = Screens.page(backend, help);

        Screens.link(help, page, "ReleaseCar");
        assertEquals(SendEmptyCarActivity.class.getName(), Home.started(help));
        Screens.click(help.findViewById(R.id.title_right_bt));
        assertEquals(LubeOrderList.class.getName(), Home.started(help));

        // Not certified: the wallet link asks for certification instead.
        Screens.link(help, page, "MyWallet");
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您尚未完成认证，认证通过即可使用该功能权限",
                ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
        assertNull(Home.started(help));

        // Certified with membership paid: at the next login the link opens the wallet.
        account.isCheck = true;
        backend.server().store().accountByMobile(account.mobile).paid = true;
        Activity certified = openHelp(Home.open(account));
        Screens.link(certified, Screens.page(backend, certified), "MyWallet");
        assertEquals(MyWalletActivity.class.getName(), Home.started(certified));
    }

    private static Activity openHelp(HomePageActivity home) {
        Screens.click(home.findViewById(R.id.banner));
        Activity help = Screens.followNext(home);
        assertEquals(HelperActivity.class, help.getClass());
        return help;
    }
}
