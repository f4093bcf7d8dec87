/*
 * Lists the user's past ETC cards, lets the user remove some in an edit mode, and returns a tapped
 * card to the caller. onCreate requests the list with cardRHHistoryList(2); the handler builds the
 * adapter on what 0 and toasts an error String on 1 or 57. The title-right button toggles editing;
 * leaving edit mode sends the ids the adapter marked for removal to deleteHistory.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CardBean;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.GasolineCardHistoryListAdpater;
import com.ixnolin.truck.user.contoller.Controller;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 历史ETC卡列表。
 */
@ContentView(R.layout.gasoline_card_history_list)
public class ETCCardHistoryList extends BaseActivity implements AdapterView.OnItemClickListener {
	@ViewInject(R.id.listView)
	private ListView listView;
	private GasolineCardHistoryListAdpater adpater;
	public static final String CARD_BEAN = "CardBean";
	private boolean editing;
	@ViewInject(R.id.title_right)
	private TextView titleRight;
	@ViewInject(R.id.name)
	private TextView nameTxt;
	private Controller controller;

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 57:
				String error = (String) msg.obj;
				ToastUtil.showToast(ETCCardHistoryList.this, error);
				break;
			case 0:
				// 获取历史卡列表成功
				List<CardBean> cardBeans = (List<CardBean>) msg.obj;
				adpater = new GasolineCardHistoryListAdpater(ETCCardHistoryList.this, cardBeans);
				// A new adapter picks up the current mode, so a list that arrives during editing
				// opens in edit mode.
				adpater.setEditing(editing);
				listView.setAdapter(adpater);
				// An adapter is set even for an empty or null list; only the header text changes.
				if(cardBeans == null||cardBeans.size()==0){
					nameTxt.setText("暂无历史ETC卡");
				}
				break;
			case 1:
				// 失败
				String error1 = (String) msg.obj;
				ToastUtil.showToast(ETCCardHistoryList.this, error1);
				break;

			default:
				break;
			}
		};

	};

	@Override
	public void stopHandler() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		controller = new Controller(this, handler);
		controller.cardRHHistoryList(2);
		listView.setOnItemClickListener(this);
		((TextView)findViewById(R.id.title_tv)).setText("历史ETC卡");
		titleRight.setText("编缉");
		nameTxt.setText("历史ETC卡");
	}

	@Event(value = {R.id.back_btn, R.id.title_right })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.title_right:
			editing = !editing;
			if (editing == true) {
				titleRight.setText("完成");
			} else {
				//执行保存操作
				if (adpater != null) {
					List<CardBean> removecardBeans = adpater.getRemovecardBeans();
					StringBuffer sb = new StringBuffer();
					if (removecardBeans != null && removecardBeans.size() != 0) {
						// Joins ids with commas and no trailing separator: ids 3, 7, 9 give
						// "3,7,9".
						for (int i = 0; i < removecardBeans.size(); i++) {
							sb.append(removecardBeans.get(i).getId()+"");
							if(i!=removecardBeans.size()-1){
								sb.append(",");
							}
						}
					}
					String cardIds = sb.toString();
					// No request is sent when nothing was marked.
					if (!TextUtils.isEmpty(cardIds)) {
						controller.deleteHistory(cardIds);
					}
				}
				titleRight.setText("编缉");
			}
				
			// Before the list loads the adapter is null; the flag still flips and is applied when
			// the list arrives.
			if (adpater != null) {
				adpater.setEditing(editing);
			}
			break;

		default:
			break;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CardBean item = adpater.getItem(position);
		Intent intent = new Intent();
		intent.putExtra(CARD_BEAN, item);
		// Result code 1, not RESULT_OK, so the caller must check for 1 to read the card under
		// CARD_BEAN.
		setResult(1, intent);
		finish();
	}

}
