/*
 * Shows a fixed array of strings as items, each a TextView whose width is set to one third of the
 * screen width less a margin taken from Utils.dip2px. The array is wrapped with Arrays.asList, so
 * the list has a fixed size and is backed by that array.
 */
package com.ixnolin.truck.insurance.adpater;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.Utils;

import java.util.Arrays;
import java.util.List;

public class GoodsTypeSelectAdpater extends BaseAdapter{
	private List<String> carState;
	private Context mContext;
	private int wNwidth;


	public GoodsTypeSelectAdpater(Activity context, String[] carPerson) {
		mContext = context;
		wNwidth = context.getWindowManager().getDefaultDisplay().getWidth();
		carState = Arrays.asList(carPerson);
	}
	
	

	public List<String> getProvinces() {
		return carState;
	}


	@Override
	public int getCount() {
		return carState.size();
	}

	@Override
	public String getItem(int position) {
		return carState.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.provinec_item, null);
			hoder = new ViewHoder();
			
			// Computed only when a new view is inflated. For example, a 1080 px wide screen with
			// dip2px returning 210 gives (1080 - 210) / 3 = 290 px, and integer division drops any
			// remainder.
			int itemWidth = ( wNwidth - Utils.dip2px(mContext, 70)) / 3;
			hoder.textView = (TextView) convertView.findViewById(R.id.text);
			hoder.textView.getLayoutParams().width = itemWidth;

			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		String str = carState.get(position);
		hoder.textView.setText(str);
		return convertView;
	}
	public class ViewHoder{
		TextView textView;
	}
	

}
