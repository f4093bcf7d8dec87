/*
 * Shows recharge orders as list rows, choosing one of three row layouts by order status and
 * binding each order's card, amount and state into a per-row holder. getView decides the type
 * through getItemViewType, inflates a layout and holder only when no recycled view is given, and
 * otherwise takes the holder from the view's tag. Each holder subclass keeps the order it last
 * showed, and its button click acts on that order: it reports it to the PayListener, dials a phone
 * number, or opens a recharge screen for the same card. add, addFrist and clear change the order
 * list and redraw the rows.
 */
package com.ixnolin.truck.user.adpater;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.RhOrdersBean;
import com.ixnolin.truck.user.ETCCardRechargeable;
import com.ixnolin.truck.user.GasolineCardRechargeable;

import java.util.List;

public class GasolinRechargeRecordAdpater extends BaseAdapter {

	public List<RhOrdersBean> getGroupPurchaseOrders() {
		return groupPurchaseOrders;
	}

	public interface PayListener {
		public void pay(RhOrdersBean rhOrdersBean);
	}

	private Context context;

	private List<RhOrdersBean> groupPurchaseOrders;

	private PayListener listener;

	/**
	 * The cast fails with a ClassCastException when the listener is not a Context. The list is
	 * stored as given, not copied, so add, addFrist and clear change the caller's list as well.
	 */
	public GasolinRechargeRecordAdpater(PayListener listener, List<RhOrdersBean> groupPurchaseOrders) {
		// the listener is expected to be the hosting Context
		this.context = (Context) listener;
		this.listener = listener;
		this.groupPurchaseOrders = groupPurchaseOrders;
	}

	@Override
	public int getCount() {
		return groupPurchaseOrders.size();
	}

	@Override
	public Object getItem(int arg0) {
		return groupPurchaseOrders.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public int getViewTypeCount() {
		// Android requires each view type to lie between 0 and this count minus 1. The types used
		// are 1 to 3, so 4 covers them, and type 0 is never returned.
		return 4;
	}

	public static final int UNPAID = 1;
	public static final int PAY = 2;
	public static final int STATY_COMMENT = 3;

	@Override
	public int getItemViewType(int position) {
		// The status is cast to int before the switch. Status 1 maps to UNPAID and 2 to PAY.
		// Status 3, 4 and any other value fall through to STATY_COMMENT. For example, status 4
		// uses the completed layout, but setDate replaces its state text with a failure label.
		int order_state = (int) groupPurchaseOrders.get(position).getStatus();
		switch (order_state) {
		case 1:
			return UNPAID;
		case 2:
			return PAY;
		case 3:
		case 4:
			return STATY_COMMENT;
		}
		return STATY_COMMENT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView is assumed to belong to the same view type, so the tag cast
		// matches. The ListView provides this when it recycles views by getItemViewType.
		int mViewType = getItemViewType(position);
		RhOrdersBean groupPurchaseOrder = groupPurchaseOrders.get(position);
		if (convertView == null) {
			switch (mViewType) {
			case UNPAID:
				convertView = View.inflate(context, R.layout.gasolin_recharge_records_item_1, null);
				UnpaidViewHoder unhoder = new UnpaidViewHoder();
				unhoder.findView(convertView);
				unhoder.order_state.setTextColor(context.getResources().getColor(R.color.app_color));
				unhoder.setDate(groupPurchaseOrder, context.getString(R.string.obligation));
				convertView.setTag(unhoder);
				break;
			case PAY:
				convertView = View.inflate(context, R.layout.gasolin_recharge_records_item_2, null);
				PayViewHoder payhoder = new PayViewHoder();
				payhoder.findView(convertView);
				payhoder.order_state.setTextColor(context.getResources().getColor(R.color.blue));
				payhoder.setDate(groupPurchaseOrder, "充值中");
				convertView.setTag(payhoder);
				break;
			case STATY_COMMENT:
				convertView = View.inflate(context, R.layout.gasolin_recharge_records_item_3, null);
				CompleteViewHoder comhoder = new CompleteViewHoder();
				comhoder.findView(convertView);
				comhoder.order_state.setTextColor(context.getResources().getColor(R.color.text_color2));
				comhoder.setDate(groupPurchaseOrder, context.getString(R.string.off_the_stocks));
				convertView.setTag(comhoder);
				break;
			}
		} else {
			switch (mViewType) {
			case UNPAID:
				UnpaidViewHoder unhoder = (UnpaidViewHoder) convertView.getTag();
				unhoder.order_state.setTextColor(context.getResources().getColor(R.color.app_color));
				unhoder.setDate(groupPurchaseOrder, context.getString(R.string.obligation));
				break;
			case PAY:
				PayViewHoder payhoder = (PayViewHoder) convertView.getTag();
				payhoder.order_state.setTextColor(context.getResources().getColor(R.color.blue));
				payhoder.setDate(groupPurchaseOrder, "充值中");
				break;
			case STATY_COMMENT:
				CompleteViewHoder comhoder = (CompleteViewHoder) convertView.getTag();
				comhoder.order_state.setTextColor(context.getResources().getColor(R.color.text_color2));
				comhoder.setDate(groupPurchaseOrder, context.getString(R.string.off_the_stocks));
				break;
			}
		}
		return convertView;
	}

	/**
	 * An inner (non-static) class, so holders can reach the adapter's context and listener.
	 * findView must run before setDate, because setDate writes into the views that findView looks
	 * up.
	 */
	class ViewHoder {
		RhOrdersBean groupPurchaseOrder;
		TextView name, order_state;
		TextView order_no;
		TextView byDate;
		TextView money;
		TextView gasolin_card_no;
		ImageView icon;

		public void findView(View view) {
			name = (TextView) view.findViewById(R.id.name);
			order_state = (TextView) view.findViewById(R.id.order_state);
			order_no = (TextView) view.findViewById(R.id.order_no);
			byDate = (TextView) view.findViewById(R.id.date);
			money = (TextView) view.findViewById(R.id.money);
			gasolin_card_no = (TextView) view.findViewById(R.id.gasolin_card_no);
			icon = (ImageView) view.findViewById(R.id.icon);
		}

		/**
		 * The stored order is what the subclasses' click handlers act on, so it is replaced on
		 * every bind.
		 */
		public void setDate(RhOrdersBean groupPurchaseOrder, String state) {
			this.groupPurchaseOrder = groupPurchaseOrder;
			name.setText(groupPurchaseOrder.getCardTypeName());
			// Status 4 ignores the state passed in by getView.
			if (groupPurchaseOrder.getStatus() == 4) {
				order_state.setText("充值失败");
			} else {
				order_state.setText(state);
			}
			byDate.setText(groupPurchaseOrder.getCreatedDate());
			order_no.setText(context.getString(R.string.order_no) + ": " + groupPurchaseOrder.getOrderN());
			// Card types 4 and above are labelled as ETC cards, and types up to 3 as fuel cards.
			if (groupPurchaseOrder.getCardtype() > 3) {
				gasolin_card_no.setText("ETC 卡号: " + groupPurchaseOrder.getCardNo());
			} else {
				gasolin_card_no.setText("加油卡号: " + groupPurchaseOrder.getCardNo());
			}
			money.setText("充值总额: " + context.getString(R.string.rmby) + String.valueOf(groupPurchaseOrder.getPrice()));
			// Only the PAY layout replaces the price with the discount, and only when points is 0.
			if (this instanceof PayViewHoder) {
				if (groupPurchaseOrder.getPoints() == 0) {
					money.setText("充值总额: " + context.getString(R.string.rmby) + String.valueOf(groupPurchaseOrder.getDiscount()));
				}
			}
			Log.d("CARD_TYPE_SDGS", groupPurchaseOrder.getCardtype() + "");
			// Types 2, 3 and 4 each have their own icon. Every other type, including 1 and
			// anything above 4, gets etc_car_1.
			if (groupPurchaseOrder.getCardtype() == 2) {
				icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.fuel_card_sdhs));
			} else if (groupPurchaseOrder.getCardtype() == 3) {
				icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.fuel_card_sinopec));
			} else if (groupPurchaseOrder.getCardtype() == 4) {
				icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.etc_car_2));
			} else {
				icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.etc_car_1));
			}
		}

	}

	/**
	 * The pay button's listener is registered again on every bind. onClick passes whichever order
	 * setDate stored last, so a recycled row reports its current order.
	 */
	class UnpaidViewHoder extends ViewHoder implements OnClickListener {
		Button payBt;

		@Override
		public void findView(View view) {
			// The subclass looks up its own button first, then lets the base class find the shared
			// views.
			payBt = (Button) view.findViewById(R.id.pay);
			super.findView(view);
		}

		@Override
		public void setDate(RhOrdersBean groupPurchaseOrder, String state) {
			order_state.setTextColor(context.getResources().getColor(R.color.app_color));
			payBt.setOnClickListener(this);
			super.setDate(groupPurchaseOrder, state);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pay:
				listener.pay(groupPurchaseOrder);
				break;
			}
		}

	}

	/**
	 * The button's label and listener are set once in findView, because the dial action does not
	 * depend on which order the row shows.
	 */
	class PayViewHoder extends ViewHoder implements OnClickListener {
		TextView discount;
		TextView realPayment;
		Button payBt;

		@Override
		public void findView(View view) {
			discount = (TextView) view.findViewById(R.id.discount);
			realPayment = (TextView) view.findViewById(R.id.real_payment);
			payBt = (Button) view.findViewById(R.id.pay);
			payBt.setText(R.string.contact_customer_1);
			payBt.setOnClickListener(this);
			super.findView(view);
		}

		@Override
		public void setDate(RhOrdersBean groupPurchaseOrder, String state) {
			order_state.setTextColor(context.getResources().getColor(R.color.app_color));
			discount.setText(context.getString(R.string.subsidy) + ": " + context.getString(R.string.rmby) + groupPurchaseOrder.getPoints());
			realPayment.setText(context.getString(R.string.real_payment) + ": " + context.getString(R.string.rmby)
					+ String.valueOf(groupPurchaseOrder.getDiscount()));
			super.setDate(groupPurchaseOrder, state);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pay:
				// The number comes from the user object held by MyApplication.
				// FLAG_ACTIVITY_NEW_TASK lets the dial screen start even if the context is not an
				// Activity.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				break;
			}
		}
	}

	/**
	 * The button opens the recharge screen matching the card type, carrying the stored order so
	 * the recharge can be repeated.
	 */
	class CompleteViewHoder extends ViewHoder implements OnClickListener {
		TextView discount;
		TextView realPayment;
		Button payBt;

		/**
		 * View.setBackground exists only from API 16, which is why the method is annotated with
		 * that level.
		 */
		@TargetApi(16)
		@Override
		public void findView(View view) {
			discount = (TextView) view.findViewById(R.id.discount);
			realPayment = (TextView) view.findViewById(R.id.real_payment);
			payBt = (Button) view.findViewById(R.id.pay);
			payBt.setText("再次充值");
			payBt.setTextColor(context.getResources().getColor(R.color.app_color));
			payBt.setBackground(context.getResources().getDrawable(R.drawable.appointment_bt_select3));
			payBt.setOnClickListener(this);
			super.findView(view);
		}

		@Override
		public void setDate(RhOrdersBean groupPurchaseOrder, String state) {
			discount.setText(context.getString(R.string.subsidy) + ": " + context.getString(R.string.rmby) + groupPurchaseOrder.getPoints());
			realPayment.setText(context.getString(R.string.real_payment) + ": " + context.getString(R.string.rmby)
					+ String.valueOf(groupPurchaseOrder.getDiscount()));
			super.setDate(groupPurchaseOrder, state);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pay:
				if (groupPurchaseOrder.getCardtype() > 3) {
					Intent intent = new Intent(context, ETCCardRechargeable.class);
					// putExtra with an object requires RhOrdersBean to be Serializable or
					// Parcelable.
					intent.putExtra("RH_ORDERS_BEAN", groupPurchaseOrder);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context, GasolineCardRechargeable.class);
					intent.putExtra("RH_ORDERS_BEAN", groupPurchaseOrder);
					context.startActivity(intent);
				}
				break;
			}
		}

	}

	/**
	 * Each of these three methods changes the shared list and then redraws the rows.
	 */
	public void add(List<RhOrdersBean> list) {
		groupPurchaseOrders.addAll(list);
		notifyDataSetChanged();
	}

	public void addFrist(List<RhOrdersBean> list) {
		groupPurchaseOrders.addAll(0, list);
		notifyDataSetChanged();
	}

	public void clear() {
		groupPurchaseOrders.clear();
		notifyDataSetChanged();
	}

}
