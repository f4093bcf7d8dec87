/*
 * Transition base for AppCompat screens. It uses the same slide-in on create, backward slide on
 * pause and one-shot anim flag as the plain activity base, plus a silent membership check that
 * never shows a dialog.
 */
package com.ixnolin.truck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BaseActivityAppCompet extends AppCompatActivity {
    /**
     * Shared by the three transition helpers; once one of them has overridden the transition, the
     * others skip it.
     */
    boolean anim=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
    static Activity instance;
    @Override
    protected void onDestroy() {
        super .onDestroy();

    }


    public void finishInTransisition(){
        super.finish();
        if(!anim) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            anim=true;
        }
    }
    public void startActivityInTransition(Intent in){
        super.startActivity(in);
        if(!anim) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            anim=true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }



    public void startActivityResultInTransition(Intent in,int code){
        super.startActivityForResult(in, code);
        if(!anim) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            anim=true;
        }
    }



    /**
     * Returns true only when the cached user is checked and not expired; unlike the plain activity
     * base, it shows nothing when the check fails.
     */
    public boolean isAuther(){

        if(MyApplication.getUser_2().isCheck()&&!MyApplication.getUser_2().isExpired()){
            return true;
        }else {
            return false;
        }
    }

}
