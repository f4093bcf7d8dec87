package com.ixnolin.truck.user.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片
 */
public class PicItemAdapter extends BaseAdapter {
	/**
	 * When true, getView shows the modify frame only for non-empty paths; when false, the frame
	 * keeps whatever state the layout or a recycled row left it in.
	 */
	private boolean isModify;
	private String baseUrl = "";
	private Context mContent;

	List<String> paths = new ArrayList<String>();

	public PicItemAdapter(Context mContent) {
		this.mContent = mContent;
	}

	/**
	 * When true, this hides every delete label in getView, whatever the path.
	 */
	private boolean hideDel;

	public void setHideDel(boolean hideDel) {
		this.hideDel = hideDel;
	}

	public void setDelClick(DelClick delClick) {
		this.delClick = delClick;
	}

	private DelClick delClick;

	public interface DelClick {
		void ondel(int pos);
	}


	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public List<String> getPaths() {
		return paths;
	}

	public void setModify(boolean isModify) {
		this.isModify = isModify;
	}

	public void setPaths(List<String> paths) {
		// A non-null list is copied into the existing list, so an earlier getPaths list stays live;
		// null starts a new list holding only the placeholder.
		if (paths == null) {
			this.paths = new ArrayList<String>();
			this.paths.add("");
		} else {
			List<String> copy = new ArrayList<String>(paths);
			this.paths.clear();
			this.paths.addAll(copy);
		}
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContent).inflate(R.layout.item_pic, null);
			holder = new ViewHolder();
			holder.flModify = (FrameLayout) convertView.findViewById(R.id.id_front_m);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv_id_front);
			holder.tvDel = (TextView) convertView.findViewById(R.id.tv_first_del);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String item = paths.get(position);
		if (isModify) {
			if (!TextUtils.isEmpty(item)) {
				holder.flModify.setVisibility(View.VISIBLE);
			} else {
				holder.flModify.setVisibility(View.GONE);
			}
		}
		if (!TextUtils.isEmpty(item)) {
			holder.tvDel.setVisibility(View.VISIBLE);
		} else {
			holder.tvDel.setVisibility(View.GONE);
		}

		// This setting replaces the result of the empty-path check above; the branches below can
		// still hide the label for placeholder paths.
		if (hideDel) {
			holder.tvDel.setVisibility(View.GONE);
		} else {
			holder.tvDel.setVisibility(View.VISIBLE);
		}

		// A new listener on each bind captures this row's position, so recycled views report the
		// current index.
		holder.tvDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (delClick != null) {
					delClick.ondel(position);
				}
			}
		});

		if (item.startsWith("file://")) {
			Picasso.with(mContent).load(item).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.iv);
			if ("file://".equals(item)) {
				holder.tvDel.setVisibility(View.GONE);
			}
		} else {
			item = baseUrl + item;
			if (TextUtils.isEmpty(item)) {
				item = "file://";
				holder.tvDel.setVisibility(View.GONE);
			} else if (!hideDel) {
				holder.tvDel.setVisibility(View.VISIBLE);
				if (baseUrl.equals(item)) {
					holder.tvDel.setVisibility(View.GONE);
				}
			}
			Picasso.with(mContent).load(item).into(holder.iv);
		}

		return convertView;
	}

	public static class ViewHolder {
		ImageView iv;
		TextView tvDel;
		FrameLayout flModify;
	}

}
