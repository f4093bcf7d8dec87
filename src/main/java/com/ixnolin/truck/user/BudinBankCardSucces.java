/*
 * Shows a bound card: the bank name, the card number split into groups of four, the sign number
 * and a status note. The card data comes from the BftCardInfoBean extra when BudinBankCar passes
 * one. Otherwise the Controller is asked for it, and a what 0 reply fills the views through
 * setInfo. Between onCreate and onDestroy the activity also listens on the default EventBus,
 * showing or hiding the note as status messages arrive.
 */
package com.ixnolin.truck.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivityAppCompet;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.BftCardInfoBean;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.budin_bank_cardsucces)
public class BudinBankCardSucces extends BaseActivityAppCompet {
	@ViewInject(R.id.bank_number)
	private TextView bankNumber;
	@ViewInject(R.id.bank_name)
	private TextView bankName;
	@ViewInject(R.id.number)
	private TextView number;
	@ViewInject(R.id.info)
	private TextView infoTv;
	private Controller controller;
	BftCardInfoBean bean;
	
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				BftCardInfoBean bean=(BftCardInfoBean) msg.obj;
				setInfo(bean);
				break;
			case 1:
				String info=(String) msg.obj;
				ToastUtil.showToast(BudinBankCardSucces.this, info);
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		bean=(BftCardInfoBean) getIntent().getSerializableExtra(BftCardInfoBean.BFT_CARD_INFO_BEAN);
		if(bean!=null){
			setInfo(bean);
		}else{
			// The Controller and its handler are needed only when no bean was passed, so they are
			// created only on this path.
			controller=new Controller(this, handler);
			controller.querycCcbInfo();
		}
		// Paired with unregister in onDestroy; without it the default bus would keep a reference
		// to the finished activity.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void setInfo(BftCardInfoBean bean) {
		bankName.setText(bean.getBankName());
		// Two spaces go before every fourth character after the first, so 1234567890 becomes 1234
		// 5678  90. The card number and the status must both be non-null here.
		char[] array = bean.getCardNo().toCharArray();
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < array.length; i++) {
			if (i % 4 == 0 && i != 0) {
				buffer.append("  ");
			}
			buffer.append(array[i]);
		}
		bankNumber.setText(buffer.toString());
		number.setText("席位号："+bean.getSignNumber());
		// The note text is set only when the status matches NORMAL; for any other status the
		// layout's own text stays.
		if(bean.getStatus().equals(BftCardInfoBean.BftCardInfoBeanStatus.NORMAL.getState()))
		infoTv.setText("如需解除绑定请到建设银行柜台办理");
	}

	@Event({ R.id.relieve, R.id.back_btn })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.relieve:// 解绑银行卡
			// Asks for confirmation before unbinding; the cancel button only dismisses the dialog.
			new AlertDialog.Builder(this)
					.setTitle("解除绑定")
					.setMessage("确定要解除绑定的银行卡?")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
								}									
							}).setNegativeButton("取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).show();
			break;
		case R.id.back_btn:// 返回
			finish();
			break;
		}
	}
	
	/**
	 * EventBus calls this on the main thread for each posted Message because of the method's name.
	 * NoBuid makes the note visible, NORMAL hides it, and any other value leaves it as it is.
	 */
	public void onEventMainThread(com.ixnolin.truck.bean.Message message){
		if(message.getValue().equals(BftCardInfoBean.BftCardInfoBeanStatus.NoBuid.getState())){
			infoTv.setVisibility(View.VISIBLE);
		}else if(message.getValue().equals(BftCardInfoBean.BftCardInfoBeanStatus.NORMAL.getState())){
			infoTv.setVisibility(View.GONE);
		}else if(message.getValue().equals(BftCardInfoBean.BftCardInfoBeanStatus.PAUSE.getState())){
			
		}else if(message.getValue().equals(BftCardInfoBean.BftCardInfoBeanStatus.TERMINATE.getState())){
			
		}
	}
}
