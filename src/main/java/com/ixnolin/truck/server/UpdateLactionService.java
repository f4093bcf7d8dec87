/*
 * Runs as a started service that asks AMap for network-only location fixes and uploads the truck
 * position through Controller. Each valid fix is saved to SettingsPerf and to the user's
 * province-city string. While no upload has been confirmed, every valid fix is sent; after that, a
 * fix is sent only when it is more than 200 m from the last confirmed point. Controller reports
 * back through the handler, and only its success message moves that baseline. onDestroy stops the
 * updates and sends a broadcast.
 */
package com.ixnolin.truck.server;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.uitls.SettingsPerf;

/**
 * 上传坐标
 */

public class UpdateLactionService extends Service implements AMapLocationListener {


    /**
     * Built with the handler so that upload results come back as messages with what 0 or 1.
     */
    private Controller mController;
    private LocationManagerProxy mLocationManagerProxy;
    /**
     * Latest fix received, kept so the success handler can record it as the upload baseline.
     */
    private AMapLocation aLocation;
    /**
     * Point of the last upload the handler saw succeed; while it is null, the next valid fix
     * uploads with no distance check.
     */
    private LatLng lastLatlng;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and runs only when started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Passes the redelivery flag to the base method in place of the flags the system supplied,
        // and returns whatever the base Service computes.
        return super.onStartCommand(intent, Service.START_FLAG_REDELIVERY, startId);
    }

    @Override
    public void onCreate() {
        // init runs before super.onCreate, so location updates are requested as soon as the
        // service is created.
        init();
        super.onCreate();
    }


    private void init() {

        mController = new Controller(this,handler);
        // With the arguments below, fixes arrive at most every 180000 ms (3 × 60 × 1000) and after
        // about 300 m of movement.
        mLocationManagerProxy = LocationManagerProxy
                .getInstance(this);

        // false表示纯网络定位
        mLocationManagerProxy.setGpsEnable(false);

        /*
         * 第一个参数是定位provider，第二个参数是时间间隔（毫秒），第三个参数距离间隔单位是米，第四个参数是定位监听者
         */
        mLocationManagerProxy.requestLocationData("lbs", 3 * 60 * 1000, 300, this);
    }

    /**
     * The plain Location callback and the provider callbacks are left empty; fixes are handled in
     * the AMapLocation overload.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Saved before the error check, so the success handler uses whichever fix arrived last.
        this.aLocation = aLocation;

        // A fix with a non-zero AMap error code changes nothing here: no settings are written and
        // nothing is uploaded.
        if (aLocation != null
                && aLocation.getAMapException().getErrorCode() == 0) {

            SettingsPerf.putLatitude(
                    this,
                    String.valueOf(aLocation.getLatitude()));

            SettingsPerf.putLongitude(
                    this,
                    String.valueOf(aLocation.getLongitude()));

            SettingsPerf.putAddress(this, aLocation.getAddress());
            SettingsPerf.putCity(this, aLocation.getCity());
            SettingsPerf.putProvince(this, aLocation.getProvince());
            // Province and city are joined by a comma with no space.
            String lactionAddress = aLocation.getProvince() + "," + aLocation.getCity();
            MyApplication.getUser_2().setLoactionAddress(lactionAddress);
            Log.d("getAddress" , aLocation.getAddress());
            LatLng currentLat = new LatLng(aLocation.getLatitude(),aLocation.getLongitude());
            if (lastLatlng == null){
                mController.sendTruckPos(SettingsPerf.getId(this),aLocation.getLatitude(),aLocation.getLongitude(),aLocation.getAddress());
            }else{
                // Straight-line distance in metres from the baseline. For example, 150 is logged
                // and skipped, while 250 is sent.
                float Distance = AMapUtils.calculateLineDistance(lastLatlng, currentLat);
                System.out.println("Distance:"+Distance);
                // The baseline is not moved here. After a failed upload the old point stays, so
                // the next far fix is sent again.
                if (Math.abs(Distance) > 200){
                    mController.sendTruckPos(SettingsPerf.getId(this),aLocation.getLatitude(),aLocation.getLongitude(),aLocation.getAddress());
                    Log.d("UpdateLactionService" , "上传地址");
                }else {
                   Log.d("UpdateLactionService" , "小于200");
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        // 移除定位请求
        Log.d("UpdateLactionService"  , "onDestroy");
        // Null when init never ran or onDestroy already ran.
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destory();
        }
        mLocationManagerProxy = null;

        // Sent after updates are removed, so listeners for this action learn that the service is
        // stopping.
        Intent intent = new Intent("android.alarm.demo.action");
        sendBroadcast(intent);//发送自定义 广播
        super.onDestroy();
    }

    /**
     * The no-argument Handler binds to the looper of the thread creating the service, which is why
     * the Toast below can be shown directly.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 上传成功
                    lastLatlng = new LatLng(aLocation.getLatitude(),aLocation.getLongitude());
                    Log.d("UpdateLactionService" , "SUCCESS");
                    break;
                case 1: // 上传失败
                    // On failure, obj carries a String that is logged and shown to the user.
                    String message = (String)msg.obj;
                    Log.d("UpdateLactionService" , message +"::error");
                    Toast.makeText(UpdateLactionService.this, message, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        };
    };
}
