/*
 * Feeds a banner ViewPager with images that Picasso loads from a URL list. It reports a huge page
 * count so the user can keep swiping, and wraps each page position onto the list with a modulo.
 * The wrapped index of the most recently built page is kept in mPos, which is saved and restored
 * through the pager's state Bundle.
 */
package com.ixnolin.truck.user.adpater;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixnolin.truck.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告条
 * 
 */
public class AdvertAdpate extends PagerAdapter {
	private Activity mActivity;

	private List<String> imgUrls;

	private int mCount = 0;
	private int mPos = 0;
	boolean clickTag = true;

	public AdvertAdpate(Activity mActivity, List<String> imgUrls) {
		// A null list becomes an empty one. getCount then returns 0, so instantiateItem is never
		// asked for a page and the modulo never divides by zero.
		if (imgUrls == null) {
			this.imgUrls = new ArrayList<String>();
		} else {
			this.imgUrls = imgUrls;
		}
		this.mActivity = mActivity;
		if (imgUrls != null) {
			mCount = imgUrls.size();
		}
	}

	// 返回图片路径
	public List<String> getImageUrls() {
		return imgUrls;
	}


	@Override
	public int getCount() {
		// 因为要无限循环，所以设置成最大的
		return imgUrls.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View itemView = LayoutInflater.from(mActivity).inflate(R.layout.advert_item, null);
		ImageView imageView = (ImageView) itemView.findViewById(R.id.image_img);
		WindowManager windowManager = mActivity.getWindowManager();
		// The image is half as tall as the screen is wide, which gives each banner a 2:1 frame.
		imageView.getLayoutParams().height = windowManager.getDefaultDisplay().getWidth()/2;

		// position % size maps the huge page range onto the list. With three URLs, page 7 shows
		// URL 1.
		Picasso.with(mActivity).load(imgUrls.get(position % imgUrls.size())).placeholder(R.drawable.defaultimagee).error(R.drawable.defaultimagee).into(imageView);
		try {
			// The URL is stored as the image's tag, so code holding the view can read which banner
			// it shows.
			imageView.setTag(imgUrls.get(position % imgUrls.size()));
			((ViewPager) container).addView(itemView);
			mPos = position % imgUrls.size();
		} catch (Exception e) {
		}
		return itemView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		try {
			ImageView view = (ImageView) (((View) object).findViewById(R.id.image_img));
			if (view != null) {
				((ViewPager) container).removeView((View) object);
				view.setImageBitmap(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		super.restoreState(state, loader);
		if (null != state) {
			Bundle bs = (Bundle) state;
			mPos = bs.getInt("position");
		}
	}

	@Override
	public Parcelable saveState() {
		Bundle bs = new Bundle();
		bs.putInt("position", mPos);
		return bs;
	}
}
