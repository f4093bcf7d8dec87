// Stand-in for MarsDaemon's com.marswin89.marsdaemon.DaemonApplication, MyApplication's superclass.
// attachBaseContext attaches the base context, then calls attachBaseContextByDaemon(base) (which
// MyApplication overrides to install MultiDex) and keeps getDaemonConfigurations(). Cross-process
// daemons can't run here: no process is spawned and the listener is never called.
package com.marswin89.marsdaemon;

import android.app.Application;
import android.content.Context;

public abstract class DaemonApplication extends Application {

    private DaemonConfigurations daemonConfigurations;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        attachBaseContextByDaemon(base);
        daemonConfigurations = getDaemonConfigurations();
    }

    /** Hook for subclasses, called right after the base context is attached. */
    public void attachBaseContextByDaemon(Context base) {
    }

    protected abstract DaemonConfigurations getDaemonConfigurations();
}
