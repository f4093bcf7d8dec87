/*
 * Shows a weather web page inside the screen. After BaseActivity's onCreate and xUtils injection
 * fill the WebView field, it sets the title and loads a fixed page. It then turns on JavaScript,
 * zoom and fit-to-screen layout, and keeps followed links inside the same WebView. The back button
 * closes the screen.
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
public class WeatherActivtiy extends BaseActivity{

    @ViewInject(R.id.webview)
    private WebView mVebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before mVebView is touched, or the field is still null and the next
        // calls throw.
        x.view().inject(this);
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        titleTv.setText(R.string.weather);
        mVebView.loadUrl("http://waptianqi.2345.com");
        mVebView.getSettings().setJavaScriptEnabled(true);
        mVebView.getSettings().setSupportZoom(true);//设置是否支持缩放
        mVebView.getSettings().setBuiltInZoomControls(true);
        mVebView.getSettings().setUseWideViewPort(true);//是否向支持概览模式，即控制网页显示页面的大小
        mVebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置支持屏幕最适合展示,默认值为 LayoutAlgorithm.NARROW_COLUMNS
        mVebView.getSettings().setLoadWithOverviewMode(true);//设置是否加载与屏幕相同大小的概览模式
        // The client loads each requested URL into this same view and returns true, so links stay
        // in the WebView instead of being handed to an external browser.
        mVebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
    /**
     * xUtils binds this private method to the back button's click through the annotation.
     */
    @Event(value = {R.id.back_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
    /**
     * Overrides BaseActivity's hook with no work, since this screen owns no Handler.
     */
    @Override
    public void stopHandler() {

    }
}
