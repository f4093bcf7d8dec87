/*
 * Drop-down filter popup with all, income and expenditure items that reports the chosen item
 * through a FilterListener supplied by the caller, so any host can use it. showPopupWindow toggles
 * the popup open or closed. Each item click first dismisses the popup, then calls the listener
 * method for that item.
 */
package com.ixnolin.truck.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixnolin.truck.R;

public class MyPopuWindow extends PopupWindow implements View.OnClickListener {

	private View mView;
	int height;
	private View top;
	private FilterListener listener;

	public MyPopuWindow(Activity context, FilterListener listener) {
		super(context);
		this.listener = listener;
		init(context);
	}

	private void init(Activity context) {

		mView = LayoutInflater.from(context).inflate(R.layout.my_popu, null);
		mView.findViewById(R.id.all).setOnClickListener(this);
		mView.findViewById(R.id.income).setOnClickListener(this);
		mView.findViewById(R.id.expenditure).setOnClickListener(this);
		top = mView.findViewById(R.id.top);
		setContentView(mView);
		setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.myback));
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void showPopupWindow(View parent, int height) {
		if (!this.isShowing()) {
			// The offset is a sixth of the height, upward: height 90 lifts the popup 15 pixels
			// over the anchor.
			showAsDropDown(parent, 0, -height / 6);
		} else {
			dismiss();
		}
	}

	/**
	 * One callback per menu item, fired after the popup closes; a null listener given to the
	 * constructor makes any item click throw NullPointerException.
	 */
	public interface FilterListener {

		public void getIncome();

		public void getExpenditur();

		public void getAll();

	}

	@Override
	public void onClick(View v) {
		dismiss();
		switch (v.getId()) {
		case R.id.income:
			listener.getIncome();
			break;
		case R.id.all:
			listener.getAll();
			break;
		case R.id.expenditure:
			listener.getExpenditur();
			break;

		default:
			break;
		}

	}

}
