/*
 * Screen for individual-business owner certification: text fields, two ID dates, a long-term flag
 * and four photos. onCreate asks the Controller for existing authentication data, and every reply
 * comes back through mHandler. Message 1100 prefills the form through applyAuthenticationEcho. A
 * photo chosen through onCamera returns in returnImg, which shows the image and uploads it. The
 * upload reply (40) stores the server URL in one of four URL fields. check() requires all four
 * URLs and every text field before submit() posts the JSON. idEndLongTerm is shared by the
 * checkbox listener, the echo, the end-date click and submit.
 */
package com.ixnolin.truck.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.UploadPhotoBean;
import com.ixnolin.truck.uitls.CheckPermissionUtils;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_individual_owner_cert)
public class IndividualOwnerCertActivity extends BaseORCActivity {

	/**
	 * Sent as the ID end date when long-term is checked, and recognised in the echo to re-check
	 * the box.
	 */
	private static final String LONG_TERM_VALUE = "9999-01-01";
	/**
	 * Sent as ownerType and compared, ignoring case, with the echoed ownerType to decide whether
	 * to prefill.
	 */
	private static final String OWNER_TYPE = "individual";
	/**
	 * Each picType tags an upload and routes the reply in handleUploadSuccess, so it must match
	 * what the reply returns from getPicType.
	 */
	private static final String PIC_ID_FRONT = "individualIdCardFrontPic";
	private static final String PIC_ID_BACK = "individualIdCardBackPic";
	private static final String PIC_LICENSE = "individualLicensePic";
	private static final String PIC_PERMIT = "individualPermitPic";

	@ViewInject(R.id.tv_cert_detail_status)
	TextView tvCertDetailStatus;
	@ViewInject(R.id.edit_individual_name)
	EditText editIndividualName;
	@ViewInject(R.id.edit_social_credit_code)
	EditText editSocialCreditCode;
	@ViewInject(R.id.edit_operator_name)
	EditText editOperatorName;
	@ViewInject(R.id.edit_operator_id_no)
	EditText editOperatorIdNo;
	@ViewInject(R.id.tv_id_start)
	TextView tvIdStart;
	@ViewInject(R.id.tv_id_end)
	TextView tvIdEnd;
	@ViewInject(R.id.cb_long_term)
	AppCompatCheckBox cbLongTerm;
	@ViewInject(R.id.edit_contact_phone)
	EditText editContactPhone;
	@ViewInject(R.id.edit_bank_card_no)
	EditText editBankCardNo;
	@ViewInject(R.id.edit_bank_name)
	EditText editBankName;
	@ViewInject(R.id.edit_road_license_no)
	EditText editRoadLicenseNo;
	@ViewInject(R.id.tv_license_valid)
	TextView tvLicenseValid;

	@ViewInject(R.id.iv1)
	ImageView iv1;
	@ViewInject(R.id.iv2)
	ImageView iv2;
	@ViewInject(R.id.iv3)
	ImageView iv3;
	@ViewInject(R.id.iv4)
	ImageView iv4;

	/**
	 * Built with mHandler, so all network results arrive in handleMessage on the main thread.
	 */
	private Controller mController;
	/**
	 * When true, the end-date picker and the end-date check are skipped and submit sends
	 * LONG_TERM_VALUE.
	 */
	private boolean idEndLongTerm;

	/**
	 * An empty value means the photo is not uploaded yet, which blocks check(). Echoed values may
	 * be relative paths, while uploaded ones are loaded as returned.
	 */
	private String idCardFrontUrl;
	private String idCardBackUrl;
	private String licenseUrl;
	private String permitUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		((TextView) findViewById(R.id.title_tv)).setText(R.string.individual_owner_cert_title);

		mController = new Controller(this, mHandler);

		// The echo also calls setChecked, which runs this listener only when the state changes,
		// and then writes tvIdEnd itself, so the listener clearing the text in the unchecked case
		// does not erase an echoed date.
		cbLongTerm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				idEndLongTerm = isChecked;
				if (isChecked) {
					tvIdEnd.setText(R.string.id_valid_long_term);
					tvIdEnd.setHint("");
				} else {
					tvIdEnd.setText("");
					tvIdEnd.setHint(R.string.hint_select_date);
				}
			}
		});

		// The HUD is dismissed by mHandler on whichever message arrives first.
		MyProgress.showProgressHUD(this, getString(R.string.data_loading), true, null);
		mController.getAuthenticationData();

		initPermission();
	}

	@Override
	public void stopHandler() {
	}

	private void applyAuthenticationEcho(JSONObject res) {
		// The status label is updated from the whole response even when the owner block is absent
		// or belongs to another owner type.
		AuthenticationEchoHelper.showDetailStatus(tvCertDetailStatus, res, "ownerAuthenticationStatus");
		JSONObject own = res.optJSONObject("ownerAuthentication");
		if (own == null) {
			return;
		}
		// Explicit nulls are dropped so they read as missing keys below.
		JSONArray names = own.names();
		// names() is a separate array of keys, so removing keys inside the loop does not disturb
		// it. Left in place, optString would return the text "null" for a JSON null.
		for (int i = 0; names != null && i < names.length(); i++) {
			if (own.isNull(names.optString(i))) {
				own.remove(names.optString(i));
			}
		}
		String echoOwnerType = own.optString("ownerType", "");
		// An empty ownerType still prefills. A different type, e.g. another owner kind, leaves the
		// form blank.
		if (!TextUtils.isEmpty(echoOwnerType) && !OWNER_TYPE.equalsIgnoreCase(echoOwnerType)) {
			return;
		}
		try {
			editIndividualName.setText(own.optString("individualName", ""));
			editSocialCreditCode.setText(own.optString("individualCreditCode", ""));
			editOperatorName.setText(own.optString("individualOperatorName", ""));
			// Each field tries the individual-prefixed key first and then the shared owner key.
			// submit writes both, so either one can fill the form.
			if (TextUtils.isEmpty(editOperatorName.getText().toString().trim())) {
				editOperatorName.setText(own.optString("ownerName", ""));
			}
			editOperatorIdNo.setText(own.optString("individualOperatorIdCard", ""));
			if (TextUtils.isEmpty(editOperatorIdNo.getText().toString().trim())) {
				editOperatorIdNo.setText(own.optString("ownerIdCard", ""));
			}
			tvIdStart.setText(own.optString("individualIdCardValidStart", ""));
			if (TextUtils.isEmpty(tvIdStart.getText().toString().trim())) {
				tvIdStart.setText(own.optString("idCardValidStart", ""));
			}
			// The raw end date is tested against the sentinel before any text is set, e.g.
			// "9999-01-01" checks the box and shows the long-term label instead of the date.
			String idEnd = own.optString("individualIdCardValidEnd", "");
			if (TextUtils.isEmpty(idEnd)) {
				idEnd = own.optString("idCardValidEnd", "");
			}
			if (LONG_TERM_VALUE.equals(idEnd)) {
				cbLongTerm.setChecked(true);
				idEndLongTerm = true;
				tvIdEnd.setText(R.string.id_valid_long_term);
			} else {
				cbLongTerm.setChecked(false);
				idEndLongTerm = false;
				tvIdEnd.setText(idEnd);
			}
			editContactPhone.setText(own.optString("individualContactPhone", ""));
			if (TextUtils.isEmpty(editContactPhone.getText().toString().trim())) {
				editContactPhone.setText(own.optString("contactPhone", ""));
			}
			editBankCardNo.setText(own.optString("individualBankCardNo", ""));
			if (TextUtils.isEmpty(editBankCardNo.getText().toString().trim())) {
				editBankCardNo.setText(own.optString("bankCardNo", ""));
			}
			editBankName.setText(own.optString("individualBankName", ""));
			if (TextUtils.isEmpty(editBankName.getText().toString().trim())) {
				editBankName.setText(own.optString("bankName", ""));
			}
			// Permit number and permit date have no shared-key fallback.
			editRoadLicenseNo.setText(own.optString("individualPermitNo", ""));
			tvLicenseValid.setText(own.optString("individualPermitValidDate", ""));

			// Only the ID photos fall back to shared keys. License and permit photos come only
			// from individual keys.
			idCardFrontUrl = firstNonEmpty(own, "individualIdCardFrontPic", "idCardFrontPic");
			idCardBackUrl = firstNonEmpty(own, "individualIdCardBackPic", "idCardBackPic");
			licenseUrl = own.optString("individualLicensePic", "");
			permitUrl = own.optString("individualPermitPic", "");
			loadEchoPic(iv1, idCardFrontUrl);
			loadEchoPic(iv2, idCardBackUrl);
			loadEchoPic(iv3, licenseUrl);
			loadEchoPic(iv4, permitUrl);
		} catch (Exception e) {
			// echo is best-effort
		}
	}

	/**
	 * Returns key1's value if it is non-empty, else key2's value, else "" (never null), e.g. both
	 * keys missing gives "".
	 */
	private static String firstNonEmpty(JSONObject o, String key1, String key2) {
		String s = o.optString(key1, "");
		if (!TextUtils.isEmpty(s)) {
			return s;
		}
		return o.optString(key2, "");
	}

	private void loadEchoPic(ImageView iv, String url) {
		if (iv == null || TextUtils.isEmpty(url)) {
			return;
		}
		// Echoed paths may be relative, so they go through fullImageUrl first.
		String full = AuthenticationEchoHelper.fullImageUrl(this, url);
		if (!TextUtils.isEmpty(full)) {
			Picasso.with(this).load(full).into(iv);
		}
	}

	/**
	 * index is the third argument passed to onCamera in onClick, 1 to 4. Any other index is
	 * ignored.
	 */
	@Override
	protected void returnImg(int index, String img) {
		ImageView iv = null;
		String picType = null;
		switch (index) {
		case 1:
			iv = iv1;
			picType = PIC_ID_FRONT;
			break;
		case 2:
			iv = iv2;
			picType = PIC_ID_BACK;
			break;
		case 3:
			iv = iv3;
			picType = PIC_LICENSE;
			break;
		case 4:
			iv = iv4;
			picType = PIC_PERMIT;
			break;
		default:
			return;
		}
		if (iv == null || TextUtils.isEmpty(picType)) {
			return;
		}
		Bitmap bitmap = getBitmap(img);
		if (bitmap == null) {
			return;
		}
		// Rotates by the angle readPictureDegree reports for the file, so both the preview and the
		// uploaded file are upright.
		bitmap = RotateBitmap(readPictureDegree(img), bitmap);
		iv.setImageBitmap(bitmap);
		// The URL field is only replaced when the upload reply arrives. If the upload fails, the
		// previous URL (e.g. an echoed one) is kept.
		uploadBitmap(bitmap, picType);
	}

	@Event({ R.id.back_btn, R.id.ll_id_start, R.id.ll_id_end, R.id.ll_license_valid, R.id.rl_iv1, R.id.rl_iv2,
			R.id.rl_iv3, R.id.rl_iv4, R.id.btn_commit })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			onBackPressed();
			break;
		case R.id.ll_id_start:
			SingleAutherActivity.showDatePickerDialog(IndividualOwnerCertActivity.this, 4, tvIdStart, Calendar.getInstance());
			break;
		case R.id.ll_id_end:
			// While long-term is set, tapping the end date does nothing.
			if (!idEndLongTerm) {
				SingleAutherActivity.showDatePickerDialog(IndividualOwnerCertActivity.this, 4, tvIdEnd, Calendar.getInstance());
			}
			break;
		case R.id.ll_license_valid:
			SingleAutherActivity.showDatePickerDialog(IndividualOwnerCertActivity.this, 4, tvLicenseValid, Calendar.getInstance());
			break;
		case R.id.rl_iv1:
			onCamera(PIC_ID_FRONT, "IDCardFront", 1);
			break;
		case R.id.rl_iv2:
			onCamera(PIC_ID_BACK, "IDCardBack", 2);
			break;
		case R.id.rl_iv3:
			onCamera(PIC_LICENSE, "general", 3);
			break;
		case R.id.rl_iv4:
			onCamera(PIC_PERMIT, "general", 4);
			break;
		case R.id.btn_commit:
			if (check()) {
				submit();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Photos are checked first, then the fields in screen order. The first gap shows one toast and
	 * stops.
	 */
	private boolean check() {
		if (TextUtils.isEmpty(idCardFrontUrl)) {
			ToastUtil.showToast(this, getString(R.string.please_upload_photo) + "（个体户经营者身份证正面）");
			return false;
		}
		if (TextUtils.isEmpty(idCardBackUrl)) {
			ToastUtil.showToast(this, getString(R.string.please_upload_photo) + "（个体户经营者身份证反面）");
			return false;
		}
		if (TextUtils.isEmpty(licenseUrl)) {
			ToastUtil.showToast(this, getString(R.string.please_upload_photo) + "（个体户营业执照）");
			return false;
		}
		if (TextUtils.isEmpty(permitUrl)) {
			ToastUtil.showToast(this, getString(R.string.please_upload_photo) + "（个体户道路运输经营许可证）");
			return false;
		}
		if (TextUtils.isEmpty(editIndividualName.getText().toString().trim())) {
			ToastUtil.showToast(this, getString(R.string.hint_individual_name));
			return false;
		}
		if (TextUtils.isEmpty(editSocialCreditCode.getText().toString().trim())) {
			ToastUtil.showToast(this, getString(R.string.hint_social_credit_code));
			return false;
		}
		if (TextUtils.isEmpty(editOperatorName.getText().toString().trim())) {
			ToastUtil.showToast(this, getString(R.string.hint_operator_name));
			return false;
		}
		if (TextUtils.isEmpty(editOperatorIdNo.getText().toString().trim())) {
			ToastUtil.showToast(this, getString(R.string.hint_operator_id_no));
			return false;
		}
		if (TextUtils.isEmpty(tvIdStart.getText().toString().trim())) {
			ToastUtil.showToast(this, getString(R.string.hint_select_date) + "（身份证有效开始日期）");
			return false;
		}
		// The end date is required only when long-term is not set.
		if (!idEndLongTerm && TextUtils.isEmpty(tvIdEnd.getText().toString().trim())) {
			ToastUtil.showToast(this, getString(R.string.hint_select_date) + "（身份证有效结束日期）");
			return false;
		}
		if (TextUtils.isEmpty(editContactPhone.getText().toString().trim())) {
			ToastUtil.showToast(this, getString(R.string.hint_contact_phone));
			return false;
		}
		if (TextUtils.isEmpty(editBankCardNo.getText().toString().trim())) {
			ToastUtil.showToast(this, getString(R.string.hint_bank_card_no));
			return false;
		}
		if (TextUtils.isEmpty(editBankName.getText().toString().trim())) {
			ToastUtil.showToast(this, getString(R.string.hint_bank_name));
			return false;
		}
		if (TextUtils.isEmpty(editRoadLicenseNo.getText().toString().trim())) {
			ToastUtil.showToast(this, getString(R.string.hint_road_license_no));
			return false;
		}
		if (TextUtils.isEmpty(tvLicenseValid.getText().toString().trim())) {
			ToastUtil.showToast(this, getString(R.string.hint_select_date) + "（经营许可证有效期至）");
			return false;
		}
		return true;
	}

	/**
	 * The HUD shown here is dismissed by mHandler when the reply comes, or right here if
	 * BitmapSave throws.
	 */
	private void uploadBitmap(Bitmap bitmap, String picType) {
		try {
			MyProgress.showProgressHUD(this, "loading...", true, null);
			File file = BitmapSave(bitmap);
			mController.commonuploadPhoto(file, picType);
		} catch (IOException e) {
			MyProgress.dismisProgressHUD();
			ToastUtil.showToast(this, String.valueOf(e.getMessage()));
		}
	}

	/**
	 * Routes the reply by its picType. An unknown type is ignored, and an empty URL clears that
	 * photo's field, so check() rejects it again.
	 */
	private void handleUploadSuccess(UploadPhotoBean upload) {
		if (upload == null) {
			return;
		}
		String url = upload.getPicUrl();
		String type = upload.getPicType();
		if (PIC_ID_FRONT.equals(type)) {
			idCardFrontUrl = url;
			if (!TextUtils.isEmpty(url)) {
				// Uploaded URLs are loaded as returned, without fullImageUrl.
				Picasso.with(IndividualOwnerCertActivity.this).load(url).into(iv1);
			}
		} else if (PIC_ID_BACK.equals(type)) {
			idCardBackUrl = url;
			if (!TextUtils.isEmpty(url)) {
				Picasso.with(IndividualOwnerCertActivity.this).load(url).into(iv2);
			}
		} else if (PIC_LICENSE.equals(type)) {
			licenseUrl = url;
			if (!TextUtils.isEmpty(url)) {
				Picasso.with(IndividualOwnerCertActivity.this).load(url).into(iv3);
			}
		} else if (PIC_PERMIT.equals(type)) {
			permitUrl = url;
			if (!TextUtils.isEmpty(url)) {
				Picasso.with(IndividualOwnerCertActivity.this).load(url).into(iv4);
			}
		}
	}

	/**
	 * Every value is written twice, under shared owner keys and individual keys, which matches the
	 * fallback order applyAuthenticationEcho reads with.
	 */
	private void submit() {
		// E.g. with long-term set, both idCardValidEnd and individualIdCardValidEnd become
		// "9999-01-01".
		String idEnd = idEndLongTerm ? LONG_TERM_VALUE : tvIdEnd.getText().toString().trim();
		try {
			JSONObject json = new JSONObject();
			json.put("truckId", MyApplication.getUser_2().getUsreId());
			json.put("ownerType", OWNER_TYPE);
			json.put("ownerName", editOperatorName.getText().toString().trim());
			json.put("ownerIdCard", editOperatorIdNo.getText().toString().trim());
			json.put("idCardValidStart", tvIdStart.getText().toString().trim());
			json.put("idCardValidEnd", idEnd);
			json.put("contactPhone", editContactPhone.getText().toString().trim());
			json.put("bankCardNo", editBankCardNo.getText().toString().trim());
			json.put("bankName", editBankName.getText().toString().trim());
			json.put("idCardFrontPic", idCardFrontUrl);
			json.put("idCardBackPic", idCardBackUrl);

			json.put("individualName", editIndividualName.getText().toString().trim());
			json.put("individualCreditCode", editSocialCreditCode.getText().toString().trim());
			json.put("individualOperatorName", editOperatorName.getText().toString().trim());
			json.put("individualOperatorIdCard", editOperatorIdNo.getText().toString().trim());
			json.put("individualIdCardValidStart", tvIdStart.getText().toString().trim());
			json.put("individualIdCardValidEnd", idEnd);
			json.put("individualContactPhone", editContactPhone.getText().toString().trim());
			json.put("individualBankCardNo", editBankCardNo.getText().toString().trim());
			json.put("individualBankName", editBankName.getText().toString().trim());
			json.put("individualPermitNo", editRoadLicenseNo.getText().toString().trim());
			json.put("individualPermitValidDate", tvLicenseValid.getText().toString().trim());
			json.put("individualIdCardFrontPic", idCardFrontUrl);
			json.put("individualIdCardBackPic", idCardBackUrl);
			json.put("individualLicensePic", licenseUrl);
			json.put("individualPermitPic", permitUrl);

			MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
			RequestBody body = RequestBody.create(mediaType, json.toString());
			MyProgress.showProgressHUD(this, "提交数据", true, null);
			mController.ownerAuthentication(body);
		} catch (Exception e) {
			ToastUtil.showToast(this, e.getMessage());
		}
	}

	/**
	 * Every message first dismisses the HUD, whether it comes from the data load, a photo upload
	 * or the submit.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MyProgress.dismisProgressHUD();
			switch (msg.what) {
			case 40:
				handleUploadSuccess((UploadPhotoBean) msg.obj);
				break;
			case 1096:
				// Shows the server text if there is any, otherwise the default success text, then
				// returns RESULT_OK to the caller.
				ToastUtil.showToast(IndividualOwnerCertActivity.this, TextUtils.isEmpty((String) msg.obj)
						? getString(R.string.submint_success) : (String) msg.obj);
				setResult(Activity.RESULT_OK);
				finish();
				break;
			case 1100:
				// The echo is applied only when the payload really is a JSONObject.
				if (msg.obj instanceof JSONObject) {
					applyAuthenticationEcho((JSONObject) msg.obj);
				}
				break;
			case 1:
				ToastUtil.showToast(IndividualOwnerCertActivity.this, String.valueOf(msg.obj));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Requests only the permissions checkPicPermission reports as missing, using request code 100.
	 * An empty array means nothing is requested.
	 */
	private void initPermission() {
		String permissions[] = CheckPermissionUtils.checkPicPermission(IndividualOwnerCertActivity.this);
		if (permissions.length == 0) {
			return;
		} else {
			ActivityCompat.requestPermissions(IndividualOwnerCertActivity.this, permissions, 100);
		}
	}
}
