/*
 * Runs the camera QR scanner for charging, hands the first non-blank result to ChargingActivity,
 * then closes. Camera permission is checked each time the activity starts, and the camera is
 * stopped in onStop. The submitted flag makes sure only one result is forwarded even if the
 * scanner reports more.
 */
package com.ixnolin.truck.charging;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.CheckPermissionUtils;

public class ChargingScanActivity extends BaseActivity implements QRCodeView.Delegate {

    /**
     * Intent extra key for the trimmed scan text; ChargingActivity reads it with the same
     * constant.
     */
    public static final String EXTRA_QR_CODE = "charging_qr_code";
    private static final int REQUEST_CAMERA = 402;

    private ZXingView qrView;
    /**
     * Set once a code has been forwarded; it blocks later scan results and keeps spotting from
     * restarting if the camera starts again.
     */
    private boolean submitted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_scan);
        qrView = findViewById(R.id.charging_qr_view);
        qrView.setDelegate(this);
        findViewById(R.id.charging_scan_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Done in onStart rather than onCreate so the camera restarts whenever the screen returns
        // after onStop.
        if (CheckPermissionUtils.hasCameraPermission(this)) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, CheckPermissionUtils.checkCameraPermission(this), REQUEST_CAMERA);
        }
    }

    @Override
    protected void onStop() {
        if (qrView != null) {
            qrView.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (qrView != null) {
            qrView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is cancelled, counts as denial and closes the
        // screen.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else if (requestCode == REQUEST_CAMERA) {
            Toast.makeText(this, "需要相机权限才能扫码充电", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void startCamera() {
        qrView.startCamera();
        qrView.showScanRect();
        if (!submitted) {
            qrView.startSpot();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Blank or whitespace-only results are ignored and scanning goes on; any result after
        // submission is dropped.
        if (submitted || result == null || result.trim().length() == 0) {
            return;
        }
        submitted = true;
        // Spotting stops before the next activity starts so no second result is handled during the
        // switch.
        qrView.stopSpot();
        Intent intent = new Intent(this, ChargingActivity.class);
        intent.putExtra(EXTRA_QR_CODE, result.trim());
        startActivity(intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toast.makeText(this, "相机启动失败", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void stopHandler() {
    }
}
