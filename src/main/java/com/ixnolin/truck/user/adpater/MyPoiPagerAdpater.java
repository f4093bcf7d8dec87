/*
 * Supplies ViewPager pages for the group-purchase map, one page per Merchant. Each page shows the
 * name, the address, a logo chosen by isReal, the rating, the distance in kilometres and the
 * discount text. Tapping the top area opens GroupPurchaseDetails with the merchant and the
 * activity's gasStation. The navigation button asks the activity to plan a drive route to the
 * merchant. The page count is fixed at construction, and saveState and restoreState carry the
 * position of the last page added.
 */
package com.ixnolin.truck.user.adpater;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Merchant;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseDetails;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseMap;
import com.ixnolin.truck.uitls.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyPoiPagerAdpater extends PagerAdapter
{

	/**
	 * The owning map screen, which inflates pages and supplies gasStation and calculateDriveRoute.
	 */
	private GroupPurchaseMap mActivity;
	private List<Merchant> poiItems;

	public MyPoiPagerAdpater(GroupPurchaseMap activity,
			List<Merchant> lvPoiItems)
	{
		// A null list leaves poiItems null and the count at zero, so getCount returns 0 and no
		// page is built.
		if (lvPoiItems == null)
		{
			lvPoiItems = new ArrayList<Merchant>();
		} else
		{
			poiItems = lvPoiItems;
		}
		mActivity = activity;
		if (lvPoiItems != null)
		{
			// Read once here; later changes to the list never reach getCount.
			mCount = lvPoiItems.size();
		}

	}

	/**
	 * Field initializers run before the constructor body, so this zero does not overwrite the
	 * count set above.
	 */
	private int mCount = 0;
	private int mPos = 0;

	boolean clickTag = true;
	

	@Override
	public int getCount()
	{
		return mCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Works because instantiateItem returns the page view itself as the key.
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position)
	{
		View view = LayoutInflater.from(mActivity).inflate(
				R.layout.grouppurchasepoi_viewpage_item, null);
		final Merchant poiItem = poiItems.get(position);

		view.findViewById(R.id.top).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(mActivity, GroupPurchaseDetails.class);
				intent.putExtra("merchant", poiItem);
				intent.putExtra("gas_station", mActivity.gasStation);
				mActivity.startActivity(intent);
				
			}
		});

		TextView name = (TextView) view.findViewById(R.id.name);
		TextView address = (TextView) view.findViewById(R.id.address);
		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		if (poiItem.isReal())
		{
			icon.setImageResource(R.mipmap.merchant_logo);
		} else
		{
			icon.setImageResource(R.mipmap.investment_logo);
		}

		RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
		TextView branch = (TextView) view.findViewById(R.id.branch);
		TextView distance = (TextView) view.findViewById(R.id.distance);
		Button navigation = (Button) view.findViewById(R.id.navigation);
		TextView preferentialInformation = (TextView) view.findViewById(R.id.preferential_information);

		// For example, a getDistance of 1234 gives 1.234 and the text "1.234km".
		double d = poiItem.getDistance() / 1000.0;

		String result = String.format("%.3f", d);
		distance.setText(result + "km");
		ratingBar.setRating((float) poiItem.getRank());
		// The rank is formatted by Utils.getDouble and followed by the branch label.
		branch.setText(Utils.getDouble(poiItem.getRank()) + mActivity.getString(R.string.branch));
		preferentialInformation.setText(mActivity.getString(R.string.preferential_information) + ": "
				+ poiItem.getDiscountInfo());

		navigation.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The merchant's own coordinates are wrapped in a one-element list for
				// calculateDriveRoute.
				NaviLatLng mNaviStart = new NaviLatLng(poiItem.getLatitude(),
						poiItem.getLongitude());
				ArrayList<NaviLatLng> mNaviStarts = new ArrayList<NaviLatLng>();
				mNaviStarts.add(mNaviStart);
				mActivity.calculateDriveRoute(mNaviStarts);

			}
		});

		name.setText(poiItem.getStoreName());
		address.setText(poiItem.getAddress());
		try
		{
			((ViewPager) container).addView(view);
			mPos = position;
		} catch (Exception e)
		{
		}
		return view;
	}

	/**
	 * Removes the same view that instantiateItem returned as the key.
	 */
	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{
		super.restoreState(state, loader);
		if (state != null)
		{
			// Reads the "position" key written by saveState; with a null state, mPos keeps its
			// current value.
			mPos = ((Bundle) state).getInt("position");
		}
	}

	@Override
	public Parcelable saveState()
	{
		Bundle bundle = new Bundle();
		bundle.putInt("position", mPos);
		return bundle;
	}

}
