/*
 * Collects three photos and the current location for a gas station report tied to the QR code
 * passed in the qrCode extra. On start it asks for location and storage permissions. Location is
 * read once through AMap, and the result is kept both in fields and in SettingsPerf. Tapping one
 * of the three images starts a capture tagged 1, 2 or 3. The picture returned to returnImg is
 * rotated, saved and uploaded with that tag, and the handler's case 40 stores the uploaded path in
 * pic1, pic2 or pic3. Commit checks the QR code and all three paths before calling uploadMerPic,
 * and message 0 closes the screen.
 */
package com.ixnolin.truck.pay;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hdgq.locationlib.LocationOpenApi;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.UploadPhotoBean;
import com.ixnolin.truck.uitls.CheckPermissionUtils;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.BaseORCActivity;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_add_gas_station)
public class AddgasStationActivity extends BaseORCActivity implements AMapLocationListener {

    @ViewInject(R.id.title_tv)
    TextView tvTitle;
    @ViewInject(R.id.iv1)
    ImageView iv1;
    @ViewInject(R.id.iv2)
    ImageView iv2;
    @ViewInject(R.id.iv3)
    ImageView iv3;
    //声明AMapLocationClient类变量
    public AMapLocationClient mLocationClient = null;
    /**
     * The activity is its own location listener; this reference is registered in init and
     * unregistered in onDestroy.
     */
    public AMapLocationListener mLocationListener = this;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    //qrcode
    String qrNo;
    public ViewPager mViewPager;

    private String longitude;
    private String latitude;

    /**
     * Server paths of the uploaded photos, set only by the handler's case 40; commit refuses to
     * proceed while any of them is empty.
     */
    private String pic1;
    private String pic2;
    private String pic3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        qrNo = getIntent().getStringExtra("qrCode");

        // The location request comes before the storage request, so when both are missing two
        // prompt dialogs are shown.
        initPermission();
        initPicPermission();
        tvTitle.setText("上报油站信息");
    }

    private void initPermission() {

        // Nothing is requested when no location permission is missing, and location starts at
        // once. Otherwise init() is reached through the result for request code 100 below.
        final String[] Permissions = CheckPermissionUtils.checkLocationPer(this);

        // With nothing missing, location starts at once.
        if (Permissions.length == 0) {
            init();
            return;
        }


        DialogUtils.showPromptDialog(this, "请同意APP获取定位权限", "为了准确获取周边货源，我们需要您允许APP获取定位权限", "拒绝", "同意", new DialogUtils.PromptDialogListener() {
            @Override
            public void determine(View view) {

                ActivityCompat.requestPermissions(AddgasStationActivity.this, Permissions, 100);
            }

            @Override
            public void cancel(View view) {
            }
        });
    }

    private void initPicPermission() {

        final String[] Permissions = CheckPermissionUtils.checkPicPermission(this);

        // With nothing missing, no prompt is shown; a request sent with code 200 gets no handling
        // in onRequestPermissionsResult.
        if (Permissions.length == 0) {
            return;
        }


        DialogUtils.showPromptDialog(this, "请同意APP获取存储权限", "为了您可以正常选择图片上传，我们需要您允许APP获取读取存储卡内容的权限和摄像头权限", "拒绝", "同意", new DialogUtils.PromptDialogListener() {
            @Override
            public void determine(View view) {

                ActivityCompat.requestPermissions(AddgasStationActivity.this, Permissions, 200);
            }

            @Override
            public void cancel(View view) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                for (int i = 0; i < permissions.length; i++) {

                    // Only a granted fine location permission starts location; a denial, or a
                    // result carrying only coarse location, leaves mLocationClient null.
                    if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                            init();
                            return;
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    private void init() {

        // The privacy consent calls come before the AMapLocationClient constructor, because that
        // constructor can throw and is wrapped in the try below.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        LocationOpenApi.init(getApplication());

        try {
            //初始化客户端
            mLocationClient = new AMapLocationClient(this.getApplicationContext());
            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);
            LocationOpenApi.init(getApplication());
        } catch (Exception e) {

            // If the client cannot be built, location is skipped and commit later falls back to
            // the coordinates stored in SettingsPerf.
            e.printStackTrace();
            return;
        }

        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationOption.setOnceLocation(true);
        // Once location is on, only one result is delivered to onLocationChanged.
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {

        if (null == aLocation) {
            return;
        }
        LogUtil.i("main", "-----aLocation.getErrorCode():" + aLocation.getErrorCode()+";;;;;;"+aLocation.getErrorInfo());
        // An error code of 0 means a usable fix; any other code leaves the fields empty, so commit
        // later reads SettingsPerf instead.
        if (aLocation.getErrorCode() == 0) {

            longitude = String.valueOf(aLocation.getLongitude());
            latitude = String.valueOf(aLocation.getLatitude());

            // Coordinates are stored as strings in preferences, so a later visit can still submit
            // a location when this run gets no fix.
            SettingsPerf.putLatitude(this, String.valueOf(aLocation.getLatitude()));
            SettingsPerf.putLongitude(this, String.valueOf(aLocation.getLongitude()));
            SettingsPerf.putAddress(this, aLocation.getAddress());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is null when permission was never granted or construction failed, so cleanup
        // runs only if it was created.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void returnImg(int requestCode, String path) {
        // A null bitmap stops here, with no progress shown and no upload.
        Bitmap bitmap = getBitmap(path);
        if (null != bitmap) {
            // The angle from readPictureDegree is passed to RotateBitmap before the image is saved
            // and uploaded.
            int angle = readPictureDegree(path);
            Bitmap returnImage = RotateBitmap(angle, bitmap);
            try {
                showImageToView(returnImage, requestCode);
            } catch (IOException e) {
                e.printStackTrace();
                // The progress indicator is already showing when BitmapSave throws, so it is
                // dismissed here; otherwise the handler dismisses it.
                MyProgress.dismisProgressHUD();
                ToastUtil.showToast(this, "图片保存失败");
            }
        }
    }

    private void showImageToView(Bitmap picture, int requestCode) throws IOException {
        MyProgress.showProgressHUD(this, "loading...", true, null);

        File returnFile = BitmapSave(picture);
        // The request code becomes the upload's type string, for example 2 becomes "2", which case
        // 40 of the handler matches to decide which slot to fill.
        mController.commonuploadPhoto(returnFile, String.valueOf(requestCode));
    }

    @Event(value = {R.id.btn_commit, R.id.back_btn, R.id.iv1, R.id.iv2, R.id.iv3})
    private void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_commit:
                // The checks run in order: QR code, then station photo, then receipt photo, then
                // scene photo. Only the first missing item is reported.
                if (TextUtils.isEmpty(qrNo)) {

                    ToastUtil.showToast(this, "操作异常");
                    onBackPressed();
                    return;
                }
                if (TextUtils.isEmpty(pic1)) {

                    ToastUtil.showToast(this, "请先上传油站照片");
                    return;
                }
                if (TextUtils.isEmpty(pic2)) {

                    ToastUtil.showToast(this, "请先上传加油凭证照片");
                    return;
                }
                if (TextUtils.isEmpty(pic3)) {

                    ToastUtil.showToast(this, "请先上传加油场景照片");
                    return;
                }

                // Only latitude is tested, but both coordinates are replaced together from
                // SettingsPerf.
                if (TextUtils.isEmpty(latitude)) {

                    latitude = SettingsPerf.getLatitude(this);
                    longitude = SettingsPerf.getLongitude(this);
                }

                mController.uploadMerPic(qrNo, pic1, pic2, pic3, longitude, latitude);

                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.iv1:

                // The third argument is the slot number. The handler's case 40 matches it as
                // picType "1", "2" or "3" against these same numbers.
                onCamera("first_file", "general", 1);
                break;
            case R.id.iv2:

                onCamera("first_file", "general", 2);
                break;
            case R.id.iv3:

                onCamera("first_file", "general", 3);
                break;
        }
    }


    @Override
    public void stopHandler() {
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The progress indicator is dismissed for every message, whatever its what value.
            MyProgress.dismisProgressHUD();

            switch (message.what) {
                // obj holds a message text to show.
                case 1:

                    ToastUtil.showToast(AddgasStationActivity.this, message.obj + "");
                    break;
                case 0://提交上报信息

                    ToastUtil.showToast(AddgasStationActivity.this, "提交成功");
                    AddgasStationActivity.this.finish();
                    break;
                case 40:

                    // An upload result replaces the image in the tapped slot with the server
                    // picture and records its path for commit; a picType other than 1, 2 or 3 is
                    // ignored.
                    UploadPhotoBean upload = (UploadPhotoBean) message.obj;
                    if ("1".equals(upload.getPicType())) {
                        Picasso.with(AddgasStationActivity.this).load(upload.getPicUrl()).into(iv1);
                        pic1 = upload.getPicPath();
                    } else if ("2".equals(upload.getPicType())) {

                        Picasso.with(AddgasStationActivity.this).load(upload.getPicUrl()).into(iv2);
                        pic2 = upload.getPicPath();
                    } else if ("3".equals(upload.getPicType())) {

                        Picasso.with(AddgasStationActivity.this).load(upload.getPicUrl()).into(iv3);
                        pic3 = upload.getPicPath();
                    }
                    break;
            }
        }
    };

    /**
     * This field is declared after mHandler so that the handler already exists when the Controller
     * is built with it.
     */
    private Controller mController = new Controller(this, mHandler);
}
