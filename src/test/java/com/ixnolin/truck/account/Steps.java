package com.ixnolin.truck.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.bean.LoginUser;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.user.SettingActivity;
import com.ixnolin.truck.user.WelcomeActivity;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.lang.reflect.Field;

/** Steps the account tests share: the welcome screen, started screens, list rows, codes. */
final class Steps {

    private Steps() {
    }

    /** The password column of this device's saved login: "*" while logged in, "" after log-out, never the typed password. */
    static String savedPassword() {
        try {
            return x.getDb(MyApplication.getInstance().getDaoConfig())
                    .findById(LoginUser.class, SettingsPerf.getId(RuntimeEnvironment.getApplication())).getPassword();
        } catch (DbException e) {
            throw new AssertionError(e);
        }
    }

    static WelcomeActivity welcome() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** Waits until `from` has started an activity of the given class and returns its intent. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        Screens.waitFor(() -> {
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the activity of the given class that `from` started. */
    static Activity follow(Activity from, Class<? extends Activity> type) {
        return Screens.open(started(from, type));
    }

    /** Opens the home page the log-in started, on its "my" tab (MyFragment). */
    static Activity myTab(Intent home) {
        return Screens.open(home.putExtra(HomePageActivity.ACTION, 2));
    }

    /** Logs in (a new account in the store) and opens the settings from the "my" tab. */
    static Activity settings(Backend backend, String mobile) {
        Activity home = myTab(Session.login(backend, mobile, "secret66"));
        Screens.click(home, R.id.tv_setting);
        return follow(home, SettingActivity.class);
    }

    /** Clicks the positive button of the latest AlertDialog. */
    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The laid-out row view of the ListView with the given id. */
    static View row(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        layout(list);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Clicks a row of the ListView with the given id. */
    static void clickRow(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        clickRow(list, position);
    }

    static void clickRow(ListView list, int position) {
        layout(list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Types a code into a VerificationCodeInput, one digit per box. */
    static void typeCode(Activity activity, int id, String code) {
        ViewGroup boxes = activity.findViewById(id);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts the latest dialog shows. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : String.join("|", Screens.texts(dialog.getWindow().getDecorView()));
    }

    static void waitToast(String text) {
        Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A new default EventBus: screens of earlier tests stay registered on the old one (it is
     * static), and a HomePageActivity among them would act on this test's events.
     */
    static void freshEventBus() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A 4-digit code other than the one sent. */
    static String otherThan(String code) {
        return code.equals("0000") ? "1111" : "0000";
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
