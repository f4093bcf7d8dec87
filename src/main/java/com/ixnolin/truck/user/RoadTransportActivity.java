/*
 * Collects a driver's road transport licence and qualification certificate, as two photos plus
 * their numbers. The incoming ArgAutherBean picks the screen's mode: a read-only status view for
 * steps 1 and 2, an edit view prefilled from an earlier submission, or a blank form. Camera
 * results come back through returnImg and are shown and uploaded through mController. The upload
 * reply on mHandler (what 40) then stores the picture's path and URL in the bean under code 7 or
 * 8. check() reads those stored paths, so a new photo counts as chosen only once its upload reply
 * has arrived.
 */
package com.ixnolin.truck.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.ArgAutherBean;
import com.ixnolin.truck.bean.UploadPhotoBean;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_road_transport)
public class RoadTransportActivity extends BaseORCActivity {

	@ViewInject(R.id.rl_state)
	RelativeLayout rlState;
	@ViewInject(R.id.ll_no)
	LinearLayout llNo;
	@ViewInject(R.id.auth_state)
	TextView tvAuthState;
	@ViewInject(R.id.tv_check_state)
	TextView tvState;

	@ViewInject(R.id.tv_id_front)
	TextView tvFirst;
	@ViewInject(R.id.tv_modify_id_front)
	TextView tvFirstModify;
	@ViewInject(R.id.iv_id_front)
	ImageView ivFirst;
	@ViewInject(R.id.pro_bar_front)
	ProgressBar progressBarFirst;
	@ViewInject(R.id.tv_id_back)
	TextView tvSecon;
	@ViewInject(R.id.tv_modify_id_back)
	TextView tvSeconModify;
	@ViewInject(R.id.id_front_m)
	FrameLayout fmIdCrd;
	@ViewInject(R.id.id_back_m)
	FrameLayout fmIdBck;

	@ViewInject(R.id.iv_id_back)
	ImageView ivSecon;
	@ViewInject(R.id.pro_bar_back)
	ProgressBar progressBarSecon;
	@ViewInject(R.id.edit_no)
	EditText editNo;
	@ViewInject(R.id.edit_2)
	EditText edit;

	@ViewInject(R.id.edit_zi)
	EditText editZi;
	@ViewInject(R.id.btn_commit)
	Button btnCommit;
	@ViewInject(R.id.rl_idcard)
	RelativeLayout rlIdCard;
	@ViewInject(R.id.rl_idcard_back)
	RelativeLayout rlIdBack;

	@ViewInject(R.id.spinner)
	Spinner spinner;
	@ViewInject(R.id.tv)
	TextView tvTips;
	@ViewInject(R.id.ll_bottom)
	LinearLayout llBottom;
	@ViewInject(R.id.title_tv)
	TextView tvTitle;
	@ViewInject(R.id.title_right)
	TextView tvRight;

	/**
	 * Never null after onCreate. It is either taken from the "bean" extra or created empty.
	 */
	ArgAutherBean mArgBean;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The code 7 or 8 passed to onCamera travels through returnImg and the upload, and
			// comes back here as picType to choose which bean fields to fill. Any other type is
			// ignored.
			case 40:
				UploadPhotoBean uploadPhotoBean = (UploadPhotoBean) msg.obj;
				String picType = uploadPhotoBean.getPicType();
				switch (picType) {
				case "7":
					mArgBean.setTransportLicensePicPath(uploadPhotoBean
							.getPicPath());
					mArgBean.setTransportLicensePicUrl(uploadPhotoBean
							.getPicUrl());
					break;
				case "8":
					mArgBean.setQualifyLicensePicPath(uploadPhotoBean
							.getPicPath());
					mArgBean.setQualifyLicensePicUrl(uploadPhotoBean
							.getPicUrl());
					break;
				default:
					break;
				}
				break;
			// A what of 0 carries the updated User. The handler replaces the app-wide user,
			// persists its token, shows a toast and closes the screen.
			case 0:
				User user = (User) msg.obj;
				MyApplication.setUser(user);
				SettingsPerf.putToken(RoadTransportActivity.this, user.getToken());
				ToastUtil
				.showToast(RoadTransportActivity.this, R.string.submint_success);
				RoadTransportActivity.this.finish();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Field initialisers run in declaration order, and mHandler is declared above, so the
	 * Controller receives a non-null handler.
	 */
	private Controller mController = new Controller(this, mHandler);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		x.view().inject(this);

		tvTitle.setText("驾驶员资格认证");
		tvRight.setText("帮助");

		mArgBean = (ArgAutherBean) getIntent().getSerializableExtra("bean");
		if (mArgBean == null) {
			mArgBean = new ArgAutherBean();
		} else {
			// Steps 1 and 2 take precedence. A non-empty transport licence URL opens the edit view
			// only for other steps, and a bean with neither keeps the blank form.
			if (mArgBean.getDrivingAuthStep() == 1
					|| mArgBean.getDrivingAuthStep() == 2) {
				initCheckInfo();
			} else if (!TextUtils.isEmpty(mArgBean.getTransportLicensePicUrl())) {
				initModify();
			}
		}

		tvFirst.setText("上传道路运输证");
		tvFirstModify.setText("点击修改道路运输证");
		tvSecon.setText("上传从业资格证");
		tvSeconModify.setText("点击修改从业资格证");

		// The spinner lists province_item. Its selected position later indexes the same array when
		// the licence number is built.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				RoadTransportActivity.this, R.layout.simple_spinner_item,
				getResources().getStringArray(R.array.province_item));
		spinner.setAdapter(adapter);
	}

	@Event({ R.id.rl_idcard, R.id.back_btn, R.id.title_right, R.id.rl_idcard_back,
			R.id.btn_commit })
	private void onClickPre(View vId) {
		switch (vId.getId()) {
		case R.id.back_btn:
			onBackPressed();
			break;
		case R.id.title_right:
			// ACTION_DIAL only opens the dialler with the service phone filled in; the user still
			// places the call.
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.rl_idcard:
			// The codes 7 and 8 tag which of the two pictures a camera result belongs to, and they
			// are also sent as the upload type.
			onCamera("first_file", "general", 7);
			break;
		case R.id.rl_idcard_back:
			onCamera("secon_file", "bankCard", 8);
			break;
		case R.id.btn_commit:
			if (check()) {
				mArgBean.setAuthType(1);
				mArgBean.setCommitAuth(true);

				// The licence number joins, in this order, the selected province entry, a fixed
				// string, editZi, a fixed character and editNo. For editZi "A" and editNo "123" it
				// ends in "A" + "字" + "123".
				String name = getResources().getStringArray(
						R.array.province_item)[spinner.getSelectedItemPosition()]
						+ "交运管" + editZi.getText().toString() + "字" + editNo.getText().toString();
				mArgBean.setTransportLicenseNumber(name);
				mArgBean.setQualifyLicenseNumber(edit.getText().toString());
			}
			break;
		default:
			break;
		}
	}

	private void initModify() {
		// Step 0 leaves both frames as the layout set them; any other step makes them visible.
		if (mArgBean.getDrivingAuthStep() != 0) {
			fmIdCrd.setVisibility(View.VISIBLE);
			fmIdBck.setVisibility(View.VISIBLE);
		}
		llNo.setVisibility(View.VISIBLE);
		if (mArgBean != null) {
			// The error line appears only when a message exists. HTML font tags give the label and
			// the message different colours.
			if (!TextUtils.isEmpty(mArgBean.getDrivingAuthErrorMsg())) {
				tvAuthState.setVisibility(View.VISIBLE);
				tvAuthState.setText(Html
						.fromHtml("<font color=#CF8936>认证失败:</font>"
								+ "<font color=#FF4F01>"
								+ mArgBean.getDrivingAuthErrorMsg() + "</font>"));
			}

			if (mArgBean.getTransportLicensePicUrl() != null) {
				Picasso.with(this).load(mArgBean.getTransportLicensePicUrl())
						.into(ivFirst);
			}

			if (mArgBean.getQualifyLicensePicUrl() != null) {
				Picasso.with(this).load(mArgBean.getQualifyLicensePicUrl())
						.into(ivSecon);
			}
			// The transport number field is cleared rather than prefilled, so a resubmission needs
			// it typed again, while the qualification number is restored from the bean.
			editNo.setText("");
			edit.setText(mArgBean.getQualifyLicenseNumber());
		}
	}

	private void initCheckInfo() {

		// In read-only mode the status header is shown, and the hints, spinner and bottom bar are
		// hidden. The number fields and both picture areas also stop accepting input.
		rlState.setVisibility(View.VISIBLE);
		llNo.setVisibility(View.GONE);
		// Step 1 gets the in-review text and icon, and step 2 gets the passed text and icon.
		if (mArgBean.getDrivingAuthStep() == 1) {
			tvState.setText("审核中");
			tvState.setCompoundDrawablesWithIntrinsicBounds(
					R.mipmap.certification_icon, 0, 0, 0);
		} else if (mArgBean.getDrivingAuthStep() == 2) {
			tvState.setText("车主认证已通过");
			tvState.setCompoundDrawablesWithIntrinsicBounds(
					R.mipmap.pass_icon, 0, 0, 0);
		}

		tvTips.setVisibility(View.GONE);
		spinner.setVisibility(View.GONE);
		llBottom.setVisibility(View.GONE);

		editNo.setEnabled(false);
		edit.setEnabled(false);
		rlIdCard.setClickable(false);
		rlIdBack.setClickable(false);

		if (mArgBean != null) {
			if (mArgBean.getTransportLicensePicUrl() != null) {
				Picasso.with(this).load(mArgBean.getTransportLicensePicUrl())
						.into(ivFirst);
			}
			if (mArgBean.getQualifyLicensePicUrl() != null) {
				Picasso.with(this).load(mArgBean.getQualifyLicensePicUrl())
						.into(ivSecon);
			}
			editNo.setText(mArgBean.getTransportLicenseNumber());
			edit.setText(mArgBean.getQualifyLicenseNumber());
		}
	}
	@Override
	protected void returnImg(int i, String filePath) {
		// A null bitmap from getBitmap ends here with nothing shown or uploaded.
		Bitmap bitmap = getBitmap(filePath);
		if (bitmap != null) {
			// The bitmap is rotated by the degree readPictureDegree reports for the file, and that
			// rotated bitmap is both displayed and saved for upload.
			Bitmap rotaBitmap = RotateBitmap(readPictureDegree(filePath),
					bitmap);
			try {
				// An IOException from saving the file is printed and the upload is skipped, though
				// the preview may already show the picture.
				showImageToView(rotaBitmap, i);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void showImageToView(Bitmap mBitmap, int uploadfile_code)
			throws IOException {
		// Any code other than 7 goes to the second picture. The bitmap is then written to a file
		// by BitmapSave and uploaded with the code as its type.
		if (uploadfile_code == 7) {
			ivFirst.setImageBitmap(mBitmap);
		} else {
			ivSecon.setImageBitmap(mBitmap);
		}
		File file = BitmapSave(mBitmap);
		mController.commonuploadPhoto(file, String.valueOf(uploadfile_code));
	}

	@Override
	public void stopHandler() {
	}

	private boolean check() {
		// The checks run in a fixed order and stop at the first failure with a toast: both picture
		// paths, then the licence number, the qualification number, and last editZi.
		if (TextUtils.isEmpty(mArgBean.getTransportLicensePicPath())) {
			ToastUtil.showToast(this, "请选择道路运输证");
			return false;
		}
		if (TextUtils.isEmpty(mArgBean.getQualifyLicensePicPath())) {
			ToastUtil.showToast(this, "请选择从业资格证");
			return false;
		}
		if (editNo.getText().length() < 1) {
			ToastUtil.showToast(this, "请输入道路运输证号");
			return false;
		}
		if (edit.getText().length() < 1) {
			ToastUtil.showToast(this, "请输入从业资格证号");
			return false;
		}
		if (editZi.getText().length() < 1) {
			ToastUtil.showToast(this, "请输入完整的资料");
			return false;
		}
		return true;
	}
}
