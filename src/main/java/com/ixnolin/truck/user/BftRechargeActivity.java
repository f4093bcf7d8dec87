package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.AccountBook;
import com.ixnolin.truck.pay.PayDialog;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 保付通充值: tops up the BFT account of the card passed under "card_no". The amount is
 * confirmed with the payment password; on success ProtectPayPass is told to reload (message 6)
 * and the new entry is shown.
 */
@ContentView(R.layout.activity_bft_recharge)
public class BftRechargeActivity extends BaseActivity implements PayDialog.InputDialogListener {

    @ViewInject(R.id.card_no)
    private TextView tvCardNo;
    @ViewInject(R.id.edit_money)
    private EditText editMoney;

    private PayDialog mPayDialog;

    /**
     * 0 carries the new AccountBook entry, 32 a wrong payment password, 1 an error text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 0:
                    ToastUtil.showToast(BftRechargeActivity.this, "充值成功");
                    EventBus.getDefault().post(new com.ixnolin.truck.bean.Message(com.ixnolin.truck.bean.Message.BFT_RECHARGE));
                    Intent intent = new Intent(BftRechargeActivity.this, IncomeStatementDetails.class);
                    intent.putExtra("AccountBook", (AccountBook) msg.obj);
                    startActivity(intent);
                    finish();
                    break;
                case 32:
                    DialogUtils.showPwdPromptDialog(BftRechargeActivity.this, mPayDialog);
                    break;
                case 1:
                    ToastUtil.showToast(BftRechargeActivity.this, (String) msg.obj);
                    break;
            }
        }
    };
    private Controller controller = new Controller(this, handler);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        ((TextView) findViewById(R.id.title_tv)).setText("保付通充值");
        tvCardNo.setText(getIntent().getStringExtra("card_no"));
        mPayDialog = new PayDialog(this, this);
    }

    @Event({R.id.back_btn, R.id.btn_submit})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_submit:
                String money = editMoney.getText().toString().trim();
                double amount = 0;
                try {
                    amount = TextUtils.isEmpty(money) ? 0 : Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (amount <= 0) {
                    ToastUtil.showToast(this, "请输入充值金额");
                    return;
                }
                mPayDialog.clearPwd();
                mPayDialog.show();
                break;
        }
    }

    @Override
    public void onOK(String password) {
        MyProgress.showProgressHUD(this, null, true, null);
        controller.recharge(editMoney.getText().toString().trim(), password);
    }

    @Override
    public void stopHandler() {
    }
}
