package com.ixnolin.truck.map.adpater;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.NoSingle;
import com.ixnolin.truck.bean.StayOrder;
import com.ixnolin.truck.uitls.ConfirmDialogUtil;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.GrabSingDialogDetails;
import com.ixnolin.truck.user.GrabSingleList;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Lists pending StayOrder rows for GrabSingleList. The context is that activity, not a plain
 * Context, because its lookMap, isAuther, truckQuotePrice and getWindowManager are called.
 */
public class GrabSingleListAdpater extends BaseAdapter {

	private List<StayOrder> stayOrders;
	private GrabSingleList context;
	/**
	 * This field is shared by the decline confirmation and showExpiredDialog. Each listener
	 * dismisses whatever the field holds when it runs, not the dialog it was created with.
	 */
	private Dialog dialog;

	public GrabSingleListAdpater(GrabSingleList context,
			final List<StayOrder> stayOrders) {
		this.context = context;
		this.stayOrders = stayOrders;
	}
	
	/**
	 * A non-null list is adopted by reference, so later clear, add and remove change the caller's
	 * list. A null argument empties the current list in place instead. Neither path calls
	 * notifyDataSetChanged, so the caller must.
	 */
	public void setList(List<StayOrder> list){
		if(list!=null){
			this.stayOrders = list;
		}else{
			this.stayOrders.clear();
		}
	}
	public List<StayOrder> getStayOrders(){
		return stayOrders;
	}

	@Override
	public int getCount() {
		return stayOrders.size();
	}

	@Override
	public Object getItem(int position) {
		return stayOrders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when rows are removed or prepended.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHoder hoder;
		View view;
		// Reuses recycled rows, and their cached views, through the holder tag.
		if (convertView == null) {
			view = View.inflate(context, R.layout.grab_single_item, null);
			hoder = new ViewHoder();
			hoder.startAddress = (TextView) view
					.findViewById(R.id.start_address);
			hoder.date = (TextView) view.findViewById(R.id.date);
			hoder.details = (TextView) view.findViewById(R.id.details);
			hoder.phone = (ImageView) view.findViewById(R.id.phone);
			hoder.grabsingle = (TextView) view.findViewById(R.id.grabsingle);
			hoder.distance = (TextView) view.findViewById(R.id.distance);
			hoder.price = (TextView) view.findViewById(R.id.price);
			hoder.bond = (TextView) view.findViewById(R.id.bond);
			hoder.nosingle = (TextView) view.findViewById(R.id.nosingle);
			hoder.score = (TextView) view.findViewById(R.id.score);
			hoder.name = (TextView) view.findViewById(R.id.consignor_name);
			hoder.tvEndAddress = (TextView) view.findViewById(R.id.end_address);
			view.setTag(hoder);
		} else {
			view = convertView;
			hoder = (ViewHoder) view.getTag();
		}
		final StayOrder stayOrder = stayOrders.get(position);

		stayOrder.getTruckType();
		stayOrder.getTruckLength();

		hoder.name.setText(stayOrder.getConsignorName());
		// A rank above 0 is shown with one decimal, e.g. 4.56 becomes "4.6"; no rank shows as 0.0.
		if(stayOrder.getConsignorRank()>0){
			hoder.score.setText(new DecimalFormat("0.0").format(stayOrder.getConsignorRank()) + context.getResources().getString(R.string.branch));
		}else{
			hoder.score.setText(0.0 + context.getResources().getString(R.string.branch));
		}

		// The span covers only the trailing address, after the city and three spaces. It is sized
		// 12 dip and uses a secondary colour. With an empty address, no span is applied.
		String original = stayOrder.getOrigin()+"   "+stayOrder.getOriginAddr();
		SpannableString spannableString = new SpannableString(original);
		if(!TextUtils.isEmpty(stayOrder.getOriginAddr())){
			spannableString.setSpan(new AbsoluteSizeSpan(12, true), original.length()-stayOrder.getOriginAddr().length(), original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
			spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color6)), original.length()-stayOrder.getOriginAddr().length(), original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		hoder.startAddress.setText(spannableString);
		
		String destination =stayOrder.getDestination() + "   " + stayOrder.getDestinationAddr();
		SpannableString spannableString1 = new SpannableString(destination);
		if(!TextUtils.isEmpty(stayOrder.getDestinationAddr())){
			spannableString1.setSpan(new AbsoluteSizeSpan(12, true), destination.length()-stayOrder.getDestinationAddr().length(), destination.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
			spannableString1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color6)), destination.length()-stayOrder.getDestinationAddr().length(), destination.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		hoder.tvEndAddress.setText(spannableString1);

		hoder.grabsingle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,GrabSingDialogDetails.class);
				intent.putExtra("StayOrder",stayOrder);
				context.startActivity(intent);
			}
		});
		hoder.nosingle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog = new ConfirmDialogUtil().getDialog(context, "取消",
	                        "确认", "确认不接", "以后将不再显示此货源", new OnClickListener() {
	          
	                    @Override  
	                    public void onClick(View v) {  
	                    	dialog.dismiss();
	                    	NoSingle info=new NoSingle();
	                    	String  billId=stayOrder.getBillId();
                        	// Only the day of the month is stored, e.g. "7" on the 7th, with no
                        	// month or year.
                        	Calendar now=Calendar.getInstance();
                        	int date=now.get(Calendar.DAY_OF_MONTH);
                        	
	                        info.setBillId(billId);
	                        info.setDate(String.valueOf(date));
	                        
	                        DbManager db =  x.getDb(MyApplication.getInstance().getDaoConfig());  
	                        
	                        // If the save fails, the error is only printed; the finally block
	                        // still drops the row, so it disappears from the list even when
	                        // nothing was stored.
	                        try {  
	                            db.save(info);  
	                        } catch (DbException e) {  
	                            e.printStackTrace();  
	                        } finally {
	                        	// Removes by the index captured when this row was bound, not by
	                        	// looking up the order again.
	                        	stayOrders.remove(position);
	            				notifyDataSetChanged();
	                        }
	                    }
					});
			}  
		});

		hoder.phone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogUtils.showPhoneDialog(
						stayOrder.getConsignorContacts(), context);

			}
		});
		
		// Fee units that are empty or lack 车 show the unit price with its unit. Units containing 车
		// show the total freight fee instead.
		if(TextUtils.isEmpty(stayOrder.getFeeUnits())||!stayOrder.getFeeUnits().contains("车")){
			hoder.price
			.setText(stayOrder.getPrice()
					+ "元/" + stayOrder.getFeeUnits());
		}else{
			hoder.price
			.setText(context.getResources().getString(R.string.total_freight_money)+":"+ stayOrder.getFee());
		}
		hoder.bond.setText(context.getResources().getString(R.string.bond)+":" + stayOrder.getBond());

		// Elapsed time since the order was added, in milliseconds, and only the largest non-zero
		// unit is shown. Example: 90,060,000 ms gives day 1, hour 1, min 1, so only "1" with the
		// day suffix appears.
		Date date = new Date();
		Date date1 = new Date(stayOrder.getAddTime());
		long time = date.getTime() - date1.getTime();
		long min = ((time / (60 * 1000)) % 60);
		long hour = ((time / (60 * 60 * 1000)) % 24);
		long day = time / (24 * 60 * 60 * 1000);

		if (day != 0) {
			hoder.date.setText(day+ context.getResources().getString(R.string.day1));
		} else if (hour != 0) {
			hoder.date.setText(hour + context.getResources().getString(R.string.up_time));
		} else {
			hoder.date.setText(min + context.getResources().getString(R.string.up_minutes));
		}
		String unit = stayOrder.getGoodsRemainNumber()
				+ stayOrder.getGoodsUnits();
		
		String price = "";
		String memo = "";
		// getMemo() must not be null here, or this throws.
		if(stayOrder.getMemo().length()!=0){
			memo = " / "+stayOrder.getMemo();
		}
		
		if (stayOrder.getReceivables()>0) {
			
			// Units containing 车 show the total amount collected. Any other unit, including null,
			// shows the per-unit receivable price.
			if (stayOrder.getReceivablesUnits()!=null&&stayOrder.getReceivablesUnits().contains("车")) {
				Double sumPrice=stayOrder.getReceivables();
				price = " / 代收货款"
						+context.getString(R.string.rmby)+sumPrice ;
			} else {
				price = " / 代收货款"+context.getString(R.string.rmby)+stayOrder.getReceiveablePrice();
			}
		}
		
		hoder.details.setText(stayOrder.getGoodsType()+ " / "+unit +" / "+ stayOrder.getTruckType()+ " / "+ stayOrder.getTruckLength()+memo+price);

		Spanned distanceText ;
		stayOrder.getTotalDistance();
		DecimalFormat format = new DecimalFormat("#.##");
		// Below 1000, the value is shown as is with the R.string.mm suffix. Otherwise it is
		// divided by 1000 with up to two decimals, e.g. 2345.6 becomes "2.35" with R.string.km.
		if(stayOrder.getDistance()<1000){
			distanceText = Html.fromHtml("距装货地 "+format.format(stayOrder.getDistance())+context.getResources().getString(R.string.mm));
		}else{
			distanceText = Html.fromHtml("距装货地 "+format.format(stayOrder.getDistance()/1000)+context.getResources().getString(R.string.km));
		}
		hoder.distance.setText(distanceText);
		return view;
	}

	class ViewHoder {
		TextView startAddress,truck_length;
		TextView tvEndAddress;
		TextView date;
		TextView details;
		ImageView phone;
		TextView grabsingle,nosingle;
		TextView distance;
		TextView price;
		TextView bond;
		TextView name;
		TextView score;
		TextView free;
		TextView remarks;
	}

	public void clear() {
		stayOrders.clear();
		notifyDataSetChanged();
	}

	public void add(List<StayOrder> list) {
		stayOrders.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Prepends the new orders, keeping their order, ahead of the existing ones.
	 */
	public void addFrist(List<StayOrder> list) {
		stayOrders.addAll(0, list);
		notifyDataSetChanged();
	}

	private void showDailog(final StayOrder stayOrder) {
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.quote_dialog);
		dialog.findViewById(R.id.layout).setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(context,GrabSingDialogDetails.class);
						context.startActivity(intent);
					}
				});

		Spanned distanceText;
		DecimalFormat format = new DecimalFormat("#.##");
		String feeText = "";
		// A zero fee leaves feeText empty, and the free view is hidden below. A nonzero fee uses
		// the total fee when feeUnits contains 車 and the unit price otherwise.
		if (stayOrder.getFee()!=0) {
			feeText = stayOrder.getFee()+ context.getString(R.string.yuan)+"/"+ stayOrder.getFeeUnits();
			if(!stayOrder.getFeeUnits().contains("车")){
				feeText = stayOrder.getPrice()+ context.getString(R.string.yuan)+"/"+ stayOrder.getFeeUnits();
			}
		}
		// Below 1000, the total is formatted with up to two decimals. At or above it, whole
		// kilometres are truncated, e.g. 15,999 becomes 15.
		if(stayOrder.getTotalDistance()<1000){
			
			String distanceGrammerText = format.format(stayOrder.getTotalDistance());
			if(stayOrder.getFee()==0){
				((TextView) dialog.findViewById(R.id.free)).setVisibility(View.GONE);
				distanceText = Html.fromHtml(context.getResources().getString(R.string.total_mileage)+ context.getResources().getString(R.string.about)+   distanceGrammerText+context.getString(R.string.mm_expected_freight));
				((TextView) dialog.findViewById(R.id.tv_distance)).setText(context.getResources().getString(R.string.total_mileage)+ context.getResources().getString(R.string.about)+  distanceGrammerText+context.getString(R.string.mm_expected_freight));
			}else{
				distanceText = Html.fromHtml("运费" + "<font color=#ff5001>"+context.getString(R.string.rmby)+feeText+"</font>");
				((TextView) dialog.findViewById(R.id.tv_distance)).setText(context.getResources().getString(R.string.total_mileage)+ context.getResources().getString(R.string.about)+   distanceGrammerText+context.getString(R.string.mm_expected_freight));
			}
		}else{
			int distanceGrammerText = (int) (stayOrder.getTotalDistance()/1000);
			if(stayOrder.getFee()==0){
				((TextView) dialog.findViewById(R.id.free)).setVisibility(View.GONE);
				distanceText = Html.fromHtml(context.getResources().getString(R.string.total_mileage)+ context.getResources().getString(R.string.about)+ distanceGrammerText+context.getString(R.string.Km_expected_freight));
				((TextView) dialog.findViewById(R.id.tv_distance)).setText(context.getResources().getString(R.string.total_mileage)+ context.getResources().getString(R.string.about)+  distanceGrammerText+context.getString(R.string.Km_expected_freight));
			}else{
				distanceText = Html.fromHtml("运费" + "<font color=#ff5001>"+context.getString(R.string.rmby)+feeText+"</font>");
				((TextView) dialog.findViewById(R.id.tv_distance)).setText(context.getResources().getString(R.string.total_mileage)+ context.getResources().getString(R.string.about)+ distanceGrammerText+context.getString(R.string.Km_expected_freight));
			}
		}
		
		// Quantity and price are prefilled only for tons under 40, 方 or 件 under 100, or any amount
		// in 公斤 or 整车. getGoodsUnits() must be non-null.
		if ((stayOrder.getGoodsNumber() < 40&&stayOrder.getGoodsUnits().equals("吨"))|| 
			(stayOrder.getGoodsUnits().equals("方")&&stayOrder.getGoodsNumber()<100)||
			(stayOrder.getGoodsUnits().equals("件")&&stayOrder.getGoodsNumber()<100)||
			stayOrder.getGoodsUnits().equals("公斤") ||stayOrder.getGoodsUnits().equals("整车")) {

			((EditText) dialog.findViewById(R.id.edit_unit)).setText(String
					.valueOf(stayOrder.getGoodsNumber()));
			if(stayOrder.getFeeUnits().equals("整车")){
				((EditText) dialog.findViewById(R.id.price)).setText(String
						.valueOf(stayOrder.getFee()==0?"":stayOrder.getFee()));
			}else{

				// The per-unit price is truncated toward zero, e.g. fee 5000 over 12 units is
				// 416.67, shown as 416.
				double peroid = stayOrder.getFee()
						/ stayOrder.getGoodsNumber();
				int i = (int) (peroid);
				((EditText) dialog.findViewById(R.id.price)).setText(String
						.valueOf(i));
			}
		}
		((TextView) dialog.findViewById(R.id.start_address_add))
					.setText(stayOrder.getOriginAddr());
		((TextView) dialog.findViewById(R.id.end_address_add))
				.setText(stayOrder.getDestinationAddr());

		dialog.findViewById(R.id.look_map).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						context.lookMap(stayOrder.originLat,
								stayOrder.originLng,
								stayOrder.getDestinationLat(),
								stayOrder.getDestinationLng(), 0);

					}
				});
		// On ACTION_DOWN this hides the soft keyboard and returns true, consuming the down event.
		// Other actions pass through.
		dialog.findViewById(R.id.layout).setOnTouchListener(
				new OnTouchListener() {  
				   
				   
            @Override  
            public boolean onTouch(View v, MotionEvent event) {  
                // 如果事件为MotionEvent.ACTION_DOWN，也就是用户点击到了屏幕  
                if (event.getAction() == MotionEvent.ACTION_DOWN) {  
                    System.out.println("ACTION_DOWN");  
                    // 获取输入法管理器  
                    InputMethodManager im = (InputMethodManager) context  
                            .getSystemService(Context.INPUT_METHOD_SERVICE);  
                    // 调用隐藏系统默认的输入法  
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);  
                    return true;  
                }  
                return false;  
            }  
        });  
		
		
		
		((TextView) dialog.findViewById(R.id.free)).setText(distanceText);
		TextView bond = (TextView) dialog.findViewById(R.id.consignor_bond);
		TextView pay_bond = (TextView) dialog.findViewById(R.id.pay_bond);
		RelativeLayout  layout_bond = (RelativeLayout) dialog.findViewById(R.id.rl_bond);
		TextView  tv_unit = (TextView) dialog.findViewById(R.id.tv_unit);
		TextView  fee_unit = (TextView) dialog.findViewById(R.id.tv_fee_unit);
		if (!TextUtils.isEmpty(stayOrder.getGoodsUnits())) {
			tv_unit.setText(stayOrder.getGoodsUnits());
		}
		fee_unit.setText("元/"+stayOrder.getFeeUnits());
		
		// A zero bond hides the bond row and both bond texts. A nonzero bond shows the amount
		// twice, once as paid by the consignor and once as due from the driver.
		if (stayOrder.getBond()!=0) {
			layout_bond.setVisibility(View.VISIBLE);
			Spanned bond_string = Html.fromHtml("货主保证金"
					+ "<font color=#ff5001>"+context.getString(R.string.rmby)+stayOrder.getBond() +context.getString(R.string.yuan)+ "</font>(已支付)");
			Spanned pay_bond_string = Html.fromHtml("接单需支付"
					+ "<font color=#ff5001>"+context.getString(R.string.rmby)+stayOrder.getBond() +context.getString(R.string.yuan)+ "</font>保证金");
			bond.setText(bond_string);
			pay_bond.setText(pay_bond_string);
		}else{
			bond.setVisibility(View.GONE);
			pay_bond.setVisibility(View.GONE);
			layout_bond.setVisibility(View.GONE);
		}

		// Distance from the driver is truncated to whole units of 1000, e.g. 1850 shows 1.
		int a = (int) (stayOrder.getDistance()/1000);
		String distance1 = context.getResources().getString(R.string.from_you)+a+context.getResources().getString(R.string.have_goods);

		((TextView) dialog.findViewById(R.id.distance)).setText(distance1);
		
		TextView goods = (TextView) dialog.findViewById(R.id.goods);
		String goodText;
		// With nothing remaining, only the goods type is shown, without quantity or truck details.
		if (stayOrder.getGoodsRemainNumber()==0) {
			goodText = stayOrder.getGoodsType();
		} else {
			goodText = stayOrder.getGoodsType()+ "/"+stayOrder.getGoodsRemainNumber()+ stayOrder.getGoodsUnits()
			+ "/"+stayOrder.getTruckType()+ "/"+ stayOrder.getLength();
		}
		if (stayOrder.getReceivables()>0) {
			double receivables;
			String unit;
			// Here a null receivables unit counts as a per-vehicle total. In getView a null unit
			// takes the per-unit price branch instead.
			if (stayOrder.getReceivablesUnits()!=null&&!stayOrder.getReceivablesUnits().contains("车")) {
				receivables=stayOrder.getReceiveablePrice();
				unit="元/"+stayOrder.getGoodsUnits();
			} else {
				receivables=stayOrder.getReceivables();
				unit="元/车";
			}
			goodText += "/代收货款"+receivables+unit;
		}
		goods.setText(goodText);
		
		
		// The memo text is still set even when the view is hidden.
		if(TextUtils.isEmpty(stayOrder.getMemo())){
			((TextView) dialog.findViewById(R.id.car_need)).setVisibility(View.GONE);
		}
		((TextView) dialog.findViewById(R.id.car_need))
				.setText(stayOrder.getMemo());
		((TextView) dialog.findViewById(R.id.start_address))
				.setText(stayOrder.getOrigin());
		((TextView) dialog.findViewById(R.id.end_address))
				.setText(stayOrder.getDestination());
		final EditText editText1 = (EditText) dialog.findViewById(R.id.bond);
		final EditText mPrice = (EditText) dialog.findViewById(R.id.price);
		final EditText mUnit = (EditText) dialog.findViewById(R.id.edit_unit);
		dialog.findViewById(R.id.do_not_answer).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		Button button = (Button) dialog.findViewById(R.id.immediately_after);
		// Orders without a bond use a plain accept label.
		if(stayOrder.getBond()==0){
			button.setText("接单");
		}else{
			button.setText(R.string.immediately_after);
		}
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Quoting and calling both stop silently unless isAuther() passes.
				if (!context.isAuther()) {
					return;
				}

				if (TextUtils.isEmpty(mPrice.getText().toString())) {
					ToastUtil.showToast(context,R.string.please_input_price);
					return;
				}
				// The price must be a positive number before a quote is sent.
				if (Double.parseDouble(mPrice.getText().toString()) <=0) {
					ToastUtil.showToast(context,R.string.please_input_price);
					return;
				}
				if(TextUtils.isEmpty(mUnit.getText().toString())){
					ToastUtil.showToast(context,"请输入可载数量");
					return;
				}
				// A quantity that fails to parse is only logged and still reaches truckQuotePrice.
				// Only a parsed value of exactly zero is rejected.
				try {
					if(Double.parseDouble(mUnit.getText().toString())==0){
						Toast.makeText(context, "请输入可载数量", 0).show();
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				context.truckQuotePrice(stayOrder, mPrice
						.getText().toString(), mUnit.getText().toString());
				dialog.dismiss();
			}
		});

		dialog.findViewById(R.id.call_phone).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!context.isAuther()) {
					return;
				}
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+stayOrder.getConsignorMobile()));
				// Needed because the dial intent is started from a click inside a dialog.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});

		dialog.findViewById(R.id.bond_info).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				showExpiredDialog();
			}
		});
		dialog.getWindow().setGravity(Gravity.CENTER);
		WindowManager windowManager = context.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow()
				.getAttributes();
		// Stretches the dialog to the full display width.
		lp.width = display.getWidth(); // 设置宽度
		dialog.getWindow().setAttributes(lp);
		if (dialog.isShowing()) {
			return;
		} else {
			dialog.show();
		}
	}

	/**
	 * Overwrites the shared dialog field that the decline confirmation also uses.
	 */
	private void showExpiredDialog() {
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.bond_info_dialog);

		dialog.findViewById(R.id.close_icon_white).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		dialog.getWindow().setGravity(Gravity.CENTER);
		WindowManager windowManager = context.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = display.getWidth(); // 设置宽度
		dialog.getWindow().setAttributes(lp);
		dialog.show();
	}

	/**
	 * Removes the first element equal to the given order. The list is unchanged if none matches.
	 */
	public void remove(StayOrder stayOrder) {
		stayOrders.remove(stayOrder);
		Log.d("stayOrders", stayOrders.size()+"");
		notifyDataSetChanged();
	}
}
