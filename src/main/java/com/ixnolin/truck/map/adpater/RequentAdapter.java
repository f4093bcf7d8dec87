/*
 * Lists saved delivery addresses, showing each entry's consignee mobile and name on one line, the
 * address below, and a delete icon per row. Deletion does not happen here: tapping the icon passes
 * the row position to the DelClick listener, which can then remove the entry and refresh.
 */
package com.ixnolin.truck.map.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.UserAddDetailBean;

import java.util.ArrayList;

public class RequentAdapter extends BaseAdapter {
	
	private ArrayList<UserAddDetailBean> list;
	
	private Context mContext;
	
	public RequentAdapter(Context context) {
		this.mContext = context;
		list = new ArrayList<>();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the bean's id as the row id, so ids follow the address record rather than its
		// position.
		return list.get(position).id;
	}
	
	public class ViewHoder{	
		ImageView ivDel;
		TextView tvPhone;
		TextView tvAddress;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHoder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_requent_address, null);
			holder = new ViewHoder();
			holder.ivDel = (ImageView) convertView.findViewById(R.id.iv_del);
			holder.tvPhone =(TextView) convertView.findViewById(R.id.tv_phone);
			holder.tvAddress =(TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		}else {
			holder = (ViewHoder) convertView.getTag();
		}
		
		// The listener is replaced on every call so a recycled row reports its current position,
		// and when no DelClick is set the tap does nothing.
		holder.ivDel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (delClick != null) {
					delClick.delClick(position);
				}
			}
		});
		UserAddDetailBean locationInfo = list.get(position);
		holder.tvPhone.setText(locationInfo.consigneeMobile+"  "+locationInfo.consignee);
		holder.tvAddress.setText(locationInfo.consigneeAddress);
		return convertView;
	}
	
	/**
	 * Replaces the list reference without notifying, so call notifyDataSetChanged afterwards.
	 */
	public void setList(ArrayList<UserAddDetailBean> list){
		this.list = list;
	}
	
	private DelClick delClick;
	
	public void setDelClick(DelClick delClick){
		this.delClick = delClick;
	}
	
	
	public interface DelClick{
		public void delClick(int position);
	}

	
}
