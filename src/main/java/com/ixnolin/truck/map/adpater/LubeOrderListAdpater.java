/*
 * Lists goods orders for the LubeOrderList screen, one row per GoodsOrderDetailBean showing name,
 * price, spec, shop, status, total, quantity and picture. The adapter works on the list passed to
 * its constructor, and clear, addFrist and add change that same list and then refresh. Each row's
 * cancel, pay and contact buttons call back into the LubeOrderList activity, and the order's
 * status decides which buttons are visible.
 */
package com.ixnolin.truck.map.adpater;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GoodsOrderDetailBean;
import com.ixnolin.truck.map.LubeOrderList;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LubeOrderListAdpater extends BaseAdapter {

	/**
	 * Typed as LubeOrderList rather than Context because the button handlers call its
	 * cancelGoodsOrderById and pay methods.
	 */
	private LubeOrderList context;
	public List<GoodsOrderDetailBean> goodsOrderDetails;
	public LubeOrderListAdpater(LubeOrderList context,List<GoodsOrderDetailBean> goodsOrderDetails){
		this.context = context;
		this.goodsOrderDetails = goodsOrderDetails;
	}
	
	@Override
	public int getCount() {
		return goodsOrderDetails.size();
	}

	@Override
	public GoodsOrderDetailBean getItem(int position) {
		return goodsOrderDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHoder{
		TextView commodity_name;
		TextView pice;
		TextView unit;
		TextView shopName;	
		TextView total_pice;
		TextView state;
		TextView number;
		ImageView image;
		Button cancel;
		Button pay;
		Button contact;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder;
		if(convertView == null){
			viewHoder = new ViewHoder();
			convertView = View.inflate(context, R.layout.lube_order_list_item, null);
			// The holder is tagged before its fields are filled, which works because the tag holds
			// the same object that is filled right after.
			convertView.setTag(viewHoder);
			viewHoder.commodity_name = (TextView)convertView.findViewById(R.id.commodity_name);
			viewHoder.pice = (TextView)convertView.findViewById(R.id.pice);
			viewHoder.unit = (TextView)convertView.findViewById(R.id.unit);
			viewHoder.shopName = (TextView)convertView.findViewById(R.id.shop_name);
			viewHoder.state = (TextView)convertView.findViewById(R.id.state);
			viewHoder.total_pice = (TextView)convertView.findViewById(R.id.total_pice);
			viewHoder.number = (TextView)convertView.findViewById(R.id.number);
			viewHoder.image = (ImageView)convertView.findViewById(R.id.image);
			viewHoder.contact = (Button)convertView.findViewById(R.id.contact);
			viewHoder.cancel = (Button)convertView.findViewById(R.id.cancel);
			viewHoder.pay = (Button)convertView.findViewById(R.id.pay);
		}else{
			viewHoder = (ViewHoder)convertView.getTag();
		}
		final GoodsOrderDetailBean goodsOrderDetail = goodsOrderDetails.get(position);
		
		viewHoder.commodity_name.setText(goodsOrderDetail.goodsName);
		viewHoder.pice.setText("￥"+String.valueOf(goodsOrderDetail.goodsPrice));
		viewHoder.unit.setText(String.valueOf(goodsOrderDetail.goodsSpec));
		viewHoder.shopName.setText(goodsOrderDetail.goodsStoreName);
		viewHoder.state.setText(goodsOrderDetail.statusName);
		viewHoder.total_pice.setText("合计:￥"+String.valueOf(goodsOrderDetail.totalPrice));
		viewHoder.number.setText("X"+goodsOrderDetail.goodsNumber);
		
		// Listeners are replaced on every call, so a recycled row acts on the order it now shows,
		// which is captured in the final goodsOrderDetail.
		viewHoder.cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.cancelGoodsOrderById(goodsOrderDetail.id);
			}
		});
		viewHoder.contact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with the service number from R.string.server_phone
				// filled in, and the user still has to place the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, 
						Uri.parse("tel:"+context.getResources().getString(R.string.server_phone)));
			    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    context.startActivity(intent);
			}
		});
		viewHoder.pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.pay(goodsOrderDetail);
			}
		});
		Picasso.with(context).load(goodsOrderDetail.goodsPic).placeholder(R.mipmap.default_car).into(viewHoder.image);
		
		// Status 0 shows contact, cancel and pay; statuses 1 and 2 show contact only; status 4
		// hides all three.
		switch(goodsOrderDetail.status){
		case 0:
			viewHoder.contact.setVisibility(View.VISIBLE);
			viewHoder.cancel.setVisibility(View.VISIBLE);
			viewHoder.pay.setVisibility(View.VISIBLE);
			break;
		case 1:
			viewHoder.contact.setVisibility(View.VISIBLE);
			viewHoder.cancel.setVisibility(View.GONE);
			viewHoder.pay.setVisibility(View.GONE);
			break;
		case 2:
			viewHoder.contact.setVisibility(View.VISIBLE);
			viewHoder.cancel.setVisibility(View.GONE);
			viewHoder.pay.setVisibility(View.GONE);
			break;
		case 4:
			viewHoder.contact.setVisibility(View.GONE);
			viewHoder.cancel.setVisibility(View.GONE);
			viewHoder.pay.setVisibility(View.GONE);
			break;
		}
		return convertView;
	}

	/**
	 * Empties the list given to the constructor, which the caller also holds, and then refreshes.
	 */
	public void clear() {
		 this.goodsOrderDetails.clear();
		 notifyDataSetChanged();
	}

	/**
	 * Inserts the new orders ahead of the current ones and keeps their order, so existing [C, D]
	 * plus [A, B] becomes [A, B, C, D].
	 */
	public void addFrist(List<GoodsOrderDetailBean> goodsorderdetails){
		goodsOrderDetails.addAll(0, goodsorderdetails);
		notifyDataSetChanged();
	}
	public void add(List<GoodsOrderDetailBean> goodsorderdetails){
		goodsOrderDetails.addAll(goodsorderdetails);
		notifyDataSetChanged();
	}
}
