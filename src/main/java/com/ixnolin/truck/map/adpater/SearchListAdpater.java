/*
 * Lists pending freight orders as rows and drives the two dialogs reached from them, a quote
 * dialog and a bond information dialog. getView binds one StayOrder per row, builds its summary
 * text, and wires per-row actions: the grab button opens showDailog, the no-single button records
 * the bill in the local xUtils database and drops the row, and the phone icon opens the dialer.
 * The adapter works directly on the list handed to its constructor, so clear, remove, addFrist,
 * add and the no-single handler all change that list and then call notifyDataSetChanged to redraw.
 * The quote dialog checks price and bond input and then hands the raw strings back to the
 * SearchResult screen via truckQuotePrice.
 */
package com.ixnolin.truck.map.adpater;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.NoSingle;
import com.ixnolin.truck.bean.StayOrder;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.SearchResult;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class SearchListAdpater extends BaseAdapter {
	/**
	 * Screen that owns this adapter; used for inflating layouts, resources, authorization checks,
	 * the window manager and submitting quotes.
	 */
	private SearchResult context;
	/**
	 * Backing list held by reference, not copied, so every mutation here is also seen by whoever
	 * passed it in.
	 */
	private List<StayOrder> stayOrders;
	/**
	 * Only set by showExpiredDialog, whose close button dismisses whatever dialog this field holds
	 * at click time.
	 */
	private Dialog dialog;

	public SearchListAdpater(SearchResult context, List<StayOrder> stayOrders) {
		this.context = context;
		this.stayOrders = stayOrders;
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
		// Row ids are plain positions, so an id no longer follows its order once rows are inserted
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder holder = null;
		// Each row is inflated and its views looked up once; recycled rows reuse the holder stored
		// in the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.grab_single_item, null);
			holder = new ViewHoder();
			holder.startAddress = (TextView) convertView.findViewById(R.id.start_address);
			holder.endAddress = (TextView) convertView.findViewById(R.id.end_address);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.details = (TextView) convertView.findViewById(R.id.details);
			holder.phone = (ImageView) convertView.findViewById(R.id.phone);
			holder.grabsingle = (TextView) convertView.findViewById(R.id.grabsingle);
			holder.distance = (TextView) convertView.findViewById(R.id.distance);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.bond = (TextView) convertView.findViewById(R.id.bond);
			holder.nosingle = (TextView) convertView.findViewById(R.id.nosingle);
			holder.score = (TextView) convertView.findViewById(R.id.score);
			holder.name = (TextView) convertView.findViewById(R.id.consignor_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHoder) convertView.getTag();
		}
		final StayOrder stayOrder = stayOrders.get(position);
		stayOrder.getTruckType();
		stayOrder.getTruckLength();
		holder.name.setText(stayOrder.getConsignorName());
		// Ratings above zero are shown with one decimal, e.g. 4 becomes "4.0"; zero or below
		// always shows "0.0".
		if (stayOrder.getConsignorRank() > 0) {
			DecimalFormat df = new DecimalFormat("0.0");
			holder.score.setText(df.format(stayOrder.getConsignorRank()) + context.getResources().getString(R.string.branch));
		} else {
			holder.score.setText(0.0 + context.getResources().getString(R.string.branch));
		}
		holder.startAddress.setText(stayOrder.getOrigin() + " 一 " + stayOrder.getDestination());

		holder.grabsingle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDailog(stayOrder);
			}
		});

		holder.nosingle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String billId = stayOrder.getBillId();
				Calendar cal = Calendar.getInstance();
				// Only the day of the month (1 to 31) is stored, not the full date.
				int date = cal.get(Calendar.DATE);
				NoSingle noSingle = new NoSingle();
				noSingle.setBillId(billId);
				noSingle.setDate(String.valueOf(date));
				DbManager db = x.getDb(MyApplication.getInstance().getDaoConfig());
				try {
					db.save(noSingle);
				} catch (DbException e) {
					e.printStackTrace();
				} finally {
					stayOrders.remove(position);
					notifyDataSetChanged();
				}

			}
		});

		holder.phone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 打电话
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + stayOrder.getConsignorMobile()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});

		holder.price.setText(context.getResources().getString(R.string.total_freight_money) + ":" + stayOrder.getFee());
		holder.bond.setText(context.getResources().getString(R.string.bond) + ":" + stayOrder.getBond());

		Date date1 = new Date();
		// getAddTime is treated as epoch milliseconds and compared with the current time.
		Date date2 = new Date(stayOrder.getAddTime());

		long diff = date1.getTime() - date2.getTime();// 差值为毫秒
		// Elapsed time is split into minutes within the hour, hours within the day and whole days.
		long minutes = (diff / (1000 * 60)) % 60;
		long hour = (diff / (1000 * 60 * 60)) % 24;
		long day = diff / (1000 * 60 * 60 * 24);

		// Under one hour, minutes are shown: 45 minutes gives "45" plus up_minutes. Otherwise days
		// are folded back into hours: 1 day 2 hours 10 minutes gives 26, and the minutes are
		// dropped.
		if (hour == 0 && day == 0) {
			holder.date.setText(minutes + context.getResources().getString(R.string.up_minutes));
		} else {
			long newhour = hour + day * 24;
			holder.date.setText(newhour + context.getResources().getString(R.string.up_time));
		}

		String volume = "";
		// Weight takes priority over bulk; when both are zero the volume part stays empty, leaving
		// an empty slot between slashes.
		if (stayOrder.getWeight() != 0) {
			volume = stayOrder.getWeight() + context.getResources().getString(R.string.ton);
		} else if (stayOrder.getBulk() != 0) {
			volume = stayOrder.getBulk() + context.getResources().getString(R.string.Square);
		}

		String remarks = "";
		// The memo and cash-on-delivery amount are only added, each with a leading slash, when
		// present.
		if (stayOrder.getMemo().length() != 0) {
			remarks = "/" + stayOrder.getMemo();
		}

		String receivables = "";
		if (stayOrder.getReceivables() > 0) {
			receivables = "/代收货款"+context.getString(R.string.rmby) + stayOrder.getReceivables();
		}
		holder.details.setText(stayOrder.getGoodsType() + "/" + volume + "/" + stayOrder.getTruckType() + "/"
				+ stayOrder.getTruckLength() + context.getResources().getString(R.string.mi) + remarks+receivables);

		stayOrder.getTotalDistance();
		DecimalFormat df = new DecimalFormat("#.##");
		Spanned text;
		// Distances under 1000 are shown with the R.string.mm unit; larger ones are divided by
		// 1000 and shown in km, e.g. 3000 shows "3". The "#.##" pattern trims trailing zeros and
		// keeps at most two decimals.
		if (stayOrder.getDistance() < 1000) {
			text = Html.fromHtml(context.getResources().getString(R.string.source_distance) + " "
					+ df.format(stayOrder.getDistance()) + context.getResources().getString(R.string.mm));
		} else {
			text = Html.fromHtml(context.getResources().getString(R.string.source_distance) + " "
					+ df.format(stayOrder.getDistance() / 1000) + context.getResources().getString(R.string.km));
		}
		holder.distance.setText(text);

		return convertView;
	}

	public void clear() {
		stayOrders.clear();
		notifyDataSetChanged();
	}

	/**
	 * True only for text that parses as an int greater than zero: "12" passes, while "0", "-3",
	 * "1.5", empty text and values beyond int range fail.
	 */
	private static boolean isPositiveInt(String s) {
		try {
			return Integer.parseInt(s) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Builds a new quote dialog on each call, fills it from the given order and wires its buttons,
	 * all using the same order.
	 */
	private void showDailog(final StayOrder stayOrder) {
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.quote_dialog);
		Spanned text;
		DecimalFormat df = new DecimalFormat("#.##");
		if (stayOrder.getTotalDistance() < 1000) {
			text = Html.fromHtml(context.getResources().getString(R.string.total_mileage) + context.getResources().getString(R.string.about)
					+ df.format(stayOrder.getTotalDistance()) + context.getString(R.string.mm_expected_freight) + "<font color=#ff5001>"
					+ stayOrder.getFee() + context.getString(R.string.yuan) + "</font>," + context.getString(R.string.bond) + "<font color=#ff5001>"
					+ stayOrder.getBond() + context.getString(R.string.yuan) + "</font>");
		} else {
			// Totals of 1000 or more are shown in whole km with the fraction truncated, e.g. 12800
			// becomes 12.
			int total = (int) (stayOrder.getTotalDistance() / 1000);
			text = Html.fromHtml(context.getResources().getString(R.string.total_mileage) + context.getResources().getString(R.string.about) + total
					+ context.getString(R.string.Km_expected_freight) + "<font color=#ff5001>" + stayOrder.getFee()
					+ context.getString(R.string.yuan) + "</font>," + context.getString(R.string.bond) + "<font color=#ff5001>"
					+ stayOrder.getBond() + context.getString(R.string.yuan) + "</font>");
		}
		dialog.findViewById(R.id.layout).setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A press on the background hides the soft keyboard and consumes the touch; every
				// other action is passed on.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					System.out.println("ACTION_DOWN");
					InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(v.getWindowToken(), 0);
					return true;
				}
				return false;
			}
		});
		TextView free = (TextView) dialog.findViewById(R.id.free);
		free.setText(text);
		// The distance line always uses whole km, truncated: 950 shows 0 and 2999 shows 2.
		int distance = (int) (stayOrder.getDistance() / 1000);
		String distances = context.getResources().getString(R.string.from_you) + distance + context.getResources().getString(R.string.have_goods);
		((TextView) dialog.findViewById(R.id.distance)).setText(distances);
		TextView goods = (TextView) dialog.findViewById(R.id.goods);
		String goods_details = "";
		// As in the row text, weight wins over bulk; with neither, only the goods type is shown.
		if (stayOrder.getWeight() != 0) {
			goods_details = stayOrder.getGoodsType() + "/" + stayOrder.getWeight()
					+ context.getResources().getString(R.string.ton) + "/" + stayOrder.getTruckType() + "/" + stayOrder.getLength()
					+ context.getResources().getString(R.string.mi);
		} else if (stayOrder.getBulk() != 0) {
			goods_details = stayOrder.getGoodsType() + "/" + stayOrder.getBulk()
					+ context.getResources().getString(R.string.Square) + "/" + stayOrder.getTruckType() + "/" + stayOrder.getLength()
					+ context.getResources().getString(R.string.mi);
		} else {
			goods_details = stayOrder.getGoodsType();
		}
		if(stayOrder.getReceivables()>0){
			goods_details+="/"+"代收货款"+stayOrder.getReceivables()+"元";
		}
		goods.setText(goods_details);

		// The memo view is hidden when the memo is null or empty, though its text is still set.
		if (TextUtils.isEmpty(stayOrder.getMemo())) {
			((TextView) dialog.findViewById(R.id.car_need)).setVisibility(View.GONE);
		}
		((TextView) dialog.findViewById(R.id.car_need)).setText(stayOrder.getMemo());
		((TextView) dialog.findViewById(R.id.start_address)).setText(stayOrder.getOrigin());
		((TextView) dialog.findViewById(R.id.end_address)).setText(stayOrder.getDestination());
		final EditText bond_ed = (EditText) dialog.findViewById(R.id.bond);

		final EditText price_ed = (EditText) dialog.findViewById(R.id.price);

		dialog.findViewById(R.id.do_not_answer).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		dialog.findViewById(R.id.immediately_after).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 判断用户是否认证
				if (context.isAuther()) {
					// Price is checked before bond; the first failure shows a toast and returns,
					// leaving the dialog open for correction.
					if (TextUtils.isEmpty(price_ed.getText().toString())) {
						ToastUtil.showToast(context, R.string.please_input_price);
						return;
					} else if (!isPositiveInt(price_ed.getText().toString())) {
						ToastUtil.showToast(context, R.string.please_input_price);
						return;
					}

					if (TextUtils.isEmpty(bond_ed.getText().toString())) {
						ToastUtil.showToast(context, R.string.please_input_bond);
						return;
					} else if (Double.parseDouble(bond_ed.getText().toString()) < 1) {
						ToastUtil.showToast(context, R.string.please_input_bond);
						return;
					}
					// The quote is sent as the unmodified entered text, and the dialog closes
					// right after the call.
					context.truckQuotePrice(stayOrder, price_ed.getText().toString(), bond_ed.getText().toString());
					dialog.dismiss();
				}
			}
		});

		dialog.findViewById(R.id.call_phone).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dialing from the dialog also requires authorization, unlike the phone icon on
				// the row.
				if (context.isAuther()) {
					// 打电话
					Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:" + stayOrder.getConsignorMobile()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}

		});

		dialog.findViewById(R.id.bond_info).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showExpiredDialog();
			}
		});

		TextView consignor_bond = (TextView) dialog.findViewById(R.id.consignor_bond);
		TextView pay_bond = (TextView) dialog.findViewById(R.id.pay_bond);
		RelativeLayout rl_bond = (RelativeLayout) dialog.findViewById(R.id.rl_bond);
		// The bond block is shown only for a non-zero bond; otherwise its texts and container are
		// hidden.
		if (stayOrder.getBond() != 0.0) {
			rl_bond.setVisibility(View.VISIBLE);
			Spanned text_bond = Html.fromHtml("货主保证金<font color=#ff5001>" + context.getString(R.string.rmby) + stayOrder.getBond()
					+ context.getString(R.string.yuan) + "</font>(已支付)");
			Spanned text_bond1 = Html.fromHtml("接单需支付<font color=#ff5001>" + context.getString(R.string.rmby) + stayOrder.getBond()
					+ context.getString(R.string.yuan) + "</font>保证金");

			consignor_bond.setText(text_bond);
			pay_bond.setText(text_bond1);
		} else {
			consignor_bond.setVisibility(View.GONE);
			pay_bond.setVisibility(View.GONE);
			rl_bond.setVisibility(View.GONE);
		}

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		Display d = context.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// Stretches the dialog to the full display width while keeping it centered.
		p.width = d.getWidth();
		dialogWindow.setAttributes(p);

		if (dialog.isShowing()) {
			return;
		}
		dialog.show();
	}

	/**
	 * Caches row widget lookups for reuse; free, truck_length and remarks are never assigned in
	 * getView.
	 */
	class ViewHoder {
		TextView free;
		TextView name;
		TextView truck_length;
		TextView score;
		TextView startAddress;
		TextView endAddress;
		TextView date;
		TextView details;
		ImageView phone;
		TextView grabsingle;
		TextView remarks;
		TextView distance;
		TextView price;
		TextView bond;
		TextView nosingle;
	}

	public void remove(StayOrder stayOrder) {
		stayOrders.remove(stayOrder);
		Log.d("stayOrders", stayOrders.size() + "");
		notifyDataSetChanged();
	}

	/**
	 * Inserts the new orders at the top, keeping their order, ahead of the existing rows.
	 */
	public void addFrist(List<StayOrder> infos) {
		stayOrders.addAll(0, infos);
		notifyDataSetChanged();
	}

	/**
	 * Adds the orders after the existing rows.
	 */
	public void add(List<StayOrder> infos) {
		stayOrders.addAll(infos);
		notifyDataSetChanged();
	}

	private void showExpiredDialog() {
		// Replaces the field each time, so the close button always refers to the newest bond
		// information dialog.
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.bond_info_dialog);
		dialog.findViewById(R.id.close_icon_white).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		Display d = context.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// Same full-width centered layout as the quote dialog.
		p.width = d.getWidth();
		dialogWindow.setAttributes(p);
		dialog.show();
	}
}
