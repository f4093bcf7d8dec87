/*
 * Collects the cash-on-delivery amount of the order passed as the "OrderSummary" extra, on two
 * ViewPager pages. Page one pays by account balance, by WeChat app payment or by the
 * payment_freight option. Page two shows a WeChat scan-to-pay QR code and a button that checks its
 * status. On creation the activity requests the scan code. Message 40 returns the code URL and the
 * user's balance, which also decides whether balance payment stays enabled. Balance and freight
 * payments go through PayDialog and onOK. A success message, status message 23, or an EventBus
 * Message with code 4 closes the screen.
 */
package com.ixnolin.truck.user;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.OrderSummary;
import com.ixnolin.truck.bean.OrderSummaryStatus;
import com.ixnolin.truck.pay.PayDialog;
import com.ixnolin.truck.pay.presenter.CollectingMoneyNativePresenter;
import com.ixnolin.truck.pay.presenter.CollectingMoneyPresenter;
import com.ixnolin.truck.receive.AutherReceiver;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.adpater.CollectingMoneyAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.wxapi.WXPayEntryActivity;
import com.ixnolin.truck.wxapi.WxUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CollectingMoney extends BaseActivity implements ViewPager.OnPageChangeListener, PayDialog.InputDialogListener {
    @ViewInject(R.id.view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.item1_text)
    private TextView item1Text;
    @ViewInject(R.id.item2_text)
    private TextView item2Text;
    @ViewInject(R.id.image1)
    private ImageView item1;
    @ViewInject(R.id.image2)
    private ImageView item2;
    private Controller mController;
    private OrderSummary orderSummary;
    /**
     * Holds the orderNo returned with the WeChat app-payment data in message 38.
     */
    private String thirdNo = "";
    private RadioButton radioButton,radioButton2;
    /**
     * Filled by message 40 and compared with the order's receivables to decide whether balance
     * payment is allowed.
     */
    private double balance;//用户余额
    /**
     * Passed as the last argument of truckReceivables in onOK: 1 for the balance option, 10 for
     * payment_freight. Each pay tap sets it before the dialog opens, so onOK sends the option
     * tapped last.
     */
    private int payType = 1;

    @Override
    public void stopHandler() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collecting_money);
        x.view().inject(this);
        // The intent must carry a serializable OrderSummary; a missing one makes the receivables
        // lookups below fail with a NullPointerException.
        orderSummary = (OrderSummary) getIntent().getSerializableExtra("OrderSummary");
        mController = new Controller(this, handler);
        ((TextView) findViewById(R.id.title_tv)).setText("代收货款");
        View view1 = View.inflate(this, R.layout.collecting_money_item1, null);
        radioButton = (RadioButton) view1.findViewById(R.id.balance_mode);
        radioButton2 = (RadioButton) view1.findViewById(R.id.wx_mode);
        balanceMoney= (TextView) view1.findViewById(R.id.balance_money);
        payMode = (RadioGroup) view1.findViewById(R.id.pay_mode);
        TextView money = (TextView) view1.findViewById(R.id.money);
        money.setText(getString(R.string.rmby) + String.valueOf(orderSummary.getReceivables()));
        view1.findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the checked radio button decides the path. With none of the three checked,
                // tapping pay does nothing.
                if (payMode.getCheckedRadioButtonId() == R.id.balance_mode) {//余额支付
                    payType=1;
                    PayDialog dialog = new PayDialog(CollectingMoney.this, CollectingMoney.this);
                    dialog.setTitle("输入支付密码以确认货物送达");
                    dialog.show();
                } else if (payMode.getCheckedRadioButtonId() == R.id.wx_mode) {

                    CollectingMoneyPresenter presenter = new CollectingMoneyPresenter();
                    presenter.setData(CollectingMoney.this,orderSummary);
                    // The reply is handled by the handler: case 38 reads its weixindata and
                    // orderNo, and case 39 shows an error text.
                    mController.weixinPayCode(presenter.getWxAction(),presenter.getWxJson());
                } else if (payMode.getCheckedRadioButtonId() == R.id.payment_freight) {
                        payType = 10;
                        PayDialog dialog = new PayDialog(CollectingMoney.this, CollectingMoney.this);
                        dialog.setTitle("输入支付密码以确认货物送达");
                        dialog.show();
                }
            }
        });
        // Registers this activity with the application under its class name.
        MyApplication.getInstance().addActivity(this,CollectingMoney.class.getName());
        View view2 = View.inflate(this, R.layout.collecting_money_item2, null);
        view2.findViewById(R.id.affirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//查询扫码支付状态
                mController.checkMerchantScanPayStatus(orderSummary.getOrderNo());
            }
        });
        // Receives the QR bitmap later, when createChineseQRCode finishes after message 40.
        image = (ImageView) view2.findViewById(R.id.image);
        TextView money2 = (TextView) view2.findViewById(R.id.money);
        money2.setText(getString(R.string.rmby) + String.valueOf(orderSummary.getReceivables()));
        List<View> lists = new ArrayList<>();
        lists.add(view1);
        lists.add(view2);
        // Page order matters: index 0 is the payment-choice view and index 1 the QR view, matching
        // onPageSelected and the image1/image2 clicks.
        CollectingMoneyAdpater adpter = new CollectingMoneyAdpater(lists);
        viewPager.setAdapter(adpter);
        viewPager.addOnPageChangeListener(this);
        // The pager starts at page 0, so the first tab is highlighted without waiting for a
        // page-change event.
        setItem();
        // Registered so onEventMainThread receives Message events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        CollectingMoneyNativePresenter presenter = new CollectingMoneyNativePresenter();
        presenter.setData(this,orderSummary);
        // Requested at once so the QR code and balance are ready; the answer arrives as message
        // 40.
        mController.truckWeixinScanPayCode(presenter.getWxAction(),presenter.getWxJson());

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted Message. Handler case 0 posts
     * Message(4) itself, so a success there also reaches this method while the activity is still
     * registered.
     */
    public void onEventMainThread(com.ixnolin.truck.bean.Message message) {
        if (message.getMessage() == 4) {
            ToastUtil.showToast(this, "货款支付成功");
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swaps icons and text colours so the selected tab shows its current icon in black and the
        // other one in the dimmer colour.
        switch (position) {
            case 0:
                setItem();
                break;
            case 1:
                item1.setImageResource(R.mipmap.collection);
                item1Text.setTextColor(Color.parseColor("#585025"));
                item2.setImageResource(R.mipmap.collection_current);
                item2Text.setTextColor(Color.parseColor("#000000"));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void setItem() {
        item1.setImageResource(R.mipmap.collection_current);
        item1Text.setTextColor(Color.parseColor("#000000"));
        item2.setImageResource(R.mipmap.collection);
        item2Text.setTextColor(Color.parseColor("#585025"));
    }

    @Event({R.id.back_btn, R.id.image1, R.id.image2})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.image1:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.image2:
                viewPager.setCurrentItem(1, true);
                break;
        }
    }

    @Override
    public void onOK(String str) {
        mController.truckReceivables(orderSummary.getOrderNo(), str, 1,payType);
        MyProgress.showProgressHUD(this, getString(R.string.submint_now), true, null);
    }

    private Handler handler = new Handler() {


        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Dismisses the HUD on every message, including replies such as 40 that arrive without
            // one being shown.
            MyProgress.dismisProgressHUD();
            switch (message.what) {
                case 0:
                    com.ixnolin.truck.bean.Message msg = new com.ixnolin.truck.bean.Message(4);
                    EventBus.getDefault().post(msg);
                    String msg_str = (String) message.obj;
                    ToastUtil.showToast(CollectingMoney.this, msg_str);
                    finish();
                    break;
                case 1:
                    String msg_str2 = (String) message.obj;
                    ToastUtil.showToast(CollectingMoney.this, msg_str2);
                    break;
                // Example: a balance of 50.0 against receivables of 80.0 disables the balance
                // option and preselects WeChat. If codeUrl or balance is missing, the
                // JSONException skips all later steps, including the QR code.
                case 40:   //微信扫码回调
                    JSONObject jsonObject3 = (JSONObject) message.obj;
                    String codeUrl = null;
                    try {
                        codeUrl = jsonObject3.getString("codeUrl");
                        balance = jsonObject3.getDouble("balance");
                        balanceMoney.setText("可用余额"+getString(R.string.rmby)+ Utils.getDouble(balance));
                        if (balance< orderSummary.getReceivables()) {
                            radioButton.setEnabled(false);
                            radioButton2.setChecked(true);
                        }
                        createChineseQRCode(codeUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 38:
                    JSONObject jsonObject2 = (JSONObject) message.obj;
                    try {
                        JSONObject weixindata = jsonObject2.getJSONObject("weixindata");
                        thirdNo = jsonObject2.getString("orderNo");
                        WxUtil.sendJsonReq(CollectingMoney.this, weixindata);
                        // Records pay type 8 on WXPayEntryActivity and AutherReceiver right after
                        // the request is sent, so their later callbacks see it.
                        obtainWeiXinResult(8);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 39:
                    String msgStr2 = (String) message.obj;
                    ToastUtil.showToast(CollectingMoney.this, msgStr2);
                    break;
                // Copies the new status, history and action bean into the shared orderSummary
                // before posting it, so subscribers get the updated object.
                case 23:
                    OrderSummaryStatus orderSummaryStatus = (OrderSummaryStatus) message.obj;
                    orderSummary.setOrderStatus(orderSummaryStatus.getOrderStatus());
                    orderSummary.setStatusHistory(orderSummaryStatus.getStatusHistory());
                    orderSummary.setOrderStatusActionBean(orderSummaryStatus.getActionBean());
                    EventBus.getDefault().post(orderSummary);
                    ToastUtil.showToast(CollectingMoney.this, orderSummaryStatus.getMessage());
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stores the same index statically on both classes through their setPayType methods.
     */
    private void obtainWeiXinResult(int index) {
        WXPayEntryActivity.setPayType(index);
        AutherReceiver.setPayType(index);
    }

    private RadioGroup payMode;
    private ImageView image;
    private TextView balanceMoney;
    /**
     * 根据链接生成二维码
     */
    private void createChineseQRCode(final String url) {
        // Encoding runs on a background thread at 150 dp converted to pixels. onPostExecute runs
        // on the main thread, where the ImageView is set, or a toast is shown if encoding returned
        // null.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(CollectingMoney.this, 150));
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    image.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(CollectingMoney.this, "生成中文二维码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
