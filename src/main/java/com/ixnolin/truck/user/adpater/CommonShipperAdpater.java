/*
 * Fills one list row per Friend with its driver name, truck type, distance from the current user,
 * an avatar and a button that opens a phone dialog. getView inflates common_shipper_item only for
 * a new row and caches its views in a ViewHoder stored as the view tag. It then rebinds every
 * field from mFriends on each call. The distance is measured against the location from
 * MyApplication.getUser_2(), so that user must be set before the list is shown.
 */
package com.ixnolin.truck.user.adpater;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Friend;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.view.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class CommonShipperAdpater extends BaseAdapter {
	private Context mContext;
	private List<Friend> mFriends;

	public CommonShipperAdpater(Context context, List<Friend> friends) {
		this.mContext = context;
		this.mFriends = friends;
	}

	@Override
	public int getCount() {
		return mFriends.size();
	}

	@Override
	public Friend getItem(int position) {
		return mFriends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View conertView, ViewGroup parent) {
		ViewHoder hoder = null;
		if (conertView == null) {
			hoder = new ViewHoder();
			conertView = View.inflate(this.mContext,
					R.layout.common_shipper_item, null);
			hoder.textView = (TextView) conertView
					.findViewById(R.id.drivers_name);
			hoder.type = (TextView) conertView.findViewById(R.id.type);
			hoder.distance = (TextView) conertView.findViewById(R.id.distance);
			hoder.bt = (Button) conertView.findViewById(R.id.appointment);
			hoder.userPhoto = (RoundedImageView) conertView
					.findViewById(R.id.user_photo);
			conertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) conertView.getTag();
		}
		// Every field is set on each call, not only after inflating, because a recycled row still
		// holds the previous Friend's values.
		final Friend friend = mFriends.get(position);
		hoder.textView.setText(friend.getDriverName());
		hoder.type.setText(friend.getTruckType());
		// With the pattern #.## a value keeps at most two decimals and drops trailing zeros, so
		// 850.456 becomes 850.46 and 3.0 becomes 3.
		DecimalFormat decimalFormat = new DecimalFormat("#.##");
		LogUtil.i("chc-------useris"+MyApplication.getUser_2().hashCode());
		double mDistance = Utils.getDistance(friend.getLongitude(), friend
				.getLatitude(), MyApplication.getUser_2().getLongitude(),
				MyApplication.getUser_2().getLatitude());
		String distance = "";
		// 不足1000米按米显示，否则换算为千米
		if (mDistance < 1000) {
			distance = decimalFormat.format(mDistance);
			distance = this.mContext.getResources().getString(R.string.distance)
					+ distance + this.mContext.getResources().getString(R.string.mm);
		} else {
			// A distance of exactly 1000 already takes this branch; 1234.567 divided by 1000 is
			// 1.234567, which is shown as 1.23 with the km suffix.
			distance = decimalFormat.format(mDistance / 1000);
			distance = this.mContext.getResources().getString(R.string.distance)
					+ distance + this.mContext.getResources().getString(R.string.km);
		}
		hoder.distance.setText(distance);
		// A new listener is attached on each bind so the button opens the phone dialog for the
		// Friend now in this row; the cast requires mContext to be an Activity.
		hoder.bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				String phone = friend.getConsignorContacts();
				DialogUtils.showPhoneDialog(phone,(Activity) mContext);
			}
		});
		// Picasso shows default_header until the avatar loads, which replaces the image a recycled
		// row was still showing.
		Picasso.with(mContext)
				.load(friend.getAvart()).placeholder(R.mipmap.default_header)
				.into(hoder.userPhoto);
		return conertView;
	}

	public class ViewHoder {
		TextView textView, type, distance;
		Button bt;
		RoundedImageView userPhoto;
	}
}
