/*
 * Shows one personal life-insurance order and lets the user act on it according to its status.
 * onCreate reads the order id and an optional Insurance from the launching intent, gives a
 * Controller this activity's handler, and requests the order detail by id. The handler takes three
 * kinds of message: a MyInsuranceDetail (what 0), which initDate copies into the views; an error
 * text (what 1), which it shows as a toast; and a downloaded file path (what 30), which it opens
 * as a PDF. Downloading the policy, buying again, paying without an Insurance extra and showing
 * the refusal reason all read the stored myInsuranceDetail, so they depend on the what-0 message
 * having arrived first.
 */
package com.ixnolin.truck.insurance.personal.life;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.ixnolin.truck.bean.Insurance;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.bean.MyInsuranceDetail;
import com.ixnolin.truck.insurance.adpater.UserInfoAdapter;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.InsurancePresenter;
import com.ixnolin.truck.uitls.FileUtil;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.InsuranceRuleActivity;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.ListViewForScrollView;
import com.ixnolin.truck.view.MyProgress;

import java.io.File;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The layout comes from xUtils; the annotated view fields below are filled by the x.view().inject
 * call in onCreate and cannot be used before it.
 */
@ContentView(R.layout.personal_insurance_life_details)
public class BuyPersonalInsuranceLifeDetails extends BaseActivity {
    private Context mContext = this;
    @ViewInject(R.id.title_tv)
    TextView titleTv;
    @ViewInject(R.id.title_right)
    TextView titleRight;
    @ViewInject(R.id.order_no)
    TextView morderNo;//订单号
    @ViewInject(R.id.order_state)
    TextView orderState;//订单状态
    @ViewInject(R.id.insurance_name)
    TextView insuranceName;//保险产品名称
    @ViewInject(R.id.insurance_start_time)
    TextView insuranceStartTime;//保障期限
    @ViewInject(R.id.created_time)
    TextView createdTime;//订单创建时间
    @ViewInject(R.id.insurance_id)
    TextView insuranceId;//保险单号
    @ViewInject(R.id.refuse_reason)
    TextView refuse_reason;//拒理原因
    @ViewInject(R.id.insurance_amount)
    TextView insuranceAmount;//保额
    @ViewInject(R.id.day_nums)
    TextView dayNums; //天数
    @ViewInject(R.id.start_time)
    TextView startTime; //购买时间开始
    @ViewInject(R.id.end_time)
    TextView endTime; //购买时间结束
    @ViewInject(R.id.insurance_fee)
    TextView insuranceFee;//保险费
    @ViewInject(R.id.ydb)
    TextView ydb;//运点币
    @ViewInject(R.id.paid)
    TextView paid;//实际付款
    @ViewInject(R.id.btn_cancle)
    Button btnCancle;//取消订单
    @ViewInject(R.id.start_address)
    private TextView startAddress;
    @ViewInject(R.id.end_address)
    private TextView end_address;
    @ViewInject(R.id.btn_pay)
    Button btnPay;//去付款
    @ViewInject(R.id.btn_buy)
    Button btnBuy;//重新购买
    @ViewInject(R.id.btn_claims)
    Button btnClaims;//理赔请拨打
    @ViewInject(R.id.user_info_list)
    private ListViewForScrollView userInfoList;
    @ViewInject(R.id.reasons_for_refusing_to_protect)
    Button btnReason;
    @ViewInject(R.id.electronic_insurance_policy1)
    Button btnPlicy;//电子保单
    @ViewInject(R.id.layout_insurancePolicy)
    RelativeLayout relativeLayout;
    @ViewInject(R.id.car_number)
    private TextView mCarNumber;//车牌

    @ViewInject(R.id.tv_clause)
    TextView tvClause;


    /**
     * Filled in initDate under the keys NAME, PHONE and IDCARD and handed to UserInfoAdapter; a
     * second load overwrites the same three entries rather than adding more.
     */
    private HashMap<String, String> userInfoMap = new HashMap<>();
    private Intent intent;
    private Controller mController;
    /**
     * Order id from the "insuranceid" extra, or 0 when that extra is absent; the same value goes
     * to the detail request, the cancel request and the payment commit.
     */
    private long insuranceid;
    /**
     * Null until a what-0 message arrives; every click branch that reads it assumes the detail has
     * loaded.
     */
    private MyInsuranceDetail myInsuranceDetail;
    /**
     * Optional Insurance sent by the caller; when it is present, payment uses it as is instead of
     * building an InsuranceCommit.
     */
    Insurance insurance;

    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity and
     * runs on that thread. The progress HUD is dismissed before any message is handled, so a
     * request that showed the HUD closes it whatever the result.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 0:
                    // Stores the detail before filling the views, so the click handlers see the
                    // same object that is on screen.
                    myInsuranceDetail = ( MyInsuranceDetail ) msg.obj;
                    initDate(myInsuranceDetail);
                    break;
                case 1:
                    String error = ( String ) msg.obj;
                    ToastUtil.showToast(mContext, error);
                    break;
                // The path is wrapped in a File and opened right away; the success toast follows
                // whether the viewer opened or openPdf showed its own failure toast.
                case 30:
                    String path = ( String ) msg.obj;
                    File file = new File(path);
                    openPdf(file);
                    ToastUtil.showToast(mContext, R.string.down_load_success);
                    break;
            }
        }
    };

    /**
     * A null token matches everything, so every queued message and callback is removed and late
     * results are not delivered to this screen.
     */
    @Override
    public void stopHandler() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Registers this activity under its class name, which is the key MyApplication.getActivity
        // uses to look activities up.
        MyApplication.getInstance().addActivity(this, getClass().getName());
        titleTv.setText(R.string.insurance_details);
        TextView callPhone = ( TextView ) findViewById(R.id.call_phone_95519);
        callPhone.setText(R.string.call_phone_95519);
        // A missing extra gives 0, and that id is still sent to personalInsuranceLifeDetail on the
        // next lines.
        insuranceid = getIntent().getLongExtra("insuranceid", 0);
        insurance = ( Insurance ) getIntent().getSerializableExtra("insurance");
        mController = new Controller(this, handler);
        mController.personalInsuranceLifeDetail(insuranceid);

        // Both spans start at index 2, so the first two characters keep the default colour and
        // cannot be tapped. For a 10-character text, characters 2 to 9 are coloured and open the
        // terms page.
        SpannableString spannableString = new SpannableString(getString(R.string.insurance_clause));
        int foregroundColorId = getResources().getColor(R.color.home_pge_bt_color_1);
        spannableString.setSpan(new ForegroundColorSpan(foregroundColorId), 2, spannableString.length
                (), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick( View widget ) {
                Intent intent = new Intent(BuyPersonalInsuranceLifeDetails.this, InsuranceRuleActivity
                        .class);
                // The terms page is told which address to load through the "url" extra.
                intent.putExtra("url", getString(R.string.personal_insurance_life_url));
                startActivity(intent);
            }

            @Override
            public void updateDrawState( TextPaint ds ) {
                super.updateDrawState(ds);
                // Removes the default link underline and shadow, so only the foreground colour
                // marks the clause.
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        spannableString.setSpan(clickableSpan, 2, spannableString.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // The transparent highlight hides the flash when the span is pressed; LinkMovementMethod
        // is what passes taps on to a ClickableSpan.
        tvClause.setHighlightColor(Color.TRANSPARENT);
        tvClause.setText(spannableString);
        tvClause.setVisibility(View.VISIBLE);
        tvClause.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Event({R.id.back_btn, R.id.btn_cancle, R.id.btn_pay, R.id.btn_buy, R.id.electronic_insurance_policy, R.id.electronic_insurance_policy1,
            R.id.btn_claims, R.id.btn_contact_customer, R.id.contact_customer_1, R.id.reasons_for_refusing_to_protect, R.id.call_phone_95519})
    private void onClick( View view ) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_cancle:
                // Cancelling asks for confirmation first. Only the negative button calls
                // cancelInsurance; the positive button, given a null listener, just closes the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(BuyPersonalInsuranceLifeDetails
                        .this, R.style.MyAlertDialogStyle);
                builder.setPositiveButton("关闭", null);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        cancelInsurance();
                    }
                }).setMessage("是否取消订单");
                builder.show();
                break;
            case R.id.contact_customer_1:
            case R.id.btn_contact_customer:
                // Opens the dialer with the service phone of the user from MyApplication.getUser_2
                // already filled in. ACTION_DIAL needs no call permission because the user still
                // places the call.
                intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.electronic_insurance_policy:
            case R.id.electronic_insurance_policy1:
                // The HUD stays up until the handler's next message dismisses it; the what-30
                // branch then opens the downloaded PDF.
                MyProgress.showProgressHUD(this, "", false, null);
                mController.downPolicyPath(myInsuranceDetail.getPolicyPath(), myInsuranceDetail.getOrderNo());
                break;
            case R.id.btn_pay:
                // Payment has two sources: the Insurance extra if the caller gave one, otherwise
                // an InsuranceCommit built from the order id and the loaded detail's discounted
                // price.
                if(insurance!=null) {
                    InsurancePresenter ip = new InsurancePresenter();
                    ip.setData(this, insurance, 4L);
                    PayActivityNew.startPayActivity(this, false, 2, ip);
                }else{
                    InsurancePresenter ip = new InsurancePresenter();
                    InsuranceCommit ic=new InsuranceCommit();
                    ic.setId(insuranceid);
                    ic.setPrice(myInsuranceDetail.getDiscountPrice());
                    ip.setData(this, ic, 4L);
                    PayActivityNew.startPayActivity(this, false, 2, ip);

                }
                break;
            case R.id.btn_buy:
                // Buying again opens the first step and passes the current detail under the "arg"
                // key.
                intent = new Intent(this, BuyPersonalInsuranceLifeFristStep.class);
                intent.putExtra("arg", myInsuranceDetail);
                startActivity(intent);
                break;
            case R.id.btn_claims:
            case R.id.call_phone_95519:
                // Both the claims button and the phone text open the dialer on the same fixed
                // number.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:95519"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                break;
            case R.id.reasons_for_refusing_to_protect:
                // The dialog is shown only when the detail has a reason; a null or empty reason
                // makes the tap do nothing.
                if (!TextUtils.isEmpty(myInsuranceDetail.getReason())) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(BuyPersonalInsuranceLifeDetails.this, R.style
                            .MyAlertDialogStyle);
                    builder1.setPositiveButton("我知道了", null);
                    builder1.setMessage(myInsuranceDetail.getReason() + "，保费已退回").setTitle
                            (getString(R.string.reasons_for_refusing_to_protect));
                    builder1.show();
                }
                break;
        }
    }

    /**
     * Gets a URI for the file from FileUtil and asks any app that handles application/pdf to show
     * it. The read-URI grant lets the receiving viewer open the URI. A null URI and a missing PDF
     * app both end in a toast rather than an exception.
     */
    public void openPdf( File file ) {
       Uri uri= FileUtil.getUriByFile(this,file);
        if(uri==null){
            ToastUtil.showToast(this,"打开失败");
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(this, R.string.no_pdf_system);
        }

    }

    /**
     * Fills every view from one detail object. The status sets the label and which action buttons
     * appear: 1 shows cancel and pay, 2 shows claims and buy again, 3 shows only its label, and 4
     * shows the refusal-reason button. Any other status leaves the label empty. Buttons are only
     * made visible here and are never hidden again.
     */
    private void initDate( MyInsuranceDetail myInsuranceDetail ) {

        morderNo.setText(getString(R.string.order_number) + ": " + myInsuranceDetail.getOrderNo());

        String orderstate = "";
        // getStatus is compared as an int here and as a long below; both checks see the same
        // values.
        switch (( int ) myInsuranceDetail.getStatus()) {
            case 1:
                orderstate = getString(R.string.obligation);
                btnCancle.setVisibility(View.VISIBLE);
                btnPay.setVisibility(View.VISIBLE);
                break;
            case 3:
                orderstate = getString(R.string.und_erwriting);
                break;
            case 4:
                orderstate = getString(R.string.refuse_insurance);
                btnReason.setVisibility(View.VISIBLE);
                break;
            case 2:
                orderstate = getString(R.string.ok_insurance);
                btnClaims.setVisibility(View.VISIBLE);
                btnBuy.setVisibility(View.VISIBLE);
                break;
        }
        orderState.setText(orderstate);

        insuranceName.setText(getString(R.string.insurance_name_t) + ": " + getString(R.string
                .personal_insurance_life_name));

        String time = myInsuranceDetail.getInsuranceTime();
        insuranceStartTime.setText(getString(R.string.guarantee_period) + ": " + time);
        createdTime.setText(getString(R.string.order_create_order) + ": " + myInsuranceDetail
                .getOrderCreateTime());
        // A refused order (status 4) hides the policy number and shows the refusal reason; any
        // other status shows the policy number only when the detail has one.
        if (myInsuranceDetail.getStatus() == 4L) {
            insuranceId.setVisibility(View.GONE);
            refuse_reason.setVisibility(View.VISIBLE);
            refuse_reason.setText(getString(R.string.reasons_for_refusing_to_protect) + ": " + myInsuranceDetail
                    .getReason());
        } else {
            if (TextUtils.isEmpty(myInsuranceDetail.getPolicyNoLong())) {
                insuranceId.setVisibility(View.GONE);
            } else {
                insuranceId.setVisibility(View.VISIBLE);
                insuranceId.setText(getString(R.string.insuranceorder_no) + ": " + myInsuranceDetail
                        .getPolicyNoLong());
            }
        }

        // Html.fromHtml reads the small tag, so an insured amount of 10 shows as 10万元/人 with 人 in
        // a smaller size.
        insuranceAmount.setText(Html.fromHtml(myInsuranceDetail.getInsuredAmount() + "万元/<small>人" +
                "</small>"));
        String departureDate = myInsuranceDetail.getDepartureDate();
        startTime.setText(departureDate);
        endTime.setText(myInsuranceDetail.getEndDate());
        insuranceFee.setText(getString(R.string.rmby) + String.valueOf(myInsuranceDetail.getPrice()));
        // The points discount is shown with a leading minus so that it reads as a deduction
        // between the fee and the amount paid.
        ydb.setText("-" + getString(R.string.rmby) + String.valueOf(myInsuranceDetail
                .getDiscountPoints()));
        paid.setText(getString(R.string.rmby) + String.valueOf(myInsuranceDetail.getDiscountPrice()));

        dayNums.setText(myInsuranceDetail.getDayNums() + getString(R.string.day1));


        userInfoMap.put("NAME", myInsuranceDetail.getRecognizeeName());
        userInfoMap.put("PHONE", myInsuranceDetail.getRecognizeePhone());
        userInfoMap.put("IDCARD", myInsuranceDetail.getCardNo());
        UserInfoAdapter adapter = new UserInfoAdapter(mContext, userInfoMap);
        userInfoList.setAdapter(adapter);
        mCarNumber.setText(myInsuranceDetail.getRegisterNo());
        startAddress.setText(myInsuranceDetail.getFromLoc());
        end_address.setText(myInsuranceDetail.getToLoc());

    }

    /**
     * Called only from the negative button of the confirm dialog; it sends the cancel request for
     * insuranceid.
     */
    private void cancelInsurance() {
        mController.cancelInsurance(insuranceid);
    }
}
