/*
 * Scans QR codes with the camera and routes each result. An http or https URL opens H5PayActivity.
 * Any other text is parsed into a QRcoDe, whose store type, store id and operNo build the page URL
 * handed to UserRuleActivity. The camera follows the activity lifecycle: it is started and framed
 * in onStart, scans from onResume, is stopped in onStop and is released in onDestroy.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.QRcoDe;
import com.ixnolin.truck.h5pay.H5PayActivity;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;

import java.io.UnsupportedEncodingException;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.x;

@ContentView(R.layout.activity_scan)
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
	private ZXingView mQRCodeView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		x.view().inject(this);

		TextView tv = (TextView) findViewById(R.id.title_tv);
		tv.setText("扫一扫");

		mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
		mQRCodeView.setDelegate(this);
	}

	@Event(R.id.back_btn)
	private void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.back_btn) {
			finish();
		}
	}

	/**
	 * Starting the camera here and scanning in onResume means that returning from another screen
	 * restarts both after onStop turned the camera off.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		mQRCodeView.startCamera();
		mQRCodeView.showScanRect();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mQRCodeView.startSpot();
	}

	@Override
	protected void onStop() {
		mQRCodeView.stopCamera();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		mQRCodeView.onDestroy();
		super.onDestroy();
	}

	private void vibrate() {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(200);
	}

	@Override
	public void onScanQRCodeSuccess(String result) {
		LogUtil.i("Scan", "result:" + result);
		// An empty result only shows a toast and returns, leaving the activity open. Every other
		// path finishes it.
		if (TextUtils.isEmpty(result)) {
			Toast.makeText(this, "扫描数据不证确", Toast.LENGTH_SHORT).show();
			return;
		} else {
			if (result.startsWith("http://") || result.startsWith("https://")) {
				Intent intent = new Intent(ScanActivity.this, H5PayActivity.class);
				intent.putExtra("url", result);
				startActivity(intent);
				finish();
				return;
			} else {
				QRcoDe qrcode = getQrcode(result);
				if (qrcode != null) {
					Intent intent = new Intent(this, UserRuleActivity.class);
					intent.putExtra("settitlebyWeb", true);
					// The numeric store type and store id are turned into strings before
					// Utils.getOilDetailUrl builds the address.
					intent.putExtra("url", Utils.getOilDetailUrl(this, String.valueOf(qrcode.getStoreType()),
							String.valueOf(qrcode.getStoreId()), qrcode.getOperNo()));
					startActivity(intent);
					finish();
				} else {
					ToastUtil.showToast(this, "二维码不正确");
					finish();
				}
			}
		}

		// Only the non-URL path reaches this point, after it has already called finish; it adds a
		// 200 ms vibration.
		vibrate();
		mQRCodeView.startSpot();
		finish();
	}

	@Override
	public void onScanQRCodeOpenCameraError() {
		Log.e("Scan", "打开相机出错");
	}

	/**
	 * The raw text is tried as JSON first. If that throws or yields null, the text is
	 * Base64-decoded and parsed again, and null is returned when both attempts fail.
	 */
	public QRcoDe getQrcode(String result) {
		QRcoDe qrCode = null;
		Gson gson = new Gson();
		try {
			qrCode = gson.fromJson(result, QRcoDe.class);
		} catch (JsonSyntaxException e) {

		}
		// plain JSON failed, try it as Base64-encoded JSON
		if (qrCode == null) {
			String deCode = getFromBase64(result);
			try {
				qrCode = gson.fromJson(deCode, QRcoDe.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return qrCode;
	}

	public String getFromBase64(String result) {
		String data = "";
		if (result != null) {
			try {
				// Any decoding or charset failure is caught and leaves data empty, so null input
				// or invalid Base64 returns an empty string. The second parse in getQrcode cannot
				// turn that into a QRcoDe.
				data = new String(Base64.decode(result, Base64.NO_WRAP), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	@Override
	public void stopHandler() {
	}
}
