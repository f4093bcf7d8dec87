/*
 * Hosts a PlateNumberInputView and returns the plate the user confirms to the calling activity.
 * onOK puts the text under CODE_NO and finishes with RESULT_OK, while the back button goes through
 * onBackPressed and sets no result here.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.view.PlateNumberInputView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.plate_number_input)
public class PlateNumberInput extends BaseActivity implements PlateNumberInputView.InputDialogListener {

    /**
     * Extra key under which the caller reads the entered plate from the result Intent.
     */
    public static final String CODE_NO = "code_no";
    @ViewInject(R.id.input_plate)
    PlateNumberInputView plate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setTitle(" ");
        plate.setListener(this);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void stopHandler() {

    }

    @Override
    public void onOK(String codeNo) {
        Intent intent = new Intent();
        intent.putExtra(CODE_NO, codeNo);
        setResult(RESULT_OK, intent);
        finish();
    }
}
