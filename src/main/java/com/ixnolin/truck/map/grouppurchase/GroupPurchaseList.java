/*
 * Shows merchants near a point, both as markers on an AMap map with a swipeable card pager and as
 * a pull-to-refresh list, and the to_map button switches between the two. Every store query goes
 * through mController.getNearStore with a centre point, storeType, a 60000 m radius, page, a page
 * size of 50 and orderBy. Results come back on handler, which rebuilds the markers, list adapter
 * and pager together so that index i means the same merchant in all three. The type, sort and city
 * dropdowns share the flag field, and a city is chosen by two lookups on userHandr. Location fixes
 * and finished camera moves also start new queries, and reverse geocoding keeps the address label
 * current.
 */
package com.ixnolin.truck.map.grouppurchase;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Merchant;
import com.ixnolin.truck.bean.NearStoreResult;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.map.adpater.GroupPuchaseListAdpater;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.map.grouppurchase.adpater.GroupPagerAdpater;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.view.GroupCitySelectPopuWindow;
import com.ixnolin.truck.view.GroupSelectPopuWindow;
import com.ixnolin.truck.view.ViewPagerForWrapContent;
import com.ixnolin.truck.view.pull.CommonFooterView;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.group_purchase_list)
public class GroupPurchaseList extends BaseActivity implements ViewPager.OnPageChangeListener, LocationSource, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMapLocationListener {
    /**
     * Only MAP_LATITUDE and MAP_LONGITUDE are used below, as extra keys when the search screen is
     * opened.
     */
    public static final String POI_ITEMS = "poi_items";
    public static final String MAP_LATITUDE = "mapLatitude";
    public static final String MAP_LONGITUDE = "mapLongitude";
    public static final String MERCHANTS = "merchants";
    /**
     * Category string, set from the "gas_station" intent extra in initMarkBitmap or from the type
     * popup.
     */
    public String gasStation;
    /**
     * Shared by the type, sort and city popups: true when none is open. A tap while it is false
     * closes the open popup instead of opening another, and every dismiss path sets it back to
     * true.
     */
    public boolean flag = true;
    private String gasType;
    @ViewInject(R.id.listView_layout)
    private View listViewLayout;
    @ViewInject(R.id.to_map)
    private ImageView toMap;
    /**
     * False means the map is shown and the list is hidden, which matches the layout set at the end
     * of onCreate.
     */
    private boolean showMap = false;
    @ViewInject(R.id.map)
    private MapView mapView;
    @ViewInject(R.id.map_layout)
    private RelativeLayout mapLayout;
    @ViewInject(R.id.capacity)
    private TextView capacity;
    @ViewInject(R.id.city)
    private TextView city;
    @ViewInject(R.id.mlistView)
    private PullToRefreshListView mListView;
    @ViewInject(R.id.view_pager)
    private ViewPagerForWrapContent mVivewPager;
    @ViewInject(R.id.accessory_text)
    private TextView accessoryText;
    @ViewInject(R.id.address)
    private TextView mAddress;
    @ViewInject(R.id.count)
    private TextView mCount;
    private LocationSource.OnLocationChangedListener mListener;
    private AMap aMap;
    /**
     * Page number sent with every getNearStore call.
     */
    private int page = 1;
    private com.ixnolin.truck.user.contoller.Controller userController;
    /**
     * Store category sent to the server. It uses the same numbering as the type popup positions
     * and initMarkBitmap: 1 fuel, 2 lodging, 3 food, 4 repair, 5 shopping, 6 leisure. It stays 0
     * when no category was given.
     */
    private int storeType;
    /**
     * Query centre used by the type, sort and city selections, kept as strings because
     * getNearStore takes strings. It starts as the saved location and is replaced when a city is
     * picked.
     */
    private String latitude;
    private String longitude;
    /**
     * Sort option sent to the server; it is the position chosen in the sort popup.
     */
    private int orderBy;
    private GroupSelectPopuWindow typePopuWindowd;
    private GroupSelectPopuWindow capacityPopuWindowd;
    private GroupCitySelectPopuWindow cityPopuWindowd;
    /**
     * Drawable id of the unselected marker icon for the merchant last passed to
     * setBitmapDescriptorSelect. selectBitmapDescriptor holds the highlighted variant for the same
     * merchant.
     */
    private int bitmapDescriptor;
    private GroupPuchaseListAdpater adpater;
    private String searchCity;
    /**
     * Markers in the same order as the last result's merchant list, so a pager page index can be
     * used directly as a marker index.
     */
    private List<Marker> markers = new ArrayList<>();
    private GeocodeSearch geocodeSearch;
    @ViewInject(R.id.line)
    private View line;
    /**
     * Marker currently drawn with the highlighted icon. It is reset to the plain icon before
     * another one is highlighted.
     */
    private Marker fristMarker;

    private int selectBitmapDescriptor;
    /**
     * Centre of the map after the last camera move, handed to the search screen. It is kept apart
     * from latitude/longitude so that panning the map does not change the centre used by the
     * dropdown queries.
     */
    private String mapLatitude;
    private String mapLongitude;
    /**
     * Page size: up to 50 merchants per query.
     */
    private static final int num = 50;
    /**
     * Search radius of 60000 m, which is the 60 km quoted in the result count label.
     */
    private static final int RADIUS = 60000;//范围米
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = this;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * onMarkerClick compares clicks against this marker and leaves a click on it to the map's
     * default handling.
     */
    private Marker CenterMark;//中心点
    private Controller mController;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be injected before init() reads mapView and before any text view below is
        // touched.
        x.view().inject(this);
        // Creates aMap, which setMiddle uses two lines later, so this call must come first.
        init();
        mListView.setState(CommonFooterView.State.HIDE);
        // Empty state shown by the list when the server reports no matching merchants.
        emptyView = View.inflate(this, R.layout.no_car_empty_view, null);
        emptyView.setPadding(0, 0, 0, 100);
        ((TextView) emptyView.findViewById(R.id.value)).setText("当前区域暂无当前分类的商家，换个城市看看");
        ((TextView) emptyView.findViewById(R.id.value)).setTextSize(15);
        ImageView no_car = (ImageView) emptyView.findViewById(R.id.no_car);
        no_car.setImageResource(R.mipmap.service_shop_logo3);
        // MapView needs its own lifecycle calls, starting here with the saved state, in addition
        // to the ones forwarded below.
        mapView.onCreate(savedInstanceState);
        // Centres the map on the saved location. parseDouble throws if the saved string is null or
        // not a number.
        setMiddle(Double.parseDouble(SettingsPerf.getLatitude(GroupPurchaseList.this)), Double.parseDouble(SettingsPerf.getLongitude(GroupPurchaseList.this)));
        // Both controllers report back through handler and userHandr. They must exist before
        // initMarkBitmap, which may send a query straight away.
        mController = new Controller(GroupPurchaseList.this, handler);
        userController = new com.ixnolin.truck.user.contoller.Controller(GroupPurchaseList.this, userHandr);
        latitude = SettingsPerf.getLatitude(this);
        longitude = SettingsPerf.getLongitude(this);
        mapLatitude = latitude;
        mapLongitude = longitude;
        searchCity = SettingsPerf.getCity(this);
        // Runs after latitude and longitude are set, because it may query around them when the
        // screen was opened with a category.
        initMarkBitmap();
        listViewLayout.setVisibility(View.GONE);
    }

    /**
     * Moves the camera in two steps, first to the point and then to zoom 15, so the zoom is the
     * same whatever zoom the map had before.
     */
    private void setMiddle(double Latitude, double Longitude) {
        LatLng latLng = new LatLng(Latitude, Longitude);
        CameraUpdate cameraupdate = CameraUpdateFactory.changeLatLng(latLng);
        aMap.moveCamera(cameraupdate);
        CameraUpdate cameraupdate_zoom = CameraUpdateFactory.zoomTo(15.0f);
        aMap.moveCamera(cameraupdate_zoom);
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        // Clears the listener before deactivate, so a fix arriving during shutdown is not
        // forwarded to the map.
        mListener = null;
        deactivate();
        // The map view is destroyed before super.onDestroy, while the activity is still valid.
        mapView.onDestroy();
        super.onDestroy();
        System.gc();
    }

    @Override
    public void stopHandler() {
        // Drops every queued message and callback on both handlers, so store and city results
        // still waiting in the queue are not delivered.
        handler.removeCallbacksAndMessages(null);
        userHandr.removeCallbacksAndMessages(null);
    }

    @Event({R.id.back_btn, R.id.city_layout, R.id.capacity_layout, R.id.accessory_layout, R.id.to_map, R.id.service_search_edit})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.accessory_layout:
                // Opens the type popup only when no popup is open. The popup is built once and
                // reused, and its dismiss listener resets the arrows, colours and flag.
                if (flag) {
                    if (typePopuWindowd == null) {
                        typePopuWindowd = new GroupSelectPopuWindow(this);
                        typePopuWindowd.setOutsideTouchable(true);
                        typePopuWindowd.setFocusable(true);
                        typePopuWindowd.setOnDismissListener(new MyOnDismissListener());
                    }
                    final String[] stringArray = getResources().getStringArray(R.array.group_type_select_popu_window_items);
                    flag = false;
                    showPopupWindow(typePopuWindowd, stringArray, accessoryText);
                    // The listener is set again on each opening so that it captures the
                    // stringArray loaded for this opening.
                    typePopuWindowd.setItemListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Maps a popup row to category strings, e.g. row 3 sets the culinary
                            // and food strings, and storeType becomes 3. Row 0 matches no case, so
                            // gasStation and gasType keep their old values while storeType becomes
                            // 0.
                            switch (position) {
                                case 1:
                                    gasStation = getString(R.string.gas_station);
                                    gasType = getString(R.string.gas_type);
                                    break;
                                case 2:
                                    gasStation = getString(R.string.ccommodation);
                                    gasType = getString(R.string.ccommodation_service);
                                    break;
                                case 3:
                                    gasStation = getString(R.string.culinary);
                                    gasType = getString(R.string.food);
                                    break;
                                case 4:
                                    gasStation = getString(R.string.vehicle_maintenance);
                                    gasType = getString(R.string.serving_station);
                                    break;
                                case 5:
                                    gasStation = getString(R.string.supermarket);
                                    gasType = getString(R.string.shoping_server);
                                    break;
                            }
                            accessoryText.setText(stringArray[position]);
                            storeType = position;
                            // Empties the current adapter before the new query, so the old list
                            // does not stay up while it runs.
                            claer();
                            // Queries around latitude/longitude, the saved location or the picked
                            // city, and not around the current map centre.
                            mController.getNearStore(latitude, longitude, storeType, RADIUS, page, num, orderBy);
                            dismiss(accessoryText, typePopuWindowd);
                            flag = true;
                        }
                    });

                } else {
                    // A second tap on the open popup closes it and resets its arrow.
                    if (typePopuWindowd != null) {
                        typePopuWindowd.dismiss();
                        dismiss(accessoryText, typePopuWindowd);
                    }
                    flag = true;
                }
                break;
            case R.id.capacity_layout:
                if (flag) {
                    if (capacityPopuWindowd == null) {
                        capacityPopuWindowd = new GroupSelectPopuWindow(this);
                        capacityPopuWindowd.setOutsideTouchable(true);
                        capacityPopuWindowd.setFocusable(true);
                        capacityPopuWindowd.setOnDismissListener(new MyOnDismissListener());
                    }
                    final String[] stringArray = getResources().getStringArray(R.array.group_select_popu_window_items);
                    flag = false;
                    showPopupWindow(capacityPopuWindowd, stringArray, capacity);
                    capacityPopuWindowd.setItemListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            capacity.setText(stringArray[position]);
                            orderBy = position;
                            claer();
                            mController.getNearStore(latitude, longitude, storeType, RADIUS, page, num, orderBy);
                            dismiss(capacity, capacityPopuWindowd);
                            flag = true;
                        }
                    });

                } else {
                    if (capacityPopuWindowd != null) {
                        dismiss(capacity, capacityPopuWindowd);
                    }
                    flag = true;

                }
                break;
            case R.id.city_layout:
                // Derives the province name for the lookup by dropping the 省 suffix, e.g. "河北省"
                // becomes "河北". It falls back to 北京 when nothing is saved. The popup itself opens
                // later, when the city list arrives on userHandr as message 5.
                String province = SettingsPerf.getProvince(this);
                String mCity = "北京";
                if (!TextUtils.isEmpty(province)) {
                    String replace = province.replace("省", "");
                    mCity = replace;
                }
                Log.d("GroupPurchaseList", mCity + "");

                userController.getProvinceId(mCity);
                break;
            case R.id.service_search_edit:
                // Passes the current map centre, not the query centre, to the search screen.
                Intent search = new Intent(this, GroupSearch.class);
                search.putExtra(MAP_LATITUDE, mapLatitude);
                search.putExtra(MAP_LONGITUDE, mapLongitude);
                startActivity(search);
                break;
            case R.id.to_map:
                // Toggles between the views. When the list is shown the button shows the map icon,
                // and the other way round, so the icon always names the view it switches to.
                showMap = !showMap;
                if (showMap) {
                    toMap.setImageResource(R.mipmap.service_map);
                    mapLayout.setVisibility(View.GONE);
                    listViewLayout.setVisibility(View.VISIBLE);
                } else {
                    toMap.setImageResource(R.mipmap.service_shop_list);
                    mapLayout.setVisibility(View.VISIBLE);
                    listViewLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void initMarkBitmap() {
        // Reads the category the screen was opened with and, for a known one, sets the label and
        // storeType and sends the first query. With no extra, nothing is queried here, and the
        // first results come from location or camera events.
        Intent intent = getIntent();
        gasStation = intent.getStringExtra("gas_station");
        gasType = intent.getStringExtra("gas_type");
        if (gasStation == null) {
            return;
        }
        if (gasStation.equals(getString(R.string.vehicle_maintenance))) {
            accessoryText.setText("汽修汽配");
            storeType = 4;
            mController.getNearStore(latitude, longitude, storeType, RADIUS, page, num, orderBy);
        } else if (gasStation.equals(getString(R.string.gas_station))) {
            accessoryText.setText("加油站");
            storeType = 1;
            mController.getNearStore(latitude, longitude, storeType, RADIUS, page, num, orderBy);
        } else if (gasStation.equals(getString(R.string.ccommodation))) {
            accessoryText.setText("宾馆");
            storeType = 2;
            mController.getNearStore(latitude, longitude, storeType, RADIUS, page, num, orderBy);
        } else if (gasStation.equals(getString(R.string.culinary))) {
            accessoryText.setText(getString(R.string.culinary));
            storeType = 3;
            mController.getNearStore(latitude, longitude, storeType, RADIUS, page, num, orderBy);

        } else if (gasStation.equals(getString(R.string.supermarket))) {
            accessoryText.setText(getString(R.string.supermarket));
            storeType = 5;
            mController.getNearStore(latitude, longitude, storeType, RADIUS, page, num, orderBy);
        } else if (gasStation.equals(getString(R.string.sports_leisure))) {
            storeType = 6;
            mController.getNearStore(latitude, longitude, storeType, RADIUS, page, num, orderBy);
        } else if (gasStation.equals(getString(R.string.expressway))) {
        } else if (gasStation.equals(getString(R.string.financial_insurance))) {
        }

    }

    /**
     * Adds one marker per merchant in list order, so marker i belongs to merchant i. Icons follow
     * each merchant's store type, and a type outside 1–5 reuses the icon ids left by the previous
     * merchant.
     */
    private void initMark(List<Merchant> merchants) {

        for (int i = 0; i < merchants.size(); i++) {
            Merchant merchant = merchants.get(i);
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(merchant.getLatitude(), merchant.getLongitude()));
            //设置图标样式

            setBitmapDescriptorSelect(merchant);

            markerOption.icon(BitmapDescriptorFactory.fromResource(bitmapDescriptor));
            markerOption.draggable(true);
            Marker marker = aMap.addMarker(markerOption);
            markers.add(marker);
        }

    }

    /**
     * Receives getNearStore replies: message 0 carries a NearStoreResult, and message 1 carries a
     * text message from the server.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Removes every overlay, including the my-location dot, so the last good fix
                    // is pushed to the map again right after to redraw it.
                    aMap.clear();
                    markers.clear();
                    if (mListener != null && aLocation != null) {
                        mListener.onLocationChanged(aLocation);
                    }
                    NearStoreResult result = (NearStoreResult) msg.obj;
                    Log.d("NearStoreResult", "" + result.getMerchants().size());
                    // Each result gets a new adapter, so merchants from an earlier query never mix
                    // with the new ones.
                    adpater = new GroupPuchaseListAdpater((ArrayList<Merchant>) result.getMerchants(), GroupPurchaseList.this);
                    mCount.setText("共找到附近60公里内优惠商家" + result.getMerchants().size() + "个");
                    mListView.setAdapter(adpater);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(GroupPurchaseList.this, GroupPurchaseOrderWebActivity.class);
                            ArrayList<Merchant> merchants = adpater.getMerchants();
                            // The clicked position is one more than the merchant index, so row 1
                            // opens merchant 0. The store id is appended to the store page URL.
                            intent.putExtra("title", merchants.get(position - 1).getStoreName());
                            intent.putExtra("url", Contsant.appendRequesturl(GroupPurchaseList.this, R.string.stroreMain) + adpater.getMerchants().get(position - 1).getStoreId());
                            startActivity(intent);
                        }
                    });
                    mVivewPager.setVisibility(View.VISIBLE);
                    // The pager gets the same merchant list, keeping page i, marker i and adapter
                    // item i in step.
                    mVivewPager.setAdapter(new GroupPagerAdpater(GroupPurchaseList.this, result.getMerchants()));
                    mVivewPager.addOnPageChangeListener(GroupPurchaseList.this);
                    initMark(result.getMerchants());
                    // Highlights the first merchant's marker, because the pager starts on page 0
                    // without firing this callback.
                    onPageSelected(0);
                    break;
                case 1:
                    String msg1 = (String) msg.obj;
                    // Only this exact no-data text clears the map, list and pager. Any other
                    // message is only logged.
                    if ("亲，已经没有满足条件的数据了！".equals(msg1)) {
                        aMap.clear();
                        markers.clear();
                        if (mListener != null && aLocation != null) {
                            mListener.onLocationChanged(aLocation);
                        }
                        if (adpater != null) {
                            adpater.getMerchants().clear();
                        }
                        mListView.setEmptyView(emptyView);
                        mCount.setText("此区域暂无当前分类的商家，请移动地图位置试试");
                        mVivewPager.setVisibility(View.GONE);
                    }

                    Log.d("GroupPurchaseList", msg1);
                    break;
            }

        }
    };

    /**
     * Empties the list adapter, if any. clear() below is separate and only resets the dropdown
     * labels.
     */
    public void claer() {
        if (adpater != null) {
            adpater.claer();
        }
    }

    /**
     * Switches the label to the pressed arrow and the app colour, then opens the popup below the
     * line view with the items and the label's current text.
     */
    private void showPopupWindow(GroupSelectPopuWindow popupWindow, String[] stringArray, TextView textView) {
        Drawable up = getResources().getDrawable(R.mipmap.check_icon_pressed);
        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
        textView.setCompoundDrawables(null, null, up, null);
        textView.setTextColor(getResources().getColor(R.color.app_color));
        popupWindow.showPopupWindow(line, stringArray, textView.getText().toString());
    }

    /**
     * Restores the label's normal arrow and closes the popup. The text colour is reset by
     * MyOnDismissListener through clear().
     */
    private void dismiss(TextView textView, PopupWindow popupWindow) {
        Drawable drawable = getResources().getDrawable(R.mipmap.check_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        popupWindow.dismiss();
    }

    /**
     * Resets all three dropdown labels at once, because it does not know which popup was closed.
     */
    private void clear() {
        Drawable drawable = getResources().getDrawable(R.mipmap.check_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        accessoryText.setCompoundDrawables(null, null, drawable, null);
        city.setCompoundDrawables(null, null, drawable, null);
        capacity.setCompoundDrawables(null, null, drawable, null);
        accessoryText.setTextColor(getResources().getColor(R.color.login_text_color));
        city.setTextColor(getResources().getColor(R.color.login_text_color));
        capacity.setTextColor(getResources().getColor(R.color.login_text_color));
    }


    private void showCityPopupWindow(GroupCitySelectPopuWindow popupWindow2, List<Province> citys, TextView textView) {
        Drawable up = getResources().getDrawable(R.mipmap.check_icon_pressed);
        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
        textView.setCompoundDrawables(null, null, up, null);
        textView.setTextColor(getResources().getColor(R.color.app_color));
        popupWindow2.showPopupWindow(line, citys, textView.getText().toString());
    }

    /**
     * Receives user-controller replies in order: message 4 is the province list, 5 its cities, and
     * 1 an error text that is shown as a toast.
     */
    private Handler userHandr = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            List<Province> citys;
            switch (msg.what) {
                case 4:
                    List<Province> provinces = (List<Province>) msg.obj;
                    // Only the first matching province is used to fetch cities, and the cities
                    // come back as message 5.
                    userController.getCity(provinces.get(0).getId());
                    break;
                case 5:
                    citys = (List<Province>) msg.obj;
                    // Same open/close toggle on flag as the other dropdowns. Tapping the city
                    // label while the popup is open closes it once the city list has been fetched
                    // again.
                    if (flag) {
                        if (cityPopuWindowd == null) {
                            cityPopuWindowd = new GroupCitySelectPopuWindow(GroupPurchaseList.this);
                            cityPopuWindowd.setOutsideTouchable(true);
                            cityPopuWindowd.setFocusable(true);
                            cityPopuWindowd.setOnDismissListener(new MyOnDismissListener());
                        }
                        flag = false;
                        showCityPopupWindow(cityPopuWindowd, citys, city);
                        cityPopuWindowd.setItemListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                claer();
                                // A picked city becomes the new query centre for later type and
                                // sort choices, and the map is moved to it as well.
                                Province province = citys.get(position);
                                city.setText(province.getName());
                                searchCity = province.getName();
                                latitude = String.valueOf(province.getLatitude());
                                longitude = String.valueOf(province.getLongitude());
                                mController.getNearStore(latitude, longitude, storeType, RADIUS, page, num, orderBy);
                                setMiddle(province.getLatitude(), province.getLongitude());
                                dismiss(city, cityPopuWindowd);
                                flag = true;
                            }
                        });

                    } else {
                        if (cityPopuWindowd != null) {

                            dismiss(city, cityPopuWindowd);
                        }
                        flag = true;
                    }

                    break;

                case 1:
                    String msg1 = (String) msg.obj;
                    ToastUtil.showToast(GroupPurchaseList.this, msg1);
                    break;

            }
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Highlights the marker for the selected page and restores the previously highlighted one.
        // The old marker is reset with bitmapDescriptor as left by the last icon lookup, and then
        // the icons are looked up for this page's merchant.
        Marker marker = markers.get(position);
        Merchant merchant = adpater.getItem(position);
        if (fristMarker != null) {
            fristMarker.setIcon(BitmapDescriptorFactory.fromResource(bitmapDescriptor));
        }
        setBitmapDescriptorSelect(merchant);
        marker.setIcon(BitmapDescriptorFactory.fromResource(selectBitmapDescriptor));
        fristMarker = marker;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Sets both icon ids for a merchant's store type 1–5, e.g. type 2 gives the blue inn icon when
     * selected and the red inn icon otherwise. Other types leave both ids unchanged.
     */
    private void setBitmapDescriptorSelect(Merchant merchant) {
        switch (merchant.getStoreType()) {
            case 1:
                selectBitmapDescriptor = R.mipmap.position_refuel_blue;
                bitmapDescriptor = R.mipmap.position_refuel_red;
                break;
            case 2:
                selectBitmapDescriptor = R.mipmap.position_inn_blue;
                bitmapDescriptor = R.mipmap.position_inn_red;
                break;
            case 3:
                selectBitmapDescriptor = R.mipmap.position_food_blue;
                bitmapDescriptor = R.mipmap.position_food_red;
                break;
            case 4:
                selectBitmapDescriptor = R.mipmap.position_car_mechanic_blue;
                bitmapDescriptor = R.mipmap.position_car_mechanic_red;
                break;
            case 5:
                selectBitmapDescriptor = R.mipmap.map_shop_press;
                bitmapDescriptor = R.mipmap.map_shop;
                break;
        }


    }


    @Override
    public void activate(OnLocationChangedListener mListener) {
        this.mListener = mListener;
        if (mLocationClient == null) {
            try {
                mLocationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                // If the client cannot be created, it stays null, so the next activate tries
                // again.
                return;
            }
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

			/*以下为可选设置*/
            //是否返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置是否只定位一次
            mLocationOption.setOnceLocation(true);
            mLocationOption.setWifiActiveScan(true);
            mLocationOption.setMockEnable(false);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(6000);
            mLocationClient.setLocationOption(mLocationOption);
			/*启动定位*/
            mLocationClient.startLocation();
        } else {
            mLocationClient.startLocation();

        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and drops the reference, so the next activate builds a new
        // client.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        try {
            // Updates the address label for the new map centre. A failed geocode only skips the
            // label update, and the store query still runs.
            queryAddress(cameraPosition.target);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        // Saves the centre for the search screen and queries around it directly.
        // latitude/longitude stay unchanged, so the dropdowns still query around the saved
        // location or the picked city.
        mapLatitude = String.valueOf(cameraPosition.target.latitude);
        mapLongitude = String.valueOf(cameraPosition.target.longitude);
        mController.getNearStore(String.valueOf(cameraPosition.target.latitude), String.valueOf(cameraPosition.target.longitude), storeType, RADIUS, page, num, orderBy);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Clicks on markers other than CenterMark are consumed by returning true. Icons are
        // swapped by hand, and the pager is moved to the marker's index.
        if (marker.equals(CenterMark)) {
            return false;
        }
        if (fristMarker != null) {
            fristMarker.setIcon(BitmapDescriptorFactory.fromResource(bitmapDescriptor));
        }
        // This uses the selected icon of the previously selected merchant. When the page changes,
        // setCurrentItem fires onPageSelected, which then sets the icons for the clicked
        // merchant's type.
        marker.setIcon(BitmapDescriptorFactory.fromResource(selectBitmapDescriptor));
        fristMarker = marker;
        int index = markers.indexOf(marker);
        mVivewPager.setCurrentItem(index);
        return true;
    }

    /**
     * Last successful fix, pushed to the map again after each aMap.clear() so the location dot
     * reappears.
     */
    AMapLocation aLocation;

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Only fixes with error code 0 are used. A good fix starts a query around it, and its
        // coordinates are saved to the settings and the user object.
        if (aLocation != null) {
            if (aLocation.getErrorCode() == 0) {
                this.aLocation = aLocation;
                mAddress.setText(getResources().getString(R.string.start) + ": " + aLocation.getAddress());
                mController.getNearStore(String.valueOf(aLocation.getLatitude()), String.valueOf(aLocation.getLongitude()), storeType, RADIUS, page, num, orderBy);
                MyApplication.getUser_2().setLongitude(aLocation.getLongitude());
                MyApplication.getUser_2().setLatitude(aLocation.getLatitude());
                SettingsPerf.putLatitude(this, String.valueOf(aLocation.getLatitude()));
                SettingsPerf.putLongitude(this, String.valueOf(aLocation.getLongitude()));
                String loactionAddress = aLocation.getProvince() + "," + aLocation.getCity();
                MyApplication.getUser_2().setLoactionAddress(loactionAddress);
                if (mListener != null && aLocation != null) {
                    // Forwarding the fix to AMap's listener is what draws the my-location dot.
                    mListener.onLocationChanged(aLocation);
                }
            }
        }
    }

    public class MyOnDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Runs for every popup dismissal, including taps outside, so the labels and flag are
            // reset on all close paths.
            clear();
            flag = true;
        }
    }

    private void init() {
        // Sets up the map only once. The activity registers itself as location source, camera
        // listener and marker listener, and the map starts at zoom 15.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setMyLocationEnabled(true);
            aMap.setOnCameraChangeListener(this);
            // 设置缩放级别
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            aMap.setOnMarkerClickListener(this);
        }

    }


    /**
     * Starts an asynchronous reverse geocode for a map point and writes the formatted address to
     * mAddress when the reply is non-empty. The GeocodeSearch is created lazily on first use, and
     * an AMapException is left for the caller to catch.
     */
    private void queryAddress(com.amap.api.maps.model.LatLng latLn) throws AMapException {
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(GroupPurchaseList.this);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                            && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                        String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        if (!TextUtils.isEmpty(addressName)) {
                            mAddress.setText(addressName);
                        }
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }

            });
        }
        // Searches within 100 m of the point, in AMap's own coordinate system.
        LatLonPoint latLonPoint = new LatLonPoint(latLn.latitude, latLn.longitude);
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100f,
                GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }
}
