/*
 * Shows goods categories as checkable text rows, taking each row's check mark from its
 * GoodsCategory. The check state lives in the GoodsCategory objects, not in the views, so changing
 * it there and refreshing the adapter redraws the marks.
 */
package com.ixnolin.truck.map.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GoodsCategory;

import java.util.ArrayList;
import java.util.List;

public class MGoodTypeAdapter extends BaseAdapter{

	private Context mContext;
	private List<GoodsCategory> goodsCategories;
	public MGoodTypeAdapter(Context context) {
		super();
		this.mContext = context;
		goodsCategories = new ArrayList<>();
	}

	public List<GoodsCategory> getGoodsCategories() {
		return goodsCategories;
	}

	/**
	 * Replaces the list without notifying, so call notifyDataSetChanged afterwards.
	 */
	public void setGoodsCategories(List<GoodsCategory> goodsCategories) {
		this.goodsCategories = goodsCategories;
	}
	
	@Override
	public int getCount() {
		return goodsCategories.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsCategories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CheckedTextView text;
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.item_good_type, null);
			text = (CheckedTextView)convertView.findViewById(R.id.text);
			convertView.setTag(text);
		}else{
			text = (CheckedTextView)convertView.getTag();
		}
		GoodsCategory goodsCategory = goodsCategories.get(position);
		text.setText(goodsCategory.getCateName());
		// Both states are set explicitly because a recycled row would otherwise keep the previous
		// category's mark.
		if(goodsCategory.isCheck()){
			text.setChecked(true);
		}else{
			text.setChecked(false);
		}
		return convertView;
	}

}
