/*
 * Lays out selected cities as fixed-width items, three to a row, each with a delete control. The
 * constructor reads the screen width once, which is why it takes an Activity, and getView uses
 * that width to size each item's text view. add and the delete control change the list and redraw
 * it. setMprovinces swaps the list without redrawing, so the new list appears after the next
 * notifyDataSetChanged.
 */
package com.ixnolin.truck.user.adpater;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Mprovince;
import com.ixnolin.truck.uitls.Utils;

import java.util.List;

public class DirectionsAdpater extends BaseAdapter {
	private Context context;
	private List<Mprovince> mprovinces;
	private int wNwidth;

	public DirectionsAdpater(Activity context, List<Mprovince> mprovinces) {
		this.context = context;
		this.mprovinces = mprovinces;
		WindowManager wm = context.getWindowManager();
		wNwidth = wm.getDefaultDisplay().getWidth();
	}

	@Override
	public int getCount() {
		return this.mprovinces.size();
	}

	@Override
	public Object getItem(int position) {
		return this.mprovinces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void add(Mprovince mprovince) {
		this.mprovinces.add(mprovince);
		notifyDataSetChanged();
	}

	public List<Mprovince> getMprovinces() {
		return this.mprovinces;
	}

	public void setMprovinces(List<Mprovince> mprovinces) {
		this.mprovinces = mprovinces;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder = null;
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.provinecs_item,
					null);
			hoder = new ViewHoder();
			// 每行三个条目，扣除70dp边距后平分屏幕宽度
			int itemWidth = (wNwidth - Utils.dip2px(context, 70)) / 3;
			hoder.value = (TextView) convertView.findViewById(R.id.text);
			// The width is set only when a row is inflated, since recycled rows keep it. For a
			// 1080-pixel screen where dip2px returns 210, each item is (1080 - 210) / 3 = 290
			// pixels.
			hoder.value.getLayoutParams().width = itemWidth;
			hoder.delete = convertView.findViewById(R.id.delete);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}

		final Mprovince mprovince = this.mprovinces.get(position);
		hoder.value.setText(mprovince.getCity());
		hoder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes by object rather than by index, so it drops the first element equal to
				// this item under Mprovince.equals.
				mprovinces.remove(mprovince);
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	class ViewHoder {
		TextView value;
		View delete;
	}
}
