/*
 * Lets a user add, edit or view a truck's registration details and photos, and sends them to the
 * server through a Controller. onCreate builds an empty ArgTruckAddCar request, starts OCR token
 * setup and, for the my_car or team_car actions, asks the Controller for an existing car. Server
 * replies come back as messages to mHandler: a loaded car fills the form, an uploaded photo stores
 * its path and URL in arg, and a fetched list opens a picker dialog. Taps on a photo slot capture
 * an image, which returnImg rotates and uploads; slot 1 also goes through vehicle-license OCR to
 * fill the plate and owner. On commit, check() validates the form, then the fields are copied into
 * arg and sent as an update or an add, depending on the action and on whether a car was loaded.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CarBean;
import com.ixnolin.truck.bean.CarType;
import com.ixnolin.truck.bean.DataTypeList;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.bean.UploadPhotoBean;
import com.ixnolin.truck.bean.arg.ArgTruckAddCar;
import com.ixnolin.truck.uitls.CityDialogUtils;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.adpater.CarTypeSelectAdpater;
import com.ixnolin.truck.user.adpater.GoodsTypeSelectAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_add_vehicle_info)
public class AddVehicleInformationActivity extends BaseORCActivity {

    /**
     * Intent actions: my_car loads the user's own car through getMyCar, and team_car loads the car
     * whose id is in the ARG_ID extra; any other action opens an empty form in add mode.
     */
    public static final String ACTION_MY_CAR = "my_car";
    public static final String ACTION_TEAM_CAR = "team_car";

    @ViewInject(R.id.edit_total_weight)
    EditText editTotalWeight;
    @ViewInject(R.id.edit_weight)
    EditText editWeight;
    @ViewInject(R.id.edit_type)
    TextView editType;

    @ViewInject(R.id.iv1)
    ImageView iv1;
    @ViewInject(R.id.iv2)
    ImageView iv2;
    @ViewInject(R.id.iv3)
    ImageView iv3;
    @ViewInject(R.id.iv4)
    ImageView iv4;
    @ViewInject(R.id.tv_plate_no)
    TextView tvPlateNo;
    @ViewInject(R.id.edit_user_name)
    EditText editUserName;
    @ViewInject(R.id.edit_car_no)
    EditText editCarNo;
    /**
     * Shows the full length name picked in the dialog, while carLength keeps only the numeric part
     * that commit parses.
     */
    @ViewInject(R.id.edit_long)
    TextView editLong;
    /**
     * 车牌颜色
     */
    @ViewInject(R.id.tv_color)
    TextView editColor;
    @ViewInject(R.id.tv_start_time)
    TextView tvStartTime;
    @ViewInject(R.id.tv_date)
    TextView tvDate;
    @ViewInject(R.id.edit_energy_type)
    TextView editEnergyType;
    @ViewInject(R.id.edit_state_organs)
    EditText editStateOrgans;
    @ViewInject(R.id.ll_plate_no)
    LinearLayout llPlateNo;
    @ViewInject(R.id.rl_btn)
    RelativeLayout rlBtn;
    @ViewInject(R.id.auth_state)
    TextView tvState;
    /**
     * 车牌颜色
     */
    List<CarType> colors;
    private CarType color;
    /**
     * 能源类型
     */
    List<CarType> energyTypes;
    /**
     * 车型
     */
    List<CarType> carTypes;
    /**
     * Set only together with editType's text, in handler case 0 and in the car-type picker, so
     * check()'s test of editType stands for this field when commit reads its name and id.
     */
    private CarType type;
    private CarType energy;
    /**
     * Shared by the car-type, plate-color and energy-type pickers; the handler's isShowing test
     * uses it to avoid stacking a second picker on an open one.
     */
    private Dialog dialog;
    private Dialog dialogLong;
    private List<GoodsType> goodsTypes;
    private GoodsTypeSelectAdpater goodsTypeSelectAdpater;
    /**
     * Numeric string that commit passes to Double.parseDouble; on load it is String.valueOf of the
     * stored double, so 9.6 becomes "9.6".
     */
    String carLength;
    /**
     * Request object that collects uploaded photo paths and URLs and the form fields; starts empty
     * in onCreate and is replaced by the loaded CarBean in case 0.
     */
    ArgTruckAddCar arg;
    /**
     * Non-null only after case 0 has loaded a car, and commit uses that to choose update over add.
     */
    CarBean carBean;
    /**
     * Created with no Looper argument, so it binds to the thread building the activity, and the
     * Controller's replies are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, so any reply closes the progress HUD opened by an upload or
            // a request.
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 0: {//查询车辆

                    carBean = (CarBean) msg.obj;
                    // From here on the loaded bean is the request, so its photo URLs and fields
                    // remain unless a new upload or an edit replaces them.
                    arg = carBean;
                    // Rebuilds the selected type from the bean so a loaded car can be committed
                    // without reopening the car-type picker.
                    type = new CarType();
                    type.setName(carBean.truckTypeName);
                    type.setId((int) carBean.truckType);
                    // Replaces the ARG_ID extra with the loaded car's id; the team_car update path
                    // on commit sends this value.
                    id = String.valueOf(carBean.carId);
                    showDate();
                    break;
                }
                case 40: {
                    // picType is the slot number that showImageToView sent as
                    // String.valueOf(what), so "1" to "4" map to iv1 to iv4; initViewData then
                    // reloads every slot whose URL is set.
                    UploadPhotoBean bean = (UploadPhotoBean) msg.obj;
                    if ("1".equals(bean.getPicType())) {
                        arg.registrationPic = bean.getPicPath();
                        arg.registrationPicUrl = bean.getPicUrl();
                        initViewData();
                    } else if ("2".equals(bean.getPicType())) {
                        arg.registrationBackPic = bean.getPicPath();
                        arg.registrationBackPicUrl = bean.getPicUrl();
                        initViewData();
                    } else if ("3".equals(bean.getPicType())) {
                        arg.carPic = bean.getPicPath();
                        arg.carPicUrl = bean.getPicUrl();
                        initViewData();
                    } else if ("4".equals(bean.getPicType())) {
                        arg.transportLicensePic = bean.getPicPath();
                        arg.transportLicensePicUrl = bean.getPicUrl();
                        initViewData();
                    }
                    break;
                }

                // Success ends the screen with RESULT_OK so the calling screen can react.
                case 87:
                    ToastUtil.showToast(AddVehicleInformationActivity.this, "添加成功");
                    setResult(RESULT_OK);
                    finish();
                    break;

                // Shows the message text; returnImg also posts this code locally when saving an
                // image fails.
                case 1:
                    ToastUtil.showToast(AddVehicleInformationActivity.this, msg.obj.toString());
                    break;

                case 33:
                    // The list is stored even when the length dialog is already open; in that case
                    // no second dialog is opened.
                    goodsTypes = (List<GoodsType>) msg.obj;
                    if (dialogLong != null && dialogLong.isShowing())
                        return;
                    showGoodSDilog();
                    break;
                case 72: // the server's list, when no cached list came first as 8
                case 8:
                    // 车型
                    carTypes = (List<CarType>) msg.obj;
                    if (dialog != null && dialog.isShowing())
                        return;
                    showCarTypeDilog();
                    break;
                case 86:
                    // One message code carries both plate colors and energy types, told apart by
                    // bean.type; any type other than carColor is shown as the energy list by
                    // showDataTypeDilog.
                    DataTypeList bean = (DataTypeList) msg.obj;

                    if ("carColor".equals(bean.type)) {
                        colors = bean.list;
                    } else if ("energyType".equals(bean.type)) {
                        energyTypes = bean.list;
                    }
                    if (dialog != null && dialog.isShowing())
                        return;
                    showDataTypeDilog(bean.type);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Every slot's image is decoded, turned upright and uploaded, but only slot 1 is also read by
     * OCR; the OCR call and the upload run side by side and each can close the HUD.
     */
    @Override
    protected void returnImg(final int what, final String path) {
        if (what == 1) {
            recVehicleLicense(path, new OnResultListener<OcrResponseResult>() {
                @Override
                public void onResult(OcrResponseResult result) {

                    String str = null;
                    try {
                        str = result.getJsonRes();

                        MyProgress.dismisProgressHUD();
                        LogUtil.i("chc", "chc------josn" + str);
                        // Expects a words_result object whose entries are keyed by the license
                        // field name and hold the text under "words"; only the plate number and
                        // owner entries are copied, and other entries are ignored.
                        JSONObject jsonObject = new JSONObject(str);
                        JSONObject obj = jsonObject.optJSONObject("words_result");
                        if (obj != null) {
                            JSONObject objNo = obj.optJSONObject("号牌号码");
                            if (objNo != null) {
                                String plateNo = objNo.optString("words");
                                // optString gives an empty string for a missing key, so a missing
                                // plate clears the field instead of keeping older text.
                                tvPlateNo.setText(TextUtils.isEmpty(plateNo) ? "" : plateNo);
                            }
                            JSONObject username = obj.optJSONObject("所有人");
                            if (username != null) {
                                String user = username.optString("words");
                                editUserName.setText(TextUtils.isEmpty(user) ? "" : user);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onError(OCRError error) {
                    // On OCR failure the form keeps whatever it already held; the upload of the
                    // same image goes on.
                    MyProgress.dismisProgressHUD();
                }
            });
        }
        // If the image cannot be decoded, nothing is uploaded and no message is shown.
        Bitmap bitMap = getBitmap(path);
        if (bitMap != null) {

            // Turns the bitmap by the rotation that readPictureDegree reads from the file, so the
            // uploaded photo is upright.
            Bitmap bitMap2 = RotateBitmap(readPictureDegree(path), bitMap);
            try {
                showImageToView(bitMap2, what);
            } catch (IOException e) {
                e.printStackTrace();
                // Save failures go through the handler's code 1, which shows the toast and also
                // closes the HUD that showImageToView opened.
                mHandler.obtainMessage(1, "图片保存失败").sendToTarget();
            }
        }
    }

    /**
     * Loads only non-empty URLs into their slots, so a slot with no upload keeps its current
     * image; check() tests the path fields, not these URLs.
     */
    private void initViewData() {
        if (arg != null) {
            LogUtil.i("singleauther", "----url:" + arg.registrationPic);
            LogUtil.i("singleauther", "----url:" + arg.registrationPicUrl);
            if (!TextUtils.isEmpty(arg.registrationPicUrl))
                Picasso.with(this).load(arg.registrationPicUrl).into(iv1);

            if (!TextUtils.isEmpty(arg.registrationBackPicUrl))
                Picasso.with(this).load(arg.registrationBackPicUrl).into(iv2);

            if (!TextUtils.isEmpty(arg.carPicUrl))
                Picasso.with(this).load(arg.carPicUrl).into(iv3);

            if (!TextUtils.isEmpty(arg.transportLicensePicUrl))
                Picasso.with(this).load(arg.transportLicensePicUrl).into(iv4);

        }
    }


    /**
     * Fills the form from carBean; a status of 1 or 0 makes the screen read-only, and a status of
     * 2 shows the state but leaves the form editable.
     */
    private void showDate() {
        initViewData();
        if (carBean.status == 2) {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("认证失败");
        } else if (carBean.status == 1) {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("已认证");
            onlyShow = true;
        } else if (carBean.status == 0) {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("认证中");
            onlyShow = true;
        }

        if (carBean != null) {
            TextView title_tv = (TextView) findViewById(R.id.title_tv);
            title_tv.setText("车辆信息");
        }

        tvPlateNo.setText(carBean.plateNumber);

        editColor.setText(carBean.plateNumberColorCode);

        editType.setText(carBean.truckTypeName);

        // Shows the raw number, while a length picked later shows the picker's full name; either
        // way carLength keeps the numeric form.
        carLength = String.valueOf(carBean.truckLength);
        editLong.setText(carLength);

        // Weights are doubles shown through String.valueOf, so 30 appears as "30.0", which commit
        // parses back.
        editWeight.setText(String.valueOf(carBean.deadWeight));

        editTotalWeight.setText(String.valueOf(carBean.carWeight));

        editEnergyType.setText(carBean.energyType);
        editUserName.setText(carBean.truckHolder);

        editCarNo.setText(carBean.truckIdentifyCode);

        editStateOrgans.setText(carBean.issuingAuthority);
        tvStartTime.setText(carBean.registrationRegisterTime);

        tvDate.setText(carBean.issuingTime);

        // Turning off clicks and editing on every input and hiding rlBtn keeps a car that is
        // verified or under review from being changed on this screen.
        if (onlyShow) {
            iv1.setClickable(false);
            iv2.setClickable(false);
            iv3.setClickable(false);
            iv4.setClickable(false);
            llPlateNo.setClickable(false);
            editColor.setClickable(false);
            editType.setClickable(false);
            editLong.setClickable(false);
            editWeight.setEnabled(false);
            editTotalWeight.setEnabled(false);
            editEnergyType.setClickable(false);
            editUserName.setEnabled(false);
            editCarNo.setEnabled(false);
            editStateOrgans.setEnabled(false);
            tvStartTime.setClickable(false);
            tvDate.setClickable(false);
            rlBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 车长选择
     */
    public void showGoodSDilog() {
        // Builds a new adapter over the latest goodsTypes each time, so the dialog shows the list
        // from the most recent reply.
        goodsTypeSelectAdpater = new GoodsTypeSelectAdpater(this, goodsTypes);
        dialogLong = CityDialogUtils.showCity(this,
                getString(R.string.dervice_length), goodsTypeSelectAdpater,
                new CityDialogUtils.DialogListener() {

                    @Override
                    public void itemClick(int position) {
                        String name = goodsTypeSelectAdpater.getItem(position).getTypeName();
                        // Keeps only Utils.getNum of the picked name for commit, while editLong
                        // shows the full name.
                        carLength = Utils.getNum(name);
                        editLong.setText(name);
                        dialogLong.dismiss();
                    }

                    @Override
                    public void determine(View v) {

                    }

                    @Override
                    public void cancel(View v) {
                        dialogLong.dismiss();
                    }
                });
    }


    /**
     * Set to true only by showDate and never cleared, so a screen locked by status stays locked.
     */
    private boolean onlyShow = false;

    private void showImageToView(Bitmap bitmap, int what) throws IOException {//传到云端
        // The HUD stays up until the next handler message, which is normally the upload reply.
        MyProgress.showProgressHUD(this, "loading...", true, null);
        // Writes the bitmap to a file with BitmapSave; an IOException from that save reaches
        // returnImg, which reports it.
        File f = BitmapSave(bitmap);
        // 请求网络
        mController.commonuploadPhoto(f, String.valueOf(what));

    }

    /**
     * Field initializers run in order, so mHandler is already built when it is passed to the
     * Controller here.
     */
    private Controller mController = new Controller(this, mHandler);

    /**
     * Car id from the ARG_ID extra; case 0 overwrites it with the loaded car's id.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before findViewById and before any handler message uses the injected views.
        x.view().inject(this);
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText("添加车辆");
        arg = new ArgTruckAddCar();
        id = getIntent().getStringExtra(ARG_ID);
        //初始化百度AK
        initAccessTokenWithAkSk();

        // my_car always loads; team_car loads only when an id was passed, otherwise the screen
        // stays in add mode.
        if (ACTION_MY_CAR.equals(getIntent().getAction())) {
            mController.getMyCar();
        }
        if (ACTION_TEAM_CAR.equals(getIntent().getAction())) {
            if (!TextUtils.isEmpty(id)) {
                mController.getCarById(id);
            }
        }

    }


    public static final String ARG_ID = "arg_id";

    @Event({R.id.back_btn, R.id.btn_commit, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.ll_plate_no, R.id.tv_color, R.id.edit_type, R.id.edit_long, R.id.edit_energy_type, R.id.tv_start_time, R.id.tv_date})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.btn_commit:
                // Nothing is sent unless check() passes, and every failed check shows its own
                // toast.
                if (check()) {
                    arg.plateNumber = tvPlateNo.getText().toString();// 车牌号码
                    arg.plateNumberColorCode = editColor.getText().toString();// 车牌颜色
                    arg.truckTypeName = type.getName();// 车型
                    arg.truckType = type.getId();//车型对应id;
                    // check() only makes sure carLength and the weight fields are non-empty before
                    // they are parsed here.
                    arg.truckLength = Double.parseDouble(carLength);// 车长
                    arg.deadWeight = Double.parseDouble(editWeight.getText().toString());// 载重
                    arg.carWeight = Double.parseDouble(editTotalWeight.getText().toString());// 车总重
                    arg.energyType = editEnergyType.getText().toString();// 能源类型

                    // Optional fields are copied only when filled, so a blank field leaves arg's
                    // existing value, such as one from a loaded car.
                    if (!TextUtils.isEmpty(editUserName.getText().toString()))
                        arg.truckHolder = editUserName.getText().toString();// 车辆所有人
                    if (!TextUtils.isEmpty(editCarNo.getText().toString()))
                        arg.truckIdentifyCode = editCarNo.getText().toString();// 车辆识别码
                    if (!TextUtils.isEmpty(editStateOrgans.getText().toString()))
                        arg.issuingAuthority = editStateOrgans.getText().toString();// 发证机关
                    if (!TextUtils.isEmpty(tvStartTime.getText().toString()))
                        arg.registrationRegisterTime = tvStartTime.getText().toString();// 注册日期
                    if (!TextUtils.isEmpty(tvDate.getText().toString()))
                        arg.issuingTime = tvDate.getText().toString();// 发证日期
                    // my_car with a loaded car updates by carBean.carId; team_car with a loaded
                    // car updates by id; team_car with none adds with true; anything else,
                    // including my_car that loaded nothing, adds with false.
                    if ((carBean != null) && ACTION_MY_CAR.equals(getIntent().getAction()))//我的车辆
                        mController.truckUpdateCar(arg, String.valueOf(carBean.carId));//修改
                    else if (ACTION_TEAM_CAR.equals(getIntent().getAction())) {
                        if (carBean != null)//车队车辆
                            mController.truckUpdateCar(arg, id);//修改
                        else
                            mController.truckAddCar(arg, true);
                    }
                    else
                        mController.truckAddCar(arg, false);
                }
                break;
            case R.id.iv1:
                //每次都进行OCR识别
                onCamera("first_file", "bankCard", 1);
                break;
            case R.id.iv2:
                onCamera("first_file", "bankCard", 2);
                break;
            case R.id.iv3:
                onCamera("first_file", "general", 3);
                break;
            case R.id.iv4:
                onCamera("first_file", "general", 4);
                break;
            case R.id.ll_plate_no://输入车牌号码
                Intent inputIntent = new Intent(this, PlateNumberInput.class);
                // Request code 273 is matched in onActivityResult to take back the plate number.
                startActivityForResult(inputIntent, 273);
                break;
            case R.id.tv_color:
                //车牌颜色
                mController.getCarColor();
                break;
            case R.id.edit_type:
                mController.getcargoOrder();
                break;
            case R.id.edit_long:
                mController.getTruckLength();
                break;
            case R.id.edit_energy_type:
                mController.getEnergyType();
                break;

            case R.id.tv_start_time://选择注册日期
                // The picker starts on today's date and writes the chosen date straight into the
                // given TextView.
                showDatePickerDialog(this, 4, tvStartTime, Calendar.getInstance());
                break;
            case R.id.tv_date://选择发证日期
                showDatePickerDialog(this, 4, tvDate, Calendar.getInstance());
                break;
        }
    }

    /**
     * 检查
     */
    private boolean check() {
        // Checks run in order and stop at the first failure; the driving-license front, the
        // license back and the vehicle photo are required, while slot 4's photo is not checked.
        if (arg == null || TextUtils.isEmpty(arg.registrationPic)) {
            ToastUtil.showToast(this, "请上传行驶证正面图片");
            return false;
        }
        if (arg == null || TextUtils.isEmpty(arg.registrationBackPic)) {
            ToastUtil.showToast(this, "请上传行驶证副页图片");
            return false;
        }
        if (arg == null || TextUtils.isEmpty(arg.carPic)) {
            ToastUtil.showToast(this, "请上传车辆正面图片");
            return false;
        }
        if (tvPlateNo.getText().toString().isEmpty()) {
            ToastUtil.showToast(this, "请完善车牌号码");
            return false;
        }
        if (editColor.getText().toString().isEmpty()) {
            ToastUtil.showToast(this, "请完善车牌颜色");
            return false;
        }
        if (editType.getText().toString().isEmpty()) {
            ToastUtil.showToast(this, "请完善车辆类型");
            return false;
        }
        if (TextUtils.isEmpty(carLength)) {
            ToastUtil.showToast(this, "请完善车长信息");
            return false;
        }
        if (editWeight.getText().toString().isEmpty()) {
            ToastUtil.showToast(this, "请完善核定载重信息");
            return false;
        }
        if (editTotalWeight.getText().toString().isEmpty()) {
            ToastUtil.showToast(this, "请完善车辆总重量");
            return false;
        }
        if (editEnergyType.getText().toString().isEmpty()) {
            ToastUtil.showToast(this, "请完善能源类型信息");
            return false;
        }
        // Owner, identification code, issuing authority and both dates are required only when
        // total weight is under 4.5, so 3.0 requires them and 4.5 does not.
        if (Double.parseDouble(editTotalWeight.getText().toString()) < 4.5) {
            if (editUserName.getText().toString().isEmpty()) {
                ToastUtil.showToast(this, "请完善车辆所有人信息");
                return false;
            }
            if (editCarNo.getText().toString().isEmpty()) {
                ToastUtil.showToast(this, "请完善车辆识别码信息");
                return false;
            }
            if (editStateOrgans.getText().toString().isEmpty()) {
                ToastUtil.showToast(this, "请完善发证机关信息");
                return false;
            }
            if (tvStartTime.getText().toString().isEmpty()) {
                ToastUtil.showToast(this, "请完善行驶证注册日期");
                return false;
            }
            if (tvDate.getText().toString().isEmpty()) {
                ToastUtil.showToast(this, "请完善行驶证发证日期");
                return false;
            }
        }
        return true;
    }

    /**
     * Empty override of the base class's stopHandler.
     */
    @Override
    public void stopHandler() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the plate-input screen counts; its code_no extra replaces
        // the plate text.
        if (requestCode == 273 && resultCode == RESULT_OK) {//返回车牌号码
            String carNo = data.getStringExtra("code_no");
            tvPlateNo.setText(carNo);
        }
    }


    /**
     * 日期选择器
     *
     * @param tv 日期显示View
     */
    public static void showDatePickerDialog(Activity activity, int themeResId, final TextView tv, Calendar calendar) {
        // 直接创建一个DatePickerDialog对话框实例，并将它显示出来
        new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month,
                                  int day) {

                // Month从0开始的
                int m = month + 1;
                // Month arrives zero-based and is padded to two digits, but the day is not padded,
                // so month index 2 with day 7 gives year-03-7.
                String mStr = m > 9 ? m + "" : "0" + m;
                String showdate = year + "-" + mStr + "-" + day;
                tv.setText(showdate);
            }

            // 绑定监听器(How the parent is notified that the date is set.)
        }
                // 设置初始日期
                , calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH)
                , calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Picking an item sets both type, which commit reads for truckTypeName and truckType, and
     * editType's text, which check() tests.
     */
    public void showCarTypeDilog() {


        final CarTypeSelectAdpater carTypeSelectAdpater = new CarTypeSelectAdpater(this, carTypes);
        // 车型
        dialog = CityDialogUtils.showCity(this,
                getString(R.string.car_type), carTypeSelectAdpater,
                new CityDialogUtils.DialogListener() {
                    @Override
                    public void itemClick(int position) {
                        type = carTypeSelectAdpater.getItem(position);
                        final String name = type.getName();

                        MyApplication.getUser_2();
                        editType.setText(name);
                        dialog.dismiss();
                    }

                    @Override
                    public void determine(View v) {

                    }

                    @Override
                    public void cancel(View v) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The String parameter type hides the CarType field of the same name inside this method;
     * "carColor" picks the plate-color list and title, and any other value picks energy types.
     */
    public void showDataTypeDilog(final String type) {


        final CarTypeSelectAdpater carTypeSelectAdpaterCarColor = new CarTypeSelectAdpater(this, "carColor".equals(type) ? colors : energyTypes);
        // 车牌颜色或能源类型
        dialog = CityDialogUtils.showCity(this,
                "carColor".equals(type) ? "车牌颜色" : "能源类型", carTypeSelectAdpaterCarColor,
                new CityDialogUtils.DialogListener() {
                    @Override
                    public void itemClick(int position) {
                        CarType item = carTypeSelectAdpaterCarColor.getItem(position);
                        final String name = item.getName();

                        // The picked item is kept in color or energy, while commit reads the text
                        // of the matching view.
                        if ("carColor".equals(type)) {
                            editColor.setText(name);
                            color = item;
                        } else {
                            editEnergyType.setText(name);
                            energy = item;
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void determine(View v) {

                    }

                    @Override
                    public void cancel(View v) {
                        dialog.dismiss();
                    }
                });
    }


    /**
     * Becomes true once the OCR access token request succeeds.
     */
    private boolean hasGotToken = false;

    /**
     * 用明文ak，sk初始化
     */
    private void initAccessTokenWithAkSk() {
        // Starts the OCR SDK's token request asynchronously at screen start; on failure it only
        // prints the error.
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
        }, getApplicationContext(), "YOUR_API_KEY", "YOUR_SECRET_KEY");
    }


}
