/*
 * Shows car types as checkable cells sized for a four-column grid. Each cell's text and checked
 * state are read from the CarType list given to the constructor. The screen width is read once, in
 * the constructor, and is used only when a cell is first inflated.
 */
package com.ixnolin.truck.user.adpater;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CarType;
import com.ixnolin.truck.uitls.Utils;

import java.util.List;

/**
 * 车类型 选择
 * 
 */
public class ActivityCarTypeSelectAdpater extends BaseAdapter {
	private Context mContext;

	private List<CarType> goodsTypes;

	/**
	 * Screen width in pixels, read once at construction.
	 */
	private int wNwidth;

	public ActivityCarTypeSelectAdpater(Activity context, List<CarType> goodsTypes) {
		this.mContext = context;
		this.goodsTypes = goodsTypes;
		WindowManager wm = context.getWindowManager();
		wNwidth = wm.getDefaultDisplay().getWidth();

	}

	/**
	 * Returns the same list the adapter reads, not a copy. A caller can flip isCheck on its items
	 * and then refresh the adapter to redraw them.
	 */
	public List<CarType> getGoodsTypes() {
		return goodsTypes;
	}

	public int getCount() {
		return goodsTypes.size();
	}

	public CarType getItem(int position) {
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
			// Four cells share the width left after 70 dp of margin. On a 1080 px screen where
			// Utils.dip2px gives 210, each cell is (1080 - 210) / 4 = 217 px, with the remainder
			// dropped. Recycled cells keep this width.
			int itemWidth = (wNwidth - Utils.dip2px(mContext, 70)) / 4;
			hoder.textView = (CheckedTextView) convertView.findViewById(R.id.text);
			hoder.textView.getLayoutParams().width = itemWidth;
			hoder.textView.setGravity(Gravity.CENTER);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		CarType goodsType = goodsTypes.get(position);
		hoder.textView.setText(goodsType.getName());
		// The checked state is taken from the bean on every bind, so a recycled cell never keeps
		// the previous item's check.
		hoder.textView.setChecked(goodsType.isCheck);
		return convertView;
	}

	public class ViewHoder {
		CheckedTextView textView;
	}

}
