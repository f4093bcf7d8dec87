/*
 * Turns a push-notification Uri into the screen it refers to. onCreate hands the launching
 * intent's data to openNotification and then finishes. openNotification reads action, billId and
 * orderNo from the query string. If the app process is alive, it starts HomePageActivity together
 * with the screen that the action selects, so Back returns home; a few actions start a single
 * screen instead. If the process is not alive, it starts SplashActivity and passes the three
 * values as a JSON extra. An action that matches no branch starts nothing, and intoInsuranceDetail
 * and isAuthStep handle the insurance and review-status cases.
 */
package com.ixnolin.truck.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.insurance.AutoInsurance;
import com.ixnolin.truck.insurance.goods.cont.GoodsContInsuranceDetails;
import com.ixnolin.truck.insurance.goods.cont.OwnerInsuranceDetailActivity;
import com.ixnolin.truck.insurance.goods.life.GoodsLifeInsuranceDetails;
import com.ixnolin.truck.insurance.goods.picc.GoodsInsuranceDetails;
import com.ixnolin.truck.insurance.personal.life.BuyPersonalInsuranceLifeDetails;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseOrderList;
import com.ixnolin.truck.receive.XGReceiver;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.wxapi.WXPayEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class XGjumpActivity extends Activity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri = getIntent().getData();
		try {
			// finish is reached only when openNotification returns without a JSONException.
			openNotification(this,uri);
			this.finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public static void openNotification(Context context, Uri uri) throws JSONException {
		// A missing query parameter makes getQueryParameter return null, and JSONObject.put with a
		// null value leaves that key out of the JSON.
		String action = "";
		String billid = "";
		String orderNo = "";
		if (uri != null) {
			 action = uri.getQueryParameter("action");
			 billid = uri.getQueryParameter("billId");
			 orderNo = uri.getQueryParameter("orderNo");
		}
		JSONObject json = new JSONObject();
		json.put("action",action);
        json.put("billId",billid);
        json.put("orderNo",orderNo);
		Log.d("action:",action);

		// Liveness is checked by the app's package name; the result decides between the two launch
		// paths.
		boolean appIsAlive = Utils.isAppAlive(context, "com.ixnolin.truck");
		if(appIsAlive){//进程存活
			System.out.println("app进程存活");
			Intent appIntent = new Intent(context, HomePageActivity.class);
			// CLEAR_TOP brings an existing HomePageActivity forward and clears anything above it
			// in the task.
			appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
					.FLAG_ACTIVITY_CLEAR_TOP);
			if ("addWaybill".equals(action)) {
				Intent intent = new Intent(context, GrabSingleList.class);

				intent.putExtra("addWaybill",json.toString());
				// Starting both intents puts HomePageActivity beneath the target, so Back from the
				// target lands on home.
				context.startActivities(new Intent[]{appIntent, intent});
			}else if("addWaybillOrder".equals(action) || "consignorConfirmOrder".equals(action) ||
					"consignorCancelOrder".equals(action) ||  "consignorConfirmLoad".equals(action) ||
					"consignorConfirmArrived".equals(action)){
				Intent intent = new Intent(context, OrderListActivity.class);
				// With an orderNo this opens that order's details; otherwise it opens the order
				// list.
				if(!TextUtils.isEmpty(orderNo)){
					intent = new Intent(context, OrderDetails.class);
					intent.putExtra("orderNo", orderNo);
				}
				context.startActivities(new Intent[]{appIntent,intent});
			}else if("addMallOrder".equals(action)){
				Intent intent = new Intent(context, GroupPurchaseOrderList.class);
				context.startActivities(new Intent[]{appIntent,intent});
			}else if("mobileFee".equals(action)){
				Intent intent = new Intent(context, PrepaidRechargeResult.class);
				intent.putExtra(XGReceiver.BILLID,billid);
				intent.putExtra("success",1);
				context.startActivities(new Intent[]{appIntent,intent});
			}else if("sendTruckLinesInfo".equals(action)){
				// This branch and the next start a single activity with no home screen beneath it.
				Intent mIntent = new Intent(context, HomePageActivity.class);
				mIntent.putExtra("action", 1);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(mIntent);
			}else if("merchantScanPayHandleService".equals(action)){
				// The pay type is set through a static setter before the payment screen starts.
				WXPayEntryActivity.setPayType(8);
				Intent mIntent = new Intent(context, WXPayEntryActivity.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(mIntent);
			}else if ("insure".equals(action)){
				// uri cannot be null here, because a non-empty action can only have come from it.
				intoInsuranceDetail(context, appIntent, uri.getQueryParameter("insureType"), uri.getQueryParameter("insureId"));
			}else if ("balance".equals(action)){
				try {
					// Long.valueOf throws NumberFormatException for a missing or non-numeric id;
					// that is caught, and nothing is opened.
					long id = Long.valueOf(uri.getQueryParameter("balanceId"));
					Intent intent = new Intent(context, IncomeStatementDetails.class);
					intent.putExtra("balanceId", id);
					context.startActivities(new Intent[]{appIntent,intent});
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}else if ("credit".equals(action)){
				try {
					long id = Long.valueOf(uri.getQueryParameter("dataId"));
					Intent intent = new Intent(context, IncomeStatementDetails.class);
					intent.putExtra("dataId", id);
					context.startActivities(new Intent[]{appIntent,intent});
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}else if ("ccbstatementnote".equals(action)){//账单通知
				try {
					Intent intent = new Intent(context, BFTIncomeStatementList.class);
					context.startActivities(new Intent[]{appIntent,intent});
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}else if ("ccbsignnote".equals(action)){
				try {
					Intent intent = new Intent(context, ProtectPayPass.class);
					context.startActivities(new Intent[]{appIntent,intent});
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}else if("cardRhJpush".equals(action)){
				Intent intent = new Intent(context, Gasolin_Recharge_Records.class);
				context.startActivities(new Intent[]{appIntent,intent});
			}else if("insuranceNotice".equals(action)){
				Intent intent = new Intent(context, AutoInsurance.class);
				intent.putExtra("BuyGoodsThirdSurance","BuyGoodsThirdSurance");
				context.startActivities(new Intent[]{appIntent,intent});
			}else if(isAuthStep(action)) {
				System.out.println("审核通过");
				String[] split = action.split("&");
				MyApplication.getUser_2().setIsCheck(Boolean.parseBoolean(split[0]));
				MyApplication.getUser_2().setAuthStep(Integer.parseInt(split[1]));
				try {
					MyApplication.getUser_2().setDrivingAuthStep(Integer.parseInt(split[2]));
					MyApplication.getUser_2().setLinkedCompanyAuth(Integer.parseInt(split[3]));
				}catch (Exception e){
					e.printStackTrace();
				}
				Intent intent = new Intent(context, AccountManagementActivity.class);
				context.startActivities(new Intent[]{appIntent,intent});
			}
		}else{
			System.out.println("app进程不存活");
			// Cold start: only the splash screen is started, and the notification data travels as
			// JSON under the "cn.jpush.android.EXTRA" key.
			Intent appIntent = new Intent(context, SplashActivity.class);
			appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			//build intent's extras json
			appIntent.putExtra("cn.jpush.android.EXTRA", json.toString());
			context.startActivity(appIntent);
		}
	}

	/**
	 * Maps the insurance type codes 1, 2, 3, 4 and 11 to their detail screens, each given the id
	 * as "insuranceid". Any other code returns without starting anything, and a missing or
	 * non-numeric type or id is caught as a NumberFormatException.
	 */
	private static void intoInsuranceDetail(Context context, Intent appIntent, String insureTypeInfo, String idInfo) {
		try {
			long insureType = Long.valueOf(insureTypeInfo);
			long id = Long.valueOf(idInfo);
			Intent intent = null;
			if (insureType == 1) {
				intent = new Intent(context, GoodsInsuranceDetails.class);
				intent.putExtra("insuranceid", id);
			} else if (insureType == 2) {
				intent = new Intent(context, GoodsLifeInsuranceDetails.class);
				intent.putExtra("insuranceid", id);
			} else if (insureType == 3) {
				intent = new Intent(context, GoodsContInsuranceDetails.class);
				intent.putExtra("insuranceid", id);
			} else if (insureType == 4) {
				intent = new Intent(context, BuyPersonalInsuranceLifeDetails.class);
				intent.putExtra("insuranceid", id);
			}else if (insureType == 11) {
				intent = new Intent(context, OwnerInsuranceDetailActivity.class);
				intent.putExtra("insuranceid", id);
			}
			if (intent == null) {
				return;
			}
			context.startActivities(new Intent[]{appIntent,intent});
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 是否推送审核类型：推送审核状态
	 * @param action：推送的 action
	 * @return true or false
	 */
	private static boolean isAuthStep(String action){
		// TextUtils.isEmpty covers null as well, so a missing action is never treated as a review
		// status.
		if (TextUtils.isEmpty(action)) {
			return false;
		} else {
			// The match is a case-insensitive substring test, so "TRUE&2" qualifies, as does any
			// action containing "true" or "false" anywhere.
			String string = action.toLowerCase();
			if (!string.contains("true") && !string.contains("false")) {
				return false;
			} else {
				return true;
			}
		}
	}
}
