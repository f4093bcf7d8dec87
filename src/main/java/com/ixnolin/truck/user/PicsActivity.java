/*
 * Collects three vehicle document photos and submits them. Tapping iv1, iv2 or iv3 starts the base
 * class camera flow with request code 1, 2 or 3. The base class hands the captured image back
 * through returnImg, which rotates it, saves it to a file and uploads it with that code as the
 * picture type. The handler maps each upload reply back by type to its path and URL fields and
 * shows the image in the matching view. The commit button sends the three stored paths once all
 * are present, and a success reply sets RESULT_OK and closes the screen.
 */
package com.ixnolin.truck.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.R;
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

@ContentView(R.layout.activity_pics)
public class PicsActivity extends BaseORCActivity {

    @ViewInject(R.id.iv1)
    ImageView iv1;
    @ViewInject(R.id.iv2)
    ImageView iv2;
    @ViewInject(R.id.iv3)
    ImageView iv3;

    /**
     * The Path fields hold what the upload reply returned and are what commit sends. The Url
     * fields are only used to display the image.
     */
    String drivingLicensePicPath;
    String drivingLicensePicUrl;
    String registrationPicPath;
    String registrationBackPicPath;
    String registrationPicPathUrl;
    String registrationBackPicUrl;
    @ViewInject(R.id.title_tv)
    TextView tvTitle;

    /**
     * what 0 means commit success, 1 carries an error text, and 40 carries an UploadPhotoBean. The
     * progress overlay is dismissed for every message, including the save-failure message sent
     * from returnImg.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyProgress.dismisProgressHUD();
            switch (msg.what){
                case 0:
                    ToastUtil.showToast(PicsActivity.this,"提交成功");
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 1:
                    ToastUtil.showToast(PicsActivity.this, (String) msg.obj);
                    break;
                case 40:{
                    // Type "1" fills iv1 and the front registration fields, "2" fills iv2 and the
                    // back page, and "3" fills iv3 and the driving license. For example, a photo
                    // taken from iv2 is uploaded with type "2" and ends up in
                    // registrationBackPicPath. Any other type is ignored.
                    UploadPhotoBean bean = (UploadPhotoBean) msg.obj;
                    if ("3".equals(bean.getPicType())){
                        drivingLicensePicPath = bean.getPicPath();
                        drivingLicensePicUrl = bean.getPicUrl();
                        Picasso.with(PicsActivity.this).load(drivingLicensePicUrl).into(iv3);
                    }
                    else if("1".equals(bean.getPicType())){
                        registrationPicPath = bean.getPicPath();
                        registrationPicPathUrl = bean.getPicUrl();
                        Picasso.with(PicsActivity.this).load(registrationPicPathUrl).into(iv1);
                    }
                    else if("2".equals(bean.getPicType())){
                        registrationBackPicPath = bean.getPicPath();
                        registrationBackPicUrl = bean.getPicUrl();
                        Picasso.with(PicsActivity.this).load(registrationBackPicUrl).into(iv2);
                    }
                }
                    break;

            }
        }
    };
    /**
     * Built at field initialization with this activity and mHandler, so it exists before onCreate
     * runs.
     */
    private Controller mController = new Controller(this,mHandler);

    @Override
    protected void returnImg(int requestCode, String imagePath) {
        Bitmap bitmap = getBitmap(imagePath);//获取图片
        if (null != bitmap) {//判断图片是否为null
            int degree = readPictureDegree(imagePath);
            Bitmap bitmapRotate = RotateBitmap(degree, bitmap);
            try {
                showImageToView(bitmapRotate, requestCode);
            } catch (IOException e) {
                e.printStackTrace();
                // Reports through message 1 so that the overlay already shown in showImageToView
                // is dismissed.
                mHandler.obtainMessage(1, "图片保存失败").sendToTarget();
            }
        }
    }

    private void showImageToView(Bitmap bitmapRotate, int requestCode) throws IOException {
        // The overlay stays up until the upload reply (what 40 or 1) reaches the handler. The
        // request code becomes the picture type string, so 3 becomes "3".
        MyProgress.showProgressHUD(this, "loading...", true, null);
        File file = BitmapSave(bitmapRotate);
        mController.commonuploadPhoto(file, String.valueOf(requestCode));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        tvTitle.setText("上传资料");
    }

    @Override
    public void stopHandler() {

    }

    @Event({R.id.btn_commit, R.id.back_btn, R.id.iv1, R.id.iv2, R.id.iv3})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Each path must be non-null and non-empty, checked in the order driving license,
                // front, back. The first missing one stops the commit with its own toast.
                if (null == drivingLicensePicPath || "".equals(drivingLicensePicPath)) {
                    ToastUtil.showToast(this, "请上传驾驶证图片");
                    return;
                }
                if (null == registrationPicPath || "".equals(registrationPicPath)) {
                    ToastUtil.showToast(this, "请上传上传行驶证正面");
                    return;
                }
                if (null == registrationBackPicPath || "".equals(registrationBackPicPath)) {
                    ToastUtil.showToast(this, "请上传上传行驶证副页");
                    return;
                }
                mController.truckPics(registrationPicPath, registrationBackPicPath, drivingLicensePicPath);
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.iv1:
                onCamera("first_file", "bankCard", 1);
                break;
            case R.id.iv2:
                onCamera("first_file", "bankCard", 2);
                break;
            case R.id.iv3:
                onCamera("first_file", "bankCard", 3);
                break;
        }
    }
}
