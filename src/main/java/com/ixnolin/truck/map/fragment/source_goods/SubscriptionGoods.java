/*
 * Manages the user's subscribed routes, the goods list matching them, and the on/off switch for
 * listening to new orders. On view creation getFristTruckLines is requested, and its
 * TRUCKLISTENSTATUS_FRIST_SUCCESS reply is a JSON list of Path: with no routes the add-route
 * prompt is shown, otherwise setFlag labels the header and the first page is requested with
 * getListenLines. Tapping the address fetches the routes again (what 0) and opens a popup; a
 * choice there comes back through getListenLines(Path, ...), which rewrites every route's flag and
 * saves the set with addTruckLine, and ADDTRUCKLINE_SUCCESS restarts the route load. Paging moves
 * firstId and lastId the same way as the goods list on the main hall screen, with a page of five.
 */
package com.ixnolin.truck.map.fragment.source_goods;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.MyInforHallFBResult;
import com.ixnolin.truck.bean.Path;
import com.ixnolin.truck.bean.TruckLinesInforList;
import com.ixnolin.truck.map.adpater.SourceHallAdpater;
import com.ixnolin.truck.map.business.Business;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.map.fragment.SourceOfGoodsFragment;
import com.ixnolin.truck.view.SubscriptionGoodsPopuWindow;
import com.ixnolin.truck.view.pull.CommonFooterView;
import com.ixnolin.truck.view.pull.PullToRefreshBase;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.subscription_goods)
public class SubscriptionGoods extends Fragment implements CompoundButton.OnCheckedChangeListener, PullToRefreshListView.OnLoadNextListener, PullToRefreshBase.OnRefreshListener<ListView> {

    @ViewInject(R.id.top)
    private View top;

    @ViewInject(R.id.address)
    private TextView address;

    @ViewInject(R.id.down_select)
    private View down_select;

    @ViewInject(R.id.mlistView)
    private PullToRefreshListView mListView;

    /**
     * Reflects the server's listen status; every change of state, from a tap or from setChecked in
     * the handler, fires onCheckedChanged, which sends the status back.
     */
    @ViewInject(R.id.goods_on)
    private CheckBox goos_no;

    @ViewInject(R.id.goods_on_tx)
    private TextView goods_on_tx;

    @ViewInject(R.id.add_line_layout)
    private View add_line_layout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    private Controller mController;

    private SubscriptionGoodsPopuWindow popuWindow;

    /**
     * True while the route popup is closed; the dismiss listener and getListenLines set it back to
     * true.
     */
    public boolean flag = true;

    private SourceHallAdpater mAdpater;

    /**
     * Page size for route goods; a shorter reply hides the load-more footer.
     */
    private int num=5;
    private long firstId=0;
    private long lastId=0;

    /**
     * Set by onRefresh and cleared by the next route-goods reply, success or error.
     */
    private boolean isOnRes;
    private String origin="",destination="";

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Also runs for route-list and status replies, not only for goods pages.
            mListView.onRefreshComplete();
            switch (msg.what) {
                case 0:
                    String str = (String) msg.obj;
                    // what 0 is the reply to getTruckLines, a JSON array of Path; Gson builds an
                    // ArrayList for a List type, which makes the cast work.
                    ArrayList<Path> truckLinesInfors = new Gson().fromJson(str,new TypeToken<List<Path>>(){}.getType());

                    // The popup is built once and reused; its dismiss listener turns the arrow
                    // back from 180 to 0 degrees, undoing the open animation in onClick.
                    if (popuWindow == null) {
                        popuWindow = new SubscriptionGoodsPopuWindow(getActivity(), SubscriptionGoods.this);
                        popuWindow.setOutsideTouchable(true);
                        popuWindow.setFocusable(true);
                        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                flag = true;
                                ObjectAnimator animator = ObjectAnimator.ofFloat(down_select, "rotation", 180, 0);
                                animator.setDuration(300);
                                animator.start();
                            }
                        });
                    }
                    // setFlag runs before the popup is shown and may insert an extra leading entry
                    // into the list that the popup receives.
                    setFlag(truckLinesInfors);
                    popuWindow.showPopupWindow(top, truckLinesInfors);
                    break;
                case 1:
                    Log.d("SubscriptionGoods", "ERROR");

                    break;
                case Business.LISTENLINES_SUCCESS:
                    MyInforHallFBResult result= (MyInforHallFBResult) msg.obj;

                    if (null==mAdpater) {
                        // The first page also carries the listen status, which sets the checkbox
                        // and so fires onCheckedChanged.
                        goos_no.setChecked(result.getListenStatus() == 1 ? true : false);
                        lastId=result.getLastId();
                        firstId=result.getFirstId();
                        mAdpater = new SourceHallAdpater(getActivity(), result.getMyInforHallFBs());
                        mListView.setAdapter(mAdpater);
                    }else {
                        // A refresh reply moves only firstId and is prepended; the break skips the
                        // footer and empty-view handling below.
                        if (isOnRes){
                            firstId=result.getFirstId();
                            isOnRes=false;
                            mAdpater.addFrist(result.getMyInforHallFBs());
                            break;
                        }else{
                            if (mAdpater.isEmpty()) {
                                firstId=result.getFirstId();
                            }
                            lastId=result.getLastId();
                            mAdpater.add(result.getMyInforHallFBs());
                        }
                    }
                    // With num 5, a reply of 3 entries hides the footer; a reply of 5 resets it
                    // for another page.
                    if (result.getMyInforHallFBs().size()<num){
                        mListView.setState(CommonFooterView.State.HIDE);
                    }else{
                        mListView.setState(CommonFooterView.State.RESET);
                    }

                    if (result.getMyInforHallFBs().size()>=1){//服务器返回数据就是清空。保证一致性
                        mListView.clearEmptyView();
                    }
                    Log.d("SUCCESS",""+result.getMyInforHallFBs().size());

                    break;
                case Business.LISTENLINES_ERROR:
                    Log.d("SubscriptionGoods", "ERROR");

                    // On this error the payload is a TruckLinesInforList, not a string; its listen
                    // status still restores the checkbox.
                    TruckLinesInforList truckLinesInforList = (TruckLinesInforList) msg.obj;
                    goos_no.setChecked(truckLinesInforList.listenStatus() == 1 ? true : false);

                    if (isOnRes){
                        isOnRes=false;
                    }else{
                        mListView.setState(CommonFooterView.State.HIDE);
                    }
                    break;
                case Business.TRUCKLISTENSTATUS_SUCCESS:
                    break;
                case Business.ADDTRUCKLINE_SUCCESS:
                    // Once the route set is saved, routes are reloaded, which relabels the header
                    // and requests the first goods page again.
                    mController.getFristTruckLines();

                    break;
                case Business.TRUCKLISTENSTATUS_FRIST_SUCCESS:
                    String linesJson = (String) msg.obj;
                    // No routes: the header is hidden and the add-route prompt shown, with the
                    // empty view removed so the two do not overlap.
                    if (TextUtils.isEmpty(linesJson) || linesJson.equals("[]")) {
                        if(mListView.hasEmptyView()) mListView.clearEmptyView();
                        top.setVisibility(View.GONE);
                        add_line_layout.setVisibility(View.VISIBLE);
                        break;
                    }

                    ArrayList<Path> lines = new Gson().fromJson(linesJson,new TypeToken<List<Path>>(){}.getType());
                    // Null elements, which Gson gives for JSON nulls, are removed; a list holding
                    // only nulls then goes to the same no-routes branch.
                    Iterator<Path> it = lines.iterator();
                    while (it.hasNext()){
                        Path t = it.next();
                        if(null==t){
                            it.remove();
                        }
                    }
                    if(lines.size()==0){
                        if(mListView.hasEmptyView()) mListView.clearEmptyView();
                        top.setVisibility(View.GONE);
                        add_line_layout.setVisibility(View.VISIBLE);
                        break;
                    }

                    setFlag(lines);

                    // Empty origin and destination with both ids 0 request the first page for the
                    // subscribed routes.
                    mController.getListenLines("","",0,0,num);
                    top.setVisibility(View.VISIBLE);
                    add_line_layout.setVisibility(View.GONE);

                    // The empty view is added only when missing, since the no-routes branches
                    // remove it.
                    if (!mListView.hasEmptyView()){
                        View emptyEview = View.inflate(getActivity(),R.layout.no_car_empty_view,null);
                        TextView value=emptyEview.findViewById(R.id.value);
                        value.setText("暂无货源信息");
                        mListView.setEmptyView(emptyEview);
                    }
                    break;
            }
        }

        // Labels the header from the flagged routes and changes the list in place. One route: its
        // label, no extra entry. Otherwise the last flagged route sets the label, and an unflagged
        // Path(false) is inserted at index 0; if every route was flagged, all flags clear, the
        // label becomes the fixed all-routes text and only index 0 is flagged. Example: three
        // routes all flagged become four entries with only index 0 flagged; two of three flagged
        // leaves the later one's label and the new entry unflagged.
        private void setFlag(ArrayList<Path> truckLinesInfors) {
            if(truckLinesInfors.size()==1){
                address.setText(truckLinesInfors.get(0).getOrigin()+" — "+truckLinesInfors.get(0).getDestination());
                return;
            }
            boolean isAll = true;
            for (int i = 0; i < truckLinesInfors.size(); i++) {
                if (!truckLinesInfors.get(i).isFlag()) {
                    isAll = false;
                    continue;
                }else {
                    address.setText(truckLinesInfors.get(i).getOrigin()+" — "+truckLinesInfors.get(i).getDestination());
                }
            }
            truckLinesInfors.add(0, new Path(false));
            if (isAll) {
                for (int i = 0; i < truckLinesInfors.size(); i++) {
                    truckLinesInfors.get(i).setFlag(false);
                }
                address.setText("全部");
                truckLinesInfors.get(0).setFlag(true);
            }
        }
    };


    /**
     * Called by the popup with its list. Sets flag back to true and clears the goods, then flags
     * every entry for the all-routes choice or only the chosen one, and saves the set through
     * addTruckLine, whose success reloads routes and goods.
     */
    public void getListenLines(Path path, int position,List<Path> truckLinesInfors) {
        flag = true;
        if (mAdpater!=null){
            mAdpater.clear();
        }

        if (TextUtils.isEmpty(path.getOrigin())) {// an empty origin stands for the "all lines" entry
            for (int i = 0; i < truckLinesInfors.size(); i++) {
                truckLinesInfors.get(i).setFlag(true);
            }
            address.setText("全部");
            addTruckLine(truckLinesInfors);
        } else {
            for (int i = 0; i < truckLinesInfors.size(); i++) {
                truckLinesInfors.get(i).setFlag(false);
            }
            // The chosen path must be found in the list by indexOf, or get would receive -1.
            int index = truckLinesInfors.indexOf(path);
            truckLinesInfors.get(index).setFlag(true);
            addTruckLine(truckLinesInfors);
            // Commas in both ends become dashes, so origin "A,B" and destination "C" show as
            // "A-B-C".
            address.setText(path.getOrigin().replace(",", "-")+"-"+path.getDestination().replace(",", "-") );
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mController = new Controller(getActivity(), handler);
        mController.getFristTruckLines();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        goos_no.setOnCheckedChangeListener(this);
        mListView.setOnLoadNextListener(this);
        mListView.setOnRefreshListener(this);

        SourceOfGoodsFragment parent= (SourceOfGoodsFragment) getParentFragment();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fired after a route is added elsewhere; goods are cleared and routes reloaded, which
     * requests the first page again.
     */
    public void onEventMainThread(AddGoodsLine event) {
        if (null!=mAdpater){
            mAdpater.clear();
        }

        mController.getFristTruckLines();
    }




    @Event(value = {R.id.add_line, R.id.address, R.id.goods_on_layout})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_line:
                startActivity(new Intent(getActivity(),AddGoodsLine.class));
                break;
            case R.id.goods_on_layout:
                Log.d("aaa","aaaaa");
                // Tapping the row toggles the checkbox, and that toggle alone sends the new status
                // through onCheckedChanged.
                boolean checked=!goos_no.isChecked();
                goos_no.setChecked(checked);
                break;
            case R.id.address:
                // flag true means the popup is closed: the arrow turns and routes are requested,
                // and the popup opens when the what 0 reply arrives. Otherwise it is dismissed,
                // and its listener runs the closing animation.
                if (flag) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(down_select, "rotation", 0, 180);
                    animator.setDuration(300);
                    animator.start();

                    mController.getTruckLines();
                    flag = false;
                } else {
                    if (popuWindow != null)
                        popuWindow.dismiss();
                    flag = true;
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Saves the route set. The list is copied, and when it holds more than one entry the first one
     * is dropped, being the extra entry setFlag inserted; so [all, L1, L2] is saved as [L1, L2]. A
     * single route gets no extra entry from setFlag, so nothing is dropped.
     */
    public void addTruckLine(List<Path> path) {
        if (null!=mAdpater){
            mAdpater.clear();
        }

        Gson gson = new Gson();
        List<Path> allPath = new ArrayList<>();
        allPath.addAll(path);
        if (path.size()>1){
            allPath.remove(0);
        }
        String jsonStr = gson.toJson(allPath);
        mController.addTruckLine(jsonStr,"");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs for user taps and for setChecked calls from the handler, so a server status that
        // differs from the box is sent back once.
        if (isChecked) {
            goods_on_tx.setText("开启听单");
            goods_on_tx.setTextColor(getActivity().getResources().getColor(R.color.origin));
            mController.setTruckListenStatus(1);
        } else {
            goods_on_tx.setText("关闭听单");
            goods_on_tx.setTextColor(getActivity().getResources().getColor(R.color.line_color));
            mController.setTruckListenStatus(0);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onLoadNext() {
        // lastId is passed as the second argument with firstId 0; the reply is appended because
        // isOnRes is false.
        mController.getListenLines("","",0,lastId,num);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The reply is prepended because of this flag; only firstId is sent.
        isOnRes=true;
        mController.getListenLines("","",firstId,0,num);
    }
}
