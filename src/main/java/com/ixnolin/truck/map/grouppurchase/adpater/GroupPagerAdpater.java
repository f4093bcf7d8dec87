/*
 * Pager of merchant cards: each page is inflated on demand, filled from one Merchant and added to
 * the ViewPager. Tapping a card's top area opens GroupPurchaseOrderWebActivity with the store name
 * as title and a store page URL. The page count is fixed when the adapter is built. The last
 * position added is kept in mPos, which saveState and restoreState carry through a Bundle.
 */
package com.ixnolin.truck.map.grouppurchase.adpater;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Merchant;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseOrderWebActivity;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.uitls.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GroupPagerAdpater extends PagerAdapter {
	/**
	 * Set once from the list size in the constructor; later changes to the list do not change
	 * getCount.
	 */
	private int mCount = 0;
	/**
	 * Last page added to the pager, which need not be the one on screen, since ViewPager also
	 * builds neighbouring pages.
	 */
	private int mPos = 0;
	boolean clickTag = true;
	private List<Merchant> poiItems;
	private Context mActivity;

	public GroupPagerAdpater(Context activity, List<Merchant> list) {
		// A null list becomes an empty one, leaving mCount at 0.
		if (list == null) {
			poiItems = new ArrayList<Merchant>();
		} else {
			poiItems = list;
		}
		mActivity = activity;
		if (list != null) {
			mCount = list.size();
		}
	}

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View itemView = LayoutInflater.from(mActivity).inflate(
				R.layout.transparency_item, null);// 使用布局填充
		final Merchant merchant = poiItems.get(position);
		itemView.findViewById(R.id.top).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {

						Intent intent = new Intent(mActivity,
								GroupPurchaseOrderWebActivity.class);
						intent.putExtra("title", merchant.getStoreName());
						// The URL is the base that Contsant.appendRequesturl builds from the
						// stroreMain resource, with the store id appended unchanged.
						intent.putExtra(
								"url",
								Contsant.appendRequesturl(mActivity,
										R.string.stroreMain)
										+ merchant.getStoreId());
						mActivity.startActivity(intent);
					}
				});
		itemView.findViewById(R.id.divider).setVisibility(View.GONE);
		final Merchant bean = poiItems.get(position);
		TextView name = (TextView) itemView.findViewById(R.id.name);
		TextView address = (TextView) itemView.findViewById(R.id.address);
		RatingBar ratingBar = (RatingBar) itemView.findViewById(R.id.ratingbar);
		TextView branch = (TextView) itemView.findViewById(R.id.branch);
		TextView distance = (TextView) itemView.findViewById(R.id.distance);
		ImageView image = (ImageView) itemView.findViewById(R.id.image);
		TextView peopleNumber = (TextView) itemView
				.findViewById(R.id.peple_number);
		TextView favorable = (TextView) itemView.findViewById(R.id.favorable);
		TextView isCredit = (TextView) itemView.findViewById(R.id.is_credit);
		Picasso picasso = Picasso.with(mActivity);
		picasso.load(bean.getThumbPic())
				.placeholder(R.mipmap.commodity_picture).into(image);
		name.setText(bean.getStoreName());
		address.setText(bean.getAddress());
		ratingBar.setRating((float) bean.getRank());
		// Shows the rank number followed by the branch string resource.
		branch.setText(String.valueOf(Utils.getDouble(bean.getRank()))
				+ mActivity.getString(R.string.branch));
		// Distance is divided by 1000 and shown with three decimals, e.g. 1234 becomes "1.234km".
		distance.setText(String.format("%.3f", bean.getDistance() / 1000.0) + "km");
		peopleNumber.setText("消费总人数：" + bean.getSalesVolume());
		// INVISIBLE keeps the discount line's space, so cards without a discount keep the same
		// layout.
		if (TextUtils.isEmpty(bean.getDiscountInfo())) {
			favorable.setVisibility(View.INVISIBLE);
		} else {
			favorable.setVisibility(View.VISIBLE);
			favorable.setText(bean.getDiscountInfo());
		}
		isCredit.setVisibility(bean.isCredit() ? View.VISIBLE : View.GONE);
		// If adding the page fails, the exception is swallowed, mPos stays unchanged and the view
		// is still returned.
		try {
			((ViewPager) container).addView(itemView);
			mPos = position;
		} catch (Exception e) {
		}
		return itemView;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page object is its own view, so an identity check matches them.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {

	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		super.restoreState(state, loader);
		if (state != null) {
			// Expects the Bundle produced by saveState and reads the "position" key back into
			// mPos.
			mPos = ((Bundle) state).getInt("position");
		}
	}

	@Override
	public Parcelable saveState() {
		Bundle bundle = new Bundle();
		bundle.putInt("position", mPos);

		return bundle;
	}

}
