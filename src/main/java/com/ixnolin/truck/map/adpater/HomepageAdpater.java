/*
 * Builds the home page grid from two resource arrays, taking labels from home_page_items1 and
 * icons from home_item_image, and pairs each position with one of five background drawables.
 * getView reuses rows through a ViewHoder tag and adds a count badge from SettingsPerf to the
 * waybill and order entries. Position indexes the label, icon and background arrays alike, so all
 * three must line up entry for entry.
 */
package com.ixnolin.truck.map.adpater;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.Utils;

public class HomepageAdpater extends BaseAdapter{

	
	private String[] items;
	private Context context;
	/**
	 * One background per position; getView indexes this array by position, so it covers positions
	 * 0 to 4.
	 */
	private int[] colors = new int[]{R.drawable.home_page_bt_bg_1,R.drawable.home_page_bt_bg_2,
			R.drawable.home_page_bt_bg_3,R.drawable.home_page_bt_bg_4,R.drawable.home_page_bt_bg_5};
	private Drawable[] drawables;
	
	public HomepageAdpater(Context context) {
		super();
		this.context = context;
		this.items = context.getResources().getStringArray(R.array.home_page_items1);
		// Copies every icon into drawables up front and then recycles the TypedArray, which must
		// be released after use; getView reads only the copied drawables.
		TypedArray typedArray = context.getResources().obtainTypedArray(R.array.home_item_image);
		drawables = new Drawable[typedArray.length()];
		for(int i = 0 ;i < typedArray.length() ;i ++){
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

	/**
	 * Holds the child views found once at inflate time, so recycled rows skip findViewById.
	 */
	class ViewHoder{
		ImageView mImageButton;
		TextView mTextView;
		TextView message;
		View view;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.home_page_item, null);
			viewHoder = new ViewHoder();
			viewHoder.mImageButton = (ImageView)convertView.findViewById(R.id.image_bt);
			viewHoder.mTextView = (TextView)convertView.findViewById(R.id.text);
			viewHoder.message = (TextView)convertView.findViewById(R.id.message);
			viewHoder.view = convertView.findViewById(R.id.content);
			// Vertical padding is applied only when the row is first inflated, and recycled rows
			// keep it.
			viewHoder.view.setPadding(0, Utils.dip2px(context, 8), 0, Utils.dip2px(context, 8));
			convertView.setTag(viewHoder);
		}else{
			viewHoder = (ViewHoder)convertView.getTag();
		}
		// Background, label and icon are reset on every call because a recycled row still carries
		// the last item's values.
		viewHoder.view.setBackgroundResource(colors[position]);
		viewHoder.mTextView.setText(items[position]);
		viewHoder.mImageButton.setImageDrawable(drawables[position]);
		
		// Of positions 0 to 4, only 0 (waybills) and 3 (orders) can show a count badge. Each of
		// those positions sets the visibility so a recycled view does not keep another item's badge.
		switch(position){
			case 0:
				if(SettingsPerf.getWaybillMsgCount(context)>0){
					viewHoder.message.setVisibility(View.VISIBLE);
					viewHoder.message.setText(SettingsPerf.getWaybillMsgCount(context)+"");
				}else{
					viewHoder.message.setVisibility(View.GONE);
				}
				break;
			case 1:
				viewHoder.message.setVisibility(View.GONE);
				break;
			case 2:
				viewHoder.message.setVisibility(View.GONE);
				break;
			case 3:
				if(SettingsPerf.getOrderMsgCount(context)>0){
					viewHoder.message.setVisibility(View.VISIBLE);
					viewHoder.message.setText(SettingsPerf.getOrderMsgCount(context)+"");
				}else{
					viewHoder.message.setVisibility(View.GONE);
				}
				break;
			case 4:
				viewHoder.message.setVisibility(View.GONE);
				break;
		}
		return convertView;
	}

}
