/*
 * Confirm-order step for owner insurance: it shows the OwnerInsuranceBean passed in the "bean"
 * extra and submits it for payment. init fills the cover amounts, the period derived from the
 * departure date, the insured person and the price with any points discount. Submitting needs the
 * clause checkbox ticked and then sends the bean through the Controller. The handler reacts to
 * what 61, whose InsuranceCommit is priced with bean.payMoney and passed to the payment screen
 * before this screen and any open OwnerInsuranceActvity are finished; what 1 only toasts text.
 */
package com.ixnolin.truck.insurance.goods.cont;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.bean.OwnerInsuranceBean;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.InsurancePresenter;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.InsuranceRuleActivity;
import com.ixnolin.truck.user.contoller.Controller;

import de.greenrobot.event.EventBus;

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

@ContentView(R.layout.activity_owner_secstep)
public class OwnerInsuranceSecStepActivity extends BaseActivity {
    private Controller controller;
    @ViewInject(R.id.title_tv)
    TextView tvTitle;
    @ViewInject(R.id.tv_coin)
    TextView tvCoin;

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
    @ViewInject(R.id.tv_num)
    TextView tvNum;

    @ViewInject(R.id.tv_money)
    TextView tvMoney;
    @ViewInject(R.id.tv_original)
    TextView tvOriginal;
    //条款
    @ViewInject(R.id.check_agree)
    CheckBox checkBox;

    /**
     * Set only after the departure date parses.
     */
    String startTime;
    OwnerInsuranceBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        tvTitle.setText("确认订单");
        // A missing extra leaves bean null, and init then fills no order fields.
        bean = (OwnerInsuranceBean) getIntent().getSerializableExtra("bean");
        controller = new Controller(OwnerInsuranceSecStepActivity.this, handler);

        // Each setFlags call replaces the whole flag set, so the paint ends with strike-through
        // and anti-aliasing only, and the original price is drawn struck out.
        tvOriginal.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvOriginal.getPaint().setAntiAlias(true);
        tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        init();
    }

    /**
     * Receives the Controller's replies on the main thread; what 61 follows a successful submit.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    String chch1 = (String) msg.obj;
                    ToastUtil.showToast(OwnerInsuranceSecStepActivity.this, chch1);
                    break;
                case 61:

                    InsuranceCommit obj = (InsuranceCommit) msg.obj;
                    obj.getId();
                    InsurancePresenter insurancePresenter = new InsurancePresenter();

                    // The order is paid at payMoney, the amount after points, not at the original
                    // money.
                    obj.setPrice(bean.payMoney);
                    insurancePresenter.setData(OwnerInsuranceSecStepActivity.this, obj, 11);
                    Map<String, Object> map = new HashMap<String, Object>();
                    // Posts a map whose INSURANCE_COMMIT key has a null value for EventBus
                    // subscribers.
                    map.put(InsuranceCommit.INSURANCE_COMMIT, null);
                    EventBus.getDefault().post(map);
                    PayActivityNew.startPayActivity(OwnerInsuranceSecStepActivity.this, false, 2, insurancePresenter);
                    // Looks up the open first-step screen through MyApplication and finishes it
                    // together with this one, so neither form stays in the stack behind the
                    // payment screen.
                    Activity activity = MyApplication.getInstance().getActivity(OwnerInsuranceActvity.class.getName());
                    if (activity != null) {
                        activity.finish();
                    }
                    finish();
                    break;
            }

        }

    };

    @Event({R.id.tv_submit, R.id.back_btn, R.id.tv_a})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Submission stops here with a toast until the clause checkbox is ticked.
                if (!checkBox.isChecked()) {
                    ToastUtil.showToast(this, "请阅读并接受保险条款");
                    return;

                }
                controller.insuranceCCGOwerPriceComit(bean);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_a:
                Intent intent = new Intent(this, InsuranceRuleActivity.class);
                intent.putExtra("url", getString(R.string.url_clause));
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    private void init() {

        relativeLayout.setVisibility(View.VISIBLE);

        if (bean != null) {
            tvNum.setText(bean.peopleNum + "人");

            //开始时间
            String startTime = bean.departureDate;
            // departureDate must match "yyyy-MM-dd HH:mm"; a value in another shape throws
            // ParseException and leaves the start and end views unchanged.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar calendar = Calendar.getInstance();
            try {
                Date date = simpleDateFormat.parse(startTime);//开始时间
                LogUtil.i("chc", "chc---"+date.getHours()+":"+date.getMinutes());
                this.startTime = startTime;
                calendar.setTime(date);
                // End is one year later minus one day at 23:59, so a start on the 10th ends on the
                // 9th of that month a year later.
                calendar.add(Calendar.YEAR, 1);
                calendar.add(Calendar.DATE, -1);
                if (date.getHours() == 0 && date.getMinutes() == 0) {

                    tvStart.setText(Utils.getDateHHmm(date));

                } else {
                    tvStart.setText(Utils.getDateHHmm(date));
                }
                tvEnd.setText(Utils.getDateYMD(calendar.getTimeInMillis()) + " " + "23:59");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            tvUnexpected.setText(bean.remnantInsuredAmount + "万");//意外
            tvHospitaliztion.setText(bean.hospitalInsuredAmount + "万");

            tvName.setText(bean.recognizeeName);
            tvPhone.setText(bean.recognizeePhone);
            tvID.setText(bean.cardNo);

            //驿道币
            if (bean.points > 0) {
                tvCoin.setText("（驿道币抵扣-" + getString(R.string.rmby) + String.valueOf(bean.points) + ")");
                tvOriginal.setText("原价：" + getString(R.string.rmby) + String.valueOf(bean.money));
            } else {
                tvCoin.setText("（无驿道币可抵扣）");
                tvOriginal.setText("");
            }

            tvMoney.setText("  " + getString(R.string.rmby) + String.valueOf(bean.payMoney));
        }

    }

    @Override
    public void stopHandler() {

    }

}
