package com.ixnolin.truck.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.ArgApplyCardBean;
import com.ixnolin.truck.bean.MailingAddressBean;
import com.ixnolin.truck.bean.UploadPhotoBean;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 申请办卡: applies for a fuel card with the driver's identity, ID card and licence photos and a
 * mailing address (truckApplyCard). An application passed under "bean" is edited and sent again
 * with its cardId. On success the caller gets "result_success" = true.
 */
@ContentView(R.layout.activity_applyfor_card)
public class ApplyforCardActivity extends BaseORCActivity {

    @ViewInject(R.id.edit_name)
    EditText editName;
    @ViewInject(R.id.edit_no)
    EditText editNo;
    @ViewInject(R.id.edit_phone)
    EditText editPhone;
    @ViewInject(R.id.edit_plate_number)
    EditText editPlateNumber;
    @ViewInject(R.id.edit_receive_name)
    EditText editReceiveName;
    @ViewInject(R.id.edit_receive_mobile)
    EditText editReceiveMobile;
    @ViewInject(R.id.edit_receive_address)
    EditText editReceiveAddress;
    @ViewInject(R.id.edit_receive_address_dtl)
    EditText editReceiveAddressDtl;
    @ViewInject(R.id.iv1)
    ImageView iv1;
    @ViewInject(R.id.iv2)
    ImageView iv2;
    @ViewInject(R.id.iv3)
    ImageView iv3;
    @ViewInject(R.id.iv4)
    ImageView iv4;
    /**
     * Shown only by ApplyforETCCardActivity.
     */
    @ViewInject(R.id.cb_circle_device)
    CheckBox cbCircleDevice;

    ArgApplyCardBean bean;

    /**
     * 40 carries an uploaded photo whose type is the camera code 1 to 4, 0 a sent application,
     * 1 an error text.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 40:
                    UploadPhotoBean photo = (UploadPhotoBean) msg.obj;
                    if ("1".equals(photo.getPicType())) {
                        bean.idCardPic1 = photo.getPicPath();
                    } else if ("2".equals(photo.getPicType())) {
                        bean.idCardPic2 = photo.getPicPath();
                    } else if ("3".equals(photo.getPicType())) {
                        bean.drivingLicensePic1 = photo.getPicPath();
                    } else if ("4".equals(photo.getPicType())) {
                        bean.drivingLicensePic2 = photo.getPicPath();
                    }
                    break;
                case 0:
                    String text = (String) msg.obj;
                    ToastUtil.showToast(ApplyforCardActivity.this, TextUtils.isEmpty(text) ? "提交成功" : text);
                    Intent intent = new Intent();
                    intent.putExtra("result_success", true);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case 1:
                    ToastUtil.showToast(ApplyforCardActivity.this, (String) msg.obj);
                    break;
            }
        }
    };
    Controller mController = new Controller(this, mHandler);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        ((TextView) findViewById(R.id.title_tv)).setText("申请办卡");
        bean = (ArgApplyCardBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            bean = new ArgApplyCardBean();
            bean.addressBean = new MailingAddressBean();
        } else {
            editName.setText(bean.driverName);
            editNo.setText(bean.idCardNumber);
            editPhone.setText(bean.mobile);
            editPlateNumber.setText(bean.plateNumber);
            editReceiveName.setText(bean.addressBean.receiveName);
            editReceiveMobile.setText(bean.addressBean.receiveMobile);
            editReceiveAddress.setText(bean.addressBean.receiveAdress);
            editReceiveAddressDtl.setText(bean.addressBean.receiveAdressDtl);
            showPic(bean.idCardPic1, iv1);
            showPic(bean.idCardPic2, iv2);
            showPic(bean.drivingLicensePic1, iv3);
            showPic(bean.drivingLicensePic2, iv4);
        }
    }

    /**
     * Stored photo paths are relative to the record's basePath.
     */
    private void showPic(String path, ImageView iv) {
        if (!TextUtils.isEmpty(path)) {
            Picasso.with(this).load((bean.basePath == null ? "" : bean.basePath) + path).into(iv);
        }
    }

    @Event({R.id.back_btn, R.id.btn_commit, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.iv1:
                onCamera("apply_card_1", "IDCardFront", 1);
                break;
            case R.id.iv2:
                onCamera("apply_card_2", "IDCardBack", 2);
                break;
            case R.id.iv3:
                onCamera("apply_card_3", "general", 3);
                break;
            case R.id.iv4:
                onCamera("apply_card_4", "general", 4);
                break;
            case R.id.btn_commit:
                if (check()) {
                    bean.driverName = editName.getText().toString().trim();
                    bean.idCardNumber = editNo.getText().toString().trim();
                    bean.mobile = editPhone.getText().toString().trim();
                    bean.plateNumber = editPlateNumber.getText().toString().trim();
                    bean.addressBean.receiveName = editReceiveName.getText().toString().trim();
                    bean.addressBean.receiveMobile = editReceiveMobile.getText().toString().trim();
                    bean.addressBean.receiveAdress = editReceiveAddress.getText().toString().trim();
                    bean.addressBean.receiveAdressDtl = editReceiveAddressDtl.getText().toString().trim();
                    submit();
                }
                break;
        }
    }

    /**
     * Sends the filled-in application; the answer comes as message 0 or 1.
     */
    protected void submit() {
        MyProgress.showProgressHUD(this, "提交数据", true, null);
        mController.truckApplyCard(bean);
    }

    /**
     * The first missing item is reported.
     */
    private boolean check() {
        if (TextUtils.isEmpty(editName.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(editNo.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入身份证号");
            return false;
        }
        if (TextUtils.isEmpty(editPhone.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入手机号码");
            return false;
        }
        if (TextUtils.isEmpty(editPlateNumber.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入车牌号");
            return false;
        }
        if (TextUtils.isEmpty(bean.idCardPic1) || TextUtils.isEmpty(bean.idCardPic2)) {
            ToastUtil.showToast(this, "请上传身份证照片");
            return false;
        }
        if (TextUtils.isEmpty(bean.drivingLicensePic1) || TextUtils.isEmpty(bean.drivingLicensePic2)) {
            ToastUtil.showToast(this, "请上传行驶证照片");
            return false;
        }
        if (TextUtils.isEmpty(editReceiveName.getText().toString().trim())
                || TextUtils.isEmpty(editReceiveMobile.getText().toString().trim())
                || TextUtils.isEmpty(editReceiveAddress.getText().toString().trim())
                || TextUtils.isEmpty(editReceiveAddressDtl.getText().toString().trim())) {
            ToastUtil.showToast(this, "请填写收件信息");
            return false;
        }
        return true;
    }

    /**
     * Codes 1 to 4 are the photo slots iv1 to iv4; the picture is shown and uploaded with the code
     * as its type.
     */
    @Override
    protected void returnImg(int requestCode, String path) {
        ImageView iv;
        switch (requestCode) {
            case 1:
                iv = iv1;
                break;
            case 2:
                iv = iv2;
                break;
            case 3:
                iv = iv3;
                break;
            case 4:
                iv = iv4;
                break;
            default:
                return;
        }
        Bitmap bitmap = getBitmap(path);
        if (bitmap == null) {
            return;
        }
        bitmap = RotateBitmap(readPictureDegree(path), bitmap);
        iv.setImageBitmap(bitmap);
        try {
            MyProgress.showProgressHUD(this, "loading...", true, null);
            File file = BitmapSave(bitmap);
            mController.commonuploadPhoto(file, String.valueOf(requestCode));
        } catch (IOException e) {
            MyProgress.dismisProgressHUD();
            ToastUtil.showToast(this, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void stopHandler() {
    }
}
