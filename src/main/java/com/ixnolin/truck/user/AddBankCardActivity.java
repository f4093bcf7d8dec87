/*
 * Collects a bank card's number, bank, branch, phone and opening city, checks them and hands them
 * to Controller, whose replies come back as messages on the shared handler. A watcher on the
 * card-number field regroups the digits into blocks of four separated by spaces and keeps the
 * cursor in place. The opening city is set either by the address screen started for a result or by
 * the province/city picker, which is built when the handler gets message 84. Both paths write
 * mPro, mCity and bankAddress.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.AllProvinceBean;
import com.ixnolin.truck.bean.CardUpdateEvent;
import com.ixnolin.truck.bean.CityBean;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.bean.ProvinceBean;
import com.ixnolin.truck.map.SelectAddVActivity;
import com.ixnolin.truck.uitls.CheckDate;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 添加银行卡
 */
@ContentView(R.layout.activity_add_bank)
public class AddBankCardActivity extends BaseActivity {
    @ViewInject(R.id.title_tv)
    TextView tvTitle;
    private Controller controller;
    @ViewInject(R.id.edit_bank)
    EditText editName;
    @ViewInject(R.id.edit_bank_phone)
    EditText editPhone;
    @ViewInject(R.id.edit_bank_sub)
    EditText editSub;
    @ViewInject(R.id.edit_bank_name)
    TextView editUserName;
    @ViewInject(R.id.edit_bank_no)
    EditText editBankNo;
    @ViewInject(R.id.edit_bank_city)
    TextView bankCity;
    OptionsPopupWindow pwOptions;
    AllProvinceBean allProvinceBean;
    /**
     * Province names. At the same index, listC holds that province's city names, so the picker's
     * two indexes address both lists.
     */
    ArrayList<String> listP;
    ArrayList<ArrayList<String>> listC;

    /**
     * Text length before and after each edit, captured by the watcher. An edit that leaves the
     * length unchanged is not regrouped.
     */
    int beforeTextLength = 0;
    int onTextLength = 0;
    /**
     * Set in onTextChanged when the text needs regrouping and read in afterTextChanged. It also
     * stops the watcher from regrouping again when setText re-enters it.
     */
    boolean isChanged = false;
    /**
     * 输入框内光标的,当前的位置
     */
    int location = 0;
    // 每隔4位，添加一个空格
    private char[] tempChar;
    /**
     * Cleared in beforeTextChanged and filled with the whole new text in onTextChanged.
     * afterTextChanged then strips its spaces and regroups it.
     */
    private StringBuffer buffer = new StringBuffer();

    /**
     * Spaces present before the edit, compared with the spaces after regrouping so the cursor can
     * move past newly inserted ones.
     */
    int konggeNumberB = 0;

    /**
     * Province and city joined by a comma. Submission is refused while it is empty.
     */
    String bankAddress;

    private String mPro;
    private String mCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Controller replies arrive as messages on handler: 0 is success, 1 carries error text and
        // 84 carries province data.
        controller = new Controller(this,handler);
        tvTitle.setText("添加银行卡");
        editUserName.setText(MyApplication.getUser_2().getDriverName());
        editBankNo.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                onTextLength = s.length();
                buffer.append(s.toString());

                // Skips regrouping when the length is unchanged, when at most three characters
                // remain, or when this call comes from the setText below. In every skip, isChanged
                // ends false.
                if(onTextLength == beforeTextLength || onTextLength <=3 || isChanged){
                    isChanged = false;
                    return;
                }
                isChanged = true;

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                beforeTextLength = s.length();

                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {



                if (isChanged) {
                    location = editBankNo.getSelectionEnd();


                    // Removes every space. index only advances when nothing was deleted, so
                    // consecutive spaces are all removed.
                    int index = 0;
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    // Inserts a space at indexes 4, 9, 14 and so on, because each inserted space
                    // shifts the next block by five. For example, 123456789012 becomes 1234
                    // 56789012 at i = 4, then 1234 5678 9012 at i = 9.
                    int konggeNumberC = 0;
                    for (int i = 0; i < buffer.length(); i++) {
                        if ((i % 5 == 4)) {
                            konggeNumberC++;
                            buffer.insert(i, ' ');
                        }
                    }

                    // The cursor moves right by the number of added spaces. Typing the fifth digit
                    // after 1234 gives 12345 with the cursor at 5; regrouping adds one space, so
                    // it goes to 6.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();

                    // Clamped so Selection.setSelection gets an index inside the new text.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // setText re-enters this watcher. Because isChanged is still true,
                    // onTextChanged resets it and returns, so the nested afterTextChanged does
                    // nothing.
                    editBankNo.setText(str);
                    Editable etable = editBankNo.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;

                }
            }
        });
    }

    @Event({R.id.back_btn, R.id.btn_submit,R.id.edit_bank_city})
    private void onClick(View v){
       switch (v.getId()){
           case R.id.back_btn:
               finish();
               break;
           case R.id.btn_submit:
               if(check()) {
                   // The card number is passed as shown, including the grouping spaces.
                   // bankAddress is the province,city pair.
                   controller.onAddCard(editName.getText().toString(), editSub.getText().toString(), editUserName.getText().toString(), editPhone.getText().toString(), editBankNo.getText().toString(), bankAddress);
               }
               break;
           case R.id.edit_bank_city:
               // Opens the address screen with request code 324; onActivityResult reads its choice
               // back.
               Intent mIntent = new Intent(this, SelectAddVActivity.class);
               mIntent.putExtra("show",false);
               mIntent.putExtra("showarea",false);
               this.startActivityForResult(mIntent, 324);
               break;
       }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast: card number,
     * bank, phone, branch, phone format via CheckDate.isMobile, then the opening city.
     */
    private boolean check(){

        if(editBankNo.getText().length() == 0){
            ToastUtil.showToast(this,"请输入银行卡号");
            return false;
        }

        if(editName.getText().length() == 0){
            ToastUtil.showToast(this,"请输入开户银行");
            return false;
        }

        if(editPhone.getText().length() == 0){
            ToastUtil.showToast(this,"请输入手机号码");
            return false;
        }

        if(editSub.getText().length() == 0){
            ToastUtil.showToast(this,"请输入开户银行支行名字");
            return false;
        }

        if (!CheckDate.isMobile(editPhone.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入正确的手机号码");
            return false;
        }

        if(TextUtils.isEmpty(bankAddress)){
            ToastUtil.showToast(this,"请选择开户城市");
            return false;
        }

        return true;
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Province data arrives here, and only then is the picker built.
                case 84:
                    allProvinceBean = (AllProvinceBean) msg.obj;
                    initOptionPicker();
                    break;
                case 0:
                    // Posts a CardUpdateEvent with mValue 2 on the default EventBus for
                    // subscribers elsewhere, then shows a toast and closes.
                    CardUpdateEvent event = new CardUpdateEvent();
                    event.mValue = 2;
                    EventBus.getDefault().post(event);
                    ToastUtil.showToast(AddBankCardActivity.this,"添加成功");
                    finish();
                    break;
                case 1:
                    String error = (String) msg.obj;
                    ToastUtil.showToast(AddBankCardActivity.this,error);

                    break;

            }
        }
    };

    @Override
    public void stopHandler() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 324 && resultCode == RESULT_OK){
            if(data != null){
                // Expects an EventProvince under name_pro. Only the city is displayed, while
                // bankAddress keeps both parts; province A with city B gives A,B.
                EventProvince pro = (EventProvince) data.getSerializableExtra("name_pro");
                mPro = pro.strProvince;
                mCity = pro.strCity;
                bankAddress = mPro+","+mCity;
                bankCity.setText(mCity);
            }
        }
    }
    private void initOptionPicker(){//条件选择器初始化

            //选项选择器
        pwOptions = new OptionsPopupWindow(this);
        listP = new ArrayList<>();
        listC = new ArrayList<>();
        // Builds the two parallel lists. Entry i of listP is a province name, and entry i of listC
        // is the list of its city names.
        for(ProvinceBean item:allProvinceBean.getmProvinces()){
            listP.add(item.getName());
            ArrayList<String> itemC = new ArrayList<>();
            for(CityBean itemcity:item.getmCity()){
                itemC.add(itemcity.getName());
            }
            listC.add(itemC);
        }
            pwOptions.setPicker(listP, listC,true);
            pwOptions.setLabels("省","市");
            pwOptions.setSelectOptions(0, 0);
            pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 picks the province and option2 a city within it; the third index is
                    // not used.
                    mPro = listP.get(options1);
                    mCity = listC.get(options1).get(option2);
                    bankAddress = mPro+","+mCity;
                    bankCity.setText(mCity);
                }
            });
    }
}
