// Stand-in for JPush's cn.jpush.android.ups.UPSTurnCallBack: the result callback of
// JPushUPSManager.turnOnPush.
package cn.jpush.android.ups;

public interface UPSTurnCallBack {
    void onResult(TokenResult result);
}
