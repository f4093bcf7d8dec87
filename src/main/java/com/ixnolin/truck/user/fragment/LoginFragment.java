/*
 * Login screen hosted by WelcomeActivity: it fills the phone field from the locally saved login
 * record, picks SMS codes out of incoming messages and sends login or code requests through
 * Controller. Controller answers on the handler: 0 is login success, 1 login failure, 2 code sent
 * and 3 code failure, and each message first hides the progress dialog opened by the click that
 * sent the request. On success the user, id and token are saved, a "login_action" broadcast goes
 * out, the home page opens and a local LoginUser record is saved for prefill on the next visit.
 * The SMS receiver lives from onViewCreated to onDestroyView and the countdown timer is cancelled
 * in onDestroy.
 */
package com.ixnolin.truck.user.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.LoginUser;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.receive.SMSBroadcastReceiver;
import com.ixnolin.truck.uitls.EditCleanUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.ForgetPwdActivity;
import com.ixnolin.truck.user.WelcomeActivity;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.login)
public class LoginFragment extends BackHandledFragment {

	private WelcomeActivity activity;

	@ViewInject(R.id.get_code)
	private TextView mGetCode;
	@ViewInject(R.id.message_code)
	private EditText mMessageCode;
	@ViewInject(R.id.cell_phone)
	private EditText mTellPhone;
	@ViewInject(R.id.pwd)
	private EditText mPwd;
	@ViewInject(R.id.iv_name_close)
	private ImageView ivNameClose; // 清除用户名
	@ViewInject(R.id.iv_pwd_close)
	private ImageView ivPwdClose; // 清除密码
	@ViewInject(R.id.show_pwd)
	private ImageView showPwdImage; // 显示密码

	/**
	 * System SMS-received broadcast action; the receiver hands the text it extracts to the code
	 * field.
	 */
	private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";// 短信广播

	private SMSBroadcastReceiver mSMSBroadcastReceiver;

	/**
	 * Counts down sixty seconds in one-second steps after a code is sent, keeping the code button
	 * disabled until it finishes.
	 */
	private TimeCount time;
	private boolean showPwd;

	private Controller mController;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		activity = (WelcomeActivity) getActivity();
		((TextView) view.findViewById(R.id.title_right)).setText(R.string.help);
		((TextView) view.findViewById(R.id.title_tv)).setText(R.string.login);
		// Id saved by an earlier successful login; it is the key for the prefill lookup below.
		String savedUserId = SettingsPerf.getId(activity);

		time = new TimeCount(60000, 1000);

		// 注册监听短信广播
		mSMSBroadcastReceiver = new SMSBroadcastReceiver();
		IntentFilter filter = new IntentFilter(ACTION);
		// Highest int priority, so this receiver comes as early as the system allows among
		// receivers of the same broadcast.
		filter.setPriority(Integer.MAX_VALUE);
		activity.registerReceiver(mSMSBroadcastReceiver, filter);
		mSMSBroadcastReceiver
				.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
					@Override
					public void onReceived(String message) {
						mMessageCode.setText(message);
					}
				});

		DbManager db = x.getDb(MyApplication.getInstance().getDaoConfig());
		LoginUser user = null;
		// A database error is only printed; user stays null and the phone field is left empty.
		try {
			user = db.selector(LoginUser.class).where("id", "=", savedUserId)
					.findFirst();
		} catch (DbException e) {
			e.printStackTrace();
		}
		EditCleanUtil.onCleanUtil(mTellPhone, ivNameClose);
		EditCleanUtil.onCleanUtil(mPwd, ivPwdClose);
		if (user != null) {
			mTellPhone.setText(user.getLoginName());
		}

		// Created last, after the views are injected, because replies arriving on handler write
		// into those views.
		mController = new Controller(activity, handler);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulled after unregistering so a second call can't unregister the same receiver twice and
		// throw.
		if (mSMSBroadcastReceiver != null) {
			activity.unregisterReceiver(mSMSBroadcastReceiver);
			mSMSBroadcastReceiver = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops later onTick or onFinish calls from touching this fragment's views
		// after it is destroyed.
		if(time != null)
			time.cancel();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return x.view().inject(this, inflater, container);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			MyProgress.dismisProgressHUD();
			switch (msg.what) {
			case 0: {

				User mUser = (User) msg.obj;
				MyApplication.setUser(mUser);
				// Id and token saved here let the next start find the LoginUser record that
				// onViewCreated looks up.
				SettingsPerf.putId(activity, mUser.getUsreId());
				SettingsPerf.putToken(activity, mUser.getToken());
				System.out.println("userId" + mUser.getUsreId());
				Log.d("companyName", String.valueOf(mUser.getCompanyName()));
				Intent intent = new Intent("login_action");
				intent.putExtra("user", mUser);
				activity.sendBroadcast(intent);

				Intent homePage = new Intent(activity, HomePageActivity.class);
				startActivity(homePage);
				activity.finish();
				Toast.makeText(activity, R.string.login_success,
						Toast.LENGTH_SHORT).show();
				
				// Saved with a "*" placeholder instead of the typed password, so only the login
				// name is prefilled next time.
				LoginUser loginUser = new LoginUser(mUser.getUsreId(), mTellPhone.getText().toString(), "",
						"*", "");
				DbManager db = x.getDb(MyApplication.getInstance().getDaoConfig());
				try {
					db.saveOrUpdate(loginUser);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
				break;
			case 1: {
				String errorMsg = (String) msg.obj;
				Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
			}
				break;
			case 2: {
				// The timer starts only once sending is confirmed; the button was already disabled
				// when the request went out.
				time.start();
				ToastUtil.showToast(activity, R.string.message_send_success);
			}
				break;
			case 3:
				String errorMsg = (String) msg.obj;
				// Re-enabled at once on failure, since no countdown was started to do it.
				mGetCode.setClickable(true);
				Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	@Event({ R.id.regiest, R.id.forget_pwd, R.id.login,
			R.id.get_code, R.id.show_pwd, R.id.title_right})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right:
			Intent mIntent = new Intent("android.intent.action.DIAL",
					Uri.parse("tel:" +activity.getString(R.string.server_phone)));
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(mIntent);
			break;
		case R.id.regiest:
			activity.toRegiest();
			break;
		case R.id.forget_pwd:
			startActivity(new Intent(activity, ForgetPwdActivity.class));
			break;
		// 发送验证码
		case R.id.get_code:
			// The 3 sent with the phone number is passed to Controller as is; the reply comes back
			// as message 2 or 3.
			mController.getCheckCodeSMS(mTellPhone.getText().toString(),
					3);
			// Disabled before the reply so a second tap can't send another request; message 3 or
			// the countdown's onFinish turns it back on.
			mGetCode.setClickable(false);
			MyProgress.showProgressHUD(activity, null, true, null);
			break;

		case R.id.login:
			if (checkLoginData()) {
				MyProgress.showProgressHUD(
						activity,
						getResources()
								.getString(R.string.loading_login),
						false, null);
				mController.login(mTellPhone.getText().toString(), mPwd
						.getText().toString(), mMessageCode.getText()
						.toString());
			}
			break;

		// 显示/隐藏密码
		case R.id.show_pwd:
			// Changing the input type moves the cursor to the start, so both branches move it back
			// to the end of the text.
			showPwd = showPwd ? false : true;
			if (showPwd) {
				showPwdImage.setImageResource(R.mipmap.show_pwd_ico);
				mPwd.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				String pwdString = mPwd.getText().toString();
				mPwd.setSelection(pwdString.length());
			} else {
				showPwdImage.setImageResource(R.mipmap.hide_pwd_ico);
				mPwd.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				String pwdString = mPwd.getText().toString();
				mPwd.setSelection(pwdString.length());
			}

			break;
		}
	}

	// 登录数据验证

	public boolean checkLoginData() {
		// Accepts any non-blank phone text with no format check; the SMS code field is never
		// checked.
		if (mTellPhone.getText().toString().trim().length() < 1) {
			Toast.makeText(activity, R.string.please_input_correct_tellphone,
					Toast.LENGTH_SHORT).show();
			return false;
		}

		// Trimmed length must be at least 6; e.g. "  abc12 " trims to "abc12" (5) and is rejected,
		// though the untrimmed text is what gets sent.
		if (mPwd.getText().toString().trim().length() < 6) {
			Toast.makeText(activity, R.string.please_input_correct_pwd,
					Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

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
			// getResources() throws once the fragment is detached, so the tick is skipped then.
			if (LoginFragment.this.isAdded())
				mGetCode.setText(millisUntilFinished / 1000
						+ LoginFragment.this.getResources().getString(
								R.string.seconds));
		}
	}

	@Override
	public boolean onBackPressed() {
		// Returns true so the back press is consumed here and the host returns to the welcome
		// screen instead.
		activity.toWelcome(null);
		return true;
	}
}
