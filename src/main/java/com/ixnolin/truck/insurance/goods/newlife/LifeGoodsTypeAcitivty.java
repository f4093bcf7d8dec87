/*
 * Lists the cargo types for the user to pick one. onCreate asks Controller for the data, and
 * handler builds the list adapter when what 0 arrives or shows a toast when what 1 arrives.
 * Tapping a row puts the chosen TInsuranceCargoDataBean into a result intent, sets LIFE_GOODS_TYPE
 * as the result code, and finishes.
 */
package com.ixnolin.truck.insurance.goods.newlife;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.TInsuranceCargoDataBean;
import com.ixnolin.truck.insurance.goods.newlife.adpater.LifeGoodsTypeAdpater;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 物流货物类型
 */
@ContentView(R.layout.life_goods_type)
public class LifeGoodsTypeAcitivty extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Passed to setResult as the result code, so the caller must check resultCode, not
     * requestCode.
     */
    public static int LIFE_GOODS_TYPE = 0x00000064;
    @ViewInject(R.id.listView)
    ListView listView;
    private Controller controller;
    LifeGoodsTypeAdpater adpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        controller = new Controller(this, handler);
        // The list stays empty until the reply reaches handler as what 0.
        controller.getTInsuranceCargoData();
        listView.setOnItemClickListener(this);
        //修改标题
        TextView tv_title = (TextView) findViewById(R.id.title_tv);
        tv_title.setText("货物类型");
    }

    @Event(value = {R.id.back_btn,})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();//返回到上级界面
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<TInsuranceCargoDataBean> cargoDataBeanList = (List<TInsuranceCargoDataBean>) msg.obj;
                    // A new adapter replaces the list contents on each success reply.
                    adpater = new LifeGoodsTypeAdpater(LifeGoodsTypeAcitivty.this, cargoDataBeanList);
                    listView.setAdapter(adpater);
                    break;
                case 1:
                    String str = (String) msg.obj;
                    ToastUtil.showToast(LifeGoodsTypeAcitivty.this, str);
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows exist only once the adapter is set, so adpater is non-null whenever a click
        // arrives.
        TInsuranceCargoDataBean cargoDataBean = adpater.getItem(position);
        Intent intent = new Intent();
        // The caller reads the selection back under the TInsuranceCargoDataBean key.
        intent.putExtra(TInsuranceCargoDataBean.TInsuranceCargoDataBean, cargoDataBean);
        setResult(LIFE_GOODS_TYPE, intent);
        finish();
    }

    @Override
    public void stopHandler() {

    }
}
