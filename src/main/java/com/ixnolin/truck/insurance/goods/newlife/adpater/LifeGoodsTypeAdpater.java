/*
 * Turns a list of cargo data beans into list rows that show each bean's name. Each row's layout is
 * inflated once, and its text view is kept in a holder stored as the row's tag, so recycled rows
 * skip the lookup.
 */
package com.ixnolin.truck.insurance.goods.newlife.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.TInsuranceCargoDataBean;

import java.util.List;

public class LifeGoodsTypeAdpater extends BaseAdapter {
	private Context context;
	/**
	 * Kept by reference, not copied; getCount and getView read it directly, so a null list makes
	 * them throw.
	 */
	private List<TInsuranceCargoDataBean> accountBooks;

	public LifeGoodsTypeAdpater(Context context,
			List<TInsuranceCargoDataBean> accountBooks) {
		this.context = context;
		this.accountBooks = accountBooks;
	}

	@Override
	public int getCount() {
		return this.accountBooks.size();
	}

	@Override
	public TInsuranceCargoDataBean getItem(int position) {
		return this.accountBooks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder;
		// A null convertView means there is no row to recycle, so a new one is inflated and
		// tagged; otherwise the holder tagged earlier is reused.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.life_goods_type_item, null);
			viewHoder = new ViewHoder();
			viewHoder.textView = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		System.out.println("=====>" + accountBooks.get(position).name);
		viewHoder.textView.setText(accountBooks.get(position).name);
		return convertView;
	}

	class ViewHoder {
		TextView textView;
	}

}
