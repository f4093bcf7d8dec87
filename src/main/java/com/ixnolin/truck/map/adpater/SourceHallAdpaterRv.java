/*
 * Shows the same freight listings as a RecyclerView adapter built on PtrrvBaseAdapter. The adapter
 * owns its own ArrayList, filled by copying entries in through addData. Each ViewHolder looks up
 * its views once. bind fills the route, the goods line, the memo head and body, the age and the
 * shipper name, then wires the call and expand buttons. setMemo applies and stores each entry's
 * open flag. showPhoneDialog sends a call-statistics WebSocket message and opens the dialer for
 * the chosen number.
 */
package com.ixnolin.truck.map.adpater;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.MyInforHallFB;
import com.ixnolin.truck.bean.WebSocketDate;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.view.ptrrv.PtrrvBaseAdapter;
import com.ixnolin.truck.web_socket.WebSocket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.RequestBody;

public class SourceHallAdpaterRv extends PtrrvBaseAdapter<SourceHallAdpaterRv.ViewHolder> {

	/**
	 * Threshold for trimming in addFrist(List). Removal only happens once the list already holds
	 * more than this many entries.
	 */
	private final int MAX_LEN = 5000;

	private Context mContext;
	private LayoutInflater mLayoutInflater;

	/**
	 * Internal list separate from the caller's. Later changes to the list passed to the
	 * constructor do not reach the adapter.
	 */
	private List<MyInforHallFB> myInforHallFBs = new ArrayList<>();;


	public SourceHallAdpaterRv(Context context, List<MyInforHallFB> myInforHallFBs) {
		super(context);
		this.mContext = context;
		this.mLayoutInflater = LayoutInflater.from(context);
		// Copies the given entries into the internal list, with no change notification because
		// nothing is attached yet.
		addData(myInforHallFBs);
	}

	/**
	 * Returns the live internal list, so changes made through it bypass notifyDataSetChanged.
	 */
	public List<MyInforHallFB> getMyInforHallFBS() {
		return myInforHallFBs;
	}

	/**
	 * Appends without notifying, so callers must refresh the view themselves after calling it
	 * outside the constructor.
	 */
	public void addData(List<MyInforHallFB> myInforHallFBs) {
		this.myInforHallFBs.addAll(myInforHallFBs);
	}

	@Override public SourceHallAdpaterRv.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View view = mInflater.inflate(R.layout.new_sourc_hall_item, null);
		return new ViewHolder(view);
	}

	@Override public void onBindViewHolder(SourceHallAdpaterRv.ViewHolder holder, int position) {

		holder.bind(myInforHallFBs, position);
	}

	@Override
	public int getItemCount() {
		return myInforHallFBs.size();
	}

	public void clear() {
		myInforHallFBs.clear();
		notifyDataSetChanged();
	}

	/**
	 * If more than MAX_LEN entries are already held, drops as many from the tail as are added. For
	 * example, 5001 entries plus 10 new ones gives 4991 and then 5001. The new entries go to the
	 * front.
	 */
	public void addFrist(List<MyInforHallFB> data) {
		int size = this.myInforHallFBs.size();
		int len = data.size();
		if(size>MAX_LEN){
			List<MyInforHallFB> fbList = this.myInforHallFBs;
			for (int i=0;i<len;i++) {
				fbList.remove(fbList.size()-1);
			}
		}
		myInforHallFBs.addAll(0,data);
		notifyDataSetChanged();
	}

	public void addFrist(MyInforHallFB data) {
		myInforHallFBs.add(0, data);
		notifyDataSetChanged();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		TextView startAddress;
		TextView mDate;
		TextView consignorName;
		TextView goodsContent;
		TextView goodsMemoHead;
		TextView goodsMemo;
		View call;
		ImageView openBt;
		View memo;


		public ViewHolder(View itemView) {
			super(itemView);
			startAddress = (TextView) itemView.findViewById(R.id.start_address);
			mDate = (TextView) itemView.findViewById(R.id.date);
			consignorName = (TextView) itemView.findViewById(R.id.consignor_name);
			goodsContent = (TextView)itemView.findViewById(R.id.goods_content);
			goodsMemoHead = (TextView)itemView.findViewById(R.id.goods_memo_head);
			goodsMemo = (TextView)itemView.findViewById(R.id.goods_memo);
			call = itemView.findViewById(R.id.grabsingle);
			openBt = (ImageView) itemView.findViewById(R.id.open_bt);
			memo = itemView.findViewById(R.id.memo);


		}

		/**
		 * Reads the entry from the list passed in at position. The listeners set below replace any
		 * set in an earlier bind of this recycled holder.
		 */
		public void bind(List<MyInforHallFB> myInforHallFBS,final int position) {
			final MyInforHallFB inforHallFB = myInforHallFBS.get(position);
			startAddress.setText(inforHallFB.getOrigin() + " ― "
					+ inforHallFB.getDestination());

			// Both types must be non-empty. The line then reads goods type, truck type and length
			// plus mm, joined by full-width commas; otherwise the line is hidden.
			if (!TextUtils.isEmpty(inforHallFB.getTruckType())
					&& !TextUtils.isEmpty(inforHallFB.getGoodsType())) {
				goodsContent.setVisibility(View.VISIBLE);
				goodsContent.setText(inforHallFB.getGoodsType()
						+ "，" + inforHallFB.getTruckType() +"，" + inforHallFB.getTruckLength() +mContext.getString(R.string.mm));
			}else{
				goodsContent.setVisibility(View.GONE);
			}

			if(inforHallFB.getMemo()==null||TextUtils.isEmpty(inforHallFB.getMemo().trim())){
				goodsMemoHead.setVisibility(View.GONE);
				goodsMemo.setVisibility(View.GONE);
				openBt.setVisibility(View.GONE);
			}else {
				openBt.setVisibility(View.VISIBLE);
				// Collapses runs of three or more hyphens or dashes to two and breaks the line
				// after each full-width semicolon.
				String memo = inforHallFB.getMemo()
						.replaceAll("-{3,}", "--")
						.replaceAll("—{3,}", "——")
						.replace("；", "；\n");
				// Splits at the first closing bracket: "【A】b" gives head "【A】" and body "b". If
				// there is no bracket, the head is empty and hidden and the body is the whole
				// memo.
				int startH = memo.indexOf("】");
				String goodsMemoHeadTemp = memo.substring(0, startH + 1);
				String goodsMemoTemp = memo.substring(startH + 1, memo.length());

				if(TextUtils.isEmpty(goodsMemoHeadTemp)){
					goodsMemoHead.setVisibility(View.GONE);
				}else {
					goodsMemoHead.setVisibility(View.VISIBLE);
					goodsMemoHead.setText(goodsMemoHeadTemp);
				}
				if(TextUtils.isEmpty(goodsMemoTemp)){
					goodsMemo.setVisibility(View.GONE);
				}else {
					goodsMemo.setVisibility(View.VISIBLE);
					goodsMemo.setText(goodsMemoTemp);
				}
			}
			// Whole days, leftover hours and leftover minutes since getAddTime, read as epoch
			// milliseconds.
			Date date = new Date();
			Date sourceDate = new Date(inforHallFB.getAddTime());
			long l=date.getTime()-sourceDate.getTime();
			long hour=(l/(60*60*1000)%24);
			long min=((l/(60*1000))%60);
			long day=l/(24*60*60*1000);
			// Under one hour shows "•  " and the minutes. Otherwise it shows the total hours, so 1
			// day and 3 hours is shown as 27.
			if(hour==0&&day==0){
				mDate.setText("•  "+min+mContext.getResources().getString(R.string.up_minutes));
			}else{
				hour += day * 24l;
				mDate.setText("•  "+hour+mContext.getResources().getString(R.string.up_time));
			}
			consignorName.setText(inforHallFB.getConsignorName());

			call.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The context must be a HomePageActivity. The dialog opens only when isAuther
					// returns true.
					if (!((HomePageActivity)mContext).isAuther()) {
						return;
					}
					showPhoneDialog(inforHallFB.getConsignorMobile(),inforHallFB.getId());
				}
			});

			openBt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggles the entry's flag, updates this holder at once, then rebinds all
					// rows.
					inforHallFB.setOpen(!inforHallFB.isOpen());
					setMemo(ViewHolder.this,inforHallFB,position);
					notifyDataSetChanged();
				}
			});

			// Runs last so the memo visibility and icon match the entry's flag even on a recycled
			// holder.
			setMemo(this,inforHallFB,position);

		}

	}

	/**
	 * Shows the memo area with the close icon when open, and hides it with the open icon when not.
	 * The flag is then written to the list entry at position.
	 */
	private void setMemo(ViewHolder viewHoder,MyInforHallFB inforHallFB,int position){

		if(inforHallFB.isOpen()){
			viewHoder.memo.setVisibility(View.VISIBLE);
			viewHoder.openBt.setImageResource(R.mipmap.city_close);
		}else {
			viewHoder.memo.setVisibility(View.GONE);
			viewHoder.openBt.setImageResource(R.mipmap.city_open);
		}
		myInforHallFBs.get(position).setOpen(inforHallFB.isOpen());
	}

	/**
	 * Splits the comma-separated numbers after turning each "?" into "-". The array and the dialog
	 * are locals, so each dialog's listeners keep their own copies.
	 */
	public  void showPhoneDialog(String phones,final long id){
		final String[] replace = phones.replace("?", "-").split(",");
		final Dialog dialog = new Dialog(mContext, R.style.dialog);
		dialog.setContentView(R.layout.select_custom_phone_dialog);
		ListView lv_list_phone =(ListView) dialog.findViewById(R.id.listView);
		Button cancel =(Button) dialog.findViewById(R.id.cancel);

		lv_list_phone.setAdapter(new ArrayAdapter<>(mContext, R.layout.list_phone, R.id.phone, replace));
		lv_list_phone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position,
					long id1) {
				//点击大厅信息电话询价，发送一条统计信息
				WebSocket webSocket = MyApplication.getInstance().getmWebSocket();
				// The statistic needs an existing WebSocket. A failed send is printed and dialing
				// goes on.
				if (null != webSocket) {
					try {
						String userId = MyApplication.getInstance().getUser_2().getUsreId();
						WebSocketDate socketDate = new WebSocketDate("sendCallStatis", userId, id);
						Gson gson = new Gson();
						String message = gson.toJson(socketDate);
						webSocket.sendMessage(RequestBody.create(WebSocket.TEXT, message));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Opens the dialer with the tapped number pre-filled, without placing the call.
				Uri uri = Uri.parse("tel:" + replace[position]);
				Intent intent = new Intent(Intent.ACTION_DIAL,uri);
				intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				dialog.dismiss();
			}
		});

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);  //设置对话框显示在屏幕底部
		dialogWindow.setWindowAnimations(R.style.mystyle);  //添加动画
		// Needs mContext to be an Activity to read the display width used for the dialog.
		Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();

		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = display.getWidth();
		dialog.getWindow().setAttributes(layoutParams);
		dialog.show();
	}
}
