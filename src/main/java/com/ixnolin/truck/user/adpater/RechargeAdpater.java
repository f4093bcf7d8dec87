package com.ixnolin.truck.user.adpater;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;

/**
 * Recharge kinds, in the order RechargeListActivity maps positions to recharge types: account,
 * tolls, fuel.
 */
public class RechargeAdpater extends BaseAdapter {

	private Activity context;
	private String[] strings;

	public RechargeAdpater(Activity context) {
		this.context = context;
		strings = context.getResources().getStringArray(R.array.recharge_types);
	}

	@Override
	public int getCount() {
		return strings.length;
	}

	@Override
	public String getItem(int position) {
		return strings[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_recharge, null);
			hoder = new ViewHoder();
			hoder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		hoder.title.setText(strings[position]);
		return convertView;
	}

	class ViewHoder {
		TextView title;
	}
}
