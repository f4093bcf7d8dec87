/*
 * LinearLayout whose children can be cut off from touch as a group: after
 * setChildClickable(false), onInterceptTouchEvent claims every event so none reach the children,
 * while the default true lets them through.
 */
package com.ixnolin.truck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class LinearLayoutChildClickable extends LinearLayout {

	private boolean isClickable = true;

	public LinearLayoutChildClickable(Context context) {
		super(context);
	}

	public LinearLayoutChildClickable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return !isClickable;
	}
	
	public void setChildClickable(boolean clickable){
		isClickable = clickable;
	}
}
