/*
 * Lists saved fuel cards, each row showing the card's type name and number. In editing mode each
 * row shows a delete icon. Tapping the icon takes that card out of the displayed list and adds it
 * to a separate removed list, which the caller can read through getRemovecardBeans.
 */
package com.ixnolin.truck.user.adpater;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用加油卡历史记录
 */

public class GasolineCardHistoryListAdpater extends BaseAdapter {

	private Context context;

	private List<CardBean> cardBeans;

	public List<CardBean> getRemovecardBeans() {
		return removecardBeans;
	}

	/**
	 * Cards deleted by the user, in the order they were deleted. The list is only added to and
	 * never cleared here.
	 */
	private List<CardBean> removecardBeans;

	/**
	 * When true, every row shows its delete icon. setEditing changes it and redraws all rows.
	 */
	private boolean editing;

	public GasolineCardHistoryListAdpater(Context context, List<CardBean> cardBeans) {
		this.context = context;
		this.cardBeans = cardBeans;
		removecardBeans = new ArrayList<CardBean>();
	}

	@Override
	public int getCount() {
		return cardBeans.size();
	}

	@Override
	public CardBean getItem(int position) {
		return cardBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHoder ViewHoder;
		if (convertView == null) {
			ViewHoder = new ViewHoder();
			convertView = View.inflate(context, R.layout.gasoline_card_history_list_item, null);
			ViewHoder.delete = (ImageView) convertView.findViewById(R.id.delete);
			ViewHoder.name = (TextView) convertView.findViewById(R.id.name);
			ViewHoder.cardNo = (TextView) convertView.findViewById(R.id.card_no);
			convertView.setTag(ViewHoder);
		} else {
			ViewHoder = (ViewHoder) convertView.getTag();
		}
		CardBean cardBean = cardBeans.get(position);

		if (!editing) {
			ViewHoder.delete.setVisibility(View.GONE);
		} else {
			ViewHoder.delete.setVisibility(View.VISIBLE);
		}
		// A new listener is attached on each bind so that it captures this bind's position.
		// notifyDataSetChanged rebinds every row, so positions stay in line after a removal.
		// remove works on the list passed to the constructor, so the caller's list shrinks too.
		ViewHoder.delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CardBean cardBean = cardBeans.remove(position);
				removecardBeans.add(cardBean);
				notifyDataSetChanged();
			}
		});
		ViewHoder.name.setText(cardBean.getCardTypeName());
		ViewHoder.cardNo.setText(cardBean.getCardNo());

		return convertView;
	}

	public class ViewHoder {
		private ImageView delete;
		private TextView name;
		private TextView cardNo;
	}

	/**
	 * Redraws every row so the delete icons show or hide right away.
	 */
	public void setEditing(boolean editing) {
		this.editing = editing;
		notifyDataSetChanged();
	}

}
