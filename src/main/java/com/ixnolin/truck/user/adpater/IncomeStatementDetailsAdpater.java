package com.ixnolin.truck.user.adpater;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;

/**
 * Rows of a statement entry: titles[i] with values[i]. Without titles, the account entry titles
 * (date, method, order number, remark) are used.
 */
public class IncomeStatementDetailsAdpater extends BaseAdapter {

	private Activity context;
	private String[] values;
	private String[] titles;

	public IncomeStatementDetailsAdpater(Activity context, String[] values) {
		this(context, values, context.getResources().getStringArray(R.array.income_statement_details_titles));
	}

	public IncomeStatementDetailsAdpater(Activity context, String[] values, String[] titles) {
		this.context = context;
		this.values = values;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		// A pay type without a row set leaves values null, and the list stays empty.
		if (values == null) {
			return 0;
		}
		return Math.min(values.length, titles.length);
	}

	@Override
	public String getItem(int position) {
		return values[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_income_statement_details, null);
			hoder = new ViewHoder();
			hoder.title = (TextView) convertView.findViewById(R.id.title);
			hoder.value = (TextView) convertView.findViewById(R.id.value);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		hoder.title.setText(titles[position]);
		hoder.value.setText(values[position]);
		return convertView;
	}

	class ViewHoder {
		TextView title;
		TextView value;
	}
}
