/*
 * Shows a payment QR code and follows one payment from code to result. The controller results
 * arrive in handler by message code: a new code is drawn, a refresh countdown starts, and
 * TimeCountResult polls the password status every second. When the server asks for a password,
 * PayDialog collects it. A confirmed password switches polling to TimeCountPayResult until a
 * payment result arrives. qrNo gates the password polling and is cleared to pause it, while
 * finalQrNo keeps the last code for payment polling, WeChat and station reports.
 */
package com.ixnolin.truck.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.QRBean;
import com.ixnolin.truck.bean.Wallet;
import com.ixnolin.truck.bean.event.WebWxPayEvent;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.receive.AutherReceiver;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.ChangePayPwd;
import com.ixnolin.truck.user.ForgetPayPwd;
import com.ixnolin.truck.user.IncomeStatementList;
import com.ixnolin.truck.user.PicsActivity;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.wxapi.WXPayEntryActivity;
import com.ixnolin.truck.wxapi.WxUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_pay_qr)
public class PayQRCodeActivity extends BaseActivity implements
		PayDialog.InputDialogListener {

	/**
	 * Sends the QR, password-status, payment-result and WeChat requests; it gets handler, whose
	 * cases below consume the replies.
	 */
	private Controller controller;
	private com.ixnolin.truck.user.contoller.Controller userController;
	private Bitmap qrBitMap = null;
	/**
	 * Code used by checkPwd; null or empty pauses password polling. It is cleared after a password
	 * is submitted or the dialog is dismissed.
	 */
	private String qrNo;
	@ViewInject(R.id.title_tv)
	TextView tvTitle;
	@ViewInject(R.id.iv)
	ImageView iv;
	@ViewInject(R.id.tv_money)
	TextView tvMoney;
	/**
	 * Copy of the last code that survives those clears; payment polling, the WeChat request and
	 * the station report read it.
	 */
	private String finalQrNo;
	private QRBean qrBean;
	private TimeCount time;
	private TimeCountResult timeResult;

	@ViewInject(R.id.tv_times)
	TextView tvTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		EventBus.getDefault().register(this);
		// Both pollers run 300000 ms with 1000 ms ticks and restart themselves in onFinish, so
		// they poll once a second until cancelled.
		timeResult = new TimeCountResult(1000 * 5 * 60, 1000);
		timePayResult = new TimeCountPayResult(1000 * 5 * 60, 1000);
		tvTitle.setText("付款码");

		controller = new Controller(this, handler);
		userController = new com.ixnolin.truck.user.contoller.Controller(this,
				handler);
		// Cases 22, 1638, 1 and 1911 dismiss this progress display.
		MyProgress.showProgressHUD(this, "", true, null);
		controller.getQR();
		getWallet();
		// The activity is passed as the listener, so onOK receives the entered password.
		mPayDialog = new PayDialog(this, this, true);
		mPayDialog
				.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						// Clearing qrNo makes checkPwd return early, which stops the
						// password-status polling while the dialog is closed. finalQrNo keeps the
						// code so it can be restored later. If the dialog closes without a
						// submission, a new code is fetched so polling and the countdown resume.
						if (qrNo != null && controller != null) {
							controller.getQR();
						}
						qrNo = null;
					}
				});
	}

	@Event({ R.id.back_btn, R.id.reset_pwd, R.id.forget_pwd })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			onBackPressed();
			break;
		case R.id.forget_pwd:
			startActivity(new Intent(this, ForgetPayPwd.class));
			break;
		case R.id.reset_pwd:
			startActivity(new Intent(this, ChangePayPwd.class));
			break;

		}
	}

	@Override
	public void stopHandler() {

	}

	/**
	 * The balance comes back in handler as what 0 with a Wallet.
	 */
	private void getWallet() {
		userController.getWalletInfo(MyApplication.getUser_2().getUsreId());
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 22:
				// A null result is rerouted to 1638, which shows the failure toast.
				if (msg.obj == null) {
					handler.sendEmptyMessage(1638);
				} else {
					qrBean = (QRBean) msg.obj;
					qrNo = qrBean.qrNo;
					finalQrNo = qrNo;
					LogUtil.i("qr", msg.obj + "::::" + qrNo);
					Bitmap bitmap = BitmapFactory.decodeResource(
							getResources(), R.mipmap.yun);
					// Encodes qrNo as a 300-pixel black code, with the yun bitmap passed as the
					// logo.
					Bitmap bitmap2 = QRCodeEncoder.syncEncodeQRCode(qrNo, 300,
							Color.BLACK, bitmap);
					qrBitMap = bitmap2;
					iv.setImageBitmap(qrBitMap);

					MyProgress.dismisProgressHUD();
					// The old countdown is cancelled first so two timers never refresh the code at
					// once.
					if (time != null) {
						time.cancel();
					}
					// A timer is rebuilt only when refreshTime changes or none exists. For
					// example, refreshTime 60000 first builds a 60 s timer; a later 60000 reuses
					// and restarts it.
					if (qrBean.refreshTime != millisInFuture || time == null) {
						millisInFuture = qrBean.refreshTime;
						time = new TimeCount(millisInFuture, 1000);
					}
					if (time != null) {
						time.start();
					}
					// Restarting gives password polling a fresh 5 minutes for the new code.
					if (timeResult != null) {
						timeResult.cancel();
						timeResult.start();
					}
				}
				break;
			case 1638:
				MyProgress.dismisProgressHUD();
				ToastUtil.showToast(PayQRCodeActivity.this, "生成二维码失败");
				break;
			// A general error stops password polling; only a new code restarts it.
			case 1:
				MyProgress.dismisProgressHUD();
				ToastUtil.showToast(PayQRCodeActivity.this, msg.obj + "");
				if (timeResult != null) {
					timeResult.cancel();
					LogUtil.i("---error", "timeResult.cancel()");
				}
				break;
			case 1911:
				iv.setImageBitmap(qrBitMap);
				MyProgress.dismisProgressHUD();
				break;
			case 23:
				showdialog();
				break;
			// Payment-result reply: codes 2147483649L and 2147483652L stop payment polling with a
			// toast, and 0 opens the statement list with action "2". Any other type leaves polling
			// running.
			case 25:
				com.ixnolin.truck.bean.Message rs = (com.ixnolin.truck.bean.Message) msg.obj;
				long type = rs.type;
				LogUtil.i("type", "-----result type:" + type);
				if (type == 2147483649L) {
					if (timePayResult != null) {
						timePayResult.cancel();
					}
					MyProgress.dismisProgressHUD();
					ToastUtil.showToast(PayQRCodeActivity.this, "支付失败");
				} else if (type == 2147483652L) {
					if (timePayResult != null) {
						timePayResult.cancel();
					}
					MyProgress.dismisProgressHUD();
					ToastUtil.showToast(PayQRCodeActivity.this, rs.value);
				} else if (type == 0) {
					MyProgress.dismisProgressHUD();
					ToastUtil.showToast(PayQRCodeActivity.this, "支付成功");
					if (timePayResult != null) {
						timePayResult.cancel();
					}
					Intent intent = new Intent(PayQRCodeActivity.this,
							IncomeStatementList.class);
					intent.setAction("2");
					startActivity(intent);
				}
				break;
			// Password-status reply, which the once-a-second checkPwd polling produces.
			case 24:
				com.ixnolin.truck.bean.Message rc = (com.ixnolin.truck.bean.Message) msg.obj;
				long code = rc.type;
				LogUtil.i("type", "-----pwd type:" + code);
				// Code 0 switches from password polling to payment polling and shows "支付中".
				if (code == 0) {
					isPay = true;
					if (timePayResult != null) {
						timePayResult.start();
						MyProgress.showProgressHUD(PayQRCodeActivity.this,
								"支付中", true, null);
					}
					if (timeResult != null) {
						timeResult.cancel();
					}
				} else if (code == 2147483649L) {
				} else if (code == 2147483652L) {
					ToastUtil.showToast(PayQRCodeActivity.this, rc.value);
					if (mPayDialog != null) {
						// Restores qrNo from finalQrNo so the next submission reaches checkPayPsw.
						if (qrNo == null || "".equals(qrNo)) {
							qrNo = finalQrNo;
						}
						if (!mPayDialog.isShowing()) {
							mPayDialog.clearPwd();
							mPayDialog.show();
						}
					}
				} else if (code == 2147483651L) {
					// The expired code is dropped and a new one fetched; case 22 then restarts
					// both timers.
					ToastUtil.showToast(PayQRCodeActivity.this, "二维码已过期");
					tvTime.setText("");
					if (time != null) {
						time.cancel();
					}
					if (controller != null){
						controller.getQR();
					}
				} else if (code == 2147483657L) {// 此为非作业油站
					String value = rc.value;
					ToastUtil.showToast(PayQRCodeActivity.this, value);
					if (timeResult != null) {
						timeResult.cancel();
					}
					if (time != null) {
						time.cancel();
					}
					showUploadDialot(value);
					if (mPayDialog != null && mPayDialog.isShowing()) {
						mPayDialog.dismiss();
					}
				} else if (code == 2147483650L) {
					// rc.value is JSON with payType and amount. optInt gives 0 when payType is
					// missing, so neither branch runs then.
					try {
						String value = rc.value;
						LogUtil.i("---", "msg:" + value);
						JSONObject js = new JSONObject(value);
						int type2 = js.optInt("payType");
						String amount = js.optString("amount");
						if (type2 == 5) {
							// Shown only when hidden, so the polls each second do not clear a
							// password being typed.
							if (mPayDialog != null && !mPayDialog.isShowing()) {
								mPayDialog.clearPwd();
								LogUtil.i("check:", "----qrno:" + rc);
								mPayDialog.show();
								mPayDialog.setMoneyStr(amount);
								if (time != null) {
									time.cancel();
								}

							}
						} else if (type2 == 2) {
							if(!toWx){
								toWx = true;
							}
							// Asks for WeChat parameters for the kept code, which come back as
							// case 27.
							controller.qrWx(finalQrNo);
							if (timeResult != null) {
								timeResult.cancel();
								LogUtil.i("---error", "timeResult.cancel()");
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(code == 2147483650L){
					LogUtil.i("pay","----to wx" );
					LogUtil.i("pay",rc.value);
				}
				break;
			case 27:
			// The reply JSON is handed to WxUtil.sendJsonReq, and pay type 13 is set on both
			// WXPayEntryActivity and AutherReceiver.
			String value = ((com.ixnolin.truck.bean.Message) msg.obj).value;
			LogUtil.i("wx---", value );
			JSONObject js;
			try {
				js = new JSONObject(value);
				WxUtil.sendJsonReq(PayQRCodeActivity.this, js);
				WXPayEntryActivity.setPayType(13);
				AutherReceiver.setPayType(13);
			} catch (JSONException e) {
				e.printStackTrace();
			}
				break;
			case 28:
				if(!isAuther()){
					return;
				}
				break;
			// Confirming opens PicsActivity with request 34; onActivityResult fetches a new code
			// when it returns RESULT_OK.
			case 29:
				DialogUtils.showPromptDialog(PayQRCodeActivity.this, "提示","请先完善驾驶证信息",
						"取消", "完善资料",
						new DialogUtils.PromptDialogListener() {

							@Override
							public void determine(View view) {
								startActivityForResult(new Intent(PayQRCodeActivity.this,PicsActivity.class), 34);
							}

							@Override
							public void cancel(View view) {
							}
						});
				break;
			case 0:
				Wallet wallet = (Wallet) msg.obj;
				// The credit balance is shown formatted to two decimals.
				tvMoney.setText("可用余额:"+ Utils.get2Decimal(wallet.getCreditBalance()));
				break;
			default:
				break;
			}
		}

	};
	boolean isStart = false;
	/**
	 * Last refreshTime used to build time; 0 until the first code arrives.
	 */
	long millisInFuture = 0;
	private PayDialog mPayDialog;
	private TimeCountPayResult timePayResult;
	private boolean isPay = false;
	private  boolean toWx = false;

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			tvTime.setText("");
			if (controller !=null)
				controller.getQR();
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			tvTime.setText(millisUntilFinished / 1000 + "s");
		}
	}

	/**
	 * Each tick calls checkPwd(null), which polls status without a password.
	 */
	class TimeCountResult extends CountDownTimer {
		public TimeCountResult(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			if (timeResult != null) {
				timeResult.start();
			}

		}

		@Override
		public void onTick(long millisUntilFinished) {
			checkPwd(null);
		}
	}

	/**
	 * Each tick polls the payment result for finalQrNo.
	 */
	class TimeCountPayResult extends CountDownTimer {
		public TimeCountPayResult(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			if (timePayResult != null) {
				timePayResult.start();
			}

		}

		@Override
		public void onTick(long millisUntilFinished) {
			checkPayState();
		}
	}

	/**
	 * Sends the check only while qrNo is set. A non-empty password clears qrNo after sending, so
	 * polling pauses until a reply restores it or a new code arrives. An empty password is sent
	 * like null and keeps qrNo.
	 */
	private void checkPwd(String pwd) {
		LogUtil.i("check", "----qrno:" + qrNo);
		if (qrNo == null || "".equals(qrNo))
			return;
		controller.checkPayPsw(qrNo, pwd);
		if (pwd != null && !"".equals(pwd)) {
			qrNo = null;
		}
	}

	private void checkPayState() {
		// Reads finalQrNo because qrNo may already be cleared during payment.
		if (finalQrNo == null || "".equals(finalQrNo))
			return;
		controller.checkPayResutl(finalQrNo);
	}

	@Override
	public void onOK(String pwd) {
		LogUtil.i("ppp", "----ppp");
		checkPwd(pwd);
	}
	private void showdialog() {
		DialogUtils.showPromptDialog(this, "提示", "请先设置支付密码",
				"取消", "设置支付密码",
				new DialogUtils.PromptDialogListener() {
					@Override
					public void determine(View view) {
						startActivity(new Intent(PayQRCodeActivity.this,
								ChangePayPwd.class));
					}

					@Override
					public void cancel(View view) {

					}
				});
	}
	/**
	 * 
	 * @param message 
	 *            非作业油站提示
	 */
	private void showUploadDialot(String message){
		// A null message falls back to the built-in text. Confirming opens AddgasStationActivity
		// with finalQrNo as the "qrCode" extra.
		DialogUtils.showPromptDialog(this, "提示",message== null ? "此油站尚未在运的易平台开通合作！\n请先提交到平台" : message,
				"取消", "上报油站",
				new DialogUtils.PromptDialogListener() {
			@Override
			public void determine(View view) {
				Intent  intent = new Intent(PayQRCodeActivity.this,AddgasStationActivity.class);
				intent.putExtra("qrCode", finalQrNo);
				startActivity(intent);
			}

			@Override
			public void cancel(View view) {

			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// All three timers are cancelled so no tick touches views or controller after destruction.
		EventBus.getDefault().unregister(this);

		if (time != null) {
			time.cancel();
		}
		if (timeResult != null) {
			timeResult.cancel();
		}
		if (timePayResult != null) {
			timePayResult.cancel();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 34 with RESULT_OK fetches a new code; other results are ignored.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 34:
				if(controller != null){
					controller.getQR();
				}
				break;
			default:
				break;
			}
		}
	}
	
    /**
     * EventBus delivers this on the main thread. State 1 opens the statement list and finishes the
     * activity; any other state shows event.msg.
     */
    public void onEventMainThread(WebWxPayEvent event) {
    	if(event.state == 1){//成功
    	Intent intent = new Intent(this, IncomeStatementList.class);
    	intent.setAction("2");
		startActivity(intent);
		this.finish();
    	}else{//失败
    	ToastUtil.showToast(this, event.msg);
    	}
    }
}
