/*
 * Lists the insured people from one map holding three slash-separated strings, one each for names,
 * phones and ID numbers, matched by position. The row count is the number of names, and getView
 * takes the same index from all three arrays.
 */
package com.ixnolin.truck.insurance.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;

import java.util.HashMap;

public class UserInfoAdapter extends BaseAdapter {
	private int cnt = 1;  //投保人的个数
	private Context mContext;
	private String[] nameStr, phoneStr, idcardStr;
	public final static String NAME = "NAME";
	public final static String PHONE = "PHONE";
	public final static String IDCARD = "IDCARD";

	
	public UserInfoAdapter(Context mContext, HashMap<String, String> insurancePersons) {
		super();
		this.mContext = mContext;
		// All three keys must be present, because a missing key gives null and split then throws.
		// Names use split without a limit, which drops trailing empty parts, while phones and IDs
		// use limit -1 to keep them: phones "1/" gives {"1", ""}, so index 1 still exists. The
		// phone and ID strings need at least as many parts as the names.
		nameStr = insurancePersons.get(NAME).split("/");
		phoneStr = insurancePersons.get(PHONE).split("/", -1);
		idcardStr = insurancePersons.get(IDCARD).split("/", -1);
		cnt = nameStr.length;
	}

	@Override
	public int getCount() {
		return cnt;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext,
					R.layout.insurance_user_info_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.contactPhone = (TextView) convertView
					.findViewById(R.id.contact_phone);
			holder.idCard = (TextView) convertView.findViewById(R.id.id_card);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(nameStr[position]);
		holder.contactPhone.setText(phoneStr[position]);
		holder.idCard.setText(idcardStr[position]);
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView contactPhone;
		TextView idCard;

	}

}
