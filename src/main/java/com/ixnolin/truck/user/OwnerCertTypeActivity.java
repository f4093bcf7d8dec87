/*
 * Entry screen for owner certification. onCreate loads authentication data through the Controller,
 * and mHandler passes the reply to AuthenticationEchoHelper to show the owner status label.
 * Tapping a card opens the individual or affiliated certification form. The status is fetched only
 * in onCreate.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.CheckPermissionUtils;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_owner_cert_type)
public class OwnerCertTypeActivity extends BaseActivity {

	@ViewInject(R.id.tv_cert_detail_status)
	private TextView tvCertDetailStatus;

	private Controller mController;

	/**
	 * Each message dismisses the loading HUD first. 1100 updates the owner status label, and 1
	 * shows its text as a toast.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MyProgress.dismisProgressHUD();
			switch (msg.what) {
			case 1100:
				if (msg.obj instanceof JSONObject) {
					AuthenticationEchoHelper.showDetailStatus(tvCertDetailStatus, (JSONObject) msg.obj, "ownerAuthenticationStatus");
				}
				break;
			case 1:
				// String.valueOf avoids a cast on a non-string payload, and empty messages produce
				// no toast.
				if (msg.obj != null && !TextUtils.isEmpty(String.valueOf(msg.obj))) {
					ToastUtil.showToast(OwnerCertTypeActivity.this, String.valueOf(msg.obj));
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		((TextView) findViewById(R.id.title_tv)).setText(R.string.owner_cert_title);
		mController = new Controller(this, mHandler);
		MyProgress.showProgressHUD(this, getString(R.string.data_loading), true, null);
		mController.getAuthenticationData();
		initPermission();
	}

	@Event({ R.id.back_btn, R.id.card_individual, R.id.card_affiliated })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			onBackPressed();
			break;
		case R.id.card_individual:
			// Opened with startActivity, so the RESULT_OK that IndividualOwnerCertActivity sets on
			// success is not read here.
			startActivity(new Intent(this, IndividualOwnerCertActivity.class));
			break;
		case R.id.card_affiliated:
			startActivity(new Intent(this, AffiliatedOwnerCertActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Same permission request as the certification form: only missing permissions, request code
	 * 100.
	 */
	private void initPermission() {
		String permissions[] = CheckPermissionUtils.checkPicPermission(OwnerCertTypeActivity.this);
		if (permissions.length == 0) {
			return;
		} else {
			ActivityCompat.requestPermissions(OwnerCertTypeActivity.this, permissions, 100);
		}
	}

	@Override
	public void stopHandler() {
	}
}
