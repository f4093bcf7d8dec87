// Stand-in for Android-PickerView 1.x's com.bigkoo.pickerview.lib.ScreenInfo: the screen size of
// an activity, from its display metrics.
package com.bigkoo.pickerview.lib;

import android.app.Activity;

public class ScreenInfo {

    private final Activity activity;

    public ScreenInfo(Activity activity) {
        this.activity = activity;
    }

    public int getHeight() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
