/*
 * ListView that stops consuming touch events once its last item is on screen, returning false so
 * the gesture is left to its parent; otherwise it scrolls normally.
 */
package com.ixnolin.truck.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

public class IntercepListView extends ListView {

	public IntercepListView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(getLastVisiblePosition() == getCount()-1){   
            return false;   
        }  
		return super.onTouchEvent(ev);
	}
	
	
}
