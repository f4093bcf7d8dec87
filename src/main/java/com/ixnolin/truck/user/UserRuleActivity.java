/*
 * Shows a web page whose URL and title arrive as Intent extras, and exposes a "jsObj" bridge
 * through which the page's scripts drive the native side: closing the screen, setting title texts,
 * sharing, opening card, lube-order and dialer screens, starting WeChat payment and planning a
 * driving route. Answers go back to the page by loading "javascript:window.jsObj..." URLs, for
 * example the encoded truck session, the keyboard state and the payment outcome delivered through
 * EventBus. onCreate must run first, because it injects the views, registers for events, builds
 * the serialized session bytes and configures the WebView. onResume and onPause attach and detach
 * the navigation listener that reacts to route results. Share fields must be filled by
 * setShareInfo before the share dialog uses them.
 */
package com.ixnolin.truck.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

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
import com.google.flatbuffers.FlatBufferBuilder;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CardUpdateEvent;
import com.ixnolin.truck.bean.ETCDevice;
import com.ixnolin.truck.bean.TruckSession;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.bean.event.WebWxPayEvent;
import com.ixnolin.truck.map.LubeOrderList;
import com.ixnolin.truck.map.LubeOrderWriter;
import com.ixnolin.truck.map.NaviRouteActivity;
import com.ixnolin.truck.receive.AutherReceiver;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.MyCallBack;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ShareDialogUtil;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.uitls.XUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.wxapi.WXPayEntryActivity;
import com.ixnolin.truck.wxapi.WxUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 商城或者站点详情
 */
@ContentView(R.layout.weather)
public class UserRuleActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate; toLubeOilDetailPage uses the same keys to open another
     * instance of this screen.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";
    /**
     * When true, onCreate clears the title so that the page's own title, or a later setNavTitle
     * call, fills the title bar.
     */
    public static final String ARG_SET_T_BY_WEB = "settitlebyWeb";

    @ViewInject(R.id.title_tv)
    TextView tvTitle;
    @ViewInject(R.id.title_right)
    private TextView tvRight;
    private String title;
    private String url;
    @ViewInject(R.id.webview)
    private WebView mVebView;
    /**
     * FlatBuffers-encoded TruckSession built once in onCreate; it stays null if building threw,
     * and then getTruckSession and getConsignorSession send nothing back to the page.
     */
    byte[] data;
    private boolean setTitleByWeb;
    private String token;
    @ViewInject(R.id.title_right_bt)
    Button rightBt;
    private Controller mController;
    /**
     * Share picture URL, text, title and link, set by the bridge's setShareInfo overloads and read
     * by the share label's click handler and showDialog.
     */
    String pic;
    String msg;
    String shareTitle;
    String shareUrl;
    /**
     * Becomes true only after loadPic's download succeeds, and false on a failed download;
     * showDialog passes it on together with picFile.
     */
    private boolean isLoadFinish;
    private TextView tvQQC;
    private TextView tvWCC;
    private TextView tvQQ;
    private TextView tvWC;
    private Dialog dialog;
    private String picFile;
    private Button btn;
    /**
     * Result codes compared in calculateRoute; calculateDriverRoute returns CALCULATEERROR or
     * CALCULATESUCCESS.
     */
    private static final int GPSNO = 0;
    private static final int CALCULATEERROR = 1;
    private static final int CALCULATESUCCESS = 2;
    private static final int ROUTE_METHOD = 1;
    private AMapNavi mAmapNavi;
    private ProgressDialog mProgressDialog;
    /**
     * Holds the single start point; calculateDriverRoute clears and refills it on every
     * calculation, so earlier locations never pile up.
     */
    private List<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
    /**
     * Set by the bridge's navigation method to a one-element list just before calculateRoute runs.
     */
    private List<NaviLatLng> mEndPoints;
    private List<NaviLatLng> mWayPoints = new ArrayList<NaviLatLng>();
    private int mNaviMethod;
    private AMapNaviListener mAmapNaviListener;
    /**
     * Origin and callback kept from the page's geolocation prompt so that
     * onRequestPermissionsResult can grant location to that origin after the system dialog closes.
     */
    String mOrigin;
    GeolocationPermissions.Callback mGeolocationPermissionsCallback;

    /**
     * Request code passed to requestPermissions for the location permissions.
     */
    public static int REQUEST_CODE_ACCESS_LOCATION_PERMISSION = 101;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View injection must come before any use of the @ViewInject fields such as rightBt and
        // mVebView below.
        x.view().inject(this);
        title = getIntent().getStringExtra(TITLE);

        // Registration lets onEventMainThread receive WebWxPayEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (TextUtils.isEmpty(title)) {
            title = "活动详情";
        }
        try {
            // If getInstance throws, mAmapNavi stays null and calculateDriverRoute then reports
            // CALCULATEERROR instead of calling into the SDK.
            mAmapNavi = AMapNavi.getInstance(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // The controller gets mHandler, which handles the message codes 38 and 39 below.
        mController = new Controller(this, mHandler);
        // Cached once here; the bridge's getToken hands this same value to the page.
        token = SettingsPerf.getToken(MyApplication.getInstance());
        // The title literal chooses the right button's label; the button's click handler later
        // branches on that label or on the title.
        if("JB润滑油".equals(title)){
            rightBt.setVisibility(View.VISIBLE);
            rightBt.setText("订单");
        }
        if("光大虚拟账户".equals(title)){
            rightBt.setVisibility(View.VISIBLE);
            rightBt.setText("管理");
        }
        setTitleByWeb = getIntent().getBooleanExtra(ARG_SET_T_BY_WEB, false);
        // With this flag the title becomes empty, so the title tests further down, such as the
        // back button's contains check, see "" rather than the extra's value.
        if (setTitleByWeb){
            title = "";//标题由网页设置，这里先清空
        }
        if(title.equals("免费领取ETC")){
            TextView tvRight = (TextView) findViewById(R.id.title_right_tv);
            tvRight.setText("申请记录");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setBackgroundDrawable(null);
        }
        // The URL extra is required: the contains call below needs a non-null string.
        url = getIntent().getStringExtra(URL);
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        mVebView.addJavascriptInterface(getHtmlObject(), "jsObj");
        // For the reward page the user's mobile number is added as a query parameter unless the
        // URL already contains it; "…/reward_activity.html?a=1" becomes
        // "…/reward_activity.html?a=1&phone=<mobile>", and a URL without "?" gets
        // "?phone=<mobile>" instead.
        if (url.contains("reward_activity.html")){
            User userTemp = MyApplication.getUser_2();
            if (userTemp != null){
                String phone = MyApplication.getUser_2().getMobileNo();
                if (!url.contains(phone)){
                    if (url.contains("?")){
                        url += ("&phone=" + phone);
                    } else {
                        url += ("?phone=" + phone);
                    }
                }
            }
        }

        // The share label stays hidden until the page calls the one-argument setShareInfo.
        tvRight.setVisibility(View.GONE);
        tvRight.setText(R.string.share);

        LogUtil.i("UserRuleActivity", "url------"+ url);
        mVebView.loadUrl(url);
        mVebView.getSettings().setJavaScriptEnabled(true);
        mVebView.getSettings().setSupportZoom(true); // 支持缩放
        mVebView.getSettings().setBuiltInZoomControls(true); // 启用内置缩放装置
        mVebView.getSettings().setUseWideViewPort(true); // 将图片调整到适合webview的大小
        mVebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 允许JS弹窗

        // SINGLE_COLUMN combined with wide viewport and overview mode fits the page's content to
        // the screen width.
        mVebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mVebView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mVebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                System.out.println("url" + url);
                Uri target = Uri.parse(url);
                // Reads the activity's url field, not the parameter of the same name, so the
                // comparison is always against the page first opened.
                String host = Uri.parse(UserRuleActivity.this.url).getHost();
                if (host != null && host.equalsIgnoreCase(target.getHost())) {
                    webview.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        mVebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String givenTitle) {
                super.onReceivedTitle(view, givenTitle);
                // The page title replaces the bar text only when the flag was set; otherwise the
                // text set in onCreate stays.
                if (setTitleByWeb){
                    tvTitle.setText(givenTitle);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The origin and callback are stored so that the permission result can answer the
                // page later. The callback is invoked at once when location is already granted;
                // otherwise the system permission request is started.
                callback.invoke(origin, true, true);
                mOrigin = origin;
                mGeolocationPermissionsCallback = callback;
                LogUtil.i("u", "getpermissions:" + ":" + hasAccessLocationPermission());
                if(hasAccessLocationPermission()){
                    callback.invoke(origin, true, true);
                }else{
                    requestAccessLocationPermission();
                }
            }
        });

        // shareUrl is filled by setShareInfo, where optString yields an empty string rather than
        // null for a missing key. The same phone-number rule as the page URL is applied before the
        // dialog opens.
        tvRight.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                /**
                 * 为分享链接拼接用户手机号
                 */
                if (shareUrl.contains("reward_activity.html")){
                    User userTemp = MyApplication.getUser_2();
                    if (userTemp != null){
                        String phone = MyApplication.getUser_2().getMobileNo();
                        if (!shareUrl.contains(phone)){
                            if (shareUrl.contains("?")){
                                shareUrl += ("&phone=" + phone);
                            } else {
                                shareUrl += ("?phone=" + phone);
                            }
                        }
                    }
                }
                showDialog();

            }
        });

        //获取用户信息
        try {
            // FlatBuffers needs every string written before the table that refers to it, so all
            // offsets are created first and then passed to createTruckSession. Null user fields
            // become empty strings.
            FlatBufferBuilder fbb = new FlatBufferBuilder(0);
            MyApplication app = MyApplication.getInstance();
            User user = MyApplication.getUser_2();
            int driverOffset = fbb.createString(user.getDriverName() != null ? user.getDriverName() : "");
            int plateNumberOffset = fbb.createString(user.getPlateNumber() != null ? user.getPlateNumber() : "");
            int mobileNoOffset = fbb.createString(user.getMobileNo() != null ? user.getMobileNo() : "");
            // The driver id slot holds the stored token, read again here instead of from the token
            // field.
            int driverIdOffset = fbb.createString(SettingsPerf.getToken(MyApplication.getInstance()));
            int avartUrl = fbb.createString(user.getAvart() != null ? user.getAvart() : "");
            int truckType = fbb.createString(user.getTruckType() != null ? user.getTruckType() : "");
            int citys = fbb.createString(user.getCitys() != null ? user.getCitys() : "");
            int id_card = fbb.createString(user.getIdCard() != null ? user.getIdCard() : "");
            int sd_expCard = fbb.createString(user.getSdEXPCard() != null ? user.getSdEXPCard() : "");
            int agencyPhone = fbb.createString(user.getAgencyPhone() != null ? user.getAgencyPhone() : "");
            int basePath = fbb.createString(user.getBasePath() != null ? user.getBasePath() : "");
            int companyName = fbb.createString(user.getCompanyName() != null ? user.getCompanyName() : "");
            int proxyIcon = fbb.createString(user.getProxyIcon() != null ? user.getProxyIcon() : "");
            int logoPic = fbb.createString(user.getLogoPic() != null ? user.getLogoPic() : "");
            int truckLoginPic = fbb.createString(user.getTruckLoginPic() != null ? user.getTruckLoginPic() : "");
            int waiterPhone = fbb.createString(user.getWaiterPhone() != null ? user.getWaiterPhone() : "");
            int aboutUsPath = fbb.createString(user.getAboutUsPath() != null ? user.getAboutUsPath() : "");
            int agreement = fbb.createString(user.getAgreement() != null ? user.getAgreement() : "");
            TruckSession.finishTruckSessionBuffer(fbb, TruckSession.createTruckSession(fbb, 0,
                    user.getTruckId(), driverOffset, plateNumberOffset, mobileNoOffset, driverIdOffset, avartUrl,
                    user.isCheck(), user.getRank(), user.getTotalOrders(),truckType,
                    user.getTruckLength(), (long) user.getDeadWeight(),user.getWaybillMsgCount(),
                    user.getOrderMsgCount(), user.getAuthStep(), user.isExpired(),citys,
                    id_card, sd_expCard, agencyPhone,user.getLoginDays(),basePath,companyName,proxyIcon,
                    user.getDrivingAuthStep(),user.getLinkedCompanyAuth(),logoPic, truckLoginPic, waiterPhone, aboutUsPath, agreement, user.getDeadWeight(), user.getDriverIdentity()));
            // sizedByteArray returns only the finished buffer bytes. Any exception in this block,
            // including a missing user, leaves data null.
            data = fbb.sizedByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private Object getHtmlObject() {
        Object insertObj = new Object() {
            @JavascriptInterface
            public  void BackIndex() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            /**
             * 跳转到中石化小程序
             */
            @JavascriptInterface
            public  void  ButToSinopec(){
                // Nothing happens unless isAuther returns true. The request opens the mini program
                // at a page path that carries the stored token as its query.
                if(isAuther()){
                    IWXAPI api = WXAPIFactory.createWXAPI(UserRuleActivity.this, "WX_APP_ID_PLACEHOLDER");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "MINI_PROGRAM_ID_PLACEHOLDER"; // 填小程序原始id
                    req.path = "pages/home/home?token=" + SettingsPerf.getToken(MyApplication.getInstance());                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                    //验证是否安装微信
                    boolean isInstallWeChat = api.isWXAppInstalled();
                    // sendReq is issued before the install check is acted on; the toast only
                    // follows when WeChat is missing.
                    api.sendReq(req);//执行跳转。

                    if (!isInstallWeChat) {
                        ToastUtil.showToast(UserRuleActivity.this, "您未安装微信，请安装后再试");
                    }
                }
            }

            @JavascriptInterface
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @JavascriptInterface
            public void setNavTitle(final String title) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTitle.setText(title);
                        tvTitle.invalidate();
                    }
                });
            }

            @JavascriptInterface
            public void setNavRightTitle(final String title) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rightBt.setText(title);
                    }
                });
            }

            @JavascriptInterface
            public void ContactService() {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call. The service number comes from the current user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            }

            @JavascriptInterface
            public void setShareInfo(String shareJson) {
                try {
                    JSONObject shareJsonObject = new JSONObject(shareJson);
                    shareTitle = shareJsonObject.optString("title");
                    msg = shareJsonObject.optString("content");
                    pic = shareJsonObject.optString("pic");
                    shareUrl = shareJsonObject.optString("shareUrl");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvRight.setVisibility(View.VISIBLE);
                        }
                    });
                    loadPic(pic);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            @JavascriptInterface
            public void setShareInfo(String shareJson, boolean isShow) {
                try {
                    JSONObject shareJsonObject = new JSONObject(shareJson);
                    shareTitle = shareJsonObject.optString("title");
                    msg = shareJsonObject.optString("content");
                    pic = shareJsonObject.optString("pic");
                    shareUrl = shareJsonObject.optString("shareUrl");
                    loadPic(pic);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            /**
             * 新建ETC
             * @param EtcName 名称
             * @param BankName 银行
             * @param BankIcon 图标
             * @param BankId 银行Id
             */
            @JavascriptInterface
            public void truckCardApply(String EtcName, String BankName, String BankIcon, String BankId) {
                // The four page values are wrapped into one ETCDevice and passed to the
                // application screen under "etc_device".
                ETCDevice etcDevice = new ETCDevice(EtcName, BankName, BankIcon, BankId);
                Intent intent = new Intent(UserRuleActivity.this, ApplyforETCCardActivity.class);
                intent.putExtra("etc_device", etcDevice);
                startActivity(intent);
            }

            /**
             * 光大生意卡
             */
            @JavascriptInterface
            public void onOpening() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Other subscribers receive the CardUpdateEvent with mValue set to 3; this
                        // screen does not handle it.
                        CardUpdateEvent cardUpdateEvent = new CardUpdateEvent();
                        cardUpdateEvent.mValue = 3;
                        EventBus.getDefault().post(cardUpdateEvent);
                    }
                });

            }

            @JavascriptInterface
            public void onShare() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reuses the share label's click listener, so the phone parameter and the
                        // dialog are handled exactly as for a tap.
                        tvRight.performClick();
                    }
                });

            }


            @JavascriptInterface
            public String getToken() {
                return token;
            }


            @JavascriptInterface
            public void showProgressHUD(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public  void run() {
                        // An empty or null message becomes "", and the HUD can be cancelled.
                        // Cancelling does nothing else, so the page is not told.
                        MyProgress.showProgressHUD(UserRuleActivity.this, TextUtils.isEmpty(msg) ? "" : msg, true,new DialogInterface.OnCancelListener(){

                            @Override
                            public void onCancel(DialogInterface dialog) {

                            }
                        });
                    }
                });

            }

            @JavascriptInterface
            public void dismisProgressHUD() {
                runOnUiThread(new Runnable() {
                    @Override
                    public  void run() {
                        MyProgress.dismisProgressHUD();
                    }
                });
            }


            @JavascriptInterface
            public void getConsignorSession() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SettingsPerf.getToken(MyApplication.getInstance());
                        if (data != null) {
                            mVebView.loadUrl("javascript:window.jsObj._getConsignorSession('"+ "" + "'" + ")");
                        }

                    }
                });


            }


            @JavascriptInterface
            public void isSoftShowing() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isShow = false;
                        isShow = Utils.isSoftShowing(UserRuleActivity.this);
                        // The result is sent as a quoted string, for example
                        // _isSoftShowing('true').
                        mVebView.loadUrl("javascript:window.jsObj._isSoftShowing('"+ isShow + "'" + ")");

                    }
                });
            }

            @JavascriptInterface
            public void getTruckSession() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SettingsPerf.getToken(MyApplication.getInstance());
                        if (data != null) {
                            String base64 = null;
                            try {
                                // URL_SAFE uses '-' and '_' in place of '+' and '/'. If the
                                // encoding call fails, base64 stays null and the page receives the
                                // text 'null'.
                                base64 = new String(Base64.encode(data, Base64.URL_SAFE), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            mVebView.loadUrl("javascript:window.jsObj._getTruckSession('"+ base64 + "'" + ")");
                        }

                    }
                });
            }


            /**
             * 重新认证，跳转到登录页面
             */
            @JavascriptInterface
            public void reLogin() {
                // The user is cleared and the welcome screen is started before the Message(0)
                // event and finish, so this screen closes only after the new one has been
                // requested.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.setUser(null);
                        Intent intent = new Intent(UserRuleActivity.this, WelcomeActivity.class);
                        intent.putExtra("change_pwd", "change_pwd");
                        startActivity(intent);

                        EventBus.getDefault().post(new com.ixnolin.truck.bean.Message(0));
                        finish();
                    }
                });
            }

            /**
             * 新建光大等生意卡
             */
            @JavascriptInterface
            public void applyFCard() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(UserRuleActivity.this, ApplyforCardActivity.class);
                        startActivity(intent);
                    }
                });
            }

            /**
             * 润滑油详情
             */
            @JavascriptInterface
            public void toLubeOilDetailPage(String buyMode) {
                JSONObject buyModeJson;
                try {
                    // Only a JSON object with a "url" key opens a new instance of this screen.
                    // Because the title-by-web flag is set, the new instance clears its "JB"
                    // title, and the order button stays hidden there because the title is not
                    // "JB润滑油".
                    buyModeJson = new JSONObject(buyMode);
                    if (buyModeJson.has("url")){
                        String buyModeBuy = buyModeJson.getString("url");
                        Intent intent = new Intent(UserRuleActivity.this, UserRuleActivity.class);
                        intent.putExtra(TITLE, "JB");
                        intent.putExtra(ARG_SET_T_BY_WEB, true);//标题由网页提供
                        intent.putExtra(URL, buyModeBuy);
                        startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            /**
             * 下购买单，跳转
             */
            @JavascriptInterface
            public void toBuyLubeOil(String goodId) {

                // The good id is passed under "id" to the order form.
                Intent intent = new Intent(UserRuleActivity.this, LubeOrderWriter.class);
                intent.putExtra("id", goodId);
                startActivity(intent);
            }

            /**
             * 导航
             */
            @JavascriptInterface
            public void navigation(String lat, String lng) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NaviLatLng naviLatLng = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                        List<NaviLatLng> list = new ArrayList<NaviLatLng>();
                        list.add(naviLatLng);
                        if (Utils.ismIsGetGPS(UserRuleActivity.this)) {
                            mEndPoints = list;
                            mNaviMethod = ROUTE_METHOD;
                            calculateRoute();
                        } else {
                            DialogUtils.showPromptDilog(UserRuleActivity.this);
                        }
                    }
                });
            }

            @JavascriptInterface
            public void call(String phone) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            /**
             * 微信支付
             */
            @JavascriptInterface
            public void oilWxPay(String buyMode, String _WeiXin_OIl_C){

                if (!TextUtils.isEmpty(buyMode)){
                    try {
                        final JSONObject buyModeJson = new JSONObject(buyMode);
                        buyModeJson.put("truckId", MyApplication.getUser_2().getUsreId());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mController.weixinPayCode(_WeiXin_OIl_C, buyModeJson.toString());
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        return insertObj;
    }

    /**
     * 规划线路
     */
    private void calculateRoute() {
        // On success a spinner is shown, and the navigation listener dismisses it when the route
        // succeeds or fails. An error result shows a toast and no spinner.
        int type = calculateDriverRoute();
        if (type == CALCULATEERROR) {
            ToastUtil.showToast(this, getString(R.string.route_calculation_failure));
            return;
        } else if (type == GPSNO) {
            return;
        }

        showProgressDialog();
    }

    private int calculateDriverRoute() {
        int strategy = Utils.getDriveMode();
        // The start point comes from the last location saved in SettingsPerf; both stored strings
        // must parse as doubles.
        NaviLatLng naviLatLng = new NaviLatLng(Double.parseDouble(SettingsPerf.getLatitude(this)),
                Double.parseDouble(SettingsPerf.getLongitude(this)));
        mStartPoints.clear();
        mStartPoints.add(naviLatLng);
        if (mAmapNavi == null) {
            return CALCULATEERROR;
        }
        // The driving strategy comes from Utils.getDriveMode, and the way-point list is the empty
        // mWayPoints.
        boolean success = mAmapNavi.calculateDriveRoute(mStartPoints, mEndPoints, mWayPoints, strategy);
        if(success) {
            return CALCULATESUCCESS;
        } else {
            return CALCULATEERROR;
        }
    }


    private void showProgressDialog() {
        // One dialog instance is created lazily and reused for each calculation.
        if(mProgressDialog == null)
            mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(getString(R.string.line_planning));
        mProgressDialog.show();
    }


    @Event(value={R.id.back_btn, R.id.title_right_bt, R.id.title_right_tv})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.back_btn:
                // For the account page or the add-oil page, the back tap is forwarded to the
                // page's onNavLeftBack, which decides what to do, instead of finishing. With a
                // web-set title the title is empty, so only the URL test can match.
                if (title.contains("光大虚拟账户") || url.contains("app-web/#/addoil")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mVebView.loadUrl("javascript:window.jsObj.onNavLeftBack()");
                        }
                    });
                }else {
                    finish();
                }
                break;
            case R.id.title_right_bt:
                // The label, not the title, selects the order list, so a label set through
                // setNavRightTitle also leads here.
                if ("订单".equals(rightBt.getText())){
                    Intent intent = new Intent(UserRuleActivity.this, LubeOrderList.class);
                    startActivity(intent);
                }else if (title.equals("光大虚拟账户")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mVebView.loadUrl("javascript:window.jsObj.onNavRightTap()");
                        }
                    });
                }
                break;
            case R.id.title_right_tv://申请记录
                Intent mIntent = new Intent(this, EtcApplicationRecordActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    private void showDialog(){
        // Any open dialog is dismissed first, so repeated share taps never stack dialogs.
        if (dialog != null){
            dialog.dismiss();
        }
        // Both the downloaded file path and the remote picture URL are passed, along with whether
        // the download finished, so the dialog receives whichever picture source is ready.
        dialog = new ShareDialogUtil().getDialog(this, shareTitle, msg, shareUrl, isLoadFinish, picFile, pic);
        dialog.show();
    }

    private void loadPic(String pic) {

        // Each call writes to the same fixed file, so a later share picture replaces the earlier
        // one. The callbacks update picFile and isLoadFinish.
        XUtil.DownLoadFile(pic, "/mnt/sdcard/truck/sharePic.png", new MyCallBack<File>(){

            @Override
            public void onSuccess(File result) {
                super.onSuccess(result);
                picFile = result.getPath();
                isLoadFinish = true;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                isLoadFinish = false;
            }
});
    }


    /**
     * 申请定位权限，低版本跳转到设置里面授权
     */
    private void requestAccessLocationPermission() {
        // On API 23 and above this starts a runtime request answered in
        // onRequestPermissionsResult; below that, the app-details settings screen is opened for a
        // manual grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_ACCESS_LOCATION_PERMISSION);
        } else {
            Intent intent = new Intent()
                    .addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 9) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
            }
            startActivity(intent);
        }
    }


    /**
     * 是否打开定位权限
     */
    private boolean hasAccessLocationPermission() {
        // Only ACCESS_FINE_LOCATION is checked, even though both location permissions are
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int status = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (status == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        } else
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isAllGranted = true;

        // 判断是否所有的权限都已经授予了
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }

        if (isAllGranted) {
            // 所有权限都已授予，通知网页定位授权
            mGeolocationPermissionsCallback.invoke(mOrigin, true, true);
        }


    }


    @Override
    public void stopHandler() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
    /**
     * A Handler built without a Looper binds to the thread that creates it, here the main thread
     * during construction, so the cases run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

//                微信支付
                case 38:
                {
                    JSONObject json = (JSONObject) msg.obj;
                    try {
                        // The "weixindata" object is handed to WxUtil. A missing "orderNo" makes
                        // getString throw, so obtainWeiXinResult is then skipped.
                        JSONObject jsonOder = json.getJSONObject("weixindata");
                        json.getString("orderNo");
                        WxUtil.sendJsonReq(UserRuleActivity.this, jsonOder);
                        // 绑定微信返回的结果返回给js，为防止重复返回，传入特殊类型
                        Log.e("wxbug", "WEIXIN_INFO_SUCCED mInterfaceType 13");
                        obtainWeiXinResult(13);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

                case 39:
                    // The message object's text is shown as a toast.
                    ToastUtil.showToast(UserRuleActivity.this, msg.obj.toString());
                    break;
            }
        }
    };

    /**
     *  保存微信返回的结果
     */
    private void obtainWeiXinResult(int interfaceType) {

        // The same type value is stored in both WXPayEntryActivity and AutherReceiver.
        WXPayEntryActivity.setPayType(interfaceType);
        AutherReceiver.setPayType(interfaceType);
    }

    /**
     * EventBus calls this method on the main thread because of its onEventMainThread name. State 1
     * reports success with an empty message; any other state reports failure and passes msg inside
     * single quotes.
     */
    public void onEventMainThread(WebWxPayEvent wxPayEvent){
        if (wxPayEvent.state == 1){
            mVebView.loadUrl("javascript:window.jsObj.oilWxPayBackFun(true,'')");
        }else {
            mVebView.loadUrl("javascript:window.jsObj.oilWxPayBackFun(false,'" + wxPayEvent.msg + "')");
        }
    }


    private AMapNaviListener getAMapNaviListener() {
        // Created once and cached, so onResume and onPause add and remove the very same listener
        // object.
        if (mAmapNaviListener == null) {
            mAmapNaviListener = new AMapNaviListener() {
                @Override
                public void onInitNaviFailure() {
                }

                @Override
                public void onInitNaviSuccess() {
                }

                @Override
                public void onStartNavi(int type) {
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
                public void onGetNavigationText(String s) {
                }

                @Override
                public void onEndEmulatorNavi() {
                }

                @Override
                public void onArriveDestination() {
                }

                @Override
                public void onCalculateRouteFailure(int errorInfo) {
                    // Dismisses the spinner shown by calculateRoute and reports the failure.
                    dissmissProgressDialog();
                    ToastUtil.showToast(UserRuleActivity.this,R.string.route_error);

                }

                @Override
                public void onReCalculateRouteForYaw() {
                }

                @Override
                public void onReCalculateRouteForTrafficJam() {
                }

                @Override
                public void onArrivedWayPoint(int wayID) {
                }

                @Override
                public void onGpsOpenStatus(boolean enabled) {
                }

                @Override
                public void onGpsSignalWeak(boolean weak) {
                }

                @Override
                public void onNaviInfoUpdate(NaviInfo naviinfo) {
                }

                @Override
                public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo trafficFacilityInfo) {
                }

                @Override
                public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] trafficFacilityInfoArr) {
                }

                @Override
                public void onCalculateRouteSuccess(int[] ids) {
                }

                @Override
                public void updateCameraInfo(AMapNaviCameraInfo[] aMapCameraInfos) {
                }

                @Override
                public void updateIntervalCameraInfo(AMapNaviCameraInfo arg0,
                                                     AMapNaviCameraInfo arg1, int arg2) {
                }

                @Override
                public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {
                }

                @Override
                public void showCross(AMapNaviCross aMapNaviCross) {
                }

                @Override
                public void hideCross() {

                }

                @Override
                public void showModeCross(AMapModelCross aMapModelCross) {
                }

                @Override
                public void hideModeCross() {
                }

                @Override
                public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
                }

                @Override
                public void showLaneInfo(AMapLaneInfo laneInfo) {
                }

                @Override
                public void hideLaneInfo() {
                }

                @Override
                public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
                    // Closes the spinner and opens the route screen. REORDER_TO_FRONT brings an
                    // existing instance of that screen forward instead of stacking a new one.
                    dissmissProgressDialog();
                    Intent intent = new Intent(UserRuleActivity.this,
                            NaviRouteActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }

                @Override
                public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
                }

                @Override
                public void notifyParallelRoad(int i) {
                }

                @Override
                public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
                }

                @Override
                public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
                }

                @Override
                public void onPlayRing(int i) {
                }

                @Override
                public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
                }
            };
        }
        return mAmapNaviListener;
    }

    private void dissmissProgressDialog() {
        if(mProgressDialog!=null)
            mProgressDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Detaching while paused means route results that arrive while this screen is not in
            // front are not handled here.
            AMapNavi.getInstance(this).removeAMapNaviListener(getAMapNaviListener());
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Attaches the cached listener each time the screen returns to the front, so a route
            // started by navigation is answered while it is visible.
            AMapNavi.getInstance(this).addAMapNaviListener(getAMapNaviListener());
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }
}
