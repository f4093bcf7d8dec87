/*
 * Lists card applications, one row per ArgApplyCardBean, showing card name, status, recipient, ID
 * number, plate number and creation date. billStatus picks the status label, whether the
 * modification button shows, and the call button's style. Every bind attaches fresh click
 * listeners bound to that row's bean. The call button opens the dialer. The modification button
 * starts an application form for a result with request code 152, so the hosting Activity gets the
 * outcome back, and the context must be an Activity for that cast.
 */
package com.ixnolin.truck.user.adpater;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.ArgApplyCardBean;
import com.ixnolin.truck.user.ApplyforCardActivity;
import com.ixnolin.truck.user.ApplyforETCCardActivity;

import java.util.List;

/**
 * 申请记录
 * 
 */
public class ApplicationRecordAdpter extends BaseAdapter {

	private Context context;
	private List<ArgApplyCardBean> beanList;

	public ApplicationRecordAdpter(Context context, List<ArgApplyCardBean> beanList) {
		this.context = context;
		this.beanList = beanList;
	}

	@Override
	public int getCount() {
		return beanList.size();
	}

	@Override
	public Object getItem(int position) {
		return beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.application_record_item, null);
			hoder = new ViewHoder();
			hoder.cardName = (TextView) convertView.findViewById(R.id.card_name);
			hoder.status = (TextView) convertView.findViewById(R.id.status);
			hoder.name = (TextView) convertView.findViewById(R.id.name);
			hoder.id_number = (TextView) convertView.findViewById(R.id.id_number);
			hoder.car_number = (TextView) convertView.findViewById(R.id.car_number);
			hoder.date = (TextView) convertView.findViewById(R.id.date);
			hoder.callTellPhone = (Button) convertView.findViewById(R.id.call_phone);
			hoder.modification = (Button) convertView.findViewById(R.id.modification);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		final ArgApplyCardBean applyCardBean = beanList.get(position);
		hoder.cardName.setText(applyCardBean.cardTypeName);
		// When the application includes the circle device, a suffix marking it is appended to the
		// card type name.
		if(applyCardBean.isCircleDevice){
			hoder.cardName.setText(applyCardBean.cardTypeName	+"(含圈存设备)");
		}
		// Status 1 is the only state that shows the modification button, with the first
		// call-button background and text colour. Statuses 2 and 3 get their own labels, hide the
		// button and switch to the other style.
		if (applyCardBean.billStatus == 1) {
			// 申请中
			hoder.status.setText("开卡中");
			hoder.modification.setVisibility(View.VISIBLE);
			hoder.callTellPhone.setBackgroundResource(R.drawable.appointment_bt_select2);
			hoder.callTellPhone.setTextColor(context.getResources().getColor(R.color.text_color));
		} else {
			
			if (applyCardBean.billStatus == 3) {
				hoder.status.setText("已寄出");
			} else if (applyCardBean.billStatus == 2) {
				hoder.status.setText("已受理");
			}
			hoder.modification.setVisibility(View.GONE);
			hoder.callTellPhone.setBackgroundResource(R.drawable.appointment_bt_select3);
			hoder.callTellPhone.setTextColor(context.getResources().getColor(R.color.app_color));
		}
		
		// Listeners are set on every bind rather than at inflate, because a recycled row must act
		// on the bean it now shows, which the final local captures.
		hoder.callTellPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// ACTION_DIAL fills in the number in the dialer without placing the call. The
				// NEW_TASK flag lets startActivity work even from a context that is not an
				// Activity.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 给页面 指定 flag
				context.startActivity(intent);
			}
		});
		
		hoder.modification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转ETC申请进入修改申请页面
				if(applyCardBean.cardType == 4|| applyCardBean.cardType==5){
					Intent intent = new Intent(context,ApplyforETCCardActivity.class);
					intent.putExtra("bean", applyCardBean);
					((Activity) context).startActivityForResult(intent,152);
				}else{
					Intent intent = new Intent(context,ApplyforCardActivity.class);
					intent.putExtra("bean", applyCardBean);
					((Activity) context).startActivityForResult(intent,152);
				}
			}
		});
		// addressBean is dereferenced here, so every bean in the list needs one.
		hoder.name.setText(applyCardBean.addressBean.receiveName);
		hoder.id_number.setText(applyCardBean.idCardNumber);
		hoder.car_number.setText(applyCardBean.plateNumber);
		hoder.date.setText(applyCardBean.createdDate);
		return convertView;
	}

	class ViewHoder {
		TextView cardName;
		TextView name;
		TextView status;
		TextView id_number;
		TextView car_number;
		TextView date;
		Button callTellPhone;
		Button modification;

	}

}
