/*
 * Runs the vehicle-certification screen for a truck head plus an optional trailer, with seven
 * photo slots for each. In onCreate it binds the views, asks Controller for the existing
 * authentication data and requests picture permissions. Every reply arrives on mHandler, which
 * routes it by message code. Echo data fills the form and the photos. Upload replies write the
 * returned URL into mainPhotoUrls or trailerPhotoUrls by picture key. A submit success closes the
 * screen with RESULT_OK. Tapping a slot calls onCamera with a slot-specific request code;
 * returnImg maps that code back to the slot, previews the image and uploads it, and the commit
 * button runs validate and then submit, which sends the form as a JSON body.
 */
package com.ixnolin.truck.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * 车辆认证（行驶证）：车头 + 可选挂车（主车 t1～t7，挂车 tr1～tr7）
 */
@ContentView(R.layout.activity_truck_vehicle_cert)
public class TruckVehicleCertActivity extends BaseORCActivity {

    // request code of the first photo slot; slot n uses base + n - 1
    private static final int REQ_MAIN_BASE = 101;
    /**
     * Trailer slot n uses 201 + n - 1. returnImg derives the trailer range from this base.
     */
    private static final int REQ_TR_BASE = 201;

    /**
     * onClick appends the slot number to this prefix, so slot 3 passes "truck_veh_cert_t_3" as the
     * first argument of onCamera; TYPE_TRAILER is used the same way for trailer slots.
     */
    private static final String TYPE_MAIN = "truck_veh_cert_t_";
    private static final String TYPE_TRAILER = "truck_veh_cert_tr_";

    /**
     * These keys are used as the upload picType, as the matching value in handleUploadSuccess, and
     * as JSON keys in applyAuthenticationEcho and submit. The other slots spell the same literals
     * inline, so renaming a key means changing every one of those places together.
     */
    private static final String PIC_VEHICLE_LICENSE_FRONT = "vehicleLicenseFrontPic";
    private static final String PIC_VEHICLE_LICENSE_BACK = "vehicleLicenseBackPic";
    private static final String PIC_TRANSPORT_LICENSE = "transportLicensePic";
    /**
     * For the trailer front and back pictures, applyAuthenticationEcho falls back to an alternate
     * key when this one is empty, but submit and the upload always use these names.
     */
    private static final String PIC_TRAILER_LICENSE_FRONT = "trailerLicenseFrontPic";
    private static final String PIC_TRAILER_LICENSE_BACK = "trailerLicenseBackPic";
    private static final String PIC_TRAILER_TRANSPORT_LICENSE = "trailerTransportLicensePic";

    /**
     * Filled only by AuthenticationEchoHelper.showDetailStatus from the
     * "vehicleAuthenticationStatus" entry of the echo data.
     */
    @ViewInject(R.id.tv_cert_detail_status)
    private TextView tvCertDetailStatus;

    /**
     * Its checked state alone decides whether validate checks the trailer fields and whether
     * submit adds any trailer keys.
     */
    @ViewInject(R.id.rb_truck_veh_cert_trailer_yes)
    private RadioButton rbTrailerYes;

    /**
     * Hidden when no trailer is chosen, but its fields and trailerPhotoUrls keep their values, so
     * switching back to yes shows the earlier entries again.
     */
    @ViewInject(R.id.ll_truck_veh_cert_trailer_section)
    private LinearLayout llTrailerSection;

    /**
     * Annotated fields such as this one are never assigned in this class, so the injection call in
     * onCreate must run before they are used.
     */
    @ViewInject(R.id.rg_truck_veh_cert_trailer)
    private RadioGroup rgTrailer;

    /**
     * Unlike the annotated fields, these are looked up by hand in onCreate. EditTexts take typed
     * input, and the TextViews below receive dates from the picker opened in onClick.
     */
    private EditText editPlate;
    private EditText editVehicleType;
    private EditText editOwner;
    private TextView tvRegDate;
    private TextView tvIssueDate;
    private EditText editIssuing;
    private TextView tvInspection;
    private EditText editArchive;
    private EditText editTotalMass;
    private EditText editCurb;
    private EditText editRated;
    /**
     * Traction mass is optional: validate never checks it, submit sends it only when non-empty,
     * and the echo code guards against a null view.
     */
    private EditText editTow;
    private EditText editDimensions;
    private EditText editEnergy;
    private EditText editRoadNo;
    private TextView tvRoadUntil;
    /**
     * The company permit number is required by validate, but its valid-until date is not checked
     * and is always sent, possibly as an empty string.
     */
    private EditText editCompanyNo;
    private TextView tvCompanyUntil;

    /**
     * Trailer fields are read, validated and sent only while rbTrailerYes is checked; trCompanyNo
     * and trTvCompanyUntil are sent in that case but never checked by validate.
     */
    private EditText trPlate;
    private EditText trVehicleType;
    private EditText trOwner;
    private TextView trTvReg;
    private TextView trTvIssue;
    private EditText trIssuing;
    private TextView trTvInspection;
    private EditText trTotal;
    private EditText trCurb;
    private EditText trRated;
    private EditText trDimensions;
    private EditText trRoadNo;
    private TextView trTvRoadUntil;
    private EditText trCompanyNo;
    private TextView trTvCompanyUntil;

    /**
     * Created in onCreate with mHandler, so every result of its calls in this screen comes back
     * through handleMessage.
     */
    private Controller mController;

    /**
     * Sized 8 so the index equals the slot number, 1 to 7. A null or empty entry means the slot
     * has no uploaded picture yet, and validate refuses to submit until entries 1 through 7 are
     * all set.
     */
    private final String[] mainPhotoUrls = new String[8];
    private final String[] trailerPhotoUrls = new String[8];

    /**
     * The handler is created during activity construction on the main thread, so handleMessage
     * runs there and may touch views directly.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message first dismisses the progress indicator, including unknown codes, so
            // any reply ends the load, upload or submit spinner.
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                // String.valueOf turns a null payload into the text "null" rather than failing.
                case 1:
                    ToastUtil.showToast(TruckVehicleCertActivity.this, String.valueOf(msg.obj));
                    break;
                // An empty payload shows the generic success string, otherwise the payload text.
                // This is the only path that sets RESULT_OK and finishes.
                case 1098:
                    ToastUtil.showToast(TruckVehicleCertActivity.this,
                            TextUtils.isEmpty((String) msg.obj) ? getString(R.string.submint_success) : String.valueOf(msg.obj));
                    setResult(RESULT_OK);
                    finish();
                    break;
                // The cast passes null through unchanged, and handleUploadSuccess returns early on
                // null.
                case 40:
                    handleUploadSuccess((UploadPhotoBean) msg.obj);
                    break;
                // Only a JSONObject payload is applied; any other type is dropped silently after
                // the spinner has been dismissed.
                case 1100:
                    if (msg.obj instanceof JSONObject) {
                        applyAuthenticationEcho((JSONObject) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Order matters here: the injection runs before the annotated fields are used, and all plain
     * views are looked up before getAuthenticationData, because the echo reply writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required before the rgTrailer listener below, since rgTrailer, llTrailerSection,
        // rbTrailerYes and tvCertDetailStatus are filled only through their ViewInject
        // annotations.
        x.view().inject(this);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.truck_veh_cert_title);
        // Each lookup casts through find or findTv, so a layout id that names another view type
        // fails here at startup rather than later.
        editPlate = find(R.id.edit_truck_veh_cert_plate);
        editVehicleType = find(R.id.edit_truck_veh_cert_vehicle_type);
        editOwner = find(R.id.edit_truck_veh_cert_owner);
        editIssuing = find(R.id.edit_truck_veh_cert_issuing);
        tvRegDate = findTv(R.id.tv_truck_veh_cert_reg_date);
        tvIssueDate = findTv(R.id.tv_truck_veh_cert_issue_date);
        tvInspection = findTv(R.id.tv_truck_veh_cert_inspection);
        editArchive = find(R.id.edit_truck_veh_cert_archive);
        editTotalMass = find(R.id.edit_truck_veh_cert_total_mass);
        editCurb = find(R.id.edit_truck_veh_cert_curb);
        editRated = find(R.id.edit_truck_veh_cert_rated);
        editTow = find(R.id.edit_truck_veh_cert_tow);
        editDimensions = find(R.id.edit_truck_veh_cert_dimensions);
        editEnergy = find(R.id.edit_truck_veh_cert_energy);
        editRoadNo = find(R.id.edit_truck_veh_cert_road_no);
        tvRoadUntil = findTv(R.id.tv_truck_veh_cert_road_until);
        editCompanyNo = find(R.id.edit_truck_veh_cert_company_no);
        tvCompanyUntil = findTv(R.id.tv_truck_veh_cert_company_until);

        trPlate = find(R.id.edit_truck_veh_cert_tr_plate);
        trVehicleType = find(R.id.edit_truck_veh_cert_tr_vehicle_type);
        trOwner = find(R.id.edit_truck_veh_cert_tr_owner);
        trIssuing = find(R.id.edit_truck_veh_cert_tr_issuing);
        trTvReg = findTv(R.id.tv_truck_veh_cert_tr_reg);
        trTvIssue = findTv(R.id.tv_truck_veh_cert_tr_issue);
        trTvInspection = findTv(R.id.tv_truck_veh_cert_tr_inspection);
        trTotal = find(R.id.edit_truck_veh_cert_tr_total_mass);
        trCurb = find(R.id.edit_truck_veh_cert_tr_curb);
        trRated = find(R.id.edit_truck_veh_cert_tr_rated);
        trDimensions = find(R.id.edit_truck_veh_cert_tr_dimensions);
        trRoadNo = find(R.id.edit_truck_veh_cert_tr_road_no);
        trTvRoadUntil = findTv(R.id.tv_truck_veh_cert_tr_road_until);
        trCompanyNo = find(R.id.edit_truck_veh_cert_tr_company_no);
        trTvCompanyUntil = findTv(R.id.tv_truck_veh_cert_tr_company_until);

        // The listener only toggles visibility; it clears neither the trailer inputs nor
        // trailerPhotoUrls.
        rgTrailer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                llTrailerSection.setVisibility(checkedId == R.id.rb_truck_veh_cert_trailer_yes ? View.VISIBLE : View.GONE);
            }
        });

        // Must exist before the data request below, and it is kept for the photo uploads and the
        // final submit.
        mController = new Controller(this, mHandler);
        // The spinner stays up until any handler message arrives, because every branch of
        // handleMessage dismisses it.
        MyProgress.showProgressHUD(this, getString(R.string.data_loading), true, null);
        mController.getAuthenticationData();
        initPermission();
    }

    /**
     * Fills the form from the echo data. The status line is shown even when no
     * "vehicleAuthentication" object exists, and in that case the form stays untouched.
     */
    private void applyAuthenticationEcho(JSONObject data) {
        AuthenticationEchoHelper.showDetailStatus(tvCertDetailStatus, data, "vehicleAuthenticationStatus");
        JSONObject d = data.optJSONObject("vehicleAuthentication");
        if (d == null) {
            return;
        }
        // Explicit nulls are dropped so they read as missing keys below.
        JSONArray names = d.names();
        for (int i = 0; names != null && i < names.length(); i++) {
            if (d.isNull(names.optString(i))) {
                d.remove(names.optString(i));
            }
        }
        try {
            // A missing flag means no trailer. Visibility is also set directly, because check()
            // does not fire the listener when the chosen button is already selected.
            boolean hasTrailer = d.optBoolean("hasTrailer", false);
            rgTrailer.check(hasTrailer ? R.id.rb_truck_veh_cert_trailer_yes : R.id.rb_truck_veh_cert_trailer_no);
            llTrailerSection.setVisibility(hasTrailer ? View.VISIBLE : View.GONE);

            editPlate.setText(d.optString("plateNumber", ""));
            editVehicleType.setText(d.optString("vehicleType", ""));
            editOwner.setText(d.optString("vehicleOwner", ""));
            tvRegDate.setText(d.optString("registerDate", ""));
            tvIssueDate.setText(d.optString("issueDate", ""));
            editIssuing.setText(d.optString("issuingAuthority", ""));
            tvInspection.setText(d.optString("inspectionValidDate", ""));
            editArchive.setText(d.optString("vehicleArchiveNo", ""));
            editTotalMass.setText(d.optString("totalMass", ""));
            editCurb.setText(d.optString("curbWeight", ""));
            editRated.setText(d.optString("approvedLoad", ""));
            // The only view read here with a null guard; submit calls editTow.getText() without
            // one.
            if (editTow != null) {
                editTow.setText(d.optString("tractionMass", ""));
            }
            editDimensions.setText(d.optString("overallDimension", ""));
            editEnergy.setText(d.optString("energyType", ""));
            editRoadNo.setText(d.optString("transportLicenseNo", ""));
            tvRoadUntil.setText(d.optString("transportValidDate", ""));
            editCompanyNo.setText(d.optString("companyPermitNo", ""));
            tvCompanyUntil.setText(d.optString("companyPermitValidDate", ""));

            // Storing the echoed URLs lets validate pass without re-uploading, and submit sends
            // them back under the same keys.
            mainPhotoUrls[1] = d.optString("vehicleLicenseFrontPic", "");
            mainPhotoUrls[2] = d.optString("vehicleLicenseBackPic", "");
            mainPhotoUrls[3] = d.optString("vehicleLicenseSubPageBackPic", "");
            mainPhotoUrls[4] = d.optString("transportLicensePic", "");
            mainPhotoUrls[5] = d.optString("vehicleAffiliatedCompanyLicensePic", "");
            mainPhotoUrls[6] = d.optString("vehicleAffiliatedCompanyPermitPic", "");
            mainPhotoUrls[7] = d.optString("vehicleAffiliationAgreementPic", "");
            // loadEchoPic skips empty values, so slots with no stored picture keep their layout
            // placeholder.
            for (int i = 1; i <= 7; i++) {
                loadEchoPic(ivMain(i), mainPhotoUrls[i]);
            }
            // Without a trailer, the trailer inputs and trailerPhotoUrls are left as they were,
            // which is null for the arrays on first load.
            if (hasTrailer) {
                trPlate.setText(d.optString("trailerPlateNumber", ""));
                trVehicleType.setText(d.optString("trailerVehicleType", ""));
                trOwner.setText(d.optString("trailerOwner", ""));
                trIssuing.setText(d.optString("trailerIssuingAuthority", ""));
                trTvReg.setText(d.optString("trailerRegisterDate", ""));
                trTvIssue.setText(d.optString("trailerIssueDate", ""));
                trTvInspection.setText(d.optString("trailerInspectionValidDate", ""));
                trTotal.setText(d.optString("trailerTotalMass", ""));
                trCurb.setText(d.optString("trailerCurbWeight", ""));
                trRated.setText(d.optString("trailerApprovedLoad", ""));
                trDimensions.setText(d.optString("trailerOverallDimension", ""));
                trRoadNo.setText(d.optString("trailerTransportLicenseNo", ""));
                trTvRoadUntil.setText(d.optString("trailerTransportValidDate", ""));
                trCompanyNo.setText(d.optString("trailerCompanyPermitNo", ""));
                trTvCompanyUntil.setText(d.optString("trailerCompanyPermitValidDate", ""));
                // The primary key wins when non-empty; otherwise the alternate key is read, and
                // the result is "" when both are absent.
                trailerPhotoUrls[1] = firstNonEmpty(d, "trailerLicenseFrontPic", "trailerVehicleLicenseFrontPic");
                trailerPhotoUrls[2] = firstNonEmpty(d, "trailerLicenseBackPic", "trailerVehicleLicenseBackPic");
                trailerPhotoUrls[3] = d.optString("trailerLicenseSubPageBackPic", "");
                trailerPhotoUrls[4] = d.optString("trailerTransportLicensePic", "");
                trailerPhotoUrls[5] = d.optString("trailerAffiliatedCompanyLicensePic", "");
                trailerPhotoUrls[6] = d.optString("trailerAffiliatedCompanyPermitPic", "");
                trailerPhotoUrls[7] = d.optString("trailerAffiliationAgreementPic", "");
                for (int i = 1; i <= 7; i++) {
                    loadEchoPic(ivTrailer(i), trailerPhotoUrls[i]);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns k1's value unless it is empty, then k2's value or "". For example, k1 missing and k2
     * "a.jpg" gives "a.jpg".
     */
    private static String firstNonEmpty(JSONObject d, String k1, String k2) {
        String v = d.optString(k1, "");
        if (!TextUtils.isEmpty(v)) {
            return v;
        }
        return d.optString(k2, "");
    }

    /**
     * The stored value is expanded through AuthenticationEchoHelper.fullImageUrl before Picasso
     * loads it. Nothing loads when the view, the stored value or the expanded URL is empty.
     */
    private void loadEchoPic(ImageView iv, String url) {
        if (iv == null || TextUtils.isEmpty(url)) {
            return;
        }
        String full = AuthenticationEchoHelper.fullImageUrl(this, url);
        if (!TextUtils.isEmpty(full)) {
            Picasso.with(this).load(full).into(iv);
        }
    }

    /**
     * Returns null when the id is absent from the layout and throws ClassCastException when it
     * names a view that is not an EditText.
     */
    private EditText find(int id) {
        return (EditText) findViewById(id);
    }

    private TextView findTv(int id) {
        return (TextView) findViewById(id);
    }

    /**
     * Called with the request code that onClick passed to onCamera. For example, 203 lies in 201
     * to 207, so slot = 203 - 201 + 1 = 3, the view is ivTrailer(3) and the key is
     * "trailerLicenseSubPageBackPic"; 107 gives main slot 7.
     */
    @Override
    protected void returnImg(int requestCode, String imgPath) {
        // Seven slots from each of REQ_MAIN_BASE and REQ_TR_BASE. Any other code leaves iv null
        // and the picture is dropped.
        boolean main = requestCode >= REQ_MAIN_BASE && requestCode <= REQ_MAIN_BASE + 6;
        boolean tr = requestCode >= REQ_TR_BASE && requestCode <= REQ_TR_BASE + 6;
        int slot = -1;
        ImageView iv = null;
        boolean isMain = false;
        if (main) {
            slot = requestCode - REQ_MAIN_BASE + 1;
            iv = ivMain(slot);
            isMain = true;
        } else if (tr) {
            slot = requestCode - REQ_TR_BASE + 1;
            iv = ivTrailer(slot);
        }
        // A null view means the code was outside both ranges, so nothing is shown or uploaded.
        if (iv == null) {
            return;
        }
        Bitmap bitmap = getBitmap(imgPath);
        // An unreadable path or image also ends here, leaving the slot's old picture and URL
        // untouched.
        if (bitmap == null) {
            return;
        }
        // The rotation is applied before both the preview and the upload, so the server receives
        // the turned image.
        int degree = readPictureDegree(imgPath);
        bitmap = RotateBitmap(degree, bitmap);
        // This preview is local only. The slot's URL entry changes only when handleUploadSuccess
        // receives a reply, which then reloads the view from that URL.
        iv.setImageBitmap(bitmap);
        final String picType;
        if (isMain) {
            picType = photoPicType(slot);
        } else {
            picType = trailerPhotoPicType(slot);
        }
        // The key can only be empty for a slot outside 1 to 7, which a non-null view already rules
        // out.
        if (!TextUtils.isEmpty(picType)) {
            uploadBitmap(bitmap, picType);
        }
    }

    /**
     * Maps a main slot number to its picture key; the same slot-to-key pairing is repeated in
     * handleUploadSuccess, applyAuthenticationEcho and submit and must stay in step.
     */
    private static String photoPicType(int index) {
        switch (index) {
            case 1:
                return PIC_VEHICLE_LICENSE_FRONT;
            case 2:
                return PIC_VEHICLE_LICENSE_BACK;
            case 3:
                return "vehicleLicenseSubPageBackPic";
            case 4:
                return PIC_TRANSPORT_LICENSE;
            case 5:
                return "vehicleAffiliatedCompanyLicensePic";
            case 6:
                return "vehicleAffiliatedCompanyPermitPic";
            case 7:
                return "vehicleAffiliationAgreementPic";
            default:
                return "";
        }
    }

    /**
     * The trailer counterpart of photoPicType, with the same 1-to-7 numbering and "" for any other
     * index.
     */
    private static String trailerPhotoPicType(int index) {
        switch (index) {
            case 1:
                return PIC_TRAILER_LICENSE_FRONT;
            case 2:
                return PIC_TRAILER_LICENSE_BACK;
            case 3:
                return "trailerLicenseSubPageBackPic";
            case 4:
                return PIC_TRAILER_TRANSPORT_LICENSE;
            case 5:
                return "trailerAffiliatedCompanyLicensePic";
            case 6:
                return "trailerAffiliatedCompanyPermitPic";
            case 7:
                return "trailerAffiliationAgreementPic";
            default:
                return "";
        }
    }

    /**
     * Looks the view up on every call instead of caching it. The null return outside 1 to 7 is
     * what returnImg uses to reject foreign request codes.
     */
    private ImageView ivMain(int k) {
        switch (k) {
            case 1:
                return (ImageView) findViewById(R.id.iv_truck_veh_cert_t1);
            case 2:
                return (ImageView) findViewById(R.id.iv_truck_veh_cert_t2);
            case 3:
                return (ImageView) findViewById(R.id.iv_truck_veh_cert_t3);
            case 4:
                return (ImageView) findViewById(R.id.iv_truck_veh_cert_t4);
            case 5:
                return (ImageView) findViewById(R.id.iv_truck_veh_cert_t5);
            case 6:
                return (ImageView) findViewById(R.id.iv_truck_veh_cert_t6);
            case 7:
                return (ImageView) findViewById(R.id.iv_truck_veh_cert_t7);
            default:
                return null;
        }
    }

    private ImageView ivTrailer(int k) {
        switch (k) {
            case 1:
                return (ImageView) findViewById(R.id.iv_truck_veh_cert_tr1);
            case 2:
                return (ImageView) findViewById(R.id.iv_truck_veh_cert_tr2);
            case 3:
                return (ImageView) findViewById(R.id.iv_truck_veh_cert_tr3);
            case 4:
                return (ImageView) findViewById(R.id.iv_truck_veh_cert_tr4);
            case 5:
                return (ImageView) findViewById(R.id.iv_truck_veh_cert_tr5);
            case 6:
                return (ImageView) findViewById(R.id.iv_truck_veh_cert_tr6);
            case 7:
                return (ImageView) findViewById(R.id.iv_truck_veh_cert_tr7);
            default:
                return null;
        }
    }

    /**
     * Each photo row pairs a type string with a request code of base plus slot minus 1. For
     * example, rl_truck_veh_cert_tr4 sends TYPE_TRAILER + 4 with 201 + 3 = 204, and returnImg maps
     * 204 back to trailer slot 4.
     */
    @Event({R.id.back_btn, R.id.rl_truck_veh_cert_t1, R.id.rl_truck_veh_cert_t2, R.id.rl_truck_veh_cert_t3,
            R.id.rl_truck_veh_cert_t4, R.id.rl_truck_veh_cert_t5, R.id.rl_truck_veh_cert_t6, R.id.rl_truck_veh_cert_t7,
            R.id.rl_truck_veh_cert_tr1, R.id.rl_truck_veh_cert_tr2, R.id.rl_truck_veh_cert_tr3, R.id.rl_truck_veh_cert_tr4,
            R.id.rl_truck_veh_cert_tr5, R.id.rl_truck_veh_cert_tr6, R.id.rl_truck_veh_cert_tr7,
            R.id.ll_truck_veh_cert_reg_date, R.id.ll_truck_veh_cert_issue_date, R.id.ll_truck_veh_cert_inspection,
            R.id.ll_truck_veh_cert_road_until, R.id.ll_truck_veh_cert_company_until,
            R.id.ll_truck_veh_cert_tr_reg, R.id.ll_truck_veh_cert_tr_issue, R.id.ll_truck_veh_cert_tr_inspection,
            R.id.ll_truck_veh_cert_tr_road_until, R.id.ll_truck_veh_cert_tr_company_until,
            R.id.btn_truck_veh_cert_commit})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.rl_truck_veh_cert_t1:
                onCamera(TYPE_MAIN + 1, "general", REQ_MAIN_BASE);
                break;
            case R.id.rl_truck_veh_cert_t2:
                onCamera(TYPE_MAIN + 2, "general", REQ_MAIN_BASE + 1);
                break;
            case R.id.rl_truck_veh_cert_t3:
                onCamera(TYPE_MAIN + 3, "general", REQ_MAIN_BASE + 2);
                break;
            case R.id.rl_truck_veh_cert_t4:
                onCamera(TYPE_MAIN + 4, "general", REQ_MAIN_BASE + 3);
                break;
            case R.id.rl_truck_veh_cert_t5:
                onCamera(TYPE_MAIN + 5, "general", REQ_MAIN_BASE + 4);
                break;
            case R.id.rl_truck_veh_cert_t6:
                onCamera(TYPE_MAIN + 6, "general", REQ_MAIN_BASE + 5);
                break;
            case R.id.rl_truck_veh_cert_t7:
                onCamera(TYPE_MAIN + 7, "general", REQ_MAIN_BASE + 6);
                break;
            case R.id.rl_truck_veh_cert_tr1:
                onCamera(TYPE_TRAILER + 1, "general", REQ_TR_BASE);
                break;
            case R.id.rl_truck_veh_cert_tr2:
                onCamera(TYPE_TRAILER + 2, "general", REQ_TR_BASE + 1);
                break;
            case R.id.rl_truck_veh_cert_tr3:
                onCamera(TYPE_TRAILER + 3, "general", REQ_TR_BASE + 2);
                break;
            case R.id.rl_truck_veh_cert_tr4:
                onCamera(TYPE_TRAILER + 4, "general", REQ_TR_BASE + 3);
                break;
            case R.id.rl_truck_veh_cert_tr5:
                onCamera(TYPE_TRAILER + 5, "general", REQ_TR_BASE + 4);
                break;
            case R.id.rl_truck_veh_cert_tr6:
                onCamera(TYPE_TRAILER + 6, "general", REQ_TR_BASE + 5);
                break;
            case R.id.rl_truck_veh_cert_tr7:
                onCamera(TYPE_TRAILER + 7, "general", REQ_TR_BASE + 6);
                break;
            case R.id.ll_truck_veh_cert_reg_date:
                // Each date row passes the TextView that validate and submit later read, so the
                // picked date lands in the field that owns that row.
                SingleAutherActivity.showDatePickerDialog(this, 4, tvRegDate, Calendar.getInstance());
                break;
            case R.id.ll_truck_veh_cert_issue_date:
                SingleAutherActivity.showDatePickerDialog(this, 4, tvIssueDate, Calendar.getInstance());
                break;
            case R.id.ll_truck_veh_cert_inspection:
                SingleAutherActivity.showDatePickerDialog(this, 4, tvInspection, Calendar.getInstance());
                break;
            case R.id.ll_truck_veh_cert_road_until:
                SingleAutherActivity.showDatePickerDialog(this, 4, tvRoadUntil, Calendar.getInstance());
                break;
            case R.id.ll_truck_veh_cert_company_until:
                SingleAutherActivity.showDatePickerDialog(this, 4, tvCompanyUntil, Calendar.getInstance());
                break;
            case R.id.ll_truck_veh_cert_tr_reg:
                SingleAutherActivity.showDatePickerDialog(this, 4, trTvReg, Calendar.getInstance());
                break;
            case R.id.ll_truck_veh_cert_tr_issue:
                SingleAutherActivity.showDatePickerDialog(this, 4, trTvIssue, Calendar.getInstance());
                break;
            case R.id.ll_truck_veh_cert_tr_inspection:
                SingleAutherActivity.showDatePickerDialog(this, 4, trTvInspection, Calendar.getInstance());
                break;
            case R.id.ll_truck_veh_cert_tr_road_until:
                SingleAutherActivity.showDatePickerDialog(this, 4, trTvRoadUntil, Calendar.getInstance());
                break;
            case R.id.ll_truck_veh_cert_tr_company_until:
                SingleAutherActivity.showDatePickerDialog(this, 4, trTvCompanyUntil, Calendar.getInstance());
                break;
            // submit runs only when every check in validate passes; a failure has already shown
            // its toast.
            case R.id.btn_truck_veh_cert_commit:
                if (validate()) {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order: main photos, main text fields, then, with a trailer, trailer
     * photos and trailer fields. It stops at the first gap with a toast naming that item, so only
     * one problem is reported per tap.
     */
    private boolean validate() {
        int[] uTruck = {
                R.string.truck_veh_cert_upload_t1,
                R.string.truck_veh_cert_upload_t2,
                R.string.truck_veh_cert_upload_t3,
                R.string.truck_veh_cert_upload_t4,
                R.string.truck_veh_cert_upload_t5,
                R.string.truck_veh_cert_upload_t6,
                R.string.truck_veh_cert_upload_t7
        };
        // Slot i uses label uTruck[i - 1]; for example, an empty slot 3 shows the message built
        // with truck_veh_cert_upload_t3.
        for (int i = 1; i <= 7; i++) {
            if (TextUtils.isEmpty(mainPhotoUrls[i])) {
                ToastUtil.showToast(this, getString(R.string.truck_veh_cert_please_upload_main, getString(uTruck[i - 1])));
                return false;
            }
        }
        if (!checkEt(editPlate, R.string.truck_veh_cert_plate)) {
            return false;
        }
        if (!checkEt(editVehicleType, R.string.truck_veh_cert_vehicle_type)) {
            return false;
        }
        if (!checkEt(editOwner, R.string.truck_veh_cert_owner)) {
            return false;
        }
        if (!checkTv(tvRegDate, R.string.truck_veh_cert_reg_date)) {
            return false;
        }
        if (!checkTv(tvIssueDate, R.string.truck_veh_cert_issue_date)) {
            return false;
        }
        if (!checkEt(editIssuing, R.string.truck_veh_cert_issuing)) {
            return false;
        }
        if (!checkTv(tvInspection, R.string.truck_veh_cert_inspection)) {
            return false;
        }
        if (!checkEt(editArchive, R.string.truck_veh_cert_archive)) {
            return false;
        }
        if (!checkEt(editTotalMass, R.string.truck_veh_cert_total_mass)) {
            return false;
        }
        if (!checkEt(editCurb, R.string.truck_veh_cert_curb)) {
            return false;
        }
        if (!checkEt(editRated, R.string.truck_veh_cert_rated)) {
            return false;
        }
        if (!checkEt(editDimensions, R.string.truck_veh_cert_dimensions)) {
            return false;
        }
        if (!checkEt(editEnergy, R.string.truck_veh_cert_energy)) {
            return false;
        }
        if (!checkEt(editRoadNo, R.string.truck_veh_cert_road_no)) {
            return false;
        }
        if (!checkTv(tvRoadUntil, R.string.truck_veh_cert_road_until)) {
            return false;
        }
        if (!checkEt(editCompanyNo, R.string.truck_veh_cert_company_no)) {
            return false;
        }

        // The trailer block is skipped entirely when no trailer is chosen, whatever its fields
        // contain.
        if (rbTrailerYes.isChecked()) {
            int[] uTr = {
                    R.string.truck_veh_cert_upload_tr1,
                    R.string.truck_veh_cert_upload_tr2,
                    R.string.truck_veh_cert_upload_tr3,
                    R.string.truck_veh_cert_upload_tr4,
                    R.string.truck_veh_cert_upload_tr5,
                    R.string.truck_veh_cert_upload_tr6,
                    R.string.truck_veh_cert_upload_tr7
            };
            for (int i = 1; i <= 7; i++) {
                if (TextUtils.isEmpty(trailerPhotoUrls[i])) {
                    ToastUtil.showToast(this, getString(R.string.truck_veh_cert_please_upload_trailer, getString(uTr[i - 1])));
                    return false;
                }
            }
            // Several trailer checks reuse the main-vehicle labels, so their toasts read the same
            // as the matching main-vehicle field.
            if (!checkEt(trPlate, R.string.truck_veh_cert_plate)) {
                return false;
            }
            if (!checkEt(trVehicleType, R.string.truck_veh_cert_tr_vehicle_type)) {
                return false;
            }
            if (!checkEt(trOwner, R.string.truck_veh_cert_owner)) {
                return false;
            }
            if (!checkEt(trIssuing, R.string.truck_veh_cert_trailer_issuing)) {
                return false;
            }
            if (!checkTv(trTvReg, R.string.truck_veh_cert_reg_date)) {
                return false;
            }
            if (!checkTv(trTvIssue, R.string.truck_veh_cert_tr_issue_date)) {
                return false;
            }
            if (!checkTv(trTvInspection, R.string.truck_veh_cert_inspection)) {
                return false;
            }
            if (!checkEt(trTotal, R.string.truck_veh_cert_total_mass)) {
                return false;
            }
            if (!checkEt(trCurb, R.string.truck_veh_cert_curb)) {
                return false;
            }
            if (!checkEt(trRated, R.string.truck_veh_cert_trailer_rated)) {
                return false;
            }
            if (!checkEt(trDimensions, R.string.truck_veh_cert_dimensions)) {
                return false;
            }
            if (!checkEt(trRoadNo, R.string.truck_veh_cert_road_no)) {
                return false;
            }
            if (!checkTv(trTvRoadUntil, R.string.truck_veh_cert_road_until)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the request from trimmed view texts plus the stored photo URLs, with truckId taken
     * from the user held by MyApplication. The result comes back through mHandler, which also
     * dismisses the progress shown here.
     */
    private void submit() {
        try {
            JSONObject json = new JSONObject();
            json.put("truckId", MyApplication.getUser_2().getUsreId());
            json.put("hasTrailer", rbTrailerYes.isChecked());
            json.put("plateNumber", editPlate.getText().toString().trim());
            json.put("vehicleType", editVehicleType.getText().toString().trim());
            json.put("vehicleOwner", editOwner.getText().toString().trim());
            json.put("registerDate", tvRegDate.getText().toString().trim());
            json.put("issueDate", tvIssueDate.getText().toString().trim());
            json.put("issuingAuthority", editIssuing.getText().toString().trim());
            json.put("inspectionValidDate", tvInspection.getText().toString().trim());
            json.put("vehicleArchiveNo", editArchive.getText().toString().trim());
            json.put("totalMass", editTotalMass.getText().toString().trim());
            json.put("curbWeight", editCurb.getText().toString().trim());
            json.put("approvedLoad", editRated.getText().toString().trim());
            // The key is sent only when the field holds text, so an empty traction mass is absent
            // from the JSON rather than "".
            String tow = editTow.getText() == null ? "" : editTow.getText().toString().trim();
            if (!TextUtils.isEmpty(tow)) {
                json.put("tractionMass", tow);
            }
            json.put("overallDimension", editDimensions.getText().toString().trim());
            json.put("energyType", editEnergy.getText().toString().trim());
            json.put("transportLicenseNo", editRoadNo.getText().toString().trim());
            json.put("transportValidDate", tvRoadUntil.getText().toString().trim());
            json.put("companyPermitNo", editCompanyNo.getText().toString().trim());
            json.put("companyPermitValidDate", tvCompanyUntil.getText().toString().trim());
            json.put(PIC_VEHICLE_LICENSE_FRONT, mainPhotoUrls[1]);
            json.put(PIC_VEHICLE_LICENSE_BACK, mainPhotoUrls[2]);
            json.put("vehicleLicenseSubPageBackPic", mainPhotoUrls[3]);
            json.put(PIC_TRANSPORT_LICENSE, mainPhotoUrls[4]);
            json.put("vehicleAffiliatedCompanyLicensePic", mainPhotoUrls[5]);
            json.put("vehicleAffiliatedCompanyPermitPic", mainPhotoUrls[6]);
            json.put("vehicleAffiliationAgreementPic", mainPhotoUrls[7]);

            // With no trailer chosen, no trailer keys are sent at all, even if hidden trailer
            // fields or photo URLs still hold values.
            if (rbTrailerYes.isChecked()) {
                json.put("trailerPlateNumber", trPlate.getText().toString().trim());
                json.put("trailerVehicleType", trVehicleType.getText().toString().trim());
                json.put("trailerOwner", trOwner.getText().toString().trim());
                json.put("trailerIssuingAuthority", trIssuing.getText().toString().trim());
                json.put("trailerRegisterDate", trTvReg.getText().toString().trim());
                json.put("trailerIssueDate", trTvIssue.getText().toString().trim());
                json.put("trailerInspectionValidDate", trTvInspection.getText().toString().trim());
                json.put("trailerTotalMass", trTotal.getText().toString().trim());
                json.put("trailerCurbWeight", trCurb.getText().toString().trim());
                json.put("trailerApprovedLoad", trRated.getText().toString().trim());
                json.put("trailerOverallDimension", trDimensions.getText().toString().trim());
                json.put("trailerTransportLicenseNo", trRoadNo.getText().toString().trim());
                json.put("trailerTransportValidDate", trTvRoadUntil.getText().toString().trim());
                json.put("trailerCompanyPermitNo", trCompanyNo.getText().toString().trim());
                json.put("trailerCompanyPermitValidDate", trTvCompanyUntil.getText().toString().trim());
                json.put(PIC_TRAILER_LICENSE_FRONT, trailerPhotoUrls[1]);
                json.put(PIC_TRAILER_LICENSE_BACK, trailerPhotoUrls[2]);
                json.put("trailerLicenseSubPageBackPic", trailerPhotoUrls[3]);
                json.put(PIC_TRAILER_TRANSPORT_LICENSE, trailerPhotoUrls[4]);
                json.put("trailerAffiliatedCompanyLicensePic", trailerPhotoUrls[5]);
                json.put("trailerAffiliatedCompanyPermitPic", trailerPhotoUrls[6]);
                json.put("trailerAffiliationAgreementPic", trailerPhotoUrls[7]);
            }

            LogUtil.i("truck_vehicle_auth_json--", json.toString());
            // The whole object is sent as one UTF-8 JSON request body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            MyProgress.showProgressHUD(this, "提交数据", true, null);
            mController.vehicleAuthentication(body);
        } catch (Exception e) {
            ToastUtil.showToast(this, e.getMessage());
        }
    }

    /**
     * Saves the bitmap to a file and uploads it under picType; handleUploadSuccess matches the
     * reply's picType against these same keys to find the slot.
     */
    private void uploadBitmap(Bitmap bitmap, String picType) {
        try {
            MyProgress.showProgressHUD(this, "loading...", true, null);
            File imgFile = BitmapSave(bitmap);
            mController.commonuploadPhoto(imgFile, picType);
        } catch (IOException e) {
            // The upload call was never made on this path, so the spinner shown above is dismissed
            // here.
            MyProgress.dismisProgressHUD();
            ToastUtil.showToast(this, String.valueOf(e.getMessage()));
        }
    }

    /**
     * A null reply or an empty URL leaves the slot's entry as it was, so a slot that never had a
     * URL still blocks validate. An unknown picType is ignored.
     */
    private void handleUploadSuccess(UploadPhotoBean r) {
        if (r == null) {
            return;
        }
        String t = r.getPicType();
        String url = r.getPicUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (PIC_VEHICLE_LICENSE_FRONT.equals(t)) {
            mainPhotoUrls[1] = url;
            // The returned URL is loaded as it is, while echoed pictures pass through
            // AuthenticationEchoHelper.fullImageUrl first.
            Picasso.with(this).load(url).into(ivMain(1));
        } else if (PIC_VEHICLE_LICENSE_BACK.equals(t)) {
            mainPhotoUrls[2] = url;
            Picasso.with(this).load(url).into(ivMain(2));
        } else if ("vehicleLicenseSubPageBackPic".equals(t)) {
            mainPhotoUrls[3] = url;
            Picasso.with(this).load(url).into(ivMain(3));
        } else if (PIC_TRANSPORT_LICENSE.equals(t)) {
            mainPhotoUrls[4] = url;
            Picasso.with(this).load(url).into(ivMain(4));
        } else if ("vehicleAffiliatedCompanyLicensePic".equals(t)) {
            mainPhotoUrls[5] = url;
            Picasso.with(this).load(url).into(ivMain(5));
        } else if ("vehicleAffiliatedCompanyPermitPic".equals(t)) {
            mainPhotoUrls[6] = url;
            Picasso.with(this).load(url).into(ivMain(6));
        } else if ("vehicleAffiliationAgreementPic".equals(t)) {
            mainPhotoUrls[7] = url;
            Picasso.with(this).load(url).into(ivMain(7));
        } else if (PIC_TRAILER_LICENSE_FRONT.equals(t)) {
            trailerPhotoUrls[1] = url;
            Picasso.with(this).load(url).into(ivTrailer(1));
        } else if (PIC_TRAILER_LICENSE_BACK.equals(t)) {
            trailerPhotoUrls[2] = url;
            Picasso.with(this).load(url).into(ivTrailer(2));
        } else if ("trailerLicenseSubPageBackPic".equals(t)) {
            trailerPhotoUrls[3] = url;
            Picasso.with(this).load(url).into(ivTrailer(3));
        } else if (PIC_TRAILER_TRANSPORT_LICENSE.equals(t)) {
            trailerPhotoUrls[4] = url;
            Picasso.with(this).load(url).into(ivTrailer(4));
        } else if ("trailerAffiliatedCompanyLicensePic".equals(t)) {
            trailerPhotoUrls[5] = url;
            Picasso.with(this).load(url).into(ivTrailer(5));
        } else if ("trailerAffiliatedCompanyPermitPic".equals(t)) {
            trailerPhotoUrls[6] = url;
            Picasso.with(this).load(url).into(ivTrailer(6));
        } else if ("trailerAffiliationAgreementPic".equals(t)) {
            trailerPhotoUrls[7] = url;
            Picasso.with(this).load(url).into(ivTrailer(7));
        }
    }

    /**
     * Input is trimmed first, so whitespace-only text fails like an empty field; a null view also
     * fails with the same prompt.
     */
    private boolean checkEt(EditText et, int labelRes) {
        if (et == null || TextUtils.isEmpty(et.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.truck_veh_cert_please_fill, getString(labelRes)));
            return false;
        }
        return true;
    }

    /**
     * Same rule as checkEt, but for picker-filled TextViews and with the select-a-date prompt.
     */
    private boolean checkTv(TextView tv, int labelRes) {
        if (tv == null || TextUtils.isEmpty(tv.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.truck_veh_cert_please_select_date, getString(labelRes)));
            return false;
        }
        return true;
    }

    /**
     * Overridden with an empty body, so nothing is stopped here.
     */
    @Override
    public void stopHandler() {

    }

    /**
     * Requests only the permissions that CheckPermissionUtils returns; an empty array means they
     * are already granted and nothing is asked.
     */
    private void initPermission() {
        String[] permissions1 = CheckPermissionUtils.checkPicPermission(this);
        String[] permission = permissions1;
        if (permission.length != 0) {
            ActivityCompat.requestPermissions(this, permission, 100);
        }
    }
}
