/*
 * Runs an ETC card top-up screen: the user picks a card type and card number, enters or taps an
 * amount, and submits. Controller is built with this activity's Handler, and replies come back as
 * messages: 56 stores the card type list, 59 shows the subsidy tip, 0 hands the order to the
 * payment screen and 1 toasts an error. Typing an amount, picking a card from the history list, or
 * closing the type dialog all call getTipTxt, which debounces a subsidy lookup by 500 ms. cardId
 * is set by the launching intent, the history result or the type dialog, and it gates both the
 * lookup and submission.
 */
package com.ixnolin.truck.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CardBean;
import com.ixnolin.truck.bean.CardPreferenceBean;
import com.ixnolin.truck.bean.CardRhRetBean;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.bean.RhOrdersBean;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.CardRechargePresenter;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.GasolineMoneySelectAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.view.multiactiontextview.MultiActionClickableSpan;
import com.ixnolin.truck.view.multiactiontextview.MultiActionTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * ETC卡充值
 */
@ContentView(R.layout.etc_rechargeable)
public class ETCCardRechargeable extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.gasoline_card_no)
    private EditText gasolineCardNo;
    @ViewInject(R.id.banner)
    private ImageView banner;
    @ViewInject(R.id.multia)
    private MultiActionTextView multiActionTextView;
    @ViewInject(R.id.multia2)
    private MultiActionTextView multiActionTextView2;
    /**
     * Card type id as a string; empty or null means no type chosen yet, which blocks both the
     * runnable's lookup and checkDate.
     */
    private String cardId;
    @ViewInject(R.id.mgridview)
    private GridView mGridView;
    @ViewInject(R.id.money)
    private EditText money;
    @ViewInject(R.id.type)
    private TextView gasType;
    /**
     * Optional order passed in under "RH_ORDERS_BEAN"; when present, onCreate prefills type, card
     * number and amount from it.
     */
    RhOrdersBean groupPurchaseOrder;
    private GasolineMoneySelectAdpater moneySelectAdpater;
    private boolean isAppleyCard;


    /**
     * Stays null until the handler's case 56 stores a list; showGasCardTypeSelect reads entries 0
     * and 1 from it.
     */
    private List<GoodsType> goodsTypes;
    private Controller controller;

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so these
     * cases run on the UI thread and may touch views directly.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the switch, so any reply, success or error, closes the progress
            // indicator.
            MyProgress.dismisProgressHUD();
            switch (msg.what){
                case 0:
                    //成功
                    CardRhRetBean obj = (CardRhRetBean) msg.obj;
                    // The presenter carries the server reply, the card type id and the card number
                    // into PayActivityNew.
                    CardRechargePresenter presenter = new CardRechargePresenter();
                    presenter.setData(ETCCardRechargeable.this,obj, cardId, gasolineCardNo.getText().toString(),"");
                    PayActivityNew.startPayActivity(ETCCardRechargeable.this,false,10,presenter);
                    break;
                case 1:
                    //失败
                    String msg1 =(String)msg.obj;
                    ToastUtil.showToast(ETCCardRechargeable.this,msg1);
                    break;
                case 56:
                    // ETC卡类型列表
                    goodsTypes = (List<GoodsType>) msg.obj;
                    break;

                case 59:
                    // 充值优惠信息
                    CardPreferenceBean pre = (CardPreferenceBean) msg.obj;
                    // A null preference leaves the tip exactly as it was.
                    if(pre!=null){
                        tipTxt.setVisibility(View.VISIBLE);
                        // Status 0 ends with the tip hidden, and status 1 shows the breakdown; any
                        // other status leaves the tip visible with its previous text.
                        if(pre.getStatus() == 0){
                            tipTxt.setTextColor(Color.parseColor("#FB744F"));
                            tipTxt.setText("当前账户因驿币不足无法享受补贴优惠");
                            tipTxt.setVisibility(View.GONE);
                        }
                        else if(pre.getStatus() ==1){
                            long buzhu = pre.getPoints();
                            // Casting to long drops fractions, so a discount of 99.9 is shown as
                            // 99.
                            long zhifu = (long) pre.getDiscount();
                            long zhangdan = (long) pre.getPrice();
                                tipTxt.setTextColor(Color.BLACK);

                                // The font tags colour only the three figures, leaving the labels
                                // in the black set above.
                                tipTxt.setText(Html.fromHtml("补贴" + "<font color=#ff5001>"+buzhu+"元</font>"+"，支付金额" + "<font color=#ff5001>"+zhifu+"元</font>"+"，到账金额" + "<font color=#ff5001>"+zhangdan+"元</font>"));
                        }
                    }
                    break;

            }
        }
    };

    private Runnable runnable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any @ViewInject field is used, since those fields are null until
        // injection.
        x.view().inject(this);
        controller = new Controller(this, handler);
        groupPurchaseOrder = (RhOrdersBean) getIntent().getSerializableExtra("RH_ORDERS_BEAN");
        if (groupPurchaseOrder != null) {
            gasType.setText(groupPurchaseOrder.getCardTypeName());
            // The amount is the order's discount truncated to int, e.g. 200.5 becomes "200". It is
            // set before the TextWatcher is added below, so it does not trigger a lookup.
            cardId = String.valueOf(groupPurchaseOrder.getCardtype());
            gasolineCardNo.setText(groupPurchaseOrder.getCardNo());
            int i = (int) groupPurchaseOrder.getDiscount();
            money.setText(String.valueOf(i));

        }

        // The placeholder shows until the remote banner image loads.
        Picasso.with(this).load("http://images.truckapp.example/img/fuel_card_html/service_etc_banner.png").placeholder(R.mipmap.fuel_card_banner).into(banner);

        int appColor = ContextCompat.getColor(this, R.color.app_color);
        int reColor = ContextCompat.getColor(this, R.color.red);
        MultiActionClickableSpan clickableSpan = new MultiActionClickableSpan(0, 0, appColor,
                false, true, new MultiActionClickableSpan.OnTextClickedListener() {
            @Override
            public void onTextClicked(View view, MultiActionClickableSpan span) {

            }
        });

        multiActionTextView.setText("温馨提示:", clickableSpan);

        // A transparent highlight hides the pressed-span background.
        multiActionTextView.setHighlightColor(Color.parseColor("#00000000"));

        MultiActionClickableSpan clickableSpan2 = new MultiActionClickableSpan(14, 27, reColor, false, false, null);
        clickableSpan2.setInterceptClick(false);
        multiActionTextView2.setText(getString(R.string.etc_text), clickableSpan2);

        // Preset amounts from R.array.moneys fill the grid; onItemClick copies a tapped one into
        // money.
        String[] moneys = getResources().getStringArray(R.array.moneys);
        multiActionTextView2.setHighlightColor(Color.parseColor("#00000000"));
        multiActionTextView2.setHighlightColor(Color.parseColor("#00000000"));

        moneySelectAdpater = new GasolineMoneySelectAdpater(this, moneys);
        mGridView.setAdapter(moneySelectAdpater);
        mGridView.setOnItemClickListener(this);
        controller.getCardType(2);
        TextView tv = (TextView) findViewById(R.id.title_tv);
        tv.setText("ETC服务");

        // Reads money and cardId when it runs, not when posted, so the latest values win. It skips
        // the lookup while either is empty.
        runnable = new Runnable() {
            @Override
            public void run() {
                if(!TextUtils.isEmpty(money.getText().toString())
                        && !TextUtils.isEmpty(cardId)){
                    controller.getEtcPrefer(cardId,Double.valueOf(money.getText().toString()),gasolineCardNo.getText().toString());
                }
            }
        };

        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, including setText from the grid and from onActivityResult
                // paths.
                getTipTxt(s.toString());
            }
        });
    }

    //提示显示

    private void getTipTxt(String s){
        // An empty amount hides the tip at once. A lookup already posted is not removed, but it
        // finds money empty and does nothing.
        if(s.length() == 0){
            tipTxt.setVisibility(View.GONE);
        }else {
            if(!TextUtils.isEmpty(cardId)){
                // Removing before reposting debounces: typing 1, 10, 100 quickly yields a single
                // lookup for 100, 500 ms after the last keystroke. Without a cardId nothing is
                // posted.
                tipTxt.removeCallbacks(runnable);
                tipTxt.postDelayed(runnable,500);
            }
        }
    }
    @ViewInject(R.id.txt_tip)
    private TextView tipTxt;
    /**
     * xUtils wires these view ids to this method during inject.
     */
    @Event({R.id.back_btn, R.id.record, R.id.submit, R.id.type, R.id.lxkf, R.id.ccsb, R.id.card_no_select, R.id.apply_for})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.record:
                Intent recordIntent = new Intent(this, ETC_Recharge_Records.class);
                startActivity(recordIntent);
                break;
            case R.id.submit:
                // Only submitted after every checkDate rule passes; the amount goes as the raw
                // text.
                if (checkDate())
                    controller.cardRHDataCommit(cardId, gasolineCardNo.getText().toString(), money.getText().toString(),"");
                break;
            case R.id.type:
                showGasCardTypeSelect();
                break;
            case R.id.lxkf:
                // ACTION_DIAL opens the dialer with the waiter's number filled in but does not
                // place the call.
                Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
                phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phone);
                break;
            case R.id.ccsb:
                Intent intent = new Intent(this, UserRuleActivity.class);
                intent.putExtra("title", "圈存说明");
                intent.putExtra("url", "https://www.truckapp.example/nodejs/_app#/etc_trap_explain");
                startActivity(intent);
                break;
            case R.id.card_no_select:
                Intent intent1 = new Intent(this, ETCCardHistoryList.class);
                // Request code 0 pairs with the result-code-1 branch of onActivityResult.
                startActivityForResult(intent1, 0);
                break;
            case R.id.apply_for:
                Intent apply = new Intent(this, UserRuleActivity.class);
                apply.putExtra("title", "免费领取ETC");
                apply.putExtra("url", "https://www.truckapp.example/nodejs/_app#/ect");
                startActivity(apply);
                break;
        }
    }

    @Override
    public void stopHandler() {

    }

    /**
     * Checks run in order and only the first failure is toasted. The amount rule uses < 50, so
     * 49.99 fails and 50 passes.
     */
    public boolean checkDate() {
        if (TextUtils.isEmpty(cardId)) {
            ToastUtil.showToast(this, "请选择ETC卡的类型");
            return false;
        }
        if (TextUtils.isEmpty(gasolineCardNo.getText().toString())) {
            ToastUtil.showToast(this, "请输入ETC卡卡号");
            return false;
        }
        if (TextUtils.isEmpty(money.getText().toString())) {
            ToastUtil.showToast(this, "请输入充值金额");
            return false;
        }
        if (Double.parseDouble(money.getText().toString()) < 50) {
            ToastUtil.showToast(this, "充值金额必须大于50元");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The history list returns its choice with result code 1; other result codes for request 0
        // are ignored.
        if (requestCode == 0 && resultCode == 1) {
            //ETC卡选择页面回调

            if (data != null) {
                CardBean cardBean = (CardBean) data.getSerializableExtra("CardBean");
                gasType.setText(cardBean.getCardTypeName());
                gasolineCardNo.setText(cardBean.getCardNo());
                cardId = String.valueOf(cardBean.getCardType());

                // Re-runs the debounced lookup so the tip reflects the newly chosen card.
                getTipTxt(money.getText().toString());
            }

        } else if (requestCode == 151) {
            // Request 151 only raises isAppleyCard, and only when result_success is true.
            if (data != null && data.getBooleanExtra("result_success", false)) {
                isAppleyCard = true;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the first two goodsTypes entries. Row taps change cardId and the type label
     * immediately, and determine settles them from the checkbox state.
     */
    public void showGasCardTypeSelect() {

        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.gas_card_type_select);

        final CheckBox type1 = (CheckBox) dialog.findViewById(R.id.type_1);
        final CheckBox type2 = (CheckBox) dialog.findViewById(R.id.type_2);
        final TextView type_text_1 = (TextView) dialog.findViewById(R.id.type_text_1);
        final TextView type_text_2 = (TextView) dialog.findViewById(R.id.type_text_2);

        type_text_1.setText(goodsTypes.get(0).getTypeName());
        type_text_2.setText(goodsTypes.get(1).getTypeName());

        ImageView icon_1 = (ImageView) dialog.findViewById(R.id.icon_1);
        ImageView icon_2 = (ImageView) dialog.findViewById(R.id.icon_2);

        icon_1.setImageResource(R.mipmap.etc_car_1);
        icon_2.setImageResource(R.mipmap.etc_car_2);

        dialog.findViewById(R.id.type_1_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two boxes are kept opposite. The first tap on row 1 checks type1 and
                // unchecks type2; a second tap flips them back, while cardId is still set to the
                // first type each time.
                boolean type_1 = type1.isChecked();
                type1.setChecked(!type_1);
                type2.setChecked(type_1);
                cardId = goodsTypes.get(0).getTypeId();
                gasType.setText(goodsTypes.get(0).getTypeName());
            }
        });

        dialog.findViewById(R.id.type_2_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean type_2 = type2.isChecked();
                type2.setChecked(!type_2);
                type1.setChecked(type_2);
                gasType.setText(goodsTypes.get(1).getTypeName());
                cardId = goodsTypes.get(1).getTypeId();
            }
        });

        dialog.findViewById(R.id.determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If neither box was ever checked (dialog closed without row taps), the else
                // branch picks the second type.
                if (type1.isChecked()) {
                    cardId = goodsTypes.get(0).getTypeId();
                    gasType.setText(goodsTypes.get(0).getTypeName());
                } else {
                    cardId = goodsTypes.get(1).getTypeId();
                    gasType.setText(goodsTypes.get(1).getTypeName());
                }
                // The tip is refreshed before dismissing so it matches the confirmed type.
                getTipTxt(money.getText().toString());
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel keeps any cardId already set by row taps and still refreshes the tip for
                // it.
                getTipTxt(money.getText().toString());
                dialog.dismiss();
            }
        });

        dialog.getWindow().setGravity(Gravity.CENTER);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Stretches the dialog to the full display width.
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Writing the preset into money fires the TextWatcher, which schedules a subsidy lookup.
        String item = moneySelectAdpater.getItem(position);
        money.setText(item);
    }
}
