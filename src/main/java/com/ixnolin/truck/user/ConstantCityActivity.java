/*
 * Lets the user edit up to five frequently run cities and submit them. onCreate copies any cities
 * passed in the intent into a five-slot array that backs ConstantCityAdpater. Tapping a slot
 * remembers its index and opens SelectAddVActivity for a result, which fills that slot. showDilog
 * runs a two-level province and city picker fed by handler messages 4 and 5, and a picked city
 * also goes into the remembered slot. Save turns the cities into JSON and submits them; on success
 * (message 0) the user and token are stored, a Bundle with action "citys" is posted on EventBus,
 * and the screen closes.
 */
package com.ixnolin.truck.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.map.SelectAddVActivity;
import com.ixnolin.truck.map.adpater.ConstantCityAdpater;
import com.ixnolin.truck.uitls.CityDialogUtils;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.user.adpater.ProvinceSelectAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 经常运营的城市。
 */
@ContentView(R.layout.constant_city)
public class ConstantCityActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	/**
	 * Serves both as the intent extra key for the incoming cities and as the "action" value of the
	 * EventBus bundle.
	 */
	public static final String EVENT_CITYS = "citys";
	@ViewInject(R.id.mlistView)
	private ListView mListView;
	private ConstantCityAdpater constantCityAdpater;
	private Dialog dialog; //城市展示布局
	private boolean isCity;//是省份还是城市 ：省份时是false；城市时是true
	private List<Province> provinces;
	private List<Province> citys;
	private List<Province> cityNames;
	private Controller controller;
	/**
	 * Index of the slot tapped last; both onActivityResult and the dialog's city pick insert at
	 * this index.
	 */
	private int position;
	private TextView mTitle;
	/**
	 * Name of the province last opened in the dialog; attached with setuPname to the city chosen
	 * next.
	 */
	private String provinceName;
	private ProvinceSelectAdpater provinceSelectAdpater;
	//提交事件
	@Event(value={R.id.save,R.id.back_btn})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.save:postCitysInfo();break;
		case R.id.back_btn:finish();break;
		}
	}
	
	//处理提交及城市查询结果
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			//关闭对话框
			MyProgress.dismisProgressHUD();
			switch (msg.what) {
			case 0://完善信息成功
				User user = (User) msg.obj;//获取用户信息
				MyApplication.setUser(user);//保存用户信息
				SettingsPerf.putToken(ConstantCityActivity.this, user.getToken());//保存token
				//发送EventBus
				Bundle bundle = new Bundle();
				bundle.putString("action", EVENT_CITYS);//action 值为 citys
				EventBus.getDefault().post(bundle);//发布事件
				finish();//结束
				break;	
			case 1://失败
				String error = (String) msg.obj;
				Toast.makeText(ConstantCityActivity.this, error, Toast.LENGTH_SHORT).show();
				break;	
			case 4:
				//所有省份
				provinces = (List<Province>) msg.obj;
				showDilog();
				break;
			case 5:
				//根据省获取城市
				isCity = true;
				citys = (List<Province>) msg.obj;
				// The reply must hold at least one entry, since the first one is read before the
				// list is shown.
				int type = citys.get(0).getType();
				System.out.println("type:"+type);
				provinceSelectAdpater.setDate(citys);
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		((TextView)findViewById(R.id.title_tv)).setText(R.string.run_business_city);
		@SuppressWarnings("unchecked")
		Province[] provinces = new Province[5];
		List<Province> citys2 = (List<Province>) getIntent().getSerializableExtra(EVENT_CITYS);
		int i=0;
		if(citys2!=null){
			for (Province province : citys2) {
				if(province!=null){
					provinces[i] = province;
					i++;
				}
			}
		}
		// Arrays.asList wraps the array as a fixed-size list of five entries, with empty slots
		// left as null.
		constantCityAdpater = new ConstantCityAdpater(this,Arrays.asList(provinces));
		mListView.setAdapter(constantCityAdpater);
		mListView.setOnItemClickListener(this);
		controller = new Controller(this, handler);
	}
	
	
	//市列表显示
	public void showDilog(){
		// The dialog always opens at province level.
		isCity = false;
		provinceSelectAdpater = new ProvinceSelectAdpater(this, provinces);
		dialog = CityDialogUtils.showCity(this, getString(R.string.whole_country), provinceSelectAdpater, new CityDialogUtils.DialogListener() {
			@Override
			public void itemClick(int position) {
				Province provinceName2 = provinceSelectAdpater.getItem(position);
				// A province instead asks for its cities, and message 5 later swaps them into the
				// same adapter.
				int type = provinceName2.getType();//获取省份的类型,type=2时选择的是市
				if(type == 2){
					List<Province> citys = constantCityAdpater.getCitys();
					// A city already among the slots is refused with a toast and the dialog stays
					// open.
					if(citys.contains(provinceName2)){
						Toast.makeText(ConstantCityActivity.this, R.string.run_business_city_error, Toast.LENGTH_SHORT).show();
					}else{
						provinceName2.setuPname(provinceName);
						constantCityAdpater.add(provinceName2,ConstantCityActivity.this.position);//添加到集合对象
						dialog.dismiss();//关闭对话框
					}
				}else{
					provinceName = provinceName2.getName();
					mTitle.setText(provinceName);
					controller.getCity(provinceName2.getId());
				}
			}	
			@Override
			public void determine(View v) {			
			}		
			@Override
			public void cancel(View v) {
				// At city level cancel goes back to the province list; at province level it closes
				// the dialog.
				if(isCity){
					isCity = false;
					mTitle.setText(R.string.whole_country);
					provinceSelectAdpater.setDate(provinces);
				}else{
					dialog.dismiss();
				}
			}
		});
		// itemClick and cancel update this title, so it is looked up once the dialog exists.
		mTitle = (TextView) dialog.findViewById(R.id.title);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.position = position;
		Intent intent = new Intent(this, SelectAddVActivity.class);
		intent.putExtra("showarea", false);
		// Request code 0x111 must match the check in onActivityResult.
		startActivityForResult(intent, 0X111);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or data-less results leave the slot unchanged.
		if (requestCode == 0x111 && resultCode == RESULT_OK && data != null) {
			EventProvince es = (EventProvince) data.getSerializableExtra("name_pro");
			constantCityAdpater.add(es.province,position);// 添加到集合对象
		}
	}
	
	//提交所有信息
	private void postCitysInfo() {
		//获取所有的城市
		List<Province> citys = constantCityAdpater.getCitys();
		//Json转换
		Gson gson = new GsonBuilder().setExclusionStrategies(new JsonKit(new String[]{"longitude","latitude","delete"})).create();
		//转换字符串
		String json = gson.toJson(citys);		
		//更新界面提示信息
		MyProgress.showProgressHUD(this, getString(R.string.submint_now), true, null);
		User user_2 = MyApplication.getUser_2();
		//开始提交
		controller.completeInformation("", user_2.getDeadWeight()+"", user_2.getTruckLength()+"", json);
	}
	/**
	 * Gson exclusion strategy that skips any field whose name equals one of the keys, in any
	 * class; whole classes are never skipped.
	 */
	public class JsonKit implements ExclusionStrategy {
		String[] keys;

		public JsonKit(String[] keys2) {
			this.keys = keys2;
		}

		public boolean shouldSkipClass(Class<?> arg0) {
			return false;
		}

		public boolean shouldSkipField(FieldAttributes fa) {
			// Linear scan by exact name: "latitude" matches the second key, so that field is
			// skipped.
			for (String key : keys) {
				if (key.equals(fa.getName()))
					return true;
			}
			return false;
		}

	}
}
