/*
 * Shows the driver's account as a list whose values sit in strs: avatar URL, name, mobile number,
 * an empty entry, space-joined province names parsed from a JSON string, and a "修改" label. All of
 * these are read from the user object in MyApplication. Controller fetches audit info in onCreate
 * and on every resume and replies through handler. A reply with what 40 updates the avatar and
 * posts an EventBus bundle; what 41 copies auth fields onto the user and rebuilds the list. An
 * EventBus bundle with action "citys" re-parses the city row. Row taps open the camera dialog or
 * other screens, and a picked bitmap is saved as WebP and uploaded through Controller.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.ArgAutherBean;
import com.ixnolin.truck.bean.MyTruckAuditInfo;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.uitls.CameraUtils;
import com.ixnolin.truck.uitls.CheckPermissionUtils;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.user.adpater.AccountManagementAdpater;
import com.ixnolin.truck.user.contoller.Controller;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.xutils.image.ImageDecoder;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 账号管理
 */
@ContentView(R.layout.account_managemt)
public class AccountManagementActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Action value posted on EventBus after a new avatar URL is stored.
     */
    public static final String EVENT_USERPHOTO = "userPhoto";
    @ViewInject(R.id.mlistView)
    private ListView mListView;
    private AccountManagementAdpater accountAdapter;
    private CameraUtils cameraUtils;
    List<Province> citys;
    /**
     * Built from audit info when what 41 arrives and passed to VerifyInfoActivity as "bean"; it is
     * null until then.
     */
    ArgAutherBean mArgBean;
    private Controller mController;
    private File photo;
    /**
     * Handed to the adapter in init and setData; entry 4 holds the city names.
     */
    String[] strs = new String[9];
    /**
     * Parsed city list, also passed as a serializable extra to ConstantCityActivity.
     */
    private List<Province> provinces = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText(R.string.account_management);
        // Controller replies through handler, which is a field initialized before onCreate runs.
        mController = new Controller(AccountManagementActivity.this, handler);
        cameraUtils = new CameraUtils(this);
        // onResume runs after onCreate and fetches again, so the first display sends two requests.
        mController.getTruckAuditInfo(null);
        mListView.setOnItemClickListener(this);
        init();
        // Needed for onEventMainThread to receive bundles; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initPermission();
    }

    private void initPermission() {
        final String[] Permissions = CheckPermissionUtils.checkPicPermission(this);
        // An empty array means nothing needs asking, so no dialog is shown.
        if (Permissions.length != 0) {
            DialogUtils.showPromptDialog(this, "请同意APP获取存储权限", "为了您可以正常更新头像信息，我们需要您允许APP获取读取存储卡内容的权限和摄像头权限", "拒绝", "同意", new DialogUtils.PromptDialogListener() {
                @Override
                public void determine(View view) {

                    ActivityCompat.requestPermissions(AccountManagementActivity.this, Permissions, 100);

                }

                @Override
                public void cancel(View view) {
                }
            });
        }
    }

    private void init() {
        strs[0] = MyApplication.getUser_2().getAvart();
        strs[1] = MyApplication.getUser_2().getDriverName();
        strs[2] = MyApplication.getUser_2().getMobileNo();
        // Entry 3 has no value; tapping position 3 opens QRCodeActivity.
        strs[3] = "";
        StringBuilder citySb = new StringBuilder();
        Gson gs = new Gson();
        // Gson returns null for a null JSON string. In init that leaves entry 4 at its previous
        // value. Two provinces named A and B give "A B " with a trailing space.
        provinces = gs.fromJson(MyApplication.getUser_2().getCitys(), new TypeToken<List<Province>>() {
        }.getType());
        if (provinces != null) {
            for (Province province : provinces) {
                if (province != null) citySb.append(province.getName() + " ");
            }
            strs[4] = citySb.toString();
        }
        strs[5] = "修改";
        // A new adapter on every call, so a what 41 reply rebuilds the whole list.
        accountAdapter = new AccountManagementAdpater(this, strs);
        mListView.setAdapter(accountAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers Bundle events to this method on the main thread; only the "citys" action
     * is handled.
     */
    public void onEventMainThread(Bundle bundle) {
        String action = bundle.getString("action");
        if (!TextUtils.isEmpty(action) && action.equals("citys")) {
            System.out.println("action citys");
            StringBuilder citySb = new StringBuilder();
            Gson gs = new Gson();
            provinces = gs.fromJson(MyApplication.getUser_2().getCitys(), new TypeToken<List<Province>>() {
            }.getType());
            if (provinces != null) {
                for (Province province : provinces) {
                    if (province != null) citySb.append(province.getName() + " ");
                }
                strs[4] = citySb.toString();
            } else {
                // Unlike init, a missing city list clears the row.
                strs[4] = "";
            }
            accountAdapter.notifyDataSetChanged();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                case 40:
                    // Only a non-empty URL is applied. The posted bundle lets other subscribers
                    // refresh the avatar.
                    MyTruckAuditInfo mObj = (MyTruckAuditInfo) msg.obj;
                    if (!TextUtils.isEmpty(mObj.getDriverPicUrl())) {
                        MyApplication.getUser_2().setAvart(mObj.getDriverPicUrl());
                        strs[0] = mObj.getDriverPicUrl();
                        accountAdapter.setData(strs);
                        Bundle bundle = new Bundle();
                        bundle.putString("action", EVENT_USERPHOTO);
                        EventBus.getDefault().post(bundle);
                    }
                    break;
                case 41:
                    MyTruckAuditInfo mObj1 = (MyTruckAuditInfo) msg.obj;
                    // init runs after these fields are copied, so the rebuilt list sees the
                    // updated user.
                    mArgBean = new ArgAutherBean(mObj1);
                    MyApplication.getUser_2().setAuthStep(mArgBean.getAuthStep());
                    MyApplication.getUser_2().setIsCheck(mObj1.isCheck());
                    MyApplication.getUser_2().setDrivingAuthStep(mArgBean.getDrivingAuthStep());
                    MyApplication.getUser_2().setLinkedCompanyAuth(mArgBean.getLinkedCompanyAuth());
                    init();
                    break;
            }
        }
    };

    @Override
    public void stopHandler() {
    }

    @Event(value = {R.id.back_btn})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        switch (position) {
            case 0:
                cameraUtils.showPhotoDialog();

                break;

            case 1:
                break;
            case 2:
                if (MyApplication.getUser_2().isCheck() && MyApplication.getUser_2().
                        getAuthStep() != 2L
                        ) {
                    intent = new Intent(AccountManagementActivity.this,VerifyInfoActivity.class);
                } else {
                    intent = new Intent(AccountManagementActivity.this,
                            VerifyInfoActivity.class
                    );
                }
                // VerifyInfoActivity receives mArgBean, which is null if the what 41 reply has not
                // arrived yet.
                intent.putExtra("bean", mArgBean);
                break;
            case 3:
                intent = new Intent(this, QRCodeActivity.class);
                break;
            case 4:
                // The city screen opens only when isAuther() returns true; otherwise the tap does
                // nothing.
                if (isAuther()) {
                    intent = new Intent(this, ConstantCityActivity.class);
                    intent.putExtra("citys", (Serializable) provinces);
                }

                break;
            case 5:
                intent = new Intent(this, ChangePwdActivity.class);
                break;
        }
        // The intent is null for positions 0 and 1 and for a blocked city tap, so nothing starts.
        if (intent != null)
            startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CameraUtils handles the result and passes any resulting bitmap to the callback.
        cameraUtils.onActivityResult(requestCode, resultCode, data, new CameraUtils.CameraInterface() {
            @Override
            public void getBitmap(Bitmap bitmap) {
                try {
                    photo = BitmapSave(bitmap);
                    // Uploads the saved file with the literal type argument "4".
                    mController.uploadPhoto(photo, String.valueOf(4));
                } catch (IOException e) {
                    e.printStackTrace();
                    // Raised when the file cannot be created or written.
                    Toast.makeText(AccountManagementActivity.this, "头像保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @description 将图片保存到本地
     */
    private File BitmapSave(Bitmap bitmap) throws IOException {
        long start = System.nanoTime();
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        // A random UUID name means each save creates a new file; it is not deleted here.
        File f = new File("/sdcard/" + UUID.randomUUID().toString() + ".webp");
        FileOutputStream fos = new FileOutputStream(f);

        try {
            // WebP at quality 75 is written straight into the file stream.
            ImageDecoder.compress(bitmap, Bitmap.CompressFormat.WEBP, 75, fos);

            fos.flush();
        } finally {
            // Closing in finally releases the file even if compression throws.
            fos.close();
        }
        // Elapsed time in nanoseconds, printed to the console.
        long consumingTime = System.nanoTime() - start;
        System.out.println("consumingTime" + consumingTime);
        return f;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes audit info each time the screen returns to the foreground.
        mController.getTruckAuditInfo(null);
    }
}
