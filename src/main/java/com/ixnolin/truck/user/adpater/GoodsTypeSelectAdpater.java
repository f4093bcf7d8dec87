/*
 * Supplies a grid of goods types that shows each type's name. The cell width is worked out from
 * the screen width so that three cells fit across each row. The holder is created along with the
 * view and reused through the view's tag.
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
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.uitls.Utils;

import java.util.List;

public class GoodsTypeSelectAdpater extends BaseAdapter {

	private Context mContext;

	private List<GoodsType> goodsTypes;

	/**
	 * The screen width is read once, here. The field it fills is declared further down the class.
	 */
	public GoodsTypeSelectAdpater(Activity mContext, List<GoodsType> goodsTypes) {
		this.mContext = mContext;
		this.goodsTypes = goodsTypes;
		WindowManager wm = mContext.getWindowManager();
		wNwidth = wm.getDefaultDisplay().getWidth();
	}

	public List<GoodsType> getGoodsTypes() {
		return goodsTypes;
	}

	private int wNwidth;

	@Override
	public int getCount() {
		return goodsTypes.size();
	}

	@Override
	public GoodsType getItem(int position) {
		return goodsTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.provinec_item, null);
			viewHoder = new ViewHoder();
			// Three columns share the width left after a 70 dp margin. For example, with a 1080 px
			// screen and a 210 px margin, each cell is (1080 - 210) / 3 = 290 px. Only newly
			// inflated cells get this width.
			int relativeLayoutWidth = (wNwidth - Utils.dip2px(mContext, 70)) / 3;
			viewHoder.textView = (TextView) convertView.findViewById(R.id.text);
			viewHoder.textView.getLayoutParams().width = relativeLayoutWidth;
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		GoodsType goodsType = goodsTypes.get(position);
		viewHoder.textView.setText(goodsType.getTypeName());
		return convertView;
	}

	public class ViewHoder {

		TextView textView;

	}
}
