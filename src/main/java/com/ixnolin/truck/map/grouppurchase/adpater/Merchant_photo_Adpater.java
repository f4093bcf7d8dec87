package com.ixnolin.truck.map.grouppurchase.adpater;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixnolin.truck.R;

/**
 * Photo grid of the merchant page (Merchant_photo). Its caller gives it no data, so it shows the
 * app's merchant pictures.
 */
public class Merchant_photo_Adpater extends BaseAdapter {

	private Activity context;
	private int[] photos = new int[]{R.mipmap.shop_pic, R.mipmap.commodity_picture};

	public Merchant_photo_Adpater(Activity context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return photos.length;
	}

	@Override
	public Object getItem(int position) {
		return photos[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.merchant_photo_item, null);
		}
		((ImageView) convertView.findViewById(R.id.photo)).setImageResource(photos[position]);
		return convertView;
	}
}
