// Stand-in for JPush's cn.jpush.android.service.JPushMessageReceiver, the receiver class the app
// subclasses (empty). No push service sends to it here, so onReceive does nothing.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
