/*
 * Shows points entries as rows giving the remark, date and a signed points amount. A top view is
 * visible only on the first row. Rows reuse their holders through the view tag, and add, addFrist
 * and clear change the list passed in and then redraw the rows.
 */
package com.ixnolin.truck.user.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.AccountBook;

import java.util.List;

public class IntegralListAdpater extends BaseAdapter {

	private Context mContext;

	private List<AccountBook> accountBooks;

	public IntegralListAdpater(Context mContext, List<AccountBook> accountBooks) {
		this.mContext = mContext;
		this.accountBooks = accountBooks;
	}

	@Override
	public int getCount() {
		return accountBooks.size();
	}

	@Override
	public AccountBook getItem(int position) {
		return accountBooks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = View.inflate(mContext, R.layout.integral_item, null);
			hoder.status = (TextView) convertView.findViewById(R.id.status);
			hoder.date = (TextView) convertView.findViewById(R.id.date);
			hoder.consumption = (TextView) convertView.findViewById(R.id.consumption);
			hoder.top=convertView.findViewById(R.id.top);
			convertView.setTag(hoder);
		}else{
			hoder=(ViewHoder) convertView.getTag();
		}
		AccountBook accountBook=accountBooks.get(position);
		hoder.status.setText(accountBook.getRemark());
		hoder.date.setText(accountBook.getCreatedDate());
		// The top view is hidden on every other row, because a recycled first row would otherwise
		// keep it visible.
		if(position==0){
			hoder.top.setVisibility(View.VISIBLE);
		}else{
			hoder.top.setVisibility(View.GONE);
		}
		// Only positive points get a "+" and the app colour. Zero and negative points show their
		// plain value in blue.
		if(accountBook.getPayPoints()>0){
			hoder.consumption.setText("+" + String.valueOf(accountBook.getPayPoints()));
			hoder.consumption.setTextColor(mContext.getResources().getColor(R.color.app_color));
		}else{
			hoder.consumption.setText(String.valueOf(accountBook.getPayPoints()));
			hoder.consumption.setTextColor(mContext.getResources().getColor(R.color.blue));
		}
		return convertView;
	}

	public class ViewHoder {
		TextView status;
		TextView date;
		TextView consumption;
		TextView balance;
		View top;
	}

	/**
	 * Adds the new entries before the existing ones. The top view then moves to whichever entry
	 * ends up at position 0.
	 */
	public void addFrist(List<AccountBook> list) {
		accountBooks.addAll(0, list);
		notifyDataSetChanged();
	}

	public void add(List<AccountBook> list) {
		accountBooks.addAll(list);
		notifyDataSetChanged();
	}

	public void clear() {
		accountBooks.clear();
		notifyDataSetChanged();
	}

}
