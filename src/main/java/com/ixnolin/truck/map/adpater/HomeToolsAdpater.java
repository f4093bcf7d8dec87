package com.ixnolin.truck.map.adpater;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.R;

/**
 * Tool grid built from a string array of titles and an array of icons of the same length
 * (HomepageFragment, ItemFragement).
 */
public class HomeToolsAdpater extends BaseAdapter {

	private Activity context;
	private String[] items;
	private Drawable[] drawables;

	public HomeToolsAdpater(Activity context, int stringArray, int imageArray) {
		super();
		this.context = context;
		this.items = context.getResources().getStringArray(stringArray);
		TypedArray typedArray = context.getResources().obtainTypedArray(imageArray);
		drawables = new Drawable[typedArray.length()];
		for (int i = 0; i < typedArray.length(); i++) {
			drawables[i] = typedArray.getDrawable(i);
		}
		typedArray.recycle();
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.home_tools_item, null);
			viewHoder = new ViewHoder();
			viewHoder.icon = (ImageView) convertView.findViewById(R.id.tools_icon);
			viewHoder.name = (TextView) convertView.findViewById(R.id.tools_name);
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		viewHoder.icon.setImageDrawable(drawables[position]);
		viewHoder.name.setText(items[position]);
		return convertView;
	}

	class ViewHoder {
		ImageView icon;
		TextView name;
	}
}
