/*
 * Drop-down filter popup with all, income and expenditure items that forwards each choice straight
 * to the hosting screen, which must be an IntegralList activity. The constructor inflates my_popu
 * and wires the three items to onClick. showPopupWindow toggles the popup open or closed, and each
 * item click dismisses it before calling the matching IntegralList method.
 */
package com.ixnolin.truck.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixnolin.truck.R;
import com.ixnolin.truck.user.IntegralList;

public class IntegraPopuWindow extends PopupWindow implements View.OnClickListener {

	private View mView;
	int height;
	private View top;
	private IntegralList incomeStatementList;

	public IntegraPopuWindow(Activity context) {
		super(context);
		// The cast throws ClassCastException unless the Activity passed in is an IntegralList.
		this.incomeStatementList=  (IntegralList) context;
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
			// The negative y offset lifts the popup by a sixth of the given height: height 120
			// moves it up 20 pixels over the anchor.
			showAsDropDown(parent, 0, -height / 6);
		} else {
			dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		dismiss();
		switch (v.getId()) {
		case R.id.income:
			incomeStatementList.getIncome();
			break;
		case R.id.all:
			incomeStatementList.getAll();
			break;
		case R.id.expenditure:
			incomeStatementList.getExpenditur();
			break;

		default:
			break;
		}

	}

}
