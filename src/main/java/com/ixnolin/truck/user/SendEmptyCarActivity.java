/*
 * Lets a truck driver publish an empty-truck notice: current location, up to a fixed number of
 * destination cities, load state, current load weight and remarks, sent through Controller.
 * Controller reports back by posting to the handler, and the message code decides whether to
 * finish, show a toast, open the region dialog or refill its list. Locations come either from
 * SelectAddVActivity through onActivityResult or from the region dialog. The province, city, area,
 * isDestination and textView fields hold the pending pick between the click that starts it and the
 * callback that completes it. The three load checkboxes act as a single-choice group.
 */
package com.ixnolin.truck.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePopupWindow;
import com.google.gson.Gson;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.bean.Mprovince;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.map.SelectAddVActivity;
import com.ixnolin.truck.uitls.CityDialogUtils;
import com.ixnolin.truck.uitls.PointLengthFilter;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.CarStateSelectAdpater;
import com.ixnolin.truck.user.adpater.ProvinceSelectAdpater;
import com.ixnolin.truck.user.adpater.SendEmptyCarCityAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.send_empty_car)
public class SendEmptyCarActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        CompoundButton.OnCheckedChangeListener {

    private TextView mTitle;
    private SendEmptyCarCityAdpater mCityAdpter;
    @ViewInject(R.id.city_list)
    private GridView mListVew;
    private Controller controller;
    private ProvinceSelectAdpater provinceSelectAdpater;
    @ViewInject(R.id.my_location)
    private TextView myLocation;
    @ViewInject(R.id.send_good_date)
    private TextView sendGoodDate;
    TimePopupWindow pwTime;
    @ViewInject(R.id.current_load_weight)
    private EditText currentLoadWeight;
    @ViewInject(R.id.remarks)
    private TextView remarks;
    @ViewInject(R.id.empty)
    private CheckBox emptyLoad;
    @ViewInject(R.id.full)
    private CheckBox fullLoad;
    @ViewInject(R.id.half)
    private CheckBox halfLoad;
    /**
     * Label of the chosen load state sent on publish; it starts as the empty-load label to match
     * the initial weight set in onCreate.
     */
    private String loadStats;
    List<Province> provinces;
    List<Province> citys;
    Dialog dialog;
    private String city;
    /**
     * True while the region dialog shows a list below the province level, so cancel steps back to
     * provinces instead of closing.
     */
    private boolean isCity;
    private View determine;
    private String area;
    private String province;
    /**
     * View that receives a non-destination pick; only the my-location click sets it, so other
     * paths must not write to it first.
     */
    private TextView textView;
    /**
     * Routes a finished pick either into the destination grid (true) or into textView (false).
     */
    private boolean isDestination;
    /**
     * Request code for SelectAddVActivity; onActivityResult handles only this code.
     */
    final int codeAdd = 322;

    @Override
    public void stopHandler() {
        // Drops every pending message so no Controller reply touches views after the screen stops.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        InputFilter[] filters = {new PointLengthFilter(3)};
        currentLoadWeight.setFilters(filters);
        // Prefills the current location from stored settings as "province,city".
        myLocation.setText(SettingsPerf.getProvince(this) + "," + SettingsPerf.getCity(this));
        pwTime = new TimePopupWindow(SendEmptyCarActivity.this, TimePopupWindow.Type.ALL);
        //时间选择后回调
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                sendGoodDate.setText(getTime(date));
            }
        });

        ((TextView) findViewById(R.id.title_tv)).setText(R.string.send_empty_car);
        ((TextView) findViewById(R.id.title_right)).setText("取消发布");
        // Controller posts its results to the handler below, which ties every network reply to
        // this screen.
        controller = new Controller(this, handler);
        // The grid starts with one Mprovince marked for deletion; onItemClick treats the last grid
        // position as the cell that opens the picker.
        List<Mprovince> list = new ArrayList<Mprovince>();
        Mprovince mprovince = new Mprovince();
        mprovince.setDelete(true);
        list.add(mprovince);
        mCityAdpter = new SendEmptyCarCityAdpater(this, list);
        mListVew.setAdapter(mCityAdpter);
        mListVew.setOnItemClickListener(this);
        loadStats = getString(R.string.empty_load);
        emptyLoad.setOnCheckedChangeListener(this);
        halfLoad.setOnCheckedChangeListener(this);
        fullLoad.setOnCheckedChangeListener(this);
        // Starts at the full dead weight because the default load state is empty.
        currentLoadWeight.setText(String.valueOf(MyApplication.getUser_2().getDeadWeight()));

    }

    @Event(value = {R.id.back_btn, R.id.title_right, R.id.immediate_release, R.id.my_location_t, R.id.send_good_date_t
            , R.id.destination_t})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.title_right:
                controller.removeTruckLoc();
                break;
            case R.id.my_location_t:
                // Marks the pick as the current location; the result is written into myLocation
                // through textView.
                isDestination = false;
                textView = myLocation;
                Intent intent = new Intent(this,
                        SelectAddVActivity.class);
                intent.putExtra("show", false);
                startActivityForResult(intent, codeAdd);
                break;
            case R.id.destination_t:
                isDestination = true;
                // Clears the previous pick so a stale area cannot leak into addDestinationCity
                // when the new result has no area.
                province = "";
                city = "";
                area = "";
                Intent intents = new Intent(this,
                        SelectAddVActivity.class);
                intents.putExtra("show", false);
                startActivityForResult(intents, codeAdd);
                break;
            case R.id.send_good_date_t:
                pwTime.showAtLocation(sendGoodDate, Gravity.BOTTOM, 0, 0, new Date());
                break;
            case R.id.immediate_release:
                if (isAuther()) {
                    if (!TextUtils.isEmpty(SettingsPerf.getAddress(this))) {
                        if (checkDate()) {
                            // The progress HUD is dismissed by the handler on any reply, success
                            // or failure.
                            MyProgress.showProgressHUD(this, "", true,null);
                            List<Mprovince> mprovinces = mCityAdpter.getMprovinces();
                            String s = "";
                            // With only one entry the destination string stays empty; otherwise
                            // the last entry is removed before serializing the rest to JSON.
                            if(mprovinces.size()>1) {
                                Gson gson = new Gson();
                                mprovinces.remove(mprovinces.size()-1);
                                s = gson.toJson(mprovinces);
                                Log.d("citys", s);
                            }
                            // Sends the location text, destinations JSON, load label, remarks and
                            // weight text.
                            controller.commitTruckInfo(myLocation.getText().toString(),
                                    s, loadStats, remarks.getText().toString(), currentLoadWeight.getText().toString());
                        }
                    } else {
                        ToastUtil.showToast(this, R.string.location_is_error);
                    }
                }
                break;
        }

    }

    /**
     * 发布前检测
     */
    public boolean checkDate() {
        if(TextUtils.isEmpty(myLocation.getText().toString())){
            ToastUtil.showToast(this,R.string.mylocation_is_null);
            return false;
        }
        if(TextUtils.isEmpty(currentLoadWeight.getText().toString())){
            ToastUtil.showToast(this,R.string.please_input_current_LoadWeight);
            return false;
        }
        double weight;
        try {
            weight = Double.parseDouble(currentLoadWeight.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.showToast(this,R.string.please_input_current_LoadWeight);
            return false;
        }
        if (weight>MyApplication.getUser_2().getDeadWeight()){
            ToastUtil.showToast(this,R.string.input_loadwight_max);
            return false;
        }
        return true;
    }

    /**
     * Builds the region dialog from the provinces list, so it is called only after that list
     * arrives in handler case 4; determine and mTitle are looked up after it is created.
     */
    public void showDilog() {
        isCity = false;
        provinceSelectAdpater = new ProvinceSelectAdpater(this, provinces);
        dialog = CityDialogUtils.showCity(this, getString(R.string.whole_country), provinceSelectAdpater,
                new CityDialogUtils.DialogListener() {
                    @Override
                    public void determine(View v) {
                        // 确定时调用
                        if (isDestination) {
                            area = "";
                            addDestinationCity();
                        } else {
                            String add = province + "," + city;
                            textView.setText(add);
                        }
                        dialog.dismiss();

                    }

                    @Override
                    public void cancel(View v) {
                        if (isCity) {
                            isCity = false;
                            determine.setVisibility(View.GONE);
                            mTitle.setText(R.string.whole_country);
                            provinceSelectAdpater.setDate(provinces);
                        } else {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void itemClick(int position) {
                        // 点击条目时调用
                        Province item = provinceSelectAdpater.getItem(position);
                        // Type 3 items end the selection; type 2 items fetch the next level
                        // through getArea; any other type fetches the next level through getCity,
                        // and the handler refills the list when the reply comes.
                        if (item.getType() == 3) {
                            //点击了区,自动生成地址
                            area = item.getName();
                            String add = province + "," + city + "," + area;
                            if (isDestination) {
                                addDestinationCity();
                            } else {
                                textView.setText(add);
                            }
                            dialog.dismiss();
                        } else if (item.getType() == 2) {
                            // 获取城区
                            city = item.getName();
                            mTitle.setText(province + "," + city);
                            controller.getArea(item.getId());

                        } else {
                            // 下级市
                            province = item.getName();
                            mTitle.setText(province);
                            controller.getCity(item.getId());
                        }
                    }
                });
        determine = dialog.findViewById(R.id.determine);
        mTitle = (TextView) dialog.findViewById(R.id.title);
    }

    private Handler handler = new Handler() {
        // Every message dismisses the progress HUD first, whatever its code.
        public void handleMessage(android.os.Message msg) {
            MyProgress.dismisProgressHUD();
            switch (msg.what) {

                // Publish succeeded: the form is cleared and the screen closes.
                case 0:
                    myLocation.setText("");
                    sendGoodDate.setText("");
                    remarks.setText("");
                    ToastUtil.showToast(SendEmptyCarActivity.this, R.string.send_empty_car_success);
                    finish();
                    break;
                case 1:
                    // 失败
                    String sl = (String) msg.obj;
                    ToastUtil.showToast(SendEmptyCarActivity.this, sl);
                    break;
                case 4:
                    // 全国城市
                    provinces = (List<Province>) msg.obj;
                    showDilog();
                    break;
                case 5:
                    // 获取城区
                    isCity = true;
                    citys = (List<Province>) msg.obj;
                    provinceSelectAdpater.setDate(citys);

                    break;
                case 7:
                    // Shows the confirm button so a pick can stop at the city level.
                    determine.setVisibility(View.VISIBLE);
                    citys = (List<Province>) msg.obj;
                    // An empty list means there is nothing below this level, so the pick completes
                    // right away with province and city and the dialog closes; setDate still runs
                    // afterwards on the closed dialog's adapter.
                    if (citys == null || citys.size() == 0) {
                        String address = province + city;
                        area = "";
                        if (isDestination) {
                            addDestinationCity();
                        } else {
                            textView.setText(address);
                        }
                        dialog.dismiss();
                    }
                    provinceSelectAdpater.setDate(citys);

                    break;
                case 97:
                    String detail = (String) msg.obj;
                    ToastUtil.showToast(SendEmptyCarActivity.this, detail);

                    break;

                default:
                    break;
            }
        }
    };

    public void showCarStateDilog() {
        // Opens a single-level dialog; any item click or cancel closes it and confirm does
        // nothing.
        final CarStateSelectAdpater carStateSelectAdpater = new CarStateSelectAdpater(this);
        dialog = CityDialogUtils.showCity(this, getString(R.string.vehicle), carStateSelectAdpater,
                new CityDialogUtils.DialogListener() {
                    @Override
                    public void determine(View v) {
                    }

                    @Override
                    public void cancel(View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void itemClick(int position) {
                        // 点击条目时调用
                        carStateSelectAdpater.getItem(position);
                        dialog.dismiss();

                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the last grid cell reacts; it starts a destination pick with province, city and
        // area cleared.
        if (mCityAdpter.getCount() - 1 == position) {
            //目的地
            isDestination = true;
            province = "";
            city = "";
            area = "";
            Intent intent = new Intent(this,
                    SelectAddVActivity.class);
            intent.putExtra("show", false);
            startActivityForResult(intent, codeAdd);
        }
    }

    public String getTime(Date date) {
        // Formats the picked date as year-month-day, the text shown in sendGoodDate.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The picker returns an EventProvince under "name_pro"; only RESULT_OK with
                // non-null data is handled.
                EventProvince event = (EventProvince) data.getSerializableExtra("name_pro");
                switch (requestCode) {
                    case codeAdd:
                        // area is replaced only when the result has one, so a non-destination pick
                        // may keep an older area; the shown address uses the result's own area
                        // check, so it is unaffected.
                        if (!TextUtils.isEmpty(event.strArea)) {
                            area = event.strArea;
                        }
                        province = event.strProvince;
                        city = event.strCity;
                        // Example: province "A", city "B", empty area gives "A,B"; with area "C"
                        // it gives "A,B,C".
                        String address = province + "," + city + (TextUtils.isEmpty(event.strArea) ? "" : ("," + area));
                        if (isDestination) {
                            addDestinationCity();
                        } else {
                            textView.setText(address);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one box unchecks the other two, recolors the labels and sets the weight field.
        // Those setChecked(false) calls re-enter this method with isChecked false, but the else
        // branch finds the newly checked box set and does nothing.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.full:
                    loadStats = getString(R.string.full_load);
                    emptyLoad.setTextColor(getResources().getColor(R.color.text_color));
                    halfLoad.setTextColor(getResources().getColor(R.color.text_color));
                    fullLoad.setTextColor(getResources().getColor(R.color.app_color));
                    emptyLoad.setChecked(false);
                    halfLoad.setChecked(false);
                    // Full load puts 0 in the weight field.
                    currentLoadWeight.setText("0");
                    break;
                case R.id.empty:
                    loadStats = getString(R.string.empty_load);
                    emptyLoad.setTextColor(getResources().getColor(R.color.app_color));
                    halfLoad.setTextColor(getResources().getColor(R.color.text_color));
                    fullLoad.setTextColor(getResources().getColor(R.color.text_color));
                    halfLoad.setChecked(false);
                    fullLoad.setChecked(false);
                    currentLoadWeight.setText(String.valueOf(MyApplication.getUser_2().getDeadWeight()));
                    break;
                case R.id.half:
                    loadStats = getString(R.string.half_load);
                    emptyLoad.setTextColor(getResources().getColor(R.color.text_color));
                    halfLoad.setTextColor(getResources().getColor(R.color.app_color));
                    fullLoad.setTextColor(getResources().getColor(R.color.text_color));
                    emptyLoad.setChecked(false);
                    fullLoad.setChecked(false);
                    // Half load uses half the dead weight, so dead weight 10 gives the text "5.0".
                    currentLoadWeight.setText(String.valueOf(MyApplication.getUser_2().getDeadWeight()*0.5));
                    break;

            }
        } else {
            // Unchecking the only checked box re-checks it, which re-enters the checked branch and
            // resets the weight, so one box always stays checked.
            switch (buttonView.getId()) {
                case R.id.full:
                    if (!halfLoad.isChecked() && !emptyLoad.isChecked()) {
                        fullLoad.setChecked(true);
                    }
                    break;
                case R.id.empty:
                    if (!halfLoad.isChecked() && !fullLoad.isChecked()) {
                        emptyLoad.setChecked(true);
                    }
                    break;
                case R.id.half:
                    if (!fullLoad.isChecked() && !emptyLoad.isChecked()) {
                        halfLoad.setChecked(true);
                    }
                    break;

            }
        }
    }
    /**
     * Adds the pending province, city and area as a destination unless the adapter's list already
     * contains an equal entry (by Mprovince equality) or holds 6 entries, each refusal shown as a
     * toast. The dialog is dismissed only when the entry is added, and only if a dialog has been
     * created.
     */
    private void addDestinationCity() {
        Mprovince mprovince = new Mprovince(province, city, area);
        if (mCityAdpter.getMprovinces().contains(mprovince)){
            Toast.makeText(this,R.string.destination_business_city_error,Toast.LENGTH_SHORT).show();
        }else if (mCityAdpter.getMprovinces().size() ==6){
            Toast.makeText(this,R.string.destination_business_city_max,Toast.LENGTH_SHORT).show();
        }else {
            mCityAdpter.add(mprovince);
            if (dialog != null)
            dialog.dismiss();
        }
    }
}
