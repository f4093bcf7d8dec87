/*
 * Shows one insurance order, loaded by the id passed in the intent. onCreate asks Controller for
 * the detail, and handler receives the MyInsuranceDetail and fills the views through initDate. The
 * order status decides which bottom buttons show. The clicks let the user pay the discounted
 * price, dial a phone number, or download the policy PDF. The downloaded file path comes back to
 * handler, and openPdf hands it to an external viewer.
 */
package com.ixnolin.truck.insurance.goods.newlife;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import java.io.File;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.goods_life_insurance_details)
public class GoodsLifeInsuranceDetails extends BaseActivity {

    @ViewInject(R.id.currency)
    private TextView currency;
    @ViewInject(R.id.start_address)
    private TextView startAddress;
    @ViewInject(R.id.end_address)
    private TextView end_address;
    @ViewInject(R.id.stat_time)
    private TextView statTime;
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
    @ViewInject(R.id.insurance_fee)
    private TextView insuranceFee;
    @ViewInject(R.id.contact_phone)
    private TextView contactPhone;
    @ViewInject(R.id.ydb)
    private TextView ydbt;
    @ViewInject(R.id.id_card)
    private TextView id_card;
    @ViewInject(R.id.name)
    private TextView mName;
    @ViewInject(R.id.paid)
    private TextView paidt;
    @ViewInject(R.id.start_time)
    private TextView startTime;
    @ViewInject(R.id.insurance_id)
    private TextView insuranceId;
    @ViewInject(R.id.created_time)
    private TextView createdTime;
    @ViewInject(R.id.order_state)
    private TextView orderState;

    @ViewInject(R.id.insurance_name)
    private TextView insuranceName;

    @ViewInject(R.id.nuclear_load_weight)
    private TextView nuclearLoadWeight;

    @ViewInject(R.id.layout_insurancePolicy)
    private RelativeLayout relativeLayout;


    @ViewInject(R.id.electronic_insurance_policy1)
    Button btnPlicy;
    @ViewInject(R.id.btn_pay)
    Button btnPay;

    @ViewInject(R.id.refuse_reason)
    TextView refuse_reason;
    @ViewInject(R.id.btn_cancle)
    Button btnCancle;
    @ViewInject(R.id.btn_claims)
    Button btnClaims;
    @ViewInject(R.id.brand_model)
    private TextView brandModel;  // 厂牌型号 显示
    @ViewInject(R.id.car_number)
    private TextView carNumber;    //车牌号
    @ViewInject(R.id.order_no)
    private TextView morderNo;
    /**
     * Read from the "insuranceid" extra and defaults to 0 when it is absent. Both the detail
     * request and the payment commit use this id.
     */
    private long insuranceid;
    /**
     * When true, the product name label uses the tj_life_name string instead of the default one.
     */
    private boolean isTj = false;
    private TextView waybill;
    private Controller mController;
    /**
     * Intent extra key that callers use to set isTj.
     */
    public static final String IS_TJ = "isTj";

    @ViewInject(R.id.ll_bottom)
    LinearLayout llBottom;
    @ViewInject(R.id.mScroll)
    ScrollView mScrollView;

    /**
     * Stays null until handler gets what 0. The pay and policy clicks dereference it, so both
     * assume the detail has loaded.
     */
    MyInsuranceDetail myInsuranceDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        //修改标题
        TextView tv_title = (TextView) findViewById(R.id.title_tv);
        tv_title.setText(R.string.insurance_details);
        TextView tv = (TextView) findViewById(R.id.call_phone_95519);
        tv.setText(R.string.call_phone_95519);
         /*获取详情的基本参数*/
        insuranceid = getIntent().getLongExtra("insuranceid", 0);
        isTj = getIntent().getBooleanExtra(IS_TJ, false);

        mController = new Controller(this, handler);

        // Issued immediately; the views stay at their layout defaults until the reply reaches
        // handler.
        mController.insuranceDetail(insuranceid);

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed for every message. This closes both the progress shown while the detail
            // loads and the one the policy click opens before downloading.
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 0:
                    myInsuranceDetail = (MyInsuranceDetail) msg.obj;
                    initDate(myInsuranceDetail);//初始化数据信息
                    break;
                case 1:
                    String strErr = (String) msg.obj;
                    ToastUtil.showToast(GoodsLifeInsuranceDetails.this, strErr);
                    break;
                // obj is the local file path of the downloaded policy. The viewer is launched
                // first, then a success toast is shown.
                case 30:
                    String path = (String) msg.obj;
                    File file = new File(path);
                    openPdf(file);
                    ToastUtil.showToast(GoodsLifeInsuranceDetails.this, R.string.down_load_success);
                    break;
            }

        }
    };


    @Override
    public void stopHandler() {
        handler.removeCallbacksAndMessages(null);
    }

    //打开pdf文档
    public void openPdf(File file) {
        // The file is turned into a Uri through FileUtil; a null result ends with a failure toast
        // and nothing is opened.
        Uri localUri = FileUtil.getUriByFile(this, file);
        if (localUri == null) {
            ToastUtil.showToast(this, "打开失败");
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(localUri, "application/pdf");
        // The read grant lets the external viewer open the Uri it is given.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With no app able to view PDFs, startActivity throws ActivityNotFoundException, which
        // becomes a toast instead of a crash.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            ToastUtil.showToast(this, R.string.no_pdf_system);
        }
    }

    //点击事件
    @Event(value = {R.id.btn_pay, R.id.contact_customer_1,
            R.id.electronic_insurance_policy, R.id.call_phone_95519, R.id.back_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_pay:
                // The commit is built from the screen's id and the discounted price, so the
                // payment charges the amount shown as paid, not the gross fee.
                InsuranceCommit insuranceCommit = new InsuranceCommit();
                insuranceCommit.setId(insuranceid);
                insuranceCommit.setPrice(myInsuranceDetail.getDiscountPrice());
                InsurancePresenter presenter = new InsurancePresenter();
                presenter.setData(this, insuranceCommit, 12L);
                PayActivityNew.startPayActivity(this, false, 2, presenter);
                break;

            case R.id.call_phone_95519:
                //联系95519
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "95519"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case R.id.contact_customer_1://联系客服
                // Opens the dialer, not a call, with the service phone number of the user held by
                // MyApplication.
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
            case R.id.electronic_insurance_policy://保单

                // Not cancelable. It is closed by handler when the download reply or an error
                // message arrives.
                MyProgress.showProgressHUD(this, "", false, null);
                mController.downPolicyPath(myInsuranceDetail.getPolicyPath(), myInsuranceDetail.getOrderNo());


                break;
        }
    }

    private void initDate(MyInsuranceDetail myInsuranceDetail) {
        morderNo.setText("订单号: " + myInsuranceDetail.getOrderNo());

        String strOrderState = "";
        // The status is cast to int. 1 shows the pay button and 2 shows the policy button. 3 only
        // sets the text. 4 hides the bottom bar and moves the scroll view. Any other value leaves
        // the state text empty and the buttons as the layout sets them.
        switch ((int) myInsuranceDetail.getStatus()) {
            case 1:
                strOrderState = getString(R.string.obligation);
                btnPay.setVisibility(View.VISIBLE);
                break;
            case 2:
                strOrderState = getString(R.string.ok_insurance);
                btnPlicy.setVisibility(View.VISIBLE);
                break;
            case 3:
                strOrderState = getString(R.string.und_erwriting);
                break;
            case 4:
                strOrderState = getString(R.string.refuse_insurance);
                llBottom.setVisibility(View.GONE);
                // New params are copied from the scroll view's current ones. It then takes a 48dp
                // top margin and a zero bottom margin now that the bottom bar is gone.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mScrollView.getLayoutParams());

                params.setMargins(0, Utils.dip2px(this, 48), 0, Utils.dip2px(this, 0));
                mScrollView.setLayoutParams(params);
                break;
        }
        orderState.setText(strOrderState);

        insuranceName.setText(getString(R.string.insurance_name_t) + ": " + getString(R.string.insurance_life_name));
        if (isTj) {
            insuranceName.setText(getString(R.string.insurance_name_t) + ": " + getString(R.string.tj_life_name));
        }
        // Shows the start of cover as the insurance time followed by the suffix string.
        startTime.setText(getString(R.string.guarantee_period) + ": " + myInsuranceDetail.getInsuranceTime() + "时起");
        // For refused orders, the refusal reason is shown and the policy number is left blank.
        if (myInsuranceDetail.getStatus() == 4) {
            insuranceId.setText(getString(R.string.insuranceorder_no) + ": ");
            refuse_reason.setText(getString(R.string.reasons_for_refusing_to_protect) + ": " + myInsuranceDetail.getReason());
        } else {
            insuranceId.setText(getString(R.string.insuranceorder_no) + ": " + myInsuranceDetail.getPolicyNoLong());
        }
        createdTime.setText(getString(R.string.order_create_order) + ": " + myInsuranceDetail.getOrderCreateTime());


        goodsName.setText(myInsuranceDetail.getGoodsName());//货物品名
        goodsHeavy.setText(myInsuranceDetail.getWeightOrCount());//货物重量
        myInsuranceDetail.getGoodType();
        packingType.setText(myInsuranceDetail.getPackQty());//包装方式
        insuranceAmount.setText(myInsuranceDetail.getInsuredAmount()
                + getString(R.string.miollion) + getString(R.string.Yuan) + "("
                + getString(R.string.rmby) + ")");//保险金额
        startAddress.setText(myInsuranceDetail.getFromLoc());//起运地
        end_address.setText(myInsuranceDetail.getToLoc());//目的地
        statTime.setText(myInsuranceDetail.getDepartureDate());//起运时间

        mName.setText(myInsuranceDetail.getRecognizeeName());//身份证姓名
        contactPhone.setText(myInsuranceDetail.getRecognizeePhone());//联系电话


        id_card.setText(myInsuranceDetail.getCardNo());
        // Three figures are shown: the fee, the discount prefixed with a minus sign, and the
        // discounted price as the amount paid. None is computed here; each comes straight from the
        // detail.
        insuranceFee.setText(getString(R.string.rmby) + String.valueOf(myInsuranceDetail.getPrice()));
        //-优惠的金额
        ydbt.setText("-" + getString(R.string.rmby) + String.valueOf(myInsuranceDetail.getDiscountPoints()));
        paidt.setText(getString(R.string.rmby) + String.valueOf(myInsuranceDetail.getDiscountPrice()));

        // The brand and model field shows the detail's truck type.
        brandModel.setText(myInsuranceDetail.getTruckType());

    }


}
