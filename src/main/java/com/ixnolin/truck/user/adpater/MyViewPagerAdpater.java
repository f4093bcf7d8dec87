package com.ixnolin.truck.user.adpater;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.ixnolin.truck.R;

import java.util.List;

/**
 * One page per PoiItem with its name, address and distance. Page i shows poiItems entry i, the
 * same index the map screens use for their markers.
 */
public class MyViewPagerAdpater extends PagerAdapter {

	private Activity mActivity;
	private List<PoiItem> poiItems;

	public MyViewPagerAdpater(Activity activity, List<PoiItem> poiItems) {
		this.mActivity = activity;
		this.poiItems = poiItems;
	}

	@Override
	public int getCount() {
		return poiItems == null ? 0 : poiItems.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = View.inflate(mActivity, R.layout.item_poi_viewpage, null);
		PoiItem poiItem = poiItems.get(position);
		((TextView) view.findViewById(R.id.name)).setText(poiItem.getTitle());
		((TextView) view.findViewById(R.id.address)).setText(poiItem.getSnippet());
		// Distance in metres shown in km, e.g. 1500 gives "1.50km".
		((TextView) view.findViewById(R.id.distance)).setText(String.format("%.2f", poiItem.getDistance() / 1000.0) + "km");
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
