/*
 * Compound layout that inflates order_state_layout to show an order's progress: a progress bar, a
 * car icon moved along it, four stage markers and date labels. findView runs after inflation to
 * collect the child views, and onMeasure recomputes the center container width on every measure.
 * setProgressBar and setStats use the collected views and measured sizes, so they only work after
 * both have run. A view built with the single-argument constructor never inflates the layout, so
 * these fields stay null.
 */
package com.ixnolin.truck.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.truck.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderStateView extends RelativeLayout {

	List<View> stats;
	List<TextView> dates;
	private ImageView carBt;
	private MyProgressBar progressBar1;
	private int width, height;
	private View mLoading;
	private RelativeLayout mCenter;

	public OrderStateView(Context context) {
		super(context);
	}

	public void setProgressBar(int pos) {
		progressBar1.setProgress(pos);
		// pos is used as a percentage of width, and integer division truncates first: width 720,
		// pos 50 gives 7*50-20 = 330, not 340. The 20 moves the icon 20 pixels further left.
		int carX = width / 100 * pos-20;
		RelativeLayout.LayoutParams carLayoutParam = (RelativeLayout.LayoutParams) carBt.getLayoutParams();
		carLayoutParam.leftMargin = carX;
		carLayoutParam.topMargin = height / 2;
		carBt.setLayoutParams(carLayoutParam);
	}

	/**
	 * Only the first marker and first date label change. The marker is enabled even when parsing
	 * fails. s must follow the year-to-seconds pattern, or the label keeps its old text; a valid
	 * value is shown as month-day only.
	 */
	public void setStats(String s) {
		stats.get(0).setEnabled(true);
		Date d = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			d = sdf.parse(s);
		} catch (ParseException e) {
			e.printStackTrace();
			return;
		}
		SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
		String format = sdf2.format(d);
		dates.get(0).setText(format);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findView();
	}

	private void findView() {
		mLoading = (RelativeLayout) findViewById(R.id.loading);
		mCenter = (RelativeLayout) findViewById(R.id.center);
		carBt = (ImageView) findViewById(R.id.car);
		stats = new ArrayList<View>();
		stats.add(findViewById(R.id.start1));
		stats.add(findViewById(R.id.start2));
		stats.add(findViewById(R.id.start3));
		stats.add(findViewById(R.id.start4));
		// All four markers start disabled; setStats enables only the first.
		for (int i = 0; i < stats.size(); i++) {
			stats.get(i).setEnabled(false);
		}
		// setStats reads only index 0 of this list.
		dates = new ArrayList<TextView>();
		dates.add((TextView) findViewById(R.id.date1));
		dates.add((TextView) findViewById(R.id.date1));
		dates.add((TextView) findViewById(R.id.date1));
		dates.add((TextView) findViewById(R.id.date1));
		dates.add((TextView) findViewById(R.id.date1));

		progressBar1 = (MyProgressBar) findViewById(R.id.progressBar1);
	}


	public OrderStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.order_state_layout, this, true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		initViewSize();
	}

	/**
	 * Runs after the superclass has measured the children, so mLoading's measured width is
	 * current. Example: width 900 and loading width 60 give a center width of 300+30 = 330.
	 */
	public void initViewSize() {
		// 得到容器的宽高
		width = getMeasuredWidth();
		height = getMeasuredHeight();
		// Loading基本宽带
		int loadingWidth = mLoading.getMeasuredWidth();
		// 中间容器基本宽度
		int centerWidth = width / 3 + loadingWidth / 2;

		Log.d("Width", centerWidth + "---" + height);
		mCenter.getLayoutParams().width = centerWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

}
