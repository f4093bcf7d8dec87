/*
 * Registration form for a new user: phone, password, SMS code, optional invite code and referrer
 * phone, plus agreement checkbox. onViewCreated wires a Controller to the handler, prepares a 60 s
 * countdown, registers an SMS receiver that fills the code field, and attaches clear buttons to
 * the inputs. Taps on get-code and register send requests through the Controller, and the handler
 * reacts to the reply codes. Code 2 starts the countdown, 3 re-enables get-code, 1 and 68 show an
 * error, and 0 stores the new user and swaps in RegiestOk. onDestroy unregisters the receiver and
 * cancels the countdown.
 */
package com.ixnolin.truck.user.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.LoginUser;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.receive.SMSBroadcastReceiver;
import com.ixnolin.truck.uitls.CheckDate;
import com.ixnolin.truck.uitls.EditCleanUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.UserRuleActivity;
import com.ixnolin.truck.user.WelcomeActivity;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 注册第一回填写信息
 */
@ContentView(R.layout.regiest_item1)
public class RegiestFragment extends BackHandledFragment{
    /**
     * This is the SMS-received broadcast action, used as the filter for the code receiver
     * registered in onViewCreated.
     */
    private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
    @ViewInject(R.id.cell_phone)
    private EditText mTellPhone;                            // 手机号
    @ViewInject(R.id.pwd)
    private EditText mPwd;                                  // 密码框
    @ViewInject(R.id.message_code)
    private EditText mMessageCode;                          // 验证码
    @ViewInject(R.id.recommend)
    private EditText recommend;                             // 邀请码
    @ViewInject(R.id.m_ck)
    private CheckBox mReadOkCb;                             // 同意协议
    @ViewInject(R.id.get_code)
    private TextView mGetCode;                              // 获取验证码按钮
    @ViewInject(R.id.recommend_tell_phone)
    private EditText recommendTellPhone;                    // 推介人手机
    @ViewInject(R.id.regiest)
    private Button btnRegist;                               // 注册按钮
    private Activity activity;
    private Controller mController;
    /**
     * Started only after the handler gets code 2, so the get-code button stays disabled for its
     * length.
     */
    private TimeCount time;
    private SMSBroadcastReceiver mSMSBroadcastReceiver;
    /**
     * Flipped on each show_pwd tap; true means the password is shown in plain text.
     */
    private boolean showPwd;
    @ViewInject(R.id.show_pwd)
    private ImageView showPwdImage;
    @ViewInject(R.id.iv_name_close)
    ImageView ivNameClose;
    @ViewInject(R.id.iv_pwd_close)
    ImageView ivPwdClose;
    @ViewInject(R.id.iv_code_close)
    ImageView ivCodeClose;
    @ViewInject(R.id.iv_invitation_close)
    ImageView ivInvitationClose;
    @ViewInject(R.id.iv_phone_close)
    ImageView ivPhoneClose;

    /**
     * Every reply closes the progress HUD first, whatever its code, because both get-code and
     * register show one before calling the Controller.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 0:                 // 注册成功
                    btnRegist.setEnabled(true);
                    User user = (User) msg.obj;
                    // The new user's id and token are saved to SettingsPerf before the local login
                    // record is written.
                    SettingsPerf.putId(activity, user.getUsreId());
                    SettingsPerf.putToken(activity, user.getToken());
                    // The saved record holds the typed phone number and only "*" in place of the
                    // password.
                    LoginUser saveUser = new LoginUser(user.getUsreId(), mTellPhone.getText().toString(),"", "*", "");
                    DbManager db = x.getDb(MyApplication.getInstance().getDaoConfig());
                    try {
                        // saveOrUpdate replaces a row with the same id; a DbException is only
                        // printed and registration still continues to the success screen.
                        db.saveOrUpdate(saveUser);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    MyApplication.setUser(user);
                    ToastUtil.showToast(activity, R.string.regiest_success);
                    // commitAllowingStateLoss lets the replace go through even if the activity has
                    // already saved its state.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new RegiestOk()).commitAllowingStateLoss();
                    break;
                case 1:
                // Codes 1 and 68 share the toast, but only 68 re-enables the register button.
                case 68:
                    if (msg.what == 68) {
                        btnRegist.setEnabled(true);
                    }
                    String errorMes = (String) msg.obj;
                    Toast.makeText(activity, errorMes, Toast.LENGTH_SHORT).show();
                    break;
                case 2:                 //接受验证码成功
                    // The countdown starts only once the send is confirmed; get-code stays
                    // unclickable until onFinish.
                    time.start();
                    ToastUtil.showToast(activity, R.string.message_send_success);
                    break;
                case 3:                 //验证码发送失败
                    String errormessage = (String) msg.obj;
                    // A failed send makes get-code clickable again at once so the user can retry
                    // without waiting.
                    mGetCode.setClickable(true);
                    Toast.makeText(activity, errormessage, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        TextView tvRight = (TextView) view.findViewById(R.id.title_right);
        tvRight.setText(R.string.help);
        TextView tvTitle = (TextView) view.findViewById(R.id.title_tv);
        tvTitle.setText(R.string.regiest);
        activity = getActivity();
        // 初始化
        mController = new Controller(activity, handler);
        // 60000 ms total with a tick each 1000 ms, so the label counts down from about 59 seconds.
        time = new TimeCount(60000, 1000);
        // 注册短信验证码的监听
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
        IntentFilter filter = new IntentFilter(ACTION);
        // The highest priority puts this receiver ahead of others for the ordered SMS broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        activity.registerReceiver(mSMSBroadcastReceiver, filter);
        mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
            @Override
            public void onReceived(String message) {
                // Whatever text the receiver hands over is written straight into the code field.
                mMessageCode.setText(message);
            }
        });
        // 手机号 邀请人手机号  邀请码 密码 验证码 删除事件处理
        EditCleanUtil.onCleanUtil(mTellPhone, ivNameClose);
        EditCleanUtil.onCleanUtil(mPwd, ivPwdClose);
        EditCleanUtil.onCleanUtil(mMessageCode, ivCodeClose);
        EditCleanUtil.onCleanUtil(recommend, ivInvitationClose);
        EditCleanUtil.onCleanUtil(recommendTellPhone, ivPhoneClose);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return x.view().inject(this, inflater, container);
    }

    @Event({R.id.get_code, R.id.regiest, R.id.clause, R.id.title_right, R.id.show_pwd, R.id.sign_up_contacts, R.id.recommend_info})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:                 //获取验证码事件
                // The phone number is sent here with type 1 without the format check that register
                // uses.
                mController.getCheckCodeSMS(mTellPhone.getText().toString(), 1);
                // Get-code stays disabled until reply code 3 or the countdown finishes.
                mGetCode.setClickable(false);
                MyProgress.showProgressHUD(activity,null,true,null);
                break;
            case R.id.regiest:
                if (chekDate()) {
                    TelephonyManager TelephonyMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                    // The device id and the JPush registration id are sent with the registration
                    // request.
                    String imei = Utils.getDeviceId(MyApplication.getInstance());
                    String JPushId = JPushInterface.getRegistrationID(activity);
                    String inviteMessage = recommend.getText().toString();
                    // chekDate rejects 1 to 5 characters, so the code sent is either 6 or more
                    // typed characters or this six-zero default.
                    if (inviteMessage.length() == 0) {
                        inviteMessage = "000000";
                    }
                    MyProgress.showProgressHUD(activity,null,true,null);
                    mController.regiest(mTellPhone.getText().toString(), mMessageCode.getText().toString(), mPwd.getText().toString(), JPushId, imei, inviteMessage,recommendTellPhone.getText().toString());
                    // Register stays disabled until the handler gets code 0 or 68.
                    btnRegist.setEnabled(false);
                }
                break;
            case R.id.clause:           // 查看协议
                Intent intent = new Intent(activity, UserRuleActivity.class);
                intent.putExtra("title", getString(R.string.rule));
                intent.putExtra("url", getString(R.string.agreement));
                startActivity(intent);
                break;
            case R.id.title_right:  // 顶部右边服务热线
                // ACTION_DIAL only opens the dialer with the service number filled in; it does not
                // place the call.
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.getString(R.string.server_phone)));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            case R.id.show_pwd:         //点击显示/隐藏密码
                showPwd = !showPwd;
                if (showPwd) {
                    showPwdImage.setImageResource(R.mipmap.show_pwd_ico);
                    // Changing the input type moves the cursor, so the selection is put back at
                    // the end of the text.
                    mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    String pwdText = mPwd.getText().toString();
                    mPwd.setSelection(pwdText.length());

                } else {
                    showPwdImage.setImageResource(R.mipmap.hide_pwd_ico);
                    mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    String pwdText = mPwd.getText().toString();
                    mPwd.setSelection(pwdText.length());
                }
                break;
            case R.id.sign_up_contacts:         // 从联系人获取手机号
                Intent intent2 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // Request code 0 opens the contact picker; onActivityResult does not check the
                // request code.
                startActivityForResult(intent2, 0);
                break;
            case R.id.recommend_info:           // 邀请码说明
                AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyAlertDialogStyle);
                builder.setTitle("邀请码说明");
                // Explains that the invite code is the area code padded to 4 digits followed by
                // 00.
                builder.setMessage("邀请码由4位区号+00组成，区号\n不足4位数字前面用0代替\n\n例如：\n\t\t\t\t东莞邀请码:076900\n\t\t\t\t北京邀请码:001000");
                builder.setPositiveButton("我知道了",null);
                builder.show();
                break;
            case R.id.iv_code_close:            // 清空输入框
                mMessageCode.getText().clear();
                break;
            case R.id.iv_invitation_close:
                recommend.getText().clear();
                break;
            case R.id.iv_name_close:
                mTellPhone.getText().clear();
                break;
            case R.id.iv_phone_close:
                recommendTellPhone.getText().clear();
                break;
            case R.id.iv_pwd_close:
                mPwd.getText().clear();
                break;
        }
    }
    //fragment中,不在act中,系统点击回退时,修改回退事件
    @Override
    public boolean onBackPressed() {
        ((WelcomeActivity) activity).toWelcome(null);
        // The host must be a WelcomeActivity for this cast; returning true tells the caller the
        // back press was handled here.
        return true;
    }

    /**
     * Drives the get-code label: each tick shows the seconds left, and the finish restores the
     * button.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {                            //计时完毕时触发
            // When the countdown ends, the label changes to the re-acquire text and get-code can
            // be tapped again.
            mGetCode.setText(R.string.re_acquisition);
            mGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {      //计时过程显示
            // isAdded guards getResources, which throws once the fragment is detached; for
            // example, 45300 ms left shows 45 plus the seconds suffix.
            if (isAdded()) {
                mGetCode.setText(millisUntilFinished / 1000 + getResources().getString(R.string.seconds));
            }
        }
    }
    /**
     * 检查数据
     */
    private boolean chekDate() {
        // 检查手机号是否正确
        if (!CheckDate.isMobile(mTellPhone.getText().toString().trim())) {
            // Checks run in order and return at the first failure, so only one toast is shown per
            // tap.
            Toast.makeText(activity, R.string.tellPhone_Error, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Length is measured after trim, so "  abc12 " counts as 5 and is rejected, though the
        // untrimmed text is what gets sent.
        if (mPwd.getText().toString().trim().length() < 6) {
            Toast.makeText(activity, R.string.pwd_length_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        // The code is only required to be non-empty; it is not trimmed or checked for length.
        if (mMessageCode.getText().toString().length() == 0) {
            Toast.makeText(activity, R.string.mMessageCode_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        // The invite code is optional: empty passes, 1 to 5 characters fail (for example "0769"),
        // and 6 or more pass.
        if ((recommend.getText().toString().length()>0)&&(recommend.getText().toString().length()<6)) {
            Toast.makeText(activity, R.string.recommend_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        // The agreement box must be ticked; the toast joins two strings to name the agreement.
        if (!mReadOkCb.isChecked()) {
            Toast.makeText(activity, getString(R.string.please_reader_ok) + getString(R.string.good_jr_net), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * 注销广播接收者
     */
    @Override
    public void onDestroy() {
        // activity is set only in onViewCreated, which is also where the receiver is registered,
        // so both steps happen together or not at all.
        if (activity != null) {
            activity.unregisterReceiver(mSMSBroadcastReceiver);
        }
        if (time != null) {
            // Cancelling stops onTick and onFinish from touching the label after the fragment is
            // gone.
            time.cancel();
        }
        super.onDestroy();
    }

    // 联系人返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick is handled; on cancel, data is not read.
        if (resultCode == Activity.RESULT_OK) {
            ContentResolver reContentResolverol = activity.getContentResolver();
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = activity.managedQuery(contactData, null, null, null, null);
            // The picked contact URI gives a single row, from which the name and contact id are
            // read.
            cursor.moveToFirst();
            String username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The phone rows are looked up separately by the contact id, as numbers live in the
            // Phone data table.
            Cursor phone = reContentResolverol.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId},
                    null);
            // Each number overwrites the last, so a contact with two numbers leaves the second in
            // the field; the result fills the referrer phone, not the user's own.
            while (phone.moveToNext()) {
                // 游标移动到的数据即为联系人的电话，其中也会包含email，街道等信息
                String usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));  // 取得电话号码(可能存在多组)
                recommendTellPhone.setText(usernumber);
            }
            phone.close();
        }
    }
}
