// Stand-in for Baidu OCR's com.baidu.ocr.sdk.model.Word: one recognised text field.
package com.baidu.ocr.sdk.model;

public class Word {

    private String words;

    public String getWords() {
        return words;
    }
}
