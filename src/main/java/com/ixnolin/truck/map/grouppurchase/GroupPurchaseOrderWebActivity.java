/*
 * Shows a web page in a WebView, taking its title and address from the TITLE and URL intent
 * extras, and lets that page call back into the app through a JavaScript object named jsObj. The
 * page can close the screen, open the dialer or the home page, or ask for driving navigation to a
 * latitude and longitude. A navigation request builds a route from the last saved position to that
 * point with the AMapNavi singleton. The result arrives on a listener that is added in onResume
 * and removed in onPause, which opens the route screen on success or shows an error. A progress
 * dialog covers the time between request and callback.
 */
package com.ixnolin.truck.map.grouppurchase;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.map.NaviRouteActivity;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.TTSController;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.view.MyProgress;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.helper)
public class GroupPurchaseOrderWebActivity extends BaseActivity {
    @ViewInject(R.id.webview)
    private WebView mVebView;

    @ViewInject(R.id.title_view)
    public View title_view;

    public static final String TITLE="title";

    public static final String URL="url";

    private String title;

    private String url;


    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Either extra may be absent, in which case getStringExtra returns null.
        title=getIntent().getStringExtra(TITLE);
        url=getIntent().getStringExtra(URL);
        ((TextView)this.findViewById(R.id.title_tv)).setText(title);
        try {
            // If getInstance throws, mAmapNavi stays null and calculateDriverRoute later reports a
            // failure instead of routing.
            mAmapNavi = AMapNavi.getInstance(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        TTSController ttsManager = TTSController.getTTSController(this);
        try {
            // Adds the speech controller as a navigation listener; unlike mAmapNaviListener, it is
            // not removed when this screen pauses.
            AMapNavi.getInstance(this).addAMapNaviListener(ttsManager);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // The native title bar is hidden here and again after every page load.
        this.title_view.setVisibility(View.GONE);
        mVebView.getSettings().setJavaScriptEnabled(true);
        mVebView.getSettings().setSupportZoom(true); // 支持缩放 ,默认true
        mVebView.getSettings().setBuiltInZoomControls(true); // 设置是否出现缩放工具
        mVebView.getSettings().setUseWideViewPort(true); // 扩大比例的缩放，单列显示，再缩放还原，效果会更好
        mVebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置此属性，当屏幕加载完页面后，再缩放回默认比例
        mVebView.getSettings().setLoadWithOverviewMode(true);
        // WebView debugging is a static, app-wide switch, available from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, WebView blocks mixed content by default; this setting lets an HTTPS
            // page load HTTP resources.
            mVebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mVebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Exposes the bridge object to page scripts as window.jsObj; only its methods marked
        // @JavascriptInterface can be called from JavaScript.
        mVebView.addJavascriptInterface(getHtmlObject(), "jsObj");
        mVebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("url", "setWebViewClient=" + url);
                // Dismisses the loading indicator shown at the end of onCreate; this fires for
                // each finished page, including pages reached by links.
                title_view.setVisibility(View.GONE);
                MyProgress.dismisProgressHUD();

                super.onPageFinished(view, url);
            }
        });
        mVebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Back walks the page history while there is any. The key is consumed on both down
                // and up so the activity does not also finish, and only the down event steps back,
                // so one press moves back one page. Once no history is left, returning false lets
                // the activity handle back and close.
                if (keyCode == KeyEvent.KEYCODE_BACK && mVebView.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        mVebView.goBack();
                    }
                    return true;
                }

                return false;
            }

        });
        LogUtil.i(getClass().getSimpleName(),"url-------"+url);
        mVebView.loadUrl(url);
        // loadUrl returns at once, so the indicator is shown after the call and stays up until
        // onPageFinished.
        MyProgress.showProgressHUD(this, this.getResources().getString(R.string.data_loading),false, null);
    }

    @Event({R.id.back_btn})
    private void onClick(View view){
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * 定义js需要调用的方法
     * 被JS调用的方法必须加入@JavascriptInterface注解
     */
    private Object getHtmlObject() {
        // Page scripts call these methods on a WebView background thread, not on the main thread.
        Object insertObj = new Object() {

            @JavascriptInterface
            public void ShopBack() {
                finish();
            }

            @JavascriptInterface
            public void navigation(String latitude,String longittiude) {
                // Coordinates arrive as text; Double.parseDouble throws NumberFormatException for
                // text that is not a number and NullPointerException for null.
                NaviLatLng endLatlng = new NaviLatLng(Double.parseDouble(latitude), Double.parseDouble(longittiude));
                List<NaviLatLng> endLatlngs=new ArrayList<NaviLatLng>();
                endLatlngs.add(endLatlng);
                if (Utils.ismIsGetGPS(GroupPurchaseOrderWebActivity.this)) {
                    // Stores the single destination for calculateDriverRoute; when Utils reports
                    // no GPS, a prompt dialog is shown and nothing is routed.
                    mEndPoints=endLatlngs;
                    mNaviMethod=ROUTE_METHOD;
                    calculateRoute();
                } else {
                    DialogUtils.showPromptDilog(GroupPurchaseOrderWebActivity.this);
                }

            }

            @JavascriptInterface
            public void call(String phone) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri
                        .parse("tel:" + phone));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
            }

            @JavascriptInterface
            public void MoreIndex() {
                Intent toHomePageActivity = new Intent(
                        GroupPurchaseOrderWebActivity.this,
                        HomePageActivity.class);
                startActivity(toHomePageActivity);
            }

            @JavascriptInterface
            public void MorePhone() {
                // Dials the waiter phone of the user held by MyApplication.getUser_2().
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:"
                                + MyApplication.getUser_2()
                                .getWaiterPhone()));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
            }
        };
        return insertObj;
    }


    private AMapNavi mAmapNavi;

    /**
     * mStartPoints is refilled on every route request and mWayPoints stays empty, so routes run
     * straight from the saved position to the end point.
     */
    private List<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> mEndPoints;
    private List<NaviLatLng> mWayPoints = new ArrayList<NaviLatLng>();

    /**
     * 路线结算
     */
    private static final int CALCULATEERROR = 0x01;
    /**
     * Return codes of calculateDriverRoute; calculateRoute also checks the result against GPSNO.
     */
    private static final int CALCULATESUCCESS = 0x02;


    private static final int GPSNO=0x00;
    private static final int ROUTE_METHOD=0x01;

    private int mNaviMethod;
    /**
     * 开始计算路线
     */
    private void calculateRoute() {
        // CALCULATEERROR shows a failure toast and GPSNO returns silently. Anything else means the
        // request was accepted, so the progress dialog is shown until a listener callback
        // dismisses it.
        int result = calculateDriverRoute();
        if(result==CALCULATEERROR){
            showToast(this.getString(R.string.route_calculation_failure));
            return;
        }else if(result==GPSNO){
            return;
        }
        showProgressDialog();
    }


    /**
     * 驾车路线规划
     */
    private int calculateDriverRoute() {
        // The routing strategy comes from the saved drive mode.
        int strategy = Utils.getDriveMode();
        // The start point is the last position stored as text in SettingsPerf, parsed again on
        // each call; parsing throws if those strings are missing or not numbers.
        NaviLatLng naviLatLng =new NaviLatLng(Double.parseDouble(SettingsPerf.getLatitude(this)),Double.parseDouble(SettingsPerf.getLongitude(this)));

        mStartPoints.clear();
        mStartPoints.add(naviLatLng);
        if (mAmapNavi == null) {
            return CALCULATEERROR;
        }
        // The boolean only tells whether the request started; the route itself arrives later
        // through mAmapNaviListener.
        boolean success = mAmapNavi.calculateDriveRoute(mStartPoints, mEndPoints, mWayPoints, strategy);
        return success?CALCULATESUCCESS:CALCULATEERROR;
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void stopHandler() {
    }

    private ProgressDialog mProgressDialog;
    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        // One dialog is created lazily and reused for every request.
        if (mProgressDialog == null){
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setIndeterminate(false);
        // The dialog is cancelable, so the user can close it with back; route callbacks may still
        // arrive afterwards.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(this.getString(R.string.line_planning));
        mProgressDialog.show();

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // getAMapNaviListener returns the same cached instance each time, so this removes
            // exactly the listener that onResume added.
            AMapNavi.getInstance(this).removeAMapNaviListener(getAMapNaviListener());
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            AMapNavi.getInstance(this).addAMapNaviListener(getAMapNaviListener());
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private AMapNaviListener mAmapNaviListener;

    // 监听
    private AMapNaviListener getAMapNaviListener() {
        if (mAmapNaviListener == null) {
            // Built once and cached. Only onCalculateRouteSuccess with a result object and
            // onCalculateRouteFailure with an int code do anything; every other callback is empty.
            mAmapNaviListener = new AMapNaviListener() {

                @Override
                public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
                    dissmissProgressDialog();
                    Intent gotoNaviRoute = new Intent(GroupPurchaseOrderWebActivity.this, NaviRouteActivity.class);
                    // REORDER_TO_FRONT brings an existing route screen in this task forward
                    // instead of stacking a second one.
                    gotoNaviRoute.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(gotoNaviRoute);
                }

                public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {

                }

                @Override
                public void onCalculateRouteSuccess(int[] i) {

                }

                @Override
                public void onCalculateRouteFailure(int i) {
                    // Closes the dialog and shows the route error toast.
                    dissmissProgressDialog();
                    ToastUtil.showToast(GroupPurchaseOrderWebActivity.this, R.string.route_error);
                }


                public void notifyParallelRoad(int arg0) {

                }

                public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {

                }

                public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {

                }

                public void onArriveDestination() {

                }

                public void onArrivedWayPoint(int arg0) {

                }

                public void onEndEmulatorNavi() {

                }

                @Override
                public void onGetNavigationText(int i, String s) {

                }

                public void onGetNavigationText(String arg0) {

                }

                public void onGpsOpenStatus(boolean arg0) {

                }

                public void onGpsSignalWeak(boolean arg0) {

                }

                public void onInitNaviFailure() {

                }

                public void onInitNaviSuccess() {

                }

                public void onLocationChange(AMapNaviLocation arg0) {
                }

                public void onNaviInfoUpdate(NaviInfo arg0) {

                }

                public void onPlayRing(int arg0) {

                }

                public void onReCalculateRouteForTrafficJam() {

                }

                public void onReCalculateRouteForYaw() {

                }

                public void onStartNavi(int arg0) {

                }

                public void onTrafficStatusUpdate() {

                }

                public void showCross(AMapNaviCross arg0) {

                }

                public void hideCross() {

                }

                public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1, byte[] arg2) {

                }

                public void showLaneInfo(AMapLaneInfo arg0) {

                }

                public void hideLaneInfo() {

                }

                @Override
                public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

                }

                @Override
                public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

                }

                @Override
                public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreas) {

                }

                @Override
                public void showModeCross(AMapModelCross arg0) {

                }

                @Override
                public void hideModeCross() {

                }

                @Override
                public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

                }

                @Override
                public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

                }

                @Override
                public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

                }
            };
        }
        return mAmapNaviListener;
    }

    private void dissmissProgressDialog() {
        // Null-safe, because a callback can come before any dialog was created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
