// Stand-in for the Baidu OCR Android SDK entry point (com.baidu.ocr.sdk.OCR, old no-arg
// getInstance()), which only the vendor ships. The OCR service is unavailable here: the access
// token request answers onError with SERVICE_UNAVAILABLE, so the app keeps hasGotToken false and
// the user types the fields by hand.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

public class OCR {

    public static final int SERVICE_UNAVAILABLE = -1;

    private static OCR instance;

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        if (listener != null) {
            listener.onError(new OCRError(SERVICE_UNAVAILABLE, "OCR service is not available"));
        }
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        unavailable(listener);
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        unavailable(listener);
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        unavailable(listener);
    }

    private static void unavailable(OnResultListener<?> listener) {
        if (listener != null) {
            listener.onError(new OCRError(SERVICE_UNAVAILABLE, "OCR service is not available"));
        }
    }
}
