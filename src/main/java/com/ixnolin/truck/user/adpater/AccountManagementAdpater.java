/*
 * Builds the rows of an account settings list: titles come from the account_management_item string
 * array and right-hand values from a parallel date array given to the constructor or replaced
 * through setData. getView inflates or reuses a row through its holder and resets its widgets to a
 * baseline. The switch on position then picks the extras each row shows: an avatar loaded by
 * Picasso on row 0, a code icon on row 3, and a prompt on row 4 when the value is empty. Titles
 * and values are matched by index alone, so date needs at least as many entries as the title
 * array.
 */
package com.ixnolin.truck.user.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.view.RoundedImageView;
import com.squareup.picasso.Picasso;

public class AccountManagementAdpater extends BaseAdapter {

	private Context context;
	/**
	 * Row titles. Their count alone sets getCount, whatever the length of date.
	 */
	private String[] strs;
	/**
	 * Values indexed by row position. Entry 0 is handed to Picasso as the avatar source, and the
	 * other entries are shown as text.
	 */
	private String[] date;

	public AccountManagementAdpater(Context context,String[] date) {
		this.context = context;
		strs = context.getResources().getStringArray(R.array.account_management_item);
		this.date =date;
	}
	@Override
	public int getCount() {
		return strs.length;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.account_managemt_item, null);
			hoder = new ViewHoder();
			hoder.titele = (TextView) convertView.findViewById(R.id.title);
			hoder.rightText = (TextView) convertView.findViewById(R.id.right_title);
			hoder.margin = convertView.findViewById(R.id.margin);
			hoder.roundedImageView = (RoundedImageView) convertView.findViewById(R.id.user_photo);
			hoder.arraw_right = (ImageView)convertView.findViewById(R.id.arraw_right);
			hoder.code = (ImageView)convertView.findViewById(R.id.code);
			hoder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		// A recycled row keeps the visibility left by whichever position used it last, so these
		// lines reset every shared widget before the switch changes only what its own row needs.
		hoder.rightText.setTextColor(context.getResources().getColor(R.color.text_color3));
		hoder.rightText.setVisibility(View.VISIBLE);
		hoder.rightText.setTextColor(context.getResources().getColor(R.color.text_color2));
		hoder.code.setVisibility(View.GONE);
		hoder.roundedImageView.setVisibility(View.GONE);
		hoder.layout.setVisibility(View.VISIBLE);
		hoder.margin.setVisibility(View.VISIBLE);
		switch (position) {
		case 0:
			hoder.roundedImageView.setVisibility(View.VISIBLE);
			hoder.arraw_right.setVisibility(View.VISIBLE);
			hoder.rightText.setVisibility(View.GONE);
			// Picasso shows default_header while loading and also when loading fails, so row 0
			// always shows some avatar.
			Picasso.with(context).load(date[0]).placeholder(R.mipmap.default_header).error(R.mipmap.default_header).into(hoder.roundedImageView);
			break;
		case 1:
			// TextUtils.isEmpty is true for null as well as empty, and in either case row 1 hides
			// its whole layout instead of showing a blank value.
			if(!TextUtils.isEmpty(date[position])){
				hoder.layout.setVisibility(View.VISIBLE);
			}else{
				hoder.layout.setVisibility(View.GONE);
			}
			hoder.arraw_right.setVisibility(View.GONE);
			hoder.rightText.setText(date[position]);
			break;
		case 2:
			hoder.arraw_right.setVisibility(View.GONE);
			hoder.rightText.setText(date[position]);
			break;
		case 3:
			hoder.code.setVisibility(View.VISIBLE);
			hoder.rightText.setText(date[position]);
			hoder.arraw_right.setVisibility(View.VISIBLE);
			break;

		case 4:
			hoder.arraw_right.setVisibility(View.VISIBLE);
			hoder.margin.setVisibility(View.GONE);
			hoder.roundedImageView.setVisibility(View.GONE);
			if(TextUtils.isEmpty(date[position])){
				 hoder.rightText.setText("请设置");
			}else{
				hoder.rightText.setText(date[position]);
			}
			break;
		// Row 5 and every later position share this branch, so extra titles added to the array
		// render as plain value rows with an arrow.
		case 5:
		default:
			hoder.arraw_right.setVisibility(View.VISIBLE);
			hoder.margin.setVisibility(View.GONE);
			hoder.roundedImageView.setVisibility(View.GONE);
			hoder.rightText.setText(date[position]);
			break;
		}
		hoder.titele.setText(strs[position]);
		return convertView;
	}

	/**
	 * Replaces the whole value array and makes the list rebind the visible rows. The new array
	 * still has to cover every title index.
	 */
	public void setData(String[] date){
		this.date =date;
		notifyDataSetChanged();
	}

	/**
	 * Holds a row's child views on the row itself through setTag, so rebinding skips the
	 * findViewById lookups.
	 */
	class ViewHoder {
		TextView titele;
		TextView rightText;
		View margin;
		RoundedImageView roundedImageView;
		ImageView arraw_right,code;
		RelativeLayout layout;
	}
}
