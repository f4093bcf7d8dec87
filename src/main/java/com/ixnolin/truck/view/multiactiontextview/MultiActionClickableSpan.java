package com.ixnolin.truck.view.multiactiontextview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Colours the characters start..end (end exclusive) of a MultiActionTextView, or its whole text
 * when wholeText is true, and reports taps on them to the OnTextClickedListener. With
 * interceptClick false (default true) taps are left to the text view itself.
 */
public class MultiActionClickableSpan extends ClickableSpan {

	int start;
	int end;
	private int color;
	private boolean underline;
	boolean wholeText;
	private OnTextClickedListener listener;
	boolean interceptClick = true;

	public MultiActionClickableSpan(int start, int end, int color, boolean underline, boolean wholeText,
			OnTextClickedListener listener) {
		this.start = start;
		this.end = end;
		this.color = color;
		this.underline = underline;
		this.wholeText = wholeText;
		this.listener = listener;
	}

	public void setInterceptClick(boolean interceptClick) {
		this.interceptClick = interceptClick;
	}

	@Override
	public void onClick(View widget) {
		if (listener != null) {
			listener.onTextClicked(widget, this);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(color);
		ds.setUnderlineText(underline);
	}

	public interface OnTextClickedListener {
		void onTextClicked(View view, MultiActionClickableSpan clickableSpan);
	}
}
