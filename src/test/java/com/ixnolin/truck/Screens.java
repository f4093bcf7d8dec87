package com.ixnolin.truck;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnolin.truck.stub.Store;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Test helper: opens screens as the app starts them and reads what they show. */
public final class Screens {

    private Screens() {
    }

    /** Opens the activity that `from` started last, with the intent it was started with. */
    public static Activity followNext(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        return open(next);
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            Activity activity = controller.setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows the launcher to the first screen that stays open. */
    public static Activity launch() {
        Activity activity = Robolectric.buildActivity(com.ixnolin.truck.user.SplashActivity.class).setup().get();
        while (activity.isFinishing()) {
            Activity next = followNext(activity);
            if (next == null) {
                break;
            }
            activity = next;
        }
        return activity;
    }

    /** The texts of the visible TextViews below root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Runs the main looper until done holds (answers of the stand-in arrive on other threads). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the requests a screen sent while opening be answered and handled (5 s at most). */
    public static void settle() {
        try {
            java.lang.reflect.Field field = com.ixnolin.truck.uitls.OkHttpUtil.class.getDeclaredField("client");
            field.setAccessible(true);
            okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) field.get(null)).dispatcher();
            long end = System.currentTimeMillis() + 5000;
            while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0
                    && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            ShadowLooper.idleMainLooper();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Types text into the EditText with the given id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view with the given id. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks a view; xUtils drops a click that comes within 300 ms of the one before. */
    public static void click(View view) {
        try {
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The page the screen's WebView loaded last, fetched from the stand-in by its path and query
     * (the app's own page addresses name port 8080).
     */
    public static String page(Backend backend, Activity screen) {
        URI loaded = URI.create(Shadows.shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
        return fetch(backend, loaded.getRawPath() + (loaded.getRawQuery() == null ? "" : "?" + loaded.getRawQuery()), null);
    }

    /** GETs the path from the stand-in, or POSTs the form body to it; the answer as text. */
    public static String fetch(Backend backend, String path, String form) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(backend.server().url() + path).openConnection();
            if (form != null) {
                http.setDoOutput(true);
                http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Types the payment password on the PayDialog keyboard that is showing. */
    public static void typePayPassword(String password) {
        typePayPassword(ShadowDialog.getLatestDialog(), password);
        ShadowLooper.idleMainLooper();
    }

    /** Types the payment password on the keyboard of the given pay dialog. */
    public static void typePayPassword(Dialog dialog, String password) {
        GridView keys = dialog.findViewById(R.id.keyboard);
        for (char digit : password.toCharArray()) {
            for (int i = 0; i < keys.getAdapter().getCount(); i++) {
                if (String.valueOf(digit).equals(keys.getAdapter().getItem(i))) {
                    keys.performItemClick(null, i, i);
                    break;
                }
            }
        }
    }

    /** A form (name, value, ...) posted to the stand-in as the app posts it, with the driver's session token. */
    public static void post(Backend backend, Store.Account driver, String path, String... form) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(backend.server().url() + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("token", driver.token);
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            http.getInputStream().readAllBytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Follows the page's call jsObj.name('arg', ...) as the WebView would: calls that method of the
     * bridge the screen registered as jsObj, with the call's arguments.
     */
    public static Object link(Activity screen, String page, String name) throws Exception {
        Matcher link = Pattern.compile("jsObj\\." + name + "\\(([^)]*)\\)").matcher(page);
        if (!link.find()) {
            throw new AssertionError("no jsObj." + name + " in " + page);
        }
        List<String> args = new ArrayList<>();
        Matcher arg = Pattern.compile("'([^']*)'").matcher(link.group(1));
        while (arg.find()) {
            args.add(arg.group(1));
        }
        Object jsObj = Shadows.shadowOf((WebView) screen.findViewById(R.id.webview)).getJavascriptInterface("jsObj");
        Class<?>[] types = new Class<?>[args.size()];
        Arrays.fill(types, String.class);
        Method method = jsObj.getClass().getMethod(name, types);
        method.setAccessible(true);
        return method.invoke(jsObj, args.toArray());
    }
}
