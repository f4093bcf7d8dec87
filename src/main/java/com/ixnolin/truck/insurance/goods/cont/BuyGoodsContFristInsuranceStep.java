/*
 * Collects and validates the details of a goods transport insurance order, asks for a price quote,
 * and passes the filled order on to the second purchase step. onCreate injects the views and
 * prefills the form. The values come from the logged-in user, or from a MyInsuranceDetail passed
 * in the "arg" extra. Click handlers open sub-activities and list dialogs, and their results land
 * in onActivityResult or in the dialog listeners. The quote button runs checkDate, builds a
 * GoodsInsurance and asks the Controller for a price; the reply comes back through the handler,
 * which opens the price dialog. Recently used goods names and person details are kept as
 * comma-joined strings in SettingsPerf and offered in drop-down popups.
 */
package com.ixnolin.truck.insurance.goods.cont;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.ixnolin.truck.bean.Mprovince;
import com.ixnolin.truck.bean.MyInsuranceDetail;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.insurance.adpater.GoodsTypeSelectAdpater;
import com.ixnolin.truck.map.PackingTypeActivity;
import com.ixnolin.truck.map.SelectAddVActivity;
import com.ixnolin.truck.uitls.CheckDate;
import com.ixnolin.truck.uitls.CityDialogUtils;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.SelectDate;
import com.ixnolin.truck.user.adpater.CarSelectAdpater;
import com.ixnolin.truck.user.adpater.DirectionsAdpater;
import com.ixnolin.truck.user.adpater.ProvinceSelectAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.view.kankan.whell.widget.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Implements OnCheckedChangeListener only for the gift insurance checkbox, whose state shows or
 * hides the extra accident insurance section.
 */
@ContentView(R.layout.buy_cont_insurance_step)
public class BuyGoodsContFristInsuranceStep extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Delete icon beside the transit address; shown once a transit address is picked, hidden again
     * when it is cleared.
     */
    @ViewInject(R.id.iv_del)
    ImageView ivDel;

    private WheelView mLetter;
    private WheelView mProvince;
    private TextView mTitle;
    private TextView mContent;
    private View determine;
    /**
     * Drop-down arrow for the goods name history; initIvDown shows it only while saved goods names
     * exist.
     */
    @ViewInject(R.id.iv_down)
    private ImageView ivDown;
    /**
     * 意外保险人
     */
    @ViewInject(R.id.iv_p_down)
    private ImageView ivAccidentDown;
    /**
     * 被保险人
     */
    @ViewInject(R.id.iv_1_down)
    private ImageView ivInsuraceDown;
    /**
     * Goods type code sent with the quote, set to FRESH or COMPREHENSIVE by the type dialog and by
     * initView. It drives both the amount hint and the amount limits in checkDate.
     */
    private String TypeCode = "XH001";
    /**
     * Shared reference to whichever list dialog is open. Listeners dismiss through this field, so
     * opening another dialog replaces what they close.
     */
    private Dialog dialog;
    /**
     * Current history popup; its item listener dismisses it after filling the fields.
     */
    PopupWindow window;
    /**
     * Codes compared with MyInsuranceDetail.getGoodType and stored in TypeCode; FRESH is also the
     * starting type.
     */
    public static final String FRESH = "XH001";
    public static final String COMPREHENSIVE = "ZH001";
    /**
     * Address field that the current picker writes into. It is set just before SelectAddVActivity
     * or a province dialog opens and is read when the result returns, so setAddressId can tell
     * start, end and transit apart by identity.
     */
    private TextView textView;
    private String area;
    private String city;
    private String province;
    /**
     * Transit cities chosen in the multi-city dialog; reset to null when the goods type changes,
     * so that dialog starts empty again.
     */
    List<Mprovince> mprovinces;
    @ViewInject(R.id.car_number)
    private TextView carNumber;
    @ViewInject(R.id.name)
    private EditText mName;
    @ViewInject(R.id.truck_name)
    private EditText truckName;
    @ViewInject(R.id.contact_phone)
    private EditText contactPhone;
    @ViewInject(R.id.truck_id_no)
    private EditText truckIDNo;
    @ViewInject(R.id.truck_phone)
    private EditText truckPhone;
    @ViewInject(R.id.packing_type)
    private TextView packingType;
    @ViewInject(R.id.goods_name)
    private EditText goodsName;
    @ViewInject(R.id.waybill)
    private EditText waybill;
    @ViewInject(R.id.goods_type)
    private TextView goodsType;
    @ViewInject(R.id.start_address)
    private TextView startAddress;
    @ViewInject(R.id.mid_address)
    private TextView midAddress;
    @ViewInject(R.id.end_address)
    private TextView endAddress;
    @ViewInject(R.id.stat_time)
    private TextView statTime;

    @ViewInject(R.id.end_time)
    private TextView tvEndTime;
    @ViewInject(R.id.goods_heavy)
    private EditText goodsHeavy;
    @ViewInject(R.id.insurance_amount)
    private EditText insuranceAmount;
    @ViewInject(R.id.id_card)
    private EditText idCard;
    @ViewInject(R.id.company_card)
    private EditText companyCard;
    @ViewInject(R.id.company_card_type)
    private TextView companyCardType;
    @ViewInject(R.id.id_card_t)
    private TextView idCardText;
    @ViewInject(R.id.currency)
    private TextView currency;
    @ViewInject(R.id.rg_type)
    private RadioGroup typeRadioGroup;

    private String drvierNo;
    @ViewInject(R.id.name_t)
    private TextView nameTxt;
    /**
     * Last chosen start time text, handed back to SelectDate so the picker opens on it; empty
     * until a start time is picked.
     */
    private String dateStr = "";
    /**
     * Region ids for the end, transit and start addresses. The transit id can hold several ids
     * joined by '&' when set from the multi-city dialog. startAddressId starts as null, which
     * TextUtils.isEmpty treats the same as empty.
     */
    private String endAddressId = "";
    private String midAddressId = "";
    /**
     * Order built by the quote button; the handler and the price dialog add the tydp value, price
     * and discount to this same object before it is passed on.
     */
    private GoodsInsurance goodsInsurance;
    private Controller controller;
    private String startAddressId;
    /**
     * 积分抵扣
     */
    private CheckBox cbCoin;
    /**
     * Views inside the price dialog, looked up once when that dialog is first built; they stay
     * null until then, which initPrice checks through tvCost.
     */
    private TextView tvCoin;
    private TextView tvCost;
    private TextView tvPay;
    /**
     * Latest quote. The price dialog's checkbox and submit button read this field rather than the
     * value present when the dialog was built, so a reused dialog always acts on the newest quote.
     */
    Gprice mGprice;
    //----------------------省市地址 ---------------------------------------------------------------------------------
    String[] mProvinceDatas;
    String[] mLetters;
    /**
     * provinces holds the top-level list from handler case 4; citys holds the lower-level list
     * from cases 5 and 7. The province dialogs swap their adapter between the two.
     */
    List<Province> provinces, citys;
    private ProvinceSelectAdpater provinceSelectAdpater;
    private DirectionsAdpater directionsAdpater;
    /**
     * True while a province dialog is showing the city level, so cancel steps back to the province
     * list instead of closing, and confirm is allowed to accept province and city.
     */
    private boolean isCity;

    /**
     * 被保险人是否是个人
     */
    private boolean isPersonType = true;
    @ViewInject(R.id.scrollView)
    private ScrollView mScrollView;

    /**
     * Gift insurance checkbox; besides showing the section, it decides whether the gift person's
     * fields are validated in checkDate and copied into the order.
     */
    @ViewInject(R.id.check)
    private CheckBox checkBox;

    /**
     * Gift accident insurance section, visible only while checkBox is ticked.
     */
    @ViewInject(R.id.insurance)
    private View insurance;

    @ViewInject(R.id.layout_person)
    private RelativeLayout personLayout;
    @ViewInject(R.id.layout_company)
    private RelativeLayout companyLayout;

    /**
     * Company certificate type chosen in the card type dialog. It stays INVALID until the user
     * picks one, and checkDate rejects that for a company insured. INSTITUTIONAL is sent as
     * identify type "07" and BUSINESS as "21".
     */
    private final int COMPANY_CARD_INVALID = -1;
    private final int COMPANY_CARD_INSTITUTIONAL = 1;
    private final int COMPANY_CARD_BUSINESS = 2;
    Dialog cardTypeDialog;
    private int companyCardTypeVal = COMPANY_CARD_INVALID;

    List<CarType> carTypes;
    private CarType type;

    /**
     * Arrival time row, made visible once a start time has been chosen.
     */
    @ViewInject(R.id.rl_end_time)
    RelativeLayout rlEndTime;

    private TimePopupWindow pwTime;

    /**
     * Start time after the Utils.getInsuranceSelectDate adjustment; passed as the earliest
     * selectable date to the arrival picker. Null until a start time is chosen.
     */
    private Date mStartTime;


    /**
     * Drops every pending message and callback, so a reply arriving after this call touches no
     * views.
     */
    @Override
    public void stopHandler() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Receives the Controller's replies on the looper of the thread that creates the activity.
     * what 0 carries a Gprice quote and 1 an error text. 4 carries the province list, and 5 and 7
     * carry lists of lower-level regions for the two province dialogs.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Every reply ends the wait, so the progress HUD closes whatever the message type.
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 0:
                    // Keeps the quote, copies its tydp value onto the order, and records the goods
                    // name and both people in the history. showPriceDialog must run before
                    // initPrice, because on the first quote the dialog's views are only looked up
                    // inside showPriceDialog.
                    Gprice gprice = (Gprice) msg.obj;
                    mGprice = gprice;
                    Log.d("price", String.valueOf(gprice.getPrice()));
                    goodsInsurance.setTydp(gprice.getTydp());
                    putNameList(goodsName.getText().toString());
                    putUserNameList(mName.getText().toString(), contactPhone.getText().toString(), idCard.getText().toString());
                    putUserNameList(truckName.getText().toString(), truckPhone.getText().toString(), truckIDNo.getText().toString());
                    showPriceDialog(gprice);
                    initPrice(gprice);
                    break;
                case 1:
                    // A failed quote still records the entered names, so they appear in the
                    // history next time.
                    String message = (String) msg.obj;
                    putNameList(goodsName.getText().toString());
                    putUserNameList(mName.getText().toString(), contactPhone.getText().toString(), idCard.getText().toString());
                    putUserNameList(truckName.getText().toString(), truckPhone.getText().toString(), truckIDNo.getText().toString());
                    ToastUtil.showToast(BuyGoodsContFristInsuranceStep.this, message);
                    break;
                case 4:
                    // When an existing order is being edited, each address id is recovered from
                    // the first province whose name starts the stored location text. For a
                    // location "P,C", the id of province "P" is used. The loop stops as soon as
                    // every needed id is set; the transit id is needed only when a transit text
                    // exists.
                    provinces = (List<Province>) msg.obj;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (myInsuranceDetail != null) {
                                String fromLoc = myInsuranceDetail.getFromLoc();
                                String viaLoc = myInsuranceDetail.getViaLoc();
                                String toLoc = myInsuranceDetail.getToLoc();
                                for (Province province : provinces) {
                                    if (fromLoc.startsWith(province.getName())) {
                                        startAddressId = province.getId();
                                    }
                                    if (toLoc.startsWith(province.getName())) {
                                        endAddressId = province.getId();
                                    }
                                    if (!TextUtils.isEmpty(viaLoc) && viaLoc.startsWith(province.getName())) {
                                        midAddressId = province.getId();
                                    }
                                    if (TextUtils.isEmpty(viaLoc)) {
                                        if (!TextUtils.isEmpty(startAddressId) && !TextUtils.isEmpty(endAddressId)) {
                                            break;
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(startAddressId) && !TextUtils.isEmpty(endAddressId)
                                                && !TextUtils.isEmpty(midAddressId)) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    });
                    break;
                case 5:
                    // Marks the dialog as showing the city level before swapping in the list, so
                    // cancel knows to step back instead of closing.
                    isCity = true;
                    citys = (List<Province>) msg.obj;
                    provinceSelectAdpater.setDate(citys);
                    break;
                case 7:
                    citys = (List<Province>) msg.obj;
                    // An empty list means there is no lower level, so the choice ends as
                    // "province,city" and the dialog closes. The confirm button is made visible in
                    // either case, letting the user stop at the city level.
                    if (citys.size() == 0) {
                        String cityStr;
                        cityStr = province + "," + city;
                        textView.setText(cityStr);
                        dialog.dismiss();
                    }
                    determine.setVisibility(View.VISIBLE);
                    provinceSelectAdpater.setDate(citys);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Views must be injected before any field is used. The Controller is created before initView,
     * because editing an existing order calls it there. The gift checkbox listener is registered
     * before initView ticks the box, so the gift section opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        TextView tv = (TextView) findViewById(R.id.title_right);
        tv.setText(R.string.help);
        myInsuranceDetail = (MyInsuranceDetail) getIntent().getSerializableExtra("arg");
        // The plate and contact details of the logged-in user are the starting values; initView
        // may overwrite them.
        carNumber.setText(MyApplication.getUser_2().getPlateNumber());
        mName.setText(MyApplication.getUser_2().getDriverName());
        contactPhone.setText(MyApplication.getUser_2().getMobileNo());
        // Loads the saved history before any reply can record into it, and sets the arrow
        // visibility.
        initIvDown();
        TextView title = (TextView) findViewById(R.id.title_tv);
        title.setText(R.string.input_insurance);
        // setCompoundDrawables needs explicit bounds, so the drawable is first sized to its
        // intrinsic width and height.
        Drawable drawable = this.getResources().getDrawable(R.mipmap.xinxin);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        idCardText.setCompoundDrawables(null, null, drawable, null);
        // The handler passed here is where the Controller's replies arrive.
        controller = new Controller(BuyGoodsContFristInsuranceStep.this, handler);
        pwTime = new TimePopupWindow(this, TimePopupWindow.Type.ALL);
        // 时间选择后回调
        pwTime.setYearInvisible();
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                statTime.setText(getTime(date));
            }
        });
        MyApplication.getInstance().addActivity(this, BuyGoodsContFristInsuranceStep.class.getName());

        // Sets the amount hint for the default fresh type while every address is still empty.
        setInsuranceAmountHit(TypeCode);

        checkBox.setOnCheckedChangeListener(this);

        initCompanyCardTypeDialog();

        // Switching the insured type swaps the visible identity layout and the name label.
        // isPersonType later decides which identity fields are validated and sent.
        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_person: {
                        nameTxt.setText(R.string.by_user_name);
                        personLayout.setVisibility(View.VISIBLE);
                        companyLayout.setVisibility(View.GONE);
                        isPersonType = true;
                    }
                    break;
                    case R.id.rb_company: {
                        nameTxt.setText(R.string.by_company_name);
                        personLayout.setVisibility(View.GONE);
                        companyLayout.setVisibility(View.VISIBLE);
                        isPersonType = false;
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        // Checking rb_person fires the listener above, so the person layout is shown from the
        // start.
        typeRadioGroup.check(R.id.rb_person);

        initView();
    }

    /**
     * Fills defaults from the logged-in user, both as insured and as gift insurance person. When
     * an existing order was passed in, its values overwrite those defaults. Returns without
     * changes when no user is available.
     */
    private void initView() {
        User user = MyApplication.getUser_2();
        if (user == null)
            return;
        // Ticking the box fires onCheckedChanged, which shows the gift insurance section.
        checkBox.setChecked(true);
        if (!TextUtils.isEmpty(user.getDriverName())) {
            mName.setText(user.getDriverName());
            truckName.setText(user.getDriverName());
        }
        if (!TextUtils.isEmpty(user.getIdCard())) {
            idCard.setText(user.getIdCard());
            truckIDNo.setText(user.getIdCard());
        }
        if (!TextUtils.isEmpty(user.getMobileNo())) {
            truckPhone.setText(user.getMobileNo());
        }

        // The first entry of the unit array is the default unit until another is chosen.
        String[] unit = getResources().getStringArray(R.array.unit);
        if (unit != null && unit.length > 0) {
            mUnit = unit[0];
            tvUnit.setText(mUnit);
        }

        if (myInsuranceDetail != null) {
            // The province list is needed to recover the address ids of the stored locations; its
            // reply is handled in case 4 of the handler.
            controller.getCiccProvince();
            // Gift insurance details are not restored from an existing order, so the user values
            // set above are cleared.
            truckName.setText("");
            truckIDNo.setText("");
            truckPhone.setText("");
            mName.setText(myInsuranceDetail.getRecognizeeName());
            contactPhone.setText(myInsuranceDetail.getRecognizeePhone());
            packingType.setText(myInsuranceDetail.getPackQty());
            goodsName.setText(myInsuranceDetail.getGoodsName());
            startAddress.setText(myInsuranceDetail.getFromLoc());
            endAddress.setText(myInsuranceDetail.getToLoc());
            insuranceAmount.setText(myInsuranceDetail.getInsuredAmount());
            String weightOrCount = myInsuranceDetail.getWeightOrCount();
            // The unit is what follows the leading number (digits and '.'), and the weight is that
            // leading number. For example, "12.5t" gives unit "t" and weight "12.5".
            mUnit = weightOrCount.replaceFirst("^[0-9.]+", "");
            tvUnit.setText(mUnit);
            String weight = weightOrCount.substring(0, weightOrCount.length() - mUnit.length());
            goodsHeavy.setText(weight);
            String registerNo = myInsuranceDetail.getRegisterNo();
            carNumber.setText(registerNo);
            idCard.setText(myInsuranceDetail.getCardNo());
            midAddress.setText(myInsuranceDetail.getViaLoc());
            waybill.setText(myInsuranceDetail.getCargoNo());
            // Any goods type other than FRESH is treated as comprehensive.
            if (FRESH.equals(myInsuranceDetail.getGoodType())) {
                goodsType.setText("鲜活");
                TypeCode = "XH001";
            } else {
                goodsType.setText("综合");
                TypeCode = "ZH001";
            }
            // Refreshes the amount hint now that the addresses and type are restored, since both
            // affect the allowed range.
            setInsuranceAmountHit(TypeCode);
            // Identify type "01" means a person. "07" and "21" mean a company with an
            // institutional or a business certificate, the same codes the quote button sends. Any
            // other value leaves the person default in place.
            if ("01".equals(myInsuranceDetail.getIdentifyType())) {
                typeRadioGroup.check(R.id.rb_person);
                isPersonType = true;
            } else if ("07".equals(myInsuranceDetail.getIdentifyType())) {
                isPersonType = false;
                typeRadioGroup.check(R.id.rb_company);
                companyCardType.setText(R.string.by_company_card_institutional);
                companyCardTypeVal = COMPANY_CARD_INSTITUTIONAL;
                companyCard.setText(myInsuranceDetail.getCardNo());
            } else if ("21".equals(myInsuranceDetail.getIdentifyType())) {
                typeRadioGroup.check(R.id.rb_company);
                isPersonType = false;
                companyCardType.setText(R.string.by_company_card_business);
                companyCardTypeVal = COMPANY_CARD_BUSINESS;
                companyCard.setText(myInsuranceDetail.getCardNo());
            }
        }
    }


    /**
     * Formats to minute precision, the same pattern checkDate gives CheckDate.dateDiff, so both
     * sides of that comparison share one layout.
     */
    public String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Single xUtils click handler for every listed view; the view id picks the action.
     */
    @Event(value = {R.id.back_btn, R.id.immediate_quotation, R.id.start_address, R.id.mid_address,
            R.id.end_address, R.id.stat_time, R.id.goods_type, R.id.packing_type, R.id.transport_tools,
            R.id.car_number, R.id.title_right, R.id.give_info, R.id.tv_unit, R.id.iv_1_down, R.id.iv_down,
            R.id.iv_p_down, R.id.iv_del, R.id.end_time})
    private void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.car_number:
                showSelectCarNumber();
                break;
            case R.id.start_address:
                // Remembers which field the picker result belongs to; onActivityResult writes the
                // text into textView and routes the id by it.
                textView = startAddress;
                intent = new Intent(this, SelectAddVActivity.class);
                intent.putExtra("show", false);
                intent.putExtra("cicc", true);
                // Request code 324 is used only for the start address. Transit and end share 325
                // and are told apart by textView.
                startActivityForResult(intent, 324);
                break;
            case R.id.mid_address:
                textView = midAddress;
                intent = new Intent(this, SelectAddVActivity.class);
                intent.putExtra("show", false);
                intent.putExtra("cicc", true);
                startActivityForResult(intent, 325);
                break;
            // Clears the transit address and its id, hides the delete icon and restores the arrow,
            // so the row looks unselected again.
            case R.id.iv_del:
                midAddressId = "";
                midAddress.setText("");
                ivDel.setVisibility(View.GONE);
                midAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arraw_right, 0);
                break;
            case R.id.end_address:
                textView = endAddress;
                intent = new Intent(this, SelectAddVActivity.class);
                intent.putExtra("show", false);
                intent.putExtra("cicc", true);
                startActivityForResult(intent, 325);
                break;
            case R.id.stat_time:
                 // Passes the last start time so the picker opens on it; the reply comes back
                 // under requestCode.
                 intent = new Intent(this, SelectDate.class);
                intent.putExtra("date", dateStr);
                intent.setAction("time");
                startActivityForResult(intent, requestCode);
                break;
            case R.id.end_time:
                 intent = new Intent(this, SelectDate.class);
                intent.putExtra("date", dateStr);
                intent.setAction("time");
                //最早可选起运时间,可选范围15天
                intent.putExtra(SelectDate.DATE_MIN, mStartTime);
                intent.putExtra(SelectDate.SETRANGE, 15);
                startActivityForResult(intent, requestCodeEndTime);
                break;
            case R.id.packing_type:
                intent = new Intent(this, PackingTypeActivity.class);
                startActivityForResult(intent, 358);
                break;
            case R.id.goods_type:
                goodTypeDilog();
                break;
            // Only a form that passes checkDate is sent. The progress HUD stays up until the
            // handler receives a reply.
            case R.id.immediate_quotation:
                if (checkDate()) {
                    MyProgress.showProgressHUD(this, "正在报价中，请耐心等待！", false, null);
                    // The weight is sent with its unit appended: "12.5" and "t" give "12.5t", the
                    // same form initView splits apart again.
                    goodsInsurance = new GoodsInsurance(MyApplication.getUser_2().getUsreId(), "2", TypeCode, mName.getText().toString(),
                            contactPhone.getText().toString(), packingType.getText().toString(),
                            goodsName.getText().toString(), startAddress.getText().toString(), statTime.getText().toString(),
                            endAddress.getText().toString(), insuranceAmount.getText().toString(), goodsHeavy.getText().toString() + mUnit,
                            carNumber.getText().toString(), idCard.getText().toString(), "");
                    goodsInsurance.setWaybill(waybill.getText().toString());
                    goodsInsurance.setViaLoc(midAddress.getText().toString());
                    goodsInsurance.setFromLocId(startAddressId);
                    goodsInsurance.setViaLocId(midAddressId);
                    goodsInsurance.setToLocId(endAddressId);
                    // Gift details are copied only when the box is ticked, the same condition
                    // under which checkDate validated them.
                    goodsInsurance.setGift(checkBox.isChecked());
                    if (checkBox.isChecked()) {
                        goodsInsurance.setTruckName(truckName.getText().toString());
                        goodsInsurance.setTruckPhone(truckPhone.getText().toString());
                        goodsInsurance.setTruckIDNo(truckIDNo.getText().toString());
                    }
                    // A company insured with no certificate type would send an empty code, but
                    // checkDate rejects that case first. For a company, the certificate number
                    // replaces the personal id number given to the constructor.
                    String identifyType = "";
                    if (isPersonType) {
                        identifyType = "01";
                    } else {
                        if (companyCardTypeVal == COMPANY_CARD_INSTITUTIONAL) {
                            identifyType = "07";
                        } else if (companyCardTypeVal == COMPANY_CARD_BUSINESS) {
                            identifyType = "21";
                        }
                        goodsInsurance.setCardNo(companyCard.getText().toString());
                    }
                    goodsInsurance.setIdentifyType(identifyType);
                    goodsInsurance.setArrivedDate(tvEndTime.getText().toString());
                    // Sends the quote request; the answer arrives in the handler as message 0 or
                    // 1.
                    controller.insuranceChinaContGoodPrice(goodsInsurance);
                }
                break;
            case R.id.give_info:
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                builder.setTitle("附赠险说明");
                builder.setMessage("赠送的意外险保单待货运险承保后自动\n生成\n赠送意外险保险时间为5天,意外险保险\n起始时间与货运险起运时间相同");
                builder.setPositiveButton("我知道了", null);
                builder.show();
                break;
            case R.id.title_right:
                // Opens the dialer with the service phone number of the logged-in user.
                Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
                break;
            case R.id.transport_tools:
                controller.getcargoOrder();
                break;
            // The three arrows share one popup; onClickShowUsers picks the list and the target
            // fields by the clicked view's id.
            case R.id.iv_1_down:
            case R.id.iv_down:
            case R.id.iv_p_down:
                onClickShowUsers(view);
                break;
            case R.id.tv_unit:
                showUnitDilog();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the goods type list. Picking an entry changes TypeCode, which changes the allowed
     * amounts and regions.
     */
    public void goodTypeDilog() {
        final GoodsTypeSelectAdpater stateSelectAdpater = new GoodsTypeSelectAdpater(this, getResources().getStringArray(R.array.cont_goodTypes));
        dialog = CityDialogUtils.showCity(this, getString(R.string.insurance_type_t), stateSelectAdpater, new CityDialogUtils.DialogListener() {
            @Override
            public void determine(View view) {

            }

            @Override
            public void cancel(View view) {
                dialog.dismiss();
            }

            @Override
            public void itemClick(int position) {
                // Chosen addresses are cleared because the amount limits and allowed regions
                // depend on the goods type; the transit picks are dropped too.
                startAddress.setText("");
                midAddress.setText("");
                endAddress.setText("");
                mprovinces = null;
                // Position 0 selects FRESH and 1 selects COMPREHENSIVE, following the order of the
                // cont_goodTypes array. Any other position leaves TypeCode unchanged but still
                // shows the item text.
                switch (position) {
                    case 0:
                        TypeCode = FRESH;
                        setInsuranceAmountHit(TypeCode);
                        currency.setText(R.string.comprehensive_currency);
                        break;
                    case 1:
                        TypeCode = COMPREHENSIVE;
                        setInsuranceAmountHit(TypeCode);
                        currency.setText(R.string.comprehensive_currency);
                        break;
                }
                goodsType.setText(stateSelectAdpater.getItem(position));
                dialog.dismiss();
            }
        });
    }

    /**
     * Lets the user pick a preset unit or type a custom one. A preset takes effect at once. The
     * confirm button reads the typed text and is visible only while that text is non-empty, so it
     * cannot confirm an empty unit.
     */
    private void showUnitDilog() {
        String[] unit = this.getResources().getStringArray(R.array.unit);
        final GoodsTypeSelectAdpater unitAdapter = new GoodsTypeSelectAdpater(this, unit);
        dialog = CityDialogUtils.showCity(this, getString(R.string.title_unit), unitAdapter, new CityDialogUtils.DialogListener() {
            @Override
            public void determine(View view) {
                mUnit = ((EditText) dialog.findViewById(R.id.edit_unit)).getText().toString();
                tvUnit.setText(mUnit);
                dialog.dismiss();
            }

            @Override
            public void cancel(View view) {
                dialog.dismiss();
            }

            @Override
            public void itemClick(int position) {
                mUnit = unitAdapter.getItem(position);
                tvUnit.setText(mUnit);
                dialog.dismiss();
            }
        });
        // Lets the grid size itself to its content instead of the layout's own height.
        GridView gridview = (GridView) dialog.findViewById(R.id.mgridview);
        gridview.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        final TextView tvDetermine = (TextView) dialog.findViewById(R.id.determine);
        EditText editText = (EditText) dialog.findViewById(R.id.edit_unit);
        editText.setVisibility(View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    tvDetermine.setVisibility(View.VISIBLE);
                } else {
                    tvDetermine.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A current unit that is not one of the presets must be custom, so it is put back into the
        // text field; a custom unit typed earlier therefore reappears when the dialog is reopened.
        boolean contain = false;
        for (String string : unit) {
            if (string.equals(mUnit)) {
                contain = true;
                break;
            }
        }
        if (!contain && mUnit != null) {
            editText.setText(mUnit);
        }
    }

    /**
     * Shows the contPackType list and writes the chosen entry into the packing type field.
     */
    public void packQtyTypeDilog() {
        final GoodsTypeSelectAdpater stateSelectAdpater = new GoodsTypeSelectAdpater(this, getResources().getStringArray(R.array.contPackType));
        dialog = CityDialogUtils.showCity(this, getString(R.string.packing_type_t), stateSelectAdpater, new CityDialogUtils.DialogListener() {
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

    public void showDiloag(final Gprice price) {
        goodsInsurance.setPrice(String.valueOf(price.getPrice()));
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.offer_dilog);
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.check);
        TextView tvPrice = (TextView) dialog.findViewById(R.id.price);
        tvPrice.setText("  " + getString(R.string.rmby) + String.valueOf(price.getPrice()));
        TextView tvCurrency = (TextView) dialog.findViewById(R.id.currency);
        tvCurrency.setText("" + price.getYpoints() + getString(R.string.ybd) + price.getYpoints() + getString(R.string.Yuan));
        TextView havCurrency = (TextView) dialog.findViewById(R.id.have_currency);
        havCurrency.setText(getString(R.string.have_yb) + price.getPoints());
        TextView name = (TextView) dialog.findViewById(R.id.name);
        name.setText(getString(R.string.china_cont));
        final TextView actualPrice = (TextView) dialog.findViewById(R.id.actual_price);
        actualPrice.setText(getString(R.string.rmby) + price.getPrice());
        View view = dialog.findViewById(R.id.back_btn);
        view.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    actualPrice.setText(getString(R.string.rmby) + price.getYblance());
                } else {
                    actualPrice.setText(getString(R.string.rmby) + price.getPrice());
                }
            }
        });
        checkBox.setChecked(true);
        view = dialog.findViewById(R.id.insure);
        view.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (checkBox.isChecked()) {
                    goodsInsurance.setDiscountPoints(price.getYpoints());
                    goodsInsurance.setDiscountPrice(price.getYblance());
                } else {
                    goodsInsurance.setDiscountPoints(0L);
                    goodsInsurance.setDiscountPrice(price.getPrice());
                }
                goodsInsurance.setIsDiscount(checkBox.isChecked());
                Intent intent = new Intent(BuyGoodsContFristInsuranceStep.this, BuyGoodsContSecondInsurance.class);
                intent.putExtra(GoodsInsurance.GOODSINSURANCE, goodsInsurance);
                startActivity(intent);
            }
        });

        dialog.getWindow().setGravity(Gravity.CENTER);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p); // 设置生效
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    /**
     * Builds the bottom price dialog on the first quote and only re-shows it on later quotes. Its
     * listeners read mGprice, so they use the newest quote. The order price is set from the quote
     * before the dialog appears.
     */
    private void showPriceDialog(final Gprice gprice) {
        mGprice = gprice;
        goodsInsurance.setPrice(String.valueOf(mGprice.getPrice()));
        if (dialogPrice == null) {
            // AlertDialog.Builder.show creates and shows the dialog in one call, so findViewById
            // on it works right after this line.
            dialogPrice = new AlertDialog.Builder(this, R.style.dialog)
                    .setView(R.layout.dialog_insurance_price).show();
            dialogPrice.setCanceledOnTouchOutside(false);
            dialogPrice.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams p = dialogPrice.getWindow().getAttributes(); // 获取对话框当前的参数值
            p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度铺满屏幕
            p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应内容
            dialogPrice.getWindow().setAttributes(p);

            tvCost = (TextView) dialogPrice.findViewById(R.id.tv_cost);
            tvCoin = (TextView) dialogPrice.findViewById(R.id.tv_coin);
            cbCoin = (CheckBox) dialogPrice.findViewById(R.id.cb_coin);
            tvPay = (TextView) dialogPrice.findViewById(R.id.tv_pay);
            ((TextView) dialogPrice.findViewById(R.id.name)).setText(R.string.china_cont);
            ((TextView) dialogPrice.findViewById(R.id.type)).setText(R.string.insurance_type_v);
            // Toggling the points checkbox redraws the amounts from the newest quote.
            cbCoin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    initPrice(mGprice);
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
                    dialogPrice.dismiss();
                    // With points used, the order records the usable points and the remaining
                    // balance as its price. Otherwise it records zero points and the full price.
                    // The order is then passed on to BuyGoodsContSecondInsurance.
                    if (cbCoin.isChecked()) {
                        goodsInsurance.setDiscountPoints(mGprice.getYpoints());
                        goodsInsurance.setDiscountPrice(mGprice.getYblance());
                    } else {
                        goodsInsurance.setDiscountPoints(0L);
                        goodsInsurance.setDiscountPrice(mGprice.getPrice());
                    }
                    goodsInsurance.setIsDiscount(cbCoin.isChecked());
                    Intent intent = new Intent(BuyGoodsContFristInsuranceStep.this, BuyGoodsContSecondInsurance.class);
                    intent.putExtra(GoodsInsurance.GOODSINSURANCE, goodsInsurance);
                    startActivity(intent);
                }
            });
        } else {
            dialogPrice.show();
        }
    }

    /**
     * Plate entry pad: taps append characters to the dialog title, and the delete button removes
     * the last one. A seventh character writes the plate to carNumber and closes the dialog. A
     * dialog that is already showing is reused; otherwise a new one is built.
     */
    public void showSelectCarNumber() {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(R.layout.car_number_select_dialog);
        }
        GridView gridview = (GridView) dialog.findViewById(R.id.mgridview);
        final TextView title = (TextView) dialog.findViewById(R.id.title);
        final TextView determine = (TextView) dialog.findViewById(R.id.determine);
        final TextView prompt = (TextView) dialog.findViewById(R.id.prompt);
        // In this layout, the determine button acts as a backspace.
        determine.setText(R.string.delete);
        final CarSelectAdpater adapter = new CarSelectAdpater(this);
        View view = dialog.findViewById(R.id.back_btn);
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view = dialog.findViewById(R.id.determine);
        view.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String string = title.getText().toString();
                if (string.length() != 0) {
                    title.setText(string.substring(0, string.length() - 1));
                }
            }
        });
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
                // Seven characters is the plate length checkDate also requires, so further taps
                // are ignored.
                if (title.getText().toString().length() == 7)
                    return;
                title.append(adapter.getItem(position));
            }
        });
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The prompt shows only while nothing is typed. The pad offers province choices
                // for the first character and letters once one character exists; lengths 2 to 6
                // leave the current set unchanged.
                if (s.length() != 0) {
                    prompt.setVisibility(View.GONE);
                } else {
                    prompt.setVisibility(View.VISIBLE);
                }
                if (s.length() == 0) {
                    adapter.province();
                    determine.setVisibility(View.GONE);
                } else if (s.length() == 1) {
                    adapter.letter();
                    determine.setVisibility(View.VISIBLE);
                } else if (s.length() == 7) {
                    carNumber.setText(s.toString());
                    dialog.dismiss();
                }
            }
        });
        dialog.getWindow().setGravity(Gravity.CENTER);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog
                .getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p); // 设置生效
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Writes the quote into the price dialog: total price, available points, and the amount to
     * pay. That amount is the balance after points when cbCoin is ticked and the full price
     * otherwise. Does nothing before the dialog's views exist.
     */
    private void initPrice(final Gprice price) {
        if (tvCost == null) return;
        tvCost.setText("  " + getString(R.string.rmby) + String.valueOf(price.getPrice()));
        tvCoin.setText("共" + price.getPoints() + ",可用" + price.getYpoints() + getString(R.string.ybd) + price.getYpoints() + getString(R.string.Yuan));
        if (cbCoin.isChecked()) {
            tvPay.setText("  " + getString(R.string.rmby) + String.valueOf(price.getYblance()));
        } else {
            tvPay.setText("  " + getString(R.string.rmby) + String.valueOf(price.getPrice()));
        }
    }

    /**
     * Stores the id in the field that matches the address view textView points to; if textView is
     * none of the three, nothing is stored.
     */
    public void setAddressId(String id) {
        if(textView == startAddress){
            this.startAddressId = id;
        }else if(textView == endAddress){
            this.endAddressId = id;
        }else if (textView == midAddress){
            this.midAddressId = id;
        }
    }


    //----------------------点击多个地址弹出框显示 ---------------------------------------------------------------------------------

    public void showMidAddrDialog() {
        // Reopening keeps the earlier transit picks, which are cleared only when the goods type
        // changes. Fresh goods use the plain province adapter; other types use the variant built
        // with the extra argument 1.
        if (mprovinces == null) mprovinces = new ArrayList<>();
        directionsAdpater = new DirectionsAdpater(this, mprovinces);
        if (FRESH.equals(TypeCode)) {
            provinceSelectAdpater = new ProvinceSelectAdpater(this, provinces);
        } else {
            provinceSelectAdpater = new ProvinceSelectAdpater(this, provinces, 1);
        }
        dialog = CityDialogUtils.showCitys(this, getString(R.string.whole_country), directionsAdpater, provinceSelectAdpater, new CityDialogUtils.DialogListener() {
            @Override
            public void determine(View view) {
                // Names are joined with commas and ids with '&', dropping the leading separator,
                // so two picks give "C1,C2" and the ids of their provinces as "P1&P2". An empty
                // selection clears both the text and the id.
                mprovinces = directionsAdpater.getMprovinces();
                if (mprovinces.size() != 0) {
                    StringBuilder cityStr = new StringBuilder();
                    StringBuilder ids = new StringBuilder();
                    for (Mprovince province : mprovinces) {
                        cityStr.append("," + province.getCity());
                        ids.append("&" + province.getId());
                    }
                    cityStr.deleteCharAt(0);
                    ids.deleteCharAt(0);
                    midAddressId = ids.toString();
                    textView.setText(cityStr);
                    setInsuranceAmountHit(TypeCode);
                } else {
                    textView.setText("");
                    midAddressId = "";
                }
                dialog.dismiss();
            }

            @Override
            public void cancel(View view) {
                if (isCity) {
                    isCity = false;
                    mTitle.setText(R.string.whole_country);
                    provinceSelectAdpater.setDate(provinces);
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void itemClick(int position) {
                Province province = provinceSelectAdpater.getItem(position);
                System.out.println("province" + province.getType());
                // Type 2 entries are cities, and each is added with the id of the province it was
                // opened from. A city already in the list (by Mprovince equality) or a third pick
                // is refused with a toast, so at most two transit cities are kept. Any other entry
                // is treated as a province, and its cities are requested.
                if (province.getType() == 2) {
                    city = province.getName();
                    Mprovince mprovince;
                    mprovince = new Mprovince(BuyGoodsContFristInsuranceStep.this.province, BuyGoodsContFristInsuranceStep.this.city, "");
                    mprovince.setId(provinceId);
                    if (directionsAdpater.getMprovinces().contains(mprovince)) {
                        ToastUtil.showToast(BuyGoodsContFristInsuranceStep.this, getString(R.string.mid_repeat_city));
                        return;
                    }
                    if (directionsAdpater.getMprovinces().size() == 2) {
                        ToastUtil.showToast(BuyGoodsContFristInsuranceStep.this, getString(R.string.max_mid_city));
                        return;
                    }
                    directionsAdpater.add(mprovince);
                } else {
                    BuyGoodsContFristInsuranceStep.this.province = province.getName();
                    provinceId = province.getId();
                    mTitle.setText(BuyGoodsContFristInsuranceStep.this.province);
                    controller.getCiccCity(province.getId());
                }
            }
        });
        mTitle = (TextView) dialog.findViewById(R.id.title);
        mContent = (TextView) dialog.findViewById(R.id.content_text);
        mContent.setText("中转地:");
    }

    /**
     * Id of the province last opened in the transit dialog; attached to each city added from it.
     */
    private String provinceId = "";

    /**
     * Three-level picker: a province loads its cities, a city loads its areas, and an area
     * completes the address. Only the province id is stored, through setAddressId. Confirm acts
     * only while isCity is true and yields "province,city".
     */
    public void showProvinceDilog() {
        if (FRESH.equals(TypeCode)) {
            provinceSelectAdpater = new ProvinceSelectAdpater(this, provinces);
        } else {
            provinceSelectAdpater = new ProvinceSelectAdpater(this, provinces, 1);
        }
        dialog = CityDialogUtils.showCity(this, getString(R.string.whole_country), provinceSelectAdpater, new CityDialogUtils.DialogListener() {
            @Override
            public void determine(View view) {
                if (isCity) {
                    String cityStr;
                    cityStr = province + "," + city;
                    textView.setText(cityStr);
                    setInsuranceAmountHit(TypeCode);
                    dialog.dismiss();
                }
            }

            @Override
            public void cancel(View view) {
                if (isCity) {
                    // Stepping back to the province level hides the confirm button and restores
                    // the province list.
                    determine.setVisibility(View.GONE);
                    isCity = false;
                    mTitle.setText(R.string.whole_country);
                    provinceSelectAdpater.setDate(provinces);
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void itemClick(int position) {
                Province province = provinceSelectAdpater.getItem(position);
                System.out.println("province" + province.getType());
                if (province.getType() == 3) {
                    area = province.getName();
                    String arr;
                    // Picking an area completes the address as "province,city,area" and refreshes
                    // the amount hint, since the region can change the limits.
                    arr = BuyGoodsContFristInsuranceStep.this.province + "," + BuyGoodsContFristInsuranceStep.this.city + "," + BuyGoodsContFristInsuranceStep.this.area;
                    textView.setText(arr);
                    setInsuranceAmountHit(TypeCode);
                    dialog.dismiss();
                } else if (province.getType() == 2) {
                    city = province.getName();
                    // The title shows the path so far while the area list loads.
                    mTitle.setText(BuyGoodsContFristInsuranceStep.this.province + "," + city);
                    controller.getCiccArea(province.getId());
                } else {
                    BuyGoodsContFristInsuranceStep.this.province = province.getName();
                    // Only the province-level id is stored; city and area picks leave it
                    // unchanged.
                    setAddressId(province.getId());
                    mTitle.setText(BuyGoodsContFristInsuranceStep.this.province);
                    controller.getCiccCity(province.getId());
                }
            }
        });
        mTitle = (TextView) dialog.findViewById(R.id.title);
        determine = dialog.findViewById(R.id.determine);
    }


    /**
     * Validates the form in screen order and stops at the first problem, showing a toast and
     * returning false; returns true only when every check passes. An empty address text also
     * clears its id here, so an emptied field does not keep an old id.
     */
    public boolean checkDate() {
        if (TextUtils.isEmpty(mName.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_insurance_name);
            return false;
        } else if (!CheckDate.isMobile(contactPhone.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_correct_tellphone);
            return false;
        } else if (TextUtils.isEmpty(startAddress.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_select_start_city);
            startAddressId = "";
            return false;
        } else if (TextUtils.isEmpty(endAddress.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_select_end_city);
            endAddressId = "";
            return false;
        }
        if (TextUtils.isEmpty(midAddress.getText().toString())) {
            midAddressId = "";
        }
        if (TextUtils.isEmpty(statTime.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_select_start_time);
            return false;
        } else if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
            ToastUtil.showToast(this, "请选择到达时间");
            return false;
        } else if (!CheckDate.dateDiff(getTime(new Date()), statTime.getText().toString(), "yyyy-MM-dd HH:mm")) {
            ToastUtil.showToast(this, R.string.select_time_makes_two_time);
            return false;
        } else if (TextUtils.isEmpty(goodsName.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_good_name);
            return false;
        } else if (TextUtils.isEmpty(goodsType.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_good_type);
            return false;
        } else {
            // Plates must be exactly seven characters after trimming, the same length at which the
            // plate pad stops.
            drvierNo = carNumber.getText().toString().trim();
            if (drvierNo.length() != 7) {
                ToastUtil.showToast(this, R.string.please_input_drivier_no);
                return false;
            } else if (TextUtils.isEmpty(packingType.getText().toString())) {
                ToastUtil.showToast(this, R.string.please_select_packing_type);
                return false;
            } else if (TextUtils.isEmpty(insuranceAmount.getText().toString())) {
                ToastUtil.showToast(this, R.string.please_input_insuranceAmount);
                return false;
            } else {
                // The amount must be a whole number; decimals or other text fail parsing and are
                // rejected. Fresh goods allow 10 to 20 when any address is in an isSpecial region,
                // else 10 to 100. Comprehensive goods refuse isZHSpecial regions, allow 10 to 50
                // for the remaining isSpecial region, else 10 to 100. All bounds are inclusive.
                int amount;
                try {
                    amount = Integer.parseInt(insuranceAmount.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(this, R.string.please_input_insuranceAmount);
                    return false;
                }
                if (FRESH.equals(TypeCode)) {
                    if (isSpecial(startAddress.getText().toString()) || isSpecial(midAddress.getText().toString()) || isSpecial(endAddress.getText().toString())) {
                        if (amount < 10 || amount > 20) {
                            ToastUtil.showToast(this, "保险金最低10万最高20万");
                            return false;
                        }
                    } else {
                        if (amount < 10 || amount > 100) {
                            ToastUtil.showToast(this, "保险金最低10万最高100万");
                            return false;
                        }
                    }
                } else {
                    if (isZHSpecial(startAddress.getText().toString()) || isZHSpecial(midAddress.getText().toString()) || isZHSpecial(endAddress.getText().toString())) {
                        ToastUtil.showToast(this, "综合暂时不支持新疆、西藏等地");
                        return false;
                    } else if (isSpecial(startAddress.getText().toString()) || isSpecial(midAddress.getText().toString()) || isSpecial(endAddress.getText().toString())) {
                        if (amount < 10 || amount > 50) {
                            ToastUtil.showToast(this, "保险金最低10万最高50万");
                            return false;
                        }
                    } else {
                        if (amount < 10 || amount > 100) {
                            ToastUtil.showToast(this, "保险金最低10万最高100万");
                            return false;
                        }
                    }
                }
                String heavy = goodsHeavy.getText().toString();
                if (TextUtils.isEmpty(goodsHeavy.getText().toString())) {
                    ToastUtil.showToast(this, R.string.please_input_good_heavy);
                    return false;
                } else {
                    // A weight that fails to parse stays 0 and is rejected, as are zero and text
                    // starting with '.'. For example, "0" and ".5" fail while "0.5" and "12" pass.
                    boolean error = false;
                    double value = 0;
                    try {
                        value = Double.parseDouble(heavy);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (value != 0 && !heavy.startsWith(".")) {
                        error = false;
                    } else {
                        error = true;
                    }
                    if (error) {
                        ToastUtil.showToast(this, "请输入正确的货物重量或件数");
                        return false;
                    }
                }

                // A person needs a valid id number. A company needs a chosen certificate type
                // plus, for an institutional certificate, a code that CheckDate accepts, or, for a
                // business licence, exactly 18 trimmed characters.
                if (isPersonType) {
                    if (!CheckDate.isCredentialsNum(idCard.getText().toString())) {
                        ToastUtil.showToast(this, R.string.please_input_correct_id_card);
                        return false;
                    }
                } else {
                    if (companyCardTypeVal == COMPANY_CARD_INVALID) {
                        ToastUtil.showToast(this, R.string.please_select_company_card_type);
                        return false;
                    } else if (companyCardTypeVal == COMPANY_CARD_INSTITUTIONAL && !CheckDate.isRealInstitutional(companyCard.getText().toString().trim())) {
                        ToastUtil.showToast(this, R.string.please_input_correct_company_card);
                        return false;
                    } else if (companyCardTypeVal == COMPANY_CARD_BUSINESS && companyCard.getText().toString().trim().length() != 18) {
                        ToastUtil.showToast(this, "请输入正确的营业执照");
                        return false;
                    }
                }
                // With gift insurance ticked, its person needs a name, a valid mobile number, a
                // valid id number and a name Utils.isName accepts, checked in that order.
                if (checkBox.isChecked()) {
                    if (TextUtils.isEmpty(truckName.getText().toString())) {
                        ToastUtil.showToast(this, "请输入人身意外险购买人姓名");
                        return false;
                    } else if (!CheckDate.isMobile(truckPhone.getText().toString())) {
                        ToastUtil.showToast(this, "请输入人身意外险购买人电话");
                        return false;
                    } else if (!CheckDate.isCredentialsNum(truckIDNo.getText().toString())) {
                        ToastUtil.showToast(this, "请输入人身意外险购买人身份证号码");
                        return false;
                    } else {
                        if(!Utils.isName(this,null,truckName.getText().toString())) {
                            ToastUtil.showToast(this, "请输入正确的名字");
                            return false;
                        }
                    }
                }

                // 姓名校验
                if(!Utils.isName(this,null,mName.getText().toString())){
                    ToastUtil.showToast(this, "请输入正确的名字");
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Shows the allowed amount range as the hint, following the goods type and whether any address
     * starts with an isSpecial region, matching the upper limits checkDate enforces.
     */
    private void setInsuranceAmountHit(String flag) {
        if (FRESH.equals(flag)) {
            if (isSpecial(startAddress.getText().toString()) || isSpecial(midAddress.getText().toString()) || isSpecial(endAddress.getText().toString())) {
                insuranceAmount.setHint("最低10万最高20万");
            } else {
                insuranceAmount.setHint("最低10万最高100万");
            }
        } else {
            if (isSpecial(startAddress.getText().toString()) || isSpecial(midAddress.getText().toString()) || isSpecial(endAddress.getText().toString())) {
                insuranceAmount.setHint("最低10万最高50万");
            } else {
                insuranceAmount.setHint("最低10万最高100万");
            }
        }
    }

    /**
     * Reacts only to the gift checkbox. The scroll is posted after the section becomes visible, so
     * layout measures the new section first and fullScroll reaches its real bottom. The scroll
     * happens only while the checkbox itself is on screen.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            insurance.setVisibility(View.VISIBLE);
            insurance.post(new Runnable() {
                @Override
                public void run() {
                    if (isVisible(checkBox)) {
                        mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }
            });
        } else {
            insurance.setVisibility(View.GONE);
        }

    }

    /**
     * Creates the certificate type dialog on first click and reuses it afterwards; each option
     * sets companyCardTypeVal and the label together.
     */
    private void initCompanyCardTypeDialog() {
        companyCardType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardTypeDialog == null) {
                    cardTypeDialog = new Dialog(BuyGoodsContFristInsuranceStep.this, R.style.dialog);
                    cardTypeDialog.setContentView(R.layout.dialog_company_type);
                    TextView cardInstitutional = (TextView) cardTypeDialog.findViewById(R.id.card_institutional);
                    TextView cardBusiness = (TextView) cardTypeDialog.findViewById(R.id.card_business);

                    cardInstitutional.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            companyCardTypeVal = COMPANY_CARD_INSTITUTIONAL;
                            companyCardType.setText(R.string.by_company_card_institutional);
                            cardTypeDialog.dismiss();
                        }
                    });

                    cardBusiness.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            companyCardTypeVal = COMPANY_CARD_BUSINESS;
                            companyCardType.setText(R.string.by_company_card_business);
                            cardTypeDialog.dismiss();
                        }
                    });

                    cardTypeDialog.setCancelable(true);
                    Window window = cardTypeDialog.getWindow();
                    window.setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(params);
                }

                cardTypeDialog.show();
            }
        });
    }

    /**
     * True when any part of the view is visible; getLocalVisibleRect fills the rect itself and
     * reports whether anything is visible.
     */
    private boolean isVisible(View view) {
        Rect rect = new Rect();
        mScrollView.getHitRect(rect);
        if (view.getLocalVisibleRect(rect)) {
            return true;
        }
        return false;
    }

    /**
     * Request codes for the start and arrival time pickers; onActivityResult also handles 324, 325
     * and 358 for addresses and packing type.
     */
    public static final int requestCode = 1;
    public static final int requestCodeEndTime = 546;


    /**
     * Shows the history list as a full-width drop-down under the clicked arrow. The popup is
     * focusable and touchable outside, with a background set, so touches outside it can close it.
     */
    public void onClickShowUsers(View v) {
        Utils.dip2px(this, 220.0F);
        window = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View popupContentView = getPopupContentView(v);
        window.setContentView(popupContentView);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAsDropDown(v);
    }

    /**
     * Comma-joined history strings loaded from SettingsPerf by initIvDown. Person names, phones
     * and ids are parallel lists: the same index in each belongs to one person.
     */
    StringBuilder mNamesBuilder = new StringBuilder();
    StringBuilder mInsuranceNamesBuilder = new StringBuilder();
    StringBuilder mInsurancePhonesBuilder = new StringBuilder();
    StringBuilder mInsuranceIDsBuilder = new StringBuilder();

    /**
     * The goods arrow lists goods names; both person arrows list the shared person names. Picking
     * a person fills the name, phone and id from the same position in the three parallel lists,
     * into the insured or the gift fields depending on the arrow.
     */
    View getPopupContentView(final View v) {
        List<String> data = v.getId() == R.id.iv_down ? getNames() : getUserNames();
        View view = View.inflate(this, R.layout.pop_names_list, null);
        ListView list_users = (ListView) view.findViewById(R.id.list_users);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_list_names, android.R.id.text1);
        adapter.addAll(data);
        list_users.setAdapter(adapter);
        list_users.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (v.getId() == R.id.iv_down) {
                    String name = adapter.getItem(position);
                    goodsName.setText(name);
                    goodsName.setSelection(goodsName.getText().length());
                } else if (v.getId() == R.id.iv_1_down) {
                    String name = adapter.getItem(position);
                    mName.setText(name);
                    mName.setSelection(mName.getText().length());
                    String phone = getUserPhones().get(position);
                    contactPhone.setText(phone);
                    String idNo = getUserIDs().get(position);
                    idCard.setText(idNo);
                } else if (v.getId() == R.id.iv_p_down) {
                    String name = adapter.getItem(position);
                    truckName.setText(name);
                    truckName.setSelection(truckName.getText().length());
                    String phone = getUserPhones().get(position);
                    truckPhone.setText(phone);
                    String idNo = getUserIDs().get(position);
                    truckIDNo.setText(idNo);
                }
                window.dismiss();
            }
        });
        return view;
    }

    /**
     * Splits the saved goods names and skips empty pieces, so an empty store gives an empty list.
     */
    List<String> getNames() {
        String[] split = mNamesBuilder.toString().split(",");
        List<String> data = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            if (!TextUtils.isEmpty(split[i])) {
                data.add(split[i]);
            }
        }
        return data;
    }

    /**
     * Appends the name, removes duplicates keeping the first occurrence, drops the oldest entry
     * when more than five remain, and saves the result. A repeated name keeps its old place: saved
     * "a,b" plus "a" is saved as "a,b".
     */
    private void putNameList(String name) {
        if (mNamesBuilder.length() > 0) {
            mNamesBuilder.append(",");
        }
        mNamesBuilder.append(name);
        List<String> data = new ArrayList<>();
        String[] split = mNamesBuilder.toString().split(",");
        for (int i = 0; i < split.length; i++) {
            if (!data.contains(split[i])) {
                data.add(split[i]);
            }
        }
        if (data.size() > 5) {
            data.remove(0);
        }
        LogUtil.i("chc", "chc---size" + data.size());
        SettingsPerf.putGoodNames(this, TextUtils.join(",", data));
    }

    /**
     * Same splitting as getNames, for the saved person names.
     */
    List<String> getUserNames() {
        String[] split = mInsuranceNamesBuilder.toString().split(",");
        List<String> data = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            if (!TextUtils.isEmpty(split[i])) {
                data.add(split[i]);
            }
        }
        return data;
    }

    /**
     * Records a person in the three parallel lists; empty names are ignored. A new name gets its
     * phone and id appended, and a known name has them replaced at its index. With names "a,b" and
     * phones "1,2", adding "c" with "3" appends at index 2, while adding "a" with "9" sets phone 0
     * to "9".
     */
    private void putUserNameList(String name, String phone, String userId) {
        if (TextUtils.isEmpty(name)) return;
        if (mInsuranceNamesBuilder.length() > 0) {
            mInsuranceNamesBuilder.append(",");
        }
        mInsuranceNamesBuilder.append(name);
        List<String> names = new ArrayList<>();
        String[] split = mInsuranceNamesBuilder.toString().split(",");
        for (int i = 0; i < split.length; i++) {
            if (!names.contains(split[i])) {
                names.add(split[i]);
            }
        }
        List<String> phones = getUserPhones();
        List<String> ids = getUserIDs();
        if (names.indexOf(name) > phones.size() - 1) {
            phones.add(phone);
            ids.add(userId);
        } else {
            int index = names.indexOf(name);
            phones.set(index, phone);
            ids.set(index, userId);
        }
        // Over five people, the oldest is dropped from all three lists at once, so indexes stay
        // aligned.
        if (names.size() > 5) {
            names.remove(0);
            phones.remove(0);
            ids.remove(0);
        }
        LogUtil.i("chc", "chc---size" + names.size());
        SettingsPerf.putInsuranceNames(this, TextUtils.join(",", names));
        SettingsPerf.putInsurancePhones(this, TextUtils.join(",", phones));
        SettingsPerf.putInsuranceIDs(this, TextUtils.join(",", ids));
        // Reloads the builders from the saved lists, so the next call starts from the trimmed,
        // deduplicated data.
        initIvDown();
    }

    /**
     * Rebuilds all four history builders from SettingsPerf and shows each arrow only when it has
     * saved entries. Both person arrows depend on the one shared person name list.
     */
    void initIvDown() {
        mInsuranceNamesBuilder = new StringBuilder();
        mInsurancePhonesBuilder = new StringBuilder();
        mInsuranceIDsBuilder = new StringBuilder();

        mNamesBuilder = new StringBuilder();
        String goodNames = SettingsPerf.getGoodNames(this);
        mNamesBuilder.append(goodNames);
        if (!TextUtils.isEmpty(goodNames)) {
            ivDown.setVisibility(View.VISIBLE);
        } else {
            ivDown.setVisibility(View.GONE);
        }
        String insuranceNames = SettingsPerf.getInsuranceNames(this);
        mInsuranceNamesBuilder.append(insuranceNames);
        if (!TextUtils.isEmpty(insuranceNames)) {
            ivAccidentDown.setVisibility(View.VISIBLE);
            ivInsuraceDown.setVisibility(View.VISIBLE);
        } else {
            ivAccidentDown.setVisibility(View.GONE);
            ivInsuraceDown.setVisibility(View.GONE);
        }
        mInsurancePhonesBuilder.append(SettingsPerf.getInsurancePhones(this));
        mInsuranceIDsBuilder.append(SettingsPerf.getInsuranceIDs(this));
    }

    /**
     * Splitting with limit -1 keeps empty entries, so a person saved without a phone still holds a
     * slot and indexes stay aligned with the names: "1,,3" gives three entries. An empty store
     * returns an empty list rather than one empty entry.
     */
    List<String> getUserPhones() {
        String[] split = mInsurancePhonesBuilder.toString().split(",", -1);
        List<String> phones = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            if (mInsurancePhonesBuilder.length() > 0) {
                phones.add(split[i]);
            }
        }
        return phones;
    }

    /**
     * Same splitting as getUserPhones, for the saved id numbers.
     */
    List<String> getUserIDs() {
        String[] split = mInsuranceIDsBuilder.toString().split(",", -1);
        List<String> IDs = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            if (mInsuranceIDsBuilder.length() > 0) {
                IDs.add(split[i]);
            }
        }
        return IDs;
    }

    /**
     * Existing order passed in the "arg" extra; null for a new order. When it is set, initView and
     * handler case 4 prefill the form from it.
     */
    MyInsuranceDetail myInsuranceDetail;
    @ViewInject(R.id.tv_unit)
    private TextView tvUnit;
    /**
     * Unit appended to the weight when quoting; starts as the first entry of the unit array, or as
     * the unit parsed from an existing order.
     */
    private String mUnit;
    /**
     * Price dialog built on the first quote and reused for later ones.
     */
    private Dialog dialogPrice;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BuyGoodsContFristInsuranceStep.requestCode || requestCode == requestCodeEndTime) {
            if (data != null) {
                // The picked time is parsed and passed, with the current time, through
                // Utils.getInsuranceSelectDate; the adjusted date, not the raw pick, is what gets
                // shown and stored.
                String time = data.getStringExtra(SelectDate.DATE);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date start = null;
                try {
                    start = format.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Date endTime = Utils.getInsuranceSelectDate(start, new Date());
                String insuranceTime = Utils.getDate(endTime);

                if (requestCode == BuyGoodsContFristInsuranceStep.requestCode) {//起运
                    mStartTime = endTime;
                    statTime.setText(insuranceTime);
                    // A new start time clears an arrival text that sorts before it as a string,
                    // reveals the arrival row, and becomes the date both pickers open on.
                    if (tvEndTime.getText().toString().compareTo(insuranceTime) < 0) {
                        tvEndTime.setText("");
                    }
                    rlEndTime.setVisibility(View.VISIBLE);
                    dateStr = insuranceTime;
                } else {//到达
                    tvEndTime.setText(insuranceTime);
                }

            }
        } else if (requestCode == 324 || requestCode == 325) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Address replies join province, city and an optional area with commas. Only
                    // the province id is kept, routed by textView to the matching field. A transit
                    // address also shows its delete icon in place of the arrow.
                    EventProvince province = (EventProvince) data.getSerializableExtra("name_pro");
                    String cityStr = province.strProvince + "," + province.strCity+ (TextUtils.isEmpty(province.strArea) ? "" : ("," + province.strArea));
                    textView.setText(cityStr);
                    if (textView.getId() == R.id.mid_address) {
                        ivDel.setVisibility(View.VISIBLE);
                        midAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    setAddressId(province.strProvinceId);
                    setInsuranceAmountHit(TypeCode);
                }
            }
        } else if (requestCode == 358) {
            // The packing type is replaced only by a non-empty description.
            if (resultCode == RESULT_OK && data != null) {
                String packingDesc = data.getStringExtra("name_result");
                if (!TextUtils.isEmpty(packingDesc)) {
                    packingType.setText(packingDesc);
                }
            }
        }
    }


    /**
     * True when the text starts with either of the two region prefixes that comprehensive goods
     * refuse. Empty or null text gives false, so a blank transit address never counts.
     */
    private boolean isZHSpecial(String star) {
        if (TextUtils.isEmpty(star)) return false;
        return star.startsWith("新疆") || star.startsWith("西藏");
    }

    /**
     * Same as isZHSpecial with one more region prefix; any match lowers the upper amount limit in
     * both checkDate and the hint.
     */
    private boolean isSpecial(String star) {
        if (TextUtils.isEmpty(star)) return false;
        return star.startsWith("新疆") || star.startsWith("西藏") || star.startsWith("青海");
    }


}
