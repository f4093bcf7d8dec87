/*
 * Shows a pageable list of goods-source records filtered by a departure place and by truck type
 * and length. Every query goes through controller.getInforFromHall with a first-id cursor, a
 * last-id cursor and a page size. Replies reach the handler, which builds the adapter on a fresh
 * load, prepends records on pull-to-refresh and appends them on load-next. Changing either filter
 * drops the adapter and reloads from the first page. Both filters are chosen in other screens,
 * whose picks arrive as EventBus events that this fragment subscribes to between onViewCreated and
 * onDestroy.
 */
package com.ixnolin.truck.map.fragment.source_goods;

import android.app.Activity;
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
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CarType;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.bean.EventSelectCarLengthOrCarType;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.bean.MyInforHallFB;
import com.ixnolin.truck.bean.MyInforHallFBResult;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.map.SelectAddVActivity;
import com.ixnolin.truck.map.adpater.SourceHallAdpater;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.SelectCarTypeAndCarLength;
import com.ixnolin.truck.user.adpater.DirectionsAdpater;
import com.ixnolin.truck.view.pull.CommonFooterView;
import com.ixnolin.truck.view.pull.PullToRefreshBase;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.x;

@org.xutils.view.annotation.ContentView(R.layout.city_wide)
public class SourceCitywideFragment extends Fragment implements PullToRefreshListView.OnLoadNextListener, PullToRefreshBase.OnRefreshListener<ListView> {

    @org.xutils.view.annotation.ViewInject(R.id.departure_text)
    private TextView departure;

    @org.xutils.view.annotation.ViewInject(R.id.truckType_text)
    private TextView truckTypeText;

    @org.xutils.view.annotation.ViewInject(R.id.mlistView)
    private PullToRefreshListView mListView;
    private SourceHallAdpater mAdpater;


    private com.ixnolin.truck.map.contoller.Controller controller;

    /**
     * Page size; a reply shorter than this hides the load-more footer.
     */
    private int num = 20;

    /**
     * Paging cursors taken from replies: firstId feeds pull-to-refresh and lastId feeds load-next.
     * The initial lastId is replaced when the first page arrives.
     */
    private long firstId = 0,lastId = num;

    /**
     * Current filters sent with every query; choosing 全国 as departure sets origin to empty.
     */
    private String origin = "", truckType = "";

    private String truckLength = "";

    private Activity activity;
    /**
     * Set by onRefresh so that the next reply is prepended and only firstId moves. It is cleared
     * by that reply or by an error.
     */
    private boolean isOnRes;
    private String address = "";

    private String city;

    private Province mProvince;


    private DirectionsAdpater directionsAdpater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activity = getActivity();
        controller = new Controller(activity, handler);
        String city = SettingsPerf.getCity(activity);
        if(!TextUtils.isEmpty(city)){
            // The stored city loses its 市 character before it is used as origin and shown.
            origin = city.replace("市", "");
            departure.setText(origin);
        }
        // The first page is requested with both cursors at zero.
        controller.getInforFromHall(0, 0, num, origin, origin, truckType, truckLength);
        userControler = new com.ixnolin.truck.user.contoller.Controller(activity, handler);

        // This is an empty placeholder adapter; mAdpater stays null, so the first reply takes the
        // fresh-list branch.
        mListView.setAdapter(new SourceHallAdpater(activity, new ArrayList<MyInforHallFB>()));
        mListView.setOnLoadNextListener(this);
        mListView.setOnRefreshListener(this);
        View emptyView = View.inflate(activity, R.layout.no_car_empty_view, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.value);
        textView.setText("暂无货源信息");
        mListView.setEmptyView(emptyView);

        // The check matters because this EventBus throws when an already registered subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }




    }

    /**
     * Records pushed from elsewhere go to the top of the list and are dropped if no page has built
     * the adapter yet.
     */
    public void onEventMainThread(List<MyInforHallFB> mMList) {
        if (mAdpater != null) {
            mAdpater.addFrist(mMList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Every reply, success or error, first ends the refresh spinner.
            mListView.onRefreshComplete();
            switch (msg.what) {
                case 0:
                    MyInforHallFBResult inforHallFBResult = (MyInforHallFBResult) msg.obj;
                    // No adapter means a fresh load, either at startup or after a filter change,
                    // so both cursors are reset from the reply.
                    if (mAdpater == null) {
                        isOnRes = false;
                        lastId = inforHallFBResult.getLastId();
                        firstId = inforHallFBResult.getFirstId();
                        mAdpater = new SourceHallAdpater(activity, inforHallFBResult.getMyInforHallFBs());
                        mListView.setAdapter(mAdpater);
                    } else {
                        if (isOnRes) {
                            firstId = inforHallFBResult.getFirstId();
                            isOnRes = false;
                            mAdpater.addFrist(inforHallFBResult.getMyInforHallFBs());
                            // This break skips the footer update below, so a refresh never changes
                            // the load-more state.
                            break;
                        } else {
                            lastId = inforHallFBResult.getLastId();
                            mAdpater.add(inforHallFBResult.getMyInforHallFBs());
                        }

                    }
                    // With num at 20, a reply of 12 records hides the footer, while a reply of
                    // exactly 20 resets it so the next page can be loaded.
                    if (inforHallFBResult.getMyInforHallFBs().size() < num) {
                        mListView.setState(CommonFooterView.State.HIDE);
                    } else {
                        mListView.setState(CommonFooterView.State.RESET);
                    }

                    Log.d("SUCCESS", inforHallFBResult.getMyInforHallFBs().size() + "");
                    break;
                case 1:
                    String msgError = (String) msg.obj;
                    Log.d("ERROR", msgError);

                    // A failed refresh only clears its flag; a failed initial load or load-next
                    // hides the footer.
                    if (isOnRes) {
                        isOnRes = false;
                    } else {
                        mListView.setState(CommonFooterView.State.HIDE);
                    }
                    ToastUtil.showToast(activity, msgError);
                    break;
            }
        }
    };


    /**
     * Neither picker returns an activity result; both choices come back as EventBus events handled
     * below.
     */
    @Event({R.id.departure_text,R.id.truckType,2131296631})
    private void onClick(View view){
        int id = view.getId();
        switch (id){


            case R.id.departure_text:
                Intent intent = new Intent(getActivity(), SelectAddVActivity.class);
                intent.putExtra("hasAll",true);
                intent.setAction("event");
                // The EventProvince handler acts only on type 5, which matches this extra.
                intent.putExtra("type",5);
                intent.putExtra("showarea",false);
                startActivity(intent);

                break;

            case R.id.truckType:
                // The SOURCE_CITYWIDE_FRAGMENT action tags the reply event so this fragment can
                // recognise its own pick.
                SelectCarTypeAndCarLength.startSelectCarTypeAndCarLength(getActivity(), 1, 1, EventSelectCarLengthOrCarType.SOURCE_CITYWIDE_FRAGMENT, true);

                break;
        }

    }





    public void onEventMainThread(EventSelectCarLengthOrCarType event) {
        // Picks made for other screens are ignored.
        if (event.getAction() != EventSelectCarLengthOrCarType.SOURCE_CITYWIDE_FRAGMENT) {
            return;
        }
        truckTypeText.setText("");
        if (event.getAction() == EventSelectCarLengthOrCarType.SOURCE_CITYWIDE_FRAGMENT) {
            StringBuffer stringBuffer = new StringBuffer();
            List<CarType> carTypes = (List<CarType>) event.getValues().get(EventSelectCarLengthOrCarType.CAR_TYPE);
            if (carTypes != null && carTypes.size() > 0) {
                for (int i = 0; i < carTypes.size(); i++) {
                    stringBuffer.append(carTypes.get(i).getName() + " ");
                }
                // All chosen names are displayed, but only the first type and the first length
                // filter the query.
                this.truckType = carTypes.get(0).getName();
            } else {
                this.truckType = "";
            }

            List<GoodsType> carLength = (List<GoodsType>) event.getValues().get(EventSelectCarLengthOrCarType.CAR_LENGTH);
            if (carLength != null && carLength.size() > 0) {
                for (int i = 0; i < carLength.size(); i++) {
                    stringBuffer.append(carLength.get(i).getTypeName() + " ");
                }
                // A length such as 4.2米 becomes 4.2.
                this.truckLength = carLength.get(0).getTypeName().replace("米", "");
            } else {
                this.truckLength = "";
            }
            truckTypeText.append(stringBuffer.toString());
        }
        // Clears the list and reloads from the first page. The reply then creates a new adapter
        // and sets both ids.
        if (mAdpater != null) {
            mAdpater.clear();
            mAdpater = null;
        }
        controller.getInforFromHall(0, 0, num, origin, origin, truckType, truckLength);
    }

    @Override
    public void onLoadNext() {
        mListView.setState(CommonFooterView.State.LOADING);
        // Continues after lastId with firstId zero; because isOnRes is false, the reply is
        // appended.
        controller.getInforFromHall(0, lastId, num, origin, origin, truckType, truckLength);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The flag must be set before the request so the reply is prepended rather than appended.
        isOnRes = true;
        // Queries from firstId with lastId zero.
        controller.getInforFromHall(firstId, 0, num, origin, origin, truckType, truckLength);
    }

    private com.ixnolin.truck.user.contoller.Controller userControler;

    private boolean isCity;
    /**
     * Province from the last departure pick, combined with city into origin.
     */
    private String province;

    private TextView mTitle;

    private View determine;



    public void onEventMainThread(EventProvince event) {
        if (5 == event.type) {
            // Any choice except 全国 sets origin to province,city; 全国 clears origin and restores the
            // default label. In both cases the adapter is dropped and the list reloads from the
            // first page.
            if (!"全国".equals(event.province.getName())) {
                city = event.province.getName();
                province = event.strProvince;
                origin = province + "," + city;

                departure.setText(origin);
                if (mAdpater != null) {
                    mAdpater.clear();
                    mAdpater = null;
                }
                controller.getInforFromHall(0, 0, num, origin, origin, truckType, truckLength);
            } else {
                origin = "";
                departure.setText(this.getString(R.string.start_address));
                if (mAdpater != null) {
                    mAdpater.clear();
                    mAdpater = null;
                }
                controller.getInforFromHall(0, 0, num, origin, origin, truckType, truckLength);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
