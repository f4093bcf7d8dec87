/*
 * Changes the payment password. The user enters the old password, a new one of at least six
 * characters and an SMS code, and CheckDate must pass before modifyPaymentPassword is called with
 * the user id. Tapping get code asks the Controller to send an SMS to the user's mobile; a what 2
 * reply starts a 60-second countdown that keeps the button disabled. An SMS receiver registered in
 * onCreate and unregistered in onDestroy fills the code field when it reports a code. Every
 * handler message first dismisses the progress indicator shown on submit.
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

/**
 * 修改支付密码
 */
@ContentView(R.layout.change_pay_pwd)
public class ChangePayPwd extends BaseActivity {
	@ViewInject(R.id.oldpwd)
	private EditText mOldPwd;
	@ViewInject(R.id.pwd)
	private EditText mNewPwd;
	@ViewInject(R.id.message_code)
	private EditText messageCheck;
	@ViewInject(R.id.show_oldpwd)
	private ImageView showOldPwd;
	@ViewInject(R.id.show_pwd)
	private ImageView showNewPwd;
	@ViewInject(R.id.get_code)
	private TextView getCode;
	/**
	 * Each eye-icon click flips its flag and showPwd applies it; both flags start false, so the
	 * first click selects the visible style.
	 */
	private boolean showOldPwdFlag;
	private boolean showNewPwdFlag;
	private TimeCount time;
	private Controller controller;
	private SMSBroadcastReceiver mSMSBroadcastReceiver;
	/**
	 * The action of the system broadcast for incoming SMS, used as the receiver's filter.
	 */
	private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
	/**
	 * Dismissing the progress indicator first means failures (what 1 or 3) also end the wait begun
	 * by a submit. 0 shows the success text and closes the screen, and 2 starts the resend
	 * countdown.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			MyProgress.dismisProgressHUD();
			switch (msg.what) {
			case 0:
				ToastUtil.showToast(ChangePayPwd.this, R.string.pwd_change_success);
				finish();
				break;
			case 1:
				String info = (String) msg.obj;
				ToastUtil.showToast(ChangePayPwd.this, info);
				break;
			case 3:
				String s = (String) msg.obj;
				Toast.makeText(ChangePayPwd.this, s, Toast.LENGTH_SHORT).show();
				break;
			case 2:
				time.start();
				ToastUtil.showToast(ChangePayPwd.this, R.string.message_send_success);
				break;
			}
		};
	};

	@Override
	public void stopHandler() {
		handler.removeCallbacksAndMessages(null);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		controller = new Controller(this, handler);
		TextView help = (TextView) findViewById(R.id.title_right);
		help.setText(R.string.help);
		TextView title = (TextView) findViewById(R.id.title_tv);
		title.setText(R.string.chang_pay_pwd);
		// 60000 ms in total with a tick every 1000 ms; it starts only from the what 2 branch, not
		// when the button is tapped.
		time = new TimeCount(60000, 1000);
		mSMSBroadcastReceiver = new SMSBroadcastReceiver();
		IntentFilter filter = new IntentFilter(ACTION);
		// The maximum priority orders this receiver ahead of lower-priority receivers of the SMS
		// broadcast.
		filter.setPriority(Integer.MAX_VALUE);
		this.registerReceiver(mSMSBroadcastReceiver, filter);
		// The listener is attached after registration; any code the receiver reports overwrites
		// whatever is in the message code field.
		mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
			@Override
			public void onReceived(String code) {
				messageCheck.setText(code);
			}
		});
	}

	@Event({ R.id.forget_pay_pwd, R.id.get_code, R.id.title_right, R.id.back_btn, R.id.change, R.id.show_oldpwd,R.id.show_pwd })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_pay_pwd:
			Intent intent = new Intent(ChangePayPwd.this, ForgetPayPwd.class);
			startActivity(intent);
			break;
		case R.id.get_code:
			controller.getCheckCodeSMS(MyApplication.getUser_2().getMobileNo());
			break;
		case R.id.show_oldpwd:
			showOldPwdFlag = !showOldPwdFlag;
			showPwd(showOldPwdFlag, mOldPwd, showOldPwd);
			break;
		case R.id.show_pwd:
			showNewPwdFlag = !showNewPwdFlag;
			showPwd(showNewPwdFlag, mNewPwd, showNewPwd);
			break;
		case R.id.title_right:
			// ACTION_DIAL only fills in the dialer with the user's service phone; the user still
			// places the call.
			Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			break;
		case R.id.back_btn:// 返回
			finish();
			break;
		case R.id.change:// 提交
			if (CheckDate()) {
				MyProgress.showProgressHUD(this, getString(R.string.submint_now),
						true, null);
				controller.modifyPaymentPassword(MyApplication.getUser_2().getUsreId(),
						mOldPwd.getText().toString(), mNewPwd.getText()
								.toString(), messageCheck.getText().toString());
			}
			break;
		}
	}

	/*
	 * 显示或隐藏密码
	 */
	public void showPwd(boolean isShowPwd, EditText pwd, ImageView showPwdBtn) {
		// Both branches keep the number class, so the keyboard stays numeric, while the hidden
		// branch adds the password variation to mask the digits. setSelection moves the caret back
		// to the end after the input type changes.
		if (isShowPwd) {
			showPwdBtn.setImageResource(R.mipmap.show_pwd_ico);
			pwd.setInputType(InputType.TYPE_CLASS_NUMBER);
			pwd.setSelection((pwd.getText().toString()).length());
		} else {
			showPwdBtn.setImageResource(R.mipmap.hide_pwd_ico);
			pwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			pwd.setSelection((pwd.getText().toString()).length());
		}
	}
	// 检查输入的数据
	public boolean CheckDate() {
		// Only the old password's presence is checked. The new one needs at least six characters,
		// so 12345 fails, and the SMS code must be non-empty.
		String oldePwd = mOldPwd.getText().toString();
		if (TextUtils.isEmpty(oldePwd)) {
			Toast.makeText(ChangePayPwd.this, R.string.old_pwd_length_error, Toast.LENGTH_SHORT).show();
			return false;
		}
		String newPwd = mNewPwd.getText().toString();
		if (newPwd.length() < 6) {
			Toast.makeText(ChangePayPwd.this, R.string.please_input_sex_number,Toast.LENGTH_SHORT).show();
			return false;
		}
		String message = messageCheck.getText().toString();
		if (TextUtils.isEmpty(message)) {
			Toast.makeText(ChangePayPwd.this, R.string.please_input_meesage, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Drives the get-code button: while counting, the button is unclickable and shows the whole
	 * seconds left. When the count finishes, it shows the retry text and becomes clickable again.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			getCode.setText(R.string.re_acquisition);
			getCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			getCode.setClickable(false);
			// Integer division truncates, so 59500 ms left shows as 59 followed by the seconds
			// text.
			getCode.setText(millisUntilFinished / 1000 + getResources().getString(R.string.seconds));
		}
	}

	@Override
	public void onDestroy(){
		// Paired with registerReceiver in onCreate.
		this.unregisterReceiver(mSMSBroadcastReceiver);
		super.onDestroy();
	}
}
