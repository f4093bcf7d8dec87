package com.ixnolin.truck.view.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer row of PullToRefreshListView. HIDE collapses it to nothing, LOADING shows a spinner,
 * RESET offers the next page (a tap or scrolling to it loads it).
 */
public class CommonFooterView extends LinearLayout {

	public enum State {
		HIDE, LOADING, RESET
	}

	private ProgressBar mProgress;
	private TextView mText;
	private State mState;

	public CommonFooterView(Context context) {
		this(context, null);
	}

	public CommonFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		mProgress = new ProgressBar(context);
		int size = (int) (20 * getResources().getDisplayMetrics().density);
		LayoutParams lp = new LayoutParams(size, size);
		lp.rightMargin = padding / 2;
		addView(mProgress, lp);
		mText = new TextView(context);
		mText.setPadding(0, padding, 0, padding);
		addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setState(State.HIDE);
	}

	public State getState() {
		return mState;
	}

	public void setState(State state) {
		mState = state;
		switch (state) {
		case HIDE:
			mProgress.setVisibility(View.GONE);
			mText.setVisibility(View.GONE);
			break;
		case LOADING:
			mProgress.setVisibility(View.VISIBLE);
			mText.setVisibility(View.VISIBLE);
			mText.setText("正在加载...");
			break;
		case RESET:
			mProgress.setVisibility(View.GONE);
			mText.setVisibility(View.VISIBLE);
			mText.setText("加载更多");
			break;
		}
	}
}
