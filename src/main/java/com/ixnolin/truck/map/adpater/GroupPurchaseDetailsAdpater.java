/*
 * Binds CommentInfo records to comment rows showing the reviewer name, date, text and star rating.
 * The adapter holds the caller's list and edits it in place. addFrist inserts a batch at the top,
 * add appends a batch at the end, and clear empties the list. Each of these then calls
 * notifyDataSetChanged so the list redraws.
 */
package com.ixnolin.truck.map.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CommentInfo;
import com.ixnolin.truck.uitls.Utils;

import java.util.List;

/**
 *获取评论
 */
public class GroupPurchaseDetailsAdpater extends BaseAdapter {

	private Context context;
	private List<CommentInfo> commentInfos;

	public List<CommentInfo> getCommentInfos() {
		return commentInfos;
	}

	public GroupPurchaseDetailsAdpater(Context context, List<CommentInfo> commentInfos ) {
		super();
		this.context = context;
		this.commentInfos = commentInfos;
	}

	@Override
	public int getCount() {
		return commentInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return commentInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		// Views are looked up only for a newly inflated row and cached in its tag; recycled rows
		// reuse that holder.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.group_purchase_details_item, null);

			hoder = new ViewHoder();
			hoder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
			hoder.comment_content = (TextView) convertView.findViewById(R.id.comment_content);
			hoder.date = (TextView) convertView.findViewById(R.id.date);
			hoder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		CommentInfo commentInfo = commentInfos.get(position);
		// Formats the stored add time through Utils.getDate. The rating is cast to float because
		// the RatingBar takes a float.
		hoder.date.setText(Utils.getDate(commentInfo.getAddTime()));
		hoder.name.setText(commentInfo.getCustomName());
		hoder.comment_content.setText(commentInfo.getComment());
		hoder.ratingBar.setRating((float) commentInfo.getRank());
		return convertView;
	}

	/**
	 * Inserts the whole batch at index 0 in its given order, so a batch [a, b] placed before an
	 * existing [c] gives [a, b, c].
	 */
	public void addFrist(List<CommentInfo> commentInfos) {
		this.commentInfos.addAll(0,commentInfos);
		notifyDataSetChanged();
	}
	
	public void clear(){
		this.commentInfos.clear();
		notifyDataSetChanged();
	}
	/**
	 * Appends at the end, after the comments already shown.
	 */
	public void add(List<CommentInfo> commentInfos) {
		this.commentInfos.addAll(commentInfos);
		notifyDataSetChanged();
	}

	 class ViewHoder {
		 private RatingBar ratingBar;
		 private TextView comment_content;
		private TextView name;
		private TextView date;
	}
}
