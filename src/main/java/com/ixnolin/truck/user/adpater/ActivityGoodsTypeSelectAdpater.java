/*
 * Shows goods types as checkable cells sized for a four-column grid, with text from getTypeName
 * and the checked state from each bean's isCheck. The cell width comes from the screen width
 * captured in the constructor and is fixed once, when a cell is inflated.
 */
package com.ixnolin.truck.user.adpater;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.uitls.Utils;

import java.util.List;

/**
 * 货物类型 选择
 * 
 */
public class ActivityGoodsTypeSelectAdpater extends BaseAdapter {
	private Context mContext;

	private List<GoodsType> goodsTypes;

	private int wNwidth;

	public ActivityGoodsTypeSelectAdpater(Activity context, List<GoodsType> goodsTypes) {
		this.mContext = context;
		this.goodsTypes = goodsTypes;
		WindowManager wm = context.getWindowManager();
		wNwidth = wm.getDefaultDisplay().getWidth();

	}

	/**
	 * Hands out the list the adapter binds from, so changes to its items appear after the adapter
	 * is refreshed.
	 */
	public List<GoodsType> getGoodsTypes() {
		return goodsTypes;
	}

	public int getCount() {
		return goodsTypes.size();
	}

	public GoodsType getItem(int position) {
		return goodsTypes.get(position);
	}

	/**
	 * Use the list index as a unique id.
	 * 
	 * @see android.widget.ListAdapter#getItemId(int)
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Make a view to hold each row.
	 * 
	 * @see android.widget.ListAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.provinec_activity_item, null);
			hoder = new ViewHoder();
			// Width is (screen width - 70 dp) / 4. For example, at 720 px with Utils.dip2px giving
			// 140, that is 145 px per cell. Reused cells keep it.
			int itemWidth = (wNwidth - Utils.dip2px(mContext, 70)) / 4;
			hoder.textView = (CheckedTextView) convertView.findViewById(R.id.text);
			hoder.textView.getLayoutParams().width = itemWidth;
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		GoodsType goodsType = goodsTypes.get(position);
		hoder.textView.setText(goodsType.getTypeName());
		// Text and check are both set on every bind, so a cell reused for another item never shows
		// stale state.
		hoder.textView.setChecked(goodsType.isCheck);
		return convertView;
	}

	public class ViewHoder {
		CheckedTextView textView;
	}

}
