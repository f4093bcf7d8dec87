/*
 * Shows the same drop-down list popup as the province version, but fed a plain String array. The
 * entry equal to current is highlighted, and tapping the bottom view closes the popup.
 * showPopupWindow toggles between showing below the anchor and dismissing, and item clicks reach
 * the listener given to setItemListener.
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

public class GroupSelectPopuWindow extends PopupWindow implements
		View.OnClickListener {

	private Context context;
	private View mView;
	private ListView mListView;
	private View top;
	private View bottom;
	private String[] paths;
	private String current;
	int height;

	public GroupSelectPopuWindow(Activity context) {
		super(context);
		this.context = context;
		init(context);
	}
	
	private void init(Activity context) {
		mView = LayoutInflater.from(context).inflate(
				R.layout.subscription_goods_popu_window, null);
		mListView = (ListView) mView.findViewById(R.id.list);
		bottom = mView.findViewById(R.id.bottom);

		// 设置View
		this.setContentView(mView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.myback));

		Rect frame = new Rect();
		context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		int contentTop = context.getWindow()
				.findViewById(Window.ID_ANDROID_CONTENT).getTop();
		// The popup is its own click listener, so tapping the bottom area runs onClick, which
		// dismisses it.
		bottom.setOnClickListener(this);
		height = context.getWindowManager().getDefaultDisplay().getHeight();
		// Screen height minus 90 dp and the visible-frame top, e.g. 1920 px at density 2 with a 48
		// px bar gives 1920 − 180 − 48 = 1692 px.
		this.setHeight(height - dip2px(context, 90)
				- statusBarHeight);

	}
	
	/**
	 * The adapter returns null items and 0 ids, so the listener should index by position into the
	 * array it supplied.
	 */
	public void setItemListener(AdapterView.OnItemClickListener listener){
	    mListView.setOnItemClickListener(listener);
	}

	/**
	 * paths and current must be non-null: getCount reads paths.length, and getView reads
	 * paths[position] and calls current.equals.
	 */
	public void showPopupWindow(View parent,String[] paths,String current) {
		this.current = current;
		this.paths = paths;
		mListView.setAdapter(new MyAdpater());
		if(!this.isShowing()){
			this.showAsDropDown(parent);
		}else {
			dismiss();
		}
	}

	public class MyAdpater extends BaseAdapter {

		@Override
		public int getCount() {
			return paths.length;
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
			String path = paths[position];
			// Every branch resets colour, icon and background, keeping recycled rows free of an
			// earlier highlight.
			if(current.equals(path)){
				hoder.textView.setTextColor(context.getResources().getColor(R.color.app_color));
				hoder.image.setVisibility(View.VISIBLE);
				hoder.item.setBackgroundColor(context.getResources().getColor(R.color.bg_color));
			}else {
				hoder.textView.setTextColor(context.getResources().getColor(R.color.text_color));
				hoder.image.setVisibility(View.GONE);
				hoder.item.setBackgroundColor(context.getResources().getColor(R.color.white));
			}
			hoder.textView.setText(path);
			return convertView;
		}

	}
	
	/**
	 * Rounds to the nearest pixel through the 0.5 offset, e.g. 90 dp at density 1.5 is 135.5,
	 * which gives 135.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Same rounding in reverse, e.g. 135 px at density 1.5 is 90.5, which gives 90.
	 */
	public static int px2dp(Context context, int pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
	
	/**
	 * Cached per row through setTag, so getView looks the views up only when it inflates a row.
	 */
	public class ViewHoder {
		ImageView image;// 选中
		TextView textView;// 选项
		View item;
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

}
