package com.ixnolin.truck.view.multiactiontextview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows a text with one MultiActionClickableSpan on it.
 */
public class MultiActionTextView extends TextView {

	public MultiActionTextView(Context context) {
		super(context);
	}

	public MultiActionTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets text with span over its range (the whole text when the span says so). Taps reach the
	 * span only when it intercepts clicks.
	 */
	public void setText(String text, MultiActionClickableSpan span) {
		SpannableString spannable = new SpannableString(text);
		int start = span.wholeText ? 0 : span.start;
		int end = span.wholeText ? text.length() : span.end;
		spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (span.interceptClick) {
			setMovementMethod(LinkMovementMethod.getInstance());
		}
		setText(spannable);
	}
}
