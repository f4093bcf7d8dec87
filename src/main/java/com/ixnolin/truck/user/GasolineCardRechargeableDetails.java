/*
 * Shows one recharge order, passed in under "RH_ORDERS_BEAN", and offers to dial support, pay, or
 * recharge again. init fills every view from rhOrdersBean. It runs again when EventBus posts a
 * RhOrdersBean with the same id, which is then forced to status 2. A card type above 3 is treated
 * as ETC and anything else as a fuel card; this picks the labels, the recharge screen and the pay
 * code. Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.RhOrdersBean;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.CardRechargePresenter;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * <p>
 * Description:充值详情
 * </p>
 */
@ContentView(R.layout.gasoline_card_rechargeable_details)
public class GasolineCardRechargeableDetails extends BaseActivity {

    /**
     * The order on screen; an event for the same id replaces it.
     */
    private RhOrdersBean rhOrdersBean;
    @ViewInject(R.id.card_type)
    private TextView cardType;
    @ViewInject(R.id.card_no)
    private TextView cardNo;
    @ViewInject(R.id.order_no)
    private TextView order_no;
    @ViewInject(R.id.date)
    private TextView date;
    @ViewInject(R.id.discount)
    private TextView discount;
    @ViewInject(R.id.real_payment)
    private TextView realPayment;
    @ViewInject(R.id.state)
    private TextView state;
    @ViewInject(R.id.money)
    private TextView money;
    @ViewInject(R.id.bottom)
    private View bottom;
    @ViewInject(R.id.pay)
    private Button pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init uses this without a null check, so callers must always supply the extra.
        rhOrdersBean = (RhOrdersBean) getIntent().getSerializableExtra("RH_ORDERS_BEAN");
        x.view().inject(this);
        // Registered after injection so that an event-driven init finds its views already bound.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.title_tv)).setText("充值详情");
        init();
    }

    private void init(){
        // The discount view shows the order's points, while the real-payment view shows its
        // discount value; both are prefixed with the currency string.
        discount.setText(getString(R.string.rmby) + rhOrdersBean.getPoints());
        realPayment.setText(getString(R.string.rmby) + String.valueOf(rhOrdersBean.getDiscount()));
        date.setText("下单时间：" + rhOrdersBean.getCreatedDate());
        order_no.setText(getString(R.string.order_no) + ": " + rhOrdersBean.getOrderN());
        // Types 1 to 3 get fuel-card labels and anything higher gets ETC labels, the same split
        // the pay button uses.
        if (rhOrdersBean.getCardtype() > 3) {
            cardNo.setText("ETC 卡号：" + rhOrdersBean.getCardNo());
            cardType.setText("ETC 类型：" + rhOrdersBean.getCardTypeName());
        } else {
            cardNo.setText("加油卡号：" + rhOrdersBean.getCardNo());
            cardType.setText("油卡类型：" + rhOrdersBean.getCardTypeName());
        }
        // Example: with status 2, points 0 and discount 95, the amount shown is 95 instead of the
        // price; every other case shows the price.
        if (2 == rhOrdersBean.getStatus() && rhOrdersBean.getPoints() == 0){
            money.setText(getString(R.string.rmby) + String.valueOf(rhOrdersBean.getDiscount()));
        }else {

            money.setText(getString(R.string.rmby) + String.valueOf(rhOrdersBean.getPrice()));
        }
        // Any status outside 1 to 4 leaves the state text and bottom bar as they were.
        switch ((int) rhOrdersBean.getStatus()) {
            case 1:
                state.setText("待付款");
                break;
            case 2:
                // Hides the pay area while recharging; no case here makes it visible again, so a
                // later init call keeps it hidden.
                bottom.setVisibility(View.GONE);
                state.setText("充值中");
                break;
            case 3:
                // Statuses 3 and 4 relabel the button, and the click handler sends these statuses
                // to a fresh recharge form.
                pay.setText("再次充值");
                state.setText("已完成");
                break;
            case 4:
                pay.setText("再次充值");
                state.setText("充值失败");
                break;
        }
    }
    @Override
    public void stopHandler() {

    }

    @Event({R.id.back_btn, R.id.call_phone, R.id.pay})
    private void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.call_phone:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed without the user.
                Intent phoneIntent = new Intent(
                        "android.intent.action.DIAL", Uri
                        .parse("tel:" + getString(R.string.server_phone)));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //启动
                startActivity(phoneIntent);
                break;
            case R.id.pay:
                //去充值
                if (rhOrdersBean.getStatus() >= 3) {
                    if (rhOrdersBean.getCardtype() > 3) {
                        Intent intent = new Intent(GasolineCardRechargeableDetails.this, ETCCardRechargeable.class);
                        intent.putExtra("RH_ORDERS_BEAN", rhOrdersBean);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(GasolineCardRechargeableDetails.this, GasolineCardRechargeable.class);
                        intent.putExtra("RH_ORDERS_BEAN", rhOrdersBean);
                        startActivity(intent);
                    }
                } else {
                    if (rhOrdersBean.getCardtype() > 3) {
                        CardRechargePresenter presenter = new CardRechargePresenter();
                        presenter.setData(GasolineCardRechargeableDetails.this,rhOrdersBean);
                        // The two branches build the same presenter and differ only in the code
                        // passed, 10 for ETC and 7 for fuel cards.
                        PayActivityNew.startPayActivity(GasolineCardRechargeableDetails.this, false, 10, presenter);
                    } else {
                        CardRechargePresenter presenter = new CardRechargePresenter();
                        presenter.setData(GasolineCardRechargeableDetails.this,rhOrdersBean);
                        PayActivityNew.startPayActivity(GasolineCardRechargeableDetails.this, false, 7, presenter);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from holding and delivering to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The name follows EventBus's convention for delivery on the main thread, so init may touch
     * views here.
     */
    public void onEventMainThread(RhOrdersBean bean) {
        // Orders with other ids are ignored; a matching one is marked status 2 before redrawing,
        // so the screen shows recharging and hides the pay area.
        if (rhOrdersBean.getId() == bean.getId()){
            rhOrdersBean = bean;
            rhOrdersBean.setStatus(2L);
            init();
        }
    }
}
