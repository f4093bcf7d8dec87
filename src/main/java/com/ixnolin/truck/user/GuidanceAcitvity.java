/*
 * Shows a swipeable series of guide images with a row of indicator dots, plus a bottom button on
 * the last page that marks the guide as seen and opens WelcomeActivity. InitView builds one
 * ImageView and one dot per entry in imageIds. MyOnChangeListener lights the current dot, unlights
 * the previous one through lastPosition, and swaps the dots for the button on the final page.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.user.adpater.GuidanceAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.guidance)
public class GuidanceAcitvity extends BaseActivity {

    @ViewInject(R.id.view_pager)
    private ViewPager mViewPager;

    @ViewInject(R.id.points)
    private LinearLayout mPoints;

    //导航页面位图id集合
    private final int[] imageIds = new int[]{
            R.mipmap.truck_guide_1,
            R.mipmap.truck_guide_2,
            R.mipmap.truck_guide_3,
            R.mipmap.truck_guide_4
    };

    @ViewInject(R.id.bottom_bt)
    private LinearLayout mButtomBt;
    /**
     * Index of the dot currently lit; starts at 0 to match the first dot, which InitView enables.
     */
    protected int lastPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        InitView();
    }

    @Event(R.id.bot_home)
    private void getEvent(View view) {
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        // Clears the guidance flag before leaving.
        SettingsPerf.setIsGuidance(this, false);
        finish();
    }


    //初始化界面
    private void InitView() {
        List<ImageView> images = new ArrayList<>();
        ImageView iv;
        for (int i = 0; i < imageIds.length; i++) {
            iv = new ImageView(this);
            iv.setBackgroundResource(imageIds[i]);//设置背景图片，可以从Drawable中取
            images.add(iv);//将图片添加List中

            //添加小点
            ImageView point = new ImageView(this);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Dots start disabled except the first, and the enabled state picks the lit look from
            // guidance_point_bg.
            llp.rightMargin = 20;
            point.setLayoutParams(llp);
            point.setBackgroundResource(R.drawable.guidance_point_bg);//设置背景
            //第一个选中
            if (i == 0) {
                point.setEnabled(true);
            } else {
                point.setEnabled(false);

            }
            mPoints.addView(point);
        }
        GuidanceAdapter gAdapter = new GuidanceAdapter(images);
        mViewPager.setAdapter(gAdapter);
        mViewPager.addOnPageChangeListener(new MyOnChangeListener());
    }

    public class MyOnChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // With four images, page 3 hides the dots and shows the bottom button; any other page
            // does the reverse.
            if (position == imageIds.length - 1) {
                mPoints.setVisibility(View.GONE);
                mButtomBt.setVisibility(View.VISIBLE);
            } else {
                mPoints.setVisibility(View.VISIBLE);
                mButtomBt.setVisibility(View.GONE);
            }
            //取余后的索引，就是当前展示图片对应的索引
            int index = position % imageIds.length;
            //点集合中对应索引的小点变亮
            mPoints.getChildAt(index).setEnabled(true);
            // Moving from page 0 to page 1 enables dot 1, disables dot 0 and stores 1 as
            // lastPosition.
            mPoints.getChildAt(lastPosition).setEnabled(false);
            lastPosition = index;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    @Override
    public void stopHandler() {

    }
}
