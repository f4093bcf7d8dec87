/*
 * Broadcast receiver whose onReceive ignores every intent delivered to it.
 */
package com.ixnolin.truck.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Receiver1 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
