/*
 * Shows a truck's orders in a paged pull-to-refresh list, filtered by status tabs, and lets each
 * row start order actions such as cancelling, confirming, paying a bond or uploading a receipt
 * photo. Requests go through a Controller that is given this activity's Handler, and every reply
 * comes back as a Message whose what code picks the update to apply to the adapter. The cursors
 * firstId and lastId, together with the isOnRes flag, decide whether a list reply is prepended,
 * appended or starts a fresh list. The orderSummary field holds the row an action was last started
 * on, because the later replies, EventBus events and dialog callbacks find the row to update
 * through it. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.ixnolin.truck.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Order;
import com.ixnolin.truck.bean.OrderSummary;
import com.ixnolin.truck.bean.OrderSummaryStatus;
import com.ixnolin.truck.bean.OrdersByConsignorIdResult;
import com.ixnolin.truck.bean.UploadPhotoBean;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.PayDialog;
import com.ixnolin.truck.pay.presenter.PayBondPresenter;
import com.ixnolin.truck.uitls.CameraUtils;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.OrderActionAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.view.pay.CustomDialog;
import com.ixnolin.truck.view.pull.CommonFooterView;
import com.ixnolin.truck.view.pull.PullToRefreshBase;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xutils.image.ImageDecoder;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.order_list)
public class OrderListActivity extends BaseActivity implements
		PullToRefreshListView.OnLoadNextListener,
		PullToRefreshBase.OnRefreshListener<ListView>,
		AdapterView.OnItemClickListener, PayDialog.InputDialogListener {

	@ViewInject(R.id.mlistView)
	private PullToRefreshListView mListView;
	@ViewInject(R.id.tabs)
	private HorizontalScrollView horizontalScrollView;
	private OrderActionAdpater mAdpater;
	/**
	 * Page size for every list request. A reply with fewer rows than this hides the footer, so no
	 * further page is asked for.
	 */
	private int num = 20;
	private long firstId = 0;// 第一条ID
	/**
	 * Starts equal to the page size (20) and is replaced by the first list reply's last id.
	 */
	private long lastId = num;// 最后一条ID
	/**
	 * True while a refresh or full reload is pending. The list reply then prepends instead of
	 * appending, and an error reply leaves the footer as it is.
	 */
	private boolean isOnRes;
	public int OrdersStateFilter = 0; // 客户订单状态筛选
	private static final int ALL = 0; // 客户订单状态筛选值: 无筛选，显示全部
	public static final int TRANSPORT = 2; // 客户订单状态筛选值: 在途
	public static final int STATE_TOPAY = 5; // 客户订单状态筛选值: 付款中
	public static final int OFF_THE_STOCKS = 4; // 客户订单状态筛选值: 已离库
	public static final int CANCELLED = 11; // 客户订单状态筛选值: 已取消
	public static final int STAY = 3; // 客户订单状态筛选值: 待运
	public static final int STAY_WITHDRAW = 6; // 客户订单状态筛选值: 待提现
	private Controller mController;
	CustomDialog customDialog;
	private Button button;
	private List<TextView> textViews;
	private OrderSummary orderSummary;
	private boolean isWithdraw; // 是否为待提现
	@ViewInject(R.id.title_right_tv)
	TextView tvRight;
	Dialog dialog;
	CameraUtils cameraUtils;
	private File photo;

	/**
	 * 停止数据操作
	 */
	@Override
	public void stopHandler() {
		// Drops every queued reply, so a reply that arrives late cannot touch the list after the
		// activity has stopped.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Built with no Looper argument, so it runs on the thread that creates the activity. The
	 * Controller posts its results here, and every view update therefore happens on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every reply, error or success, so no spinner or progress overlay stays on
			// screen whatever the message code.
			mListView.onRefreshComplete();
			MyProgress.dismisProgressHUD();
			switch (msg.what) {
			// The photo upload finished. Its stored path is recorded as a receipt for the order
			// that showPhotoDialog put in orderSummary.
			case 40:
				UploadPhotoBean bean = (UploadPhotoBean) msg.obj;
				ToastUtil.showToast(OrderListActivity.this, "上传成功");
				mController.uploadPhotoReceipt(bean.getPicPath(),
						orderSummary.getOrderNo());
				break;
			// The full order fetched after an EventBus message with state 4. A probe summary
			// carrying only the order number is used for the lookup, so a row is found only if
			// OrderSummary equality matches on that number.
			case 9:
				Order order = (Order) msg.obj;
				OrderSummary summary = new OrderSummary();
				summary.setOrderNo(order.getOrderNo());
				int index = mAdpater.getOrderSummarys().indexOf(summary);
				// The order is not in the current list, for example after the filter changed, so
				// the reply is ignored.
				if (index < 0)
					break;

				mAdpater.getOrderSummarys().get(index)
						.setOrderStatusActionBean(
								order.getOrderStatusActionBean());
				mAdpater.notifyDataSetChanged();
				break;
			case 0:
				OrdersByConsignorIdResult result = (OrdersByConsignorIdResult) msg.obj;
				// The first reply creates the adapter and sets both paging cursors from it. Later
				// replies move only the cursor at the end they extended, unless the list was cleared.
				if (mAdpater == null) {
					lastId = result.getLastId();
					firstId = result.getFirstId();
					isOnRes = false;
					mAdpater = new OrderActionAdpater(OrderListActivity.this,
							result.getOrderSummarys());
					mAdpater.setWithdraw(isWithdraw);
					mListView.setAdapter(mAdpater);
				} else {
					// A reply to a cleared list sets both cursors and is handled like a page load.
					if (mAdpater.getOrderSummarys().isEmpty()) {
						firstId = result.getFirstId();
						isOnRes = false;
					}
					// A pull-to-refresh reply adds newer rows at the top. The break skips the
					// footer update, so the footer keeps the state the last page left it in.
					if (isOnRes) {
						firstId = result.getFirstId();
						isOnRes = false;
						mAdpater.addFrist(result.getOrderSummarys());
						break;
					} else {
						lastId = result.getLastId();
						mAdpater.add(result.getOrderSummarys());
					}
				}
				mAdpater.setWithdraw(isWithdraw);
				mAdpater.notifyDataSetChanged();
				// Example: with num 20, a reply of 12 rows hides the footer and stops loading
				// more, while a reply of 20 rows resets it so onLoadNext can ask for another page.
				if (result.getOrderSummarys().size() < num) {
					mListView.setState(CommonFooterView.State.HIDE);
				} else {
					mListView.setState(CommonFooterView.State.RESET);
				}
				Log.d("SUCCESS", result.getOrderSummarys().size() + "");
				break;
			// On failure a pending refresh is just cancelled. Otherwise the failed request was a
			// page load, so the footer is hidden to stop repeated load-next calls.
			case 1:
				String error = (String) msg.obj;
				Log.d("ERROR", error);
				if (isOnRes) {
					isOnRes = false;
				} else {
					mListView.setState(CommonFooterView.State.HIDE);
				}
				ToastUtil.showToast(OrderListActivity.this, error);
				break;
			// Cases 20 to 24 carry a new status for the row in orderSummary. If that row has left
			// the list, only the message toast is shown. This case, unlike 21 to 24, leaves the
			// status history unchanged.
			case 20:
				OrderSummaryStatus ostatus2 = (OrderSummaryStatus) msg.obj;
				int index2 = mAdpater.getOrderSummarys().indexOf(orderSummary);
				if (index2 >= 0) {
					mAdpater.getOrderSummarys().get(index2)
							.setOrderStatus(ostatus2.getOrderStatus());
					mAdpater.getOrderSummarys().get(index2)
							.setOrderStatusActionBean(ostatus2.getActionBean());
					mAdpater.notifyDataSetChanged();
				}
				ToastUtil.showToast(OrderListActivity.this,
						ostatus2.getMessage());
				break;
			case 21:
				OrderSummaryStatus ostatus = (OrderSummaryStatus) msg.obj;

				int index1 = mAdpater.getOrderSummarys().indexOf(orderSummary);
				if (index1 >= 0) {
					mAdpater.getOrderSummarys().get(index1)
							.setOrderStatus(ostatus.getOrderStatus());
					mAdpater.getOrderSummarys().get(index1)
							.setStatusHistory(ostatus.getStatusHistory());
					mAdpater.getOrderSummarys().get(index1)
							.setOrderStatusActionBean(ostatus.getActionBean());
					mAdpater.notifyDataSetChanged();
				}

				ToastUtil.showToast(OrderListActivity.this,
						ostatus.getMessage());
				break;
			case 22:
				OrderSummaryStatus ostatus3 = (OrderSummaryStatus) msg.obj;
				int index3 = mAdpater.getOrderSummarys().indexOf(orderSummary);

				if (index3 >= 0) {
					mAdpater.getOrderSummarys().get(index3)
							.setOrderStatus(ostatus3.getOrderStatus());
					mAdpater.getOrderSummarys().get(index3)
							.setStatusHistory(ostatus3.getStatusHistory());
					mAdpater.getOrderSummarys().get(index3)
							.setOrderStatusActionBean(ostatus3.getActionBean());
					mAdpater.notifyDataSetChanged();
				}
				ToastUtil.showToast(OrderListActivity.this, ostatus3.getMessage());
				break;
			case 23:

				OrderSummaryStatus ostatus4 = (OrderSummaryStatus) msg.obj;
				int index4 = mAdpater.getOrderSummarys().indexOf(orderSummary);

				if (index4 >= 0) {
					mAdpater.getOrderSummarys().get(index4)
							.setOrderStatus(ostatus4.getOrderStatus());
					mAdpater.getOrderSummarys().get(index4)
							.setStatusHistory(ostatus4.getStatusHistory());
					mAdpater.getOrderSummarys().get(index4)
							.setOrderStatusActionBean(ostatus4.getActionBean());
					mAdpater.notifyDataSetChanged();
				}

				ToastUtil.showToast(OrderListActivity.this,
						ostatus4.getMessage());
				break;
			case 24:

				OrderSummaryStatus ostatus6 = (OrderSummaryStatus) msg.obj;
				int index6 = mAdpater.getOrderSummarys().indexOf(orderSummary);
				if (index6 >= 0) {
					mAdpater.getOrderSummarys().get(index6)
							.setStatusHistory(ostatus6.getStatusHistory());
					mAdpater.getOrderSummarys().get(index6)
							.setOrderStatus(ostatus6.getOrderStatus());
					mAdpater.getOrderSummarys().get(index6)
							.setOrderStatusActionBean(ostatus6.getActionBean());
					mAdpater.notifyDataSetChanged();
				}
				ToastUtil.showToast(OrderListActivity.this,
						ostatus6.getMessage());
				break;
			// Does the same full reload as onRefreshAll: clear the list and request from the start
			// with the current filter.
			case 94:
				isOnRes = true;
				firstId = 0;
				if (mAdpater != null)
					mAdpater.clear();
				mController.getWaybillOrdersByTruckId(0,
						firstId, num, OrdersStateFilter);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Stores the row so that the upload reply (case 40) records the receipt against it.
	 */
	public void showPhotoDialog(OrderSummary summary) {
		this.orderSummary = summary;
		cameraUtils.showPhotoDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injects the layout and the annotated views. It must run before mListView, tvRight or
		// horizontalScrollView are used below.
		x.view().inject(this);
		cameraUtils = new CameraUtils(this);

		MyApplication.getInstance().addActivity(this,
				OrderListActivity.class.getSimpleName());
		// Tab labels that filter recolors. The withdraw tab is not in this list, so filter never
		// resets its colour.
		textViews = new ArrayList<TextView>();
		textViews.add((TextView) findViewById(R.id.all));
		textViews.add((TextView) findViewById(R.id.stay));
		textViews.add((TextView) findViewById(R.id.transport));
		textViews.add((TextView) findViewById(R.id.off_the_stocks));
		textViews.add((TextView) findViewById(R.id.cancelled));
		textViews.add((TextView) findViewById(R.id.unpay));

		((TextView) findViewById(R.id.title_tv))
				.setText(R.string.order_management);
		tvRight.setBackgroundResource(0);

		mListView.setOnLoadNextListener(this);
		mListView.setOnRefreshListener(this);
		mListView.setOnItemClickListener(this);

		View emptyView = View.inflate(this, R.layout.no_car_empty_view, null);
		((TextView) emptyView.findViewById(R.id.value)).setText("暂无订单信息");
		mListView.setEmptyView(emptyView);
		// Created only after the handler exists, since every reply is posted to that handler.
		mController = new Controller(OrderListActivity.this, handler);
		MyProgress.showProgressHUD(OrderListActivity.this, "", true, null);
		EventBus.getDefault().register(this);
		isWithdraw = getIntent().getBooleanExtra("is_withdraw", false);
		if (isWithdraw) {
			horizontalScrollView.setVisibility(View.GONE);
			OrdersStateFilter = STAY_WITHDRAW;
			// performClick goes through onClick to filter, which issues the first request. That is
			// why only the else branch calls the Controller directly.
			findViewById(R.id.stay_withdraw).performClick();
		} else {
			mController.getWaybillOrdersByTruckId(0,
					firstId, num, OrdersStateFilter);
		}
	}

	/**
	 * Like the other action methods, this stores the row in orderSummary before the request,
	 * because cases 20 to 24 locate the row to update through that field.
	 */
	public void truckCancelOrder(OrderSummary s) {
		this.orderSummary = s;
		mController.truckCancelOrder(s.getOrderNo());
	}

	public void truckConfirmCancel(OrderSummary s) {
		this.orderSummary = s;
		mController.truckConfirmCancel(s.getOrderNo());
	}

	/**
	 * Passes the row's list index to the agreement screen. The result for request 1105 uses that
	 * index to update the row without searching for it again.
	 */
	public void truckConfirmLoad(OrderSummary s) {
		this.orderSummary = s;
		Intent intent = new Intent(OrderListActivity.this,
				AgreementActivity.class);
		intent.putExtra("OrderSummary_ID", s.getOrderNo());
		intent.putExtra("index", mAdpater.getOrderSummarys().indexOf(s));
		intent.putExtra("OrderSummary", s);
		startActivityForResult(intent, 1105);
	}

	public void truckConfirmArrived(OrderSummary s) {
		this.orderSummary = s;
		Intent intent = new Intent(OrderListActivity.this, OrderDetails.class);
		intent.putExtra("OrderSummary", s);
		startActivity(intent);
	}

	public void collectingMoney(OrderSummary s) {
		this.orderSummary = s;
		Intent intent = new Intent(OrderListActivity.this,
				CollectingMoney.class);
		intent.putExtra("OrderSummary", s);
		startActivity(intent);
	}

	/**
	 * Called with the dialog's input. It sends the arrival confirmation for orderSummary, joining
	 * each place name with its address into a single string.
	 */
	@Override
	public void onOK(String inputString) {
		mController.truckConfirmArrived(orderSummary.getOrderNo(), inputString,
				0, orderSummary.getDriverName(), orderSummary.getPlateNumber(),
				orderSummary.getOrigin() + orderSummary.getOriginAddr(),
				orderSummary.getDestination() + orderSummary.getDestinationAddr(),
				orderSummary.getOriginCode(),
				orderSummary.getDestinationCode(), orderSummary.getOriginLat(),
				orderSummary.getOriginLng(), "");
		MyProgress.showProgressHUD(OrderListActivity.this,
				getString(R.string.submint_now), true, null);
	}

	public void truckConfirmOrder(OrderSummary s) {
		this.orderSummary = s;
		mController.truckConfirmOrder(s.getOrderNo());
	}

	/**
	 * Opens the payment screen with a presenter that carries the row to be paid for.
	 */
	public void initDialog(OrderSummary s) {
		PayBondPresenter presenter = new PayBondPresenter();
		presenter.setData(this, s);
		PayActivityNew.startPayActivity(OrderListActivity.this, false,
				5, presenter);
	}

	/**
	 * Clears the list and requests from the start. The reply to the emptied list sets both
	 * cursors.
	 */
	private void onRefreshAll() {
		isOnRes = true;
		firstId = 0;
		if (mAdpater != null)
			mAdpater.clear();
		mController.getWaybillOrdersByTruckId(0, firstId,
				num, OrdersStateFilter);
	}

	// 交保证金
	public void paymentBond(OrderSummary orderSummary, String bond) {
		this.orderSummary = orderSummary;
		mController.paymentBond(orderSummary, bond);
	}

	@Event({ R.id.stay_withdraw, R.id.cancelled, R.id.off_the_stocks,
			R.id.transport, R.id.all, R.id.back_btn, R.id.stay, R.id.unpay })
	private void onClick(View v) {
		// Each tab sets the status filter and then reloads through filter; the back button just
		// closes the screen.
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.stay_withdraw:
			OrdersStateFilter = STAY_WITHDRAW;
			filter((TextView) v);
			break;
		case R.id.all:
			OrdersStateFilter = ALL;
			filter((TextView) v);
			break;
		case R.id.stay:
			OrdersStateFilter = STAY;
			filter((TextView) v);
			break;
		case R.id.transport:
			OrdersStateFilter = TRANSPORT;
			filter((TextView) v);
			break;
		case R.id.unpay:
			OrdersStateFilter = STATE_TOPAY;
			filter((TextView) v);
			break;
		case R.id.off_the_stocks:
			OrdersStateFilter = OFF_THE_STOCKS;
			filter((TextView) v);
			break;
		case R.id.cancelled:
			OrdersStateFilter = CANCELLED;
			filter((TextView) v);
			break;
		default:
			break;
		}
	}

	/**
	 * Does not set isOnRes. The reply is handled by the empty-list branch of case 0, or creates
	 * the adapter if no list reply has arrived yet.
	 */
	public void filter(TextView v) {
		if (mAdpater != null)
			mAdpater.clear();
		MyProgress.showProgressHUD(OrderListActivity.this, "", true, null);
		// The request starts from 0 and the reply to the just-cleared list sets both cursors.
		// It is appended to the just-cleared list.
		mController.getWaybillOrdersByTruckId(0, 0,
				num, OrdersStateFilter);
		// Resets every tab label to the default colour, then highlights the one that was tapped.
		for (int i = 0; i < textViews.size(); i++) {
			textViews.get(i).setTextColor(
					getResources().getColor(R.color.login_text_color));
		}
		v.setTextColor(getResources().getColor(R.color.app_color));
	}

	/**
	 * Requests the page after lastId, passed as the second argument. onRefresh puts firstId in the
	 * first argument instead.
	 */
	@Override
	public void onLoadNext() {
		mListView.setState(CommonFooterView.State.LOADING);
		mController.getWaybillOrdersByTruckId(
				0, lastId, num, OrdersStateFilter);

	}

	/**
	 * Asks for rows newer than firstId. The reply is prepended because isOnRes is set here.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		isOnRes = true;
		mController.getWaybillOrdersByTruckId(
				firstId, 0, num, OrdersStateFilter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is shifted down by one before reading the adapter, so list position 1
		// maps to adapter item 0.
		OrderSummary mOrderSummary = mAdpater.getItem(position - 1);
		Intent intent = new Intent(OrderListActivity.this, OrderDetails.class);
		intent.putExtra("OrderSummary", mOrderSummary);
		startActivity(intent);
		Log.d("onItemClick", "onItemClick");
	}

	/**
	 * EventBus delivers this on the main thread. It updates the matching row in place, and if the
	 * order is not listed, it reloads the whole list.
	 */
	public void onEventMainThread(OrderSummary s) {
		int index = mAdpater.getOrderSummarys().indexOf(s);
		if (index >= 0) {
			mAdpater.getOrderSummarys().get(index)
					.setOrderStatus(s.getOrderStatus());
			mAdpater.getOrderSummarys().get(index)
					.setStatusHistory(s.getStatusHistorys());
			mAdpater.getOrderSummarys().get(index)
					.setOrderStatusActionBean(s.getOrderStatusActionBean());
			mAdpater.notifyDataSetChanged();
		} else {
			onRefreshAll();
		}
	}

	public void onEventMainThread(com.ixnolin.truck.bean.Message message) {
		int state = message.getMessage();
		// Only state 4 triggers a fetch of the full order for orderSummary. The reply arrives as
		// handler case 9.
		if (state == 4) {
			MyProgress.showProgressHUD(OrderListActivity.this, "", true, null);
			mController.getWaybillOrder(orderSummary.getOrderNo());
		}
	}

	/**
	 * Applies the status to the row last stored in orderSummary, not to a row looked up from the
	 * event itself.
	 */
	public void onEventMainThread(OrderSummaryStatus s) {

		int index = mAdpater.getOrderSummarys().indexOf(orderSummary);
		if (index != -1) {
			mAdpater.getOrderSummarys().get(index)
					.setOrderStatus(s.getOrderStatus());
			mAdpater.getOrderSummarys().get(index)
					.setStatusHistory(s.getStatusHistory());
			mAdpater.getOrderSummarys().get(index)
					.setOrderStatusActionBean(s.getActionBean());
			mAdpater.notifyDataSetChanged();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy so that no EventBus event reaches the destroyed
		// activity.
		EventBus.getDefault().unregister(this);
		MyApplication.getInstance().removeActivity(
				OrderListActivity.class.getSimpleName());
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The value -1 equals Activity.RESULT_OK; cancelled results are ignored.
		if (resultCode == -1) {
			switch (requestCode) {
			case 1105:
				// The index comes back from the extra set in truckConfirmLoad. A missing index
				// gives -1, and the result is then dropped.
				int index = data.getIntExtra("index", -1);
				if (index < 0) {
					return;
				}
				OrderSummaryStatus s = (OrderSummaryStatus) data
						.getSerializableExtra("OrderSummary_ID");
				mAdpater.getOrderSummarys().get(index)
						.setOrderStatus(s.getOrderStatus());
				mAdpater.getOrderSummarys().get(index)
						.setStatusHistory(s.getStatusHistory());
				mAdpater.notifyDataSetChanged();
				break;
			default:
				// Any other request code is passed to CameraUtils. The bitmap it returns is saved
				// to a file and uploaded, and the upload reply arrives as case 40.
				cameraUtils.onActivityResult(requestCode, resultCode, data,
						new CameraUtils.CameraInterface() {

							@Override
							public void getBitmap(Bitmap bitmap) {
								try {
									photo = BitmapSave(bitmap);
									mController
											.commonuploadPhoto(
													photo,
													String.valueOf(4));
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						});

				break;
			}
		}
	}

	/**
	 * Compresses the bitmap to WEBP at quality 75 into a file with a random UUID name under
	 * /sdcard. The stream is closed in finally even if compression throws. The elapsed time is
	 * printed in nanoseconds.
	 */
	private File BitmapSave(Bitmap bitmap) throws IOException {
		long consumingTime = System.nanoTime();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		File file = new File("/sdcard/" + UUID.randomUUID().toString() + ".webp");
		FileOutputStream fos = new FileOutputStream(file);
		try {
			ImageDecoder.compress(bitmap, Bitmap.CompressFormat.WEBP, 75, fos);
			fos.flush();
		} finally {
			fos.close();
		}
		consumingTime = System.nanoTime() - consumingTime;
		System.out.println("consumingTime" + consumingTime);
		return file;
	}
}
