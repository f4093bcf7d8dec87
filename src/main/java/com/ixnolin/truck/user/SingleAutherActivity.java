/*
 * Lets a user capture identity-card and licence photos, prefill text fields from OCR, upload each
 * photo through Controller and submit the filled ArgTruckCommitAuditInfo. Tapping an image view
 * calls onCamera with a request code from 1 to 5. The base activity hands the file back to
 * returnImg, which runs OCR for codes 1 and 3, then rotates, saves and uploads the bitmap, using
 * the code as the picture type. Controller answers through mHandler, which stores upload results
 * in arg, rebuilds the form from server audit data, or closes the screen after a submit. The
 * single arg object is shared by the handler, the role dialog, the radio group and check(), and
 * intent extras pick one of three submit calls.
 */
package com.ixnolin.truck.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.MyTruckAuditInfo;
import com.ixnolin.truck.bean.UploadPhotoBean;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.bean.arg.ArgTruckCommitAuditInfo;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.uitls.CheckPermissionUtils;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 实名認證
 */

@ContentView(R.layout.activity_single_auther)
public class SingleAutherActivity extends BaseORCActivity {

    /**
     * Photo slots; iv1 to iv5 start the camera with request codes 1 to 5, and the same number
     * returns as the upload picture type matched in mHandler.
     */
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

    /**
     * Text fields filled by OCR, by server data in initView, or by hand; their trimmed text is
     * copied into arg only when commit passes check().
     */
    @ViewInject(R.id.edit_no)
    EditText editNo;
    @ViewInject(R.id.edit_name)
    EditText editName;
    @ViewInject(R.id.edit_state_organs)
    EditText editStateOrgans;
    @ViewInject(R.id.edit_driving_model)
    EditText editModel;

    /**
     * Date texts set by the date picker or by OCR; their text is copied into registrationBegin and
     * registrationEnd on commit.
     */
    @ViewInject(R.id.tv_start_time)
    TextView tvStartTime;
    @ViewInject(R.id.tv_date)
    TextView tvDate;
    @ViewInject(R.id.ll_date)
    LinearLayout llDate;
    @ViewInject(R.id.ll_start_time)
    LinearLayout llStartTime;
    /**
     * Holds the fifth photo slot; it is shown only for driverIdentity 2 or after choosing the
     * captain role, and hidden in add-driver mode.
     */
    @ViewInject(R.id.ll_iv5)
    LinearLayout llIv5;
    @ViewInject(R.id.ll_role)//角色
    LinearLayout llRole;
    @ViewInject(R.id.tv_role)//角色
    TextView tvRole;
    /**
     * Phone row, made visible only in add-driver mode, where check() requires editPhone to be
     * non-empty.
     */
    @ViewInject(R.id.ll_phone)
    LinearLayout llPhone;

    /**
     * The two oil type choices; the group listener maps rb_11 to oilType "1" and rb_12 to "2".
     */
    @ViewInject(R.id.rb_11)
    private RadioButton rb11;
    @ViewInject(R.id.rb_12)
    private RadioButton rb12;
    @ViewInject(R.id.rg)
    private RadioGroup radioGroup;


    @ViewInject(R.id.edit_phone)
    EditText editPhone;

    /**
     * Shows the server's ID-card error message, or the in-review text when authStep is 2.
     */
    @ViewInject(R.id.auth_state)
    TextView tvAuthState;

    /**
     * Shown only while the form is editable; initView hides it otherwise.
     */
    @ViewInject(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * Role picker; created on the first showDialog call and reused afterwards.
     */
    private Dialog dialog;


    /**
     * Null until the OCR token request succeeds, then true.
     */
    private Boolean hasGotToken;

    /**
     * Intent action: "Regiest" sends the user to HomePageActivity after a submit, and
     * ACTION_TRUCKS in add-driver mode edits an existing truck's driver.
     */
    private String action;
    /**
     * Form model created in onCreate; message 41 replaces it with one built from server data, so
     * upload results stored before that message arrives are lost.
     */
    ArgTruckCommitAuditInfo arg;
    /**
     * Null until message 41 arrives; initView runs only after it is set.
     */
    MyTruckAuditInfo truckAuditInfo;

    public static final String ARG_TRUCK_ID = "truck_id";
    public static final String ACTION_TRUCKS = "action_trucks";
    public static final String ARG_IS_ADD_DRIVER = "arg_add_driver";
    private String truckId;
    private boolean isAddDriver = false;
    /**
     * Log tag built from the runtime class name.
     */
    private String tagName = getClass().getSimpleName();

    /**
     * Receives Controller replies on the thread that built the activity; every message first
     * dismisses the progress HUD, whatever its code.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                // Upload result: picture type "1" to "5" is the request code sent by
                // showImageToView, and it selects which pair of path and URL fields in arg is
                // written; other types are ignored.
                case 40:
                    UploadPhotoBean uploadPhotoBean = (UploadPhotoBean) msg.obj;
                    if ("1".equals(uploadPhotoBean.getPicType())){
                        arg.idCardPic = uploadPhotoBean.getPicPath();
                        arg.idCardPicUrl = uploadPhotoBean.getPicUrl();
                        // Reloads every non-empty image URL, not only the one just uploaded.
                        initViewData();
                    }else if ("2".equals(uploadPhotoBean.getPicType())){
                        arg.idCardPicBack = uploadPhotoBean.getPicPath();
                        arg.idCardPicBackUrl = uploadPhotoBean.getPicUrl();
                        initViewData();
                    }else if ("3".equals(uploadPhotoBean.getPicType())){
                        arg.registrationPicPath = uploadPhotoBean.getPicPath();
                        arg.registrationPicPathUrl = uploadPhotoBean.getPicUrl();
                        initViewData();
                    }else if ("4".equals(uploadPhotoBean.getPicType())){
                        arg.qualifyLicensePicPath = uploadPhotoBean.getPicPath();
                        arg.qualifyLicensePicPathUrl = uploadPhotoBean.getPicUrl();
                        initViewData();
                    }else if ("5".equals(uploadPhotoBean.getPicType())){
                        arg.businessPermitPicPath = uploadPhotoBean.getPicPath();
                        arg.businessPermitPicPathUrl = uploadPhotoBean.getPicUrl();
                        initViewData();
                    }
                    break;
                case 1:
                    ToastUtil.showToast(SingleAutherActivity.this, (String) msg.obj);
                    break;
                // Submit succeeded: the returned user and its token are stored before leaving, so
                // the next screen can read them.
                case 0:
                    User user = (User) msg.obj;
                    MyApplication.setUser(user);
                    SettingsPerf.putToken(SingleAutherActivity.this, user.getToken());
                    // The registration flow goes on to the home page; any other caller gets
                    // RESULT_OK.
                    if ("Regiest".equals(action)){
                        ToastUtil.showToast(SingleAutherActivity.this,R.string.submint_success);
                        Intent intent = new Intent(SingleAutherActivity.this,HomePageActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        ToastUtil.showToast(SingleAutherActivity.this,R.string.submint_success);
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
                // Server audit data arrived: arg is rebuilt from it and the form is redrawn.
                case 41:
                    truckAuditInfo = (MyTruckAuditInfo) msg.obj;
                    arg = new ArgTruckCommitAuditInfo(truckAuditInfo);
                    // Keeps the same oil type default that onCreate sets when the server sends
                    // none.
                    if (arg.oilType == null) {
                        arg.oilType = "1";
                    }
                    // Must be set before initView, which returns early while it is false.
                    isShowData = true;
                    LogUtil.i(tagName,"-------getAuthStep:"+truckAuditInfo);
                    initView();
                    break;
                // Both codes end like a non-registration submit: toast, RESULT_OK, finish.
                case 88:
                    ToastUtil.showToast(SingleAutherActivity.this,R.string.submint_success);
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 95:
                    ToastUtil.showToast(SingleAutherActivity.this,R.string.submint_success);
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };
    /**
     * Field initializers run in textual order, so mHandler, declared above, is already built when
     * it is passed here.
     */
    private Controller mController = new Controller(this, mHandler);
    private boolean isShowData;


    /**
     * Called by the base activity with the camera request code and image file. OCR for codes 1 and
     * 3 starts asynchronously, and the upload below proceeds whatever OCR returns.
     */
    @Override
    protected void returnImg(int requestCode, String filePath) {

        //如果是身份证就进行识别
        if (requestCode == 1) {
            // Front of the ID card: the number and name are filled only when a number is present
            // and the image status contains "normal".
            recIDCard("front", filePath, new OnResultListener<IDCardResult>() {
                @Override
                public void onResult(IDCardResult result) {
                    if (result != null) {
                        if (result.getIdNumber() != null && result.getImageStatus().contains("normal")) {
                            editNo.setText(result.getIdNumber().getWords());
                            editName.setText(result.getName().getWords());
                        }
                    }
                }
                @Override
                public void onError(OCRError error) {
                    MyProgress.dismisProgressHUD();
                }
            });
        }


        //如果是驾驶证就进行识别
        if (requestCode == 3) {
            // Code 3 image: the JSON result's words_result object holds one sub-object per field,
            // and each one's "words" text goes into the vehicle model, start date, end date and
            // issuing authority fields.
            recDrivingLicense(filePath, new OnResultListener<OcrResponseResult>() {
                @Override
                public void onResult(OcrResponseResult result) {
                    MyProgress.dismisProgressHUD();
                    String josn = result.getJsonRes();
                    LogUtil.i("chc","chc------josn"+josn);
                    try {
                        JSONObject jsonObject = new JSONObject(josn);
                        JSONObject wordsObj = jsonObject.optJSONObject("words_result");//获取words_result的json

                        if (wordsObj != null) {
                            wordsObj.optJSONObject("证号");
                            JSONObject jsonObject2 = wordsObj.optJSONObject("准驾车型");
                            if (jsonObject2 != null) {
                                String model = jsonObject2.optString("words");
                                editModel.setText(TextUtils.isEmpty(model) ? "" : model);

                            }
                            JSONObject jsonObject3 = wordsObj.optJSONObject("有效期限");
                            if (jsonObject3 != null) {
                                String startTime = jsonObject3.optString("words");
                                try {
                                    // The date is reformatted by Utils.strToDateFormat; on a
                                    // ParseException the text view keeps its old value.
                                    tvStartTime.setText(TextUtils.isEmpty(startTime) ? "" : Utils.strToDateFormat(startTime));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            JSONObject jsonObject4 = wordsObj.optJSONObject("至");
                            if (jsonObject4 != null) {
                                String endTime = jsonObject4.optString("words");
                                try {
                                    tvDate.setText(TextUtils.isEmpty(endTime) ? "" : Utils.strToDateFormat(endTime));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            JSONObject jsonObject5 = wordsObj.optJSONObject("发证单位");
                            if (jsonObject5 != null) {
                                String time = jsonObject5.optString("words");
                                editStateOrgans.setText(TextUtils.isEmpty(time) ? "" : time);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(OCRError error) {
                    MyProgress.dismisProgressHUD();
                }
            });
        }

        // Without a readable bitmap nothing is uploaded, although OCR may already be running.
        Bitmap cameraBitmap = getBitmap(filePath);
        if (cameraBitmap == null){
            return;
        }
        //THE SELECTED IMAGE ISN;T avaliable. so return
        Bitmap bitmapRotate = RotateBitmap(readPictureDegree(filePath), cameraBitmap);

        try {
            showImageToView(bitmapRotate, requestCode);
        } catch (IOException e) {
            e.printStackTrace();
            // A save failure becomes a message 1 toast, and handling that message also dismisses
            // the HUD that showImageToView had shown.
            mHandler.obtainMessage(1, "图片保存失败").sendToTarget();
        }

    }

    /**
     * Shows the HUD, writes the bitmap to a file and uploads it with the request code as picture
     * type; the reply, as message 40, dismisses the HUD and stores the result.
     */
    private void showImageToView(Bitmap bitmap, int requestCode)throws IOException{
        MyProgress.showProgressHUD(this,"loading...",true,null);
        File file = BitmapSave(bitmap);
        mController.commonuploadPhoto(file,String.valueOf(requestCode));

    }

    @Override
    public void stopHandler() {

    }

    /**
     * Views are injected before any field is touched, and arg gets its default oilType before any
     * request can reply. The intent extras choose the mode and whether audit data is loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initAccessTokenWithAkSk();
        action = getIntent().getAction();
        truckId = getIntent().getStringExtra(ARG_TRUCK_ID);
        isAddDriver = getIntent().getBooleanExtra(ARG_IS_ADD_DRIVER,false);
        ((TextView)findViewById(R.id.title_tv)).setText(R.string.real_name_authentication);
        arg = new ArgTruckCommitAuditInfo();
        arg.oilType = "1"; //默认是1
        // Add-driver mode: fifth photo and role row hidden, phone row shown.
        if (isAddDriver){
            llIv5.setVisibility(View.GONE);
            llPhone.setVisibility(View.VISIBLE);
            llRole.setVisibility(View.GONE);
            ((TextView)findViewById(R.id.title_tv)).setText(R.string.add_common_drivers);
            // Only when editing a truck's driver is audit data loaded; a new driver gets no
            // message 41, so initView never runs and the form stays blank and editable.
            if (ACTION_TRUCKS.equals(action)){
                ((TextView)findViewById(R.id.title_tv)).setText("司机管理");
                mController.getTruckAuditInfo(truckId);
            }
        }else {
            // Normal mode loads the current account's audit data with a null truck id.
            mController.getTruckAuditInfo(null);
        }
        initPermission();

        // radioGroup.check in initView also fires this listener, so arg.oilType follows the radio
        // shown.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogUtil.i("type", "------:"+checkedId);
                if (checkedId == R.id.rb_11){
                    if (arg != null){
                        arg.oilType = "1";
                    }
                }else if (checkedId == R.id.rb_12){
                    if (arg != null){
                        arg.oilType = "2";
                    }
                }

            }
        });

    }

    /**
     * Asks for the picture permissions still missing, with request code 100; when the returned
     * array is empty nothing is requested.
     */
    private void initPermission() {
        String[] array = CheckPermissionUtils.checkPicPermission(this);
        if (array.length != 0){
            ActivityCompat.requestPermissions(this,array,100);
        }
    }

    /**
     * Copies arg into the form and sets whether it can be edited; it returns at once until message
     * 41 has set isShowData.
     */
    private void initView() {
        if (arg == null || !isShowData){
            return;
        }
        editNo.setText(Utils.getStringValue(arg.idCardNumber));
        editName.setText(Utils.getStringValue(arg.name));
        editModel.setText(Utils.getStringValue(arg.quasiDrivingModels));
        editStateOrgans.setText(Utils.getStringValue(arg.issuingAuthority));
        tvStartTime.setText(Utils.getStringValue(arg.registrationBegin));
        tvDate.setText(Utils.getStringValue(arg.registrationEnd));
        // Identity 2 shows the captain label and the fifth photo slot; any other value shows the
        // driver label.
        tvRole.setText(arg.driverIdentity == 2 ? "车队长" : "驾驶员");
        editPhone.setText(arg.mobile);
        if (arg.driverIdentity == 2){
            llIv5.setVisibility(View.VISIBLE);
        }else {
            llIv5.setVisibility(View.GONE);
        }
        initViewData();

        if (truckAuditInfo != null){
            if (!TextUtils.isEmpty(truckAuditInfo.getIdCardAuthErrorMsg())){
                tvAuthState.setVisibility(View.VISIBLE);
                tvAuthState.setText(Html.fromHtml("<font color=#FF4F01>认证结果:</font>" +"<font color=#FF5501>"+truckAuditInfo.getIdCardAuthErrorMsg()+"</font>"));
            }
            // Oil type "2" checks rb_12; any other value, null included, checks rb_11.
            if ("2".equals(truckAuditInfo.getOilType())) {
                radioGroup.check(R.id.rb_12);
            } else {
                radioGroup.check(R.id.rb_11);
            }
        }

        // Editable only when the audit is not checked and authStep is not 2; otherwise the form is
        // locked, and authStep 2 also shows the in-review text.
        if (!truckAuditInfo.isCheck() && truckAuditInfo.getAuthStep() != 2){
            rlBottom.setVisibility(View.VISIBLE);
            llRole.setClickable(true);
            iv1.setClickable(true);
            iv2.setClickable(true);
            iv3.setClickable(true);
            iv4.setClickable(true);
            iv5.setClickable(true);
            editName.setEnabled(true);
            editNo.setEnabled(true);
            editModel.setEnabled(true);
            editStateOrgans.setEnabled(true);
            llStartTime.setClickable(true);
            llDate.setClickable(true);

            //设置可以点击
            radioGroup.setEnabled(true);
            rb11.setEnabled(true);
            rb12.setEnabled(true);

        }else {
            rlBottom.setVisibility(View.GONE);
            llRole.setClickable(false);
            iv1.setClickable(false);
            iv2.setClickable(false);
            iv3.setClickable(false);
            iv4.setClickable(false);
            iv5.setClickable(false);
            editPhone.setEnabled(false);
            editName.setEnabled(false);
            editNo.setEnabled(false);
            editModel.setEnabled(false);
            editStateOrgans.setEnabled(false);
            llStartTime.setClickable(false);
            llDate.setClickable(false);
            //设置不可以点击
            radioGroup.setEnabled(false);
            rb11.setEnabled(false);
            rb12.setEnabled(false);

            if (truckAuditInfo.getAuthStep() == 2){
                tvAuthState.setVisibility(View.VISIBLE);
                tvAuthState.setText(Html.fromHtml("<font color=#FF4F01>认证结果:</font>" +"<font color=#FF5501>审核中</font>"));
            }
        }


    }

    /**
     * Loads each non-empty URL in arg into its image view with Picasso; called after each upload
     * and from initView.
     */
    private void initViewData() {
        if (arg != null){
            LogUtil.i("singleauther","----url:"+arg.idCardPicUrl);
            LogUtil.i("singleauther","----url:"+arg.idCardPicBackUrl);
            if (!TextUtils.isEmpty(arg.idCardPicUrl)){
                Picasso.with(this).load(arg.idCardPicUrl).into(iv1);
            }
            if (!TextUtils.isEmpty(arg.idCardPicBackUrl)){
                Picasso.with(this).load(arg.idCardPicBackUrl).into(iv2);
            }
            if (!TextUtils.isEmpty(arg.registrationPicPathUrl)){
                Picasso.with(this).load(arg.registrationPicPathUrl).into(iv3);
            }
            if (!TextUtils.isEmpty(arg.qualifyLicensePicPathUrl)){
                Picasso.with(this).load(arg.qualifyLicensePicPathUrl).into(iv4);
            }
            if (!TextUtils.isEmpty(arg.businessPermitPicPathUrl)){
                Picasso.with(this).load(arg.businessPermitPicPathUrl).into(iv5);
            }
        }
    }

    /**
     * Click handler bound by xUtils for the listed view ids.
     */
    @Event(value = {R.id.back_btn,R.id.btn_commit,R.id.ll_date,R.id.ll_start_time
            ,R.id.iv1,R.id.iv2,R.id.iv3,R.id.iv4,R.id.iv5,R.id.ll_role})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.back_btn:
                onBackPressed();
                break;
            // After check() passes, the fields are copied into arg; the date texts are not
            // trimmed. Add-driver mode sends arg either as a truck update or as a new driver, and
            // the normal mode sends it as an audit submission.
            case R.id.btn_commit:
                if (check()){
                    arg.idCardNumber = editNo.getText().toString().trim();
                    arg.issuingAuthority = editStateOrgans.getText().toString().trim();
                    arg.name = editName.getText().toString().trim();
                    arg.quasiDrivingModels = editModel.getText().toString().trim();
                    arg.registrationBegin = tvStartTime.getText().toString();
                    arg.registrationEnd = tvDate.getText().toString();
                    if (isAddDriver) {
                        arg.mobile = editPhone.getText().toString();
                        if (ACTION_TRUCKS.equals(action)){
                            mController.teamUpdateTruck(arg,truckId);
                        }else {
                            mController.addTruckDriver(arg);
                        }
                    }else {
                        mController.truckCommitAuditInfo1(arg);
                    }
                    // The HUD is dismissed when the Controller reply reaches mHandler.
                    MyProgress.showProgressHUD(this,"提交数据",true,null);
                }
                break;
            case R.id.ll_role:
                showDialog();
                break;
            case R.id.ll_date:
                // Both date pickers open on today's date and write into their own text view.
                showDatePickerDialog(this, 4, tvDate, Calendar.getInstance());
                break;
            case R.id.ll_start_time:
                showDatePickerDialog(this, 4, tvStartTime, Calendar.getInstance());
                break;
            // The third argument is the request code that returnImg receives and that becomes the
            // upload picture type.
            case R.id.iv1:
                onCamera("first_file","IDCardFront",1);
                break;
            case R.id.iv2:
                onCamera("first_file","IDCardBack",2);
                break;
            case R.id.iv3:
                onCamera("first_file","bankCard",3);
                break;
            case R.id.iv4:
                onCamera("first_file","general",4);
                break;
            case R.id.iv5:
                onCamera("first_file","general",5);
                break;
            default:
                break;
        }
    }

    /**
     * Checks in order: name, ID number, front photo, back photo, the fifth photo for identity 2
     * outside add-driver mode, then the phone in add-driver mode. The first failure shows its
     * toast and returns false.
     */
    private boolean check() {
        if (TextUtils.isEmpty(editName.getText().toString())){
            ToastUtil.showToast(this,"请输入名字");
            return false;
        }if (TextUtils.isEmpty(editNo.getText().toString())){
            ToastUtil.showToast(this,"请输入身份证号");
            return false;
        }if (arg == null || TextUtils.isEmpty(arg.idCardPic)) {
            ToastUtil.showToast(this,"请上传身份证正面照片");
            return false;
        }else if (arg == null || TextUtils.isEmpty(arg.idCardPicBack)){
            ToastUtil.showToast(this,"请上传身份证反面照片");
            return false;
        }
        else if (!isAddDriver && arg.driverIdentity == 2 &&( arg == null || TextUtils.isEmpty(arg.businessPermitPicPath))){
            ToastUtil.showToast(this,"请上传经营许可证照片");
            return false;
        }
        if (isAddDriver && editPhone.getText().toString().isEmpty()){
            ToastUtil.showToast(this,"请输入手机号码");
            return false;
        }

        return true;
    }

    /**
     * Listeners read the arg field when clicked, so they write to the current form model even
     * after message 41 has replaced it.
     */
    public void showDialog() {

        if (dialog == null) {
            dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(R.layout.bottomsheet_role);
            TextView tvDriver = (TextView) dialog.findViewById(R.id.tv_driver);
            TextView tvCaptain = (TextView) dialog.findViewById(R.id.tv_captain);

            tvDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing driver hides the fifth photo, so check() no longer asks for it.
                    arg.authType = ArgTruckCommitAuditInfo.TYPE_DRIVER;
                    arg.driverIdentity = ArgTruckCommitAuditInfo.IDENTITY_DRIVER;
                    tvRole.setText("驾驶员");
                    llIv5.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            });
            tvCaptain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing captain shows the fifth photo slot, which check() then requires
                    // outside add-driver mode.
                    arg.authType = ArgTruckCommitAuditInfo.TYPE_CAPTAIN;
                    arg.driverIdentity = ArgTruckCommitAuditInfo.IDENTITY_CAPTAIN;
                    tvRole.setText("车队长");
                    llIv5.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            });
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
            window.setWindowAnimations(R.style.mystyle); //添加动画

            getWindowManager().getDefaultDisplay();
            // The dialog is stretched to the full window width, and with bottom gravity it sits
            // along the bottom edge.
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数
            p.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度设置为屏幕宽
            dialog.getWindow().setAttributes(p); //设置生效

            dialog.setCanceledOnTouchOutside(true); //点击外部可关闭
        }
        dialog.show();
    }

    /**
     * The picker's month is zero-based, so one is added and single digits are zero-padded: index 2
     * becomes "03" and index 10 becomes "11". The text is year, month and day joined by hyphens,
     * with the day as the picker gives it.
     */
    public static void showDatePickerDialog(Activity activity, int theme, final TextView tv, Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, theme, new
                DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        month = month + 1;
                        String months = "";
                        if (month > 9) {
                            months = "" + month;
                        } else {
                            months = "0" + month;
                        }
                        tv.setText(year+ "-"+months+ "-" +dayOfMonth);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * 以AK/SK方式初始化
     */
    private void initAccessTokenWithAkSk() {
        // Asynchronous token request for the OCR SDK; on error it is only logged, so later
        // recognition calls end in their onError callbacks.
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
                hasGotToken = true;
            }
            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext(),  "YOUR_API_KEY", "YOUR_SECRET_KEY");
    }
}
