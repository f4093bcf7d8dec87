/*
 * Shows the options from the freed_types string array as rows with a radio button, and keeps a
 * parallel booleans array recording which one is checked. setCheck makes the choice single-select
 * by clearing every flag before setting one. getView copies each flag onto its row's radio button.
 */
package com.ixnolin.truck.user.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixnolin.truck.R;

public class FreedTypeAdpater extends BaseAdapter {
	private Context mContext;
	private String[] freedtyps;
	private boolean[] booleans;

	public FreedTypeAdpater(Context context) {
		this.mContext = context;
		this.freedtyps = this.mContext.getResources().getStringArray(
				R.array.freed_types);
		// Same length as freedtyps, so each index flags one option; all options start unchecked.
		this.booleans = new boolean[freedtyps.length];
		for (int i = 0; i < freedtyps.length; i++) {
			booleans[i] = false;
		}
	}

	@Override
	public int getCount() {

		return this.freedtyps.length;
	}

	@Override
	public String getItem(int position) {

		return this.freedtyps[position];
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View conertView, ViewGroup parent) {
		ViewHoder hoder = null;
		if (conertView == null) {
			conertView = View.inflate(mContext, R.layout.freed_type_item, null);
			hoder = new ViewHoder();
			hoder.textView = (TextView) conertView.findViewById(R.id.text);
			hoder.radioButton = (RadioButton) conertView.findViewById(R.id.rb);
			conertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) conertView.getTag();
		}
		String freedtype = this.freedtyps[position];
		boolean isCheck = this.booleans[position];
		// The checked state is set on every bind because a recycled row keeps the state of the
		// option it showed before.
		hoder.radioButton.setChecked(isCheck);
		hoder.textView.setText(freedtype);
		return conertView;
	}

	public void setCheck(int position) {
		for (int i = 0; i < booleans.length; i++) {
			booleans[i] = false;
		}
		// A position outside 0 to length - 1 throws ArrayIndexOutOfBoundsException after every
		// flag has already been cleared.
		this.booleans[position] = true;
		notifyDataSetChanged();
	}

	class ViewHoder {
		TextView textView;
		RadioButton radioButton;
	}
}
