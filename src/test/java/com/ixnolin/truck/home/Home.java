package com.ixnolin.truck.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.uitls.SettingsPerf;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the home tests: log in an account set up beforehand, find the home tabs. */
final class Home {

    static final String PWD = "abc123";

    private Home() {
    }

    /** An account in the stand-in, to be set up before it logs in. */
    static Store.Account account(Backend backend, String mobile) {
        Store.Account account = backend.server().store().addAccount(mobile);
        account.password = PWD;
        return account;
    }

    /**
     * Logs the account in through the app's password login and opens the home page, on a phone
     * where nobody is logged in: the user an earlier login left in the app (static cache and
     * settings) is dropped first, as the welcome screen cannot show a user without a login picture.
     */
    static HomePageActivity open(Store.Account account) {
        MyApplication.setUser(null);
        SettingsPerf.putUser(MyApplication.getInstance(), "");
        return (HomePageActivity) Screens.open(Session.logIn(account.mobile, PWD));
    }

    /** The tabs (or pages) of the given type hosted by the activity or its fragments, in order. */
    static <T extends Fragment> List<T> fragments(FragmentActivity activity, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            collect(f, type, out);
        }
        return out;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragments(activity, type).get(0);
    }

    private static <T extends Fragment> void collect(Fragment f, Class<T> type, List<T> out) {
        if (type.isInstance(f)) {
            out.add(type.cast(f));
        }
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            collect(child, type, out);
        }
    }

    /** The class name of the screen the activity started last (null if none). */
    static String started(Activity activity) {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
