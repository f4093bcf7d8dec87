/*
 * Shows a team's vehicles and drivers on one screen, with two radio tabs sharing one RecyclerView
 * and one pair of header counters. Checking a tab stores its id in state, relabels the header, and
 * then either reuses the adapter built earlier or asks the Controller for that tab's data. Replies
 * come back through mHandler, which stores the bean and calls initData to build a fresh adapter
 * for the tab still checked. Row callbacks open bind, unbind or delete flows that call the
 * Controller; their success messages run getData to refetch the current tab. Screens started for a
 * result also trigger a refetch when they return RESULT_OK.
 */
package com.ixnolin.truck.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.DriverManage;
import com.ixnolin.truck.bean.GarageInfo;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.DriverManagemenAdapter;
import com.ixnolin.truck.user.adpater.ItemManagemenAdapter;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_vehicle_management)
public class VehicleManagementActivity extends BaseActivity {
    @ViewInject(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewInject(R.id.btn_add)
    Button btnAdd;
    @ViewInject(R.id.rg)
    RadioGroup radioGroup;
    @ViewInject(R.id.tv_num_1)
    TextView tvNum1;
    @ViewInject(R.id.tv_num_2)
    TextView tvNum2;
    @ViewInject(R.id.tv_f_1)
    TextView tvLable1;
    @ViewInject(R.id.tv_f_2)
    TextView tvLable2;
    @ViewInject(R.id.tv_unit)
    TextView tvUnit;
    @ViewInject(R.id.tv_unit_1)
    TextView tvUnit1;
    @ViewInject(R.id.rb_car)
    RadioButton radioCar;

    /**
     * Last driver reply. It is kept so that switching back to the driver tab can redraw the
     * counters without a new request. It stays null until the first 90 message arrives.
     */
    DriverManage driverManage;
    /**
     * Last garage reply, kept for the same reason as driverManage. It stays null until the first
     * 89 message arrives.
     */
    GarageInfo garageInfo;
    /**
     * Built only in initData. A null adapter tells the tab listener that this tab has never been
     * rendered and must be fetched.
     */
    DriverManagemenAdapter driverManagemenAdapter;
    ItemManagemenAdapter itemManagemenAdapter;

    /**
     * Id of the checked radio button. getData, initData and the add button all branch on it, and
     * any value other than rb_car is handled as the driver tab.
     */
    int state;
    /**
     * Every reply first dismisses the progress HUD. 90 carries a DriverManage and 89 a GarageInfo;
     * both are stored and then rendered by initData only while their own tab is checked. 91 to 93
     * follow an unbind or delete and refetch the current tab.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 90:
                    driverManage = (DriverManage) msg.obj;
                    if (state == R.id.rb_driver) {
                        initData();
                    }
                    break;
                // Code 1 carries error text from the Controller, which is shown as a toast. Codes
                // not listed here only dismiss the progress HUD.
                case 1:
                    ToastUtil.showToast(VehicleManagementActivity.this, msg.obj.toString());
                    break;
                case 89:
                    garageInfo = (GarageInfo) msg.obj;
                    // A reply that arrives while the other tab is checked is stored but not
                    // rendered. The adapter then stays null, so checking this tab later fetches
                    // again.
                    if (state == R.id.rb_car) {
                        initData();
                    }
                    break;
                case 92:
                    getData();
                    ToastUtil.showToast(VehicleManagementActivity.this, "删除司机成功");
                    break;
                case 93:
                    getData();
                    ToastUtil.showToast(VehicleManagementActivity.this, "删除车辆成功");
                    break;
                case 91:
                    getData();
                    ToastUtil.showToast(VehicleManagementActivity.this, "取消绑定成功");
                    break;
            }
        }
    };
    /**
     * Field initializers run in textual order, so mHandler already exists here. Every request this
     * Controller makes reports back through that handler.
     */
    private Controller mController = new Controller(this, mHandler);

    @Override
    public void stopHandler() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any injected view is touched, including radioGroup and radioCar below.
        x.view().inject(this);
        List<String> data = new ArrayList<>();
        data.add("1111");
        data.add("1112");
        data.add("1113");
        data.add("1114");
        // The layout manager is set once; only the adapter is swapped when the tab changes.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogUtil.i("va", "checkChang----" + checkedId);
                // state is set before getData runs, so the request matches the tab just checked.
                state = checkedId;
                switch (checkedId) {
                    case R.id.rb_car:
                        btnAdd.setText("添加车辆");
                        tvLable1.setText("在线车辆");
                        tvLable2.setText("总车辆数");
                        tvUnit.setText("辆");
                        tvUnit1.setText("辆");
                        // With no adapter yet, the data is fetched. Otherwise the cached
                        // garageInfo and adapter are reshown without a request, so the list stays
                        // as it was at the last fetch until something calls getData.
                        if (itemManagemenAdapter == null) {
                            getData();
                        } else {
                            tvNum1.setText(String.valueOf(garageInfo.online()));
                            tvNum2.setText(String.valueOf(garageInfo.count()));
                            recyclerView.setAdapter(itemManagemenAdapter);
                            itemManagemenAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.rb_driver:
                        btnAdd.setText("添加司机");
                        tvLable1.setText("在线司机");
                        tvLable2.setText("总司机数");
                        tvUnit.setText("人");
                        tvUnit1.setText("人");
                        // Same caching rule as the vehicle tab, using driverManage and
                        // driverManagemenAdapter.
                        if (driverManagemenAdapter == null) {
                            getData();
                        } else {
                            tvNum1.setText(String.valueOf(driverManage.online()));
                            tvNum2.setText(String.valueOf(driverManage.count()));
                            recyclerView.setAdapter(driverManagemenAdapter);
                            driverManagemenAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
        // Checks the vehicle tab on start, which sets state and, since itemManagemenAdapter is
        // still null, requests the garage data.
        radioCar.performClick();
    }

    /**
     * Sends one request for the current tab. The garage reply arrives as message 89 and the driver
     * reply as 90, and both are rendered only if that tab is still checked.
     */
    private void getData() {
        LogUtil.i("VehicleManagementActivity", "getData--------");
        if (state == R.id.rb_car) {
            mController.getGarageInfo();
        } else {
            mController.getDriverManage();
        }
    }

    /**
     * Rebuilds the current tab's adapter from the stored bean and attaches new listeners each
     * time. It is reached only from mHandler after a reply for the checked tab, so the bean is
     * set.
     */
    private void initData() {
        LogUtil.i("", "initData--------");
        if (state == R.id.rb_car) {
            // Clears rows left from the previously shown adapter before the new one is attached.
            recyclerView.removeAllViews();
            tvNum1.setText(String.valueOf(garageInfo.online()));
            tvNum2.setText(String.valueOf(garageInfo.count()));
            itemManagemenAdapter = new ItemManagemenAdapter(garageInfo, new ItemManagemenAdapter.ClickBinding() {
                @Override
                public void onClickBinding(int position, final long id, final long carId) {
                    // An id of 0 means no driver is bound to this car, so the binding screen
                    // opens. For example, id 0 and carId 15 send car_id "15". Any other id leads
                    // to an unbind confirmation.
                    if (id == 0) {
                        Intent intent = new Intent(VehicleManagementActivity.this, BindingDriverActivity.class);
                        intent.putExtra("car_id", String.valueOf(carId));
                        startActivityForResult(intent, 0x142);
                    } else {
                        new AlertDialog.Builder(VehicleManagementActivity.this)
                                .setMessage("确认取消绑定司机？")
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // On success the handler receives 91, which refetches the
                                        // garage list.
                                        mController.unbindTruckAndCar(String.valueOf(id), String.valueOf(carId));
                                    }
                                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
            });
            recyclerView.setAdapter(itemManagemenAdapter);
            itemManagemenAdapter.notifyDataSetChanged();
            // The vehicle adapter reuses the driver adapter's DelLister interface; for cars
            // onShowDetail does nothing.
            itemManagemenAdapter.setDelLister(new DriverManagemenAdapter.DelLister() {
                @Override
                public void onDel(int position, final String id) {

                    new AlertDialog.Builder(VehicleManagementActivity.this)
                            .setMessage("确认删除车辆？")
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // On success the handler receives 93 and refetches.
                                    mController.teamDeleteCar(id);
                                }
                            }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }

                @Override
                public void onShowDetail(int position, String id) {

                }
            });
        } else {
            recyclerView.removeAllViews();
            tvNum1.setText(String.valueOf(driverManage.online()));
            tvNum2.setText(String.valueOf(driverManage.count()));
            driverManagemenAdapter = new DriverManagemenAdapter(driverManage);
            recyclerView.setAdapter(driverManagemenAdapter);
            driverManagemenAdapter.notifyDataSetChanged();
            driverManagemenAdapter.setDelLister(new DriverManagemenAdapter.DelLister() {
                @Override
                public void onDel(int position, final String id) {
                    new AlertDialog.Builder(VehicleManagementActivity.this)
                            .setMessage("确认删除司机？")
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // On success the handler receives 92 and refetches the driver
                                    // list.
                                    mController.teamDeleteTruck(id);
                                }
                            }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }

                @Override
                public void onShowDetail(int position, String id) {
                    // Opens the driver's detail in SingleAutherActivity with the truck id. An OK
                    // result under request code 0x222 refetches the list.
                    Intent intent = new Intent(VehicleManagementActivity.this, SingleAutherActivity.class);
                    intent.setAction("action_trucks");
                    intent.putExtra("arg_add_driver", true);
                    intent.putExtra("truck_id", id);
                    startActivityForResult(intent, 0x222);
                }
            });
        }
    }

    @Event({R.id.btn_add, R.id.back_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.btn_add:
                // The add target depends on the checked tab. Both paths use request code 0x225, so
                // an OK return from either refetches whichever tab is then checked.
                if (state == R.id.rb_driver) {
                    Intent intent = new Intent(this, SingleAutherActivity.class);
                    intent.putExtra("arg_add_driver", true);
                    startActivityForResult(intent, 0x225);
                } else {
                    Intent intent = new Intent(this, AddVehicleInformationActivity.class);
                    intent.setAction("team_car");
                    startActivityForResult(intent, 0x225);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any of the three request codes with RESULT_OK refetches the current tab. Cancelled
        // returns leave the list as it is.
        if ((requestCode == 0x142 || requestCode == 0x225 || requestCode == 0x222) && resultCode == RESULT_OK) {
            getData();
        }
    }
}
