/*
 * Shows the amount and store name of a group-purchase order passed in as the "GroupPurchaseOrder"
 * extra, then leads on to payment. Go-pay first calls isExpiredWithDialog and opens a web payment
 * page only if that returns false. Close simply finishes.
 */
package com.ixnolin.truck.map.grouppurchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GroupPurchaseOrder;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.UserRuleActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.group_purchase_dialog)
public class GroupPurchasDialog extends BaseActivity {
	
	@ViewInject(R.id.money)
	private TextView money;
	@ViewInject(R.id.name)
	private TextView goodName;
	private GroupPurchaseOrder groupPurchaseOrder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		// Callers must supply this extra, because the lines that follow read the order's fields at
		// once.
		groupPurchaseOrder = (GroupPurchaseOrder)getIntent().getSerializableExtra("GroupPurchaseOrder");
		
		// Html.fromHtml applies the font tag, so only the currency sign and the amount from
		// Utils.get2Decimal are coloured.
		Spanned moneySpan = Html.fromHtml(getString(R.string.order_money)+ ": <font color=#ff5001>" + getString(R.string.rmby) + Utils.get2Decimal(groupPurchaseOrder.getAmount()) + "</font>");
		goodName.setText(getString(R.string.commodity_name) + ": " + groupPurchaseOrder.getStoreName());
		money.setText(moneySpan);
	}
	
	@Event({ R.id.close,  R.id.go_pay })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			finish();
			break;
		case R.id.go_pay:
			if (!isExpiredWithDialog())
				toH5Pay();
			break;			
		default:
			break;
		}
	}

	@Override
	public void stopHandler() {
		
	}

	public void toH5Pay(){
		Intent intent = new Intent(this, UserRuleActivity.class);
		// The payment URL is built from the order number, and UserRuleActivity receives it
		// together with the settitlebyWeb flag.
		intent.putExtra("url", Utils.getOilPayUrl(this, groupPurchaseOrder.getOrderNo()));
		intent.putExtra("settitlebyWeb", true);
		startActivity(intent);
	}
	public void pay(){
		// finish only schedules this activity to close, so the startActivity below still runs and
		// opens PayDetails with the same order.
		finish();
		Intent intent = new Intent(this, PayDetails.class);
		intent.putExtra("GroupPurchaseOrder", groupPurchaseOrder);
		startActivity(intent);
	}
	
}
