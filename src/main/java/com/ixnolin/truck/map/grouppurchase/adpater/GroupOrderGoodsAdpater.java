/*
 * Shows an order's goods as rows of name, quantity prefixed with "x", and amount prefixed with the
 * fullwidth yuan sign. Row views are reused through a ViewHoder kept in the view tag, so each bind
 * only resets the three texts.
 */
package com.ixnolin.truck.map.grouppurchase.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.BeanTMOrderDetail;

import java.util.List;

public class GroupOrderGoodsAdpater extends BaseAdapter {
	private Context context;
	private List<BeanTMOrderDetail> goodsList;

	public GroupOrderGoodsAdpater(Context context,
			List<BeanTMOrderDetail> goodsList) {
		this.context = context;
		this.goodsList = goodsList;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder = null;
		if (convertView == null) {
			convertView = View
					.inflate(context, R.layout.group_order_goods_item, null);
			viewHoder = new ViewHoder();
			viewHoder.goodsName = (TextView) convertView
					.findViewById(R.id.goods_name);
			viewHoder.goodsNumber = (TextView) convertView
					.findViewById(R.id.goods_number);
			viewHoder.goodsPice = (TextView) convertView
					.findViewById(R.id.goods_price);
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		BeanTMOrderDetail bean = goodsList.get(position);
		viewHoder.goodsName.setText(bean.getGoodsName());
		// The quantity is printed exactly as String.valueOf renders it, with no rounding.
		viewHoder.goodsNumber.setText("x"
				+ String.valueOf(bean.getGoodsNumber()));
		// The price column shows the bean's amount after the same sign as the "￥" used elsewhere.
		viewHoder.goodsPice.setText("\uFFE5"
				+ String.valueOf(bean.getAmount()));
		return convertView;
	}

	class ViewHoder {
		TextView goodsName;
		TextView goodsNumber;
		TextView goodsPice;
	}
}
