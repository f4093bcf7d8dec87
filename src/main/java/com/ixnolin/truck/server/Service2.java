package com.ixnolin.truck.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The assistant service of the daemon pair named in MyApplication.getDaemonConfigurations. The
 * daemon library runs it in its own process to watch the persistent one; the service itself does
 * no work.
 */
public class Service2 extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
