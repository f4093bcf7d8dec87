// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.zxing.ZXingView, the scanner view the app
// puts in its layouts. No camera here: see QRCodeView (all scan methods are no-ops).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context) {
        this(context, null);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
