/*
 * Runs a fuel-card recharge screen. The user picks a card type (YD, SDGS or ZSH), enters a card
 * number and an amount, sees a subsidy preview, and submits an order that is handed to
 * PayActivityNew. onCreate injects the views, builds a Controller around this activity and the
 * shared handler, and calls getCardType(1), truckIsApplyCard() and getUserOilType(). The handler's
 * what codes decide how each message updates the screen. Edits to the amount, the type text or the
 * card number call back into the Controller, so cardId, the radio choice and those fields together
 * form the state each request reads. The type dialog and returned activity results rewrite that
 * same state.
 */
package com.ixnolin.truck.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CardBean;
import com.ixnolin.truck.bean.CardPreferenceBean;
import com.ixnolin.truck.bean.CardRhRetBean;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.bean.RhOrdersBean;
import com.ixnolin.truck.bean.TruckInfo;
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

@ContentView(R.layout.gasoline_card_rechargeable)
public class GasolineCardRechargeable extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * These codes are compared with cardId as strings, so String.valueOf(CARD_TYPE_YD) is "0",
     * which is the value the handler's "0".equals(cardId) checks test for.
     */
    public static final long CARD_TYPE_YD = 0;
    public static final long CARD_TYPE_SDGS = 2;
    public static final long CARD_TYPE_ZSH = 3;
    @ViewInject(R.id.type)
    private TextView gasType;
    @ViewInject(R.id.gasoline_card_no)
    private EditText gasolineCardNo;
    @ViewInject(R.id.money)
    private EditText money;
    @ViewInject(R.id.multia)
    private MultiActionTextView multiActionTextView;
    @ViewInject(R.id.multia2)
    private MultiActionTextView multiActionTextView2;
    @ViewInject(R.id.multia3)
    private MultiActionTextView multiActionTextView3;
    @ViewInject(R.id.mgridview)
    private GridView mGridView;
    @ViewInject(R.id.rb_11)
    private RadioButton radioButton;
    @ViewInject(R.id.rb_12)
    private RadioButton radioButton12;
    @ViewInject(R.id.rl_car_no)
    private RelativeLayout rlCarNo;
    @ViewInject(R.id.txt_tip)
    private TextView tipTxt;
    @ViewInject(R.id.rg)
    private RadioGroup radioGroup;
    @ViewInject(R.id.banner)
    private ImageView banner;
    @ViewInject(R.id.tv_tips)
    private TextView tvTips;
    /**
     * These amounts fill the grid while rb_11 is checked; the other radio button swaps in
     * R.array.moneys instead.
     */
    private String[] truckMoney = {"2000", "4000", "10000", "20000", "30000"};
    private GasolineMoneySelectAdpater moneySelectAdpater;
    /**
     * The selected card type as a string code. It starts null, and while it is empty the
     * preference query does not run and checkDate rejects submission.
     */
    private String cardId;
    private RhOrdersBean rhOrdersBean;
    private List<GoodsType> goodsTypes;
    /**
     * Set by what code 75 or by a successful apply result; it decides whether tv_apply opens the
     * apply form or the application records.
     */
    private boolean isAppleyCard;
    /**
     * Filled from the what-56 type list and shown as labels in the type dialog; both stay empty
     * until that message arrives.
     */
    private String sdgs_name = "";
    private String zsh_name = "";
    /**
     * The handler is created in a field initializer, so it binds to the looper of the thread
     * building the activity, the main thread, and its cases can update views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The progress HUD is dismissed for every message, whatever its code; this is what
            // ends the spinner shown at submit time.
            MyProgress.dismisProgressHUD();
            switch (message.what) {
                case 0:
                    CardRhRetBean cardRhRetBean = (CardRhRetBean) message.obj;
                    // A successful submit result is wrapped in a presenter together with the
                    // current cardId and card number, then handed to the payment screen.
                    CardRechargePresenter presenter = new CardRechargePresenter();
                    presenter.setData(GasolineCardRechargeable.this, cardRhRetBean, cardId, gasolineCardNo.getText().toString(), cardId);
                    PayActivityNew.startPayActivity(GasolineCardRechargeable.this, false, 7, presenter);
                    break;
                case 59:
                    CardPreferenceBean card = (CardPreferenceBean) message.obj;
                    if (card != null) {
                        tipTxt.setVisibility(View.VISIBLE);
                        // The shortfall warning shows only for non-YD types with status 0. YD
                        // ("0") or status 1 shows the breakdown. Any other status leaves the old
                        // tip text in place, but visible.
                        if (!"0".equals(cardId) && card.getStatus() == 0) {
                            tipTxt.setTextColor(Color.parseColor("#FB744F"));
                            tipTxt.setText("当前账户因驿币不足无法享受补贴优惠");
                        } else if ("0".equals(cardId) || card.getStatus() == 1) {
                            long points = card.getPoints();
                            // The casts drop fractions, so a discount of 1999.8 is shown as 1999.
                            long discount = (long) card.getDiscount();
                            long price = (long) card.getPrice();
                            tipTxt.setTextColor(Color.BLACK);
                            tipTxt.setText(Html.fromHtml("补贴" + "<font color=#ff5001>" + points + "元" + "</font>，支付金额<font color=#ff5001>" + discount + "元</font>，到账金额<font color=#ff5001>" + price + "元</font>"));
                        }
                    }
                    break;
                case 1:
                    String msg = (String) message.obj;
                    ToastUtil.showToast(GasolineCardRechargeable.this, msg);
                    break;
                // This code only logs the expiry card field; it changes nothing on screen.
                case 60: {
                    TruckInfo truckInfo = (TruckInfo) message.obj;
                    Log.d("TruckInfoId", truckInfo.getExpCard());
                    break;
                }
                case 98: {
                    String cardStatus = message.obj.toString();
                    // The raw status is kept as the group's tag so the type dialog can later
                    // decide whether to show the group again. "0" shows the choice, "1" forces
                    // rb_11 and any other value forces rb_12, both with the group hidden. A
                    // changed check also fires the group listener, which clears the amount and
                    // swaps the grid.
                    radioGroup.setTag(cardStatus);
                    if ("0".equals(cardStatus)) {
                        radioGroup.setVisibility(View.VISIBLE);
                    } else if ("1".equals(cardStatus)) {
                        radioGroup.check(radioButton.getId());
                        radioGroup.setVisibility(View.GONE);
                    } else {
                        radioGroup.check(radioButton12.getId());
                        radioGroup.setVisibility(View.GONE);
                    }
                    break;
                }
                case 56: {
                    goodsTypes = (List<GoodsType>) message.obj;
                    if (goodsTypes != null) {
                        for (GoodsType goodsType : goodsTypes) {
                            if (String.valueOf(CARD_TYPE_SDGS).equals(goodsType.getTypeId())) {
                                sdgs_name = goodsType.getTypeName();
                            } else if (String.valueOf(CARD_TYPE_ZSH).equals(goodsType.getTypeId())) {
                                zsh_name = goodsType.getTypeName();
                                // Without a prefilled order, the loop sets cardId to ZSH, but the
                                // block after the loop replaces it with YD, so YD is the final
                                // type. Each gasType.setText also posts the preference query
                                // through the type watcher.
                                if (rhOrdersBean == null) {
                                    cardId = goodsType.getTypeId();
                                    gasType.setText(goodsType.getTypeName());
                                }
                            }
                        }
                        // Unless an order was prefilled, the screen then starts on the YD type with
                        // the card-number row hidden.
                        if (rhOrdersBean == null) {
                            cardId = String.valueOf(CARD_TYPE_YD);
                            gasType.setText("运费垫付可用于平台消费");
                            rlCarNo.setVisibility(View.GONE);
                            multiActionTextView2.setText("本服务支持所有银联合作的运的易指定商家");
                            multiActionTextView3.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
                case 75: {
                    isAppleyCard = true;
                }
                break;
                // result of the 19-digit card number check
                case 73:
                    tvTips.setVisibility(View.GONE);
                    break;
                case 74:
                    tvTips.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    private Controller controller;
    /**
     * The shared preference-query task. It is always posted on tipTxt, so tipTxt.removeCallbacks
     * can cancel a pending run.
     */
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initView and the listener setup, since both use the injected
        // fields.
        x.view().inject(this);
        findViewById(R.id.title_right_tv).setVisibility(View.GONE);
        // Read before initView and before any handler case that checks it. A non-null order
        // prefills type, number and amount further down.
        rhOrdersBean = (RhOrdersBean) getIntent().getSerializableExtra("RH_ORDERS_BEAN");
        initView();
        controller = new Controller(this, handler);
        controller.getCardType(1);
        controller.truckIsApplyCard();
        controller.getUserOilType();
        runnable = new Runnable() {
            @Override
            public void run() {
                // The query runs only with both an amount and a type; the radio choice maps rb_11
                // to "1" and anything else to "2".
                if (!TextUtils.isEmpty(money.getText().toString()) && !TextUtils.isEmpty(cardId)) {
                    controller.cardGetPrefer(cardId, Double.valueOf(money.getText().toString()), gasolineCardNo.getText().toString(), radioButton.isChecked() ? "1" : "2");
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
                if (s.length() == 0) {
                    tipTxt.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(cardId)) {
                    // Each edit cancels the pending query and reschedules it 500 ms later. Typing
                    // "1", "10", "100" in quick succession therefore sends a single query, for
                    // 100.
                    tipTxt.removeCallbacks(runnable);
                    tipTxt.postDelayed(runnable, 500);
                }
            }
        });

        if (rhOrdersBean != null) {
            gasType.setText(rhOrdersBean.getCardTypeName());
            // cardId is set before money.setText because the money watcher is already registered
            // and schedules the query only when cardId is non-empty. The gasType.setText above
            // runs before the type watcher exists, so only the money path triggers a query here.
            cardId = String.valueOf(rhOrdersBean.getCardtype());
            gasolineCardNo.setText(rhOrdersBean.getCardNo());
            // The cast truncates, so a discount of 1500.9 prefills "1500".
            int paymentPrice = (int) rhOrdersBean.getDiscount();
            money.setText(String.valueOf(paymentPrice));
        }

        gasType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posting instead of running directly lets code that sets the type text and then
                // cardId, as onActivityResult does, finish first. The query then reads the new
                // cardId.
                tipTxt.post(runnable);
            }
        });
        gasolineCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a 19-character number is sent for checking. Any other length hides the tip
                // at once, so deleting one digit from a full number hides it.
                if (s.length() == 19) {
                    controller.checkTruckCard(s.toString());
                } else {
                    tvTips.setVisibility(View.GONE);
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing the amount fires the money watcher with empty text, which hides the
                // subsidy tip before the grid amounts are swapped.
                money.getText().clear();
                if (checkedId == R.id.rb_11) {
                    moneySelectAdpater.setMoneys(truckMoney);
                    moneySelectAdpater.notifyDataSetChanged();
                } else {
                    moneySelectAdpater.setMoneys(getResources().getStringArray(R.array.moneys));
                    moneySelectAdpater.notifyDataSetChanged();
                }
            }
        });
    }

    private void initView() {

        multiActionTextView3.setText("仅限于现场消费支付使用，非实际消费的不享受补贴。\n" +
                "严禁充卡、购卡，如有发现平台全额扣回补贴!");

        int orangeColor = ContextCompat.getColor(this, R.color.app_color);
        int redcolor = ContextCompat.getColor(this, R.color.red);
        MultiActionClickableSpan spa = new MultiActionClickableSpan(0, 0, orangeColor, false, true,
                new MultiActionClickableSpan.OnTextClickedListener() {
                    @Override
                    public void onTextClicked(View view, MultiActionClickableSpan clickableSpan) {
                    }
                });
        multiActionTextView.setText("温馨提示:", spa);
        multiActionTextView.setHighlightColor(Color.parseColor("#00000000"));
        MultiActionClickableSpan spa1 = new MultiActionClickableSpan(26, 49, redcolor, false, false, null);
        spa1.setInterceptClick(false);
        multiActionTextView2.setText(getString(R.string.grasolin_text2), spa1);
        multiActionTextView2.setHighlightColor(Color.parseColor("#00000000"));
        // The adapter starts with truckMoney, matching rb_11 as the first choice.
        moneySelectAdpater = new GasolineMoneySelectAdpater(this, truckMoney);
        mGridView.setAdapter(moneySelectAdpater);
        mGridView.setOnItemClickListener(this);
        ((TextView) findViewById(R.id.title_right)).setText(R.string.recharge_records);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.gasoline_card_rechargeable);
        // The banner image loads asynchronously and shows the bundled mipmap until it arrives.
        Picasso.with(this)
                .load("http://img.cdn.example/img/fuel_card_html/android/fuel_card_banner10.png")
                .placeholder(R.mipmap.fuel_card_banner)
                .into(banner);
    }

    @Event({2131296360, 2131297522, 2131297467, 2131297741, 2131296483, 2131296375, 2131297575, 2131297524})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.title_right:
                Intent intent;
                // For the YD type, records open IncomeStatementList with action "2"; every other
                // type opens Gasolin_Recharge_Records.
                if (String.valueOf(CARD_TYPE_YD).equals(cardId)) {
                    intent = new Intent(this, IncomeStatementList.class);
                    intent.setAction("2");
                } else {
                    intent = new Intent(this, Gasolin_Recharge_Records.class);
                }
                startActivity(intent);
                break;
            case R.id.type: {
                showGasCardTypeSelect();
            }
            break;
            case R.id.card_no_select: {
                startActivityForResult(new Intent(this, GasolineCardHistoryList.class), 0);
            }
            break;
            case R.id.submit:
                Log.d("goodsTypes", "--->sbmit");
                // Submission stops when isAuther() is false, then again when checkDate() fails.
                // The HUD shown next stays up until the handler's next message dismisses it.
                if (!isAuther()) return;
                if (!checkDate())
                    break;
                MyProgress.showProgressHUD(this, getResources().getString(R.string.submint_now), false, null);
                controller.cardRHDataCommit(cardId, gasolineCardNo.getText().toString(), money.getText().toString(), radioButton.isChecked() ? "1" : "2");
                break;
            case R.id.tv_apply:
                if (!isAppleyCard) {
                    startActivityForResult(new Intent(this, ApplyforCardActivity.class), 151);
                } else {
                    startActivity(new Intent(this, ApplicationRecordActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 is the card history list, and only result code 1 with data fills the form.
        if (requestCode == 0 && resultCode == 1) {
            if (data != null) {
                CardBean cardBean = (CardBean) data.getSerializableExtra("CardBean");
                gasType.setText(cardBean.getCardTypeName());
                gasolineCardNo.setText(cardBean.getCardNo());
                cardId = String.valueOf(cardBean.getCardType());
            }
        } else if (requestCode == 151 && data != null) {
            if (data.getBooleanExtra("result_success", false)) {
                isAppleyCard = true;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isAuther()) return;
        // Writing the picked amount into the field schedules the debounced query through the money
        // watcher.
        String money1 = moneySelectAdpater.getItem(position);
        money.setText(money1);
    }

    public void showGasCardTypeSelect() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.gas_card_type_select);
        final CheckBox type1 = (CheckBox) dialog.findViewById(R.id.type_1);
        final CheckBox type2 = (CheckBox) dialog.findViewById(R.id.type_2);
        final CheckBox type0 = (CheckBox) dialog.findViewById(R.id.type_0);
        ((TextView) dialog.findViewById(R.id.type_text_1)).setText(sdgs_name);
        ((TextView) dialog.findViewById(R.id.type_text_2)).setText(zsh_name);
        // The SDGS and ZSH rows flip between each other. If type1 was checked it becomes unchecked
        // and type2 checked; otherwise type1 becomes checked and type2 unchecked. After either
        // click exactly one of the two is checked, and type0 is cleared.
        dialog.findViewById(R.id.type_1_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = type1.isChecked();
                type1.setChecked(!isChecked);
                type2.setChecked(isChecked);
                type0.setChecked(false);
                rlCarNo.setVisibility(View.VISIBLE);
            }
        });
        dialog.findViewById(R.id.type_2_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isChecked = type2.isChecked();
                type2.setChecked(!isChecked);
                type1.setChecked(isChecked);
                type0.setChecked(false);
                rlCarNo.setVisibility(View.VISIBLE);
            }
        });
        // The YD row always ends up checked alone, and the card-number row is hidden because YD is
        // not validated by number length.
        dialog.findViewById(R.id.type_0_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isChecked = type0.isChecked();
                type0.setChecked(true);
                type1.setChecked(false);
                type2.setChecked(false);
                rlCarNo.setVisibility(View.GONE);
            }
        });

        dialog.findViewById(R.id.determine).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // cardId defaults to SDGS here and is overwritten in the ZSH and YD branches. When
                // neither type1 nor type2 is checked, YD is chosen.
                cardId = String.valueOf(CARD_TYPE_SDGS);
                gasType.setText(sdgs_name);
                if (type1.isChecked()) {
                    int redColor = ContextCompat.getColor(GasolineCardRechargeable.this, R.color.red);
                    MultiActionClickableSpan clickableSpan = new MultiActionClickableSpan(26, 49, redColor, false, false, null);
                    clickableSpan.setInterceptClick(false);
                    multiActionTextView2.setText(getString(R.string.grasolin_text2), clickableSpan);
                    String[] stringArray = getResources().getStringArray(R.array.moneys);
                    multiActionTextView2.setHighlightColor(Color.parseColor("#00000000"));
                    multiActionTextView3.setVisibility(View.GONE);
                    radioGroup.setVisibility(View.GONE);
                } else if (type2.isChecked()) {
                    cardId = String.valueOf(CARD_TYPE_ZSH);
                    gasType.setText(zsh_name);
                    int redColor = ContextCompat.getColor(GasolineCardRechargeable.this, R.color.red);
                    MultiActionClickableSpan clickableSpan = new MultiActionClickableSpan(26, 49, redColor, false, false, null);
                    clickableSpan.setInterceptClick(false);
                    multiActionTextView2.setText(getString(R.string.grasolin_text2), clickableSpan);
                    String[] stringArray = getResources().getStringArray(R.array.moneys);
                    multiActionTextView2.setHighlightColor(Color.parseColor("#00000000"));
                    multiActionTextView3.setVisibility(View.GONE);
                    radioGroup.setVisibility(View.GONE);
                } else {
                    cardId = String.valueOf(CARD_TYPE_YD);
                    rlCarNo.setVisibility(View.GONE);
                    gasType.setText("运费垫付可用于平台消费");
                    // The group reappears only when the stored status is "0" or no status has
                    // arrived yet; other statuses keep the forced choice hidden.
                    if (radioGroup.getTag() == null || "0".equals(radioGroup.getTag().toString())) {
                        radioGroup.setVisibility(View.VISIBLE);
                    }
                    multiActionTextView2.setText("本服务支持所有银联合作的运的易指定商家");
                    multiActionTextView3.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setGravity(Gravity.CENTER);// 显示在中间
        Display display = getWindowManager().getDefaultDisplay();// 定义获取屏幕分辨率的对象
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();// 获取布局参数对象，用来设置对话框的大小
        lp.width = display.getWidth();// 设置宽度为屏幕的宽度
        dialog.getWindow().setAttributes(lp);// 将参数设置给布局
        dialog.show();
    }

    @Override
    public void stopHandler() {
    }

    /**
     * First a type is required. YD then skips the number check, and the amount must be present and
     * at least 50, so "49.9" fails and "50" passes.
     */
    public boolean checkDate() {
        if (TextUtils.isEmpty(cardId)) {
            ToastUtil.showToast(this, "请选择加油卡的类型");
            return false;
        }
        // 不同卡类型的卡号长度分别为16位与19位
        if (cardId.equals(String.valueOf(CARD_TYPE_SDGS))) {
            if (TextUtils.isEmpty(gasolineCardNo.getText().toString()) || gasolineCardNo.getText().toString().length() != 16) {
                ToastUtil.showToast(this, "请输入16位加油卡卡号");
                return false;
            }
        } else if (cardId.equals(String.valueOf(CARD_TYPE_ZSH))) {
            if (TextUtils.isEmpty(gasolineCardNo.getText().toString()) || gasolineCardNo.getText().toString().length() != 19) {
                ToastUtil.showToast(this, "请输入19位加油卡卡号");
                return false;
            }
        }
        if (TextUtils.isEmpty(money.getText().toString())) {
            ToastUtil.showToast(this, "请输入充值金额");
            return false;
        } else if (Double.parseDouble(money.getText().toString()) < 50) {
            ToastUtil.showToast(this, "充值金额必须大于50元");
            return false;
        }
        return true;
    }

    @Override
    public void showAutherDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        // Auth step 2 uses a different layout, and the switch below never touches authButton for
        // that step. The null check further down registers the auth action only when the chosen
        // layout has that button.
        if ((int) MyApplication.getUser_2().getAuthStep() != 2) {
            dialog.setContentView(R.layout.auther_dialog);
        } else {
            dialog.setContentView(R.layout.auther_dialog1);
        }
        TextView contentText = (TextView) dialog.findViewById(R.id.content_text);
        Button authButton = (Button) dialog.findViewById(R.id.auther);
        Button continueButton = (Button) dialog.findViewById(R.id.continue_look);
        switch ((int) MyApplication.getUser_2().getAuthStep()) {
            case 0:
                authButton.setText("会员认证");
                continueButton.setText("继续浏览");
                contentText.setText("您尚未完成认证，认证用户享受高额补贴");
                break;
            case 2:
                continueButton.setText("继续浏览");
                contentText.setText("认证中，待认证通过即可使用该功能。");
                break;
            default:
                authButton.setText("会员认证");
                continueButton.setText("继续浏览");
                contentText.setText("司机认证审核不通过，请尽快重新提交资料申请认证");
                break;
        }
        if (authButton != null) {
            authButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SingleAutherActivity.class);
                    // The flag lets the start succeed when the passed context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            });
        }
        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is centred and stretched to the full screen width, as in
        // showGasCardTypeSelect.
        dialog.getWindow().setGravity(Gravity.CENTER);// 显示在中间
        Display display = ((WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();// 定义获取屏幕分辨率的对象
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();// 获取布局参数对象，用来设置对话框的大小
        lp.width = display.getWidth();// 设置宽度为屏幕的宽度
        dialog.getWindow().setAttributes(lp);// 将参数设置给布局
        dialog.show();
    }
}
