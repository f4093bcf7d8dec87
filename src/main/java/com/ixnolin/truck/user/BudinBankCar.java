/*
 * Collects the holder's name, ID number, phone, bank and card number, then submits them through
 * the Controller to bind a card. Tapping the bank field calls getLlzfBanks with the user id, and a
 * what 12 message carrying CarType entries opens a pick-list dialog whose choice fills the bank
 * field. On submit, checkDate must pass before ccbsign is called. A what 0 message carrying a
 * BftCardInfoBean opens BudinBankCardSucces with that bean.
 */
package com.ixnolin.truck.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.BftCardInfoBean;
import com.ixnolin.truck.bean.CarType;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.uitls.CheckDate;
import com.ixnolin.truck.uitls.CityDialogUtils;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.BankAdpter;
import com.ixnolin.truck.user.adpater.ProvinceSelectAdpater;
import com.ixnolin.truck.user.contoller.Controller;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 绑定银行卡
 */
@ContentView(R.layout.budin_bank_car)
public class BudinBankCar extends BaseActivity {

	@ViewInject(R.id.name)
	private EditText userName;
	@ViewInject(R.id.id_card)
	private EditText IdCard;
	@ViewInject(R.id.bank_name)
	private TextView bankName;
	@ViewInject(R.id.bank_number)
	private EditText bankNumber;

	@ViewInject(R.id.phone_number)
	private EditText phone_number;
	Province province;
	String provinceName;
	private boolean isGetWallet = false;
	private ProvinceSelectAdpater provinceSelectAdpater;
	Dialog dialog;
	boolean isCity;
	private Controller controller;

	/**
	 * This handler is given to the Controller in onCreate and dispatches messages by what code. 0
	 * carries a BftCardInfoBean, 1 and 3 carry a text shown as a toast (through ToastUtil and
	 * plain Toast respectively), and 12 carries the bank list. Other codes are ignored.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				BftCardInfoBean bftCardInfoBean = (BftCardInfoBean) msg.obj;
				Intent intent = new Intent(BudinBankCar.this,
						BudinBankCardSucces.class);
				// The bean travels under BFT_CARD_INFO_BEAN; the success screen reads it back with
				// getSerializableExtra and only queries card info itself when this extra is
				// absent.
				intent.putExtra(BftCardInfoBean.BFT_CARD_INFO_BEAN,
						bftCardInfoBean);
				startActivity(intent);
				break;
			case 1:
				String info = (String) msg.obj;
				ToastUtil.showToast(BudinBankCar.this, info);
				break;
			case 3:
				String s = (String) msg.obj;
				Toast.makeText(BudinBankCar.this, s, Toast.LENGTH_SHORT).show();
				break;
			case 12:
				List<CarType> carTypes = (List<CarType>) msg.obj;
				Log.d("carTypes", "" + carTypes.size());
				showDilog(carTypes);
				break;
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void stopHandler() {
		// Passing null removes every pending message and callback, so replies already queued are
		// not delivered after this point.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		TextView title = (TextView) findViewById(R.id.title_tv);
		title.setText(R.string.budin_bankcard);
		// The Controller must exist before any click, since every request made in onClick goes
		// through it.
		controller = new Controller(this, handler);
		Spanned html = Html
				.fromHtml("如有疑问，请联系客服: <font color=#ff5001>400-1234567</font>");
		TextView tellPhone = (TextView) findViewById(R.id.tell_phone);
		tellPhone.setText(html);
	}

	@Event({ R.id.back_btn, R.id.bank_name, R.id.sumbit, R.id.get_code })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:// 返回
			finish();
			break;
		case R.id.bank_name:
			controller.getLlzfBanks(MyApplication.getUser_2().getUsreId());
			break;
		case R.id.sumbit:
			if (checkDate()) {
				// Argument order is bank name, holder name, ID number, phone, card number, which
				// differs from the order checkDate validates them in.
				controller.ccbsign(bankName.getText().toString(), userName
						.getText().toString(), IdCard.getText().toString(),
						phone_number.getText().toString(), bankNumber.getText()
								.toString());
			}
			break;
		}

	}

	/**
	 * 检查输入
	 */
	public boolean checkDate() {
		// Checks run in the order name, ID number, phone, card number and stop at the first
		// failure, so each tap shows at most one toast.
		if (!CheckDate.isRealName(userName.getText().toString())) {
			ToastUtil.showToast(this, R.string.please_input_you_name);
			return false;
		}
		if (!CheckDate.isCredentialsNum(IdCard.getText().toString())) {
			ToastUtil.showToast(this, R.string.please_input_correct_id_card);
			return false;
		}
		if (!CheckDate.isMobile(phone_number.getText().toString())) {
			ToastUtil.showToast(this, R.string.please_input_phone_number);
			return false;
		}
		// The card number must be exactly 19 characters; a 16-digit number gives length 16 and is
		// rejected, and any spaces typed count toward the length.
		if (bankNumber.getText().toString().length() != 19) {
			ToastUtil.showToast(this, R.string.please_input_bank_number);
			return false;
		}
		return true;
	}

	private void showDilog(List<CarType> carTypes) {
		final BankAdpter bankAdpter = new BankAdpter(this, carTypes);
		// The listener reaches the dialog through the field rather than a local, because it is
		// built before showCity returns the dialog. itemClick writes the chosen entry's name into
		// the bank field and then closes the dialog.
		dialog = CityDialogUtils.showCity(this, null, bankAdpter,
				new CityDialogUtils.DialogListener() {
					@Override
					public void determine(View v) {
					}

					@Override
					public void itemClick(int position) {
						CarType carType = bankAdpter.getItem(position);
						bankName.setText(carType.getName());
						dialog.dismiss();
					}

					@Override
					public void cancel(View v) {
						dialog.dismiss();
					}
				});
	}
}
