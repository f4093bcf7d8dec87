/*
 * Sends feedback built from a phone number prefilled from MyApplication.getUser_2(), a text body
 * and a type picked in a dialog. Submit runs check(), shows a progress overlay and hands the
 * values to Controller. The handler dismisses the overlay on every reply, clearing the text on
 * success (code 0) or toasting the error (code 1). The type dialog is built once and reused, and
 * each pick stores the row position as feedBackType.
 */
package com.ixnolin.truck.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.CheckDate;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.FreedTypeAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.freed_back)
public class Feedback extends BaseActivity {
	
	@ViewInject(R.id.phone_number)
	private EditText mPhoneNumber ;
	@ViewInject(R.id.content)
	private EditText mContent ;
	@ViewInject(R.id.funditon)
	private TextView mFunditon ;
	@ViewInject(R.id.size)
	private TextView size ;
	private Controller controller;
	/**
	 * -1 means no type chosen; check() refuses to submit until a dialog pick sets it to a row
	 * position.
	 */
	private int feedBackType = -1;
		@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		controller = new Controller(this, handler);
		((TextView)findViewById(R.id.title_tv)).setText(R.string.feedback);
		((TextView)findViewById(R.id.title_right)).setText("反馈记录");
		mPhoneNumber.setText(MyApplication.getUser_2().getMobileNo());
		mContent.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Updates the counter after each edit, so 42 typed characters show 42/300; this
				// watcher only reports the length and does not limit it.
				int length = s.toString().length();
				size.setText(length+"/300");
				
			}
		});
	}
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Dismissed before the switch so the overlay goes away on any reply code.
			MyProgress.dismisProgressHUD();
			switch (msg.what) {
			case 0:
				// A successful submit clears only the content; the phone number and type stay for
				// the next submit.
				mContent.setText("");
				ToastUtil.showToast(Feedback.this, R.string.submint_success);
				break;
			case 1:
				String info =(String) msg.obj;
				ToastUtil.showToast(Feedback.this, info);
				break;

			default:
				break;
			}
			
			
			
		};
		
	};
	@Override
	public void stopHandler() {
		handler.removeCallbacksAndMessages(null);
	}
	@Event({R.id.back_btn,R.id.clear,R.id.sumbit,R.id.funditon,R.id.title_right})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.clear:
			mContent.setText("");
			break;
		case R.id.sumbit:
			if(check()){
				MyProgress.showProgressHUD(this, getString(R.string.submint_now), false, null);
				// Content is sent trimmed, matching the emptiness test in check().
				controller.addFeedback(feedBackType,mPhoneNumber.getText().toString(), mContent.getText().toString().trim());
			}
			break;
		case R.id.funditon:
			show();
			break;
		case R.id.title_right:
			// Opens the feedback history page in UserRuleActivity, passing its title and address
			// as extras.
			Intent intent = new Intent(this,UserRuleActivity.class);
			intent.putExtra("title", "反馈记录");
			intent.putExtra("url", "https://www.portal.example/app-web/#/feedback/index");
			startActivity(intent);
			break;
		}

	
		
	}
	/**
	 * Checks run in order and stop at the first failure, so a bad phone number is reported even
	 * when the content is also empty.
	 */
	private boolean check(){
		
		if(!CheckDate.isMobile(mPhoneNumber.getText().toString())){
			ToastUtil.showToast(this, R.string.tellPhone_Error);
			return false;
		}
		if(TextUtils.isEmpty(mContent.getText().toString().trim())){
			ToastUtil.showToast(this, R.string.feedback_isnull);
			return false;
		}
		if(feedBackType==-1){
			ToastUtil.showToast(this, R.string.feedback_please_select_type);
			return false;
		}
		return true;
		
	}
	Dialog dialog;
	FreedTypeAdpater provinceSelectAdpater;
	public void show(){
		// Built on first use only; later calls show the same dialog again, keeping the previous
		// check mark.
		if(dialog==null){
		
		
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(R.layout.freed_back_dialog);
			ListView mItemList =  (ListView) dialog.findViewById(R.id.mlistView);
			provinceSelectAdpater = new FreedTypeAdpater(this);
			mItemList.setAdapter(provinceSelectAdpater);
			mItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					provinceSelectAdpater.setCheck(position);
					mFunditon.setText(provinceSelectAdpater.getItem(position));
					// The row position becomes the type code that addFeedback sends.
					feedBackType = position;
					dialog.dismiss();
				}
			});
			dialog.getWindow().setGravity(Gravity.CENTER);
			Display d = getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		
			// Stretches the dialog to the display width.
			p.width = d.getWidth();    
			dialog.getWindow().setAttributes(p);
		}
		dialog.show();
	}
}
