/*
 * Runs the wallet screen: a parallax list whose header shows the account balance and a recharge
 * button, followed by menu rows built from string and icon arrays. The balance comes from
 * controller.queryCcbIndex, which is called on create, on pull-to-refresh, and when an EventBus
 * Message with code 6 arrives. The handler stores either the reply bean or the error text. The
 * stored error text decides whether recharge is allowed and which bank card screen the card row
 * opens.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivityAppCompet;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CcbIndexBean;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.adpater.MyWalletAdpter;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.ParallaxListView;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.protect_pay_pass)
public class ProtectPayPass extends BaseActivityAppCompet implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.mlistView)
    private ParallaxListView mListView;
    private Controller controller;
    CcbIndexBean bean;// 首页信息
    private TextView moneyTv;
    /**
     * Last error text from the controller. It is compared with the exact server message for an
     * unbound card, so a change in that wording changes the branches below.
     */
    private String value = null;

    /**
     * what 0 carries the index bean and shows its balance to two decimals. what 1 carries an error
     * text, which is kept in value and shown.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    bean = (CcbIndexBean) msg.obj;
                    moneyTv.setText(Utils.get2Decimal(bean.getBalance()));
                    break;
                case 1:
                    value = (String) msg.obj;
                    ToastUtil.showToast(ProtectPayPass.this, value);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        controller = new Controller(this, handler);
        TextView tvTitle = (TextView) findViewById(R.id.title_tv);
        tvTitle.setText("保付通");

        View headerView = View.inflate(this, R.layout.protect_pay_pass_top, null);
        moneyTv = (TextView) headerView.findViewById(R.id.money);

        headerView.findViewById(R.id.recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recharge needs a bound card and a loaded bean, since the card number sent to
                // BftRechargeActivity comes from the bean.
                if ("用户没有绑卡！".equals(value)){
                    ToastUtil.showToast(ProtectPayPass.this, "请先绑定银行卡");
                    return;
                }
                else if (bean == null){
                    ToastUtil.showToast(ProtectPayPass.this, getString(R.string.pull_to_refresh_pull_date));
                    return;
                }
                Intent intent = new Intent(ProtectPayPass.this, BftRechargeActivity.class);
                intent.putExtra("card_no", bean.getCardNo());
                startActivity(intent);
            }
        });
        // The header is added before the adapter is set, so it takes list position 0 and the
        // adapter rows start at position 1.
        mListView.addHeaderView(headerView);
        mListView.setAdapter(new MyWalletAdpter(this, getResources().getStringArray(R.array.protect_pay_pass_array),
                getResources().obtainTypedArray(R.array.protect_pay_pass_array_icon)));
        RelativeLayout headerLayout = (RelativeLayout) headerView.findViewById(R.id.header_layout);
        mListView.setParallaxLayout(headerLayout);
        mListView.setOnRefreshListener(new ParallaxListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                controller.queryCcbIndex();
            }
        });

        mListView.setOnItemClickListener(this);
        controller.queryCcbIndex();
        EventBus.getDefault().register(this);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus){
            // The width divided by 1.31 is truncated to an int, so a screen 1080 pixels wide gives
            // 824.
            int height = (int) (getWindowManager().getDefaultDisplay().getWidth() / 1.31);//设置ListView的高度
            mListView.setViewBounds(height);
        }
    }

    @Event({R.id.back_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // Positions count the header, so 1 and 2 are the first two menu rows. The header and any
        // later rows open nothing.
        switch (position) {
            case 1:
                intent = new Intent(this, BFTIncomeStatementList.class);
                break;
            case 2:
                // An unbound card opens the binding screen; otherwise the bound card screen opens.
                if ("用户没有绑卡！".equals(value))
                    intent = new Intent(this, BudinBankCar.class);
                else
                 intent = new Intent(this, BudinBankCardSucces.class);
                break;
            default:
                break;
        }
        if (null != intent) {
            ProtectPayPass.this.startActivity(intent);
        }
    }

    /**
     * Only code 6 reloads the balance; other message codes are ignored.
     */
    public void onEventMainThread(com.ixnolin.truck.bean.Message msg) {
        if (msg.getMessage() == 6){
            controller.queryCcbIndex();
        }
    }
}
