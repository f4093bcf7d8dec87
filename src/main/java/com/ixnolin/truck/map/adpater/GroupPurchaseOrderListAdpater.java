/*
 * Shows group-purchase orders in a list whose row layout and buttons depend on the order status.
 * Status 1 gets the unpaid layout with a pay button. Status 2 gets a layout with a comment button
 * and an invoice button. Any other status gets the completed layout with only the invoice button.
 * getView picks the view type, builds or reuses the matching holder, and calls its setDate, which
 * fills the shared fields and records the order so later clicks act on it. Clicks call the
 * activity's pay or comment method, or start BuildBill or BillDetails with the order as an extra.
 * add, addFrist and clear edit the caller's list in place and redraw.
 */
package com.ixnolin.truck.map.adpater;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GroupPurchaseOrder;
import com.ixnolin.truck.map.grouppurchase.BillDetails;
import com.ixnolin.truck.map.grouppurchase.BuildBill;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseOrderList;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;

import java.util.List;

public class GroupPurchaseOrderListAdpater extends BaseAdapter{
	private List<GroupPurchaseOrder> groupPurchaseOrders;

	public List<GroupPurchaseOrder> getGroupPurchaseOrders(){
		return groupPurchaseOrders;
	}
	/**
	 * The owning activity. Holders call its pay and comment methods and use it to start the
	 * invoice screens, so this adapter works only inside GroupPurchaseOrderList.
	 */
	private GroupPurchaseOrderList context;
	public GroupPurchaseOrderListAdpater(GroupPurchaseOrderList context,List<GroupPurchaseOrder> groupPurchaseOrders) {
		this.context = context;
		this.groupPurchaseOrders = groupPurchaseOrders;
	}
	
	@Override
	public int getCount() {
		return groupPurchaseOrders.size();
	}

	@Override
	public Object getItem(int position) {
		return groupPurchaseOrders.get(position);
	}
	@Override
	public int getViewTypeCount() {
	    // getItemViewType returns only 1, 2 or 3, all inside the range 0 to 3 that this count
	    // allows.
	    return 4;
	}

	@Override
	public int getItemViewType(int position) {
		// The status is cast to int before the comparison. Status 1 gives type 1, status 2 gives
		// type 2, and 0, 3 or any other value falls through to type 3.
		int state = (int) groupPurchaseOrders.get(position).getOrderStatus();
		int type = 3;
		if(state == 1){
			type = 1;
		}else if(state == 2)	{
			type = 2;
		}
		return type;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		GroupPurchaseOrder groupPurchaseOrder = groupPurchaseOrders.get(position); 
		// ListView hands back only a row of the same view type, which is why the recycle branch
		// can cast the tag to the holder class matching type.
		if(convertView == null){
			switch (type) {
			case 1:
				  convertView = View.inflate(context, R.layout.group_purchase_order_list_item_type1, null); 
				  UnpaidViewHoder viewHoder1 = new UnpaidViewHoder();
				  viewHoder1.findView(convertView);
				  // Each branch uses its own state text: obligation for type 1, staty_comment for
				  // type 2, and off_the_stocks with a different text color for type 3.
				  viewHoder1.order_state.setTextColor(context.getResources().getColor(R.color.app_color));
				  viewHoder1.setDate(groupPurchaseOrder,context.getString(R.string.obligation));
				  convertView.setTag(viewHoder1);
				break;
			case 2:
				  convertView = View.inflate(context, R.layout.group_purchase_order_list_item_type2, null); 
				  PayViewHoder viewHoder2 = new PayViewHoder();
				  viewHoder2.findView(convertView);
				  viewHoder2.order_state.setTextColor(context.getResources().getColor(R.color.app_color));
				  viewHoder2.setDate(groupPurchaseOrder,context.getString(R.string.staty_comment)); 
				  convertView.setTag(viewHoder2);
				break;
			case 3:
				  convertView = View.inflate(context, R.layout.group_purchase_order_list_item_type3, null); 
				  CompleteViewHoder viewHoder3 = new CompleteViewHoder();
				  viewHoder3.findView(convertView);
				  viewHoder3.order_state.setTextColor(context.getResources().getColor(R.color.text_color2));
				  viewHoder3.setDate(groupPurchaseOrder,context.getString(R.string.off_the_stocks)); 
				  convertView.setTag(viewHoder3);
				break;
			}
		}else{
			switch (type) {
			case 1:
				  UnpaidViewHoder viewHoder1 = (UnpaidViewHoder) convertView.getTag();
				  viewHoder1.order_state.setTextColor(context.getResources().getColor(R.color.app_color));
				  viewHoder1.setDate(groupPurchaseOrder,context.getString(R.string.obligation)); 
				break;
			case 2:
				  PayViewHoder viewHoder2 = (PayViewHoder) convertView.getTag();
				  viewHoder2.order_state.setTextColor(context.getResources().getColor(R.color.app_color));
				  viewHoder2.setDate(groupPurchaseOrder,context.getString(R.string.staty_comment)); 
				break;
			case 3:
				  CompleteViewHoder viewHoder3 = (CompleteViewHoder) convertView.getTag();
				  viewHoder3.order_state.setTextColor(context.getResources().getColor(R.color.text_color2));
				  viewHoder3.setDate(groupPurchaseOrder,context.getString(R.string.off_the_stocks)); 
				break;
			}
		}
		return convertView;
	}
	/**
	 * Base holder for the five fields that every order layout shares. Subclasses look up their
	 * extra views first and then call findView and setDate here.
	 */
	class ViewHoder {
		TextView name;
		TextView order_state;
		TextView order_no;
		TextView byDate;
		TextView money;
		/**
		 * The order bound most recently. Click handlers read it at click time, so a recycled row
		 * acts on the order it now shows.
		 */
		GroupPurchaseOrder groupPurchaseOrder;
		
		public void findView(View view) {
			name = (TextView) view.findViewById(R.id.name);
			order_state = (TextView) view.findViewById(R.id.order_state);
			order_no = (TextView) view.findViewById(R.id.order_no);
			byDate = (TextView) view.findViewById(R.id.by_date);
			money = (TextView) view.findViewById(R.id.money);
		}

		public void setDate(GroupPurchaseOrder groupPurchaseOrder,String  str) {
			this.groupPurchaseOrder = groupPurchaseOrder;
			name.setText(groupPurchaseOrder.getStoreName());
			order_state.setText(str);
			order_no.setText(context.getString(R.string.order_no)+": "+groupPurchaseOrder.getOrderNo());
			byDate.setText(context.getString(R.string.by_date)+": "+Utils.getDate(groupPurchaseOrder.getAddTime()));
			// The amount is printed with String.valueOf, without fixed decimals, so 120.5 appears
			// as 120.5 after the consumption amount label and the rmby string.
			money.setText(context.getString(R.string.consumption_amount)+": "+context.getString(R.string.rmby)+String.valueOf(groupPurchaseOrder.getAmount()));
		}
	}
	/**
	 * Row for status 1; its pay button hands the bound order to the activity's pay method.
	 */
	class UnpaidViewHoder extends ViewHoder implements View.OnClickListener{
		Button payBt;
		public void findView(View view){
			payBt = (Button) view.findViewById(R.id.pay);
			super.findView(view);
		}
		@Override
		public void setDate(GroupPurchaseOrder groupPurchaseOrder,String  str) {
			order_state.setTextColor(context.getResources().getColor(R.color.app_color));
			// The holder itself is the listener, so setting it again on reuse keeps it tied to the
			// stored order.
			payBt.setOnClickListener(this);
			super.setDate(groupPurchaseOrder,str);
		}
		
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.pay:
				context.pay(groupPurchaseOrder);
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * Row for status 2. Its pay button is relabelled with the comment string and calls the
	 * activity's comment method, and its bill button opens an invoice screen.
	 */
	class PayViewHoder extends ViewHoder implements View.OnClickListener{
		TextView discount;
		TextView realPayment;
		Button payBt;
		Button bill;
		
		public void findView(View view){
			discount = (TextView) view.findViewById(R.id.discount);
			realPayment = (TextView) view.findViewById(R.id.real_payment);
			payBt = (Button) view.findViewById(R.id.pay);
			bill = (Button) view.findViewById(R.id.bill);
			// Listeners are attached only once, at lookup. This works because onClick reads the
			// order stored by setDate, not a captured value.
			bill.setOnClickListener(this);
			payBt.setText(R.string.comment);
			payBt.setOnClickListener(this);
			super.findView(view);
		}

		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		public void setDate(GroupPurchaseOrder groupPurchaseOrder, String str) {
			order_state.setTextColor(context.getResources().getColor(R.color.app_color));
			// The discount shown is the amount minus getDiscount, and getDiscount itself is shown
			// as the real payment. For example, an amount of 100 and a getDiscount of 85 show a
			// discount of 15.00 and a real payment of 85.0.
			double mine = groupPurchaseOrder.getAmount()-groupPurchaseOrder.getDiscount();
			discount.setText(context.getString(R.string.discount)+": "+context.getString(R.string.rmby)+String.format("%.2f", mine));
			realPayment.setText(context.getString(R.string.real_payment)+": "+context.getString(R.string.rmby)+String.valueOf(groupPurchaseOrder.getDiscount()));
			Resources resources = context.getBaseContext().getResources();
			ColorStateList csl = null;
			bill.setVisibility(View.VISIBLE);
			// The button is made visible first so that a row recycled from a status-0 order shows
			// it again. Bill status 2 shows the in-progress label in gray, 3 shows the issued
			// label in blue, and 0 hides the button. Every other value, including 1, shows the
			// apply label in orange.
			if(groupPurchaseOrder.getBillstatus()==2){
				bill.setText("开票中");
				csl = resources.getColorStateList(R.color.bt_gray_text_select);
				bill.setTextColor(csl);
				bill.setBackground(context.getResources().getDrawable(R.drawable.appointment_bt_gray_select3));
			}else if(groupPurchaseOrder.getBillstatus()==3){
				bill.setText("已开票");
				csl = resources.getColorStateList(R.color.bt_blue_text_select);
				bill.setTextColor(csl);
				bill.setBackground(context.getResources().getDrawable(R.drawable.appointment_bt_blue_select3));
			}else if(groupPurchaseOrder.getBillstatus()==0){
				bill.setVisibility(View.GONE);
			}else{
				bill.setText("申请发票");
				csl = resources.getColorStateList(R.color.bt_orage_text_select);
				bill.setTextColor(csl);
				bill.setBackground(context.getResources().getDrawable(R.drawable.appointment_bt_select3));
			}
			super.setDate(groupPurchaseOrder, str);
			
		}
		
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.bill:
				// Only bill status 1 opens BuildBill to request an invoice; any other visible
				// status opens BillDetails. The order is passed as the GroupPurchaseOrder extra,
				// which putExtra accepts only for a Serializable or Parcelable object.
				if(groupPurchaseOrder.getBillstatus()==1){
					Intent intent = new Intent(context,BuildBill.class);
					intent.putExtra("GroupPurchaseOrder", groupPurchaseOrder);
					context.startActivity(intent);
				}else{
					Intent intent = new Intent(context,BillDetails.class);
					intent.putExtra("GroupPurchaseOrder", groupPurchaseOrder);
					context.startActivity(intent);
				}
				break;
			case R.id.pay:
				context.comment(groupPurchaseOrder);
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * Row for any status other than 1 or 2. It hides the pay button and keeps only the invoice
	 * button, whose request is limited to orders placed within the last 30 days.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	class CompleteViewHoder extends ViewHoder implements View.OnClickListener {
		TextView discount;
		TextView realPayment;
		Button bill;
		
		public void findView(View view){
			discount = (TextView) view.findViewById(R.id.discount);
			realPayment = (TextView) view.findViewById(R.id.real_payment);
			bill = (Button) view.findViewById(R.id.bill);
			// The pay button exists in this layout but is hidden once, at inflation, because rows
			// of this type never show it.
			view.findViewById(R.id.pay).setVisibility(View.GONE);
			super.findView(view);
		}
		
		public void setDate(GroupPurchaseOrder groupPurchaseOrder, String str) {
			// Same discount and bill-button rules as the type 2 row, but here the listener is
			// attached on every bind rather than in findView.
			double mine = groupPurchaseOrder.getAmount()-groupPurchaseOrder.getDiscount();
			discount.setText(context.getString(R.string.discount)+": "+context.getString(R.string.rmby)+String.format("%.2f", mine));
			realPayment.setText(context.getString(R.string.real_payment)+": "+context.getString(R.string.rmby)+String.valueOf(groupPurchaseOrder.getDiscount()));
			Resources resources = context.getBaseContext().getResources();
			ColorStateList csl = null;
			bill.setVisibility(View.VISIBLE);
			if(groupPurchaseOrder.getBillstatus()==2){
				bill.setText("开票中");
				csl = resources.getColorStateList(R.color.bt_gray_text_select);
				bill.setTextColor(csl);
				bill.setBackground(context.getResources().getDrawable(R.drawable.appointment_bt_gray_select3));
			}else if(groupPurchaseOrder.getBillstatus()==3){
				bill.setText("已开票");
				csl = resources.getColorStateList(R.color.bt_blue_text_select);
				bill.setTextColor(csl);
				bill.setBackground(context.getResources().getDrawable(R.drawable.appointment_bt_blue_select3));
			}else if(groupPurchaseOrder.getBillstatus()==0){
				bill.setVisibility(View.GONE);
			}else{
				bill.setText("申请发票");
				csl = resources.getColorStateList(R.color.bt_orage_text_select);
				bill.setTextColor(csl);
				bill.setBackground(context.getResources().getDrawable(R.drawable.appointment_bt_select3));
			}
			bill.setOnClickListener(this);
			super.setDate(groupPurchaseOrder, str);
		}
		
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.bill:
				if(groupPurchaseOrder.getBillstatus()==1){
					// Compared against currentTimeMillis, so getAddTime is treated as epoch
					// milliseconds.
					long date = System.currentTimeMillis() - groupPurchaseOrder.getAddTime();
					// The L suffix keeps the product in long arithmetic: 30 days is 2,592,000,000
					// ms, which exceeds the int maximum of 2,147,483,647. An order 31 days old
					// gets a toast instead of opening BuildBill.
					if(date > (1000L*60*60*24*30)){//一个月
						ToastUtil.showToast(context,"超过一个月，不能开具发票");
					}else{
						Intent intent = new Intent(context,BuildBill.class);
						intent.putExtra("GroupPurchaseOrder", groupPurchaseOrder);
						context.startActivity(intent);
					}
				}else{
					Intent intent = new Intent(context,BillDetails.class);
					intent.putExtra("GroupPurchaseOrder", groupPurchaseOrder);
					context.startActivity(intent);
				}
				break;
			default:
				break;
			}
		}
	}
	
	public void add(List<GroupPurchaseOrder> groupPurchaseOrders){
		this.groupPurchaseOrders.addAll(groupPurchaseOrders);
		notifyDataSetChanged();
	}
	
	/**
	 * Inserts the batch before the existing orders, keeping the batch's own order.
	 */
	public void addFrist(List<GroupPurchaseOrder> groupPurchaseOrders){
		this.groupPurchaseOrders.addAll(0,groupPurchaseOrders);
		notifyDataSetChanged();
	}
	
	/**
	 * Empties the held list, so getCount becomes 0 until orders are added again.
	 */
	public void clear(){
		this.groupPurchaseOrders.clear();
		notifyDataSetChanged();
	}
}
