/*
 * Wraps RelativeLayout so that one registered SizeChangeListener hears each size change after the
 * base class has handled it; with no listener set, the layout behaves like a plain RelativeLayout.
 */
package com.ixnolin.truck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SizeChangeRelativeLayout extends RelativeLayout {
	/**
	 * Holds a single callback; setListener replaces any earlier one, and passing null turns
	 * notification off.
	 */
	SizeChangeListener listener;
	public SizeChangeRelativeLayout(Context context) {
		super(context);
	}

	public SizeChangeRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SizeChangeRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setListener(SizeChangeListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if(listener != null){
			listener.onSizeChanged(w, h, oldw, oldh);
		}
	}
	
	
	/**
	 * view 的宽高发生改变调用该接口
	 */
	public interface  SizeChangeListener{
		
		public void onSizeChanged(int w, int h, int oldw, int oldh);
	}


}
