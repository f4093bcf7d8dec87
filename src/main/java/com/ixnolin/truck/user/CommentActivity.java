/*
 * Lets the user rate and comment on the consignor of an order, then submits the result. The order
 * comes from an "OrderSummary" extra, or is rebuilt from an Order passed under ARG_ORDER. After
 * the consignor's details are shown, submit checks that the comment is not blank and sends the
 * whole-star rating and trimmed text through Controller.truckRank. Message 0 copies the returned
 * status into the summary, posts it on EventBus and closes the screen; message 1 shows an error
 * text.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Order;
import com.ixnolin.truck.bean.OrderSummary;
import com.ixnolin.truck.bean.OrderSummaryStatus;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.view.RoundedImageView;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.comment_activity)
public class CommentActivity extends BaseActivity {
    /**
     * Intent extra key for an Order, used only when no OrderSummary extra is present.
     */
    public static final String ARG_ORDER = "order";
    @ViewInject(R.id.name_and_phone)
    private TextView mNameAndPhone;
    @ViewInject(R.id.rating)
    private TextView rating;
    @ViewInject(R.id.ratingbar)
    private RatingBar ratingBar;
    @ViewInject(R.id.comment_content)
    private EditText editText;
    @ViewInject(R.id.orders)
    private TextView mOrders;
    @ViewInject(R.id.friest_rating_bar)
    private RatingBar fristRatingBar;
    @ViewInject(R.id.truck_number)
    private TextView turckNumber;
    @ViewInject(R.id.user_photo)
    RoundedImageView userPhoto;
    private Controller mController;
    private OrderSummary orderSummary;
    private Order order;

    @Override
    public void stopHandler() {
        // A null token clears every pending message and callback, so no Controller reply is
        // handled after this call.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        orderSummary = (OrderSummary) getIntent().getSerializableExtra("OrderSummary");
        order = (Order) getIntent().getSerializableExtra(ARG_ORDER);
        // The fallback copies only the fields this screen shows plus the order number. With
        // neither extra present, orderSummary stays null and the calls below throw a
        // NullPointerException.
        if (orderSummary == null && order != null) {
            orderSummary = new OrderSummary();
            orderSummary.setOrderNo(order.getOrderNo());
            orderSummary.setConsignorName(order.getConsignorName());
            orderSummary.setConsignorMobile(order.getConsignorMobile());
            orderSummary.setPlateNumber(order.getPlateNumber());
            orderSummary.setConsignorAvart(order.getConsignorAvart());
            orderSummary.setRank(order.getRank());
            orderSummary.setTotalOrders(order.getConsignorTotalOrders());
            orderSummary.setGoodType(order.getGoodsType());
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.comment);
        ((TextView) findViewById(R.id.title_right)).setText(R.string.complain);
        mNameAndPhone.setText(orderSummary.getConsignorName() + orderSummary.getConsignorMobile());
        turckNumber.setText(getString(R.string.goods) + ": " + orderSummary.getGoodType());
        // The same rank is shown twice: as text through Utils.getDouble and as stars, cast to
        // float.
        rating.setText(String.valueOf(Utils.getDouble(orderSummary.getRank())));
        ratingBar.setRating((float) orderSummary.getRank());
        mOrders.setText(String.valueOf(orderSummary.getTotalOrders()) + getString(R.string.dan));
        // Controller replies come back to this handler, which is already set by its field
        // initializer at construction.
        mController = new Controller(this, handler);
        // Shows default_header while the avatar URL loads.
        Picasso.with(this).load(orderSummary.getConsignorAvart()).placeholder(R.mipmap.default_header).into(userPhoto);
    }

    @Event({R.id.back_btn, R.id.title_right, R.id.call_phone, R.id.sumbit_comment})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.title_right:
                // ACTION_DIAL only opens the dialer with the service number filled in; the user
                // still has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.call_phone:
                // ACTION_CALL places the call directly. Android requires the CALL_PHONE permission
                // for this, and a SecurityException is thrown without it.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderSummary.getConsignorMobile())));
                break;
            case R.id.sumbit_comment:
                if (checkDate()) {
                    // The cast drops half stars, so a rating of 3.5 is sent as 3.
                    int rank = (int) fristRatingBar.getRating();
                    mController.truckRank(rank, orderSummary.getOrderNo(), editText.getText().toString().trim());
                    MyProgress.showProgressHUD(this, getString(R.string.submint_now), true, null);
                }
                break;
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Closes the submit HUD on every reply before either branch runs.
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 0:
                    // Updates the shared summary in place and posts it, so subscribers holding the
                    // same order see the new status.
                    OrderSummaryStatus os = (OrderSummaryStatus) msg.obj;
                    orderSummary.setStatusHistory(os.getStatusHistory());
                    orderSummary.setOrderStatus(os.getOrderStatus());
                    orderSummary.setOrderStatusActionBean(os.getActionBean());
                    EventBus.getDefault().post(orderSummary);
                    ToastUtil.showToast(CommentActivity.this, R.string.comment_success);
                    CommentActivity.this.finish();
                    break;
                case 1:
                    String msg_str = (String) msg.obj;
                    ToastUtil.showToast(CommentActivity.this, msg_str);
                    break;
            }
        }
    };

    /**
     * Only the comment text is checked: text made of spaces alone trims to empty and is rejected.
     * A zero-star rating passes.
     */
    public boolean checkDate() {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            ToastUtil.showToast(this, R.string.please_input_comment);
            return false;
        }
        return true;
    }
}
