/*
 * Opens a store page in a WebView, driven by QR data passed in the SHOPPING extra. onCreate parses
 * that data as JSON, or as Base64-encoded JSON if the first parse fails, and builds the page URL
 * from the store fields under the configured host. An object registered as "jsObj" lets the page
 * report a finished order, dismiss the loading HUD, and ask for the user's mobile and token. The
 * user info is sent back only while the WebView shows a page on the same scheme, host and port as
 * that host. Page alert, confirm and prompt calls are shown as native dialogs, and Back steps
 * through WebView history before closing.
 */
package com.ixnolin.truck.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.QRcoDe;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseOrderDetails;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.view.MyProgress;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * H5加油站
 *
 */
@ContentView(R.layout.shopping_activity)
public class ShoppingActivity extends BaseActivity {
    public static final String TITLE = "title";
    public static final String URL = "url";
    /**
     * Intent extra key for the QR payload. The payload may be plain JSON or Base64-encoded JSON of
     * a QRcoDe.
     */
    public static final String SHOPPING = "shopping";

    @ViewInject(R.id.webview)
    private WebView mVebView;
    @ViewInject(R.id.title_view)
    public View title_view;
    private String url;
    private String title;
    private TextView title_tv;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        // The HUD shown here is closed when the page calls dismisProgressHUD on jsObj.
        MyProgress.showProgressHUD(this, "正在加载..", true, null);
        title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setVisibility(View.VISIBLE);

        String shopping = getIntent().getStringExtra(SHOPPING);
        Gson gson = new Gson();
        QRcoDe qrcode = null;
        // Only JsonSyntaxException is caught here, so malformed text falls through to the Base64
        // attempt with qrcode still null.
        try {
            qrcode = gson.fromJson(shopping, QRcoDe.class);
        } catch (JsonSyntaxException e) {
        }

        if (qrcode == null) {
            // getFromBase64 returns an empty string for null or undecodable input, so the second
            // parse works on decoded text or on "".
            shopping = getFromBase64(shopping);
            try {
                qrcode = gson.fromJson(shopping, QRcoDe.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If neither parse produced an object, the activity shows a toast and closes before the
        // WebView is set up.
        if (qrcode == null) {
            ToastUtil.showToast(ShoppingActivity.this, "非平台二维码格式");
            finish();
            return;
        } else {
            // Field values are appended to the query string as they stand, so storeId "12" and
            // storeType "1" give ".../gasstation?storeId=12&storeType=1&..." under the host.
            url = Contsant.getHost(this) + "/nodejs/app/gasstation?storeId=" + qrcode.getStoreId() + "&storeType=" + qrcode.getStoreType() + "&tellerId=" + qrcode.getTellerId() + "&operNo=" + qrcode.getOperNo() + "&storeName=" + qrcode.getStoreName();
        }

        // JavaScript must be on for the jsObj bridge and for the page's alert, confirm and prompt
        // calls handled below.
        mVebView.getSettings().setJavaScriptEnabled(true);
        mVebView.getSettings().setSupportZoom(true);
        mVebView.getSettings().setBuiltInZoomControls(true);

        mVebView.getSettings().setUseWideViewPort(true);//设定支持viewport

        mVebView.getSettings().setDomStorageEnabled(true);
        mVebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mVebView.getSettings().setLoadWithOverviewMode(true);//自适应屏幕
        mVebView.getSettings().setDefaultTextEncodingName("utf-8");

        // Mixed-content mode exists from API 21, so older versions keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mVebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//仅允许https页面加载http图片等被动资源
        }

//		WebView 的 js 调用 android webview 交互
        mVebView.addJavascriptInterface(getHtmlObject(), "jsObj");

        mVebView.setWebViewClient(new WebViewClient() {

            // 不使用系统默认的浏览器，webview自己解析Url
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlV) {
                // Every navigation is loaded in this same WebView, and returning true stops the
                // system from handing the link to another app.
                view.loadUrl(urlV);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String urlV) {
                super.onPageFinished(view, urlV);
                // The title bar keeps its previous text when a page has an empty title.
                String content = view.getTitle();// 使用网页标题作为标题
                if (!TextUtils.isEmpty(content)) {
                    title_tv.setText(content);
                }
            }

        });
        mVebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true means the app owns the dialog and must finish the JsResult. The
                // dialog cannot be cancelled, so OK is the only way out and confirm() is always
                // called.
                AlertDialog.Builder builder = new AlertDialog.Builder(ShoppingActivity.this);
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ShoppingActivity.this);
                builder.setTitle("Confirm");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, new AlertDialog.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                // Handles a dismissal with the Back key. Without this, the JsResult would never be
                // completed and the page's confirm() call would stay blocked.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                builder.create().show();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {

                // The dialog uses an inflated layout so that it can show the message and an edit
                // field filled with the page's default value.
                final View v = View.inflate(ShoppingActivity.this, R.layout.shopping_dialog, null);
                ((TextView) v.findViewById(R.id.prompt_message_text)).setText(message);
                ((EditText) v.findViewById(R.id.prompt_input_field)).setText(defaultValue);

                AlertDialog.Builder builder = new AlertDialog.Builder(ShoppingActivity.this);
                builder.setTitle("Prompt");
                builder.setView(v);
                builder.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the field when OK is pressed and returns that text to the page's
                        // prompt() call.
                        String value = ((EditText) v.findViewById(R.id.prompt_input_field)).getText().toString();
                        result.confirm(value);
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, new AlertDialog.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                builder.create().show();
                return true;
            }

        });

        mVebView.setOnKeyListener(new View.OnKeyListener() {// webview可以后退
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed while there is history. goBack runs only on ACTION_DOWN, so the
                // matching key-up does not go back a second time or reach the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && mVebView.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        mVebView.goBack();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Loaded last, after the clients and the bridge are in place, so the first page already
        // has them.
        mVebView.loadUrl(url);

    }

    public static String getFromBase64(String s) {
        byte[] b = null;
        String result = "";
        if (s != null) {
            try {
                // NO_WRAP decoding followed by UTF-8 text. Any decoding error is caught and leaves
                // result as "".
                b = Base64.decode(s, Base64.NO_WRAP);
                result = new String(b, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 加油站付款回调js事件
     */
    private Object getHtmlObject() {
        // Its @JavascriptInterface methods are called by the page on a WebView background thread,
        // not on the main thread.
        Object insertObj = new Object() {
            @JavascriptInterface
            public void submitOrderComplete(String OrderNo) {
                // Opens the order details for the order number the page reports and closes this
                // page, so Back does not return to the payment screen.
                final Intent intent = new Intent(ShoppingActivity.this, GroupPurchaseOrderDetails.class);
                intent.putExtra("OrderNo", OrderNo);
                startActivity(intent);
                finish();
            }
            @JavascriptInterface
            public void _getTruckUserInfo() {
                // A JSONException leaves out whatever fields were not yet added. String.valueOf
                // turns a null mobile or token into the text "null".
                final JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("custommobile", String.valueOf(MyApplication.getUser_2().getMobileNo()));// 手机号
                    jsonObject.put("usertype", "2");
                    jsonObject.put("token", String.valueOf(MyApplication.getUser_2().getToken()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // WebView may only be touched on the main thread, so the current URL is read and
                // the reply is sent from there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reply is injected only when the page shown is on the same origin as
                        // the configured host.
                        if (!isHostPage(mVebView.getUrl())) {
                            return;
                        }
                        // Returns the data by running window.jsObj.android_getTruckUserInfo in the
                        // page, with the JSON inside single quotes.
                        mVebView.loadUrl("javascript:window.jsObj.android_getTruckUserInfo('" + jsonObject.toString() + "')");
                    }
                });
            }

            @JavascriptInterface
            public void dismisProgressHUD() {
                MyProgress.dismisProgressHUD();
            }
        };
        return insertObj;
    }

    private boolean isHostPage(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(Contsant.getHost(this));
        return page.getHost() != null
                && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getScheme() != null
                && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getPort() == base.getPort();
    }

    @Event(value = {R.id.back_btn})
    private void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            // The title bar's back button behaves like the Back key: it goes back one page, and
            // closes the activity only when there is no history.
            if (mVebView.canGoBack()) {
                mVebView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Left empty because this activity has no handler or queued work to stop.
     */
    @Override
    public void stopHandler() {
    }
}
