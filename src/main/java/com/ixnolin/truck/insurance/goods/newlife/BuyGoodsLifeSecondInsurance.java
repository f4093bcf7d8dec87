/*
 * Shows the goods insurance filled in on the previous step so the user can confirm it, and submits
 * it. The GoodsInsurance arrives as an intent extra, and initData copies its fields into the
 * injected views. Submit sends the policy through Controller, which replies by posting messages to
 * handler. On success the handler opens the payment screen, tells listeners through EventBus, and
 * finishes both the first step activity and this one. On failure it only shows the error message.
 */
package com.ixnolin.truck.insurance.goods.newlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GoodsInsurance;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.InsurancePresenter;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.InsuranceRuleActivity;
import com.ixnolin.truck.user.UserRuleActivity;
import com.ixnolin.truck.user.contoller.Controller;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 创建保险单处理类
 */
@ContentView(R.layout.buy_life_goods_second_insurance)
public class BuyGoodsLifeSecondInsurance extends BaseActivity {

    /**
     * Consent box: submission goes ahead only while it is ticked.
     */
    @ViewInject(R.id.m_ck)
    private CheckBox mReadOkCb;

    @ViewInject(R.id.brand_model)
    private TextView brandModel;
    @ViewInject(R.id.currency)
    private TextView currency;
    @ViewInject(R.id.start_address)
    private TextView startAddress;
    @ViewInject(R.id.end_address)
    private TextView end_address;
    @ViewInject(R.id.stat_time)
    private TextView statTime;
    @ViewInject(R.id.name_b)
    private TextView mNameB;
    @ViewInject(R.id.goods_name)
    private TextView goodsName;
    @ViewInject(R.id.goods_heavy)
    private TextView goodsHeavy;
    @ViewInject(R.id.packing_type)
    private TextView packingType;
    @ViewInject(R.id.transport_tools)
    private TextView mTransportTools;
    @ViewInject(R.id.insurance_amount)
    private TextView insuranceAmount;
    @ViewInject(R.id.insurance_fee)
    private TextView insuranceFee;
    @ViewInject(R.id.contact_phone_b)
    private TextView contactPhoneB;

    @ViewInject(R.id.name)
    private TextView mName;
    @ViewInject(R.id.contact_phone)
    private TextView contactPhone;

    @ViewInject(R.id.id_card_b)
    private TextView mIdCardB;
    @ViewInject(R.id.id_card)
    private TextView mIdCard;
    @ViewInject(R.id.paid)
    private TextView paid;
    @ViewInject(R.id.modes_of_transportation)
    private TextView modesOfTransportation;
    /**
     * Built in onCreate around handler, so every Controller result comes back as a Message on the
     * main thread.
     */
    private Controller mController;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initData, because the fields are only filled by this injection and would
        // otherwise still be null.
        x.view().inject(BuyGoodsLifeSecondInsurance.this);

        // handler is a field initializer, so it already exists when onCreate runs and the
        // Controller gets a non-null handler.
        mController = new Controller(this, handler);

        //修改标题
        TextView tv_title = (TextView) findViewById(R.id.title_tv);
        tv_title.setText(R.string.confirm_insurance_list);

        // initData dereferences goodsInsurance without a null check, so any caller that starts
        // this screen must put this extra.
        goodsInsurance = (GoodsInsurance) getIntent().getSerializableExtra(GoodsInsurance.GOODSINSURANCE);

        initData();
    }

    private GoodsInsurance goodsInsurance;

    private void initData() {

        goodsName.setText(goodsInsurance.getGoodsName());//货物品名
        packingType.setText(goodsInsurance.getPackQty());//包装方式
        // The amount is built as the insured amount, then two unit strings, then the currency
        // string in parentheses; the layout's units come only from these resources.
        insuranceAmount.setText(goodsInsurance.getInsuredAmount()
                + getString(R.string.miollion) + getString(R.string.Yuan) + "("
                + getString(R.string.rmby) + ")");//保险金额
        startAddress.setText(goodsInsurance.getFromLoc());//起运地
        end_address.setText(goodsInsurance.getToLoc());//目的地
        statTime.setText(goodsInsurance.getDepartureDate());//起运时间

        mName.setText(goodsInsurance.getRecognizeeName());//身份证姓名
        contactPhone.setText(goodsInsurance.getRecognizeePhone());//联系电话
        mIdCard.setText(goodsInsurance.getCardNo());//身份证号码

        goodsHeavy.setText(goodsInsurance.getWeigthOrCount());//核载重量

        paid.setText(getString(R.string.rmby)+ goodsInsurance.getPrice());//保险费用
        brandModel.setText(goodsInsurance.getBrandModel());

    }

    /**
     * what 0 carries the InsuranceCommit from a successful submit in obj, and what 1 carries an
     * error String; any other what is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    InsuranceCommit insuranceCommit = (InsuranceCommit) msg.obj;
                    Log.d("commit", String.valueOf(insuranceCommit.getPrice()));
                    InsurancePresenter payPresenter = new InsurancePresenter();
                    // The presenter receives this activity, the returned commit and 12L, and the
                    // payment screen is opened with false and 2. GoodsLifeInsuranceDetails uses
                    // the same values.
                    payPresenter.setData(BuyGoodsLifeSecondInsurance.this, insuranceCommit, 12L);
                    PayActivityNew.startPayActivity(BuyGoodsLifeSecondInsurance.this, false, 2, payPresenter);
                    Map<String, InsuranceCommit> insuranceCommitMap = new HashMap<String, InsuranceCommit>();
                    // Only the key matters to subscribers here; the value is deliberately null.
                    insuranceCommitMap.put(InsuranceCommit.INSURANCE_COMMIT, null);
                    //通知第一保险首页关闭。
                    EventBus.getDefault().post(insuranceCommitMap);

                    // Looks up the earlier step by class name in the application's activity
                    // registry; it is null if that screen is already gone.
                    Activity activity = MyApplication.getInstance()
                            .getActivity(BuyGoodsLifeFristInsuranceStep.class.getName());
                    if (activity != null) {
                        activity.finish();
                    }

                    // Finished after the payment screen is launched, so going back from payment
                    // does not return to this confirmation.
                    BuyGoodsLifeSecondInsurance.this.finish();

                    break;
                case 1:
                    ToastUtil.showToast(BuyGoodsLifeSecondInsurance.this, (String) msg.obj);
                    break;

            }

        }
    };

    @Override
    public void stopHandler() {
        // Drops every pending callback and message, so a late Controller reply can no longer open
        // payment or show a toast.
        handler.removeCallbacksAndMessages(null);
    }

    //点击事件
    @Event(value = {R.id.back_btn,
            R.id.sumit_inurance_list, R.id.clause, R.id.clause_1})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();//返回到上级界面
                break;
            case R.id.sumit_inurance_list://提交保单
                // If the box is unticked, a short toast joins two strings and nothing is sent.
                if (!mReadOkCb.isChecked()) {
                    Toast.makeText(BuyGoodsLifeSecondInsurance.this, getString(R.string.please_reader_ok) + getString(R.string.insurance),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Returns at once; the outcome arrives later at handler as what 0 or 1.
                    mController.insuranceTjChinaLifeCommit(goodsInsurance);
                }
                break;
            case R.id.clause://查看保险条款
                Intent intent = new Intent(this, InsuranceRuleActivity.class);
                // The rule activity reads the page address from the "url" extra.
                intent.putExtra("url", getString(R.string.insurance_fragile_url));
                startActivity(intent);
                break;
            case R.id.clause_1://投保须知
                Intent i = new Intent(this, UserRuleActivity.class);
                i.putExtra("url", getString(R.string.cargoInsurance_insurenotice));
                i.putExtra("title", "投保须知");
                startActivity(i);

                break;
        }
    }
}
