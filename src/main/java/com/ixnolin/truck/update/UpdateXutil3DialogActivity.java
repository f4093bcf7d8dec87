/*
 * Shows the update prompt for the UpdateXutil3FileInfo passed as "extra". It then either installs
 * an APK already stored under that MD5 or starts UpdateXutil3Service to download it, showing
 * progress received through "action_pro" broadcasts. Button presses and back are reported to the
 * agent's button listener with a status code and the force flag. onCreate also requests
 * install-related permissions and, on Android 8 and later, asks the user to allow installs from
 * this app. isDownload chooses between download and install, and also deletes stale files of other
 * versions.
 */
package com.ixnolin.truck.update;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.CheckPermissionUtils;
import com.ixnolin.truck.uitls.LogUtil;

import java.io.File;

public class UpdateXutil3DialogActivity extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public static final String EXTRA = "extra";
    /**
     * Stays null when onCreate returns early before registering it, which is why onDestroy checks
     * it first.
     */
    mBroadcastReceiver mBroadcastReceiver;
    private Context mContext = this;
    private boolean isForce = false;
    private UpdateXutil3Agent.UpdateXutil3ButtonListener updateXutil3ButtonListener = null;
    private UpdateXutil3FileInfo updateFileInfo;
    private ImageView wifiIndicatorImg;
    private TextView updateContentTxt;
    private CheckBox updateIgnoreChk;//忽略
    private Button updateOkBtn, updateCancelBtn,
            updateIgnoreBtn;//ok  取消  以后在说
    private TextView tvPro;
    private ProgressBar progressBar;
    private LinearLayout linearLayout;
    private LinearLayout llMsg;//更新信息

    private Intent serviceIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_dialog);
        updateXutil3ButtonListener = UpdateXutil3Agent.getDialogListener();
        // The extra must be present or the next line throws. isForce is only forwarded to the
        // listener; no button here is hidden or blocked because of it.
        updateFileInfo = (UpdateXutil3FileInfo) getIntent().getSerializableExtra(EXTRA);
        isForce = updateFileInfo.isForce();
        wifiIndicatorImg = (ImageView) findViewById(R.id.umeng_update_wifi_indicator);
        updateContentTxt = (TextView) findViewById(R.id.umeng_update_content);
        updateIgnoreChk = (CheckBox) findViewById(R.id.umeng_update_id_check);
        updateOkBtn = (Button) findViewById(R.id.umeng_update_id_ok);
        updateCancelBtn = (Button) findViewById(R.id.umeng_update_id_cancel);
        updateIgnoreBtn = (Button) findViewById(R.id.umeng_update_id_ignore);

        tvPro = (TextView) findViewById(R.id.tv_pro);
        progressBar = (ProgressBar) findViewById(R.id.pro);
        linearLayout = (LinearLayout) findViewById(R.id.ll_pro);
        llMsg = (LinearLayout) findViewById(R.id.umeng_update_frame);

        updateIgnoreChk.setOnCheckedChangeListener(this);
        updateOkBtn.setOnClickListener(this);
        updateCancelBtn.setOnClickListener(this);
        updateIgnoreBtn.setOnClickListener(this);

        // Hidden, so the button swap in onCheckedChanged cannot be triggered by touch.
        updateIgnoreChk.setVisibility(View.GONE);
        if (NetUtil.isWifiConnected(mContext)) {
            wifiIndicatorImg.setVisibility(View.GONE);
        } else {
            wifiIndicatorImg.setVisibility(View.VISIBLE);
        }

        // These early returns leave the dialog shown without content text, progress receiver or
        // permission checks, although its buttons still work.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(mContext, "请挂载SD卡", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!NetUtil.isConnected(mContext)) {
            Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }

        // isDownload also creates the folder and deletes other versions' files. The text shows the
        // size in megabytes when a download is needed; otherwise it shows the "download finished"
        // string resource.
        if (isDownload()) {
            updateContentTxt.setText("最新版本:" + updateFileInfo.getNew_version()
                    + "\n新版本大小:" + updateFileInfo.getTarget_size() + "M"
                    + "\n\n更新内容\n" + updateFileInfo.getUpdate_log());
        } else {
            updateContentTxt.setText("最新版本:" + updateFileInfo.getNew_version() + "\n" + getString(R.string.umeng_common_silent_download_finish) + "\n\n更新内容\n" + updateFileInfo.getUpdate_log());
        }


        // Registered dynamically for "action_pro" so that the service's progress updates the bar;
        // it is unregistered in onDestroy.
        mBroadcastReceiver = new mBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_pro");
        registerReceiver(mBroadcastReceiver, intentFilter);
        initPermission();

        checkOreo();//8.0允许安装

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes the activity first, then NotNow is reported exactly as Cancel reports it.
        if (updateXutil3ButtonListener != null)
            updateXutil3ButtonListener.onClick(UpdateXutil3Agent.NotNow, isForce);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isIgnore) {
        if (isIgnore) {
            updateOkBtn.setVisibility(View.GONE);
            updateCancelBtn.setVisibility(View.GONE);
            updateIgnoreBtn.setVisibility(View.VISIBLE);
        } else {
            updateOkBtn.setVisibility(View.VISIBLE);
            updateCancelBtn.setVisibility(View.VISIBLE);
            updateIgnoreBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.umeng_update_id_cancel:
                finish();
                if (updateXutil3ButtonListener != null)
                    updateXutil3ButtonListener.onClick(UpdateXutil3Agent.NotNow, isForce);
                break;
            case R.id.umeng_update_id_ignore:
                finish();
                if (updateXutil3ButtonListener != null)
                    updateXutil3ButtonListener.onClick(UpdateXutil3Agent.Ignore, isForce);
                break;
            case R.id.umeng_update_id_ok:
                // isDownload is re-evaluated at click time, so an APK finished in the meantime is
                // installed directly. Both buttons are hidden in either branch, so a second
                // download cannot start, and Update is reported in both cases.
                if (isDownload()) {
                    llMsg.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                    startDownload();
                } else {
                    startInstall();
                }
                updateOkBtn.setVisibility(View.GONE);
                updateCancelBtn.setVisibility(View.GONE);

                if (updateXutil3ButtonListener != null)
                    updateXutil3ButtonListener.onClick(UpdateXutil3Agent.Update, isForce);
                break;

        }
    }

    private void startDownload() {
        // The action "ACTION_START" and the key "EXTRA" must match what UpdateXutil3Service reads.
        serviceIntent = new Intent(this, UpdateXutil3Service.class);
        serviceIntent.setAction("ACTION_START");
        serviceIntent.putExtra("EXTRA", updateFileInfo);
        startService(serviceIntent);
    }

    private Intent intent;

    private void startInstall() {
        File f = new File(UpdateXutil3Config.getApkPath(mContext, updateFileInfo.getNew_md5()));
        intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.ixnolin.truck.fileprovider", f);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }


    /**
     * 查看本地是否有此。APP
     */

    private boolean isDownload() {
        // Ensures the folder exists, then deletes every ".apk" and ".apk.tmp" file not named by
        // the current MD5. It returns false only when the finished APK exists. Example with md5
        // "abc" and files "def.apk" and "abc.apk": def.apk is deleted and the result is false,
        // meaning install. With only "abc.apk.tmp" or nothing present, the result is true.
        File fileDir = new File(UpdateXutil3Config.getDirPath(mContext));
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File fileApk = new File(UpdateXutil3Config.getApkPath(mContext, updateFileInfo.getNew_md5()));
        UpdateXutil3Config.deleteFiles(fileDir, UpdateXutil3Config.APK_OK, updateFileInfo.getNew_md5());
        File fileTmp = new File(UpdateXutil3Config.getTempPath(mContext, updateFileInfo.getNew_md5()));
        UpdateXutil3Config.deleteFiles(fileDir, UpdateXutil3Config.APK_TMP, updateFileInfo.getNew_md5());

        //已经下载完成的
        if (fileApk.exists()) {
            return false;
        }
        //正在下载中的
        if (fileTmp.exists()) {
            return true;
        }
        return true;
    }


    /**
     * android 8.0apk安装权限
     */
    public void checkOreo() {
        // Runs only on API 26 and above. If installs are not yet allowed, the same dialog is shown
        // whichever answer the rationale check gives.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean canInstall = getPackageManager().canRequestPackageInstalls();
            LogUtil.i("----", "-----canInstall:" + canInstall + "---" + shouldShowRequestPermissionRationale(Manifest.permission.REQUEST_INSTALL_PACKAGES));
            if (!canInstall) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                    showDialog();
                } else {
                    showDialog();
                }
            }
        }
    }

    // 安装应用的流程
    private void initPermission() {
        // Requests only the permissions the util returns, with request code 100; nothing is
        // requested when the array is empty.
        String permissions[] = CheckPermissionUtils.checkInstallPer(this);
        if (permissions.length != 0) {
            ActivityCompat.requestPermissions(this, permissions, 100);
        }
    }

    private Dialog dialog;

    private void showDialog() {
        // Built once and reused, so repeated calls show the same dialog.
        if (dialog == null) {
            // 创建安装权限对话框
            AlertDialog isExit = new AlertDialog.Builder(this).setTitle("安装权限").setMessage("需要打开允许来自此来源，请去设置中开启此权限")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // 跳转到允许安装未知来源应用的设置页
                            toInstallPermissionSettingIntent();
                            // 关闭对话框
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // 关闭对话框
                            dialogInterface.dismiss();
                        }
                    }).create();
            dialog = isExit;
        }
        dialog.show();
    }

    // to open the install permission setting intent
    private void toInstallPermissionSettingIntent() {
        // Opens the "install unknown apps" settings page for this package with request code 37;
        // onActivityResult only passes the result to super.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent installPermissionIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(installPermissionIntent, 37);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    public class mBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // "pro" is a percentage, defaulting to 0. At 100 the activity finishes, and onDestroy
            // then unregisters this receiver.
            int pro = intent.getIntExtra("pro", 0);
            tvPro.setText("下载：" + pro + "%");
            progressBar.setProgress(pro);
            if (pro == 100) {
                finish();
            }
        }
    }
}
