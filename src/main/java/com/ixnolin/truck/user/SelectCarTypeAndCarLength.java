/*
 * Multi-select screen for car types and car lengths, each capped at a count passed in by the
 * caller. The static starter puts the caps and the hasAll flag in the intent and keeps the action
 * in a static field. onCreate sets the title and hint texts, then requests both lists through a
 * Controller whose replies reach the handler, which builds the two grid adapters. Taps on the two
 * grids add items to or remove them from selectcarTypes and selectcarLength, and when hasAll is on
 * they keep the "no limit" cell at position 0 exclusive of the others. Submit posts both lists
 * with the stored action on EventBus and closes the screen.
 */
package com.ixnolin.truck.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CarType;
import com.ixnolin.truck.bean.EventSelectCarLengthOrCarType;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.contoller.Controller;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.select_cartype_and_car_length)
public class SelectCarTypeAndCarLength extends BaseActivity {

	@ViewInject(R.id.mgridview)
	private GridView mGridView;

	@ViewInject(R.id.carlength_gridview)
	private GridView carLengthGridView;

	private List<CarType> carTypes;

	private List<GoodsType> carLength;

	/**
	 * Null until the first tap, and set back to null when "no limit" is checked. The adapter reads
	 * null as nothing checked, and submit sends it as it is, so receivers may get null.
	 */
	private List<CarType> selectcarTypes;

	private List<GoodsType> selectcarLength;

	@ViewInject(R.id.car_lengt)
	private TextView carLengthText;

	@ViewInject(R.id.car_type)
	private TextView carTypeText;

    /**
     * Intent extra keys read back in onCreate. They are static but not final, so the starter and
     * onCreate must use the same values.
     */
    public static String CAR_TYPE_COUNT="cartypecount";
	public static String CAR_LENGTH_COUNT="carLengthCount";
	public static String HAS_ALL="hasAll";
	
    /**
     * Caps on how many items each grid accepts. Missing extras leave them at 0, and a cap of 0
     * refuses every item except "no limit".
     */
    int carTypeCount=0;
	int carLengthCount=0;
	private boolean hasAll=true;
	/**
	 * Static, so it is shared by every instance, and the most recent starter call wins; submit
	 * reads it only when pressed, long after it was set.
	 */
	private static int action;


	public static void startSelectCarTypeAndCarLength(Context context,int carTypeCount,int carLengthCount,int action,boolean hasAll ){
		Intent intent=new Intent(context, SelectCarTypeAndCarLength.class);
		intent.putExtra(CAR_LENGTH_COUNT, carLengthCount);
		intent.putExtra(CAR_TYPE_COUNT, carTypeCount);
		intent.putExtra(HAS_ALL, hasAll);
		context.startActivity(intent);
		SelectCarTypeAndCarLength.action=action;
	}


	@Event(value={R.id.submit,R.id.back_btn})
	private void onClick(View view){
		int id=view.getId();
		switch (id) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.submit:
			// Values may be null: a list is null when its grid was never tapped or when "no limit"
			// was last chosen there.
			Map<String, List> map=new HashMap<String, List>();
			map.put(EventSelectCarLengthOrCarType.CAR_TYPE, selectcarTypes);
			map.put(EventSelectCarLengthOrCarType.CAR_LENGTH, selectcarLength);
			EventSelectCarLengthOrCarType event=new EventSelectCarLengthOrCarType(map,
					action);
			EventBus.getDefault().post(event);
			finish();
			break;
		default:
			break;
		}
	}


	private Controller userController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		userController = new Controller(this,handler);
		carTypeCount=getIntent().getIntExtra(CAR_TYPE_COUNT, 0);
		carLengthCount=getIntent().getIntExtra(CAR_LENGTH_COUNT, 0);
		hasAll=getIntent().getBooleanExtra(HAS_ALL, true);
		TextView title_tv=(TextView) findViewById(R.id.title_tv);
		// For example, 3 types and 0 lengths gives the car-type title, 0 types and 2 lengths gives
		// the car-length title, and 0 and 0 also gives the car-type title, because carLengthCount
		// is tested first.
		if(carTypeCount==0 || carLengthCount==0){
			if(carLengthCount==0){
				title_tv.setText("选择车型");
			}else{
				title_tv.setText("选择车长");
			}
		}else{
			title_tv.setText("选择车型/车长");
		}
		Spanned carTypeSpanned = Html.fromHtml("车型 <font color=#ff5001>最多可选"+carTypeCount+"个</font>");
		Spanned carLengthSpanned =Html.fromHtml("车长 <font color=#ff5001>最多可选"+carLengthCount+"个</font>");

		carTypeText.setText(carTypeSpanned);
		carLengthText.setText(carLengthSpanned);

		// Both requests go out together, and each handler case fills only its own grid, so the
		// replies may arrive in either order.
		userController.getcargoOrder();
		userController.getTruckLength();

		mGridView.setOnItemClickListener(new CarTypeOnItemClickListener());
		carLengthGridView .setOnItemClickListener(new CarLengthOnItemClickListener());
	}

	class CarTypeOnItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The checked state is read before any change and flipped only at the end, so an early
			// return for an over-cap tap leaves the cell as it was.
			CheckedTextView checkedTextView = (CheckedTextView)view.findViewById(R.id.text);
			CarType carType = carTypes.get(position);
			boolean checked = checkedTextView.isChecked();
			if(selectcarTypes==null){
				selectcarTypes=new ArrayList<CarType>();
			}
			// With hasAll on, position 0 is the "no limit" cell. Checking it unchecks the grid's
			// attached child views from index 1 on and sets the list to null. Unchecking it only
			// removes that item if present.
			if(position==0&&hasAll){
				if(!checked){
					selectcarTypes.clear();
					for(int i=1;i<mGridView.getChildCount();i++){
						View childAt = mGridView.getChildAt(i);
						CheckedTextView text =(CheckedTextView) childAt.findViewById(R.id.text);
						text.setChecked(false);
					}
					selectcarTypes=null;
				}else{
					selectcarTypes.remove(carType);
				}
			}else{
				// Any other tap unchecks the first attached child (the "no limit" cell) and
				// removes every list element equal to a fresh "不限" entry, so a specific pick
				// replaces "no limit".
				if(hasAll){
					View childAt = mGridView.getChildAt(0);
					CheckedTextView text =(CheckedTextView) childAt.findViewById(R.id.text);
					text.setChecked(false);
				}
				selectcarTypes.remove(new CarType("不限", 0));
				if(checked){
					selectcarTypes.remove(carType);
				}else{
					// For example, with carTypeCount 2 and two types already picked, a third
					// unchecked cell shows the toast and returns, and the cell stays unchecked.
					// Unchecking an already-picked cell skips the cap check.
					if(selectcarTypes.size()==carTypeCount){
						Toast.makeText(SelectCarTypeAndCarLength.this, "最多只能选择"+carTypeCount+"个车型", Toast.LENGTH_SHORT).show();
						return;
					}else{
						selectcarTypes.add(carType);
					}
				}
			}
			checkedTextView.setChecked(!checked);
		}

	}

	class CarLengthOnItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Same rules as the car-type listener, applied to carLength, selectcarLength and
			// carLengthCount.
			CheckedTextView checkedTextView = (CheckedTextView)view.findViewById(R.id.text);
			GoodsType carType2 = carLength.get(position);
			boolean checked = checkedTextView.isChecked();
			if(selectcarLength==null){
				selectcarLength=new ArrayList<GoodsType>();
			}
			if(position==0&&hasAll){
				if(!checked){
					selectcarLength.clear();
					for(int i=1;i<carLengthGridView.getChildCount();i++){
						View childAt = carLengthGridView.getChildAt(i);
						CheckedTextView text =(CheckedTextView) childAt.findViewById(R.id.text);
						text.setChecked(false);
					}
					selectcarLength=null;
				}else{
					selectcarLength.remove(carType2);
				}
			}else{
				if(hasAll){
					View childAt = carLengthGridView.getChildAt(0);
					CheckedTextView text =(CheckedTextView) childAt.findViewById(R.id.text);
					text.setChecked(false);
				}
				selectcarLength.remove(new GoodsType("不限", "0"));
				if(checked){
					selectcarLength.remove(carType2);
				}else{
					if(selectcarLength.size()==carLengthCount){
						Toast.makeText(SelectCarTypeAndCarLength.this, "最多只能选择"+carLengthCount+"个车长", Toast.LENGTH_SHORT).show();
						return;
					}else{
						selectcarLength.add(carType2);
					}
				}
			}
			checkedTextView.setChecked(!checked);
		}

	}

	/**
	 * Adapter for the car-type grid. Cell width comes from the display width captured in the
	 * constructor.
	 */
	class CarTypeAdpater extends BaseAdapter{

		private List<CarType> goodsTypes;
		private int wNwidth;

		public CarTypeAdpater(List<CarType> goodsTypes){
			this.goodsTypes = goodsTypes;
			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			wNwidth =display.getWidth();
		}

		@Override
		public int getCount() {
			return goodsTypes.size();
		}

		@Override
		public CarType getItem(int position) {
			return goodsTypes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public List<CarType> getGoodsTypes() {
			return goodsTypes;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHoder hoder;
			if(convertView==null){
				convertView = View.inflate(SelectCarTypeAndCarLength.this, R.layout.car_type_item, null);
				hoder = new ViewHoder();
				// Width is the display width minus Utils.dip2px(this, 70), divided by four. For
				// example, a width of 1080 and a dip2px result of 210 give 870 / 4 = 217.
				int w=(wNwidth-Utils.dip2px(SelectCarTypeAndCarLength.this, 70))/4;
				hoder.textView = (CheckedTextView) convertView.findViewById(R.id.text);
				hoder.textView.getLayoutParams().width=w;
				convertView.setTag(hoder);
			}else{
				hoder = (ViewHoder) convertView.getTag();
			}
			CarType goodsType = goodsTypes.get(position);
			hoder.textView.setText(goodsType.getName());
			// Recomputed on every bind from the selection list, so recycled views show the right
			// state. The "no limit" item is never added to the list, so it shows unchecked once
			// its view is rebound.
			hoder.textView.setChecked(selectcarTypes!=null&&selectcarTypes.contains(goodsType));
			return convertView;
		}

		public class ViewHoder{
			CheckedTextView textView;
		}

	}


	/**
	 * Same layout and sizing as CarTypeAdpater, but it shows GoodsType type names and takes its
	 * checked state from selectcarLength.
	 */
	class CarLengthAdpater extends BaseAdapter{

		private List<GoodsType> goodsTypes;
		private int wNwidth;

		public CarLengthAdpater(List<GoodsType> goodsTypes){
			this.goodsTypes = goodsTypes;
			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			wNwidth =display.getWidth();
		}

		@Override
		public int getCount() {
			return goodsTypes.size();
		}

		@Override
		public GoodsType getItem(int position) {
			return goodsTypes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public List<GoodsType> getGoodsTypes() {
			return goodsTypes;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHoder hoder;
			if(convertView==null){
				convertView = View.inflate(SelectCarTypeAndCarLength.this, R.layout.car_type_item, null);
				hoder = new ViewHoder();
				int w=(wNwidth-Utils.dip2px(SelectCarTypeAndCarLength.this, 70))/4;
				hoder.textView = (CheckedTextView) convertView.findViewById(R.id.text);
				hoder.textView.getLayoutParams().width=w;
				convertView.setTag(hoder);
			}else{
				hoder = (ViewHoder) convertView.getTag();
			}
			GoodsType goodsType = goodsTypes.get(position);
			hoder.textView.setText(goodsType.getTypeName());
			hoder.textView.setChecked(selectcarLength!=null&&selectcarLength.contains(goodsType));

			return convertView;
		}

		public class ViewHoder{
			CheckedTextView textView;
		}

	}

	@SuppressLint("HandlerLeak")
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1://错误信息
				String error = (String) msg.obj;
				ToastUtil.showToast(SelectCarTypeAndCarLength.this, error);
				break;
			case 72://车型列表,只在尚未加载时使用
				// Only the first car-type list is used: once carTypes is set, later messages of
				// this kind are ignored. Case 8 below always replaces the list and its adapter.
				if(carTypes==null){
					carTypes = (List<CarType>) msg.obj;
					if(hasAll){
						carTypes.add(0,new CarType(getString(R.string.no_limit), 0));
					}
					CarTypeAdpater adpater = new CarTypeAdpater(carTypes);
					mGridView.setAdapter(adpater);
				}
				break;
			case 8: {//车型列表
				carTypes = (List<CarType>) msg.obj;
				if(hasAll){
					// Like case 72, this prepends "no limit" to the received list in place, but
					// only when hasAll is set, so position 0 means "no limit" only in that mode.
					carTypes.add(0,new CarType(getString(R.string.no_limit), 0));
				}
				CarTypeAdpater adpater = new CarTypeAdpater(carTypes);
				mGridView.setAdapter(adpater);
				break;
			}
			case 33://车长列表
				// The received list becomes carLength itself, and with hasAll set it gets a "no
				// limit" GoodsType with id "0" at index 0 before the new adapter replaces the old
				// one.
				carLength = (List<GoodsType>) msg.obj;
				if(hasAll){
					carLength.add(0, new GoodsType(getString(R.string.no_limit), "0"));
				}
				CarLengthAdpater adpater=new CarLengthAdpater(carLength);
				carLengthGridView.setAdapter(adpater);
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void stopHandler() {
		
	}

}
