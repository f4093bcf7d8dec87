/*
 * Sets up a welcome screen from an injected layout. Once the view exists, it sizes the top image
 * from the screen width. When MyApplication holds a second user, it loads that user's truck login
 * picture into the center image. It also supplies a page listener that keeps a row of indicator
 * dots in step with a ViewPager.
 */
package com.ixnolin.truck.user.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.squareup.picasso.Picasso;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.welcome_fragment)
public class WelcomeFragment extends BackHandledFragment {

    @ViewInject(R.id.points)
    private LinearLayout mPoints;
    @ViewInject(R.id.image_img)
    private ImageView imageView;
    @ViewInject(R.id.center_image)
    private ImageView centerImage;
    public static final int mAvdMove = 10;
    private int mNewLabPosition;
    private int mAvdPosition;
    private Activity activity;
    private int lastPosition;
    private Handler TimeHandler;
    private boolean isRunning = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached before initView, which needs the activity for the window manager and Picasso.
        activity = getActivity();
        initView(view);
    }

    private void initView(View view) {
        WindowManager wm = activity.getWindowManager();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Screen width divided by 1.4 and truncated, e.g. 1080 px wide gives 771 px. The params
        // object is edited in place during onViewCreated, before the first layout pass.
        layoutParams.height = (int) (wm.getDefaultDisplay().getWidth() / 1.4);
        if(MyApplication.getUser_2()!=null){
            // The mipmap placeholder shows until the picture arrives; with no second user the
            // image keeps its layout default.
            Picasso.with(activity).load(MyApplication.getUser_2().getTruckLoginPic()).placeholder(R.mipmap.index_banner_truck_ydy).into(centerImage);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public class mAdvertOnPageChangeLister implements ViewPager.OnPageChangeListener {

        private int size;

        public mAdvertOnPageChangeLister(int size) {
            this.size = size;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reduced modulo size so that many pager positions map onto size dots, e.g. size 3 and
            // position 7 give dot 1. A size of 0 would throw ArithmeticException.
            int newPosition = position % size;
            mAvdPosition = newPosition;
            // The new dot is enabled before the previous one is disabled, and lastPosition
            // (starting at 0) records which dot to turn off next.
            mPoints.getChildAt(newPosition).setEnabled(true);
            mPoints.getChildAt(lastPosition).setEnabled(false);
            lastPosition = newPosition;
        }
    }
}
