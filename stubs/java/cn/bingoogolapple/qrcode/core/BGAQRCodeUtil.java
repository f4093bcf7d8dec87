// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.BGAQRCodeUtil (only dp2px is used):
// converts dp to whole pixels with the display density.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.TypedValue;

public class BGAQRCodeUtil {

    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
