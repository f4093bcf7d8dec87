/*
 * Credit-loan screen with three buttons: back closes it, the title-right button opens the phone
 * dialer with a fixed number prefilled, and pay opens PayActivityNew with false, 4 and a new
 * GrabMarginPresenter.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.GrabMarginPresenter;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * 信用贷款。
 */
@ContentView(R.layout.activity_credit_loan)
public class CreditLoanActivity extends BaseActivity {
	
	@Override
	public void stopHandler() {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
	}
	
	@Event(value = {R.id.back_btn,R.id.title_right,R.id.pay})
	private void onClick(View view){
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.title_right:
			// ACTION_DIAL only fills in the number; the user still places the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent );
			break;
		case R.id.pay:
			// With no break this case falls into default, which does nothing more.
			PayActivityNew.startPayActivity(this, false, 4,new GrabMarginPresenter());
		default:
			break;
		}
	}
	
}
