/*
 * Supplies a grid of recharge amounts. Each cell is the amount string with a currency suffix, and
 * its width is set so that four cells fit across the screen.
 */
package com.ixnolin.truck.user.adpater;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.Utils;

public class GasolineMoneySelectAdpater extends BaseAdapter {

	private Context mContext;

	private int wNwidth;

	private String[] moneys;

	/**
	 * The screen width is read once, when the adapter is built, and is not updated after a
	 * rotation.
	 */
	public GasolineMoneySelectAdpater(Activity mContext, String[] moneys) {
		this.mContext = mContext;
		this.moneys = moneys;
		WindowManager wm = mContext.getWindowManager();
		wNwidth = wm.getDefaultDisplay().getWidth();
	}

	/**
	 * The new array replaces the old one without a call to notifyDataSetChanged, so the cells
	 * redraw only when the caller triggers it.
	 */
	public void setMoneys(String[] moneys) {
		this.moneys = moneys;
	}

	@Override
	public int getCount() {
		return moneys.length;
	}

	@Override
	public String getItem(int position) {
		return moneys[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.gasoline_money_item, null);
			viewHoder = new ViewHoder();
			// Four columns share the width left after a 70 dp margin. For example, if the screen
			// is 1080 px and the margin comes to 210 px, each cell is (1080 - 210) / 4 = 217 px,
			// since integer division drops the remainder. The width is set only at inflation, and
			// recycled views keep it.
			int relativeLayoutWidth = (wNwidth - Utils.dip2px(mContext, 70)) / 4;
			viewHoder.textView = (TextView) convertView.findViewById(R.id.text);
			viewHoder.textView.getLayoutParams().width = relativeLayoutWidth;
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		String money = moneys[position];
		viewHoder.textView.setText(money + "元");
		return convertView;
	}

	public class ViewHoder {

		TextView textView;

	}
}
