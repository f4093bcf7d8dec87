// Stand-in for Baidu OCR's com.baidu.ocr.sdk.model.OcrResponseResult: the raw JSON answer of a
// recognition call (driving and vehicle licences).
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {

    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }
}
