/*
 * Lets the user rate a group-purchase order on attitude, quality and environment, write a comment,
 * and submit it through Controller. The order arrives as an intent extra, and its store name and
 * current rank are shown on screen. Controller reports back through the handler. On success, the
 * handler posts a map keyed 3 with the order on EventBus and closes the screen, which lets
 * GroupPurchaseOrderDetails mark the order as commented. On failure it only shows the message.
 */
package com.ixnolin.truck.map.grouppurchase;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GroupPurchaseOrder;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.group_purchase_comment)
public class GroupPurchaseOrderComment extends BaseActivity implements RatingBar.OnRatingBarChangeListener, TextWatcher {

    @ViewInject(R.id.quality_text)
    private TextView qualityText;

    @ViewInject(R.id.attitude_text)
    private TextView attitudeText;

    @ViewInject(R.id.environment_text)
    private TextView environmentText;

    @ViewInject(R.id.environment)
    private RatingBar environment;

    @ViewInject(R.id.quality)
    private RatingBar quality;

    @ViewInject(R.id.attitude)
    private RatingBar attitude;

    @ViewInject(R.id.comment_content)
    private EditText commentContent;

    private Controller controller;
    private GroupPurchaseOrder groupPurchaseOrder;
    @ViewInject(R.id.ratingbar)
    private RatingBar ratingbar;
    @ViewInject(R.id.branch)
    private TextView mBranch;
    @ViewInject(R.id.length)
    private TextView lengthTx;
    @ViewInject(R.id.name)
    private TextView name;
    /**
     * Every reply dismisses the progress HUD, whatever its code. Both handled codes carry a String
     * message in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message = (String) msg.obj;
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 0:
                    ToastUtil.showToast(GroupPurchaseOrderComment.this, message);
                    Map<Integer, GroupPurchaseOrder> map = new HashMap<Integer, GroupPurchaseOrder>();
                    // Key 3 is what GroupPurchaseOrderDetails.onEventMainThread turns into order
                    // status 3.
                    map.put(3, groupPurchaseOrder);
                    EventBus.getDefault().post(map);
                    finish();
                    break;
                case 1:
                    ToastUtil.showToast(GroupPurchaseOrderComment.this, message);
                    break;
            }
        }
    };

    @Override
    public void stopHandler() {
        // Clears all pending messages, so a late server reply cannot toast or finish after this
        // hook is called.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        TextView textView = (TextView) findViewById(R.id.title_tv);
        textView.setText(R.string.comment);
        // The extra key matches the one GroupPurchaseOrderDetails uses. A missing extra leaves
        // groupPurchaseOrder null, and getRank then throws.
        groupPurchaseOrder = (GroupPurchaseOrder) getIntent().getSerializableExtra("GroupPurchaseOrder");
        ratingbar.setRating((float) Utils.getDouble(groupPurchaseOrder.getRank()));
        // Shows the same rank used for the stars as a number followed by the branch suffix.
        mBranch.setText(String.valueOf(Utils.getDouble(groupPurchaseOrder.getRank())) + getString(R.string.branch));
        name.setText(groupPurchaseOrder.getStoreName());
        controller = new Controller(this, handler);
        attitude.setOnRatingBarChangeListener(this);
        quality.setOnRatingBarChangeListener(this);
        environment.setOnRatingBarChangeListener(this);
        // One listener instance serves all three rating bars and the text field, told apart by
        // view id.
        commentContent.addTextChangedListener(this);
    }

    @Event({R.id.back_btn, R.id.sumbit})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.sumbit:
                // Only the comment text is checked, so any of the three ratings may be submitted
                // as zero.
                if (checkDate()) {
                    // The HUD stays up until the handler receives a reply from Controller.
                    MyProgress.showProgressHUD(GroupPurchaseOrderComment.this, "", true, null);
                    controller.commentThirdMall(groupPurchaseOrder.getOrderNo(), attitude.getRating(), quality.getRating(), environment.getRating(), commentContent.getText().toString());
                }
                break;
        }
    }

    public boolean checkDate() {
        // TextUtils.isEmpty only checks length, so a comment made only of spaces passes.
        if (TextUtils.isEmpty(commentContent.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_merchant_comment);
            return false;
        }
        return true;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        switch (ratingBar.getId()) {
            case R.id.quality:
                // For example, 3.5 stars shows "3.5" followed by the branch string.
                qualityText.setText(String.valueOf(v) + getString(R.string.branch));
                break;
            case R.id.attitude:
                attitudeText.setText(String.valueOf(v) + getString(R.string.branch));
                break;
            case R.id.environment:
                environmentText.setText(String.valueOf(v) + getString(R.string.branch));
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The parameter hides the commentContent field, but both refer to the same text.
     */
    @Override
    public void afterTextChanged(Editable commentContent) {
        // Counts characters after each edit, so 42 characters show "42/300". The 300 is only
        // displayed and is not enforced here.
        int length = commentContent.toString().length();
        lengthTx.setText(length + "/300");
    }
}
