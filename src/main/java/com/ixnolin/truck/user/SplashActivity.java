package com.ixnolin.truck.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.bean.LoginUser;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.uitls.SettingsPerf;

import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Launcher: the guide on the first launch, the welcome/login screens without a session, the home
 * page with one. Extras (a push's payload) are handed on to the home page.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (SettingsPerf.isFirst(this)) {
            SettingsPerf.setIsFirst(this, false);
            intent = new Intent(this, GuidanceAcitvity.class);
        } else if (TextUtils.isEmpty(SettingsPerf.getToken(this)) || MyApplication.getUser_2() == null || !loggedIn()) {
            intent = new Intent(this, WelcomeActivity.class);
        } else {
            intent = new Intent(this, HomePageActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
        }
        startActivity(intent);
        finish();
    }

    /** Log-out and account cancellation empty the password of the saved login (SettingActivity.clearUserPwd). */
    private boolean loggedIn() {
        try {
            LoginUser login = x.getDb(MyApplication.getInstance().getDaoConfig()).findById(LoginUser.class, SettingsPerf.getId(this));
            return login != null && !TextUtils.isEmpty(login.getPassword());
        } catch (DbException e) {
            return false;
        }
    }
}
