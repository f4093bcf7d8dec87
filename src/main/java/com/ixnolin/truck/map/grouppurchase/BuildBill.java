/*
 * Collects invoice details for an ordinary invoice or an added-value invoice, validates them, and
 * builds a Bill that is either returned to the calling screen or handed to the payment screen
 * together with a group-purchase order. The boolean falg, set by the two invoice-type buttons in
 * onClick, decides which form is visible, which validator buidBill runs, which Bill constructor it
 * uses and which tax charge setPayMoney shows. Recipient and company entries are saved in the
 * local xUtils database under the current user's id, and earlier entries can be picked again
 * through MoreAddActivity and written back in onActivityResult. Region text from
 * SelectAddVActivity, or from the Controller-driven region dialog fed by the handler, is written
 * into whichever TextView the shared field textView points at.
 */
package com.ixnolin.truck.map.grouppurchase;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Bill;
import com.ixnolin.truck.bean.CommentAdd;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.bean.GroupPurchaseOrder;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.bean.ValueAddModel;
import com.ixnolin.truck.map.SelectAddVActivity;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.BillPresenter;
import com.ixnolin.truck.uitls.CheckDate;
import com.ixnolin.truck.uitls.CityDialogUtils;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.ProvinceSelectAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.bill_details)
public class BuildBill extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @ViewInject(R.id.name)
    private EditText name;
    @ViewInject(R.id.phone)
    private EditText phone;
    @ViewInject(R.id.comment_address)
    private TextView maddress;
    @ViewInject(R.id.detailed_address)
    private EditText detailedAddress;
    @ViewInject(R.id.bill_title)
    private EditText billTitle;
    @ViewInject(R.id.heading_code)
    private EditText headingCode;
    @ViewInject(R.id.heading_code_layout)
    private View headingCodeLayout;
    @ViewInject(R.id.confirm)
    private Button confirm;
    @ViewInject(R.id.selet)
    private RadioGroup radioGroup;


    @ViewInject(R.id.added_value_bill_layout)
    private View addedValueLayout;
    @ViewInject(R.id.added_value_bill_title)
    private EditText addedValueBillTitle;
    @ViewInject(R.id.bill_number)
    private EditText billNumber;

    @ViewInject(R.id.address)
    private TextView addedValuEaddress;
    @ViewInject(R.id.value_detailed_address)
    private EditText valueDetailed_address;
    @ViewInject(R.id.company_phone)
    private EditText companyPhone;
    @ViewInject(R.id.bank_name)
    private EditText bankName;
    @ViewInject(R.id.bank_number)
    private EditText bankNumber;


    /**
     * Region dialog built by showProvinceDilog; both the handler and the dialog listener close it
     * once a full region has been chosen.
     */
    private Dialog dialog;


    /**
     * The dialog's confirm view; it is hidden when cancel steps back from the city list to the
     * province list.
     */
    private View determine;
    private ProvinceSelectAdpater provinceSelectAdpater;

    /**
     * Latest city or district list received through the handler; it replaces the adapter's data.
     */
    List<Province> citys;
    /**
     * Province list from the handler; cancel restores it into the adapter when stepping back.
     */
    List<Province> provinces;

    private Controller controller;
    /**
     * True once a city list has been loaded into the dialog; determine and cancel both branch on
     * it.
     */
    private boolean isCity;

    /**
     * Region parts chosen in the dialog, joined with commas when written to textView.
     */
    private String province;
    private String city;
    private String area;
    private TextView mTitle;
    @ViewInject(R.id.scro)
    private ScrollView scrollView;
    /**
     * A non-null order puts the screen in pay mode, which shows the bottom bar and hides the
     * confirm button.
     */
    private GroupPurchaseOrder groupPurchaseOrder;
    @ViewInject(R.id.bottom)
    private View bottom;
    @ViewInject(R.id.pay_totalmoney)
    private TextView payTotalMoney; // 支付金额
    @ViewInject(R.id.pay_money)
    private TextView payMoney;  // 邮寄费用
    /**
     * Unrounded sum last set by setPayMoney; it is the amount handed to BillPresenter when paying.
     */
    private double  pay_Money;

    @ViewInject(R.id.iv_more)
    ImageView ivMore;
    @ViewInject(R.id.iv_value_more)
    ImageView ivValueMore;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view field is touched, because the fields below are null until
        // injection.
        x.view().inject(this);
        ((TextView) findViewById(R.id.title_tv)).setText("发票详情");
        groupPurchaseOrder = (GroupPurchaseOrder) getIntent().getSerializableExtra("GroupPurchaseOrder");
        if (groupPurchaseOrder != null) {
            bottom.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the button's space in the layout while the pay button in the bottom
            // bar takes over.
            confirm.setVisibility(View.INVISIBLE);
            // falg starts false, so the ordinary tax charge is shown first.
            setPayMoney(groupPurchaseOrder.getTaxCharge(), groupPurchaseOrder.getMailCharge());
        } else {
            bottom.setVisibility(View.GONE);
        }
        // The controller delivers its results to the handler field, which drives the region
        // dialog.
        controller = new Controller(BuildBill.this, handler);
        // 获取数据库的地址集合
        DbManager db = x.getDb(MyApplication.getInstance().getDaoConfig());
        try {
            // Saved recipient addresses of the current user; the icon for choosing one is shown
            // only when at least one exists.
            List<CommentAdd> commentAdds = db.selector(CommentAdd.class).where("userid", "=", MyApplication.getUser_2().getUsreId()).findAll();
            if (commentAdds.size() > 0) {
                ivMore.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Kept as an ArrayList because the iv_value_more click puts this list into an Intent
            // as a Serializable extra.
            valueAddlist = (ArrayList<ValueAddModel>) db.selector(ValueAddModel.class).where("userid", "=", MyApplication.getUser_2().getUsreId()).findAll();
            if (valueAddlist != null && valueAddlist.size()>0){
                ivValueMore.setVisibility(View.VISIBLE);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }



        // One-shot task: it fires once after 200 ms, cancels its own timer, then shows and
        // immediately hides the soft keyboard for billTitle.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager inputMethodManager = (InputMethodManager) BuildBill.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(billTitle, InputMethodManager.SHOW_FORCED);
                inputMethodManager.hideSoftInputFromWindow(billTitle.getWindowToken(), 0);
            }

        }, 200);

        // Lets onCheckedChanged show or hide the taxpayer code row when the company or person
        // option changes.
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Handles every clickable view; after the switch, any click recomputes the payable amount for
     * the current invoice type whenever an order is present.
     */
    @Event(value = { R.id.confirm,
            R.id.added_value_bill, R.id.back_btn, R.id.common_bill, R.id.address, R.id.comment_address, R.id.iv_more,R.id.pay,R.id.iv_value_more })
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
            case R.id.pay:
                // Returns null after a toast when validation fails, so nothing is returned or paid
                // for.
                Bill bill = buidBill();

                if (bill == null) {
                    return;
                }
                if (v.getId() == R.id.confirm) {
                    // 将bill对象返回上一界面
                    Intent intent = new Intent();
                    intent.putExtra("bill", bill);
                    // The caller receives result code 1 with the Bill under the key "bill".
                    setResult(1, intent);
                    finish();
                } else {
                    BillPresenter billPresenter = new BillPresenter();
                    // The presenter carries the order, the bill and pay_Money as last set by
                    // setPayMoney.
                    billPresenter.setData(BuildBill.this, groupPurchaseOrder, bill, pay_Money);
                    PayActivityNew.startPayActivity(BuildBill.this, false, 3, billPresenter);
                }
                break;

            case R.id.back_btn:
                finish();
                break;
            // 选择收件地址
            case R.id.comment_address:
                // Points textView at the recipient region field, so the SELECT_LOCATION result in
                // onActivityResult lands there.
                textView = maddress;
                Intent intent = new Intent(BuildBill.this, SelectAddVActivity.class);
                startActivityForResult(intent, SELECT_LOCATION);
                break;

            case R.id.iv_more:
                // Sent without an action, so MoreAddActivity's result comes back under UPDATE_ITEM
                // and fills the recipient fields.
                Intent addIntent = new Intent(this, MoreAddActivity.class);

                startActivityForResult(addIntent, UPDATE_ITEM);
                break;
            case R.id.iv_value_more:
                Intent intent3 = new Intent(this, MoreAddActivity.class);
                // The action and the list loaded in onCreate tell MoreAddActivity to offer saved
                // company entries; they come back under UPDATE_ITEM2.
                intent3.setAction("action_value");
                intent3.putExtra("model", valueAddlist);
                startActivityForResult(intent3, UPDATE_ITEM2);
                break;
            // 选择地址
            case R.id.address:
                // 选择结果写入公司地区
                textView = addedValuEaddress;
                Intent intent2 = new Intent(BuildBill.this, SelectAddVActivity.class);
                startActivityForResult(intent2, SELECT_LOCATION);
                break;
            // 普通发票
            case R.id.common_bill:
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                // false selects ordinary mode: buidBill will run CheckDate and build an ordinary
                // Bill.
                falg = false;
                common_bill_layout.setVisibility(View.VISIBLE);
                addedValueLayout.setVisibility(View.GONE);
                common_bill.setBackground(getResources().getDrawable(R.drawable.appointment_bg3));
                common_bill_text.setTextColor(getResources().getColor(R.color.app_color));
                common_bill_image.setImageResource(R.mipmap.check_ico_pressed);

                added_value_bill.setBackground(getResources().getDrawable(R.drawable.appointment_bg4));
                added_value_bill_text.setTextColor(Color.parseColor("#444444"));
                added_value_bill_iamge.setImageResource(R.mipmap.invoice_check_ico_);

                break;
            // 增值发票
            case R.id.added_value_bill:
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                // true selects added-value mode: buidBill runs CheckDate2 and also saves the
                // company entry.
                falg = true;
                common_bill_layout.setVisibility(View.GONE);
                common_bill.setBackground(getResources().getDrawable(R.drawable.appointment_bg4));
                common_bill_text.setTextColor(Color.parseColor("#444444"));
                common_bill_image.setImageResource(R.mipmap.invoice_check_ico_);

                added_value_bill.setBackground(getResources().getDrawable(R.drawable.appointment_bg3));
                added_value_bill_text.setTextColor(getResources().getColor(R.color.app_color));
                added_value_bill_iamge.setImageResource(R.mipmap.check_ico_pressed);
                addedValueLayout.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after every click, even back; for example, with an added-value tax of 10 and mail
        // of 8, the total becomes 18.00.
        if (groupPurchaseOrder != null) {
            if(falg){
                setPayMoney(groupPurchaseOrder.getAddValTaxCharge(),groupPurchaseOrder.getMailCharge());
            }else{
                setPayMoney(groupPurchaseOrder.getTaxCharge(), groupPurchaseOrder.getMailCharge());
            }
        }
    }


    @ViewInject(R.id.common_bill)
    private View common_bill;
    @ViewInject(R.id.common_bill_image)
    private ImageView common_bill_image;
    @ViewInject(R.id.common_bill_layout)
    private View common_bill_layout;
    @ViewInject(R.id.common_bill_text)
    private TextView common_bill_text;

    @ViewInject(R.id.added_value_bill)
    private View added_value_bill;

    @ViewInject(R.id.added_value_bill_text)
    private TextView added_value_bill_text;

    @ViewInject(R.id.added_value_bill_iamge)
    private ImageView added_value_bill_iamge;

    private boolean falg;

    /**
     * Checks the ordinary invoice form in a fixed order (title, name, taxpayer code only for
     * company, phone, detailed address, region); the first failure shows a toast and returns
     * false.
     */
    public boolean CheckDate() {

        if (TextUtils.isEmpty(billTitle.getText().toString())) {
            ToastUtil.showToast(BuildBill.this, "请输入发票抬头");
            return false;
        }
        if (!CheckDate.isRealName(name.getText().toString())) {
            ToastUtil.showToast(BuildBill.this, "请输入正确的姓名");
            return false;
        }
        //如果选中的企业
        if (radioGroup.getCheckedRadioButtonId() == R.id.company) {
            if ((TextUtils.isEmpty(headingCode.getText().toString()))) {
                ToastUtil.showToast(BuildBill.this, "请输入纳税识别号");
                return false;
            }
        }
        if (!CheckDate.isMobile(phone.getText().toString())) {
            ToastUtil.showToast(BuildBill.this, "请输入正确的收件电话号码");
            return false;
        }
        if (TextUtils.isEmpty(detailedAddress.getText().toString())) {
            ToastUtil.showToast(this, "请输入收件详细地址");
            return false;
        }
        if (TextUtils.isEmpty(maddress.getText().toString())) {
            ToastUtil.showToast(this, "请选择收件地址");
            return false;
        }
        return true;
    }

    /**
     * Checks the added-value form first and then the shared recipient fields; the company phone
     * field is never checked and may be empty.
     */
    public boolean CheckDate2() {

        if (TextUtils.isEmpty(addedValueBillTitle.getText().toString())) {
            ToastUtil.showToast(BuildBill.this, "请输入发票抬头");
            return false;
        }
        if ((TextUtils.isEmpty(billNumber.getText().toString()))) {
            ToastUtil.showToast(BuildBill.this, "请输入纳税识别号");
            return false;
        }
        if ((TextUtils.isEmpty(addedValuEaddress.getText().toString()))) {
            ToastUtil.showToast(BuildBill.this, "请选择公司地区");
            return false;
        }

        if ((TextUtils.isEmpty(valueDetailed_address.getText().toString()))) {
            ToastUtil.showToast(BuildBill.this, "请输入公司详细地址");
            return false;
        }

        if ((TextUtils.isEmpty(bankName.getText().toString()))) {
            ToastUtil.showToast(BuildBill.this, "请输入开户银行名称");
            return false;
        }
        if ((TextUtils.isEmpty(bankNumber.getText().toString()))) {
            ToastUtil.showToast(BuildBill.this, "请输入银行帐号");
            return false;
        }

        if (!CheckDate.isRealName(name.getText().toString())) {
            ToastUtil.showToast(BuildBill.this, "请输入正确的姓名");
            return false;
        }

        if (!CheckDate.isMobile(phone.getText().toString())) {
            ToastUtil.showToast(BuildBill.this, "请输入正确的收件电话号码");
            return false;
        }
        if (TextUtils.isEmpty(detailedAddress.getText().toString())) {
            ToastUtil.showToast(this, "请输入收件详细地址");
            return false;
        }
        if (TextUtils.isEmpty(maddress.getText().toString())) {
            ToastUtil.showToast(this, "请选择收件地址");
            return false;
        }
        return true;
    }

    /**
     * Shows the total and the mailing fee to two decimals and stores the sum; for example,
     * taxCharge 12.5 and mailCharge 6 give 18.50.
     */
    public void setPayMoney(double taxCharge, double mailCharge) {
        String res = getString(R.string.rmby);
        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        Spanned spanned = Html.fromHtml("支付金额" + "<font color=#ff5001>" + res + String.format("%.2f", taxCharge + mailCharge) + "</font>");
        payTotalMoney.setText(spanned);
        Spanned spanned1 = Html.fromHtml("(邮寄费用: <font color=#ff5001>" + getString(R.string.rmby) + String.format("%.2f", mailCharge) + ")");
        payMoney.setText(spanned1);
        pay_Money = (taxCharge + mailCharge);
    }

    // 开单
    public Bill buidBill() {
        Bill bill = null;//通用发票
        if (!falg) {
            if (!CheckDate()) {
                return null;
            }

            // type stays 0 when neither the company nor the person option is checked.
            int type = 0;// 1代表企业，2代表个人
            if (radioGroup.getCheckedRadioButtonId() == R.id.company) {
                type = 1;
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.person) {
                type = 2;
            }
            // The ordinary Bill is passed "1" as its kind, while the added-value Bill below is
            // passed "2".
            bill = new Bill(name.getText().toString(), phone.getText().toString(), maddress.getText().toString(),
                    detailedAddress.getText().toString(), "1", billTitle.getText().toString(), headingCode.getText().toString(), type);

        } else {
            if (!CheckDate2()) {
                return null;
            }
            bill = new Bill(true, name.getText().toString(), phone.getText().toString(), maddress.getText().toString(),
                    detailedAddress.getText().toString(), "2", addedValueBillTitle.getText().toString(), billNumber.getText().toString(),
                    addedValuEaddress.getText().toString(),
                    valueDetailed_address.getText().toString(),
                    companyPhone.getText().toString(),
                    bankName.getText().toString(),
                    bankNumber.getText().toString());

        }

        DbManager db = x.getDb(MyApplication.getInstance().getDaoConfig());
        // 基本地址操作
        CommentAdd add = new CommentAdd(0, name.getText().toString(), phone.getText().toString(),maddress.getText().toString(), detailedAddress.getText().toString());
        add.setUserid(MyApplication.getUser_2().getUsreId());

        try {
            // A match is made on name plus user id only, so two different people with the same
            // name share one saved row.
            CommentAdd add1 = db.selector(CommentAdd.class).where("name", "=", name.getText().toString()).and("userid","=", MyApplication.getUser_2().getUsreId()).findFirst();
            ValueAddModel valueAddModel = null;
            if (add1 != null) {
                add.setId(add1.getId());
                // The company entry is linked to the recipient row through that row's id, given as
                // the last argument.
                valueAddModel = new ValueAddModel(0,addedValueBillTitle.getText().toString(), billNumber.getText().toString(), addedValuEaddress.getText().toString(),
                        valueDetailed_address.getText().toString(),
                        companyPhone.getText().toString(),
                        bankName.getText().toString(),
                        bankNumber.getText().toString(),add1.getId());

            }
            // The recipient entry is saved in both invoice modes.
            db.saveOrUpdate(add);


            // 增值地址
           if(valueAddModel == null){
               CommentAdd add2 = db.selector(CommentAdd.class).where("name", "=", name.getText().toString()).and("userid","=", MyApplication.getUser_2().getUsreId()).findFirst();

               if (add2 != null) {
                   valueAddModel = new ValueAddModel(0,addedValueBillTitle.getText().toString(), billNumber.getText().toString(),
                           addedValuEaddress.getText().toString(),
                           valueDetailed_address.getText().toString(),
                           companyPhone.getText().toString(),
                           bankName.getText().toString(),
                           bankNumber.getText().toString(),add2.getId());
               }
           }
            // Looks for a saved company with the same title for this user.
            ValueAddModel test = db.selector(ValueAddModel.class).where("compayName","=",addedValueBillTitle.getText().toString()).and("userid","=",MyApplication.getUser_2().getUsreId()).findFirst();
            if (test != null) {
                // 同名公司已存在时沿用其id，保存时覆盖原记录
                valueAddModel.setId(test.getId());
            }
            valueAddModel.setUserid(MyApplication.getUser_2().getUsreId());
            // Only added-value mode stores the company entry, although it is built in both modes.
            if (falg) {
                db.saveOrUpdate(valueAddModel);
            }

        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bill;
    }

    /**
     * Target for region text, set by the region clicks before a picker opens; it is read by
     * onActivityResult, the handler and the dialog listener.
     */
    TextView textView;

    // 选择城市

    private Handler handler = new Handler() {

        //解析服务数据

        public void handleMessage(Message msg) {
            // Any reply from the controller first closes the progress indicator.
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 4: // 省份列表
                    provinces = (List<Province>) msg.obj;
                    showProvinceDilog();
                    break;
                case 5: // 城市列表
                    // Reaching the city level enables determine and makes cancel step back instead
                    // of closing.
                    isCity = true;
                    citys = (List<Province>) msg.obj;
                    provinceSelectAdpater.setDate(citys);

                    break;
                case 7: // 区县列表
                    citys = (List<Province>) msg.obj;
                    // An empty district list means the chosen city has no districts, so
                    // "province,city" is written and the dialog is closed.
                    if (citys.size() == 0) {
                        String address = province + "," + city;
                        textView.setText(address);
                        dialog.dismiss();
                    }
                    provinceSelectAdpater.setDate(citys);
                    break;
            }

        }
    };

    /**
     * Opens the region dialog on the province list; each item tap either loads the next level
     * through the controller or writes the finished region into textView.
     */
    public void showProvinceDilog() {
        isCity = false;

        provinceSelectAdpater = new ProvinceSelectAdpater(BuildBill.this, provinces);
        dialog = CityDialogUtils.showCity(BuildBill.this, getString(R.string.whole_country), provinceSelectAdpater,
                new CityDialogUtils.DialogListener() {
                    @Override
                    public void determine(View v) {
                        // determine does nothing until a city list has been reached, so a bare
                        // province cannot be confirmed.
                        if (isCity) {
                            String address = province + "," + city;
                            textView.setText(address);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void cancel(View v) {
                        // At the city level, cancel returns to the province list and resets the
                        // title; at the province level it closes the dialog.
                        if (isCity) {
                            determine.setVisibility(View.GONE);
                            isCity = false;
                            mTitle.setText(R.string.whole_country);
                            provinceSelectAdpater.setDate(provinces);
                        } else {
                            dialog.dismiss();
                        }

                    }

                    @Override
                    public void itemClick(int i) {
                        // This local province shadows the field, so the field is reached through
                        // BuildBill.this.province.
                        final Province province = provinceSelectAdpater.getItem(i);
                        System.out.println("province" + province.getType());
                        // Type 3 is the last level: with province P, city C and district D, the
                        // text becomes "P,C,D" and the dialog closes.
                        if (province.getType() == 3) {
                            area = province.getName();
                            String address = BuildBill.this.province + "," + city + "," + area;
                            textView.setText(address);
                            dialog.dismiss();
                        } else if (province.getType() == 2) {
                            city = province.getName();
                            mTitle.setText(BuildBill.this.province + "," + city);

                            controller.getArea(province.getId());
                        } else {
                            // Any other type is taken as a province, and its cities arrive at
                            // handler case 5.
                            BuildBill.this.province = province.getName();
                            mTitle.setText(BuildBill.this.province);
                            controller.getCity(province.getId());
                        }

                    }
                });
        // These views are looked up after the dialog exists; the listener callbacks use them only
        // when the user acts later.
        mTitle = (TextView) dialog.findViewById(R.id.title);
        determine = dialog.findViewById(R.id.determine);

    }

    /**
     * The three request codes are distinct so that onActivityResult can tell the three pickers
     * apart.
     */
    public static final int UPDATE_ITEM = 389;
    public static final int UPDATE_ITEM2 = 390;
    public static final int SELECT_LOCATION = 546;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPDATE_ITEM) {
            if (resultCode == RESULT_OK && data != null) {
                Object m = data.getSerializableExtra("model");
                if (m != null) {
                    // The same extra is read again and cast to the saved recipient type before
                    // filling the form.
                    CommentAdd commentAdd = (CommentAdd) data.getSerializableExtra("model");
                    initAddData(commentAdd);
                }

            }
        }else if (requestCode == UPDATE_ITEM2) {
            if (resultCode == RESULT_OK && data != null) {
                Object m = data.getSerializableExtra("model");
                if (m != null) {
                    ValueAddModel commentAdd = (ValueAddModel) data.getSerializableExtra("model");
                    // Copies the chosen saved company into the added-value form fields.
                    addedValueBillTitle.setText(commentAdd.getCompayName());
                    billNumber.setText(commentAdd.getNumber());
                    addedValuEaddress.setText(commentAdd.getAdd());
                    valueDetailed_address.setText(commentAdd.getDetailadd());
                    companyPhone.setText(commentAdd.getCompayPhone());
                    bankName.setText(commentAdd.getBankName());
                    bankNumber.setText(commentAdd.getBankNo());
                }

            }
        } else if (SELECT_LOCATION == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                EventProvince p = (EventProvince) data.getSerializableExtra("name_pro");
                // The district is appended only when present; for example, province P, city C and
                // an empty district give "P,C".
                String province = p.strProvince + "," + p.strCity + (TextUtils.isEmpty(p.strArea) ? "" : ("," + p.strArea));
                textView.setText(province);
            }
        }
    }

    // 初始化数据
    private void initAddData(CommentAdd commentAdd) {
        // A null entry leaves the form unchanged.
        if (commentAdd == null) return;
        this.name.setText(commentAdd.getName());
        this.phone.setText(commentAdd.getPhone());
        this.maddress.setText(commentAdd.getAdd());
        // Only the four recipient fields are filled; the invoice title and taxpayer code keep
        // their current values.
        this.detailedAddress.setText(commentAdd.getDetailadd());

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) { // 选择radiogroup里面的值
        // The taxpayer code row is shown only for company invoices, which is also the only case
        // where CheckDate requires it.
        switch (checkedId) {
            case R.id.company:
                headingCodeLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.person:
                headingCodeLayout.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Required by BaseActivity; this screen has nothing to stop here.
     */
    @Override
    public void stopHandler() {

    }

    /**
     * Saved company entries loaded in onCreate; it stays null if the query failed, and it is
     * passed to MoreAddActivity as is.
     */
    ArrayList<ValueAddModel> valueAddlist;
}
