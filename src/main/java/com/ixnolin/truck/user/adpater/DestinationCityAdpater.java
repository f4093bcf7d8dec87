/*
 * Shows chosen destinations as province-city-area rows, each with an optional delete button and a
 * divider line. The backing list is the one passed in, and callers read it through getCitys and
 * append to it through add. Both add and the delete button call notifyDataSetChanged so the list
 * redraws.
 */
package com.ixnolin.truck.user.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Mprovince;

import java.util.List;

public class DestinationCityAdpater extends BaseAdapter {
	private Context mContext;
	private List<Mprovince> citys;

	public DestinationCityAdpater(Context context, List<Mprovince> citys) {
		this.mContext = context;
		this.citys = citys;
	}

	@Override
	public int getCount() {
		return this.citys.size();
	}

	@Override
	public Object getItem(int position) {
		return this.citys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View conertView, ViewGroup parent) {
		ViewHoder hoder = null;
		if (conertView == null) {
			conertView = View.inflate(mContext, R.layout.city_item, null);
			hoder = new ViewHoder();
			hoder.textView = (TextView) conertView.findViewById(R.id.text);
			hoder.mDelete = (Button) conertView.findViewById(R.id.delete);
			hoder.mLine = conertView.findViewById(R.id.line);
			conertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) conertView.getTag();
		}

		final Mprovince mprovince = this.citys.get(position);
		// Only items whose isDelete flag is set show the delete button. Visibility is set in both
		// branches because the row may be recycled from one that had the other state.
		if (mprovince.isDelete()) {
			hoder.mDelete.setVisibility(View.VISIBLE);
		} else {
			hoder.mDelete.setVisibility(View.GONE);
		}
		hoder.mDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes the item at the index captured when this row was bound, then redraws the
				// list.
				DestinationCityAdpater.this.citys.remove(position);
				notifyDataSetChanged();
			}
		});
		// The divider is hidden under the last row only; with three items, positions 0 and 1 show
		// it and position 2 does not.
		if (position == this.citys.size() - 1) {
			hoder.mLine.setVisibility(View.GONE);
			
		}else{
			hoder.mLine.setVisibility(View.VISIBLE);
		}

		hoder.textView.setText(mprovince.getProvince() + "-"
				+ mprovince.getCity() + "-" + mprovince.getArea());

		return conertView;
	}

	public List<Mprovince> getCitys() {
		return this.citys;
	}

	class ViewHoder {
		TextView textView;
		Button mDelete;
		View mLine;
	}

	public void add(Mprovince mprovince) {
		this.citys.add(mprovince);
		notifyDataSetChanged();
	}
}
