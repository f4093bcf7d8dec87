/*
 * Binds a list of Insurance orders to list rows, choosing one of four layouts by each order's
 * status and sending row button clicks back to the owning MyPolicyFragment. getView inflates a
 * layout and a matching holder on first use and stores the holder as the view's tag. When a row is
 * reused, it casts the tag back and only rebinds the data. Each holder looks up its views with
 * findView first, then setDate fills the shared fields in BaseViewHoder and adds the
 * status-specific buttons and listeners. The holders are inner classes, so they read the adapter's
 * context and fragment directly.
 */
package com.ixnolin.truck.insurance.adpater;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Insurance;
import com.ixnolin.truck.insurance.AutoInsurance;
import com.ixnolin.truck.insurance.fragment.MyPolicyFragment;

import java.util.List;

public class GoodsInsuranceAdpater extends BaseAdapter {
	private List<Insurance> insurances;
	/**
	 * Holders use this to load strings and to build the refusal dialog.
	 */
	private AutoInsurance context;
	private MyPolicyFragment fragment;
	
	

	public List<Insurance> getInsurances() {
		return insurances;
	}

	/**
	 * The list is kept by reference, so remover and any outside change act on the same list the
	 * rows are drawn from.
	 */
	public GoodsInsuranceAdpater(Activity context, List<Insurance> insurances,MyPolicyFragment fragment) {
		super();
		// The Activity passed in must be an AutoInsurance, or this cast throws ClassCastException.
		this.context = (AutoInsurance) context;
		this.insurances = insurances;
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return insurances.size();
	}

	@Override
	public Insurance getItem(int position) {
		return insurances.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Removes the first element equal to item by Insurance.equals, then tells the list to redraw.
	 */
	public void remover(Insurance item){
		insurances.remove(item);
		this.notifyDataSetChanged();
	}

	
	/**
	 * Android requires getItemViewType to return a value from 0 to one less than this count, so
	 * every status must lie between 0 and 5.
	 */
	@Override
	public int getViewTypeCount() {
		return 6;
	}

	@Override
	public int getItemViewType(int position) {
		Insurance insurance = getItem(position);
		return insurance.getStatus();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		Insurance insurance = getItem(position);
		View mView;
		// First use of a row: inflate the layout for the status, build its holder, look up its
		// views before binding, and keep the holder as the tag for later reuse.
		if(convertView == null){
		switch (type) {
		case 1:// 待下单
			mView = View.inflate(context, R.layout.goods_insurance_type1, null);
			ViewHoderStay stay = new ViewHoderStay();
			stay.findView(mView);
			stay.setDate(insurance,context.getString(R.string.obligation));
			mView.setTag(stay);;
			break;
		case 2:// 已承保
			mView = View.inflate(context, R.layout.goods_insurance_type3, null);
			HaveBearing bearing = new HaveBearing();
			bearing.findView(mView);
			bearing.setDate(insurance,context.getString(R.string.ok_insurance));
			mView.setTag(bearing);
			break;
		case 3:// 待承保
			mView = View.inflate(context, R.layout.goods_insurance_type2, null);
            UndErwriting erwriting = new UndErwriting();
            erwriting.findView(mView);
            erwriting.setDate(insurance,context.getString(R.string.und_erwriting));
            mView.setTag(erwriting);
			break;
		case 4:// 拒保
			mView = View.inflate(context, R.layout.goods_insurance_type4, null);
			  Cancelled cancelled = new Cancelled();
	            cancelled.findView(mView);
	            // Cancelled.setDate then decides this button's visibility again from the order
	            // number. The reason text is made visible only here, and it stays visible when the
	            // row is reused.
	            cancelled.reasonsForRefusingToProtect.setVisibility(View.GONE);
	            cancelled.setDate(insurance,context.getString(R.string.refuse_insurance));
	            cancelled.refuseReason.setVisibility(View.VISIBLE);
	            mView.setTag(cancelled);
			
			break;
		// Any status other than 1 to 4 gets no view for this row.
		default:
			mView = null;
			break;
		}
		}else{
			// Reuse: the tag holds the holder created for this same status, so only setDate runs,
			// refreshing the texts, the stored insurance and the listeners.
			mView = convertView;
			switch (type) {
			case 1:// 待下单
				ViewHoderStay	stay = (ViewHoderStay) mView.getTag();
				stay.setDate(insurance,context.getString(R.string.obligation));
				break;
			case 2:// 已承保
				HaveBearing bearing  = (HaveBearing) mView.getTag();
				bearing.setDate(insurance,context.getString(R.string.ok_insurance));
				break;
			case 3:// 待承保
			       UndErwriting erwriting = (UndErwriting) mView.getTag();
		            erwriting.setDate(insurance,context.getString(R.string.und_erwriting));
				
				break;

			case 4:// 拒保
				   Cancelled cancelled = (Cancelled) mView.getTag();
		            cancelled.setDate(insurance,context.getString(R.string.refuse_insurance));
				break;

			default:
				break;
			}
		}
		return mView;
	}

	/**
	 * Holds the text views that every status layout shares, plus the order currently shown. The
	 * subclasses' click handlers pass that order to the fragment, so setDate must run before any
	 * click.
	 */
	public class BaseViewHoder {
		TextView mOrderNo;
		TextView mOrderState;
		Insurance insurance;
		TextView insuranceName;
		TextView guaranteePeriod;
		TextView insuranceorderNo;
		TextView insurancePerson;
		TextView totalPremium;
		TextView createdTime;

		/**
		 * Every status layout must contain all of these ids. Subclasses look up their own views
		 * first and then call this.
		 */
		public void findView(View view) {
			mOrderNo = (TextView) view.findViewById(R.id.order_no);
			mOrderState = (TextView) view.findViewById(R.id.order_state);
			insuranceName = (TextView) view.findViewById(R.id.insurance_name);
			guaranteePeriod = (TextView) view
					.findViewById(R.id.guarantee_period);
			insuranceorderNo = (TextView) view
					.findViewById(R.id.insuranceorder_no);
			insurancePerson = (TextView) view
					.findViewById(R.id.insurance_person);
			createdTime = (TextView) view.findViewById(R.id.created_time);
			totalPremium = (TextView) view.findViewById(R.id.total_premium);
		}

		public void setDate(Insurance insurance,String statestr) {
			this.insurance = insurance;
			mOrderNo.setText(context.getString(R.string.order_number) + ": "
					+ insurance.getOrderNo());
			mOrderState.setText(statestr);
			
			// Maps the numeric company code to a product name. Codes other than 1, 2, 3, 4, 11 and
			// 12 leave the name text as it was.
			if (insurance.getCompany() == 1) {
				insuranceName.setText(R.string.insurance_name);
			}	else if (insurance.getCompany() == 2) {
					insuranceName.setText(R.string.insurance_life_name);
			}	else if (insurance.getCompany() == 3) {
				insuranceName.setText(R.string.insurance_cont_name);
			} else if (insurance.getCompany() == 4) {
				insuranceName.setText(R.string.personal_insurance_life_name);
			}else if (insurance.getCompany() == 11) {
				insuranceName.setText("车主无忧");
			}else if (insurance.getCompany() == 12) {
				insuranceName.setText(R.string.tj_life_name);
			}
			
			String temp;
			// Company 4 shows the start time unchanged. The others turn each colon into a space
			// and append 时起, so "A:B" shows as "A B时起".
			if(insurance.getCompany() == 4){
				 temp = insurance.getStartTime();			
				guaranteePeriod
				.setText(context.getString(R.string.guarantee_period) + ": "
						+ temp);				
			}else{
				temp = insurance.getStartTime().replace(":", " ");
				guaranteePeriod
				.setText(context.getString(R.string.guarantee_period) + ": "
						+ temp + "时起");
			}


			insuranceorderNo.setText(context
					.getString(R.string.insuranceorder_no) + ": "
					+ insurance.getInsuranceorderNo());
			// TextUtils.isEmpty treats null and "" alike, so the policy number line is hidden for
			// both and shown again when a reused row gets a number.
			if (TextUtils.isEmpty(insurance.getInsuranceorderNo())) {
				insuranceorderNo.setVisibility(View.GONE);
			}else{
				insuranceorderNo.setVisibility(View.VISIBLE);
				insuranceorderNo.setText(context.getString(R.string.insuranceorder_no) + ": "
						+ insurance.getInsuranceorderNo());
			}
			insurancePerson.setText(context
					.getString(R.string.insurance_person) + ": "
					+ insurance.getInsurancePerson());
			// Html.fromHtml draws the currency sign and price in the colour from the font tag,
			// while the label stays plain.
			Spanned tp = Html.fromHtml(context.getString(R.string.total_premium)+": <font color=#ff5001>"+context.getString(R.string.rmby)+insurance.getPrice()+"</font>");
			totalPremium.setText(tp);
			createdTime.setText(context.getString(R.string.created_time)+": "+insurance.getCreatedTime());
		}

	}

	/*
	 * 待下单
	 */
	public class ViewHoderStay extends BaseViewHoder implements View.OnClickListener {
		/**
		 * Status 1 row: the cancel and pay buttons hand the row's order to the fragment's
		 * cancelInsurance and pay.
		 */
		Button cancelOrder;
		Button pay;

		@Override
		public void findView(View view) {
			cancelOrder = (Button) view.findViewById(R.id.cancel_order);
			pay = (Button) view.findViewById(R.id.pay);
			super.findView(view);
		}

		@Override
		public void setDate(Insurance insurance,String statestr) {
			super.setDate(insurance,statestr);
			// The holder itself is the listener, so setting it on every bind reattaches the same
			// object. onClick reads the insurance stored by the latest setDate.
			cancelOrder.setOnClickListener(this);
			pay.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cancel_order:
				fragment.cancelInsurance(insurance);
				break;
			case R.id.pay:
				fragment.pay(insurance);
				break;
			default:
				break;
			}

		}

	}

	/*
	 * 已保险
	 */
	public class HaveBearing extends BaseViewHoder implements View.OnClickListener {
		/**
		 * Status 2 row: it offers the electronic policy download and a rebuy button. mView is a
		 * view from the layout that is shown in place of the download button.
		 */
		Button electronicInsurancePolicy;
		Button btnBuy;
		View mView;

		@Override
		public void findView(View view) {
			electronicInsurancePolicy = (Button) view
					.findViewById(R.id.electronic_insurance_policy);
			 btnBuy = (Button) view.findViewById(R.id.btn_rebuy);
			 mView = (View) view.findViewById(R.id.view);
			super.findView(view);
		}

		@Override
		public void setDate(Insurance insurance,String statestr) {
			super.setDate(insurance,statestr);
            // Companies 4 and 11 get no download button and show mView instead. The download
            // listener is attached only when the button is shown.
            if(insurance.getCompany() == 4||insurance.getCompany()==11){
            	//公司4不能下载保单  车主无忧也不能下载保单
            	electronicInsurancePolicy.setVisibility(View.GONE);
            	mView.setVisibility(View.VISIBLE);
            }else{
            	electronicInsurancePolicy.setVisibility(View.VISIBLE);
            	mView.setVisibility(View.GONE);
    			electronicInsurancePolicy.setOnClickListener(this);           	
            }

			btnBuy.setOnClickListener(this);


		}

		@Override
		public void onClick(View v) {
			// Each button passes the order currently bound to this row to the matching fragment
			// method.
			switch (v.getId()) {
			case R.id.electronic_insurance_policy:
				fragment.downPolicyPath(insurance);
				break;
			case R.id.btn_rebuy:
				fragment.buyInsurance(insurance);
				break;
			}
		}

	}

	/*
	 * 待核保
	 */
	public class UndErwriting extends BaseViewHoder {

		/**
		 * Status 3 row shows only the shared fields; both overrides simply defer to the base
		 * class.
		 */
		@Override
		public void findView(View view) {
			super.findView(view);
		}

		@Override
		public void setDate(Insurance insurance,String statestr) {
			super.setDate(insurance,statestr);
		}

	}

	/*
	 * 已拒保的
	 */
	public class Cancelled extends BaseViewHoder implements View.OnClickListener {
		/**
		 * Status 4 row: both the reason text and the dialog message are built from
		 * getInsuranceorderNo.
		 */
		Button reasonsForRefusingToProtect;
		TextView refuseReason;

		@Override
		public void findView(View view) {
			reasonsForRefusingToProtect = (Button) view
					.findViewById(R.id.reasons_for_refusing_to_protect);
			refuseReason = (TextView) view.findViewById(R.id.refuse_reason);
			super.findView(view);
		}

		@Override
		public void setDate(Insurance insurance,String statestr) {
			super.setDate(insurance,statestr);
			reasonsForRefusingToProtect.setOnClickListener(this);
			// Keeps the visibility the base class chose for the policy number line but resets its
			// text to the label alone.
			insuranceorderNo.setText(context.getString(R.string.insuranceorder_no)+": ");
			refuseReason.setText(context.getString(R.string.reasons_for_refusing_to_protect) + ": "
					+ insurance.getInsuranceorderNo());
			// The reason button appears only when there is text to show, and onClick checks again
			// before building the dialog.
			if(!TextUtils.isEmpty(insurance.getInsuranceorderNo())){
				reasonsForRefusingToProtect.setVisibility(View.VISIBLE);
			}else{
				reasonsForRefusingToProtect.setVisibility(View.GONE);
			}
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.reasons_for_refusing_to_protect:
				if (!TextUtils.isEmpty(insurance.getInsuranceorderNo())) {
					// The dialog uses MyAlertDialogStyle. A null listener on the positive button
					// just dismisses it, and the message is the reason text followed by a fixed
					// note.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							context,R.style.MyAlertDialogStyle);
					builder.setPositiveButton("我知道了", null);
					builder.setMessage(insurance.getInsuranceorderNo()+"，保费已退回").setTitle(
							context.getString(R.string.reasons_for_refusing_to_protect));
					builder.show();
				}
				break;
			}
		}
	}
}
