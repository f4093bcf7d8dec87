/*
 * Shows the details of one cargo insurance order and lets the user act on it. onCreate reads the
 * order id from the intent and asks Controller to fetch the detail. Replies come back to the
 * handler given to Controller, which renders the order, shows toasts, opens a downloaded policy
 * PDF or closes the screen after a cancellation. initDate stores nothing itself but shows the
 * action buttons that match the order status. The click handlers read myInsuranceDetail, so they
 * rely on the fetch reply having arrived. Returning from the edit screen with RESULT_OK fetches
 * the order again.
 */
package com.ixnolin.truck.insurance.goods.picc;

import android.app.Activity;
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

@ContentView(R.layout.goods_insurance_details)
public class GoodsInsuranceDetails extends BaseActivity {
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
    @ViewInject(R.id.transport_tools)
    private TextView transport_tools;

    @ViewInject(R.id.tv_clause)
    TextView tvClause;

    @ViewInject(R.id.btn_cancle)
    Button btnCancle;
    @ViewInject(R.id.btn_pay)
    Button btnPay;
    @ViewInject(R.id.btn_modify_insurance)
    Button btnModify;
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
    @ViewInject(R.id.layout_insurancePolicy)
    RelativeLayout relativeLayout;

    @ViewInject(R.id.tv_arrivedDate)
    TextView tvArrivedDate;
    @ViewInject(R.id.rl_arrivedDate)
    RelativeLayout rlArrived;
    @ViewInject(R.id.btn_cancle_insurance)
    Button btnCancleInsu;
    /**
     * Dispatches Controller replies by msg.what: 0 renders the fetched detail, 1 and 26 show the
     * message text, 30 opens a downloaded PDF and 70 reports a cancelled order.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch, so every reply closes the progress HUD, including what codes
            // no case handles. This covers the HUDs opened for policy cancellation and policy
            // download.
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 26:
                    String msg2 = (String) msg.obj;
                    Map map = new HashMap();
                    // Subscribers receive a Map whose key and value are both the INSURANCE_COMMIT
                    // constant.
                    map.put(InsuranceCommit.INSURANCE_COMMIT, InsuranceCommit.INSURANCE_COMMIT);
                    EventBus.getDefault().post(map);
                    ToastUtil.showToast(GoodsInsuranceDetails.this, msg2);
                    break;
                case 1:
                    String msg1 = (String) msg.obj;
                    ToastUtil.showToast(GoodsInsuranceDetails.this, msg1);
                    break;
                case 30:
                    String path = (String) msg.obj;
                    // msg.obj is taken as a local file path, here the saved policy PDF.
                    File pdf = new File(path);
                    openPdf(pdf);
                    ToastUtil.showToast(GoodsInsuranceDetails.this, R.string.down_load_success);
                    break;
                case 70:
                    // The event's state is set to true before posting, so subscribers can tell the
                    // deletion succeeded.
                    DelInsuranceEvent event = new DelInsuranceEvent();
                    event.state = true;
                    EventBus.getDefault().post(event);
                    ToastUtil.showToast(GoodsInsuranceDetails.this, "取消成功！");
                    // Closes the screen so the cancelled order is no longer shown.
                    finish();
                    break;
                case 0:
                    // Kept in a field because the pay, modify, download, refusal-reason and buy
                    // clicks read it later.
                    myInsuranceDetail = (MyInsuranceDetail) msg.obj;
                    initDate(myInsuranceDetail);
                    break;
            }
        }
    };
    private long insuranceid;
    private String insurancename;
    Insurance insurance;
    private Controller mController;

    @Override
    public void stopHandler() {
        // Passing a null token removes every pending message and callback, so queued replies no
        // longer reach the views.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        TextView view = (TextView) findViewById(R.id.title_tv);
        view.setText(R.string.insurance_details);
        TextView v = (TextView) findViewById(R.id.call_phone_95519);
        v.setText(R.string.call_phone_95518);
        tvRight.setText("客服");
        // Falls back to 0 when the extra is absent, and that id is still sent to the fetch.
        insuranceid = getIntent().getLongExtra("insuranceid", 0);
        // May be null. The pay click then builds its payment data from the fetched detail instead.
        insurance = (Insurance) getIntent().getSerializableExtra("insurance");
        // Passing the handler is what routes the Controller's replies to handleMessage.
        mController = new Controller(this, handler);
        // The request completes asynchronously. The views are filled only when the what-0 reply
        // arrives.
        mController.insuranceDetail(insuranceid);
        SpannableString spannableString = new SpannableString(getString(R.string.insurance_clause));
        // Colours only the text from index 2 to the end and leaves the first two characters plain.
        // The clause string therefore needs at least two characters, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_pge_bt_color_1)), 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Covers the same range as the colour span, so only the coloured part opens the clause
        // page.
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {

                // 保险条款点击
                Intent intent = new Intent(GoodsInsuranceDetails.this, InsuranceRuleActivity.class);
                intent.putExtra("url", getString(R.string.insurance_url));
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the tapped link from flashing a background colour.
        tvClause.setHighlightColor(Color.TRANSPARENT);
        tvClause.setText(spannableString);
        tvClause.setVisibility(View.VISIBLE);
        // Without LinkMovementMethod the TextView passes no taps to the ClickableSpan.
        tvClause.setMovementMethod(LinkMovementMethod.getInstance());
        tvPhoneNo.setText("95518");
        rlArrived.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the file to any app that views PDFs through a file Uri with ACTION_VIEW. If no such
     * app exists, ActivityNotFoundException is caught and a toast is shown instead of crashing.
     */
    public void openPdf(File outPutFile) {
        Uri path = Uri.fromFile(outPutFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(GoodsInsuranceDetails.this, R.string.no_pdf_system);
        }
    }

    @Event({R.id.back_btn, R.id.btn_cancle, R.id.btn_pay, R.id.btn_claims, R.id.contact_customer_1, R.id.btn_buy,
            R.id.electronic_insurance_policy1, R.id.electronic_insurance_policy, R.id.reasons_for_refusing_to_protect,
            R.id.btn_contact_customer, R.id.title_right, R.id.btn_modify_insurance, R.id.call_phone_95519,
            R.id.rl_phone_no, R.id.btn_cancle_insurance})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_phone_no:
            case R.id.call_phone_95519:
            case R.id.btn_claims:
                // ACTION_DIAL only opens the dialer with the fixed number filled in. The user
                // still has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:95518"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.title_right: // 弹出客服电话
            case R.id.contact_customer_1:
            case R.id.btn_contact_customer: // 联系客服
                // Dials the service number stored on the logged-in user instead of the fixed
                // number above.
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            case R.id.btn_cancle: // 取消订单
                // The button labelled "关闭" only dismisses the dialog, while the one labelled "确定"
                // confirms. Only the confirm button runs cancelInsurance.
                Builder alertDialog = new Builder(this, R.style.MyAlertDialogStyle);
                alertDialog.setPositiveButton("关闭", null);
                alertDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelInsurance();
                    }
                }).setMessage("是否取消订单");
                alertDialog.show();
                break;
            case R.id.btn_cancle_insurance:
                Builder alertDialog1 = new Builder(this, R.style.MyAlertDialogStyle);
                alertDialog1.setPositiveButton("关闭", null);
                alertDialog1.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The HUD is dismissed by the handler when the Controller's reply arrives.
                        MyProgress.showProgressHUD(GoodsInsuranceDetails.this, "", true, null);
                        // The id is sent as a string here, while cancelInsurance sends it as a
                        // long.
                        mController.canclePiccInsurance(String.valueOf(insuranceid));
                    }
                }).setMessage("是否取消保单");
                alertDialog1.show();
                break;
            case R.id.btn_pay: // 支付
                // Prefers the Insurance passed in the intent. Otherwise it builds an
                // InsuranceCommit from the order id and the fetched discounted price, the same
                // amount shown as paid.
                if (insurance != null) {
                    InsurancePresenter insurancePresenter = new InsurancePresenter();
                    insurancePresenter.setData(this, insurance, 1L);
                    PayActivityNew.startPayActivity(this, false, 2, insurancePresenter);
                } else {
                    InsurancePresenter insurancePresenter = new InsurancePresenter();
                    InsuranceCommit commit = new InsuranceCommit();
                    commit.setId(insuranceid);
                    commit.setPrice(myInsuranceDetail.getDiscountPrice());
                    insurancePresenter.setData(this, commit, 1L);
                    PayActivityNew.startPayActivity(this, false, 2, insurancePresenter);
                }

                break;
            case R.id.btn_modify_insurance:
                Intent intent3 = new Intent(this, BuyGoodsFristInsuranceStep.class);
                intent3.putExtra("arg", myInsuranceDetail);
                intent3.setAction("action_update");
                // Request code 819 is what onActivityResult checks before fetching the order
                // again.
                startActivityForResult(intent3, 819);
                break;
            case R.id.electronic_insurance_policy1:
            case R.id.electronic_insurance_policy:
                MyProgress.showProgressHUD(this, "", false, null);
                // Uses the fetched policy path and order number. On success the handler gets what
                // 30 with the saved file path and opens it.
                mController.downPolicyPath(myInsuranceDetail.getPolicyPath(), myInsuranceDetail.getOrderNo());
                break;
            case R.id.reasons_for_refusing_to_protect: // 拒保原因
                // The dialog is shown only when a reason exists. With an empty reason the click
                // does nothing.
                if (!TextUtils.isEmpty(myInsuranceDetail.getReason())) {
                    Builder alertDialog2 = new Builder(this, R.style.MyAlertDialogStyle);
                    alertDialog2.setPositiveButton("我知道了", null);
                    alertDialog2.setMessage(myInsuranceDetail.getReason() + "，保费已退回")
                            .setTitle(getString(R.string.reasons_for_refusing_to_protect));
                    alertDialog2.show();
                }
                break;
            case R.id.btn_buy: // 立即投保
                Intent intent2 = new Intent(this, BuyGoodsFristInsuranceStep.class);
                intent2.putExtra("arg", myInsuranceDetail);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Maps the numeric status to a label and visible buttons: 1 awaiting payment shows cancel and
     * pay, 2 insured shows claims, policy and buy-again, 3 underwriting shows none, and 4 refused
     * shows the reason button. Any other status leaves the label empty. Buttons are only ever made
     * visible here, never hidden, apart from the policy-cancel button.
     */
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
        // The policy-cancel button can appear only for status 2 or 3, and only when the detail
        // says it can be operated on.
        if ((int) insuranceDetail.getStatus() == 2 || 3 == (int) insuranceDetail.getStatus()) {
            if (insuranceDetail.isCanOperate()) {
                btnCancleInsu.setVisibility(View.VISIBLE);
            } else {
                btnCancleInsu.setVisibility(View.GONE);
            }
        }
        orderState.setText(state);
        insuranceName.setText(getString(R.string.insurance_name_t) + ": " + getString(R.string.insurance_name));
        String insuranceTime = insuranceDetail.getInsuranceTime();
        // Replaces every colon with a space, so "08:30" is shown as "08 30".
        insuranceTime = insuranceTime.replace(":", " ");
        startTime.setText(getString(R.string.guarantee_period) + ": " + insuranceTime + " 起");
        // Refused orders hide the policy number and show the refusal reason instead. Other orders
        // show the policy number only when it is non-empty.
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
        String goodType = insuranceDetail.getGoodType();
        // Only these two goods-type codes get a label. Any other code leaves the view's existing
        // text unchanged.
        if ("550900".equals(goodType)) {
            goodsType.setText("综合险");
        } else if ("230152".equals(goodType)) {
            goodsType.setText("鲜活险");
        }
        packingType.setText(insuranceDetail.getPackQty());
        // Shows the insured amount followed by the unit and currency strings, with the currency
        // name in parentheses.
        insuranceAmount.setText(insuranceDetail.getInsuredAmount() + getString(R.string.miollion) + getString(R.string.Yuan) + "(" + getString(R.string.rmb) + ")");
        carNumber.setText(insuranceDetail.getRegisterNo());
        startAddress.setText(insuranceDetail.getFromLoc());
        end_address.setText(insuranceDetail.getToLoc());
        statTime.setText(insuranceDetail.getDepartureDate());
        mName.setText(insuranceDetail.getRecognizeeName());
        contactPhone.setText(insuranceDetail.getRecognizeePhone());
        id_card.setText(insuranceDetail.getCardNo());
        insuranceFee.setText(getString(R.string.rmby) + String.valueOf(insuranceDetail.getPrice()));
        // The discount is shown with a leading minus sign, and the paid line shows the discounted
        // price.
        ydbt.setText("-" + getString(R.string.rmby) + String.valueOf(insuranceDetail.getDiscountPoints()));
        paidt.setText(getString(R.string.rmby) + String.valueOf(insuranceDetail.getDiscountPrice()));
        tvArrivedDate.setText(insuranceDetail.getArrivedDate());
    }

    /**
     * Null until the first what-0 reply. It is replaced each time the detail is fetched again.
     */
    MyInsuranceDetail myInsuranceDetail;

    private void cancelInsurance() {
        // Unlike the policy cancellation, no progress HUD is shown before this request.
        mController.cancelInsurance(insuranceid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the edit screen started with 819 triggers a fetch, and the
        // new reply re-runs initDate through what 0.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 819) {
                mController.insuranceDetail(insuranceid);
            }
        }
    }
}
