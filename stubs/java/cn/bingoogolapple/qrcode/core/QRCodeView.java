// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.QRCodeView, the camera scanner view that
// ZXingView extends. Scanning needs the camera device, so this is a plain View: the camera and
// scan methods are no-ops and the delegate is kept but never called.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class QRCodeView extends View {

    /** Receives scan results; implemented by the app's scan activities. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }

    public void showScanRect() {
    }

    public void startSpot() {
    }

    public void stopSpot() {
    }

    public void onDestroy() {
    }
}
