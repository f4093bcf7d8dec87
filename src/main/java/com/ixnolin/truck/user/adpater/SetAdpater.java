/*
 * Shows the settings list, one row per entry of the settings string array, with on/off check boxes
 * in rows 0 to 2 and plain value text in the other rows. The host calls the three setters to push
 * the current flags in, and each setter redraws the list. Tapping a check box updates that row's
 * label at once and reports the new state to the hosting SettingActivity as 1 for checked or 2 for
 * unchecked. The context passed in must therefore be a SettingActivity.
 */
package com.ixnolin.truck.user.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.user.SettingActivity;

public class SetAdpater extends BaseAdapter {

	/**
	 * Used both to inflate rows and, in the click handler, cast to SettingActivity.
	 */
	private Context context;
	String[] strings;
	/**
	 * 1 means on; any other value draws row 0 as off.
	 */
	private int status = 1;
	private int screenOnStatus = 1;
	/**
	 * Stored the other way round from the other two flags: 1 draws row 2 checked with the off
	 * label.
	 */
	private int pushOff  = 0;
	private String versionCode;

	public SetAdpater(Context context, String versionCode) {
		this.context = context;
		// The array's length sets the row count, and its last-but-two index decides which row
		// shows the service phone.
		strings = context.getResources().getStringArray(R.array.settings);
		this.versionCode = versionCode;
	}

	public void setStatus(int status) {
		this.status = status;
		notifyDataSetChanged();
	}
	
	public void setScreenOnStatus(int status) {
		this.screenOnStatus = status;
		notifyDataSetChanged();
	}
	
	public void setPushOff(int status) {
		this.pushOff = status;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return strings.length;
	}

	@Override
	public Object getItem(int position) {
		return strings[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		final ViewHoder hoder;
		if (convertView == null) {
			// Holder is built only for fresh views; recycled views reuse the holder stored in
			// their tag.
			convertView = View.inflate(context, R.layout.set_item, null);
			hoder = new ViewHoder();
			hoder.textView = (TextView) convertView
					.findViewById(R.id.text);
			hoder.value = (TextView) convertView.findViewById(R.id.value);
			hoder.checkLayout = convertView.findViewById(R.id.check_layout);
			hoder.check = (CheckBox) convertView.findViewById(R.id.check);
			hoder.checkText = (TextView) convertView.findViewById(R.id.checkText);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		// The row position is stored on the check box so the shared click handler can tell which
		// toggle fired.
		hoder.check.setTag(position); 
		// Hidden by default and shown again only for rows 0 to 2, so a recycled toggle row never
		// leaks its check box into a value row.
		hoder.checkLayout.setVisibility(View.GONE);
		// Tested first, so with a six-entry array (6 - 3 = 3) this row shows the phone number and
		// the version branch is never reached.
		if (position == strings.length-3) {
			hoder.value.setText(MyApplication.getUser_2()
					.getWaiterPhone());
		}else if(position == 3){
			hoder.value.setText("V"+versionCode);
		}else if(position == 0){
			hoder.value.setText("");
			hoder.checkLayout.setVisibility(View.VISIBLE);
			if(status == 1){
				hoder.checkText.setText("已打开");
				hoder.check.setChecked(true);
			}else{
				hoder.checkText.setText("已关闭");
				hoder.check.setChecked(false);
			}
		}else if(position == 1){
			hoder.value.setText("");
			hoder.checkLayout.setVisibility(View.VISIBLE);
			if(screenOnStatus == 1){
				hoder.checkText.setText("已打开");
				hoder.check.setChecked(true);
			}else{
				hoder.checkText.setText("已关闭");
				hoder.check.setChecked(false);
			}
		}else if(position == 2){
			hoder.value.setText("");
			hoder.checkLayout.setVisibility(View.VISIBLE);
			
			if(pushOff == 1){
				hoder.checkText.setText("已关闭");
				hoder.check.setChecked(true);
			}else{
				hoder.checkText.setText("已打开");
				hoder.check.setChecked(false);
			}
		}else {
			hoder.value.setText("");
		}
		
		final ViewHoder viewHoder = hoder;
		
		// The box has already flipped when onClick runs, so isChecked() gives the new state; the
		// holder copy keeps the label update on this row's views.
		hoder.check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SettingActivity activity = (SettingActivity) context;
				LogUtil.i("settings", "----------click:"+viewHoder.check.getTag());
				boolean checked = viewHoder.check.isChecked(); 
				
				// The tag is the Integer position, so "1" is the screen-on row, "2" the push row
				// and anything else, including row 0, goes to the SMS subscription.
				if("1".equals(v.getTag().toString())){
					if(checked){
						viewHoder.checkText.setText("已打开");
						
						activity.subscribeScreenOn(1);
					}else{
						activity.subscribeScreenOn(2);
						viewHoder.checkText.setText("已关闭");
					}
				}else if("2".equals(v.getTag().toString())){
					if(checked){
						// Push keeps the inverted meaning, so checking the box shows the off label
						// but still sends 1.
						viewHoder.checkText.setText("已关闭");
						activity.subscribePush(1);
					}else{
						activity.subscribePush(2);
						viewHoder.checkText.setText("已打开");
					}
					
				}else{ 
					if(checked){
						viewHoder.checkText.setText("已打开");
						
						activity.subscribeSms(1);
					}else{
						activity.subscribeSms(2);
						viewHoder.checkText.setText("已关闭");
					}
				}
			}
		});
		hoder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { 
			  

			@Override 
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) { 
            } 
               
		});
		
		
		hoder.textView.setText(strings[position]);
		return convertView;
	}

	class ViewHoder {
		TextView textView;
		TextView value;
		View checkLayout;
		CheckBox check;
		TextView checkText;
	}
	
	
	/**
	 * Callback set for the three toggles; each takes 1 for on or 2 for off, matching the values
	 * the click handler sends.
	 */
	public interface MesgSata{
		public void subscribeSms(int status);
		
		public void subscribePush(int status);
		
		public void subscribeScreenOn(int status);
		
	}
}
