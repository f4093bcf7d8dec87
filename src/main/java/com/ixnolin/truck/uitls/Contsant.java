package com.ixnolin.truck.uitls;

import android.content.Context;
import android.text.TextUtils;

/**
 * Server address of the app. The debug URL from the settings screen (copied here by
 * MyApplication.setDebugHost) wins over the saved host, whose default is the string resource host.
 */
public class Contsant {

    private static String testHost = "";

    public static String getHost(Context context) {
        if (!TextUtils.isEmpty(testHost)) {
            return testHost;
        }
        return SettingsPerf.getHost(context);
    }

    public static String appendRequesturl(Context context, int... pathIds) {
        StringBuilder path = new StringBuilder();
        for (int pathId : pathIds) {
            path.append(context.getString(pathId));
        }
        return appendRequesturl(context, path.toString());
    }

    public static String appendRequesturl(Context context, String path) {
        return getHost(context) + path;
    }
}
