// Stand-in for Baidu OCR's com.baidu.ocr.sdk.exception.OCRError: the error passed to
// OnResultListener.onError, with an error code and a message.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
