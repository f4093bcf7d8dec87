package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.LoginUser;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.bean.event.LoginSucessEvent;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import de.greenrobot.event.EventBus;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 密码登录: logs in with phone number and password, as LoginFragment does, and opens the home
 * page. The login screens behind it close on the LoginSucessEvent posted here.
 */
@ContentView(R.layout.activity_pwd_login)
public class PwdLoginActivity extends BaseActivity {

    @ViewInject(R.id.edit_phone)
    private EditText editPhone;
    @ViewInject(R.id.edit_pwd)
    private EditText editPwd;

    /**
     * 0 carries the logged-in User, 1 an error text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 0:
                    User user = (User) msg.obj;
                    MyApplication.setUser(user);
                    SettingsPerf.putId(PwdLoginActivity.this, user.getUsreId());
                    SettingsPerf.putToken(PwdLoginActivity.this, user.getToken());
                    LoginUser loginUser = new LoginUser(user.getUsreId(), editPhone.getText().toString(), "",
                            "*", "");
                    DbManager db = x.getDb(MyApplication.getInstance().getDaoConfig());
                    try {
                        db.saveOrUpdate(loginUser);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent("login_action");
                    intent.setPackage(getPackageName());
                    intent.putExtra("user", user);
                    sendBroadcast(intent);
                    startActivity(new Intent(PwdLoginActivity.this, HomePageActivity.class));
                    EventBus.getDefault().post(new LoginSucessEvent());
                    Toast.makeText(PwdLoginActivity.this, R.string.login_success, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 1:
                    Toast.makeText(PwdLoginActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    private Controller mController = new Controller(this, handler);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.login);
    }

    @Event({R.id.back_btn, R.id.btn_login, R.id.tv_forget_pwd})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.btn_login:
                if (editPhone.getText().toString().trim().length() < 1) {
                    Toast.makeText(this, R.string.please_input_correct_tellphone, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (editPwd.getText().toString().trim().length() < 6) {
                    Toast.makeText(this, R.string.please_input_correct_pwd, Toast.LENGTH_SHORT).show();
                    return;
                }
                MyProgress.showProgressHUD(this, getString(R.string.loading_login), false, null);
                mController.login(editPhone.getText().toString(), editPwd.getText().toString(), "");
                break;
        }
    }

    @Override
    public void stopHandler() {
    }
}
