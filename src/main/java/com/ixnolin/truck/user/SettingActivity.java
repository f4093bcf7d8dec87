/*
 * Shows the settings list and handles each row, the back and exit buttons, and account logout. A
 * Controller built with this activity's handler is asked for the SMS subscription status and for
 * account unregistration, and the handler applies the numbered messages it receives. Rows open
 * other screens, dialogs or the update check by list position. Toggle callbacks from SetAdpater
 * write screen-on and push settings to SettingsPerf or forward the SMS choice to the Controller.
 * Exit and message 65 run the same logout steps: drop the user, blank the stored login row, and
 * restart WelcomeActivity in a fresh task.
 */
package com.ixnolin.truck.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.LoginUser;
import com.ixnolin.truck.bean.Message;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.update.UpdateXutil3Agent;
import com.ixnolin.truck.user.adpater.SetAdpater;
import com.ixnolin.truck.user.contoller.Controller;

import de.greenrobot.event.EventBus;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 设置
 *
 */
@SuppressWarnings("deprecation")
@ContentView(R.layout.setting_activtiy)
public class SettingActivity extends BaseActivity implements AdapterView.OnItemClickListener, SetAdpater.MesgSata {

    @ViewInject(R.id.mlistView)
    private ListView mListView;
    @ViewInject(R.id.title_tv)
    TextView tvTitle;
    @ViewInject(R.id.exit)
    Button btnExit;
    /**
     * Together with DURATION this sets the gesture continuousClick detects: COUNTS taps whose
     * oldest falls within DURATION milliseconds of the newest.
     */
    static final int COUNTS = 4;//点击次数
    static final long DURATION = 2000;//规定有效时间
    /**
     * Sliding window holding the uptime of the last COUNTS taps, oldest at index 0. The zeros it
     * starts with never pass the time check, because uptime is far above DURATION.
     */
    long[] mHits = new long[COUNTS];

    private SetAdpater adpater;
    private Controller controller;
    /**
     * Runs on the main thread and receives results from the Controller. msg.obj is cast to String
     * before the switch, so every message sent here must carry a String or null.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            String data = (String) msg.obj;
            switch (msg.what) {

                // obj must be a decimal integer string, which is parsed and given to the adapter
                // as the subscription status. The null check covers messages that arrive before
                // onCreate has built the adapter.
                case 79:
                    // 短信订阅状态
                    if (adpater != null) {
                        adpater.setStatus(Integer.parseInt(data));
                    }
                    break;
                case 65:
                    // 注销成功
                    ToastUtil.showToast(SettingActivity.this, "注销成功");
                    // Same steps as the exit dialog, except that the activity is left to be
                    // cleared by the new task flags instead of being finished here.
                    MyApplication.setUser(null);
                    clearUserPwd(SettingActivity.this);
                    Intent intent = new Intent(SettingActivity.this, WelcomeActivity.class);
                    //清空该任务栈所有已开启的Activity
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("change_pwd", "change_pwd");
                    startActivity(intent);
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void stopHandler() {
        // The null token removes every pending message and callback at once, so no queued result
        // reaches the adapter or starts WelcomeActivity afterwards.
        handler.removeCallbacksAndMessages(null);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller gets the handler before any request is made, so the status reply from
        // getSubscribeSmsStatus below has somewhere to go.
        controller = new Controller(SettingActivity.this, handler);
        // Sets the content view from @ContentView and fills the @ViewInject fields, so it must run
        // before findViewById or mListView is used.
        x.view().inject(this);
        TextView titleView = (TextView) this.findViewById(R.id.title_tv);
        titleView.setText(R.string.set);
        adpater = new SetAdpater(this, getVersionName(this));
        mListView.setAdapter(adpater);
        mListView.setOnItemClickListener(this);
        MyApplication.getInstance().addActivity(SettingActivity.this, SettingActivity.class.getName());
        //获取短信订阅状态
        controller.getSubscribeSmsStatus();

        // A stored 0 is not passed on, which leaves the adapter with its own default screen-on
        // state. Push-off is always passed.
        if (SettingsPerf.getScreenOn(this) != 0) {
            adpater.setScreenOnStatus(SettingsPerf.getScreenOn(this));
        }
        adpater.setPushOff(SettingsPerf.getPushOff(this));
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context ctx) {
        return getPackageInfo(ctx).versionName;
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context ctx) {
        return getPackageInfo(ctx).versionCode;
    }

    /**
     * Returns null when the package lookup throws, because the exception is caught and pi keeps
     * its initial value.
     */
    private static PackageInfo getPackageInfo(Context ctx) {
        PackageInfo pi = null;

        try {
            pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * Click handler registered through xUtils for the listed view ids. The switch acts on back and
     * exit.
     */
    @Event(value = {R.id.back_btn, R.id.exit, 2131297526})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.exit:
                // Nothing changes until the user confirms. Logout here happens on the device only,
                // with no Controller call.
                DialogUtils.showPromptDialog(this, getString(R.string.prompt), getString(R.string.determine_exit), new DialogUtils.PromptDialogListener() {

                    @Override
                    public void determine(View v) {
                        MyApplication.setUser(null);
                        clearUserPwd(SettingActivity.this);
                        Intent intent = new Intent(SettingActivity.this, WelcomeActivity.class);
                        //清空该任务栈所有已开启的Activity
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("change_pwd", "change_pwd");
                        startActivity(intent);

                    }

                    @Override
                    public void cancel(View v) {

                    }
                });

                break;

            default:
                break;
        }
    }

    /**
     * 清除用户密码
     */
    private void clearUserPwd(Context context) {
        // Looks up the saved user by the id stored in SettingsPerf. A lookup error or a missing
        // row leaves u null, and then nothing is written.
        String userId = SettingsPerf.getId(context);
        LoginUser u = null;
        DbManager db = x.getDb(MyApplication.getInstance().getDaoConfig());
        try {
            u = db.findById(LoginUser.class, userId);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (null != u) {
            // Builds a replacement row that keeps the id and login name and puts empty strings in
            // the other three constructor values. saveOrUpdate then overwrites the stored row that
            // has this id.
            LoginUser user = new LoginUser(u.getId(), u.getLoginName(), "",
                    "",
                    "");
            db = x.getDb(MyApplication.getInstance().getDaoConfig());
            try {
                db.saveOrUpdate(user);
            } catch (DbException e) {
                System.out.println("e:" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新版本
     **/
    private void update() {
        // 不限于WIFI网络时更新
        UpdateXutil3Agent.setUpdateOnlyWifi(false);
        // 设置回调函数，处理回调消息
        UpdateXutil3Agent.setUpdateListener(new UpdateXutil3Agent.UpdateXutil3Listener() {
            // Statuses 1, 2 and 3 all show the same is_update toast. Every other status is
            // ignored. The listeners are set before update() is called so that this check uses
            // them.
            @Override
            public void onUpdateReturned(int updateStatus) {
                switch (updateStatus) {
                    case 1:
                    case 2:
                        Toast.makeText(SettingActivity.this, R.string.is_update, Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(SettingActivity.this, R.string.is_update, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });
        // 设置回调弹出框按钮监听函数
        UpdateXutil3Agent.setDialogListener(new UpdateXutil3Agent.UpdateXutil3ButtonListener() {
            @Override
            public void onClick(int status, boolean fromDetailDownload) {
            }
        });

        // 直接检查更新
        UpdateXutil3Agent.update(SettingActivity.this);
    }

    /**
     * Dispatches by row position. Positions 3 to 11 each open a screen or a dialog, and any other
     * position does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (position) {
            case 3:
                //检查版本更新
                update();
                break;
            case 4:
                /**
                 * 帮助
                 */
                Intent intent = new Intent(this, HelperActivity.class);
                intent.putExtra("title", getString(R.string.use_help));
                intent.putExtra("url", getString(R.string.user_help));
                startActivity(intent);
                break;
            case 5:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            case 6:
                Intent intent1 = new Intent(this, UserRuleActivity.class);
                intent1.putExtra("title", getString(R.string.rule));
                // The agreement and about-us links come from the user held by
                // MyApplication.getUser_2(). For example, an about-us path P and mobile
                // 13800000000 give "P?mobile=13800000000&userType=2".
                intent1.putExtra("url", MyApplication.getUser_2().getAgreement());
                startActivity(intent1);
                break;
            case 7:
                Intent intent2 = new Intent(this, UserRuleActivity.class);
                intent2.putExtra("title", getString(R.string.about_us));
                intent2.putExtra("url", MyApplication.getUser_2().getAboutUsPath() + "?mobile=" + MyApplication.getUser_2().getMobileNo() + "&userType=2");

                startActivity(intent2);
                break;
            case 8:
                /**
                 * 意见反馈
                 */
                Intent foundIntent = new Intent(this, Feedback.class);
                startActivity(foundIntent);

                break;
            case 9:
                //调用客服电话
                DialogUtils.showPromptDialog(this, getString(R.string.call_customer), getString(R.string.call_customer_server), new DialogUtils.PromptDialogListener() {
                    @Override
                    public void determine(View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in, so the user
                        // still places the call.
                        Intent tel = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
                        tel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(tel);
                    }

                    @Override
                    public void cancel(View v) {

                    }
                });
                break;
            case 10:
                //注销账号
                LogUtil.i("main", "注销账号");
                DialogUtils.showPromptDialog(this, "注销账号", "是否注销账号", new DialogUtils.PromptDialogListener() {
                    @Override
                    public void determine(View v) {
                        // Unregistration runs only after confirmation. The handler's branch for
                        // message 65 performs the local logout.
                        controller.unregTruck();
                    }

                    @Override
                    public void cancel(View v) {

                    }
                });
                break;
            case 11:
                Intent intent3 = new Intent(this, UserRuleActivity.class);
                intent3.putExtra("title", "运的易隐私协议");
                intent3.putExtra("url", getString(R.string.privacy_url));
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    @Override
    public void subscribeSms(int sms) {
        LogUtil.i("settings", "----------sms:" + sms);
        // The SMS choice goes to the server through the controller and is not stored locally,
        // unlike the two toggles below.
        controller.subscribeSms(sms);

    }

    @Override
    public void subscribeScreenOn(int screenOn) {
        LogUtil.i("settings", "----------ScreenOn:" + screenOn);
        SettingsPerf.setScreenOn(screenOn, SettingActivity.this);
        // Saves the setting first, then posts Message(8) on the default EventBus so that
        // subscribers elsewhere read the new value.
        Message message = new Message(8);
        EventBus.getDefault().post(message);
    }

    @Override
    public void subscribePush(int pushOff) {
        LogUtil.i("settings", "----------pushOff:" + pushOff);
        // Only saves the value. No event is posted.
        SettingsPerf.setPushOff(pushOff, SettingActivity.this);
    }

    private String getTitleStr() {
        Resources resources = getResources();
        return resources.getString(R.string.set);
    }


    /**
     * 连续点击
     *
     * @param counts
     * @param duration
     */
    private void continuousClick(int counts, long duration) {
        //每次点击时，数组向前移动一位
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //为数组最后一位赋值
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // After the shift and append, the window holds four taps. Taps at 10000, 10500, 11000 and
        // 11500 ms give 10000 >= 11500 - 2000, so the dialog opens. If the first tap were at 9000,
        // the check would fail.
        if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            // Clearing the window means the taps that just fired cannot count toward the next
            // trigger. Four new taps are needed.
            mHits = new long[COUNTS];//重新初始化数组
            Toast.makeText(SettingActivity.this, "连续点击了4次", Toast.LENGTH_LONG).show();
            // The edit field starts with the host Contsant currently returns, and
            // setCancelable(false) means only a button closes the dialog.
            final EditText et = new EditText(SettingActivity.this);
            et.setText(Contsant.getHost(SettingActivity.this));
            new AlertDialog.Builder(SettingActivity.this).setTitle("请输入消息")
                    .setIcon(android.R.drawable.sym_def_app_icon)
                    .setView(et).setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming saves the text as typed, with no checks, through
                            // SettingsPerf.setDebugUrl. Cancel changes nothing.
                            SettingsPerf.setDebugUrl(et.getText().toString(), SettingActivity.this);
                        }
                    })
                    .setNegativeButton("取消", null).show();
        }
    }

}
