package com.ixnolin.truck.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Wallet;
import com.ixnolin.truck.pay.bean.PayConstant;
import com.ixnolin.truck.receive.AutherReceiver;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.wxapi.WXPayEntryActivity;
import com.ixnolin.truck.wxapi.WxUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 充值: pays the amount typed in by WeChat for the recharge type set on the "wallet" extra
 * (Wallet.RECHARG, TOLLS or FUELLING). The result page is WXPayEntryActivity type 1. When the user
 * comes back after paying, this activity is posted on EventBus so MyWalletActivity reloads.
 */
@ContentView(R.layout.activity_recharge)
public class RechargeActivity extends BaseActivity {

    @ViewInject(R.id.edit_money)
    private EditText editMoney;

    private Wallet wallet;
    /**
     * Set once a WeChat order has been sent, until the user is back on this screen.
     */
    private boolean paying;

    /**
     * 38 carries the WeChat order data, 39 an error text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 38:
                    JSONObject json = (JSONObject) msg.obj;
                    try {
                        WxUtil.sendJsonReq(RechargeActivity.this, json.getJSONObject("weixindata"));
                        WXPayEntryActivity.setPayType(PayConstant.TYPE_RECHARGE);
                        AutherReceiver.setPayType(PayConstant.TYPE_RECHARGE);
                        paying = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 39:
                    ToastUtil.showToast(RechargeActivity.this, (String) msg.obj);
                    break;
            }
        }
    };
    private Controller controller = new Controller(this, handler);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.recharge);
        wallet = (Wallet) getIntent().getSerializableExtra("wallet");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paying) {
            paying = false;
            EventBus.getDefault().post(this);
        }
    }

    @Event({R.id.back_btn, R.id.btn_submit})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_submit:
                String money = editMoney.getText().toString().trim();
                double amount;
                try {
                    amount = TextUtils.isEmpty(money) ? 0 : Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (amount <= 0) {
                    ToastUtil.showToast(this, "请输入充值金额");
                    return;
                }
                MyProgress.showProgressHUD(this, null, true, null);
                controller.weixinInfoCode(money, wallet.getRechargeType());
                break;
        }
    }

    @Override
    public void stopHandler() {
    }
}
