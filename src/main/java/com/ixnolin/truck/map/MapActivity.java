/*
 * Shows places of one category near the user's saved position, both as a list and as map markers
 * with a swipeable card pager. onCreate sets up the map and starts an async AMap POI search; its
 * category keyword and type come from the Intent extras "gas_station" and "gas_type", and its city
 * and position from SettingsPerf. When results arrive, onPoiSearched draws the user marker and one
 * marker per result and binds the list and the pager. Markers, POIs and pager pages share one
 * index, so selecting a page or tapping a marker highlights the same place. Lifecycle calls are
 * forwarded to the MapView, which it needs in order to run.
 */
package com.ixnolin.truck.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.map.adpater.PoiAdpater;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.user.adpater.MyViewPagerAdpater;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Places-of-interest screen with a map view and a list view, switched by the title's right button.
 */
@ContentView(R.layout.main_activity)
public class MapActivity extends BaseActivity implements
        PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener,
        AMap.OnMarkerClickListener {
    @ViewInject(R.id.map)
    private MapView mapView;
    /**
     * Declared but never assigned or read in this class.
     */
    private AMapLocationClient mlocationClient;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClientOption mLocationOption;
    private AMap aMap;
    @ViewInject(R.id.view_pager)
    private ViewPager mVivewPager;
    @ViewInject(R.id.mlistView)
    private ListView mListView;
    @ViewInject(R.id.map_layout)
    private RelativeLayout mapLayout;
    @ViewInject(R.id.title_right)
    private ImageView mRightBt;
    /**
     * True while the map is shown and the list is hidden; it starts false.
     */
    private boolean isShow;
    private PoiResult poiResult;
    /**
     * Marker drawn with the selected icon, whose icon is reset to normal when another one is
     * selected.
     */
    private Marker fristMarker;
    /**
     * Normal marker icon for the searched category, set in search.
     */
    private BitmapDescriptor bitmapDescriptor;
    /**
     * Highlight icon for the selected marker, from the same category as bitmapDescriptor.
     */
    private BitmapDescriptor selectBitmapDescriptor;
    /**
     * User's current-position marker, which onMarkerClick leaves out of selection.
     */
    private Marker CenterMark;
    /**
     * Marker at index i belongs to poiItems at index i and to pager page i.
     */
    private List<Marker> markers;
    private List<PoiItem> poiItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // The MapView must receive onCreate before getMap is used in init.
        mapView.onCreate(savedInstanceState);
        mRightBt.setImageResource(R.mipmap.register_order_icon);
        init();
        aMap.setOnMarkerClickListener(this);
        search();
        mListView.setOnItemClickListener(this);
    }

    @Event({R.id.back_btn, R.id.title_right})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.title_right:
                // Each tap swaps list and map and changes the button icon. The first tap hides the
                // list and shows the map.
                if (isShow) {
                    mRightBt.setImageResource(R.mipmap.register_order_icon);
                    mListView.setVisibility(View.VISIBLE);
                    mapLayout.setVisibility(View.GONE);
                } else {
                    mRightBt.setImageResource(R.mipmap.check_order);
                    mListView.setVisibility(View.GONE);
                    mapLayout.setVisibility(View.VISIBLE);
                }
                isShow = !isShow;
                break;
        }
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The map is fetched and zoomed only once; the first search result later moves the camera
        // and sets zoom 13.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        }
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
        super.onDestroy();
        mapView.onDestroy();
    }

    public void search() {
        String gasType = null;
        String gasStation = getIntent().getStringExtra("gas_station");
        gasType = getIntent().getStringExtra("gas_type");
        // The category text picks a normal and a selected icon. If no branch matches, both
        // descriptors stay unset.
        if (gasStation.equals(getString(R.string.vehicle_maintenance))) {
            bitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_car_mechanic_blue);
            selectBitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_car_mechanic_red);
        } else if (gasStation.equals(getString(R.string.gas_station))) {
            bitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_refuel_blue);
            selectBitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_refuel_red);
        } else if (gasStation.equals(getString(R.string.ccommodation))) {
            bitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_inn_blue);
            selectBitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_inn_red);
        } else if (gasStation.equals(getString(R.string.culinary))) {
            bitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_food_blue);
            selectBitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_food_red);
        } else if (gasStation.equals(getString(R.string.sports_leisure))) {
            bitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_relaxation_blue);
            selectBitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_relaxation_red);
        } else if (gasStation.equals(getString(R.string.expressway))) {
            bitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_high_speed_blue);
            selectBitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_high_speed_red);
        } else if (gasStation.equals(getString(R.string.financial_insurance))) {
            bitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_bank_blue);
            selectBitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_bank_red);
        } else if (gasStation.equals(getString(R.string.financial_insurance))) {
            bitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_bank_blue);
            selectBitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_bank_red);
        } else if (gasStation.equals(getString(R.string.financial_insurance))) {
            bitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_bank_blue);
            selectBitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_bank_red);
        }
        TextView titleTv = (TextView) this.findViewById(R.id.title_tv);
        titleTv.setText(gasType);
        Log.d("str", gasStation);
        // Keyword is the category text, type is gas_type, and the city comes from settings. At
        // most 30 results are requested.
        PoiSearch.Query query = new PoiSearch.Query(gasStation, gasType,
                SettingsPerf.getCity(this));
        query.setPageSize(30);
        PoiSearch poiSearch = null;
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        poiSearch.setOnPoiSearchListener(this);
        // The saved latitude and longitude are strings and are parsed here. The search is limited
        // to a 4000 m radius around that point.
        LatLonPoint lp = new LatLonPoint(
                Double.parseDouble(SettingsPerf.getLatitude(this)),
                Double.parseDouble(SettingsPerf.getLongitude(this)));
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 4000, true));
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void stopHandler() {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Clearing removes markers from any earlier results before the user marker and the new
        // markers are added.
        aMap.clear();
        setPointMark(new LatLng(Double.parseDouble(SettingsPerf
                .getLatitude(this)), Double.parseDouble(SettingsPerf
                .getLongitude(this))));
        if (result != null) {
            poiResult = result;
            poiItems = poiResult.getPois();
            mListView.setAdapter(new PoiAdpater(poiItems, this));
            poiResult.getSearchSuggestionCitys();
            if (poiItems != null && poiItems.size() > 0) {
                // Markers are added in result order so a pager page index and a marker index point
                // to the same POI.
                markers = new ArrayList<Marker>();
                for (int i = 0; i < poiItems.size(); i++) {
                    PoiItem poiItem1 = poiItems.get(i);
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.position(new LatLng(poiItem1.getLatLonPoint()
                            .getLatitude(), poiItem1.getLatLonPoint()
                            .getLongitude()));
                    markerOption.icon(bitmapDescriptor);
                    Marker marker = aMap.addMarker(markerOption);
                    markers.add(marker);
                }
                // The pager and its listener are set only when there is at least one result, so
                // page events never read an empty markers list.
                mVivewPager.setAdapter(new MyViewPagerAdpater(this, poiItems));
                mVivewPager.setOnPageChangeListener(this);
            }
        }
    }

    private void setPointMark(LatLng latLng) {
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.icon(BitmapDescriptorFactory
                .fromResource(R.mipmap.current_position));
        CenterMark = aMap.addMarker(markerOption);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position indexes poiItems because the list adapter is built from that same list.
        PoiItem poiItem = poiItems.get(position);
        Intent intent = new Intent(this, DrivePathActivity.class);
        intent.putExtra("PoiItem", poiItem);
        startActivity(intent);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Moves the highlight to the marker of the swiped-to card, resetting the previous one to the
     * normal icon.
     */
    @Override
    public void onPageSelected(int position) {
        Marker marker = markers.get(position);
        if (fristMarker != null) {
            fristMarker.setIcon(bitmapDescriptor);
        }
        marker.setIcon(selectBitmapDescriptor);
        fristMarker = marker;
    }

    @Override
    public boolean onMarkerClick(Marker clickedMarker) {
        // Returning false for the user's own marker leaves the tap to the map's default handling.
        if (clickedMarker.equals(CenterMark))
            return false;
        if (fristMarker != null)
            fristMarker.setIcon(bitmapDescriptor);
        clickedMarker.setIcon(selectBitmapDescriptor);
        fristMarker = clickedMarker;
        // Switching the pager to a new page also fires onPageSelected, which sets the same icons
        // again. Returning true marks the tap as handled.
        int position = markers.indexOf(clickedMarker);
        mVivewPager.setCurrentItem(position);
        return true;
    }
}
