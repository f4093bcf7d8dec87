/*
 * Shows an order's invoice read-only, using the GroupPurchaseOrder passed under
 * "GroupPurchaseOrder". Its bill type picks the rows: "1" gives an ordinary invoice, with a
 * shorter set when the recipient is not an enterprise, and "2" gives a VAT invoice. The rows go
 * into the first list and the recipient's name, phone and address into the second. Both lists use
 * Adpater, which pairs labels and values by position, and the status line reflects billstatus 2 or
 * 3.
 */
package com.ixnolin.truck.map.grouppurchase;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Bill;
import com.ixnolin.truck.bean.GroupPurchaseOrder;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.bill)
public class BillDetails extends BaseActivity {

	@ViewInject(R.id.bill_status)
	private TextView billStatus;
	
	@ViewInject(R.id.mListView)
	private ListView mListView;
	@ViewInject(R.id.mListView2)
	private ListView mListView2;
	
	private String[] billInfos;
	private String[] billInfoTitles;
	private String[] addressInfos;
	
	private GroupPurchaseOrder groupPurchaseOrder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		
		TextView title_tv = (TextView)this.findViewById(R.id.title_tv);
		title_tv.setText("发票详情");
		groupPurchaseOrder = (GroupPurchaseOrder)getIntent().getSerializableExtra("GroupPurchaseOrder");
		// Order and bill must be present and getBillType() non-null; any type other than "1" or
		// "2" leaves both lists without an adapter.
		Bill bill = groupPurchaseOrder.getBill();
		if(bill.getBillType().equals("1"))//普通发票
		{
			String receiveType = null;
            // Receive type 1 means an enterprise recipient; any other value is shown as personal.
            if(bill.getReceiveType() == 1){
            	receiveType = "企业";
            }else{
            	receiveType = "个人";
            }
			
			if(bill.getReceiveType() == 1){//抬头为企业
				// Enterprise recipients add the taxpayer-number row; each title array must keep
				// the same length and order as its value array, since Adpater pairs them by index.
				billInfoTitles = new String[] { "抬头类型：", "发票抬头：", "纳税人号：", "发票类型：", "开票金额：" };
				billInfos = new String[] { receiveType, bill.getBillName(), bill.getBillRecognition(), "普通发票",
						String.valueOf(groupPurchaseOrder.getDiscount())};
				
				mListView.setAdapter(new Adpater(billInfoTitles,billInfos));
				
				addressInfos = new String[] { bill.getReceiveName(), bill.getReceiveMobile(), bill.getReceiveAdressDtl()};
				mListView2.setAdapter(new Adpater(null,addressInfos));
				
			}else{//抬头为个人
				billInfoTitles = new String[] { "抬头类型：", "发票抬头：", "发票类型：", "开票金额：" };
				billInfos = new String[] { receiveType, bill.getBillName(), "普通发票",
						String.valueOf(groupPurchaseOrder.getDiscount())};
				mListView.setAdapter(new Adpater(billInfoTitles,billInfos));
				
				addressInfos = new String[] { bill.getReceiveName(), bill.getReceiveMobile(), bill.getReceiveAdressDtl()};
				mListView2.setAdapter(new Adpater(null,addressInfos));
			}
		}else if(bill.getBillType().equals("2")){//增值发票
			// VAT invoices show eight rows, with company address, phone, bank and account after
			// the amount.
			billInfoTitles = new String[] { "发票类型：", "公司抬头：", "纳税人号：", "开票金额：", "公司地址：", "公司电话：",
					"开户银行：", "银行帐号："};
			billInfos = new String[] { "增值税发票", bill.getBillName(), bill.getBillRecognition(),
					String.valueOf(groupPurchaseOrder.getDiscount()), bill.getBillAddressDtl(), bill.getBillPhone(),
					bill.getBank(), bill.getBankAcc()};
			mListView.setAdapter(new Adpater(billInfoTitles,billInfos));

			addressInfos = new String[] { bill.getReceiveName(), bill.getReceiveMobile(), bill.getReceiveAdressDtl()};
			mListView2.setAdapter(new Adpater(null,addressInfos));
		}
		
		
		// Other status values keep whatever text the layout sets.
		if(groupPurchaseOrder.getBillstatus() == 2){
			billStatus.setText("开票中");
		}else if(groupPurchaseOrder.getBillstatus() == 3){
			billStatus.setText("已开票");
			billStatus.setTextColor(getResources().getColor(R.color.blue));
		}
	}

	@Event({ R.id.back_btn })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();

			break;
		}
	}
	
	/**
	 * A null titles array selects the three recipient labels, which match addressInfos. The row
	 * count comes from titles, so infos needs at least as many entries.
	 */
	class Adpater extends BaseAdapter {
		private String[] titles;
		private String[] infos;
		
		public Adpater(String[] titles,String[] infos) {
			if(titles != null){
				this.titles = titles;
			}else{
				this.titles = new String[] { "收  件  人：", "联系电话：", "详细地址：" };
			}
			this.infos = infos;
		}

		@Override
		public int getCount() {
			return titles.length;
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
		public View getView(int position, View view, ViewGroup arg2) {
			ViewHoder h = null;
			// Inflates a row only when no view is recycled, caching its two TextViews in the tag
			// for reuse.
			if (view == null) {
				h = new ViewHoder();
				view = View.inflate(BillDetails.this, R.layout.bill_detail_item, null);
				h.title = (TextView) view.findViewById(R.id.title);
				h.value = (TextView) view.findViewById(R.id.value);
				view.setTag(h);
			} else {
				h = (ViewHoder) view.getTag();
			}
			h.title.setText(titles[position]);
			
			// The amount row is found by its label text and its value is shown in colour with the
			// R.string.rmby prefix.
			if(titles[position].equals("开票金额：")){
				 Spanned a = Html.fromHtml("<font color=#ff5001>"+getString(R.string.rmby)+infos[position]+"</font>");
				 h.value.setText(a);
			}else{
				h.value.setText(infos[position]);
			}
			
			
			return view;
		}
	}

	class ViewHoder {
		TextView title, value;
	}

	@Override
	public void stopHandler() {

	}

}
