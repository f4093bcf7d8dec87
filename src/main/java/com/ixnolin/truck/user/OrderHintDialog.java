/*
 * Shows a message dialog whose text comes from the VALUE extra and offers two choices. Cancel
 * closes it. The order button opens the detail screen for the "orderNo" extra, or the order list
 * when that extra is missing or empty, and then closes the dialog.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(value = R.layout.order_dialog)
public class OrderHintDialog extends BaseActivity{
	/**
	 * Intent key for the message text shown in the dialog.
	 */
	public static final String VALUE = "value";
	
	@ViewInject(R.id.value)
	private TextView value;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.order).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Read at click time, so the extra present in the intent then decides which screen
				// opens.
				String orderNo = getIntent().getStringExtra("orderNo");
				Intent intent;
				if(TextUtils.isEmpty(orderNo)){
					intent = new Intent(OrderHintDialog.this, OrderListActivity.class);
				}else{
					intent = new Intent(OrderHintDialog.this, OrderDetails.class);
					intent.putExtra("orderNo", orderNo);
				}
				startActivity(intent);
				// Finishing after the start keeps the dialog from remaining behind the opened
				// screen.
				finish();
			}
		});
		String orderStatus = getIntent().getStringExtra(VALUE);
		value.setText(orderStatus);
	}

	@Override
	public void stopHandler() {
		
	}
}
