/*
 * Binds a list of MobileFee entries into fixed-size tiles, three across the screen width. Each
 * tile shows the par value with a yuan suffix and, when showPrice is on, a price line. Callers
 * replace the data with setMobileFees and toggle the price line with setShowPrice, and both redraw
 * through notifyDataSetChanged. The screen width is read once in the constructor and reused for
 * every tile.
 */
package com.ixnolin.truck.user.adpater;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.MobileFee;
import com.ixnolin.truck.uitls.Utils;

import java.util.List;

public class PrepaidReChargeAdpater extends BaseAdapter {
	private Context context;
	private List<MobileFee> mobileFees;
	private int wNwidth;
	private boolean showPrice;
	
	
	
	public boolean isShowPrice() {
		return showPrice;
	}


	public List<MobileFee> getMobileFees() {
		return mobileFees;
	}


	public void setMobileFees(List<MobileFee> mobileFees) {
		this.mobileFees = mobileFees;
		notifyDataSetChanged();
	}


	public PrepaidReChargeAdpater(Activity context,List<MobileFee> mobileFees){
		this.context=context;
		wNwidth=context.getWindowManager().getDefaultDisplay().getWidth();
		this.mobileFees=mobileFees;
	}
	
	public void setShowPrice(boolean showPrice) {
		this.showPrice = showPrice;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mobileFees.size();
	}

	@Override
	public MobileFee getItem(int position) {
		return mobileFees.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		ViewHoder hoder;
		if (converView==null) {
			converView=View.inflate(context,R.layout.prepaid_recharge_item, null);
			// Tile width is a third of the screen width after taking away Utils.dip2px(context,
			// 60), and the height is that width minus Utils.dip2px(context, 20). For example, on a
			// 1080 px screen where those calls return 180 and 60, the tile is 300 px wide and 240
			// px high. The size is set only on inflation, because recycled rows keep it.
			int mWidth=(wNwidth-Utils.dip2px(context, 60))/3;
			View view= converView.findViewById(R.id.item);
			view.getLayoutParams().width=mWidth;
			view.getLayoutParams().height=mWidth-Utils.dip2px(context, 20);
			hoder=new ViewHoder();
			hoder.parValue=(TextView) converView.findViewById(R.id.par_value);
			hoder.price=(TextView) converView.findViewById(R.id.price);
			converView.setTag(hoder);
		}else {
			hoder=(ViewHoder) converView.getTag();
		}
		MobileFee fee=mobileFees.get(position);
		hoder.parValue.setText(fee.getParValue()+context.getString(R.string.yuan));
		if (showPrice) {
			hoder.parValue.setTextColor(context.getResources().getColor(R.color.app_color));
			hoder.price.setVisibility(View.VISIBLE);
			// When remaining points differ from usable points, canUsePoints is taken off the
			// price. For example, a price of 30 with canUsePoints 2 shows as "28.00", and the
			// %5.2f width pads shorter values with leading spaces.
			if(fee.getRemainPoints()- fee.getCanUsePoints()!=0) {
				hoder.price.setText(context.getString(R.string.price)+String.format("%5.2f", fee.getPrice()- fee.getCanUsePoints())+context.getString(R.string.yuan));
				
			}else{
				hoder.price.setText(context.getString(R.string.price)+String.format("%5.2f", fee.getPrice())+context.getString(R.string.yuan));
				
			}
		}
		else {
			hoder.parValue.setTextColor(context.getResources().getColor(R.color.text_color2));
			hoder.price.setVisibility(View.INVISIBLE);
		}
		return converView;
	}
	class ViewHoder{
		TextView parValue;
		TextView price;
	}
}
