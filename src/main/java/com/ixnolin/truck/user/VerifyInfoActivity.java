/*
 * Shows, read-only, the driver verification details passed in the "bean" extra: status, name, ID
 * number, licence and registration data, truck size and load. onCreate sets the title and calls
 * initData once; initData fills the text fields and hands each image URL to Picasso, which loads
 * it into its ImageView. Nothing here is edited or sent back.
 */
package com.ixnolin.truck.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.ArgAutherBean;
import com.squareup.picasso.Picasso;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 认证信息
 */
@ContentView(R.layout.activity_verify_info)
public class VerifyInfoActivity extends BaseActivity {

    @ViewInject(R.id.tv_check_state)
    TextView tvState;
    @ViewInject(R.id.iv_id_front)
    ImageView ivIdFront;
    @ViewInject(R.id.iv_id_back)
    ImageView ivIdBack;
    @ViewInject(R.id.tv_id_no)
    TextView tvIDNo;
    @ViewInject(R.id.edit_name)
    TextView tvName;
    @ViewInject(R.id.title_tv)
    TextView tvTitle;
    @ViewInject(R.id.tv_length)
    TextView tvLength;
    @ViewInject(R.id.tv_weight)
    TextView tvWeight;
    @ViewInject(R.id.tv_car_type)
    TextView tvMyCarType;
    @ViewInject(R.id.edit_4)
    TextView tvCarType;
    @ViewInject(R.id.edit_5)
    TextView tvPlatNum;
    @ViewInject(R.id.edit_holder)
    TextView tvHolder;
    @ViewInject(R.id.iv_driving_license)
    ImageView ivDrivingLicent;

    @ViewInject(R.id.iv_vehicle_license_back)
    ImageView getIvVehicleBack;
    @ViewInject(R.id.iv_driving_license_back)
    ImageView ivDrivingLicentBack;
    @ViewInject(R.id.iv_vehicle_license_front)
    ImageView ivVehicleFront;
    @ViewInject(R.id.tv_driving_licent_no)
    TextView tvDrivingLicentNo;

    ArgAutherBean mArgBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // This is null if the extra is missing. In that case initData leaves every view as the
        // layout defines it.
        mArgBean = (ArgAutherBean) getIntent().getSerializableExtra("bean");
        tvTitle.setText("驾驶员实名认证");
        initData();
    }

    private void initData() {
        if (mArgBean != null) {
            // An authStep of 2 shows the under-review text with the certification icon. Any other
            // value shows the passed text with the pass icon.
            if (mArgBean.getAuthStep() == 2) {
                tvState.setText("审核中");
                tvState.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.certification_icon, 0, 0, 0);
            } else {
                tvState.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pass_icon, 0, 0, 0);
                tvState.setText("车主认证已通过");
            }
            // Picasso loads each URL asynchronously into its view. The second ID image slot shows
            // the driver picture URL.
            Picasso.with(this).load(mArgBean.getIdCardPicUrl()).into(ivIdFront);
            Picasso.with(this).load(mArgBean.getDriverPicUrl()).into(ivIdBack);
            tvName.setText(mArgBean.getName());
            tvIDNo.setText(mArgBean.getIdCardNumber());

            Picasso.with(this).load(mArgBean.getDrivingLicensePicUrl()).into(ivDrivingLicent);
            Picasso.with(this).load(mArgBean.getDrivingLicenseBackPicUrl()).into(ivDrivingLicentBack);
            tvDrivingLicentNo.setText(mArgBean.getDrivingLicenseNumber());
            tvCarType.setText(mArgBean.getDrivingLicenseType());

            Picasso.with(this).load(mArgBean.getRegistrationPicUrl()).into(ivVehicleFront);
            Picasso.with(this).load(mArgBean.getRegistrationBackPicUrl()).into(getIvVehicleBack);
            tvPlatNum.setText(mArgBean.getPlateNumber());
            tvHolder.setText(mArgBean.getTruckHolder());
            tvMyCarType.setText(mArgBean.getTruckTypeStr());
            // Units are appended to the raw values, metres for the length and tonnes for the dead
            // weight; a length of 9.6 shows as "9.6米".
            tvLength.setText(mArgBean.getTruckLength() + "米");
            tvWeight.setText(mArgBean.getDeadWeight() + "吨");
        }
    }

    @Override
    public void stopHandler() {

    }

    @Event(R.id.back_btn)
    private void onClickPre(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;

        }
    }
}
