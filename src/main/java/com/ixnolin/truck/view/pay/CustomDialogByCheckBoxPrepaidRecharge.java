/*
 * Shows a prepaid recharge payment dialog that collects a six-digit password and lets the user
 * offset the price with points. onCreate inflates the given layout, fills the price, total and
 * point texts from the MobileFee, and wires up the checkbox, password field and buttons. The
 * password listener keeps passwordStr and the confirm button's enabled state in step with the
 * typed text. Confirm hands passwordStr to the registered InputDialogListener before dismissing,
 * and getCheckBox lets the caller read afterwards whether points were chosen.
 */
package com.ixnolin.truck.view.pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.MobileFee;

public class CustomDialogByCheckBoxPrepaidRecharge extends Dialog implements View.OnClickListener {

    Context context;

    int layoutRes;// 布局文件
    private MobileFee mobileFee;

    private InputDialogListener mDialogListener;

    private GridPasswordView gridpassword;// 密码输入框
    private String passwordStr = "";
    private Button confirmBtn;
    private Button cancelBtn;
    public static PopupWindow pop;
    /**
     * onMaxLength is the only place passwordStr is stored, while onChanged only toggles the
     * confirm button: enabled with white text at exactly six characters, disabled and tinted at
     * any other length.
     */
    GridPasswordView.OnPasswordChangedListener passlistener = new GridPasswordView.OnPasswordChangedListener() {

        public void onMaxLength(String password) {
            passwordStr = password;
        }

        public void onChanged(String psd) {
            if (psd.length() != 6) {// 默认6位
                confirmBtn.setEnabled(false);
                confirmBtn.setTextColor(Color.parseColor("#ffa38a"));
            } else {
                confirmBtn.setEnabled(true);
                confirmBtn.setTextColor(Color.WHITE);
            }

        }
    };
    private TextView money;
    private TextView price;
    private TextView currency;
    private TextView haveCurrency;
    private CheckBox checkBox;

    public CustomDialogByCheckBoxPrepaidRecharge(Context context) {
        super(context);
        this.context = context;
    }

    public CustomDialogByCheckBoxPrepaidRecharge(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    /**
     * Only this constructor sets mobileFee, which onCreate reads for every amount it shows.
     */
    public CustomDialogByCheckBoxPrepaidRecharge(Context context, int theme, int resLayout, MobileFee mobileFee) {
        super(context, theme);
        this.context = context;
        this.layoutRes = resLayout;
        this.mobileFee = mobileFee;
    }

    public void setListener(InputDialogListener listener) {
        this.mDialogListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for the soft keyboard when the dialog appears and resizes the window to make room
        // for it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(layoutRes);
        gridpassword = (GridPasswordView) findViewById(R.id.password);
        gridpassword.setOnPasswordChangedListener(passlistener);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        money = (TextView) findViewById(R.id.money);
        price = (TextView) findViewById(R.id.price);
        currency = (TextView) findViewById(R.id.currency);
        haveCurrency = (TextView) findViewById(R.id.have_currency);
        checkBox = (CheckBox) findViewById(R.id.check);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    money.setText(context.getString(R.string.rmby) + (mobileFee.getPrice() - mobileFee.getCanUsePoints()));
                } else {
                    money.setText(context.getString(R.string.rmby) + mobileFee.getPrice());
                }
            }
        });
        price.setText(context.getString(R.string.rmby) + mobileFee.getPrice());
        money.setText(context.getString(R.string.rmby) + mobileFee.getPrice());// 总额
        currency.setText(mobileFee.getCanUsePoints()+ context.getString(R.string.ybd)
                + mobileFee.getCanUsePoints() + context.getString(R.string.Yuan));// 默认可用币抵用多少
        // With no remaining points, the checkbox stays unchecked and is made unclickable, so the
        // total keeps the full price.
        if (mobileFee.getRemainPoints() == 0 ){
            haveCurrency.setText(context.getString(R.string.have_not_yb));// 有无币
            haveCurrency.setTextColor(context.getResources().getColor(R.color.app_color));
            checkBox.setClickable(false);
        }else {
            haveCurrency.setText(context.getString(R.string.have_yb) + mobileFee.getRemainPoints());// 有无币
            // The listener is already attached, so checking the box here fires it and the total
            // drops at once to the discounted amount.
            checkBox.setChecked(true);
        }
        cancelBtn.setTextColor(Color.BLACK);
        // Keeps confirm disabled unless a full six-character password has already been stored.
        if (passwordStr.length() != 6) {
            confirmBtn.setEnabled(false);
            confirmBtn.setTextColor(Color.parseColor("#ffa38a"));
        }
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        gridpassword.setOnClickListener(this);
    }

    public void setMoney(String changeMoney) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.confirm_btn:
                // Without a registered listener, confirm does nothing and the dialog stays open.
                if (null != mDialogListener) {
                    mDialogListener.onOK(passwordStr);
                    dismiss();
                }
                break;

            case R.id.cancel_btn:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface InputDialogListener {
        public void onOK(String passwordStr);
    }

    /**
     * Reports whether points are selected; this is only usable after onCreate has looked up the
     * checkbox.
     */
    public boolean getCheckBox() {
        return checkBox.isChecked();
    }

    public static boolean falg = false;
}
