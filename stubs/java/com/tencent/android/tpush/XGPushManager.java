// Stand-in for Tencent XG's com.tencent.android.tpush.XGPushManager. Without the XG service there
// is nothing to bind an account to, so bindAccount does nothing.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    public static void bindAccount(Context context, String account) {
    }
}
