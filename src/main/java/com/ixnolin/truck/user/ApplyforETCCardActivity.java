package com.ixnolin.truck.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.ETCDevice;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.bean.PayConstant;
import com.ixnolin.truck.pay.presenter.ETCApplyPresenter;
import com.ixnolin.truck.view.MyProgress;

import org.xutils.view.annotation.ContentView;

/**
 * 申请ETC: the card application form for an ETC card of the device passed under "etc_device" (from
 * the ETC web page) or of the application passed under "bean". With the circle-storage device
 * bought, the application is paid through PayActivityNew type 9 (ETCApplyPresenter); without it,
 * it is sent as is.
 */
@ContentView(R.layout.activity_applyfor_card)
public class ApplyforETCCardActivity extends ApplyforCardActivity {

    private ETCDevice etcDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText("申请ETC");
        etcDevice = (ETCDevice) getIntent().getSerializableExtra("etc_device");
        if (etcDevice == null) {
            etcDevice = bean.etcDevice;
        }
        cbCircleDevice.setVisibility(View.VISIBLE);
        cbCircleDevice.setText("购买圈存设备 " + etcDevice.getCircleDeviceName() + " "
                + getString(R.string.rmby) + etcDevice.getCircleDevicePrice());
        cbCircleDevice.setChecked(bean.isCircleDevice);
    }

    @Override
    protected void submit() {
        etcDevice.setBuyCircleDevice(cbCircleDevice.isChecked());
        bean.etcDevice = etcDevice;
        if (etcDevice.isBuyCircleDevice()) {
            ETCApplyPresenter presenter = new ETCApplyPresenter();
            presenter.setData(this, bean, etcDevice.getCircleDevicePrice());
            PayActivityNew.startPayActivity(this, false, PayConstant.TYPE_ETC, presenter);
            finish();
        } else {
            MyProgress.showProgressHUD(this, "提交数据", true, null);
            mController.truckApplyETCCard(bean);
        }
    }
}
