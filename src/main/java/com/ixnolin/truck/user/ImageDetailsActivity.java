/*
 * Shows one zoomable image whose URI string arrives in the DATA extra, which start() fills in.
 * onCreate wires the back button, then hands the URI to Picasso, which shows the license image
 * while loading and again if loading fails.
 */
package com.ixnolin.truck.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.view.photoview.PhotoView;
import com.squareup.picasso.Picasso;

public class ImageDetailsActivity extends BaseActivity {

    public static final String DATA = "data";

    PhotoView zoomImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zoom_image_layout);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        zoomImageView = (PhotoView) findViewById(R.id.zoom_image_view);
        String data = getIntent().getStringExtra(DATA);
        // Missing or empty data shows a toast and leaves the image blank without closing the
        // screen.
        if (TextUtils.isEmpty(data)) {
            ToastUtil.showToast(this,"图片下载出错");
            return;
        }

        Uri uri = Uri.parse(data);
        Picasso.with(this)
                .load(uri)
                .placeholder(R.mipmap.my_driving_license)
                .error(R.mipmap.my_driving_license)
                .into(zoomImageView);

    }

    @Override
    public void stopHandler() {

    }

    /**
     * Builds the intent carrying data under DATA, so callers need not know the extra key.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, ImageDetailsActivity.class);
        intent.putExtra(DATA, data);
        context.startActivity(intent);
    }
}
