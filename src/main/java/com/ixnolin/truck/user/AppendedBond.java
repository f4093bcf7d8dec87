/*
 * Lets the user enter an extra bond amount for the order whose number arrives in the Order extra,
 * then passes it on for payment. Submit checks the amount, wraps the order number and the typed
 * text in an AddBondPresenter, and starts PayActivityNew with it.
 */
package com.ixnolin.truck.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.AddBondPresenter;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.view.pay.CustomDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.appended_bond)
public class AppendedBond extends BaseActivity {

    @ViewInject(R.id.bond)
    private EditText editText;
    private String orderNo;
    CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        orderNo=getIntent().getStringExtra("Order");

        TextView titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText(R.string.appended_bond);
    }

    @Event({R.id.back_btn,R.id.clear,R.id.submit})
    private void onClick(View v){
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.clear:
                editText.setText("");
                break;
            case R.id.submit:
                // Rejects blank input and any amount below 1. Text that is not a number parses to
                // 0 and is rejected too, so 0.5 and abc both fail while 1 passes.
                if (TextUtils.isEmpty(editText.getText().toString().trim())||parseAmount(editText.getText().toString())<1){
                    ToastUtil.showToast(this, R.string.please_input_appended_bond);
                    return;
                }
                initDialog();
                break;
        }
    }

    public void initDialog() {
        AddBondPresenter presenter = new AddBondPresenter();
            // The presenter gets the text as typed, neither trimmed nor parsed.
            presenter.setData(this, orderNo, editText
                    .getText().toString());

        PayActivityNew.startPayActivity(this, false,
                5, presenter);
    }

    /**
     * Double.parseDouble ignores surrounding whitespace, so " 2 " yields 2. A
     * NumberFormatException maps to 0, which the caller treats as too small.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void stopHandler() {

    }
}
