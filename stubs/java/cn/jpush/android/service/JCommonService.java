// Stand-in for JPush's cn.jpush.android.service.JCommonService, the service class the app
// subclasses (empty) for the SDK. Nothing binds to it here: onBind returns null.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
