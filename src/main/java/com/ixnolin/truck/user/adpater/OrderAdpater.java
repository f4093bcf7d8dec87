/*
 * Binds a list of order summaries to list rows in OrderListActivity, using four row layouts chosen
 * by order status. getItemViewType maps each status to a row type. getView inflates the matching
 * layout once, keeps a holder in the view's tag, and on every bind passes the current order and a
 * state label to the holder's setDate. BaseViewHoder fills the shared text fields and remembers
 * the bound order. The subclasses show or hide action buttons by status and send clicks back to
 * activity methods or to new activities. add, addFrist and clear change the list and then refresh
 * the rows.
 */
package com.ixnolin.truck.user.adpater;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.OrderSummary;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.AgreementActivity;
import com.ixnolin.truck.user.AppendedBond;
import com.ixnolin.truck.user.CommentActivity;
import com.ixnolin.truck.user.OrderListActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderAdpater extends BaseAdapter {

	private OrderListActivity mContext;
	/**
	 * This is the same list object the caller passed in, not a copy, so add, addFrist and clear
	 * change the caller's list as well.
	 */
	private List<OrderSummary> orderSummarys;

	private String transport;
	private String stay;
	private String off_the_stocks;
	private String cancelled;

	public OrderAdpater(OrderListActivity mContext, List<OrderSummary> orderSummarys) {
		super();
		this.mContext = mContext;
		this.orderSummarys = orderSummarys;
		transport = mContext.getResources().getString(R.string.transport);
		stay = mContext.getResources().getString(R.string.start);
		off_the_stocks = mContext.getResources().getString(R.string.off_the_stocks);
		cancelled = mContext.getResources().getString(R.string.cancelled);
	}

	@Override
	public int getCount() {
		return orderSummarys.size();
	}

	@Override
	public OrderSummary getItem(int position) {
		return orderSummarys.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so every existing row's id shifts when addFrist inserts rows at
		// the front.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// This count must exceed every value getItemViewType returns (2, 3, 4, 11 and 17), because
		// view types are expected to fall in the range 0 to count minus one; a count of 17 or less
		// would put status 17 rows out of range.
		return 18;
	}

	public List<OrderSummary> getOrderSummarys() {
		return orderSummarys;
	}

	@Override
	public int getItemViewType(int position) {
		OrderSummary orderSummary = orderSummarys.get(position);
		// Statuses not listed below, such as 9, 10, 15 or 16, keep this default and use the stay
		// layout.
		int type = 3;
		
		switch ((int) orderSummary.getOrderStatus()) {
		case 5:
		case 6:
		case 13:
		case 14:
		case 18:
			// Status 18 also lands here, so it uses the transport layout, where its confirmation
			// button shows the collection label.
			type = 2;
			break;

		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 7:
		case 8:
			type = 3;
			break;

		case 12:
			type = 4;
			break;
		case 11:
			type = 11;
			break;
		case 17:
			// Status 17 keeps its own value as the type, so it gets a separate type that still
			// shares the transport layout but carries the fixed label "待收款".
			type = (int) orderSummary.getOrderStatus();
			break;
		default:
			break;
		}
		return type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		OrderSummary orderSummary = orderSummarys.get(position);

		// A fresh row inflates the layout for its type and stores the holder as its tag. The list
		// only hands back a recycled view of the same type, so the casts in the else branch always
		// match the holder created here.
		if (convertView == null) {
			switch (type) {
			case 2:
			case 17:
				convertView = View.inflate(mContext, R.layout.order_item_type2, null);
				ViewHoderTransport tran = new ViewHoderTransport();
				tran.findView(convertView);
				if (type == 17)
					tran.setDate(orderSummary, "待收款");
				else
					tran.setDate(orderSummary, mContext.getString(R.string.transport));
				convertView.setTag(tran);
				break;
			case 3:
				convertView = View.inflate(mContext, R.layout.order_item_type1, null);
				ViewHoderStay sta = new ViewHoderStay();
				// The holder's two-argument findView also runs the base lookups, which must happen
				// before setDate writes to those fields.
				sta.findView(convertView, orderSummary);
				sta.setDate(orderSummary, mContext.getString(R.string.stay));
				convertView.setTag(sta);
				break;
			case 4:
				convertView = View.inflate(mContext, R.layout.order_item_type3, null);
				ViewHoderOffTheStocks off = new ViewHoderOffTheStocks();
				off.findView(convertView);
				// Off-the-stocks and cancelled rows pass an empty state label.
				off.setDate(orderSummary, "");
				convertView.setTag(off);
				break;
			case 11:
				convertView = View.inflate(mContext, R.layout.order_item_type4, null);
				ViewHoderCancelled cancelled = new ViewHoderCancelled();
				cancelled.findView(convertView);
				cancelled.setDate(orderSummary, "");
				convertView.setTag(cancelled);
			default:
				break;

			}
		} else {
			switch (type) {
			case 2:
			case 17:
				ViewHoderTransport tran = (ViewHoderTransport) convertView.getTag();
				if (type == 17)
					tran.setDate(orderSummary, "待收款");
				else
					tran.setDate(orderSummary, mContext.getString(R.string.transport));
				break;
			case 3:
				ViewHoderStay sta = (ViewHoderStay) convertView.getTag();
				sta.setDate(orderSummary, mContext.getString(R.string.stay));
				break;
			case 4:
				ViewHoderOffTheStocks off = (ViewHoderOffTheStocks) convertView.getTag();
				off.setDate(orderSummary, "");
				break;
			case 11:
				ViewHoderCancelled cancelled = (ViewHoderCancelled) convertView.getTag();
				cancelled.setDate(orderSummary, "");
				break;
			default:
				break;
			}
		}
		return convertView;
	}

	/**
	 * Inserts the batch ahead of the existing rows and keeps its order, then refreshes; for
	 * example, rows [A, B] plus [X, Y] become [X, Y, A, B].
	 */
	public void addFrist(List<OrderSummary> orderSummary) {
		orderSummarys.addAll(0, orderSummary);
		notifyDataSetChanged();
	}

	public void clear() {
		orderSummarys.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends the batch after the existing rows, then refreshes.
	 */
	public void add(List<OrderSummary> orderSummary) {
		orderSummarys.addAll(orderSummary);
		notifyDataSetChanged();
	}

	/**
	 * Holder for statuses 0 to 4, 7, 8 and any unlisted status, with contact, cancel-or-agree,
	 * load-confirmation and contract buttons.
	 */
	class ViewHoderStay extends BaseViewHoder implements View.OnClickListener {

		Button mContactShipper;
		Button mComplain_driver;
		Button mConfirmation;
		Button mCarriageContract;

		public void findView(View convertView, OrderSummary orderSummary) {
			mContactShipper = (Button) convertView.findViewById(R.id.contact_drivies);
			mComplain_driver = (Button) convertView.findViewById(R.id.cancelled_order);
			mConfirmation = (Button) convertView.findViewById(R.id.confirmation_of_the_deal);
			mCarriageContract = (Button) convertView.findViewById(R.id.carriage_contract);
			super.findView(convertView);
		}

		/**
		 * Button state is recomputed on every bind because a holder is reused for rows with other
		 * statuses; dropping an else branch would carry over the previous row's label or
		 * visibility.
		 */
		public void setDate(OrderSummary date, String strName) {
			super.setDate(date, strName);
			// Status 8 turns the cancel button into an agree button, and onClick then confirms the
			// cancellation instead of starting one.
			if (date.getOrderStatus() == 8) {
				mComplain_driver.setText(R.string.agree);
			} else {
				mComplain_driver.setText(R.string.cancelled_order);
			}
			if (date.getOrderStatus() == 7 || date.getOrderStatus() == 18 || date.getOrderStatus() == 4 || date.getOrderStatus() == 3) {
				mComplain_driver.setVisibility(View.GONE);
			} else {
				mComplain_driver.setVisibility(View.VISIBLE);
			}

			if (date.getOrderStatus() == 0 || date.getOrderStatus() == 13 || date.getOrderStatus() == 4) {
				mConfirmation.setVisibility(View.VISIBLE);
				mConfirmation.setText(R.string.complete_loading);
			} else {
				mConfirmation.setVisibility(View.GONE);
			}
			// Listeners are set on each bind and read orderSummary from the holder, which setDate
			// has just replaced, so a click acts on the order currently shown in the row.
			mContactShipper.setOnClickListener(this);
			mComplain_driver.setOnClickListener(this);
			mConfirmation.setOnClickListener(this);
			mCarriageContract.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// For order type 2 this dials only the waybill sender and does nothing when that
			// number is empty; other orders offer the consignor's contact list.
			case R.id.contact_drivies: // 回调货主
				if (orderSummary.getOrderType() == 2) {
					List<String> mobileList = new ArrayList<String>();
					if (TextUtils.isEmpty(orderSummary.getWaybillSenderMobile())) {
						return;
					}
					mobileList.add(orderSummary.getWaybillSenderMobile());
					DialogUtils.showPhoneDialog(mobileList, mContext);
				} else {
					DialogUtils.showPhoneDialog(orderSummary.getConsignorContacts(), mContext);
				}
				break;
			case R.id.confirmation_of_the_deal: // 完成装货
				mContext.truckConfirmLoad(orderSummary);
				break;
			case R.id.carriage_contract: // 查看合同
				Intent intent = new Intent(mContext, AgreementActivity.class);
				intent.setAction("show");
				// The contract screen receives the order number under the key OrderSummary_ID,
				// with the action "show".
				intent.putExtra("OrderSummary_ID", orderSummary.getOrderNo());
				mContext.startActivity(intent);
				break;
			case R.id.cancelled_order: // 取消订单
				if (orderSummary.getOrderStatus() == 8) {
					mContext.truckConfirmCancel(orderSummary);
				} else {
					mContext.truckCancelOrder(orderSummary);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Holder for status 12 rows, from which the comment screen can be opened.
	 */
	class ViewHoderOffTheStocks extends BaseViewHoder implements View.OnClickListener {

		Button mComplain_driver;
		Button mContactDrivies;
		ImageView imageView;

		@Override
		public void findView(View convertView) {
			super.findView(convertView);
			mContactDrivies = (Button) convertView.findViewById(R.id.contact_drivies);
			mComplain_driver = (Button) convertView.findViewById(R.id.evaluation_drivers);
			imageView = (ImageView) convertView.findViewById(R.id.image);
		}

		public void setDate(OrderSummary date, String strName) {
			super.setDate(date, strName);
			mComplain_driver.setOnClickListener(this);
			// The evaluate button is hidden once the status history contains "9".
			if (date.getStatusHistorys().contains(String.valueOf(9))) {
				mComplain_driver.setVisibility(View.GONE);
			} else {
				mComplain_driver.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.evaluation_drivers: // 评价
				Intent evaluation = new Intent(mContext, CommentActivity.class);
				// The whole order object is passed as an extra, so OrderSummary must be a type an
				// Intent can carry.
				evaluation.putExtra("OrderSummary", orderSummary);
				mContext.startActivity(evaluation);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Holder shared by type 2 and type 17 rows.
	 */
	class ViewHoderTransport extends BaseViewHoder implements View.OnClickListener {

		Button mContactDrivies;
		Button mAddBond;
		Button mConfirmation;
		Button mContactReceiver;

		/**
		 * Click handling below switches on view ids rather than on these field names: the
		 * contact_drivies button opens the bond screen, and contact_shipper dials the shipper.
		 */
		public void findView(View convertView) {
			super.findView(convertView);
			mContactDrivies = (Button) convertView.findViewById(R.id.contact_shipper);
			mConfirmation = (Button) convertView.findViewById(R.id.confirmation_of_the_deal);
			mAddBond = (Button) convertView.findViewById(R.id.contact_drivies);
			mContactReceiver = (Button) convertView.findViewById(R.id.contact_receiver);
		}

		public void setDate(OrderSummary date, String strName) {
			super.setDate(date, strName);
			// The single confirmation button carries three actions chosen by status: 14 or 6 show
			// confirm delivery, 13 or 4 show complete loading, and 18 shows the collection label.
			// onClick repeats the same split.
			if (date.getOrderStatus() == 14 || date.getOrderStatus() == 6) {
				mConfirmation.setVisibility(View.VISIBLE);
				mConfirmation.setText(R.string.confirmation_delivery);
			} else if (date.getOrderStatus() == 13 || date.getOrderStatus() == 4) {
				mConfirmation.setVisibility(View.VISIBLE);
				mConfirmation.setText(R.string.complete_loading);
			} else if (date.getOrderStatus() == 18) {
				mConfirmation.setVisibility(View.VISIBLE);
				mConfirmation.setText("代收货款");
			} else
				mConfirmation.setVisibility(View.GONE);
			// Only order type 2 rows show the receiver button; its click dials
			// getWaybillReceiverMobile and does nothing when that number is empty.
			if (date.getOrderType() == 2) {
				mContactReceiver.setVisibility(View.VISIBLE);
			} else {
				mContactReceiver.setVisibility(View.GONE);
			}
			mAddBond.setOnClickListener(this);
			mContactDrivies.setOnClickListener(this);
			mConfirmation.setOnClickListener(this);
			mContactReceiver.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.contact_shipper: // 联系货主
				if (orderSummary.getOrderType() == 2) {
					List<String> mobileList = new ArrayList<String>();
					if (TextUtils.isEmpty(orderSummary.getWaybillSenderMobile())) {
						return;
					}
					mobileList.add(orderSummary.getWaybillSenderMobile());
					DialogUtils.showPhoneDialog(mobileList, mContext);
				} else {

					DialogUtils.showPhoneDialog(orderSummary.getConsignorContacts(), mContext);
				}
				break;

			case R.id.contact_drivies: // 追加保证金
				Intent fee = new Intent(mContext, AppendedBond.class);
				fee.putExtra("Order", orderSummary.getOrderNo());
				mContext.startActivity(fee);
				break;
			case R.id.confirmation_of_the_deal:
				if (orderSummary.getOrderStatus() == 13 || orderSummary.getOrderStatus() == 4) { // 确认装货
					mContext.truckConfirmLoad(orderSummary);
				} else if (orderSummary.getOrderStatus() == 18) { // 代收货款
					mContext.collectingMoney(orderSummary);
				} else { // 确认到货
					mContext.truckConfirmArrived(orderSummary);
				}
				break;
			case R.id.contact_receiver: // 回调收货人
				List<String> mobileList = new ArrayList<String>();
				if (TextUtils.isEmpty(orderSummary.getWaybillReceiverMobile())) {
					return;
				}
				mobileList.add(orderSummary.getWaybillReceiverMobile());
				DialogUtils.showPhoneDialog(mobileList, mContext);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Holder for status 11 rows, which are bound with an empty state label.
	 */
	class ViewHoderCancelled extends BaseViewHoder {

		ImageView imageView;
		TextView textView;

		public void findView(View convertView, OrderSummary orderSummary) {
			super.findView(convertView);
			imageView = (ImageView) convertView.findViewById(R.id.image);
			textView = (TextView) convertView.findViewById(R.id.cancel_reason);
		}

	}

	/**
	 * Shared holder: findView must run before setDate. setDate fills the order number, route,
	 * goods, freight, date and shipper fields and keeps the order for the click handlers.
	 */
	class BaseViewHoder {

		TextView orderNo;
		TextView state;
		TextView startAddress;
		TextView endAddress;
		TextView goods;
		TextView free;
		TextView orederDate;
		TextView LicensePlate;

		OrderSummary orderSummary;

		public void findView(View convertView) {
			orderNo = (TextView) convertView.findViewById(R.id.order_no);
			state = (TextView) convertView.findViewById(R.id.order_state);
			startAddress = (TextView) convertView.findViewById(R.id.start_address);
			endAddress = (TextView) convertView.findViewById(R.id.end_address);
			goods = (TextView) convertView.findViewById(R.id.goods);
			free = (TextView) convertView.findViewById(R.id.free);
			orederDate = (TextView) convertView.findViewById(R.id.orederdate);
			LicensePlate = (TextView) convertView.findViewById(R.id.license_plate);
		}

		public void setDate(OrderSummary orderSummary, String strName) {
			this.orderSummary = orderSummary;
			orderNo.setText(mContext.getString(R.string.order_number) + ": " + orderSummary.getOrderNo());
			state.setText(strName);
			// The detail address follows three spaces and is styled at 12dp in text_color6. The
			// span starts at the full length minus the detail length; for example, a 2-char
			// origin, 3 spaces and a 6-char detail give 11 chars, styled from offset 5 to 11.
			String start = orderSummary.getOrigin() + "   " + orderSummary.getOriginAddr();
			SpannableString s = new SpannableString(start);
			s.setSpan(new AbsoluteSizeSpan(12, true), start.length() - orderSummary.getOriginAddr().length(), start.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			s.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color6)), start.length() - orderSummary.getOriginAddr().length(), start.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			startAddress.setText(TextUtils.concat(mContext.getString(R.string.start) + ": ", s));
			String end = orderSummary.getDestination() + "   " + orderSummary.getDestinationAddr();
			SpannableString es = new SpannableString(end);
			es.setSpan(new AbsoluteSizeSpan(12, true), end.length() - orderSummary.getDestinationAddr().length(), end.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			es.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color6)), end.length() - orderSummary.getDestinationAddr().length(), end.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			endAddress.setText(TextUtils.concat(mContext.getString(R.string.end) + ": ", es));
			goods.setText(mContext.getString(R.string.goods) + ": " + orderSummary.getGoodType());

			// The text is the freight label, the currency sign and the two-decimal freight,
			// followed by a settlement note for types 0 to 3; any other type adds no note.
			StringBuilder sb = new StringBuilder(mContext.getString(R.string.freight_money) + mContext.getString(R.string.rmby) + Utils.get2Decimal(orderSummary.getFreight()));

			switch (orderSummary.getSettleAccountType()) {
			case 0:
				sb.append("(线下支付)");
				break;
			case 1:
				sb.append("(单结 | 线上支付)");
				break;
			case 2:
				sb.append("(月结 | 线上支付)");
				break;
			case 3:
				sb.append("(季结 | 线上支付)");
				break;
			}

			SpannableString freight = new SpannableString(sb);
			// The app-colour span starts at offset 2, so it covers exactly the currency sign and
			// amount only when the freight_money label is two characters long. With a 1-char sign
			// and a 7-char amount, length is 8 and offsets 2 to 10 are coloured.
			int length = (mContext.getString(R.string.rmby) + Utils.get2Decimal(orderSummary.getFreight())).length();
			freight.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_color)), 2, 2 + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			free.setText(freight);

			// Status 17 rows show the settlement date from getRepaymentDate; all other rows show
			// the creation time.
			if (orderSummary.getOrderStatus() == 17) {
				orederDate.setText("结算日期: " + orderSummary.getRepaymentDate());
			} else {
				orederDate.setText(mContext.getString(R.string.order_create_order) + ": " + orderSummary.getAddTime());
			}
			// The LicensePlate field shows the consignor's name.
			LicensePlate.setText(mContext.getString(R.string.shipper) + ": " + orderSummary.getConsignorName());
		}
	}

}
