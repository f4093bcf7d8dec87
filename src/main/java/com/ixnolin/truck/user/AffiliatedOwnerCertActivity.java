/*
 * Collects and submits an affiliated vehicle owner's certification: identity, contact, bank and
 * affiliated-company details plus five photos. onCreate asks the Controller for saved data.
 * mHandler, which is given to the Controller, closes the progress HUD and dispatches by msg.what:
 * 1100 fills the form, 40 stores an uploaded photo's URL, 1096 finishes with RESULT_OK, and 1
 * toasts msg.obj. Captured photos arrive in returnImg with a slot number from 1 to 5, and each is
 * rotated, shown and uploaded. The five URL fields these uploads set are required by check before
 * submit builds and posts the JSON body.
 */
package com.ixnolin.truck.user;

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
import com.ixnolin.truck.uitls.LogUtil;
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

/**
 * 挂靠车主信息认证
 */
@ContentView(R.layout.activity_affiliated_owner_cert)
public class AffiliatedOwnerCertActivity extends BaseORCActivity {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * A sentinel end date that marks an ID card as valid long-term. submit writes it when the box
     * is ticked, and the echo code detects it to re-tick the box.
     */
    private static final String LONG_TERM_VALUE = "9999-01-01";

    /**
     * Each key is sent with an upload as picType and matched against the returned bean's picType
     * to find the slot to fill. The same strings are the JSON keys used by submit and by the echo
     * code.
     */
    private static final String PIC_ID_FRONT = "idCardFrontPic";
    private static final String PIC_ID_BACK = "idCardBackPic";
    private static final String PIC_COMPANY_LICENSE = "affiliatedCompanyLicensePic";
    private static final String PIC_COMPANY_PERMIT = "affiliatedCompanyPermitPic";
    private static final String PIC_AFFILIATION_AGREEMENT = "affiliationAgreementPic";

    /**
     * Sent as ownerType on submit; the echo code skips saved records whose ownerType is
     * "individual".
     */
    private static final String OWNER_TYPE = "affiliated";

    @ViewInject(R.id.edit_owner_name)
    EditText editOwnerName;
    @ViewInject(R.id.edit_owner_id_no)
    EditText editOwnerIdNo;
    @ViewInject(R.id.tv_id_start)
    TextView tvIdStart;
    @ViewInject(R.id.tv_id_end)
    TextView tvIdEnd;
    @ViewInject(R.id.edit_contact_phone)
    EditText editContactPhone;
    @ViewInject(R.id.edit_bank_card_no)
    EditText editBankCardNo;
    @ViewInject(R.id.edit_bank_name)
    EditText editBankName;
    @ViewInject(R.id.edit_affiliated_company)
    EditText editAffiliatedCompany;
    @ViewInject(R.id.edit_road_license_no)
    EditText editRoadLicenseNo;
    @ViewInject(R.id.tv_license_valid)
    TextView tvLicenseValid;
    @ViewInject(R.id.tv_cert_detail_status)
    TextView tvCertDetailStatus;

    @ViewInject(R.id.iv1)
    ImageView iv1;
    @ViewInject(R.id.iv2)
    ImageView iv2;
    @ViewInject(R.id.iv3)
    ImageView iv3;
    @ViewInject(R.id.iv4)
    ImageView iv4;
    @ViewInject(R.id.iv5)
    ImageView iv5;

    @ViewInject(R.id.cb_long_term)
    AppCompatCheckBox cbLongTerm;

    /**
     * Each field holds the picture path or URL for one slot, set by the echo code or by a
     * successful upload. Every one must be non-empty for check to pass.
     */
    private String idCardFrontUrl;
    private String idCardBackUrl;
    private String affiliatedCompanyLicenseUrl;
    private String affiliatedCompanyPermitUrl;
    private String affiliationAgreementUrl;
    /**
     * True when the ID has no end date; it blocks the end-date picker and makes submit send
     * LONG_TERM_VALUE.
     */
    private boolean idEndLongTerm;

    private Controller mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This binds the @ViewInject fields and the @Event handler, so no view field may be used
        // before this call.
        x.view().inject(this);
        TextView tv = (TextView) findViewById(R.id.title_tv);
        tv.setText(R.string.affiliated_owner_cert_title);
        // mHandler is an instance field initializer, so it already exists when the Controller
        // receives it here.
        mController = new Controller(AffiliatedOwnerCertActivity.this, mHandler);
        cbLongTerm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking replaces the end date with the long-term label. Unticking clears it, so
                // a real date must be picked before check passes.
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

        // The HUD stays up until mHandler receives a message, and mHandler dismisses it on every
        // message.
        MyProgress.showProgressHUD(this, getString(R.string.data_loading), true, null);
        mController.getAuthenticationData();
        // 申请拍照/相册所需权限
        initPermission();
    }

    /**
     * Fills the form from saved certification data. Only the status line is updated when there is
     * no ownerAuthentication object or when it belongs to an individual owner.
     */
    private void applyAuthenticationEcho(JSONObject root) {
        AuthenticationEchoHelper.showDetailStatus(tvCertDetailStatus, root, "ownerAuthenticationStatus");
        JSONObject od = root.optJSONObject("ownerAuthentication");
        if (od == null) {
            return;
        }
        // Explicit nulls are dropped so they read as missing keys below.
        JSONArray names = od.names();
        // names() returns a separate array, so removing keys inside the loop does not disturb it.
        // Without this step, optString would return the text "null" for such keys instead of the
        // empty fallback.
        for (int i = 0; names != null && i < names.length(); i++) {
            if (od.isNull(names.optString(i))) {
                od.remove(names.optString(i));
            }
        }
        if ("individual".equalsIgnoreCase(od.optString("ownerType", ""))) {
            return;
        }
        try {
            editOwnerName.setText(od.optString("ownerName", ""));
            editOwnerIdNo.setText(od.optString("ownerIdCard", ""));
            tvIdStart.setText(od.optString("idCardValidStart", ""));
            String end = od.optString("idCardValidEnd", "");
            // When the box's state changes, setChecked also fires the onCreate listener, which
            // sets the same flag and label.
            if (LONG_TERM_VALUE.equals(end)) {
                cbLongTerm.setChecked(true);
                idEndLongTerm = true;
                tvIdEnd.setText(R.string.id_valid_long_term);
            } else {
                cbLongTerm.setChecked(false);
                idEndLongTerm = false;
                tvIdEnd.setText(end);
            }
            editContactPhone.setText(od.optString("contactPhone", ""));
            editBankCardNo.setText(od.optString("bankCardNo", ""));
            editBankName.setText(od.optString("bankName", ""));

            editAffiliatedCompany.setText(od.optString("affiliatedCompanyName", ""));
            editRoadLicenseNo.setText(od.optString("affiliatedCompanyPermitNo", ""));
            tvLicenseValid.setText(od.optString("affiliatedPermitValidDate", ""));

            // The saved values may be relative paths or full URLs; loadEchoPic turns them into
            // loadable URLs through AuthenticationEchoHelper.
            idCardFrontUrl = od.optString("idCardFrontPic", "");
            idCardBackUrl = od.optString("idCardBackPic", "");
            affiliatedCompanyLicenseUrl = od.optString("affiliatedCompanyLicensePic", "");
            affiliatedCompanyPermitUrl = od.optString("affiliatedCompanyPermitPic", "");
            affiliationAgreementUrl = od.optString("affiliationAgreementPic", "");

            loadEchoPic(iv1, idCardFrontUrl);
            loadEchoPic(iv2, idCardBackUrl);
            loadEchoPic(iv3, affiliatedCompanyLicenseUrl);
            loadEchoPic(iv4, affiliatedCompanyPermitUrl);
            loadEchoPic(iv5, affiliationAgreementUrl);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Empty values are skipped, so the ImageView keeps what it already shows when nothing was
     * saved for that slot.
     */
    private void loadEchoPic(ImageView iv, String urlOrPath) {
        if (iv == null || TextUtils.isEmpty(urlOrPath)) {
            return;
        }
        String url = AuthenticationEchoHelper.fullImageUrl(this, urlOrPath);
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(this).load(url).into(iv);
        }
    }

    /**
     * type is the slot number that onClick passes to onCamera, from 1 to 5, and any other value is
     * ignored. For example, slot 3 fills iv3 and uploads the picture under the company-license
     * key.
     */
    @Override
    protected void returnImg(int type, String imgPath) {
        ImageView iv;
        String picType;
        switch (type) {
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
                picType = PIC_COMPANY_LICENSE;
                break;
            case 4:
                iv = iv4;
                picType = PIC_COMPANY_PERMIT;
                break;
            case 5:
                iv = iv5;
                picType = PIC_AFFILIATION_AGREEMENT;
                break;
            default:
                iv = null;
                picType = null;
                break;
        }
        if (iv == null || TextUtils.isEmpty(picType)) {
            return;
        }
        // The bitmap is rotated by the degree readPictureDegree reports for the file, and that
        // rotated copy is both shown and uploaded. A null bitmap leaves the slot and its URL
        // unchanged.
        Bitmap bitmap = getBitmap(imgPath);
        if (bitmap != null) {
            int degree = readPictureDegree(imgPath);
            Bitmap rotated = RotateBitmap(degree, bitmap);
            iv.setImageBitmap(rotated);
            uploadBitmap(rotated, picType);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message closes the HUD, and one HUD is shared by the initial load, the uploads
            // and the submit.
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 1:
                    ToastUtil.showToast(AffiliatedOwnerCertActivity.this, String.valueOf(msg.obj));
                    break;
                case 40:
                    // This payload is an UploadPhotoBean whose picType says which slot it belongs
                    // to.
                    handleUploadSuccess((UploadPhotoBean) msg.obj);
                    break;
                case 1096:
                    // An empty server message falls back to the generic success text.
                    String msgCon = TextUtils.isEmpty((String) msg.obj) ? AffiliatedOwnerCertActivity.this.getString(R.string.submint_success) : (String) msg.obj;
                    ToastUtil.showToast(AffiliatedOwnerCertActivity.this, msgCon);
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 1100:
                    // Only a JSONObject payload is applied; any other payload is ignored.
                    if (msg.obj instanceof JSONObject) {
                        applyAuthenticationEcho((JSONObject) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Event({R.id.back_btn, R.id.ll_id_start, R.id.ll_id_end, R.id.ll_license_valid,
            R.id.rl_iv1, R.id.rl_iv2, R.id.rl_iv3, R.id.rl_iv4, R.id.rl_iv5,
            R.id.btn_commit})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.ll_id_start:
                SingleAutherActivity.showDatePickerDialog(this, 4, tvIdStart, Calendar.getInstance());
                break;
            case R.id.ll_id_end:
                // The end-date picker opens only while the long-term box is unticked.
                if (!idEndLongTerm) {
                    SingleAutherActivity.showDatePickerDialog(this, 4, tvIdEnd, Calendar.getInstance());
                }
                break;
            case R.id.ll_license_valid:
                SingleAutherActivity.showDatePickerDialog(this, 4, tvLicenseValid, Calendar.getInstance());
                break;
            case R.id.rl_iv1:
                // The third argument matches the case numbers returnImg uses to map back to an
                // ImageView and picType key.
                onCamera(PIC_ID_FRONT, "IDCardFront", 1);
                break;
            case R.id.rl_iv2:
                onCamera(PIC_ID_BACK, "IDCardBack", 2);
                break;
            case R.id.rl_iv3:
                onCamera(PIC_COMPANY_LICENSE, "general", 3);
                break;
            case R.id.rl_iv4:
                onCamera(PIC_COMPANY_PERMIT, "general", 4);
                break;
            case R.id.rl_iv5:
                onCamera(PIC_AFFILIATION_AGREEMENT, "general", 5);
                break;
            case R.id.btn_commit:
                // submit runs only after check passes.
                if (check()) {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops at the first missing item and shows a toast naming it. Photos are checked first, then
     * the text fields in form order. Values are trimmed, so input made only of spaces counts as
     * empty. The ID end date is required only when the card is not long-term.
     */
    private boolean check() {
        if (TextUtils.isEmpty(idCardFrontUrl)) {
            ToastUtil.showToast(this, getString(R.string.please_upload_photo) + "（身份证正面）");
            return false;
        }
        if (TextUtils.isEmpty(idCardBackUrl)) {
            ToastUtil.showToast(this, getString(R.string.please_upload_photo) + "（身份证反面）");
            return false;
        }
        if (TextUtils.isEmpty(affiliatedCompanyLicenseUrl)) {
            ToastUtil.showToast(this, getString(R.string.please_upload_photo) + "（挂靠公司营业执照）");
            return false;
        }
        if (TextUtils.isEmpty(affiliatedCompanyPermitUrl)) {
            ToastUtil.showToast(this, getString(R.string.please_upload_photo) + "（道路运输经营许可证）");
            return false;
        }
        if (TextUtils.isEmpty(affiliationAgreementUrl)) {
            ToastUtil.showToast(this, getString(R.string.please_upload_photo) + "（车辆挂靠协议/证明）");
            return false;
        }
        if (TextUtils.isEmpty(editOwnerName.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.hint_owner_name));
            return false;
        }
        if (TextUtils.isEmpty(editOwnerIdNo.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.hint_owner_id_no));
            return false;
        }
        if (TextUtils.isEmpty(tvIdStart.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.hint_select_date) + "（身份证有效开始日期）");
            return false;
        }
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
        if (TextUtils.isEmpty(editAffiliatedCompany.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.hint_affiliated_company));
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
     * Saves the bitmap to a file with BitmapSave and hands that file and its picType to the
     * Controller. On an IOException the upload never starts, so the HUD is closed here rather than
     * by mHandler.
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
     * Stores the returned URL in the slot whose key matches picType, and an unknown picType
     * changes nothing. An empty URL clears the stored value, so check will ask for that photo
     * again.
     */
    private void handleUploadSuccess(UploadPhotoBean bean) {
        if (bean == null) {
            return;
        }
        String picType = bean.getPicType();
        String picUrl = bean.getPicUrl();
        if (PIC_ID_FRONT.equals(picType)) {
            idCardFrontUrl = picUrl;
            if (!TextUtils.isEmpty(picUrl)) {
                Picasso.with(this).load(picUrl).into(iv1);
            }
        } else if (PIC_ID_BACK.equals(picType)) {
            idCardBackUrl = picUrl;
            if (!TextUtils.isEmpty(picUrl)) {
                Picasso.with(this).load(picUrl).into(iv2);
            }
        } else if (PIC_COMPANY_LICENSE.equals(picType)) {
            affiliatedCompanyLicenseUrl = picUrl;
            if (!TextUtils.isEmpty(picUrl)) {
                Picasso.with(this).load(picUrl).into(iv3);
            }
        } else if (PIC_COMPANY_PERMIT.equals(picType)) {
            affiliatedCompanyPermitUrl = picUrl;
            if (!TextUtils.isEmpty(picUrl)) {
                Picasso.with(this).load(picUrl).into(iv4);
            }
        } else if (PIC_AFFILIATION_AGREEMENT.equals(picType)) {
            affiliationAgreementUrl = picUrl;
            if (!TextUtils.isEmpty(picUrl)) {
                Picasso.with(this).load(picUrl).into(iv5);
            }
        }
    }

    /**
     * Builds the JSON body from trimmed field text and the five stored picture values. The ID end
     * date becomes LONG_TERM_VALUE when the card is long-term.
     */
    private void submit() {
        String idStart = tvIdStart.getText().toString().trim();
        String idEnd = idEndLongTerm ? LONG_TERM_VALUE : tvIdEnd.getText().toString().trim();
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("truckId", MyApplication.getUser_2().getUsreId());
            jsonParam.put("ownerType", OWNER_TYPE);
            jsonParam.put("ownerName", editOwnerName.getText().toString().trim());
            jsonParam.put("ownerIdCard", editOwnerIdNo.getText().toString().trim());
            jsonParam.put("idCardValidStart", idStart);
            jsonParam.put("idCardValidEnd", idEnd);
            jsonParam.put("contactPhone", editContactPhone.getText().toString().trim());
            jsonParam.put("bankCardNo", editBankCardNo.getText().toString().trim());
            jsonParam.put("bankName", editBankName.getText().toString().trim());
            jsonParam.put("idCardFrontPic", idCardFrontUrl);
            jsonParam.put("idCardBackPic", idCardBackUrl);
            jsonParam.put("affiliatedCompanyName", editAffiliatedCompany.getText().toString().trim());
            jsonParam.put("affiliatedCompanyPermitNo", editRoadLicenseNo.getText().toString().trim());
            jsonParam.put("affiliatedPermitValidDate", tvLicenseValid.getText().toString().trim());
            jsonParam.put("affiliatedCompanyLicensePic", affiliatedCompanyLicenseUrl);
            jsonParam.put("affiliatedCompanyPermitPic", affiliatedCompanyPermitUrl);
            jsonParam.put("affiliationAgreementPic", affiliationAgreementUrl);

            String jsonString = jsonParam.toString();
            LogUtil.i("post_json--", jsonString);
            RequestBody requestBody = RequestBody.create(JSON, jsonString);
            // The HUD is shown only after the body is built, so a JSON failure above does not
            // leave it open.
            MyProgress.showProgressHUD(AffiliatedOwnerCertActivity.this, "提交数据", true, null);
            mController.ownerAuthentication(requestBody);
        } catch (Exception e) {
            ToastUtil.showToast(this, e.getMessage());
        }
    }

    private void initPermission() {
        // Requests only the permissions that checkPicPermission returns, using request code 100;
        // an empty array means nothing is requested.
        String[] permission = CheckPermissionUtils.checkPicPermission(this);
        if (permission.length != 0) {
            ActivityCompat.requestPermissions(this, permission, 100);
        }
    }

    @Override
    public void stopHandler() {
    }
}
