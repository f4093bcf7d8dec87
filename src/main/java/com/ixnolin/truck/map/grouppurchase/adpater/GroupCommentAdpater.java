/*
 * Shows comment rows with author, date, text and star rating. The list is changed in place through
 * addFrist, add and clear, each of which refreshes the view. A recycled row reuses the ViewHoder
 * stored in its tag, so only the texts and rating are reset on each bind.
 */
package com.ixnolin.truck.map.grouppurchase.adpater;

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

public class GroupCommentAdpater extends BaseAdapter {
	private Context context;
	/**
	 * The caller's list is mutated directly, so it must support addAll and clear.
	 */
	private List<CommentInfo> commentInfos;

	public List<CommentInfo> getCommentInfos() {
		return commentInfos;
	}

	public GroupCommentAdpater(Context context, List<CommentInfo> commentInfos) {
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
		ViewHoder viewHoder = null;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.group_purchase_details_item, null);
			viewHoder = new ViewHoder();
			viewHoder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.ratingbar);
			viewHoder.comment_content = (TextView) convertView
					.findViewById(R.id.comment_content);
			viewHoder.date = (TextView) convertView.findViewById(R.id.date);
			viewHoder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		CommentInfo commentInfo = commentInfos.get(position);
		
		viewHoder.date.setText(Utils.getDate(commentInfo.getAddTime()));
		viewHoder.name.setText(commentInfo.getCustomName());
		viewHoder.comment_content.setText(commentInfo.getComment());
		// The rank is narrowed to float, as the rating bar requires.
		viewHoder.ratingBar.setRating((float) commentInfo.getRank());
		return convertView;
	}

	/**
	 * Inserts the batch at the front in its own order, so existing [C] plus [A, B] becomes [A, B,
	 * C].
	 */
	public void addFrist(List<CommentInfo> commentInfos) {
		this.commentInfos.addAll(0, commentInfos);
		notifyDataSetChanged();
	}

	public void clear() {
		this.commentInfos.clear();
		notifyDataSetChanged();

	}

	/**
	 * Appends the batch after the existing comments.
	 */
	public void add(List<CommentInfo> commentInfos) {
		this.commentInfos.addAll(commentInfos);
		notifyDataSetChanged();

	}

	class ViewHoder {
		private RatingBar ratingBar;
		private TextView comment_content;
		private TextView date;
		private TextView name;
	}

}
