package com.ixnolin.truck.push;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.marswin89.marsdaemon.DaemonConfigurations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** A later start of the app (after the first) and the daemon pairs it names. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void aLaterStartSetsUpTheSdksAndTheDaemonPairsAreDeclaredInTheirProcesses() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Not the first launch any more: the process start sets up push, speech, verification and location.
        SettingsPerf.setIsFirst(app, false);
        app.onCreate();
        assertEquals(app, MyApplication.getInstance());
        assertEquals("truck.db", app.getDaoConfig().getDbName());

        Method daemons = MyApplication.class.getDeclaredMethod("getDaemonConfigurations");
        daemons.setAccessible(true);
        DaemonConfigurations config = (DaemonConfigurations) daemons.invoke(app);
        PackageManager pm = app.getPackageManager();
        for (DaemonConfigurations.DaemonConfiguration pair : new DaemonConfigurations.DaemonConfiguration[]{
                config.persistentConfig, config.daemonAssistantConfig}) {
            assertEquals(pair.processName, pm.getServiceInfo(new ComponentName(app, pair.serviceName), 0).processName);
            assertEquals(pair.processName, pm.getReceiverInfo(new ComponentName(app, pair.receiverName), 0).processName);
        }
    }
}
