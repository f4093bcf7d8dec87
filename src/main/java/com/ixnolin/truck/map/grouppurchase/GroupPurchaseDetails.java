/*
 * Shows one merchant's group-purchase details. A header holds the merchant's info, its goods list
 * and an advert pager, and below it sits a pull-to-refresh list of comments that loads a page at a
 * time. Comment requests go through Controller, and each reply comes back as a message on the
 * handler. Two cursors track the list: refresh fetches newer comments from firstId, and load-next
 * fetches older ones from lastId. The isOnRes flag tells the handler which request it is
 * answering. The navigation button checks GPS, asks AMapNavi for a driving route from the saved
 * location to the merchant, and opens NaviRouteActivity when the route callback reports success.
 */
package com.ixnolin.truck.map.grouppurchase;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ixnolin.truck.bean.CommentInfoResult;
import com.ixnolin.truck.bean.Merchant;
import com.ixnolin.truck.map.NaviRouteActivity;
import com.ixnolin.truck.map.adpater.GoodsAdpater;
import com.ixnolin.truck.map.adpater.GroupPurchaseDetailsAdpater;
import com.ixnolin.truck.map.adpater.PageAdvertAdpater;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.TTSController;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.ViewPagerScroller;
import com.ixnolin.truck.view.pull.CommonFooterView;
import com.ixnolin.truck.view.pull.PullToRefreshBase;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.group_purchase_details)
public class GroupPurchaseDetails extends BaseActivity implements PullToRefreshListView.OnLoadNextListener, PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {

	/**
	 * Result code that calculateRoute compares against; when it matches, nothing is shown to the
	 * user.
	 */
	private static final int GPSNO = 0;

	/* 驾车路线计算方式 */
	private static final int ROUTE_METHOD = 1;
	/**
	 * Values returned by calculateDriverRoute. Only CALCULATEERROR makes calculateRoute show a
	 * failure toast.
	 */
	private static final int CALCULATEERROR = 1;
	private static final int CALCULATESUCCESS = 2;

	@ViewInject(R.id.mlistView)
	private PullToRefreshListView mListVeiw;
	private View headerView;
	private RatingBar ratingBar;
	private TextView comment;
	private TextView branch;
	private ViewPager mAdvert;
	private LinearLayout mPoints;

	private GroupPurchaseDetailsAdpater mAdpater;
	private ListView goodsList;
	private Controller mController;
	/**
	 * True while a pull-to-refresh request is pending. The handler then prepends the reply and
	 * updates firstId, instead of appending and updating lastId.
	 */
	private boolean isOnRes;
	/**
	 * Makes onRefresh do nothing until the first reply, success or failure, has reached the
	 * handler.
	 */
	private boolean isFirstLoading = true;
	private Merchant merchant;
	private String gasStation;

	/* 定位中进度 */
	private ProgressDialog mGPSProgressDialog;

	/* 路线规划进度框。 */
	private ProgressDialog mProgressDialog;

	private int mAvdPosition;
	private int lastPosition;

	private AMapNavi mAmapNavi;
	/* 导航终点 */
	private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
	/* 导航起点 */
	private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
	/* 途经点 */
	private List<NaviLatLng> mWayPoints = new ArrayList<NaviLatLng>();

	private ProgressDialog mRouteCalculatorProgressDialog;

	/**
	 * Page size. lastId starts equal to it (20), but the first successful reply overwrites both
	 * cursors.
	 */
	private int num = 20;
	private long firstId = 0;
	private long lastId = num;

	/**
	 * Every message, whatever its kind, ends the refresh spinner and clears isFirstLoading. A
	 * message with what 0 carries a CommentInfoResult, and one with what 1 carries a failure
	 * string.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mListVeiw.onRefreshComplete();
			isFirstLoading = false;
			switch (msg.what) {
			case 0:
				CommentInfoResult result = (CommentInfoResult) msg.obj;
				comment.setText(result.getCommentCount() + getString(R.string.person) + getString(R.string.comment));
				branch.setText(Utils.getDouble(merchant.getRank()) + getString(R.string.branch) + "(" + result.getCommentCount() + getString(R.string.person)
						+ getString(R.string.comment) + ")");
				// mAdpater stays null until the first success, because initView installs a
				// separate empty adapter. So the first reply sets both cursors and replaces that
				// adapter.
				if (mAdpater == null) {
					lastId = result.getLastId();
					firstId = result.getFirstId();
					isOnRes = false;
					mAdpater = new GroupPurchaseDetailsAdpater(GroupPurchaseDetails.this, result.getCommentInfos());
					mListVeiw.setAdapter(mAdpater);
				} else {
					if (isOnRes) {
						firstId = result.getFirstId();
						isOnRes = false;
						mAdpater.addFrist(result.getCommentInfos());
						// A refresh breaks out here, so the footer state is left as it was after
						// the last load-next.
						break;
					} else {
						lastId = result.getLastId();
						mAdpater.add(result.getCommentInfos());
					}
				}

				// A short page means nothing further to load. For example, 7 comments with num 20
				// hide the footer, while exactly 20 reset it so another load can start.
				if (result.getCommentInfos().size() < num) {
					mListVeiw.setState(CommonFooterView.State.HIDE);
				} else {
					mListVeiw.setState(CommonFooterView.State.RESET);
				}

				break;
			case 1:
				String failInfo = (String) msg.obj;

				// A failed refresh only clears the flag. A failed load-next hides the footer.
				if (isOnRes) {
					isOnRes = false;
				} else {
					mListVeiw.setState(CommonFooterView.State.HIDE);
				}
				ToastUtil.showToast(GroupPurchaseDetails.this, failInfo);

				break;
			}
		}
	};

	@Override
	public void stopHandler() {
		// Discards every queued Controller reply and callback on this handler.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onDestroy() {
		// Removes the same listener instance that onCreate registered, which getAMapNaviListener
		// keeps in a field.
		if (mAmapNavi != null && mAmapNaviListener != null) {
			mAmapNavi.removeAMapNaviListener(mAmapNaviListener);
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run first, because initView uses mListVeiw, which comes from @ViewInject.
		x.view().inject(this);
		// initView reads merchant from the intent, so it has to come before the request below that
		// uses merchant.getStoreId().
		initView();
		gasStation = getIntent().getStringExtra("gas_station");
		mController = new Controller(this, handler);
		// First page, requested with both cursor arguments 0.
		mController.getThirdMallComments(0, 0, num, merchant.getStoreId());
		mRouteCalculatorProgressDialog = new ProgressDialog(this);
		mRouteCalculatorProgressDialog.setCancelable(true);
		TTSController ttsManager = TTSController.getTTSController(this);
		try {
			// If this throws, mAmapNavi stays null and every route request later returns
			// CALCULATEERROR.
			mAmapNavi = AMapNavi.getInstance(this);
		} catch (AMapException e) {
			e.printStackTrace();
		}
		try {
			AMapNavi.getInstance(this).addAMapNaviListener(ttsManager);
		} catch (AMapException e) {
			e.printStackTrace();
		}

		try {
			// Registers the listener that dismisses the progress dialog and opens
			// NaviRouteActivity or shows an error.
			AMapNavi.getInstance(this).addAMapNaviListener(getAMapNaviListener());
		} catch (AMapException e) {
			e.printStackTrace();
		}

		TextView title = (TextView) findViewById(R.id.title_tv);
		String titleInfo = gasStation + getString(R.string.group_purchase_details);
		title.setText(titleInfo);
	}

	private void initView() {
		// The merchant's coordinates become the single route destination, added only here.
		merchant = (Merchant) getIntent().getSerializableExtra("merchant");
		NaviLatLng latLng = new NaviLatLng(merchant.getLatitude(), merchant.getLongitude());
		mEndPoints.add(latLng);
		headerView = View.inflate(this, R.layout.grouppurchase_details_top, null);
		ImageView icon = (ImageView) headerView.findViewById(R.id.icon);
		if (merchant.isReal()) {
			icon.setImageResource(R.mipmap.merchant_logo);
		} else {
			icon.setImageResource(R.mipmap.investment_logo);
		}
		Button navigation = (Button) headerView.findViewById(R.id.navigation);
		TextView goodsnumber = (TextView) headerView.findViewById(R.id.grouppurchase_number);
		String goodNumberInfo = getString(R.string.see_grouppurc_info) + "(" + merchant.getGoodsInfos().size() + ")";
		goodsnumber.setText(goodNumberInfo);
		navigation.setOnClickListener(this);

		TextView name = (TextView) headerView.findViewById(R.id.name);
		name.setText(merchant.getStoreName());
		TextView address = (TextView) headerView.findViewById(R.id.address);
		address.setText(merchant.getAddress());
		TextView preferential_information = (TextView) headerView.findViewById(R.id.preferential_information);
		preferential_information.setText(getString(R.string.preferential_information) + ": " + merchant.getDiscountInfo());
		ratingBar = (RatingBar) headerView.findViewById(R.id.ratingbar);
		branch = (TextView) headerView.findViewById(R.id.branch);
		ratingBar.setRating((float) merchant.getRank());

		TextView distance = (TextView) headerView.findViewById(R.id.distance);
		// Divides the distance by 1000 and shows three decimals, so 1234 becomes 1.234km.
		distance.setText(String.format("%.3f", merchant.getDistance() / 1000.0) + "km");
		comment = (TextView) headerView.findViewById(R.id.comment);
		branch.setText(Utils.getDouble(merchant.getRank()) + getString(R.string.branch));

		mAdvert = (ViewPager) headerView.findViewById(R.id.advert);
		mPoints = (LinearLayout) headerView.findViewById(R.id.points);
		goodsList = (ListView) headerView.findViewById(R.id.goodslist);
		// The header is added before any adapter is set. Older ListView versions do not accept
		// headers added after setAdapter.
		mListVeiw.getRefreshableView().addHeaderView(headerView);

		// An empty adapter lets the header show before any comments arrive.
		mListVeiw.setAdapter(new GroupPurchaseDetailsAdpater(this, new ArrayList<>()));

		mListVeiw.setOnLoadNextListener(this);
		mListVeiw.setOnRefreshListener(this);

		GoodsAdpater goodsAdpater = new GoodsAdpater(this, merchant.getGoodsInfos());
		goodsList.setAdapter(goodsAdpater);

		getWindowManager();
		List<String> adverts = new ArrayList<String>();
		// The list gets one entry, so size is 1 from here on.
		for (int i = 0; i < 1; i++) {
			adverts.add("aaa");
		}
		if (adverts.size() != 0) {
			mAdvert.setAdapter(new PageAdvertAdpater(this, adverts, merchant));
		}
		ViewPagerScroller scroller = new ViewPagerScroller(this);
		scroller.setScrollDuration(1000);
		scroller.initViewPagerScroll(mAdvert);
		// Starts the pager at item 100 (size 1 × 100). onPageSelected reduces positions modulo
		// size, so 100 maps to index 0.
		mAdvert.setCurrentItem(adverts.size() * 100);
		mAdvert.addOnPageChangeListener(new mAdvertOnPageChangeLister(adverts.size()));
	}

	/**
	 * xUtils binds the back button to this method. The navigation button goes through onClick
	 * instead, registered in initView.
	 */
	@Event({ R.id.back_btn })
	private void onClickk(View view) {
		int id = view.getId();
		if (id == R.id.back_btn) {
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.navigation:
			// Only checks that the GPS provider is enabled. The route's start comes from
			// coordinates saved in SettingsPerf, not from a fresh fix.
			if (ismIsGetGPS()) {
				mNaviMethod = ROUTE_METHOD;
				calculateRoute();
			} else {
				showPromptDilog();
			}
			break;
		}
	}

	private int mNaviMethod;

	/**
	 * 计算驾车路线。
	 */
	private void calculateRoute() {
		// The progress dialog is shown only when the request was accepted. The listener callbacks
		// dismiss it later.
		int state = calculateDriverRoute();
		if (state == CALCULATEERROR) {
			showToast(getString(R.string.route_calculation_failure));
		} else if (state == GPSNO) {

		} else {
			showProgressDialog();
		}
	}

	/**
	 * 计算驾车路线。
	 * 
	 * @return 1：路径计算失败，2：路径计算成功
	 */
	private int calculateDriverRoute() {
		int strategy = getDriveMode();
		/* 导航起点 */
		NaviLatLng latLng = new NaviLatLng(Double.parseDouble(SettingsPerf.getLatitude(this)), Double.parseDouble(SettingsPerf.getLongitude(this)));
		// Clearing first keeps repeated taps from piling up start points.
		mStartPoints.clear();
		mStartPoints.add(latLng);

		if (mAmapNavi == null) {
			return CALCULATEERROR;
		}
		// A true result here only leads to showing the progress dialog. NaviRouteActivity is
		// opened later, from onCalculateRouteSuccess.
		if (mAmapNavi.calculateDriveRoute(mStartPoints, mEndPoints, mWayPoints, strategy)) {
			return CALCULATESUCCESS;
		} else {
			return CALCULATEERROR;
		}

	}

	/**
	 * 显示进度框。
	 */
	private void showProgressDialog() {
		// One dialog is created lazily and reused. dissmissProgressDialog closes this same
		// instance.
		if (mProgressDialog == null)
			mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(true);
		mProgressDialog.setMessage(getString(R.string.line_planning));
		mProgressDialog.show();
	}

	/**
	 * Always 0, and this value is passed to calculateDriveRoute as the route strategy.
	 */
	private int getDriveMode() {
		return 0;
	}

	private void showToast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Offers to open location settings. If no activity handles that screen, it falls back to
	 * general settings, and a failure there is ignored. Either way the dialog is then dismissed.
	 */
	public void showPromptDilog() {
		final Dialog dialog = new Dialog(GroupPurchaseDetails.this, R.style.dialog);
		dialog.setContentView(R.layout.prompt_dialog);
		dialog.findViewById(R.id.determine).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					intent.setAction(Settings.ACTION_SETTINGS);
					try {
						startActivity(intent);
					} catch (Exception e) {
					}
				}

				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.getWindow().setGravity(Gravity.CENTER);
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Stretches the dialog to the full display width.
		params.width = display.getWidth();
		dialog.getWindow().setAttributes(params);
		if (dialog.isShowing()) {
			return;
		}
		dialog.show();
	}

	/**
	 * Returns false when only network location is on, because only GPS_PROVIDER is checked.
	 */
	public boolean ismIsGetGPS() {
		LocationManager alm = (LocationManager) this.getSystemService(this.LOCATION_SERVICE);
		if (alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
			return true;
		}
		return false;
	}

	@Override
	public void onLoadNext() {
		// The footer shows loading until the handler sets HIDE or RESET. isOnRes is false here, so
		// the reply is appended and advances lastId.
		mListVeiw.setState(CommonFooterView.State.LOADING);
		mController.getThirdMallComments(0, lastId, num, merchant.getStoreId());
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Before the first reply this returns, and the spinner stays until that reply calls
		// onRefreshComplete.
		if (isFirstLoading) {
			return;
		}
		// Tells the handler to prepend the reply and update firstId. The flag is cleared on both
		// success and failure.
		isOnRes = true;
		mController.getThirdMallComments(firstId, 0, num, merchant.getStoreId());
	}

	/**
	 * 高德导航回调监听。
	 */
	private AMapNaviListener mAmapNaviListener;
	/**
	 * Created once and cached, so onDestroy can remove exactly the instance added in onCreate.
	 */
	private AMapNaviListener getAMapNaviListener() {
		if (mAmapNaviListener == null) {
			mAmapNaviListener = new AMapNaviListener() {
				@Override
				public void updateCameraInfo(AMapNaviCameraInfo[] arg0) {
				}

				@Override
				public void onTrafficStatusUpdate() {
				}

				@Override
				public void onStartNavi(int arg0) {
				}

				@Override
				public void onServiceAreaUpdate(AMapServiceAreaInfo[] arg0) {
				}

				@Override
				public void onReCalculateRouteForYaw() {
				}

				@Override
				public void onReCalculateRouteForTrafficJam() {
				}

				@Override
				public void onPlayRing(int arg0) {
				}

				@Override
				public void onNaviRouteNotify(AMapNaviRouteNotifyData arg0) {
				}

				@Override
				public void onNaviInfoUpdate(NaviInfo arg0) {
				}

				@Override
				public void onLocationChange(AMapNaviLocation arg0) {
				}

				@Override
				public void onInitNaviSuccess() {
				}

				@Override
				public void onInitNaviFailure() {
				}

				@Override
				public void onGpsSignalWeak(boolean arg0) {
				}

				@Override
				public void onGpsOpenStatus(boolean arg0) {
				}

				@Override
				public void onGetNavigationText(String arg0) {
				}

				@Override
				public void onGetNavigationText(int arg0, String arg1) {
				}

				@Override
				public void onEndEmulatorNavi() {
				}

				@Override
				public void onCalculateRouteSuccess(int[] arg0) {
				}

				@Override
				public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {
				}

				@Override
				public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {
				}

				@Override
				public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {
				}

				@Override
				public void notifyParallelRoad(int arg0) {
				}

				@Override
				public void hideModeCross() {
				}

				@Override
				public void hideLaneInfo() {
				}

				@Override
				public void hideCross() {
				}

				@Override
				public void onArrivedWayPoint(int arg0) {
				}

				@Override
				public void onArriveDestination() {
				}

				// The int overload of the failure callback and the AMapCalcRouteResult overload of
				// the success callback are the only ones here with behaviour; the other callbacks
				// are empty.
				@Override
				public void onCalculateRouteFailure(int arg0) {
					dissmissProgressDialog();
					ToastUtil.showToast(GroupPurchaseDetails.this, R.string.route_error);
				}

				@Override
				public void onCalculateRouteSuccess(AMapCalcRouteResult arg0) {
					dissmissProgressDialog();
					Intent gpsintent = new Intent(GroupPurchaseDetails.this, NaviRouteActivity.class);
					// REORDER_TO_FRONT brings an existing NaviRouteActivity forward instead of
					// stacking a new copy.
					gpsintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(gpsintent);
				}

				@Override
				public void showCross(AMapNaviCross arg0) {
				}

				@Override
				public void showLaneInfo(AMapLaneInfo arg0) {
				}

				@Override
				public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1, byte[] arg2) {
				}

				@Override
				public void showModeCross(AMapModelCross arg0) {
				}

				@Override
				public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo arg0) {
				}

				@Override
				public void updateAimlessModeStatistics(AimLessModeStat arg0) {
				}

				@Override
				public void updateIntervalCameraInfo(AMapNaviCameraInfo arg0, AMapNaviCameraInfo arg1, int arg2) {
				}
			};
		}
		return mAmapNaviListener;
	}

	/**
	 * Null check covers a route callback that arrives before showProgressDialog has created the
	 * dialog.
	 */
	private void dissmissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Maps pager positions back to advert indices.
	 */
	public class mAdvertOnPageChangeLister implements ViewPager.OnPageChangeListener {
		private int size;

		public mAdvertOnPageChangeLister(int size) {
			this.size = size;
		}

		@Override
		public void onPageSelected(int position) {
			// With size 1 every position gives 0. A size of 0 would make % throw
			// ArithmeticException.
			int index = position % size;
			mAvdPosition = index;
			// Both fields get the same index. Nothing shown here reads them.
			lastPosition = index;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

}
