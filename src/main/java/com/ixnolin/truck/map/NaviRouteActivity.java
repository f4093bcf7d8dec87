package com.ixnolin.truck.map;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.enums.NaviType;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Turn-by-turn navigation along the route the caller has just calculated on the AMapNavi
 * singleton (calculateDriveRoute, then this screen from onCalculateRouteSuccess).
 */
@ContentView(R.layout.navi_route)
public class NaviRouteActivity extends BaseActivity implements AMapNaviViewListener {

    @ViewInject(R.id.navi_view)
    private AMapNaviView mNaviView;

    private AMapNavi mAmapNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mNaviView.onCreate(savedInstanceState);
        mNaviView.setAMapNaviViewListener(this);
        try {
            mAmapNavi = AMapNavi.getInstance(this);
            mAmapNavi.startNavi(NaviType.GPS);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers bring an open instance to the front (REORDER_TO_FRONT) after a new route.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mAmapNavi != null) {
            mAmapNavi.startNavi(NaviType.GPS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mNaviView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mNaviView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAmapNavi != null) {
            mAmapNavi.stopNavi();
        }
        mNaviView.onDestroy();
    }

    @Override
    public void stopHandler() {
    }

    @Override
    public void onNaviCancel() {
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviMapMode(int mode) {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onLockMap(boolean isLock) {
    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void onMapTypeChanged(int type) {
    }

    @Override
    public void onNaviViewShowMode(int mode) {
    }
}
