/*
 * Collects a truck owner's passenger insurance order: the seat count, the cover levels, the start
 * time, the insured person's name, phone and ID card, and a photo of the vehicle licence.
 * Submitting validates the form, asks Controller for a quote and saves the contact. The quote
 * comes back as a Handler message, which fills the price labels and opens a price dialog at the
 * bottom of the screen. Confirming that dialog packs the form into an OwnerInsuranceBean and opens
 * OwnerInsuranceSecStepActivity. Up to five recent contacts are kept in SettingsPerf as three
 * parallel comma-joined lists, mirrored in StringBuilders and offered from a drop-down.
 */
package com.ixnolin.truck.insurance.goods.cont;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Gprice;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.bean.MyInsuranceDetail;
import com.ixnolin.truck.bean.MyTruckAuditInfo;
import com.ixnolin.truck.bean.OwnerInsuranceBean;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.InsurancePresenter;
import com.ixnolin.truck.uitls.CameraUtils;
import com.ixnolin.truck.uitls.CheckDate;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.InsuranceRuleActivity;
import com.ixnolin.truck.user.SelectDate;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.xutils.image.ImageDecoder;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_owner_insurance)
public class OwnerInsuranceActvity extends BaseActivity{
    /**
     * The request codes TAKE_BIG_PICTURE, IMAGE_REQUEST_CODE and REQUEST_CODE must stay distinct.
     * onActivityResult sends REQUEST_CODE to the date branch and every other code to CameraUtils.
     */
    private static final int TAKE_BIG_PICTURE = 101;
    @ViewInject(R.id.rb_10)
    RadioButton tb10;

    final int REQUEST_CODE = 292;

    @ViewInject(R.id.rb_20)
    RadioButton tb20;

    @ViewInject(R.id.rb_30)
    RadioButton tb30;

    @ViewInject(R.id.check_agree)
    CheckBox checkBox;

    @ViewInject(R.id.rg)
    RadioGroup radioGroup;

    /**
     * Coin checkbox on the form. It decides which price message 61 puts on the commit, and it
     * re-renders the dialog labels once a quote exists.
     */
    @ViewInject(R.id.check)
    CheckBox cYCoin;

    @ViewInject(R.id.tv_num)
    TextView tvNum;

    @ViewInject(R.id.tv_end_time)
    TextView tvEnd;

    @ViewInject(R.id.tv_start_time)
    TextView tvTime;

    @ViewInject(R.id.tv_submit)
    TextView tvSubmit;

    private Controller controller;

    /**
     * Seat count picked from the list dialog. Zero means nothing is picked yet; checkData rejects
     * it and getPirce skips the request.
     */
    private int num;

    /**
     * Fixed camera output location. The capture branch deletes any earlier file at this path
     * before each capture.
     */
    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";//temp file
    private static final Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);
    private CameraUtils cameraUtils;

    @ViewInject(R.id.currency)
    TextView tvCurrrency;

    @ViewInject(R.id.price)
    TextView tvPrice;

    @ViewInject(R.id.title_tv)
    TextView tvTitle;

    @ViewInject(R.id.name)
    EditText editName;

    @ViewInject(R.id.my_driving_license)
    ImageView iv;

    @ViewInject(R.id.tv_money)
    TextView tvMoney;

    @ViewInject(R.id.edit_phone)
    EditText editPhone;

    @ViewInject(R.id.id_card)
    EditText editCard;

    @ViewInject(R.id.iv_1_down)
    ImageView ivMore;

    /**
     * Start time formatted by Utils.getDateHHmm. It is set only from the date picker result, and
     * an empty value means no date is picked yet.
     */
    private String startTime;
    /**
     * Licence image written by BitmapSave. checkData requires it, and it is passed on in the bean.
     */
    private File photo;
    private  static final int IMAGE_REQUEST_CODE = 100;

    /**
     * Latest quote from message 0. It stays null until the first quote arrives and is read by the
     * price dialog, the dialog's submit button and message 61.
     */
    Gprice gprice;

    /**
     * Drops every pending message and callback on this Handler, so queued Controller replies are
     * not delivered once this is called.
     */
    @Override
    public  void  stopHandler(){
        handler.removeCallbacksAndMessages(null);
    }

    @ViewInject(R.id.licence)
    TextView tvLicence;

    MyTruckAuditInfo info;

    /**
     * Receives Controller replies on the main thread. Every message first dismisses the progress
     * HUD opened by the submit click, whatever its what code.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            MyProgress.dismisProgressHUD();
            switch (msg.what){
                // Message 61 carries an InsuranceCommit. Its price becomes the coin-reduced
                // balance when the form's coin box is checked, otherwise the full price. It then
                // goes to PayActivityNew through an InsurancePresenter and this screen finishes.
                // This relies on gprice having been set by an earlier message 0.
                case 61:
                    InsuranceCommit insuranceCommit = (InsuranceCommit) msg.obj;
                    insuranceCommit.getId();
                    InsurancePresenter insurancePresenter = new InsurancePresenter();
                    insuranceCommit.setPrice(cYCoin.isChecked() ? gprice.getYblance() : gprice.getPrice());
                    insurancePresenter.setData(OwnerInsuranceActvity.this,insuranceCommit,11L);
                    PayActivityNew.startPayActivity(OwnerInsuranceActvity.this,false,2,insurancePresenter);
                    finish();
                    break;
                // Message 0 carries a Gprice quote. showPriceDialog must run before initPrice
                // because it is what looks up tvCost and the other dialog views; on the first
                // quote initPrice would otherwise return without doing anything.
                case 0://价格
                    gprice = (Gprice) msg.obj;
                    tvMoney.setText("  " + getString(R.string.rmby)
                            + String.valueOf(gprice.getPrice()));
                    tvCurrrency.setText(gprice.getYpoints()
                            + getString(R.string.ybd)
                            + gprice.getYpoints()+getString(R.string.Yuan));
                    tvPrice.setText(getString(R.string.have_yb)
                            + gprice.getPoints());
                    showPriceDialog();
                    initPrice();

                    break;
                // Message 1 carries a text that is shown as a toast.
                case 1:
                    String  result= (String) msg.obj;
                    ToastUtil.showToast(OwnerInsuranceActvity.this,result);
                    break;
                // Message 40 stores the audit info and reloads the saved licence photo into the
                // preview, when one exists.
                case 40:
                    info = (MyTruckAuditInfo) msg.obj;
                    if(photo != null){
                        Uri uri = Uri.fromFile(photo);
                        Picasso.with(OwnerInsuranceActvity.this)
                                .load(uri)
                                .placeholder(R.mipmap.my_driving_license)
                                .error(R.mipmap.my_driving_license)
                                .into(iv);
                    }
                    break;

            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any field access below, since it assigns all the injected views.
        x.view().inject(this);

        controller = new Controller(this,handler );
        // Optional existing policy passed as "arg"; when present, initView prefills the form from
        // it.
        myInsuranceDetail = (MyInsuranceDetail) getIntent().getSerializableExtra("arg");
        cameraUtils = new CameraUtils(this);
        // The submit button is enabled only while the agreement box is checked.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvSubmit.setEnabled(isChecked);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }

        });
        tvTitle.setText("填写保单");
        // Re-renders the dialog price labels once a quote exists. initPrice itself reads the
        // dialog's own coin box, not this one.
        cYCoin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(gprice != null){
                    initPrice();
                }
            }
        });

        // Loads the saved contacts so the drop-down arrow is shown only when stored names exist.
        initIvDown();

        MyApplication.getInstance().addActivity(this, OwnerInsuranceActvity.class.getName());

        // The user profile fills the contact fields first; initView runs afterwards, so an
        // existing policy's values win.
        User user = MyApplication.getInstance().getUser_2();
        if (user != null) {
            editName.setText(user.getDriverName());
            editPhone.setText(user.getMobileNo());
            editCard.setText(user.getIdCard());
            editName.requestFocus();
        }

        initView();

    }

    MyInsuranceDetail myInsuranceDetail;
    /**
     * Copies the seat count and the insured person from the passed policy. The insured amount is
     * read as slash-separated text. With "30/10" the first part is "30", so rb_30 is checked; any
     * other first part, such as "20", checks rb_20; text without a slash changes nothing.
     */
    private void initView() {
        if(myInsuranceDetail != null){
            num = myInsuranceDetail.getPeopleNum();
            tvNum.setText(num +"人");
            editName.setText(myInsuranceDetail.getRecognizeeName());
            editPhone.setText(myInsuranceDetail.getRecognizeePhone());
            editCard.setText(myInsuranceDetail.getCardNo());
            String insured = myInsuranceDetail.getInsuredAmount();
            if(!TextUtils.isEmpty(insured)){
                String[] parts = insured.split("/");
                if(parts != null && parts.length > 1){
                    String s = parts[0];
                    if("30".equals(s)){
                        radioGroup.check(R.id.rb_30);
                    }else {
                        radioGroup.check(R.id.rb_20);
                    }
                }
            }

        }
    }

    /**
     * Requests a quote for num seats with two cover values. Death and disability cover is 20 when
     * rb_20 is checked, otherwise 30. Hospital cover is 10 when rb_10 is checked, otherwise 0. The
     * reply comes back through the handler as message 0.
     */
    private void getPirce() {
        if(num == 0){
           return;
        }
        int xy = tb20.isChecked() ? 20 : 30;
        int honital = tb10.isChecked() ? 10 : 0;
        controller.insuranceCCGOwerPrice(2,num,xy,honital);
    }
    private TextView tvCoin;
    private TextView tvCost;
    private TextView tvPay;
    private CheckBox cbCoin;
    private Dialog dialogPrice;
    /**
     * Fills the price dialog from gprice, and returns until showPriceDialog has looked up the
     * dialog views. The payable amount is getYblance when the dialog's coin box is checked,
     * otherwise getPrice. This is the same choice the dialog's submit button stores in payMoney.
     */
    private void initPrice() {
        if(tvCost == null){
            return;
        }

        tvCost.setText("  " + getString(R.string.rmby)
                + String.valueOf(gprice.getPrice()));
        tvCoin.setText("共"+gprice.getPoints()+",可用"+gprice.getYpoints()+getString(R.string.ybd)
                + gprice.getYpoints()+getString(R.string.Yuan));
        if(cbCoin.isChecked()){
            tvPay.setText("  " + getString(R.string.rmby)
                    + String.valueOf(gprice.getYblance()));
        }else {
            tvPay.setText("  " + getString(R.string.rmby)
                    + String.valueOf(gprice.getPrice()));
        }

    }

    /**
     * Builds the bottom price dialog once and only reshows it for later quotes, so its views and
     * listeners are bound a single time. Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT.
     * Tapping outside does not close it.
     */
    private void showPriceDialog() {
        if (dialogPrice == null) {
            dialogPrice = new AlertDialog.Builder(this, R.style.dialog)
                    .setView(R.layout.dialog_insurance_price)
                    .show();
            dialogPrice.setCanceledOnTouchOutside(false);
            dialogPrice.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = dialogPrice.getWindow().getAttributes();
            attributes.width = -1;
            attributes.height = -2;
            dialogPrice.getWindow().setAttributes(attributes);
            tvCost = (TextView) dialogPrice.findViewById(R.id.tv_cost);
            tvCoin = (TextView) dialogPrice.findViewById(R.id.tv_coin);
            cbCoin = (CheckBox) dialogPrice.findViewById(R.id.cb_coin);
            tvPay = (TextView) dialogPrice.findViewById(R.id.tv_pay);
            cbCoin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    initPrice();
                }
            });
            dialogPrice.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogPrice.dismiss();
                }
            });
            dialogPrice.findViewById(R.id.sumit_inurance_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Packs the form and the current quote. hospitalInsuredAmount is fixed at 10,
                    // which matches checkData's rule that rb_10 must be checked. points is the
                    // usable coin amount from the quote.
                    OwnerInsuranceBean bean = new OwnerInsuranceBean();
                    bean.cardNo = editCard.getText().toString();
                    bean.departureDate= startTime;
                    bean.hospitalInsuredAmount = 10;
                    bean.license = photo;
                    bean.points = gprice.getYpoints();
                    bean.peopleNum = num;
                    bean.recognizeeName=editName.getText().toString();
                    bean.recognizeePhone=editPhone.getText().toString();
                    bean.remnantInsuredAmount= (tb20.isChecked() ? 20: 30);
                    bean.userType= 2;
                    bean.payMoney =(cbCoin.isChecked() ? gprice.getYblance() : gprice.getPrice());
                    bean.money = gprice.getPrice();
                    dialogPrice.dismiss();

                    // The bean travels to the next step as an intent extra, so OwnerInsuranceBean
                    // has to be serializable or parcelable for putExtra to accept it.
                    Intent intent = new Intent(OwnerInsuranceActvity.this,OwnerInsuranceSecStepActivity.class);
                    intent.putExtra("bean",bean);
                    startActivity(intent);
                }
            });
        } else {
            dialogPrice.show();
        }
    }


    @Event({R.id.back_btn,R.id.licence,R.id.tv_start_time,R.id.tv_submit,R.id.tv_num,R.id.iv_1_down,R.id.tv_num_t
            ,R.id.tv_clause})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_num_t:
                // Shows the dialog_frive layout with a single close button.
                AlertDialog.Builder builderfrive = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                builderfrive.setView(R.layout.dialog_frive);
                builderfrive.setPositiveButton("关闭", null)
                        .show();
                break;
            // Validates the form first. On success it opens the progress HUD, which the handler
            // dismisses when the reply arrives, requests the quote and records the contact in the
            // recent list.
            case R.id.tv_submit:
                if(checkData()){
                    MyProgress.showProgressHUD(this, "", true, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    });
                    getPirce();
                    putUserNameList(editName.getText().toString(),editPhone.getText().toString(),editCard.getText().toString());

                }
                break;
            // Shows the recent-contact popup below the arrow.
            case R.id.iv_1_down://popwinodw

                onClickShowUsers(view);

                break;
            case R.id.tv_clause:
                // Opens the policy terms page, passing the clause URL string resource as "url".
                Intent intentData = new Intent(this,InsuranceRuleActivity.class);
                intentData.putExtra("url", getString(R.string.url_clause));
                startActivity(intentData);
                break;
            // Seat list from R.array.num. A row maps to a seat count of its index + 2, so the
            // first row gives 2 and the fourth gives 5.
            case R.id.tv_num:
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
                builder.setView(R.layout.dialog_num);
                final AlertDialog dialog = builder.show();
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = -1;
                attributes.height = -2;
                dialog.getWindow().setAttributes(attributes);
                ListView listView = (ListView) dialog.findViewById(R.id.lv);
                listView.setAdapter(new ArrayAdapter(this,R.layout.simple_list_item ,getResources().getStringArray(R.array.num)));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tvNum.setText(getResources().getStringArray(R.array.num)[position]);
                        num = position + 2;
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                break;
            // Photo source sheet. Results from both the camera and the gallery come back through
            // onActivityResult to CameraUtils, and BitmapSave stores the resulting Bitmap. The
            // buttons close the sheet through the activity's dialog field, which showPhotoDialog
            // has just set.
            case R.id.licence:
                showPhotoDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.man:
                                File  file= new File(imageUri.getPath());
                                if(file.exists()){
                                    file.delete();
                                }
                                Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                it.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
                                startActivityForResult(it, TAKE_BIG_PICTURE);
                                OwnerInsuranceActvity.this.dialog.dismiss();

                            
                            break;
                            case R.id.woman:
                                Intent intent = new Intent();
                                intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                intent.putExtra("return-data", true);
                                startActivityForResult(intent, IMAGE_REQUEST_CODE);
                                OwnerInsuranceActvity.this.dialog.dismiss();
                               
                                break;
                            case R.id.cancel:
                                OwnerInsuranceActvity.this.dialog.dismiss();
                                break;
                        }
            
                    }
                },"请按示例图上传行驶证正副本，文字要清晰可辨",R.mipmap.insurance_drive);
                break;
            // The picked day is handled in onActivityResult under REQUEST_CODE.
            case R.id.tv_start_time:
                startActivityForResult(new Intent(this,SelectDate.class),REQUEST_CODE);

                break;
        }
    }

    /**
     * Builds a new popup on each tap, so it reflects the latest saved contacts. The popup is full
     * width, wraps its height, is focusable and closes on outside taps.
     */
    public void onClickShowUsers(View view) {
        Utils.dip2px(this, 220);
        window = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View contentView = getPopupContentView(view);
        window.setContentView(contentView);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAsDropDown(view);

    }
    PopupWindow window;
    /**
     * Lists the saved names. The position of the chosen row also indexes the phone and ID lists,
     * so the three stored lists must stay aligned entry by entry.
     */
    View getPopupContentView(final View view) {
        List<String> names = getUserNames();
        View view1 = View.inflate(this, R.layout.pop_names_list, null);
        ListView list = (ListView) view1.findViewById(R.id.list_users);
        final ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this, R.layout.item_list_names, android.R.id.text1);
        adapter.addAll(names);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // 仅当由下拉按钮弹出时，填入所选常用联系人的信息
                if (view.getId() == R.id.iv_1_down) {
                    // The phone and ID lists keep their empty entries, so a contact with a blank
                    // phone still lines up with its name.
                    String str = adapter.getItem(position);
                    editName.setText(str);
                    editName.setSelection(editName.getText().length());
                    str = getUserPhones().get(position);
                    editPhone.setText(str);
                    str = getUserIDs().get(position);
                    editCard.setText(str);
                }
                window.dismiss();
            }
        });
        return view1;
    }
    /**
     * In-memory copies of the three SettingsPerf lists, rebuilt by initIvDown. Entry i of each
     * list belongs to the same contact.
     */
    StringBuilder mInsuranceNamesBuilder = new StringBuilder();//保险常用联系人
    StringBuilder mInsurancePhonesBuilder = new StringBuilder();//保险常用联系人电话
    StringBuilder mInsuranceIDsBuilder = new StringBuilder();//保险常用联系人身份证
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Date picker result. Comparing yyyy-MM-dd strings orders days correctly because the
        // fields are zero-padded and run from most to least significant.
        if(requestCode == REQUEST_CODE){
            if(data != null ){
                String s = data.getStringExtra(SelectDate.DATE);
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = sf.parse(s);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Date d2 = new Date();
                // A start day that is not after today is treated as today. The
                // start then becomes the current time plus 2 h 10 min. Any later day starts at
                // 00:00.
                if(sf.format(date).compareTo(sf.format(d2)) <= 0){
                    // For example, picking today at 14:30 gives a start of 16:40 the same day.
                    date.setHours(d2.getHours()+2);
                    date.setMinutes(d2.getMinutes()+10);
                }else {
                    date.setHours(0);
                    date.setMinutes(0);
                }
                s = Utils.getDateHHmm(date);
                startTime = s;
                // The end is one year later minus one day, shown at 23:59. A start on the 10th of
                // a month ends on the 9th of that month in the following year.
                calendar.setTime(date);
                calendar.add(Calendar.YEAR, 1);
                calendar.add(Calendar.DATE, -1);
                tvTime.setText(s);
                tvEnd.setText(Utils.getDateYMD(calendar.getTimeInMillis()) + " 23:59");
            }
            return;
        }
        // Every other request code, including TAKE_BIG_PICTURE and IMAGE_REQUEST_CODE, goes to
        // CameraUtils. Any Bitmap it passes to getBitmap is saved to a file and previewed.
        cameraUtils.onActivityResult(requestCode, resultCode, data, new CameraUtils.CameraInterface() {
            @Override
            public void getBitmap(Bitmap bitmap) {
                try {
                    photo = BitmapSave(bitmap);
                    if(photo != null){
                        Uri uri = Uri.fromFile(photo);
                        Picasso.with(OwnerInsuranceActvity.this)
                                .load(uri)
                                .placeholder(R.mipmap.my_driving_license)
                                .error(R.mipmap.my_driving_license)
                                .into(iv);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Writes the bitmap as WebP at quality 75 to a new, randomly named file under /sdcard, so each
     * photo gets its own file. The stream is closed in finally even when compression throws, and
     * the elapsed nanoseconds are printed.
     */
    private File BitmapSave(Bitmap bitmap) throws IOException {
        long startTime = System.nanoTime();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        File file = null;
        FileOutputStream s;
            file = new File("/sdcard/"+ UUID.randomUUID().toString()+".webp");
            s  = new FileOutputStream(file);
            try {
                ImageDecoder.compress(bitmap, Bitmap.CompressFormat.WEBP,75,s);
                s.flush();
            } finally {
                s.close();
            }
        long consumingTime = System.nanoTime() - startTime;
        System.out.println("consumingTime" + consumingTime);

        return file;

    }


    /**
     * The checks run in a fixed order and stop at the first failure with a toast. The order is
     * seats, start time, death cover, hospital cover, name, phone, phone format, ID, ID format,
     * licence photo, and finally the name format via Utils.isName.
     */
    private boolean checkData() {
        if(num == 0){
            ToastUtil.showToast(this,"请选择核载人数");
            return false;
        }
        if(TextUtils.isEmpty(startTime)){
            ToastUtil.showToast(this,"请设置起保时间");
            return false;
        }
        if( !tb20.isChecked() && !tb30.isChecked()){
            ToastUtil.showToast(this,"请设置身故伤残保费");
            return false;
        }
        // Hospital cover has only the rb_10 option, and it must be selected.
        if( !tb10.isChecked() ){

            ToastUtil.showToast(this,"请设置意外住院保费");
            return false;
        }

        if(editName.getText().length() < 1){
            ToastUtil.showToast(this,"请输入被保人姓名");
            return false;
        }
        if(editPhone.getText().length() < 1 ){
            ToastUtil.showToast(this,"请输入联系电话");
            return false;
        }
        if(!CheckDate.isMobile(editPhone.getText().toString())){
            ToastUtil.showToast(this,"请输入正确的手机号码");
            return false;
        }
        if(editCard.getText().length() < 1){
            ToastUtil.showToast(this,"请输入身份证号码");
            return false;
        }
        if(!CheckDate.isCredentialsNum(editCard.getText().toString())){
            ToastUtil.showToast(this,"请输入正确的身份证号码");
            return false;
        }
       if(photo == null){
          ToastUtil.showToast(this,"请上传行驶证照片");
          return false;
        }

        if(!Utils.isName(this,null,editName.getText().toString())){
            ToastUtil.showToast(this,"请输入正确的名字");
            return false;
        }
        return true;
    }

    //获取常用联系人
    List<String> getUserNames(){
        // Splits the stored names on commas and drops empty pieces, so an empty store yields an
        // empty list.
        String[] parts = mInsuranceNamesBuilder.toString().split(",");
        List<String> list = new ArrayList<>();
        for (int i = 0; i< parts.length; i++){
            if(!TextUtils.isEmpty(parts[i])){
                list.add(parts[i]);
            }
        }
        return list;
    }
    List<String> getUserPhones(){
        // The -1 limit keeps empty and trailing entries so positions match the names. An empty
        // builder still splits into one empty piece, which the length check turns into an empty
        // list.
        String[] parts = mInsurancePhonesBuilder.toString().split(",", -1);
        List<String> list = new ArrayList<>();
        for (int i = 0; i< parts.length; i++){
            if(mInsurancePhonesBuilder.length() > 0){
                list.add(parts[i]);
            }
        }
        return list;
    }
    /**
     * Same splitting as getUserPhones, for ID numbers.
     */
    List<String> getUserIDs(){
        String[] parts = mInsuranceIDsBuilder.toString().split(",", -1);
        List<String> list = new ArrayList<>();
        for (int i = 0; i< parts.length; i++){
            if(mInsuranceIDsBuilder.length() > 0){
                list.add(parts[i]);
            }
        }
        return list;
    }

    /**
     * Adds or updates a recent contact. The name is appended, then duplicates are removed, keeping
     * each name's first position. A new name lands past the end of the phone list, so its phone
     * and ID are appended. A known name keeps its slot and has its phone and ID overwritten.
     * Example: with names "A,B" and phones "1,2", saving B with phone 9 gives phones "1,9", and
     * saving C appends a third entry.
     */
    private void putUserNameList(String username, String phone, String id) {
       if(TextUtils.isEmpty(username)){
           return ;
        }
        if(mInsuranceNamesBuilder.length() > 0){
            mInsuranceNamesBuilder.append(",");
        }
        mInsuranceNamesBuilder.append(username);
        List<String> list = new ArrayList<>();
        String[] parts = mInsuranceNamesBuilder.toString().split(",");
        for (int i = 0; i< parts.length; i++){
            if(!list.contains(parts[i])){
                list.add(parts[i]);
            }
        }
        List<String> phonelist = getUserPhones();
        List<String>  idlist = getUserIDs();
        if(list.indexOf(username) > phonelist.size()-1){
            phonelist.add(phone);
            idlist.add(id);
        }else {
            int index =  list.indexOf(username);
            phonelist.set(index,phone);
            idlist.set(index,id);
        }

        // Caps the list at five. When a sixth contact appears, the oldest entry at index 0 is
        // dropped from all three lists together; only one entry is removed per call.
        if(list.size() > 5){
            list.remove(0);
            phonelist.remove(0);
            idlist.remove(0);
        }
        LogUtil.i("chc", "chc---size"+list.size());
        // Persists the three lists, then reloads the builders so the popup and the arrow reflect
        // the new contents.
        SettingsPerf.putInsuranceNames(this, TextUtils.join(",", list));
        SettingsPerf.putInsurancePhones(this, TextUtils.join(",", phonelist));
        SettingsPerf.putInsuranceIDs(this, TextUtils.join(",", idlist));
        initIvDown();
    }

    /**
     * Replaces the three builders with fresh copies of the stored lists, and shows the drop-down
     * arrow only when names are stored.
     */
    void initIvDown(){
        mInsuranceNamesBuilder = new StringBuilder();
        mInsurancePhonesBuilder = new StringBuilder();
        mInsuranceIDsBuilder = new StringBuilder();
        String names = SettingsPerf.getInsuranceNames(this);
        if(!TextUtils.isEmpty(names)){
            ivMore.setVisibility(View.VISIBLE);

        }else {
            ivMore.setVisibility(View.GONE);
        }
        mInsuranceNamesBuilder.append(names);
        mInsurancePhonesBuilder.append(SettingsPerf.getInsurancePhones(this));
        mInsuranceIDsBuilder.append(SettingsPerf.getInsuranceIDs(this));
    }
    /**
     * 显示选择行驶证照片的对话框
     *
     */
    Dialog dialog;
    /**
     * Bottom sheet with camera and gallery buttons, a sample image given by id and the prompt text
     * s. It overwrites the activity's dialog field, which the caller's click listener uses to
     * dismiss it. Characters 7 to 12 of s are drawn in app_color, so s must be at least 13
     * characters long or setSpan throws. The sheet width is set to the full display width.
     */
    public void showPhotoDialog(View.OnClickListener onClickListener, String s, int id) {
        dialog = new Dialog(this, R.style.dialog_photot);
        dialog.setContentView(R.layout.select_custom_auther_dialog);
        Button btMan, btWoman;
        btMan = (Button) dialog.findViewById(R.id.man);
        btWoman = (Button) dialog.findViewById(R.id.woman);
        ImageView ivSample = (ImageView) dialog.findViewById(R.id.sample_close);
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        TextView info = (TextView) dialog.findViewById(R.id.content_text);
        btMan.setText(getString(R.string.photograph));
        btWoman.setText(getString(R.string.from_album_selection));

        btMan.setOnClickListener(onClickListener);
        btWoman.setOnClickListener(onClickListener);
        Window window = dialog.getWindow();
        image.setImageResource(id);
        SpannableString sp = new SpannableString(s);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_color));

        sp.setSpan(colorSpan,7,13 ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        info.setText(sp);

        ivSample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim2);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

}
