/*
 * Resets the stored user's payment password after checking an SMS code and an ID card entry.
 * onCreate wires a Controller to the handler and registers an SMS receiver that fills the code
 * field. Clicks send the code request or the reset request through the Controller. The handler
 * turns its replies into toasts, a resend countdown or closing the screen. The mobile number and
 * user id come from MyApplication.getUser_2(), so a stored user is needed before get_code or
 * change is used.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.receive.SMSBroadcastReceiver;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.forget_pay_pwd)
public class ForgetPayPwd extends BaseActivity {

	@ViewInject(R.id.message_code)
private EditText messageCheck;
	
	@ViewInject(R.id.pwd)
	private EditText mNewPwd;
	@ViewInject(R.id.get_code)
	private TextView getCode;
	@ViewInject(R.id.idcard)
    private EditText idCard;
	
	private  final static String ACTION="android.provider.Telephony.SMS_RECEIVED";
	private SMSBroadcastReceiver mSMSBroadcastReceiver;
	
	@ViewInject(R.id.show_pwd)
	private ImageView showNewPwd;
	/**
	 * Flipped on each show_pwd click; true means the new password is shown as plain digits.
	 */
	private boolean showNewPwdFlag;
	private boolean showOldPwdFlag;
	private Controller controller;
	private TimeCount time;
	@Override
	public void stopHandler(){
		// Drops every pending message and callback on this handler, so queued Controller replies
		// are not handled afterwards.
		handler.removeCallbacksAndMessages(null);
	}
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		x.view().inject(this);

		controller = new Controller(this, handler);
		((TextView) findViewById(R.id.title_right)).setText(R.string.help);
		((TextView) findViewById(R.id.title_tv)).setText(R.string.forget_pay_pwd);
		// 60000 ms in total with a 1000 ms tick, so the get_code label shows the whole seconds
		// left and stays unclickable until onFinish.
		time=new TimeCount(60000, 1000);
		mSMSBroadcastReceiver = new SMSBroadcastReceiver();
		IntentFilter mIntentFilter = new IntentFilter(ACTION);
		// Uses the highest priority so this receiver is ordered ahead of other receivers of the
		// SMS broadcast.
		mIntentFilter.setPriority(Integer.MAX_VALUE);
		this.registerReceiver(mSMSBroadcastReceiver, mIntentFilter);
		mSMSBroadcastReceiver
				.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
					// Puts the text handed over by SMSBroadcastReceiver straight into the code
					// field; which part of the SMS is passed is decided in that receiver.
					public void onReceived(String message) {
						// 短信内容
						messageCheck.setText(message);
					}
				});
		
	}
	@Event({ R.id.back_btn, R.id.show_pwd, R.id.get_code,
		R.id.change, R.id.title_right, 2131297409, 2131296759 })
	private void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.show_pwd:
			showNewPwdFlag =! showNewPwdFlag;
			showPwd(showNewPwdFlag, mNewPwd, showNewPwd);
			break;
		
		case R.id.get_code://获取短信验证码
			// The progress overlay shown here is dismissed by the handler when the Controller
			// replies.
			MyProgress.showProgressHUD(this, "", true, null);
			controller.getCheckCodeSMS(MyApplication.getUser_2().getMobileNo());
			break;
		case R.id.change://提交找回 支付密码
			// Only a request that passes CheckDate is sent; on failure CheckDate has already shown
			// the reason.
			if(CheckDate()){
			MyProgress.showProgressHUD(this, getString(R.string.submint_now), true, null);
			// Sends the user id, ID card text, new password and SMS code in that order; a what 0
			// reply closes the screen.
			controller.findPaymentPassword(MyApplication.getUser_2().getUsreId(),idCard.getText().toString(),mNewPwd.getText().toString(),messageCheck.getText().toString());
			}
			break;
		case R.id.title_right:
			i = new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));//打电话
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			break;
		
		}

	}
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Runs first for every reply, so the progress overlay is cleared whatever the result.
			MyProgress.dismisProgressHUD();
			switch (msg.what) {
			case 0:
				ToastUtil.showToast(ForgetPayPwd.this, R.string.pwd_change_success);
				finish();
				break;
			case 1:
				String str = (String) msg.obj;
				ToastUtil.showToast(ForgetPayPwd.this,str);
				break;
		case 2:
				// The countdown starts here rather than on click, so get_code stays clickable when
				// sending the code fails.
				time.start();
				ToastUtil.showToast(ForgetPayPwd.this, R.string.message_send_success);
				break;	
			case 3:
				String s = (String) msg.obj;
				Toast.makeText(ForgetPayPwd.this, s, Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	class TimeCount extends CountDownTimer {  
        public TimeCount(long millisInFuture, long countDownInterval) {  
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔  
        }  
        
        @Override  
        public void onFinish() {//计时完毕时触发  
        	getCode.setText(R.string.re_acquisition);	
        	getCode.setClickable(true);
        }  
        @Override  
        public void onTick(long millisUntilFinished){//计时过程显示 
        	getCode.setClickable(false);
        	// Integer division gives whole seconds, e.g. 42500 ms left shows 42 followed by the
        	// seconds text.
        	getCode.setText(millisUntilFinished /1000+getResources().getString(R.string.seconds));  
        }  
          
    }
	/**
	 * Switches editText between masked and plain number input and sets the matching icon; flag
	 * true shows the digits. Either way the cursor is put back at the end of the text after the
	 * type change.
	 */
	public void showPwd(boolean flag, EditText editText, ImageView show) {
		if (!flag) {
			show.setImageResource(R.mipmap.hide_pwd_ico);
			editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			String ss = editText.getText().toString();
			editText.setSelection(ss.length());
		} else {
			show.setImageResource(R.mipmap.show_pwd_ico);
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			String s = editText.getText().toString();
			editText.setSelection(s.length());
		}

	}
	
	/**
	 * Checks in order an ID card length of at least 6, a new password length of at least 6 and a
	 * non-empty SMS code. The first failing check shows its toast and returns false; e.g. a 5
	 * character ID entry stops before the password is looked at.
	 */
	public boolean CheckDate(){
		if(idCard.getText().toString().length()<6){
			ToastUtil.showToast(this, R.string.initial_idcard_ofter_six);
			return false;
		}
		else if(mNewPwd.getText().toString().length()<6){
			ToastUtil.showToast(this, R.string.please_input_sex_number);
			return false;
		}
		else if(TextUtils.isEmpty(messageCheck.getText().toString())){
			Toast.makeText(ForgetPayPwd.this, R.string.please_input_meesage, Toast.LENGTH_SHORT).show();
			return false;
		}
		else{
			return true;
		}
		
	
	}

	@Override
	public void onDestroy(){
		// Pairs with registerReceiver in onCreate.
		this.unregisterReceiver(mSMSBroadcastReceiver);
		super.onDestroy();
	}
}
