package com.ixnolin.truck.insurance.goods.cont;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog.Builder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.DelInsuranceEvent;
import com.ixnolin.truck.bean.Insurance;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.bean.MyInsuranceDetail;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.InsurancePresenter;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.InsuranceRuleActivity;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Policy details of the "cont" cargo insurance (company 3), the counterpart of
 * picc/GoodsInsuranceDetails: pay, cancel the order, cancel the policy, download, buy again.
 */
@ContentView(R.layout.goods_insurance_details)
public class GoodsContInsuranceDetails extends BaseActivity {
    @ViewInject(R.id.insurance_name)
    private TextView insuranceName;
    @ViewInject(R.id.insurance_id)
    private TextView insuranceId;
    @ViewInject(R.id.created_time)
    private TextView createdTime;
    @ViewInject(R.id.order_state)
    private TextView orderState;
    @ViewInject(R.id.order_no)
    private TextView morderNo;

    @ViewInject(R.id.start_time)
    private TextView startTime;
    @ViewInject(R.id.goods_name)
    private TextView goodsName;
    @ViewInject(R.id.goods_heavy)
    private TextView goodsHeavy;
    @ViewInject(R.id.goods_type)
    private TextView goodsType;
    @ViewInject(R.id.packing_type)
    private TextView packingType;
    @ViewInject(R.id.insurance_amount)
    private TextView insuranceAmount;
    @ViewInject(R.id.car_number)
    private TextView carNumber;
    @ViewInject(R.id.start_address)
    private TextView startAddress;
    @ViewInject(R.id.end_address)
    private TextView end_address;
    @ViewInject(R.id.stat_time)
    private TextView statTime;

    @ViewInject(R.id.name)
    private TextView mName;
    @ViewInject(R.id.contact_phone)
    private TextView contactPhone;
    @ViewInject(R.id.id_card)
    private TextView id_card;

    @ViewInject(R.id.insurance_fee)
    private TextView insuranceFee;

    @ViewInject(R.id.ydb)
    private TextView ydbt;
    @ViewInject(R.id.paid)
    private TextView paidt;
    @ViewInject(R.id.refuse_reason)
    TextView refuse_reason;

    @ViewInject(R.id.tv_clause)
    TextView tvClause;

    @ViewInject(R.id.btn_cancle)
    Button btnCancle;
    @ViewInject(R.id.btn_pay)
    Button btnPay;
    @ViewInject(R.id.reasons_for_refusing_to_protect)
    Button btnReason;
    @ViewInject(R.id.btn_claims)
    Button btnClaims;
    @ViewInject(R.id.electronic_insurance_policy1)
    Button btnPlicy;
    @ViewInject(R.id.btn_buy)
    Button btnBuy;
    @ViewInject(R.id.title_right)
    TextView tvRight;
    @ViewInject(R.id.tv_phone_no)
    TextView tvPhoneNo;

    @ViewInject(R.id.tv_arrivedDate)
    TextView tvArrivedDate;
    @ViewInject(R.id.rl_arrivedDate)
    RelativeLayout rlArrived;
    @ViewInject(R.id.btn_cancle_insurance)
    Button btnCancleInsu;

    /**
     * 0 = detail loaded, 1 = message to show, 26 = order cancelled, 30 = policy PDF saved,
     * 70 = policy cancelled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 26:
                    String cancelReply = (String) msg.obj;
                    Map map = new HashMap();
                    map.put(InsuranceCommit.INSURANCE_COMMIT, InsuranceCommit.INSURANCE_COMMIT);
                    EventBus.getDefault().post(map);
                    ToastUtil.showToast(GoodsContInsuranceDetails.this, cancelReply);
                    break;
                case 1:
                    String errorText = (String) msg.obj;
                    ToastUtil.showToast(GoodsContInsuranceDetails.this, errorText);
                    break;
                case 30:
                    String path = (String) msg.obj;
                    openPdf(new File(path));
                    ToastUtil.showToast(GoodsContInsuranceDetails.this, R.string.down_load_success);
                    break;
                case 70:
                    DelInsuranceEvent event = new DelInsuranceEvent();
                    event.state = true;
                    EventBus.getDefault().post(event);
                    ToastUtil.showToast(GoodsContInsuranceDetails.this, "取消成功！");
                    finish();
                    break;
                case 0:
                    myInsuranceDetail = (MyInsuranceDetail) msg.obj;
                    initDate(myInsuranceDetail);
                    break;
            }
        }
    };
    private long insuranceid;
    Insurance insurance;
    MyInsuranceDetail myInsuranceDetail;
    private Controller mController;

    @Override
    public void stopHandler() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.insurance_details);
        ((TextView) findViewById(R.id.call_phone_95519)).setText("客服电话：95590");
        tvRight.setText("客服");
        insuranceid = getIntent().getLongExtra("insuranceid", 0);
        insurance = (Insurance) getIntent().getSerializableExtra("insurance");
        mController = new Controller(this, handler);
        mController.insuranceDetail(insuranceid);
        tvPhoneNo.setText("95590");
        rlArrived.setVisibility(View.VISIBLE);
    }

    /**
     * The clause link depends on the goods type of the loaded policy (fresh or comprehensive).
     */
    private void initClause(final String goodType) {
        SpannableString spannableString = new SpannableString(getString(R.string.insurance_clause));
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_pge_bt_color_1)), 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(GoodsContInsuranceDetails.this, InsuranceRuleActivity.class);
                if (BuyGoodsContFristInsuranceStep.FRESH.equals(goodType)) {
                    intent.putExtra("url", getString(R.string.insurance_cont_xianhuo_url));
                } else {
                    intent.putExtra("url", getString(R.string.insurance_cont_zonghe_url));
                }
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvClause.setHighlightColor(Color.TRANSPARENT);
        tvClause.setText(spannableString);
        tvClause.setVisibility(View.VISIBLE);
        tvClause.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void openPdf(File outPutFile) {
        Uri path = Uri.fromFile(outPutFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(GoodsContInsuranceDetails.this, R.string.no_pdf_system);
        }
    }

    @Event({R.id.back_btn, R.id.btn_cancle, R.id.btn_pay, R.id.btn_claims, R.id.contact_customer_1, R.id.btn_buy,
            R.id.electronic_insurance_policy1, R.id.electronic_insurance_policy, R.id.reasons_for_refusing_to_protect,
            R.id.btn_contact_customer, R.id.title_right, R.id.call_phone_95519,
            R.id.rl_phone_no, R.id.btn_cancle_insurance})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_phone_no:
            case R.id.call_phone_95519:
            case R.id.btn_claims:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:95590"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.title_right:
            case R.id.contact_customer_1:
            case R.id.btn_contact_customer:
                Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
                dial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dial);
                break;
            case R.id.btn_cancle: // 取消订单
                Builder alertDialog = new Builder(this, R.style.MyAlertDialogStyle);
                alertDialog.setPositiveButton("关闭", null);
                alertDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mController.cancelInsurance(insuranceid);
                    }
                }).setMessage("是否取消订单");
                alertDialog.show();
                break;
            case R.id.btn_cancle_insurance: // 取消保单
                Builder cancelPolicyDialog = new Builder(this, R.style.MyAlertDialogStyle);
                cancelPolicyDialog.setPositiveButton("关闭", null);
                cancelPolicyDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyProgress.showProgressHUD(GoodsContInsuranceDetails.this, "", true, null);
                        mController.cancleContInsurance(String.valueOf(insuranceid));
                    }
                }).setMessage("是否取消保单");
                cancelPolicyDialog.show();
                break;
            case R.id.btn_pay: // 支付
                InsurancePresenter insurancePresenter = new InsurancePresenter();
                if (insurance != null) {
                    insurancePresenter.setData(this, insurance, 3L);
                } else {
                    InsuranceCommit commit = new InsuranceCommit();
                    commit.setId(insuranceid);
                    commit.setPrice(myInsuranceDetail.getDiscountPrice());
                    insurancePresenter.setData(this, commit, 3L);
                }
                PayActivityNew.startPayActivity(this, false, 2, insurancePresenter);
                break;
            case R.id.electronic_insurance_policy1:
            case R.id.electronic_insurance_policy:
                MyProgress.showProgressHUD(this, "", false, null);
                mController.downPolicyPath(myInsuranceDetail.getPolicyPath(), myInsuranceDetail.getOrderNo());
                break;
            case R.id.reasons_for_refusing_to_protect: // 拒保原因
                if (!TextUtils.isEmpty(myInsuranceDetail.getReason())) {
                    Builder refusalDialog = new Builder(this, R.style.MyAlertDialogStyle);
                    refusalDialog.setPositiveButton("我知道了", null);
                    refusalDialog.setMessage(myInsuranceDetail.getReason() + "，保费已退回")
                            .setTitle(getString(R.string.reasons_for_refusing_to_protect));
                    refusalDialog.show();
                }
                break;
            case R.id.btn_buy: // 立即投保
                Intent buyAgain = new Intent(this, BuyGoodsContFristInsuranceStep.class);
                buyAgain.putExtra("arg", myInsuranceDetail);
                startActivity(buyAgain);
                break;
        }
    }

    private void initDate(MyInsuranceDetail insuranceDetail) {
        morderNo.setText(getString(R.string.order_number) + ": " + insuranceDetail.getOrderNo());
        String state = "";
        switch ((int) insuranceDetail.getStatus()) {
            case 1:
                state = getString(R.string.obligation);
                btnCancle.setVisibility(View.VISIBLE);
                btnPay.setVisibility(View.VISIBLE);
                break;
            case 2:
                state = getString(R.string.ok_insurance);
                btnClaims.setVisibility(View.VISIBLE);
                btnPlicy.setVisibility(View.VISIBLE);
                btnBuy.setVisibility(View.VISIBLE);
                break;
            case 3:
                state = getString(R.string.und_erwriting);
                break;
            case 4:
                state = getString(R.string.refuse_insurance);
                btnReason.setVisibility(View.VISIBLE);
                break;
        }
        if ((int) insuranceDetail.getStatus() == 2 || 3 == (int) insuranceDetail.getStatus()) {
            if (insuranceDetail.isCanOperate()) {
                btnCancleInsu.setVisibility(View.VISIBLE);
            } else {
                btnCancleInsu.setVisibility(View.GONE);
            }
        }
        orderState.setText(state);
        insuranceName.setText(getString(R.string.insurance_name_t) + ": " + getString(R.string.insurance_cont_name));
        startTime.setText(getString(R.string.guarantee_period) + ": " + insuranceDetail.getInsuranceTime().replace(":", " ") + " 起");
        if (insuranceDetail.getStatus() == 4) {
            insuranceId.setVisibility(View.GONE);
            refuse_reason.setVisibility(View.VISIBLE);
            refuse_reason.setText(getString(R.string.reasons_for_refusing_to_protect) + ": " + insuranceDetail.getReason());
        } else if (TextUtils.isEmpty(insuranceDetail.getPolicyNoLong())) {
            insuranceId.setVisibility(View.GONE);
        } else {
            insuranceId.setVisibility(View.VISIBLE);
            insuranceId.setText(getString(R.string.insuranceorder_no) + ": " + insuranceDetail.getPolicyNoLong());
        }

        createdTime.setText(getString(R.string.order_create_order) + ": " + insuranceDetail.getOrderCreateTime());
        goodsName.setText(insuranceDetail.getGoodsName());
        goodsHeavy.setText(insuranceDetail.getWeightOrCount());
        if (BuyGoodsContFristInsuranceStep.FRESH.equals(insuranceDetail.getGoodType())) {
            goodsType.setText(R.string.fresh);
        } else {
            goodsType.setText(R.string.comprehensive);
        }
        initClause(insuranceDetail.getGoodType());
        packingType.setText(insuranceDetail.getPackQty());
        insuranceAmount.setText(insuranceDetail.getInsuredAmount() + getString(R.string.miollion) + getString(R.string.Yuan) + "(" + getString(R.string.rmb) + ")");
        carNumber.setText(insuranceDetail.getRegisterNo());
        startAddress.setText(insuranceDetail.getFromLoc());
        end_address.setText(insuranceDetail.getToLoc());
        statTime.setText(insuranceDetail.getDepartureDate());
        mName.setText(insuranceDetail.getRecognizeeName());
        contactPhone.setText(insuranceDetail.getRecognizeePhone());
        id_card.setText(insuranceDetail.getCardNo());
        insuranceFee.setText(getString(R.string.rmby) + String.valueOf(insuranceDetail.getPrice()));
        ydbt.setText("-" + getString(R.string.rmby) + String.valueOf(insuranceDetail.getDiscountPoints()));
        paidt.setText(getString(R.string.rmby) + String.valueOf(insuranceDetail.getDiscountPrice()));
        tvArrivedDate.setText(insuranceDetail.getArrivedDate());
    }
}
