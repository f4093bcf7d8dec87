/*
 * Lists either a string array or, when that array is null, the names from a goods list, and marks
 * the row at checkPosition as checked, so one dialog list can offer either kind of choice.
 */
package com.ixnolin.truck.map.grouppurchase.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.MallGoodsInfoBean;

import java.util.List;

public class DialogPetrolAdapter extends BaseAdapter {

	private Context mContext;
	private String[] gunNums;
	private List<MallGoodsInfoBean> goodsCategories;
	/**
	 * Defaults to 0, so the first row starts checked; the setter does not refresh the list, so the
	 * caller must trigger a redraw.
	 */
	private int checkPosition;

	public void setCheckPosition(int checkPosition) {
		this.checkPosition = checkPosition;
	}

	public String[] getGunNums() {
		return gunNums;
	}

	public void setGunNums(String[] gunNums) {
		this.gunNums = gunNums;
	}

	public List<MallGoodsInfoBean> getGoodsCategories() {
		return goodsCategories;
	}

	public void setGoodsCategories(List<MallGoodsInfoBean> goodsCategories) {
		this.goodsCategories = goodsCategories;
	}

	public DialogPetrolAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// A non-null gunNums takes precedence over goodsCategories for count, item and text alike.
		return gunNums == null ? goodsCategories.size() : gunNums.length;
	}

	@Override
	public Object getItem(int position) {
		return gunNums == null ? goodsCategories.get(position) : gunNums[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_check_txt, null);
			viewHolder = (CheckedTextView) convertView.findViewById(R.id.checkTxt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CheckedTextView) convertView.getTag();
		}
		// Recycled rows are set both ways so that a reused checked view does not stay checked.
		if (position == checkPosition) {
			viewHolder.setChecked(true);
		} else {
			viewHolder.setChecked(false);
		}
		viewHolder.setText(gunNums == null ? goodsCategories.get(position).getGoodsName() : gunNums[position]);
		return convertView;
	}

}
