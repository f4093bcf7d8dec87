/*
 * Shows a bottom dialog for entering a six-digit pay password on its own grid keypad. Each key tap
 * edits passwordSb and mirrors it into GridPasswordView, and the sixth digit calls
 * InputDialogListener.onOK and closes the dialog. The extra constructors show a reset-password
 * link or a tips line. Views exist only after onCreate, so clearPwd and setMoneyStr treat missing
 * views as a no-op and the digits stay in passwordSb until clearPwd is called.
 */
package com.ixnolin.truck.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.user.ChangePayPwd;
import com.ixnolin.truck.user.ForgetPayPwd;
import com.ixnolin.truck.view.LinearLayoutChildClickable;
import com.ixnolin.truck.view.pay.CustomDialogByCheckBox;
import com.ixnolin.truck.view.pay.GridPasswordView;

/**
 * 输入支付密码
 */
public class PayDialog extends Dialog implements android.view.View.OnClickListener,
        AdapterView.OnItemClickListener {

    private GridPasswordView gridpassword;
    private TextView forgetPwd;
    private ImageView backBtn;
    private GridView keyBoard;
    private String passwordStr = "";
    private Activity context;
    private InputDialogListener mDialogListener;
    /**
     * Holds the typed digits, never more than six. It lives as long as the dialog, so it survives
     * dismiss and show.
     */
    private StringBuilder passwordSb = new StringBuilder();
    private TextView tvRest;
    private TextView tvTips;
    private TextView tvMoney;
    /**
     * When set, onCreate shows the reset-password link, which opens ChangePayPwd.
     */
    private boolean needSetPwd = false;
    /**
     * Set by the title constructor when the string is not empty, and makes tvTips visible in
     * onCreate.
     */
    private boolean needTips = false;
    private TextView title;
    private LinearLayoutChildClickable childClickable;

    public PayDialog(Activity context, InputDialogListener dialogListener) {
        super(context, R.style.mmystyle);
        this.context = context;
        this.mDialogListener = dialogListener;
    }

    public PayDialog(Activity context,
                        InputDialogListener dialogListener, boolean needSetPwd) {
        this(context, dialogListener);
        this.needSetPwd = needSetPwd;
    }

    public PayDialog(Activity context, InputDialogListener dialogListener,
                        String title) {
        this(context, dialogListener);
        if (!TextUtils.isEmpty(title)) {
            needTips = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the system keyboard hidden, since input comes only from the grid keypad.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.setContentView(R.layout.pay_dialog);
        backBtn = (ImageView) findViewById(R.id.back_btn);
        forgetPwd = (TextView) findViewById(R.id.forget_pwd);
        keyBoard = (GridView) findViewById(R.id.keyboard);
        tvRest = (TextView) findViewById(R.id.reset_pwd);
        tvTips = (TextView) findViewById(R.id.tv_pwd_tips);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        childClickable = (LinearLayoutChildClickable) findViewById(R.id.childClickable);
        childClickable.setChildClickable(false);
        if (needSetPwd) {
            tvRest.setVisibility(View.VISIBLE);
        }
        if (needTips) {
            tvTips.setVisibility(View.VISIBLE);
        }
        tvRest.setOnClickListener(this);
        gridpassword = (GridPasswordView) findViewById(R.id.password);
        backBtn.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        keyBoard.setAdapter(new MyAdapter(context));
        keyBoard.setOnItemClickListener(this);
        Window mWindow = this.getWindow();
        // Anchored to the bottom and as wide as the display.
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = context.getWindowManager().getDefaultDisplay().getWidth();
        mWindow.setAttributes(lp);

    }
    private class MyAdapter extends BaseAdapter {
        /**
         * Twelve keys: the digits, a blank cell at position 9 and the delete key "x" at position
         * 11.
         */
        private String[] keyboards = new String[]{"1", "2", "3", "4", "5",
                "6", "7", "8", "9", " ", "0", "x"};
        private Context mContext;

        public MyAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return keyboards.length;
        }

        @Override
        public String getItem(int position) {
            return keyboards[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            // Recycled cells keep their old look, so the background and the delete icon are reset
            // on every bind before the blank or delete key styling is applied.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.list_keyboard,
                        null);
                holder = new ViewHolder();
                holder.key = (TextView) convertView.findViewById(R.id.key);
                holder.delete = (ImageView) convertView
                        .findViewById(R.id.delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String keyStr = keyboards[position];
            holder.key.setText(keyStr);
            holder.key.setBackgroundResource(R.drawable.tools_item_select);
            holder.delete.setVisibility(View.GONE);
            if (keyStr.equals(" ")) {
                holder.key.setBackgroundResource(R.color.bg_color);
            } else if (keyStr.equals("x")) {
                holder.delete.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        class ViewHolder {
            private TextView key;
            private ImageView delete;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                this.dismiss();
                break;
            case R.id.forget_pwd:
                Intent mIntent = new Intent(context, ForgetPayPwd.class);
                context.startActivity(mIntent);
                break;
            case R.id.reset_pwd:
                Intent mIntent1 = new Intent(context, ChangePayPwd.class);
                context.startActivity(mIntent1);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The blank key changes nothing, "x" drops the last digit, and a digit is added only while
        // fewer than six are held. For example, "12" then "x" leaves "1".
        String keyStr = ((String) parent.getAdapter().getItem(position));
        if (keyStr.equals(" ")) {

        } else if (keyStr.equals("x")) {// 删除

            if (passwordSb.length() > 0) {
                passwordSb.delete(passwordSb.length() - 1, passwordSb.length());
            }
        } else {

            if (passwordSb.length() < 6) {
                passwordSb.append(keyStr);
            }
        }
        passwordStr = passwordSb.toString();
        setMoney(passwordStr);
        // The sixth digit hands the code to the listener and closes the dialog. The digits are not
        // cleared here, so the caller must call clearPwd before showing the dialog again.
        if (passwordStr.length() >= 6) {
            mDialogListener.onOK(passwordStr);
            this.dismiss();
        }
    }

    private void setMoney(String money) {
        // Shows the typed digits in the password boxes.
        gridpassword.setPassword(money);
    }

    /**
     * Receives the six-digit string from onItemClick.
     */
    public interface InputDialogListener extends CustomDialogByCheckBox.InputDialogListener{
        void onOK(String password);
    }

    /**
     * gridpassword is null until the first show has run onCreate, so before then only the builder
     * is emptied.
     */
    public void clearPwd(){
        passwordSb.delete(0, passwordSb.length());
        if (gridpassword != null){
            gridpassword.clearPassword();
        }
    }

    /**
     * Does nothing before onCreate. An empty string hides the amount line, and any other string is
     * shown after a yuan sign.
     */
    public void setMoneyStr(String moneyStr){
        if (tvMoney == null)
            return;
        if (TextUtils.isEmpty(moneyStr)){
            tvMoney.setVisibility(View.GONE);
        }else{
            tvMoney.setVisibility(View.VISIBLE);
            tvMoney.setText("¥"+moneyStr);
        }
    }

}
