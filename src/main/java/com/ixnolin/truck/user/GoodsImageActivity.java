/*
 * Shows goods images full screen in a swipeable pager, taking their paths as one comma-separated
 * string under GOODS_PICS. A "current/total" counter tracks the page, and tapping the pager closes
 * the screen.
 */
package com.ixnolin.truck.user;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.view.touchgallery.GalleryWidget.GalleryViewPager;
import com.ixnolin.truck.view.touchgallery.GalleryWidget.UrlPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * <p/>
 * Description:货物图片列表
 */
@ContentView(R.layout.goods_image)
public class GoodsImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @ViewInject(R.id.viewer)
    private GalleryViewPager mViewPager;
    @ViewInject(R.id.index)
    private TextView index;

    /**
     * The split paths in order; its size is the counter's total.
     */
    private List<String> items;
    public static final String GOODS_PICS = "goods_pics";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra must be present, since split is called on it without a null check.
        String paths = getIntent().getStringExtra(GOODS_PICS);
        // split drops trailing empty pieces, so length 0 only happens when the string holds
        // nothing but commas, such as ",,"; the whole string then becomes the single entry.
        String[] strings = paths.split(",");
        if (strings.length == 0) {
            strings = new String[1];
            strings[0] = paths;
        }
        items = new ArrayList<>();
        Collections.addAll(items, strings);
        UrlPagerAdapter adapter = new UrlPagerAdapter(this, items);
        mViewPager.addOnPageChangeListener(this);
        // Keeps up to three pages on each side of the current one alive, so swiping back shows
        // them without rebuilding.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        index.setText("1/" + items.size());
    }


    @Override
    public void stopHandler() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Updated while dragging from the leftmost visible position, so page 0 of 4 reads "1/4";
        // onPageSelected does not update the counter.
        index.setText((position + 1) + "/" + items.size());
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
