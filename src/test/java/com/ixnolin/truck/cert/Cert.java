package com.ixnolin.truck.cert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.map.fragment.MyFragment;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Test helpers of the certification and vehicle screens: photos, picker dialogs, started screens. */
final class Cert {

    private Cert() {
    }

    /** Clicks a photo slot, "takes" the picture (the camera writes the file) and waits for the upload. */
    static void photo(Activity act, int id, BooleanSupplier uploaded) throws IOException {
        photo(act, id, "first_file", uploaded);
    }

    /** As above, for a screen whose slot names the camera's file (BaseORCActivity.onCamera's fileName). */
    static void photo(Activity act, int id, String file, BooleanSupplier uploaded) throws IOException {
        Screens.click(act, id);
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(act).getNextStartedActivityForResult();
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", new File(act.getCacheDir(), file + ".jpg"));
        Shadows.shadowOf(act).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        Screens.waitFor(uploaded);
    }

    /** Picks the item showing text in the open picker dialog (CityDialogUtils). */
    static void pick(String text) {
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.mgridview) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.mgridview);
        tap(grid, text);
    }

    /** Clicks the adapter item of the grid whose view shows text. */
    static void tap(AdapterView<?> grid, String text) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, (ViewGroup) grid);
            if (Screens.texts(item).contains(text)) {
                grid.performItemClick(item, i, grid.getAdapter().getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** Clicks a view of the home page's "my" tab (MyFragment) once it shows, after opening the tab. */
    static void myPage(Activity home, int id) {
        Screens.click(home, R.id.my);
        View view = myView(home).findViewById(id);
        Screens.waitFor(() -> view.getVisibility() == View.VISIBLE);
        Screens.click(view);
    }

    /** The view of the home page's "my" tab. */
    static View myView(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no my tab");
    }

    /** Opens the last screen of the given class that from started. */
    static Activity next(Activity from, Class<?> type) {
        Intent intent = started(from, type);
        return Screens.open(intent);
    }

    static Intent started(Activity from, Class<?> type) {
        ShadowLooper.idleMainLooper();
        Intent intent;
        while ((intent = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + type + " " + Shadows.shadowOf(from).getNextStartedActivity());
    }

    /** A field of a screen (to wait for an upload's answer). */
    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }
}
