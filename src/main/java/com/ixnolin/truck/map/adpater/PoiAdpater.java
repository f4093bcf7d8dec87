package com.ixnolin.truck.map.adpater;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.ixnolin.truck.R;

import java.util.List;

/**
 * Places found by a POI search (MapActivity, GroupPurchaseMap): name, address and distance.
 */
public class PoiAdpater extends BaseAdapter {

	private List<PoiItem> poiItems;
	private Activity context;

	public PoiAdpater(List<PoiItem> poiItems, Activity context) {
		super();
		this.poiItems = poiItems;
		this.context = context;
	}

	@Override
	public int getCount() {
		return poiItems.size();
	}

	@Override
	public Object getItem(int position) {
		return poiItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.poi_item, null);
			hoder = new ViewHoder();
			hoder.name = (TextView) convertView.findViewById(R.id.name);
			hoder.address = (TextView) convertView.findViewById(R.id.address);
			hoder.distance = (TextView) convertView.findViewById(R.id.distance);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		PoiItem poiItem = poiItems.get(position);
		hoder.name.setText(poiItem.getTitle());
		hoder.address.setText(poiItem.getSnippet());
		// The search gives the distance in metres, or -1 when it was not asked around a point.
		if (poiItem.getDistance() >= 0) {
			hoder.distance.setText(String.format("%.2fkm", poiItem.getDistance() / 1000.0));
		} else {
			hoder.distance.setText("");
		}
		return convertView;
	}

	class ViewHoder {
		TextView name;
		TextView address;
		TextView distance;
	}
}
