/*
 * Shows one card per TruckCarderStat with its year title, card number, total subsidy and a pair of
 * amounts for each of four quarters. Each quarter's getter must return an array of at least three
 * elements: index 0 fills the accumulated field and index 2 the practical field, while index 1 is
 * not shown. Every amount gets the R.string.rmby text in front. getItem gives null and getItemId
 * gives 0, so callers can't read rows back through the adapter.
 */
package com.ixnolin.truck.user.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.TruckCarderStat;

import java.util.List;

public class StatisticsAdpater extends BaseAdapter {

	private Context context;
	/**
	 * Stored by reference; the row count follows this list's size at each redraw.
	 */
	List<TruckCarderStat> truckCarderStats;

	public StatisticsAdpater(Context context,
			List<TruckCarderStat> truckCarderStats) {
		this.context = context;
		this.truckCarderStats = truckCarderStats;
	}

	@Override
	public int getCount() {
		return truckCarderStats.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder caches all eleven text views so recycled rows skip the repeated findViewById
		// calls.
		ViewHoder hoder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.statistics_item, null);
			hoder = new ViewHoder();
			hoder.year = (TextView) convertView.findViewById(R.id.year);
			hoder.statistics = (TextView) convertView
					.findViewById(R.id.statistics);
			hoder.accumulative_total1 = (TextView) convertView
					.findViewById(R.id.accumulative_total1);
			hoder.practical_money1 = (TextView) convertView
					.findViewById(R.id.practical_money1);
			hoder.accumulative_tota2 = (TextView) convertView
					.findViewById(R.id.accumulative_total2);
			hoder.practical_money2 = (TextView) convertView
					.findViewById(R.id.practical_money2);
			hoder.accumulative_tota3 = (TextView) convertView
					.findViewById(R.id.accumulative_total3);
			hoder.practical_money3 = (TextView) convertView
					.findViewById(R.id.practical_money3);
			hoder.accumulative_tota4 = (TextView) convertView
					.findViewById(R.id.accumulative_total4);
			hoder.practical_money4 = (TextView) convertView
					.findViewById(R.id.practical_money4);
			hoder.cardNumber = (TextView) convertView
					.findViewById(R.id.card_number);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		TruckCarderStat truckCarderStat = truckCarderStats.get(position);
		// The year is joined directly to a fixed suffix, so a year of 2016 becomes "2016" followed
		// by that suffix text.
		hoder.year.setText(truckCarderStat.getYear() + "年每季度加油统计");
		hoder.cardNumber.setText(truckCarderStat.getCardNumber());
		// The subsidy is joined as is after a fixed label, with none of the resource prefix used
		// for the quarter amounts.
		hoder.statistics.setText("累计补贴:" + truckCarderStat.getDiffPrice());
		// Index 0 of each quarter array goes to the accumulated field; a shorter array throws
		// ArrayIndexOutOfBoundsException here.
		hoder.accumulative_total1.setText(context.getString(R.string.rmby)
				+ truckCarderStat.getSeason1()[0]);
		// Index 2, not 1, goes to the practical field, so arrays need length three or more even
		// though only two values show.
		hoder.practical_money1.setText(context.getString(R.string.rmby)
				+ truckCarderStat.getSeason1()[2]);
		hoder.accumulative_tota2.setText(context.getString(R.string.rmby)
				+ truckCarderStat.getSeason2()[0]);
		hoder.practical_money2.setText(context.getString(R.string.rmby)
				+ truckCarderStat.getSeason2()[2]);
		hoder.accumulative_tota3.setText(context.getString(R.string.rmby)
				+ truckCarderStat.getSeason3()[0]);
		hoder.practical_money3.setText(context.getString(R.string.rmby)
				+ truckCarderStat.getSeason3()[2]);
		hoder.accumulative_tota4.setText(context.getString(R.string.rmby)
				+ truckCarderStat.getSeason4()[0]);
		hoder.practical_money4.setText(context.getString(R.string.rmby)
				+ truckCarderStat.getSeason4()[2]);
		return convertView;
	}

	class ViewHoder {
		TextView year; // 年份
		TextView statistics; // 总统计
		TextView accumulative_total1, practical_money1;// 第一季度
		TextView accumulative_tota2, practical_money2;// 第二季度
		TextView accumulative_tota3, practical_money3;// 第三季度
		TextView accumulative_tota4, practical_money4;// 第四季度
		TextView cardNumber;// 卡号
	}

}
