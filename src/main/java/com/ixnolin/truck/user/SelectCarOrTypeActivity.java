/*
 * Shows one grid of choices (car types, truck lengths or cargo types, picked by the intent action)
 * and hands back the item the user taps. onCreate reads the extras and builds a Controller around
 * userhandler, and initData sends the request that matches the action. The handler turns each
 * reply into an adapter on the grid. A tap reads the item from the adapter for the current action
 * and stamps it with the caller's type value. It then either posts the item on EventBus or returns
 * it as the "model" extra with RESULT_OK, and the screen finishes.
 */
package com.ixnolin.truck.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CarType;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.ActivityCarTypeSelectAdpater;
import com.ixnolin.truck.user.adpater.ActivityGoodsTypeSelectAdpater;
import com.ixnolin.truck.user.contoller.Controller;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_select_car_type)
public class SelectCarOrTypeActivity extends BaseActivity {
	
	public static final String DATA_TITLE="title";
	
	/**
	 * Intent extra key for the int that is copied into each returned item through setEventType; it
	 * falls back to 0 when the caller leaves it out.
	 */
	public static final String NAME_TYPE="event_type";
	public static final String ACTION_CAR="car"; 
	public static final String ACTION_TYPE="type"; 
	public static final String ACTION_CARGOTYPE="CargoType";
	private int type; //event 的type值,标记是哪一个发出的事件
	@ViewInject(R.id.mgridview)
	GridView mGridView;
	private Controller userController;
	private ActivityCarTypeSelectAdpater carTypeSelectAdpater;
	private ActivityGoodsTypeSelectAdpater goodsTypeSelectAdpater;
	@ViewInject(R.id.title_tv)
	TextView tvTitle;
	List<CarType> carTypes;
	List<GoodsType> goodsTypes;
	String mAtion;
	String title;
	/**
	 * Taken from the "event" extra: true delivers the pick through EventBus, while false (the
	 * default) delivers it through setResult to the starting activity.
	 */
	boolean isPostEvent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		type = getIntent().getIntExtra(NAME_TYPE, 0);
		isPostEvent = getIntent().getBooleanExtra("event", false);
		userController = new Controller(this,userhandler);
		title = getIntent().getStringExtra(DATA_TITLE);
		if(!TextUtils.isEmpty(title)){
			setTitle(title);
		}
		initData();
		
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// Each branch reads from the adapter that its own handler case built, so mAtion
				// must still match the list on screen; an action matching no branch leaves taps
				// with no effect and the screen open.
				if(ACTION_CAR.equals(mAtion)){
					CarType carType = carTypeSelectAdpater.getItem(position);
					carType.setEventType(type);
					if(isPostEvent){
						EventBus.getDefault().post(carType);
					}else{
						Intent intent=new Intent();
						intent.putExtra("model", carType);
						setResult(Activity.RESULT_OK,intent);
					}
					finish();
				}else if(ACTION_TYPE.equals(mAtion)){
					GoodsType goodsType = goodsTypeSelectAdpater.getItem(position);
					goodsType.setEventType(type);
					if(isPostEvent){
						EventBus.getDefault().post(goodsType);
					}else{
						Intent intent=new Intent();
						intent.putExtra("model", goodsType);
						setResult(Activity.RESULT_OK,intent);
					}
					finish();
				}else if(ACTION_CARGOTYPE.equals(mAtion)){
					GoodsType cargoType = goodsTypeSelectAdpater.getItem(position);
					cargoType.setEventType(type);
					if(isPostEvent){
						EventBus.getDefault().post(cargoType);
					}else{
						Intent intent=new Intent();
						intent.putExtra("model", cargoType);
						// Only this branch sets an action on the result, because both it and the
						// ACTION_TYPE branch return a GoodsType, and the action lets the receiver
						// tell the two apart.
						intent.setAction(ACTION_CARGOTYPE);
						setResult(Activity.RESULT_OK,intent);
					}
				
					finish();
				}
				
			
			}
		});
		
	}
	
	private void setTitle(String title) {
		tvTitle.setText(title);
	}
	
	

	private void initData() {
		// Stored in the field so that the click listener, which runs later, compares against the
		// same action that chose the request.
		mAtion = getIntent().getAction();
		if(ACTION_CAR.equals(mAtion)){
			userController.getcargoOrder();
		}else if(ACTION_TYPE.equals(mAtion)){
			userController.getTruckLength();
		}else if(ACTION_CARGOTYPE.equals(mAtion)){
			userController.getCargoType();
		}
		
	}

	/**
	 * 返回事件
	 * @param view
	 */
	@Event(R.id.back_btn)
	private void onClick(View view){
		onBackPressed();
	}
	
	@Override
	public void stopHandler() {

	}

	@SuppressLint("HandlerLeak")
	private Handler userhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1://错误信息
				String error = (String) msg.obj;
				ToastUtil.showToast(SelectCarOrTypeActivity.this, error);
				break;
			
			// Unlike cases 8 and 33, no "no limit" entry is added here, so position 0 is a real
			// cargo type.
			case 38://获取货物类型
				goodsTypes = (List<GoodsType>) msg.obj;
				goodsTypeSelectAdpater = new ActivityGoodsTypeSelectAdpater(SelectCarOrTypeActivity.this,goodsTypes);
				mGridView.setAdapter(goodsTypeSelectAdpater);
				break;
				
			case 8://获取车型
				carTypes = (List<CarType>) msg.obj;
				// The list from msg.obj is changed in place: a "no limit" CarType with id 0 goes
				// to index 0, so every real entry moves down one position and a tap on position 0
				// returns the placeholder.
				carTypes.add(0,new CarType(getString(R.string.no_limit), 0));
				carTypeSelectAdpater = new ActivityCarTypeSelectAdpater(SelectCarOrTypeActivity.this,carTypes);
				mGridView.setAdapter(carTypeSelectAdpater);
				break;
				
			case 33://获取车长
				goodsTypes = (List<GoodsType>) msg.obj;
				// Same in-place insert as case 8, but with the string id "0"; a tap on position 0
				// returns this placeholder GoodsType.
				goodsTypes.add(0, new GoodsType(getString(R.string.no_limit), "0"));
				goodsTypeSelectAdpater = new ActivityGoodsTypeSelectAdpater(SelectCarOrTypeActivity.this,goodsTypes);
				mGridView.setAdapter(goodsTypeSelectAdpater);
				break;
			default:
				break;
			}
		};
	};
}
