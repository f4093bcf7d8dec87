/*
 * Shows a list of HistoryProvince entries as text cells, each one third of the screen width after
 * a margin is taken off. The owner passes in the list with setHistoryProvinceList and then
 * refreshes the adapter, and getView reads the list by position.
 */
package com.ixnolin.truck.map.adpater;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.HistoryProvince;
import com.ixnolin.truck.uitls.Utils;

import java.util.ArrayList;
import java.util.List;

public class HistoryProvinceAdapter extends BaseAdapter {

	private List<HistoryProvince> historyProvinceList = new ArrayList<>();
	private Context mContext;
	/**
	 * Screen width in pixels, read once at construction and used for every cell's width.
	 */
	private int wNwidth;
	public HistoryProvinceAdapter(Activity activity){
		this.mContext = activity;
		wNwidth = activity.getWindowManager().getDefaultDisplay().getWidth();
	}

	/**
	 * Replaces the list reference without notifying, so call notifyDataSetChanged afterwards to
	 * redraw.
	 */
	public void setHistoryProvinceList(List<HistoryProvince> historyProvinceList) {
		this.historyProvinceList = historyProvinceList;
	}

	@Override
	public int getCount() {
		return historyProvinceList.size();
	}

	@Override
	public Object getItem(int position) {
		return historyProvinceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.provinec_activity_item, null);
			textView = (TextView)convertView.findViewById(R.id.text);
			textView.setBackgroundResource(R.drawable.provinec_item_bg);
			// Width, background and tag are set only when a view is first inflated, because
			// recycled views keep them. Example: a width of 1080 and dip2px returning 210 give
			// (1080 - 210) / 3 = 290 px.
			int w = (wNwidth - Utils.dip2px(mContext, 70)) / 3;
			textView.getLayoutParams().width = w;
			convertView.setTag(textView);
		}else{
			textView = (TextView) convertView.getTag();
		}
		HistoryProvince historyProvince = historyProvinceList.get(position);
		textView.setText(historyProvince.getName());
		return convertView;
	}
}
