/*
 * Runs a checkout screen that takes payment for an amount held by a PayPresenter, by wallet
 * balance, credit or WeChat Pay, with an optional points deduction. startPayActivity places the
 * presenter, the discount-layout flag and an interface type in static fields, and onCreate copies
 * them into the activity. The interface type decides which payment options and titles are shown.
 * onCreate asks the Controller for wallet data and, for types 7 and 10, for subsidy data. The
 * replies arrive on mHandler, which fills the amounts and calls setBalanceMoney to enable and
 * preselect an option. Submitting either places a WeChat order through the Controller or opens
 * PayDialog, whose onOK pushes the deduction and a pay-type code into the presenter before calling
 * payBalance.
 */
package com.ixnolin.truck.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CardPreferenceBean;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.bean.PayResutlEvent;
import com.ixnolin.truck.bean.Wallet;
import com.ixnolin.truck.pay.bean.PayResult;
import com.ixnolin.truck.pay.bean.PayType;
import com.ixnolin.truck.pay.presenter.BillPresenter;
import com.ixnolin.truck.pay.presenter.CardRechargePresenter;
import com.ixnolin.truck.pay.presenter.GoodsPayPresenter;
import com.ixnolin.truck.pay.presenter.GroupPurchasePresenterNew;
import com.ixnolin.truck.pay.presenter.InsurancePresenter;
import com.ixnolin.truck.pay.presenter.PayPresenter;
import com.ixnolin.truck.pay.presenter.PrepaidRechargePresenter;
import com.ixnolin.truck.receive.AutherReceiver;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.SingleAutherActivity;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.wxapi.WXPayEntryActivity;
import com.ixnolin.truck.wxapi.WxUtil;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Acts as listener for payModeRG, so payMode follows the checked radio button. Acts as PayDialog's
 * input listener, so the entered password comes back through onOK.
 */
public class PayActivityNew extends BaseActivity implements RadioGroup.OnCheckedChangeListener, PayDialog.InputDialogListener {

    private Activity mContext;
    @ViewInject(R.id.title_tv)
    TextView title;
    @ViewInject(R.id.balance_mode)
    RadioButton balanceModeRB;
    @ViewInject(R.id.wx_mode)
    RadioButton wxModeRB;
    @ViewInject(R.id.xy_mode)
    RadioButton rbXy;
    @ViewInject(R.id.pay_mode)
    RadioGroup payModeRG;
    @ViewInject(R.id.submit_payment_money)
    private TextView submit_payment_money;
    @ViewInject(R.id.submit_payment)
    private TextView submitPayment;
    @ViewInject(R.id.layout_no_discount)
    LinearLayout nLayout;
    @ViewInject(R.id.layout_discount)
    LinearLayout dLayout;
    @ViewInject(R.id.v_line)
    View vLine;

    @ViewInject(R.id.money_no_discount)
    TextView nMoney;
    @ViewInject(R.id.money_origin)
    TextView dOrginMoney;
    @ViewInject(R.id.discount_ydb)
    TextView dDiscountYdb;
    @ViewInject(R.id.balance_money)
    TextView balanceMoney;
    @ViewInject(R.id.balance_ydb)
    TextView dBalanceYdb;
    @ViewInject(R.id.discount_money)
    TextView dDiscountMoney;
    @ViewInject(R.id.money_after_discount)
    TextView dMoneyAfterDiscount;
    @ViewInject(R.id.is_discount)
    CheckBox dIsDiscount;

    /**
     * Upper bound that checkData compares against the amount actually payable: 10,000,000 fails
     * the check, while 9,999,999 passes.
     */
    private final long MONEY_MAX = 9999999;
    /**
     * Copied from sIsDiscountLayout in onCreate. When true, the points layout is shown and
     * dRealDiscount is subtracted from the payable amount for as long as isDiscount stays true.
     */
    private boolean isDiscountLayout = false;

    @ViewInject(R.id.xy_text)
    private TextView xyTextView;

    @ViewInject(R.id.ll_discount)
    LinearLayout llDiscount;

    @ViewInject(R.id.tv_discount)
    TextView tvDiscount;

    @ViewInject(R.id.tv_xy_money)
    TextView tvXyMoney;
    @ViewInject(R.id.tv_xy_money_layout)
    View tvXyMoneyLayout;

    @ViewInject(R.id.layout_auth_tip)
    RelativeLayout dLayoutAuthTip;

    @ViewInject(R.id.card_tip)
    TextView tipCard;
    private Controller mController;

    /**
     * Selects the screen variant. Types 2, 3, 6, 7 and 10 are order payments, 4 and 5 hide credit,
     * 6 and 7 hide credit, 7 also hides balance, and 7 and 10 request subsidy data.
     */
    private int mInterfaceType = 1;
    /**
     * Static hand-off slot written by startPayActivity and read once in onCreate.
     */
    private static int sInterfaceType = 1;

    /**
     * Base amount taken from the presenter. For type 3 onCreate replaces it with getmDiscount().
     */
    private double dAmount;
    /**
     * dPoints is the presenter's maximum deductible points, dYdb the wallet's points, and
     * dRealDiscount the smaller of the two.
     */
    private long dPoints;
    private long dYdb;
    private long dRealDiscount;
    private Intent mIntent;

    Wallet wallet;

    CardPreferenceBean bean;

    private PayPresenter mPresenter;
    private String cardTypeId;

    AlertDialog.Builder builder;
    /**
     * Hand-off slot for the presenter. onCreate takes it and sets it back to null, so a launch
     * that did not go through startPayActivity finds null and finishes.
     */
    private static PayPresenter sPresenter;

    /**
     * -1 means no subsidy reply has been handled yet. While it stays -1, types 7 and 10 skip
     * updateData entirely, so the presenter keeps its existing value.
     */
    private long moneySubsidy = -1;

    /**
     * Changed only in onCheckedChanged. It decides whether submitting places a WeChat order or
     * opens the password dialog.
     */
    private PayType payMode = PayType.Balance;
    /**
     * Mirrors the deduction checkbox and starts true, so the deduction applies until the box is
     * unchecked.
     */
    private boolean isDiscount = true;
    private double mBalanceMoney = 0;
    private PayDialog mPayDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        x.view().inject(this);
        MyProgress.showProgressHUD(this,"正在加载数据..", false, null);
        MyApplication.getInstance().addActivity(this,getClass().getSimpleName());

        // Clearing the static slot stops a later instance from reusing this presenter. Without a
        // presenter nothing on the screen can be filled, so the activity closes at once.
        mPresenter = sPresenter;
        sPresenter = null;
        if (mPresenter == null) {
            MyProgress.dismisProgressHUD();
            finish();
            return;
        }
        // These two static flags are not cleared, so they keep the values from the last
        // startPayActivity call.
        isDiscountLayout = sIsDiscountLayout;
        mInterfaceType = sInterfaceType;

        dAmount = mPresenter.getAmount();
        dPoints = mPresenter.getPoints();
        mContext = this;

        mController = new Controller(this, mHandler);
        mPayDialog = new PayDialog(this, this);
        payModeRG.setOnCheckedChangeListener(this);
        // The wallet request is asynchronous. Amounts, the points layout and the payment
        // preselection are only filled in once mHandler receives message 0.
        mController.getWalletInfo(MyApplication.getUser_2().getUsreId());

        switch (mInterfaceType) {
            case 2:
            case 3:
            case 6:
            case 7:
            case 10:

                // Type 3 shows the discount row and charges the presenter's discounted amount. The
                // other order types show the notice that credit payment gets no discount.
                if (mInterfaceType == 3) {
                    xyTextView.setVisibility(View.GONE);
                    llDiscount.setVisibility(View.VISIBLE);
                    dAmount = mPresenter.getmDiscount();
                } else {
                    xyTextView.setText("信用支付不享受优惠");
                    xyTextView.setVisibility(View.VISIBLE);
                }

                // Types 6 and 7 remove credit payment together with its label and divider. Type 7
                // also removes balance payment, which leaves only WeChat.
                if (mInterfaceType == 6 || mInterfaceType == 7) {
                    rbXy.setVisibility(View.GONE);
                    tvXyMoney.setVisibility(View.GONE);
                    vLine.setVisibility(View.GONE);
                    tvXyMoneyLayout.setVisibility(View.GONE);

                    if(mInterfaceType==7){
                        balanceModeRB.setVisibility(View.GONE);
                        balanceMoney.setVisibility(View.GONE);
                    }
                }
                title.setText(R.string.pay_order);
                break;

            //交易保证金
            case 4:
            case 5:
                title.setText(R.string.pay_margin);
                rbXy.setVisibility(View.GONE);
                tvXyMoney.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
                tvXyMoneyLayout.setVisibility(View.GONE);
                break;
            //支付订单
            case 11:
                title.setText(R.string.pay_order);
                xyTextView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Type 7 asks for subsidy data only when the card type id is not "0". Otherwise
        // moneySubsidy stays -1 and no subsidy is ever sent to the presenter.
        if (mInterfaceType == 7) {
            xyTextView.setText("信用支付不享受补贴");
            CardRechargePresenter presenter = (CardRechargePresenter) mPresenter;
            cardTypeId = presenter.getCardTypeId();
            if (!"0".equals(cardTypeId)) {
                mController.cardGetPrefer(cardTypeId, dAmount, presenter.getCardNumber(), "");
            }
        }

        // Type 10 always requests its subsidy data, whatever the card type id.
        if(mInterfaceType == 10){
            xyTextView.setText("信用支付不享受补贴");
            CardRechargePresenter presenter = (CardRechargePresenter) mPresenter;
            cardTypeId = presenter.getCardTypeId();
            mController.getEtcPrefer(cardTypeId, dAmount, presenter.getCardNumber());
        }
        // The progress indicator is dismissed as soon as the requests are issued, not when their
        // replies arrive.
        MyProgress.dismisProgressHUD();
    }

    /**
     * Does nothing until the wallet reply has set wallet. Afterwards it shows the available credit
     * balance beside the credit option.
     */
    private void initXyPay(){
        if (wallet!=null) {
            tvXyMoney.setText("可用余额" + getString(R.string.rmby) + Utils.formatNumber2DecimalMax(wallet.getCreditBalance()));
        }
    }

    /**
     * Shows or hides the credit amount label and the credit radio button together.
     */
    private void setXyVisibility(boolean visible){
        tvXyMoney.setVisibility(visible?View.VISIBLE:View.GONE);
        rbXy.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    private static boolean sIsDiscountLayout;

    /**
     * onCreate reads the static fields. startActivity only queues the launch, so assigning them
     * just after the call still precedes onCreate when this runs on the main thread.
     */
    public static void startPayActivity(Context context, boolean isDiscountLayout,int interfaceType, PayPresenter presenter) {
        Intent intent = new Intent(context, PayActivityNew.class);
        context.startActivity(intent);
        sPresenter = presenter;
        sIsDiscountLayout = isDiscountLayout;
        sInterfaceType = interfaceType;
    }

    /**
     * Bound to the back button and the submit area through xUtils event injection.
     */
    @Event({R.id.back_btn, R.id.submit_layout})
    private void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_btn:
                // The insurance flow with type 11 asks for confirmation before leaving; every
                // other flow closes at once.
                if (mPresenter instanceof InsurancePresenter && ((InsurancePresenter) mPresenter).getInsuranceType() == 11) {
                    showExitDialog();
                    break;
                } else {
                    finish();
                    break;
                }
            case R.id.submit_layout:
                // Except for type 7, submitting requires that isAuther() passes; otherwise the tap
                // is ignored.
                if (mInterfaceType != 7 && !isAuther()) {
                    break;
                }
                // Ignores a second tap within one second of the last accepted one, so an order or
                // dialog is not started twice.
                if (isFastClick()) {
                    break;
                }
                // checkData fails only when the payable amount exceeds MONEY_MAX, so the toast
                // asks for a smaller amount.
                if (!checkData()) {
                    ToastUtil.showToast(mContext, "充值金额太大，请减少充值金额！");
                } else if (payMode == PayType.WeiXin) {
                    // Sends the points deduction when it is active. For types 7 and 10 it sends
                    // the subsidy, and otherwise it sends zero, so the presenter's WeChat payload
                    // reflects the chosen deduction.
                    if (isDiscountLayout && isDiscount) {// 优惠 支付优惠金额
                        mPresenter.updateData(dRealDiscount);
                    } else if (mInterfaceType == 7 || mInterfaceType==10) {// 不优惠 微信补贴时
                        if (moneySubsidy != -1) {
                            mPresenter.updateData(moneySubsidy);
                        }
                    }else{
                        mPresenter.updateData(0);
                    }
                    // The WeChat order reply comes back on mHandler as message 38 on success or 39
                    // on failure.
                    mController.weixinPayCode(mPresenter.getWxAction(), mPresenter.getWxJson());
                } else if (payMode == PayType.Balance||payMode == PayType.Credit) {
                    // Clears any earlier password entry before showing the dialog. Confirming the
                    // dialog continues in onOK.
                    mPayDialog.clearPwd();
                    mPayDialog.show();
                }
                break;
        }
    }

    @Override
    public void onOK(String pwd) {
        System.out.println("onOK");
        // On success this callback closes the screen and opens PayEntryActivity. On a wrong
        // password it shows a prompt built around mPayDialog so the user can try again.
        PayResult mPayResult = new PayResult() {
            @Override
            public void onSuccess(String phone) {

                // Type 2 also posts a map keyed by InsuranceCommit.INSURANCE_COMMIT on the
                // EventBus, before the generic result event.
                if (2 == mInterfaceType) {
                    // 保险支付成功，发送事件
                    Map<Object, Object> map = new HashMap<>();
                    map.put(InsuranceCommit.INSURANCE_COMMIT, null);
                    EventBus.getDefault().post(map);
                }
                finish();
                // PayEntryActivity receives the interface type and phone through its static setter
                // before it is started.
                PayEntryActivity.setPayType(mInterfaceType, phone);
                mIntent = new Intent(mContext, PayEntryActivity.class);
                startActivity(mIntent);
                PayResutlEvent event = new PayResutlEvent();
                event.code = 1;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(Result result) {
                if (result == Result.PWD_ERROR) {
                    DialogUtils.showPwdPromptDialog(mContext, mPayDialog);
                } else if (result == Result.OTHER_ERROR) {
                    System.out.println("……OTHER_ERROR……");
                }
            }
        };

        // Uses the same amount choice as the WeChat branch of onClick, so both paths hand the
        // presenter the same deduction or subsidy.
        if (isDiscountLayout && isDiscount) {// 优惠
            mPresenter.updateData(dRealDiscount);
        } else if (mInterfaceType == 7||mInterfaceType==10) {// 不优惠 微信补贴时
            if (moneySubsidy != -1) {
                mPresenter.updateData(moneySubsidy);
            }
        } else {
            mPresenter.updateData(0);
        }

        // The pay-type code comes from rbXy's checked state, not from payMode. Credit gives "5"
        // for every presenter type; otherwise insurance and goods get "1" and the rest get an
        // empty string.
        if (mPresenter instanceof GroupPurchasePresenterNew) {
            if(rbXy.isChecked()){
                ((GroupPurchasePresenterNew) mPresenter).setPayType("5");
            }else{
                ((GroupPurchasePresenterNew) mPresenter).setPayType("");
            }
        } else if (mPresenter instanceof BillPresenter) {
            if(rbXy.isChecked()){
                ((BillPresenter) mPresenter).setPayType("5");
            }else{
                ((BillPresenter) mPresenter).setPayType("");
            }
        } else if (mPresenter instanceof CardRechargePresenter) {
            if(rbXy.isChecked()){
                ((CardRechargePresenter) mPresenter).setPayType("5");
            }else{
                ((CardRechargePresenter) mPresenter).setPayType("");
            }
        } else if (mPresenter instanceof InsurancePresenter) {
            if(rbXy.isChecked()){
                ((InsurancePresenter) mPresenter).setPayType("5");
            }else{
                ((InsurancePresenter) mPresenter).setPayType("1");
            }
        } else if (mPresenter instanceof PrepaidRechargePresenter) {
            if(rbXy.isChecked()){
                ((PrepaidRechargePresenter) mPresenter).setPayType("5");
            }else{
                ((PrepaidRechargePresenter) mPresenter).setPayType("");
            }
        } else if (mPresenter instanceof GoodsPayPresenter) {
            if(rbXy.isChecked()){
                ((GoodsPayPresenter) mPresenter).setPayType("5");
            }else{
                ((GoodsPayPresenter) mPresenter).setPayType("1");
            }
        }
        // The presenter performs the balance or credit payment with the password and reports back
        // through mPayResult.
        mPresenter.payBalance(this, pwd, mPayResult);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // For type 3 the discount label is reset to the default discount on every change, so
        // leaving credit mode undoes the credit discount shown below.
        if (mInterfaceType == 3 && mPresenter instanceof GroupPurchasePresenterNew) {
            double defaultDiscount = ((GroupPurchasePresenterNew) mPresenter).getDefaultDiscount();
            tvDiscount.setText("-￥" + Utils.get2DecimalMax(defaultDiscount));
        }

        switch (checkedId) {
            case R.id.wx_mode: // 微信支付
                payMode = PayType.WeiXin;
                // For types 7 and 10 the subsidy tip is visible unless the subsidy status in
                // staute is 0.
                if (mInterfaceType == 7|| mInterfaceType==10) {
                    if (staute == 0) {
                        tipCard.setVisibility(View.GONE);
                    } else {
                        tipCard.setVisibility(View.VISIBLE);
                    }
                }
                // Only type 6 shows the reduced total here. With dAmount 100 and dRealDiscount 20
                // it shows 80, while every other type shows 100.
                if (isDiscount && mInterfaceType==6) {
                    submit_payment_money.setText(Utils.get2DecimalMax(dAmount - dRealDiscount));
                } else {// 微信原价
                    submit_payment_money.setText(Utils.get2DecimalMax(dAmount));
                }

                break;
            case R.id.balance_mode:// 余额支付
                payMode = PayType.Balance;
                if (mInterfaceType == 7||mInterfaceType==10) {
                    if (staute == 0) {
                        tipCard.setVisibility(View.GONE);
                    } else {
                        tipCard.setVisibility(View.VISIBLE);
                    }
                }
                if (isDiscount && mInterfaceType==6) {
                    submit_payment_money.setText(Utils.get2DecimalMax(dAmount - dRealDiscount));
                } else {// 余额原价
                    submit_payment_money.setText(Utils.get2DecimalMax(dAmount));
                }
                break;
            // For types other than 3, credit mode leaves the previously shown total unchanged.
            case R.id.xy_mode:
                payMode = PayType.Credit;
                if (mInterfaceType == 7 || mInterfaceType == 10) {
                    tipCard.setVisibility(View.GONE);
                }
                // Type 3 in credit mode shows the presenter's total amount and its credit discount
                // in place of the default discount.
                if (mInterfaceType == 3 && mPresenter instanceof GroupPurchasePresenterNew) {
                    double totoAmount = ((GroupPurchasePresenterNew) mPresenter).getTotoAmount();
                    double creditDiscount = ((GroupPurchasePresenterNew) mPresenter).getCreditDiscount();
                    submit_payment_money.setText(Utils.get2DecimalMax(totoAmount));
                    tvDiscount.setText("-￥" + Utils.get2DecimalMax(creditDiscount));
                }
                break;
        }
    }

    /**
     * 不优惠时，金额
     */
    private void setDataNoDiscount(double dAmount) {
        // The parameter fills the listed price, while the pay button uses the field this.dAmount.
        // For type 3 these differ: the list shows presenter.getAmount() and the button shows the
        // getmDiscount() value.
        nLayout.setVisibility(View.VISIBLE);
        dLayout.setVisibility(View.GONE);
        nMoney.setText("￥" + Utils.get2DecimalMax(dAmount));
        submit_payment_money.setText(Utils.get2DecimalMax(this.dAmount));
    }

    /**
     * 传递优惠参数
     */
    private void setDataDiscount(final double dAmount, long dPoints, long dYdb, final long realDiscount) {
        // Fills the points layout. With amount 100 and realDiscount 20, the original price reads
        // 100, the deduction reads -20, and both the discounted price and the pay button read 80.
        nLayout.setVisibility(View.GONE);
        dLayout.setVisibility(View.VISIBLE);
        dOrginMoney.setText("￥" + Utils.get2DecimalMax(dAmount));
        dDiscountYdb.setText("可用驿币抵扣" + Utils.get2DecimalMax(dPoints) + "元");
        dBalanceYdb.setText("驿币余额￥" + Utils.get2DecimalMax(dYdb));
        dDiscountMoney.setText("-￥" + Utils.get2DecimalMax(realDiscount));
        dMoneyAfterDiscount.setText("￥" + Utils.get2DecimalMax(dAmount - realDiscount));
        submit_payment_money.setText(Utils.get2DecimalMax(dAmount - realDiscount));
        // Toggling the box switches the labels between the deducted and full amounts. It then
        // reruns setBalanceMoney, because the payable amount changed and which options can cover
        // it may change too.
        dIsDiscount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDiscount = true;
                    dDiscountMoney.setText("-￥" + Utils.get2DecimalMax(realDiscount));
                    dMoneyAfterDiscount.setText("￥" + Utils.get2DecimalMax(dAmount - realDiscount));
                    submit_payment_money.setText(Utils.get2DecimalMax(dAmount - realDiscount));
                } else {
                    isDiscount = false;
                    dDiscountMoney.setText("-￥0");
                    dMoneyAfterDiscount.setText("￥" + Utils.get2DecimalMax(dAmount));
                    submit_payment_money.setText(Utils.get2DecimalMax(dAmount));
                }
                setBalanceMoney();
            }
        });

        // The listener is already registered, so unchecking a checked box here runs it. That
        // clears isDiscount and restores the full amount. The box is then disabled and the tip
        // opens SingleAutherActivity.
        if (!isAuthNoDialog()) {
            showAutherDialog(mContext);
            dIsDiscount.setChecked(false);
            dIsDiscount.setEnabled(false);
            dDiscountYdb.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2));
            dDiscountMoney.setTextColor(ContextCompat.getColor(mContext, R.color.text_color5));
            dLayoutAuthTip.setVisibility(View.VISIBLE);
            dLayoutAuthTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PayActivityNew.this, SingleAutherActivity.class);
                    startActivity(intent);
                }
            });
        }
    }
    /**
     * Passes the interface type to WXPayEntryActivity and AutherReceiver through their static
     * setters, right after the WeChat request has been sent.
     */
    private void obtainWeiXinResult(int interfaceType) {
        WXPayEntryActivity.setPayType(interfaceType);
        AutherReceiver.setPayType(interfaceType);
    }

    /**
     * Receives the Controller's replies, since the Controller was built with this handler. The
     * codes are 0 for wallet data, 1 for a wallet error, 59 for subsidy data, 38 for a WeChat
     * order and 39 for a WeChat error.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 钱包信息获取成功
                    wallet = (Wallet) msg.obj;
                    mBalanceMoney = wallet.getBalance();
                    dYdb = (long) wallet.getPoints();
                    // The deduction is the smaller of the allowed and the owned points. With 30
                    // allowed and 20 owned, dRealDiscount is 20.
                    dRealDiscount = dPoints > dYdb ? dYdb : dPoints;

                    if (isDiscountLayout) {// 优惠
                        setDataDiscount(dAmount, dPoints, dYdb, dRealDiscount);
                    } else {// 不优惠
                        // Type 3 lists the presenter's full amount, while dAmount already holds
                        // the discounted amount.
                        if (mInterfaceType == 3) {
                            setDataNoDiscount(mPresenter.getAmount());
                        } else {
                            setDataNoDiscount(dAmount);
                        }
                    }
                    // Runs after the layout is filled because it reads isDiscount and
                    // dRealDiscount. Only after this can a payment option be preselected.
                    setBalanceMoney();
                    initXyPay();
                    break;
                case 59:// 充值补贴信息
                    bean = (CardPreferenceBean) msg.obj;
                    staute = bean.getStatus();
                    if (bean != null) {
                        tipCard.setVisibility(View.VISIBLE);
                        // Status 0 sets the subsidy to zero and keeps the tip hidden, so zero is
                        // sent to the presenter, not the -1 sentinel.
                        if (bean.getStatus() == 0) {
                            tipCard.setTextColor(Color.parseColor("#FB744F"));
                            tipCard.setText("当前账户因驿币不足无法享受补贴优惠");
                            tipCard.setVisibility(View.GONE);
                            moneySubsidy = 0;
                        } else if (bean.getStatus() == 1) {
                            moneySubsidy = bean.getPoints();
                            double discount = bean.getDiscount();
                            tipCard.setTextColor(Color.BLACK);
                            tipCard.setText(Html.fromHtml("补贴" + "<font color=#FE9900>" + moneySubsidy + "元"
                                    + "</font>，充值金额" + "<font color=#FE9900>" + (discount + moneySubsidy) + "元</font>"));
                        }
                    }
                    break;
                // Keeps the order number in thirdNo and sends weixindata to WeChat through WxUtil.
                // If either key is missing, the JSONException shows a failure toast.
                case 38:// 微信下单成功
                    JSONObject json = (JSONObject) msg.obj;
                    try {
                        JSONObject weixinData = json.getJSONObject("weixindata");
                        thirdNo = json.getString("orderNo");
                        WxUtil.sendJsonReq(mContext, weixinData);
                        Log.e("wxbug","WEIXIN_INFO_SUCCED mInterfaceType "+mInterfaceType);
                        obtainWeiXinResult(mInterfaceType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(mContext, "微信下单失败");
                    }
                    break;
                case 1:// 钱包信息获取失败
                    String msg2 = (String) msg.obj;
                    ToastUtil.showToast(mContext, msg2);
                    break;
                case 39:// 微信下单失败
                    String msg3 = (String) msg.obj;
                    ToastUtil.showToast(mContext, msg3);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Preselects balance when it covers the payable amount; otherwise it disables balance and
     * checks WeChat. For example, a balance of 50 against 80 payable disables balance. Credit is
     * disabled when the credit balance is short, and stays enabled while wallet is null.
     */
    private void setBalanceMoney() {
        balanceMoney.setText("可用余额￥" + Utils.get2DecimalMax(mBalanceMoney));
        if (isDiscountLayout) {
            if (isDiscount) {
                if (mBalanceMoney < (dAmount - dRealDiscount)) {
                    balanceModeRB.setEnabled(false);
                    balanceModeRB.setChecked(false);
                    wxModeRB.setChecked(true);
                } else {
                    balanceModeRB.setEnabled(true);
                    payModeRG.check(balanceModeRB.getId());
                }

                // In this branch credit is only enabled, never checked automatically, so balance
                // or WeChat stays selected.
                if (wallet != null && wallet.getCreditBalance() < dAmount - dRealDiscount) {
                    rbXy.setEnabled(false);
                    rbXy.setChecked(false);
                } else {
                    rbXy.setEnabled(true);
                }
            } else {
                if (mBalanceMoney < dAmount) {
                    balanceModeRB.setEnabled(false);
                    balanceModeRB.setChecked(false);
                    wxModeRB.setChecked(true);
                } else {
                    balanceModeRB.setEnabled(true);
                    payModeRG.check(balanceModeRB.getId());
                }
                if (wallet != null && wallet.getCreditBalance() < dAmount) {
                    rbXy.setEnabled(false);
                    rbXy.setChecked(false);
                } else {
                    rbXy.setEnabled(true);
                    // When credit can cover the full amount and is visible, it replaces the
                    // balance preselection made just above.
                    if (rbXy.getVisibility() == View.VISIBLE) {
                        payModeRG.check(rbXy.getId());
                    }
                }
            }
        } else {
            if (mBalanceMoney < dAmount) {
                balanceModeRB.setEnabled(false);
                balanceModeRB.setChecked(false);
                wxModeRB.setChecked(true);
            } else {
                balanceModeRB.setEnabled(true);
                payModeRG.check(balanceModeRB.getId());
            }
            if (wallet != null && wallet.getCreditBalance() < dAmount) {
                rbXy.setEnabled(false);
                rbXy.setChecked(false);
            } else {
                rbXy.setEnabled(true);
                if (rbXy.getVisibility() == View.VISIBLE) {
                    payModeRG.check(rbXy.getId());
                }
            }
        }
    }

    private String thirdNo = "";

    /**
     * Payable here means dAmount minus dRealDiscount while the deduction is active, and dAmount
     * otherwise.
     */
    private boolean checkData() {
        if (isDiscountLayout) {// 优惠
            if (isDiscount) {// 真实充值金额
                if (MONEY_MAX < (dAmount - dRealDiscount)) {
                    return false;
                }
            } else {
                if (MONEY_MAX < dAmount) {
                    return false;
                }
            }
        } else {// 不优惠
            if (MONEY_MAX < dAmount) {
                return false;
            }
        }
        return true;
    }


    /**
     * Holds the last subsidy status from message 59 and starts at 0. A status of 0 keeps the
     * subsidy tip hidden when switching between balance and WeChat.
     */
    public long staute;
    private final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    /**
     * The first click always passes because lastClickTime starts at 0. Only accepted clicks move
     * lastClickTime: after one at 5000 ms, a click at 5800 is ignored and one at 6001 passes.
     */
    private boolean isFastClick() {
        long currentClickTime = Calendar.getInstance().getTimeInMillis();
        if ((currentClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentClickTime;
            return false;
        }
        return true;
    }

    @Override
    public void showAutherDialog(final Context context) {
        // The dialog is centered and widened to the display width. The authenticate button starts
        // SingleAutherActivity with FLAG_ACTIVITY_NEW_TASK, so starting works from any Context
        // that is passed in.
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.auther_dialog);
        TextView contentText = (TextView) dialog.findViewById(R.id.content_text);
        Button authButton = (Button) dialog.findViewById(R.id.auther);
        Button continueButton = (Button) dialog.findViewById(R.id.continue_look);
        authButton.setText("会员认证");
        continueButton.setText("继续支付");
        contentText.setText("您尚未完成认证，认证通过后才能使用驿币抵扣优惠。");
        if (authButton != null) {
            authButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SingleAutherActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            });
        }
        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = display.getWidth();
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    private void showExitDialog() {
        // The builder is created once and reused. The continue button has no listener, so it only
        // closes the dialog, while the confirm button finishes the activity.
        if (builder == null) {
            builder = new AlertDialog.Builder(PayActivityNew.this, R.style.MyAlertDialogStyle);
            builder.setPositiveButton("继续支付", null);
            builder.setMessage(R.string.order_prompt);
            builder.setTitle("确定要离开收银台？");
            builder.setNegativeButton("确定返回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Gives the system back key the same confirmation as the on-screen back button for
        // insurance type 11.
        if (mPresenter instanceof InsurancePresenter && ((InsurancePresenter) mPresenter).getInsuranceType() == 11) {
            showExitDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void stopHandler() {

    }
}
