/*
 * Shows the web page whose address comes in the intent extra named by URL, inside a WebView, with
 * the back button closing the activity.
 */
package com.ixnolin.truck.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.weather)
public class InsuranceRuleActivity extends BaseActivity {
	/**
	 * Nothing to stop here, because this activity has no handler.
	 */
	@Override
	public void stopHandler() {
	}
	/**
	 * Intent extra key for the page address read in onCreate.
	 */
	public static final String URL = "url";
	@ViewInject(R.id.webview)
	private WebView mVebView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		((TextView) findViewById(R.id.title_tv)).setText(R.string.insurance_list);
		String url = getIntent().getStringExtra(URL);
		mVebView.loadUrl(url);
		// These settings turn on JavaScript and zoom controls and lay the page out in one column
		// scaled to the screen width.
		mVebView.getSettings().setJavaScriptEnabled(true);
		mVebView.getSettings().setSupportZoom(true);
		mVebView.getSettings().setBuiltInZoomControls(true);
		mVebView.getSettings().setUseWideViewPort(true);
		mVebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mVebView.getSettings().setLoadWithOverviewMode(true); 
		mVebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				System.out.println("url"+url);
				// Each link loads into this same WebView; returning true tells WebView the app
				// handled the navigation.
				view.loadUrl(url);
				return true;
			}
		});
	}
	@Event(value = { R.id.back_btn })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}
}
