/*
 * Screen for adding a frequent driver: it sets its title and starts the OCR SDK's access-token
 * request with a key and secret pair.
 */
package com.ixnolin.truck.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.ixnolin.truck.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * 增加常用司机
 */
@ContentView(R.layout.activity_add_driver)
public class AddDriverActivity extends BaseORCActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        TextView mTextView = (TextView) findViewById(R.id.title_tv);
        mTextView.setText(R.string.add_common_drivers);

        initAccessTokenWithAkSk();


    }

    /**
     * Nine views are bound to this handler, but the switch has a case only for the back button.
     */
    @Event({R.id.back_btn,R.id.btn_submit,R.id.edit_bank_phone,R.id.edit_bank_driving_license,R.id.edit_bank_driver_identify,R.id.iv_driving_icon,R.id.iv_id_icon,R.id.iv_driving_front,R.id.iv_driving_behind})
    private void onClick(View v){
        switch (v.getId()){
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }


    /**
     * Becomes true only when the token callback reports success. A failure leaves it false and
     * only prints the error.
     */
    boolean hasGotToken = false;

    @Override
    public void stopHandler() {

    }


    /**
     * 用明文ak，sk初始化
     */
    private void initAccessTokenWithAkSk() {
        // The request is asynchronous, so onCreate returns before either callback runs.
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
                hasGotToken = true;
            }
            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext(),  "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }

    @Override
    protected void returnImg(int code, String img) {
    }
}
