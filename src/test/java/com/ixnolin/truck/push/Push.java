package com.ixnolin.truck.push;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.widget.ListView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.map.HomePageActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Predicate;

/** Push-area test helper: a driver's home page, screens started from any context, list rows. */
final class Push {

    static final String MOBILE = "13800000070";

    private Push() {
    }

    /** Logs the driver in and opens the home page on the tab given (0 home, 2 my page). */
    static Activity home(Backend backend, int tab) {
        MyApplication.setUser(null);
        return Screens.open(Session.login(backend, MOBILE, "abc123").putExtra(HomePageActivity.ACTION, tab));
    }

    /** Waits until an activity of the given class has been started (from any context); its intent. */
    static Intent started(Class<? extends Activity> type) {
        return started(i -> i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()));
    }

    /** Waits until an activity matching the intent test has been started (from any context). */
    static Intent started(Predicate<Intent> test) {
        Intent[] found = new Intent[1];
        Screens.waitFor(() -> {
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && test.test(next)) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The last intent that started a service of the given class (from any context), null if none. */
    static Intent startedService(Class<? extends Service> type) {
        Intent found = null;
        for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (type.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        return found;
    }

    /** Clicks a row of a ListView as a finger would. */
    static void clickRow(ListView list, int position) {
        try {
            Thread.sleep(310); // xUtils drops a click within 300 ms of the one before
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }
}
