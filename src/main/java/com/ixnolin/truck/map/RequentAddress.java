/*
 * Shows the user's saved addresses and returns the tapped one as the "bean" extra. The list comes
 * from the ARG_LIST extra; if that is absent, it comes from Controller.getUserAdderss, whose page
 * arrives as handler message 15 and is copied into UserAddDetailBean objects. Deleting goes from
 * the adapter's delClick to a confirm dialog and then to controller.delUserAddress. Message 16
 * then posts a DelAddressEvent through EventBus and removes the row. New addresses come back from
 * MailingAddressActivity and are inserted at the top.
 */
package com.ixnolin.truck.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.DelAddressEvent;
import com.ixnolin.truck.bean.UserAddDetailBean;
import com.ixnolin.truck.bean.UserAddressDetail;
import com.ixnolin.truck.bean.UserAddressDetailPage;
import com.ixnolin.truck.map.adpater.RequentAdapter;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.MailingAddressActivity;
import com.ixnolin.truck.view.MyProgress;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 常用地址
 */
@ContentView(R.layout.requent_address)
public class RequentAddress extends BaseActivity implements RequentAdapter.DelClick {
	/**
	 * When the caller supplies this list, the screen shows it and skips the network load.
	 */
	public static final String ARG_LIST = "address_list";
	@ViewInject(R.id.list_view)
	ListView           mListView;
	RequentAdapter     mAdapter;
	private ArrayList<UserAddDetailBean> mList;
	private Controller controller;

	/**
	 * Every message first dismisses the HUD, which was shown either for the initial load or for a
	 * delete.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			MyProgress.dismisProgressHUD();
			switch (msg.what) {
				// address list loaded
				case 15:
					UserAddressDetailPage page= (UserAddressDetailPage) msg.obj;
					// A fresh list is built on every load, copying only id, consignee,
					// consigneeAddress and consigneeMobile. For example, a page with three entries
					// gives size 3 and an mList of three beans.
					mList=new ArrayList<UserAddDetailBean>();
					int size=page.dataListLength();
					for(int i=0;i<size;i++){
						UserAddDetailBean bean=new UserAddDetailBean();
						UserAddressDetail fdDetail=page.dataList(i);
						bean.id=fdDetail.id();
						bean.consignee=fdDetail.consignee();
						bean.consigneeAddress=fdDetail.consigneeAddress();
						bean.consigneeMobile=fdDetail.consigneeMobile();
						mList.add(bean);
					}
					initData();
					break;
				// address deleted
				case 16:
					// msg.obj is the index that delClick passed to delUserAddress, so it points at
					// the row the user confirmed.
					int position= (int) msg.obj;
					ToastUtil.showToast(RequentAddress.this, "删除成功");
					UserAddDetailBean bean=mList.get(position);
					// The bean is read before removal so subscribers receive the deleted id, with
					// state 1.
					DelAddressEvent event=new DelAddressEvent();
					event.id=bean.id;
					event.state=1;
					EventBus.getDefault().post(event);
					mList.remove(position);
					mAdapter.notifyDataSetChanged();
					break;
				// error
				case 1:
					// msg.obj's text is shown as the error message.
					ToastUtil.showToast(RequentAddress.this, msg.obj.toString());
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		((TextView)findViewById(R.id.title_tv)).setText("常用地址");
		controller=new Controller(this,handler);
		mAdapter = new RequentAdapter(this);
		mAdapter.setDelClick(this);
		mListView.setAdapter(mAdapter);
		// When the extra is present, the cast assumes the caller put an ArrayList of
		// UserAddDetailBean there.
		if (getIntent().getSerializableExtra(ARG_LIST) != null) {
			mList = (ArrayList<UserAddDetailBean>) getIntent().getSerializableExtra(ARG_LIST);
		} else {
			MyProgress.showProgressHUD(this,"",true,null);
			controller.getUserAdderss();
		}
		// While the list is still loading mList is null, and initData does nothing until message
		// 15 arrives.
		initData();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UserAddDetailBean bean=mList.get(position);
				Intent intent=new Intent();
				intent.putExtra("bean",bean);
				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}

	private void initData() {
		if (mList != null) {
			mAdapter.setList(mList);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Event({ R.id.back_btn, R.id.rl_add })
	private void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				onBackPressed();
				break;
			case R.id.rl_add:
				Intent intent = new Intent(this, MailingAddressActivity.class);
				intent.putExtra(LubeOrderWriter.TAG, 1);
				startActivityForResult(intent, 0);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any OK result carrying data is treated as a new address.
		if (resultCode == RESULT_OK && data != null) {
			UserAddDetailBean address = (UserAddDetailBean) data.getSerializableExtra("bean");
			// If no list exists yet, for example because the load is still pending, an empty one
			// is bound so the new entry shows; a later message 15 replaces it with a freshly
			// loaded list.
			if (mList == null) {
				mList = new ArrayList<UserAddDetailBean>();
				initData();
			}
			// Inserting at index 0 shifts every existing row down by one, so the positions used by
			// taps and deletes follow the updated list.
			mList.add(0, address);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void stopHandler() {

	}

	@Override
	public void delClick(final int index) {
		// The controller is called only after confirmation; index travels with the request so
		// message 16 removes that same row.
		DialogUtils.showPromptDialog(this, "是否删除", "是否删除这条地址信息", "取消", "确定", new DialogUtils.PromptDialogListener() {

			@Override
			public void determine(View view) {
				controller.delUserAddress(String.valueOf(mList.get(index).id),index);
				// The HUD is closed by the handler when the delete reply or an error arrives.
				MyProgress.showProgressHUD(RequentAddress.this,"",true,null);
			}

			@Override
			public void cancel(View view) {

			}
		});

	}
}
