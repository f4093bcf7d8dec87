/*
 * Shows paged income and expense records fetched through Controller.bankBills, with the replies
 * handled in the handler. Paging keeps two ids from each reply: lastId for loading the next page
 * at the bottom and firstId for pulling newer records at the top. isOnRes marks that the pending
 * request is a refresh. The popup filter switches OrdersStateFilter between all, income and
 * expense and restarts from the first page, and tapping a row opens its details.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.AccountBookResult;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.IncomeStatementAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyPopuWindow;
import com.ixnolin.truck.view.pull.CommonFooterView;
import com.ixnolin.truck.view.pull.PullToRefreshBase;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 收支明细列表
 */
@ContentView(R.layout.bft_income)
public class BFTIncomeStatementList extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshListView.OnLoadNextListener, PullToRefreshBase.OnRefreshListener<ListView>, MyPopuWindow.FilterListener {

    /**
     * Filter values sent to bankBills: empty for all records, 1 for expenses, 2 for income.
     */
    public static final String ALL = "";
    public static final String EXPENDITUR = "1";
    public static final String INCOME = "2";

    @ViewInject(R.id.listView)
    private PullToRefreshListView mListView;
    @ViewInject(R.id.title_right)
    private TextView titleRight;

    private MyPopuWindow myPopuWindow;

    private Controller mController;
    private IncomeStatementAdpater mAdpater;
    private AccountBookResult result;
    private View emptyView;

    /**
     * Page size requested each time. A reply with fewer records than this hides the load-more
     * footer.
     */
    private int num = 20;
    private boolean isOnRes;
    private long firstId = 0;
    /**
     * Starts at num only until the first reply replaces it with the reply's lastId.
     */
    private long lastId = num;

    private String OrdersStateFilter = ALL;

    public String key = "1";

    public String type = "3";

    @Override
    public void stopHandler() {
        // Removes every pending message and callback so queued replies are not handled afterward.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        TextView title = (TextView) findViewById(R.id.title_tv);
        title.setText(R.string.income_statement);

        TextView right = (TextView) findViewById(R.id.title_right);
        right.setText(R.string.all);

        mController = new Controller(this, handler);

        // Requests the first page, with both ids 0 and the current filter.
        mController.bankBills(0, 0, num, OrdersStateFilter);

        mListView.setOnItemClickListener(this);
        mListView.setOnLoadNextListener(this);
        mListView.setOnRefreshListener(this);

        emptyView = View.inflate(this, R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.value)).setText(R.string.no_income);
    }

    @Event({R.id.back_btn, R.id.title_right})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.title_right:
                // The popup is created on the first tap; later taps toggle it.
                if (myPopuWindow == null) {
                    myPopuWindow = new MyPopuWindow(this, this);
                    myPopuWindow.setOutsideTouchable(true);
                    myPopuWindow.setFocusable(true);
                    myPopuWindow.showPopupWindow(v, 0);
                } else {
                    if (myPopuWindow.isShowing())
                        myPopuWindow.dismiss();
                    else
                        myPopuWindow.showPopupWindow(v, 0);
                }

                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends any pull-to-refresh animation on every reply, whether success or error.
            mListView.onRefreshComplete();

            switch (msg.what) {
                case 0:
                    result = (AccountBookResult) msg.obj;

                    // The first reply creates the adapter and takes both ids. A refresh then updates
                    // only firstId; other replies update lastId, and firstId too when the list was emptied.
                    if (mAdpater == null) {
                        isOnRes = false;
                        lastId = result.getLastId();
                        firstId = result.getFirstId();
                        mAdpater = new IncomeStatementAdpater(BFTIncomeStatementList.this, result.getAccountBooks());
                        mListView.setAdapter(mAdpater);
                    } else {
                        if (isOnRes) {
                            firstId = result.getFirstId();
                            isOnRes = false;
                            mAdpater.addFrist(result.getAccountBooks());
                            // Refresh replies leave here, so lastId and the footer state stay as
                            // they were.
                            break;
                        } else {
                            if (mAdpater.getCount() == 0) {
                                firstId = result.getFirstId();
                            }
                            lastId = result.getLastId();
                            mAdpater.add(result.getAccountBooks());
                        }
                    }


                    // With num 20, a page of 12 records hides the footer, while a page of 20
                    // resets it so the next page can be requested.
                    if (result.getAccountBooks().size() < num) {
                        mListView.setState(CommonFooterView.State.HIDE);
                    } else {
                        mListView.setState(CommonFooterView.State.RESET);
                    }
                    break;
                case 1:
                    // On any error the empty view is attached. A failed refresh only clears
                    // isOnRes, while any other failure hides the footer.
                    mListView.setEmptyView(emptyView);
                    String error = (String) msg.obj;
                    Log.d("ERROR", error);
                    if (isOnRes) {
                        isOnRes = false;
                    } else {
                        mListView.setState(CommonFooterView.State.HIDE);
                    }
                    ToastUtil.showToast(BFTIncomeStatementList.this, error);
                    break;


            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, IncomeStatementDetails.class);
        // Passes the adapter's item at the tapped position as the AccountBook extra.
        intent.putExtra("AccountBook", mAdpater.getItem(position));
        startActivity(intent);
    }

    @Override
    public void onLoadNext() {
        // Requests the page after lastId; the reply appends to the adapter and moves lastId.
        mListView.setState(CommonFooterView.State.LOADING);
        mController.bankBills(0, lastId, num, OrdersStateFilter);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Marks the request as a refresh, so the reply is prepended and only firstId changes.
        isOnRes = true;
        mController.bankBills(firstId, 0, num, OrdersStateFilter);
    }

    /**
     * The adapter is only cleared and stays non-null. The reply therefore takes the append branch,
     * which updates lastId, and also firstId because the adapter is empty.
     */
    @Override
    public void getAll() {
        if (mAdpater != null)
            mAdpater.clear();
        OrdersStateFilter = ALL;
        mController.bankBills(0, 0, num, OrdersStateFilter);
    }

    @Override
    public void getIncome() {
        if (mAdpater != null)
            mAdpater.clear();
        // Same flow as getAll, with the income filter.
        OrdersStateFilter = INCOME;
        mController.bankBills(0, 0, num, OrdersStateFilter);
    }

    @Override
    public void getExpenditur() {
        if (mAdpater != null)
            mAdpater.clear();
        // Same flow as getAll, with the expense filter.
        OrdersStateFilter = EXPENDITUR;
        mController.bankBills(0, 0, num, OrdersStateFilter);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
