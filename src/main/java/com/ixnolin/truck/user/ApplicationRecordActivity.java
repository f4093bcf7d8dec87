/*
 * Shows the list of card applications fetched through Controller and offers a button to start a
 * new application. Results come back on the handler: message 0 carries the list, and message 1
 * carries error text shown as a toast. When a screen started with either request code returns
 * result_success true, the list is fetched again with the same arguments.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.ApplicationRecordAdpter;
import com.ixnolin.truck.user.contoller.Controller;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 申请记录
 */
@ContentView(R.layout.application_record)
public class ApplicationRecordActivity extends BaseActivity {
    @ViewInject(R.id.listView)
    private ListView mListView;
    private Controller controller;
    /**
     * Request codes accepted by onActivityResult; a reload happens for either one.
     */
    public static final int CODE_ADD = 151;
    public static final int CODE_MODIFY = 152;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        TextView title = (TextView) findViewById(R.id.title_tv);
        title.setText("申请记录");
        controller = new Controller(this,handler);
        // Repeated unchanged in onActivityResult to reload the list.
        controller.getTruckApplyCards(-1,1);
    }

    @Event({R.id.back_btn,R.id.apply})
    private void onClick(View v){
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.apply:

                Intent intent = new Intent(this, ApplyforCardActivity.class);
                startActivityForResult(intent,CODE_ADD);
                break;
        }

    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    List fastPayCardBeans = (List) msg.obj;
                    // A new adapter is created on every reply, so a reload replaces the list
                    // rather than appending to it.
                    mListView.setAdapter(new ApplicationRecordAdpter(ApplicationRecordActivity.this,fastPayCardBeans));
                    break;
                case 1:
                    String error = (String) msg.obj;
                    ToastUtil.showToast(ApplicationRecordActivity.this,error);
                    break;
            }
        }
    };

    @Override
    public void stopHandler() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, or with result_success missing or false, leaves the list as it
        // is.
        if((requestCode == CODE_ADD||requestCode == CODE_MODIFY) &&data!=null){
            boolean success = data.getBooleanExtra("result_success",false);
            if(success){
                controller.getTruckApplyCards(-1,1);
            }
        }
    }
}
