package com.ixnolin.truck.user.adpater;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.R;

/**
 * Menu rows of the wallet screens: one row per title with the icon at the same index.
 */
public class MyWalletAdpter extends BaseAdapter {

	private Activity context;
	private String[] titles;
	private TypedArray icons;

	public MyWalletAdpter(Activity context, String[] titles, TypedArray icons) {
		this.context = context;
		this.titles = titles;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public String getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_my_wallet, null);
			hoder = new ViewHoder();
			hoder.icon = (ImageView) convertView.findViewById(R.id.icon);
			hoder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		hoder.icon.setImageResource(icons.getResourceId(position, 0));
		hoder.title.setText(titles[position]);
		return convertView;
	}

	class ViewHoder {
		ImageView icon;
		TextView title;
	}
}
