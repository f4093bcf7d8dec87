package com.ixnolin.truck.uitls;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class PointLengthFilter implements InputFilter {

    private int mPointLength = 3; //小数点后几位

    public PointLengthFilter(int length){
        super();
        mPointLength = length;
    }

    public void setPointLength(int length){
        mPointLength = length;
    }

    /**
     * Rejects an edit made after the decimal point once mPointLength decimals are already there.
     * Example: length 2, "3.14", typing at the end gives 2 + 1 - 2 = 1 > 0, so the edit is
     * rejected. Input before the point is still accepted.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String temp = "";

        // An empty source is a deletion. Returning null keeps it as is.
        if("".equals(source.toString())){
            return null;
        }
        temp = dest.toString();//输入之前的内容

        if(TextUtils.isEmpty(temp)){
            return source;
        }

        String[] str = temp.split("\\.");
        if(str != null && str.length > 1 &&  dend > temp.indexOf(".") && (str[1].length() + 1 - mPointLength) > 0 ){

            return "";
        }
        return source;
    }

}
