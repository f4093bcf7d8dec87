package com.ixnolin.truck;

import com.ixnolin.truck.stub.BackendStub;
import com.ixnolin.truck.uitls.SettingsPerf;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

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
        SettingsPerf.setDebugUrl(server.url(), app);
        Method setDebugHost = MyApplication.class.getDeclaredMethod("setDebugHost");
        setDebugHost.setAccessible(true);
        setDebugHost.invoke(app);
    }

    @Override
    protected void after() {
        server.stop();
    }

    public BackendStub server() {
        return server;
    }
}
