// Stand-in for Baidu OCR's com.baidu.ocr.sdk.model.AccessToken (token of an initialised client).
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
