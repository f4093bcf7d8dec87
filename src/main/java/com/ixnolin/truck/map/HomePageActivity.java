/*
 * Hosts the app's main screen: a three-page ViewPager (home, tools, my) with a bottom tab bar,
 * plus the background wiring that runs while the screen is open. onCreate builds the pages and
 * asks for location permission. It also starts a one-shot high-accuracy location fix, a background
 * service, a repeating alarm and a 16-minute token refresh, and registers two broadcast receivers
 * and an EventBus subscription, which onDestroy removes again. Messages on the shared Handler,
 * which is also handed to the Controller, are dispatched by code to show ad popups, order dialogs
 * and toasts, store a new token or start the location-reporting SDK. Location fixes and location
 * broadcasts are written into SettingsPerf and into the user object held by MyApplication.
 */
package com.ixnolin.truck.map;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.ixnolin.truck.BaseFragementActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GroupPurchaseOrder;
import com.ixnolin.truck.bean.GroupPurchaseOrderResult;
import com.ixnolin.truck.bean.SplashInfoBean;
import com.ixnolin.truck.bean.StayOrder;
import com.ixnolin.truck.bean.UpToken;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.bean.WlhyAccountBean;
import com.ixnolin.truck.bean.event.RequestLocationEvent;
import com.ixnolin.truck.map.fragment.HomepageFragment;
import com.ixnolin.truck.map.fragment.MyFragment;
import com.ixnolin.truck.map.fragment.ToolsFragment;
import com.ixnolin.truck.map.grouppurchase.GroupPurchasDialog;
import com.ixnolin.truck.server.Service1;
import com.ixnolin.truck.uitls.CheckPermissionUtils;
import com.ixnolin.truck.uitls.Constants;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.ExampleUtil;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.SignCheck;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.GrabSingleDialog;
import com.ixnolin.truck.user.OrderHintDialog;
import com.ixnolin.truck.user.UserRuleActivity;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.RoundedImageView;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.home_page)
public class HomePageActivity extends BaseFragementActivity implements AMapLocationListener {


    /**
     * Intent extra key holding the page index to open; onCreate and onNewIntent read it with
     * default 0, so 0 opens home, 1 tools and 2 my.
     */
    public static final String ACTION = "action";
    public static final String STEP = "step";
    public static final int AUTHSTEP_ZERO = 0;
    public static final int AUTHSTEP_ONE = 1;
    public static final int AUTHSTEP_TWO = 2;
    public static final int AUTHSTEP_THREE = 3;
    @ViewInject(R.id.home_page)
    private TextView mHomePageText;

    @ViewInject(R.id.my)
    private TextView mMyText;

    @ViewInject(R.id.tools)
    private TextView mToolsText;

    @ViewInject(R.id.source)
    private TextView mSource;

    @ViewInject(R.id.fragment_container)
    public ViewPager mViewPager;

    /**
     * Created in init; it stays null if construction throws, and init then returns before any
     * listener or option is set.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = this;
    public AMapLocationClientOption mLocationOption = null;


    /**
     * Filled in onCreate; the tab click handler, onPageSelected and onEventMainThread(JSONObject)
     * rely on index 0 being HomepageFragment, 1 ToolsFragment and 2 MyFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private FragmentManager fragmentManager;

    /**
     * True for two seconds after the first back press; while it is set, the next key press in
     * onKeyDown exits the app. mCallBack clears it.
     */
    private boolean toastVisible;

    private Handler mExitHandler = new Handler();

    private Dialog dialog, expireDialog;

    private MessageReceiver mMessageReceiver;

    private LatLng lastLatlng;

    private Controller mController;

    private View main;

    PowerManager.WakeLock wakeLock;

    public static final int TIME = 1000 * 1;

    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public static boolean isForeground = true;

    private Runnable mCallBack = new Runnable() {

        @Override
        public void run() {
            toastVisible = false;
        }
    };

    /**
     * Receives location_action broadcasts; registered in onCreate and unregistered in onDestroy.
     */
    MyLocationBroadcas myBroadca;

    final AtomicLong startNanos = new AtomicLong();
    @TargetApi(16)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection sets the layout from @ContentView and fills the @ViewInject fields, so it must
        // come before anything touches mViewPager or the tab TextViews.
        x.view().inject(this);
        initPermission();
        // The Controller is given this activity's handler; handleMessage below decides what each
        // message code does.
        mController = new Controller(this,handler);
        // The order of these adds fixes the page indices used by the tabs, the page listener and
        // the fragment casts.
        fragments.add(new HomepageFragment());
        fragments.add(new ToolsFragment());
        fragments.add(new MyFragment());
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // A limit of 3 with only three pages keeps every page's fragment in place instead of
        // destroying off-screen ones.
        mViewPager.setOffscreenPageLimit(3);
        // The service is started one second later on the UI handler; if the activity is destroyed
        // first, onDestroy's removeCallbacksAndMessages drops this start.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent serviceInit = new Intent(HomePageActivity.this, Service1.class);
                startService(serviceInit);
            }
        }, 1000);

        init();
        registerMessageReceiver();
        MyApplication.getInstance().addActivity(this,HomePageActivity.class.getName());
        getJpushData();
        EventBus.getDefault().register(this);
        // A trigger time of 1 ms since the epoch is already in the past, so the alarm fires at
        // once and then repeats at the application's upload interval.
        setAlarmTime(this, 1);
        // First token refresh after 960000 ms (16 minutes); the runnable then reposts itself with
        // the same delay.
        handler.postDelayed(runnable, 960000);
        // A missing extra gives 0, the home page; for example action=2 opens the my page.
        int action = getIntent().getIntExtra(ACTION, 0);
        mViewPager.setCurrentItem(action, true);

        //读取省份
        mController.getProvince();

        mController.getWlhyAccount();
        // The inflater must be set before any ad popup is built, because initPopupView inflates
        // with it.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //**定位获取经纬度*//
        IntentFilter filter = new IntentFilter();
        filter.addAction("location_action");
        myBroadca = new MyLocationBroadcas();
        registerAppReceiver(myBroadca, filter);
        keepScreenOn();


    }

    /**
     * From API 33 (TIRAMISU) the not-exported flag is passed, so only broadcasts from this app or
     * the system reach the receiver; older versions use the plain overload.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void initLuSdk() {
        // Both guards must pass: the post-position flag and an account from message 96. Message 96
        // sets the flag before calling here, so the first call after a usable account arrives goes
        // through.
        if (!Constants.IS_POST_POSI) return;
        if (wlhyAccountBean == null) return;
        // The auth callbacks only log the outcome; no other code here waits on success or failure.
        LocationOpenApi.auth(HomePageActivity.this,"com.ixnolin.truck",wlhyAccountBean.appSecurity,wlhyAccountBean.enterpriseSenderCode, "debug", new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNoteInfos) {
                Log.i("maint", "onSuccess---aMapLocation:" + shippingNoteInfos);
            }

            @Override
            public void onFailure(String s, String info) {
                Log.i("maint", "onSuccess---aMapLocationonFailure:" + s + "::" + info);
            }
        });
    }
    WlhyAccountBean wlhyAccountBean;
    /**
     * Builds a fresh popup on each call from the new_activity layout. A size of 1 reveals the
     * single RoundedImageView and any other size reveals the SliderLayout, matching the branch
     * message 66 takes. The constructor makes the popup focusable, but both show methods turn
     * focus off before showing it.
     */
    @SuppressLint("InflateParams")
    private void initPopupView(int size) {
        // main is this activity's attached decor view. It is used only as the parent
        // argument to showAtLocation.
        main = getWindow().getDecorView();
        popupView = inflater.inflate(R.layout.new_activity, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ImageView cancel = (ImageView) popupView.findViewById(R.id.close);
        imageView = (RoundedImageView) popupView.findViewById(R.id.iv);
        sliderLayout = (SliderLayout) popupView.findViewById(R.id.slider);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        if (size == 1) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            sliderLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Adds one slider per ad, each carrying its own Bundle with url and title, so the click
     * handler opens UserRuleActivity for the tapped slide. Outside touches don't dismiss the
     * popup; the close button or a tap does, and PopDismissListener then restores the dimmed
     * window.
     */
    public void showMulPopupView(List<SplashInfoBean> results) {
        //设置popupWindow的其他属性
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopDismissListener());
        for (int i = 0; i < results.size(); i++) {
            MyTextSliderView textSliderView = new MyTextSliderView(this);
            textSliderView.image(results.get(i).getImageUrl()).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(HomePageActivity.this, UserRuleActivity.class);
                    // Concatenating with an empty string turns a missing bundle value into the
                    // text null rather than a null extra.
                    intent.putExtra("title", slider.getBundle().get("title") + "");
                    intent.putExtra("url", slider.getBundle().get("url") + "");
                    startActivity(intent);
                }
            });
            // The bundle must be attached before the putString calls, which write into
            // getBundle().
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("url", results.get(i).getAdUrl());
            textSliderView.getBundle().putString("title", results.get(i).getTitle());
            sliderLayout.addSlider(textSliderView);
        }


        // Each slide stays 3000 ms before auto-cycling on; onStop halts the cycling.
        sliderLayout.setDuration(3000);
        //显示PopupWindow
        popupWindow.showAtLocation(main, Gravity.CENTER, 0, 0);
        // Dims the whole activity window to 20% opacity behind the popup until it is dismissed.
        setBackgroundAlpha(0.2f);
    }


    /**
     * Single-ad variant: Picasso loads imageUrl into the rounded image, and a tap on it closes the
     * popup and opens UserRuleActivity with the given title and adUrl.
     */
    public void showPopupView(final String title, final String adUrl, String imageUrl) {
        //设置popupWindow的其他属性
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopDismissListener());

        //使用Picasso加载网络图片

        Picasso.with(this).load(imageUrl).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(HomePageActivity.this, UserRuleActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", adUrl);
                startActivity(intent);
            }
        });

        //显示PopupWindow
        popupWindow.showAtLocation(main, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.2f);
    }


    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha ranges from 0 (transparent) to 1 (opaque); the show methods pass 0.2 and
        // PopDismissListener passes 1.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    class PopDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setBackgroundAlpha(1f);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // When this existing instance receives a new intent, it switches page from the same extra
        // that onCreate reads.
        int action = intent.getIntExtra(ACTION, 0);
        mViewPager.setCurrentItem(action, true);
        super.onNewIntent(intent);
    }


    @SuppressLint("InvalidWakeLockTag")
    public void keepScreenOn() {
        // Only a stored setting of 1 turns keep-screen-on on; other values leave the window flags
        // unchanged here, and message 8 clears the flag for them.
        if (SettingsPerf.getScreenOn(this) != 1) {
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Two-step exit: the first back press shows a toast, sets toastVisible and schedules
        // mCallBack to clear it after 2000 ms. Any key press while the flag is set cancels that
        // callback, releases the wake lock if one is held, clears keep-screen-on, finishes, closes
        // the app's activities and kills the process.
        if (toastVisible || keyCode != KeyEvent.KEYCODE_BACK) {
            mExitHandler.removeCallbacks(mCallBack);
            if (toastVisible) {
                if (wakeLock != null) {
                    wakeLock.release();
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                finish();
                MyApplication.getInstance().exit();// 退出应用

                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);

            }
            return super.onKeyDown(keyCode, event);
        } else {
            Toast.makeText(getApplication(), R.string.back_truck, Toast.LENGTH_SHORT).show();
            toastVisible = true;
            mExitHandler.postDelayed(mCallBack, 2 * 1000);

        }
        // super is skipped on the first back press, so the activity is not closed by it.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Compares the app's signing certificate with the expected fingerprint; a mismatch only
        // shows a toast, and the screen keeps working.
        if (!new SignCheck(this, "9F:F6:CA:5F:FC:05:CA:1B:EE:13:B7:B7:4C:E6:F9:7E:40:4C:D0:67").check()) {
            ToastUtil.showToast(HomePageActivity.this, "请到正规渠道下载App");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only onPageSelected acts: it resets every tab, then colours the selected tab with the app
     * colour and its pressed icon.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            clearSelection();
            switch (position) {
                case 0:
                    mHomePageText.setTextColor(getResources().getColor(R.color.app_color));
                    Drawable navigation_pressed = getResources().getDrawable(R.mipmap.index_press);
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                    // must be set first or the icon gets zero size.
                    navigation_pressed.setBounds(0, 0, navigation_pressed.getMinimumWidth(), navigation_pressed.getMinimumHeight());
                    mHomePageText.setCompoundDrawables(null, navigation_pressed, null, null);
                    break;
                case 1:
                    mToolsText.setTextColor(getResources().getColor(R.color.app_color));
                    Drawable tools_pressed = getResources().getDrawable(R.mipmap.tool_press);
                    tools_pressed.setBounds(0, 0, tools_pressed.getMinimumWidth(), tools_pressed.getMinimumHeight());
                    mToolsText.setCompoundDrawables(null, tools_pressed, null, null);
                    break;

                case 2:

                    mMyText.setTextColor(getResources().getColor(R.color.app_color));
                    Drawable my_pressed = getResources().getDrawable(R.mipmap.my_press);
                    my_pressed.setBounds(0, 0, my_pressed.getMinimumWidth(), my_pressed.getMinimumHeight());
                    mMyText.setCompoundDrawables(null, my_pressed,

                            null, null);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * EventBus delivers each onEventMainThread on the main thread and picks the overload by the
     * posted object's type; plain strings are only logged.
     */
    public void onEventMainThread(String params) {
        Log.d("HomePageActivity:", params);
    }


    /**
     * Expects an action string such as "true&2&1&0", meaning isCheck, authStep, drivingAuthStep
     * and linkedCompanyAuth. The first two parts are required. A missing third or fourth part is
     * caught by the inner try, so "true&2" still updates the check flag, the auth step and both
     * fragments.
     */
    public void onEventMainThread(JSONObject params) {
        Log.d("isAuth", params.toString());
        try {
            String action = params.getString("action");
            String[] actions = action.split("&");
            // Any open dialog is closed before the user's auth state changes.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();


            MyApplication.getUser_2().setIsCheck(Boolean.parseBoolean(actions[0]));
            MyApplication.getUser_2().setAuthStep(Integer.parseInt(actions[1]));
            try {
                MyApplication.getUser_2().setDrivingAuthStep(Integer.parseInt(actions[2]));
                MyApplication.getUser_2().setLinkedCompanyAuth(Integer.parseInt(actions[3]));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The edited user is passed back through setUser so later reads see the new auth
            // values.
            MyApplication.setUser(MyApplication.getUser_2());
            HomepageFragment homepageFragment = (HomepageFragment) fragments.get(0);

            homepageFragment.setAuther(Integer.parseInt(actions[1]), Boolean.parseBoolean(actions[0]));
            MyFragment myFragment = (MyFragment) fragments.get(2);
            myFragment.setAuther(Integer.parseInt(actions[1]), Boolean.parseBoolean(actions[0]));
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Dispatches on the message code: 0 exits the app, 1 fetches a third-party mall order and 2 a
     * waybill for the value, 3 opens OrderHintDialog, and 8 re-applies the screen-on setting. Any
     * other code is ignored.
     */
    public void onEventMainThread(com.ixnolin.truck.bean.Message msg) {
        if (msg.getMessage() == 0) {
            MyApplication.getInstance().exit();// 退出应用

        } else if (msg.getMessage() == 1) {
            mController.getThirdMallOrderDetail(msg.getValue());
        } else if (msg.getMessage() == 2) {
            getWaybillDetail(msg.getValue());

        } else if (msg.getMessage() == 3) {
            Intent intent = new Intent(this, OrderHintDialog.class);
            intent.putExtra("value", msg.getValue());
            // orderNo is added only when non-empty, so the dialog sees no extra rather than an
            // empty one.
            if (!TextUtils.isEmpty(msg.orderNo)) {

                intent.putExtra("orderNo", msg.orderNo);
            }
            startActivity(intent);
        } else if (msg.getMessage() == 8) {
            if (SettingsPerf.getScreenOn(this) == 1) {
                keepScreenOn();
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    ;

    public void getWaybillDetail(String orderCode) {
        mController.getWaybillDetail(orderCode);
    }

    /**
     * Refreshes the token through the Controller and reposts itself every 960000 ms. If
     * updateToken throws, the catch skips the repost and the refresh cycle ends.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            try {
                mController.updateToken();
                handler.postDelayed(this, 960000);// 间隔16分钟
                System.out.println("do...");
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };

    @Override
    public void stopHandler() {
        // Removing with a null token clears every pending callback and message, including the
        // token runnable and the delayed service start.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Created on the main thread when the activity is constructed, so it exists before onCreate
     * passes it to the Controller. Each case casts msg.obj to the type its code implies, so a
     * sender must pair code and payload as below.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String message = (String) msg.obj;
                    System.out.println("message:" + message);
                    // Messages with this prefix are dropped silently; all others show as a short
                    // toast, since a duration of 0 equals LENGTH_SHORT.
                    if (message.startsWith("订单不存在")) {
                        return;
                    }
                    Toast.makeText(HomePageActivity.this, message, 0).show();

                    break;

                // The ad popup shows only when the first ad's addTime differs from the stored one.
                // For example, with 100 stored, a received 100 shows nothing, while a received 200
                // stores 200 and shows. The list must be non-empty, because get(0) is read first.
                case 66:
                    List<SplashInfoBean> splashInfoBeans = (List<SplashInfoBean>) msg.obj;
                    int size = splashInfoBeans.size();
                    SplashInfoBean splashInfoBean = splashInfoBeans.get(0);
                    long addTime = splashInfoBean.getAddTime();

                    long lastTime = SettingsPerf.getAdvertisement(HomePageActivity.this);
                    if (lastTime != addTime) {
                        SettingsPerf.putAdvertisement(HomePageActivity.this, addTime);
                        // initPopupView has to run before either show method, because both use the
                        // popup and the views it creates.
                        initPopupView(size);
                        if (size == 1) {
                            showPopupView(splashInfoBean.getTitle(), splashInfoBean.getAdUrl(), splashInfoBean.getImageUrl());
                        } else {
                            showMulPopupView(splashInfoBeans);
                        }
                    }

                    break;
                case 13:
                    ToastUtil.showToast(HomePageActivity.this, R.string.quote_success);
                    break;

                case 35:
                    UpToken upToken = (UpToken) msg.obj;
                    SettingsPerf.putToken(HomePageActivity.this, upToken.getNewToken());

                    break;
                case 37:
                    GroupPurchaseOrderResult groupPurchaseOrderResult = (GroupPurchaseOrderResult) msg.obj;
                    // Only the first group-purchase order opens the dialog; an empty list does
                    // nothing.
                    if (groupPurchaseOrderResult.getGroupPurchaseOrders().size() != 0) {
                        GroupPurchaseOrder groupPurchaseOrder = groupPurchaseOrderResult.getGroupPurchaseOrders().get(0);
                        Intent intent = new Intent(HomePageActivity.this, GroupPurchasDialog.class);
                        intent.putExtra("GroupPurchaseOrder", groupPurchaseOrder);
                        startActivity(intent);
                    }
                    break;

                case 14:
                    List<StayOrder> stayOrders = (List<StayOrder>) msg.obj;
                    System.out.println("stayOrders:" + stayOrders.size());
                    // Only the first waiting order is shown, so the list must be non-empty.
                    showDailog(stayOrders.get(0));
                    break;
                case 96:
                    // The field is replaced even by a null account. Only a non-null account with a
                    // non-empty appSecurity turns on position posting and starts the SDK auth.
                    wlhyAccountBean = (WlhyAccountBean) msg.obj;
                    if (wlhyAccountBean != null && !wlhyAccountBean.appSecurity.isEmpty()) {
                        Constants.IS_POST_POSI = true;
                        initLuSdk();
                    }
                    break;
                default:
                    break;
            }
        }

    };


    private void init() {
        // The privacy show and agree calls are made before the location client is constructed,
        // which the AMap SDK requires.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        LocationOpenApi.init(getApplication());
        //初始化定位
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());

            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);
            LocationOpenApi.init(getApplication());
        } catch (Exception e) {
            e.printStackTrace();
            // Without a client, setup stops here and no location is requested.
            return;
        }
        // Fixes are delivered to onLocationChanged through mLocationListener, which is this
        // activity.
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //设置强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);

        // With once-location on, startLocation yields a single fix per call.
        mLocationClient.setLocationOption(
                mLocationOption);

        // 启动定位
        mLocationClient.startLocation();
    }


    private LayoutInflater inflater;
    private View popupView;
    private PopupWindow popupWindow;
    private SliderLayout sliderLayout;

    private RoundedImageView imageView;

    @Event({R.id.home_page, R.id.tools, R.id.my, R.id.source})
    private void onClick(View view) {
        // Tab clicks only switch the pager, and the page listener then restyles the tabs. The
        // source tab has no case, so its click does nothing here.
        switch (view.getId()) {

            case R.id.home_page:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.my:
                mViewPager.setCurrentItem(2);
                break;

            case R.id.tools:
                mViewPager.setCurrentItem(1);
                break;

        }
    }

    private void clearSelection() {
        // Resets all four tabs, the source tab included, to the normal colour and the unpressed
        // icon. onPageSelected calls this before highlighting one tab, and no page index ever
        // highlights the source tab.
        mHomePageText.setTextColor(getResources().getColor(R.color.login_text_color));
        Drawable navigation_pressed = getResources().getDrawable(R.mipmap.index);
        navigation_pressed.setBounds(0, 0, navigation_pressed.getMinimumWidth(), navigation_pressed.getMinimumHeight());
        mHomePageText.setCompoundDrawables(null, navigation_pressed, null, null);

        mToolsText.setTextColor(getResources().getColor(R.color.login_text_color));
        Drawable tools_pressed = getResources().getDrawable(R.mipmap.tool);
        tools_pressed.setBounds(0, 0, tools_pressed.getMinimumWidth(), tools_pressed.getMinimumHeight());
        mToolsText.setCompoundDrawables(null, tools_pressed, null, null);

        mMyText.setTextColor(getResources().getColor(R.color.login_text_color));
        Drawable my_pressed = getResources().getDrawable(R.mipmap.my);
        my_pressed.setBounds(0, 0, my_pressed.getMinimumWidth(), my_pressed.getMinimumHeight());
        mMyText.setCompoundDrawables(null, my_pressed, null, null);

        mSource.setTextColor(getResources().getColor(R.color.login_text_color));
        Drawable goods_icon = getResources().getDrawable(R.mipmap.goods_icon);
        goods_icon.setBounds(0, 0, goods_icon.getMinimumWidth(), goods_icon.getMinimumHeight());
        mSource.setCompoundDrawables(null, goods_icon, null, null);

    }

    /**
     * 定位结果回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        LogUtil.i("main", "-----aLocation.getErrorCode():" + aLocation.getErrorCode() + ";;;;;;" + aLocation.getErrorInfo());
        if (aLocation != null) {
            // Error code 0 marks a successful fix; any other code leaves the stored location
            // untouched.
            if (aLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                LogUtil.i("main", "-----getLatitude:" + aLocation.getLatitude() + "::" + aLocation.getLongitude());
                // Coordinates are stored as strings. Address, city and province come from the
                // reverse lookup enabled by setNeedAddress.
                SettingsPerf.putLatitude(HomePageActivity.this, String.valueOf(aLocation.getLatitude()));
                SettingsPerf.putLongitude(HomePageActivity.this, String.valueOf(aLocation.getLongitude()));
                SettingsPerf.putAddress(HomePageActivity.this, aLocation.getAddress());
                SettingsPerf.putCity(HomePageActivity.this, aLocation.getCity());
                SettingsPerf.putProvince(HomePageActivity.this, aLocation.getProvince());
                User user = MyApplication.getUser_2();
                // The in-memory user gets the coordinates only when one exists.
                if (user != null) {
                    user.setLatitude(aLocation.getLatitude());
                    user.setLongitude(aLocation.getLongitude());
                }
            }
        }

    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority 1000 matters only for ordered broadcasts.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerAppReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Builds a text from the message and, when present, the extras, then prints it; no
            // state is changed.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String message = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                System.out.println("messge" + message);
                showMsg.append("message : " + message + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
                System.out.println("showMsg.toString():" + showMsg.toString());
            }
        }
    }

    private void getJpushData() {
        // Reads a JSON string from the launch intent's push extras; when it has a billId, that
        // waybill's details are requested through the Controller. A missing bundle, a missing
        // extra or bad JSON requests nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            if (extra == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(extra);
                if (jsonObject.has("billId")) {
                    String billId = jsonObject.getString("billId");
                    mController.getWaybillDetail(billId);
                    Log.d("HomePageActivity", "" + billId);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Pending handler work is cleared first, so no delayed runnable on this handler runs after
        // the receivers and the EventBus subscription are gone.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(mMessageReceiver);
        unregisterReceiver(myBroadca);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Slider item that inflates its own layout with a RoundedImageView; bindEventAndShow from the
     * base slider view loads the image into it and wires the slider click.
     */
    class MyTextSliderView extends TextSliderView {
        public MyTextSliderView(Context context) {
            super(context);
        }

        @Override
        public View getView() {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_default2, null);
            RoundedImageView imageView = (RoundedImageView) v.findViewById(R.id.daimajia_slider_image2);
            bindEventAndShow(v, imageView);
            return v;
        }
    }

    /**
     * Serves the fixed fragment list; a null list becomes empty, which gives zero pages.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> mList;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public PagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            if (list != null) {
                mList = list;
            } else {
                mList = new ArrayList<Fragment>();
            }
            this.notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE reports every item as moved, so notifyDataSetChanged recreates all
            // pages instead of keeping them.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "aaaa";
        }

    }

    @Override
    protected void onStop() {
        // sliderLayout is null until an ad popup has been built, so the check keeps onStop working
        // before any popup exists.
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
        }
        super.onStop();
    }

    private void showDailog(StayOrder order) {
        // Opens GrabSingleDialog with the order as an extra.
        Intent intent = new Intent(this, GrabSingleDialog.class);
        intent.putExtra("StayOrder", order);
        startActivity(intent);
    }

    /***
     * set repeating alarm
     *
     * @param context
     * @param time    trigger time
     */
    private void setAlarmTime(Context context, long time) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setAction("android.alarm.demo.action");
        intent.putExtra("msg", "简单消息");
        // The explicit component sends the broadcast only to that receiver class.
        ComponentName componentName = new ComponentName("com.ixnolin.truck", "com.ixnolin.truck.receive.Checkupdate");
        intent.setComponent(componentName);

        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent, so a
        // repeated call leaves one repeating alarm. The time is an RTC wall-clock value in
        // milliseconds, and a past value fires immediately.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, (MyApplication.getInstance().getUploadTime()), sender);
    }

    private void initPermission() {
        // checkLocationPer returns the location permissions not yet granted; an empty array means
        // there is nothing to ask for. Refusing in the dialog does nothing, while agreeing
        // requests them with code 100.
        String[] permissions = CheckPermissionUtils.checkLocationPer(this);
        if (permissions.length != 0) {
            //申请位置权限
            DialogUtils.showPromptDialog(this, "请同意APP获取定位权限", "为了准确获取周边货源，我们需要您允许APP获取定位权限", "拒绝", "同意", new DialogUtils.PromptDialogListener() {
                @Override
                public void determine(View v) {
                    ActivityCompat.requestPermissions(HomePageActivity.this, permissions, 100);
                }

                @Override
                public void cancel(View v) {

                }

            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            for (int i = 0; i < permissions.length; i++) {
                // A grant result of 0 is PERMISSION_GRANTED. Once fine location is granted, a
                // RequestLocationEvent is posted so subscribers can ask for a fix again, and the
                // loop stops at the first match.
                if ("android.permission.ACCESS_FINE_LOCATION".equals(permissions[i]) && grantResults[i] == 0) {
                    //拿到权限之后再请求定位
                    RequestLocationEvent event = new RequestLocationEvent();
                    EventBus.getDefault().post(event);
                    return;
                }
            }
        }
    }

    /**
     * Copies a LatLng sent under the location extra into the in-memory user; broadcasts without
     * one are ignored.
     */
    public class MyLocationBroadcas extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LatLng latLng = intent.getParcelableExtra("location");
            if (latLng == null)
                return;
            org.xutils.common.util.LogUtil.i("homepage;;;;" + latLng.latitude);
            MyApplication.getUser_2().setLatitude(latLng.latitude);
            MyApplication.getUser_2().setLongitude(latLng.longitude);
        }
    }
}
