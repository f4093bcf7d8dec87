package com.ixnolin.truck;

import android.app.Activity;
import android.content.Intent;

import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.user.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: an account in the stand-in, logged in through the app's own password login. */
public final class Session {

    private Session() {
    }

    /**
     * Creates the account in the stand-in's store (unless it is there already), logs in and
     * returns the intent of the home page.
     */
    public static Intent login(Backend backend, String mobile, String password) {
        Store store = backend.server().store();
        Store.Account account = store.accountByMobile(mobile) != null ? store.accountByMobile(mobile) : store.addAccount(mobile);
        account.password = password;
        return logIn(mobile, password);
    }

    /** Logs in through the welcome screen's password login (the account is in the stand-in); the home page's intent. */
    public static Intent logIn(String mobile, String password) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.toWelcome(null);
        ShadowLooper.idleMainLooper();
        Screens.click(welcome, R.id.login);
        Screens.type(welcome, R.id.cell_phone, mobile);
        Screens.type(welcome, R.id.pwd, password);
        Screens.click(welcome, R.id.login);
        Intent[] home = new Intent[1];
        Screens.waitFor(() -> {
            Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
            if (next != null && HomePageActivity.class.getName().equals(next.getComponent().getClassName())) {
                home[0] = next;
            }
            return home[0] != null;
        });
        return home[0];
    }

    /** Logs in and opens the home page. */
    public static Activity home(Backend backend, String mobile, String password) {
        return Screens.open(login(backend, mobile, password));
    }
}
