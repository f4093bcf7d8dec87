/*
 * Binds nearby merchants to rows on the group-purchase map screen. Each row shows the rating,
 * discount text, number of group-purchase goods, distance and a navigation button. The adapter
 * holds the caller's list and only reads it. Pressing navigation passes the merchant's coordinates
 * to the GroupPurchaseMap activity's calculateDriveRoute, so the adapter works only with that
 * activity.
 */
package com.ixnolin.truck.map.adpater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Merchant;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseMap;
import com.ixnolin.truck.uitls.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取周边商家
 */
public class GroupPurchasePoiAdpater extends BaseAdapter {

	private List<Merchant> merchants;
	/**
	 * Typed as GroupPurchaseMap rather than a plain Context, so rows can call calculateDriveRoute
	 * on it directly.
	 */
	private GroupPurchaseMap context;

	public GroupPurchasePoiAdpater(List<Merchant> merchants ,GroupPurchaseMap context) {
		super();
		this.merchants = merchants;
		this.context = context;
	}

	@Override
	public int getCount() {
		return merchants.size();
	}

	@Override
	public Object getItem(int position) {
		return merchants.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		// The holder with all looked-up views is created once per inflated row and reused through
		// the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.grouppurchasepoi_item, null);

			hoder = new ViewHoder();
			hoder.name = (TextView) convertView.findViewById(R.id.name);
			hoder.address = (TextView) convertView.findViewById(R.id.address);
			hoder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
			hoder.branch = (TextView) convertView.findViewById(R.id.branch);
			hoder.navigation = (Button) convertView.findViewById(R.id.navigation);
			hoder.preferentialInformation = (TextView) convertView.findViewById(R.id.preferential_information);
			hoder.distance = (TextView) convertView.findViewById(R.id.distance);
			hoder.grouppurchase_number = (TextView) convertView.findViewById(R.id.grouppurchase_number);
			hoder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(hoder);

		} else {
			hoder = (ViewHoder) convertView.getTag();
			convertView.getTag();
		}

		final Merchant merchant = merchants.get(position);
		// The logo is chosen by isReal; unlike the merchant list, no thumbnail is loaded over it.
		if (merchant.isReal()) {
			hoder.icon.setImageResource(R.mipmap.merchant_logo);
		} else {
			hoder.icon.setImageResource(R.mipmap.investment_logo);
		}
		hoder.name.setText(merchant.getStoreName());
		hoder.address.setText(merchant.getAddress());
		hoder.ratingBar.setRating((float) merchant.getRank());
		hoder.branch.setText(Utils.getDouble(merchant.getRank()) + context.getString(R.string.branch));
		hoder.preferentialInformation.setText(context.getString(R.string.preferential_information)+": "+merchant.getDiscountInfo());
		// Shows how many goods the merchant offers, so 3 goods give the see_grouppurc_info text
		// followed by (3). getGoodsInfos must not return null here.
		hoder.grouppurchase_number.setText(context.getString(R.string.see_grouppurc_info) + "("+merchant.getGoodsInfos().size() +")");
		// Divides the distance by 1000 with three decimals, as in the merchant list, so 850
		// becomes 0.850km.
		String distanceStr = String.format("%.3f", merchant.getDistance()/1000.0);
		hoder.distance.setText(distanceStr + "km");
		// A new listener is set on every bind and captures this row's final merchant, so a
		// recycled button always routes to the merchant it now shows.
		hoder.navigation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The route gets a single destination point, built from latitude then longitude as
				// the NaviLatLng constructor takes them.
				NaviLatLng point = new NaviLatLng(merchant.getLatitude(),merchant.getLongitude());
				ArrayList<NaviLatLng> points = new ArrayList<>();
				points.add(point);
				context.calculateDriveRoute(points);
			}
		});

		return convertView;
	}

	class ViewHoder {
		ImageView icon;
		TextView name;
		TextView address;
		RatingBar ratingBar;
		TextView branch;
		TextView grouppurchase_number;
		TextView preferentialInformation;
		Button navigation;
		private TextView distance;
	}
}
