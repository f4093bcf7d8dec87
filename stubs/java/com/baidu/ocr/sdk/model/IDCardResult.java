// Stand-in for Baidu OCR's com.baidu.ocr.sdk.model.IDCardResult: the ID-card fields the app reads
// (number, name) and the image status text ("normal" for a usable photo).
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private Word idNumber;
    private Word name;
    private String imageStatus;

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getName() {
        return name;
    }

    public String getImageStatus() {
        return imageStatus;
    }
}
