// Stand-in for zxing's barcode scanner screen (com.google.zxing.client.android.CaptureActivity,
// from zxing's unpublished app module). Scanning needs the camera device, so here the screen
// finishes at once with RESULT_CANCELED (nothing scanned).
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
