/*
 * Shows the waybills that match the SearchData passed in by SearchSource, as a pull-to-refresh
 * list that loads pages of num entries through Controller. Every result comes back to the Handler:
 * the first one builds the adapter, a pull-down prepends newer orders, and reaching the end
 * appends older ones. firstId and lastId are cursors taken from each result and sent back with the
 * next request, and isOnRes tells the Handler whether the pending reply is a refresh. Before
 * display, orders whose bill id was recorded in the local NoSingle table for today's day of month
 * are dropped. EventBus events remove grabbed orders or force a full reload.
 */
package com.ixnolin.truck.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.NoSingle;
import com.ixnolin.truck.bean.SearchData;
import com.ixnolin.truck.bean.StayOrder;
import com.ixnolin.truck.bean.StayOrderResult;
import com.ixnolin.truck.map.adpater.GrabSingleListAdpater;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.GrabMarginPresenter;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.view.pay.CustomDialog;
import com.ixnolin.truck.view.pull.CommonFooterView;
import com.ixnolin.truck.view.pull.PullToRefreshBase;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.search_result)
public class SearchResult extends GrabSingleList implements PullToRefreshListView.OnLoadNextListener, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * The view is injected by xUtils in onCreate, so it is null before x.view().inject runs.
     */
    @ViewInject(R.id.mlistView)
    private PullToRefreshListView mListView;
    private GrabSingleListAdpater mAdpater;
    private int num = 20;     //每次请求数量
    /**
     * Sent as the firstId argument on pull-down. It is replaced by the result's first id on the
     * first page and on each refresh.
     */
    private long firstId = 0;   //往下拉第一条运单id
    /**
     * Starts at num (20) but is overwritten by the first result's last id, and again on every page
     * appended by onLoadNext.
     */
    private long lastId = num;    //往上拉最后一条运单id
    private Controller controller;
    private StayOrder stayOrder;
    CustomDialog customDialog;
    private SearchData searchData;
    /**
     * Set by onRefresh and cleared when a reply or error arrives, so the Handler can tell a
     * prepend from an append.
     */
    private boolean isOnRes;

    @Override
    public void stopHandler() {
        // Passing null clears every pending callback and message, so a late server reply cannot
        // touch a list that is going away.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        controller = new Controller(this, handler);
        searchData = (SearchData) getIntent().getSerializableExtra("SearchData");
        // The first request sends 0 for both cursors. Its reply reaches the Handler while mAdpater
        // is still null, which sets up the list and both ids.
        controller.getQueryWaybill(searchData, num, 0, 0);

        ((TextView) findViewById(R.id.title_tv)).setText(R.string.search_result);
        mListView.setOnLoadNextListener(this);
        mListView.setOnRefreshListener(this);
        View view = View.inflate(this, R.layout.no_car_empty_view, null);
        ((TextView) view.findViewById(R.id.value)).setText("没有找到符合条件的结果");
        mListView.setEmptyView(view);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every message code, including unmatched ones, so the progress HUD and the
            // refresh spinner never stay up.
            MyProgress.dismisProgressHUD();
            mListView.onRefreshComplete();
            String errMsg;
            switch (msg.what) {
                case 80:
                    StayOrderResult result = (StayOrderResult) msg.obj;
                    List<StayOrder> stayOrders = result.getStayOrders();
                    int fetched = stayOrders.size();
                    // Calendar.DATE is the day of the month (1 to 31). NoSingle rows are matched
                    // on that number alone.
                    int day = Calendar.getInstance().get(Calendar.DATE);
                    DbManager db = x.getDb(MyApplication.getInstance().getDaoConfig());
                    List<NoSingle> noSingles = null;
                    try {
                        noSingles = db.selector(NoSingle.class).where("date", "=", day).findAll();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // 去掉今天已记录的运单
                    if (noSingles != null && noSingles.size() > 0) {
                        for (int i = 0; i < noSingles.size(); i++) {
                            for (int j = 0; j < stayOrders.size(); j++) {
                                if (stayOrders.get(j).getBillId().equals(noSingles.get(i).getBillId())) {
                                    if (stayOrders.get(j) != null) {
                                        stayOrders.remove(j);
                                    }
                                }
                            }
                        }
                    }
                    Log.e("SearchResult", "lastId:" + result.getLastId() + "  firstId:" + result.getFistId());
                    // mAdpater is null on the first reply and after a TYPE_GRAB_MARGIN event
                    // resets it. In both cases the list is rebuilt and both cursors are reset from
                    // this result.
                    if (mAdpater == null) {
                        lastId = result.getLastId();
                        firstId = result.getFistId();
                        mAdpater = new GrabSingleListAdpater(SearchResult.this, stayOrders);
                        mListView.setAdapter(mAdpater);
                    } else {
                        if (isOnRes) {
                            firstId = result.getFistId();
                            isOnRes = false;
                            // A refresh returns early, so the footer state set below for paging is
                            // left as it was.
                            mAdpater.addFrist(stayOrders);
                            return;
                        } else {
                            lastId = result.getLastId();
                            mAdpater.add(stayOrders);
                        }
                    }
                    // The count is taken before filtering, so a full page of 20 with 2 removed
                    // still counts as 20 and the footer stays.
                    if (fetched < num) {
                        mListView.setState(CommonFooterView.State.HIDE);
                    } else {
                        mListView.setState(CommonFooterView.State.RESET);
                    }
                    break;
                case 1:
                    // Clearing the flag here means the next successful reply after a failed
                    // refresh is treated as an append, not a prepend.
                    isOnRes = false;
                    errMsg = (String) msg.obj;
                    ToastUtil.showToast(SearchResult.this, errMsg);
                    break;

            }
        }
    };

    @Event(R.id.back_btn)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    //处理订单被抢消息
    @Override
    public void onEventMainThread(StayOrder stayOrder) {
        if (stayOrder != null && mAdpater != null) {
            // Takes an order that was just grabbed out of the list. Events that arrive before the
            // first page loads are ignored.
            mAdpater.remove(stayOrder);
        }
    }

    //保证金抢单
    @Override
    public void onEventMainThread(Bundle bundle) {
        String action = bundle.getString("action");
        if (!TextUtils.isEmpty(action) && action.equals("TYPE_GRAB_MARGIN")) {
            System.out.println(getClass().getSimpleName() + "TYPE_GRAB_MARGIN_TEXT");
            // Dropping the adapter makes the next reply build a fresh list, because it goes
            // through the mAdpater == null branch.
            mAdpater = null;
            controller.getQueryWaybill(searchData, num, 0, 0);
        }
    }

    @Override
    public void onLoadNext() {
        // Asks for the page after the last loaded order, with firstId 0.
        controller.getQueryWaybill(searchData, num, 0, lastId);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    //司机抢单
    @Override
    public void truckQuotePrice(StayOrder stayOrder, String Bill_id, String remark) {
        this.stayOrder = stayOrder;
        double margin = stayOrder.getBond();
        initDialog(stayOrder, Bill_id, margin, remark);
    }

    @Override
    public void initDialog(StayOrder stayOrder, String billId, double margin, String remark) {
        // A non-zero bond goes through the payment screen with a GrabMarginPresenter. A zero bond
        // quotes directly.
        if (margin != 0) {
            GrabMarginPresenter presenter = new GrabMarginPresenter();
            presenter.setData(this, stayOrder, billId, String.valueOf(margin), remark);
            PayActivityNew.startPayActivity(this, false, 4, presenter);
        } else {
            // remark must be numeric text. Otherwise Double.parseDouble throws
            // NumberFormatException.
            controller.truckQuotePrice(stayOrder.getBillId(), billId, Double.parseDouble(remark));
        }
    }

    // 下拉进来的货源
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        isOnRes = true;
        controller.getQueryWaybill(searchData, num, firstId, 0);
    }
}
