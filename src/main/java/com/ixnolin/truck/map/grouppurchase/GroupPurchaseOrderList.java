/*
 * Lists group-purchase orders in a pull-to-refresh list, filtered by four status tabs and paged
 * with cursor ids. Every request goes through Controller.getThirdMallOrders, and its replies
 * arrive on handler: what 0 carries a GroupPurchaseOrderResult that builds, prepends to or appends
 * to the adapter, and what 1 carries an error text. firstId and lastId are the cursors kept
 * between pages, and isOnRes tells the handler whether a reply belongs to a top refresh. EventBus
 * events from other screens either update single rows in place or force a full reload by dropping
 * the adapter.
 */
package com.ixnolin.truck.map.grouppurchase;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GroupPurchaseOrder;
import com.ixnolin.truck.bean.GroupPurchaseOrderResult;
import com.ixnolin.truck.map.adpater.GroupPurchaseOrderListAdpater;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.pull.CommonFooterView;
import com.ixnolin.truck.view.pull.PullToRefreshBase;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.group_purchase_order_list)
public class GroupPurchaseOrderList extends BaseActivity implements
        PullToRefreshListView.OnLoadNextListener,
        PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {

    @ViewInject(R.id.mlistView)
    private PullToRefreshListView mListView ;

    private GroupPurchaseOrderListAdpater mAdpater;

    /**
     * Tab labels in the order all, stay, off_the_stocks, comment; index 0 must stay the all tab
     * because the order-changed event selects it by position.
     */
    private  List<TextView> textViews;

    public static final int BILL=10;

    public static final int ALL = 0;  //all

    public static final int UNPAID = 1; //待支付

    public static final int PAY = 2; //待评价

    public static final int STATY_COMMENT = 3; //下架

    /**
     * Status code sent with each request; onClick sets it to ALL, UNPAID, PAY or STATY_COMMENT.
     */
    private int filter=0;//过滤


    private Controller mController;

    @Override
    public void stopHandler() {
        // Drops every pending reply so that none reaches the list after handling stops.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Page size: each request asks for num orders, and a reply shorter than this hides the
     * load-more footer.
     */
    private int num=10;

    /**
     * Paging cursors taken from earlier replies: firstId is passed for a top refresh and lastId
     * for loading the next page.
     */
    private long firstId=0,lastId=num;

    //是否是顶部刷新
    private boolean isOnRes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        textViews=new ArrayList<TextView>();
        textViews.add((TextView) this.findViewById(R.id.all));
        textViews.add((TextView) this.findViewById(R.id.stay));
        textViews.add((TextView) this.findViewById(R.id.off_the_stocks));
        textViews.add((TextView) this.findViewById(R.id.comment));
        ((TextView) this.findViewById(R.id.title_tv)).setText(R.string.group_puchase_order);
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadNextListener(this);
        mListView.setOnRefreshListener(this);
        View empty_view = View.inflate(this, R.layout.no_car_empty_view, null);
        ((TextView)empty_view.findViewById(R.id.value)).setText(R.string.no_group_purchse);
        mListView.setEmptyView(empty_view);
        // The controller must exist, holding handler, before the first request below; that first
        // load passes zero for both cursors.
        mController=new Controller(this,handler);
        // Registered here and unregistered in onDestroy, so the onEventMainThread methods get
        // change events only while this screen lives.
        EventBus.getDefault().register(this);
        mController.getThirdMallOrders(0,0,num,filter);
        MyApplication.getInstance().addActivity(this, this.getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Event({R.id.back_btn,R.id.all,R.id.stay,R.id.comment,R.id.off_the_stocks})
    private void onClick(View view){
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.all:
                filter=ALL;
                filter((TextView)view);
                break;
            case R.id.stay:
                filter=UNPAID;
                filter((TextView)view);
                break;
            case R.id.off_the_stocks:
                // The off_the_stocks tab maps to STATY_COMMENT (3) and the comment tab to PAY (2).
                filter=STATY_COMMENT;
                filter((TextView)view);
                break;
            case R.id.comment:
                filter=PAY;
                filter((TextView)view);
                break;
            default:
                break;
        }
    }

    private GroupPurchaseOrder groupPurchaseOrder;

    public void pay(GroupPurchaseOrder groupPurchaseOrder){
        // Keeps the order being paid in a field; the payment screen itself gets only its order
        // number.
        this.groupPurchaseOrder=groupPurchaseOrder;
        Intent intent = new Intent(GroupPurchaseOrderList.this,
                PayDetails.class);
        intent.putExtra("OrderNo", groupPurchaseOrder.getOrderNo());
        startActivity(intent);
    }

    public void filter(TextView textView){
        // The adapter is emptied but kept, so the first page for the new tab goes through the
        // handler's append branch and updates lastId, not through the branch that builds a new
        // adapter.
        if (mAdpater!=null) mAdpater.clear();
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(this.getResources().getColor(R.color.login_text_color));
        }
        textView.setTextColor(this.getResources().getColor(R.color.app_color));
        // Reloads from the start with both cursors at zero, using the filter the caller set just
        // before.
        mController.getThirdMallOrders(0,0,num,filter);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Stops the pull-to-refresh animation for every reply, success or error, before the
            // list is touched.
            mListView.onRefreshComplete();
            switch (msg.what){
                case 0:
                    GroupPurchaseOrderResult groupPurchaseOrderResult= (GroupPurchaseOrderResult) msg.obj;
                    //没有数据适配器为空
                    if (mAdpater==null){
                        // There is no adapter yet, either on first load or after a reset to null,
                        // so both cursors come from this reply and the adapter is replaced
                        // wholesale.
                        lastId=groupPurchaseOrderResult.getLastId();
                        firstId=groupPurchaseOrderResult.getFistId();
                        mAdpater=new GroupPurchaseOrderListAdpater(GroupPurchaseOrderList.this, groupPurchaseOrderResult.getGroupPurchaseOrders());
                        mListView.setAdapter(mAdpater);
                    }else {//添加数据
                        if (isOnRes){//顶部刷新
                            firstId=groupPurchaseOrderResult.getFistId();
                            isOnRes=false;
                            mAdpater.addFrist(groupPurchaseOrderResult.getGroupPurchaseOrders());
                            // Leaves the switch here, so a top refresh never changes the footer
                            // state below.
                            break;
                        }else {//底部刷新
                            lastId=groupPurchaseOrderResult.getLastId();
                            mAdpater.add(groupPurchaseOrderResult.getGroupPurchaseOrders());
                        }
                    }

                    // With num at 10, a reply of 7 orders means there is no further page and hides
                    // the footer, while exactly 10 resets it so that reaching the end can call
                    // onLoadNext again.
                    if (groupPurchaseOrderResult.getGroupPurchaseOrders().size()<num){
                        mListView.setState(CommonFooterView.State.HIDE);
                    }else {
                        mListView.setState(CommonFooterView.State.RESET);
                    }
                    break;
                case 1:
                    // An error during a top refresh only clears the flag; an error from any other
                    // request hides the footer so loading more is not offered again.
                    if (isOnRes){
                        isOnRes=false;
                    }else {
                        mListView.setState(CommonFooterView.State.HIDE);
                    }
                    String error=(String) msg.obj;
                    ToastUtil.showToast(GroupPurchaseOrderList.this, error);
                    break;
            }
        }
    };




    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // List positions run one ahead of the adapter's indexes, so position 1 maps to item 0.
        GroupPurchaseOrder groupPurchaseOrder= (GroupPurchaseOrder) mAdpater.getItem(position-1);
        if (groupPurchaseOrder!=null) {
            Intent intent = new Intent(GroupPurchaseOrderList.this,GroupPurchaseOrderDetails.class);
            intent.putExtra("OrderNo",groupPurchaseOrder.getOrderNo());
            startActivity(intent);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onLoadNext() {
        // Shows the footer spinner, then asks for the page after lastId with the first cursor at
        // zero.
        mListView.setState(CommonFooterView.State.LOADING);
        mController.getThirdMallOrders(0,lastId,num,filter);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Set before the request so that the reply is prepended and updates firstId; the handler
        // clears it on success or error.
        isOnRes=true;
        mController.getThirdMallOrders(firstId,0,num,filter);
    }

    public void onEventMainThread(Map<Integer, GroupPurchaseOrder> changed){
        Iterator it = changed.keySet().iterator();

        while(it.hasNext()) {
            Integer key = (Integer)it.next();
            GroupPurchaseOrder order = changed.get(key);

            // Keys are change codes: 2 reloads the whole list, 3 marks the matching row with
            // status 3, and BILL marks it with bill status 2. Rows are matched with indexOf, so
            // matching depends on GroupPurchaseOrder's equals.
            if(key.equals(2)) {
                if ( mAdpater.getGroupPurchaseOrders().indexOf(order) != -1) {
                    try {
                        // This runs on the main thread, which waits 300 ms before the screen
                        // switches to the all tab and reloads from the start.
                        Thread.sleep(300);
                        filter=ALL;
                        filter(textViews.get(0));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }  catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if(key.equals(3)) {//评论
                int index = mAdpater.getGroupPurchaseOrders().indexOf(order);
                if (index != -1) {
                    mAdpater.getGroupPurchaseOrders().get(index).setOrderStatus(3);
                    mAdpater.notifyDataSetChanged();
                }
            }  else if(key.equals(BILL)) {//开票
                int index = mAdpater.getGroupPurchaseOrders().indexOf(order);
                if (index != -1) {
                    mAdpater.getGroupPurchaseOrders().get(index).setBillstatus(2);
                    mAdpater.notifyDataSetChanged();
                }
            }
        }
    }

    public void onEventMainThread(Bundle buff) {
        String action = buff.getString("action");

        if(!TextUtils.isEmpty(action)) {
            if(action.equals("TYPE_GROUP_PURCHASE")) {
                // Dropping the adapter makes the next successful reply build a fresh one and reset
                // both cursors; the old rows stay on screen until then.
                mAdpater=null;
                mController.getThirdMallOrders(0,0,num,filter);
            }
        }
    }

    public void onEventMainThread(int pos) {
        // Any int event, whatever its value, forces the same full reload.
        mAdpater=null;
        mController.getThirdMallOrders(0,0,num,filter);

    }

    public void comment(GroupPurchaseOrder groupPurchaseOrder){
        // Passes the whole order object as an extra, not just its number.
        Intent intent =new Intent(GroupPurchaseOrderList.this, GroupPurchaseOrderComment.class);
        intent.putExtra("GroupPurchaseOrder",groupPurchaseOrder);
        startActivity(intent);
    }
}
