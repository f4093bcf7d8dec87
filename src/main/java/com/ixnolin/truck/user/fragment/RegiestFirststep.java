/*
 * Runs the first registration step, which collects a phone number, an SMS code, a password and a
 * referral code, then submits them. Server calls go through a Controller built with this
 * fragment's handler, and the results come back as messages with codes 0 to 3 that drive the UI.
 * An SMS broadcast receiver is registered in onViewCreated and unregistered in onDestroy, and it
 * writes each received message into the code field. A successful registration stores the token and
 * user, then tells the parent RegiestFragment to show RegiestSecondStep.
 */
package com.ixnolin.truck.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.receive.SMSBroadcastReceiver;
import com.ixnolin.truck.uitls.CheckDate;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.UserRuleActivity;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class RegiestFirststep extends Fragment {
    /**
     * The intent filter uses this action so the receiver hears incoming SMS broadcasts.
     */
    private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
    @ViewInject(R.id.m_ck)
    private CheckBox mReadOkCb;
    @ViewInject(R.id.pwd)
    private EditText mPwd;
    @ViewInject(R.id.cell_phone)
    private EditText mTellPhone;
    @ViewInject(R.id.get_code)
    private TextView mGetCode;
    @ViewInject(R.id.message_code)
    private EditText mMessageCode;
    @ViewInject(R.id.recommend)
    private EditText recommend;

    @ViewInject(R.id.show_pwd)
    private ImageView showPwdImage;
    /**
     * Flips on every show_pwd click; it starts false, so the first click reveals the password.
     */
    private boolean showPwd;

    private Activity activity;
    private TimeCount time;
    private Controller mController;
    private SMSBroadcastReceiver mSMSBroadcastReceiver;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // The Controller gets this fragment's handler, so its replies arrive in handleMessage; it
        // is created here because it needs the activity.
        mController = new Controller(activity, handler);
        // 60000 ms total with 1000 ms ticks gives about sixty on-screen updates of the seconds
        // left before the code button comes back.
        time = new TimeCount(60000, 1000);
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();

        IntentFilter intentFilter = new IntentFilter(ACTION);
        // The highest priority puts this receiver ahead of lower-priority receivers of the same
        // ordered broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);
        // Registered on the activity; onDestroy unregisters it from that same activity.
        activity.registerReceiver(mSMSBroadcastReceiver, intentFilter);

        mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
            @Override
            public void onReceived(String message) {
                // Replaces whatever the user typed with the string the receiver passes on.
                mMessageCode.setText(message);
            }
        });
    }

    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.regiest_item1,null);
        // Binds the @ViewInject fields and the @OnClick handler to this view, so it must run
        // before any of those fields are used.
        ViewUtils.inject(this, mView);

        return mView;
    }

    @OnClick({R.id.get_code,R.id.regiest,R.id.clause,R.id.show_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:// 获取验证码
                mController.getCheckCodeSMS(mTellPhone.getText().toString());
                // The button stays disabled until a failure (code 3) or the end of the countdown
                // re-enables it.
                mGetCode.setClickable(false);
                // handleMessage dismisses this progress HUD for every message code.
                MyProgress.showProgressHUD(activity, null, true, null);
                break;
            case R.id.clause:
                Intent intent= new Intent(activity,UserRuleActivity.class);
                intent.putExtra("title",getString(R.string.rule));
                intent.putExtra("url",getString(R.string.agreement));
                startActivity(intent);
                break;
            case R.id.regiest:// 注册
                if (chekDate()) {
                    TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                    // The device ID and the push registration ID are sent with the form values;
                    // the last argument is an empty string.
                    String device_id = tm.getDeviceId();
                    String registrationID = JPushInterface.getRegistrationID(activity);
                    mController.regiest(mTellPhone.getText().toString(), mMessageCode.getText().toString(),
                            mPwd.getText().toString(),registrationID,device_id,recommend.getText().toString(),"");
                }
                break;
            case R.id.show_pwd:
                showPwd = !showPwd;
                if (showPwd) {
                    showPwdImage.setImageResource(R.mipmap.show_pwd_ico);

                    mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    String ps = mPwd.getText().toString();
                    // Places the caret after the existing text once the input type changes.
                    mPwd.setSelection(ps.length());
                }else{
                    showPwdImage.setImageResource(R.mipmap.hide_pwd_ico);

                    // Both branches combine the text class with a password variation; only the
                    // variation differs.
                    mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    String ps = mPwd.getText().toString();
                    mPwd.setSelection(ps.length());
                }
                break;
        }
    }


    /**
     * Checks the fields in order, toasts only the first failure and returns false; for example, a
     * valid phone and a six-character password with a three-digit code stops at the code check.
     * The password length is measured after trimming, and the code must be exactly four
     * characters, untrimmed.
     */
    private boolean chekDate() {
        if (!CheckDate.isMobile(mTellPhone.getText().toString().trim())) {
            Toast.makeText(activity, R.string.tellPhone_Error, Toast.LENGTH_SHORT)
            .show();
        } else if (mPwd.getText().toString().trim().length() < 6) {
            Toast.makeText(activity, R.string.pwd_length_error, Toast.LENGTH_SHORT)
            .show();
        } else if (mMessageCode.getText().toString().length() != 4) {
            Toast.makeText(activity, R.string.mMessageCode_error, Toast.LENGTH_SHORT)
            .show();
        } else if (!CheckDate.CheckAreaCode(recommend.getText().toString())) {
            Toast.makeText(activity, R.string.recommend_error, Toast.LENGTH_SHORT)
            .show();
        } else if (!mReadOkCb.isChecked()) {
            Toast.makeText(activity,getString(R.string.please_reader_ok)+getString(R.string.good_jr_net), Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }

        return false;
    }

    public Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Dismissed first so the HUD closes whichever result arrives.
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 0:// 注册成功
                    User user = (User) msg.obj;
                    SettingsPerf.putToken(activity, user.getToken());
                    MyApplication.setUser(user);
                    ToastUtil.showToast(activity, R.string.regiest_success);

                    // Assumes this fragment is nested in a RegiestFragment, which swaps its child
                    // to the second step.
                    RegiestFragment parentFragment = (RegiestFragment) getParentFragment();
                    parentFragment.setFragement(new RegiestSecondStep());

                    break;
                case 1:// 失败
                    String data = (String) msg.obj;
                    Toast.makeText(activity, data, Toast.LENGTH_SHORT).show();
                    break;
                case 2://获取验证码成功
                    // The countdown starts only after a confirmed send, so the button stays locked
                    // for the full minute.
                    time.start();
                    ToastUtil.showToast(activity, R.string.message_send_success);
                    break;
                case 3:// 获取验证码失败
                    String dataStr = (String) msg.obj;
                    // Re-enables the button so the user can ask for a code again right away.
                    mGetCode.setClickable(true);
                    Toast.makeText(activity, dataStr, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mGetCode.setText(R.string.re_acquisition);
            mGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division truncates, so 59999 ms shows as 59.
            mGetCode.setText((millisUntilFinished / 1000) + getResources().getString(R.string.seconds));
        }
    }

    @Override
    public void onDestroy() {
        // activity is null only if onViewCreated never ran, in which case no receiver was
        // registered.
        if (activity != null) {
            activity.unregisterReceiver(mSMSBroadcastReceiver);
        }
        if(time!= null){
            time.cancel();
        }
        super.onDestroy();
    }
}
