package com.ixnolin.truck.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.DriverManage;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.ItemDriverAdapter;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Binds one of the fleet's drivers to the car passed under "car_id". Returns RESULT_OK once the
 * binding is done, so VehicleManagementActivity reloads its list.
 */
@ContentView(R.layout.activity_binding_driver)
public class BindingDriverActivity extends BaseActivity {

    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;

    private String carId;
    private DriverManage driverManage;
    private ItemDriverAdapter adapter;

    /**
     * 90 carries the fleet's drivers, 0 a finished binding, 1 an error text.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 90:
                    driverManage = (DriverManage) msg.obj;
                    adapter = new ItemDriverAdapter(driverManage);
                    recyclerView.setAdapter(adapter);
                    break;
                case 0:
                    String text = (String) msg.obj;
                    ToastUtil.showToast(BindingDriverActivity.this, TextUtils.isEmpty(text) ? "绑定成功" : text);
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 1:
                    ToastUtil.showToast(BindingDriverActivity.this, (String) msg.obj);
                    break;
            }
        }
    };
    private Controller mController = new Controller(this, mHandler);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        ((TextView) findViewById(R.id.title_tv)).setText("绑定司机");
        carId = getIntent().getStringExtra("car_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MyProgress.showProgressHUD(this, null, true, null);
        mController.getDriverManage();
    }

    @Event({R.id.back_btn, R.id.btn_commit})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.btn_commit:
                if (adapter == null || adapter.getCheckPosition() < 0) {
                    ToastUtil.showToast(this, "请选择司机");
                    return;
                }
                long truckId = driverManage.driverManageDetail(adapter.getCheckPosition()).truckId();
                MyProgress.showProgressHUD(this, null, true, null);
                mController.onBindingCar(String.valueOf(truckId), carId);
                break;
        }
    }

    @Override
    public void stopHandler() {
    }
}
