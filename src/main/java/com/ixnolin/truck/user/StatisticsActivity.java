/*
 * Shows order statistics in a list. onCreate injects the views, sets the title and builds a
 * Controller around this activity's handler, then asks it for the statistics. Results come back as
 * handler messages: what 0 carries a list that becomes the ListView adapter, and what 1 carries
 * text shown as a toast.
 */
package com.ixnolin.truck.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.StatisticsAdpater;
import com.ixnolin.truck.user.contoller.Controller;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.statistics_activity)
public class StatisticsActivity extends BaseActivity {

    @ViewInject(R.id.listView)
    private ListView mListView;
    private Controller controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        TextView mTitle = (TextView) findViewById(R.id.title_tv);
        mTitle.setText("统计");
        // The handler field is set when the instance is constructed, before onCreate runs, so the
        // Controller gets a non-null handler here.
        controller = new Controller(this, handler);
        controller.getTruckCardOrderStat();
    }

    @Override
    public void stopHandler() {

    }

    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    // Raw List: the element type is whatever StatisticsAdpater expects. Each
                    // success message installs a new adapter in place of the old one.
                    List datas = (List) msg.obj;
                    mListView.setAdapter(new StatisticsAdpater(StatisticsActivity.this, datas));
                    break;
                case 1:
                    String massage = (String) msg.obj;
                    ToastUtil.showToast(StatisticsActivity.this, massage);
                    break;
            }
        }
    };

    /**
     * xUtils binds this private method to clicks on back_btn through the annotation, so nothing
     * calls it directly.
     */
    @Event({R.id.back_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
