package com.ixnolin.truck.h5pay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.ToastUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Payment page of a scanned http(s) QR code (ScanActivity), shown in a WebView. Links that are
 * not http(s) (the payment apps' schemes) are handed to the system.
 */
@ContentView(R.layout.weather)
public class H5PayActivity extends BaseActivity {

    public static final String URL = "url";

    @ViewInject(R.id.title_tv)
    TextView tvTitle;
    @ViewInject(R.id.webview)
    private WebView mVebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        String url = getIntent().getStringExtra(URL);
        mVebView.getSettings().setJavaScriptEnabled(true);
        mVebView.getSettings().setDomStorageEnabled(true);
        mVebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.showToast(H5PayActivity.this, R.string.ms_no_pay_app);
                    }
                }
                return true;
            }
        });
        mVebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }
        });
        mVebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mVebView.canGoBack()) {
            mVebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Event({R.id.back_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }

    @Override
    public void stopHandler() {
    }
}
