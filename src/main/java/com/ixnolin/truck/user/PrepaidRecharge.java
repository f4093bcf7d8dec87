package com.ixnolin.truck.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.MobileFee;
import com.ixnolin.truck.bean.MobileFeeResult;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.bean.PayConstant;
import com.ixnolin.truck.pay.presenter.PrepaidRechargePresenter;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.PrepaidReChargeAdpater;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 预缴充值 (mobile phone top-up): for an 11-digit number the offers are loaded; picking one pays it
 * through PayActivityNew type 6 with PrepaidRechargePresenter.
 */
@ContentView(R.layout.activity_prepaid_recharge)
public class PrepaidRecharge extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.edit_phone)
    private EditText editPhone;
    @ViewInject(R.id.phone_home)
    private TextView tvPhoneHome;
    @ViewInject(R.id.grid)
    private GridView gridView;

    private PrepaidReChargeAdpater adpater;

    /**
     * 0 carries the MobileFeeResult, 1 an error text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MobileFeeResult result = (MobileFeeResult) msg.obj;
                    tvPhoneHome.setText(result.getPhoneHome());
                    adpater.setMobileFees(result.getMobileFees());
                    adpater.setShowPrice(true);
                    break;
                case 1:
                    ToastUtil.showToast(PrepaidRecharge.this, (String) msg.obj);
                    break;
            }
        }
    };
    private Controller mController = new Controller(this, handler);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        ((TextView) findViewById(R.id.title_tv)).setText("话费充值");
        adpater = new PrepaidReChargeAdpater(this, new ArrayList<MobileFee>());
        gridView.setAdapter(adpater);
        gridView.setOnItemClickListener(this);
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Offers are shown only for a complete number; any edit hides the old ones.
                adpater.setMobileFees(new ArrayList<MobileFee>());
                adpater.setShowPrice(false);
                tvPhoneHome.setText("");
                if (s.length() == 11) {
                    mController.getMobileFeeList(s.toString());
                }
            }
        });
        // The user's own number is filled in, which loads its offers.
        editPhone.setText(MyApplication.getUser_2().getMobileNo());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!adpater.isShowPrice()) {
            return;
        }
        PrepaidRechargePresenter presenter = new PrepaidRechargePresenter();
        presenter.setData(this, adpater.getItem(position), editPhone.getText().toString());
        PayActivityNew.startPayActivity(this, true, PayConstant.TYPE_PREPAID_RECHARGE, presenter);
    }

    /**
     * PrepaidRechargePresenter posts this after a paid top-up; the offers are reloaded, since the
     * points left have changed.
     */
    public void onEventMainThread(Bundle bundle) {
        if (PayConstant.TYPE_PREPAID_RECHARGE_TEXT.equals(bundle.getString("action"))
                && editPhone.getText().length() == 11) {
            mController.getMobileFeeList(editPhone.getText().toString());
        }
    }

    @Event({R.id.back_btn})
    private void onClick(View view) {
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
    public void stopHandler() {
    }
}
