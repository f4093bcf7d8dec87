/*
 * Edits a mailing address (recipient name, phone, region and detail line) and hands it back to the
 * calling screen. onCreate reads a mode tag and an optional bean that prefills the form, and the
 * region label is filled from the picker's reply in onActivityResult. On commit, checkInput guards
 * the fields. Then either the bean returns at once, or in mode 1 it is sent to
 * Controller.userAddressSave, whose reply reaches the handler and is returned instead.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.bean.MailingAddressBean;
import com.ixnolin.truck.bean.UserAddDetailBean;
import com.ixnolin.truck.bean.UserAddressDetail;
import com.ixnolin.truck.map.LubeOrderWriter;
import com.ixnolin.truck.map.SelectAddVActivity;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.uitls.ToastUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_malling_adress)
public class MailingAddressActivity extends BaseActivity {

	@ViewInject(R.id.title_tv)
	TextView tvTitle;
	@ViewInject(R.id.name)
	EditText editName;
	@ViewInject(R.id.phone)
	EditText editPhone;
	@ViewInject(R.id.comment_address)
	TextView tvAdd;
	@ViewInject(R.id.detailed_address)
	EditText editDetailAdd;

	/**
	 * Read from the LubeOrderWriter.TAG extra with default 0; only the value 1 makes commit save
	 * through the controller, and any other value returns the form straight to the caller.
	 */
	int tag;
	Controller controller;
	/**
	 * Optional bean passed under "bean"; when present its four fields prefill the form.
	 */
	MailingAddressBean initData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		tag = getIntent().getIntExtra(LubeOrderWriter.TAG, 0);
		tvTitle.setText("邮寄地址");
		initData = (MailingAddressBean) getIntent().getSerializableExtra("bean");
		if (initData != null)
			initData(initData);
		// Created after the form is filled; only the save path of commit uses it, and its replies
		// arrive on handler.
		controller = new Controller(this, handler);
	}

	private void initData(MailingAddressBean data) {
		if (data != null) {
			editName.setText(data.receiveName);
			editPhone.setText(data.receiveMobile);
			tvAdd.setText(data.receiveAdress);
			editDetailAdd.setText(data.receiveAdressDtl);
		}
	}

	@Event(value = { R.id.btn_commit, R.id.comment_address, R.id.back_btn })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.comment_address:
			Intent intent = new Intent(MailingAddressActivity.this, SelectAddVActivity.class);
			intent.putExtra("show", false);
			// Request code 324 is the one onActivityResult matches; "show" false is passed to the
			// picker.
			startActivityForResult(intent, 324);
			break;
		case R.id.btn_commit:
			if (checkInput()) {

				// Every field is trimmed, so the saved text is exactly what checkInput validated.
				final MailingAddressBean d = new MailingAddressBean();
				d.receiveName = editName.getText().toString().trim();
				d.receiveMobile = editPhone.getText().toString().trim();
				d.receiveAdress = tvAdd.getText().toString().trim();
				d.receiveAdressDtl = editDetailAdd.getText().toString().trim();
				if (tag == 1) {
					controller.userAddressSave(d);
				} else {
					// Returns the MailingAddressBean itself under "bean", while the save path
					// returns a UserAddDetailBean under the same key, so the extra's type depends
					// on tag.
					Intent i = new Intent();
					i.putExtra("bean", d);
					setResult(RESULT_OK, i);
					finish();
				}
			}

			break;

		default:
			break;
		}
	}

	private boolean checkInput() {
		// Lengths are checked on the trimmed text, matching the values saved on commit.
		if (editName.getText().toString().trim().length() < 1) {
			ToastUtil.showToast(this, "请输入收件人");
			return false;
		}
		if (editPhone.getText().toString().trim().length() < 1) {
			ToastUtil.showToast(this, "请输入收件人手机号码");
			return false;
		}
		// The region label is checked untrimmed and the detail field trimmed; either one being
		// empty fails with one shared toast.
		if (tvAdd.getText().length() < 1 || editDetailAdd.getText().toString().trim().length() < 1) {
			ToastUtil.showToast(this, "请完善地址信息");
			return false;
		}
		return true;
	}

	@Override
	public void stopHandler() {

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what 0 is handled, carrying the saved UserAddressDetail; any other code is
			// ignored and the screen stays open.
			if (msg.what == 0) {
				UserAddressDetail detail = (UserAddressDetail) msg.obj;
				ToastUtil.showToast(MailingAddressActivity.this, "添加成功");
				UserAddDetailBean data = new UserAddDetailBean();
				data.id = detail.id();
				data.consigneeMobile = detail.consigneeMobile();
				data.consignee = detail.consignee();
				data.consigneeAddress = detail.consigneeAddress();
				Intent intent = new Intent();
				intent.putExtra("bean", data);
				setResult(RESULT_OK, intent);
				finish();

			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 324 && resultCode == RESULT_OK && data != null) {
			EventProvince province = (EventProvince) data.getSerializableExtra("name_pro");
			// Joins province and city with a comma and appends the area only when it is non-empty:
			// province P, city C and an empty area give "P,C", area A gives "P,C,A".
			String s = province.strProvince + "," + province.strCity
					+ (TextUtils.isEmpty(province.strArea) ? "" : "," + province.strArea);
			tvAdd.setText(s);
		}

	}

}
