/*
 * Shows the cargo transport agreement for one order and lets the driver confirm loading. onCreate
 * reads the order id from the Intent, starts a one-shot location fix and asks the controller for
 * the contract; the Handler fills the screen once a message carrying a Contract arrives.
 * Submitting opens a freight dialog whose values, plus any uploaded photo path, go to
 * truckConfirmLoadV2, and a later success message updates the order summary, posts it on EventBus
 * and, when Constants.IS_POST_POSI is set, starts LocationOpenApi reporting from the contract, the
 * stored region codes and the fix. The navigation buttons resolve coordinates, directly or by
 * geocoding, and request a drive route that opens NaviRouteActivity. With the "show" action the
 * same screen is read-only.
 */
package com.ixnolin.truck.user;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapException;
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
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Contract;
import com.ixnolin.truck.bean.OrderSummary;
import com.ixnolin.truck.bean.OrderSummaryStatus;
import com.ixnolin.truck.bean.UploadPhotoBean;
import com.ixnolin.truck.map.NaviRouteActivity;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.AddBondPresenter;
import com.ixnolin.truck.uitls.CameraUtils;
import com.ixnolin.truck.uitls.CheckPermissionUtils;
import com.ixnolin.truck.uitls.ConfirmDialogUtil;
import com.ixnolin.truck.uitls.Constants;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.TTSController;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xutils.image.ImageDecoder;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 装货货物协议
 */
@ContentView(R.layout.activity_agreement)
public class AgreementActivity extends BaseActivity implements AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener{

    /**
     * Intent action that puts onCreate into read-only mode; initData also checks it to decide
     * whether the contract number goes into tvTips.
     */
    public static final String ACTION_SHOWE = "show";

    /**
     * Shared slot for the keypad dialog and the load-confirm dialog; KeyLis and onGeocodeSearched
     * dismiss whatever it holds at that moment, so only one of them should be open at a time.
     */
    private Dialog dialog;
    @ViewInject(R.id.ll_clause)
    LinearLayout linearLayout;
    private int index;
    @ViewInject(R.id.end_address_detailed)
    AutoCompleteTextView editEnd;

    @ViewInject(R.id.end_address_clear)
    ImageView ivEndClear;
    @ViewInject(R.id.iv_more)
    ImageView ivMore;
    @ViewInject(R.id.star_address_clear)
    ImageView ivStartClear;

    @ViewInject(R.id.tv_clause)
    TextView tvClause;

    @ViewInject(R.id.m_ck)
    CheckBox checkBox;

    private CheckBox cbPayOnline;

    @ViewInject(R.id.btn_commit)
    Button btn;

    public static final int requestCode = 1;

    @ViewInject(R.id.tv_num)
    TextView tvNum;
    @ViewInject(R.id.tv_good_type)
    TextView tvGoodType;
    @ViewInject(R.id.tv_car_type)
    TextView tvType;
    @ViewInject(R.id.tv_car_lenght)
    TextView tvLength;
    @ViewInject(R.id.tv_bond)
    TextView tvBond;
    @ViewInject(R.id.tv_money)
    TextView tvMoney;
    @ViewInject(R.id.truck_bond)
    private TextView truckBond;
    @ViewInject(R.id.tv_consignor)
    TextView tvConsignor;
    @ViewInject(R.id.tv_driver)
    TextView tvDriver;
    @ViewInject(R.id.tv_remarks)
    TextView tvRemarks;
    @ViewInject(R.id.start_address_detailed)
    AutoCompleteTextView autoCompleteTextView;

    @ViewInject(R.id.tv_start)
    TextView tvStart;
    @ViewInject(R.id.tv_end)
    TextView tvEnd;

    @ViewInject(R.id.credit)
    TextView creditText;

    @ViewInject(R.id.rb_single)
    RadioButton rbSingle;
    @ViewInject(R.id.rb_month)
    RadioButton rbMonth;
    @ViewInject(R.id.rb_quarter)
    RadioButton rbQuarter;
    @ViewInject(R.id.rb_year)
    RadioButton rbYear;
    @ViewInject(R.id.rg_pay_mod)
    RadioGroup radioGroup;
    @ViewInject(R.id.tr_pay_mod)
    TableRow tbPayMod;
    @ViewInject(R.id.tr_credit)
    TableRow trCredit;

    @ViewInject(R.id.tr_balance_date)
    TableRow trDate;
    @ViewInject(R.id.collecting)
    TextView collecting;

    @ViewInject(R.id.tv_time)
    TextView tvTime;

    @ViewInject(R.id.tv_pay_online)
    TextView tvPayOnline;

    @ViewInject(R.id.tv_tips)
    TextView tvTips;

    @ViewInject(R.id.add_money)
    TextView tvAddBone;

    @ViewInject(R.id.tv_date)
    TextView tvDate;
    /**
     * Points at the keypad dialog's input field and is reassigned on every showNumberDialog call,
     * so KeyLis can only run after that method has set it.
     */
    EditText editNum;

    @ViewInject(R.id.rl_money)
    RelativeLayout rlMoney;

    private String dateStr = "";
    /**
     * Stays null until the handler receives a message with what 29; the commit and navigation
     * click paths check for null before using it.
     */
    private Contract contract;
    private Controller mController;
    /**
     * Order id from the Intent; it is used for the contract request, the bond payment in KeyLis
     * and truckConfirmLoad.
     */
    private String orderSummaryId;
    /**
     * Optional extra from the Intent; on a what 22 message its status fields are overwritten in
     * place and it is posted on EventBus.
     */
    private OrderSummary orderSummary;
    /**
     * Region codes for origin and destination. getCode fills them through what 39057 messages
     * (arg1 1 for start, anything else for end), and onPoiSearched fills startCode while it is
     * empty and endCode after that. Both go into the ShippingNoteInfo.
     */
    private String startCode;
    private String endCode;
    private String originCity, destinationCity;
    /**
     * Navigation singleton; it stays null if getInstance throws, and then calculateDriverRoute
     * returns CALCULATEERROR without calculating.
     */
    private AMapNavi mAmapNavi;
    private AMapNaviListener mAmapNaviListener;
    /**
     * Destination list with exactly one point, replaced by navigation() right before
     * calculateRoute runs.
     */
    private ArrayList<NaviLatLng> mEndPoints;
    /**
     * Cleared and refilled with the saved start position on every route calculation, so earlier
     * starts never pile up.
     */
    private List<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
    /**
     * Nothing in this class adds to it, so routes are requested with no intermediate stops.
     */
    private List<NaviLatLng> mWayPoints = new ArrayList<NaviLatLng>();
    /**
     * 算路策略
     **/
    private static final int ROUTE_METHOD = 1;
    private int mNaviMethod;
    /**
     * Created on first use and reused afterwards; dissmissProgressDialog closes it from the route
     * callbacks.
     */
    private ProgressDialog mProgressDialog;
    /**
     * 算路成功
     **/
    private static final int CALCULATESUCCESS = 2;
    /**
     * 算路失败
     **/
    private static final int CALCULATEERROR = 1;
    /**
     * GPS 没打开
     **/
    private static final int GPSNO = 0;

    /**
     * Registers the route listener whenever the screen comes to the front. onPause removes it by
     * the same reference, which is why getAMapNaviListener caches one instance: a new object on
     * each call would never match the one registered.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            AMapNavi.getInstance(this).addAMapNaviListener(getAMapNaviListener());
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both stay 0 until onLocationChanged receives a fix with error code 0. If no fix arrives
     * before a what 22 message, zeros are sent as the start coordinates and saved to preferences.
     */
    double latitude = 0;
    double longitude = 0;
    /**
     * Stays null if the client constructor throws in initLocation; onDestroy checks for that
     * before stopping it.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * The activity itself; initLocation registers `this` directly instead of going through this
     * field.
     */
    public AMapLocationListener mLocationListener =this;

    public AMapLocationClientOption mLocationOption = null;

    /**
     * Requests one low-power fix that includes an address, with mock locations disallowed; the
     * result arrives in onLocationChanged. The interval is 1000 * 60 * 3 = 180000 ms. If the
     * client cannot be built, the method returns before setting any options.
     */
    private void initLocation() {
        try {
            //初始化client
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000 * 60 * 3);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    /**
     * Builds the route listener lazily and returns the same instance on every later call. Only the
     * int-argument failure callback and the AMapCalcRouteResult success callback do anything;
     * every other callback has an empty body.
     */
    private AMapNaviListener getAMapNaviListener() {
        if (mAmapNaviListener == null) {
            mAmapNaviListener = new AMapNaviListener() {

                @Override
                public void onInitNaviFailure() {

                }

                @Override
                public void onInitNaviSuccess() {

                }

                @Override
                public void onStartNavi(int arg0) {

                }

                @Override
                public void onTrafficStatusUpdate() {

                }

                @Override
                public void onLocationChange(AMapNaviLocation location) {

                }

                @Override
                public void onGetNavigationText(int type, String text) {

                }

                @Override
                public void onGetNavigationText(String arg0) {

                }

                @Override
                public void onEndEmulatorNavi() {

                }

                @Override
                public void onArriveDestination() {

                }

                @Override
                public void onCalculateRouteFailure(int errorInfo) {
                    // Closes the spinner started by calculateRoute before showing the error toast,
                    // so it does not stay on screen after a failure.
                    dissmissProgressDialog();
                    ToastUtil.showToast(AgreementActivity.this, R.string.route_error);
                }

                @Override
                public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
                    // The route has been computed by the shared navigation instance, so
                    // NaviRouteActivity is only opened here; REORDER_TO_FRONT brings an instance
                    // already in the task to the front instead of stacking a new one.
                    dissmissProgressDialog();
                    Intent gpsintent = new Intent(AgreementActivity.this, NaviRouteActivity.class);
                    gpsintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(gpsintent);
                }

                @Override
                public void onReCalculateRouteForYaw() {

                }

                @Override
                public void onReCalculateRouteForTrafficJam() {

                }

                @Override
                public void onArrivedWayPoint(int arg0) {

                }

                @Override
                public void onGpsOpenStatus(boolean arg0) {

                }

                @Override
                public void onGpsSignalWeak(boolean arg0) {

                }

                @Override
                public void onNaviInfoUpdate(NaviInfo arg0) {

                }

                @Override
                public void onNaviRouteNotify(AMapNaviRouteNotifyData arg0) {


                }

                @Override
                public void hideCross() {

                }

                @Override
                public void hideLaneInfo() {

                }

                @Override
                public void onCalculateRouteSuccess(int[] paramArrayOfInt) {

                }

                @Override
                public void notifyParallelRoad(int paramInt) {

                }

                @Override
                public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {

                }

                @Override
                public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {

                }


                @Override
                public void showCross(AMapNaviCross arg0) {

                }

                @Override
                public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1, byte[] arg2) {

                }

                @Override
                public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {

                }

                @Override
                public void hideModeCross() {

                }

                @Override
                public void showModeCross(AMapModelCross arg0) {

                }

                @Override
                public void onPlayRing(int arg0) {

                }

                @Override
                public void updateCameraInfo(AMapNaviCameraInfo[] aMapCameraInfos) {

                }

                @Override
                public void updateIntervalCameraInfo(AMapNaviCameraInfo arg0, AMapNaviCameraInfo arg1, int arg2) {

                }

                @Override
                public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

                }

                @Override
                public void showLaneInfo(AMapLaneInfo arg0) {

                }

                @Override
                public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo arg0) {

                }

                @Override
                public void updateAimlessModeStatistics(AimLessModeStat arg0) {

                }

            };
        }

        return mAmapNaviListener;
    }

    /**
     * Created on the main thread, so getCode's worker thread posts its results here and the views
     * are updated safely. Every message first dismisses the progress HUD. what 1 carries a String
     * to toast, 22 an OrderSummaryStatus after loading is confirmed, 39057 a region code, 29 the
     * Contract, and 40 an UploadPhotoBean.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 1:
                    String s = (String) msg.obj;
                    ToastUtil.showToast(AgreementActivity.this, s);
                    break;
                case 22:
                    // With position reporting on, this builds one ShippingNoteInfo from the
                    // contract, the region codes and the current fix. It mirrors the order number,
                    // serial, driver and plate into MyApplication, saves the start coordinates,
                    // and starts LocationOpenApi.
                    if (Constants.IS_POST_POSI) {
                        ShippingNoteInfo info = new ShippingNoteInfo();
                        info.setShippingNoteNumber(contract.getOrderNo());
                        MyApplication.getInstance().setShippingNoteNumber(contract.getOrderNo());
                        // The serial stored here and the one set on info below are the same
                        // literal, so the application state and the submitted note agree.
                        MyApplication.getInstance().setSerialNumber("0000");

                        MyApplication.getInstance().setDriverName(contract.getDriverName());
                        MyApplication.getInstance().setVehicleNumber(contract.getPlateNumber());
                        info.setSerialNumber("0000");
                        // These hold whatever getCode or onPoiSearched has stored by now, and are
                        // null if no lookup has answered yet.
                        info.setStartCountrySubdivisionCode(startCode);
                        info.setEndCountrySubdivisionCode(endCode);
                        info.setVehicleNumber(contract.getPlateNumber());
                        info.setDriverName(contract.getDriverName());
                        info.setStartLatitude(latitude);
                        info.setStartLongitude(longitude);
                        // Preferences keep the coordinates as float, so they lose precision
                        // compared with the doubles sent in info.
                        SettingsPerf.putStartLatitude(AgreementActivity.this, (float) latitude);
                        SettingsPerf.putStartLongitude(AgreementActivity.this, (float) longitude);
                        info.setEndLongitude(contract.getDestinationLng());
                        info.setEndLatitude(contract.getDestinationLat());

                        // Region and detailed address are joined with no separator to form the
                        // display text.
                        info.setStartLocationText(contract.getOrigin() + contract.getOriginAddress());
                        info.setEndLocationText(contract.getDestination() + contract.getDestinationAddress());
                        LogUtil.i("pppp", "startCode:" + startCode + ";;;;" + "endCode:" + endCode);

                        ShippingNoteInfo[] infos = {info};
                        LocationOpenApi.start(AgreementActivity.this, contract.getPlateNumber(), contract.getDriverName(), "", infos, new OnResultListener() {
                            @Override
                            public void onFailure(String s, String s1) {
                                Log.i("maint", "LocationOpenApi.start onFailure---" + s + ":::" + s1);
                            }

                            @Override
                            public void onSuccess(List<ShippingNoteInfo> list) {
                                Log.i("maint", "LocationOpenApi.start onSuccess---");
                                // A null or empty list leaves the stored upload interval
                                // unchanged, but finish() still runs.
                                if (list != null && list.size() > 0) {
                                    long interval = list.get(0).getInterval();
                                    Log.i("maint", "LocationOpenApi.start onSuccess---tiem:" + interval);
                                    MyApplication.getInstance().setUploadTime(interval);
                                }
                                finish();
                            }
                        });
                    }
                    // Runs whether or not reporting was started. The status object's fields are
                    // copied into orderSummary only when an order summary came with the Intent.
                    OrderSummaryStatus o1 = (OrderSummaryStatus) msg.obj;
                    if (orderSummary != null) {
                        orderSummary.setOrderStatus(o1.getOrderStatus());
                        orderSummary.setStatusHistory(o1.getStatusHistory());
                        orderSummary.setOrderStatusActionBean(o1.getActionBean());
                    }

                    ToastUtil.showToast(AgreementActivity.this, "提交成功");
                    // Subscribers always receive an event: the updated summary when there is one,
                    // otherwise a new empty OrderSummary.
                    EventBus.getDefault().post(orderSummary != null ? orderSummary : new OrderSummary());
                    // Runs without waiting for the LocationOpenApi callback, so that callback can
                    // arrive after the screen has started finishing.
                    finish();
                    break;
                case 39057:
                    //获取行政区号
                    if (msg.arg1 == 1) {
                        startCode = msg.obj.toString();
                    } else {
                        endCode = msg.obj.toString();
                    }
                    break;
                case 29:
                    // The only place contract is assigned; initData then fills every field from
                    // it.
                    contract = (Contract) msg.obj;
                    initData(contract);
                    break;
                case 40:
                    UploadPhotoBean bean = (UploadPhotoBean) msg.obj;
                    ToastUtil.showToast(AgreementActivity.this, "上传成功");
                    // Kept so that truckConfirmLoadV2 can send it; it stays null when no photo has
                    // been uploaded.
                    picUrl = bean.getPicPath();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields and binds the @Event click handler, so it must run before
        // any field below is used.
        x.view().inject(this);
        ((TextView) findViewById(R.id.title_tv)).setText("货物运输协议");

        ((TextView) findViewById(R.id.title_right)).setText(R.string.help);
        orderSummaryId = getIntent().getStringExtra("OrderSummary_ID");
        index = getIntent().getIntExtra("index", -1);
        orderSummary = (OrderSummary) getIntent().getSerializableExtra("OrderSummary");
        // The controller gets this handler, and the handler's cases read the fields set around
        // this line, so the Intent extras are read first.
        mController = new Controller(this, handler);
        // Must exist before onActivityResult, which delegates to it without a null check.
        cameraUtils = new CameraUtils(this);
        initLocation();
        // Read-only mode: the address fields are disabled, the commit button and clause row are
        // hidden, the time and amount rows no longer respond to taps, and a clickable agreement
        // link is shown instead.
        if (ACTION_SHOWE.equals(getIntent().getAction())) {
            orderSummaryId = getIntent().getStringExtra("OrderSummary_ID");
            mController.getContract(orderSummaryId);
            autoCompleteTextView.setEnabled(false);
            autoCompleteTextView.setHint("详细地址（无）");
            editEnd.setEnabled(false);
            editEnd.setHint("详细地址（无）");
            btn.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            tvClause.setVisibility(View.VISIBLE);

            // Color and click spans start at index 2, skipping the first two characters; the text
            // is 10 characters long, so both cover [2, 10), the bracketed title.
            SpannableString spannableString = new SpannableString("查看《货物运输协议》");
            spannableString.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.link_color)),
                    2,
                    spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the agreement page with the order number appended, or with nothing
                    // appended if the contract has not loaded yet.
                    Intent intent = new Intent(AgreementActivity.this, UserRuleActivity.class);
                    intent.putExtra("url", "https://www.carrier-portal.example/web/app-web/index.html#/agreement/truck_transport_agreement?orderNo="
                            + (contract != null ? contract.getOrderNo() : ""));
                    intent.putExtra("title", "货物运输协议");
                    startActivity(intent);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps the span's link color from the paint but removes the underline and
                    // shadow.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A transparent highlight avoids a colored block when the link is pressed, and
            // LinkMovementMethod is what lets the ClickableSpan receive taps at all.
            tvClause.setHighlightColor(Color.TRANSPARENT);
            tvClause.setText(spannableString);
            tvClause.setVisibility(View.VISIBLE);
            tvClause.setMovementMethod(LinkMovementMethod.getInstance());
            tvTime.setTextColor(getResources().getColor(R.color.text_color));
            tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvTime.setClickable(false);
            rlMoney.setClickable(false);
        }
        try {
            mAmapNavi = AMapNavi.getInstance(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // The voice controller is added as a second navigation listener, separate from the one
        // added in onResume.
        TTSController mTtsManager = TTSController.getTTSController(this);

        try {
            AMapNavi.getInstance(this).addAMapNaviListener(mTtsManager);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        mController.getContract(orderSummaryId);
        initPermission();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the location client; the null check covers a failed construction in
        // initLocation.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Removes the cached listener added in onResume so route callbacks do not reach a
            // paused screen.
            AMapNavi.getInstance(this).removeAMapNaviListener(getAMapNaviListener());
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the contract into the views and starts the region-code lookups. The settlement switch
     * checks one radio button: type 1 also hides the date row, types 2 to 4 leave it visible, and
     * any other value checks nothing. The date row is visible again first, so a reload starts from
     * a known state.
     */
    private void initData(Contract contract) {
        if (contract.isShowAddBone()) {
            tvAddBone.setVisibility(View.VISIBLE);
        } else {
            tvAddBone.setVisibility(View.GONE);
        }
        trDate.setVisibility(View.VISIBLE);
        switch (contract.getSettleAccountType()) {
            case 1:
                rbSingle.setChecked(true);
                trDate.setVisibility(View.GONE);
                break;
            case 2:
                rbMonth.setChecked(true);
                break;
            case 3:
                rbQuarter.setChecked(true);
                break;
            case 4:
                rbYear.setChecked(true);
                break;
        }
        // An empty repayment date leaves the layout's own text in tvDate.
        if (TextUtils.isEmpty(contract.getRepaymentDate())) {
        } else {
            tvDate.setText(contract.getRepaymentDate());
        }

        tvGoodType.setText(contract.getGoodsType());
        String goodsNum = contract.getGoodsNumber() + contract.getGoodsUnits();
        tvNum.setText(goodsNum);
        MyApplication.getUser_2();
        tvType.setText(contract.getTruckType());
        tvLength.setText(contract.getTruckLength() + "米");
        tvMoney.setText(getString(R.string.rmby) + Utils.get2Decimal(contract.getFreigh()));
        tvBond.setText(getString(R.string.rmby) + contract.getConsignorBond());
        tvConsignor.setText(contract.getConsignorName() + " " + contract.getConsignorIdCard());
        tvDriver.setText(contract.getDriverName() + " " + contract.getDriverIdCard());
        tvRemarks.setText(contract.getMemo());
        truckBond.setText(getString(R.string.rmby) + contract.getTruckBond());
        tvStart.setText(contract.getOrigin());
        autoCompleteTextView.setText(contract.getOriginAddress());
        tvEnd.setText(contract.getDestination());
        editEnd.setText(contract.getDestinationAddress());
        // The region strings are stored comma-separated; commas are removed before lookup, so
        // "A,B,C" is queried as "ABC". Results return as what 39057 with arg1 1 or 2.
        getCode(contract.getOrigin().replaceAll(",", ""), 1);
        getCode(contract.getDestination().replaceAll(",", ""), 2);
        if (contract != null) {
            collecting.setText(getString(R.string.rmby) + contract.getReceivables());
        }
        // Offline payment hides the date and pay-mode rows even if the settlement switch showed
        // the date row. For example, type 2 with isPayOnline false ends with the date row hidden.
        tvTime.setText(Utils.getDateYMD(contract.getArriveDate()));
        if (contract.isPayOnline()) {
            tvPayOnline.setText("通过平台支付");
        } else {
            tvPayOnline.setText("通过线下支付");
            trDate.setVisibility(View.GONE);
            tbPayMod.setVisibility(View.GONE);
        }
        if (ACTION_SHOWE.equals(getIntent().getAction())) {
            tvTips.setText("合同编号：" + contract.getOrderNo());
        }
        // Builds a single line with both remaining balances colored through an HTML font tag.
        Spanned spanned = Html.fromHtml("信用帐户<font color=#ff5001>"
                + getString(R.string.rmby) + contract.getOrderRemainCredit()
                + "</font>;余额帐户<font color=#ff5001>"
                + getString(R.string.rmby) + contract.getOrderRemainFare()
                + "</font>");
        creditText.setText(spanned);
        // The credit row is shown only for a strictly positive remaining credit; zero or negative
        // hides it.
        if (contract.getOrderRemainCredit() > 0) {
            trCredit.setVisibility(View.VISIBLE);
        } else {
            trCredit.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a keyword POI search for the first page of up to 10 results; onPoiSearched gets the
     * answer. If the search object cannot be built, nothing is sent and no callback follows.
     */
    private void getadCode(String dest) {
        PoiSearch.Query query = null;
        LogUtil.i("getadCode", dest);
        query = new PoiSearch.Query(dest, "", "");
        query.setPageSize(10);
        query.setPageNum(1);
        PoiSearch poiSearch = null;
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (com.amap.api.services.core.AMapException e) {
            e.printStackTrace();
            return;
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Event({R.id.clause, R.id.end_address_clear, R.id.star_address_clear, R.id.navigation_start_address, R.id.navigation_end_address, R.id.back_btn, R.id.btn_commit, R.id.labe, R.id.add_money, R.id.title_right,
    R.id.tv_upload, R.id.tv_check, R.id.reminder})
    private void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.add_money:
                showNumberDialog();
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.title_right:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                break;
            case R.id.btn_commit:
                // Submitting needs both a loaded contract and the agreement box checked; otherwise
                // it does nothing or shows a prompt.
                if (contract == null) {
                    break;
                }
                if (checkBox.isChecked()) {
                    showEditDialog();
                } else {
                    ToastUtil.showToast(this, "请先阅读并同意协议");
                }
                break;
            case R.id.labe:
                // Lets a tap on the label toggle the checkbox as well.
                checkBox.setChecked(!checkBox.isChecked());
                break;
            case R.id.end_address_clear:
                editEnd.getText().clear();
                break;
            case R.id.star_address_clear:
                autoCompleteTextView.getText().clear();
                break;
            case R.id.clause:
                intent = new Intent(this, UserRuleActivity.class);
                intent.putExtra("url", "https://www.carrier-portal.example/web/app-web/index.html#/agreement/truck_transport_agreement?orderNo="
                        + (contract != null ? contract.getOrderNo() : ""));
                intent.putExtra("title", "货物运输协议");
                startActivity(intent);
                break;
            case R.id.navigation_start_address:
                if (contract == null) {
                    break;
                }
                // Stored coordinates are used whenever the latitude is non-zero; exactly 0 counts
                // as missing and falls back to geocoding the comma-separated region plus the
                // detailed address.
                if (contract.getOriginLat() != 0) {
                    navigation(String.valueOf(contract.getOriginLat()),
                            String.valueOf(contract.getOriginLng()));
                } else {
                    if (!TextUtils.isEmpty(contract.getOrigin())) {
                        String[] add = contract.getOrigin().split(",");
                        setNavigationAdreess(add, contract.getOriginAddress());
                    }
                }
                break;
            case R.id.navigation_end_address:
                if (contract == null) {
                    break;
                }
                if (contract.getDestinationLat() != 0) {
                    navigation(String.valueOf(contract.getDestinationLat()),
                            String.valueOf(contract.getDestinationLng()));
                } else {
                    if (!TextUtils.isEmpty(contract.getDestination())) {
                        String[] add = contract.getDestination().split(",");
                        setNavigationAdreess(add, contract.getDestinationAddress());
                    }
                }
                break;
        }
    }

    /**
     * Keypad handler; each button's tag must be an integer string, or parseInt throws.
     * Non-negative tags append the button text: tag 10 is refused when the field is empty or
     * already has a dot, and tag 0 is refused when the field is exactly "0", so "00" cannot be
     * typed. -3 deletes the last character, -2 closes the dialog, and -4 submits.
     */
    private class KeyLis implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int i = Integer.parseInt(view.getTag().toString());
            if (i >= 0) {
                if (i == 10) {
                    if (editNum.getText().length() == 0 || editNum.getText().toString().contains(".")) {
                        return;
                    }
                } else if (i == 0) {
                    if ("0".equals(editNum.getText().toString())) {
                        return;
                    }
                }
                editNum.append(((Button) view).getText());
            } else if (i == -3) {
                int cursorPos = editNum.getText().length();
                if (cursorPos > 0) {
                    editNum.getText().delete(cursorPos - 1, cursorPos);
                }
            } else if (i == -2) {
                dialog.dismiss();
            } else if (i == -4) {
                // Submitting an empty field or "0" only closes the dialog; any other amount starts
                // the bond payment with this order id and the typed amount.
                if (editNum.getText().length() > 0) {
                    if ("0".equals(editNum.getText().toString())) {
                        dialog.dismiss();
                        dialog = null;
                        return;
                    }

                    AddBondPresenter presenter = new AddBondPresenter();
                    presenter.setData(AgreementActivity.this, orderSummaryId, editNum.getText().toString());
                    PayActivityNew.startPayActivity(AgreementActivity.this, false, 5, presenter);
                }
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    /**
     * Builds a full-width keypad dialog anchored at the bottom. setInputType(0) keeps the system
     * keyboard hidden, so input comes only from the bound buttons. The point key is blanked and
     * disabled, and the field is cleared before showing, so each opening starts empty.
     */
    private void showNumberDialog() {
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_keyboar);
        KeyLis k = new KeyLis();
        EditText editText = (EditText) dialog.findViewById(R.id.edit);
        dialog.findViewById(R.id.btn_0).setOnClickListener(k);
        dialog.findViewById(R.id.btn_1).setOnClickListener(k);
        dialog.findViewById(R.id.btn_2).setOnClickListener(k);
        dialog.findViewById(R.id.btn_3).setOnClickListener(k);
        dialog.findViewById(R.id.btn_4).setOnClickListener(k);
        dialog.findViewById(R.id.btn_5).setOnClickListener(k);
        dialog.findViewById(R.id.btn_6).setOnClickListener(k);
        dialog.findViewById(R.id.btn_7).setOnClickListener(k);
        dialog.findViewById(R.id.btn_8).setOnClickListener(k);
        dialog.findViewById(R.id.btn_9).setOnClickListener(k);
        dialog.findViewById(R.id.btn_0).setOnClickListener(k);
        ((Button) dialog.findViewById(R.id.btn_point)).setText("");
        dialog.findViewById(R.id.btn_point).setEnabled(false);
        dialog.findViewById(R.id.btn_down).setOnClickListener(k);
        dialog.findViewById(R.id.btn_del).setOnClickListener(k);
        dialog.findViewById(R.id.btn_submit).setOnClickListener(k);

        editNum = editText;
        editText.setInputType(0);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.mystyle);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        editNum.getText().clear();
        dialog.show();

    }

    /**
     * add is the region split on commas. With three parts the query is the detailed address, or
     * part 2 when it is empty, searched within part 1 as the city. With two parts, a detailed
     * address is searched within part 1; without one, part 1 is searched with no city. Any other
     * length does nothing. Example: "P,C,D" with no detail calls getLatlag("D", "C").
     */
    private void setNavigationAdreess(String[] add, String add1) {
        if (add.length == 3) {
            if (TextUtils.isEmpty(add1)) {
                getLatlag(add[2], add[1]);
            } else {
                getLatlag(add1, add[1]);
            }
        } else if (add.length == 2) {
            if (TextUtils.isEmpty(add1)) {
                getLatlag(add[1], "");
            } else {
                getLatlag(add1, add[1]);
            }
        }
    }

    /**
     * Asynchronous forward geocode of a trimmed address within the given city; onGeocodeSearched
     * receives the answer. If the search object cannot be built, the method returns quietly.
     */
    private void getLatlag(String add, String city) {
        LogUtil.i("add:---", add + "::" + city);
        GeocodeSearch geocoderSearch = null;
        try {
            geocoderSearch = new GeocodeSearch(this);
        } catch (com.amap.api.services.core.AMapException e) {
            e.printStackTrace();
            return;
        }
        geocoderSearch.setOnGeocodeSearchListener(this);
        GeocodeQuery query = new GeocodeQuery(add.trim(), city);
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    /**
     * Runs the blocking geocode on a new thread and hands the first match's region code to the
     * handler, which stores it on the main thread. No match or an exception sends nothing, so the
     * code keeps its previous value.
     */
    private void getCode(final String data, final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GeocodeSearch geocoderSearch = null;
                try {
                    geocoderSearch = new GeocodeSearch(getApplicationContext());
                } catch (com.amap.api.services.core.AMapException e) {
                    e.printStackTrace();
                    return;
                }
                GeocodeQuery query = new GeocodeQuery(data.trim(), "");
                try {
                    List<GeocodeAddress> list = geocoderSearch.getFromLocationName(query);
                    if (list.size() > 0) {
                        GeocodeAddress address = list.get(0);
                        Message msg = handler.obtainMessage();
                        msg.what = 39057;
                        msg.arg1 = type;
                        msg.obj = address.getAdcode();
                        LogUtil.i("getadCode", "getadCode:" + address.getAdcode() + ";;;" + type);
                        handler.sendMessage(msg);
                    }
                } catch (com.amap.api.services.core.AMapException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Only result code 1000 is treated as success. The first match's coordinates are passed to
        // navigation, and any dialog held in the shared field is closed.
        if (rCode == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() != 0) {
                GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().
                        get(0);
                String lat = String.valueOf(geocodeAddress.getLatLonPoint().getLatitude());
                String lag = String.valueOf(geocodeAddress.getLatLonPoint().getLongitude());
                LogUtil.i("getadCode", "code ad code:" + geocodeAddress.getAdcode());
                navigation(lat, lag);
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else {
                ToastUtil.showToast(this, "地址名出错");
            }
        } else {
            ToastUtil.showToast(this, "地址名出错");
        }

    }

    /**
     * 地址反解析回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
    }

    /**
     * 导航
     *
     * @param destLat
     * @param destLng
     */
    public void navigation(String destLat, String destLng) {

        // Both strings must parse as doubles; the callers pass String.valueOf of doubles or
        // geocoder coordinates. When Utils.ismIsGetGPS returns false, a prompt dialog is shown and
        // no route is requested.
        ArrayList<NaviLatLng> startList = new ArrayList<NaviLatLng>();
        double slat = Double.parseDouble(destLat);
        double slon = Double.parseDouble(destLng);

        NaviLatLng start = new NaviLatLng(slat, slon);
        startList.add(start);
        if (Utils.ismIsGetGPS(this)) {
            mEndPoints = startList;
            mNaviMethod = ROUTE_METHOD;
            calculateRoute();
        } else {
            DialogUtils.showPromptDilog(this);
        }

    }

    /**
     * A failed request shows a toast and no spinner; an accepted request shows the spinner, which
     * the route listener closes on either result.
     */
    private void calculateRoute() {
        int gotoResult = calculateDriverRoute();
        if (GPSNO == gotoResult) {
            return;
        } else if (gotoResult == CALCULATEERROR) {
            Toast.makeText(this, getString(R.string.route_calculation_failure), Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog();
    }

    private int calculateDriverRoute() {
        // These locals shadow the latitude and longitude fields: the start point comes from the
        // saved preference strings, not from the latest fix, and both strings must parse as
        // numbers.
        String latitude = SettingsPerf.getLatitude(this);
        String longitude = SettingsPerf.getLongitude(this);
        int result;
        int strategy = Utils.getDriveMode();
        double slat = Double.parseDouble(latitude);
        double slon = Double.parseDouble(longitude);
        NaviLatLng start = new NaviLatLng(slat, slon);
        mStartPoints.clear();
        mStartPoints.add(start);
        if (mAmapNavi == null) {
            return CALCULATEERROR;
        }
        // true only means the request was accepted; the route itself arrives later in the
        // listener's success or failure callback.
        boolean success = mAmapNavi.calculateDriveRoute(mStartPoints,
                mEndPoints, mWayPoints, strategy);
        if (success) {
            result = CALCULATESUCCESS;
        } else {
            result = CALCULATEERROR;
        }
        return result;
    }

    private void showProgressDialog() {
        // Built once and then reconfigured and shown again on each calculation; the user can
        // cancel it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(getString(R.string.line_planning));
        mProgressDialog.show();
    }

    /**
     * POI 信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Takes the first POI's region code. While startCode is empty it fills that and starts the
        // destination search, so the next answer fills endCode. If startCode was already set by
        // getCode, the first answer goes straight to endCode.
        if (result != null) {
            List<PoiItem> pois = result.getPois();
            LogUtil.i("getadCode result", pois.size() + "");
            if (pois != null && pois.size() > 0) {
                PoiItem poiItem = pois.get(0);
                if (TextUtils.isEmpty(startCode)) {
                    startCode = poiItem.getAdCode();
                    getadCode(contract.getDestination().replaceAll(",", ""));
                } else {
                    endCode = poiItem.getAdCode();
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // The error code is turned into a string and compared with "0", which is success; only
        // then are the address and coordinates taken.
        if (null != location) {
            //errInfo是错误信息，详见错误码表。
            String errInfo = location.getErrorCode() + "";
            if (errInfo.equals("0")) {
                String address = location.getAddress();
                // Whichever of this callback and initData runs later decides the text of the
                // origin address field.
                autoCompleteTextView.setText(address);

                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }
    }

    CameraUtils cameraUtils;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CameraUtils interprets the result; a returned bitmap is saved to a file and uploaded
        // with type "4". On success the handler gets what 40 and sets picUrl.
        cameraUtils.onActivityResult(requestCode, resultCode, data, new CameraUtils.CameraInterface() {
            @Override
            public void getBitmap(Bitmap bitmap) {
                try {
                    photo = BitmapSave(bitmap);
                    mController.commonuploadPhoto(photo, String.valueOf(4));
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(AgreementActivity.this, "图片保存失败，请检查存储权限");
                }
            }
        });
    }

    private File photo;
    String picUrl = null;

    /**
     * Writes the bitmap as WEBP at quality 75 to a file named with a random UUID and the lowercase
     * format name, giving an extension "webp". The stream is closed in finally even if compression
     * throws, and any IOException reaches the caller, which shows a storage toast. The elapsed
     * time is printed in nanoseconds.
     */
    private File BitmapSave(Bitmap bitmap) throws IOException {
        long startTime = System.nanoTime();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        File file = new File("/sdcard/" + UUID.randomUUID().toString() + '.' + Bitmap.CompressFormat.WEBP.name().toLowerCase());
        FileOutputStream fout = null;
        fout = new FileOutputStream(file);
        try {
            ImageDecoder.compress(bitmap, Bitmap.CompressFormat.WEBP, 75, fout);
            fout.flush();
        } finally {
            fout.close();
        }
        long consumingTime = System.nanoTime() - startTime;
        System.out.println("consumingTime" + consumingTime);
        return file;
    }

    private void showDialog() {
        ConfirmDialogUtil dialogUtil = new ConfirmDialogUtil();
        // The confirm dialog is stored in the shared dialog field, and its confirm button closes
        // it before calling truckConfirmLoad for this order.
        dialog = dialogUtil.getDialog(this, "取消", "确认装货", "确认装货！", "是否完成装货", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mController.truckConfirmLoad(orderSummaryId);
            }
        });
        dialog.show();
    }

    private void showEditDialog() {
        // A local dialog that shadows the field, so KeyLis and onGeocodeSearched never close it. A
        // fee unit containing "车" means a freight-only mode: the price row is hidden and the
        // freight is edited directly. Otherwise the freight is disabled and kept equal to unit
        // price times quantity.
        Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_input_freight);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.mystyle);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);

        RelativeLayout rlPrice = (RelativeLayout) dialog.findViewById(R.id.rl_price);
        View vLine = dialog.findViewById(R.id.v_line);
        TextView tvUnit = (TextView) dialog.findViewById(R.id.tv_unit);
        TextView tvUnitPrice = (TextView) dialog.findViewById(R.id.tv_unit_price);
        TextView tvUnitFreight = (TextView) dialog.findViewById(R.id.tv_unit_freight);
        EditText editFreight = (EditText) dialog.findViewById(R.id.edit_freight);
        EditText editNum = (EditText) dialog.findViewById(R.id.edit_good_num);
        EditText editPrice = (EditText) dialog.findViewById(R.id.edit_price_money);
        TextView tvTips = (TextView) dialog.findViewById(R.id.tv_freight_tips);
        editNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // In freight-only mode the price row is GONE, so quantity edits leave the typed
                // freight untouched.
                if (rlPrice.getVisibility() == View.GONE) {
                    return;
                }
                String trim = editable.toString();
                double goodsNum = trim.length() == 0 ? 0 : parseOrZero(trim);
                double unitPrice = editPrice.getText().length() == 0 ? 0 : parseOrZero(editPrice.getText().toString());
                // Empty or unparsable text counts as 0. Example: unit price 50 and quantity 3.5
                // give 175, which get2Decimal then formats.
                double freight = Utils.mul(unitPrice, goodsNum);
                editFreight.setText(Utils.get2Decimal(freight));
            }
        });
        editPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String trim = editable.toString();
                double unitPrice = trim.length() == 0 ? 0 : parseOrZero(trim);
                double goodsNum = editNum.getText().length() == 0 ? 0 : parseOrZero(editNum.getText().toString());
                double freight = Utils.mul(unitPrice, goodsNum);
                editFreight.setText(Utils.get2Decimal(freight));
            }
        });

        dialog.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Freight-only mode sends the freight field; otherwise the unit price is sent. The
                // quantity and picUrl, null if nothing was uploaded, go with it.
                mController.truckConfirmLoadV2(contract.getOrderNo(), contract.getFeedUnit().contains("车")?editFreight.getText().toString():editPrice.getText().toString(), editNum.getText().toString(), picUrl);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraUtils.showPhotoDialog();
            }
        });

        // The quantity unit comes from the contract's goods units; the freight label shows "元/"
        // plus the fee unit only in freight-only mode.
        tvUnit.setText(contract.getGoodsUnits());
        tvUnitPrice.setText("元/" + contract.getGoodsUnits());
        if (contract.getFeedUnit().contains("车")) {
            tvUnitFreight.setText("元/" + contract.getFeedUnit());
        } else {
            tvUnitFreight.setText("元");
        }
        if (contract.getFeedUnit().contains("车")) {
            rlPrice.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
            editFreight.setText(Utils.get2Decimal(contract.getFreigh()));
        } else {
            tvTips.setVisibility(View.GONE);
            editFreight.setEnabled(false);
            // This setText fires the price watcher while the quantity is still empty, giving
            // freight 0; setting the quantity below fires the quantity watcher and computes the
            // real value.
            editPrice.setText(Utils.get2Decimal(contract.getPrice()));
            editFreight.setTextColor(getResources().getColor(R.color.text_color7));
        }
        // Set last, after both watchers are attached, so in price mode the initial freight is
        // calculated from the contract values.
        editNum.setText(Utils.get3DecimalMax(contract.getGoodsNumber()));
        dialog.show();
    }

    /**
     * Text that is not a number, such as "." or "1.2.3", becomes 0 instead of throwing while the
     * user types.
     */
    private double parseOrZero(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 隐藏进度条
     */
    private void dissmissProgressDialog() {
        // Does nothing if the spinner was never created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void stopHandler() {
    }

    private void initPermission() {
        // Asks for the missing photo and storage permissions only after an explanatory dialog;
        // request code 100 is used, and declining just closes the prompt.
        final String[] Permissions = CheckPermissionUtils.checkPicPermission(AgreementActivity.this);
        if (Permissions.length != 0) {
            DialogUtils.showPromptDialog(AgreementActivity.this, "请同意APP获取存储权限", "为了您可以正常上传过磅单，我们需要您允许APP获取读取存储卡内容的权限和摄像头权限", "拒绝", "同意", new DialogUtils.PromptDialogListener() {
                @Override
                public void determine(View view) {
                    ActivityCompat.requestPermissions(AgreementActivity.this, Permissions, 100);
                }

                @Override
                public void cancel(View view) {
                }
            });
        }
    }
}
