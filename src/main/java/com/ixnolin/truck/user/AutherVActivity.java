/*
 * Runs a step-by-step driver verification form (ID card, then driving licence, then vehicle
 * registration), then submits it and reports the server's answer. A stack of step numbers drives
 * the flow: intView redraws the shared form for the top step, the commit button checks the step
 * and pushes the next one, and back pops it. Each photo goes through returnImg: it is OCR-read to
 * prefill fields, shown, and uploaded with its request code as the type. The Controller replies
 * through mHandler, which updates the shared ArgAutherBean, opens pickers or handles the submit
 * result. The bean holds every step's values across redraws.
 */
package com.ixnolin.truck.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.ArgAutherBean;
import com.ixnolin.truck.bean.CarType;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.bean.MyTruckAuditInfo;
import com.ixnolin.truck.bean.UploadPhotoBean;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.uitls.CheckDate;
import com.ixnolin.truck.uitls.CityDialogUtils;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.PlateNumberInputDialog;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.adpater.CarSelectAdpater;
import com.ixnolin.truck.user.adpater.CarTypeSelectAdpater;
import com.ixnolin.truck.user.adpater.GoodsTypeSelectAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(value = R.layout.activity_verify)
public class AutherVActivity extends BaseORCActivity{

	/**
	 * Shared by the car type and length pickers; the handler checks it so a second list reply does
	 * not open a second picker while one is showing.
	 */
	private Dialog dialog;

	private String action;
	private Dialog dialogCarNumber;
	@ViewInject(value = R.id.tv_id_front)
	TextView tvFirst;
	@ViewInject(R.id.tv_secon)
	TextView tvTipsSecon;

	@ViewInject(R.id.tv_id_back)
	TextView tvSecon;
	@ViewInject(R.id.tv_modify_id_front)
	TextView tvFirstModify;
	@ViewInject(R.id.tv_modify_id_back)
	TextView tvSeconModify;
	@ViewInject(R.id.tv_name_l)
	TextView tv1;
	@ViewInject(R.id.tv_paltnum)
	TextView tvPlatNum;
	@ViewInject(R.id.tv_2)
	TextView tv2;
	@ViewInject(R.id.tv_3)
	TextView tv3;
	@ViewInject(R.id.tv_4)
	TextView tv4;
	@ViewInject(R.id.tv_5)
	TextView tv5;
	@ViewInject(R.id.title_tv)
	TextView tvTitle;
	@ViewInject(R.id.title_right)
	TextView tvRight;
	@ViewInject(R.id.iv_id_front)
	ImageView ivFirst;
	@ViewInject(R.id.iv_id_back)
	ImageView ivSecon;
	@ViewInject(R.id.edit_3)
	TextView edit3;
	@ViewInject(R.id.edit_4)
	TextView edit4;
	@ViewInject(R.id.ll_1)
	LinearLayout mLinear1;
	@ViewInject(R.id.ll_2)
	LinearLayout mLinear2;
	@ViewInject(R.id.ll_3)
	LinearLayout mLinear3;
	@ViewInject(R.id.ll_4)
	LinearLayout mLinear4;
	@ViewInject(R.id.ll_5)
	LinearLayout mLinear5;
	@ViewInject(R.id.pro_bar_front)
	ProgressBar progressBarFirst;
	@ViewInject(R.id.pro_bar_back)
	ProgressBar progressBarSecon;
	@ViewInject(R.id.auth_state)
	TextView tvAuthState;
	@ViewInject(R.id.btn_commit)
	Button btn;
	@ViewInject(R.id.edit_name)
	EditText edit1;
	@ViewInject(R.id.edit_2)
	EditText edit2;
	@ViewInject(R.id.edit_5)
	EditText edit5;
	/**
	 * Holds every step's inputs and photo paths and URLs; it comes from the "bean" extra, from the
	 * audit-info reply (case 41), or starts empty.
	 */
	ArgAutherBean mArgBean;
	@ViewInject(R.id.tv_first)
	TextView tvLable;
	/**
	 * Step stack: 1 ID card, 2 driving licence, 3 vehicle registration, 4 submitted; each view,
	 * click and reply branches on peek(), so after onCreate it is never empty.
	 */
	private Stack<Integer> stackPosition = new Stack<Integer>();

	List<CarType> carTypes;
	/**
	 * Truck length as a numeric string, set from the length picker or from the stored bean length,
	 * and parsed with Double.parseDouble on commit.
	 */
	String carLength;
	/**
	 * Car type chosen in the picker; checkRegistration can also rebuild it from the bean, and the
	 * commit needs it non-null.
	 */
	private CarType type;
	private List<GoodsType> goodsTypes;

	/**
	 * Receives Controller replies on the main thread, keyed by msg.what, with msg.obj carrying
	 * each reply's payload.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The new list is always stored, but the picker opens only when no picker dialog is
			// already showing.
			case 8:
				carTypes =  (List<CarType>) msg.obj;
				if (dialog != null && dialog.isShowing()) {
					return;
				}

				showCarTypeDilog();
				break;
			case 33:
				goodsTypes = (List<GoodsType>) msg.obj;
				if (dialog != null && dialog.isShowing()) {
					return;
				}
				// Same guard as case 8, for the length list behind showGoodSDilog.
				showGoodSDilog();
				break;
			// Replaces the whole bean with the server's audit data and redraws, so anything typed
			// before this reply arrives is discarded.
			case 41:
				MyTruckAuditInfo mInfo = (MyTruckAuditInfo) msg.obj;
				mArgBean = new ArgAutherBean(mInfo);
				intView();
				break;
			case 40:
				// Example: a back-side photo taken on step 2 has request code 5, so picType "5"
				// fills the driving licence back path and URL, which checkDriverLicence later
				// requires.
				UploadPhotoBean uploadPhotoBean = (UploadPhotoBean) msg.obj;
				LogUtil.i("UploadPhotoBean","UploadPhotoBean-------"+uploadPhotoBean.getPicType()+"::"+uploadPhotoBean.getPicUrl());
				// picType matches the request code passed to returnImg
				switch (uploadPhotoBean.getPicType()) {
					case "1":
						mArgBean.setIdCardPicPath(uploadPhotoBean.getPicPath());
						mArgBean.setIdCardPicUrl(uploadPhotoBean.getPicUrl());
						break;
					case "2":
						mArgBean.setDrivingLicensePicPath(uploadPhotoBean.getPicPath());
						mArgBean.setDrivingLicensePicUrl(uploadPhotoBean.getPicUrl());
						break;
					case "3":
						mArgBean.setRegistrationPicPath(uploadPhotoBean.getPicPath());
						mArgBean.setRegistrationPicUrl(uploadPhotoBean.getPicUrl());
						break;
					case "4":
						mArgBean.setDriverPicPath(uploadPhotoBean.getPicPath());
						mArgBean.setDriverPicUrl(uploadPhotoBean.getPicUrl());
						break;
					case "5":
						mArgBean.setDrivingLicenseBackPicPath(uploadPhotoBean.getPicPath());
						mArgBean.setDrivingLicenseBackPicUrl(uploadPhotoBean.getPicUrl());
						break;
					case "6":
						mArgBean.setRegistrationBackPicPath(uploadPhotoBean.getPicPath());
						mArgBean.setRegistrationBackPicUrl(uploadPhotoBean.getPicUrl());
						break;
				}
				break;

			// Success: stores the returned user and persists its token, but the toast and
			// navigation only happen when the top step is 4, that is after the summary dialog's
			// confirm.
			case 0:
			User user2 = (User)msg.obj;
			MyApplication.setUser(user2);
				SettingsPerf.putToken(AutherVActivity.this, user2.getToken());
				// The "Regiest" intent action opens the home page; any other action closes this
				// screen and returns to the caller.
				if("Regiest".equals(action)) {
					if (stackPosition.peek() == 4) {
						ToastUtil.showToast(AutherVActivity.this,R.string.submint_success);
						Intent intent = new Intent(AutherVActivity.this,HomePageActivity.class);
						startActivity(intent);
					}
				}else {
					if (stackPosition.peek() == 4) {
						ToastUtil.showToast(AutherVActivity.this,R.string.submint_success);
						finish();
					}
				}
				break;
			// Failure: the reason string is shown only for a submit made from the summary dialog
			// (top step 4).
			case 1:
				if(stackPosition.peek()==4){
					String reason = (String) msg.obj;
					ToastUtil.showToast(AutherVActivity.this,reason);
				}
				break;

			default:
				break;
			}
		};
	};
	/**
	 * Built with the handler so every request's reply comes back through mHandler.handleMessage.
	 */
	private Controller mController = new Controller(this, mHandler);

	/**
	 * Injects views, starts the OCR token request, and reads the intent action that case 0 later
	 * checks.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		initAccessTokenWithAkSk();
		Intent intent = getIntent();
		action = intent.getAction();
		mArgBean = (ArgAutherBean)intent.getSerializableExtra("bean");
		// Without a passed bean, audit info is requested and an empty bean is used at once, so the
		// form draws blank until case 41 redraws it.
		if(mArgBean==null){
			mController.getTruckAuditInfo(null);
			mArgBean= new ArgAutherBean();
		}
		intView();
	}

	/**
	 * Redraws the form for the top step. Top 2 or 3 picks the licence or registration layout. An
	 * empty stack first gets step 1, then draws the ID layout. A top of 4 leaves the layout as it
	 * is.
	 */
	private void intView() {
		tvTitle.setText("驾驶员实名认证");
		tvRight.setText("帮助");
		// Reset on every redraw; only the registration layout makes the row clickable again for
		// the plate dialog.
		mLinear1.setClickable(false);
		if (!stackPosition.empty() && stackPosition.peek() > 1) {
			if (stackPosition.peek() == 2) {
				intLicenceView();
			}
			else if (stackPosition.peek() == 3) {
				intCarIDView();
			}
		} else {
			if (stackPosition.empty()) {
				stackPosition.push(1);
			}
			initIDView();
		}
		// A previous auth failure message from the bean is shown above the form on every step.
		if(!TextUtils.isEmpty(mArgBean
				.getIdCardAuthErrorMsg())){
			tvAuthState.setVisibility(View.VISIBLE);
			tvAuthState.setText(Html.fromHtml("<font color=#CF8936>认证失败:</font><font color=#FF4F01>"
					+ mArgBean
					.getIdCardAuthErrorMsg()
					+ "</font>"));
		}
	}
	private Boolean hasGotToken;
	/**
	 * Requests the OCR access token through the SDK; success only sets hasGotToken, and errors are
	 * printed, not shown to the user.
	 */
	private void initAccessTokenWithAkSk() {
		OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
			@Override
			public void onResult(AccessToken result) {
				result.getAccessToken();
				hasGotToken = true;
			}
			@Override
			public void onError(OCRError error) {
				error.printStackTrace();
			}
		}, getApplicationContext(),  "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
	}
 
	/**
	 * xUtils binds these view ids to this method as click handlers.
	 */
	@Event(value={R.id.rl_idcard,R.id.rl_idcard_back,R.id.btn_commit,R.id.edit_3,R.id.edit_4,R.id.title_right,
			R.id.ll_1,R.id.back_btn,R.id.tv_paltnum},type=View.OnClickListener.class)
	private void onClickPre(View v){
		switch (v.getId()) {
		case R.id.back_btn:
			onBackPressed();
			break;

		case R.id.title_right:
			// Dials the service phone from the current user; the dialer opens with the number
			// filled in and is not called directly.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;

		// Front slot request codes: step 1 gives 1, step 2 gives 2, step 3 gives 3; the back slot
		// below gives 4, 5 and 6. returnImg, showImageToView and handler case 40 all key on these
		// codes.
		case  R.id.rl_idcard:
			if(stackPosition.peek()<2){
				onCamera("first_file", "IDCardFront",1);
			}else if(stackPosition.peek()<3){
				onCamera("first_file", "bankCard", 2);
			}else{
				onCamera("first_file", "bankCard",3);
			}
			break;

		case R.id.rl_idcard_back:
			if(stackPosition.peek()<2){
				onCamera("secon_file","general",4);
			}else if(stackPosition.peek()<3){
				onCamera("secon_file","bankCard",5);
			}else{
				onCamera("secon_file","bankCard",6);
			}
			break;

		case R.id.edit_3:
			mController.getcargoOrder();
			break;
		case R.id.edit_4:
			mController.getTruckLength();
			break;
		case R.id.btn_commit:
			// Each step validates, saves its two text fields into the bean, pushes the next step
			// and redraws; the third step opens the summary instead of pushing.
			if (stackPosition.peek() < 2) {
				if (checkIDInput()) {
					stackPosition.push(2);
					mArgBean.setIdCardNumber(edit2.getText().toString());
					mArgBean.setName(edit1.getText().toString());
					intView();
					mArgBean.setCommitAuth(false);
				}
			} else if (stackPosition.peek() < 3) {
				if (checkDriverLicence()) {
					stackPosition.push(3);
					// edit1 and edit2 are reused on each step, so the same fields now hold the
					// licence number and licence type.
					mArgBean.setDrivingLicenseNumber(edit1.getText().toString());
					mArgBean.setDrivingLicenseType(edit2.getText().toString());
						intView();
					mArgBean.setCommitAuth(false);
				}
			} else {
				if (checkRegistration()) {
					// edit1 is hidden on this step, but it still holds the plate text written by
					// the plate dialog or OCR.
					mArgBean.setPlateNumber(edit1.getText().toString());
					mArgBean.setTruckHolder(edit2.getText().toString());
					mArgBean.setTruckType(type.getId());
					mArgBean.setTruckTypeStr(type.getName());
					// An unparsable or null carLength falls back to 0.
					double length = 0;
					try {
						length = Double.parseDouble(carLength);
					} catch (Exception e) {
						length = 0;
						e.printStackTrace();
					}

					double weight = 0;

					// The weight is parsed with the 吨 suffix removed when present, so "20吨" gives
					// 20.0, while unparsable text falls back to 0.
					if(edit5.getText().toString().endsWith("吨")){
						try{
							weight = Double.parseDouble(edit5.getText().toString().replace("吨",""));
						}catch(Exception e){
							weight = 0;
							e.printStackTrace();
						}
					}else{
						try{
							weight = Double.parseDouble(edit5.getText().toString());
						}catch(Exception e){
							weight = 0;
							e.printStackTrace();
						}
					}
					mArgBean.setTruckLength(length);
					mArgBean.setDeadWeight(weight);
					// The values are shown in a summary. Its confirm button pushes step 4 and
					// submits them.
					showDialog();
				}
			}
			break;
			 // The plate dialog is built once and reused; its result goes to both the hidden
			 // edit1, read by checks and commit, and the visible tvPlatNum.
			 case R.id.ll_1:
			 case R.id.tv_paltnum:
					   if(dialogCarNumber==null){
					       dialogCarNumber = new PlateNumberInputDialog(this, new PlateNumberInputDialog.ResultOk() {
							   @Override
							   public void onResult(String result) {
								   edit1.setText(result);
								   tvPlatNum.setText(result);
							   }
						   }).showDialog();
					   }else{
					   	    dialogCarNumber.show();
					   }
				 break;
		default:
			break;
		}
	}

	/**
	 * Back steps down one form page (e.g. 3 to 2, or 4 to 3) and redraws; only on step 1 or an
	 * empty stack does it leave the screen.
	 */
	@Override
	public void onBackPressed() {
		if (!stackPosition.empty() && stackPosition.peek()!=1) {
			stackPosition.pop();
			intView();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Shows a full-width, bottom-anchored summary of the collected values; only its confirm button
	 * sends the data, and its back button just closes it.
	 */
	private void showDialog(){
		final Dialog dialog = new Dialog(this, R.style.dialog);  
        dialog.setContentView(R.layout.dialog_check_info);  
        Window window = dialog.getWindow();  
        window.setGravity(Gravity.BOTTOM);  
        window.setWindowAnimations(R.style.dialogAnim2);  
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值  
        p.width = WindowManager.LayoutParams.MATCH_PARENT;  
        dialog.getWindow().setAttributes(p);     //设置生效  
        dialog.show();  
        dialog.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Pushing 4 is what lets handler cases 0 and 1 report the outcome of this commit.
				stackPosition.push(4);
				mArgBean.setCommitAuth(true);
				// A null card value from the current user is sent as an empty string.
				String sdEXPCard = MyApplication.getUser_2().getSdEXPCard();
				mController.truckCommitAuditInfo(mArgBean.getName(), mArgBean.getIdCardNumber(),
						mArgBean.getPlateNumber(), mArgBean.getTruckType(), String.valueOf(mArgBean.getTruckLength()),
						String.valueOf(mArgBean.getDeadWeight()), sdEXPCard != null ? sdEXPCard : "");
				dialog.dismiss();
			}
		});
        ((TextView)dialog.findViewById(R.id.tv_name)).setText(mArgBean.getName());
        ((TextView)dialog.findViewById(R.id.tv_id_no)).setText(mArgBean.getIdCardNumber());
        ((TextView)dialog.findViewById(R.id.tv_plate_no)).setText(mArgBean.getPlateNumber());
        ((TextView)dialog.findViewById(R.id.tv_owner)).setText(mArgBean.getTruckHolder());
        ((TextView)dialog.findViewById(R.id.tv_type)).setText(mArgBean.getTruckTypeStr());
        ((TextView)dialog.findViewById(R.id.tv_length)).setText(mArgBean.getTruckLength()+"米");
        ((TextView)dialog.findViewById(R.id.tv_weight)).setText(mArgBean.getDeadWeight()+"吨");
        ((TextView)dialog.findViewById(R.id.tv_driver_no)).setText(mArgBean.getDrivingLicenseNumber());
        ((TextView)dialog.findViewById(R.id.tv_car)).setText(mArgBean.getDrivingLicenseType());
        dialog.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}


	/**
	 * Builds a plate entry grid dialog. An already showing dialog is reused with its current text;
	 * otherwise a new one is created. The title view collects characters, and the determine button
	 * deletes the last one.
	 */
	public void showSelectCarNumber(){
		if(dialogCarNumber==null||!dialogCarNumber.isShowing()) {
			dialogCarNumber = new Dialog(this, R.style.dialog);
			dialogCarNumber.setContentView(R.layout.car_number_select_dialog);
		}
		GridView view=(GridView) dialogCarNumber.findViewById(R.id.mgridview);
		final TextView mTitle = (TextView) dialogCarNumber.findViewById(R.id.title);
		final TextView determine = (TextView) dialogCarNumber.findViewById(R.id.determine);
		final TextView prompt = (TextView) dialogCarNumber.findViewById(R.id.prompt);
		determine.setText(R.string.delete);
		final CarSelectAdpater adapter=new CarSelectAdpater(AutherVActivity.this);
		
		dialogCarNumber.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogCarNumber.dismiss();
			}
		});
		
		dialogCarNumber.findViewById(R.id.determine).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Deleting on empty text does nothing, so substring never gets a negative end.
				String str = mTitle.getText().toString();
				if(str.length()==0) return;
				mTitle.setText(str.substring(0, str.length()-1));
			}
		});
		view.setAdapter(adapter);
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Input stops at 7 characters, the same length at which afterTextChanged completes
				// the plate.
				if (mTitle.getText().toString().length() == 7) {
					return;
				}
				mTitle.append(adapter.getItem(arg2));
			}
		});
		mTitle.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() != 0) {
					prompt.setVisibility(View.GONE);
				} else {
					prompt.setVisibility(View.VISIBLE);
				}

				// The grid switches to province() keys when empty and letter() keys after the
				// first character, and the delete button shows only when there is text. At 7
				// characters the plate is copied to edit1 and tvPlatNum and the dialog closes.
				if(s.length()==0){
					adapter.province();
					determine.setVisibility(View.GONE);
				}else if(s.length()==1){
					adapter.letter();
					determine.setVisibility(View.VISIBLE);
				}
				else if (s.length() == 7) {
					edit1.setText(s.toString());
					tvPlatNum.setText(s.toString());
					dialogCarNumber.dismiss();
				}
			}
		});
		dialogCarNumber.getWindow().setGravity(Gravity.CENTER);
		WindowManager m = getWindowManager();
		android.view.WindowManager.LayoutParams p = dialogCarNumber.getWindow().getAttributes(); // 获取对话框当前的参数值
		// Sets the dialog width to the full display width.
		p.width = m.getDefaultDisplay().getWidth();
		dialogCarNumber.getWindow().setAttributes(p); // 设置生效
		 if(!dialogCarNumber.isShowing()) {
			 dialogCarNumber.show();
		 }
	}

	/**
	 * Sets up step 1: name and ID number fields, with the ID front photo in the first slot and a
	 * face photo in the second; the extra rows 3 to 5 are hidden.
	 */
	private void initIDView() {
		tvTipsSecon.setVisibility(View.VISIBLE);
		btn.setText("下一步");
		tvLable.setText("本人身份证");
		tvFirst.setText("上传身份证正面");
		tvFirstModify.setText("点击修改身份证正面");
		tvSecon.setText("上传本人头像");
		tvSeconModify.setText("点击修改本人头像");

		tv1.setText("本人姓名");
		tv2.setText("身份证号");
		edit1.setEnabled(true);
		edit1.setVisibility(View.VISIBLE);
		tvPlatNum.setVisibility(View.GONE);
		mLinear3.setVisibility(View.GONE);
		mLinear4.setVisibility(View.GONE);
		mLinear5.setVisibility(View.GONE);
		// Caps the ID number at 18 characters; the later step layouts do not replace this filter.
		edit2.setMaxEms(18);
		edit2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
		// Rows 1 and 2 appear once an ID photo URL exists, and the pictures load from the bean's
		// URLs.
		if (!TextUtils.isEmpty(mArgBean.getIdCardPicUrl())) {
			Picasso.with(this).load(mArgBean.getIdCardPicUrl()).into(ivFirst);
			mLinear1.setVisibility(View.VISIBLE);
			mLinear2.setVisibility(View.VISIBLE);
		}
		else{
			ivFirst.setImageResource(R.mipmap.w_empty);
		}
		if (!TextUtils.isEmpty(mArgBean.getDriverPicUrl())) {
			Picasso.with(this).load(mArgBean.getDriverPicUrl()).into(ivSecon);
		}else{
			ivSecon.setImageResource(R.mipmap.w_empty);
		}
		if (!TextUtils.isEmpty(mArgBean.getName())) {
			edit1.setText(mArgBean.getName());
		}else{
			edit1.getText().clear();
		}
		if (!TextUtils.isEmpty(mArgBean.getIdCardNumber())) {
			edit2.setText(mArgBean.getIdCardNumber());
		}else{
			edit2.getText().clear();
		}
		edit1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		edit2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}
	
	/**
	 * Checks in order and stops at the first failure with a toast. Both photo paths are set only
	 * after their upload reply (case 40) or from audit info.
	 */
	private boolean checkIDInput() {
		if (TextUtils.isEmpty(mArgBean.getIdCardPicPath())) {
			ToastUtil.showToast(AutherVActivity.this, "请选择身份证图片");
			return false;
		}else if (TextUtils.isEmpty(mArgBean.getDriverPicPath())) {
			ToastUtil.showToast(AutherVActivity.this, "请选择本人头像");
			return false;
		} else if (!CheckDate.isRealName(edit1.getText().toString())) {
			ToastUtil.showToast(AutherVActivity.this,
					R.string.please_input_ok_realname);
			return false;
		} else if (!CheckDate.isCredentialsNum(edit2.getText().toString())) {
			ToastUtil.showToast(AutherVActivity.this,
					R.string.please_input_correct_id_card);
			return false;
		}
		return true;
	}

	/**
	 * Same pattern for step 2. The licence number must pass the same CheckDate.isCredentialsNum
	 * check as the ID number.
	 */
	private boolean checkDriverLicence() {
		if (TextUtils.isEmpty(mArgBean.getDrivingLicensePicPath())) {
			ToastUtil.showToast(AutherVActivity.this, "请选择驾驶证正本图片");
			return false;
		}else if (TextUtils.isEmpty(mArgBean.getDrivingLicenseBackPicPath())) {
			ToastUtil.showToast(AutherVActivity.this, "请选择驾驶证副本图片");
			return false;
		} else if (!CheckDate.isCredentialsNum(edit1.getText().toString())) {
			ToastUtil.showToast(AutherVActivity.this, "请输入驾驶证号");
			return false;
		} else if (!CheckDate.isRealDriveType(edit2.getText().toString())) {
			 ToastUtil.showToast(AutherVActivity.this, "请输入正确的准驾车型");
			return false;
		}
		return true;
	}

	/**
	 * Step 3 checks: both registration photos, a valid plate in the hidden edit1, and non-empty
	 * owner, type, length and weight fields.
	 */
	private boolean checkRegistration() {
		if (TextUtils.isEmpty(mArgBean.getRegistrationPicPath())) {
			ToastUtil.showToast(AutherVActivity.this, "请选择行驶证正本图片");
			return false;
		}else if (TextUtils.isEmpty(mArgBean.getRegistrationBackPicPath())) {
			ToastUtil.showToast(AutherVActivity.this, "请选择行驶证副本图片");
			return false;
		}
		else if (!CheckDate.isRealPlateNumbers(edit1.getText().toString())) {
			ToastUtil.showToast(AutherVActivity.this, "请输入正确的车牌号码");
			return false;
		} else if (edit2.getText().length() < 1) {
			ToastUtil.showToast(AutherVActivity.this, "请输入所有人");
			return false;
		} else if (edit3.getText().length() < 1) {
			ToastUtil.showToast(AutherVActivity.this, "请输入车型类型");
			return false;
		} else if (edit4.getText().length() < 1) {
			ToastUtil.showToast(AutherVActivity.this, "请输入车长");
			return false;
		} else if (edit5.getText().length() < 1) {
			ToastUtil.showToast(AutherVActivity.this, "请输入载重");
			return false;
		}
			// The weight text must parse as a plain number other than zero, so "0" or "abc" is
			// rejected here.
			try{
				double weight = Double.parseDouble(edit5.getText().toString());
				if(weight==0){
					ToastUtil.showToast(AutherVActivity.this, "请输入正确的载重");
					return false;
				}
			}catch(Exception e){
				ToastUtil.showToast(AutherVActivity.this, "请输入正确的载重");
				return false;
			}
		// After a failed earlier auth, the stored type is turned back into a CarType. intCarIDView
		// only prefills edit3 under the same condition, so a shown type always has a backing
		// object.
		if(type==null&&mArgBean!=null&&!TextUtils.isEmpty(mArgBean.getIdCardAuthErrorMsg())){
			type = new CarType();
			type.setId(mArgBean.getTruckType());
			type.setName(mArgBean.getTruckTypeStr());
		}
		if (type == null) {
			ToastUtil.showToast(AutherVActivity.this, "请选择车辆类型");
			return false;
		}
		return true;
	}

	/**
	 * Sets up step 3: plate, owner, type, length and weight. The plate shows in tvPlatNum, while
	 * the disabled, hidden edit1 keeps the value.
	 */
	private void intCarIDView() {
		tvTipsSecon.setVisibility(View.GONE);
		btn.setText("提交认证");
		tvLable.setText("车辆行驶证");
		tvFirst.setText("上传行驶证正本");
		tvFirstModify.setText("点击修改行驶证正本");
		tvSecon.setText("上传行驶证副本");
		tvSeconModify.setText("点击修改行驶证副本");

		tv1.setText("车牌号码");
		tv2.setText("所有人");
		tv3.setText("车辆类型");
		tv4.setText("车长");
		tv5.setText("载重");
		edit2.setMaxEms(18);
		mLinear1.setClickable(true);
		edit3.setClickable(true);
		edit4.setClickable(true);
		edit1.setEnabled(false);
		edit1.setClickable(true);
		edit1.setVisibility(View.GONE);
		tvPlatNum.setVisibility(View.VISIBLE);
		edit1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
			}
		});
		// All five rows appear once a registration front path exists; the picture itself loads
		// from the URL.
		if (!TextUtils.isEmpty(mArgBean.getRegistrationPicPath())) {
				Picasso.with(this).load(mArgBean.getRegistrationPicUrl()).into(ivFirst);
			mLinear1.setVisibility(View.VISIBLE);
			mLinear2.setVisibility(View.VISIBLE);
			mLinear3.setVisibility(View.VISIBLE);
			mLinear4.setVisibility(View.VISIBLE);
			mLinear5.setVisibility(View.VISIBLE);
		}
		else{
			ivFirst.setImageResource(R.mipmap.w_empty);
		}
		if (!TextUtils.isEmpty(mArgBean.getRegistrationBackPicUrl())) {
			Picasso.with(this).load(mArgBean.getRegistrationBackPicUrl()).into(ivSecon);
		}else{
			ivSecon.setImageResource(R.mipmap.w_empty);
		}
		if (!TextUtils.isEmpty(mArgBean.getPlateNumber())) {
			edit1.setText(mArgBean.getPlateNumber());
			tvPlatNum.setText(mArgBean.getPlateNumber());
		}else{
			edit1.getText().clear();
		}
		if (!TextUtils.isEmpty(mArgBean.getTruckHolder())) {
			edit2.setText(mArgBean.getTruckHolder());
		}else{
			edit2.getText().clear();
		}
		
		// The stored type text is only shown when there is an auth error message, matching when
		// checkRegistration rebuilds type.
		if (!TextUtils.isEmpty(mArgBean.getTruckTypeStr())&&!TextUtils.isEmpty(mArgBean.getIdCardAuthErrorMsg())) {
			edit3.setText(mArgBean.getTruckTypeStr());
		}else{
			edit3.setText("");
		}
		// A stored length also seeds carLength, so the commit can parse it without opening the
		// length picker; e.g. 9.6 shows as "9.6米" and sets carLength to "9.6".
		if (mArgBean.getTruckLength()!=0) {
			carLength = String.valueOf(mArgBean.getTruckLength());
			edit4.setText(mArgBean.getTruckLength()+"米");
		}else{
			edit4.setText("");
		}
		if (mArgBean.getDeadWeight()!=0) {
			edit5.setText(mArgBean.getDeadWeight()+"");
		}else{
			edit5.getText().clear();
		}
		edit1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.check_location_setting, 0);
		edit2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		edit5.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}

	/**
	 * Sets up step 2: licence number and licence type in the shared fields; rows 3 to 5 are hidden
	 * and the photo slots show the licence front and back.
	 */
	private void intLicenceView() {
		tvTipsSecon.setVisibility(View.GONE);
		btn.setText("下一步");
		tvLable.setText("本人驾驶证");
		tvFirst.setText("上传驾驶证正本");
		tvFirstModify.setText("点击修改驾驶证正本");
		tvSecon.setText("上传驾驶证副本");
		tvSeconModify.setText("点击修改驾驶证副本");

		tv1.setText("驾驶证号");
		tv2.setText("准驾车型");
		edit1.setEnabled(true);
		edit1.setVisibility(View.VISIBLE);
		tvPlatNum.setVisibility(View.GONE);
		mLinear3.setVisibility(View.GONE);
		mLinear4.setVisibility(View.GONE);
		mLinear5.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(mArgBean.getDrivingLicensePicPath())) {
				Picasso.with(this).load(mArgBean.getDrivingLicensePicUrl()).into(ivFirst);
			mLinear1.setVisibility(View.VISIBLE);
			mLinear2.setVisibility(View.VISIBLE);
		}
		else{
			ivFirst.setImageResource(R.mipmap.w_empty);
		}
		if (!TextUtils.isEmpty(mArgBean.getDrivingLicenseBackPicUrl())) {
			Picasso.with(this).load(mArgBean.getDrivingLicenseBackPicUrl()).into(ivSecon);
		}else{
			ivSecon.setImageResource(R.mipmap.w_empty);
		}
		if (!TextUtils.isEmpty(mArgBean.getDrivingLicenseNumber())) {
			edit1.setText(mArgBean.getDrivingLicenseNumber());
		}else{
			edit1.getText().clear();
		}
		if (!TextUtils.isEmpty(mArgBean.getDrivingLicenseType())) {
			edit2.setText(mArgBean.getDrivingLicenseType());
		}else{
			edit2.getText().clear();
		}
		edit1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		edit2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}

	@Override
	public void stopHandler() {

	}

	/**
	 * Called with a photo's request code and path. Codes 1 to 3 start OCR to prefill fields, and
	 * every code then shows and uploads the picture.
	 */
	@Override
	protected void returnImg(int code,String filePath) {
		if(1==code){
			// ID OCR runs only on step 1, though code 1 only comes from that step anyway.
			if(stackPosition.peek()<2){
				recIDCard("front", filePath, new OnResultListener<IDCardResult>() {
					@Override
					public void onResult(IDCardResult result) {
						MyProgress.dismisProgressHUD();
						// Fields are filled only when a number is found and the image status
						// contains "normal"; otherwise the user types them.
						if (result!=null&&result.getIdNumber()!=null && result.getImageStatus().contains("normal")) {
							edit2.setText(result.getIdNumber().getWords());
							edit1.setText(result.getName().getWords());
						}
					}

					@Override
					public void onError(OCRError error) {
						MyProgress.dismisProgressHUD();
					}
				});
				mLinear1.setVisibility(View.VISIBLE);
				mLinear2.setVisibility(View.VISIBLE);
			}

		}else if(2==code){
			recDrivingLicense(filePath, new OnResultListener<OcrResponseResult>() {
				@Override
				public void onResult(OcrResponseResult result) {
					MyProgress.dismisProgressHUD();
					String josn=result.getJsonRes();
					LogUtil.i("chc","chc------josn"+josn);
					String id="";
					String cartype="";
					try{
						// Reads words_result entries from the raw OCR JSON. A missing entry leaves
						// its field as it is, and an empty words value clears it.
						JSONObject obj = new JSONObject(josn);
						JSONObject jsonobj_wordsresult =obj.optJSONObject("words_result");
						if(jsonobj_wordsresult!=null){
							JSONObject jsonobj_id =jsonobj_wordsresult.optJSONObject("证号");
							if(jsonobj_id!=null){
								 id=jsonobj_id.optString("words");
								if(TextUtils.isEmpty(id)){
									id="";
								}
								edit1.setText(id);
							}

							JSONObject jsonobj_type =jsonobj_wordsresult.optJSONObject("准驾车型");
							if(jsonobj_type!=null){
								cartype=jsonobj_type.optString("words");
								if(TextUtils.isEmpty(cartype)){
									cartype="";
								}
								edit2.setText(cartype);
							}

						}
					}catch (JSONException e){
						e.printStackTrace();
					}

				}

				@Override
				public void onError(OCRError error) {
					MyProgress.dismisProgressHUD();
				}
			});
			mLinear1.setVisibility(View.VISIBLE);
			mLinear2.setVisibility(View.VISIBLE);

		}else if(3==code){
			// Same parsing for the registration: the plate goes to edit1 and tvPlatNum, and the
			// owner goes to edit2.
			recVehicleLicense(filePath, new OnResultListener<OcrResponseResult>() {
				@Override
				public void onResult(OcrResponseResult result) {
					String josn=result.getJsonRes();
					MyProgress.dismisProgressHUD();

					LogUtil.i("chc","chc------josn"+josn);
					String id="";
					String cartype="";
					try{
						JSONObject obj = new JSONObject(josn);
						JSONObject jsonobj_wordsresult =obj.optJSONObject("words_result");
						if(jsonobj_wordsresult!=null){
							JSONObject jsonobj_id =jsonobj_wordsresult.optJSONObject("号牌号码");
							if(jsonobj_id!=null){
								id=jsonobj_id.optString("words");
								if(TextUtils.isEmpty(id)){
									id="";
								}
								edit1.setText(id);
								tvPlatNum.setText(id);
							}

							JSONObject jsonobj_people =jsonobj_wordsresult.optJSONObject("所有人");
							if(jsonobj_people!=null){
								cartype=jsonobj_people.optString("words");
								if(TextUtils.isEmpty(cartype)){
									cartype="";
								}
								edit2.setText(cartype);
							}

						}
					}catch (JSONException e){
						e.printStackTrace();
					}


				}

				@Override
				public void onError(OCRError error) {
					MyProgress.dismisProgressHUD();
				}
			});
			mLinear1.setVisibility(View.VISIBLE);
			mLinear2.setVisibility(View.VISIBLE);
			mLinear3.setVisibility(View.VISIBLE);
			mLinear4.setVisibility(View.VISIBLE);
			mLinear5.setVisibility(View.VISIBLE);
		}
		// The picture is decoded and rotated by readPictureDegree of the file before display; a
		// failed decode skips both display and upload.
		Bitmap bitmap = getBitmap(filePath);
		if (bitmap!=null) {
			Bitmap bitmap2 = RotateBitmap(readPictureDegree(filePath), bitmap);
			try {
				showImageToView(bitmap2,code);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
 
	
	/**
	 * Codes 1 to 3 go to the first image and 4 to 6 to the second. The saved bitmap is uploaded
	 * with the code as its type, which handler case 40 maps back to bean fields.
	 */
	private void showImageToView(final Bitmap bitmap,final int requestcode) throws IOException {
			if(requestcode<4){
				ivFirst.setImageBitmap(bitmap);
			}else{
				ivSecon.setImageBitmap(bitmap);
			}
		File tmpFile = BitmapSave(bitmap);
		mController.commonuploadPhoto(tmpFile,String.valueOf(requestcode));
	}

	/**
	 * Opens the car type list in a CityDialogUtils dialog; choosing an item sets type and edit3
	 * and closes it.
	 */
	public void showCarTypeDilog() {
		final	CarTypeSelectAdpater adapter = new CarTypeSelectAdpater(this,carTypes);

		dialog = CityDialogUtils.showCity(this,getString(R.string.car_type),
				adapter, new CityDialogUtils.DialogListener() {
					@Override
					public void itemClick(int position) {
						type = adapter.getItem(position);
						String carType = type.getName();
						MyApplication.getUser_2();
						edit3.setText(carType);
						dialog.dismiss();						
					}

					@Override
					public void determine(View v) {				
					}

					@Override
					public void cancel(View v) {
						dialog.dismiss();
					}
				});	
	}

	private GoodsTypeSelectAdpater goodsTypeSelectAdpater;
	/**
	 * Opens the length list; choosing an item shows its name in edit4 and keeps only its number in
	 * carLength.
	 */
	public void showGoodSDilog() {
		goodsTypeSelectAdpater = new GoodsTypeSelectAdpater(this,goodsTypes);
		dialog = CityDialogUtils.showCity(this,getString(R.string.dervice_length), goodsTypeSelectAdpater, new CityDialogUtils.DialogListener() {
			@Override
			public void itemClick(int position) {
				GoodsType goodsType = goodsTypeSelectAdpater.getItem(position);
				String mGoodtype = goodsType.getTypeName();
				// Utils.getNum pulls the number out of the name that edit4 displays, so carLength
				// holds only digits for the commit parse.
				carLength = Utils.getNum(mGoodtype);
				edit4.setText(mGoodtype);
				dialog.dismiss();
			}

			@Override
			public void determine(View v) {
			}

			@Override
			public void cancel(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * Returns the first decimal or whole number in str, or str unchanged when it has no digit. The
	 * decimal alternative comes first, so "9.6米" gives "9.6", not "9".
	 */
	private String getNum(String str) {
		String regEx="(\\d+\\.\\d+)|(\\d+)";
		Pattern pattern = Pattern.compile(regEx);
		Matcher matcher = pattern.matcher(str);
		// 查找字符串中是否有数字
		if (matcher.find()) {
			str =  matcher.group();  // 获取第一次出现的结果
		}
		return str;
	}
}
