/*
 * Lists referral rewards, with each row showing the friend's number, the creation date and the
 * amount with a currency prefix. The adapter works on the list handed to its constructor, which
 * addFrist and add grow in place before redrawing.
 */
package com.ixnolin.truck.user.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Recommend;

import java.util.List;

public class RecommendAwardAdpater extends BaseAdapter {
	private List<Recommend> recommends;
	private Context context;

	public RecommendAwardAdpater(Context context, List<Recommend> recommends) {
		this.context = context;
		this.recommends = recommends;
	}

	@Override
	public int getCount() {
		return recommends.size();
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
	public View getView(int position, View converView, ViewGroup parent) {
		ViewHoder hoder;
		if (converView==null) {
			converView=View.inflate(context, R.layout.recommend_award_item, null);
			hoder=new ViewHoder();
			hoder.tellphone=(TextView) converView.findViewById(R.id.tell_phone);
			hoder.date=(TextView) converView.findViewById(R.id.date);
			hoder.money=(TextView) converView.findViewById(R.id.money);
			converView.setTag(hoder);
		}else {
		   hoder=(ViewHoder) converView.getTag();
		}
		Recommend recommend=recommends.get(position);
		// The amount is appended exactly as getPay returns it, with no decimal formatting.
		hoder.money.setText(context.getString(R.string.rmby)+recommend.getPay());
		hoder.tellphone.setText(recommend.getFriendNum());
		hoder.date.setText(recommend.getCreatedDate());
		return converView;
	}
	/**
	 * Inserts the new entries at the front in their given order. The backing list must support
	 * addAll, so an unmodifiable list throws UnsupportedOperationException here.
	 */
	public void addFrist(List<Recommend> lists){
		this.recommends.addAll(0, lists);
		notifyDataSetChanged();
	}
	/**
	 * Appends after the existing entries and redraws.
	 */
	public void add(List<Recommend> lists){
		this.recommends.addAll(lists);
		notifyDataSetChanged();
	}
	class ViewHoder{
		public TextView  tellphone;
		public TextView date;
		public TextView money;
	}
}
