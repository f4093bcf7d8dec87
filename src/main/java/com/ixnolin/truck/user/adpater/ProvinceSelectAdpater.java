/*
 * Shows province names in a three-column grid. In LIMIT_CONT mode it gives the provinces named in
 * arrLimitCont a separate background, a separate text color and a focusable state. The constructor
 * fixes the mode, with LIMIT_NO as the default, while setDate replaces the list and redraws.
 */
package com.ixnolin.truck.user.adpater;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.uitls.Utils;

import java.util.List;

public class ProvinceSelectAdpater extends BaseAdapter {
	private Context mContext;
	private List<Province> provinces;
	private int wNwidth;
	public static final int LIMIT_NO = 0;
	public static final int LIMIT_CONT = 1;
	public int limitMode;  //限制模式：LIMIT_NO 不限制，LIMIT_CONT 标出 arrLimitCont 中的地区
	/** 受限地区 */
	public String[] arrLimitCont = new String[] { "新疆", "西藏" };

	
	
	public ProvinceSelectAdpater(Activity mContext, List<Province> provinces) {
		this.mContext = mContext;
		this.provinces = provinces;
		wNwidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
		limitMode = LIMIT_NO;
	}
	
	public ProvinceSelectAdpater(Activity mContext, List<Province> provinces, int limitMode) {
		this.mContext = mContext;
		this.provinces = provinces;
		wNwidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
		this.limitMode = limitMode;
	}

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
	public View getView(int position, View converView, ViewGroup parent) {
		ViewHoder hoder;
		if (converView == null) {
			converView = View.inflate(mContext, R.layout.provinec_item, null);
			hoder = new ViewHoder();
			// Cell width is a third of the screen width after removing Utils.dip2px(mContext, 70).
			// It is applied only when the row is inflated, since recycled rows keep it.
			int mWidth = (wNwidth - Utils.dip2px(mContext, 70)) / 3;
			hoder.textView = (TextView) converView.findViewById(R.id.text);
			hoder.textView.getLayoutParams().width = mWidth;
			converView.setTag(hoder);
		} else {
			hoder = (ViewHoder) converView.getTag();
		}
		Province province = provinces.get(position);
		hoder.textView.setText(province.getName());
		// The default background, color and focus are reapplied on every bind, so a recycled cell
		// that last showed a limited province does not keep that look.
		hoder.textView.setBackgroundResource(R.drawable.provinec_item_bg);
		hoder.textView.setTextColor(mContext.getResources().getColor(
				R.color.login_text_color));
		hoder.textView.setFocusable(false);
		
		if (limitMode == LIMIT_CONT) {
			// Only the first two entries of arrLimitCont are compared, by exact name. A province
			// matching neither keeps the default style set above.
			if (arrLimitCont[0].equals(province.getName()) || arrLimitCont[1].equals(province.getName())) {
				hoder.textView.setBackgroundResource(R.drawable.provinec_item_limit_bg);
				hoder.textView.setTextColor(mContext.getResources().getColor(R.color.text_color5));
				hoder.textView.setFocusable(true);
			}
		}
		
		return converView;
	}

	/**
	 * Keeps the given list reference rather than copying it, then redraws.
	 */
	public void setDate(List<Province> provinces) {
		this.provinces = provinces;
		notifyDataSetChanged();
	}

	public class ViewHoder {
		TextView textView;
	}

}
