/*
 * Shows a web page named by intent extras in a WebView under a title bar, and lets the page's
 * script open app screens through a bridge object. onCreate reads the title, URL and
 * title-from-web flag, then configures the WebView and installs its clients and key listener. It
 * loads the URL last, so every handler is in place before the first page arrives. Links on the
 * starting URL's host stay in the WebView and hide the title bar, while other hosts go to an
 * outside viewer. The back key walks WebView history before leaving the screen.
 */
package com.ixnolin.truck.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.insurance.AutoInsurance;
import com.ixnolin.truck.map.LubeOrderList;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseOrderList;
import com.ixnolin.truck.uitls.Utils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.helper)
public class HelperActivity extends BaseActivity {

	@ViewInject(R.id.title_tv)
	TextView tvTitle;

	@ViewInject(R.id.title_view)
	public View title_view;

	@ViewInject(R.id.webview)
	private WebView mVebView;

	private String title;
	private String url;
	private boolean setTitleByWeb;
	public static final String TITLE = "title";
	public static final String URL = "url";
	/**
	 * When true, each page title the web content reports replaces the title bar text instead of
	 * the TITLE extra.
	 */
	public static final String ARG_SET_T_BY_WEB = "settitlebyWeb";  //根据web设置标题

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		title=getIntent().getStringExtra(TITLE);
		url = getIntent().getStringExtra(URL);
		setTitleByWeb = getIntent().getBooleanExtra(ARG_SET_T_BY_WEB, false);
		tvTitle.setText(title);

		// Shifts page content down by 48dp, converted to pixels for this screen's density.
		mVebView.setPadding(0, Utils.dip2px(this, 48), 0, 0);

		// JavaScript is needed both by the page and by the jsObj bridge added below.
		mVebView.getSettings().setJavaScriptEnabled(true);
		// 支持缩放，默认为true
		mVebView.getSettings().setSupportZoom(true);
		// 设置内置的缩放控件
		mVebView.getSettings().setBuiltInZoomControls(true);
		// 支持viewport的宽视口
		mVebView.getSettings().setUseWideViewPort(true);
		// 设置布局，适应屏幕。
		mVebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 将图片调整到适合WebView的大小
		mVebView.getSettings().setLoadWithOverviewMode(true);
		mVebView.getSettings().setDefaultTextEncodingName("utf-8");
		if (Build.VERSION.SDK_INT >= 21) {
			// From API 21 on, lets an HTTPS page load HTTP subresources; earlier versions lack
			// this setting.
			mVebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		// Page script reaches the bridge as window.jsObj, and only its @JavascriptInterface
		// methods are exposed.
		mVebView.addJavascriptInterface(getHtmlObject(), "jsObj");
		mVebView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(
					WebView view, String url) {
				String home = HelperActivity.this.url == null ? null : Uri.parse(HelperActivity.this.url).getHost();
				String host = Uri.parse(url).getHost();
				if (host != null && host.equalsIgnoreCase(home)) {
					view.loadUrl(url);
					// After the first same-host navigation the title bar stays hidden, because
					// nothing here shows it again.
					title_view.setVisibility(View.GONE);
				} else {
					try {
						// If no app handles the link, the exception is swallowed and the tap does
						// nothing.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
					}
				}
				// Returning true in both branches stops the WebView's own load, so same-host links
				// load only through the explicit loadUrl above.
				return true;
			}
		});
		mVebView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);

				if (setTitleByWeb) {
					tvTitle.setText(title);
				}

			}
		});
		mVebView.setOnKeyListener(new View.OnKeyListener() {//webview可以返回上一页
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_BACK) && mVebView.canGoBack()) {
					// Goes back only on ACTION_DOWN but consumes both down and up, so the matching
					// up event does not reach the activity and close it.
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						mVebView.goBack();
					}
					return true;
				}
				// With no history left, the key is not consumed and the activity's normal back
				// handling runs.
				return false;
			}
		});
		mVebView.loadUrl(url);
	}
	private Object getHtmlObject()
	{
		// Page script calls these methods on a WebView background thread, not the UI thread.
		Object insertObj = new Object()
		{
			@JavascriptInterface
			public void BackIndex()
			{
				finish();
			}
			@JavascriptInterface
			public void MyWallet()
			{
				// Wallet, payment password, group-purchase, currency and consumption screens open
				// only when isAuther() returns true; the other entries open unconditionally.
				if(isAuther()){
					Intent intent = new Intent(HelperActivity.this,MyWalletActivity.class);
					startActivity(intent);
				}
			}
			@JavascriptInterface
			public void ContactService()
			{
				// ACTION_DIAL opens the dialer prefilled with the waiter phone of the user from
				// MyApplication.getUser_2(), without placing the call.
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+ MyApplication.getUser_2().getWaiterPhone()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			@JavascriptInterface
			public void RevisePaymentPassword()
			{
				if(isAuther()){
					Intent intent = new Intent(HelperActivity.this,ForgetPayPwd.class);
					startActivity(intent);
				}
			}
			@JavascriptInterface
			public void ForgetPaymentPassword()
			{
				if(isAuther()){
					Intent intent = new Intent(HelperActivity.this,ChangePayPwd.class);
					startActivity(intent);
				}
			}
			@JavascriptInterface
			public void ReviseLoginPassword()
			{
				Intent intent = new Intent(HelperActivity.this,ForgetPwdActivity.class);
				startActivity(intent);
			}
			@JavascriptInterface
			public void ForgetLoginPassword()
			{
				Intent intent = new Intent(HelperActivity.this,ChangePwdActivity.class);
				startActivity(intent);
			}
			@JavascriptInterface
			public void GrouponOrder()
			{
				if(isAuther()){
					Intent intent = new Intent(HelperActivity.this,GroupPurchaseOrderList.class);
					startActivity(intent);
				}
			}
			@JavascriptInterface
			public void Insurance()
			{
				Intent intent = new Intent(HelperActivity.this,AutoInsurance.class);
				startActivity(intent);
			}
			@JavascriptInterface
			public void MyCurrency()
			{
				if(isAuther()){
					Intent intent = new Intent(HelperActivity.this,IntegralList.class);
					startActivity(intent);
				}
			}
			@JavascriptInterface
			public void SeeConsumptionRecord()
			{
				if(isAuther()){
					Intent intent = new Intent(HelperActivity.this,IncomeStatementList.class);
					startActivity(intent);
				}
			}
			@JavascriptInterface
			public void SeeInsuranceOrders()
			{
				Intent intent = new Intent(HelperActivity.this,AutoInsurance.class);
				// Opens the same screen as Insurance(), told apart only by this extra, whose key
				// and value are both "BuyGoodsThirdSurance".
				intent.putExtra("BuyGoodsThirdSurance","BuyGoodsThirdSurance");
				startActivity(intent);
			}
			@JavascriptInterface
			public void TelephoneRecharge()
			{
				Intent intent = new Intent(HelperActivity.this,PrepaidRecharge.class);
				startActivity(intent);
			}
			@JavascriptInterface
			public void ReleaseCar()
			{
				Intent intent = new Intent(HelperActivity.this,SendEmptyCarActivity.class);
				startActivity(intent);
			}
		};
		return insertObj;
	}

	@Override
	public void stopHandler() {
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Event(value = { R.id.back_btn, R.id.title_right_bt})
	private void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.title_right_bt:
				// The right title button opens the lube order list whatever page is shown.
				startActivity(new Intent(HelperActivity.this, LubeOrderList.class));
				break;
		}
	}

}
