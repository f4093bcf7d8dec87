/*
 * Shows the current user's frequent shippers in a list. onCreate asks Controller for the data,
 * passing this activity's handler. The handler then either builds the list adapter from a List
 * (what 0) or shows an empty view plus a toast for an error String (what 1).
 */
package com.ixnolin.truck.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.CommonShipperAdpater;
import com.ixnolin.truck.user.contoller.Controller;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.commonshipper)
public class CommonShipperActivity extends BaseActivity {
	@ViewInject(R.id.mlistView)
	private ListView mListView;
	private View emptyView;
	private Controller controller;
	/**
	 * Handler() with no Looper argument binds to the thread that constructs the activity, so
	 * handleMessage runs there and may touch views.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0://获取常用货主成功
				List shippers = (List) msg.obj;
				// An empty result still gets an adapter; the empty view is laid over the whole
				// content (-1 is MATCH_PARENT) and registered, so the ListView shows it instead of
				// rows.
				if(shippers.size()==0){
					addContentView(emptyView, new ViewGroup.LayoutParams(-1, -1));
					mListView.setEmptyView(emptyView);
				}
				CommonShipperAdpater adpater =new CommonShipperAdpater(CommonShipperActivity.this, shippers);
				mListView.setAdapter(adpater);
				break;
			// On failure no adapter is set, so the registered empty view is shown along with the
			// error text.
			case 1://失败
				//构建空显示内容
				addContentView(emptyView, new ViewGroup.LayoutParams(-1, -1));
				mListView.setEmptyView(emptyView);
				//失败
				String error = (String) msg.obj;
				ToastUtil.showToast(CommonShipperActivity.this, error);
				break;
			}	
		}
	};	
	@Override
	public void stopHandler() {
		// A null token removes every pending message and callback, so no reply queued before this
		// call reaches the views.
		handler.removeCallbacksAndMessages(null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		((TextView)findViewById(R.id.title_tv)).setText(R.string.common_drivers);
		controller = new Controller(this, handler);
		controller.getConsignorFriends(MyApplication.getUser_2().getUsreId());
		emptyView = View.inflate(this, R.layout.no_car_empty_view,null);
		((TextView)emptyView.findViewById(R.id.value)).setText(R.string.no_team_shipper_info);
	}

	public void onClick(View v) {
		if(v.getId()==R.id.back_btn){
			finish();
		}
	}

}
