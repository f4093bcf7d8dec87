/*
 * Shows freight listings in a ListView-style adapter and lets the user call the shipper. getView
 * inflates or reuses a row and caches its views in a ViewHoder. It fills the route, a comma-joined
 * goods line, the memo split into a head and a body, and the age of the listing. Each entry's open
 * flag decides whether the memo area shows, and setMemo writes that flag back into the backing
 * list. The call button opens showPhoneDialog, which sends a call-statistics WebSocket message and
 * then opens the dialer. add and addFrist change the backing list and refresh the list view.
 */
package com.ixnolin.truck.map.adpater;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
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
import com.ixnolin.truck.web_socket.WebSocket;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import okhttp3.RequestBody;

public class SourceHallAdpater extends BaseAdapter {

	/**
	 * Size threshold for add and addFrist. Trimming only starts once the list already holds more
	 * than this many entries.
	 */
	private final int MAX_LEN = 5000;

	private Activity context;
	private List<MyInforHallFB> myInforHallFBs ;
	/**
	 * Reassigned on each showPhoneDialog call; the cancel button dismisses whichever dialog this
	 * field holds at that moment.
	 */
	Dialog dialog;
	/**
	 * Numbers parsed by the latest showPhoneDialog call. The item-click listener reads this field
	 * at tap time, so the position it receives indexes this array.
	 */
	String[] phones;

	public SourceHallAdpater(Activity context, List<MyInforHallFB> myInforHallFBs) {
		super();
		this.context = context;
		this.myInforHallFBs = myInforHallFBs;
	}

	@Override
	public int getCount() {
		return myInforHallFBs.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Empties the shared backing list in place, so any other holder of that list instance also
	 * sees it empty.
	 */
	public void clear() {
		myInforHallFBs.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHoder viewHoder;
		View view = null;
		// A new row is inflated only when no recycled view is given; the holder stored as its tag
		// lets later binds skip the findViewById lookups.
		if (null == convertView) {
			viewHoder = new ViewHoder();
			view = View.inflate(context, R.layout.new_sourc_hall_item, null);
			viewHoder.startAddress = (TextView) view.findViewById(R.id.start_address);
			viewHoder.date = (TextView) view.findViewById(R.id.date);
			viewHoder.consignorName = (TextView) view.findViewById(R.id.consignor_name);
			viewHoder.goodsContent = (TextView) view.findViewById(R.id.goods_content);
			viewHoder.goodsMemoHead = (TextView) view.findViewById(R.id.goods_memo_head);
			viewHoder.goodsMemo = (TextView) view.findViewById(R.id.goods_memo);
			viewHoder.call = view.findViewById(R.id.grabsingle);
			viewHoder.openBt = (ImageView) view.findViewById(R.id.open_bt);
			viewHoder.memo = view.findViewById(R.id.memo);
			view.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
			view = convertView;
		}

		final MyInforHallFB inforHallFB = myInforHallFBs.get(position);
		viewHoder.startAddress.setText(inforHallFB.getOrigin() + " ― "
				+ inforHallFB.getDestination());
		// Builds the goods line: goods type, truck type, truck length plus the mm suffix, then the
		// memo head and memo body, joined with commas.
		StringBuilder stringBuilder = new StringBuilder();
		if (!TextUtils.isEmpty(inforHallFB.getTruckType())
				&& !TextUtils.isEmpty(inforHallFB.getGoodsType())) {
			viewHoder.goodsContent.setVisibility(View.VISIBLE);
			stringBuilder.append(inforHallFB.getGoodsType());
			// The builder is never empty at this point, so these checks only matter for the memo
			// appends below, where they stop a leading comma when the type part was skipped.
			if(stringBuilder.length()>0)
				stringBuilder.append(",");
			stringBuilder.append(inforHallFB.getTruckType());
			if(stringBuilder.length()>0)
				stringBuilder.append(",");
			stringBuilder.append(inforHallFB.getTruckLength());
			stringBuilder.append(context.getString(R.string.mm));
		}
		// A null, empty or whitespace-only memo hides the memo head, the memo body and the expand
		// button.
		if(inforHallFB.getMemo() == null ||TextUtils.isEmpty(inforHallFB.getMemo().trim())){
			viewHoder.goodsMemoHead.setVisibility(View.GONE);
			viewHoder.goodsMemo.setVisibility(View.GONE);
			viewHoder.openBt.setVisibility(View.GONE);
		}else{
			viewHoder.openBt.setVisibility(View.VISIBLE);
			// Runs of three or more hyphens or dashes shrink to two, and each full-width semicolon
			// is followed by a line break.
			String memo = inforHallFB.getMemo()
					.replaceAll("-{3,}", "--")
					.replaceAll("—{3,}", "——")
					.replace("；", "；\n");
			// Splits at the first closing bracket. For "【A】b；c" the head is "【A】" and the body is
			// "b；\nc". With no bracket, indexOf gives -1, so the head is empty and hidden and the
			// body is the whole memo.
			int startH = memo.indexOf("】");
			String goodsMemoHead = memo.substring(0, startH + 1);
			String goodsMemo = memo.substring(startH + 1, memo.length());

			if(TextUtils.isEmpty(goodsMemoHead)){
				viewHoder.goodsMemoHead.setVisibility(View.GONE);
			}else {
				viewHoder.goodsMemoHead.setVisibility(View.VISIBLE);
				viewHoder.goodsMemoHead.setText(goodsMemoHead);
				if(stringBuilder.length()>0)
					stringBuilder.append(",");
				stringBuilder.append(goodsMemoHead);
			}
			if(TextUtils.isEmpty(goodsMemo)){
				viewHoder.goodsMemo.setVisibility(View.GONE);
			}else{
				viewHoder.goodsMemo.setVisibility(View.VISIBLE);
				viewHoder.goodsMemo.setText(goodsMemo);
				if(stringBuilder.length()>0)
					stringBuilder.append(",");
				stringBuilder.append(goodsMemo);
			}
		}
		viewHoder.goodsContent.setText(stringBuilder.toString());
		// Age of the listing in whole days, leftover hours and leftover minutes, computed from
		// getAddTime as epoch milliseconds.
		Date date = new Date();
		Date sourceDate = new Date(inforHallFB.getAddTime());
		long l=date.getTime()-sourceDate.getTime();
		long day=l/(24*60*60*1000);
		long hour=(l/(60*60*1000)%24);
		long min=((l/(60*1000))%60);
		// Under one hour shows minutes: 25 minutes gives "25" plus up_minutes. Otherwise total
		// hours: 90 minutes gives day 0 and hour 1, so "1". 26 hours gives day 1 and hour 2, so 2
		// + 24 = "26".
		if(hour==0&&day==0){
			viewHoder.date.setText(min+context.getResources().getString(R.string.up_minutes));
		}else{
			hour += day * 24l;
			viewHoder.date.setText(hour+context.getResources().getString(R.string.up_time));
		}

		// Applies the entry's open flag to this row. The row may be a recycled view that was last
		// showing another entry's state.
		setMemo(viewHoder,inforHallFB,position);

		viewHoder.call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Requires the context to be a HomePageActivity. If isAuther returns false, no
				// dialog opens.
				if (!((HomePageActivity)context).isAuther()) {
					return;
				}
				showPhoneDialog(inforHallFB.getConsignorMobile(),inforHallFB.getId());
			}
		});

		viewHoder.openBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the flag on the bound entry and updates this row at once.
				// notifyDataSetChanged then rebinds the visible rows.
				inforHallFB.setOpen(!inforHallFB.isOpen());
				setMemo(viewHoder,inforHallFB,position);
				notifyDataSetChanged();
			}
		});

		return view;
	}

	/**
	 * Shows the memo area with the close icon when the entry is open, and hides it with the open
	 * icon otherwise. The flag is then copied onto the list entry at position.
	 */
	private void setMemo(ViewHoder viewHoder,MyInforHallFB inforHallFB,int position){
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
	 * Appends a page of entries. If the list already holds more than MAX_LEN entries, as many are
	 * first removed from the tail as are being added. For example, 5001 entries plus 20 new ones
	 * gives 4981 and then 5001. 5000 plus 20 gives 5020, with no removal.
	 */
	public void add(List<MyInforHallFB> data) {
		int size = this.myInforHallFBs.size();
		int len = data.size();
		if(size>MAX_LEN){
			List<MyInforHallFB> fbList = this.myInforHallFBs;
			for (int i=0;i<len;i++) {
				fbList.remove(fbList.size()-1);
			}
		}
		myInforHallFBs.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * Same trimming as add, but the new entries go to the front. The removals still come from the
	 * tail, so the oldest rows at the end are dropped.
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

	/**
	 * Caches a row's views so recycled rows do not look them up again.
	 */
	class ViewHoder {
		TextView startAddress;
		TextView date;
		TextView consignorName;
		TextView goodsContent;
		TextView goodsMemoHead;
		TextView goodsMemo;
		View call;
		ImageView openBt;
		View memo;

	}

	/**
	 * id identifies the listing and is sent with the call statistic. phones is a comma-separated
	 * string; each "?" becomes "-" before the split, and the dialog lists one entry per part.
	 */
	public  void showPhoneDialog(String phones,final long id){
		this.phones =phones.replace("?", "-").split(",");
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.select_custom_phone_dialog);
		ListView lv_list_phone=(ListView) dialog.findViewById(R.id.listView);
		Button cancel=(Button) dialog.findViewById(R.id.cancel);

		lv_list_phone.setAdapter(new ArrayAdapter<String>(context, R.layout.list_phone, R.id.phone, this.phones));
		lv_list_phone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id1) {

				//点击大厅信息电话询价，发送一条统计信息
				WebSocket webSocket = MyApplication.getInstance().getmWebSocket();
				// The statistic is sent only when the application holds a WebSocket. An
				// IOException is printed and the dial still happens.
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
				// ACTION_DIAL opens the dialer with the number filled in rather than placing the
				// call. NEW_TASK is set on the intent.
				Uri uri = Uri.parse("tel:" +SourceHallAdpater.this.phones[position]);
				Intent intent = new Intent(Intent.ACTION_DIAL,uri);
				intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Pins the dialog to the bottom of the screen and stretches it to the full display width.
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);  //设置对话框显示在屏幕底部
		dialogWindow.setWindowAnimations(R.style.mystyle);  //添加动画
		Display display = context.getWindowManager().getDefaultDisplay();

		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = display.getWidth();
		dialog.getWindow().setAttributes(layoutParams);
		dialog.show();
	}
}
