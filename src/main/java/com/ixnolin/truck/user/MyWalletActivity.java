/*
 * Shows the user's wallet: order balance, credit points and a virtual account balance in a
 * parallax list header, with menu rows below. Controller.getWalletInfo fetches the data and
 * replies on the handler, with what 0 carrying a Wallet and 1 an error text. The fetch runs on
 * create, on pull-to-refresh, and on EventBus events for a recharge or a card update with value 3.
 * The cached wallet gates the menu rows. Every withdrawal entry first calls isAuther() and then
 * requires driving auth step 2, offering a dialog otherwise.
 */
package com.ixnolin.truck.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CardUpdateEvent;
import com.ixnolin.truck.bean.Wallet;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.adpater.MyWalletAdpter;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.ParallaxListView;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.mywallet)
public class MyWalletActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	@ViewInject(R.id.mlistView)
	private ParallaxListView mListView;

	private Controller controller;
	private TextView money, ceb, points;

	private TextView open;

	/**
	 * Null until the first fetch succeeds or a Map event supplies one; onItemClick refuses to open
	 * any row while it is null.
	 */
	private Wallet wallet; // 用户数据

	private ProgressBar progressBar;
	private View cebLayout;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Hidden for every reply, success or error, since it was shown for the pending fetch.
			progressBar.setVisibility(View.GONE);
			switch (msg.what) {
			case 0:
				wallet = (Wallet) msg.obj;
				money.setText(Utils.formatNumber(wallet.getOrderBalance()));// 订单余额
				points.setText(Utils.formatNumber(wallet.getCreditBalance()));// 诚意点
				// When the account is not open, the arrow is hidden and the "open" label links to
				// the opening page; otherwise the label is hidden and the whole row links to the
				// detail page.
				if (!wallet.isOpenCeb()) {// 未开通
					arrow.setVisibility(View.GONE);
					open.setVisibility(View.VISIBLE);
					open.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MyWalletActivity.this, UserRuleActivity.class);
							intent.putExtra("title", "开通");
							intent.putExtra("url", getString(R.string.ceb_open));
							startActivity(intent);
						}
					});

				} else {// 已经开通
					open.setVisibility(View.GONE);
					arrow.setVisibility(View.VISIBLE);
					// The row listener is attached only in this branch, so the row is tappable
					// only after a reply that reports the account open.
					cebLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MyWalletActivity.this, UserRuleActivity.class);
							intent.putExtra("title", "光大虚拟账户");
							intent.putExtra("url", getString(R.string.ceb_detail));
							startActivity(intent);
						}
					});
				}
				// Set in both branches, after the branch has chosen which views to show.
				ceb.setText(Utils.formatNumber(wallet.getCebBalance()));

				break;
			case 1:
				String errorMessage = (String) msg.obj;
				ToastUtil.showToast(MyWalletActivity.this, errorMessage);
				break;
			}

		}
	};
	private ImageView arrow;
	Date date;

	@Override
	public void stopHandler() {
		// A null token makes removeCallbacksAndMessages drop every pending message and callback on
		// this handler.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		((TextView) this.findViewById(R.id.title_tv)).setText(R.string.my_wallet);

		progressBar = (ProgressBar) this.findViewById(R.id.refresh_progress);

		// The header is inflated by hand, so its views are looked up here rather than injected.
		View head = View.inflate(this, R.layout.my_wallet_top, null);
		arrow = (ImageView) head.findViewById(R.id.arrow);
		ceb = (TextView) head.findViewById(R.id.ceb);
		open = (TextView) head.findViewById(R.id.open);
		cebLayout = head.findViewById(R.id.ceb_layout);
		head.findViewById(R.id.tv_withdrawal).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isAuther()) {
					// A step other than 2 shows a dialog whose confirm button leads to vehicle
					// information entry.
					if (MyApplication.getUser_2().getDrivingAuthStep() != 2) {
						new AlertDialog.Builder(MyWalletActivity.this, R.style.MyAlertDialogStyle)
								.setMessage("请先完成驾驶员资格认证").setNegativeButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										startActivity(new Intent(MyWalletActivity.this,
												AddVehicleInformationActivity.class));
									}
								}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										dialogInterface.dismiss();
									}
								}).show();
					} else {
						// From this header button, a verified driver goes to the order list in
						// withdraw mode.
						Intent intent = new Intent(MyWalletActivity.this, OrderListActivity.class);
						intent.putExtra("is_withdraw", true);
						startActivity(intent);
					}
				}
			}
		});

		head.findViewById(R.id.tv_credit_withdrawal).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isAuther()) {
					if (MyApplication.getUser_2().getDrivingAuthStep() != 2) {
						new AlertDialog.Builder(MyWalletActivity.this, R.style.MyAlertDialogStyle)
								.setMessage("请先完成驾驶员资格认证").setNegativeButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										startActivity(new Intent(MyWalletActivity.this,
												AddVehicleInformationActivity.class));
									}
								}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										dialogInterface.dismiss();
									}
								}).show();
					} else {
						// The credit button opens the withdrawal screen with is_credit set to
						// true.
						Intent intent = new Intent(MyWalletActivity.this, WithdrawalsActivity.class);
						intent.putExtra("is_credit", true);
						startActivity(intent);
					}
				}
			}
		});

		// Added before setAdapter, so the header sits above the menu rows.
		mListView.addHeaderView(head);
		mListView.setAdapter(new MyWalletAdpter(this, getResources().getStringArray(R.array.wallet),
				getResources().obtainTypedArray(R.array.wallet_icon)));
		money = (TextView) head.findViewById(R.id.money);
		points = (TextView) head.findViewById(R.id.points);
		RelativeLayout headerLayout = (RelativeLayout) head.findViewById(R.id.header_layout);
		mListView.setParallaxLayout(headerLayout);
		mListView.setOnRefreshListener(new ParallaxListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// 数据刷新
				progressBar.setVisibility(View.VISIBLE);
				controller.getWalletInfo(MyApplication.getUser_2().getUsreId());
			}
		});
		mListView.setOnItemClickListener(this);
		// Created before the first request on the next line; the refresh listener above reads this
		// field only when a refresh actually fires, which is later.
		controller = new Controller(this, handler);
		controller.getWalletInfo(MyApplication.getUser_2().getUsreId());
		// Registered last and unregistered in onDestroy; the three onEventMainThread overloads
		// receive the events.
		EventBus.getDefault().register(MyWalletActivity.this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
			// Recomputed whenever focus is gained, at the screen width divided by 1.31: a width of
			// 1080 gives 824.4, cast down to 824.
			mListView.setViewBounds((int) (screenWidth / 1.31));
		}

	}

	/**
	 * Any posted RechargeActivity instance triggers a new fetch; the argument itself is not read.
	 */
	public void onEventMainThread(RechargeActivity activity) {
		controller.getWalletInfo(MyApplication.getUser_2().getUsreId());
	}

	public void onEventMainThread(Map<String, Wallet> walletMap) {
		for (String keyStr : walletMap.keySet()) {
			// Keeps only the entry keyed by BudinBankCar's simple name. It updates the cached
			// wallet without redrawing the header, so the change is felt only by onItemClick.
			if (BudinBankCar.class.getSimpleName().equals(keyStr)) {
				wallet = walletMap.get(keyStr);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so no event is delivered to a destroyed activity.
		EventBus.getDefault().unregister(MyWalletActivity.this);
		super.onDestroy();
	}

	@Event(value = { R.id.back_btn, R.id.tv_withdrawal })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			break;
		// Here, unlike the header listener, a verified driver goes straight to the withdrawal
		// screen without extras.
		case R.id.tv_withdrawal:
			if (isAuther()) {
				if (MyApplication.getUser_2().getDrivingAuthStep() != 2) {
					new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setMessage("请先完成驾驶员资格认证")
							.setNegativeButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									startActivity(new Intent(MyWalletActivity.this, AddVehicleInformationActivity.class));
								}
							}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).show();
				} else {
					startActivity(new Intent(this, WithdrawalsActivity.class));
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Shows the pull-to-refresh date string as a toast and opens nothing until a wallet is
		// cached.
		if (wallet == null) {
			ToastUtil.showToast(this, getString(R.string.pull_to_refresh_pull_date));
			return;
		}
		Intent intent = null;
		// Positions 1 to 3 only pick an intent, which is started after the switch. Position 4
		// starts its own screens, and position 0 or anything past 4 does nothing.
		switch (position) {
		case 1:

			intent = new Intent(this, IncomeStatementList.class);
			break;
		case 2:
			intent = new Intent(this, ChangePayPwd.class);
			break;
		case 3:
			intent = new Intent(this, ForgetPayPwd.class);
			break;
		case 4:
			if (isAuther()) {
				if (MyApplication.getUser_2().getDrivingAuthStep() != 2) {
					new AlertDialog.Builder(MyWalletActivity.this, R.style.MyAlertDialogStyle).setMessage("请先完成驾驶员资格认证")
							.setNegativeButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// For this row, confirming the dialog leads to account
									// management rather than vehicle information.
									startActivity(new Intent(MyWalletActivity.this, AccountManagementActivity.class));
								}
							}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).show();
				} else {
					startActivity(new Intent(this, WithdrawalsActivity.class));
				}
			}
			break;

		default:
			break;
		}
		if (intent != null)
			startActivity(intent);
	}

	public void onEventMainThread(CardUpdateEvent cardUpdateEvent) {
		// Only a card update with mValue 3 refreshes the wallet; other values are ignored.
		if (cardUpdateEvent.mValue == 3) {
			controller.getWalletInfo(MyApplication.getUser_2().getUsreId());
		}
	}

}
