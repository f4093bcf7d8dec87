// Stand-in for Tencent XG's com.tencent.android.tpush.XGPushConfig. Without the XG service the
// device has no push token, so getToken returns "".
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static String getToken(Context context) {
        return "";
    }
}
