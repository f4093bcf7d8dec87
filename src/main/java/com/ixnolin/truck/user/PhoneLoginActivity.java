/*
 * Runs the SMS-code login screen. A tap on the get-code button checks that the agreement box is
 * ticked and that a phone number is entered, asks the Controller to send a code, and locks the
 * button behind a progress overlay. The Controller answers through the handler, which clears the
 * overlay, unlocks the button, and then either opens the code-entry screen with the number or
 * shows the error text. Other taps open the password login or the agreement pages in
 * UserRuleActivity. The screen stays registered on EventBus for its lifetime, so a login success
 * closes it.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.event.LoginSucessEvent;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_phone_login)
public class PhoneLoginActivity extends BaseActivity {

    @ViewInject(R.id.checkbox)
    CheckBox checkBox;
    @ViewInject(R.id.edit_phone)
    EditText editPhone;
    @ViewInject(R.id.btn_get_code)
    Button btnGetCode;
    private Controller mController;

    @Override
    public void stopHandler() {

    }

    /**
     * Receives the Controller's replies on the main thread: what 2 means the code was sent, and
     * what 3 carries an error string in obj. The overlay is dismissed first for any message, and
     * both handled cases unlock the button again.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 2:
                    btnGetCode.setClickable(true);
                    ToastUtil.showToast(PhoneLoginActivity.this, R.string.message_send_success);
                    toInputCode();
                    break;
                case 3:
                    String  message = (String) msg.obj;
                    btnGetCode.setClickable(true);
                    Toast.makeText(PhoneLoginActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Registered here and unregistered in onDestroy, so the LoginSucessEvent callback below
        // only fires while this screen exists.
        EventBus.getDefault().register(this);
        mController = new Controller(this, handler);
    }

    /**
     * Closes this screen once login has succeeded, so back navigation does not return to it.
     */
    public void onEventMainThread(LoginSucessEvent event){
        finish();
    }

    @Event({R.id.title_right, R.id.back_btn, R.id.tv_to_pwd, R.id.btn_get_code, R.id.tv_agreement, R.id.tv_privacy_agreement, R.id.protocol})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                startActivity(new Intent(this, PwdLoginActivity.class));
                break;
            case R.id.btn_get_code:
                if (!checkBox.isChecked()) {
                    ToastUtil.showToast(this, "请先阅读并同意协议");
                    return;
                }
                if (0 == editPhone.getText().length()) {
                    ToastUtil.showToast(this, "请输入手机号码");
                    return;
                }
                // The second argument 3 is passed unchanged to the Controller. The button stays
                // unclickable until the handler replies, so further taps send no new request in
                // the meantime.
                mController.getCheckCodeSMS(editPhone.getText().toString(), 3);
                btnGetCode.setClickable(false);
                MyProgress.showProgressHUD(this, null, true, null);
                break;
            case R.id.tv_to_pwd:
                startActivity(new Intent(this, PwdLoginActivity.class));
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, UserRuleActivity.class);
                intent.putExtra("title", getString(R.string.rule));
                intent.putExtra("url", getString(R.string.agreement));
                startActivity(intent);
                break;
            case R.id.tv_privacy_agreement:
                intent = new Intent(this, UserRuleActivity.class);
                intent.putExtra("title", "运的易隐私协议");
                intent.putExtra("url", getString(R.string.privacy_url));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the number from the field again when the reply arrives, so the next screen gets
     * whatever the field holds at that moment.
     */
    private void toInputCode(){
        String phone = editPhone.getText().toString();
        Intent intent = new Intent(this, VerificationCodeActivity.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

}
