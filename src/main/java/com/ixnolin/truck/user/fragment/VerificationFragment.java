/*
 * Runs the one-tap carrier login screen and its side links. onCreateView pre-warms the
 * verification SDK and injects the layout. The login button leads to toJLogin, which applies the
 * auth-page look from getFullScreenPortraitConfig and passes a successful SDK token to the
 * controller. The controller is built around the handler field, and handleMessage finishes the
 * flow: message 0 carries a User to store, broadcast and open the home page with, and message 1
 * carries text to toast. The other buttons open registration, password login or agreement pages,
 * or close the host activity.
 */
package com.ixnolin.truck.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.LoginUser;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.PhoneLoginActivity;
import com.ixnolin.truck.user.UserRuleActivity;
import com.ixnolin.truck.user.WelcomeActivity;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.lzy.okgo.utils.HttpUtils;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.x;

@ContentView(R.layout.fragment_v_login)
public class VerificationFragment extends BackHandledFragment {

    /**
     * Created in onCreateView with the handler below, so it exists before toJLogin can call
     * loginByToken.
     */
    Controller controller;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. what
     * 0 expects a User in obj and what 1 a String; any other value only dismisses the progress
     * HUD.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed first for every message, so the HUD shown in toJLogin closes whether login
            // succeeded or failed.
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 0:
                    User user = (User) msg.obj;
                    // The user is kept in memory and its id and token are persisted before
                    // anything is broadcast or a new screen opens.
                    MyApplication.setUser(user);
                    SettingsPerf.putId(getActivity(), user.getUsreId());
                    SettingsPerf.putToken(getActivity(), user.getToken());
                    System.out.println("userId"
                            + user.getUsreId());
                    Log.d("companyName", String.valueOf(user.getCompanyName()));

                    // Receivers of the login_action action get the whole User as the user extra.
                    Intent loginAction = new Intent("login_action");
                    loginAction.putExtra("user", user);
                    getActivity().sendBroadcast(loginAction);

                    Intent intent = new Intent(getActivity(),
                            HomePageActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                    Toast.makeText(getActivity(), R.string.login_success, Toast.LENGTH_SHORT).show();
                    // A LoginUser built from the id and mobile number is written with
                    // saveOrUpdate; a database error is only printed and does not undo the login.
                    LoginUser dbUser = new LoginUser(user.getUsreId(), user.getMobileNo(), "", "*", "");
                    DbManager db = x.getDb(MyApplication.getInstance().getDaoConfig());
                    try {
                        db.saveOrUpdate(dbUser);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    String msgStr = (String) msg.obj;
                    Toast.makeText(getActivity(), msgStr, Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        controller = new Controller(getContext(), handler);
        // Pre-fetches for carrier login with a timeout of 5000; the result is only logged, so
        // loginAuth is tried later whatever this returns.
        JVerificationInterface.preLogin(getActivity(), 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String message) {
                LogUtil.d("VerificationFragment", "[" + code + "]message=" + message);
            }
        });
        // xUtils inflates the layout named in @ContentView and binds the @Event method, returning
        // the root view.
        return x.view().inject(this, inflater, container);
    }

    @Event({R.id.login, R.id.other_reg, R.id.iv_close, R.id.tv_privacy_agreement, R.id.tv_agreement, R.id.other_login})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                toJLogin();
                break;
            // Registration assumes the host is a WelcomeActivity; any other host throws
            // ClassCastException here.
            case R.id.other_reg:
                ((WelcomeActivity) getActivity()).toRegiest();
                break;
            case R.id.other_login:
                startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
                break;
            case R.id.iv_close:
                // Closing finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.tv_agreement: {
                // Both agreement links open UserRuleActivity with a title and url extra and differ
                // only in the strings passed.
                Intent intent = new Intent(getActivity(), UserRuleActivity.class);
                intent.putExtra("title", getString(R.string.rule));
                intent.putExtra("url", getString(R.string.agreement));
                startActivity(intent);
            }
            break;
            case R.id.tv_privacy_agreement: {
                Intent intent = new Intent(getActivity(), UserRuleActivity.class);
                intent.putExtra("title", "运的易隐私协议");
                intent.putExtra("url", getString(R.string.privacy_url));
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * The custom UI must be set before loginAuth so that the auth page uses it.
     */
    private void toJLogin() {
        JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig());
        JVerificationInterface.loginAuth(getActivity(), new VerifyListener() {
            @Override
            public void onResult(final int code, final String token, final String operator) {
                Log.e("welcome", "onResult: code=" + code + ",operator=" + operator);
                final String content = "operator=" + operator + ",code=" + code + "\n" + "content=" + token;
                // The SDK result is handled on the UI thread because it shows a HUD and toasts.
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 6000 continues: it shows the HUD and sends the token to the
                        // controller with the other five arguments null. Code 6002 takes no
                        // action, and every other code shows a toast pointing to mobile data or
                        // another login method.
                        if (code == 6000) {
                            //登录成功
                            MyProgress.showProgressHUD(getActivity(), "登录中", true, null);
                            controller.loginByToken(token, null, null, null, null, null);
                        } else if (code == 6002) {

                        } else {//其他
                            ToastUtil.showToast(getActivity(), "您当前环境不支持一健登录，请开启手机流量或使用其它登录方式");
                        }
                    }
                });
            }
        });
    }

    /**
     * Places the logo, number field and login button by Y offsets 103, 190 and 255, links the two
     * agreements into the privacy sentence, and adds a text link that switches to phone or
     * password login.
     */
    private JVerifyUIConfig getFullScreenPortraitConfig() {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();

        builder.setSloganTextColor(0xffd0d0d9);
        builder.setAppPrivacyOne("运的易服务协议", getString(R.string.agreement));
        builder.setAppPrivacyTwo("隐私政策", getString(R.string.privacy_url));
        builder.setLogoOffsetY(103);
        builder.setNumFieldOffsetY(190);
        // The privacy checkbox starts in the false state, and setPrivacyCheckboxHidden(false)
        // below keeps it visible.
        builder.setPrivacyState(false);

        builder.setLogoImgPath("ic_icon");
        builder.setNavTransparent(true);
        builder.setNavReturnImgPath("close_icon");
        builder.setNavReturnBtnHeight(20);
        builder.setNavReturnBtnWidth(20);
        builder.setCheckedImgPath(null);

        builder.setNumberColor(0xff222328);
        builder.setLogBtnImgPath("button_regiest_select");
        builder.setLogBtnTextColor(0xffffffff);
        builder.setLogBtnText("一键登录");
        builder.setLogBtnOffsetY(255);
        builder.setLogBtnWidth(300);
        builder.setLogBtnHeight(45);
        builder.setAppPrivacyColor(0xffbbbcc5, 0xff8998ff);
        builder.setPrivacyText("若您的手机号未注册，将为您直接注册，注册即视为同意《", "》、《", "》、《", "》");
        builder.setPrivacyCheckboxHidden(false);
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyTextSize(10);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is converted from 340 dp, so the link keeps the same visual position on
        // every screen density.
        params.setMargins(0, Utils.dip2px(getActivity(), 340), 0, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        final TextView tv = new TextView(getActivity());
        tv.setText("手机号码或密码登录");
        tv.setTextSize(15);
        tv.setLayoutParams(params);
        // Tapping the link opens PhoneLoginActivity and then closes the SDK auth page; the
        // dismissal result is ignored.
        builder.addCustomView(tv, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
                JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                    @Override
                    public void onResult(int i, String s) {

                    }
                });
            }
        });

        return builder.build();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
