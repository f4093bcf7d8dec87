/*
 * Shows a full-width drop-down popup that lists Province names and highlights the one whose name
 * equals current. showPopupWindow swaps in the list with a fresh adapter, then shows the popup
 * below the anchor, or dismisses it if it is already showing, so repeated calls toggle it. Item
 * clicks go to the listener set through setItemListener.
 */
package com.ixnolin.truck.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Province;

import java.util.List;

public class GroupCitySelectPopuWindow extends PopupWindow {

	private Context context;
	private View mView;
	private ListView mListView;
	private View top;
	private List<Province> citys;
	private String current;
	int height;

	public GroupCitySelectPopuWindow(Activity context) {
		super(context);
		this.context = context;
		init(context);
	}
	
	private void init(Activity context) {
		mView = LayoutInflater.from(context).inflate(
				R.layout.subscription_goods_popu_window, null);
		mListView = (ListView) mView.findViewById(R.id.list);

		// 设置View
		this.setContentView(mView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.myback));

		Rect frame = new Rect();
		context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The top of the window's visible frame is used as the status bar height.
		int statusBarHeight = frame.top;
		int contentTop = context.getWindow()
				.findViewById(Window.ID_ANDROID_CONTENT).getTop();
		
		height = context.getWindowManager().getDefaultDisplay().getHeight();
		// Screen height minus 103 dp and the status bar, e.g. 1920 px at density 3 with a 72 px
		// bar gives 1920 − 309 − 72 = 1539 px.
		this.setHeight(height - dip2px(context, 103)
				- statusBarHeight);

	}

	/**
	 * citys and current must both be non-null, because getView calls citys.get and current.equals
	 * for each row. The adapter is replaced even when this call only dismisses.
	 */
	public void showPopupWindow(View parent,List<Province> citys,String current) {
		this.current = current;
		this.citys = citys;
		mListView.setAdapter(new MyAdpater());
		if(!this.isShowing()){
			this.showAsDropDown(parent);
		}else {
			dismiss();
		}
	}
	
	/**
	 * getItem returns null and getItemId returns 0, so the listener has to map the clicked
	 * position back onto the list it passed in.
	 */
	public void setItemListener(AdapterView.OnItemClickListener listener){
	    mListView.setOnItemClickListener(listener);
	}

	public class MyAdpater extends BaseAdapter {

		@Override
		public int getCount() {
			return citys.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHoder hoder;
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.group_select_popu_window_item, null);
				hoder = new ViewHoder();
				hoder.textView = (TextView) convertView
						.findViewById(R.id.radioButton);
				hoder.image = (ImageView) convertView.findViewById(R.id.selet);
				hoder.item = (View) convertView.findViewById(R.id.item);
				convertView.setTag(hoder);
			} else {
				hoder = (ViewHoder) convertView.getTag();
			}
			Province city = citys.get(position);
			// Both branches set colour, icon visibility and background, so a recycled row never
			// keeps an earlier city's highlight.
			if(current.equals(city.getName())){
				hoder.textView.setTextColor(context.getResources().getColor(R.color.app_color));
				hoder.image.setVisibility(View.VISIBLE);
				hoder.item.setBackgroundColor(context.getResources().getColor(R.color.bg_color));
			}else {
				hoder.textView.setTextColor(context.getResources().getColor(R.color.text_color));
				hoder.image.setVisibility(View.GONE);
				hoder.item.setBackgroundColor(context.getResources().getColor(R.color.white));
			}
			hoder.textView.setText(city.getName());
			return convertView;
		}

	}
	
	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 103 dp at density 2.75 is
	 * 283.25 + 0.5, which gives 283 px.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Inverse of dip2px with the same rounding, e.g. 309 px at density 3 gives 103.
	 */
	public static int px2dp(Context context, int pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
	
	/**
	 * Holds one row's views and is stored as the row's tag, so reused rows skip findViewById.
	 */
	public class ViewHoder {
		ImageView image;// 选中
		TextView textView;// 选项
		View item;
	}

}
