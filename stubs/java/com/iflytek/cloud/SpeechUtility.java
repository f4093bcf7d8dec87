// Stand-in for iFlytek's com.iflytek.cloud.SpeechUtility, which only the vendor ships. The speech
// engine is not present here: createUtility keeps the parameters and starts nothing.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
