/*
 * Shows a read-only confirmation of a goods insurance order and submits it. onCreate takes a
 * GoodsInsurance from the launching intent and copies its fields into the injected views,
 * including the coin deduction and the final price. Submitting requires the terms checkbox, then
 * hands the order to Controller, which was built with this activity's handler. A what 0 message on
 * that handler opens the payment step with the returned InsuranceCommit and closes this and the
 * first step; a what 1 message shows its error text.
 */
package com.ixnolin.truck.insurance.goods.cont;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GoodsInsurance;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.InsuranceRuleActivity;
import com.ixnolin.truck.user.contoller.Controller;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 确认保险单
 */
@ContentView(R.layout.buy_cont_goods_second_insurance)
public class BuyGoodsContSecondInsurance extends BaseActivity {

    @ViewInject(R.id.goods_name)
    private TextView goodsName;

    @ViewInject(R.id.goods_type)
    private TextView goodsType;

    @ViewInject(R.id.packing_type)
    private TextView packingType;

    @ViewInject(R.id.currency)
    private TextView currency;

    @ViewInject(R.id.goods_heavy)
    private TextView goodsHeavy;

    @ViewInject(R.id.modes_of_transportation)
    private TextView modesOfTransportation;

    @ViewInject(R.id.transport_tools)
    private TextView mTransportTools;

    @ViewInject(R.id.car_number)
    private TextView mCarNumber;

    @ViewInject(R.id.id_card)
    private TextView mIdCard;

    @ViewInject(R.id.start_address)
    private TextView startAddress;

    @ViewInject(R.id.mid_address)
    private TextView mid_address;

    @ViewInject(R.id.end_address)
    private TextView end_address;

    @ViewInject(R.id.stat_time)
    private TextView statTime;

    @ViewInject(R.id.contact_phone)
    private TextView contactPhone;

    @ViewInject(R.id.name)
    private TextView mName;

    @ViewInject(R.id.ydb)
    private TextView ydb;

    @ViewInject(R.id.paid)
    private TextView paid;

    @ViewInject(R.id.m_ck)
    private CheckBox mReadOkCb;

    @ViewInject(R.id.insurance_amount)
    private TextView insuranceAmount;

    @ViewInject(R.id.insurance_fee)
    private TextView insuranceFee;

    @ViewInject(R.id.waybill_or_marker)
    private TextView waybill;

    @ViewInject(R.id.tv_money)
    TextView tvMoney;
    @ViewInject(R.id.tv_coin)
    TextView tvCoin;
    @ViewInject(R.id.tv_original)
    TextView tvOriginal;
    @ViewInject(R.id.rl_arrivedDate)
    RelativeLayout rlArrived;
    @ViewInject(R.id.tv_arrivedDate)
    TextView tvArrivedDate;
    /**
     * Order read from the intent in onCreate; every later view update, the clause choice and the
     * commit use it.
     */
    private GoodsInsurance goodsInsurance;

    /**
     * Created in onCreate with the handler below, so commit results reach this screen as messages
     * on that handler.
     */
    private Controller mController;

    /**
     * Receives the commit outcome: what 0 carries an InsuranceCommit in obj, what 1 carries an
     * error String; other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    InsuranceCommit insuranceCommit = (InsuranceCommit) msg.obj;
                    Log.d("commit",String.valueOf(insuranceCommit.getPrice()));
                    Intent intent = new Intent(BuyGoodsContSecondInsurance.this, BuyGoodsContThirdSurance.class);
                    intent.putExtra(InsuranceCommit.INSURANCE_COMMIT, insuranceCommit);
                    startActivity(intent);
                    // Posts a map whose INSURANCE_COMMIT key maps to null on the default EventBus,
                    // so any subscriber taking a Map is notified after the payment screen has been
                    // started.
                    Map<String, InsuranceCommit> map = new HashMap<>();
                    map.put(InsuranceCommit.INSURANCE_COMMIT, null);
                    EventBus.getDefault().post(map);
                    // Looks up the first step by class name in MyApplication and finishes it if
                    // still present, so going back from payment skips both earlier steps.
                    Activity activity = MyApplication.getInstance().getActivity(BuyGoodsContFristInsuranceStep.class.getName());
                    if (activity != null) {
                        activity.finish();
                    }
                    finish();
                    break;
                case 1:
                    String errorMsg = (String) msg.obj;
                    ToastUtil.showToast(BuyGoodsContSecondInsurance.this,errorMsg);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Drops every pending message and callback (a null token matches all), so a queued commit
     * result is not handled after this is called.
     */
    @Override
    public void stopHandler() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        mController = new Controller(this, handler);

        ((TextView) findViewById(R.id.title_tv)).setText(R.string.confirm_insurance_list);

        // The launching intent must carry a GoodsInsurance under this key; the getters below are
        // called on it without a null check.
        goodsInsurance = (GoodsInsurance) getIntent().getSerializableExtra(GoodsInsurance.GOODSINSURANCE);

        goodsName.setText(goodsInsurance.getGoodsName());

        // Type code XH001 selects the fresh label; any other code shows the comprehensive label.
        // The same code chooses the clause URL in onClick.
        if (goodsInsurance.getTypeCode().equals("XH001")) {
            goodsType.setText(R.string.fresh);
            currency.setText(R.string.comprehensive_currency);
        } else {
            goodsType.setText(R.string.comprehensive);
            currency.setText(R.string.comprehensive_currency);
        }

        packingType.setText(goodsInsurance.getPackQty());

        insuranceAmount.setText(goodsInsurance.getInsuredAmount() + getString(R.string.miollion) + getString(R.string.Yuan) + "(" + getString(R
                .string.rmb) + ")");

        startAddress.setText(goodsInsurance.getFromLoc());

        mid_address.setText(goodsInsurance.getViaLoc());

        end_address.setText(goodsInsurance.getToLoc());

        statTime.setText(goodsInsurance.getDepartureDate());

        mName.setText(goodsInsurance.getRecognizeeName());

        contactPhone.setText(goodsInsurance.getRecognizeePhone());

        insuranceFee.setText(getString(R.string.rmby) + goodsInsurance.getPrice());

        mCarNumber.setText(goodsInsurance.getRegisterNo());

        mIdCard.setText(goodsInsurance.getCardNo());

        goodsHeavy.setText(goodsInsurance.getWeigthOrCount());

        // The deducted points are shown as a negative amount and paid shows the discounted price;
        // tvMoney repeats that price further down.
        ydb.setText("-" + getString(R.string.rmby) + goodsInsurance.getDiscountPoints());

        paid.setText(getString(R.string.rmby) + goodsInsurance.getDiscountPrice());

        waybill.setText(goodsInsurance.getWaybill());

        // For example, 5 discount points show a deduction of 5 next to the original price from
        // getPrice; 0 or fewer points show the no-coin text and blank out the original price line.
        if (goodsInsurance.getDiscountPoints() > 0) {

            tvCoin.setText("（抵扣驿道币-" + getString(R.string.rmby) + String.valueOf(goodsInsurance.getDiscountPoints()) + ")");
            tvOriginal.setText("原价：" + getString(R.string.rmby) + goodsInsurance.getPrice());
        } else {
            tvCoin.setText("（无驿道币可抵扣）");
            tvOriginal.setText("");
        }
        tvMoney.setText("  " + getString(R.string.rmby) + String.valueOf(goodsInsurance.getDiscountPrice()));

        // The arrival-date row is made visible here, whatever the layout's default.
        rlArrived.setVisibility(View.VISIBLE);
        tvArrivedDate.setText(goodsInsurance.getArrivedDate());
    }

    /**
     * Bound by xUtils injection; the two submit ids share one branch.
     */
    @Event(value = {R.id.sumit_inurance_list, R.id.back_btn, R.id.clause, R.id.tv_submit})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.clause:
                Intent intent = new Intent(this, InsuranceRuleActivity.class);
                // Opens the clause page with the URL matching the goods type: the first URL for
                // XH001, the second for all others.
                if (goodsInsurance.getTypeCode().equals("XH001")) {
                    intent.putExtra("url", getString(R.string.insurance_cont_xianhuo_url));
                } else {
                    intent.putExtra("url", getString(R.string.insurance_cont_zonghe_url));
                }
                startActivity(intent);
                break;
            case R.id.sumit_inurance_list:
            case R.id.tv_submit:

                // Submit requires the terms checkbox; unchecked, a toast is shown and nothing is
                // sent.
                if (!mReadOkCb.isChecked()) {
                    Toast.makeText(this, getString(R.string.please_reader_ok) + getString(R.string.insurance), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The result comes back as a what 0 or 1 message on handler, not as a return
                // value.
                mController.insuranceChinaContGoodCommit(goodsInsurance);

                break;
        }
    }
}
