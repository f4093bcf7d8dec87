/*
 * Shows one group-purchase order, looked up by the order number in the intent. Controller fetches
 * it, and the handler fills the views when a code-37 reply arrives. orderStatus drives the single
 * action button: 1 opens payment, 2 opens the comment screen, and any other value hides the
 * button. The screen registers with EventBus in onCreate and unregisters in onDestroy. In between,
 * maps keyed 2 or 3 update the status in place without fetching the order again.
 */
package com.ixnolin.truck.map.grouppurchase;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GroupPurchaseOrder;
import com.ixnolin.truck.bean.GroupPurchaseOrderResult;
import com.ixnolin.truck.map.grouppurchase.adpater.GroupOrderGoodsAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.ListViewForScrollView;
import com.ixnolin.truck.view.MyProgress;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.group_purchase_order_details)
public class GroupPurchaseOrderDetails extends BaseActivity {

    /**
     * Intent extra key under which callers pass the order number.
     */
    public static final String ORDER_NO = "OrderNo";
    @ViewInject(R.id.goodslist)
    private ListViewForScrollView mListView;
    @ViewInject(R.id.btn_order)
    Button orderBtn;
    @ViewInject(R.id.txt_storeName)
    TextView tvStoreName;
    @ViewInject(R.id.txt_orderNO)
    TextView tvOrderNo;



    @ViewInject(R.id.txt_moneyAmount)
    TextView tvAmount;
    @ViewInject(R.id.txt_moneyDiscount)
    TextView tvDiscount;
    @ViewInject(R.id.txt_money)
    TextView tvMoney;
    @ViewInject(R.id.txt_storeAddr)
    TextView tvStoreAddr;

    @ViewInject(R.id.txt_addTime)
    TextView tvTime;
    private GroupOrderGoodsAdpater mAdpater;
    /**
     * Stays 0 until a reply or an event sets it, so the button does nothing before data loads.
     */
    private int orderStatus;
    private GroupPurchaseOrder groupPurchaseOrder;
    private Controller mController;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any reply closes the loading HUD shown in onCreate, whether it succeeded or failed.
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 1:
                    String message = (String) msg.obj;
                    System.out.println("message:"+message);
                    Toast.makeText(GroupPurchaseOrderDetails.this,message,Toast.LENGTH_SHORT).show();
                    break;
                case 37:
                    GroupPurchaseOrderResult groupPurchaseOrderResult = (GroupPurchaseOrderResult) msg.obj;
                    // Only the first order in the result is shown; an empty result leaves every
                    // field blank.
                    if (groupPurchaseOrderResult.getGroupPurchaseOrders().size() != 0) {
                        groupPurchaseOrder = groupPurchaseOrderResult.getGroupPurchaseOrders().get(0);
                        initView();
                    }
                    break;
            }
        }
    };

    @Override
    public void stopHandler() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        EventBus.getDefault().register(this);
        mController = new Controller(this, handler);
        String orderNO = getIntent().getStringExtra(ORDER_NO);
        TextView textView = (TextView) findViewById(R.id.title_tv);
        textView.setText(R.string.order_details);
        // The request is sent before the HUD is shown; the handler then dismisses the HUD when the
        // reply comes.
        mController.getThirdMallOrderDetail(orderNO);
        MyProgress.showProgressHUD(this, "加载中", true, null);
    }

    private void initView() {
        tvStoreName.setText(groupPurchaseOrder.getStoreName());
        tvStoreAddr.setText(groupPurchaseOrder.getStoreAddress());
        tvOrderNo.setText("订单编号:  "+groupPurchaseOrder.getOrderNo());
        mAdpater = new GroupOrderGoodsAdpater(this, groupPurchaseOrder.getGoodsList());
        mListView.setAdapter(mAdpater);
        // Labels and values cross over here. For amount 100 and discount 80, tvAmount shows
        // ¥100.00, tvMoney shows ¥80.00, and tvDiscount shows -¥20.00.
        tvAmount.setText("￥" + String.format("%.2f", groupPurchaseOrder.getAmount()));
        tvMoney.setText("￥" + String.format("%.2f", groupPurchaseOrder.getDiscount()));
        double v = groupPurchaseOrder.getAmount() - groupPurchaseOrder.getDiscount();
        tvDiscount.setText("-￥" + String.format("%.2f",  v));
        // addTime is read as milliseconds since the epoch and formatted in the device's default
        // time zone.
        Date addTime = new Date(groupPurchaseOrder.getAddTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        String format = "创建时间:  "+sdf.format(addTime);
        tvTime.setText(format);
        // The cast drops any fractional part of the status before it drives the button.
        orderStatus = (int) groupPurchaseOrder.getOrderStatus();
        setOrderStatus(orderStatus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Event({R.id.back_btn,R.id.btn_order})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_order:
                if (orderStatus == 1) {
                    pay();
                } else if (orderStatus == 2) {
                    Intent intent = new Intent(this, GroupPurchaseOrderComment.class);
                    intent.putExtra("GroupPurchaseOrder", groupPurchaseOrder);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. Only the
     * keys matter: 2 switches to awaiting comment and 3 to the final state. The mapped orders are
     * ignored.
     */
    public void onEventMainThread(Map<Integer, GroupPurchaseOrder> map){
        for(Integer i : map.keySet()){
            if(i.equals(2)) {
                orderStatus = 2;
                setOrderStatus(orderStatus);
            }else if(i.equals(3)){
                orderStatus = 3;
                setOrderStatus(orderStatus);
            }
        }
    }

    public void setOrderStatus(int orderStatus) {
        // The two leading spaces separate the status word from the label before it in the layout.
        String txt = "  ";
        if (orderStatus == 1) {
            orderBtn.setVisibility(View.VISIBLE);
            orderBtn.setText(R.string.pay);
            txt = txt + getString(R.string.stay_pay);
        } else if (orderStatus == 2) {
            orderBtn.setVisibility(View.VISIBLE);
            orderBtn.setText(R.string.comment);
            txt = txt + getString(R.string.staty_comment);
        } else {
            orderBtn.setVisibility(View.GONE);
            txt = txt + getString(R.string.off_the_stocks);
        }
        TextView textView = (TextView) findViewById(R.id.txt_orderStatus);
        textView.setText(txt);
    }

    public void pay() {
        Intent intent = new Intent(this, PayDetails.class);
        // Passes the whole order so PayDetails can read it under the same key the comment screen
        // uses.
        intent.putExtra("GroupPurchaseOrder", groupPurchaseOrder);
        startActivity(intent);
    }
}
