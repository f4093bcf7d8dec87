/*
 * Activity form for buying cargo insurance. The user fills in the route, the start time, the
 * goods, the cargo category, and the insured person or company. checkDate validates the form and
 * builds a GoodsInsurance, and only then is a quote requested from Controller. The handler reacts
 * to message codes 0, 1, 4, 5 and 7 by showing the quote, an error toast or the province/city/area
 * lists. The quote dialog's insure button passes the GoodsInsurance on to
 * BuyGoodsLifeSecondInsurance. Several dialogs share the single dialog field, and textView
 * remembers which address field an address result should fill.
 */
package com.ixnolin.truck.insurance.goods.newlife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePopupWindow;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CarType;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.bean.GoodsInsurance;
import com.ixnolin.truck.bean.Gprice;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.bean.TInsuranceCargoDataBean;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.insurance.adpater.GoodsTypeSelectAdpater;
import com.ixnolin.truck.map.SelectAddVActivity;
import com.ixnolin.truck.uitls.CheckDate;
import com.ixnolin.truck.uitls.CityDialogUtils;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.SelectDate;
import com.ixnolin.truck.user.adpater.ProvinceSelectAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.view.kankan.whell.widget.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 货运险
 */
@ContentView(R.layout.buy_new_life_insurance_step)
public class BuyGoodsLifeFristInsuranceStep extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Shows the chosen unit. initView seeds it with the first entry of R.array.unit, showUnitDilog
     * changes it, and checkDate copies its text into goodsInsurance.unit.
     */
    @ViewInject(R.id.tv_unit)
    private TextView tvUnit;

    /**
     * Set by the radio group listener in initView. checkDate uses it to choose between person
     * identity data (nature "3", type "01", ID card) and company identity data (nature "4", the
     * selected company card type).
     */
    private boolean isPersonType = true;

    /**
     * Read only by isVisible, which takes the scroll view's hit rectangle.
     */
    @ViewInject(R.id.scrollView)
    private ScrollView mScrollView;
    private Date myDate;

    public static final int TYPE_ORIGIN = 1; // 起点地址输入
    public static final int TYPE_DESTINATION = 2; // 终点地址输入

    @ViewInject(R.id.id_card_t)
    private TextView idCardText; // 身份证绑定文字

    @ViewInject(R.id.name)
    private EditText mName; // 姓名（联系人）
    @ViewInject(R.id.id_card)
    private EditText idCard; // 身份证号码
    @ViewInject(R.id.contact_phone)
    private EditText contactPhone; // 联系电话
    @ViewInject(R.id.currency)
    private TextView currency; // 元币
    @ViewInject(R.id.truck_phone)
    private EditText truckPhone; // 物流公司电话
    @ViewInject(R.id.name_t)
    private TextView nameTxt;

    @ViewInject(R.id.start_address)
    private TextView startAddress; // 起始城市
    @ViewInject(R.id.end_address)
    private TextView endAddress; // 结束城市
    @ViewInject(R.id.stat_time)
    private TextView statTime; // 出发时间

    private CarType type;// 车辆信息
    private ProvinceSelectAdpater provinceSelectAdpater;
    private Controller controller;
    private Dialog dialog;
    Dialog cardTypeDialog;
    /**
     * Target field for address results. onClick sets it to the start or end address view before
     * opening the picker, and onActivityResult and the province dialog write into whichever view
     * it holds.
     */
    private TextView textView;
    /**
     * province, city and area build up as the user walks down the levels of the province dialog,
     * and they are joined with commas when written to textView.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Confirm button and title view of the province dialog. They are looked up after that dialog
     * is created, and handler case 7 and the dialog's cancel branch use them.
     */
    private View determine;
    private TextView mTitle;
    /**
     * False while the province dialog lists provinces, and true once a city or area list has
     * replaced it. It decides whether the confirm and cancel buttons act on the second level or
     * close the dialog.
     */
    private boolean isCity;
    private TimePopupWindow pwTime;
    /**
     * Sent to SelectDate as the "date" extra.
     */
    private String dateStr = "";
    List<CarType> carTypes;
    List<Province> provinces;
    List<Province> citys;
    private String drvierNo;
    private WheelView mLetter;
    String[] mLetters;
    private WheelView mProvince;
    String[] mProvinceDatas;
    private TextView mTextView;
    /**
     * Request code for the SelectDate screen. onActivityResult's parameter has the same name, so
     * the comparison there has to use the qualified name.
     */
    public static final int requestCode = 1;

    /**
     * 货物信息
     */

    @ViewInject(R.id.goods_name)
    private EditText goodsName;// 货物名称
    @ViewInject(R.id.goods_type)
    private TextView goodsType; // 货物类型
    @ViewInject(R.id.goods_heavy)
    private EditText goodsHeavy;// 货物重量
    @ViewInject(R.id.packing_type)
    private TextView packingType; // 包装类型
    @ViewInject(R.id.insurance_amount)
    private EditText insuranceAmount; // 货物金额
    @ViewInject(R.id.brand_model)
    private EditText brandModel; // 品牌型号，承运人
    /**
     * Null until checkDate succeeds. It is rebuilt on each successful check, handler case 0 stores
     * the quoted price into it, and the quote dialog sends it to the second step.
     */
    private GoodsInsurance goodsInsurance;

    /**
     * Shown or hidden by onCheckedChanged.
     */
    @ViewInject(R.id.insurance)
    private View insurance;

    /**
     * Current unit text, either a preset from R.array.unit or text typed into the unit dialog.
     * showUnitDilog compares it with the presets to decide whether to prefill the edit box.
     */
    private String mUnit;
    /**
     * 地址选择
     */
    public static final int REQUEST_CODE = 5957;
    /**
     * Cargo category returned by LifeGoodsTypeAcitivty under request code 359. checkDate rejects
     * the form while it is null and passes its code into GoodsInsurance.
     */
    TInsuranceCargoDataBean tInsuranceCargoDataBean;

    /**
     * Every message first dismisses the progress HUD, so any reply, success or error, ends the
     * spinner before its branch runs.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                // The price is stored as a string in goodsInsurance before the dialog opens. This
                // is how the dialog's actual-price line and the next screen get it. goodsInsurance
                // must already exist, which checkDate ensures before the quote request.
                case 0: // 报价结果
                    Gprice gprice = (Gprice) msg.obj;
                    goodsInsurance.setPrice((String.valueOf(gprice.getPrice())));
                    Log.d("price", String.valueOf(gprice.getPrice()));
                    showDiloag(gprice);
                    break;
                case 1: // 请求失败
                    String errorText = (String) msg.obj;
                    ToastUtil.showToast(BuyGoodsLifeFristInsuranceStep.this, errorText);
                    break;
                case 4: // 省份列表
                    // Opening the province dialog resets isCity, so the picker starts at the
                    // province level.
                    provinces = (List<Province>) msg.obj;
                    showProvinceDilog();
                    break;
                case 5: // 城市列表
                    // isCity switches the dialog's confirm and cancel buttons to city-level
                    // behaviour, and the same adapter is refilled with cities.
                    isCity = true;
                    citys = (List<Province>) msg.obj;
                    provinceSelectAdpater.setDate(citys);
                    break;
                case 7: // 区县列表
                    citys = (List<Province>) msg.obj;
                    // An empty area list means there is no third level, so "province,city" is
                    // written to the target field right away and the dialog closes.
                    if (citys.size() == 0) {
                        String vaule = province + "," + city;
                        textView.setText(vaule);
                        dialog.dismiss();
                    }
                    // Shows the confirm button so a city can be accepted without choosing an area.
                    determine.setVisibility(View.VISIBLE);
                    provinceSelectAdpater.setDate(citys);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View injection must run first, because every @ViewInject field used below is null until
        // then.
        x.view().inject(this);

        TextView tvRight = (TextView) this.findViewById(R.id.title_right);
        tvRight.setText(R.string.help);
        // The contact phone is prefilled from the logged-in user when one is present.
        if (MyApplication.getUser_2() != null)
            contactPhone.setText(MyApplication.getUser_2().getMobileNo());
        ((TextView) this.findViewById(R.id.title_tv)).setText(R.string.input_insurance);
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.xinxin);
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        idCardText.setCompoundDrawables(null, null, rightDrawable, null);

        // The controller gets this activity's handler, and the handler dispatches replies by
        // message code.
        controller = new Controller(this, handler);
        pwTime = new TimePopupWindow(this, TimePopupWindow.Type.ALL);
        // The time popup's listener writes the selected date into statTime in getTime's format.
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                statTime.setText(getTime(date));
            }
        });

        MyApplication.getInstance().addActivity(this, BuyGoodsLifeFristInsuranceStep.class.getName());

        // initView registers the person/company toggle and prefills user data.
        // initCompanyCardTypeDialog then wires the company card type picker.
        initView();
        initCompanyCardTypeDialog();
    }

    /**
     * Formats with the pattern yyyy-MM-dd HH:mm, so a date at 9:05 in the morning ends in "09:05".
     * checkDate formats the current time this way to compare it with statTime's text.
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * xUtils binds every listed view id to this method, and the switch dispatches by id.
     */
    @Event(value = {R.id.back_btn, R.id.stat_time, R.id.end_address, R.id.start_address,
            R.id.immediate_quotation, R.id.packing_type, R.id.transport_tools, R.id.tv_unit, R.id.title_right, R.id.index_car})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_unit:
                showUnitDilog();
                break;
            case R.id.title_right:
                // ACTION_DIAL opens the dialer with the service phone of the logged-in user filled
                // in, without placing the call.
                Intent intent2 = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
            case R.id.start_address:
                // The tapped view is remembered so that the REQUEST_CODE result fills the start or
                // end field. Both fields use the same request code.
                textView = (TextView) v;
                Intent intent = new Intent(this, SelectAddVActivity.class);
                intent.putExtra("hasAll", false);
                intent.putExtra("incometype", 1);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.end_address:
                textView = (TextView) v;
                Intent intent1 = new Intent(this, SelectAddVActivity.class);
                intent1.putExtra("hasAll", false);
                intent1.putExtra("incometype", 1);
                startActivityForResult(intent1, REQUEST_CODE);
                break;
            case R.id.packing_type:
                // The result arrives under request code 359 and sets both tInsuranceCargoDataBean
                // and packingType's text.
                Intent intent3 = new Intent(this, LifeGoodsTypeAcitivty.class);
                startActivityForResult(intent3, 359);
                break;
            case R.id.stat_time:
                Intent intent5 = new Intent(this, SelectDate.class);
                intent5.putExtra(SelectDate.DATE_TITLE, "请选择日期");
                intent5.putExtra("date", dateStr);
                startActivityForResult(intent5, requestCode);
                break;
            // The quote request is sent only after checkDate passes. That call also builds the
            // goodsInsurance that handler case 0 later updates with the price.
            case R.id.immediate_quotation:
                if (checkDate())
                    controller.getInsuranceCargoPrice(insuranceAmount.getText().toString());
                break;
            case R.id.transport_tools:
                controller.getcargoOrder();
                break;
        }
    }

    /**
     * The unit dialog offers a grid of preset units plus a free-text box. Tapping a preset takes
     * it at once. The confirm button, visible only while the box holds text, takes the typed text.
     * Each call assigns a new dialog to the shared dialog field.
     */
    private void showUnitDilog() {
        String[] units = getResources().getStringArray(R.array.unit);
        final GoodsTypeSelectAdpater stateSelectAdpater = new GoodsTypeSelectAdpater(this, units);
        dialog = CityDialogUtils.showCity(this, getString(R.string.title_unit),
                stateSelectAdpater, new CityDialogUtils.DialogListener() {
                    @Override
                    public void determine(View view) {
                        EditText edit = (EditText) dialog.findViewById(R.id.edit_unit);
                        mUnit = edit.getText().toString();
                        tvUnit.setText(mUnit);
                        dialog.dismiss();
                    }

                    @Override
                    public void cancel(View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void itemClick(int position) {
                        mUnit = stateSelectAdpater.getItem(position);
                        tvUnit.setText(mUnit);
                        dialog.dismiss();
                    }

                });
        GridView view = (GridView) dialog.findViewById(R.id.mgridview);
        // WRAP_CONTENT lets the grid size itself to the preset list.
        view.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        final TextView determine = (TextView) dialog.findViewById(R.id.determine);
        EditText editText = (EditText) dialog.findViewById(R.id.edit_unit);
        editText.setVisibility(View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    determine.setVisibility(View.VISIBLE);
                } else {
                    determine.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // If the current unit is not one of the presets, it was typed earlier, so it is put back
        // into the edit box for the user to see.
        boolean flag = false;
        for (String str : units) {
            if (str.equals(mUnit)) {
                flag = true;
                break;
            }
        }
        if (!flag && mUnit != null) {
            editText.setText(mUnit);
        }
    }

    private void initView() {

        // Switching between company and person changes the name label, swaps the identity layouts
        // and sets isPersonType, which checkDate reads.
        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_company: {
                        nameTxt.setText(R.string.by_company_name);
                        personLayout.setVisibility(View.GONE);
                        companyLayout.setVisibility(View.VISIBLE);
                        isPersonType = false;
                    }
                    break;
                    case R.id.rb_person: {
                        nameTxt.setText(R.string.by_user_name);
                        personLayout.setVisibility(View.VISIBLE);
                        companyLayout.setVisibility(View.GONE);
                        isPersonType = true;
                    }
                    break;
                }
            }
        });

        User user = MyApplication.getUser_2();
        // Without a logged-in user the method stops here, so the name, ID card and default unit
        // stay unset.
        if (user == null)
            return;
        if (!TextUtils.isEmpty(user.getDriverName()))
            mName.setText(user.getDriverName());
        if (!TextUtils.isEmpty(user.getIdCard()))
            idCard.setText(user.getIdCard());
        String[] units = getResources().getStringArray(R.array.unit);
        // The first preset unit is the default until the user picks another.
        if (units != null && units.length > 0) {
            mUnit = units[0];
            tvUnit.setText(mUnit);
        }

    }

    /*
    货物包装 类型选择
     */

    public void packQtyTypeDilog() {
        // Lists R.array.packType and writes the tapped item into packingType. It does not set
        // tInsuranceCargoDataBean, so checkDate still needs the 359 result. Its confirm button
        // does nothing.
        String[] items = getResources().getStringArray(R.array.packType);
        final GoodsTypeSelectAdpater stateSelectAdpater = new GoodsTypeSelectAdpater(this, items);
        dialog = CityDialogUtils.showCity(this, getString(R.string.packing_type_t),
                stateSelectAdpater, new CityDialogUtils.DialogListener() {

                    @Override
                    public void determine(View view) {
                    }

                    @Override
                    public void cancel(View view) {

                        dialog.dismiss();
                    }

                    @Override
                    public void itemClick(int position) {
                        packingType.setText(stateSelectAdpater.getItem(position));
                        dialog.dismiss();

                    }
                });
    }

    /**
     * 报价弹窗
     */

    public void showDiloag(Gprice gprice) {

        // A new quote dialog is built on each call and stored in the shared dialog field.
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.offer_dilog);

        CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.check);

        TextView tvPrice = (TextView) dialog.findViewById(R.id.price);
        // The price line uses the server's Gprice value. The actual-price line below reads
        // goodsInsurance's price, which handler case 0 set from the same value just before.
        tvPrice.setText("  " + getString(R.string.rmb) + String.valueOf(gprice.getPrice()));

        TextView tvCurrency = (TextView) dialog.findViewById(R.id.currency);
        tvCurrency.setText(gprice.getYpoints() + getString(R.string.ybd) + gprice.getYpoints() + getString(R.string.Yuan));// 抵扣的元币与抵扣的现金

        TextView tvCurrencys = (TextView) dialog.findViewById(R.id.have_currency);
        tvCurrencys.setText(getString(R.string.have_yb) + gprice.getPoints()); // 元币

        TextView tvName = (TextView) dialog.findViewById(R.id.name);
        tvName.setText(getString(R.string.chain_life));

        TextView actual = (TextView) dialog.findViewById(R.id.actual_price);
        actual.setText(getString(R.string.rmb) + goodsInsurance.getPrice());

        View view = dialog.findViewById(R.id.back_btn);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        checkBox.setChecked(true);
        View pay = dialog.findViewById(R.id.insure);
        // Insure closes the dialog and opens the second step with goodsInsurance as a serializable
        // extra.
        pay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(BuyGoodsLifeFristInsuranceStep.this, BuyGoodsLifeSecondInsurance.class);
                intent.putExtra(GoodsInsurance.GOODSINSURANCE, goodsInsurance);
                startActivity(intent);
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog is made as wide as the default display.
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
        if (dialog.isShowing())
            return;

        dialog.show();
    }

    /**
     * 选择省市地区
     */

    public void showProvinceDilog() {
        // This dialog is a three-level picker driven by the Province type field. For example,
        // choosing a province P requests its cities, choosing city C sets the title to "P,C" and
        // requests its areas, and choosing area A writes "P,C,A" into textView and closes the
        // dialog.
        isCity = false;
        provinceSelectAdpater = new ProvinceSelectAdpater(this, provinces);
        dialog = CityDialogUtils.showCity(this, getString(R.string.whole_country),
                provinceSelectAdpater, new CityDialogUtils.DialogListener() {
                    @Override
                    public void determine(View view) {
                        // Confirm only acts at city level, where it accepts "province,city". At
                        // province level it does nothing.
                        if (isCity) {
                            String value = province + "," + city;
                            textView.setText(value);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void cancel(View view) {
                        // Cancel at city or area level goes back to the province list and hides
                        // confirm. At province level it closes the dialog.
                        if (isCity) {
                            isCity = false;
                            determine.setVisibility(View.GONE);
                            mTitle.setText(R.string.whole_country);
                            provinceSelectAdpater.setDate(provinces);
                        } else {
                            dialog.dismiss();
                        }

                    }

                    @Override
                    public void itemClick(int position) {
                        Province province0 = provinceSelectAdpater.getItem(position);
                        System.out.println("province" + province0.getType());
                        // Type 3 is an area and type 2 a city. Any other type is treated as a
                        // province and triggers a city request.
                        if (province0.getType() == 3) {
                            area = province0.getName();
                            String value = province + "," + city + "," + area;
                            textView.setText(value);
                            dialog.dismiss();
                        } else if (province0.getType() == 2) {
                            city = province0.getName();
                            mTitle.setText(province + "," + city);
                            controller.getArea(province0.getId());
                        } else {
                            province = province0.getName();
                            mTitle.setText(province);
                            controller.getCity(province0.getId());
                        }

                    }
                });
        // These lookups run after showCity returns, so they find the views of the dialog just
        // created.
        mTitle = (TextView) dialog.findViewById(R.id.title);
        determine = dialog.findViewById(R.id.determine);

    }

    /**
     * 表单验证
     */
    public boolean checkDate() {
        if (TextUtils.isEmpty(startAddress.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_select_start_city);
            return false;
        }
        if (TextUtils.isEmpty(endAddress.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_select_end_city);
            return false;
        }
        if (TextUtils.isEmpty(statTime.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_select_start_time);
            return false;
        }

        // Both strings passed to CheckDate.dateDiff use the same yyyy-MM-dd HH:mm pattern, the
        // current time via getTime and the start time as stored in statTime.
        if (!CheckDate.dateDiff(getTime(new Date()), statTime.getText().toString(), "yyyy-MM-dd HH:mm")) {
            ToastUtil.showToast(this, R.string.select_time_makes_two_time);
            return false;
        }

        if (TextUtils.isEmpty(goodsName.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_good_name);
            return false;
        }

        if (TextUtils.isEmpty(goodsType.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_good_type);
            return false;
        }
        if (TextUtils.isEmpty(packingType.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_select_packing_type);
            return false;
        }
        if (TextUtils.isEmpty(insuranceAmount.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_insuranceAmount);
            return false;
        }

        // The amount must parse as an int. "1200" passes, while "1200.5" or a value beyond
        // Integer.MAX_VALUE fails with the same toast as an empty amount.
        try {
            Integer.parseInt(insuranceAmount.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.showToast(this, R.string.please_input_insuranceAmount);
            return false;
        }
        if (TextUtils.isEmpty(goodsHeavy.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_good_heavy);
            return false;
        }
        if (TextUtils.isEmpty(brandModel.getText().toString())) {
            ToastUtil.showToast(this, "请输入承运人");
            return false;
        }
        // A category must have come back from the 359 picker. Typing text is not enough, and this
        // case reuses the goods-type toast.
        if (tInsuranceCargoDataBean == null) {
            ToastUtil.showToast(this, R.string.please_input_good_type);
            return false;
        }

        if (TextUtils.isEmpty(mName.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_insurance_name);
            return false;
        }

        if (!CheckDate.isMobile(contactPhone.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_correct_tellphone);
            return false;
        }


        // goodsInsurance is assigned here, before the identity checks below. A later failure
        // therefore still leaves this new object in the field.
        goodsInsurance = new GoodsInsurance(MyApplication.getUser_2().getUsreId(), "1", tInsuranceCargoDataBean.code,
                mName.getText().toString(), contactPhone.getText().toString(), packingType.getText().toString(),
                goodsName.getText().toString(), startAddress.getText().toString(), statTime.getText().toString(),
                endAddress.getText().toString(), insuranceAmount.getText().toString(),
                goodsHeavy.getText().toString(), "", idCard.getText().toString(), "");

        // The ID card is required only in person mode. Company mode takes its number from
        // companyCard instead.
        if (isPersonType) {//个人
            goodsInsurance.insuredNature = "3";
            goodsInsurance.insuredIdentifyType = "01";//身份证
            if (TextUtils.isEmpty(idCard.getText().toString())) {
                ToastUtil.showToast(this, R.string.please_input_cardNum);
                return false;
            }

            goodsInsurance.setCardNo(idCard.getText().toString());
        } else {//单位
            // The label still showing its placeholder text means no company card type was chosen.
            if (companyCardType.getText().toString().equals("选择证件类型")) {
                ToastUtil.showToast(this, "选择证件类型");
                return false;
            }

            // Type "22" must pass CheckDate.isRealInstitutional. Type "07" must be exactly 18
            // characters after trimming, so a 17-character number is rejected.
            if (companyCardTypeVal.equals("22") && !CheckDate.isRealInstitutional(companyCard.getText().toString().trim())) {
                ToastUtil.showToast(this, R.string.please_input_correct_company_card);
                return false;
            }
            if (companyCardTypeVal.equals("07") && companyCard.getText().toString().trim().length() != 18) {
                ToastUtil.showToast(this, "请输入正确的营业执照");
                return false;
            }
            goodsInsurance.insuredNature = "4";//被保险人为单位
            goodsInsurance.insuredIdentifyType = String.valueOf(companyCardTypeVal);//证件类型为单位
            goodsInsurance.setCardNo(companyCard.getText().toString().trim());

        }

        // Applied to both identity modes once their checks pass.
        goodsInsurance.setBrandModel(brandModel.getText().toString());
        goodsInsurance.unit = tvUnit.getText().toString();
        goodsInsurance.setRecognizeePhone(contactPhone.getText().toString());
        goodsInsurance.setGoodsName(goodsName.getText().toString());
        return true;
    }


    @ViewInject(R.id.rg_type)
    private RadioGroup typeRadioGroup;
    @ViewInject(R.id.layout_person)
    private RelativeLayout personLayout;
    @ViewInject(R.id.layout_company)
    private RelativeLayout companyLayout;

    @ViewInject(R.id.company_card_type)
    private TextView companyCardType;
    @ViewInject(R.id.company_card)
    private EditText companyCard;
    /**
     * Stays "-1" until the card type dialog sets "22" or "07". checkDate compares against those
     * two codes.
     */
    private String companyCardTypeVal = "-1";

    //初始化公司证件类型对话框
    private void initCompanyCardTypeDialog() {

        // The dialog is created on the first tap and reused afterwards. Each option stores its
        // code, updates the label and closes the dialog.
        companyCardType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cardTypeDialog == null) {

                    cardTypeDialog = new Dialog(BuyGoodsLifeFristInsuranceStep.this, R.style.dialog);
                    cardTypeDialog.setContentView(R.layout.dialog_company_type);
                    TextView institutionalCard = (TextView) cardTypeDialog.findViewById(R.id.card_institutional);
                    TextView businessCard = (TextView) cardTypeDialog.findViewById(R.id.card_business);
                    institutionalCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            companyCardTypeVal = "22";
                            companyCardType.setText(R.string.by_company_card_institutional);
                            cardTypeDialog.dismiss();
                        }
                    });
                    businessCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            companyCardTypeVal = "07";
                            companyCardType.setText(R.string.by_company_card_business);
                            cardTypeDialog.dismiss();
                        }
                    });
                    cardTypeDialog.setCancelable(true);
                    Window dialogWindow = cardTypeDialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    // MATCH_PARENT makes the dialog span the full window width.
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    dialogWindow.setAttributes(lp);
                }
                cardTypeDialog.show();


            }
        });

    }

    @Override
    public void stopHandler() {
        // Passing null removes every pending callback and message from this handler, so queued
        // replies no longer update the views.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Shows the insurance view when checked and hides it when unchecked.
        if (isChecked) {
            insurance.setVisibility(View.VISIBLE);
            insurance.post(new Runnable() {
                @Override
                public void run() {

                }
            });
        } else {
            insurance.setVisibility(View.GONE);

        }
    }

    private boolean isVisible(View view) {
        Rect bounds = new Rect();
        mScrollView.getHitRect(bounds);
        // Returns whatever getLocalVisibleRect reports, which is true when some part of the view
        // is visible. The rectangle passed in is overwritten by that call.
        if (view.getLocalVisibleRect(bounds)) {
            return true;
        }
        return false;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The date result is handled whenever data is present, whatever the result code. The
        // picked string is parsed as yyyy-MM-dd before the time of day is applied.
        if (BuyGoodsLifeFristInsuranceStep.requestCode == requestCode) {
            if (data == null) {
                return;
            }
            String date = data.getStringExtra(SelectDate.DATE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Date insranceData = null;
            try {
                insranceData = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date currentData = new Date();

            // A picked date whose year, month and day are all no later than today's gets a start time
            // of now plus 2 h 10 min; any other date starts at 00:00. Date.setHours and setMinutes
            // roll overflow into the next unit, so at 14:55 the minutes become 65 and the result
            // is 17:05.
            if (insranceData.getYear() <= currentData.getYear() &&
                    insranceData.getMonth() <= currentData.getMonth() &&
                    insranceData.getDate() <= currentData.getDate()) {
                insranceData.setHours(currentData.getHours() + 2);
                insranceData.setMinutes(currentData.getMinutes() + 10);
            } else {
                insranceData.setHours(0);
                insranceData.setMinutes(0);
            }
            // The adjusted date is formatted by Utils.getDate and shown as the start time.
            date = Utils.getDate(insranceData);
            statTime.setText(date);
        }
        if (requestCode == REQUEST_CODE) {

            // Address results count only on RESULT_OK. Province and city are always joined with a
            // comma, and the area is added only when non-empty, so province P and city C with no
            // area give "P,C".
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    EventProvince eventProvince = (EventProvince) data.getSerializableExtra("name_pro");
                    StringBuilder builder = new StringBuilder();
                    builder.append(eventProvince.strProvince);
                    builder.append(",");
                    builder.append(eventProvince.strCity);
                    if (!TextUtils.isEmpty(eventProvince.strArea)) {
                        builder.append(",");
                        builder.append(eventProvince.strArea);
                    }
                    textView.setText(builder.toString());
                }
            }
        } else if (requestCode == 359) {
            if (data == null) {
                return;
            }

            tInsuranceCargoDataBean = (TInsuranceCargoDataBean) data.getSerializableExtra(TInsuranceCargoDataBean.TInsuranceCargoDataBean);
            packingType.setText(tInsuranceCargoDataBean.name);

        }
    }

    public static final String FRESH = "XH001"; // 生鲜类
    public static final String FRAGILE = "YS001"; // 易碎类
    public static final String COMMON_GOODS = "PH001"; // 普通货物
}
