/*
 * Binds a list of Merchant records to merchant rows in an Android list, showing name, address,
 * rating, distance, sales count, credit flag and discount text for each. The adapter keeps the
 * caller's ArrayList by reference, not a copy. claer and add change that list and then call
 * notifyDataSetChanged so the list redraws, and getMerchants returns the same list. getView
 * inflates a row only when no recycled view is given, and caches the row's child views in a
 * ViewHoder stored as the row tag.
 */
package com.ixnolin.truck.map.adpater;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Merchant;
import com.ixnolin.truck.uitls.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取团购商家信息
 */
public class GroupPuchaseListAdpater extends BaseAdapter {

	/**
	 * The caller's list, kept by reference. It must not be null, because getCount reads its size.
	 */
	private ArrayList<Merchant> merchants;

	public ArrayList<Merchant> getMerchants() {
		return merchants;
	}

	private Activity context;

	public GroupPuchaseListAdpater(ArrayList<Merchant> merchants, Activity context) {
		super();
		this.merchants = merchants;
		this.context = context;
	}

	@Override
	public int getCount() {
		return merchants.size();
	}

	@Override
	public Merchant getItem(int position) {
		return merchants.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		// A recycled row already carries its ViewHoder as its tag, so the findViewById lookups run
		// once per inflated row rather than on every bind.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item, null);
			hoder = new ViewHoder();
			hoder.name = (TextView) convertView.findViewById(R.id.name);
			hoder.address = (TextView) convertView.findViewById(R.id.address);
			hoder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
			hoder.branch = (TextView) convertView.findViewById(R.id.branch);
			hoder.distance = (TextView) convertView.findViewById(R.id.distance);
			hoder.icon = (ImageView) convertView.findViewById(R.id.image);
			hoder.pepleNumber = (TextView) convertView.findViewById(R.id.peple_number);
			hoder.favorable = (TextView) convertView.findViewById(R.id.favorable);

			hoder.line = convertView.findViewById(R.id.line);
			hoder.tvCredit = (TextView) convertView.findViewById(R.id.is_credit);
			convertView.setTag(hoder);

		} else {
			hoder = (ViewHoder) convertView.getTag();
			convertView.getTag();
		}

		Merchant merchant = merchants.get(position);
		// The logo chosen here is also the Picasso placeholder below, so it stays visible until
		// the thumbnail loads.
		if (merchant.isReal()) {
			hoder.icon.setImageResource(R.mipmap.merchant_logo);
		} else {
			hoder.icon.setImageResource(R.mipmap.investment_logo);
		}
		hoder.name.setText(merchant.getStoreName());
		hoder.address.setText(merchant.getAddress());
		hoder.ratingBar.setRating((float) merchant.getRank());
		hoder.branch.setText(Utils.getDouble(merchant.getRank()) + context.getString(R.string.branch));
		Picasso.with(context).load(merchant.getThumbPic()).placeholder(hoder.icon.getDrawable()).into(hoder.icon);
		// Divides the distance by 1000 and keeps three decimals, so a value of 1234 is shown as
		// 1.234km.
		String distanceStr = String.format("%.3f", merchant.getDistance() / 1000.0);
		hoder.distance.setText(distanceStr + "km");
		hoder.pepleNumber.setText("消费人数:" + merchant.getSalesVolume());
		// Visibility is set in both directions because a recycled row may still hold the state of
		// an earlier merchant.
		hoder.tvCredit.setVisibility(merchant.isCredit() ? View.VISIBLE : View.GONE);

		// A null or empty discount hides both the discount text and its separator line. Otherwise
		// both are made visible again, for the same recycling reason.
		if (TextUtils.isEmpty(merchant.getDiscountInfo())) {
			hoder.favorable.setVisibility(View.GONE);
			hoder.line.setVisibility(View.GONE);
		} else {
			hoder.favorable.setVisibility(View.VISIBLE);
			hoder.line.setVisibility(View.VISIBLE);
			hoder.favorable.setText(merchant.getDiscountInfo());
		}

		return convertView;
	}

	public void claer() {
		merchants.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends the batch to the held list; the passed list itself is not kept.
	 */
	public void add(List<Merchant> merchants) {
		this.merchants.addAll(merchants);
		notifyDataSetChanged();
	}

	class ViewHoder {
		ImageView icon;
		TextView name;
		TextView address;
		RatingBar ratingBar;
		TextView branch;
		TextView distance;

		TextView pepleNumber;
		TextView favorable;
		View line;
		TextView tvCredit;
	}
}
