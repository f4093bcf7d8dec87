/*
 * ListView that stretches a header RelativeLayout while the user over-scrolls at the top, springs
 * it back on release, and fires a refresh callback if the pull went past the maximum height.
 * setParallaxLayout and then setViewBounds must be called before any over-scroll or touch-up,
 * since both paths use mLayout and the bounds. overScrollBy resizes the header through
 * resizeOverScrollBy. onTouchEvent animates it back with ResetAnimation and clears the isValid
 * flag set during the pull.
 */
package com.ixnolin.truck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class ParallaxListView extends ListView {

	private RelativeLayout mLayout;

	/** 是否符合释放后刷新的条件 */
	private boolean isValid = false;

	/** 原始布局高度 */
	private int mLayoutHeight = -1;

	/** 布局拉伸后最大高度 */
	private int mLayoutMaxHeight = -1;

	/** 刷新监听 */
	private OnRefreshListener mRefreshListener;

	public ParallaxListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParallaxLayout(RelativeLayout layout) {
		mLayout = layout;
	}

	/**
	 * 设置上下相关边界
	 */
	public void setViewBounds(int height) {
		// Each bound is set only while it is still -1, so later calls change nothing. If the
		// header's height is negative or not below the maximum, the base falls back to half the
		// maximum: max 600 with header 700 gives base 300.
		if (mLayoutMaxHeight == -1) {
			mLayoutMaxHeight = height;
		}
		if (mLayoutHeight == -1) {
			mLayoutHeight = mLayout.getHeight();
			if (mLayoutHeight < 0 || mLayoutMaxHeight <= mLayoutHeight) {
				mLayoutHeight = mLayoutMaxHeight / 2;
			}
		}
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
			int maxOverScrollY, boolean isTouchEvent) {

		// resizeOverScrollBy always returns false, so the list's own over-scroll handling still
		// runs after the header is resized.
		return resizeOverScrollBy(deltaY) ? true : super.overScrollBy(deltaX,
				deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				maxOverScrollY, isTouchEvent);
	}

	/**
	 * 重定位布局高度
	 */
	private boolean resizeOverScrollBy(int deltaY) {
		// Negative deltaY is a downward pull. Example: header 400, max 500, deltaY -30 sets 430;
		// from 480 with -30 the height is capped at 500, and because 510 exceeds the max, isValid
		// is set.
		if (deltaY < 0) {
			if (mLayout.getHeight() < mLayoutMaxHeight) {
				// 向下拉动
				mLayout.getLayoutParams().height = Math.min(mLayout.getHeight()
						- deltaY, mLayoutMaxHeight);
				mLayout.requestLayout();
				if (mLayout.getHeight() - deltaY > mLayoutMaxHeight) {
					// 此时已满足刷新条件
					isValid = true;
				}
			}
		} else {
			if (mLayout.getHeight() > mLayoutHeight) {
				// 向上推动
				mLayout.getLayoutParams().height = Math.max(mLayout.getHeight()
						- deltaY, mLayoutHeight);
				mLayout.requestLayout();
			}
		}
		return false;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Every finger lift starts the reset, even without a stretch; when the header is already
		// at base height, extraHeight is 0 and nothing moves.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// 创建重置高度动画
			ResetAnimation resetAnimation = new ResetAnimation(mLayout,
					mLayoutHeight);
			resetAnimation.setDuration(300);
			mLayout.startAnimation(resetAnimation);

			// 调用刷新
			if (mRefreshListener != null && isValid) {
				// 避免手指单次拉动多次触发刷新
				isValid = false;
				mRefreshListener.onRefresh();
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 重置布局高度的动画类
	 */
	public class ResetAnimation extends Animation {

		private RelativeLayout mLayout;
		private int targetHeight;
		private int originalHeight;
		private int extraHeight;

		/**
		 * The start height is taken when the animation is created at touch-up: from 500 to target
		 * 300, extraHeight is 200 and the halfway frame sets 400.
		 */
		public ResetAnimation(RelativeLayout layout, int targetHeight) {
			mLayout = layout;
			this.targetHeight = targetHeight;
			originalHeight = layout.getHeight();
			extraHeight = originalHeight - targetHeight;
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {

			mLayout.getLayoutParams().height = (int) (originalHeight - extraHeight
					* interpolatedTime);
			mLayout.requestLayout();

			super.applyTransformation(interpolatedTime, t);
		}

	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		mRefreshListener = refreshListener;
	}

	public void onRefreshComplete() {
	}

	/**
	 * 刷新的监听接口
	 */
	public interface OnRefreshListener {
		public void onRefresh();
	}
}
