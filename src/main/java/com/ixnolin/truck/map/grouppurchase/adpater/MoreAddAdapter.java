package com.ixnolin.truck.map.grouppurchase.adpater;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.bean.CommentAdd;
import com.ixnolin.truck.R;

import java.util.List;

/**
 * Saved mailing addresses of the user (MoreAddActivity): name and phone, then the address.
 */
public class MoreAddAdapter extends BaseAdapter {

	private Activity context;
	private List<CommentAdd> list;

	public MoreAddAdapter(Activity context) {
		super();
		this.context = context;
	}

	/**
	 * The list may be null (no saved address yet); the adapter then shows nothing.
	 */
	public void setList(List<CommentAdd> list) {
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
		CommentAdd add = list.get(position);
		hoder.title.setText(add.getName() + "  " + add.getPhone());
		hoder.content.setText(add.getAdd() + add.getDetailadd());
		return convertView;
	}

	class ViewHoder {
		TextView title;
		TextView content;
	}
}
