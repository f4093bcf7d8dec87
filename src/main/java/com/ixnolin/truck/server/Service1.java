/*
 * Runs a sticky background service for the driver that tracks location and keeps a websocket to
 * the server. An AMap client delivers fixes every three minutes. Each successful fix is saved to
 * SettingsPerf and broadcast inside the app, and it is uploaded through Controller when it is the
 * first fix or lies more than 200 m from the last recorded one. The websocket is opened for the
 * logged-in user; a 60-second runnable sends ping or reconnects, and the static call and shared
 * MyApplication socket decide which. Server commands are relayed as package-scoped broadcasts. A
 * login broadcast stores the user and stops the service, and onDestroy releases everything and
 * ends the process.
 */
package com.ixnolin.truck.server;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.uitls.ExampleUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.web_socket.WebSocket;
import com.ixnolin.truck.web_socket.WebSocketCall;
import com.ixnolin.truck.web_socket.WebSocketListener;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class Service1 extends Service implements AMapLocationListener {
    /**
     * webScoket重连和心跳间隔时间
     */
    static final int WEBSCOKET_RECONNECT = 60000;

    /**
     * This is the reference point for the 200 m upload rule. It is set only by the handler's case
     * 0, and until then every successful fix is uploaded.
     */
    private LatLng lastLatlng;

    public static final String LOCATION = "location_action";
    private AMapLocation aLocation;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = this;
    public AMapLocationClientOption mLocationOption = null;
    private Controller mController;

    /**
     * Runs on the main looper, and Controller is given this handler. Case 0 records the latest fix
     * as lastLatlng. Case 1 expects a String in obj and shows it as a toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // This uses the aLocation field, which is the most recent fix delivered, not
                    // necessarily the one that was uploaded.
                    lastLatlng = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
                    Log.d("UpdateLactionService", "SUCCESS");
                    break;
                case 1:
                    String error = (String) msg.obj;
                    Log.d("UpdateLactionService", error + "::error");
                    Toast.makeText(Service1.this, error, Toast.LENGTH_SHORT)
                            .show();
                    break;

            }
        }

    };

    private Thread mThread;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new connection is attempted only when no call exists. webSocket itself returns early
        // when no user id is known.
        if (webSocketCall == null) {
            System.out.println("WebSocketCall:onStartCommand");
            webSocket();
        }
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate() {
        init();
        System.out.println("WebSocketCall:onCreate");
        // Runs right after init, so the websocket is attempted even when the location client could
        // not be created.
        webSocket();
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen is off. It is released in
        // onDestroy.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, Service1.class.getName());
        wakeLock.acquire();
        IntentFilter intentFil = new IntentFilter();
        // Listens for LOGIN_ACTION. MyBroadcas handles it by storing the user and stopping this
        // service.
        intentFil.addAction(LOGIN_ACTION);
        myBroadca = new MyBroadcas();
        // As HomePageActivity: on API 33 and later NOT_EXPORTED takes only this app's own login broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myBroadca, intentFil, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadca, intentFil);
        }
        super.onCreate();
    }

    /**
     * Builds the Controller and starts continuous location updates. If the AMap client constructor
     * throws, the method returns early and leaves mLocationClient null, which onDestroy checks
     * for.
     */
    private void init() {
        mController = new Controller(this, handler);
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        // 设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        // 设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);

        // Requests a location every 180000 ms, which is every three minutes.
        mLocationOption.setInterval(180000L);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // 我的位置
        if (aLocation == null) {
            return;
        }
        Log.d("getAddress:", aLocation.getErrorInfo() + "");
        Log.d("getAddress:", aLocation.getErrorCode() + "");
        // The fix is kept even when its error code is nonzero. The handler later reads its
        // coordinates.
        this.aLocation = aLocation;
        // AMap reports an error code of 0 for a usable fix. Other codes are only logged.
        if (aLocation != null && aLocation.getErrorCode() == 0) {
            // 保存地址
            SettingsPerf.putLatitude(this, String.valueOf(aLocation.getLatitude()));
            SettingsPerf.putLongitude(this, String.valueOf(aLocation.getLongitude()));
            SettingsPerf.putAddress(this, aLocation.getAddress());
            SettingsPerf.putCity(this, aLocation.getCity());
            SettingsPerf.putProvince(this, aLocation.getProvince());
            // Combines province and city as "province,city" for the in-memory user.
            String address = aLocation.getProvince() + "," + aLocation.getCity();
            if (MyApplication.getUser_2() != null) {
                MyApplication.getUser_2().setLoactionAddress(address);
            }
            LatLng me = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
            Intent intent = new Intent(LOCATION);
            // setPackage limits the location broadcast to receivers in this app.
            intent.setPackage(getPackageName());
            intent.putExtra("location", me);
            sendBroadcast(intent);
            if (lastLatlng == null) {
                // With no reference point yet, the fix is uploaded unconditionally.
                mController.sendTruckPos(SettingsPerf.getId(this),
                        aLocation.getLatitude(), aLocation.getLongitude(),
                        aLocation.getAddress());
            } else {
                float distance = AMapUtils.calculateLineDistance(lastLatlng, me);
                System.out.println("Distance:" + distance);
                // Example: a move of 150 m is only logged, while 250 m uploads. lastLatlng is not
                // changed here, so small moves add up until the 200 m threshold is passed.
                if (Math.abs(distance) > 200) {
                    mController.sendTruckPos(SettingsPerf.getId(this),
                            aLocation.getLatitude(), aLocation.getLongitude(),
                            aLocation.getAddress());
                    Log.d("UpdateLactionService", "上传地址");
                } else {
                    Log.d("UpdateLactionService", "小于200");
                }
            }

        }
    }

    public static final String WIFI_SLEEP_POLICY = "wifi_sleep_policy";
    public static final String LOGIN_ACTION = "login_action";
    public static final String DATA = "data";
    MyBroadcas myBroadca;

    public class MyBroadcas extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects a serializable User under the "user" extra. Its id is persisted so later
            // uploads use it.
            User user = (User) intent.getSerializableExtra("user");
            MyApplication.setUser(user);
            SettingsPerf.putId(context, user.getUsreId());
            // The service stops itself after a login. Its onDestroy then ends the process.
            stopSelf();
        }
    }

    /** ************* webscoket********* */
    static OkHttpClient mOkHttpClient;
    private ExecutorService sendExecutor;
    /**
     * Set on the first failure and not cleared anywhere in this class. From then on, any failure
     * stops the service immediately.
     */
    private boolean failedOnce = false;

    /**
     * Opens the websocket for the logged-in user. It does nothing when a call, the shared socket
     * and the executor all exist, or when no user id is known.
     */
    public void webSocket() {
        // A call without an open socket or executor does not block a new attempt. The runnable
        // relies on this to retry.
        if (webSocketCall != null && MyApplication.getInstance().getmWebSocket() != null && sendExecutor != null) {
            return;
        }
        if (MyApplication.getUser_2() == null || MyApplication.getUser_2().getUsreId() == null) {
            return;
        }
        // The user id and a user type of 2 are sent as query parameters.
        Request request = new Request.Builder().url("wss://www.truck-service.example/api/websocket.do?userId=" + MyApplication.getUser_2().getUsreId() + "&userType=2").build();
        // The timeouts are 6000 seconds each. The client is rebuilt on every attempt and stored in
        // the static field.
        mOkHttpClient = new OkHttpClient.Builder().readTimeout(6000, TimeUnit.SECONDS).writeTimeout(6000, TimeUnit.SECONDS).connectTimeout(6000, TimeUnit.SECONDS).build();
        webSocketCall = WebSocketCall.create(mOkHttpClient, request);
        webSocketCall.enqueue(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // A new single-thread executor is created per connection. Ping and pong sends are
                // queued on it, so they run off the main thread and in order.
                sendExecutor = Executors.newSingleThreadExecutor();
                System.out.println("WebSocketCall:onOpen");
                MyApplication.getInstance().setmWebSocket(webSocket);
                sendPing();
                // Removing the runnable before reposting keeps a single heartbeat loop running
                // across reconnects.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, WEBSCOKET_RECONNECT);
            }

            @Override
            public void onFailure(IOException e, Response response) {
                // A second failure stops the service at once.
                if (failedOnce) {
                    System.out.println("WebSocketCall:onFailure一分钟后重连");
                    stopSelf();
                    return;
                }
                failedOnce = true;
                System.out.println("WebSocketCall:onFailure" + MyApplication.getUser_2().getUsreId());
                // Cancels the call and shuts down the executor, so the next runnable tick or
                // onStartCommand can build a fresh connection.
                clearWebsocket();
                MyApplication.getInstance().setmWebSocket(null);
                // The network-state check chooses the delayed task: the connected branch posts an
                // empty runnable, and the disconnected branch stops the service after 60 seconds.
                if (ExampleUtil.isConnected(Service1.this)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, WEBSCOKET_RECONNECT);
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("WebSocketCall:onFailure二分钟后重连");
                            stopSelf();
                        }
                    }, WEBSCOKET_RECONNECT);
                }
            }

            @Override
            public void onMessage(ResponseBody message) throws IOException {
                // Reads the whole frame into memory and decodes it with the platform default
                // charset.
                byte[] bytes = message.source().readByteString().toByteArray();
                String webSocketInfo = new String(bytes);
                if (TextUtils.isEmpty(webSocketInfo)) {
                    message.source().close();
                    return;
                }
                // A bare "ping" text frame is answered with pong. No JSON parsing is done for it.
                if(webSocketInfo.equals("ping")){
                    if (sendExecutor != null) {
                        sendPong();
                    }
                    message.source().close();
                    return;
                }
                try {
                    // Non-JSON text ends in the catch. Every path still closes the message source.
                    JSONObject jsonObject = new JSONObject(webSocketInfo);
                    if (jsonObject.has("cmd")) {
                        String cmd = jsonObject.getString("cmd");
                        if ("getInforHall".equals(cmd)) {
                            if (jsonObject.has("args")) {
                                // Only the args value is forwarded, under the "data" extra.
                                String args = jsonObject.getString("args");
                                Intent i = new Intent("com.ixnolin.truck.pull");// 自定义动作
                                i.setPackage(getPackageName());
                                i.putExtra("data", args);// 自定义数据
                                sendBroadcast(i);// 普通广播，把inforHall信息发送出去
                            }
                        } else if ("paysuccess".equals(cmd)) {
                            Intent i = new Intent("com.ixnolin.truck.pay");// 自定义动作
                            i.setPackage(getPackageName());
                            // The whole frame text is forwarded as data, not just part of it.
                            i.putExtra("data", webSocketInfo);// 自定义数据
                            sendBroadcast(i);// 普通广播，把支付成功信息发送出去
                        } else if (cmd.equals("ping")) {
                            if (sendExecutor != null) {
                                sendPong();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                message.source().close();
            }

            @Override
            public void onClose(int code, String reason) {
                try {
                    // Closes and clears the shared socket and stops the heartbeat. The runnable is
                    // removed only when a socket was stored.
                    if (MyApplication.getInstance().getmWebSocket() != null) {
                        MyApplication.getInstance().getmWebSocket().close(code, reason);
                        MyApplication.getInstance().setmWebSocket(null);
                        handler.removeCallbacks(runnable);
                    }
                    if (sendExecutor != null) {
                        sendExecutor.shutdown();
                    }
                    // Clearing the static call lets onStartCommand and the runnable open a new
                    // connection.
                    webSocketCall = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPong(Buffer payload) {

            }
        });
    }

    @Override
    public void onDestroy() {
        Log.d("WebSocketCall", "onDestroy");
        // Releases the wake lock once and nulls the field so it is not released twice.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;// 销毁
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        // Clears the websocket before the receiver is unregistered and the process exits.
        clearWebsocket();
        sendBroadcast(new Intent("android.alarm.demo.action"));
        unregisterReceiver(myBroadca);
        super.onDestroy();
        // System.exit ends the whole process, including the location client, the executor and any
        // pending handler callbacks.
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 60秒重连websocket
     */
    Runnable runnable = new Runnable() {
        // Each tick reconnects when there is no call or no socket, and otherwise sends ping. It
        // then reposts itself after 60 seconds. An exception thrown before the repost ends the
        // loop.
        public void run() {
            try {
                System.out.println("WebSocketCall:runnable");
                if (Service1.webSocketCall == null) {
                    System.out.println("WebSocketCall:webSocketCall=null");
                    webSocket();
                } else if (MyApplication.getInstance().getmWebSocket() != null) {
                    sendPing();
                } else {
                    System.out.println("WebSocketCall:mWebSocket=null");
                    webSocket();
                }
                // 每隔60秒进行一次对长连接的心跳检测
                handler.postDelayed(this, WEBSCOKET_RECONNECT);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("WebSocketCall:", e.toString());
            }

        }
    };

    /**
     * Static, so the connection state is shared by every Service1 instance in the process.
     */
    private static WebSocketCall webSocketCall;

    /**
     * The executor is shut down but not nulled. sendPing and sendPong check isShutdown so they
     * ignore it afterward.
     */
    public void clearWebsocket() {
        if (webSocketCall != null) {
            webSocketCall.cancel();
            webSocketCall = null;
        }
        if (sendExecutor != null) {
            sendExecutor.shutdown();
        }
    }

    /**
     * 心跳检测发送pong
     */
    public void sendPong() {
        // Does nothing without a live executor. The socket is read only when the task runs, and
        // send errors are ignored.
        if (sendExecutor != null && !sendExecutor.isShutdown()) {
            sendExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        WebSocket webSocket = MyApplication.getInstance().getmWebSocket();
                        if (webSocket != null) {
                            RequestBody body = RequestBody.create(WebSocket.TEXT, "pong");
                            webSocket.sendMessage(body);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * 心跳检测发送ping
     */
    public void sendPing() {
        // Follows the same rules as sendPong but sends "ping". It is called on open and on each
        // heartbeat tick.
        if (sendExecutor != null && !sendExecutor.isShutdown()) {
            sendExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        WebSocket webSocket = MyApplication.getInstance().getmWebSocket();
                        if (webSocket != null) {
                            RequestBody body = RequestBody.create(WebSocket.TEXT, "ping");
                            webSocket.sendMessage(body);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

}
