package com.ixnolin.truck.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.ShadowAMapNavi;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.bean.TruckSession;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.map.LubeOrderList;
import com.ixnolin.truck.map.fragment.HomepageFragment;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.user.UserRuleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

/** The generic web page (UserRuleActivity) and what its page may ask of the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapNavi.class, instrumentedPackages = "com.amap.api.navi")
public class WebPagesTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void lubeOilPageGetsTheSessionAndSetsItsTitle() throws Exception {
        Store.Account account = Home.account(backend, "13800000761");
        HomePageActivity home = Home.open(account);
        GridView tools = Home.fragment(home, HomepageFragment.class).getView().findViewById(R.id.tools_gridview);
        tools.performItemClick(tools.getChildAt(1), 1, 1);
        Activity page = Screens.followNext(home);
        assertEquals(UserRuleActivity.class, page.getClass());
        WebView web = page.findViewById(R.id.webview);
        assertEquals(page.getString(R.string.jbrky), Shadows.shadowOf(web).getLastLoadedUrl());

        // The page's own title replaces the empty one; its orders button opens the lube orders.
        call(page, "setNavTitle", "JB润滑油商城");
        assertEquals("JB润滑油商城", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        Screens.click(page.findViewById(R.id.title_right_bt));
        assertEquals(LubeOrderList.class.getName(), Home.started(page));

        // The page asks for the session: the app answers with the user's TruckSession.
        assertEquals(account.token, call(page, "getToken"));
        call(page, "getTruckSession");
        String js = Shadows.shadowOf(web).getLastLoadedUrl();
        String prefix = "javascript:window.jsObj._getTruckSession('";
        assertTrue(js, js.startsWith(prefix));
        byte[] data = Base64.decode(js.substring(prefix.length(), js.length() - 2), Base64.URL_SAFE);
        TruckSession session = TruckSession.getRootAsTruckSession(ByteBuffer.wrap(data));
        assertEquals(account.mobile, session.mobileNo());
        assertTrue(session.isExpired());
    }

    private static Object call(Activity page, String name, String... args) throws Exception {
        Object jsObj = Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("jsObj");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method method = jsObj.getClass().getMethod(name, types);
        method.setAccessible(true);
        return method.invoke(jsObj, (Object[]) args);
    }
}
