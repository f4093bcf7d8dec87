/*
 * Shows a paged, pull-to-refresh list of goods entries filtered by origin, destination, truck type
 * and truck length. Every query goes through controller.getInforFromHall, and its replies reach
 * the handler as what 0 with a result or what 1 with an error string. The handler uses mAdpater
 * and isOnRes to tell a first load from a pull-down refresh (prepended) and a next page
 * (appended), and moves firstId and lastId to the edges of what is loaded. EventBus events from
 * the address picker and the truck picker change a filter, clear the list and re-query the first
 * page. Pushed lists of new entries are prepended.
 */
package com.ixnolin.truck.map.fragment.source_goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CarType;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.bean.EventSelectCarLengthOrCarType;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.bean.MyInforHallFB;
import com.ixnolin.truck.bean.MyInforHallFBResult;
import com.ixnolin.truck.map.SelectAddVActivity;
import com.ixnolin.truck.map.adpater.SourceHallAdpater;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.TTSController;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.SelectCarTypeAndCarLength;
import com.ixnolin.truck.view.pull.CommonFooterView;
import com.ixnolin.truck.view.pull.PullToRefreshBase;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.sourc_hall)
public class SourceHallFragment extends Fragment implements PullToRefreshListView.OnLoadNextListener, PullToRefreshBase.OnRefreshListener<ListView> {

    @ViewInject(R.id.mlistView)
    private PullToRefreshListView mListView;

    @ViewInject(R.id.soud_view)
    private View soudView;

    @ViewInject(R.id.departure_text)
    private TextView departure;

    @ViewInject(R.id.truckType_text)
    private TextView truckTypeText;

    private com.ixnolin.truck.user.contoller.Controller userControler;

    /**
     * Page size sent with every query; a reply with fewer entries than this hides the load-more
     * footer.
     */
    private int num=20;
    private long firstId=0;
    /**
     * Starts at num (20) only until the first successful reply overwrites it with the result's
     * last id.
     */
    private long lastId=num;

    /**
     * Set by onRefresh and cleared by the next reply, success or error, so that one reply is
     * prepended instead of appended.
     */
    private boolean isOnRes;


    @ViewInject(R.id.driving_direction_text)
    private TextView drivingDirectionText;
    private SourceHallAdpater mAdpater;
    private Controller controller;

    /**
     * Empty strings are sent when no place is chosen; the EventProvince handler fills them.
     */
    private String origin="",destination="";

    private String truckType = "";
    private String truckLength = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout and fills every @ViewInject field here, so those
        // fields are null before this returns.
        return x.view().inject(this, inflater, container);
    }


    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * fragment; handleMessage then runs there and touches views directly.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Runs for every reply, so the pull-down spinner stops on success and on error alike.
            mListView.onRefreshComplete();
            switch (msg.what){
                case 0:
                    MyInforHallFBResult result= (MyInforHallFBResult) msg.obj;
                    // Stays null until the first success, because onViewCreated installs a
                    // separate placeholder adapter; the first result sets both ids and becomes the
                    // real adapter.
                    if (null==mAdpater) {
                        lastId=result.getLastId();
                        firstId=result.getFirstId();
                        mAdpater = new SourceHallAdpater(getActivity(), result.getMyInforHallFBs());
                        mListView.setAdapter(mAdpater);
                    }else {
                        // A refresh reply moves only firstId and goes to the top; the break skips
                        // the footer update below, so the footer keeps its state.
                        if (isOnRes){
                            firstId=result.getFirstId();
                            isOnRes=false;
                            mAdpater.addFrist(result.getMyInforHallFBs());
                            break;
                        }else{
                            // After a filter change clears the list, the next reply comes here,
                            // and taking firstId as well gives later refreshes a fresh start
                            // point.
                            if (mAdpater.getCount()==0) firstId=result.getFirstId();
                            lastId=result.getLastId();
                            mAdpater.add(result.getMyInforHallFBs());
                        }
                    }
                    // With num 20, a reply of 12 entries hides the footer, and a reply of 20
                    // resets it so another page can be requested.
                    if (result.getMyInforHallFBs().size()<num){
                        mListView.setState(CommonFooterView.State.HIDE);
                    }else{
                        mListView.setState(CommonFooterView.State.RESET);
                    }
                    Log.d("SUCCESS",""+result.getMyInforHallFBs().size());
                    break;
                case 1:
                    // On what 1 the payload is the message text, which is logged and shown as a
                    // toast.
                    String  str= (String) msg.obj;
                    Log.d("ERROR",str);
                    // A failed refresh only drops the flag; a failed page load hides the footer so
                    // no further load is offered.
                    if (isOnRes){
                        isOnRes=false;
                    }else{
                        mListView.setState(CommonFooterView.State.HIDE);
                    }
                    ToastUtil.showToast(getActivity(),str);
                    break;
            }
        }
    };

    TTSController ttsManager;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        controller = new Controller(getActivity(),handler);
        // Both ids are 0, which asks for the first page with the current filters.
        controller.getInforFromHall(0, 0,num,origin,destination,truckType,truckLength);
        userControler =new com.ixnolin.truck.user.contoller.Controller(getActivity(),handler);
        // The list needs an adapter before the first reply arrives; mAdpater is left null on
        // purpose, as the handler relies on that.
        mListView.setAdapter(new SourceHallAdpater(getActivity(),new ArrayList<MyInforHallFB>()));
        mListView.setOnLoadNextListener(this);
        mListView.setOnRefreshListener(this);
        View emptyEview = View.inflate(getActivity(),R.layout.no_car_empty_view,null);
        TextView value=emptyEview.findViewById(R.id.value);
        value.setText("暂无货源信息");
        mListView.setEmptyView(emptyEview);
        // The check stops a second registration when the view is rebuilt while this instance still
        // lives, since EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ttsManager = TTSController.getTTSController(getContext());
    }
    /**
     * Pushed new entries: an announcement is spoken when the sound setting is on, and the entries
     * are prepended only once the real adapter exists, so before the first reply they are not
     * shown.
     */
    public void onEventMainThread(List<MyInforHallFB> list){
        if (SettingsPerf.getSound(getContext())){
            ttsManager.speak("您有新货源信息");
        }
        if (mAdpater!=null){
            mAdpater.addFrist(list);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy, not on view teardown, so events can still arrive
        // between the two.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }


    /**
     * Both address buttons open the same picker with the same extras; isDirections records which
     * filter the picked province fills when the EventProvince event returns.
     */
    @Event(value={R.id.driving_direction,R.id.departure,R.id.truckType})
    private void onClick(View view)
    {
        switch (view.getId()){
            case R.id.driving_direction:
                isDirections=true;
                Intent driving_direction=new Intent(getActivity(), SelectAddVActivity.class);
                driving_direction.putExtra("hasAll",true);
                driving_direction.putExtra("type",6);
                driving_direction.setAction("event");
                driving_direction.putExtra("showarea",true);
                driving_direction.putExtra("showAllProvince",true);
                startActivity(driving_direction);
                break;
            case R.id.departure:
                isDirections=false;
                Intent departure=new Intent(getActivity(), SelectAddVActivity.class);
                departure.putExtra("hasAll",true);
                departure.setAction("event");
                departure.putExtra("type",6);
                departure.putExtra("showarea",true);
                departure.putExtra("showAllProvince",true);
                startActivity(departure);
                break;
            case R.id.truckType:
                // The SOURCE_HALL_FRAGMENT tag comes back in the result event and is checked at
                // the top of its handler, so picks made for other screens are ignored.
                SelectCarTypeAndCarLength.startSelectCarTypeAndCarLength(getActivity(), 1, 1, EventSelectCarLengthOrCarType.SOURCE_HALL_FRAGMENT, true);
                break ;
        }
    }

    public void onEventMainThread(EventSelectCarLengthOrCarType event){
        if (event.getAction()!=EventSelectCarLengthOrCarType.SOURCE_HALL_FRAGMENT) return;
        // Cleared before the selection is appended; the "车型" fallback below refills it when nothing was appended.
        truckTypeText.setText("");
        if (event.getAction()==EventSelectCarLengthOrCarType.SOURCE_HALL_FRAGMENT){
            StringBuffer buffer = new StringBuffer();
            // Every selected name is shown in the label, but only the first type name is sent as
            // the filter.
            List<CarType> carTypes = (List<CarType>) event.getValues().get(EventSelectCarLengthOrCarType.CAR_TYPE);

            if (carTypes != null && carTypes.size() > 0) {
                for (int j = 0; j < carTypes.size(); j++) {
                    buffer.append(carTypes.get(j).getName() + " ");
                }
                truckType=carTypes.get(0).getName();
            }else{
                truckType="";
            }

            List<GoodsType> carLength = (List<GoodsType>) event.getValues().get(EventSelectCarLengthOrCarType.CAR_LENGTH);


            if (carLength != null && carLength.size() > 0) {
                for (int j = 0; j < carLength.size(); j++) {
                    buffer.append(carLength.get(j).getTypeName() + " ");
                }
                // The first length name, with that unit character removed, becomes the length
                // filter.
                truckLength=carLength.get(0).getTypeName().replace("米","");
            }else {
                truckLength="";
            }

            truckTypeText.append(buffer.toString());
        }

        if (truckTypeText.getText().length() < 1) truckTypeText.setText("车型");

        // The list is cleared but mAdpater stays non-null, so the reload arrives through the
        // append branch, which also sets firstId while the list is empty.
        if (mAdpater!=null){
            mAdpater.clear();
        }

        // Runs only for SOURCE_HALL_FRAGMENT events.
        controller.getInforFromHall(0,0,num,origin,destination,truckType,truckLength);
    }

    @Override
    public void onLoadNext() {
        // Footer shows loading until the handler sets HIDE or RESET.
        mListView.setState(CommonFooterView.State.LOADING);
        // lastId is passed as the second argument with firstId 0, the reverse of onRefresh.
        controller.getInforFromHall(0,lastId,num,origin,destination,truckType,truckLength);//加载下一页
    }


    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        isOnRes=true;//重新获取最新的20条数据
        // Only firstId is sent here; the handler prepends the reply because isOnRes is now true.
        controller.getInforFromHall(firstId,0,num,origin,destination,truckType,truckLength);
    }

    private String city;
    private String province;
    private boolean isDirections;
    /**
     * Type 6 matches the type extra that both address buttons send to the picker.
     */
    public void onEventMainThread(EventProvince event){
        if (6==event.type){

            // Choosing this name resets whichever field isDirections points at to its default
            // label and an empty filter, then reloads the first page.
            if ("全国".equals(event.province.getName())){
                if (isDirections){
                    drivingDirectionText.setText(getString(R.string.destination));
                    destination="";
                }else{
                    departure.setText(getString(R.string.start_address));
                    origin="";
                }

                if (null!=mAdpater){
                    mAdpater.clear();
                }

                controller.getInforFromHall(0,0,num,origin,destination,truckType,truckLength);
                return;
            }

            city=event.province.getName();
            province=event.strProvince;
            if (isDirections){
                // A place of type 1 is sent as the province alone; any other type becomes
                // "province,city", so province A with city B gives "A,B".
                if (event.province.getType()!=1){
                    destination=province+","+city;
                }else{
                    destination=province;
                }

                drivingDirectionText.setText(destination);
            }else{
                if (event.province.getType()!=1){
                    origin=province+","+city;
                }else{
                    origin=province;
                }

                departure.setText(origin);
            }

            // The old entries belong to the previous filter, so they are dropped before the first
            // page is requested again.
            if (mAdpater!=null){
                mAdpater.clear();
            }

            controller.getInforFromHall(0,0,num,origin,destination,truckType,truckLength);
        }
    }

}
