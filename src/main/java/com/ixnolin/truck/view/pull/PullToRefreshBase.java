package com.ixnolin.truck.view.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a scrolling view T. Pulling down while T is at its top shows the header; releasing once
 * the header is REFRESH_HEIGHT_DP tall starts a refresh, which calls the OnRefreshListener and
 * lasts until onRefreshComplete. Without a listener the pull does nothing.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** 松开即刷新的下拉高度 */
	private static final int REFRESH_HEIGHT_DP = 60;

	protected T mRefreshableView;
	/** T and the empty view live in this frame. */
	protected FrameLayout mRefreshableViewWrapper;
	/** 下拉提示, hidden while idle; the subclass decides where it sits. */
	protected TextView mHeaderView;

	private OnRefreshListener<T> mOnRefreshListener;
	private int mRefreshHeight;
	private int mTouchSlop;
	private float mInitialY;
	private boolean mBeingDragged = false;
	private boolean mRefreshing = false;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mRefreshHeight = (int) (REFRESH_HEIGHT_DP * getResources().getDisplayMetrics().density);
		mHeaderView = new TextView(context);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderView.setVisibility(View.GONE);
		mRefreshableView = createRefreshableView(context);
		mRefreshableViewWrapper = new FrameLayout(context);
		mRefreshableViewWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mRefreshableViewWrapper, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context);

	/**
	 * True when T shows its first row at the top, so a downward pull means refresh.
	 */
	protected abstract boolean isReadyForPull();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	/**
	 * Ends the refresh and hides the header. Harmless when no refresh is running.
	 */
	public void onRefreshComplete() {
		mRefreshing = false;
		setHeaderHeight(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mOnRefreshListener == null || mRefreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = ev.getY();
			mBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (ev.getY() - mInitialY > mTouchSlop && isReadyForPull()) {
				mBeingDragged = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mBeingDragged = false;
			break;
		}
		return mBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mOnRefreshListener == null || mRefreshing) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Reached when no child took the touch (e.g. an empty view that is not clickable).
			if (isReadyForPull()) {
				mInitialY = ev.getY();
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mBeingDragged && ev.getY() - mInitialY > mTouchSlop && isReadyForPull()) {
				mBeingDragged = true;
			}
			if (mBeingDragged) {
				// The header follows the finger at half speed.
				setHeaderHeight((int) ((ev.getY() - mInitialY) / 2));
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mBeingDragged) {
				mBeingDragged = false;
				if (ev.getAction() == MotionEvent.ACTION_UP
						&& (ev.getY() - mInitialY) / 2 >= mRefreshHeight) {
					mRefreshing = true;
					mHeaderView.setText("正在刷新...");
					mHeaderView.setHeight(mRefreshHeight);
					mOnRefreshListener.onRefresh(this);
				} else {
					setHeaderHeight(0);
				}
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void setHeaderHeight(int height) {
		if (height <= 0) {
			mHeaderView.setVisibility(View.GONE);
			return;
		}
		mHeaderView.setVisibility(View.VISIBLE);
		mHeaderView.setHeight(height);
		mHeaderView.setText(height >= mRefreshHeight ? "松开刷新" : "下拉刷新");
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}
}
