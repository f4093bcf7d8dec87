/*
 * Runs a payment screen for an amount that one of two static startPayActivity overloads stores in
 * static fields, then lets the user pay from the wallet balance through a password dialog or
 * through WeChat. onCreate asks Controller for wallet info, and the reply arrives in mHandler,
 * which fills either the plain layout or the points-discount layout. setBalanceMoney turns the
 * balance option off whenever the balance cannot cover the amount due. Submit either requests
 * WeChat pay parameters, which return as message 38 and are sent on, or opens PayDialog, whose
 * onOK calls pay on the stored Pay or PayDiscount.
 */
package com.ixnolin.truck.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Wallet;
import com.ixnolin.truck.pay.bean.Pay;
import com.ixnolin.truck.pay.bean.PayDiscount;
import com.ixnolin.truck.pay.bean.PayResult;
import com.ixnolin.truck.pay.bean.PayType;
import com.ixnolin.truck.receive.AutherReceiver;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.SingleAutherActivity;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.wxapi.WXPayEntryActivity;
import com.ixnolin.truck.wxapi.WxUtil;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 支付
 */
public class PayActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,PayDialog.InputDialogListener{

	@ViewInject(R.id.pay_mode)
	RadioGroup payModeRG;
	@ViewInject(R.id.balance_mode)
	RadioButton balanceModeRB;
	@ViewInject(R.id.wx_mode)
	RadioButton wxModeRB;
	@ViewInject(R.id.balance_money)
	TextView balanceMoney;
	private Activity mContext;
	private Controller mController;
	/**
	 * Amount due on the plain path. Static, so it holds the value from the last plain
	 * startPayActivity call.
	 */
	private static double nPrice = 0;
	@ViewInject(R.id.layout_no_discount)
	LinearLayout nLayout;
	@ViewInject(R.id.money_no_discount)
	TextView nMoney;
	//折扣布局
	@ViewInject(R.id.layout_discount)
	LinearLayout dLayout;
	@ViewInject(R.id.money_origin)
	TextView dOrginMoney;
	@ViewInject(R.id.discount_ydb)
	TextView dDiscountYdb;
	@ViewInject(R.id.balance_ydb)
	TextView dBalanceYdb;
	@ViewInject(R.id.discount_money)
	TextView dDiscountMoney;
	@ViewInject(R.id.money_after_discount)
	TextView dMoneyAfterDiscount;
	@ViewInject(R.id.is_discount)
	CheckBox dIsDiscount;
	@ViewInject(R.id.layout_auth_tip)
	RelativeLayout dLayoutAuthTip;
	private static double dAmount = 0;//订单金额
	private static double dDiscount = 0;//最大抵扣多少
	private static double dYdb = 0;//驿币余额
	private static double dRealDiscount = 0; //最终抵扣的金额

	/**
	 * Used to pay when isDiscountLayout is false; mPayDiscount is used when it is true.
	 */
	private static Pay mPay;
	private static PayDiscount mPayDiscount;
	private PayType payMode = PayType.Balance;
	/**
	 * Sets the title in onCreate and is handed to PayEntryActivity, WXPayEntryActivity and
	 * AutherReceiver so they know what kind of payment finished.
	 */
	private static int mInterfaceType = 1;
	/**
	 * Chooses which overload's data drives the layout, the balance check, the size check, the
	 * WeChat JSON and the pay call.
	 */
	private static boolean isDiscountLayout;
	/**
	 * Follows the points checkbox, so it starts true and is set false when the user unticks it or
	 * when the account is not authenticated.
	 */
	private boolean isDiscount = true;//是否打折

	@ViewInject(R.id.title_tv)
	TextView title;

	private PayDialog mPayDialog;
	private Intent mIntent;

	private static final long MONEY_MAX = 9999999;//充值金额最大值

	/**
	 * Holds the request action under B_ACITON, plus the plain JSON under B_JSON and the discounted
	 * JSON under B_JSON_DIS, all read on WeChat submit.
	 */
	private static Bundle mBundle;

	public final static String B_JSON = "json";
	public final static String B_JSON_DIS = "json_dis";
	public final static String B_ACITON = "action";

	private double mBalanceMoney = 0;//余额

	/**
	 * Plain entry. startActivity only queues the launch, so when it is called on the main thread
	 * these static assignments finish before onCreate reads them.
	 */
	public static void startPayActivity(Context mContext, int type, Bundle bundle, double mNPrice,Pay pay){
		mContext.startActivity(new Intent(mContext, PayActivity.class));
		isDiscountLayout = false;
		mInterfaceType = type;
		mBundle = bundle;
		mPay = pay;
		nPrice = mNPrice;
	}

	/**
	 * Points-discount entry. The real discount is the smaller of the cap and the points, so a cap
	 * of 30 with 12 points gives 12.
	 */
	public static void startPayActivity(Context mContext, int type, Bundle bundle, double mAmount, double mDiscount, double mYdb, PayDiscount payDiscount){
		mContext.startActivity(new Intent(mContext, PayActivity.class));
		isDiscountLayout = true;
		mInterfaceType = type;
		mBundle = bundle;
		mPayDiscount = payDiscount;
		dAmount = mAmount;
		dDiscount = mDiscount;
		dYdb = mYdb;
		dRealDiscount = dDiscount > dYdb ? dYdb : dDiscount;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After the process was restarted the static payment state is gone, so the screen closes.
		if (savedInstanceState != null && mPay == null && mPayDiscount == null){
			finish();
			return;
		}
		setContentView(R.layout.activity_pay);
		x.view().inject(PayActivity.this);
		MyApplication.getInstance().addActivity(PayActivity.this, getClass().getSimpleName());
		mContext = PayActivity.this;
		mController = new Controller(PayActivity.this, mHandler);
		mPayDialog = new PayDialog(PayActivity.this, this);

		payModeRG.setOnCheckedChangeListener(this);
		// The reply arrives in mHandler as what 0 with a Wallet or what 1 with an error text, and
		// only then are the layouts filled.
		mController.getWalletInfo(MyApplication.getUser_2().getUsreId());

		// Types 2, 3, 6 and 7 get the order title, 4 and 5 the margin title, and any other type
		// keeps the layout's title.
		switch (mInterfaceType){
			case 2:
			case 3:
			case 6:
			case 7:
				title.setText(R.string.pay_order);
				break;
			case 4:
			case 5:
				title.setText(R.string.pay_margin);
				break;
			default:
				break;
		}
	}

	@Event(value={R.id.back_btn, R.id.submit_payment})
	private void onClick(View v){
		switch (v.getId()) {
			case R.id.back_btn:
				PayActivity.this.finish();
				break;
			case R.id.submit_payment:
				// Drops taps that come within a second of the last accepted one, so two requests
				// or two dialogs can't open.
				if (isFastClick()){
					return;
				}
				if (!checkData()){
					ToastUtil.showToast(mContext, "充值金额太大，请减少充值金额！");
					return;
				}
				// payMode is Balance until onCheckedChanged switches it, and setBalanceMoney can
				// force it to WeiXin by checking wxModeRB.
				if (payMode == PayType.WeiXin){
					String action = mBundle.getString(B_ACITON);
					String json = mBundle.getString(B_JSON);
					String json_dis = mBundle.getString(B_JSON_DIS);
					// The discounted JSON is used only when the discount layout is shown and the
					// points box is ticked.
					if (isDiscountLayout && isDiscount){
						mController.weixinPayCode(action,json_dis);
					}else{
						mController.weixinPayCode(action, json);
					}
				}else if(payMode == PayType.Balance){
					// Cleared first because PayDialog keeps typed digits after it closes.
					mPayDialog.clearPwd();
					mPayDialog.show();
				}
				break;
		}
	}

	@Override
	public void onOK(String password) {
		System.out.println("onOK");
		PayResult result = new PayResult() {

			@Override
			public void onSuccess(String result) {
				// On success this screen closes and PayEntryActivity opens with the type and the
				// result text.
				PayActivity.this.finish();
				PayEntryActivity.setPayType(mInterfaceType, result);
				mIntent = new Intent(mContext, PayEntryActivity.class);
				startActivity(mIntent);
			}

			@Override
			public void onFailure(Result result) {
				// A wrong password shows a prompt that gets mPayDialog to work with; any other
				// failure is only printed.
				if (result == Result.PWD_ERROR){
					DialogUtils.showPwdPromptDialog(mContext, mPayDialog);
				}else if (result == Result.OTHER_ERROR){
					System.out.println("……OTHER_ERROR……");
				}
			}
		};
		if (isDiscountLayout){
			mPayDiscount.pay(password,thirdNo, isDiscount, result);
		}else{
			mPay.pay(password, thirdNo, result);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.balance_mode:
				this.payMode = PayType.Balance;
				break;
			case R.id.wx_mode:
				this.payMode = PayType.WeiXin;
				break;
		}
	}

	/**
	 * 设置无折扣布局
	 */
	private void setDataNoDiscount(double money){
		nLayout.setVisibility(View.VISIBLE);
		dLayout.setVisibility(View.GONE);
		nMoney.setText("￥" + Utils.get2DecimalMax(money));
	}




	/**
	 * 设置折扣布局
	 * @param amount 支付金额
	 * @param maxYdbDiscount 可用驿币抵扣
	 * @param ydbBalance 驿币余额
	 * @param realDiscount 实际抵扣多少钱
	 */
	private void setDataDiscount(final double amount, final double maxYdbDiscount, double ydbBalance, final double realDiscount){
		nLayout.setVisibility(View.GONE);
		dLayout.setVisibility(View.VISIBLE);
		dOrginMoney.setText("￥" + Utils.get2DecimalMax(amount));
		dDiscountYdb.setText("可用驿币抵扣" + Utils.get2DecimalMax(maxYdbDiscount) + "元");
		dBalanceYdb.setText("驿币余额￥" + Utils.get2DecimalMax(ydbBalance));
		dDiscountMoney.setText("-￥" + Utils.get2DecimalMax(realDiscount));
		dMoneyAfterDiscount.setText("￥" + Utils.get2DecimalMax(amount - realDiscount));

		//选择抵扣
		dIsDiscount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					isDiscount = true;
					dDiscountMoney.setText("-￥" + Utils.get2DecimalMax(realDiscount));
					dMoneyAfterDiscount.setText("￥" + Utils.get2DecimalMax(amount - realDiscount));
				}
				else{
					isDiscount = false;
					dDiscountMoney.setText("-￥0");
					dMoneyAfterDiscount.setText("￥" + Utils.get2DecimalMax(amount));
				}
				setBalanceMoney();
			}
		});

		//未认证时提示认证弹窗，并禁用驿币抵扣
		if (!isAuthNoDialog()){
			showAutherDialog(mContext);
			dIsDiscount.setChecked(false);
			dIsDiscount.setEnabled(false);
			dDiscountYdb.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2));
			dDiscountMoney.setTextColor(ContextCompat.getColor(mContext, R.color.text_color5));
			dLayoutAuthTip.setVisibility(View.VISIBLE);
			dLayoutAuthTip.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(PayActivity.this, SingleAutherActivity.class);
					startActivity(i);
				}
			});
		}
	}


	/**
	 * 微信支付的订单号
	 */
	private String thirdNo = "";
	/**
	 * 设置微信支付回调使用的充值类型
	 * @param typeType 充值类型
	 */
	private void obtainWeiXinResult(int typeType) {
		//设置充值类型
		WXPayEntryActivity.setPayType(typeType);
		// Both receivers get the same type, so either path that handles the WeChat result sees it.
		AutherReceiver.setPayType(typeType);
	}


	/**
	 * Compares the balance with the amount due and turns off balance mode when it falls short.
	 * With balance 50, amount 100 and discount 12 the due is 88, so WeChat is checked, and that
	 * reaches onCheckedChanged and sets payMode to WeiXin.
	 */
	private void setBalanceMoney(){
		balanceMoney.setText("可用余额￥" + Utils.get2DecimalMax(mBalanceMoney));
		if (isDiscountLayout){
			if(isDiscount){
				if (mBalanceMoney < dAmount - dRealDiscount){
					balanceModeRB.setEnabled(false);
					balanceModeRB.setChecked(false);
					wxModeRB.setChecked(true);
				}else{
					balanceModeRB.setEnabled(true);
				}
			}else{
				if (mBalanceMoney < dAmount){
					balanceModeRB.setEnabled(false);
					balanceModeRB.setChecked(false);
					wxModeRB.setChecked(true);
				}else{
					balanceModeRB.setEnabled(true);
				}
			}
		}else{
			if(mBalanceMoney < nPrice){
				balanceModeRB.setEnabled(false);
				balanceModeRB.setChecked(false);
				wxModeRB.setChecked(true);
			}else{
				balanceModeRB.setEnabled(true);
			}
		}
	}

	/**
	 * Returns false only when the amount due on the current path is over MONEY_MAX, with the
	 * discount taken off only when it is ticked.
	 */
	private boolean checkData(){
		if (isDiscountLayout){
			if(isDiscount){
				if (dAmount - dRealDiscount > MONEY_MAX){
					return false;
				}
			}else{
				if (dAmount > MONEY_MAX){
					return false;
				}
			}
		}else{
			if (nPrice > MONEY_MAX){
				return false;
			}
		}

		return true;
	}

	private long lastClickTime = 0;
	private final long MIN_CLICK_DELAY_TIME = 1000;

	/**
	 * Only accepted clicks move lastClickTime, so steady taps closer than 1000 ms apart keep being
	 * refused.
	 */
	private boolean isFastClick() {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
			lastClickTime = currentTime;
			return false;
		}
		return true;
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case 0://获取钱包信息成功
					Wallet mWallet = (Wallet) msg.obj;
					mBalanceMoney = mWallet.getBalance();
					// Points are cut down to whole yuan, so 12.7 becomes 12, and the real discount
					// is worked out again, replacing the value the starter computed.
					dYdb = (long) mWallet.getPoints();
					dRealDiscount = dDiscount > dYdb ? dYdb : dDiscount;
					if (isDiscountLayout){
						setDataDiscount(dAmount,dDiscount,dYdb, dRealDiscount);
					}else{
						setDataNoDiscount(nPrice);
					}
					setBalanceMoney();
					break;
				case 38://获取微信支付信息成功
					JSONObject jsonMessage =  (JSONObject)msg.obj;
					try {
						JSONObject mJOject = jsonMessage.getJSONObject("weixindata");
						// Stored for onOK, which passes it to the balance pay call.
						thirdNo = jsonMessage.getString("orderNo");
						WxUtil.sendJsonReq(mContext, mJOject);
						Log.e("wxbug","WEIXIN_INFO_SUCCED mInterfaceType "+mInterfaceType);
						// Called after the request is sent so the WeChat callbacks report the type
						// of this screen.
						obtainWeiXinResult(mInterfaceType);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					break;
				case 39://获取微信支付信息失败
					ToastUtil.showToast(mContext, (String) msg.obj);
					break;
				case 1://获取钱包信息失败
					ToastUtil.showToast(mContext, (String) msg.obj);

					break;
				default:
					break;
			}
		}
	};

	@Override
	public void stopHandler() {

	}

	@Override
	public void showAutherDialog( final Context context) {
		// Asks for authentication before points can be used. Choosing to authenticate opens
		// SingleAutherActivity, and continuing just dismisses.
		final Dialog dialog= new Dialog( context, R.style.dialog);
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT );
		dialog.setContentView(R.layout.auther_dialog);
		TextView contentText=(TextView) dialog.findViewById(R.id. content_text);
		Button autherButton=(Button) dialog.findViewById(R.id.auther);
		Button continueButton=(Button) dialog.findViewById(R.id. continue_look);
		autherButton.setText("会员认证");
		continueButton.setText("继续支付");
		contentText.setText("您尚未完成认证，认证通过后才能使用驿币抵扣优惠。");
		if (autherButton != null) {
			autherButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent=new Intent( context ,SingleAutherActivity.class);
					// The new-task flag allows the start from any Context passed in, not only an
					// Activity.
					intent.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					dialog.dismiss();
				}
			});
		}
		continueButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Centred and stretched to the full display width.
		dialog. getWindow().setGravity(Gravity. CENTER);
		Display d = ((WindowManager) context.getSystemService(Context. WINDOW_SERVICE)).getDefaultDisplay();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = d.getWidth();
		dialog.getWindow().setAttributes(p);
		dialog.show();
	}
}
