/*
 * Runs the second registration step, which collects a real name, an ID number, a licence plate and
 * a car type, then submits them through a Controller whose results arrive in this fragment's
 * handler. The plate is a prefix picked on two wheels (province and letter) plus typed characters,
 * joined during validation. Car types are fetched on demand, and message 8 opens a selection
 * dialog. Success (code 0) stores the user and token, then the parent RegiestFragment moves to
 * RegiestThirdStep.
 */
package com.ixnolin.truck.user.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CarType;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.uitls.CheckDate;
import com.ixnolin.truck.uitls.CityDialogUtils;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.CarTypeSelectAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.kankan.whell.widget.WheelView;
import com.ixnolin.truck.view.kankan.whell.widget.adapters.ArrayWheelAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class RegiestSecondStep extends Fragment {

    @ViewInject(R.id.name)
    private EditText mName;
    @ViewInject(R.id.driving_license)
    private EditText drivingLicense;

    @ViewInject(R.id.drivers_no_city)
    private TextView driversNoCity;
    @ViewInject(R.id.driver_type)
    private TextView driverType;
    @ViewInject(R.id.drivers_no)
    private EditText mDriversNo;
    /**
     * Built by checkDate and then passed to fillTruckInfo in the same click.
     */
    private String drvierNo;
    /**
     * Holds the car-type dialog so message 8 can skip opening another one while it is showing.
     */
    Dialog dialog;

    private Activity activity;
    private Controller mController;
    /**
     * Null until an item is picked in the car-type dialog; checkDate rejects a null value.
     */
    private CarType type;
    private WheelView mProvince;// 省
    private WheelView mLetter;// 字母
    String[] mProvinceDatas;
    String[] mLetters;

    /**
     * Replaced by each code 8 message before the dialog is built from it.
     */
    List<CarType> carTypes;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        mController = new Controller(activity, handler);
    }

    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.regiest_item2,null);
        ViewUtils.inject(this, mView);
        return mView;
    }

    @OnClick({R.id.next,R.id.drivers_no_city,R.id.nead_layout})
    public void OnClick(View view){
        switch (view.getId()) {
            case R.id.drivers_no_city:
                showDialog();
                break;
            case R.id.nead_layout:
                    // The car-type list comes back as message 8, which opens the selection dialog.
                    mController.getcargoOrder();
                break;
            case R.id.next:
                if (checkDate()) {
                    // checkDate has just set drvierNo and confirmed that type is non-null, so both
                    // are ready here.
                    mController.fillTruckInfo(mName.getText().toString(), drivingLicense.getText().toString(), drvierNo, type.getId());
                }
                break;
        }
        
    }
    /**
     * Toasts the first failing check and returns false. The plate is the picked prefix plus the
     * typed text, and it must total seven characters; for example, a two-character prefix plus
     * five typed characters passes.
     */
    public boolean checkDate(){
        if (!CheckDate.isRealName(mName.getText().toString())) {
            ToastUtil.showToast(activity, R.string.please_input_ok_realname);
        }else if(!CheckDate.isCredentialsNum(drivingLicense.getText().toString())){
            ToastUtil.showToast(activity, R.string.please_input_id_card);
        }else{

            drvierNo = driversNoCity.getText().toString() + mDriversNo.getText().toString();
            if (drvierNo.length() != 7) {
                ToastUtil.showToast(activity, R.string.please_input_drivier_no);
            }else if(type == null){
                ToastUtil.showToast(activity, R.string.please_input_you_car_type);
            }else{
                return true;
            }
        }
        return false;
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 注册成功
                    User user = (User) msg.obj;
                    MyApplication.setUser(user);
                    SettingsPerf.putToken(activity, user.getToken());

                    // Assumes the parent is a RegiestFragment, which replaces this step with the
                    // third one.
                    RegiestFragment parentFragment = (RegiestFragment) getParentFragment();
                    parentFragment.setFragement(new RegiestThirdStep());
                    break;
                case 1:// 失败
                    String data = (String) msg.obj;
                    ToastUtil.showToast(activity, data);
                    break;
                case 8:
                    carTypes = (List<CarType>) msg.obj;
                    // Repeated taps while the list is open do not stack a second dialog.
                    if(dialog == null || !dialog.isShowing()){
                        showCarTypeDilog();
                    }
                    break;
            }
        }

    };
    public void showCarTypeDilog(){
        // Declared final so itemClick can read the chosen entry from it.
        final CarTypeSelectAdpater carTypeSelectAdpater = new CarTypeSelectAdpater(activity, carTypes);
        dialog =  CityDialogUtils.showCity(activity, getString(R.string.insurance_type_t), carTypeSelectAdpater, new CityDialogUtils.DialogListener() {
            @Override
            public void cancel(View view) {
                // By the time a click can arrive, the field holds the dialog returned by showCity.
                dialog.dismiss();
            }
            @Override
            public void determine(View view) {
            }
            
            @Override
            public void itemClick(int postion) {
                // Storing the pick lets the null-type check in checkDate pass.
                type = carTypeSelectAdpater.getItem(postion);
                String typeName = type.getName();
                driverType.setText(typeName);
                dialog.dismiss();
            }
        });
    }

    public void showDialog(){
        // This local dialog shadows the field, so the check in message 8 never sees it.
        final Dialog  dialog =  new Dialog(activity,R.style.dialog); 
        dialog.setContentView(R.layout.select_custom_driver_no_dialog);

        mProvince = (WheelView) dialog.findViewById(R.id.id_province);
        mLetter = (WheelView) dialog.findViewById(R.id.id_city);
        mProvinceDatas = getResources().getStringArray(R.array.province_item);
        mLetters = getResources().getStringArray(R.array.letter); 
        mProvince.setViewAdapter(new ArrayWheelAdapter<String>(activity, mProvinceDatas));
        mLetter.setViewAdapter(new ArrayWheelAdapter<String>(activity, mLetters));
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel positions index into the arrays loaded above.
                String province= mProvinceDatas[mProvince.getCurrentItem()];
                String letter= mLetters[mLetter.getCurrentItem()];
                // This prefix text is later joined with the typed digits in checkDate.
                driversNoCity.setText(province+letter);
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        // Anchors the picker to the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.mystyle);

        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Stretches the dialog to the full display width.
        p.width = d.getWidth();    //宽度为屏幕宽度
        dialog.getWindow().setAttributes(p);
        dialog.show();
    }
}
