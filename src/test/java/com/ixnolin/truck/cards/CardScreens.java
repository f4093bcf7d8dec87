package com.ixnolin.truck.cards;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.stub.Store;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Test helper for the card jobs: logging in with given account data, clicking grid items and paying in PayDialog. */
final class CardScreens {

    private CardScreens() {
    }

    /**
     * Puts the account in the stand-in with what its data says (certification, membership, money),
     * logs in through the app's password login and opens the home page.
     */
    static Activity home(Backend backend, String mobile, String password, Consumer<Store.Account> data) {
        Store.Account account = backend.server().store().addAccount(mobile);
        account.password = password;
        data.accept(account);
        return Screens.open(Session.logIn(mobile, password));
    }

    /** Certification passed and membership paid, in the stand-in and in the user the app holds. */
    static void certify(Backend backend, String mobile) {
        backend.server().store().accountByMobile(mobile).isCheck = true;
        backend.server().store().accountByMobile(mobile).paid = true;
        MyApplication.getUser_2().setIsCheck(true);
        MyApplication.getUser_2().setIsExpired(false);
    }

    /** Waits until a screen's field is filled by an answer that shows nothing by itself. */
    static void waitForField(Activity screen, String name) {
        Screens.waitFor(() -> {
            try {
                Field field = screen.getClass().getDeclaredField(name);
                field.setAccessible(true);
                return field.get(screen) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Clicks the item of a grid or list below root that shows text; false if none does. */
    static boolean clickItem(View root, String text) {
        if (root instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Screens.texts(list.getChildAt(i)).contains(text)) {
                    int position = list.getFirstVisiblePosition() + i;
                    list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                    ShadowLooper.idleMainLooper();
                    return true;
                }
            }
        } else if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickItem(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the screens' delayed input checks (500 ms) run, then waits for done. */
    static void after(long millis, BooleanSupplier done) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Screens.waitFor(done);
    }

    /** Waits until from has started an activity (after an answer of the stand-in) and opens it. */
    static Activity next(Activity from) {
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return Screens.open(next[0]);
    }

    /** In the cashier PayActivityNew: waits for the wallet, submits, types the password; the result screen. */
    static Activity pay(Activity cashier, String password) {
        TextView balance = cashier.findViewById(R.id.balance_money);
        Screens.waitFor(() -> balance.getText().toString().startsWith("可用余额"));
        Screens.click(cashier, R.id.submit_layout);
        Screens.typePayPassword(password);
        return next(cashier);
    }

    /** Picks a photo for each of the form's four slots (iv1..iv4) from the chooser; each is uploaded. */
    static void photos(Activity form) throws Exception {
        int[] slots = {R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4};
        for (int i = 0; i < slots.length; i++) {
            Screens.click(form, slots[i]);
            Intent chooser = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
            if (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
                throw new AssertionError("the photo slot opened no chooser");
            }
            Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(form.getCacheDir(), "apply_card_" + (i + 1) + ".jpg"))) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Shadows.shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, null);
            Dialog progress = ShadowDialog.getLatestDialog();
            Screens.waitFor(() -> !progress.isShowing());
        }
    }
}
