/*
 * Shows one owner insurance order and offers the actions that fit its status. onCreate reads the
 * order id from the intent and asks the Controller for the detail. Replies come back to this
 * activity's Handler as messages: what 0 carries the detail, which initData renders and stores in
 * myInsuranceDetail; what 1 and 26 carry text to toast; what 30 carries the path of a downloaded
 * policy file, which openPdf opens. The click handler reads the stored detail for the policy
 * download, the refusal reason, the pay amount and the repurchase screen.
 */
package com.ixnolin.truck.insurance.goods.cont;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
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
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.bean.MyInsuranceDetail;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.InsurancePresenter;
import com.ixnolin.truck.uitls.FileUtil;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.InsuranceRuleActivity;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_insurance_owner_detail)
public class OwnerInsuranceDetailActivity extends BaseActivity {//车主险详情

    @ViewInject(R.id.title_tv)
    TextView tvTitle;
    @ViewInject(R.id.ydb)
    TextView tvCoin;
    @ViewInject(R.id.tv_num)
    TextView tvNum;
    @ViewInject(R.id.tv_unexpected)
    TextView tvUnexpected;
    @ViewInject(R.id.tv_hospitalization)
    TextView tvHospitaliztion;
    @ViewInject(R.id.tv_start)
    TextView tvStart;
    @ViewInject(R.id.tv_end)
    TextView tvEnd;
    @ViewInject(R.id.name)
    TextView tvName;
    @ViewInject(R.id.contact_phone)
    TextView tvPhone;
    @ViewInject(R.id.id_card)
    TextView tvID;
    @ViewInject(R.id.rl_drivingpermit)
    RelativeLayout relativeLayout;
    @ViewInject(R.id.insurance_start_time)
    TextView tvIStartTime;
    @ViewInject(R.id.insurance_fee)
    TextView tvFee;
    @ViewInject(R.id.insurance_name)
    TextView tvInsuranceName;
    @ViewInject(R.id.created_time)
    TextView tvCreatedTime;
    @ViewInject(R.id.insurance_id)
    TextView tvInsuranceId;
    @ViewInject(R.id.order_state)
    TextView tvState;
    @ViewInject(R.id.order_no)
    TextView tvOrderNo;
    @ViewInject(R.id.btn_cancle)
    Button btnCancle;
    @ViewInject(R.id.btn_pay)
    Button btnPay;
    @ViewInject(R.id.btn_buy)
    Button btnBuy;
    @ViewInject(R.id.btn_claims)
    Button btnClaims;
    @ViewInject(R.id.electronic_insurance_policy1)
    Button btnPlicy;
    @ViewInject(R.id.reasons_for_refusing_to_protect)
    Button btnReason;
    @ViewInject(R.id.tv_clause)
    TextView tvClause;//条款
    @ViewInject(R.id.paid)
    TextView tvPay;
    /**
     * Set only by message 0 in the handler; the click handlers read it.
     */
    MyInsuranceDetail myInsuranceDetail;
    /**
     * Created in onCreate around the handler below, so each request made through it reports back
     * as a Message.
     */
    private Controller mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        tvTitle.setText("保单详情");
        // Falls back to 0 when the extra is missing, and that value is still sent to
        // insuranceDetail.
        insuranceid = getIntent().getLongExtra("insuranceid", 0);
        mController = new Controller(OwnerInsuranceDetailActivity.this, handler);
        mController.insuranceDetail(insuranceid);
        tvCreatedTime.setVisibility(View.GONE);
        SpannableString spannableString = new SpannableString(getString(R.string.insurance_clause));
        // The colour and click spans both run from index 2 to the end, so the first two characters
        // stay plain; for a 10-character string, characters 2 to 9 are coloured and tappable.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_pge_bt_color_1)), 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A tap on the coloured part opens InsuranceRuleActivity with the clause URL under the
        // "url" extra.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(OwnerInsuranceDetailActivity.this, InsuranceRuleActivity.class);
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
        // A transparent highlight hides the background flash that a TextView draws on a tapped
        // span.
        tvClause.setHighlightColor(Color.TRANSPARENT);
        tvClause.setText(spannableString);
        tvClause.setVisibility(View.VISIBLE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        tvClause.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Order id from the intent; reused by the pay and cancel actions.
     */
    long insuranceid;
    /**
     * The Handler is built while the activity is constructed, so its messages are handled on the
     * main thread and can touch views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, so the progress HUD shown before a policy download closes
            // whichever reply comes back.
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 0:

                    myInsuranceDetail = (MyInsuranceDetail) msg.obj;
                    initData(myInsuranceDetail);
                    break;
                case 1:
                    String chch = (String) msg.obj;
                    ToastUtil.showToast(OwnerInsuranceDetailActivity.this, chch);
                    break;
                // Posts a map whose key and value are both INSURANCE_COMMIT on the default
                // EventBus for any subscriber, then toasts the text from the message.
                case 26:
                    String chch1 = (String) msg.obj;
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put(InsuranceCommit.INSURANCE_COMMIT, InsuranceCommit.INSURANCE_COMMIT);
                    EventBus.getDefault().post(map);
                    ToastUtil.showToast(OwnerInsuranceDetailActivity.this, chch1);
                    break;
                case 30:

                    // Message 30 carries a file path string; the file is handed to openPdf and the
                    // success toast shows even if opening fails.
                    String path = (String) msg.obj;

                    File fil = new File(path);
                    openPdf(fil);
                    ToastUtil.showToast(OwnerInsuranceDetailActivity.this, R.string.down_load_success);

                    break;
            }

        }

    };

    /**
     * Fills the views from one detail. Status 1 shows cancel and pay, 2 shows the driving-permit
     * row, claims and buy, 3 only sets the label, 4 shows the refusal-reason button; any other
     * value leaves the label empty. Buttons are only made visible here, never hidden.
     */
    private void initData(final MyInsuranceDetail myInsuranceDetail) {
        tvOrderNo.setText(getString(R.string.order_number) + ": " + myInsuranceDetail.getOrderNo());
        String status = "";
        switch ((int) myInsuranceDetail.getStatus()) {

            case 1:
                status = getString(R.string.obligation);
                btnCancle.setVisibility(View.VISIBLE);
                btnPay.setVisibility(View.VISIBLE);

                break;
            case 2:
                status = getString(R.string.ok_insurance);
                relativeLayout.setVisibility(View.VISIBLE);
                btnClaims.setVisibility(View.VISIBLE);
                btnBuy.setVisibility(View.VISIBLE);
                break;
            case 3:
                status = getString(R.string.und_erwriting);
                break;
            case 4:
                status = getString(R.string.refuse_insurance);
                btnReason.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        tvState.setText(status);
        tvInsuranceName.setText(getString(R.string.insurance_name_t) + ": " + getString(R.string.insurance_ower));
        tvNum.setText(myInsuranceDetail.getPeopleNum() + "人");
        tvName.setText(myInsuranceDetail.getRecognizeeName());
        tvPhone.setText(myInsuranceDetail.getRecognizeePhone());
        //额度
        String insuredAmount = myInsuranceDetail.getInsuredAmount();
        if (!TextUtils.isEmpty(insuredAmount)) {
            // The amount holds accident and hospital cover split by "/": "10/2" puts "10万" in the
            // accident view and "2万" in the hospital view. With no "/" both views stay unchanged.
            String[] split = insuredAmount.split("/");
            if (split != null && split.length > 1) {

                tvHospitaliztion.setText(split[1] + "万");//住院
                tvUnexpected.setText(split[0] + "万");// 意外
            }

        }
        tvStart.setText(myInsuranceDetail.getInsuranceTime() + "");
        //使用生效时间
        if (!TextUtils.isEmpty(myInsuranceDetail.getInsuranceTime())) {

            Calendar calendar = Calendar.getInstance();
            // The insurance time is parsed as a date only, so the parsed Date starts at midnight
            // of that day.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date parse = simpleDateFormat.parse(myInsuranceDetail.getInsuranceTime());//开始时间
                Date date = new Date();//当前时间
                // The start date is compared with today. When it is not later, the
                // start takes the current time plus 2 h 10 min; otherwise it is midnight of that
                // date.
                if (!parse.after(date)) {
                    // Date setters are lenient: at 23:00 the hours become 25 and roll into the
                    // next day, which also moves the end date one day later.
                    parse.setHours(date.getHours() + 2);
                    parse.setMinutes(date.getMinutes() + 10);
                } else {
                    parse.setHours(0);
                    parse.setMinutes(0);
                }
                calendar.setTime(parse);
                // The end date is one year on, minus one day: a start on the 10th of a month ends
                // on the 9th of that month a year later, shown with a fixed time of 23:59.
                calendar.add(Calendar.YEAR, 1);
                calendar.add(Calendar.DATE, -1);
                tvEnd.setText(Utils.getDateYMD(calendar.getTimeInMillis()) + " " + "23:59");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        tvID.setText(myInsuranceDetail.getCardNo());
        tvIStartTime.setText("订单生成时间：" + myInsuranceDetail.getOrderCreateTime());
        tvFee.setText(getString(R.string.rmby) + String.valueOf(myInsuranceDetail.getPrice()));
        tvCoin.setText("-" + getString(R.string.rmby) + String.valueOf(myInsuranceDetail.getDiscountPoints()));
        tvPay.setText(getString(R.string.rmby) + String.valueOf(myInsuranceDetail.getDiscountPrice()));
        // The policy number row appears only when the detail has a non-empty policy number.
        if (!TextUtils.isEmpty(myInsuranceDetail.getPolicyNoLong())) {
            tvInsuranceId.setVisibility(View.VISIBLE);
            tvInsuranceId.setText("保单号：" + myInsuranceDetail.getPolicyNoLong());
        } else {
            tvInsuranceId.setVisibility(View.GONE);
        }

    }

    /**
     * Opens a local file in an external PDF viewer. A null Uri from FileUtil shows a failure toast
     * and stops; the read-grant flag lets the viewer open the Uri; when no app handles PDFs the
     * ActivityNotFoundException becomes a toast.
     */
    public void openPdf(File file) {
        Uri uri = FileUtil.getUriByFile(OwnerInsuranceDetailActivity.this, file);
        if (uri == null) {
            ToastUtil.showToast(OwnerInsuranceDetailActivity.this, "打开失败");
            return;
        }
        Intent target = new Intent(Intent.ACTION_VIEW);
        String type = "application/pdf";
        target.setDataAndType(uri, type);
        target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(target);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(OwnerInsuranceDetailActivity.this, R.string.no_pdf_system);
        }
    }

    /**
     * xUtils routes clicks on each listed id to this method.
     */
    @Event({R.id.back_btn, R.id.btn_claims, R.id.electronic_insurance_policy1, R.id.btn_contact_customer
            , R.id.reasons_for_refusing_to_protect, R.id.btn_pay, R.id.btn_cancle, R.id.btn_buy})
    private void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_claims:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:95590"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.electronic_insurance_policy1:
                // The HUD stays up until the handler's next message dismisses it.
                MyProgress.showProgressHUD(this, "", false, null);
                mController.downPolicyPath(myInsuranceDetail.getPolicyPath(), myInsuranceDetail.getOrderNo());


                break;
            case R.id.btn_contact_customer:
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + MyApplication.getUser_2().getWaiterPhone()));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
            case R.id.reasons_for_refusing_to_protect:
                // With an empty reason the button does nothing; otherwise the dialog shows the
                // reason plus a note that the premium was returned.
                if (!TextUtils.isEmpty(myInsuranceDetail.getReason())) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
                            this, R.style.MyAlertDialogStyle);
                    alertBuilder.setPositiveButton("我知道了", null);

                    alertBuilder.setMessage(myInsuranceDetail.getReason() + "，保费已退回").setTitle(getString(R.string.reasons_for_refusing_to_protect));
                    alertBuilder.show();


                }

                break;
            case R.id.btn_pay:
                // Pays the stored discounted price for this order id: the presenter gets it with
                // code 11, PayActivityNew is started with it, and this screen then closes.
                InsuranceCommit insu = new InsuranceCommit();
                insu.setId(insuranceid);
                insu.setPrice(myInsuranceDetail.getDiscountPrice());
                InsurancePresenter insurancePresenter = new InsurancePresenter();
                insurancePresenter.setData(OwnerInsuranceDetailActivity.this, insu, 11);
                PayActivityNew.startPayActivity(OwnerInsuranceDetailActivity.this, false, 2, insurancePresenter);

                finish();
                break;
            case R.id.btn_cancle:
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
                        this, R.style.MyAlertDialogStyle);
                alertBuilder.setPositiveButton("关闭", null);
                // Here the negative button is the confirm action that cancels the order; the
                // positive button only closes the dialog.
                alertBuilder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        cancelInsurance(insuranceid);

                    }
                });
                alertBuilder.setMessage("是否取消订单").show();
                //取消保单
                break;
            case R.id.btn_buy:
                Intent intent1 = new Intent(this, OwnerInsuranceActvity.class);

                // The whole detail goes to OwnerInsuranceActvity under the "arg" extra.
                intent1.putExtra("arg", myInsuranceDetail);
                startActivity(intent1);
                break;
            default:
                break;
        }

    }

    /**
     * The Controller does the work; its reply reaches the handler as a message.
     */
    public void cancelInsurance(long id) {
        mController.cancelInsurance(id);

    }

    /**
     * Left empty, so nothing stops or clears the handler here.
     */
    @Override
    public void stopHandler() {

    }


}
