/*
 * Collects a truck driver's ID card, driving licence, qualification certificate and ownership
 * details, uploads each photo on its own, and submits everything as one JSON body. On create it
 * shows a spinner and asks the Controller for saved data. Every reply comes back through mHandler,
 * which closes the spinner and dispatches by message code to the echo filler, the upload handler,
 * an error toast or the success exit. The six picture reference fields are the shared state: they
 * are filled from the echo or from upload replies, checked by check() and sent by submit(). A
 * photo travels from onClick to onCamera with an id from 1 to 6, back into returnImg, then through
 * uploadBitmap, and submit() runs only after check() passes.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * 司机认证
 */
@ContentView(R.layout.activity_driver_cert)
public class DriverCertActivity extends BaseORCActivity {

    /**
     * Content type of the body built in submit().
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Sentinel end date sent when the ID card is long-term; applyAuthenticationEcho treats it, or
     * the literal Chinese word for long term, as the long-term case.
     */
    private static final String LONG_TERM_VALUE = "9999-01-01";
    /**
     * These keys serve as JSON field names in the echo and the submit body and as the picType tag
     * passed to the upload and matched in handleUploadSuccess; submit also writes the
     * qualification and contract keys as literals, so a rename must be matched there.
     */
    private static final String PIC_ID_FRONT = "idCardFrontPic";
    private static final String PIC_ID_BACK = "idCardBackPic";
    private static final String PIC_DRIVING_LICENSE_FRONT = "drivingLicenseFrontPic";
    private static final String PIC_DRIVING_LICENSE_BACK = "drivingLicenseBackPic";
    private static final String PIC_QUALIFICATION_CERT = "qualificationCertPic";
    private static final String PIC_EMPLOYMENT_CONTRACT = "employmentContractPic";

    @ViewInject(R.id.iv_driver_id_front)
    ImageView ivDriverIdFront;
    @ViewInject(R.id.iv_driver_id_back)
    ImageView ivDriverIdBack;
    @ViewInject(R.id.iv_driver_license_main)
    ImageView ivDriverLicenseMain;
    @ViewInject(R.id.iv_driver_license_sub)
    ImageView ivDriverLicenseSub;
    @ViewInject(R.id.iv_driver_qualify)
    ImageView ivDriverQualify;

    @ViewInject(R.id.edit_driver_cert_name)
    EditText editName;
    @ViewInject(R.id.edit_driver_cert_id_no)
    EditText editIdNo;

    @ViewInject(R.id.tv_driver_cert_id_start)
    TextView tvIdStart;
    @ViewInject(R.id.tv_driver_cert_id_end)
    TextView tvIdEnd;
    @ViewInject(R.id.cb_driver_cert_id_end_long_term)
    AppCompatCheckBox cbIdEndLongTerm;

    @ViewInject(R.id.edit_driver_cert_license_no)
    EditText editLicenseNo;
    @ViewInject(R.id.edit_driver_cert_license_issuing)
    EditText editLicenseIssuing;
    @ViewInject(R.id.tv_driver_cert_license_valid_end)
    TextView tvLicenseValidEnd;
    @ViewInject(R.id.edit_driver_cert_license_file_no)
    EditText editLicenseFileNo;
    @ViewInject(R.id.tv_driver_cert_license_valid_start)
    TextView tvLicenseValidStart;
    @ViewInject(R.id.tv_driver_cert_license_first)
    TextView tvLicenseFirst;
    @ViewInject(R.id.edit_driver_cert_permitted_type)
    EditText editPermittedType;
    @ViewInject(R.id.tv_driver_cert_license_inspection)
    TextView tvLicenseInspection;

    @ViewInject(R.id.edit_driver_cert_qualify_no)
    EditText editQualifyNo;
    @ViewInject(R.id.edit_driver_cert_qualify_integrity)
    EditText editQualifyIntegrity;
    @ViewInject(R.id.tv_driver_cert_qualify_start)
    TextView tvQualifyStart;
    @ViewInject(R.id.tv_driver_cert_qualify_end)
    TextView tvQualifyEnd;

    @ViewInject(R.id.rg_driver_is_owner)
    RadioGroup rgDriverIsOwner;
    @ViewInject(R.id.rb_driver_is_owner_no)
    RadioButton rbDriverIsOwnerNo;
    @ViewInject(R.id.rb_driver_is_owner_yes)
    RadioButton rbDriverIsOwnerYes;
    @ViewInject(R.id.rl_driver_iv6)
    View rlDriverContract;
    @ViewInject(R.id.iv_driver_contract)
    ImageView ivDriverContract;
    @ViewInject(R.id.tv_cert_detail_status)
    TextView tvCertDetailStatus;

    /**
     * Built in onCreate with mHandler, so its replies are processed by that handler.
     */
    private Controller mController;

    /**
     * Mirrors cbIdEndLongTerm; when true the end-date picker is not offered, check() skips the end
     * date and submit sends LONG_TERM_VALUE.
     */
    private boolean idEndLongTerm;
    /**
     * Picture references stay null until the echo or an upload reply sets them. From the echo they
     * hold the raw server value, from an upload the returned picUrl, and submit sends either
     * unchanged, turning null into an empty string.
     */
    private String idCardFrontUrl;
    private String idCardBackUrl;
    private String drivingLicenseFrontUrl;
    private String drivingLicenseBackUrl;
    private String qualificationCertUrl;
    private String employmentContractUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        TextView tvTitle = ((TextView) findViewById(R.id.title_tv));
        tvTitle.setText(R.string.driver_cert_title);

        mController = new Controller(this, mHandler);
        // Seeded from the layout's initial checkbox state, because the listener below only runs on
        // later changes.
        idEndLongTerm = cbIdEndLongTerm.isChecked();

        cbIdEndLongTerm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                idEndLongTerm = isChecked;
                if (isChecked) {
                    tvIdEnd.setText(R.string.id_valid_long_term);
                    tvIdEnd.setHint("");
                } else {
                    // Unticking clears the long-term label, so check() will require a picked end
                    // date again.
                    tvIdEnd.setText("");
                    tvIdEnd.setHint(R.string.hint_select_date);
                }
            }
        });

        rgDriverIsOwner.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only a driver who is not the owner needs the employment contract photo, so its
                // row is shown just for that choice.
                if (checkedId == R.id.rb_driver_is_owner_no) {
                    rlDriverContract.setVisibility(View.VISIBLE);
                } else {
                    rlDriverContract.setVisibility(View.GONE);
                }
            }
        });

        // Sets the first visibility directly, since the group listener fires only when the
        // selection changes.
        rlDriverContract.setVisibility(rbDriverIsOwnerNo.isChecked() ? View.VISIBLE : View.GONE);

        // The spinner stays up until mHandler receives a message, and the handler dismisses it
        // before anything else.
        MyProgress.showProgressHUD(this, getString(R.string.data_loading), true, null);
        mController.getAuthenticationData();

        initPermission();
    }

    /**
     * Handles every reply from the Controller. Only the codes below are acted on; any other
     * message just closes the spinner.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closing first covers the spinners opened in onCreate, uploadBitmap and submit,
            // whatever the reply turns out to be.
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 1100:
                    if (msg.obj instanceof JSONObject) {
                        applyAuthenticationEcho((JSONObject) msg.obj);
                    }
                    break;
                case 40:
                    // The upload reply is routed by its picType, and a null object is ignored
                    // inside handleUploadSuccess.
                    handleUploadSuccess((UploadPhotoBean) msg.obj);
                    break;
                case 1:
                    // Error path: the object is shown as text, so a null object appears as the
                    // word null.
                    ToastUtil.showToast(DriverCertActivity.this, String.valueOf(msg.obj));
                    break;
                case 1097:
                    // An empty reply text falls back to the generic success string.
                    String succeed = (String) msg.obj;
                    ToastUtil.showToast(DriverCertActivity.this,
                            TextUtils.isEmpty(succeed)
                                    ? getString(R.string.submint_success)
                                    : succeed);
                    // RESULT_OK lets the opening screen see that the certification was submitted
                    // before this one closes.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };

    /**
     * Fills the form from saved certification data in this order: status, text fields, the
     * long-term flag, the owner radio and then the six pictures. If the driverAuthentication
     * object is missing, only the status is shown and the form keeps its layout defaults.
     */
    private void applyAuthenticationEcho(JSONObject object) {
        AuthenticationEchoHelper.showDetailStatus(tvCertDetailStatus, object, "driverAuthenticationStatus");

        JSONObject driver = object.optJSONObject("driverAuthentication");
        if (driver == null) {
            return;
        }
        // Explicit nulls are dropped so they read as missing keys below.
        JSONArray names = driver.names();
        // Without this removal, optString would return the text null for an explicit JSON null
        // instead of the empty fallback, and that text would land in the form.
        for (int i = 0; names != null && i < names.length(); i++) {
            if (driver.isNull(names.optString(i))) {
                driver.remove(names.optString(i));
            }
        }
        // Any exception stops filling at that point; fields already set keep their new values and
        // the rest keep what they had.
        try {
            editName.setText(driver.optString("driverName", ""));
            editIdNo.setText(driver.optString("driverIdCard", ""));
            tvIdStart.setText(driver.optString("idCardValidStart", ""));

            String idEndDate = driver.optString("idCardValidEnd", "");
            // Either sentinel ticks the box and shows the long-term label; any other string,
            // including an empty one, unticks it and is shown as the end date.
            boolean isLongTerm = LONG_TERM_VALUE.equals(idEndDate) || "长期".equals(idEndDate);
            if (isLongTerm) {
                // setChecked runs the listener only when the state changes, so the flag and label
                // are set here as well for a box that was already ticked.
                cbIdEndLongTerm.setChecked(true);
                idEndLongTerm = true;
                tvIdEnd.setText(R.string.id_valid_long_term);
            } else {
                cbIdEndLongTerm.setChecked(false);
                idEndLongTerm = false;
                // The date is written after setChecked(false), because unticking a ticked box runs
                // the listener that clears this text.
                tvIdEnd.setText(idEndDate);
            }

            editLicenseNo.setText(driver.optString("drivingLicenseNo", ""));
            editLicenseIssuing.setText(driver.optString("drivingLicenseOrg", ""));
            editLicenseFileNo.setText(driver.optString("drivingLicenseArchiveNo", ""));
            tvLicenseFirst.setText(driver.optString("firstLicenseDate", ""));
            editPermittedType.setText(driver.optString("vehicleClass", ""));
            tvLicenseValidStart.setText(driver.optString("drivingLicenseValidStart", ""));
            tvLicenseValidEnd.setText(driver.optString("drivingLicenseValidEnd", ""));
            tvLicenseInspection.setText(driver.optString("drivingLicenseCheckDate", ""));

            editQualifyNo.setText(driver.optString("qualificationCertNo", ""));
            tvQualifyStart.setText(driver.optString("qualificationValidStart", ""));
            tvQualifyEnd.setText(driver.optString("qualificationValidEnd", ""));
            editQualifyIntegrity.setText(driver.optString("qualificationCheckInfo", ""));

            // A missing isOwnerSelf counts as owner, which hides the contract row.
            boolean isOwnerSelf = driver.optBoolean("isOwnerSelf", true);
            if (isOwnerSelf) {
                rbDriverIsOwnerYes.setChecked(true);
            } else {
                rbDriverIsOwnerNo.setChecked(true);
            }
            // Set directly as well, since the group listener does not run when the chosen button
            // was already checked.
            rlDriverContract.setVisibility(isOwnerSelf ? View.GONE : View.VISIBLE);

            // The ID pictures may arrive under either key and the first non-empty one wins; for
            // example an empty idCardFrontPic with driverIdCardFrontPic of a.jpg yields a.jpg.
            idCardFrontUrl = firstNonEmpty(driver, PIC_ID_FRONT, "driverIdCardFrontPic");
            idCardBackUrl = firstNonEmpty(driver, PIC_ID_BACK, "driverIdCardBackPic");
            drivingLicenseFrontUrl = driver.optString(PIC_DRIVING_LICENSE_FRONT, "");
            drivingLicenseBackUrl = driver.optString(PIC_DRIVING_LICENSE_BACK, "");
            qualificationCertUrl = driver.optString(PIC_QUALIFICATION_CERT, "");
            employmentContractUrl = driver.optString(PIC_EMPLOYMENT_CONTRACT, "");

            // Empty references are skipped, so those views keep their placeholder.
            loadEchoPic(ivDriverIdFront, idCardFrontUrl);
            loadEchoPic(ivDriverIdBack, idCardBackUrl);
            loadEchoPic(ivDriverLicenseMain, drivingLicenseFrontUrl);
            loadEchoPic(ivDriverLicenseSub, drivingLicenseBackUrl);
            loadEchoPic(ivDriverQualify, qualificationCertUrl);
            loadEchoPic(ivDriverContract, employmentContractUrl);
        } catch (Exception e) {
            // ignore echo parse fail
        }
    }

    /** 接口可能用 idCardFrontPic 或 driverIdCardFrontPic */
    private static String firstNonEmpty(JSONObject obj, String key, String altKey) {
        // An empty value counts as missing, so it falls through to altKey; if both keys are empty
        // or absent the result is an empty string.
        String v = obj.optString(key, "");
        if (!TextUtils.isEmpty(v)) {
            return v;
        }
        return obj.optString(altKey, "");
    }

    /**
     * Turns a stored path into a full URL through AuthenticationEchoHelper and loads it into the
     * view; a null view, an empty path or an empty resolved URL leaves the view unchanged.
     */
    private void loadEchoPic(ImageView iv, String pathOrUrl) {
        if (iv == null || TextUtils.isEmpty(pathOrUrl)) {
            return;
        }
        String url = AuthenticationEchoHelper.fullImageUrl(this, pathOrUrl);
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(this).load(url).into(iv);
        }
    }

    /**
     * Called with the id that onClick gave onCamera and the path of the captured image. It maps
     * ids 1 to 6 to their preview and picture key, shows the rotated bitmap at once and starts its
     * upload; other ids are ignored.
     */
    @Override
    protected void returnImg(int clickId, String path) {
        if (clickId < 1 || clickId > 6) {
            return;
        }
        ImageView iv;
        String picType;
        switch (clickId) {
            case 1:
                iv = ivDriverIdFront;
                picType = PIC_ID_FRONT;
                break;
            case 2:
                iv = ivDriverIdBack;
                picType = PIC_ID_BACK;
                break;
            case 3:
                iv = ivDriverLicenseMain;
                picType = PIC_DRIVING_LICENSE_FRONT;
                break;
            case 4:
                iv = ivDriverLicenseSub;
                picType = PIC_DRIVING_LICENSE_BACK;
                break;
            case 5:
                iv = ivDriverQualify;
                picType = PIC_QUALIFICATION_CERT;
                break;
            case 6:
                iv = ivDriverContract;
                picType = PIC_EMPLOYMENT_CONTRACT;
                break;
            default:
                return;
        }
        if (iv == null || TextUtils.isEmpty(picType)) {
            return;
        }
        Bitmap bitmap = getBitmap(path);
        // A path that yields no bitmap leaves both the preview and the stored reference untouched.
        if (bitmap != null) {
            // Rotating by the degree read from the path before both display and upload keeps the
            // preview and the uploaded file facing the same way.
            int degree = readPictureDegree(path);
            bitmap = RotateBitmap(degree, bitmap);
            iv.setImageBitmap(bitmap);
            uploadBitmap(bitmap, picType);
        }
    }

    /**
     * One click handler, bound through the Event annotation, for the date rows, the six picture
     * rows, back and commit.
     */
    @Event({R.id.ll_driver_cert_id_start, R.id.ll_driver_cert_id_end, R.id.ll_driver_cert_license_valid_start,
            R.id.ll_driver_cert_license_valid_end, R.id.ll_driver_cert_license_first,
            R.id.ll_driver_cert_license_inspection, R.id.ll_driver_cert_qualify_start,
            R.id.ll_driver_cert_qualify_end, R.id.rl_driver_iv1, R.id.rl_driver_iv2, R.id.rl_driver_iv3,
            R.id.rl_driver_iv4, R.id.rl_driver_iv5, R.id.rl_driver_iv6, R.id.back_btn, R.id.btn_driver_cert_commit})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_driver_iv1:
                // The third argument comes back as clickId in returnImg, so each row's id must
                // stay paired with the matching case there.
                onCamera(PIC_ID_FRONT, "IDCardFront", 1);
                break;
            case R.id.rl_driver_iv2:
                onCamera(PIC_ID_BACK, "IDCardBack", 2);
                break;
            case R.id.rl_driver_iv3:
                onCamera(PIC_DRIVING_LICENSE_FRONT, "general", 3);
                break;
            case R.id.rl_driver_iv4:
                onCamera(PIC_DRIVING_LICENSE_BACK, "general", 4);
                break;
            case R.id.rl_driver_iv5:
                onCamera(PIC_QUALIFICATION_CERT, "general", 5);
                break;
            case R.id.rl_driver_iv6:
                onCamera(PIC_EMPLOYMENT_CONTRACT, "general", 6);
                break;
            case R.id.ll_driver_cert_id_start:
                // Each date row writes the picked date straight into its TextView, which check and
                // submit later read.
                SingleAutherActivity.showDatePickerDialog(this, 4,
                        tvIdStart, Calendar.getInstance());
                break;
            case R.id.ll_driver_cert_id_end:
                // A long-term ID has no end date, so no picker is offered while the box is ticked.
                if (!idEndLongTerm) {
                    SingleAutherActivity.showDatePickerDialog(this, 4,
                            tvIdEnd, Calendar.getInstance());
                }
                break;
            case R.id.ll_driver_cert_license_valid_start:
                SingleAutherActivity.showDatePickerDialog(this, 4,
                        tvLicenseValidStart, Calendar.getInstance());
                break;
            case R.id.ll_driver_cert_license_valid_end:
                SingleAutherActivity.showDatePickerDialog(this, 4,
                        tvLicenseValidEnd, Calendar.getInstance());
                break;
            case R.id.ll_driver_cert_license_first:
                SingleAutherActivity.showDatePickerDialog(this, 4,
                        tvLicenseFirst, Calendar.getInstance());
                break;
            case R.id.ll_driver_cert_license_inspection:
                SingleAutherActivity.showDatePickerDialog(this, 4,
                        tvLicenseInspection, Calendar.getInstance());
                break;
            case R.id.ll_driver_cert_qualify_start:
                SingleAutherActivity.showDatePickerDialog(this, 4,
                        tvQualifyStart, Calendar.getInstance());
                break;
            case R.id.ll_driver_cert_qualify_end:
                SingleAutherActivity.showDatePickerDialog(this, 4,
                        tvQualifyEnd, Calendar.getInstance());
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.btn_driver_cert_commit:
                // Nothing is sent unless every required field passes.
                if (check()) {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validates in screen order and stops at the first gap, with a toast naming it. Only the four
     * ID and licence pictures are required; the qualification fields and picture are optional, and
     * the contract depends on the owner choice.
     */
    private boolean check() {
        if (TextUtils.isEmpty(idCardFrontUrl)) {
            ToastUtil.showToast(this, getString(R.string.please_upload_photo) + "（身份证正面）");
            return false;
        }
        if (TextUtils.isEmpty(idCardBackUrl)) {
            ToastUtil.showToast(this, getString(R.string.please_upload_photo) + "（身份证背面）");
            return false;
        }
        if (TextUtils.isEmpty(drivingLicenseFrontUrl)) {
            ToastUtil.showToast(this, getString(R.string.please_upload_photo) + "（驾驶证正页）");
            return false;
        }
        if (TextUtils.isEmpty(drivingLicenseBackUrl)) {
            ToastUtil.showToast(this, getString(R.string.please_upload_photo) + "（驾驶证副页）");
            return false;
        }
        if (TextUtils.isEmpty(editName.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.driver_cert_hint_name));
            return false;
        }
        if (TextUtils.isEmpty(editIdNo.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.driver_cert_hint_id_no));
            return false;
        }
        if (TextUtils.isEmpty(tvIdStart.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.driver_cert_hint_select_date) + "（身份证有效开始日期）");
            return false;
        }
        // The end date matters only when not long-term, so a ticked box passes even though the
        // field holds just the label.
        if (!idEndLongTerm && TextUtils.isEmpty(tvIdEnd.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.driver_cert_hint_select_date) + "（身份证有效结束日期）");
            return false;
        }
        if (TextUtils.isEmpty(editLicenseNo.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.driver_cert_hint_license_no));
            return false;
        }
        if (TextUtils.isEmpty(editLicenseIssuing.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.driver_cert_hint_issuing));
            return false;
        }
        if (TextUtils.isEmpty(editLicenseFileNo.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.driver_cert_hint_file_no));
            return false;
        }
        if (TextUtils.isEmpty(tvLicenseFirst.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.driver_cert_hint_select_date) + "（初次领证日期）");
            return false;
        }
        if (TextUtils.isEmpty(editPermittedType.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.driver_cert_hint_permitted_type));
            return false;
        }
        if (TextUtils.isEmpty(tvLicenseValidStart.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.driver_cert_hint_select_date) + "（驾驶证有效开始日期）");
            return false;
        }
        if (TextUtils.isEmpty(tvLicenseValidEnd.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.driver_cert_hint_select_date) + "（驾驶证有效结束日期）");
            return false;
        }
        if (TextUtils.isEmpty(tvLicenseInspection.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.driver_cert_hint_select_date) + "（驾驶证年检日期）");
            return false;
        }
        // 是司机（本人拥有车头）为是时合同不必填；为否必填
        if (!rbDriverIsOwnerYes.isChecked() && TextUtils.isEmpty(employmentContractUrl)) {
            // The test is on Yes not being checked, so a group with neither button checked also
            // demands the contract.
            ToastUtil.showToast(this, R.string.driver_cert_please_upload_contract);
            return false;
        }
        return true;
    }

    /**
     * Saves the bitmap to a file and hands it to the Controller tagged with picType; the reply is
     * handled in mHandler, which passes it to handleUploadSuccess.
     */
    private void uploadBitmap(Bitmap bitmap, String picType) {
        try {
            MyProgress.showProgressHUD(this, "loading...", true, null);
            File file = BitmapSave(bitmap);
            mController.commonuploadPhoto(file, picType);
        } catch (IOException e) {
            // If saving or the upload call throws, the spinner is closed here and the message
            // toasted, because on the normal path only mHandler closes it.
            MyProgress.dismisProgressHUD();
            ToastUtil.showToast(this, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Stores the returned picUrl in the field matching picType and shows it in the matching view;
     * a null bean, an empty picType or an unknown picType is dropped.
     */
    private void handleUploadSuccess(UploadPhotoBean bean) {
        if (bean == null) {
            return;
        }
        String picType = bean.getPicType();
        String picUrl = bean.getPicUrl();
        if (TextUtils.isEmpty(picType)) {
            return;
        }
        if (PIC_ID_FRONT.equals(picType)) {
            // The field is assigned even when picUrl is empty, which clears an earlier reference
            // so check() asks for that photo again.
            idCardFrontUrl = picUrl;
            if (!TextUtils.isEmpty(picUrl)) {
                Picasso.with(this).load(picUrl).into(ivDriverIdFront);
            }
        } else if (PIC_ID_BACK.equals(picType)) {
            idCardBackUrl = picUrl;
            if (!TextUtils.isEmpty(picUrl)) {
                Picasso.with(this).load(picUrl).into(ivDriverIdBack);
            }
        } else if (PIC_DRIVING_LICENSE_FRONT.equals(picType)) {
            drivingLicenseFrontUrl = picUrl;
            if (!TextUtils.isEmpty(picUrl)) {
                Picasso.with(this).load(picUrl).into(ivDriverLicenseMain);
            }
        } else if (PIC_DRIVING_LICENSE_BACK.equals(picType)) {
            drivingLicenseBackUrl = picUrl;
            if (!TextUtils.isEmpty(picUrl)) {
                Picasso.with(this).load(picUrl).into(ivDriverLicenseSub);
            }
        } else if (PIC_QUALIFICATION_CERT.equals(picType)) {
            qualificationCertUrl = picUrl;
            if (!TextUtils.isEmpty(picUrl)) {
                Picasso.with(this).load(picUrl).into(ivDriverQualify);
            }
        } else if (PIC_EMPLOYMENT_CONTRACT.equals(picType)) {
            employmentContractUrl = picUrl;
            if (!TextUtils.isEmpty(picUrl)) {
                Picasso.with(this).load(picUrl).into(ivDriverContract);
            }
        }
    }

    /**
     * Builds the JSON body from the trimmed form text and the picture references and posts it
     * through the Controller; the reply is handled in mHandler.
     */
    private void submit() {
        try {
            boolean isOwnerSelf = rbDriverIsOwnerYes.isChecked();
            // A ticked long-term box sends LONG_TERM_VALUE, the same value applyAuthenticationEcho
            // recognises when the data is loaded again.
            String idEndStr = idEndLongTerm ? LONG_TERM_VALUE : tvIdEnd.getText().toString().trim();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("truckId", MyApplication.getUser_2().getTruckId());
            jsonObject.put("driverName", editName.getText().toString().trim());
            jsonObject.put("driverIdCard", editIdNo.getText().toString().trim());
            jsonObject.put("idCardValidStart", tvIdStart.getText().toString().trim());
            jsonObject.put("idCardValidEnd", idEndStr);
            jsonObject.put("drivingLicenseNo", editLicenseNo.getText().toString().trim());
            jsonObject.put("drivingLicenseOrg", editLicenseIssuing.getText().toString().trim());
            jsonObject.put("drivingLicenseArchiveNo", editLicenseFileNo.getText().toString().trim());
            jsonObject.put("firstLicenseDate", tvLicenseFirst.getText().toString().trim());
            jsonObject.put("vehicleClass", editPermittedType.getText().toString().trim());
            jsonObject.put("drivingLicenseValidStart", tvLicenseValidStart.getText().toString().trim());
            jsonObject.put("drivingLicenseValidEnd", tvLicenseValidEnd.getText().toString().trim());
            jsonObject.put("drivingLicenseCheckDate", tvLicenseInspection.getText().toString().trim());
            jsonObject.put("qualificationCertNo", editQualifyNo.getText().toString().trim());
            jsonObject.put("qualificationValidStart", tvQualifyStart.getText().toString().trim());
            jsonObject.put("qualificationValidEnd", tvQualifyEnd.getText().toString().trim());
            jsonObject.put("qualificationCheckInfo", editQualifyIntegrity.getText().toString().trim());
            // Null references become empty strings, so every picture key is present in the body.
            jsonObject.put("qualificationCertPic", qualificationCertUrl == null ? "" : qualificationCertUrl);
            jsonObject.put(PIC_ID_FRONT, idCardFrontUrl == null ? "" : idCardFrontUrl);
            jsonObject.put(PIC_ID_BACK, idCardBackUrl == null ? "" : idCardBackUrl);
            jsonObject.put(PIC_DRIVING_LICENSE_FRONT, drivingLicenseFrontUrl == null ? "" : drivingLicenseFrontUrl);
            jsonObject.put(PIC_DRIVING_LICENSE_BACK, drivingLicenseBackUrl == null ? "" : drivingLicenseBackUrl);
            jsonObject.put("isOwnerSelf", isOwnerSelf);
            // 是司机（本人拥有车头）为是时合同不必填，传空串
            jsonObject.put("employmentContractPic", isOwnerSelf ? "" : (employmentContractUrl == null ? "" : employmentContractUrl));

            RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
            // The spinner is shown only after the body is built, so a failure while building it
            // leaves no spinner open.
            MyProgress.showProgressHUD(this, "submit...", true, null);
            mController.driverAuthentication(requestBody);
        } catch (Exception e) {
            // A failure while building the body is shown as a toast and nothing is sent.
            ToastUtil.showToast(this, e.getMessage());
        }
    }

    @Override
    public void stopHandler() {

    }

    /**
     * 检查权限
     */
    private void initPermission() {
        // An empty array means nothing needs to be asked for; otherwise the returned permissions
        // are requested with code 100.
        String[] permissions = CheckPermissionUtils.checkPicPermission(this);
        if (permissions.length == 0) {
            return;
        } else {
            ActivityCompat.requestPermissions(this, permissions, 100);
        }
    }
}
