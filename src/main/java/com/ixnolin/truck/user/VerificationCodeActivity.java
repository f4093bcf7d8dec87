/*
 * Logs in with an SMS code sent to the phone number passed in the starting intent. When every code
 * box is filled, the phone and code go to Controller.loginByToken while input is disabled. The
 * handler reply re-enables input and either stores the session and opens the home page, or shows
 * the error and clears the boxes. A 60-second TimeCount starts on create and after each successful
 * resend, keeping the resend link hidden until it finishes. EventBus registration lets a
 * LoginSucessEvent close the screen, and onDestroy undoes the registration and the timer.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.LoginUser;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.bean.event.LoginSucessEvent;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import de.greenrobot.event.EventBus;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/* 
 * 验证码登录
 */
@ContentView(R.layout.activity_verification_code)
public class VerificationCodeActivity extends BaseActivity {

    @ViewInject(R.id.tv_get_code)
    TextView tvGetCode;
    @ViewInject(R.id.tv_time)
    TextView tvTime;
    @ViewInject(R.id.v_code)
    VerificationCodeInput verificationCodeInput;
    @ViewInject(R.id.tv_phone)
    TextView tvPhone;
    @ViewInject(R.id.tv_error)
    TextView tvError;

    /**
     * Taken from the "phone" extra and used for display, login, resend and the saved LoginUser
     * row.
     */
    private String phone;

    private TimeCount time;
    private Controller mController;

    /**
     * Every reply dismisses the HUD and re-enables the input, undoing what onComplete disabled.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            MyProgress.dismisProgressHUD();
            verificationCodeInput.setEnabled(true);
            switch (msg.what) {
                case 0:
                    User user = (User) msg.obj;
                    // The user is stored in MyApplication, and the id and token in SettingsPerf,
                    // before the home page opens.
                    MyApplication.setUser(user);
                    SettingsPerf.putId(VerificationCodeActivity.this, user.getUsreId());
                    SettingsPerf.putToken(VerificationCodeActivity.this, user.getToken());
                    System.out.println("userId" + user.getUsreId());
                    Log.d("companyName", String.valueOf(user.getCompanyName()));
                    LoginUser user1 = new LoginUser(user.getUsreId(), phone, "", "*", "");
                    DbManager db = x.getDb(MyApplication.getInstance().getDaoConfig());
                    try {
                        // A database failure is only printed; the login still goes on to the
                        // broadcast and the home page.
                        db.saveOrUpdate(user1);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent("login_action");
                    // setPackage limits delivery of the login broadcast to receivers in this app.
                    intent.setPackage(getPackageName());
                    intent.putExtra("user", user);
                    VerificationCodeActivity.this.sendBroadcast(intent);
                    Intent backIntent = new Intent(VerificationCodeActivity.this, HomePageActivity.class);
                    VerificationCodeActivity.this.startActivity(backIntent);
                    // Finishing after starting HomePageActivity keeps this screen out of the back
                    // stack.
                    finish();
                    Toast.makeText(VerificationCodeActivity.this, R.string.login_success, Toast.LENGTH_SHORT).show();
                    break;

                case 1:
                    String res = (String) msg.obj;
                    Toast.makeText(VerificationCodeActivity.this, res, Toast.LENGTH_SHORT).show();
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(res);
                    // Empties each EditText child of the code view so the user can type the code
                    // again.
                    int count = verificationCodeInput.getChildCount();
                    for (int i = 0; i < count; i++) {
                        if (verificationCodeInput.getChildAt(i) instanceof EditText) {
                            ((EditText) verificationCodeInput.getChildAt(i)).getText().clear();
                        }
                    }
                    break;
                case 2:
                    //启动定时器
                    time.start();
                    tvGetCode.setVisibility(View.GONE);
                    tvTime.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(VerificationCodeActivity.this, R.string.message_send_success);
                    break;
                case 3:
                    // Code 3 only shows its text and leaves the input and timer unchanged.
                    String message = (String) msg.obj;
                    Toast.makeText(VerificationCodeActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        EventBus.getDefault().register(this);
        // Created in onCreate because it needs both this activity and the handler field.
        mController = new Controller(this, handler);

        phone = getIntent().getStringExtra("phone");
        tvPhone.setText(getResources().getString(R.string.show_phone, phone));
        //验证码输入完成后登录
        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                // Only the phone and the entered code are passed; every other argument is null.
                mController.loginByToken(null, null, null, phone, null, content);
                MyProgress.showProgressHUD(VerificationCodeActivity.this, null, true, null);
                verificationCodeInput.setEnabled(false);
            }
        });

        // 60000 ms in 1000 ms steps. The countdown starts right away, as a code is expected to
        // have been sent before this screen opened.
        time = new TimeCount(60000, 1000);
        time.start();
    }

    @Event({R.id.tv_get_code, R.id.back_btn, R.id.forget_password, R.id.login, R.id.title_right, R.id.v_code})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            //发送验证码
            case R.id.tv_get_code:
                // Requests a new code for the same phone. Success comes back as message 2, which
                // restarts the timer.
                mController.getCheckCodeSMS(phone, 3);
                break;
            case R.id.title_right:
                // ACTION_DIAL opens the dialer with the service number filled in and places no
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.server_phone)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    //计时时间
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // The constructor takes the total duration and then the tick interval, both in
            // milliseconds.
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // The countdown has ended, so the resend link is shown again and the countdown text
            // hidden.
            tvGetCode.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division floors the remaining time; for example 59400 ms shows as 59
            // followed by the seconds string.
            tvTime.setText((millisUntilFinished / 1000) + getResources().getString(R.string.seconds));
        }
    }

    /**
     * EventBus calls this on the main thread when a LoginSucessEvent is posted and closes this
     * screen.
     */
    public void onEventMainThread(LoginSucessEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops event delivery to a destroyed activity, and cancelling the timer
        // stops ticks that would update its views.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (time != null) {
            time.cancel();
        }
    }

    @Override
    public void stopHandler() {

    }
}
