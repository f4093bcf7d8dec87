/*
 * Shows account-book entries as rows giving the remark, date, signed amount and a balance column
 * that depends on the pay type. Rows reuse their holders through the view tag. add, addFrist and
 * clear change the list passed in and then redraw the rows.
 */
package com.ixnolin.truck.user.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.AccountBook;
import com.ixnolin.truck.uitls.Utils;

import java.util.List;

public class IncomeStatementAdpater extends BaseAdapter {

	private Context mContext;

	private List<AccountBook> accountBooks;

	public IncomeStatementAdpater(Context mContext, List<AccountBook> accountBooks) {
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
		// Every row has the id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = View.inflate(mContext, R.layout.income_statement_item, null);
			hoder.status = (TextView) convertView.findViewById(R.id.status);
			hoder.date = (TextView) convertView.findViewById(R.id.date);
			hoder.consumption = (TextView) convertView.findViewById(R.id.consumption);
			hoder.balance = (TextView) convertView.findViewById(R.id.balance);
			convertView.setTag(hoder);
		}else{
			hoder=(ViewHoder) convertView.getTag();
		}
		AccountBook accountBook=accountBooks.get(position);
		hoder.status.setText(accountBook.getRemark());
		hoder.date.setText(accountBook.getCreatedDate());
		// Only amounts above zero get a "+" and the app colour. Zero and negative amounts take the
		// else branch, which has no prefix and uses blue.
		if(accountBook.getPay()>0){
			hoder.consumption.setText("+" + Utils.formatNumber(accountBook.getPay()));
			hoder.consumption.setTextColor(mContext.getResources().getColor(R.color.app_color));
		}else{
			hoder.consumption.setText(Utils.formatNumber(accountBook.getPay()));
			hoder.consumption.setTextColor(mContext.getResources().getColor(R.color.blue));
		}
		// Pay types 1, 7 and 5 show the balance, and type 2 shows a fixed text in its place. For
		// any other type the balance view is cleared.
		if(accountBook.getPayType()==1||accountBook.getPayType()==7){
			hoder.balance.setText(mContext.getString(R.string.yue)+": "+Utils.formatNumber(accountBook.getBalance()));
		}else if(accountBook.getPayType()==5){
			hoder.balance.setText(mContext.getString(R.string.yue)+": "+Utils.formatNumber(accountBook.getBalance()));
		}else if(accountBook.getPayType()==2){
			hoder.balance.setText("微信支付");
		}else{
			// The balance view is cleared here because a recycled row would otherwise keep the
			// previous entry's text.
			hoder.balance.setText("");
		}
		return convertView;
	}

	public class ViewHoder {
		TextView status;
		TextView date;
		TextView consumption;
		TextView balance;
	}

	/**
	 * Adds the new entries before the existing ones, keeping their order.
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
