/*
 * Binds Province names to checkable text cells for a vertical list. Each bind restores the saved
 * default styling, sets the checked state, and in LIMIT_CONT mode greys out the names in
 * arrLimitCont. Cells keep their natural width. When isProvince is false, each new cell gets the
 * myback background before that default is saved.
 */
package com.ixnolin.truck.map.adpater;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Province;

import java.util.List;

public class ActivityProvinceSelectVAdpater extends BaseAdapter {
	private Context mContext;
	private List<Province> provinces;

	public static final int LIMIT_NO = 0;// 不限制
	public static final int LIMIT_CONT = 1;// 限制 新疆,西藏,青海省 不可选

	private int wNwidth;
	public int limitMode;// 0,不限制,1限制

	/**
	 * Leaves isProvince false, so every cell made through this constructor gets the myback
	 * background.
	 */
	public ActivityProvinceSelectVAdpater(Activity mContext, List<Province> provinces, int limitMode) {
		this.mContext = mContext;
		this.provinces = provinces;
		wNwidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
		this.limitMode = limitMode;
	}


	/**
	 * Always uses LIMIT_NO; when isProvince is true, cells keep the layout's own background.
	 */
	public ActivityProvinceSelectVAdpater(Activity mContext, List<Province> provinces, boolean isProvince) {
		this.mContext = mContext;
		this.provinces = provinces;
		wNwidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
		limitMode = LIMIT_NO;

		this.isProvince = isProvince;
	}
	private boolean isProvince;

	public String[] arrLimitCont = new String[] { "新疆", "西藏", "青海省" };

	public List<Province> getProvinces() {
		return provinces;
	}

	@Override
	public int getCount() {
		return provinces.size();
	}

	@Override
	public Province getItem(int position) {
		return provinces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder vh;
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.provinec_v_activity_item, null);
			vh = new ViewHoder();

			vh.textView = (CheckedTextView) convertView.findViewById(R.id.text);
			// The normal background is set when the view is inflated and kept in the holder so that
			// each bind can restore it.
			if(!isProvince){
				vh.textView.setBackgroundResource(R.drawable.myback);
			}
			vh.defaultBg = vh.textView.getBackground();
			vh.defaultTextColors = vh.textView.getTextColors();
			convertView.setTag(vh);
		}else{
			vh = (ViewHoder) convertView.getTag();
		}
		Province province = provinces.get(position);
		vh.textView.setText(province.getName());
		vh.textView.setFocusable(false);
		// Reset before the limit check, so a recycled cell that last showed a limited name does
		// not keep its grey style.
		vh.textView.setBackgroundDrawable(vh.defaultBg);
		vh.textView.setTextColor(vh.defaultTextColors);
		if (province.isCheck() == true) {
			vh.textView.setChecked(true);
		} else {
			vh.textView.setChecked(false);
		}
		//限制状态
		if(limitMode==LIMIT_CONT){
			if(arrLimitCont[0].equals(province.getName()) || arrLimitCont[1].equals(province.getName()) || arrLimitCont[2].equals(province.getName())){
				vh.textView.setBackgroundResource(R.drawable.provinec_item_limit_bg);
				vh.textView.setTextColor(mContext.getResources().getColor(R.color.text_color5));
				vh.textView.setFocusable(true);
			}
		}
		
		return convertView;
	}

	public class ViewHoder {
		CheckedTextView textView;
		Drawable defaultBg;
		ColorStateList defaultTextColors;
	}

	/**
	 * Swaps in the given list reference and redraws.
	 */
	public void setDate(List<Province> provinces) {
		this.provinces = provinces;
		this.notifyDataSetChanged();
	}

}
