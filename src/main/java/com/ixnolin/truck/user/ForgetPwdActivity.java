/*
 * Resets a login password for a typed mobile number, using an SMS code, a 6 character user card
 * entry and a new password. onCreate connects a Controller to the handler and registers an SMS
 * receiver that fills the code field. Clicks on get_code and change call the Controller, and its
 * replies arrive in the handler as toasts, a resend countdown or closing the screen. The help
 * button dials the stored user's service number, or a number from resources when no user is
 * stored. The receiver is unregistered in onDestroy.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.receive.SMSBroadcastReceiver;
import com.ixnolin.truck.uitls.CheckDate;
import com.ixnolin.truck.user.contoller.Controller;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 忘记密码
 * */
@ContentView(R.layout.for_get_pwd)
public class ForgetPwdActivity extends BaseActivity {

	@ViewInject(R.id.cell_phone)
	private EditText mTellPhone;

	// 新密码
	@ViewInject(R.id.pwd)
	private EditText mPwd;

	// 获取验证码
	@ViewInject(R.id.get_code)
	private TextView mGetCode;
	// 短信验证码
	@ViewInject(R.id.message_code)
	private EditText mMessageCode;


	@ViewInject(R.id.show_pwd)
	private ImageView showPwdImage;
	/**
	 * True while the password is shown; flipped on each show_pwd click.
	 */
	private boolean showPwd;

	private Controller mController;
	@ViewInject(R.id.m_ck)
	private CheckBox mReadOkCb;
	
	@ViewInject(R.id.user_card)
private EditText userCar;
	private  final static String ACTION="android.provider.Telephony.SMS_RECEIVED";
	private SMSBroadcastReceiver mSMSBroadcastReceiver;
	private TimeCount time;
	@Override
	public void stopHandler(){
		// Clears every pending message and callback, so queued Controller replies are not handled
		// later.
		handler.removeCallbacksAndMessages(null);
	}
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		x.view().inject(this);
		((TextView) findViewById(R.id.title_right)).setText(R.string.help);
		((TextView) findViewById(R.id.title_tv)).setText(R.string.forget_pwd_tv);
		mController = new Controller(this, handler);
		// 60 s with a 1 s tick; the handler starts it only after a what 2 reply.
		time=new TimeCount(60000, 1000);

		mSMSBroadcastReceiver = new SMSBroadcastReceiver();
		IntentFilter mIntentFilter = new IntentFilter(ACTION);
		// Maximum priority, so this receiver is ordered ahead of other receivers of the SMS
		// broadcast.
		mIntentFilter.setPriority(Integer.MAX_VALUE);
		this.registerReceiver(mSMSBroadcastReceiver, mIntentFilter);
		mSMSBroadcastReceiver
				.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
					public void onReceived(String message) {
						// 短信内容
						mMessageCode.setText(message);
					}
				});

	}

	@Event({ R.id.back_btn, R.id.show_pwd, R.id.get_code,
		 R.id.back_btn, R.id.change,  R.id.title_right })
	private void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.show_pwd:
			showPwd = !showPwd;
			// The visible state uses the readable text password variation and the hidden state the
			// masked one; unlike ForgetPayPwd, both accept letters. Each branch moves the cursor
			// back to the end of the text.
			if (showPwd) {
				showPwdImage.setImageResource(R.mipmap.show_pwd_ico);
				mPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				String ss = mPwd.getText().toString();
				mPwd.setSelection(ss.length());   
			} else {
				showPwdImage.setImageResource(R.mipmap.hide_pwd_ico);
				mPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);//129
				String s = mPwd.getText().toString();
				mPwd.setSelection(s.length());
			}
			break;

		case R.id.get_code://获取短信验证码	
			
			System.out.println("get_code");
			// Sends the typed number as it stands, without the chekDate checks; the second
			// argument is passed to the Controller unchanged.
			mController.getCheckCodeSMS(mTellPhone.getText().toString(), 2);
			break;
		case R.id.change://提交找回密码
			// The request goes out only when chekDate passes; otherwise chekDate has already shown
			// a toast.
			if (chekDate()) {
				// Arguments go in this order: number, SMS code, user card, new password.
				mController.findPassword(mTellPhone.getText().toString(),mMessageCode.getText().toString(),userCar.getText().toString(),
						mPwd.getText().toString());
			}
			break;
		case R.id.title_right:
			User user_2 = MyApplication.getUser_2();
			i = new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:" + (user_2 != null ? user_2.getWaiterPhone() : getString(R.string.server_phone))));//打电话
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			break;
		}

	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			// what 0 means success and closes the screen with a toast; 1 and 3 show the text in
			// msg.obj; 2 starts the resend countdown.
			switch (msg.what) {
			case 0:
				finish();
				Toast.makeText(ForgetPwdActivity.this, R.string.pwd_change_success , Toast.LENGTH_SHORT).show();
				break;
			case 1:
				String str = (String) msg.obj;
				Toast.makeText(ForgetPwdActivity.this, str, Toast.LENGTH_SHORT).show();
				break;
			case 2:
				time.start();
				Toast.makeText(ForgetPwdActivity.this, R.string.message_send_success, Toast.LENGTH_SHORT).show();
				break;
			case 3:
				String s = (String) msg.obj;
				Toast.makeText(ForgetPwdActivity.this, s, Toast.LENGTH_SHORT).show();
				break;

			}

		}
	};
	class TimeCount extends CountDownTimer {  
        public TimeCount(long millisInFuture, long countDownInterval) {  
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔  
        }  
        
        @Override  
        public void onFinish() {//计时完毕时触发  
        	mGetCode.setText(R.string.re_acquisition);	
        	mGetCode.setClickable(true);
        }  
        @Override  
        public void onTick(long millisUntilFinished){//计时过程显示 
        	mGetCode.setClickable(false);
        	// Whole seconds left, e.g. 30999 ms shows 30 and the seconds text; the button stays
        	// unclickable until onFinish.
        	mGetCode.setText(millisUntilFinished /1000+getResources().getString(R.string.seconds));  
        }  
          
    }
	@Override
	public void onDestroy(){
		// Matches registerReceiver in onCreate.
		this.unregisterReceiver(mSMSBroadcastReceiver);
		super.onDestroy();
	}

	/**
	 * 检查数据
	 */
	private boolean chekDate() {
		// Checks run in order: mobile format via CheckDate.isMobile on the trimmed number, a user
		// card of exactly 6 characters, a trimmed password of at least 6, and a non-empty code.
		// The first failure shows its toast and returns false; e.g. a 7 character card entry fails
		// even with a valid number.
		if (!CheckDate.isMobile(mTellPhone.getText().toString().trim())) {
			Toast.makeText(ForgetPwdActivity.this, R.string.tellPhone_Error, Toast.LENGTH_SHORT).show();
			return false;
		} else if(userCar.getText().toString().length()!=6){
			Toast.makeText(ForgetPwdActivity.this, R.string.please_input_user_Crad, Toast.LENGTH_SHORT).show();
			return false;
		}
		else if (mPwd.getText().toString().trim().length() < 6) {
			Toast.makeText(ForgetPwdActivity.this, R.string.pwd_length_error, Toast.LENGTH_SHORT).show();
			return false;
		} else if (mMessageCode.getText().toString().length() == 0) {
			Toast.makeText(ForgetPwdActivity.this, R.string.mMessageCode_error, Toast.LENGTH_SHORT).show();
			return false;
		}
		
		return true;
	}

	
}
