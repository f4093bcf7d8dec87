/*
 * Base for plain activities that gives every screen slide transitions and member-status gates. The
 * three transition helpers share the anim flag, so once one of them has applied its animation the
 * others skip theirs for the life of the instance. isAuther, isAuthNoDialog and
 * isExpiredWithDialog read the cached user from MyApplication.getUser_2 and send failures to
 * either the certification dialog or the shared expiry dialog. Subclasses must implement
 * stopHandler, which runs on both stop and destroy.
 */
package com.ixnolin.truck;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.user.SingleAutherActivity;

public abstract class BaseActivity extends Activity{
    /**
     * Set by the first helper that overrides a transition and never reset here, so later helper
     * calls on this instance keep the default animation.
     */
    boolean anim=false;
    /**
     * Built lazily by showExpiredDialog and then reused; onDestroy dismisses it if it is still
     * showing.
     */
    Dialog expireDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // New screens slide in from the right as the previous one slides out to the left.
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);


    }

    /**
     * Finishes first, then sets the reverse slide, because overridePendingTransition applies to
     * the transition just requested.
     */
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
        // Applied on every pause, whether or not the anim flag is set.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


   /**
    * Called from both onStop and onDestroy, so an implementation can run twice in one lifecycle
    * and must cope with being called when already stopped.
    */
   public abstract void stopHandler();


    @Override
    protected void onDestroy() {
        stopHandler();
        // Dismissing a visible dialog before super.onDestroy keeps it from staying attached to a
        // window that is being destroyed.
        if(expireDialog!=null&&expireDialog.isShowing()){
            expireDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        stopHandler();
        super.onStop();
    }

    /**
     * Returns true only for a checked user whose membership has not expired. An unchecked user
     * gets the certification dialog and a checked but expired one gets the expiry dialog; both of
     * these cases return false.
     */
    public boolean isAuther(){

        if(MyApplication.getUser_2().isCheck()&&!MyApplication.getUser_2().isExpired()){
            return true;
        }else  if(!MyApplication.getUser_2().isCheck()){
            showAutherDialog(BaseActivity.this);
        }else {
            showExpiredDialog();
        }
        return false;
    }

    /**
     * Checks certification only; expiry is ignored and no dialog is shown.
     */
    public boolean isAuthNoDialog(){

        if(MyApplication.getUser_2().isCheck()){
            return true;
        }
        return false;
    }

    /**
     * Returns true, after showing the expiry dialog, when the cached user is expired;
     * certification state is not consulted.
     */
    public boolean isExpiredWithDialog(){

         if(MyApplication.getUser_2().isExpired()){
            showExpiredDialog();
             return true;
        }
        return false;
    }

    /**
     * Creates the dialog on first use and reuses it afterwards; the isShowing check at the end
     * stops repeated calls from showing an already visible dialog again.
     */
    public void showExpiredDialog(){
        if(expireDialog==null){
           expireDialog=new Dialog(BaseActivity.this, R.style.dialog);
            expireDialog.setContentView(R.layout.expired_dialog);
            expireDialog.findViewById(R.id.bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The agency phone is read when the button is clicked, so it comes from the
                    // user cached at that moment rather than when the dialog was built.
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

                // Stretches the dialog to the full width of the default display.
                p.width = d.getWidth();

            expireDialog.getWindow().setAttributes(p);

        }

        if(!expireDialog.isShowing())
            expireDialog.show();
    }

    /**
     * Builds a new dialog on every call. When authStep, cast to int, is 2 the auther_dialog1
     * layout is used, otherwise auther_dialog. The switch then picks the text: 0 means not yet
     * certified, 2 means under review, and any other value, for example 1, gets the
     * rejected-application message.
     */
    public void showAutherDialog(final Context context){
        final Dialog dialog=new Dialog(context, R.style.dialog);
        if((int)MyApplication.getUser_2().getAuthStep()!=2) {
            dialog.setContentView(R.layout.auther_dialog);
        }else {
            dialog.setContentView(R.layout.auther_dialog1);
        }
        TextView title= (TextView) dialog.findViewById(R.id.content_text);
        Button authe= (Button) dialog.findViewById(R.id.auther);
        Button continues= (Button) dialog.findViewById(R.id.continue_look);

        switch ((int)MyApplication.getUser_2().getAuthStep()){
            case 0:
                authe.setText("会员认证");
                continues.setText("继续浏览");
                title.setText("您尚未完成认证，认证通过即可使用该功能权限");
                break;
            default:
                authe.setText("会员认证");
                continues.setText("继续浏览");
                title.setText("司机认证审核不通过，请尽快重新提交资料申请认证");
                break;
            // This case leaves the authe button's text unset, and the listener below is attached
            // only when that button exists in the inflated layout.
            case 2:
                continues.setText("继续浏览");
                title.setText("认证中，待认证通过即可使用该功能。");
                break;
        }

        if(authe!=null){
            authe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the given context is
                    // not an activity.
                    Intent in=new Intent(context,SingleAutherActivity.class);

                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(in);
                    dialog.dismiss();
                }
            });
        }

        continues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The width comes from the window service of the passed context, so the dialog spans that
        // context's default display.
        WindowManager manager = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

}
