/*
 * Withdraws money to a bank card, either any amount from the balance or, when an order number is
 * passed, that order's remaining fare with the amount locked. On create it asks Controller for
 * withdrawal info ("5" in credit mode, "1" otherwise). Results arrive as messages to handler,
 * which stores GetMoneyBean and fills the form. Typing recomputes the fee and the optional
 * personal tax. Submitting validates the form, shows a consent dialog in credit mode, then opens
 * PayDialog, whose onOK sends the request with the chosen card and password. Card changes come
 * back through onActivityResult or a CardUpdateEvent, which reloads the info.
 */
package com.ixnolin.truck.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.BankCardBean;
import com.ixnolin.truck.bean.CardUpdateEvent;
import com.ixnolin.truck.bean.GetMoneyBean;
import com.ixnolin.truck.bean.OrderSummary;
import com.ixnolin.truck.bean.OrderSummaryStatus;
import com.ixnolin.truck.pay.PayDialog;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_withdrawals)
public class WithdrawalsActivity extends BaseActivity implements PayDialog.InputDialogListener {
    /**
     * Intent extra keys read in onCreate: ARG_NO is the order number, ARG_MONEY the remaining
     * order fare, and ARG_IS_CREDIT the credit-mode flag.
     */
    public final static String ARG_NO = "arg_no";
    public final static String ARG_MONEY = "arg_money";
    public final static String ARG_IS_CREDIT = "is_credit";

    @ViewInject(R.id.title_tv)
    TextView tvTitle;
    @ViewInject(R.id.title_right)
    TextView tvRight;
    @ViewInject(R.id.edit_money)
    EditText editMoney;
    @ViewInject(R.id.btn_all)
    Button btn;
    @ViewInject(R.id.tv_tax)
    TextView tvPersonTax;
    @ViewInject(R.id.check)
    CheckBox checkBox;
    @ViewInject(R.id.tv_charge)
    TextView tvTax;
    @ViewInject(R.id.tv_car_no)
    TextView tvNo;
    @ViewInject(R.id.tv_add)
    TextView tvAdd;
    @ViewInject(R.id.rl_tax)
    RelativeLayout relativeLayout;

    /**
     * Null until handler receives message 0; click paths that read it return early while it is
     * null.
     */
    GetMoneyBean bean;

    private PayDialog mPayDialog;
    /**
     * Fee computed in afterTextChanged and sent as a string by onWithdrawals.
     */
    private double tax;
    private String cardId;
    boolean isCredit = false;
    private String orderNo;
    private double orderRemainFare;
    /**
     * Card used for the withdrawal, set to the first card in init or to the card picked in
     * BankCardListActivity; when null, onOK falls back to the first card in bean.
     */
    private BankCardBean bankCardBean;
    /**
     * Mirrors the checkbox; when true, the personal tax line is shown and the flag is passed to
     * the controller.
     */
    private boolean isCheck = false;
    private double creditTaxRa;//补贴款 扣税

    /**
     * Receives every Controller response and first dismisses the progress HUD shown in onCreate.
     * Message 0 carries the info, 1 and 52 carry error text for a toast, 53 opens a password
     * prompt, 63 carries a rate, 64 reports a submitted withdrawal, and 85 carries an order
     * status.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 0:
                    bean = (GetMoneyBean) msg.obj;
                    // init runs only after bean is set, because it reads bean without a null
                    // check.
                    init();
                    break;
                case 52:
                case 1:
                    ToastUtil.showToast(WithdrawalsActivity.this, (String) msg.obj);
                    break;
                case 53:
                    DialogUtils.showPwdPromptDialog(WithdrawalsActivity.this, mPayDialog);
                    break;
                case 63:
                    creditTaxRa = Double.parseDouble(msg.obj.toString());
                    break;
                case 64:
                    // This activity is still registered with the bus, so its own CardUpdateEvent
                    // handler also receives this post.
                    CardUpdateEvent event = new CardUpdateEvent();
                    event.mValue = 3;
                    EventBus.getDefault().post(event);
                    ToastUtil.showToast(WithdrawalsActivity.this, "提交成功");
                    // finish only marks the activity to close, so startActivity still works
                    // afterwards and the record list replaces this screen.
                    finish();
                    startActivity(new Intent(WithdrawalsActivity.this, WithdrawalsRecordActivity.class));
                    break;
                case 85:
                    OrderSummaryStatus statusBean = (OrderSummaryStatus) msg.obj;
                    // For order withdrawals, the server's new status is wrapped with this screen's
                    // order number and posted so OrderSummary subscribers can update before the
                    // screen closes.
                    OrderSummary orderStatusEvent = new OrderSummary();
                    orderStatusEvent.setOrderNo(orderNo);
                    orderStatusEvent.setOrderStatus(statusBean.getOrderStatus());
                    orderStatusEvent.setStatusHistory(statusBean.getStatusHistory());
                    orderStatusEvent.setOrderStatusActionBean(statusBean.getActionBean());
                    EventBus.getDefault().post(orderStatusEvent);
                    ToastUtil.showToast(WithdrawalsActivity.this, statusBean.getMessage());
                    finish();
                    break;
            }

        }
    };
    /**
     * Created in onCreate with handler, so all server replies come back through handleMessage.
     */
    Controller controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        EventBus.getDefault().register(this);
        orderNo = getIntent().getStringExtra(ARG_NO);
        // Defaults to 0.00 when the extra is missing.
        orderRemainFare = getIntent().getDoubleExtra(ARG_MONEY, 0.00);
        isCredit = getIntent().getBooleanExtra(ARG_IS_CREDIT, false);
        // The HUD stays up until the first handler message dismisses it.
        MyProgress.showProgressHUD(this, "", false, null);
        controller = new Controller(this, handler);
        tvTitle.setText("提现");
        tvRight.setText("提现记录");

        // Credit mode hides the personal-tax row and shows a fixed deduction text instead of a
        // computed fee.
        if (isCredit) {
            relativeLayout.setVisibility(View.GONE);
            tvTax.setText("扣除加油补贴 3%");
        } else
            relativeLayout.setVisibility(View.VISIBLE);

        // Order mode hides the "all" button, prefills the fare with two decimals and locks the
        // field. The watcher fires here while bean is still null, so init later sets the text
        // again.
        if (!TextUtils.isEmpty(orderNo)) {
            btn.setVisibility(View.INVISIBLE);
            editMoney.setText(Utils.get2Decimal(orderRemainFare));
            editMoney.setEnabled(false);
        }
        if (isCredit)
            controller.getMoney("5");
        else
            controller.getMoney("1");
        // This activity is passed as the listener, so the entered password arrives in onOK.
        mPayDialog = new PayDialog(this, this, "注:初始密码为注册手机号后六位");
        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or non-numeric text, or a bean that has not loaded yet, throws inside this
                // try and leaves the displayed figures unchanged.
                try {
                    double mMoney = Double.parseDouble(editable.toString());
                    if (isCredit) {
                        // Fee is amount × rate / 10000; for example 200 with a rate of 30 gives
                        // 200 × 30 / 10000 = 0.6.
                        tax = Utils.div(Utils.mul(mMoney, bean.getTaxRadioByCredit()), 10000, 2);
                    } else {
                        tax = Utils.div(Utils.mul(mMoney, bean.getTaxRadio()), 10000, 2);

                    }
                    if (!isCredit)
                        tvTax.setText("手续费：￥" + Utils.formatNumber2DecimalMax(tax));
                    if (null != bean && isCheck) {
                        // Personal tax multiplies the amount by withdrawTax directly, with no
                        // 10000 divisor; for example 100 × 0.2 shows -￥20.
                        double mTax = Utils.mul(mMoney, bean.getWithdrawTax());
                        tvPersonTax.setText("-￥" + Utils.formatNumber2DecimalMax(mTax));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing the field makes the parse above fail, so the figures are reset to zero
                // here instead.
                if (editable.length() == 0) {
                    if (!isCredit)
                        tvTax.setText("手续费：￥0.00");
                    if (null != bean && isCheck)
                        tvPersonTax.setText("-￥0.00");
                }
            }
        });
    }

    @Event({R.id.back_btn, R.id.title_right, R.id.rl_bank, R.id.btn_submit, R.id.check, R.id.btn_all})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.title_right:
                startActivity(new Intent(this, WithdrawalsRecordActivity.class));
                break;
            case R.id.rl_bank:
                // Card clicks are ignored until the info has loaded.
                if (null == bean)
                    return;
                // With no cards the user goes to add one; otherwise the list opens for a result
                // under 0x111, the code onActivityResult matches.
                if (null == bean.getCards() || bean.getCards().size() == 0) {
                    startActivity(new Intent(this, AddBankCardActivity.class));
                } else {
                    Intent intent = new Intent(this, BankCardListActivity.class);
                    intent.putExtra("list", (ArrayList<BankCardBean>) bean.getCards());
                    startActivityForResult(intent, 0x111);
                }
                break;
            case R.id.btn_submit:
                // Validation runs before any dialog, so the password is never asked for an invalid
                // form.
                if (check()) {
                    if (isCredit) {
                        // Credit mode first asks for consent; the confirm label sits on the
                        // negative button and opens the pay dialog, while the neutral button only
                        // dismisses.
                        new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setMessage("此款为企业支付的加油专用资金，由于暂时消费不了，由于自身资金情况，特委托平台对所有的加油权限进行转让，点击确认后本人自愿放弃加油的权限，加油权限由平台处置").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Clearing the dialog first keeps digits from an earlier attempt
                                // out of the new entry.
                                mPayDialog.clearPwd();
                                mPayDialog.show();
                            }
                        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        mPayDialog.clearPwd();
                        mPayDialog.show();
                    }
                }
                break;
            case R.id.check:
                // isCheck is updated before the null check, so init can still apply the choice
                // once the info arrives.
                isCheck = checkBox.isChecked();
                if (null == bean)
                    return;
                if (isCheck) {
                    try {
                        double muis = Utils.mul(Double.parseDouble(editMoney.getText().toString()), bean.getWithdrawTax());
                        tvPersonTax.setText("-￥" + Utils.formatNumber2DecimalMax(muis));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    tvPersonTax.setText("-￥0.00");
                break;
            case R.id.btn_all:
                if (null == bean)
                    return;
                // Fills in the full balance; the text change runs the watcher and recomputes the
                // fee, and setSelection puts the cursor at the end.
                editMoney.setText(String.valueOf(bean.getMoney()));
                editMoney.setSelection(editMoney.getText().length());
                break;
        }
    }

    /**
     * Runs on every info load. An empty field gets the balance as a hint. In order mode the same
     * text is set again to rerun the watcher now that bean exists.
     */
    private void init() {
        if (editMoney.getText().length() == 0) {
            editMoney.setHint("可提现" + bean.getMoney() + "元");
            if (!isCredit)
                tvTax.setText("手续费：￥0.00");

        } else if (!TextUtils.isEmpty(orderNo))
            editMoney.setText(editMoney.getText().toString());
        // Each reload resets the chosen card to the first one, replacing any earlier pick.
        if (null != bean.getCards() && bean.getCards().size() >= 1) {
            tvAdd.setText("");
            bankCardBean = bean.getCards().get(0);
            initNo();
        } else {
            tvAdd.setText("添加");
            tvNo.setText("");
        }

        // Recomputes the personal tax when the box was ticked before the info loaded.
        if (null != bean && isCheck && editMoney.getText().length() > 0) {
            double muis = Utils.mul(Double.parseDouble(editMoney.getText().toString()), bean.getWithdrawTax());
            tvPersonTax.setText("-￥" + Utils.formatNumber2DecimalMax(muis));
        }
    }

    /**
     * Requires a non-empty, non-zero amount, at least 10 outside order mode, and a card. For
     * example "5" fails without an order number but passes with one. A parse error returns false
     * with no toast.
     */
    private boolean check() {
        if (editMoney.getText().length() < 1) {
            ToastUtil.showToast(this, "请输入提现金额");
            return false;
        }
        try {
            double money = Double.parseDouble(editMoney.getText().toString());

            if (money == 0) {
                ToastUtil.showToast(this, "提现金额不能为0");
                return false;
            } else if (TextUtils.isEmpty(orderNo) && money < 10) {
                ToastUtil.showToast(this, "最少提现金额为10");
                return false;
            }
            if (null == bankCardBean && bean.getCards().size() == 0) {
                ToastUtil.showToast(this, "请添加提现银行卡");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Order mode sends only the order number, card, password and tax flag; otherwise the typed
     * amount, the computed fee and the credit flag are sent too.
     */
    @Override
    public void onOK(String pwd) {
        if (!TextUtils.isEmpty(orderNo))
            controller.onWithdrawalsByOrder(orderNo, String.valueOf(null == bankCardBean ? bean.getCards().get(0).getId() : bankCardBean.getId()), pwd, isCheck);
        else
            controller.onWithdrawals(editMoney.getText().toString(), String.valueOf(null == bankCardBean ? bean.getCards().get(0).getId() : bankCardBean.getId()), String.valueOf(tax), pwd, isCheck, isCredit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void stopHandler() {

    }

    /**
     * Reloads the withdrawal info after card changes, without showing the progress HUD.
     */
    public void onEventMainThread(CardUpdateEvent event) {//银行卡信息更新时，重新获取可提现信息
        if (isCredit)
            controller.getMoney("5");
        else
            controller.getMoney("1");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0x111) {
            // The picked card comes back under the "bean" extra and replaces the current choice.
            bankCardBean = (BankCardBean) data.getSerializableExtra("bean");
            initNo();
        }
    }

    /**
     * Shows the bank name with the last four digits after spaces are removed; for example "1234
     * 5678" becomes "12345678", so "(5678)" is shown. Numbers shorter than four digits are shown
     * as stored.
     */
    private void initNo() {
        String no = bankCardBean.getCardNo();
        no = no.replaceAll(" ", "");//去掉字符串中间的银行号中的空格
        if (no.length() >= 4) {
            String s = no.substring(no.length() - 4);
            tvNo.setText(bankCardBean.getBank() + "(" + s + ")");
        } else
            tvNo.setText(bankCardBean.getBank() + "(" + bankCardBean.getCardNo() + ")");
    }
}
