/*
 * Shows chosen cities or areas as tiles, five per row. An entry whose isDelete() is true renders
 * as an add image, and every other entry renders as a label with a delete control. The add method
 * inserts new entries just before the last one, and the delete control removes its entry from the
 * adapter's current list and redraws.
 */
package com.ixnolin.truck.user.adpater;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Mprovince;
import com.ixnolin.truck.uitls.Utils;

import java.util.List;

public class SendEmptyCarCityAdpater extends BaseAdapter {

	private Context context;
	private List<Mprovince> mprovinces;
	private int wNwidth;
	public SendEmptyCarCityAdpater(Activity context,List<Mprovince> mprovinces){
		this.context=context;
		this.mprovinces=mprovinces;
		this.wNwidth=context.getWindowManager().getDefaultDisplay().getWidth();
		
	}
	@Override
	public int getCount() {
		return mprovinces.size();
	}

	@Override
	public Object getItem(int position) {
		return mprovinces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public void add(Mprovince province) {
		// Inserting at size()-1 keeps the last entry last, so adding C to [A, B] gives [A, C, B].
		// An empty list gives index -1 and throws IndexOutOfBoundsException.
		mprovinces.add(mprovinces.size()-1, province);
		notifyDataSetChanged();
	}
	
	public List<Mprovince> getMprovinces() {
		return mprovinces;
	}
    
	public void setMprovinces(List<Mprovince> mprovinces) {
		this.mprovinces = mprovinces;
	}
	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		ViewHoder hoder;
		if (converView==null) {
			converView=View.inflate(context, R.layout.sendempty_car_citys_item, null);
			hoder=new ViewHoder();
			// Tile width is a fifth of the screen width after removing Utils.dip2px(context, 70).
			// It is applied to both the add image and the label.
			int mWidth=(wNwidth-Utils.dip2px(context, 70))/5;
			hoder.value=(TextView) converView.findViewById(R.id.text);
			hoder.add=(ImageView) converView.findViewById(R.id.add);
			hoder.add.getLayoutParams().width=mWidth;
			hoder.value.getLayoutParams().width=mWidth;
			hoder.delete = converView.findViewById(R.id.delete);
			converView.setTag(hoder);
			
		}else{
			hoder=(ViewHoder) converView.getTag();
		}
		final Mprovince mprovince =mprovinces.get(position);
		if (mprovince.isDelete()) {
			hoder.value.setVisibility(View.GONE);
			hoder.delete.setVisibility(View.GONE);
			hoder.add.setVisibility(View.VISIBLE);
		}
		else {
			hoder.value.setVisibility(View.VISIBLE);
			hoder.delete.setVisibility(View.VISIBLE);
			hoder.add.setVisibility(View.GONE);
			final String area = mprovince.getArea();
			// With no area the city name is shown, which the inline comment marks as the whole
			// city.
			if(TextUtils.isEmpty(area)) {
				hoder.value.setText(mprovince.getCity()); //全市
			}
			else {
				hoder.value.setText(area);
			}
			
			hoder.delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Removes the entry by equals from whichever list the field holds when
					// clicked, then redraws.
					mprovinces.remove(mprovince);
					notifyDataSetChanged();
				}
			});
		}
		return converView;
	}
	
	class ViewHoder{
		
		TextView value;
		ImageView add;
		View delete;
	}

}
