package com.ixnolin.truck.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.User;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的二维码: the user's name and plate number with a QR code of the user's mobile number.
 */
@ContentView(R.layout.activity_qr_code)
public class QRCodeActivity extends BaseActivity {

    @ViewInject(R.id.name)
    private TextView tvName;
    @ViewInject(R.id.plate_number)
    private TextView tvPlateNumber;
    @ViewInject(R.id.qr_code)
    private ImageView ivQrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        ((TextView) findViewById(R.id.title_tv)).setText("我的二维码");
        User user = MyApplication.getUser_2();
        tvName.setText(user.getDriverName());
        tvPlateNumber.setText(user.getPlateNumber());
        // A null bitmap (nothing to encode) leaves the image empty.
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(user.getMobileNo(), BGAQRCodeUtil.dp2px(this, 200));
        if (bitmap != null) {
            ivQrCode.setImageBitmap(bitmap);
        }
    }

    @Event({R.id.back_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void stopHandler() {
    }
}
