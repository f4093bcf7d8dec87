/*
 * Shows the confirmation page for a personal life-insurance purchase, filled from the
 * PersonalInsurance passed in the intent, and submits it once the terms checkbox is ticked.
 * onCreate gives a Controller this activity's handler, then initData copies the order values into
 * the views. A what-0 message carries the created InsuranceCommit. The handler opens the third
 * step with it, posts a map on EventBus, then finishes the first step (looked up through
 * MyApplication) and this screen. A small dialog lets the user switch the policy mode between 1
 * and 2, which changes only policyModeVal and its label.
 */
package com.ixnolin.truck.insurance.personal.life;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.bean.PersonalInsurance;
import com.ixnolin.truck.insurance.adpater.UserInfoAdapter;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.InsuranceRuleActivity;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.ListViewForScrollView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.personal_insurance_life_second)
public class BuyPersonalInsuranceLifeSecondStep extends BaseActivity {
    @ViewInject(R.id.title_tv)
    TextView titleTv;
    @ViewInject(R.id.title_right)
    TextView titleRight;
    @ViewInject(R.id.insurance_amount)
    TextView insuranceAmount;//保额
    @ViewInject(R.id.day_nums)
    TextView dayNums;//天数
    @ViewInject(R.id.start_time)
    TextView startTime; //购买时间开始
    @ViewInject(R.id.end_time)
    TextView endTime; //购买时间结束
    @ViewInject(R.id.insurance_fee)
    TextView insuranceFee; //保险费
    @ViewInject(R.id.ydb)
    TextView ydb; //运点币
    @ViewInject(R.id.paid)
    TextView paid; //实际付款
    @ViewInject(R.id.m_ck)
    private CheckBox mReadOkCb;
    @ViewInject(R.id.start_address)
    private TextView startAddress;
    @ViewInject(R.id.end_address)
    private TextView end_address;

    @ViewInject(R.id.car_number)
    private TextView mCarNumber;//车牌

    @ViewInject(R.id.user_info_list)
    private ListViewForScrollView userInfoList;

    @ViewInject(R.id.policy_mode)
    private TextView policyMode;
    /**
     * Policy mode picked in the dialog, 1 or 2; initData sets it back to 1.
     */
    private int policyModeVal = 1;

    private Context mContext = this;
    private HashMap<String, String> userInfoMap = new HashMap<>();
    private PersonalInsurance personalInsurance;
    /**
     * Holds the mode dialog while it exists; the dismiss listener sets it back to null, so the
     * next open builds a new dialog.
     */
    private Dialog dialog;

    private Controller mController;

    private Intent intent;
    /**
     * Bound to the thread that creates the activity. Messages with what 0 carry an InsuranceCommit
     * and messages with what 1 carry an error text; other values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    InsuranceCommit insuranceCommit=( InsuranceCommit ) msg.obj;
                    Log.d("commit", String.valueOf(insuranceCommit.getPrice()));
                    // The third step is started before the earlier screens finish, so after a
                    // successful submit, back navigation skips the form screens.
                    Intent intent = new Intent(mContext, BuyPersonalInsuranceLifeThirdStep.class);
                    intent.putExtra(InsuranceCommit.INSURANCE_COMMIT, insuranceCommit);
                    startActivity(intent);
                    Map<String, Object> map = new HashMap<>();
                    // The map holds the single key INSURANCE_COMMIT mapped to null; EventBus
                    // delivers it to whatever subscribers take a Map.
                    map.put(InsuranceCommit.INSURANCE_COMMIT, null);
                    EventBus.getDefault().post(map);

                    // The first step is found by the class name it registered under; if the lookup
                    // returns null, only this screen finishes.
                    Activity activity = MyApplication.getInstance().getActivity
                            (BuyPersonalInsuranceLifeFristStep.class.getName());
                    if(activity!=null){
                        activity.finish();
                    }
                    finish();
                    break;
                case 1:
                    String error = ( String ) msg.obj;
                    ToastUtil.showToast(mContext, error);
                    break;
            }
        }
    };

    @Override
    public void stopHandler() {
        // A null token removes every pending message and callback, so a late commit result does
        // not start the third step.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        MyApplication.getInstance().addActivity(this, getClass().getName());
        mController = new Controller(this, handler);
        titleTv.setText(R.string.confirm_insurance_list);
        titleRight.setText(R.string.help);
        // Required extra; initData reads from it straight away.
        personalInsurance = ( PersonalInsurance ) getIntent().getSerializableExtra(PersonalInsurance.PERSONALINSURANCE);
        initData();
    }

    /**
     * Copies the pending order into the views. It builds the same NAME, PHONE and IDCARD map for
     * UserInfoAdapter that the details screen uses, and it resets the policy mode to 1 along with
     * its label.
     */
    private void initData() {
        startTime.setText(personalInsurance.getDepartureDate());
        endTime.setText(personalInsurance.getEndDate());
        dayNums.setText(personalInsurance.getDays() + getString(R.string.day1));
        // Html.fromHtml renders the small tag, so an amount of 10 shows as 10万元/人 with 人 in a
        // smaller size.
        insuranceAmount.setText(Html.fromHtml(personalInsurance.getInsuredAmount() + "万元/<small>人" +
                "</small>"));
        insuranceFee.setText(getString(R.string.rmby) + personalInsurance.getPrice());
        // The points discount is shown with a leading minus so that it reads as a deduction
        // between the fee and the amount paid.
        ydb.setText("-" + getString(R.string.rmby) + personalInsurance.getDiscountPoints());
        paid.setText(getString(R.string.rmby) + personalInsurance.getDiscountPrice());
        userInfoMap.put("NAME", personalInsurance.getRecognizeeName());
        userInfoMap.put("PHONE", personalInsurance.getRecognizeePhone());
        userInfoMap.put("IDCARD", personalInsurance.getIdCard());
        UserInfoAdapter adapter = new UserInfoAdapter(mContext, userInfoMap);
        userInfoList.setAdapter(adapter);

        policyModeVal = 1;
        policyMode.setText(R.string.personal_insurance_life_policy1);

        mCarNumber.setText(personalInsurance.getRegisterNo());
        startAddress.setText(personalInsurance.getFromLoc());
        end_address.setText(personalInsurance.getToLoc());
    }

    @Event({R.id.back_btn, R.id.sumit_inurance_list, R.id.policy_mode, R.id.clause,
            R.id.title_right})
    private void onClick( View view ) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.title_right:
                // The help text in the title bar opens the dialer with the current user's service
                // phone number.
                intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.clause:
                Intent intent = new Intent(this, InsuranceRuleActivity.class);
                intent.putExtra("url", getString(R.string.personal_insurance_life_url));
                startActivity(intent);
                break;
            case R.id.policy_mode:
                showDialog();
                break;
            case R.id.sumit_inurance_list:
                // Submitting is blocked with a toast until the terms checkbox is ticked; after
                // that, the whole PersonalInsurance goes to personalInsuranceLifeCommit.
                if (!mReadOkCb.isChecked()) {
                    Toast.makeText(this, getString(R.string.please_reader_ok) + getString(R
                            .string.insurance), Toast.LENGTH_SHORT).show();
                } else {
                    mController.personalInsuranceLifeCommit(personalInsurance);
                }
                break;
        }
    }

    /**
     * Builds the mode dialog only when none exists, then shows it. When the dialog is built, the
     * radio buttons are set from policyModeVal. Tapping a row unchecks the other radio, stores the
     * mode, updates the label and closes the dialog; the back text only closes it.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.dialog);
            dialog.setContentView(R.layout.dialog_personal_insurance_life_policy_mode);
             LinearLayout policyMode1 = ( LinearLayout ) dialog.findViewById(R.id
                    .policy_mode1_layout);
             LinearLayout policyMode2 = ( LinearLayout ) dialog.findViewById(R.id
                    .policy_mode2_layout);
             TextView back = ( TextView ) dialog.findViewById(R.id.back_btn);
             RadioButton policyModeRb1 = ( RadioButton ) dialog.findViewById(R.id.policy_mode1);
             RadioButton policyModeRb2 = ( RadioButton ) dialog.findViewById(R.id.policy_mode2);
            if (policyModeVal == 1) {
                policyModeRb1.setChecked(true);
            } else if (policyModeVal == 2) {
                policyModeRb2.setChecked(true);
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss( DialogInterface dialog ) {
                    // Setting the field to null on dismiss makes the next call rebuild the dialog,
                    // so its radio buttons match the mode chosen last time.
                    BuyPersonalInsuranceLifeSecondStep.this.dialog = null;
                }
            });
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    switch (v.getId()) {
                        case R.id.policy_mode1_layout:
                            // The radios sit inside layouts that handle the clicks, so the other
                            // radio is unchecked by hand rather than by a RadioGroup.
                            policyModeRb2.setChecked(false);
                            policyModeVal = 1;
                            policyMode.setText(R.string.personal_insurance_life_policy1);
                            dialog.dismiss();
                            break;
                        case R.id.policy_mode2_layout:
                            policyModeRb1.setChecked(false);
                            policyModeVal = 2;
                            policyMode.setText(R.string.personal_insurance_life_policy2);
                            dialog.dismiss();
                            break;
                        case R.id.back_btn:
                            dialog.dismiss();
                            break;
                    }
                }
            };
            back.setOnClickListener(listener);
            policyMode1.setOnClickListener(listener);
            policyMode2.setOnClickListener(listener);

            // Centres the dialog and stretches it to the full display width instead of the width
            // its style gives.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = display.getWidth();
            dialog.getWindow().setAttributes(layoutParams);
        }
        dialog.show();
    }
}
