/*
 * Lets a user fill in and upload the details of the company they are affiliated with: a business
 * license photo, a business permit photo, a grid of agreement photos, and the company name, credit
 * code and permit number. The ArgAutherBean passed in the intent picks the mode: editable for a
 * new entry, prefilled for a modification, or read-only while under review or after approval. Each
 * photo goes from onCamera, to returnImg, to showImageToView, which uploads it. The upload reply
 * comes back on mHandler and writes the server path into mArgBean, where check() looks for it
 * before the form can be committed.
 */
package com.ixnolin.truck.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.ArgAutherBean;
import com.ixnolin.truck.bean.UploadPhotoBean;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.PicItemAdapter;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyGridView;
import com.ixnolin.truck.view.MyProgress;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_in_company)
public class InCompanyActivity extends BaseORCActivity implements PicItemAdapter.DelClick{

    @ViewInject(R.id.tv)
    TextView tvTips;
    @ViewInject(R.id.iv_id_front)
    ImageView ivFirst;
    @ViewInject(R.id.iv_id_back)
    ImageView ivSecon;
    @ViewInject(R.id.tv_modify_id_front)
    TextView tvFirstModify;
    @ViewInject(R.id.tv_modify_id_back)
    TextView tvSeconModify;
    @ViewInject(R.id.id_front_m)
    FrameLayout fFistModify;
    @ViewInject(R.id.id_back_m)
    FrameLayout fSeconModify;
    @ViewInject(R.id.title_tv)
    TextView tvTitle;
    @ViewInject(R.id.tv_id_front)
    TextView tvFirst;
    @ViewInject(R.id.pro_bar_front)
    ProgressBar mProFirst;
    @ViewInject(R.id.pro_bar_back)
    ProgressBar mProSecon;
    @ViewInject(R.id.tv_id_back)
    TextView tvSecon;
    @ViewInject(R.id.title_right)
    TextView tvRight;

    @ViewInject(R.id.tv_check_state)
    TextView tvState;
    @ViewInject(R.id.auth_state)
    TextView tvAuthState;
    @ViewInject(R.id.rl_state)
    RelativeLayout rlState;
    @ViewInject(R.id.rl_idcard_back)
    RelativeLayout rlIdBack;
    @ViewInject(R.id.rl_idcard)
    RelativeLayout rlIdCard;
    @ViewInject(R.id.my_grid)
    MyGridView myGridView;
    @ViewInject(R.id.ll_bottom)
    LinearLayout llBottom;
    @ViewInject(R.id.edit_business_certificate)
    EditText editBusiness;
    @ViewInject(R.id.edit_company)
    EditText editCompanyName;
    @ViewInject(R.id.edit_credit_code)
    EditText editCreditCode;
    @ViewInject(R.id.edit_business_certificate)
    TextView tvBusiniessNo;
    @ViewInject(R.id.edit_company)
    TextView tvCompanyName;
    @ViewInject(R.id.edit_credit_code)
    TextView tvCreditCode;
    @ViewInject(R.id.btn_commit)
    Button btnCommit;
    /**
     * Unlike the injected views, this is filled in by the field initializer when the activity is
     * constructed.
     */
    Stack<View> viewStack = new Stack<>();

    private Handler mHandler = new Handler(){
        // Every reply first closes the progress overlay opened in showImageToView. It then acts on
        // the type: 1 shows an error text, 0 stores the returned user and token and closes the
        // screen, and 40 records an uploaded picture's server path.
        @Override
        public void handleMessage(Message msg) {
            MyProgress.dismisProgressHUD();
            switch (msg.what){
                case 1:
                    String	msgstr =	(String)	msg.obj;
                    ToastUtil.showToast(InCompanyActivity.this,msgstr);
                    break;
                case 0:
                    User u =	(User)	msg.obj;
                    MyApplication.setUser(u);
                    // Saving the token alongside the in-memory user means later requests use the
                    // credentials returned with this submission.
                    SettingsPerf.putToken(InCompanyActivity.this,u.getToken());
                    ToastUtil.showToast(InCompanyActivity.this, R.string.submint_success);
                    InCompanyActivity.this.finish();
                    break;
                case 40:
                    // pic type 20 = business license, 21 = business permit, otherwise a protocol picture index
                    UploadPhotoBean bean = (UploadPhotoBean) msg.obj;
                    if ("20".equals(bean.getPicType())){
                        mArgBean.setBusinessLicensePicPath(bean.getPicPath());
                    } else if ("21".equals(bean.getPicType())){
                        mArgBean.setBusinessPermitPicPath(bean.getPicPath());
                    } else {
                        // The first protocol picture ever stored is appended whatever index it
                        // came from, because the list is still empty.
                        if (mArgBean.getProtocolPics() == null){
                            mArgBean.setProtocolPics(new ArrayList<String>());
                            mArgBean.getProtocolPics().add(bean.getPicPath());
                        } else {
                            // The pic type is the grid position that was sent with the upload. For
                            // example, with two stored paths, type "1" replaces index 1, while
                            // type "2" fails size-1 >= index (1 >= 2) and is appended.
                            int index = Integer.parseInt(bean.getPicType());
                            if (mArgBean.getProtocolPics().size() -1>= index){
                                mArgBean.getProtocolPics().set(index,bean.getPicPath());
                            } else {
                                mArgBean.getProtocolPics().add(bean.getPicPath());
                            }
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Field initializers run in textual order, so mHandler is already built when it is handed to
     * the Controller here.
     */
    private Controller mController = new Controller(this, mHandler);
    ArgAutherBean mArgBean;
    PicItemAdapter itemAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        tvTitle.setText("挂靠公司信息");
        tvRight.setText("帮助");
        mArgBean = new ArgAutherBean();
        tvFirst.setText("上传公司营业执照");
        tvSecon.setText("上传公司经营许可证");
        tvFirstModify.setText("修改公司营业执照");
        tvSeconModify.setText("修改公司经营许可证");
        // Whatever the intent carries replaces the empty bean created a few lines up; a missing
        // extra yields null, which is handled below.
        mArgBean = (ArgAutherBean) getIntent().getSerializableExtra("bean");
        itemAdapter = new PicItemAdapter(InCompanyActivity.this);
        itemAdapter.setDelClick(this);
        urls = new ArrayList<>();
        // The single empty string is the grid's "add picture" cell. Later code keeps one empty
        // entry at the end for the same purpose.
        urls.add("");
        myGridView.setAdapter(itemAdapter);
        itemAdapter.setPaths(urls);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position becomes the result code, so returnImg can tell a grid picture
                // (below 20) from the two fixed photos (20 and 21).
                onCamera("more_file"+position,"general",position);
            }
        });
        if (mArgBean==null){
            mArgBean = new ArgAutherBean();
        } else {
            // Auth state 1 or 2 means the data is already submitted, so the screen becomes
            // read-only. Otherwise a stored permit picture URL is taken as a sign of earlier data
            // to prefill.
            if (mArgBean.getLinkedCompanyAuth() == 1|| mArgBean.getLinkedCompanyAuth() ==2){
                checkInfo();
            } else if (!TextUtils.isEmpty(mArgBean.getBusinessPermitPicUrl()))
                initModify();

        }

    }

    private void initModify(){
        // Any nonzero auth state shows the "modify" overlays on both photo slots.
        if (mArgBean.getLinkedCompanyAuth()!=0){
            fFistModify.setVisibility(View.VISIBLE);
            fSeconModify.setVisibility(View.VISIBLE);
        }
        if (mArgBean==null){
            return;
        }
        if (!TextUtils.isEmpty(mArgBean.getLinkedCompanyAuthErrorMsg())){
            tvAuthState.setVisibility(View.VISIBLE);
            // The server's failure reason is shown after a fixed label, with each part in its own
            // colour through HTML font tags.
            tvAuthState.setText(Html.fromHtml("<font color=#CF8936>认证失败:</font><font color=#FF4F01>"+mArgBean.getLinkedCompanyAuthErrorMsg()+"</font>"));
        }
        editCompanyName.setText(mArgBean.getCompanyName());
        editCreditCode.setText(mArgBean.getCreditCode());
        editBusiness.setText(mArgBean.getBusinessPermitNumber());
        if (!TextUtils.isEmpty(mArgBean.getBusinessPermitPicUrl())){
            Picasso.with(this).load(mArgBean.getBusinessPermitPicUrl()).into(ivSecon);
        }
        if (!TextUtils.isEmpty(mArgBean.getBusinessLicensePicUrl())){
            Picasso.with(this).load(mArgBean.getBusinessLicensePicUrl()).into(ivFirst);
        }

        // The grid gets its own copy of the protocol list, with the placeholder appended.
        List<String > picUrls = new ArrayList<>();
        if (mArgBean.getProtocolPics() != null){
            picUrls.addAll(mArgBean.getProtocolPics());
        }
        picUrls.add("");
        // The adapter gets the server base path, which it presumably joins with the relative
        // protocol paths it displays.
        itemAdapter.setBaseUrl(mArgBean.getPicBasePath());
        itemAdapter.setPaths(picUrls);
        itemAdapter.notifyDataSetChanged();
        itemAdapter.setModify(true);
    }

    private void checkInfo(){
        rlState.setVisibility(View.VISIBLE);
        // State 1 shows "under review" and state 2 "approved", each with its own icon. Other
        // values keep whatever text the layout had.
        if (mArgBean.getLinkedCompanyAuth()==1){
            tvState.setText("审核中");
            tvState.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.certification_icon,0,0,0);
        } else
        if (mArgBean.getLinkedCompanyAuth()==2){
            tvState.setText("车主认证已通过");
            tvState.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pass_icon,0,0,0);
        }
        tvTips.setVisibility(View.GONE);
        rlIdBack.setClickable(false);
        rlIdCard.setClickable(false);
        // Replacing the listener with an empty one makes grid taps do nothing, so no new pictures
        // can be picked.
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        editCompanyName.setEnabled(false);
        editBusiness.setEnabled(false);
        editCreditCode.setEnabled(false);
        // Hiding the bottom bar removes the commit button in read-only mode.
        llBottom.setVisibility(View.GONE);
        if (mArgBean==null){
            return;
        }
        editCompanyName.setText(mArgBean.getCompanyName());
        editCreditCode.setText(mArgBean.getCreditCode());
        editBusiness.setText(mArgBean.getBusinessPermitNumber());
        if (!TextUtils.isEmpty(mArgBean.getBusinessPermitPicUrl())){
            Picasso.with(this).load(mArgBean.getBusinessPermitPicUrl()).into(ivSecon);
        }
        if (!TextUtils.isEmpty(mArgBean.getBusinessLicensePicUrl())){
            Picasso.with(this).load(mArgBean.getBusinessLicensePicUrl()).into(ivFirst);
        }

        itemAdapter.setBaseUrl(mArgBean.getPicBasePath());
        itemAdapter.setPaths(mArgBean.getProtocolPics());
        // No placeholder is added here, so the grid shows only the stored pictures (without any,
        // setPaths(null) leaves its one placeholder cell).
        itemAdapter.setHideDel(true);
        itemAdapter.notifyDataSetChanged();
    }

    @Event({R.id.title_right,R.id.back_btn,R.id.rl_idcard,R.id.rl_idcard_back,R.id.btn_commit})
    private void onClickPre(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                // ACTION_DIAL only opens the dialer with the service number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.rl_idcard:
                // Codes 20 and 21 match the pic types that the upload reply handler maps to the
                // license and permit paths.
                onCamera("first_file","general",20);
                break;

            case R.id.rl_idcard_back:
                onCamera("secon_file","bankCard",21);
                break;
            case R.id.btn_commit:
                // Only when every required field passes check() is the bean marked for commit,
                // given auth type 2, and filled with the three typed values.
                if (check()){
                    mArgBean.setCommitAuth(true);
                    mArgBean.setAuthType(2);
                    mArgBean.setCompanyName(editCompanyName.getText().toString());
                    mArgBean.setCreditCode(editCreditCode.getText().toString());
                    mArgBean.setBusinessPermitNumber(editBusiness.getText().toString());
                }
                break;
        }
    }
    @Override
    protected void returnImg(int resultCode,String picPath) {
        // If the picked file cannot be decoded, nothing is shown or uploaded.
        Bitmap bitmap = getBitmap(picPath);
        if (bitmap == null) {
            return;
        }
        // codes below 20 are positions in the protocol picture grid
        if(resultCode<20){
            String filePath = "file://" + picPath;
            itemAdapter.getPaths().set(resultCode,filePath);
            if (!TextUtils.isEmpty(itemAdapter.getPaths().get(itemAdapter.getPaths().size()-1))){
                itemAdapter.getPaths().add("");
            }
        }

        itemAdapter.notifyDataSetChanged();
        // 读取图片的旋转角度,将原图转成正向图片
        bitmap = RotateBitmap(readPictureDegree(picPath), bitmap);
        try {
            showImageToView(bitmap, resultCode);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showImageToView( Bitmap bitmap, int idx) throws IOException {
        // Only codes 20 and 21 update a fixed image view; grid pictures are drawn by the adapter
        // from the path set in returnImg.
        if (idx==20){
            ivFirst.setImageBitmap(bitmap);
        } else if (idx==21){
            ivSecon.setImageBitmap(bitmap);
        }
        File file = BitmapSave(bitmap);
        // The code travels as the pic type, so the reply handled in case 40 can be routed back to
        // the right slot or grid index.
        mController.commonuploadPhoto(file, String.valueOf(idx));
        MyProgress.showProgressHUD(this, "", true, null);
    }

    private boolean check(){
        // The checks run in a fixed order and stop at the first failure, so the user sees one
        // message at a time. Both photo checks look at uploaded server paths, not at local files.
        if (TextUtils.isEmpty(mArgBean.getBusinessLicensePicPath())){
            ToastUtil.showToast(this,"请选择挂靠公司的经营执照");
            return false;
        }
        if (TextUtils.isEmpty(mArgBean.getBusinessPermitPicPath())){
            ToastUtil.showToast(this,"请选择挂靠公司的经营许可证");
            return false;
        }
        if (editCompanyName.getText().length()<1){
            ToastUtil.showToast(this,"请选择挂靠公司名字");
            return false;
        }
        if (editCreditCode.getText().length()<1){
            ToastUtil.showToast(this,"请选择挂靠公司信用代码");
            return false;
        }
        if (editBusiness.getText().length()<1){
            ToastUtil.showToast(this,"请选择挂靠公司经营许可证号");
            return false;
        }
        if (mArgBean.getProtocolPics()==null || mArgBean.getProtocolPics().size()==0){
            ToastUtil.showToast(this,"请选择挂靠公司承包协议");
            return false;
        } else if(mArgBean.getProtocolPics().size()>0&& TextUtils.isEmpty(mArgBean.getProtocolPics().get(0))){
            ToastUtil.showToast(this,"请选择挂靠公司承包协议");
            return false;
        }
        return true;
    }
    @Override
    public void stopHandler() {

    }
    List<String> urls;
    @Override
    public void ondel(final int position) {
        // The negative button carries the confirm label and the neutral button the cancel label,
        // so confirming deletes and cancelling only closes the dialog.
        new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                .setMessage("是否删除").setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After removing the cell, the grid must still end with an empty add cell. An
                // emptied list gets one back, and a list whose last cell is a picture gets one
                // appended.
                itemAdapter.getPaths().remove(position);
                if (itemAdapter.getPaths().size()==0){
                    itemAdapter.getPaths().add("");
                } else if(!TextUtils.isEmpty(itemAdapter.getPaths().get(itemAdapter.getCount()-1))){
                    itemAdapter.getPaths().add("");
                }
                // The matching uploaded path is removed only when the bean's list reaches that
                // index, since pictures still uploading have no entry there yet.
                if (mArgBean.getProtocolPics() != null && mArgBean.getProtocolPics().size()>position){
                    mArgBean.getProtocolPics().remove(position);
                }

                itemAdapter.notifyDataSetChanged();
            }

        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }
}
