/*
 * Shows a paged, pull-to-refresh list of orders that can be grabbed and quoted on, filtered by
 * departure point, destination provinces, truck type and length, and an order type picked from two
 * tabs. A Controller built with this activity's Handler makes the requests, and handleMessage
 * dispatches on msg.what to fill the adapter, show toasts or open the order dialog. Filter changes
 * arrive through the click handler, onActivityResult and the EventBus onEventMainThread callbacks.
 * Each one updates the shared filter fields and calls onReflashAll, which restarts at page 1.
 * onLoadNext reuses the same fields for the next page. Quoting goes through truckQuotePrice, which
 * routes to a payment screen when the order carries a bond.
 */
package com.ixnolin.truck.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CarType;
import com.ixnolin.truck.bean.EventMProvince;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.bean.EventSelectCarLengthOrCarType;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.bean.Mprovince;
import com.ixnolin.truck.bean.NoSingle;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.bean.StayOrder;
import com.ixnolin.truck.bean.StayOrderResult;
import com.ixnolin.truck.map.NaviBaseActivity;
import com.ixnolin.truck.map.SelectAddVActivity;
import com.ixnolin.truck.map.adpater.GrabSingleListAdpater;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.GrabMarginPresenter;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.DirectionsAdpater;
import com.ixnolin.truck.user.adpater.GoodsTypeSelectAdpater;
import com.ixnolin.truck.user.adpater.ProvinceSelectAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.pay.CustomDialog;
import com.ixnolin.truck.view.pull.CommonFooterView;
import com.ixnolin.truck.view.pull.PullToRefreshBase;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.grab_singlelist)
public class GrabSingleList extends NaviBaseActivity implements PullToRefreshListView.OnLoadNextListener, PullToRefreshBase.OnRefreshListener<ListView> {

    @ViewInject(R.id.mlistView)
    private PullToRefreshListView mListView;
    private GrabSingleListAdpater adpater;
    /**
     * Number of orders asked for per request; a response with fewer orders than this hides the
     * load-more footer.
     */
    private int num = 20;
    /**
     * Request codes that tell the two SelectAddVActivity pickers apart in onActivityResult.
     */
    public static final int codeDestination = 325;
    public static final int codeInitially = 324;
    private Controller mController;

    private TextView mTitle;
    private View emptyView;

    private String address = "";
    private String truckType = "";
    private String truckLength = "";

    /**
     * Paging state: page is 1-based and reset by onReflashAll, and totalPage stays 0 until the
     * first response sets it.
     */
    private long page = 1;
    private long pageSize = 20;
    private long totalPage = 0;

    private int codeCarType = 322;
    private int codeGoodType = 323;

    @ViewInject(R.id.truckType_text)
    private TextView truckTypeText;
    List<CarType> carTypes;
    private CarType type;
    List<GoodsType> goodsTypes;

    @ViewInject(R.id.departure_text)
    private TextView departure;

    private View determine;

    private boolean isCity;

    private String departureStr;

    private String longitude;
    private String latitude;

    private List<Province> citys;

    private Province mProvince;
    private GoodsTypeSelectAdpater goodsTypeSelectAdpater;
    private ProvinceSelectAdpater provinceSelectAdpater;
    private String city;
    private String area;
    private boolean isDirections;
    private Dialog dialog;
    private List<Province> provinces;
    @ViewInject(R.id.citywide)
    private TextView citywide;
    @ViewInject(R.id.source_hall)
    private TextView source_hall;
    /**
     * "1" while the source-hall tab is selected, "2" while the citywide tab is selected; sent with
     * every fetch.
     */
    private String orderType = "1";
    @ViewInject(R.id.driving_direction_text)
    private TextView drivingDirectionText;
    private DirectionsAdpater directionsAdpater;
    private GridView directions;
    private String province;
    private List<Mprovince> mprovinces;
    CustomDialog customDialog;

    /**
     * Created at field initialisation, so it runs on the thread that built the activity; every
     * message first ends the pull-to-refresh spinner.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            mListView.onRefreshComplete();
            switch (msg.what) {
                case 0:
                    StayOrderResult result = (StayOrderResult) msg.obj;

                    List<StayOrder> resu;
                    // Provisional footer state, for example 12 orders against num 20 gives HIDE;
                    // the totalPage check further down sets the final state.
                    if (result.getStayOrders().size() < num) {
                        mListView.setState(CommonFooterView.State.HIDE);
                    } else {
                        mListView.setState(CommonFooterView.State.RESET);
                    }

                    resu = result.getStayOrders();
                    // NoSingle rows are matched only by day of month (1–31), so orders dismissed
                    // on the same day number are left out of the list.
                    int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    DbManager db = x.getDb(MyApplication.getInstance().getDaoConfig());
                    List<NoSingle> noSingles = null;
                    try {
                        noSingles = db.selector(NoSingle.class).where("date", "=", day).findAll();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    if (noSingles != null && noSingles.size() > 0) {
                        for (int i = 0; i < noSingles.size(); i++) {
                            for (int j = 0; j < resu.size(); j++) {
                                // Drops an order whose billId matches a dismissed entry.
                                if (resu.get(j).getBillId().equals(noSingles.get(i).getBillId())) {
                                    if (resu.get(j) != null) {
                                        resu.remove(j);
                                    }
                                }
                            }
                        }
                    }


                    if (resu == null) {
                        resu = new ArrayList<>();
                    }
                    totalPage = result.getTotalPage();


                    // The first response creates the adapter and takes the server's page and
                    // pageSize; later responses are appended to the existing adapter.
                    if (adpater == null) {
                        page = result.getPage();
                        pageSize = result.getPageSize();
                        adpater = new GrabSingleListAdpater(GrabSingleList.this,
                                result.getStayOrders());
                        mListView.setAdapter(adpater);
                    } else {
                        adpater.add(result.getStayOrders());
                    }
                    if (adpater.getStayOrders().size() == 0) {
                        mListView.setEmptyView(emptyView);
                    } else {
                        mListView.clearEmptyView();
                    }

                    // For example, totalPage 3 with page 3 hides the footer, while page 2 leaves
                    // it ready to load more.
                    if (totalPage <= page) {
                        mListView.setState(CommonFooterView.State.HIDE);
                    } else {
                        mListView.setState(CommonFooterView.State.RESET);
                    }

                    break;
                case 1:
                    String value = (String) msg.obj;
                    ToastUtil.showToast(GrabSingleList.this, value);
                    break;
                case 5:
                    isCity = true;
                    citys = (List<Province>) msg.obj;
                    provinceSelectAdpater.setDate(citys);
                    break;
                // An empty city list makes mProvince's coordinates the search centre, reloads the
                // list and closes the dialog; the determine button is shown and the adapter
                // updated in every case.
                case 7:
                    citys = (List<Province>) msg.obj;
                    if (citys == null || citys.size() == 0) {
                        longitude = String.valueOf(mProvince.getLongitude());
                        latitude = String.valueOf(mProvince.getLatitude());
                        onReflashAll();
                        departure.setText(city);
                        dialog.dismiss();

                    }
                    determine.setVisibility(View.VISIBLE);
                    provinceSelectAdpater.setDate(citys);
                    break;
                // Quote accepted: removes the order that truckQuotePrice stored in stayOrder.
                case 13:
                    if (adpater != null && stayOrder != null) {
                        adpater.remove(stayOrder);
                    }
                    ToastUtil.showToast(GrabSingleList.this, "报价成功");
                    break;
                // Order details arrived; only the first order is opened in GrabSingleDialog.
                case 14:
                    List<StayOrder> stayOrders = (List<StayOrder>) msg.obj;
                    System.out.println("stayOrders:" + stayOrders.size());
                    if (stayOrders != null && stayOrders.size() > 0) {

                        showDailog(stayOrders.get(0));
                    }
                    break;
                // Error reply: the empty view is forced visible only when nothing is listed yet.
                case 34:
                    if (adpater == null || adpater.getCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    String value0 = (String) msg.obj;
                    ToastUtil.showToast(GrabSingleList.this, value0);
                    break;
            }
        }

        ;
    };

    /**
     * Drops every pending message so no handler code runs after the caller stops the activity.
     */
    public void stopHandler() {
        handler.removeCallbacksAndMessages(null);
    }


    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A SearchResult instance gets only the base activity creation and skips all setup below.
        if (this instanceof SearchResult) {
            return;
        }
        x.view().inject(this);
        // Results of every Controller request come back through handler as messages.
        mController = new Controller(this, handler);
        // Starts centred on the stored location, with empty address and truck filters.
        longitude = SettingsPerf.getLongitude(this);
        latitude = SettingsPerf.getLatitude(this);
        //取得附近运单
        mController.getNearWaybill(longitude, latitude,  60 * 1000, num, "", "",
                "", page, pageSize, orderType);
        mListView.setOnLoadNextListener(this);
        mListView.setOnRefreshListener(this);


        // The empty view is laid over the whole content area and tied to the list.
        emptyView = View.inflate(this, R.layout.no_car_empty_view, null);
        TextView value = (TextView) emptyView.findViewById(R.id.value);
        value.setText(R.string.no_grab);
        addContentView(emptyView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mListView.setEmptyView(emptyView);

        TextView title_right_tv = (TextView) findViewById(R.id.title_right_tv);
        title_right_tv.setVisibility(View.VISIBLE);
        findViewById(R.id.title_right_tv).setVisibility(View.VISIBLE);
        MyApplication.getInstance().addActivity(this, GrabSingleList.class.getName());
        // Registration enables the onEventMainThread callbacks; onDestroy unregisters.
        EventBus.getDefault().register(this);

        getJpushData();
        source_hall.setTextColor(getResources().getColor(R.color.app_color));
        source_hall.setBackgroundResource(R.drawable.mysours_title_tab_item1_bg);
    }

    /**
     * Removes an order posted on the EventBus from the current list.
     */
    public void onEventMainThread(StayOrder stayOrder) {
        if (stayOrder != null && adpater != null) {
            adpater.remove(stayOrder);
        }

    }

    /**
     * action 为 TYPE_GRAB_MARGIN 时刷新列表
     */
    public void onEventMainThread(Bundle autoActionInfo) {
        String showStr = autoActionInfo.getString("action");
        if (!TextUtils.isEmpty(showStr)) {

            if (showStr.equals("TYPE_GRAB_MARGIN")) {

                onReflashAll();
            }

        }

    }

    /**
     * Selected destination provinces become a JSON string in address; an empty selection clears
     * the filter before reloading.
     */
    public void onEventMainThread(EventMProvince event) {
        mprovinces = event.list;
        if (mprovinces.size() == 0) {
            address = "";
        } else {
            address = new Gson().toJson(mprovinces);
            Log.d("address", address);
        }
        onReflashAll();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picker request codes are handled alike. "全国" resets to the stored location and
        // clears departureStr; any other choice uses the picked place's name and coordinates.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == codeInitially) {
                EventProvince province = (EventProvince) data.getSerializableExtra("name_pro");

                if ("全国".equals(province.province.getName())) {
                    departure.setText(getString(R.string.start_address));
                    longitude = SettingsPerf.getLongitude(GrabSingleList.this);
                    latitude = SettingsPerf.getLatitude(GrabSingleList.this);
                    departureStr = "";
                    onReflashAll();
                    return;
                }
                area = province.province.getName();
                departure.setText(area);
                longitude = String.valueOf(province.province.getLongitude());
                latitude = String.valueOf(province.province.getLatitude());
                onReflashAll();

            } else if (requestCode == codeDestination) {
                EventProvince province = (EventProvince) data.getSerializableExtra("name_pro");
                if ("全国".equals(province.province.getName())) {
                    departure.setText(getString(R.string.start_address));
                    longitude = SettingsPerf.getLongitude(GrabSingleList.this);
                    latitude = SettingsPerf.getLatitude(GrabSingleList.this);
                    departureStr = "";
                    onReflashAll();
                    return;
                }
                area = province.province.getName();
                departure.setText(area);
                longitude = String.valueOf(province.province.getLongitude());
                latitude = String.valueOf(province.province.getLatitude());
                onReflashAll();
            }

        }

    }

    /**
     * Handles the title buttons, the filter pickers and the two order-type tabs.
     */
    @Event({R.id.back_btn, R.id.title_right_tv, R.id.truckType, R.id.departure, R.id.citywide, R.id.driving_direction, R.id.source_hall})
    private void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back_btn:

                finish();
                break;
            case R.id.title_right_tv:

                intent = new Intent(this, SearchSource.class);
                startActivity(intent);
                break;
            case R.id.truckType:
                SelectCarTypeAndCarLength.startSelectCarTypeAndCarLength(this, 1, 1, EventSelectCarLengthOrCarType.GRAB_SINGLE_LIST, true);
                break;

            // Departure picker; "hasAll" lets the user choose the whole-country entry.
            case R.id.departure:

                isDirections = false;
                intent = new Intent(this, SelectAddVActivity.class);
                intent.putExtra("hasAll", true);
                startActivityForResult(intent, codeInitially);
                break;

            // Each tab first unhighlights both tabs, then highlights itself, sets orderType and
            // reloads from page 1.
            case R.id.citywide:
                clearSelection();

                orderType = "2";
                citywide.setBackgroundResource(R.drawable.mysours_title_tab_item2_bg);
                citywide.setTextColor(getResources().getColor(R.color.app_color));
                onReflashAll();
                break;
            case R.id.source_hall:
                clearSelection();
                orderType = "1";

                source_hall.setTextColor(getResources().getColor(R.color.app_color));
                source_hall.setBackgroundResource(R.drawable.mysours_title_tab_item1_bg);
                onReflashAll();
                break;
            // Destination picker in multi-select mode, preloaded with the current provinces when
            // there are any.
            case R.id.driving_direction:
                isDirections = true;
                intent = new Intent(this, SelectAddVActivity.class);
                intent.putExtra("ismore", true);
                intent.putExtra("showarea", false);
                if (mprovinces != null) {
                    intent.putExtra("list", (ArrayList) mprovinces);
                }
                startActivityForResult(intent, codeDestination);
                break;


        }
    }

    /**
     * Resets both tabs to white text on a transparent background.
     */
    private void clearSelection() {

        source_hall.setTextColor(getResources().getColor(R.color.white));
        citywide.setTextColor(getResources().getColor(R.color.white));
        source_hall.setBackgroundColor(getResources().getColor(R.color.Transparent));
        citywide.setBackgroundColor(getResources().getColor(R.color.Transparent));
    }

    private StayOrder stayOrder;

    /**
     * 报价button 事件
     */
    public void truckQuotePrice(StayOrder order, String details, String price) {
        // Kept so handler case 13 can remove this order after a successful quote.
        this.stayOrder = order;
        double bond = order.getBond();
        initDialog(order, details, bond, price);

    }

    /**
     * The price argument is the order's bond. A nonzero bond opens the payment screen with a
     * GrabMarginPresenter. A zero bond sends the quote directly, where a non-numeric offprice
     * makes Double.parseDouble throw NumberFormatException.
     */
    public void initDialog(final StayOrder order, String details, double price, String offprice) {
        if (price != 0) {
            GrabMarginPresenter grabMarginPresenter = new GrabMarginPresenter();
            grabMarginPresenter.setData(this, order, details, String.valueOf(price), offprice);
            PayActivityNew.startPayActivity(GrabSingleList.this, false, 4, grabMarginPresenter);
            return;
        }

        mController.truckQuotePrice(order.getBillId(), details, Double.parseDouble(offprice));

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reads an optional "addWaybill" JSON extra and requests that bill's details when it has a
     * billId; malformed JSON is only logged.
     */
    private void getJpushData() {
        String addWaybill = getIntent().getStringExtra("addWaybill");
        try {
            if (TextUtils.isEmpty(addWaybill)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(addWaybill);
            if (jsonObject.has("billId")) {
                String billId = jsonObject.getString("billId");
                mController.getWaybillDetail(billId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(EventSelectCarLengthOrCarType event) {
        // Only events tagged GRAB_SINGLE_LIST clear the label, rebuild the filters and refresh
        // the list.
        if (event.getAction() == EventSelectCarLengthOrCarType.GRAB_SINGLE_LIST) {
            truckTypeText.setText("");
            // The label lists every chosen type and length, but only the first of each becomes a
            // filter; "米" is stripped, so "4.2米" becomes "4.2".
            StringBuffer buffer = new StringBuffer();
            List<CarType> types = (List<CarType>) event.getValues().get(EventSelectCarLengthOrCarType.CAR_TYPE);
            if (types != null && types.size() > 0) {
                for (int i = 0; i < types.size(); i++) {
                    buffer.append(types.get(i).getName() + " ");
                }

                truckType = types.get(0).getName();
            } else {
                truckType = "";
            }

            List<GoodsType> lengthss = (List<GoodsType>) event.getValues().get(EventSelectCarLengthOrCarType.CAR_LENGTH);
            if (lengthss != null && lengthss.size() > 0) {
                for (int i = 0; i < lengthss.size(); i++) {
                    buffer.append(lengthss.get(i).getTypeName() + " ");
                }
                truckLength = lengthss.get(0).getTypeName().replace("米", "");
            } else {
                truckLength = "";
            }

            truckTypeText.append(buffer.toString());
            onReflashAll();
        }
    }

    private void showDailog(StayOrder stayOrders) {
        Intent intent = new Intent(this, GrabSingleDialog.class);
        intent.putExtra("StayOrder", stayOrders);
        startActivity(intent);
    }

    /**
     * Moves to the next page before checking it. For example, with totalPage 2 and page 2, page
     * becomes 3, the footer hides and no request is sent.
     */
    @Override
    public void onLoadNext() {
        mListView.setState(CommonFooterView.State.LOADING);

        page += 1;
        if (page > totalPage) {
            mListView.setState(CommonFooterView.State.HIDE);
            return;
        }

        mController.getNearWaybill(longitude, latitude,  60 * 1000, num, address, truckType,
                truckLength, page, pageSize, orderType);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        onReflashAll();
    }

    /**
     * Clears the adapter at once so stale rows vanish, then fetches page 1 with the current
     * filters.
     */
    private void onReflashAll() {
        page = 1;
        if (adpater != null) {
            adpater.clear();
            adpater.notifyDataSetChanged();

        }
        mController.getNearWaybill(longitude, latitude,  60 * 1000, num, address, truckType,
                truckLength, page, pageSize, orderType);
    }

    private void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }


}
