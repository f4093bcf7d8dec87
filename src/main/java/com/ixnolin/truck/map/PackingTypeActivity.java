/*
 * Lets the user pick a packing type or type a new one, and returns the name under NAME_RESULT with
 * RESULT_OK. The grid shows the list that Controller.getPackingType posts to userhandler, followed
 * by PackingType rows saved in the local xUtils database. The submit button is visible only while
 * the input box has text. A typed name that is not already listed and contains no comma is saved
 * to the database, so it appears in the grid next time. Either way, the typed name is returned.
 */
package com.ixnolin.truck.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.bean.PackingType;
import com.ixnolin.truck.map.adpater.GoodTypeAdapter;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.view.SizeChangeRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_good_type)
public class PackingTypeActivity extends BaseActivity {
	/**
	 * Extra key under which the chosen or typed name is returned to the caller.
	 */
	public static final String NAME_RESULT="name_result";
	@ViewInject(R.id.title_tv)
	TextView tvTitle;
	@ViewInject(R.id.mgridview)
	GridView mGridView;
	@ViewInject(R.id.edit_county)
	EditText editCounty;
	@ViewInject(R.id.rl)SizeChangeRelativeLayout relativeLayout;
	@ViewInject(R.id.ll_input)
	LinearLayout llInput;
	@ViewInject(R.id.btn_submit)Button btn;
	GoodTypeAdapter adapter;
	/**
	 * Starts empty, so taps or duplicate checks before the load finishes see no entries; the
	 * handler then replaces this reference.
	 */
	List<GoodsType> goodsTypes=new ArrayList<GoodsType>();
	private Controller userController;
	private Handler userhandler=new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what==0){
				// The server list is taken as it is and local rows are appended to it. If the
				// query or the append throws, the error is printed and the grid shows whatever
				// goodsTypes holds.
				goodsTypes = (List<GoodsType>) msg.obj;
				DbManager db =x.getDb(MyApplication.getInstance().getDaoConfig());
				List<PackingType> list;
				try {

					list = db.findAll(PackingType.class);
					goodsTypes.addAll(list);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The adapter gets the same list that the click listener indexes, so a grid
				// position maps directly to goodsTypes.
				adapter.setList(goodsTypes);
				adapter.notifyDataSetChanged();
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The @ViewInject fields are null until this injection runs, so it must come before any
		// view is used.
		x.view().inject(this);
		userController=new Controller(this, userhandler);
		adapter=new GoodTypeAdapter(this);
		mGridView.setAdapter(adapter);
		tvTitle.setText("包装方式");
		// The Controller was built with userhandler, whose what == 0 branch fills the grid with
		// the result.
		userController.getPackingType();
		editCounty.setHint("其他请输入");
		editCounty.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// For example, typing one character shows the button, and deleting it hides the
				// button again.
				if(s.length()>0){
					btn.setVisibility(View.VISIBLE);
				}else{
					btn.setVisibility(View.GONE);
				}
			}
		});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent();
				intent.putExtra(NAME_RESULT,goodsTypes.get(position).getTypeName());
				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}
	@Event({R.id.back_btn,R.id.btn_submit})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.btn_submit:
			// The progress HUD is shown first and dismissed at once if the trimmed input turns out
			// to be empty.
			MyProgress.showProgressHUD(this, "", true, null);
			if(editCounty.getText().toString().trim().length()==0){
				MyProgress.dismisProgressHUD();
				ToastUtil.showToast(this, "请输入货物类型");
				return;
			}
			// A click handler already runs on the UI thread, so runOnUiThread runs this Runnable
			// immediately rather than later.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String keyword=editCounty.getText().toString().trim();
					boolean flag=false;
					// Exact, case-sensitive match against the names currently in the grid.
					for (GoodsType types : goodsTypes) {
						if(keyword.equals(types.getTypeName())){
							flag=true;
							break;
						}
					}
					MyProgress.dismisProgressHUD();
					// Both half-width and full-width commas block saving. For example, "pallet" is
					// stored if it isn't listed, while "pallet,crate" is returned but not stored.
					if(!flag&&!keyword.contains(",")&&!keyword.contains("，")){
						PackingType type=new PackingType();
						type.setTypeName(keyword);
						DbManager db =x.getDb(MyApplication.getInstance().getDaoConfig());
						// A failed save is only printed; the name is still returned to the caller.
						try {
							db.save(type);
						} catch (DbException e) {
							e.printStackTrace();
						}
					}

					Intent intent=new Intent();
					intent.putExtra(NAME_RESULT,keyword);
					setResult(RESULT_OK,intent);
					PackingTypeActivity.this.finish();
				}
			});
			break;
		}
	}

	@Override
	public void stopHandler() {

	}
}
