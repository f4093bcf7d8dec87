/*
 * Shows withdrawal records as expense rows: the amount with a minus sign, a fixed label, the date
 * and a status word colored by state. The backing ArrayList is the one handed to the constructor,
 * and addList, addFrist and setList change it in place.
 */
package com.ixnolin.truck.user.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.WithdrawalsRecordBean;
import com.ixnolin.truck.uitls.Utils;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends BaseAdapter {
	ArrayList<WithdrawalsRecordBean> recordBeen;
	Context mContext;
	public RecordAdapter(Context mContext,ArrayList<WithdrawalsRecordBean> recordBeen) {
		this.recordBeen=recordBeen;
		this.mContext=mContext;
	}
    /**
     * Appends without calling notifyDataSetChanged, so the list shows the new rows only after the
     * adapter is notified.
     */
    public void addList(ArrayList<WithdrawalsRecordBean> list){
    	recordBeen.addAll(list);
    }
    public void addFrist(List<WithdrawalsRecordBean> mrecordBeen) {
		recordBeen.addAll(0, mrecordBeen);
		notifyDataSetChanged();
	}
    /**
     * Clears and refills the same ArrayList rather than replacing the reference, and does not call
     * notifyDataSetChanged.
     */
    public void setList(List<WithdrawalsRecordBean> mrecordBeen) {
		recordBeen.clear();
		recordBeen.addAll(mrecordBeen);
	}
	@Override
	public int getCount() {
		return recordBeen.size();
	}

	@Override
	public Object getItem(int position) {
		return recordBeen.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		ViewHoder hoder;
		if (converView==null) {
			hoder=new ViewHoder();
			converView=View.inflate(mContext, R.layout.income_statement_item, null);
			hoder.status=(TextView) converView.findViewById(R.id.status);
			hoder.date=(TextView) converView.findViewById(R.id.date);
			hoder.consumption=(TextView) converView.findViewById(R.id.consumption);
			hoder.balance=(TextView) converView.findViewById(R.id.balance);
			converView.setTag(hoder);
		}else{
			hoder=(ViewHoder) converView.getTag();
		}
		WithdrawalsRecordBean recordBean=recordBeen.get(position);
		// Utils.formatNumber shapes the amount, and the leading minus marks it as money going out.
		hoder.consumption.setText("-"+Utils.formatNumber(recordBean.getMoney()));
		hoder.consumption.setTextColor(mContext.getResources().getColor(R.color.blue));
		hoder.status.setText("支出-提现");
		hoder.date.setText(recordBean.getCreatedDate());
		// Status 1 shows processing in red, while 2 (failed) and 3 (completed) use text_color2.
		// Only these three values set the balance text and color.
		if (recordBean.getStatus()==1) {
			hoder.balance.setText("处理中");
			hoder.balance.setTextColor(mContext.getResources().getColor(R.color.red));
		} else if(recordBean.getStatus()==2){
			hoder.balance.setText("失败");
			hoder.balance.setTextColor(mContext.getResources().getColor(R.color.text_color2));
		}else if (recordBean.getStatus()==3){
			hoder.balance.setText("已完成");
			hoder.balance.setTextColor(mContext.getResources().getColor(R.color.text_color2));
		}
		return converView;
	}
   public class ViewHoder{
	   TextView status;
	   TextView date;
	   TextView consumption;
	   TextView balance;
   }
}
