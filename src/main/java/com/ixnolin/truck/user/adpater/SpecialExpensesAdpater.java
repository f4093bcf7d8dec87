/*
 * Lists special-balance ledger entries, one row per SpecialBalanceBook, showing its remark, date
 * and signed amount. It keeps the caller's list, so addFrist, add and clear change that same list
 * and then redraw. Positive amounts get a plus sign and the app colour, and zero or negative
 * amounts are shown as formatted in blue. The top view shows only above the first row.
 */
package com.ixnolin.truck.user.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.SpecialBalanceBook;
import com.ixnolin.truck.uitls.Utils;

import java.util.List;

public class SpecialExpensesAdpater extends BaseAdapter {

	private Context mContext;
	/**
	 * Shared with the caller, not copied, so outside edits also change what the list shows once it
	 * is redrawn.
	 */
	private List<SpecialBalanceBook> accountBooks;

	public SpecialExpensesAdpater(Context mContext,
			List<SpecialBalanceBook> accountBooks) {
		this.mContext = mContext;
		this.accountBooks = accountBooks;
	}

	@Override
	public int getCount() {
		return accountBooks.size();
	}

	@Override
	public SpecialBalanceBook getItem(int position) {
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
			hoder.consumption = (TextView) convertView
					.findViewById(R.id.consumption);
			hoder.top = convertView.findViewById(R.id.top);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}

		SpecialBalanceBook book = accountBooks.get(position);
		hoder.status.setText(book.getRemark());
		hoder.date.setText(book.getCreatedDate());
		// Both branches set visibility, because a recycled view may come from row 0 and still have
		// the header showing.
		if (position == 0) {
			hoder.top.setVisibility(View.VISIBLE);
		} else {
			hoder.top.setVisibility(View.GONE);
		}
		// Zero falls into the else branch, so it gets no plus sign and is drawn in blue.
		if (book.getSpecialBalance() > 0) {
			hoder.consumption.setText("+"
					+ Utils.get2Decimal(book.getSpecialBalance()));
			hoder.consumption.setTextColor(mContext.getResources().getColor(
					R.color.app_color));
		} else {
			hoder.consumption.setText(Utils.get2Decimal(book
					.getSpecialBalance()));
			hoder.consumption.setTextColor(mContext.getResources().getColor(
					R.color.blue));
		}
		return convertView;
	}

	/**
	 * Inserts the batch before existing entries, keeping the batch's own order; e.g. [c, d] plus
	 * [a, b] gives [a, b, c, d].
	 */
	public void addFrist(List<SpecialBalanceBook> books) {
		accountBooks.addAll(0, books);
		notifyDataSetChanged();
	}

	public void add(List<SpecialBalanceBook> books) {
		accountBooks.addAll(books);
		notifyDataSetChanged();
	}

	public void clear() {
		accountBooks.clear();
		notifyDataSetChanged();
	}
	
	public class ViewHoder {
		TextView status;
		TextView date;
		TextView consumption;
		TextView balance;
		View top;
	}
}
