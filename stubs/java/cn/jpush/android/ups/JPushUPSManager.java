// Stand-in for JPush's cn.jpush.android.ups.JPushUPSManager. There is no push service here, so
// turnOnPush answers at once with an empty token and a failure return code (-1).
package cn.jpush.android.ups;

import android.content.Context;

public class JPushUPSManager {

    public static void turnOnPush(Context context, UPSTurnCallBack callBack) {
        if (callBack != null) {
            callBack.onResult(new TokenResult("", -1));
        }
    }
}
