package com.ixnolin.truck.view.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh ListView with a load-more footer. The pull header is the list's one header
 * row, so item click positions are one ahead of adapter indexes. When the footer is in RESET
 * and comes into view (or is tapped), it turns to LOADING and onLoadNext is called; the caller
 * then sets RESET or HIDE again.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	private CommonFooterView mFooterView;
	private OnLoadNextListener mOnLoadNextListener;
	private View mEmptyView;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		FrameLayout headerFrame = new FrameLayout(context);
		headerFrame.addView(mHeaderView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mRefreshableView.addHeaderView(headerFrame, null, false);
		mFooterView = new CommonFooterView(context);
		mFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadNext();
			}
		});
		mRefreshableView.addFooterView(mFooterView, null, false);
		mRefreshableView.setOnScrollListener(this);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPull() {
		ListView listView = mRefreshableView;
		if (listView.getVisibility() != View.VISIBLE || listView.getChildCount() == 0) {
			return true;
		}
		// The idle pull header (position 0) has no height, so the list is at its top when
		// position 0 or 1 is the first shown and starts at the top edge.
		return listView.getFirstVisiblePosition() <= 1
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	public void setOnLoadNextListener(OnLoadNextListener listener) {
		mOnLoadNextListener = listener;
	}

	public void setState(CommonFooterView.State state) {
		mFooterView.setState(state);
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	/**
	 * Shows emptyView in place of the list while the adapter is empty. The view is moved here
	 * from any parent it has.
	 */
	public void setEmptyView(View emptyView) {
		if (mEmptyView != null && mEmptyView != emptyView) {
			mRefreshableViewWrapper.removeView(mEmptyView);
		}
		if (emptyView != null) {
			ViewParent parent = emptyView.getParent();
			if (parent != mRefreshableViewWrapper) {
				if (parent instanceof ViewGroup) {
					((ViewGroup) parent).removeView(emptyView);
				}
				mRefreshableViewWrapper.addView(emptyView, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		}
		mRefreshableView.setEmptyView(emptyView);
		mEmptyView = emptyView;
	}

	public boolean hasEmptyView() {
		return mEmptyView != null;
	}

	/**
	 * Removes the empty view; the list shows again even when empty.
	 */
	public void clearEmptyView() {
		if (mEmptyView != null) {
			mRefreshableViewWrapper.removeView(mEmptyView);
			mEmptyView = null;
		}
		mRefreshableView.setEmptyView(null);
	}

	private void loadNext() {
		if (mOnLoadNextListener != null && mFooterView.getState() == CommonFooterView.State.RESET) {
			mFooterView.setState(CommonFooterView.State.LOADING);
			mOnLoadNextListener.onLoadNext();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mOnLoadNextListener != null) {
			mOnLoadNextListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only rows besides the header and footer count; the footer being on screen means the
		// end was reached. This runs inside layout, so the load is posted.
		int rows = totalItemCount - mRefreshableView.getHeaderViewsCount() - mRefreshableView.getFooterViewsCount();
		if (rows > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			post(new Runnable() {
				@Override
				public void run() {
					loadNext();
				}
			});
		}
	}

	public interface OnLoadNextListener {
		void onLoadNext();

		void onScrollStateChanged(AbsListView view, int scrollState);
	}
}
