/*
 * Plans a driving route from one start coordinate to one end coordinate with the AMap navigation
 * SDK, then opens NaviRouteActivity. A subclass calls lookMap, which stores code, replaces the end
 * point and checks GPS through Utils.ismIsGetGPS. It then goes through calculateRoute and
 * calculateDriverRoute to mAmapNavi.calculateDriveRoute and shows a spinner if the request is
 * accepted. The outcome comes back through one cached listener: success dismisses the spinner and
 * starts NaviRouteActivity with code and title, and failure dismisses it and shows a toast. The
 * listener is added in onCreate, removed in onPause and added again in onResume.
 */
package com.ixnolin.truck.map;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract  class NaviBaseActivity extends BaseActivity {
	
    private ProgressDialog mProgressDialog;
    
    private int mNaviMethod;
    private AMapNavi mAmapNavi;
    private AMapNaviListener mAmapNaviListener;
    /**
     * Each of these lists holds at most one point, cleared before every request; mWayPoints is
     * never filled, so routes are planned without intermediate stops.
     */
    private List<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> mWayPoints = new ArrayList<NaviLatLng>();
    /**
     * Overwritten on each lookMap call and forwarded unchanged as the "is_show_bt" extra when a
     * route succeeds, so a later lookMap changes what an earlier pending calculation sends.
     */
    public int code=0;
    
    /**
     * 导航方式：驾车
     */
    private static final int ROUTE_METHOD = 1;
    /**
     * GPS未打开
     */
    private static final int GPSNO = 0;
    /**
     * 路线计算失败
     */
    private static final int CALCULATEERROR = 1;
    /**
     * 路线规划界面
     */
    private static final int CALCULATESUCCESS = 2;
    /**
     * Subclasses set this before calling lookMap; it is passed as the "title" extra, and stays
     * null if never assigned.
     */
    protected String title;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If getInstance throws, mAmapNavi stays null and no listener is registered; onResume then
		// skips registration and calculateDriverRoute reports CALCULATEERROR.
		try {
			mAmapNavi = AMapNavi.getInstance(this);
		} catch (AMapException e1) {
			e1.printStackTrace();
			return;
		}
		// getAMapNaviListener returns the same cached object every time, so the remove calls in
		// onPause and onResume match this registration.
		mAmapNavi.addAMapNaviListener(getAMapNaviListener());
	}

    /**
     * Example: lookMap(a, b, c, d, 1) makes (c, d) the only end point and sets code to 1, so a
     * successful route opens NaviRouteActivity with is_show_bt = 1. Without GPS only the prompt
     * dialog appears and no route is requested.
     */
    public void  lookMap(double startLatitude, double startLongitude,
			double endLatitude, double endLongitude,int code){
    	this.code = code;
		 NaviLatLng endLatlng = new NaviLatLng(endLatitude, endLongitude);
         // Clearing first keeps an earlier destination from being sent as a second end point.
         mEndPoints.clear();
         mEndPoints.add(endLatlng);
         if (Utils.ismIsGetGPS(this)) {
             mNaviMethod = ROUTE_METHOD;
             calculateRoute(startLatitude, startLongitude);
         } else {
        	 DialogUtils.showPromptDilog(this);
         }
	}
    @Override
	protected void onPause() {
		super.onPause();
		try {
			AMapNavi.getInstance(this).removeAMapNaviListener(getAMapNaviListener());
		} catch (AMapException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mAmapNavi != null) {
			// Removing before adding means the add after onCreate's add, or after a pause, leaves
			// the cached listener registered once.
			mAmapNavi.removeAMapNaviListener(getAMapNaviListener());
			mAmapNavi.addAMapNaviListener(getAMapNaviListener());
		}
	}
      /**
       * Builds the anonymous listener lazily and caches it in mAmapNaviListener. Only the two
       * overloads below, onCalculateRouteFailure(int) and
       * onCalculateRouteSuccess(AMapCalcRouteResult), do anything; every other callback is empty.
       */
      private AMapNaviListener getAMapNaviListener(){
    	    if(mAmapNaviListener==null){
    	    	mAmapNaviListener = new AMapNaviListener() {
    				/**
    				 * 路线计算失败通知
    				 */
    				@Override
    				public void onCalculateRouteFailure(int arg0) {
    					// The spinner from showProgressDialog is closed before the failure toast
    					// so it doesn't keep covering the screen.
    					dissmissProgressDialog();
    					ToastUtil.showToast(NaviBaseActivity.this, R.string.route_error);
    				}
    				
    				/**
    				 * 启动导航后偏航后通知新的路径
    				 */
    			    @Override
    			    public void onReCalculateRouteForYaw() {
    			    }
    			    
    			    /**
    			     * 拥堵后通知新的路线
    			     */
    			    @Override
    			    public void onReCalculateRouteForTrafficJam() {
    			    }
    				
    				/**
    				 * 导航初始化成功
    				 */
    				@Override
    				public void onInitNaviSuccess() {
    				}
    				@Override
    				public void onInitNaviFailure() {
    				}
    				
    				@Override
    				public void onGetNavigationText(String arg0) {
    					
    				}
    				
    				@Override
    				public void onEndEmulatorNavi() {
    					
    				}
    				
    				@Override
    				public void onArriveDestination() {
    					
    				}

    				@Override
    				public void updateIntervalCameraInfo(AMapNaviCameraInfo arg0, AMapNaviCameraInfo arg1, int arg2) {
    					
    				}

    				@Override
    				public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {
    					
    				}

    				@Override
    				public void showModeCross(AMapModelCross arg0) {
    					
    				}

    				@Override
    				public void hideModeCross() {
    					
    				}

    				@Override
    				public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1, byte[] arg2) {

    				}

    				@Override
    				public void hideLaneInfo() {

    				}

    				@Override
    				public void onCalculateRouteSuccess(AMapCalcRouteResult arg0) {
    					// FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing
    					// NaviRouteActivity in the task instead of stacking another copy on top.
    					Intent amapIntent = new Intent(NaviBaseActivity.this,
    		    				NaviRouteActivity.class);
    		    		amapIntent.putExtra("is_show_bt",code);//是否展开详细
    		    		amapIntent.putExtra("title", title);
    		    		amapIntent
    		    				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    					dissmissProgressDialog();
    		    		startActivity(amapIntent);
    				}

    				@Override
    				public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {
    					
    				}

    				@Override
    				public void onStartNavi(int arg0) {
    					
    				}

    				@Override
    				public void onGpsOpenStatus(boolean arg0) {
    					
    				}

    				@Override
    				public void onPlayRing(int arg0) {
    					
    				}

    				@Override
    				public void onNaviInfoUpdate(NaviInfo arg0) {
    					
    				}

    				@Override
    				public void onLocationChange(AMapNaviLocation arg0) {
    					
    				}

    				@Override
    				public void onGpsSignalWeak(boolean arg0) {
    					
    				}

    				@Override
    				public void onGetNavigationText(int arg0, String arg1) {
    					
    				}

    				@Override
    				public void onCalculateRouteSuccess(int[] arg0) {
    					
    				}

    				@Override
    				public void updateCameraInfo(AMapNaviCameraInfo[] arg0) {
    					
    				}

    				@Override
                    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

                    }

    				@Override
    				public void showCross(AMapNaviCross arg0) {
    					
    				}

    				@Override
    				public void hideCross() {
    					
    				}

    				@Override
    				public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {

    				}

    				@Override
    				public void showLaneInfo(AMapLaneInfo arg0) {

    				}

    				@Override
    				public void onTrafficStatusUpdate() {
    					
    				}

    				@Override
    				public void notifyParallelRoad(int arg0) {
    					
    				}

    				@Override
    				public void onNaviRouteNotify(AMapNaviRouteNotifyData arg0) {
    					
    				}

    				@Override
    				public void updateAimlessModeStatistics(AimLessModeStat arg0) {

    				}

    				@Override
    				public void updateAimlessModeCongestionInfo(
    						AimLessModeCongestionInfo arg0) {

    				}

    				@Override
    				public void onArrivedWayPoint(int arg0) {

    				}
    			};
    		}
			return mAmapNaviListener;
    		}	
    /**
	 * 销毁进度条
	 */
	private void dissmissProgressDialog() {
		// mProgressDialog stays null until showProgressDialog first runs, so a callback arriving
		// before that does nothing here.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}
	 /**
     * 驾车路径规划计算
     */
    private void calculateRoute(double startLatitude, double startLongitude) {

        // CALCULATEERROR shows a toast and no spinner; an accepted request shows the spinner,
        // which stays open until a listener callback dismisses it.
        int routeResult = calculateDriverRoute(startLatitude,startLongitude);

        if (routeResult == CALCULATEERROR) {
            ToastUtil.showToast(this, getString(R.string.route_calculation_failure));
            return;
        }
        if (routeResult == GPSNO){
            return;
        } else {
            showProgressDialog();
        }
    }
    
    /**
     * 驾车路径规划计算
     */
    private int calculateDriverRoute(double startLatitude, double startLongitude) {

        //获取驾车偏好
        int stragegy = Utils.getDriveMode();
        
        // The start point is replaced on every call, just as lookMap replaces the end point.
        NaviLatLng startLatlng = new NaviLatLng(startLatitude, startLongitude);
        mStartPoints.clear();
        mStartPoints.add(startLatlng);
        // Null only when AMapNavi.getInstance failed in onCreate.
        if (mAmapNavi == null) {
            return CALCULATEERROR;
        }
        
        // The boolean only tells whether the request was accepted; the planned route itself
        // reaches the listener, and it is mapped here to CALCULATESUCCESS or CALCULATEERROR.
        boolean result = mAmapNavi.calculateDriveRoute(mStartPoints, mEndPoints, mWayPoints, stragegy);
        return result ? CALCULATESUCCESS : CALCULATEERROR;
    }
    
    /**
	 * 显示进度框
	 */
	private void showProgressDialog() {
		// One dialog instance is reused and its settings applied again on every call; because it
		// is cancelable, the back key can hide it while a success callback can still open
		// NaviRouteActivity.
		if (mProgressDialog == null)
			mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(true);
		mProgressDialog.setMessage(this.getString(R.string.line_planning));
		mProgressDialog.show();
	}
	
}
