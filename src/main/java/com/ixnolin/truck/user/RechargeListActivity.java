/*
 * Shows the recharge options and, when a row is tapped, opens RechargeActivity with the Wallet
 * received under the "wallet" extra, after setting the Wallet's recharge type from the tapped row.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Wallet;
import com.ixnolin.truck.user.adpater.RechargeAdpater;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.recharge_list)
public class RechargeListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	@ViewInject(R.id.list)
	private ListView mListView;

	private Wallet wallet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		x.view().inject(this);

		// The same Wallet object is kept for the activity's lifetime, so a later tap reuses the
		// type an earlier tap set.
		wallet = (Wallet) getIntent().getSerializableExtra("wallet");

		TextView tv = (TextView) findViewById(R.id.title_tv);
		tv.setText(R.string.recharge);

		mListView.setAdapter(new RechargeAdpater(this));

		mListView.setOnItemClickListener(this);
	}

	@Event(R.id.back_btn)
	private void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.back_btn) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, RechargeActivity.class);
		// Row 0 sets type 1, row 1 sets -1 and row 2 sets -2. Row 3 and any other row leave
		// whatever type the Wallet already carries, including one set by a previous tap.
		switch (position) {
		case 0:
			wallet.setRechargeType(1);
			break;
		case 1:
			wallet.setRechargeType(-1);
			break;
		case 2:
			wallet.setRechargeType(-2);
			break;
		case 3:
		default:
			break;
		}
		intent.putExtra("wallet", wallet);
		startActivity(intent);
	}

	@Override
	public void stopHandler() {
	}

}
