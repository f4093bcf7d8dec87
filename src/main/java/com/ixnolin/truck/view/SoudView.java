/*
 * Provides a draggable floating button that shows and toggles a stored sound setting. The
 * constructor works out a drag area from the screen size and picks the icon from SettingsPerf. The
 * first layout pass parks the view near the bottom-right corner. onTouchEvent moves the view by
 * rewriting its margin layout params while it stays inside the area. A release with little
 * horizontal travel counts as a tap: it flips the setting, swaps the icon and puts the view back
 * at the parked margins.
 */
package com.ixnolin.truck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.Utils;

public class SoudView extends LinearLayout {

	WindowManager wm ;
	
	private int moveHeight; // 移动距离高度
	private int moveWidth; // 移动距离宽度
	private ImageView image;
	private int downX;
	private int upX;
	
	public SoudView(Context context) {
		this(context,null);
	}
	
	
	public SoudView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	public SoudView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, 0);
		LayoutInflater.from(context).inflate(R.layout.soud_view, this,true);
		wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight();
		int width = wm.getDefaultDisplay().getWidth();
		// These limits bound the top and left margins while dragging, so the view's top-left stays
		// at least 213 dp above the bottom edge and 55 dp left of the right edge.
		moveHeight = height - Utils.dip2px(context,213);
		moveWidth = width - Utils.dip2px(context,55);
		
		image =  (ImageView) findViewById(R.id.image);
		if(SettingsPerf.getSound(context)){
			image.setImageDrawable(getResources().getDrawable(R.mipmap.speech_on));
		}else{
			image.setImageDrawable(getResources().getDrawable(R.mipmap.speech_off));
		}
	}
	
	
	/**
	 * Makes sure the default position is applied only once, so later layout passes keep the
	 * margins a drag has set.
	 */
	private boolean placed;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The first layout pass puts the view 20 px inside both bounds, near the bottom-right corner.
		if(!placed){
			placed = true;
			ViewGroup.MarginLayoutParams parasm = (ViewGroup.MarginLayoutParams) getLayoutParams();
			parasm.leftMargin = moveWidth - 20;
			parasm.topMargin = moveHeight - 20;
			setLayoutParams(parasm);
		}
		super.onLayout(changed, l, t, r, b);
	}

	// 位置坐标
	private int lastX;
	private int lastY ;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		ViewGroup.MarginLayoutParams parasm = (ViewGroup.MarginLayoutParams) getLayoutParams();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getRawX();
			lastX = (int) event.getX();
			lastY = (int) event.getY();
			
			break;
		case MotionEvent.ACTION_MOVE:
			// Event coordinates are relative to the view, and the view moves with the finger, so
			// the offset from the grab point is the shift for this event alone. lastX and lastY
			// therefore stay fixed for the whole drag.
			int dx = x - lastX;
			int dy = y - lastY;
			parasm.leftMargin = getLeft() + dx ;
			parasm.topMargin = getTop() + dy;
			System.out.println("---ACTION_MOVE--left" + (getLeft() + dx));
			System.out.println("---ACTION_MOVE--topMargin" + (getTop() + dy));
			// The move is applied only while the new top stays in [0, moveHeight) and the new left
			// stays in [0, moveWidth).
			if(moveHeight > getTop() + dy  &&  moveWidth > getLeft() + dx
					&& (getTop() + dy) >= 0 && (getLeft() + dx) >= 0){
				setLayoutParams(parasm);
			}
			break;
		case MotionEvent.ACTION_UP:
			upX = (int) event.getRawX();
			System.out.println("---ACTION_UP--"+(downX - upX));
			// Only horizontal raw travel is measured: down at 100 and up at 103 gives 3, which is
			// a tap; up at 110 gives 10, which is treated as a drag.
			if(Math.abs(downX - upX)< 6){
				Boolean sound = SettingsPerf.getSound(getContext());
				if(sound){
					image.setImageDrawable(getResources().getDrawable(R.mipmap.speech_off));
				}else{
					image.setImageDrawable(getResources().getDrawable(R.mipmap.speech_on));
				}
				SettingsPerf.setSound(getContext(),!sound);
				ViewGroup.MarginLayoutParams parasmsss = (ViewGroup.MarginLayoutParams) getLayoutParams();
				parasmsss.leftMargin = moveWidth - 20;
				parasmsss.topMargin = moveHeight - 20;
				setLayoutParams(parasmsss);
			}	
			break;
		}
		return true;
	}
	

}
