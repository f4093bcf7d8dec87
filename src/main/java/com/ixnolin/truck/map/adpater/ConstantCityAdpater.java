/*
 * Shows a fixed number of city slots. A filled slot lists the Province name with a delete icon; a
 * null slot shows an empty name with an arrow icon and no click handler. Deleting and filling both
 * go through add, which sets the slot and redraws, so the list keeps its size.
 */
package com.ixnolin.truck.map.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Province;

import java.util.List;

public class ConstantCityAdpater extends BaseAdapter{
	private Context context;
	private String[] strings;
	private List<Province> citys;
	public List<Province> getCitys() {
		return citys;
	}
	
	public ConstantCityAdpater(Context context,List<Province> citys){
		this.context = context;
		this.citys = citys;
	}
	@Override
	public int getCount() {
		return citys.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHoder vh;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.constant_city_item, null);
			vh = new ViewHoder();
			vh.city = (TextView) convertView.findViewById(R.id.city);
			vh.bt = (ImageView) convertView.findViewById(R.id.image_bt);
			convertView.setTag(vh);
		}else{
			vh = (ViewHoder) convertView.getTag();
		}
		Province prov = citys.get(position);
		if(prov != null){
			vh.city.setText(prov.getName());
			vh.bt.setImageResource(R.mipmap.personal_center_delete);
			vh.bt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Deleting writes null into this slot instead of removing it, so the rows
					// below keep their positions.
					add(null, position);
				}
			});
		}else{
			// setClickable(false) has to come after this, because setOnClickListener makes the
			// view clickable again.
			vh.bt.setOnClickListener(null);
			vh.bt.setClickable(false);
			vh.city.setText("");
			vh.bt.setImageResource(R.mipmap.arraw_right);
		}
		return convertView;
	}
	/**
	 * position must be inside the list, since List.set does not grow it; province may be null to
	 * empty the slot.
	 */
	public void add(Province province,int position){
		citys.set(position, province);
		notifyDataSetChanged();
	}
	class ViewHoder{
		TextView city;
		ImageView bt;
	}
}
