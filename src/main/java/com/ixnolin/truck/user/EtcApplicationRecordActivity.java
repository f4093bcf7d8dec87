/*
 * Lists ETC card applications fetched through Controller and shows an empty-state text when there
 * are none. A reply with code 0 replaces the adapter with a new one over the returned list, and
 * code 1 toasts the error. onActivityResult fetches again after the apply or modify screen reports
 * success.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.ApplicationRecordAdpter;
import com.ixnolin.truck.user.contoller.Controller;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.application_record)
public class EtcApplicationRecordActivity extends BaseActivity{
	@ViewInject(R.id.listView)
	private ListView mListView;
	ApplicationRecordAdpter adpter;
	@ViewInject(R.id.empty_text)
	private TextView emptyText;
	/**
	 * Request codes for the apply and modify screens; onActivityResult fetches again for either
	 * one.
	 */
	public static final int CODE_ADD = 0x97;
	public static final int CODE_MODIFY = 0x98;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				List list = (List) msg.obj;
				// An empty list makes the empty text visible, and the adapter is still set.
				if(list.size()==0){
					emptyText.setVisibility(View.VISIBLE);
				}
				adpter = new ApplicationRecordAdpter(
						EtcApplicationRecordActivity.this, list);
				mListView.setAdapter(adpter);
				break;
			case 1:
				// On error the empty text appears only when nothing has been listed yet.
				if(adpter==null||adpter.getCount()==0){
					emptyText.setVisibility(View.VISIBLE);
				}
				String error = (String) msg.obj;
				ToastUtil.showToast(EtcApplicationRecordActivity.this, error);
				break;
			}
		}
	};
	private Controller controller;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		((TextView) findViewById(R.id.title_tv)).setText("申请记录");
		((Button)findViewById(R.id.apply)).setText("申请ETC卡");
		controller = new Controller(this, handler);
		controller.getTruckApplyCards(-1, 2);
		findViewById(R.id.apply).setVisibility(View.GONE);
	}

	@Override
	public void stopHandler() {
		
	}
	@Event({R.id.back_btn,R.id.apply})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.apply:
			startActivityForResult(new Intent(this, ApplyforCardActivity.class), CODE_ADD);
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Needs intent data with a true result_success extra; a screen that returns no data
		// changes nothing.
		if((requestCode==CODE_ADD||requestCode==CODE_MODIFY) && data!=null){
			if(data.getBooleanExtra("result_success", false)){
				controller.getTruckApplyCards(-1, 2);
			}
		}
	}

	
}
