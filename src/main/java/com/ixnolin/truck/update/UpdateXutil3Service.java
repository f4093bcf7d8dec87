/*
 * Downloads an update APK with xUtils3 when the service is started with ACTION_START and a
 * serialized UpdateXutil3FileInfo, saving it to a path built from the expected MD5. While it
 * downloads, each progress callback replaces notification id 1 and sends an ACTION_PRO broadcast.
 * When the download finishes, the file's MD5 is compared with the expected value. On a match an
 * install view intent is launched; on a mismatch the file is deleted. The callbacks read
 * updateFileInfo, so it must be set before the download begins. After success or error the service
 * stops itself; ACTION_STOP does nothing.
 */
package com.ixnolin.truck.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.FileUriExposedException;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.ixnolin.truck.R;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 通过 XUtil3框架实现
 */
public class UpdateXutil3Service extends Service {

    /**
     * Set to the service itself in onCreate and used as the Context for paths, toasts,
     * FileProvider and PendingIntents.
     */
    private Context mContext;

    private NotificationManager notificationManager;//通知
    /**
     * Replaced with a fresh builder on every progress, success or error update instead of being
     * reused.
     */
    private NotificationCompat.Builder builder;
    public static final String ACTION_START = "ACTION_START";
    public static final String EXTRA = "EXTRA";
    public static final String ACTION_STOP = "ACTION_STOP";
    /**
     * Carries the integer extra "pro": the current percentage while downloading, or 100 after an
     * error.
     */
    public static final String ACTION_PRO = "action_pro";
    /**
     * Set from the start intent and read later by the callbacks to rebuild the APK path and the
     * expected hash.
     */
    private UpdateXutil3FileInfo updateFileInfo;

    @Override
    public void onCreate() {//Service第一次创建的时候调用
        super.onCreate();

        this.mContext = this;

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel id "1" is the id every builder below passes on API 26+. Sound and vibration
            // are off so the frequent progress updates stay silent.
            NotificationChannel mChannel = new NotificationChannel("1","truck",NotificationManager.IMPORTANCE_HIGH);

            mChannel.enableLights(false);//关闭指示灯
            mChannel.setLightColor(Color.GREEN);//设置指示灯颜色
            mChannel.setShowBadge(false);//是否显示角标。
            mChannel.setSound(null,null);//不设置通知铃声。
            mChannel.enableVibration(false);//是否开启振动。
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //每次通过startService()方法启动Service时都会被回调
        if (intent == null) {
            // A null intent carries no download request, so nothing is started.
            return super.onStartCommand(intent, flags, startId);
        }

        if (ACTION_START.equals(intent.getAction())) {
            updateFileInfo = (UpdateXutil3FileInfo) intent.getSerializableExtra(EXTRA);
            // Without the extra the start request is ignored; the URL and expected MD5 both come
            // from this object.
            if (updateFileInfo != null) {
                downXutil3(updateFileInfo.getApk_url(), updateFileInfo.getNew_md5());
            }
        } else if (ACTION_STOP.equals(intent.getAction())) {
            //暂不处理
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {//Service销毁时调用
        super.onDestroy();
        System.out.println("service onDestroy");
    }

    /**
     * xutil3获取文件
     *
     * @param url
     * @param newMd5
     */
    private void downXutil3(String url, String newMd5) {
        //下载路径
        RequestParams mParams = new RequestParams(url);
        //设置断点续传
        mParams.setAutoResume(true);
        // Keying the path by the expected MD5 lets verifyFileMD5 and isDownloadedFile rebuild the
        // same path later from updateFileInfo. Auto resume lets a partial file at this path be
        // continued.
        mParams.setSaveFilePath(UpdateXutil3Config.getApkPath(mContext, newMd5));
        //发送请求
        x.http().get(mParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                //实时获取一下下载进度
                if (total <= 0) {
                    // Skips the update when the total length is unknown, which also avoids
                    // dividing by zero.
                    return;
                }
                // Multiplying before dividing in long arithmetic keeps the percentage. For
                // example, 3,500,000 of 10,000,000 gives 350,000,000 / 10,000,000 = 35, while
                // dividing first would give 0.
                int p = (int) (current * 100 / total);
                downloading(p);
            }

            @Override
            public void onSuccess(File file) {
                //下载完了MD5校验一下
                boolean isVer = verifyFileMD5();
                if (isVer) {
                    //MD5校验成功，提示安装包下载完毕，并可以开始安装
                    downloadSuccess(file);
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= 24) {
                        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        installIntent.setDataAndType(FileProvider.getUriForFile(mContext, "com.ixnolin.truck.fileprovider", file), "application/vnd.android.package-archive");
                    } else {
                        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    }
                    startActivity(installIntent);
                    // Cancels id 1, which also removes the install notification that
                    // downloadSuccess just posted.
                    notificationManager.cancel(1);

                } else {
                    //MD5校验失败，删除安装包，可以就尝试再次下载
                    Toast.makeText(mContext, "MD5校验失败", Toast.LENGTH_SHORT).show();
                    // verifyFileMD5 has already deleted the file; the notification is cleared and
                    // nothing retries.
                    notificationManager.cancel(1);
                }

                // Ends the service whether verification passed or failed.
                stopSelf();
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onError(Throwable e, boolean b) {
                //文件已下载完成但抛出FileUriExposedException时，直接按下载成功处理
                if(Build.VERSION.SDK_INT >= 24 && e instanceof FileUriExposedException){
                   if(isDownloadedFile()){
                       onSuccess(new File(UpdateXutil3Config.getApkPath(mContext, updateFileInfo.getNew_md5())));
                       return;
                   }
                }
                // Any other error shows a toast and an error notification. downloadError also
                // broadcasts 100.
                Toast.makeText(mContext, getString(R.string.umeng_common_info_interrupt), Toast.LENGTH_SHORT).show();
                downloadError(getString(R.string.umeng_common_info_interrupt));
                stopSelf();
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Creates the download directory if it is missing, then reports only whether the APK file
     * exists; its size and hash are not checked here.
     */
    private boolean isDownloadedFile() {
        File d = new File(UpdateXutil3Config.getDirPath(mContext));
        if (!d.exists()) {
            d.mkdirs();
        }
        File file = new File(UpdateXutil3Config.getApkPath(mContext, updateFileInfo.getNew_md5()));

        if(file.exists()){
            return true;
        }

        return false;
    }

    /**
     * 下载完成通知
     *
     * @param file
     */
    private void downloadSuccess(File file) {

        // On API 26+ the channel id must match the one created in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            builder = new NotificationCompat.Builder(UpdateXutil3Service.this,"1");
        else
            builder = new NotificationCompat.Builder(UpdateXutil3Service.this);

        builder.setTicker("有新消息");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("运的易");
        builder.setContentText("下载完成，请点击安装");

        // Uses the same URI choice as onSuccess, so tapping the notification opens the installer.
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(FileProvider.getUriForFile(mContext, "com.ixnolin.truck.fileprovider", file), "application/vnd.android.package-archive");
        } else {
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        PendingIntent installPend = PendingIntent.getActivity(mContext, 0, installIntent, 0);
        builder.setContentIntent(installPend);

        Notification notification = builder.build();
        // Tapping the notification dismisses it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Id 1 is shared with the progress and error notifications, so each one replaces the
        // previous.
        notificationManager.notify(1, notification);
    }

    private void downloadError(String errorStr){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            builder = new NotificationCompat.Builder(UpdateXutil3Service.this,"1");
        else
            builder = new NotificationCompat.Builder(UpdateXutil3Service.this);

        builder.setTicker("有新消息");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("运的易");
        builder.setContentText(errorStr);

        // An empty intent gives the notification a content intent with no target.
        Intent intent2 = new Intent();
        PendingIntent p3 = PendingIntent.getActivity(mContext, 0, intent2, 0);
        builder.setContentIntent(p3);

        Intent intent = new Intent();
        intent.setAction(ACTION_PRO);
        // Reports 100 so receivers treat the download as ended even though it failed.
        intent.putExtra("pro", 100);
        sendBroadcast(intent);

        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(1, notification);
    }
    /**
     * 客户端正在下载xutil3
     *
     * @param progress
     */
    private void downloading(int progress) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            builder = new NotificationCompat.Builder(UpdateXutil3Service.this,"1");
        else
            builder = new NotificationCompat.Builder(UpdateXutil3Service.this);


        builder.setTicker("有新消息");
        // Uses the system download icon while in progress; the final states use ic_launcher.
        builder.setSmallIcon(android.R.drawable.stat_sys_download);
        builder.setContentTitle("正在下载：运的易");
        builder.setContentText("下载进度" + progress + "%");

        // A determinate bar with max 100 matches the percentage computed in onLoading.
        builder.setProgress(100, progress, false);

        Intent intent2 = new Intent();
        PendingIntent p3 = PendingIntent.getActivity(mContext, 0, intent2, 0);
        builder.setContentIntent(p3);


        Intent intent = new Intent();
        intent.setAction(ACTION_PRO);
        intent.putExtra("pro", progress);
        // Sent on every onLoading call, so receivers may get the same percentage more than once.
        sendBroadcast(intent);

        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(1, notification);
    }

    /**
     * MD5校验一下
     */
    private boolean verifyFileMD5() {
        MD5Util mm = new MD5Util();
        File muFile = new File(UpdateXutil3Config.getApkPath(mContext, updateFileInfo.getNew_md5()));
        // A null result means no hash was obtained, which counts as a failure below.
        String m = mm.GetFileMD5Code(muFile);
        System.out.println(m);

        // String.equals is case-sensitive, so MD5Util's hex casing must match the casing of the
        // expected value.
        if (m != null && m.equals(updateFileInfo.getNew_md5())) {
            System.out.println("verifyFileMD5 pass");
            return true;
        } else {
            // A mismatched or unhashable file is deleted, so a later download does not resume onto
            // it.
            muFile.delete();
            return false;
        }
    }
}
