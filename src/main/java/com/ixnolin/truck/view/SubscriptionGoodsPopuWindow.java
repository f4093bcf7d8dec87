/*
 * Shows a full-width popup that lists Path routes as radio rows, with a footer for adding a line.
 * showPopupWindow stores the list and binds a fresh adapter. The adapter, the row handlers and the
 * footer all read and change that same list. Picking a row reports it to SubscriptionGoods, and
 * deleting a row pushes the shortened list back through addTruckLine. The footer opens
 * AddGoodsLine with the list.
 */
package com.ixnolin.truck.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Path;
import com.ixnolin.truck.map.fragment.source_goods.AddGoodsLine;
import com.ixnolin.truck.map.fragment.source_goods.SubscriptionGoods;

import java.util.ArrayList;

public class SubscriptionGoodsPopuWindow  extends PopupWindow implements View.OnClickListener{
    private  View  mView  ;
    private ListView mListView;
    private  View top ;
    private Activity context;
    private ArrayList<Path> paths;
    private SubscriptionGoods subscriptionGoods;
    
	public SubscriptionGoodsPopuWindow(Activity context,SubscriptionGoods subscriptionGoods) {
		super(context);
		this.subscriptionGoods = subscriptionGoods;
		this.context = context;
		init(context);
	}
	int height;
	// 定义一个管理线路路线的pop
	private  void init(final Activity context){
		mView = LayoutInflater.from(context).inflate(R.layout.subscription_goods_popu_window, null);
		View footView = LayoutInflater.from(context).inflate(R.layout.subscription_goods_popu_window_bottom, null);
		footView.findViewById(R.id.add_line).setOnClickListener(this);
		mListView = (ListView) mView.findViewById(R.id.list);
		mListView.addFooterView(footView);
		setContentView(mView);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.myback));
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		Rect r = new Rect();  
		context.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);  
		// The top of the visible display frame is taken as the status bar height.
		int statusBarHeight = r.top ;
		context.getWindow().findViewById(android.R.id.content).getTop();
		height = context.getWindowManager().getDefaultDisplay().getHeight();
		// The height is the screen height less 158 dp and the status bar. At density 2, with a
		// 1920 px screen and a 50 px bar, this gives 1920 − 316 − 50 = 1554 px.
		int halftHeight = height - dip2px(context, 158);
		setHeight( halftHeight - statusBarHeight);
	}
	
	
	/**
	 * Adds 0.5 before truncating, which rounds to the nearest pixel for non-negative input: 10 dp
	 * at density 1.5 gives 15.5, truncated to 15.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Uses the same rounding in the other direction: 100 px at density 3 gives 33.8, truncated to
	 * 33.
	 */
	public static int px2dp(Context context, int pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
	
	/**
	 * Each call binds a new adapter to the given list; if the window is already showing, the call
	 * closes it instead.
	 */
	public void showPopupWindow(View view,ArrayList<Path> paths){
		this.paths = paths;
		mListView.setAdapter(new MyAdpater());
		if(!isShowing()){
			showAsDropDown(view);
		}else{
			dismiss();
		}	
	}
	
	public class  MyAdpater extends BaseAdapter{

		@Override
		public int getCount() {
			return paths.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are recycled through the tag holder, so every listener is set again on each
			// call to capture this row's path and position.
			ViewHoder hoder;
			if(convertView == null){
				convertView = View.inflate(context, R.layout.subscription_goods_popu_window_item, null);
				hoder = new ViewHoder();
				hoder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
				hoder.close = convertView.findViewById(R.id.close);
				convertView.setTag(hoder);
			}else{
				hoder = (ViewHoder) convertView.getTag();
			}
			
			final Path ipath = paths.get(position);		
			// A path with an empty origin is shown as the 全部 row and gets no delete button.
			if(TextUtils.isEmpty(ipath.getOrigin())){
				hoder.close.setVisibility(View.GONE);
				hoder.radioButton.setText("全部");
			}else{
				hoder.close.setVisibility(View.VISIBLE);
				hoder.radioButton.setText(ipath.getOrigin() + "—" + ipath.getDestination());
				hoder.close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The list is shared with the adapter and SubscriptionGoods, so this
						// removal both updates the rows and is what addTruckLine receives. Once
						// two or fewer paths remain, the popup closes.
						paths.remove(ipath);
						subscriptionGoods.addTruckLine(paths);
						notifyDataSetChanged();
						if(paths.size() <= 2){
							dismiss();
						}
					}
				});
			}
			
			hoder.radioButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					subscriptionGoods.getListenLines(ipath,position,paths);
					dismiss();
				}
			});
			
			hoder.radioButton.setChecked(ipath.isFlag());
			return convertView;
		}
		
	}
	
	public class ViewHoder{
		 RadioButton radioButton;
		 View close;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, AddGoodsLine.class);
		//   如果大于1说明有多条路线
		if(paths.size() > 1){
			paths.remove(0);
		}
		intent.putExtra("paths", paths);
		context.startActivity(intent);
		dismiss();	
	}
}
