package com.ixnolin.truck.map.grouppurchase.adpater;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.bean.ValueAddModel;
import com.ixnolin.truck.R;

import java.util.List;

/**
 * Saved value-added-tax invoice titles (MoreAddActivity "action_value"): company name, then the
 * taxpayer number.
 */
public class MoreValueAddAdapter extends BaseAdapter {

	private Activity context;
	private List<ValueAddModel> list;

	public MoreValueAddAdapter(Activity context) {
		super();
		this.context = context;
	}

	/**
	 * The list may be null (nothing passed); the adapter then shows nothing.
	 */
	public void setList(List<ValueAddModel> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.more_add_item, null);
			hoder = new ViewHoder();
			hoder.title = (TextView) convertView.findViewById(R.id.title);
			hoder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		ValueAddModel model = list.get(position);
		hoder.title.setText(model.getCompayName());
		hoder.content.setText(model.getNumber());
		return convertView;
	}

	class ViewHoder {
		TextView title;
		TextView content;
	}
}
