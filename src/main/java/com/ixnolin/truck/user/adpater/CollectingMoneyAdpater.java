/*
 * Pages through a fixed list of prebuilt views. Each page's view is added to the pager when
 * created and removed by position when destroyed. The view also serves as its own key, matched by
 * identity in isViewFromObject.
 */
package com.ixnolin.truck.user.adpater;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CollectingMoneyAdpater extends PagerAdapter {

	private List<View> views;

	public CollectingMoneyAdpater(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
