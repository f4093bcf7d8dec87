/*
 * Fills each quote row from a QuotePrice: waybill id, route, a slash-joined goods and truck
 * summary, mileage, freight, bond, quote time and a consignor line rendered from HTML. quoteStatus
 * is fixed at construction and decides, per inflated row, whether the failure notice or the call
 * button shows, so every row of one adapter makes the same choice. Tapping the call button opens a
 * phone dialog for that row's consignor contact.
 */
package com.ixnolin.truck.user.adpater;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.QuotePrice;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.Utils;

import java.util.List;

public class QuoteListAdpater extends BaseAdapter {
	private List<QuotePrice> quotePrices;
	private Context context;
	private int quoteStatus;
	public QuoteListAdpater(Context context,List<QuotePrice> quotePrices,int quoteStatus){
	    this.context=context;
	    this.quotePrices=quotePrices;
	    this.quoteStatus=quoteStatus;
	} 
	@Override
	public int getCount() {
		return quotePrices.size();
	}

	@Override
	public QuotePrice getItem(int position) {
		return quotePrices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		ViewHoder hoder;
		if (converView==null) {
			converView=View.inflate(context, R.layout.quote_item_new, null);
			hoder=new ViewHoder();	
			hoder.orderNo=(TextView) converView.findViewById(R.id.order_no);
			hoder.mDate=(TextView) converView.findViewById(R.id.date);
			hoder.mStartAddress=(TextView) converView.findViewById(R.id.address);
			hoder.mHeavy=(TextView) converView.findViewById(R.id.heavy);
			hoder.totalMileage=(TextView) converView.findViewById(R.id.total_mileage);
			hoder.mPrice=(TextView) converView.findViewById(R.id.notice);
			hoder.userName=(TextView) converView.findViewById(R.id.name);
			hoder.call_Phone=(Button) converView.findViewById(R.id.call_phone);
			hoder.mBond=(TextView) converView.findViewById(R.id.m_bond);
			hoder.truckBond=(TextView) converView.findViewById(R.id.truck_bond);
			hoder.truckQuote=(TextView) converView.findViewById(R.id.truck_quote);
			hoder.text=(TextView) converView.findViewById(R.id.text);
			// Visibility is set only at inflation because quoteStatus never changes after
			// construction, so recycled rows already carry the right state.
			if(quoteStatus==1){
				hoder.text.setVisibility(View.VISIBLE);
				hoder.call_Phone.setVisibility(View.GONE);
			}else{
				hoder.text.setVisibility(View.GONE);
				hoder.call_Phone.setVisibility(View.VISIBLE);
			}
			converView.setTag(hoder);
		}else{
			hoder=(ViewHoder) converView.getTag();
		}
		QuotePrice quotePrice=quotePrices.get(position);
		// A getIsReturnBond value of 0 gives the notice that the bond will go back to the balance
		// within 24 hours. Any other value gives the notice that it has already been returned.
		if (quotePrice.getIsReturnBond()==0) {
			hoder.text.setText("抢单失败：抢单失败，保证金将在24小时内退到账户余额");
		} else {
			hoder.text.setText("抢单失败，保证金已退到账户余额");
		}
		hoder.orderNo.setText(context.getString(R.string.waybill_id)+": "+quotePrice.getId());
		hoder.mStartAddress.setText(quotePrice.getOrigin()+"-"+quotePrice.getDestination());
		
		String goodsNum = quotePrice.getGoodsNumber() + quotePrice.getGoodsUnits();
		// The summary is built as goods type/number plus units/truck type/length in metres. A
		// collected-payment amount is appended only when getReceivables is above zero.
		String heavy = quotePrice.getGoodsType() +"/"+ goodsNum +"/"+
				quotePrice.getTruckType() +"/"+quotePrice.getTruckLengthStr()+"米";
		if (quotePrice.getReceivables() >0) {
			heavy += "/代收货款" + Utils.get2Decimal(quotePrice.getReceivables())+"元";
		}
		hoder.mHeavy.setText(heavy);
		hoder.totalMileage.setText("总里程约"+(quotePrice.getTotalDistance()/1000)+"公里");
		hoder.mPrice.setText(context.getString(R.string.total_freight_money)+":"+Utils.get2Decimal(quotePrice.getFee()));
		hoder.mBond.setText(context.getString(R.string.bond)+":"+Utils.get2Decimal(quotePrice.getBond()));
		hoder.mDate.setText(Utils.getDate(quotePrice.getQuteTime()));
		// Html.fromHtml turns the font tag into colored text for the rating. The distance to the
		// loading place is the raw distance divided by 1000, followed by the km string.
		Spanned text2 = Html.fromHtml(quotePrice.getConsignorName()+" • "+ "<font color=#FB744F>"+
				Utils.getDouble(quotePrice.getRankInfo())+"分"+"</font>"+ " • "+
				"距装货地"+quotePrice.getDistance()/1000
				+context.getString(R.string.km));
		
		hoder.userName.setText(text2);
		// A new listener is set on every bind so a recycled row dials the current item's contact.
		// The cast requires the adapter's context to be an Activity, or the click throws
		// ClassCastException.
		hoder.call_Phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogUtils.showPhoneDialog(quotePrice.getConsignorContacts(), (Activity)context);
				
			}
		});
		hoder.truckBond.setText(context.getString(R.string.rmby)+Utils.get2Decimal(quotePrice.getQuoteBond()));
		hoder.truckQuote.setText(context.getString(R.string.rmby)+Utils.get2Decimal(quotePrice.getQuoteFee()));
		
		return converView;
		}
	class ViewHoder{
		TextView orderNo;
		TextView mDate;
		TextView mStartAddress;
		TextView mHeavy;
		TextView totalMileage;
		TextView mPrice;
		TextView userName;
		Button call_Phone;
		TextView mBond;
		TextView truckBond;
		TextView truckQuote;
		TextView text;
		
	}

}
