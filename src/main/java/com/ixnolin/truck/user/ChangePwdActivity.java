/*
 * Changes the login password. The new password must be at least six characters and match the
 * repeat field, and an SMS code is required; modifyPassword then gets the user id, the old and new
 * passwords and the code. Tapping get code asks the Controller for an SMS, and a what 2 reply
 * starts a 60-second countdown, which is cancelled in onDestroy. On a what 0 reply the screen
 * shows a success toast. One second later it opens WelcomeActivity with the CHANGE_PWD extra,
 * posts a Message with value 0 on the default EventBus and finishes.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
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
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.change_pwd)
public class ChangePwdActivity extends BaseActivity {
	@ViewInject(R.id.new_pwd)
	private EditText mNewPwd;
	@ViewInject(R.id.repeat_new_pwd)
	private EditText mRepeatNewPwd;
	@ViewInject(R.id.oldpwd)
	private EditText mOldPwd;
	@ViewInject(R.id.message_code)
	private EditText messageCheck;
	@ViewInject(R.id.show_old_pwd)
	private ImageView showOldPwd;
	@ViewInject(R.id.show_new_pwd)
	private ImageView showNewPwd;
	@ViewInject(R.id.show_repeat_new_pwd)
	private ImageView showRepeatNew_pwd;
	private boolean showOldPwdFlag;
	private boolean showNewPwdFlag;
	private boolean showRepeatPwdFlag;
	@ViewInject(R.id.get_code)
	private TextView getCode;
	private Controller controller;
	private TimeCount time;
	/**
	 * Used as both the key and the value of the extra passed to WelcomeActivity after a successful
	 * change.
	 */
	public static final String CHANGE_PWD = "change_pwd";
	/**
	 * Every message first dismisses the progress indicator. 0 is the success path, 1 carries a
	 * text for a toast, and 2 starts the resend countdown.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			MyProgress.dismisProgressHUD();
			switch (msg.what) {
			case 0:
				Toast.makeText(ChangePwdActivity.this,
						R.string.pwd_change_success, Toast.LENGTH_SHORT).show();
				// postDelayed is this handler's own method, so the redirect is queued on the same
				// handler; a stopHandler call during that second would remove it with
				// removeCallbacksAndMessages(null).
				postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(ChangePwdActivity.this, WelcomeActivity.class);
						intent.putExtra(CHANGE_PWD, CHANGE_PWD);
						startActivity(intent);
						// The event is posted after WelcomeActivity is started and before this
						// screen finishes, so it reaches subscribers on the default bus registered
						// at that moment.
						EventBus.getDefault().post(new com.ixnolin.truck.bean.Message(0));
						finish();
					}
				}, 1000);
				break;
			case 1:
				String info = (String) msg.obj;
				Toast.makeText(ChangePwdActivity.this, info, Toast.LENGTH_SHORT)
						.show();
				break;
			case 2:
				time.start();
				ToastUtil.showToast(ChangePwdActivity.this,
						R.string.message_send_success);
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
		title.setText(R.string.chang_pwd);
		// A 60-second countdown with one tick per second; it starts only when a what 2 message
		// arrives.
		time = new TimeCount(60000, 1000);

	}

	/**
	 * Each eye icon flips its own flag before calling showPwd, so the three fields toggle
	 * independently of one another.
	 */
	@Event({ R.id.back_btn, R.id.back_btn, R.id.change, R.id.show_old_pwd,
			R.id.show_new_pwd, R.id.show_repeat_new_pwd, R.id.get_code,
			R.id.title_right })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_code:
			controller.getCheckCodeSMS(MyApplication.getUser_2().getMobileNo());
			break;
		case R.id.title_right:
			Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ MyApplication.getUser_2().getWaiterPhone()));
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			break;
		case R.id.back_btn:// 返回
			finish();
			break;
		case R.id.show_old_pwd:
			showOldPwdFlag = !showOldPwdFlag;
			showPwd(showOldPwdFlag, mOldPwd, showOldPwd);
			break;
		case R.id.show_new_pwd:
			showNewPwdFlag = !showNewPwdFlag;
			showPwd(showNewPwdFlag, mNewPwd, showNewPwd);
			break;
		case R.id.show_repeat_new_pwd:
			showRepeatPwdFlag = !showRepeatPwdFlag;
			showPwd(showRepeatPwdFlag, mRepeatNewPwd, showRepeatNew_pwd);
			break;
		case R.id.change:// 提交
			if (CheckDate()) {
				MyProgress.showProgressHUD(this,
						getString(R.string.submint_now), true, null);
				controller.modifyPassword(MyApplication.getUser_2().getUsreId(),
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
		// Visible mode uses the text class with the visible-password variation, and hidden mode
		// sets a raw input type constant. Both then move the caret to the end of the text.
		if (isShowPwd) {
			showPwdBtn.setImageResource(R.mipmap.show_pwd_ico);
			pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			pwd.setSelection((pwd.getText().toString()).length());
		} else {
			showPwdBtn.setImageResource(R.mipmap.hide_pwd_ico);
			pwd.setInputType(129);
			pwd.setSelection((pwd.getText().toString()).length());
		}
	}

	// 检查输入的数据
	public boolean CheckDate() {
		// Checks run in the order length, match, code, and each failure shows one toast and
		// returns false. For example, abc123 and abc124 pass the length check but fail the match.
		String newPwd = mNewPwd.getText().toString();
		if (newPwd.length() < 6) {
			Toast.makeText(ChangePwdActivity.this, R.string.pwd_length_error,
					Toast.LENGTH_SHORT).show();
			return false;
		}
		String repeaNewPwd = mRepeatNewPwd.getText().toString();
		if (!repeaNewPwd.equals(newPwd)) {
			Toast.makeText(ChangePwdActivity.this, R.string.pwd_not_equals,
					Toast.LENGTH_SHORT).show();
			return false;
		}
		String message = messageCheck.getText().toString();
		if (TextUtils.isEmpty(message)) {
			Toast.makeText(ChangePwdActivity.this,
					R.string.please_input_meesage, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// time is set in onCreate, and the null check covers onDestroy running without it.
		// Cancelling stops pending ticks, so onTick no longer updates the button after the
		// activity is destroyed.
		if (time != null) {
			time.cancel();
		}
	}

	/**
	 * While counting, the get-code button is unclickable and shows the whole seconds left. When
	 * the count finishes, it shows the retry text and becomes clickable again.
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
			// Integer division truncates, so 1999 ms left shows as 1 followed by the seconds text.
			getCode.setText(millisUntilFinished / 1000
					+ getResources().getString(R.string.seconds));
		}
	}
}
