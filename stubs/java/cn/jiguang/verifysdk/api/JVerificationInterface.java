// Stand-in for JVerification (cn.jiguang.verifysdk.api.JVerificationInterface), the carrier
// one-tap login SDK, which no registry serves. One-tap login is unavailable here, as on a phone
// without mobile data: preLogin answers PRELOGIN_UNAVAILABLE and loginAuth answers
// LOGIN_UNAVAILABLE. Neither is a success code (6000 / 7000) nor the user-cancel code 6002, so
// VerificationFragment shows its "not supported, use another login" toast and the user falls back
// to phone/password or SMS login. No login page is shown, so dismissLoginAuthActivity has nothing
// to close.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    public static final int PRELOGIN_UNAVAILABLE = 7001;
    public static final int LOGIN_UNAVAILABLE = 6001;

    private static JVerifyUIConfig uiConfig;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) {
            listener.onResult(PRELOGIN_UNAVAILABLE, "one-tap login is not available");
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(LOGIN_UNAVAILABLE, "one-tap login is not available", "");
        }
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(-1, "no login page is shown");
        }
    }
}
