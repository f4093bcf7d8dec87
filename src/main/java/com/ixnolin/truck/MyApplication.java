/*
 * Process-wide application object that starts the push, one-tap verification, speech and location
 * SDKs, sets up the xUtils database config and holds state shared across screens. SDK setup runs
 * only when SettingsPerf reports that this is not the first launch. The crash handler, debug host,
 * xUtils init and database config run on every launch. The logged-in user lives in a static cache
 * that getUser_2 fills from a JSON copy in SettingsPerf and setUser writes back. A
 * name-to-activity registry lets exit finish screens before it ends the process, and the base
 * class is given two daemon process configurations.
 */
package com.ixnolin.truck;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSTurnCallBack;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;
import com.hdgq.locationlib.LocationOpenApi;
import com.ixnolin.truck.bean.CommentAdd;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.bean.ValueAddModel;
import com.ixnolin.truck.receive.Receiver1;
import com.ixnolin.truck.receive.Receiver2;
import com.ixnolin.truck.server.Service1;
import com.ixnolin.truck.server.Service2;
import com.ixnolin.truck.uitls.AppFrontBackHelper;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.MyExceptionHandler;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.web_socket.WebSocket;
import com.iflytek.cloud.SpeechUtility;
import com.marswin89.marsdaemon.DaemonApplication;
import com.marswin89.marsdaemon.DaemonConfigurations;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyApplication extends DaemonApplication {

    /**
     * Assigned in onCreate; getUser_2 and setUser reach SettingsPerf through it.
     */
    private static MyApplication instance;

    long uploadTime=259852;
    public WebSocket mWebSocket;

    public WebSocket getmWebSocket() {
        return mWebSocket;
    }

    public void setmWebSocket(WebSocket mWebSocket) {
        this.mWebSocket = mWebSocket;
    }

    private static final String TAG = "JPush";
    @Override
    public void onCreate() {
        Log.d(TAG, "[MyApplication] onCreate");
        super.onCreate();
        LogUtil.i("MyApplication","-----------isFirst-------"+SettingsPerf.isFirst(MyApplication.this));
        // The push, speech, verification and location SDKs are skipped on the launch that
        // SettingsPerf reports as the first, and start only on later launches.
        if(!SettingsPerf.isFirst(MyApplication.this)) {
            JPushInterface.init(this);
            LogUtil.i("MyApplication","-----------pushid-------"+ JPushInterface.getRegistrationID(this));
        }
        // Installed on every launch, before any SDK calls below.
        Thread.setDefaultUncaughtExceptionHandler(MyExceptionHandler.getInstance(getApplicationContext()));
        if(!SettingsPerf.isFirst(MyApplication.this)) {
            JPushInterface.setDebugMode(false);    // 设置开启日志,发布时请关闭日志
            SpeechUtility.createUtility(MyApplication.this, "appid=YOUR_IFLYTEK_APP_ID");

            JPushInterface.setSilenceTime(this, 0, 0, 23, 0);    // 免打扰时间段为 0:00-23:00

            JVerificationInterface.setDebugMode(false);
            JVerificationInterface.init(this);

            // The callback only logs the token result.
            JPushUPSManager.turnOnPush(this, new UPSTurnCallBack() {
                @Override
                public void onResult(TokenResult result) {
                    LogUtil.i("MyApplication","-----------turnOnPush-------"+result);
                }
            });

            // The privacy consent flags are passed to the location SDK before LocationOpenApi.init
            // is called.
            AMapLocationClient.updatePrivacyShow(MyApplication.this,true,true);
            AMapLocationClient.updatePrivacyAgree(MyApplication.this,true);
            LocationOpenApi.init(MyApplication.this);
            LogUtil.i("MyApplication","-----------AMapLocationClient-------");
        }
        // Set before setDebugHost and intitDb so that later getInstance calls return this object.
        instance = this;
        // Runs before x.Ext.init and overwrites the test host with the URL stored in settings.
        setDebugHost();
        x.Ext.init(this);
        intitDb();
        new AppFrontBackHelper().register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {

            }
            @Override
            public void onBack() {
               // Every move to the background shows a toast with the app name.
               ToastUtil.showToast(MyApplication.this,getResources().getString(R.string.app_name) + "切到后台了");
            }
        });
    }

    /**
     * Built by intitDb during onCreate; null until then.
     */
    DbManager.DaoConfig daoConfig;

    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }

    private static Bitmap.CompressFormat DISK_IMAGECACHE_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    private static int DISK_IMAGECACHE_SIZE = 1024*1024*100;
    private static int DISK_IMAGECACHE_QUALITY = 100;// PNG is lossless so quality is ignored but must be provided
    /**
     * Returns the object assigned in onCreate; if called before that, it constructs a new
     * MyApplication and stores it.
     */
    public static synchronized MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }


    /**
     * Keyed by names the callers choose; adding under an existing name replaces the earlier
     * activity.
     */
    private Map<String, Activity> activitys = new HashMap<String, Activity>();

    /**
     * Finishes every registered activity, then calls System.exit and killProcess in the finally
     * block, so the process ends even if finishing throws.
     */
    public void exit() {
        try {
            for (String key : activitys.keySet()) {
            removeActivity(key);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    public void addActivity(Activity activity, String name) {
        activitys.put(name, activity);
    }

    public Activity getActivity(String name) {

        return activitys.get(name);
    }

    /**
     * Finishes the activity but leaves its entry in the map, so the loop over keySet in exit never
     * changes the map while iterating.
     */
    public void removeActivity(String name) {
        Activity activity = activitys.get(name);
        if (activity != null) {
            activity.finish();
        }
    }

    public Map<String, Activity> getActivitys() {
        return activitys;
    }

    /**
     * Volatile so that a user set on one thread is seen by readers on other threads.
     */
    private static volatile User user;


    /**
     * Parses the stored JSON on first access, or after the cache was set to null; later calls
     * return the cached object without reading SettingsPerf.
     */
    public static User getUser_2() {
        if(user==null){
            user= new Gson().fromJson(SettingsPerf.getUser(MyApplication.getInstance()),User.class);
        }

        return user;
    }


    /**
     * Replaces the cached user and persists it as JSON. A new user whose latitude and longitude
     * are both 0.0 takes the old user's coordinates: old at (30.5, 114.3) and new at (0.0, 0.0)
     * stores (30.5, 114.3). Passing null clears the cache but leaves the stored JSON, so the next
     * getUser_2 reloads it.
     */
    public static void setUser(User user) {
        if (MyApplication.user != null&&user!=null&&user.getLatitude()==0.0&&user.getLongitude()==0.0) {
            user.setLongitude(MyApplication.user.getLongitude());
            user.setLatitude(MyApplication.user.getLatitude());
        }
        MyApplication.user = user;
        if(user!=null){
            String json= new Gson().toJson(user);
            SettingsPerf.putUser(getInstance(),json);
        }



    }
    /**
     * Only builds the config; the database opens wherever this config is handed to xUtils. At
     * version 4, any version change first drops the whole database, then adds the userid columns
     * when the old version is below 3: going from 2 to 4 runs both steps, while going from 3 to 4
     * only drops.
     */
    public void intitDb(){
        daoConfig= new DbManager.DaoConfig()
                .setDbName("truck.db")
                        // 不设置dbDir时, 默认存储在app的私有目录.
                .setDbVersion(4)
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        try {
                            db.dropDb();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        if (oldVersion < 3) {
                            try {
                                db.addColumn(CommentAdd.class, "userid");
                                db.addColumn(ValueAddModel.class, "userid");
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });



    }
    /**
     * Set and read only through the getters and setters below, and held in memory only.
     */
    String serialNumber;
    String shippingNoteNumber;
    String vehicleNumber,driverName;


    @Override
    public void attachBaseContextByDaemon(Context base) {
        super.attachBaseContextByDaemon(base);
        // MultiDex is installed right after the base context is attached, before onCreate runs.
        MultiDex.install(this);


    }

    /**
     * Describes two extra processes, process1 and process2, each pairing a service with a receiver
     * by canonical class name; every listener callback is empty.
     */
    @Override
    protected DaemonConfigurations getDaemonConfigurations() {
        final DaemonConfigurations.DaemonConfiguration configuration1 = new DaemonConfigurations.DaemonConfiguration(
                "com.ixnolin.truck:process1",
                Service1.class.getCanonicalName(),
                Receiver1.class.getCanonicalName());
        final DaemonConfigurations.DaemonConfiguration configuration2 = new DaemonConfigurations.DaemonConfiguration(
                "com.ixnolin.truck:process2",
                Service2.class.getCanonicalName(),
                Receiver2.class.getCanonicalName());
        final DaemonConfigurations.DaemonListener listener = new MyDaemonListener();
        return new DaemonConfigurations(configuration1, configuration2, listener);
    }
    /**
     * Uses reflection to write the stored debug URL into the static field testHost of Contsant; a
     * missing field or denied access is only printed.
     */
    private void setDebugHost() {

        try {
            Field field = Contsant.class.getDeclaredField("testHost");
            field.setAccessible(true);
            field.set(null,SettingsPerf.getDebugUrl(MyApplication.this));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }
    class MyDaemonListener implements DaemonConfigurations.DaemonListener {
        @Override
        public void onPersistentStart(Context context) {
        }

        @Override
        public void onDaemonAssistantStart(Context context) {

        }

        @Override
        public void onWatchDaemonDaed() {
        }
    }

    /**
     * The field starts at 259852 until this setter is called.
     */
    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public long getUploadTime() {
        return uploadTime;
    }



    public String getShippingNoteNumber() {
        return shippingNoteNumber;
    }

    public void setShippingNoteNumber(String shippingNoteNumber) {
        this.shippingNoteNumber = shippingNoteNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }
}
