/*
 * Shows one row per Path, labelled from the R.array.route string array, with origin and
 * destination fields. Clicks on those fields go back to the owning AddGoodsLine screen through
 * getProvince. An empty slot in the list is a null Path and is shown with blank fields.
 */
package com.ixnolin.truck.map.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Path;
import com.ixnolin.truck.map.fragment.source_goods.AddGoodsLine;

import java.util.List;

public class AddGoodsLineAdpter extends BaseAdapter{
	private AddGoodsLine context;
	private List<Path> paths;
	private String[] routes;
	public List<Path> getPaths() {
		return paths;
	}

	public void setPaths(List<Path> paths) {
		this.paths = paths;
	}

	public AddGoodsLineAdpter(Context context,List<Path> paths){
		// The context must be an AddGoodsLine, otherwise this cast throws a ClassCastException.
		this.context = (AddGoodsLine) context;
		this.paths = paths;
		routes = context.getResources().getStringArray(R.array.route); 
	}
	@Override
	public int getCount() {
		return paths.size();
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
			convertView = View.inflate(context, R.layout.add_goods_line_item, null);
			vh = new ViewHoder();
			vh.route = (TextView) convertView.findViewById(R.id.route);
			vh.text = (TextView) convertView.findViewById(R.id.text);
			vh.origin = (TextView) convertView.findViewById(R.id.origin);
			vh.destination = (TextView) convertView.findViewById(R.id.destination);
			convertView.setTag(vh);
		}else{
			vh = (ViewHoder) convertView.getTag();
		}
		// Labels are indexed by row, so the path list must not have more rows than R.array.route
		// has entries.
		vh.route.setText(routes[position]);
		// Only the third row shows the extra text view. Other rows hide it, which also hides it
		// again on recycled rows.
		if(position == 2) vh.text.setVisibility(View.VISIBLE);
		else vh.text.setVisibility(View.GONE);
		// The listeners are set on every bind, so a recycled row reports its current position;
		// true means origin and false means destination.
		vh.origin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				context.getProvince(position,true);
			}
		});
		vh.destination.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				context.getProvince(position,false);
			}
		});
		Path p = paths.get(position);
		if(p != null){
			vh.origin.setText(p.getOrigin());
			vh.destination.setText(p.getDestination());
		}else{
			vh.origin.setText("");
			vh.destination.setText("");
		}
		return convertView;
	}
	class ViewHoder {
		TextView route;
		TextView text;
		TextView origin;
		TextView destination;
	}
	
}
