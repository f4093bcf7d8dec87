package com.ixnolin.truck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar of OrderStateView (progress 0 to 100). Not the MyProgress dialog.
 */
public class MyProgressBar extends ProgressBar {

	public MyProgressBar(Context context) {
		this(context, null);
	}

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}
}
