package com.ixnolin.truck.map.adpater;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GoodsInfo;

import java.util.List;

/**
 * Goods of one merchant (GroupPurchaseDetails): name and price per unit.
 */
public class GoodsAdpater extends BaseAdapter {

	private Activity context;
	private List<GoodsInfo> goodsInfos;

	public GoodsAdpater(Activity context, List<GoodsInfo> goodsInfos) {
		super();
		this.context = context;
		this.goodsInfos = goodsInfos;
	}

	@Override
	public int getCount() {
		return goodsInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.goods_info_item, null);
			hoder = new ViewHoder();
			hoder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
			hoder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		GoodsInfo goodsInfo = goodsInfos.get(position);
		hoder.goodsName.setText(goodsInfo.getGoodsName());
		// e.g. "￥12.50/桶"
		hoder.goodsPrice.setText(context.getString(R.string.rmby) + String.format("%.2f", goodsInfo.getPrice()) + "/" + goodsInfo.getUnit());
		return convertView;
	}

	class ViewHoder {
		TextView goodsName;
		TextView goodsPrice;
	}
}
