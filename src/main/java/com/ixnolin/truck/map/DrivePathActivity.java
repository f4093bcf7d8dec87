package com.ixnolin.truck.map;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.SimpleNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.PoiItem;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.TTSController;
import com.ixnolin.truck.uitls.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Driving route from the saved position to a searched place (the "PoiItem" extra), drawn on the
 * map, with a button that starts the navigation (NaviRouteActivity).
 */
@ContentView(R.layout.drive_path)
public class DrivePathActivity extends BaseActivity {

    @ViewInject(R.id.map)
    private MapView mapView;
    @ViewInject(R.id.title_tv)
    private TextView tvTitle;
    @ViewInject(R.id.poi_address)
    private TextView tvAddress;
    @ViewInject(R.id.route_info)
    private TextView tvRouteInfo;
    @ViewInject(R.id.start_navi)
    private Button btnNavi;

    private AMap aMap;
    private AMapNavi mAmapNavi;
    private ProgressDialog mProgressDialog;

    private SimpleNaviListener naviListener = new SimpleNaviListener() {
        @Override
        public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
            dissmissProgressDialog();
            showRoute(mAmapNavi.getNaviPath());
        }

        @Override
        public void onCalculateRouteFailure(AMapCalcRouteResult result) {
            dissmissProgressDialog();
            ToastUtil.showToast(DrivePathActivity.this, R.string.route_error);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        PoiItem poiItem = getIntent().getParcelableExtra("PoiItem");
        tvTitle.setText(poiItem.getTitle());
        tvAddress.setText(poiItem.getSnippet());
        LatLng end = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
        aMap.addMarker(new MarkerOptions().position(end).title(poiItem.getTitle()));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(end, 13));

        try {
            mAmapNavi = AMapNavi.getInstance(this);
            mAmapNavi.addAMapNaviListener(TTSController.getTTSController(this));
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
        startPoints.add(new NaviLatLng(Double.parseDouble(SettingsPerf.getLatitude(this)),
                Double.parseDouble(SettingsPerf.getLongitude(this))));
        List<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
        endPoints.add(new NaviLatLng(end.latitude, end.longitude));
        if (mAmapNavi.calculateDriveRoute(startPoints, endPoints, new ArrayList<NaviLatLng>(), 0)) {
            showProgressDialog();
        } else {
            ToastUtil.showToast(this, R.string.route_calculation_failure);
        }
    }

    private void showRoute(AMapNaviPath path) {
        if (path == null) {
            return;
        }
        RouteOverLay routeOverLay = new RouteOverLay(aMap, path, this);
        routeOverLay.addToMap();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(path.getBoundsForPath(), 100));
        // e.g. "12.3公里  约25分钟"
        tvRouteInfo.setText(String.format("%.1f公里  约%d分钟", path.getAllLength() / 1000.0, path.getAllTime() / 60));
        btnNavi.setEnabled(true);
    }

    @Event({R.id.back_btn, R.id.start_navi})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.start_navi:
                Intent intent = new Intent(this, NaviRouteActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
        }
    }

    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(getString(R.string.line_planning));
        mProgressDialog.show();
    }

    private void dissmissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (mAmapNavi != null) {
            mAmapNavi.addAMapNaviListener(naviListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if (mAmapNavi != null) {
            mAmapNavi.removeAMapNaviListener(naviListener);
        }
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

    @Override
    public void stopHandler() {
    }
}
