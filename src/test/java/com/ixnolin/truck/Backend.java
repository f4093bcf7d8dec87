package com.ixnolin.truck;

import android.support.v4.content.FileProvider;

import com.ixnolin.truck.stub.BackendStub;
import com.ixnolin.truck.uitls.SettingsPerf;

import de.greenrobot.event.EventBus;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Test rule: starts the backend stand-in on a free port and points the app at it through the
 * app's own debug-URL setting, which MyApplication.setDebugHost copies into Contsant.
 */
public class Backend extends ExternalResource {

    private BackendStub server;

    @Override
    protected void before() throws Throwable {
        server = BackendStub.start(0);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The app caches its user in a static field, which outlives a test; each test starts signed out.
        MyApplication.setUser(null);
        // So is the default EventBus with the screens of earlier tests registered on it.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // And FileProvider's cache of the folders of the first test's data directory (each test has its own).
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        SettingsPerf.setDebugUrl(server.url(), app);
        Method setDebugHost = MyApplication.class.getDeclaredMethod("setDebugHost");
        setDebugHost.setAccessible(true);
        setDebugHost.invoke(app);
    }

    @Override
    protected void after() {
        // Answers still on their way are handled while this test's screens and user are there,
        // not in the next test.
        try {
            Screens.settle();
        } catch (RuntimeException | AssertionError e) {
            // leftovers only; the stand-in stops all the same
        }
        server.stop();
    }

    public BackendStub server() {
        return server;
    }
}
