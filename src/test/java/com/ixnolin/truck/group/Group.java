package com.ixnolin.truck.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.GridView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.map.fragment.HomepageFragment;
import com.ixnolin.truck.stub.Store;

import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** Helpers of the merchant and mall tests. */
final class Group {

    static final String MOBILE = "13900000001";
    static final String PWD = "abc123";
    /** The payment password until one is set: the last six digits of the mobile. */
    static final String PAY_PWD = "000001";

    private Group() {
    }

    /** Drops the activities started so far (Robolectric keeps them app-wide). */
    static void forgetStarted(Activity activity) {
        while (Shadows.shadowOf(activity).getNextStartedActivity() != null) {
            // dropped
        }
        while (Shadows.shadowOf(activity).getNextStartedActivityForResult() != null) {
            // dropped
        }
    }

    /** Waits until from has started an activity of the given type; its intent. */
    static Intent started(Activity from, Class<?> type) {
        Intent[] found = new Intent[1];
        Screens.waitFor(() -> {
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Certification passed and membership paid, in the stand-in and in the user the app holds. */
    static void certify(Store store) {
        store.accountByMobile(MOBILE).isCheck = true;
        store.accountByMobile(MOBILE).paid = true;
        MyApplication.getUser_2().setIsCheck(true);
        MyApplication.getUser_2().setIsExpired(false);
    }

    /** Clicks item position of the home page's tool grid. */
    static void tool(FragmentActivity home, int position) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomepageFragment) {
                GridView tools = f.getView().findViewById(R.id.tools_gridview);
                tools.performItemClick(tools.getChildAt(position), position, position);
                return;
            }
        }
        throw new AssertionError("no home page tab");
    }

    /** What the page's javascript:jsObj.name(args) does. */
    static Object js(Activity page, String name, String... args) throws Exception {
        Object jsObj = Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("jsObj");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method method = jsObj.getClass().getMethod(name, types);
        method.setAccessible(true);
        return method.invoke(jsObj, (Object[]) args);
    }

    /** Submits the page's form as the WebView would, with the fields named filled in (name, value, ...); the answer page. */
    static String submit(Backend backend, String page, String... filled) throws Exception {
        Matcher form = Pattern.compile("<form[^>]* action=\"([^\"]*)\"(.*?)</form>", Pattern.DOTALL).matcher(page);
        if (!form.find()) {
            throw new AssertionError("no form in " + page);
        }
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher input = Pattern.compile("<input[^>]* name=\"(\\w+)\"(?: value=\"([^\"]*)\")?").matcher(form.group(2));
        while (input.find()) {
            fields.put(input.group(1), input.group(2) == null ? "" : input.group(2));
        }
        for (int i = 0; i < filled.length; i += 2) {
            if (fields.put(filled[i], filled[i + 1]) == null) {
                throw new AssertionError("no field " + filled[i] + " in " + page);
            }
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(f.getKey()).append('=').append(URLEncoder.encode(f.getValue(), "UTF-8"));
        }
        return Screens.fetch(backend, form.group(1), body.toString());
    }

    /**
     * Lets the clock run a second at a time (the screen's pollers) until done holds; each second's
     * requests are answered before the next, as on a phone, so the screen's other timers (the
     * code's refresh) do not run out while an answer is on its way.
     */
    static void poll(BooleanSupplier done) {
        Screens.waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Screens.settle();
            return done.getAsBoolean();
        });
    }

    /**
     * Clicks a photo slot of a BaseORCActivity screen, "takes" the picture (the camera writes the
     * file the chooser names) and waits until the upload's path is in the screen's field.
     */
    static void photo(Activity screen, int id, String field) throws Exception {
        Screens.click(screen, id);
        Intent chooser = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", new File(screen.getCacheDir(), "first_file.jpg"));
        Shadows.shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, null);
        Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        Screens.waitFor(() -> {
            try {
                return f.get(screen) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }
}
