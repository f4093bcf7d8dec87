/*
 * Shows a map centred on the saved location and drops one marker for each merchant or POI item
 * passed in the launching intent. The same list also feeds a ViewPager of cards. Marker i and page
 * i always refer to the same item, because markers are added in list order and the pager adapter
 * gets that same list. Tapping a marker moves the pager to its page, and changing page highlights
 * that page's marker. Both paths share fristMarker so that only one marker shows the selected icon
 * at a time. initMarkBitmap must pick the icon pair before any marker is created, since initMarker
 * reads bitmapDescriptor.
 */
package com.ixnolin.truck.map.grouppurchase;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Merchant;
import com.ixnolin.truck.map.grouppurchase.adpater.GroupPagerAdpater;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.user.adpater.MyViewPagerAdpater;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.group_purchase_map_new)
public class GroupPurchaseMapNew extends BaseActivity implements AMap.OnMarkerClickListener, LocationSource, ViewPager.OnPageChangeListener {
    @ViewInject(R.id.map)
    private MapView mapView;
    @ViewInject(R.id.map_layout)
    private RelativeLayout mapLayout;

    private AMap aMap;
    private ProgressDialog mRouteCalculatorProgressDialog;

    /**
     * Position of the start marker, taken from the saved settings in onCreate.
     */
    private LatLng centerPoint = null;
    /**
     * Start-position marker; it is never added to markers, so clicks on it are told apart by
     * identity.
     */
    private Marker CenterMark;
    /**
     * Holds the place markers in the order of the pager's data, so an index here is also a page
     * index.
     */
    private List<Marker> markers = new ArrayList<Marker>();

    /**
     * Icon for unselected place markers; both icons stay null if the gas_station extra matches
     * none of the known categories.
     */
    private BitmapDescriptor bitmapDescriptor;
    private BitmapDescriptor selectBitmapDescriptor;
    /**
     * The marker currently shown with the selected icon, or null before the first selection.
     */
    private Marker fristMarker;
    @ViewInject(R.id.view_pager)
    private ViewPager mVivewPager;
    @ViewInject(R.id.search)
    private TextView title;

    private List<PoiItem> poiItems;
    private String gasStation;
    private String gasType;
    ArrayList<Merchant> merchants;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be injected before init, because init reads mapView.
        x.view().inject(this);
        // init must run before the aMap calls below, since it is what assigns aMap.
        init();
        mapView.onCreate(savedInstanceState);
        aMap.setOnMarkerClickListener(this);
        mRouteCalculatorProgressDialog = new ProgressDialog(this);
        mRouteCalculatorProgressDialog.setCancelable(true);
        // The saved coordinates are stored as strings; Double.parseDouble throws if either one is
        // missing or not numeric.
        LatLng point = new LatLng(Double.parseDouble(SettingsPerf.getLatitude(this)),Double.parseDouble(SettingsPerf.getLongitude(this)));
        setPointMark(point);
        // Overrides the zoom of 15 set in init, so the map opens at level 10.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Runs after setPointMark, so the start marker is on the map first and is left out of
        // markers.
        initMarkBitmap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void stopHandler() {

    }

    private void init() {
        // The null guard makes repeated calls reuse the map and its settings instead of setting
        // them up again.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setLocationSource(this);// 设置定位监听
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        }
    }

    /**
     * 起点标记
     */
    private void setPointMark(LatLng point) {
        // Stores the point and centres the camera on it without changing the zoom.
        centerPoint = point;
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(point));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.service_map_position));
        CenterMark = aMap.addMarker(markerOptions);
    }

    private void initMarker(double latitude, double longitude) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.icon(bitmapDescriptor);
        Marker addMarker = aMap.addMarker(markerOptions);
        // Appending keeps markers indexed like the source list, which the pager sync relies on.
        markers.add(addMarker);
    }

    private void initMarkBitmap() {
        merchants = (ArrayList<Merchant>)getIntent().getSerializableExtra("merchants");
        poiItems = getIntent().getParcelableArrayListExtra("poi_items");
        gasStation = getIntent().getStringExtra("gas_station");
        gasType = getIntent().getStringExtra("gas_type");
        title.setText(gasStation);
        // The gas_station extra must be present, because equals is called on it directly. It
        // selects a blue selected icon and a red normal icon per category, except for the
        // supermarket pair.
        if (gasStation.equals(getString(R.string.vehicle_maintenance))) {
            selectBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_car_mechanic_blue);
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_car_mechanic_red);
        } else if (gasStation.equals(getString(R.string.gas_station))) {
            selectBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_refuel_blue);
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_refuel_red);
        } else if (gasStation.equals(getString(R.string.ccommodation))) {
            selectBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_inn_blue);
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_inn_red);
        } else if (gasStation.equals(getString(R.string.culinary))) {
            selectBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_food_blue);
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_food_red);
        } else if (gasStation.equals(getString(R.string.sports_leisure))) {
            selectBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_relaxation_blue);
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_relaxation_red);
        } else if (gasStation.equals(getString(R.string.expressway))) {
            selectBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_high_speed_blue);
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_high_speed_red);
        } else if (gasStation.equals(getString(R.string.financial_insurance))) {
            selectBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_bank_blue);
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.position_bank_red);
        } else if (gasStation.equals(getString(R.string.supermarket))) {
            selectBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.map_shop_press);
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.map_shop);
        }

        // When both extras are present, merchants win and the POI list is ignored.
        if (merchants != null) {
            initdateMerchant();
        } else if (poiItems != null) {
            initdataPoiItem();
        }

    }
    /**
     * Unlike the POI path, this one does not highlight the first marker until a tap or page change
     * happens.
     */
    public void initdateMerchant(){
        for (int i = 0; i < merchants.size(); i++) {
            Merchant item = merchants.get(i);
            initMarker(item.getLatitude(), item.getLongitude());
        }
        mVivewPager.setAdapter(new GroupPagerAdpater(this, merchants));
        mVivewPager.addOnPageChangeListener(this);
    }
    public void initdataPoiItem(){
        if (poiItems == null) {
            return;
        }
        // An empty list adds no markers and leaves the pager without an adapter.
        if (poiItems.size() > 0) {
            for (int i = 0; i < poiItems.size(); i++) {
                PoiItem item = poiItems.get(i);
                initMarker(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
            }
            // Highlights marker 0 to match the pager's first page; it must come after the loop so
            // that markers.get(0) exists.
            onPageSelected(0);
            WindowManager manager = getWindowManager();
            ViewGroup.LayoutParams lp = mVivewPager.getLayoutParams();
            // Sets the pager height to one fifth of the screen width, for example 216 px on a 1080
            // px wide screen.
            lp.height = manager.getDefaultDisplay().getWidth() / 5;
            mVivewPager.setAdapter(new MyViewPagerAdpater(this, poiItems));
            mVivewPager.addOnPageChangeListener(this);
        }
    }

    @Event({R.id.back_btn, 2131297528, 2131297397})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.service_search_edit:
                startActivity(new Intent(this, GroupSearch.class));
                break;
        }
    }

    /**
     * The listener is not kept, so the location layer gets no positions from this class.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false for the start marker leaves the click to the map's default handling and
        // keeps the highlight unchanged.
        if (marker.equals(CenterMark)) {
            return false;
        }
        // Restores the previous selection to the normal icon before highlighting the tapped one.
        if (fristMarker != null) {
            fristMarker.setIcon(bitmapDescriptor);
        }
        marker.setIcon(selectBitmapDescriptor);
        fristMarker = marker;


        // The position in markers matches the pager page. If that page differs from the current
        // one, onPageSelected fires and repeats the same highlight.
        int index = markers.indexOf(marker);
        mVivewPager.setCurrentItem(index);

        // Returning true marks the click as handled by this listener.
        return true;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The page index must be within markers. For example, page 2 selects the third marker
        // added.
        Marker marker = markers.get(i);
        if (fristMarker != null) {
            fristMarker.setIcon(bitmapDescriptor);
        }
        marker.setIcon(selectBitmapDescriptor);
        fristMarker = marker;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
