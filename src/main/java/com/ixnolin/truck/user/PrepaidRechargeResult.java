/*
 * Shows the outcome of a phone-credit recharge. The "success" extra picks the branch: 0 fills the
 * phone, price and paid amount from a MobileFee extra and shows the success icon. Any other value,
 * including a missing extra (which defaults to 1), switches to the failure title and icon. In that
 * case, if a bill id extra is present, the same views are filled from its comma-separated fields.
 */
package com.ixnolin.truck.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.MobileFee;
import com.ixnolin.truck.receive.MyReceiver;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.prepaid_recharge_result)
public class PrepaidRechargeResult extends BaseActivity {

    @ViewInject(R.id.call_phone)
    private TextView phone;
    @ViewInject(R.id.money)
    private TextView money;
    @ViewInject(R.id.pay_money)
    private TextView payMoney;
    @ViewInject(R.id.recharge_success)
    private ImageView rechargeSuccess;
    @ViewInject(R.id.pay_stats)
    private TextView payStats;
    @ViewInject(R.id.info)
    private TextView info;

    private int code;
    private MobileFee mobileFee;

    @Override
    public void stopHandler() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        ((TextView)findViewById(R.id.title_tv)).setText(R.string.pay_result);

        code = getIntent().getIntExtra("success",1);
        if (code == 0) {
            mobileFee = (MobileFee) getIntent().getSerializableExtra("MobileFee");
            phone.setText(mobileFee.getPhone());
            money.setText(mobileFee.getPrice() + getString(R.string.yuan));
            payMoney.setText(mobileFee.getMoney() + getString(R.string.yuan));
            rechargeSuccess.setImageResource(R.mipmap.recharge_success);
        } else {
            ((TextView)findViewById(R.id.title_tv)).setText(R.string.recharge_result);
            payStats.setText(R.string.pay_error);
            rechargeSuccess.setImageResource(R.mipmap.recharge_failure);
            String billId = getIntent().getStringExtra(MyReceiver.BILLID);
            if (null != billId) {
                // The limit -1 keeps trailing empty fields. Field 0 is skipped, and fields 1 to 4
                // are phone, price, paid amount and info. So "a,p,50,49.5,note" shows "p", "50"
                // and "49.5", each followed by the yuan suffix, and then "note".
                String[] s = billId.split(",", -1);
                phone.setText(s[1]);
                money.setText(s[2] + getString(R.string.yuan));
                payMoney.setText(s[3] + getString(R.string.yuan));
                info.setText(s[4]);
            }
        }

    }

    /**
     * Reads the push payload string stored under the push library's extra key and logs it when the
     * Intent has extras.
     */
    private void getJpushData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle){
            String str = bundle.getString("cn.jpush.android.EXTRA");
            Log.d("getJpushData", str);
        }
    }

    @Event({R.id.back_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

}
