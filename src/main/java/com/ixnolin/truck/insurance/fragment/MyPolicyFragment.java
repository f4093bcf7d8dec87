/*
 * Shows the user's insurance policies in a pull-to-refresh list with five filter tabs, and passes
 * row actions (detail, buy, pay, cancel, download) to other screens or to a Controller. The
 * Controller is built with this fragment's Handler, and each reply's `what` code picks the branch:
 * rebuild the adapter, route a policy detail to a purchase screen, remove a cancelled row, open a
 * downloaded PDF, or show a toast. EventBus events are delivered while the view exists and either
 * reload the list with the current filter or patch a paid row in place. The chosen filter is kept
 * in two fields, `textView` and `fifter`, and different reload paths read different ones.
 */
package com.ixnolin.truck.insurance.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.DelInsuranceEvent;
import com.ixnolin.truck.bean.Insurance;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.bean.MyInsuranceDetail;
import com.ixnolin.truck.bean.MyResultInfo;
import com.ixnolin.truck.insurance.adpater.GoodsInsuranceAdpater;
import com.ixnolin.truck.insurance.goods.cont.BuyGoodsContFristInsuranceStep;
import com.ixnolin.truck.insurance.goods.cont.GoodsContInsuranceDetails;
import com.ixnolin.truck.insurance.goods.cont.OwnerInsuranceActvity;
import com.ixnolin.truck.insurance.goods.cont.OwnerInsuranceDetailActivity;
import com.ixnolin.truck.insurance.goods.life.GoodsLifeInsuranceDetails;
import com.ixnolin.truck.insurance.goods.picc.BuyGoodsFristInsuranceStep;
import com.ixnolin.truck.insurance.goods.picc.GoodsInsuranceDetails;
import com.ixnolin.truck.insurance.personal.life.BuyPersonalInsuranceLifeDetails;
import com.ixnolin.truck.insurance.personal.life.BuyPersonalInsuranceLifeFristStep;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.InsurancePresenter;
import com.ixnolin.truck.uitls.FileUtil;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.view.pay.CustomDialog;
import com.ixnolin.truck.view.pull.CommonFooterView;
import com.ixnolin.truck.view.pull.PullToRefreshBase;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.my_policy)
public class MyPolicyFragment extends Fragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
	
	@ViewInject(R.id.mlistView)
	private PullToRefreshListView listView;
	/**
	 * Tab views, filled in `onViewCreated`; `filter` recolors every entry here, so a tab left out
	 * of this list would keep its highlight.
	 */
	List<TextView> textViews = new ArrayList<TextView>();
	
	
	@ViewInject(R.id.all)
	private TextView all;
	@ViewInject(R.id.obligation)
	private TextView obligation;
	@ViewInject(R.id.check_insurance)
	private TextView check_insurance;
	@ViewInject(R.id.ok_insurance)
	private TextView ok_insurance;
	@ViewInject(R.id.refuse_insurance)
	private TextView refuse_insurance;
	
	/**
	 * Last tab tapped; it is null until the first tap, and the Map event handler treats null the
	 * same as the all tab.
	 */
	private TextView textView;

	private CustomDialog customDialog;
	
	private GoodsInsuranceAdpater goodsInsuranceAdpater;
	/**
	 * List taken from the last non-detail reply on handler case 0.
	 */
	private List<Insurance> insurances ;
	private Activity activity;
	
	public static final String INSURANCE = "insurance";
	public static final String INSURANCEID = "insuranceid";
	
	public static final int STAY = 1 ;
	public static final int HAVE_BEARING = 2;
	public static final int UND_ERWRITING = 3;
	public static final int CANCELLED = 4;

	/**
	 * Built with the no-arg constructor, so it binds to the looper of the thread that constructs
	 * the fragment. Every message dismisses the progress HUD first, whatever its code.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			MyProgress.dismisProgressHUD();
			switch (msg.what) {
			case 0:
				// Case 0 carries two payload types: a `MyInsuranceDetail` goes to a purchase
				// screen chosen by `getCompay`, and any other object is cast as the policy list.
				if (msg.obj instanceof MyInsuranceDetail ) {
					MyInsuranceDetail myInsuranceDetail = (MyInsuranceDetail)msg.obj;
					if(myInsuranceDetail != null){
						// Codes 1, 3, 4 and 11 each open their own first step with the detail as
						// "arg"; code 2 or any other value opens nothing.
						if(myInsuranceDetail.getCompay() == 1){
							Intent intent = new Intent(getActivity(), BuyGoodsFristInsuranceStep.class);
							intent.putExtra("arg", myInsuranceDetail);
							startActivity(intent);
						}else if(myInsuranceDetail.getCompay() == 2){
							
						}else if(myInsuranceDetail.getCompay() == 3){
							Intent intent = new Intent(getActivity(), BuyGoodsContFristInsuranceStep.class);
							intent.putExtra("arg", myInsuranceDetail);
							startActivity(intent);
						}else if(myInsuranceDetail.getCompay() == 4){
							Intent intent = new Intent(getActivity(), BuyPersonalInsuranceLifeFristStep.class);
							intent.putExtra("arg", myInsuranceDetail);
							startActivity(intent);
						}else if(myInsuranceDetail.getCompay() == 11){
							Intent intent = new Intent(getActivity(), OwnerInsuranceActvity.class);
							intent.putExtra("arg", myInsuranceDetail);
							startActivity(intent);
						}
					}
				} else {
					insurances = (List<Insurance>) msg.obj;
					// A new adapter is built on every list reply, so row edits made on the
					// previous adapter are dropped.
					goodsInsuranceAdpater = new GoodsInsuranceAdpater(activity, insurances, MyPolicyFragment.this);
					listView.setAdapter(goodsInsuranceAdpater);
					listView.setState(CommonFooterView.State.HIDE);
				}
				
				break;
			case 1:
				String str1 = (String) msg.obj;
				ToastUtil.showToast(activity, str1);
				break;
			case 26:
				String stringTips = (String) msg.obj;
				if(cInsurance != null){
					// `cInsurance` is the row passed to the last `cancelInsurance` call and is not
					// cleared afterwards.
					goodsInsuranceAdpater.remover(cInsurance);
				}
				ToastUtil.showToast(activity, stringTips);
				break;
			case 30:
				String path = (String) msg.obj;
				// Case 30 carries the local path of the downloaded policy file.
				File file = new File(path);
				openPdf(file);
				ToastUtil.showToast(activity, R.string.down_load_success);
				break;
			}
		}
	};
	
	
	/**
	 * 打开pdf
	 * @param targetPdf
	 */
	public void openPdf(File targetPdf){
		
		// Returns early with a toast when FileUtil gives no Uri for the file.
		Uri uri = FileUtil.getUriByFile(getActivity(), targetPdf);
		if(uri == null){
			ToastUtil.showToast(getActivity(), "打开失败");
			return;
		}
		
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // The read-grant flag lets the viewer app open the Uri without file access of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {  
        	startActivity(intent);
        } catch (ActivityNotFoundException e) {
        	ToastUtil.showToast(activity,  R.string.no_pdf_system); 
        }  
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		activity = getActivity();
		// Must exist before any click or event handler runs, since they all call it; its results
		// come back as messages on the handler.
		controller = new Controller(activity, handler);
		
		((TextView)view.findViewById(R.id.title_tv)).setText(R.string.my_policy);
		MyProgress.showProgressHUD(activity, "", true, null);
		// An empty filter string loads the same list as the all tab.
		controller.getInsuranceList("");
		
		textViews.add(all);
		textViews.add(obligation);
		textViews.add(check_insurance);
		textViews.add(ok_insurance);
		textViews.add(refuse_insurance);
		
		listView.setOnItemClickListener(this);
		((TextView)view.findViewById(R.id.title_right)).setText(R.string.help);
		
		View emptyView = View.inflate(activity, R.layout.no_car_empty_view, null);
		((TextView)emptyView.findViewById(R.id.value)).setText("暂无保单信息");
		// Shown by the list whenever the adapter has no rows.
		listView.setEmptyView(emptyView);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Paired with the unregister in `onDestroyView`, so events reach this fragment only while
		// its view exists.
		EventBus.getDefault().register(this);
		
		return x.view().inject(this, inflater, container);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * 支付后
	 */
	public void onEventMainThread(MyResultInfo event) {
			
		// `mInsurance` is set only by `initDialog`; `pay` leaves it untouched, so a payment
		// started from `pay` patches no row here.
		if(event != null && mInsurance != null){
			
			// The row is located with `indexOf`, which uses `Insurance.equals`; a result of -1
			// leaves the list unchanged, but `mInsurance` is still cleared below.
			int const1 = goodsInsuranceAdpater.getInsurances().indexOf(mInsurance);
			if(const1 != -1){
				goodsInsuranceAdpater.getInsurances().get(const1).setStatus(event.getStatus());
				goodsInsuranceAdpater.getInsurances().get(const1).setPolicyPath(event.getPolicyPath());
				goodsInsuranceAdpater.getInsurances().get(const1).setInsuranceorderNo(event.getInsuranceorderNo());
				
				goodsInsuranceAdpater.notifyDataSetChanged();
			}
			mInsurance = null;
		}
	}
	
	Insurance mInsurance;
	/**
	 * Only the `INSURANCE_COMMIT` key triggers a reload, and other keys are ignored. The filter
	 * comes from the last tapped tab: for example, after a tap on `check_insurance` the reload
	 * asks for "3".
	 */
	public void onEventMainThread(Map<String, Object> event) {
		
		Set<String> keyset = event.keySet();
		for (String string : keyset) {
			if(InsuranceCommit.INSURANCE_COMMIT.equals(string)){
				if(textView == null){
					controller.getInsuranceList("");
				} else if(textView == all){
					controller.getInsuranceList("");
				} else if(textView == obligation){
					controller.getInsuranceList(String.valueOf(1));
				} else if(textView == check_insurance){
					controller.getInsuranceList(String.valueOf(3));
				} else if(textView == ok_insurance){
					controller.getInsuranceList(String.valueOf(2));
				} else if(textView == refuse_insurance){
					controller.getInsuranceList(String.valueOf(4));
				}
			}
		}
		
	}
	
	/**
	 * Reloads with the stored filter only when the event's state is true.
	 */
	public void onEventMainThread(DelInsuranceEvent event) {
		if (event.state) {
			reFresh();
		}
	}
	
	@Event(value = { R.id.back_btn, R.id.title_right,
			R.id.all, R.id.obligation, R.id.check_insurance, R.id.ok_insurance, R.id.refuse_insurance}, type = View.OnClickListener.class)
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			activity.finish();
			break;
		case R.id.title_right:
			// `ACTION_DIAL` only fills the dialer with the current user's waiter phone number; the
			// user still places the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.all:
			// Each tab stores itself before calling `filter`, so later commit events reuse its
			// code: all "", obligation "1", check_insurance "3", ok_insurance "2",
			// refuse_insurance "4".
			textView = all;
			filter(all, "");
			break;
		case R.id.obligation:
			textView = obligation;
			filter(obligation, String.valueOf(1));
			break;
		case R.id.check_insurance:
			textView = check_insurance;
			filter(check_insurance, String.valueOf(3));
			break;
		case R.id.ok_insurance:
			textView = ok_insurance;
			filter(ok_insurance, String.valueOf(2));
			break;
		case R.id.refuse_insurance:
			textView = refuse_insurance;
			filter(refuse_insurance, String.valueOf(4));
			break;
		}
	}
	
	private String fifter;
	
	public void filter(TextView textV, String str){
		
		// Stored so that `reFresh` repeats the same request.
		fifter = str;
		controller.getInsuranceList(str);
		
		// Resets every tab to the normal color, then highlights only the tapped one.
		for (int i=0; i < textViews.size(); i++) {
			textViews.get(i).setTextColor(getResources().getColor(R.color.login_text_color));
		}
		textV.setTextColor(getResources().getColor(R.color.app_color));
	}
	
	
	/**
	 * 支付
	 * @param insurance
	 */
	public void initDialog(Insurance insurance) {
		// Remembered so the `MyResultInfo` event can update this row after payment; the presenter
		// code here is always 1, whatever the company.
		mInsurance = insurance;
		InsurancePresenter presenter = new InsurancePresenter();
		presenter.setData(activity, insurance, 1);
		PayActivityNew.startPayActivity(activity, false, 2, presenter);
	}

	Controller controller;
	private Insurance cInsurance;
	/**
	 * 取消订单
	 * @param insurance
	 */
	public void cancelInsurance(Insurance insurance) {
		// Kept so that handler case 26 can remove this row from the adapter.
		cInsurance = insurance;
		controller.cancelInsurance(insurance.getInsuranceId());
	}
	
	/**
	 * 下载保单
	 * @param insurance
	 */
	public void downPolicyPath(Insurance insurance) {
		Log.e("downPolicyPath", insurance.getPolicyPath());
		// The handler dismisses this HUD when any reply arrives; case 30 opens the downloaded
		// file.
		MyProgress.showProgressHUD(activity, "", false, null);
		controller.downPolicyPath(insurance.getPolicyPath(), insurance.getOrderNo());
	}


	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// The adapter index is the position minus one, so list position 1 maps to item 0.
		Insurance insurance = goodsInsuranceAdpater.getItem(position-1);
		Intent intent = null;
		// Each company code opens its own detail screen with the insurance id; code 12 also passes
		// `isTj=true`. Any other code leaves `intent` null.
		if(insurance.getCompany() == 1){
			intent = new Intent(activity, GoodsInsuranceDetails.class);
			intent.putExtra(INSURANCEID, insurance.getInsuranceId());
		} else if(insurance.getCompany() == 2){
			intent = new Intent(activity, GoodsLifeInsuranceDetails.class);
			intent.putExtra(INSURANCEID, insurance.getInsuranceId());
		} else if(insurance.getCompany() == 3){
			intent = new Intent(activity, GoodsContInsuranceDetails.class);
			intent.putExtra(INSURANCEID, insurance.getInsuranceId());
		} else if(insurance.getCompany() == 4){
			intent = new Intent(activity, BuyPersonalInsuranceLifeDetails.class);
			intent.putExtra(INSURANCEID, insurance.getInsuranceId());
		} else if(insurance.getCompany() == 11) {
			intent = new Intent(activity, OwnerInsuranceDetailActivity.class);
			intent.putExtra(INSURANCEID, insurance.getInsuranceId());
		} else  if (insurance.getCompany() == 12){
			intent = new Intent(activity, com.ixnolin.truck.insurance.goods.newlife.GoodsLifeInsuranceDetails.class);
			intent.putExtra(INSURANCEID, insurance.getInsuranceId());
			intent.putExtra("isTj",true);
		}
		// no detail screen for other companies
		if (intent == null) {
			return;
		}
		// The whole Insurance object is passed along with its id.
		intent.putExtra(INSURANCE, insurance);
		startActivity(intent);
	}

	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		reFresh();
	}
	
	/**
	 * 刷新
	 */
	private void reFresh() {
		// Before any tab tap `fifter` is null, so a pull or delete refresh loads the unfiltered
		// list.
		if (fifter == null) {
			fifter = "";
		}
		controller.getInsuranceList(fifter);
	}

	
	public void buyInsurance(Insurance goodsInsurance) {
		MyProgress.showProgressHUD(activity, "", false, null);
		// Company 4 uses a separate detail request; the other companies share `insuranceDetail`.
		if(goodsInsurance.getCompany() == 4){
			controller.personalInsuranceLifeDetail(goodsInsurance.getInsuranceId());
		} else {
			controller.insuranceDetail(goodsInsurance.getInsuranceId());
		}
	}
	
	public void pay(Insurance insurance){
		insurances = insurances;
		InsurancePresenter presenter = new InsurancePresenter();
		// Codes 1, 3 and 4 pass their own company code to the presenter; 11 and 12 do the same and
		// start the pay screen at once. Code 2 or any other value starts the pay screen with a
		// presenter that had no `setData` call.
		switch ((int)insurance.getCompany()) {
		case 1:
			presenter.setData(activity, insurance, 1);
			break;

		case 2:
			break;

		case 3:
			presenter.setData(activity, insurance, 3);
			break;

		case 4:
			presenter.setData(activity, insurance, 4);
			break;
		case 11:
			presenter.setData(activity, insurance, 11);
			PayActivityNew.startPayActivity(activity, false, 2, presenter);
			return;
		case 12:
			presenter.setData(activity, insurance, 12);
			PayActivityNew.startPayActivity(activity, false, 2, presenter);
			return;
		}
		PayActivityNew.startPayActivity(activity, false, 2, presenter);
	}
	
	
}
