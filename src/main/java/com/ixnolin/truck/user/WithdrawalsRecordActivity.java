/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. onCreate
 * requests the first page through Controller, which is given `handler`; refresh and load-next send
 * further requests, and their results come back as messages on that handler. On success the
 * handler builds the adapter the first time, replaces the list after a refresh (flagged by
 * isOnRes), or appends a page otherwise, while keeping the firstId/lastId cursors up to date.
 * Tapping a row opens the record's detail screen, and the title's right button dials the stored
 * user's service phone.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.bean.WithdrawalsRecordBean;
import com.ixnolin.truck.bean.WithdrawalsRecordBeanList;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.RecordAdapter;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.pull.CommonFooterView;
import com.ixnolin.truck.view.pull.PullToRefreshBase;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 提现记录
 */
@ContentView(R.layout.income_statement)
public class WithdrawalsRecordActivity extends BaseActivity implements PullToRefreshListView.OnLoadNextListener
        , PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Page size sent with every request; a page with fewer items than this hides the footer, which
     * ends load-more.
     */
    private final int num = 15;
    @ViewInject(R.id.mlistView)
    PullToRefreshListView listView;

    ArrayList<WithdrawalsRecordBean> recordBeen;
    WithdrawalsRecordBeanList list;
    RecordAdapter adapter;
    Controller controller;
    /**
     * Paging cursors taken from the latest response; an appended page only moves lastId forward.
     */
    private long firstId = 0;
    private long lastId = 0;
    /**
     * Set by pull-to-refresh so the next result replaces the list instead of being appended;
     * cleared once that result is handled.
     */
    private boolean isOnRes;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before listView is used, because the field is only filled by the @ViewInject
        // injection.
        x.view().inject(this);
        controller = new Controller(this, handler);
        ((TextView) findViewById(R.id.title_tv)).setText("提现记录");
        ((TextView) findViewById(R.id.title_right)).setText(R.string.contact_customer_1);
        controller.getWithdrawalsRecord(firstId, 0,num);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are one ahead of recordBeen, so position 1 maps to index 0, the first
                // record.
                WithdrawalsRecordBean bean = recordBeen.get(position - 1);
                Intent intent = new Intent(WithdrawalsRecordActivity.this, IncomeStatementDetails.class);
                intent.putExtra("bean", bean);
                intent.setAction("Withdrawals");
                startActivity(intent);
            }
        });
        listView.setOnLoadNextListener(this);
        listView.setOnRefreshListener(this);

        View view = View.inflate(this, R.layout.no_car_empty_view, null);
        ((TextView) view.findViewById(R.id.value)).setText("暂无提现信息");
        listView.setEmptyView(view);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        isOnRes = true;
        // Passing 0 for both cursors requests the newest page whatever has been loaded so far.
        controller.getWithdrawalsRecord(0,0,num);
    }

    @Override
    public void onLoadNext() {
        listView.setState(CommonFooterView.State.LOADING);
        // The footer stays LOADING until the handler sets it to HIDE or RESET.
        controller.getWithdrawalsRecord(firstId,lastId, num);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops the refresh indicator for every message, whether it reports success or an
            // error.
            listView.onRefreshComplete();
            switch (msg.what) {
                case 0:
                    list = (WithdrawalsRecordBeanList) msg.obj;

                    if (adapter == null) {

                        // On the first result, recordBeen and the adapter are given the same list
                        // object.
                        recordBeen = (ArrayList<WithdrawalsRecordBean>) list.getList();
                        adapter = new RecordAdapter(WithdrawalsRecordActivity.this, recordBeen);
                        listView.setAdapter(adapter);
                        lastId = list.getLastId();
                        firstId = list.getFirstId();
                    } else {
                        if (isOnRes) {
                            isOnRes = false;
                            recordBeen = (ArrayList<WithdrawalsRecordBean>) list.getList();
                            adapter.setList(list.getList());
                            adapter.notifyDataSetChanged();
                            lastId= list.getLastId();
                            firstId = list.getFirstId();
                            // The refresh path applies the page-size rule itself and breaks here,
                            // skipping the shared check below; a refresh returning 10 rows, for
                            // example, hides the footer.
                            listView.setState(list.getList().size() < num ? CommonFooterView.State.HIDE : CommonFooterView.State.RESET);
                            break;
                        } else {

                            // Appending leaves firstId as it was and moves only lastId, so the
                            // next load-next continues after this page.
                            lastId= list.getLastId();
                            // recordBeen is extended as well, so clicks on appended rows find
                            // their record.
                            recordBeen.addAll(list.getList());
                            adapter.addList((ArrayList<WithdrawalsRecordBean>) list.getList());
                        }
                    }

                    // For example, 15 rows keep the footer in RESET so another load can start,
                    // while 14 rows hide it.
                    if (list.getList().size() < num) {
                        listView.setState(CommonFooterView.State.HIDE);
                    } else {
                        listView.setState(CommonFooterView.State.RESET);
                    }

                    break;
                case 1:
                    // For what == 1, obj carries an error text, which is shown as a toast.
                    ToastUtil.showToast(WithdrawalsRecordActivity.this, (String) msg.obj);
                    break;
            }
        }
    };

    @Event({R.id.back_btn, R.id.title_right})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.title_right:
                User storedUser = MyApplication.getUser_2();
                // With no stored user, nothing is dialed.
                if (storedUser == null) {
                    break;
                }
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storedUser.getWaiterPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void stopHandler() {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }


}
