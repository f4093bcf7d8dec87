/*
 * Shows one merchant per page of a ViewPager hosted by GroupPurchaseMap, with the pages built from
 * the merchant list given to the constructor. instantiateItem inflates a page and fills its name,
 * address, logo, rating, distance and discount text. It also wires two clicks: the top area opens
 * GroupPurchaseDetails with the merchant and the activity's gasStation, and the navigation button
 * asks the activity to plan a drive route. The page count is fixed when the adapter is built. The
 * position of the last page built is kept in mPos and carried through saveState and restoreState.
 */
package com.ixnolin.truck.map.grouppurchase.adpater;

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

public class MyPoiPagerAdpater extends PagerAdapter {

    private List<Merchant> poiItems;
    /**
     * Set once in the constructor from the list size, so later changes to the list do not change
     * the page count.
     */
    private int mCount = 0;
    private GroupPurchaseMap mActivity;
    /**
     * Position of the page most recently built by instantiateItem; saveState stores it under the
     * key position.
     */
    private int mPos = 0;
    boolean clickTag = true;

    /**
     * With a null list the count stays at zero, so the pager requests no pages.
     */
    public MyPoiPagerAdpater(final GroupPurchaseMap activity, List<Merchant> itemList) {
        if (itemList == null) {
            itemList = new ArrayList<Merchant>();
        } else {

            poiItems = itemList;
        }

        this.mActivity = activity;
        if (itemList != null) {
            mCount = itemList.size();
        }

    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The layout is inflated without a parent because it is added to the pager by hand further
        // down.
        View view = LayoutInflater.from(mActivity).inflate(
                R.layout.grouppurchasepoi_viewpage_item, null);


        final Merchant poiItem = poiItems.get(position);

        view.findViewById(R.id.top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mActivity, GroupPurchaseDetails.class);
                intent.putExtra("merchant", poiItem);
                intent.putExtra("gas_station", mActivity.gasStation);
                mActivity.startActivity(intent);
            }
        });

        TextView mPoiName = (TextView) view.findViewById(R.id.name);
        TextView mPoiAddress = (TextView) view.findViewById(R.id.address);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);

        // isReal chooses between the merchant logo and the investment logo.
        if (poiItem.isReal()) {
            icon.setImageResource(R.mipmap.merchant_logo);
        } else {

            icon.setImageResource(R.mipmap.investment_logo);
        }

        RatingBar ratingbar = (RatingBar) view.findViewById(R.id.ratingbar);
        TextView branch = (TextView) view.findViewById(R.id.branch);
        TextView distance = (TextView) view.findViewById(R.id.distance);
        final Button navigation = (Button) view.findViewById(R.id.navigation);
        TextView preferential_information = (TextView) view.findViewById(R.id.preferential_information);
        // The distance is divided by 1000 and printed with three decimals, so 1534 is shown as
        // 1.534km.
        distance.setText(String.format("%.3f", poiItem.getDistance() / 1000.0) + "km");
        // The same rank drives both the star bar, as a float, and the text below it, formatted by
        // Utils.getDouble.
        ratingbar.setRating((float) poiItem.getRank());
        branch.setText(Utils.getDouble(poiItem.getRank()) + mActivity.getString(R.string.branch));
        preferential_information.setText(mActivity.getString(R.string.preferential_information) + ": " + poiItem.getDiscountInfo());
        navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The route request carries a single destination, the merchant's coordinates,
                // wrapped in a list because calculateDriveRoute takes a list.
                NaviLatLng naviLatLng = new NaviLatLng(poiItem.getLatitude(), poiItem.getLongitude());
                ArrayList<NaviLatLng> naviLatLngArrayList = new ArrayList<>();
                naviLatLngArrayList.add(naviLatLng);
                mActivity.calculateDriveRoute(naviLatLngArrayList);
            }
        });


        mPoiName.setText(poiItem.getStoreName());
        mPoiAddress.setText(poiItem.getAddress());

        try {
            ((ViewPager) container).addView(view);
            // mPos is updated only after the view has been added to the pager.
            mPos = position;
        } catch (Exception e) {
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
        if (state != null) {
            Bundle bundle = (Bundle) state;
            // The state is cast to Bundle, which is the type saveState returns.
            mPos = bundle.getInt("position");
        }
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = new Bundle();
        bundle.putInt("position", mPos);
        return bundle;
    }
}
