package com.ixnolin.truck.view.kankan.whell.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ixnolin.truck.view.kankan.whell.widget.adapters.ArrayWheelAdapter;

/**
 * Vertical wheel showing VISIBLE_ITEMS rows of its adapter with the current item in the middle
 * band. Dragging moves the rows; on release the wheel settles on the row nearest the middle.
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private ArrayWheelAdapter<?> mAdapter;
	private int mCurrentItem = 0;
	/** 拖动中未满一行的偏移 */
	private float mOffset = 0;
	private float mLastY;
	private int mItemHeight;
	private Paint mTextPaint;
	private Paint mLinePaint;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
				getResources().getDisplayMetrics());
		mItemHeight = (int) (textSize * 2.5f);
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTextSize(textSize);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mLinePaint = new Paint();
		mLinePaint.setColor(Color.LTGRAY);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		mAdapter = adapter;
		mCurrentItem = 0;
		mOffset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// wrap_content fits the widest item with half a row of space on each side.
		float textWidth = 0;
		if (mAdapter != null) {
			for (int i = 0; i < mAdapter.getItemsCount(); i++) {
				textWidth = Math.max(textWidth, mTextPaint.measureText(mAdapter.getItemText(i).toString()));
			}
		}
		int width = resolveSize(Math.max(getSuggestedMinimumWidth(), (int) textWidth + mItemHeight),
				widthMeasureSpec);
		int height = resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getHeight() / 2f;
		float bandTop = centerY - mItemHeight / 2f;
		canvas.drawLine(0, bandTop, getWidth(), bandTop, mLinePaint);
		canvas.drawLine(0, bandTop + mItemHeight, getWidth(), bandTop + mItemHeight, mLinePaint);
		if (mAdapter == null) {
			return;
		}
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		float baseline = -(fm.ascent + fm.descent) / 2;
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = mCurrentItem + i;
			if (index < 0 || index >= mAdapter.getItemsCount()) {
				continue;
			}
			mTextPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			float y = centerY + i * mItemHeight + mOffset + baseline;
			canvas.drawText(mAdapter.getItemText(index).toString(), getWidth() / 2f, y, mTextPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mAdapter == null || mAdapter.getItemsCount() == 0) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			mOffset += event.getY() - mLastY;
			mLastY = event.getY();
			// Moving down brings earlier items to the middle, moving up later ones.
			while (mOffset > mItemHeight / 2f && mCurrentItem > 0) {
				mCurrentItem--;
				mOffset -= mItemHeight;
			}
			while (mOffset < -mItemHeight / 2f && mCurrentItem < mAdapter.getItemsCount() - 1) {
				mCurrentItem++;
				mOffset += mItemHeight;
			}
			mOffset = Math.max(-mItemHeight / 2f, Math.min(mItemHeight / 2f, mOffset));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mOffset = 0;
			invalidate();
			break;
		}
		return true;
	}
}
