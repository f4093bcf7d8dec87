// Stand-in for xUtils 2's com.lidroid.xutils.BitmapUtils. The app only constructs it (the field is
// never used to load an image), so it only keeps the context.
package com.lidroid.xutils;

import android.content.Context;

public class BitmapUtils {

    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }
}
