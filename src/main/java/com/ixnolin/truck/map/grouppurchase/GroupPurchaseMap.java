/*
 * Shows nearby places of one category both as map markers and as a list, and the title-bar button
 * switches between the two views. The category comes from the "gas_station" intent extra. For four
 * categories, Controller fetches nearby stores and the result reaches the handler (what 0). For
 * the other categories, or when Controller reports an error (what 1), an AMap keyword POI search
 * runs around the saved position and answers in onPoiSearched. Each result gets one marker in
 * result order, so marker i, page i and list row i match, and onPageSelected and onMarkerClick
 * keep the highlighted marker and the page in step. A separate path plans a drive route and opens
 * NaviRouteActivity once AMapNavi reports success.
 */
package com.ixnolin.truck.map.grouppurchase;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Merchant;
import com.ixnolin.truck.bean.NearStoreResult;
import com.ixnolin.truck.map.DrivePathActivity;
import com.ixnolin.truck.map.NaviRouteActivity;
import com.ixnolin.truck.map.adpater.GroupPurchasePoiAdpater;
import com.ixnolin.truck.map.adpater.PoiAdpater;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.map.grouppurchase.adpater.MyPoiPagerAdpater;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.TTSController;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.MyViewPagerAdpater;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 维修保养 地图查看 和 列表 查看
 */
@ContentView(R.layout.main_activity)
public class GroupPurchaseMap extends BaseActivity implements
        PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener,
        ViewPager.OnPageChangeListener, AMap.OnMarkerClickListener,
        LocationSource {
    /**
     * Travel-mode values for mTravelMethod, which starts at DRIVER_NAVI_METHOD; calculateRoute
     * only ever asks for a drive route.
     */
    private static final int DRIVER_NAVI_METHOD = 0;
    private static final int WALK_NAVI_METHOD = 1;
    /**
     * Values for mNaviMethod; calculateDriveRoute sets ROUTE_METHOD. NAVI_METHOD shares the value
     * 0 with DRIVER_NAVI_METHOD and BY_MY_POSITION, so each group is only meaningful within its
     * own field.
     */
    private static final int NAVI_METHOD = 0;
    private static final int ROUTE_METHOD = 1;
    /**
     * Values for mStartPointMethod, which starts at BY_MY_POSITION.
     */
    private static final int BY_MY_POSITION = 0;
    private static final int BY_MAP_POSITION = 1;

    /**
     * Passed as the radius argument of every Controller.getNearStore call; the AMap search in
     * search() uses its own fixed bound of 4000 instead.
     */
    private static final int RADIUS = 60000;

    /**
     * Used both as the POI page size and as the count argument of getNearStore, so either path
     * asks for at most 30 results.
     */
    private static final int num = 30;

    /**
     * Set in onPoiSearched before this activity becomes the list's item listener, so onItemClick
     * can index it by row position.
     */
    private List<PoiItem> poiItems;// poi数据
    /**
     * Result markers in the order they were added; the centre marker is kept out of this list so
     * that index i still matches page i.
     */
    private List<Marker> markers = new ArrayList<Marker>();// 存放所有的
    // 高德地图
    @org.xutils.view.annotation.ViewInject(R.id.map)
    private MapView mapView;
    /**
     * Latest POI search result; poiItems is taken from it.
     */
    private PoiResult poiResult; // poi返回的结果
    /**
     * Marker currently drawn with selectBitmapDescriptor; null until the first selection, after
     * which each new selection resets it to bitmapDescriptor.
     */
    private Marker fristMarker;

    private AMap aMap;

    /**
     * Both icons are chosen per category in initMarkBitmap; initMarker reads bitmapDescriptor when
     * a marker is created, and selection swaps between the two.
     */
    private BitmapDescriptor selectBitmapDescriptor;// 选中的标记图标
    private BitmapDescriptor bitmapDescriptor;// 普通的标记图标


    // 地图 后面的listView
    @org.xutils.view.annotation.ViewInject(R.id.mlistView)
    private ListView mListView;

    // 上面 viewpager 数据
    @org.xutils.view.annotation.ViewInject(R.id.view_pager)
    private ViewPager mVivewPager;

    /**
     * Container of the map and pager, hidden while the list is shown.
     */
    @org.xutils.view.annotation.ViewInject(R.id.map_layout)
    private RelativeLayout mapLayout;
    /**
     * 加油 维修。。等
     */
    public String gasStation;
    /**
     * Type filter for the POI query, read from the "gas_type" intent extra.
     */
    private String gasType;

    /**
     * True while the list is visible and the map is hidden; starts false, so the map shows first.
     */
    private boolean isShow;

    @ViewInject(R.id.title_right)
    private ImageView mRightBt;

    /**
     * Created in onCreate with handler, so its replies come back as handler messages.
     */
    private Controller mController;


    private ArrayAdapter<String> mPositionAdapter;
    private String[] mPositionMethods;
    private AMapNavi mAmapNavi;
    private int mNaviMethod;
    private ProgressDialog mRouteCalculatorProgressDialog;
    /**
     * Lists handed to AMapNavi.calculateDriveRoute; mWayPoints is never filled here, so routes are
     * planned without stops.
     */
    private List<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> mWayPoints = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
    private NaviLatLng mStartPoint = new NaviLatLng();
    private NaviLatLng mEndPoint = new NaviLatLng();
    private NaviLatLng mWayPoint = new NaviLatLng();
    /**
     * Set true by mLocationListener on a good fix; ismIsGetGPS checks the GPS provider setting
     * instead of this flag.
     */
    private boolean mIsGetGPS = false;
    private AMapNaviListener mAmapNaviListener;
    private String[] mStrategyMethods;
    private boolean mIsStart = false;
    private int mTravelMethod = DRIVER_NAVI_METHOD;
    private int mStartPointMethod = BY_MY_POSITION;
    /**
     * centerPoint holds the last position passed to setPointMark, and activate recentres the
     * camera on it.
     */
    private OnLocationChangedListener mListener;
    private LatLng centerPoint = null;
    /**
     * Marker for the saved position; onMarkerClick ignores clicks on it.
     */
    private Marker CenterMark;
    private ProgressDialog mProgressDialog;

    /**
     * Result code meaning calculateRoute should stop quietly, with no toast and no dialog.
     */
    private static final int GPSNO = 0;
    private ProgressDialog mGPSProgressDialog;

    /**
     * On a fix with error code 0, makes the fix the only start point and starts route planning.
     * calculateDriverRoute then replaces that start point with the saved SettingsPerf position.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mIsGetGPS = true;
                mStartPoint = new NaviLatLng(aMapLocation.getLatitude(),
                        aMapLocation.getLongitude());
                mStartPoints.clear();
                mStartPoints.add(mStartPoint);
                // The GPS spinner is closed before calculateRoute, which may open the
                // route-planning spinner.
                dissmissGPSProgressDialog();
                calculateRoute();
            } else {
                showToast(getString(R.string.location_error));
            }
        }

    };

    /**
     * Codes returned by calculateDriverRoute; they differ from GPSNO (0), so each outcome can be
     * told apart in calculateRoute.
     */
    private static final int CALCULATEERROR = 1;
    private static final int CALCULATESUCCESS = 2;

    /**
     * Reuses one dialog instance and reapplies its settings on every call; the user can cancel it.
     */
    private void showGPSProgressDialog() {
        if (mGPSProgressDialog == null)
            mGPSProgressDialog = new ProgressDialog(this);
        mGPSProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mGPSProgressDialog.setIndeterminate(false);
        mGPSProgressDialog.setCancelable(true);
        mGPSProgressDialog.setMessage(getString(R.string.loation_loding));
        mGPSProgressDialog.show();
    }


    /**
     * Maps the request result to feedback: CALCULATEERROR shows a toast, GPSNO returns silently,
     * and success shows a spinner that the navi listener dismisses when planning succeeds or
     * fails.
     */
    private void calculateRoute() {
        int result;
        result = calculateDriverRoute();
        if (result == CALCULATEERROR) {
            showToast(getString(R.string.route_calculation_failure));
            return;
        }
        if (result == GPSNO) {
            return;
        }
        showProgressDialog();
    }

    /**
     * mProgressDialog is closed only through dissmissProgressDialog, which
     * onCalculateRouteFailure(int) and onCalculateRouteSuccess call.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(getString(R.string.line_planning));
        mProgressDialog.show();
    }

    /**
     * Receives Controller replies on the main thread: what 1 carries an error string, and what 0
     * carries a NearStoreResult.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // On a server error the screen falls back to the AMap POI search, then shows the
                // error text.
                case 1:
                    search();
                    String error = (String) msg.obj;
                    ToastUtil.showToast(GroupPurchaseMap.this, error);
                    break;
                case 0:
                    // The list and the pager are both bound to the same merchant list, so row i,
                    // page i and markers[i] refer to one merchant, provided markers was empty
                    // before.
                    final NearStoreResult result = (NearStoreResult) msg.obj;
                    Log.d("merchants", result.getMerchants().size() + "");
                    mListView.setAdapter(new GroupPurchasePoiAdpater(result.getMerchants(), GroupPurchaseMap.this));
                    // Row click opens GroupPurchaseDetails with the merchant at that row and the
                    // category title.
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(GroupPurchaseMap.this, GroupPurchaseDetails.class);
                            intent.putExtra("merchant", result.getMerchants().get(position));
                            intent.putExtra("gas_station", gasStation);
                            startActivity(intent);
                        }
                    });

                    mVivewPager.setAdapter(new MyPoiPagerAdpater(GroupPurchaseMap.this, result.getMerchants()));
                    mVivewPager.setOnPageChangeListener(GroupPurchaseMap.this);
                    // One marker per merchant in order; for example, three merchants give markers
                    // 0, 1 and 2.
                    for (int i = 0; i < result.getMerchants().size(); i++) {
                        Merchant merchants = result.getMerchants().get(i);
                        initMarker(merchants.getLatitude(), merchants.getLongitude());
                    }
                    // The centre marker is added after the merchant markers and outside the
                    // markers list. The saved coordinates must parse as doubles, or
                    // Double.parseDouble throws NumberFormatException.
                    LatLng latLng = new LatLng(Double.parseDouble(SettingsPerf.getLatitude(GroupPurchaseMap.this)),
                            Double.parseDouble(SettingsPerf.getLongitude(GroupPurchaseMap.this)));
                    setPointMark(latLng);
                    // Guarded because onPageSelected calls markers.get(0), which would throw on an
                    // empty list.
                    if (result.getMerchants().size() > 0) {
                        onPageSelected(0);
                    }
                    // Zoom is set after setPointMark has moved the camera to the centre.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
                    break;
            }
        }

        ;
    };

    private void dissmissGPSProgressDialog() {
        if (mGPSProgressDialog != null) {
            mGPSProgressDialog.dismiss();
        }
    }

    /**
     * Drops every pending message and callback (a null token matches all), so late Controller
     * replies are not handled.
     */
    @Override
    public void stopHandler() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Strategy comes from getDriveMode, which returns 0.
     */
    private int calculateDriverRoute() {
        int error;
        int strategy = 0;
        strategy = getDriveMode();
        // Cleared so each calculation has exactly one start point, the saved position.
        NaviLatLng navi = new NaviLatLng(Double.parseDouble(SettingsPerf.getLatitude(this)),
                Double.parseDouble(SettingsPerf.getLongitude(this)));
        mStartPoints.clear();
        mStartPoints.add(navi);

        // mAmapNavi is null when AMapNavi.getInstance threw in onCreate; the start list has
        // already been rebuilt at this point.
        if (mAmapNavi == null) {
            return CALCULATEERROR;
        }
        // The return value only says whether the request started; the route itself arrives later
        // through the listener from getAMapNaviListener.
        boolean isSuccess = mAmapNavi.calculateDriveRoute(mStartPoints,
                mEndPoints, mWayPoints, strategy);

        if (isSuccess) {
            error = CALCULATESUCCESS;
        } else {
            error = CALCULATEERROR;
        }
        return error;
    }

    private void showToast(String showContent) {
        Toast.makeText(this, showContent, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views must be injected before mapView and mRightBt are used. mController must exist
        // before initMarkBitmap, which may call getNearStore.
        x.view().inject(this);
        mController = new Controller(this, handler);

        // The MapView needs its onCreate before init calls getMap.
        mapView.onCreate(bundle);
        mRightBt.setImageResource(R.mipmap.register_order_icon);// 定位我要报名订单
        // 移动到这个位置
        init();

        aMap.setOnMarkerClickListener(this);// 添加点击marker监听事件
        initMarkBitmap();

        try {
            // getInstance may throw AMapException. The exception is only logged, which leaves
            // mAmapNavi null; calculateDriverRoute then reports a failure.
            mAmapNavi = AMapNavi.getInstance(this);
        } catch (AMapException e ) {
            e.printStackTrace();
        }
        // Registers the TTS controller as a navi listener on each onCreate.
        TTSController mTTSController = TTSController.getTTSController(this);
        try {
            AMapNavi.getInstance(this).addAMapNaviListener(mTTSController);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        mRouteCalculatorProgressDialog = new ProgressDialog(this);
        mRouteCalculatorProgressDialog.setCancelable(true);

        // This local shadows the field; setPointMark copies it into the field.
        LatLng centerPoint = new LatLng(Double.parseDouble(SettingsPerf.getLatitude(this)), Double.parseDouble(SettingsPerf.getLongitude(this)));
        setPointMark(centerPoint);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(10));// 设置缩小级别
    }

    /**
     * xUtils binds this handler to clicks on both ids.
     */
    @Event({R.id.back_btn, R.id.title_right})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;

            case R.id.title_right:
                // Swaps between map and list and changes the icon to match, then flips isShow.
                if (isShow) {
                    mRightBt.setImageResource(R.mipmap.register_order_icon);// 定位我要报名订单
                    mListView.setVisibility(View.GONE);
                    mapLayout.setVisibility(View.VISIBLE);
                } else {
                    mRightBt.setImageResource(R.mipmap.check_order);// 定位我的订单
                    mListView.setVisibility(View.VISIBLE);
                    mapLayout.setVisibility(View.GONE);
                }
                isShow = !isShow;
                break;

            default:
                break;
        }
    }

    /**
     * Guarded by the null check, so the map is fetched and set up only once.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            // Registers this activity as the location source, so the map calls activate and
            // deactivate.
            aMap.setLocationSource(this);// 设置定位监听
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(10));// 设置缩小级别
        }
    }


    /**
     * Stores the end points and plans a route only when the GPS provider is enabled; otherwise it
     * offers to open location settings.
     */
    public void calculateDriveRoute(final ArrayList<NaviLatLng> mEndPoints) {
        if (ismIsGetGPS() == true) {

            this.mEndPoints = mEndPoints;
            mNaviMethod = ROUTE_METHOD;
            calculateRoute();
        } else {
            showPromptDilog();
        }

    }

    /**
     * Builds a full-width centred dialog. Confirm opens the location settings and falls back to
     * the general settings screen; cancel just closes the dialog.
     */
    public void showPromptDilog() {
        Dialog dialog = new Dialog(GroupPurchaseMap.this,
                R.style.dialog);
        dialog.setContentView(R.layout.prompt_dialog);
        dialog.findViewById(R.id.determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Same action string as Settings.ACTION_LOCATION_SOURCE_SETTINGS.
                intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // 如果上述操作不成功，则跳转到设置页面
                    intent.setAction(Settings.ACTION_SETTINGS);
                    // If the general settings screen cannot be opened either, the failure is
                    // swallowed and the dialog still closes.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Width is set to the full screen width from Display.getWidth.
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);
        if (dialog.isShowing()) {

        } else {
            dialog.show();
        }
    }

    /**
     * Reports whether the GPS provider is enabled in the system settings, not whether a fix has
     * been received.
     */
    public boolean ismIsGetGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * getAMapNaviListener returns one cached instance, so the listener removed in onPause is the
     * same object added here.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        try {
            AMapNavi.getInstance(this).addAMapNaviListener(getAMapNaviListener());
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        try {
            AMapNavi.getInstance(this).removeAMapNaviListener(getAMapNaviListener());
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * MapView lifecycle calls mirror the activity's, as the map SDK requires.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        mapView.onDestroy();
    }

    /**
     * POI搜索
     */


    public void search() {
        // Keyword is the category title, type is gasType, and the city comes from SettingsPerf. If
        // the query cannot be built, the exception is logged and no search runs.
        PoiSearch.Query query = new PoiSearch.Query(gasStation, gasType, SettingsPerf.getCity(this));
        query.setPageSize(num);// 设置每页最多返回多少条poiitem
        PoiSearch poiSearch = null;
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (com.amap.api.services.core.AMapException e) {
            e.printStackTrace();
            return;
        }
        poiSearch.setOnPoiSearchListener(this);

        LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(SettingsPerf.getLatitude(this)),
                Double.parseDouble(SettingsPerf.getLongitude(this)));
        // Bound is 4000 around the saved position; the true flag sorts results by distance.
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 4000, true));// 设置中心点以及搜索范围
        // Results arrive later in onPoiSearched.
        poiSearch.searchPOIAsyn();// 异步搜索

    }

    /**
     * 根据传入的类型加载附近数据并设置标记图标
     */
    private void initMarkBitmap() {
        // The "gas_station" extra is required, since equals is called on it below.
        gasStation = getIntent().getStringExtra("gas_station");
        gasType = getIntent().getStringExtra("gas_type");
        ((TextView) findViewById(R.id.title_tv)).setText(gasStation);
        // Back-end categories pass a fixed type code to getNearStore: maintenance 4, gas station
        // 1, accommodation 2, food 3.
        if (gasStation.equals(getString(R.string.vehicle_maintenance))) {
            mController.getNearStore(MyApplication.getUser_2().getUsreId(),
                    SettingsPerf.getLatitude(this),
                    SettingsPerf.getLongitude(this),
                    4,
                    RADIUS, num);
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_car_mechanic_blue);
            selectBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_car_mechanic_red);
        } else if (gasStation.equals(getString(R.string.gas_station))) {
            mController.getNearStore(MyApplication.getUser_2().getUsreId(),
                    SettingsPerf.getLatitude(this),
                    SettingsPerf.getLongitude(this),
                    1,
                    RADIUS, num);
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_refuel_blue);
            selectBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_refuel_red);
        } else if (gasStation.equals(getString(R.string.ccommodation))) {
            mController.getNearStore(MyApplication.getUser_2().getUsreId(),
                    SettingsPerf.getLatitude(this),
                    SettingsPerf.getLongitude(this),
                    2,
                    RADIUS, num);
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_inn_blue);
            selectBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_inn_red);
        } else if (gasStation.equals(getString(R.string.culinary))) {
            mController.getNearStore(MyApplication.getUser_2().getUsreId(),
                    SettingsPerf.getLatitude(this),
                    SettingsPerf.getLongitude(this),
                    3,
                    RADIUS, num);
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_food_blue);
            selectBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_food_red);

        } else if (gasStation.equals(getString(R.string.sports_leisure))) {
            search();
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_relaxation_blue);
            selectBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_relaxation_red);
        } else if (gasStation.equals(getString(R.string.expressway))) {
            search();
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_high_speed_blue);
            selectBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_high_speed_red);

        } else if (gasStation.equals(getString(R.string.financial_insurance))) {
            search();
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_bank_blue);
            selectBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_bank_red);
        } else if (gasStation.equals(getString(R.string.financial_insurance))) {
            search();
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_bank_blue);
            selectBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_bank_red);
        } else if (gasStation.equals(getString(R.string.financial_insurance))) {
            search();
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_bank_blue);
            selectBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_bank_red);
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Clears every overlay on the map, then re-adds the centre marker before placing the new
     * results.
     */
    @Override
    public void onPoiSearched(PoiResult result, int searchNo) {
        aMap.clear();
        LatLng centerPoint = new LatLng(Double.parseDouble(SettingsPerf.getLatitude(this)), Double.parseDouble(SettingsPerf.getLongitude(this)));
        setPointMark(centerPoint);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(10));// 设置缩小级别
        if (result != null) {
            poiResult = result;
            // Only the first page is read; with page size num this is at most 30 items.
            poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
            if (poiItems != null) {
                mListView.setOnItemClickListener(this);
                mListView.setAdapter(new PoiAdpater(poiItems, this));

                poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字附近的城市

                if (poiItems != null && poiItems.size() > 0) {
                    for (int i = 0; i < poiItems.size(); i++) {
                        PoiItem poiItem = poiItems.get(i);
                        // 标记
                        initMarker(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                    }
                    // Highlights marker 0 and requires at least one marker, which the size check
                    // above ensures.
                    onPageSelected(0);
                    WindowManager wm = this.getWindowManager();
                    // 获取窗口宽
                    int width = wm.getDefaultDisplay().getWidth();
                    // Pager height is one fifth of the screen width; for example, 1080 px gives
                    // 216 px.
                    mVivewPager.getLayoutParams().height = width / 5;
                    mVivewPager.setAdapter(new MyViewPagerAdpater(this, poiItems));
                    mVivewPager.setOnPageChangeListener(this);
                }
            }
        }
    }

    /**
     * Adds a marker with the normal icon and appends it to markers, which keeps marker order equal
     * to result order.
     */
    private void initMarker(double latitude, double longitude) {
        MarkerOptions mMarkerOptions = new MarkerOptions();
        mMarkerOptions.position(new LatLng(latitude, longitude));
        mMarkerOptions.icon(bitmapDescriptor);
        Marker marker = aMap.addMarker(mMarkerOptions);
        markers.add(marker);
    }

    /**
     * Records the point for activate, moves the camera there, and adds a new centre marker on each
     * call.
     */
    private void setPointMark(LatLng centerPoint) {
        this.centerPoint = centerPoint;
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(centerPoint));
        MarkerOptions mMarkerOptions = new MarkerOptions();
        mMarkerOptions.position(centerPoint);
        mMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.service_map_position));
        CenterMark = aMap.addMarker(mMarkerOptions);
    }

    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {

    }

    /**
     * listView 监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Opens DrivePathActivity with the tapped POI; the merchant path installs its own row
        // listener instead.
        PoiItem tempItem = poiItems.get(position);
        Intent intent = new Intent(this, DrivePathActivity.class);
        intent.putExtra("PoiItem", tempItem);
        startActivity(intent);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * 每项选中监听
     */
    @Override
    public void onPageSelected(int arg0) {
        // Requires arg0 < markers.size(). The previous highlight goes back to the normal icon
        // before the new one is set.
        Marker marker = markers.get(arg0);// 条目一样
        if (fristMarker != null) {
            fristMarker.setIcon(bitmapDescriptor);
        }
        marker.setIcon(selectBitmapDescriptor);
        fristMarker = marker;
    }


    /**
     * marker 监听
     */


    @Override
    public boolean onMarkerClick(Marker arg0) {

        // Returning false leaves the click to the map's default handling.
        if (arg0.equals(CenterMark)) {    // 点击的是中心点图标，不处理。
            return false;
        }

        if (fristMarker != null) {
            fristMarker.setIcon(bitmapDescriptor);
        }
        arg0.setIcon(selectBitmapDescriptor);
        fristMarker = arg0;
        // Because markers follow page order, the marker's index is its page; for example, the
        // third marker shows page 2.
        int index = markers.indexOf(arg0);

        mVivewPager.setCurrentItem(index);  // 点击了哪一个就跳到哪一页
        // True consumes the click, so the map does not apply its default handling.
        return true;
    }

    /**
     * Creates the listener once and caches it, so onResume and onPause add and remove the same
     * object. Only onCalculateRouteFailure(int) and onCalculateRouteSuccess(AMapCalcRouteResult)
     * act; every other callback is empty.
     */
    private AMapNaviListener getAMapNaviListener() {
        if (mAmapNaviListener == null) {
            mAmapNaviListener = new AMapNaviListener() {

                @Override
                public void onArriveDestination() {


                }

                @Override
                public void onArrivedWayPoint(int arg0) {


                }

                @Override
                public void onCalculateRouteFailure(int arg0) {
                    // Closes the planning spinner before telling the user that routing failed.
                    dissmissProgressDialog();
                    ToastUtil.showToast(GroupPurchaseMap.this, R.string.route_error);
                }

                @Override
                public void onCalculateRouteSuccess(AMapCalcRouteResult arg0) {
                    dissmissProgressDialog();
                    Intent intent = new Intent(GroupPurchaseMap.this, NaviRouteActivity.class);
                    // REORDER_TO_FRONT brings an existing NaviRouteActivity forward instead of
                    // stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }

                @Override
                public void onEndEmulatorNavi() {


                }

                @Override
                public void onGetNavigationText(int arg0, String arg1) {


                }

                @Override
                public void onGetNavigationText(String arg0) {


                }

                @Override
                public void onGpsOpenStatus(boolean arg0) {


                }

                @Override
                public void onGpsSignalWeak(boolean arg0) {

                }

                @Override
                public void onInitNaviFailure() {


                }

                @Override
                public void onInitNaviSuccess() {


                }

                @Override
                public void onLocationChange(AMapNaviLocation arg0) {


                }

                @Override
                public void onNaviInfoUpdate(NaviInfo arg0) {

                }

                @Override
                public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {

                }

                @Override
                public void onPlayRing(int arg0) {


                }

                @Override
                public void onReCalculateRouteForTrafficJam() {


                }

                @Override
                public void onReCalculateRouteForYaw() {


                }

                @Override
                public void onStartNavi(int arg0) {


                }

                @Override
                public void onTrafficStatusUpdate() {


                }

                @Override
                public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {

                }

                @Override
                public void updateCameraInfo(AMapNaviCameraInfo[] arg0) {


                }

                @Override
                public void updateIntervalCameraInfo(AMapNaviCameraInfo arg0,
                                                     AMapNaviCameraInfo arg1, int arg2) {


                }

                @Override
                public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

                }

                @Override
                public void showCross(AMapNaviCross arg0) {


                }

                @Override
                public void hideCross() {


                }

                @Override
                public void showLaneInfo(AMapLaneInfo arg0) {

                }

                @Override
                public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1, byte[] arg2) {


                }

                @Override
                public void hideLaneInfo() {


                }

                @Override
                public void onCalculateRouteSuccess(int[] arg0) {


                }

                @Override
                public void notifyParallelRoad(int i) {

                }

                @Override
                public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

                }

                @Override
                public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

                }

                @Override
                public void updateAimlessModeCongestionInfo(
                        AimLessModeCongestionInfo aimLessModeCongestionInfo) {

                }

                @Override
                public void onNaviRouteNotify(AMapNaviRouteNotifyData arg0) {


                }

                @Override
                public void showModeCross(AMapModelCross arg0) {


                }

                @Override
                public void hideModeCross() {


                }

            };
        }
        return mAmapNaviListener;
    }

    /**
     * Null before the first route request, so closing is guarded.
     */
    private void dissmissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Recentres the camera when the map enables its location layer; no location updates are pushed
     * to the given listener.
     */
    @Override
    public void activate(OnLocationChangedListener arg0) {
        if (centerPoint != null) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(centerPoint));
        }
    }

    /**
     * Route strategy passed to AMapNavi; it is always 0.
     */
    private int getDriveMode() {
        return 0;
    }

    /**
     * Nothing is released here, since activate starts no location updates.
     */
    @Override
    public void deactivate() {
    }
}
