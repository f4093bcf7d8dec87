// Stand-in for Tencent XG's com.tencent.android.tpush.XGPushRegisterResult (registration result).
package com.tencent.android.tpush;

public class XGPushRegisterResult {

    private String token;

    public String getToken() {
        return token;
    }
}
