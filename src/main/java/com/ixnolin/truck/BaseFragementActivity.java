/*
 * Fragment-capable counterpart of the plain activity base, with the same slide transitions, anim
 * flag and expiry dialog. It handles an uncertified user differently: isAuther sends the app
 * broadcast com.ixnolin.truck.is_auther instead of opening a dialog, and leaves the response to
 * whatever receives it. stopHandler is called only from onDestroy here.
 */
package com.ixnolin.truck;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseFragementActivity extends FragmentActivity {
    /**
     * One-shot flag: after any helper has overridden a transition, later helper calls on this
     * instance leave the animation alone.
     */
    boolean anim=false;
    /**
     * Created on the first showExpiredDialog call and kept for reuse.
     */
    Dialog expireDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
    static Activity instance;


    public void finishInTransisition(){
        // The override follows finish so that the reverse slide applies to this exit.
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
        // Applied on every pause, whatever the state of the anim flag.
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void startActivityResultInTransition(Intent in,int code){
        super.startActivityForResult(in, code);
        if(!anim) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            anim=true;
        }
    }



    @Override
    protected void onDestroy() {
        // Subclasses stop their work here, before the framework tears the activity down.
        stopHandler();
        super.onDestroy();
    }



    public  abstract void stopHandler();


    /**
     * Returns true only for a checked, unexpired user. An unchecked user triggers the is_auther
     * broadcast and a checked but expired one gets the expiry dialog; both return false.
     */
    public boolean isAuther(){

        if(MyApplication.getUser_2().isCheck()&&!MyApplication.getUser_2().isExpired()){
            return true;
        }else  if(!MyApplication.getUser_2().isCheck()){
            sendBroadcast(new Intent("com.ixnolin.truck.is_auther"));
        }else {
            showExpiredDialog();
        }
        return false;
    }

    /**
     * Checks certification only; expiry is not considered.
     */
    public boolean isAuthNoDialog(){

        if(MyApplication.getUser_2().isCheck()){
            return true;
        }
        return false;
    }

    public boolean isExpiredWithDialog(){

        if(MyApplication.getUser_2().isExpired()){
            showExpiredDialog();
            return true;
        }
        return false;
    }

    /**
     * The dialog is built once, sized to the full display width, and shown only if it is not
     * already visible.
     */
    public void showExpiredDialog(){
        if(expireDialog==null){
            expireDialog=new Dialog(BaseFragementActivity.this, R.style.dialog);
            expireDialog.setContentView(R.layout.expired_dialog);
            expireDialog.findViewById(R.id.bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The phone number is read at click time from the cached user.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" +MyApplication.getUser_2().getAgencyPhone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            TextView info= (TextView) expireDialog.findViewById(R.id.info);
            TextView title= (TextView) expireDialog.findViewById(R.id.title);
            ImageView close= (ImageView) expireDialog.findViewById(R.id.close);
            title.setText(getString(R.string.member_expired));
            info.setText(getString(R.string.please_contact_the_proxy));

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expireDialog.dismiss();
                }
            });
            expireDialog.getWindow().setGravity(Gravity.CENTER);
            Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
            WindowManager.LayoutParams p =expireDialog.getWindow().getAttributes();  //获取对话框当前的参数值

            p.width = d.getWidth();

            expireDialog.getWindow().setAttributes(p);

        }

        if(!expireDialog.isShowing())
            expireDialog.show();
    }


}
