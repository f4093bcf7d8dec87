/*
 * Feeds a ViewPager with banner images that wrap around, loading a merchant's image URLs through
 * Picasso. getCount reports Integer.MAX_VALUE, and each page position is mapped back to a URL by
 * taking the position modulo the list size, so paging keeps cycling through the images. Each page
 * is as wide as the screen and follows the aspect ratio of a placeholder banner chosen by
 * merchant.isReal(). The wrapped index of the last page created is kept in mPos and passes through
 * saveState and restoreState.
 */
package com.ixnolin.truck.map.adpater;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Merchant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PageAdvertAdpater extends PagerAdapter {
    private Activity mActivity;
    private List<String> imgUrls;
    private Merchant merchant;

    public PageAdvertAdpater(Activity activity, List<String> urls, Merchant merchant) {
        // A null URL list becomes an empty list, so getImageUrls never returns null.
        if (urls == null) {
            imgUrls = new ArrayList<>();
        } else {
            imgUrls = urls;
        }
        mActivity = activity;
        if (urls != null) {
            mCount = urls.size();
        }
        this.merchant = merchant;
    }

    public List<String> getImageUrls() {
        return imgUrls;
    }

    private int mCount = 0;
    private int mPos = 0;
    boolean clickTag = true;

    @Override
    public int getCount() {

        // The near-endless count lets the pager keep scrolling, and instantiateItem wraps
        // positions back onto the real images.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so comparing identity is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        //container 就是viewpager position是图片在viewpager中的位置
        View view = LayoutInflater.from(mActivity).inflate(R.layout.advert_item, null);
        ImageView imgView = (ImageView) view.findViewById(R.id.image_img);
        int windowwidth = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        try {
            if (merchant.isReal()) {
                Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.details_banner);

                // Keeps the placeholder's aspect ratio at full screen width, multiplying before
                // dividing to limit integer rounding. Example: a width of 1080 and a 750 x 300
                // bitmap give 1080 * 300 / 750 = 432.
                int height = windowwidth * bitmap.getHeight() / bitmap.getWidth();
                imgView.getLayoutParams().height = height;
                // position % size maps the large pager position onto a URL; for example, with 3
                // URLs, position 7 uses index 1.
                Picasso.with(mActivity).load(imgUrls.get(position % imgUrls.size())).placeholder(R.mipmap.details_banner).into(imgView);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.attract_investment_banner);

                int height = windowwidth * bitmap.getHeight() / bitmap.getWidth();
                imgView.getLayoutParams().height = height;
                Picasso.with(mActivity).load(imgUrls.get(position % imgUrls.size())).placeholder(R.mipmap.attract_investment_banner).into(imgView);
            }
            // Tags the image view with its URL so code holding the view can tell which image it
            // shows.
            imgView.setTag(imgUrls.get(position % imgUrls.size()));
            ((ViewPager) container).addView(view);
            mPos = position % imgUrls.size();
        } catch (Exception e) {
        }
        return view;
    }

    //object 就是instantiateItem返回来的那个view
    @Override
    public void destroyItem(View container, int position, Object object) {
        try {
            // Clears the bitmap after removing the page, so the discarded view no longer
            // references the image.
            ImageView imgView = (ImageView) ((View) object).findViewById(R.id.image_img);
            if (imgView != null) {
                ((ViewPager) container).removeView((View) object);
                imgView.setImageBitmap(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Parcelable saveState() {
        Bundle state = new Bundle();
        // Saves only the wrapped index, under the key position, which restoreState reads back.
        state.putInt("position", mPos);
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
        if (state != null) {
            Bundle bundle = (Bundle) state;
            mPos = bundle.getInt("position");
        }
    }

}
