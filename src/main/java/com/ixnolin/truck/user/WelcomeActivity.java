/*
 * Hosts the sign-in flow in one container that swaps between verification, welcome, login and
 * register fragments. Every swap is a replace committed with commitAllowingStateLoss, so it does
 * not throw if it runs after state is saved. The current BackHandledFragment registers itself
 * through setSelectedFragment and gets the first chance at the back key, then the back stack, then
 * the activity. The activity is subscribed to EventBus from onCreate to onDestroy. It closes when
 * a LoginSucessEvent arrives, and it rebroadcasts a granted fine-location permission as a
 * RequestLocationEvent.
 */
package com.ixnolin.truck.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.LoginUser;
import com.ixnolin.truck.bean.event.LoginSucessEvent;
import com.ixnolin.truck.bean.event.RequestLocationEvent;
import com.ixnolin.truck.uitls.CheckPermissionUtils;
import com.ixnolin.truck.user.fragment.BackHandledFragment;
import com.ixnolin.truck.user.fragment.BackHandledInterface;
import com.ixnolin.truck.user.fragment.LoginFragment;
import com.ixnolin.truck.user.fragment.RegiestFragment;
import com.ixnolin.truck.user.fragment.VerificationFragment;
import com.ixnolin.truck.user.fragment.WelcomeFragment;

import de.greenrobot.event.EventBus;

public class WelcomeActivity extends AppCompatActivity implements BackHandledInterface{
	/**
	 * Taken at field initialisation and used for every fragment swap in this activity.
	 */
	private FragmentManager fm = getSupportFragmentManager();
	/**
	 * Stays null until a fragment calls setSelectedFragment; while null, onBackPressed skips
	 * straight to the back-stack check.
	 */
	private BackHandledFragment mBackHandedFragment;
	private LoginUser loginUser;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_activity);
		// Registering here and unregistering in onDestroy keeps onEventMainThread receiving login
		// events for the whole life of the screen.
		EventBus.getDefault().register(this);
		// The flow starts on VerificationFragment; no transaction here adds to the back stack.
		fm.beginTransaction().replace(R.id.fragment_container, new VerificationFragment()).commitAllowingStateLoss();
	}


	/**
	 * Dispatches by view id; any id not listed is ignored.
	 */
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.back_btn://返回键
				toWelcome(v);
				break;
			case R.id.contact_customer://联系客服
				// ACTION_DIAL only opens the dialer with the service number filled in; the call is
				// not placed automatically.
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + getString(R.string.server_phone)));//联系客服电话
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
			case R.id.login://登陆按钮
				// Login and register slide in upward; toWelcome uses the downward pair to reverse
				// the motion.
				fm.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up).replace(R.id.fragment_container, new LoginFragment()).commitAllowingStateLoss();
				break;
			case R.id.regiest://注册
				fm.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up).replace(R.id.fragment_container, new RegiestFragment()).commitAllowingStateLoss();
				break;
		}

	}

	/** 回到首页欢迎界面 */
	public void toWelcome(View v){
		// A null view is allowed and only skips hiding the keyboard; otherwise the clicked view's
		// window token is used to close the soft keyboard.
		if(null != v) {
			// "input_method" is the value of Context.INPUT_METHOD_SERVICE.
			InputMethodManager manager = ((InputMethodManager) getSystemService("input_method"));
			manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		fm.beginTransaction().setCustomAnimations(R.anim.slide_out_down, R.anim.slide_in_down).replace(R.id.fragment_container, new WelcomeFragment()).commitAllowingStateLoss();
	}

	/** 去注册  */
	public void toRegiest(){
		fm.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up).replace(R.id.fragment_container, new RegiestFragment()).commitAllowingStateLoss();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("onActivityResult","WelcomeActivity");
		// Calling super lets the support library pass results on to fragments that started
		// activities for a result.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setSelectedFragment(BackHandledFragment selectedFragment) {
		this.mBackHandedFragment = selectedFragment;
	}

	@Override
	public void onBackPressed() {
		// If the selected fragment returns true, it has consumed the key and nothing else happens.
		if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()){
			// With an empty back stack, the default behaviour finishes the activity; otherwise one
			// fragment entry is popped.
			if(getSupportFragmentManager().getBackStackEntryCount() == 0){
				super.onBackPressed();
			}else{
				getSupportFragmentManager().popBackStack();
			}
		}
	}

	private void initPermission() {
		// The array holds only the permissions that still need granting; 100 is the request code
		// that onRequestPermissionsResult matches.
		String permissions[]=CheckPermissionUtils.checkPermission(this);
		if(permissions.length!=0){
			ActivityCompat.requestPermissions(this, permissions, 100);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 100:
				// Walks the paired permission and result arrays and posts a single event on the
				// first granted fine-location entry; denials and other permissions produce
				// nothing.
				for (int i = 0; i < permissions.length; i++) {
					if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i]) && grantResults[i]== PackageManager.PERMISSION_GRANTED){
						EventBus.getDefault().post(new RequestLocationEvent());
						return;
					}
				}
				break;
		}
	}

	/**
	 * Delivered on the main thread when a LoginSucessEvent is posted, ending the whole sign-in
	 * flow.
	 */
	public void onEventMainThread(LoginSucessEvent event) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops the bus from keeping a reference to the destroyed activity.
		EventBus.getDefault().unregister(this);
	}
}
