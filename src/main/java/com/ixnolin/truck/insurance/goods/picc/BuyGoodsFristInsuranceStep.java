/*
 * Collects the first step of a goods-transport insurance purchase: the insured person, the route,
 * the departure and arrival times, the goods, the plate number, packing, amount and weight, plus
 * optional data for a gifted accident cover. Fields are prefilled from the current user and, when
 * a detail record arrives in the intent, from that record; the update action also locks several
 * fields. Address, packing and date pickers report back through onActivityResult, while region
 * lists, vehicle types and the quote come back as messages to the handler through the Controller.
 * On a quote, recent entries are saved to settings and a price dialog forwards the filled
 * GoodsInsurance to BuyGoodsSecondInsurance; on a successful update the screen finishes with
 * RESULT_OK.
 */
package com.ixnolin.truck.insurance.goods.picc;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.ixnolin.truck.user.adpater.CarTypeSelectAdpater;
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

@ContentView(R.layout.buy_insurance_step)
public class BuyGoodsFristInsuranceStep extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Request code of the start-time picker; the end-time picker uses requestCode + 545, which is
     * 546, and onActivityResult tells the two apart by these values. That method's parameter
     * shadows this field, so it uses the class-qualified name.
     */
    public static final int requestCode = 1;
    /**
     * 综合
     **/
    public static final String COMPREHENSIVE = "YDL001";
    /**
     * 鲜活
     **/
    public static final String FRESH = "YDB001";

    /**
     * Intent action that switches the screen to editing an existing record: the gift is turned
     * off, several fields are locked, and the button sends an update instead of asking for a
     * quote.
     */
    public static final String ACTION_UPDATE = "action_update";

    /**
     * A loaded record whose goodType equals RETURN_FRESH maps to FRESH; any other goodType value
     * falls back to COMPREHENSIVE in initView.
     */
    public static final String RETURN_FRESH = "230152";
    public static final String RETURN_COMPREHENSIVE = "550900";

    /**
     * Holds the dialog most recently opened by any picker; listeners close their dialog through
     * this field, so it has to refer to that dialog while it is showing.
     */
    private Dialog dialog;
    @ViewInject(R.id.name)
    private EditText mName;
    /**
     * 联系电话
     **/
    @ViewInject(R.id.contact_phone)
    private EditText contactPhone;
    /**
     * 证件号码
     **/
    @ViewInject(R.id.id_card)
    private EditText idCard;
    /**
     * 出发地
     **/
    @ViewInject(R.id.start_address)
    private TextView startAddress;
    /**
     * 目的地
     **/
    @ViewInject(R.id.end_address)
    private TextView endAddress;
    /**
     * 货物名称
     **/
    @ViewInject(R.id.goods_name)
    private EditText goodsName;
    /**
     * 货物类型
     **/
    @ViewInject(R.id.goods_type)
    private TextView goodsType;
    /**
     * 立即询价
     **/
    @ViewInject(R.id.immediate_quotation)
    private Button btn;
    /**
     * 车牌号
     **/
    @ViewInject(R.id.car_number)
    private TextView carNumber;
    /**
     * 运输工具
     **/
    @ViewInject(R.id.transport_tools)
    private TextView transportTools;
    /**
     * 出发时间/起运时间
     **/
    @ViewInject(R.id.stat_time)
    private TextView statTime;
    /**
     * 最晚到达时间
     **/
    @ViewInject(R.id.end_time)
    private TextView tvEndTime;

    /**
     * Popup of remembered entries built by onClickShowUsers; its list item clicks dismiss it
     * through this field.
     */
    private PopupWindow window;

    /**
     * 包装类型
     **/
    @ViewInject(R.id.packing_type)
    private TextView packingType;
    /**
     * 投保金额
     **/
    @ViewInject(R.id.insurance_amount)
    private EditText insuranceAmount;
    /**
     * 货物重量
     **/
    @ViewInject(R.id.goods_heavy)
    private EditText goodsHeavy;
    /**
     * 赠送保险
     **/
    @ViewInject(R.id.check)
    private CheckBox checkBox;
    /**
     * 是否是市
     **/
    private boolean isCity;
    /**
     * Record taken from the "arg" extra, null for a new purchase; when present it prefills the
     * form, and in update mode its id names the record to change.
     */
    private MyInsuranceDetail myInsuranceDetail;
    /**
     * 货物实体类
     **/
    private GoodsInsurance goodsInsurance;
    /**
     * Type code placed into GoodsInsurance; initView and goodTypeDilog change it together with the
     * goods type label.
     */
    private String TypeCode = COMPREHENSIVE;
    /**
     * 车型
     **/
    private CarType type;
    private WheelView mLetter;
    /**
     * Confirm view of the region dialog, fetched at the end of showProvinceDilog; message 7 and
     * the dialog's cancel switch its visibility.
     */
    private View determine;
    /**
     * Vehicle types delivered by message 8 and read by showCarTypeDilog.
     */
    List<CarType> carTypes;
    private WheelView mProvince;
    /**
     * Top-level region list from message 4; cancelling at city level puts this list back into the
     * adapter.
     */
    List<Province> provinces;
    /**
     * Latest quote; the reused price dialog's listeners read this field rather than a captured
     * value, so they always act on the newest quote.
     */
    Gprice mGprice;

    String[] mProvinceDatas;
    String[] mLetters;
    /**
     * Title of the region dialog, showing the path chosen so far, for example "province,city".
     */
    private TextView mTitle;
    private ProvinceSelectAdpater provinceSelectAdpater;
    /**
     * Lower-level regions delivered by message 5 or 7.
     */
    List<Province> citys;
    /**
     * Region parts picked step by step in the region dialog and joined with commas into textView.
     */
    String province, city, area;
    /**
     * Target field for an address result; each address click sets it before launching the picker,
     * and both onActivityResult and the region dialog write into it.
     */
    private TextView textView;
    /**
     * Plate text captured by checkDate for its length check.
     */
    private String drvierNo;
    private Controller controller;
    /**
     * Name of the accident-cover person; this and the next two fields are validated and sent only
     * while the gift checkbox is checked.
     */
    @ViewInject(R.id.truck_name)
    private EditText truckName;
    @ViewInject(R.id.truck_phone)
    private EditText truckPhone;
    @ViewInject(R.id.truck_id_no)
    private EditText truckIDNo;
    @ViewInject(R.id.insurance)
    private View insurance;
    private Date myDate;
    /**
     * Scrolled to the bottom when the gift section appears, so the revealed fields come into view.
     */
    @ViewInject(R.id.scrollView)
    private ScrollView mScrollView;

    //计划起运时间
    private Date mStartTime;
    /**
     * Time popup set up in onCreate; its listener writes the chosen time into statTime.
     */
    private TimePopupWindow pwTime;

    @ViewInject(R.id.tv_unit)
    private TextView tvUnit;
    /**
     * Unit appended to the weight when quoting; it comes from the first entry of the unit array,
     * from a loaded record, or from the unit dialog by list choice or free text.
     */
    private String mUnit;
    @ViewInject(R.id.rl_end_time)
    RelativeLayout rlEndTime;

    /**
     * Comma-joined recent goods names mirroring the saved settings value; initIvDown rebuilds it
     * from settings.
     */
    StringBuilder mNamesBuilder = new StringBuilder();
    /**
     * Comma-joined recent person names; the phone and ID builders below are kept aligned with it
     * by position.
     */
    StringBuilder mInsuranceNamesBuilder = new StringBuilder();
    StringBuilder mInsurancePhonesBuilder = new StringBuilder();
    StringBuilder mInsuranceIDsBuilder = new StringBuilder();

    @ViewInject(R.id.iv_down)
    private ImageView ivDown;
    @ViewInject(R.id.iv_1_down)
    private ImageView ivInsuraceDown;
    @ViewInject(R.id.iv_p_down)
    private ImageView ivAccidentDown;
    /**
     * Last chosen start time string, handed to both date pickers as their starting date; empty
     * until a start time is picked.
     */
    private String dateStr = "";

    /**
     * Removes every pending callback and message from handler, so no queued controller reply
     * reaches handleMessage afterwards.
     */
    @Override
    public void stopHandler() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view field is touched, since it binds all @ViewInject fields.
        x.view().inject(this);
        // Null when the intent carries no "arg" extra, which selects the new-purchase path in
        // initView and in the quote click.
        myInsuranceDetail = (MyInsuranceDetail) getIntent().getSerializableExtra("arg");
        ((TextView) findViewById(R.id.title_right)).setText(R.string.help);
        // Prefills plate, name and phone from the current user; initView may overwrite them from a
        // loaded record.
        carNumber.setText(MyApplication.getUser_2().getPlateNumber());
        mName.setText(MyApplication.getUser_2().getDriverName());
        contactPhone.setText(MyApplication.getUser_2().getMobileNo());
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.input_insurance);

        // The Controller is given handler, so every result it produces arrives as a message to
        // handleMessage.
        controller = new Controller(this, handler);

        pwTime = new TimePopupWindow(this, TimePopupWindow.Type.ALL);
        //时间选择后回调
        pwTime.setYearInvisible();
        // The chosen time is written into statTime in the same yyyy-MM-dd HH:mm layout used by
        // checkDate and onActivityResult.
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                statTime.setText(getTime(date));
            }
        });
        // Registers this activity with the application under its class name.
        MyApplication.getInstance().addActivity(this, BuyGoodsFristInsuranceStep.class.getName());
        // The listener is set before initView so that initView's setChecked(true) reveals the gift
        // section through onCheckedChanged.
        checkBox.setOnCheckedChangeListener(this);
        initView();
        // Runs after initView to load the remembered goods and person lists from settings and show
        // or hide the drop-down arrows.
        initIvDown();

    }

    /**
     * Builds a new formatter on every call; minute precision in this fixed layout lets the strings
     * be compared in time order.
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


    /**
     * 填入用户信息
     */
    private void initView() {
        User user = MyApplication.getUser_2();

        // Without a user nothing is prefilled and the gift checkbox keeps its layout state.
        if (user == null) {
            return;
        }
        // Checked by default, which shows the accident-cover section.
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
        String[] strings = getResources().getStringArray(R.array.unit);
        // The first entry of the unit array is the default unit shown next to the weight.
        if (strings != null && strings.length > 0) {
            mUnit = strings[0];
            tvUnit.setText(mUnit);
        }


        // A loaded record overrides the user's prefilled values for every form field it covers.
        if (myInsuranceDetail != null) {
            mName.setText(myInsuranceDetail.getRecognizeeName());
            contactPhone.setText(myInsuranceDetail.getRecognizeePhone());
            startAddress.setText(myInsuranceDetail.getFromLoc());
            endAddress.setText(myInsuranceDetail.getToLoc());
            goodsName.setText(myInsuranceDetail.getGoodsName());
            // Any goodType other than RETURN_FRESH, including null, is shown as the comprehensive
            // type.
            if (RETURN_FRESH.equals(myInsuranceDetail.getGoodType())) {
                goodsType.setText("鲜活");
                TypeCode = FRESH;
            } else {
                goodsType.setText("综合");
                TypeCode = COMPREHENSIVE;
            }
            String plateNumber = myInsuranceDetail.getRegisterNo();
            carNumber.setText(plateNumber);
            packingType.setText(myInsuranceDetail.getPackQty());
            insuranceAmount.setText(myInsuranceDetail.getInsuredAmount());
            String WeightOrCount = myInsuranceDetail.getWeightOrCount();
            // Splits the stored amount by removing digits and '.'. For example, "12.5kg" gives unit
            // "kg" and count "12.5". This is the reverse of goodsHeavy + mUnit built when quoting.
            mUnit = WeightOrCount.replaceAll("[0-9.]", "");
            tvUnit.setText(mUnit);
            String count = WeightOrCount.replace(mUnit, "");
            goodsHeavy.setText(count);
            idCard.setText(myInsuranceDetail.getCardNo());
            // The accident-cover fields are cleared for a loaded record, so the user's own data is
            // not carried into it.
            truckName.setText("");
            truckIDNo.setText("");
            truckPhone.setText("");
            // Update mode: the gift is unchecked and disabled, which hides its section, the stored
            // departure date is restored, goods type, amount and both addresses are locked and
            // greyed, and the button is relabelled.
            if (ACTION_UPDATE.equals(getIntent().getAction())) {
                checkBox.setChecked(false);
                checkBox.setEnabled(false);
                statTime.setText(myInsuranceDetail.getDepartureDate());
                goodsType.setClickable(false);
                insuranceAmount.setEnabled(false);
                startAddress.setClickable(false);
                endAddress.setClickable(false);

                startAddress.setTextColor(getResources().getColor(R.color.text_color5));
                endAddress.setTextColor(getResources().getColor(R.color.text_color5));
                insuranceAmount.setTextColor(getResources().getColor(R.color.text_color5));
                btn.setText("确认修改");
            }
        }
    }

    /**
     * xUtils routes clicks on these ids to onClick during inject; a new clickable view needs its
     * id here and a case in the switch below.
     */
    @Event({R.id.back_btn, R.id.transport_tools,
            R.id.end_address, R.id.start_address, R.id.title_right,
            R.id.immediate_quotation, R.id.car_number, R.id.goods_type, R.id.end_time,
            R.id.stat_time, R.id.packing_type, R.id.tv_unit, R.id.give_info,
            R.id.iv_down, R.id.iv_1_down, R.id.iv_p_down,
    })
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                // Dials the number from the current user's getWaiterPhone.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.goods_type:
                goodTypeDilog();
                break;
            case R.id.packing_type:
                Intent packingTypeIntent = new Intent(BuyGoodsFristInsuranceStep.this, PackingTypeActivity.class);
                // The packing name comes back under request code 358 in onActivityResult.
                startActivityForResult(packingTypeIntent, 358);
                break;
            case R.id.start_address:
                // textView is pointed at the field to fill before the picker starts; the result
                // comes back under 324 for the start address and 325 for the end address.
                textView = startAddress;
                Intent startIntent = new Intent(this, SelectAddVActivity.class);
                startIntent.putExtra("show", false);
                startActivityForResult(startIntent, 324);
                break;
            case R.id.end_address:
                textView = endAddress;
                Intent endIntent = new Intent(this, SelectAddVActivity.class);
                endIntent.putExtra("show", false);
                startActivityForResult(endIntent, 325);
                break;
            case R.id.immediate_quotation:
                // checkDate shows its own toast on failure, so nothing else happens here when it
                // returns false.
                if (checkDate()) {
                    // The progress HUD is dismissed by handleMessage on whatever message arrives
                    // next.
                    MyProgress.showProgressHUD(this, "", false, null);
                    // The weight is sent with its unit appended, for example "12.5" and "kg" give
                    // "12.5kg", which initView splits back apart for a loaded record.
                    goodsInsurance = new GoodsInsurance(MyApplication.getUser_2().getUsreId(), "2", TypeCode,
                            mName.getText().toString(), contactPhone.getText().toString(), packingType.getText().toString(),
                            goodsName.getText().toString(),
                            startAddress.getText().toString(),
                            statTime.getText().toString(),
                            endAddress.getText().toString(),
                            insuranceAmount.getText().toString(),
                            goodsHeavy.getText().toString() + mUnit, carNumber.getText().toString(),
                            idCard.getText().toString(), "");
                    // Update mode sends the record id with the object; the arrival date and the
                    // gift fields are not set in this branch.
                    if (ACTION_UPDATE.equals(getIntent().getAction())) {
                        controller.insurancePICCGoodUpdate(String.valueOf(myInsuranceDetail.getId()), goodsInsurance);
                    } else {
                        // The arrival date is only sent for a new purchase.
                        goodsInsurance.setArrivedDate(tvEndTime.getText().toString());
                        controller.insurancePICCGoodPrice(goodsInsurance);
                        //若选择人身意外险，需要填入姓名手机号码等信息
                        goodsInsurance.setGift(checkBox.isChecked());
                        if (checkBox.isChecked()) {
                            goodsInsurance.setTruckName(truckName.getText().toString());
                            goodsInsurance.setTruckPhone(truckPhone.getText().toString());
                            goodsInsurance.setTruckIDNo(truckIDNo.getText().toString());
                        }
                    }
                }
                break;
            case R.id.car_number:
                showSelectCarNumber();
                break;
            case R.id.stat_time:
                // Opens the date picker at the previously chosen start time; the result returns
                // under requestCode.
                Intent it = new Intent(this, SelectDate.class);
                it.putExtra("date", dateStr);
                it.setAction("time");
                startActivityForResult(it, requestCode);
                break;
            case R.id.end_time:
                Intent timeIT = new Intent(this, SelectDate.class);
                timeIT.putExtra("date", dateStr);
                timeIT.setAction("time");
                // The end-time picker gets the chosen start time under DATE_MIN and 15 under
                // SETRANGE, and its result returns under 546.
                timeIT.putExtra(SelectDate.DATE_MIN, mStartTime);
                timeIT.putExtra(SelectDate.SETRANGE, 15);
                startActivityForResult(timeIT, requestCode + 545);
                break;
            case R.id.transport_tools:
                // Asks for vehicle types; the reply arrives as message 8, which opens
                // showCarTypeDilog.
                controller.getcargoOrder();
                break;
            case R.id.tv_unit:
                showUnitDilog();
                break;
            case R.id.give_info:
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                builder.setTitle("附赠险说明");
                builder.setMessage("赠送的意外险保单待货运险承保后自动\n生成\n赠送意外险保险时间为5天,意外险保险\n起始时间与货运险起运时间相同");
                builder.setPositiveButton("我知道了", null);
                builder.show();
                break;
            case R.id.iv_down:
            case R.id.iv_1_down:
            case R.id.iv_p_down:
                // All three arrows open the same popup; getPopupContentView picks the list and the
                // target fields from the anchor's id.
                onClickShowUsers(view);
                break;
        }

    }

    /**
     * Lists the goodTypes array; index 0 sets COMPREHENSIVE and index 1 sets FRESH, while any
     * other index only changes the label and leaves TypeCode as it was.
     */
    public void goodTypeDilog() {

        final GoodsTypeSelectAdpater stateSelectAdpater =
                new GoodsTypeSelectAdpater(BuyGoodsFristInsuranceStep.this, getResources().getStringArray(R.array.goodTypes));
        dialog = CityDialogUtils.showCity(this, getString(R.string.insurance_type_t), stateSelectAdpater,
                new CityDialogUtils.DialogListener() {

                    @Override
                    public void cancel(View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void itemClick(int iCount) {
                        switch (iCount) {
                            case 0:
                                TypeCode = COMPREHENSIVE;
                                break;
                            case 1:
                                TypeCode = FRESH;
                                break;
                        }
                        goodsType.setText(stateSelectAdpater.getItem(iCount));
                        dialog.dismiss();
                    }

                    @Override
                    public void determine(View view) {

                    }
                });
    }

    /**
     * Plate keypad dialog: a new dialog is built unless one is already showing, in which case the
     * views are looked up in that showing dialog and it is not shown again.
     */
    public void showSelectCarNumber() {
        final TextView mTitle;
        final TextView determine;
        final TextView prompt;
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(this, R.style.dialog);
            // 得到加载view
            dialog.setContentView(R.layout.car_number_select_dialog);
        }
        GridView mgridview = (GridView) dialog.findViewById(R.id.mgridview);
        mTitle = (TextView) dialog.findViewById(R.id.title);
        determine = (TextView) dialog.findViewById(R.id.determine);
        prompt = (TextView) dialog.findViewById(R.id.prompt);
        // The confirm view is reused as a delete key that removes the last character of the plate
        // typed so far.
        determine.setText(R.string.delete);
        final CarSelectAdpater adapter = new CarSelectAdpater(this);

        dialog.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = mTitle.getText().toString();
                // Deleting on an empty plate does nothing.
                if (title.length() == 0) {
                    return;
                }
                int i = title.length() - 1;
                String s = title.substring(0, i);
                mTitle.setText(s);
            }
        });
        mgridview.setAdapter(adapter);
        mgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int length = mTitle.getText().toString().length();
                // Plates are capped at 7 characters; further taps are ignored.
                if (length == 7) {
                    return;
                }
                mTitle.append(adapter.getItem(position));
            }
        });
        mTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    prompt.setVisibility(View.GONE);
                } else {
                    prompt.setVisibility(View.VISIBLE);
                }

                // The text length drives the keypad: at 0 the adapter switches to province mode
                // and delete hides, at 1 it switches to letter mode and delete shows, and at 7 the
                // plate is copied to carNumber and the dialog closes; lengths 2 to 6 make no
                // adapter call, so letter mode stays.
                if (s.length() == 0) {
                    adapter.province();
                    determine.setVisibility(View.GONE);
                } else if (s.length() == 1) {
                    adapter.letter();
                    determine.setVisibility(View.VISIBLE);
                } else if (s.length() == 7) {
                    String s1 = s.toString();
                    carNumber.setText(s1);
                    dialog.dismiss();
                }
            }
        });
        // The dialog is centred and widened to the full display width.
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager m = this.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);
        // Only shows the dialog when it was freshly built, not when an already-showing one was
        // reused.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Lists the packType array and writes the chosen name into packingType.
     */
    public void packQtyTypeDilog() {
        final GoodsTypeSelectAdpater stateSelectAdpater = new GoodsTypeSelectAdpater(BuyGoodsFristInsuranceStep.this, getResources().getStringArray(R.array.packType));
        dialog = CityDialogUtils.showCity(this, getString(R.string.packing_type_t), stateSelectAdpater,
                new CityDialogUtils.DialogListener() {

                    @Override
                    public void cancel(View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void itemClick(int iCount) {
                        packingType.setText(stateSelectAdpater.getItem(iCount));
                        dialog.dismiss();
                    }

                    @Override
                    public void determine(View view) {

                    }
                });
    }

    /**
     * Unit picker: a list choice sets mUnit at once, while the confirm button takes free text from
     * the edit field instead.
     */
    private void showUnitDilog() {
        final String[] strings = getResources().getStringArray(R.array.unit);
        final GoodsTypeSelectAdpater unitAdapter = new GoodsTypeSelectAdpater(BuyGoodsFristInsuranceStep.this, strings);
        dialog = CityDialogUtils.showCity(this, getString(R.string.title_unit), unitAdapter,
                new CityDialogUtils.DialogListener() {
                    @Override
                    public void determine(View view) {
                        // The free-text unit is read from the dialog's edit field when confirm is
                        // pressed.
                        EditText editText = (EditText) dialog.findViewById(R.id.edit_unit);
                        mUnit = editText.getText().toString();
                        tvUnit.setText(mUnit);
                        dialog.dismiss();
                    }

                    @Override
                    public void cancel(View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void itemClick(int iCount) {
                        mUnit = unitAdapter.getItem(iCount);
                        tvUnit.setText(mUnit);
                        dialog.dismiss();
                    }
                });

        GridView mgridview = (GridView) dialog.findViewById(R.id.mgridview);
        // Lets the grid shrink to its content so the edit field below it stays in view.
        mgridview.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        final TextView tvDetermine = (TextView) dialog.findViewById(R.id.determine);
        final EditText editText = (EditText) dialog.findViewById(R.id.edit_unit);
        editText.setVisibility(View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button appears whenever the text becomes non-empty and hides when it
                // becomes empty, so confirm is only offered for a typed unit.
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
        // A current unit that is not in the preset array is a custom one, so it is put back into
        // the edit field for editing.
        boolean flag = false;
        for (String string : strings) {
            if (string.equals(mUnit)) {
                flag = true;
                break;
            }
        }
        if (!flag && mUnit != null) {
            editText.setText(mUnit);
        }

    }


    /**
     * Price dialog built fresh on each call: it sets the price on goodsInsurance, shows the full
     * price and points, and a points checkbox that starts checked; insure writes the discount
     * choice and opens BuyGoodsSecondInsurance.
     */
    public void showDiloag(final Gprice gprice) {
        goodsInsurance.setPrice(String.valueOf(gprice.getPrice()));
        dialog = new Dialog(BuyGoodsFristInsuranceStep.this, R.style.dialog);
        dialog.setContentView(R.layout.offer_dilog);
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.check);
        TextView price = (TextView) dialog.findViewById(R.id.price);
        price.setText("  " + getString(R.string.rmby) + String.valueOf(gprice.getPrice()));
        TextView currency = (TextView) dialog.findViewById(R.id.currency);
        currency.setText(gprice.getYpoints() + getString(R.string.ybd) +
                gprice.getYpoints() + getString(R.string.Yuan));

        TextView have_currency = (TextView) dialog.findViewById(R.id.have_currency);
        have_currency.setText(getString(R.string.have_yb) + gprice.getPoints());

        final TextView actual_price = (TextView) dialog.findViewById(R.id.actual_price);
        actual_price.setText(getString(R.string.rmby) + gprice.getPrice());
        dialog.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checked shows the balance after points from getYblance; unchecked shows the
                    // full price.
                    actual_price.setText(getString(R.string.rmby) + gprice.getYblance());
                } else {
                    actual_price.setText(getString(R.string.rmby) + gprice.getPrice());
                }
            }
        });

        // Set after the listener is attached, so actual_price switches to the discounted figure at
        // once.
        checkBox.setChecked(true);

        dialog.findViewById(R.id.insure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With points used, the discount is getYpoints points and the price to pay is
                // getYblance; without, 0 points and the full price.
                if (checkBox.isChecked()) {
                    goodsInsurance.setDiscountPoints(gprice.getYpoints());
                    goodsInsurance.setDiscountPrice(gprice.getYblance());
                } else {
                    goodsInsurance.setDiscountPoints(0L);
                    goodsInsurance.setDiscountPrice(gprice.getPrice());
                }
                goodsInsurance.setIsDiscount(checkBox.isChecked());
                Intent it = new Intent(BuyGoodsFristInsuranceStep.this, BuyGoodsSecondInsurance.class);
                it.putExtra(GoodsInsurance.GOODSINSURANCE, goodsInsurance);
                startActivity(it);
            }
        });
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager m = this.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);
        // An already-showing dialog is not shown a second time.
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    /**
     * Price dialog created once and then reused; the four fields below cache its views.
     */
    AlertDialog dialogPrice;
    private TextView tvCost;
    private TextView tvCoin;
    private CheckBox cbCoin;
    private TextView tvPay;

    /**
     * The first call builds and shows the dialog through Builder.show() and wires listeners that
     * read mGprice; later calls only show it again, so those listeners act on the newest quote.
     */
    private void showPriceDialog(Gprice gprice) {
        this.mGprice = gprice;
        goodsInsurance.setPrice(String.valueOf(mGprice.getPrice()));
        // Only the first call enters this branch, which is why the cached views stay null until a
        // quote has arrived.
        if (dialogPrice == null) {
            dialogPrice = new AlertDialog.Builder(this, R.style.dialog)
                    .setView(R.layout.dialog_insurance_price).show();
            dialogPrice.setCanceledOnTouchOutside(false);
            // Docked at the bottom, full width, and height fitted to content.
            dialogPrice.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams p = dialogPrice.getWindow().getAttributes(); // 获取对话框当前的参数值
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogPrice.getWindow().setAttributes(p);
            tvCost = (TextView) dialogPrice.findViewById(R.id.tv_cost);
            tvCoin = (TextView) dialogPrice.findViewById(R.id.tv_coin);
            cbCoin = (CheckBox) dialogPrice.findViewById(R.id.cb_coin);
            tvPay = (TextView) dialogPrice.findViewById(R.id.tv_pay);
            TextView tvName = (TextView) dialogPrice.findViewById(R.id.name);
            tvName.setText(R.string.chinese_people_s_insurance);
            TextView tvType = (TextView) dialogPrice.findViewById(R.id.type);
            tvType.setText(R.string.insurance_type_v);

            cbCoin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Toggling points recomputes the labels from the current quote.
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
                    // Using points records getYpoints as discount points and getYblance as the
                    // price; otherwise 0 points and the full price, then goodsInsurance moves to
                    // the second step.
                    if (cbCoin.isChecked()) {
                        goodsInsurance.setDiscountPoints(mGprice.getYpoints());
                        goodsInsurance.setDiscountPrice(mGprice.getYblance());
                    } else {
                        goodsInsurance.setDiscountPoints(0L);
                        goodsInsurance.setDiscountPrice(mGprice.getPrice());
                    }
                    goodsInsurance.setIsDiscount(cbCoin.isChecked());
                    Intent it = new Intent(BuyGoodsFristInsuranceStep.this, BuyGoodsSecondInsurance.class);
                    it.putExtra(GoodsInsurance.GOODSINSURANCE, goodsInsurance);
                    startActivity(it);

                }
            });
        } else {
            dialogPrice.show();
        }

    }

    /**
     * Returns early while the price views are not yet created; otherwise it shows the full price,
     * the points line, and the amount to pay depending on the points checkbox.
     */
    private void initPrice(Gprice gprice) {
        if (tvCost == null) {
            return;
        }
        tvCost.setText("  " + getString(R.string.rmby) + String.valueOf(gprice.getPrice()));
        tvCoin.setText("共" + gprice.getPoints() + ",可用" +
                gprice.getYpoints() + getString(R.string.ybd) +
                gprice.getYpoints() + getString(R.string.Yuan));
        // Checked shows the balance after points, unchecked the full price.
        if (cbCoin.isChecked()) {
            tvPay.setText("  " + getString(R.string.rmby) + String.valueOf(gprice.getYblance()));
        } else {
            tvPay.setText("  " + getString(R.string.rmby) + String.valueOf(gprice.getPrice()));
        }
    }

    /**
     * A Handler created with no looper argument binds to the thread that creates the activity, so
     * these updates run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every reply ends the progress HUD before its case is handled.
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 4:
                    // Message 4 carries the top-level regions and opens the region dialog.
                    List<Province> mProvinces = (List<Province>) msg.obj;
                    provinces = mProvinces;
                    showProvinceDilog();
                    break;
                case 5:
                    // Message 5 carries cities; isCity lets the dialog's confirm and cancel act at
                    // city level.
                    isCity = true;
                    citys = (List) msg.obj;
                    provinceSelectAdpater.setDate(citys);
                    break;
                case 7:
                    // Message 7 carries areas; an empty list means the city has no lower level, so
                    // "province,city" is written and the dialog closed, while the adapter still
                    // receives the list.
                    citys = (List) msg.obj;
                    if (citys.size() == 0) {
                        String msgData = province + "," + city;
                        textView.setText(msgData);
                        dialog.dismiss();
                    }
                    determine.setVisibility(View.VISIBLE);
                    provinceSelectAdpater.setDate(citys);
                    break;

                case 8:
                    carTypes = (List) msg.obj;
                    // When a dialog is already showing, the types are stored but no second dialog
                    // is opened.
                    if (dialog != null && dialog.isShowing()) {
                        return;
                    }
                    showCarTypeDilog();
                    break;

                case 0:
                    // Message 0 carries the quote; entries are remembered first, then
                    // showPriceDialog builds the views that initPrice needs, so the order of the
                    // last two calls matters.
                    Gprice gp = (Gprice) msg.obj;
                    mGprice = gp;
                    Log.d("price", String.valueOf(gp.getPrice()));
                    // The goods name, the insured person and the accident-cover person are saved
                    // into the recent lists.
                    putNameList(goodsName.getText().toString());
                    putUserNameList(mName.getText().toString(), contactPhone.getText().toString(), idCard.getText().toString());
                    putUserNameList(truckName.getText().toString(), truckPhone.getText().toString(), truckIDNo.getText().toString());
                    showPriceDialog(gp);
                    initPrice(gp);
                    break;
                case 1:
                    // Message 1 carries an error text; the entries are still remembered before the
                    // toast.
                    String str = (String) msg.obj;
                    putNameList(goodsName.getText().toString());
                    putUserNameList(mName.getText().toString(), contactPhone.getText().toString(), idCard.getText().toString());
                    putUserNameList(truckName.getText().toString(), truckPhone.getText().toString(), truckIDNo.getText().toString());
                    ToastUtil.showToast(BuyGoodsFristInsuranceStep.this, str);
                    break;
                case 71:
                    // Message 71 reports a successful update: the caller gets RESULT_OK with this
                    // intent and the screen closes.
                    ToastUtil.showToast(BuyGoodsFristInsuranceStep.this, "修改成功");
                    setResult(RESULT_OK, getIntent());
                    finish();
                    break;
            }
        }
    };

    /**
     * Region picker in three levels: a type 3 item finishes with "province,city,area", a type 2
     * item records the city and asks for areas, and any other type records the province and asks
     * for cities; for example picking A, then B, then C writes "A,B,C".
     */
    public void showProvinceDilog() {
        isCity = false;
        provinceSelectAdpater = new ProvinceSelectAdpater(this, provinces);
        dialog = CityDialogUtils.showCity(this, getString(R.string.whole_country), provinceSelectAdpater,
                new CityDialogUtils.DialogListener() {
                    @Override
                    public void determine(View view) {
                        // Confirm only acts at city level, writing "province,city" without an
                        // area.
                        if (isCity) {
                            String str = province + "," + city;
                            textView.setText(str);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void cancel(View view) {
                        // Cancel at city level returns to the province list; at the top level it
                        // closes the dialog.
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
                    public void itemClick(int iCount) {
                        Province item = provinceSelectAdpater.getItem(iCount);
                        System.out.println("province" + item.getType());
                        if (item.getType() == 3) {
                            area = item.getName();
                            String str = province + "," + city + "," + area;
                            textView.setText(str);
                            dialog.dismiss();
                        } else if (item.getType() == 2) {
                            city = item.getName();
                            mTitle.setText(province + "," + city);
                            controller.getArea(item.getId());
                        } else {
                            province = item.getName();
                            mTitle.setText(province);
                            controller.getCity(item.getId());
                        }
                    }
                });
        // Fetched after the dialog exists; the handler and the listeners above use these fields.
        mTitle = (TextView) dialog.findViewById(R.id.title);
        determine = dialog.findViewById(R.id.determine);
    }

    /**
     * 用户信息录入校验
     */
    public boolean checkDate() {
        if (TextUtils.isEmpty(mName.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_insurance_name);
            return false;
        }
        if (!CheckDate.isMobile(contactPhone.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_correct_tellphone);
            return false;
        }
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
        if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
            ToastUtil.showToast(this, "请选择到达时间");
            return false;
        }
        // The start time, read in the same minute format, must pass CheckDate.dateDiff against the
        // current minute.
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

        drvierNo = carNumber.getText().toString();
        // The plate needs exactly 7 characters, the same length at which the keypad dialog accepts
        // it.
        if (drvierNo.length() != 7) {
            ToastUtil.showToast(this, R.string.please_input_drivier_no);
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
        int amount;
        try {
            // The amount must be a whole number, so "10.5" or an overflowing number is rejected
            // like an empty field.
            amount = Integer.parseInt(insuranceAmount.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.showToast(this, R.string.please_input_insuranceAmount);
            return false;
        }
        // Amounts below 10 are rejected, for example "9"; "10" passes.
        if (amount < 10) {
            ToastUtil.showToast(this, R.string.insuranceAmount_more_than_ten);
            return false;
        }
        String s = goodsHeavy.getText().toString();
        if (TextUtils.isEmpty(goodsHeavy.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_good_heavy);
            return false;
        }
        boolean numberError = false;
        double doubleValue = 0;
        try {
            // Unparsable text sets numberError instead of ending the check.
            doubleValue = Double.parseDouble(s);
        } catch (Exception e) {
            e.printStackTrace();
            numberError = true;
        }


        // Zero is rejected, and so is text starting with ".", such as ".5", although it parses as
        // 0.5; "0.5" passes.
        if (doubleValue == 0 || s.startsWith(".")) {
            numberError = true;
        }


        if (numberError) {
            ToastUtil.showToast(this, "请输入正确的货物重量或件数");
            return false;
        }
        // The accident-cover person is validated only while the gift is checked, matching the
        // fields sent with the quote.
        if (checkBox.isChecked()) {
            if (TextUtils.isEmpty(truckName.getText().toString())) {
                ToastUtil.showToast(this, "请输入人身意外险购买人姓名");
                return false;
            }
            if (!CheckDate.isMobile(truckPhone.getText().toString())) {

                ToastUtil.showToast(this, "请输入人身意外险购买人电话");
                return false;
            }
            if (!CheckDate.isCredentialsNum(truckIDNo.getText().toString())) {
                ToastUtil.showToast(this, "请输入人身意外险购买人身份证号码");
                return false;
            }
            if (!Utils.isName(this, null, truckName.getText().toString())) {
                ToastUtil.showToast(this, "请输入正确的名字");
                return false;
            }
        }
        // The insured name is checked last, after all the other rules.
        if (!Utils.isName(this, null, mName.getText().toString())) {
            ToastUtil.showToast(this, "请输入正确的名字");
            return false;
        }
        return true;
    }

    /**
     * 车型选择
     */
    public void showCarTypeDilog() {
        // Vehicle type dialog with no title; the chosen CarType is kept in type and its name shown
        // in transportTools.
        final CarTypeSelectAdpater carTypeSelectAdpater = new CarTypeSelectAdpater(BuyGoodsFristInsuranceStep.this, carTypes);
        dialog = CityDialogUtils.showCity(this, null, carTypeSelectAdpater,
                new CityDialogUtils.DialogListener() {

                    @Override
                    public void cancel(View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void itemClick(int iCount) {
                        type = carTypeSelectAdpater.getItem(iCount);
                        String str = type.getName();
                        transportTools.setText(str);
                        dialog.dismiss();
                    }

                    @Override
                    public void determine(View view) {

                    }
                });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the accident-cover section; the scroll is posted so it runs after layout,
        // and only when the checkbox is visible in the scroll view.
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

    // 判断view在ScrollView中是否可见
    private boolean isVisible(View view) {
        // getLocalVisibleRect overwrites the hit rect it is given and returns whether any part of
        // the view is visible on screen.
        Rect rect = new Rect();
        mScrollView.getHitRect(rect);
        if (view.getLocalVisibleRect(rect))
            return true;
        else
            return false;
    }

    public void onClickShowUsers(View v) {

        Utils.dip2px(this, 220);


        // A new popup is built on each click, at full width and with height fitted to the list.
        window = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = getPopupContentView(v);
        window.setContentView(contentView);
        // Outside touches together with a background drawable let the popup close when the user
        // touches elsewhere.
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        BitmapDrawable background = new BitmapDrawable();
        window.setBackgroundDrawable(background);
        // Drops down under the arrow that was clicked.
        window.showAsDropDown(v);
    }

    /**
     * Builds the popup list: goods names for the goods arrow and person names for both person
     * arrows; picking an entry fills the matching fields and closes the popup.
     */
    View getPopupContentView(final View anchor) {
        List<String> namesList;
        // Only the goods arrow uses the goods list; any other anchor uses the person names.
        if (anchor.getId() == R.id.iv_down) {
            namesList = getNames();
        } else {
            namesList = getUserNames();
        }
        View view = View.inflate(this, R.layout.pop_names_list, null);

        ListView listUsers = (ListView) view.findViewById(R.id.list_users);


        final ArrayAdapter<String> adapter = new ArrayAdapter(this, R.layout.item_list_names, android.R.id.text1);

        adapter.addAll(namesList);

        listUsers.setAdapter(adapter);
        listUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (anchor.getId() == R.id.iv_down) {
                    String name = adapter.getItem(position);
                    goodsName.setText(name);
                    goodsName.setSelection(goodsName.getText().length());
                } else if (anchor.getId() == R.id.iv_1_down) {
                    String name = adapter.getItem(position);
                    mName.setText(name);
                    mName.setSelection(mName.getText().length());
                    // Phone and ID are taken at the same position as the name, relying on the
                    // three saved lists staying aligned.
                    String phone = getUserPhones().get(position);
                    contactPhone.setText(phone);
                    String idNo = getUserIDs().get(position);
                    idCard.setText(idNo);
                } else if (anchor.getId() == R.id.iv_p_down) {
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
     * Splits the saved goods names on commas and drops empty parts, so an empty builder gives an
     * empty list.
     */
    List<String> getNames() {
        String[] split = mNamesBuilder.toString().split(",");
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            if (!TextUtils.isEmpty(split[i])) {

                strings.add(split[i]);
            }

        }
        return strings;
    }

    /**
     * Appends the name, removes repeats keeping each first occurrence, drops the oldest when more
     * than 5 remain, and saves the result; for example "a,b,c,d,e" plus "f" saves "b,c,d,e,f",
     * while adding "c" again keeps the order unchanged.
     */
    private void putNameList(String s) {
        if (mNamesBuilder.length() > 0) {

            mNamesBuilder.append(",");
        }
        // This builder is not reset here; handleMessage calls putUserNameList next, and its
        // initIvDown reloads the builder from the saved list.
        mNamesBuilder.append(s);
        List<String> strings = new ArrayList<>();
        String[] split = mNamesBuilder.toString().split(",");
        for (int i = 0; i < split.length; i++) {
            if (!strings.contains(split[i])) {

                strings.add(split[i]);
            }

        }
        // One removal is enough because the saved list holds at most 5 and each call adds one.
        if (strings.size() > 5) {

            strings.remove(0);
        }
        LogUtil.i("chc", "chc---size" + strings.size());
        SettingsPerf.putGoodNames(this, TextUtils.join(",", strings));
    }

    /**
     * Splits the saved person names on commas and drops empty parts.
     */
    List<String> getUserNames() {
        String[] split = mInsuranceNamesBuilder.toString().split(",");
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            if (!TextUtils.isEmpty(split[i])) {

                strings.add(split[i]);
            }

        }
        return strings;
    }

    /**
     * Saves a person: a name already in the list has its phone and ID replaced at the same
     * position, a new name has them appended, and the oldest entry of all three lists is dropped
     * beyond 5; for example names "a,b" with phones "1,2" plus "b","3" gives phones "1,3".
     */
    private void putUserNameList(String s, String phones, String ids) {
        // An empty name saves nothing.
        if (TextUtils.isEmpty(s)) return;

        if (mInsuranceNamesBuilder.length() > 0) {

            mInsuranceNamesBuilder.append(",");
        }
        mInsuranceNamesBuilder.append(s);
        List<String> strings = new ArrayList<>();
        String[] split = mInsuranceNamesBuilder.toString().split(",");
        for (int i = 0; i < split.length; i++) {
            if (!strings.contains(split[i])) {

                strings.add(split[i]);
            }

        }

        List<String> userPhones = getUserPhones();
        List<String> userIDs = getUserIDs();
        int indexOf = strings.indexOf(s);
        // A position beyond the phone list means a new name, so phone and ID are appended;
        // otherwise they overwrite the slot of the existing name.
        if (indexOf > userPhones.size() - 1) {
            userPhones.add(phones);
            userIDs.add(ids);
        } else {
            userPhones.set(indexOf, phones);
            userIDs.set(indexOf, ids);
        }
        // The same index 0 is dropped from all three lists so they stay aligned.
        if (strings.size() > 5) {

            strings.remove(0);
            userPhones.remove(0);
            userIDs.remove(0);
        }
        LogUtil.i("chc", "chc---size" + strings.size());
        SettingsPerf.putInsuranceNames(this, TextUtils.join(",", strings));
        SettingsPerf.putInsurancePhones(this, TextUtils.join(",", userPhones));
        SettingsPerf.putInsuranceIDs(this, TextUtils.join(",", userIDs));
        // Reloads every builder from the values just saved.
        initIvDown();
    }

    /**
     * Rebuilds the four builders from settings and shows each arrow only when its saved list is
     * non-empty; both person arrows share the single person-name list.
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

        String userNames = SettingsPerf.getInsuranceNames(this);
        mInsuranceNamesBuilder.append(userNames);
        if (!TextUtils.isEmpty(userNames)) {
            ivAccidentDown.setVisibility(View.VISIBLE);
            ivInsuraceDown.setVisibility(View.VISIBLE);
        } else {
            ivAccidentDown.setVisibility(View.GONE);
            ivInsuraceDown.setVisibility(View.GONE);
        }
        String userPhones = SettingsPerf.getInsurancePhones(this);
        mInsurancePhonesBuilder.append(userPhones);
        String userIDs = SettingsPerf.getInsuranceIDs(this);
        mInsuranceIDsBuilder.append(userIDs);
    }

    /**
     * Splits the saved phones on commas and drops empty parts.
     */
    List<String> getUserPhones() {
        String[] split = mInsurancePhonesBuilder.toString().split(",");
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            if (!TextUtils.isEmpty(split[i])) {

                strings.add(split[i]);
            }

        }
        return strings;
    }

    /**
     * Returns exactly one ID per saved phone, padding with "" when fewer IDs are stored; for
     * example 3 phones and the saved text "x," give "x", "", "".
     */
    List<String> getUserIDs() {
        // Empty IDs are kept so the list stays aligned with the phones by index.
        String[] split = mInsuranceIDsBuilder.toString().split(",", -1);
        int size = getUserPhones().size();
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            strings.add(i < split.length ? split[i] : "");
        }
        return strings;
    }

    /**
     * Routes each picker result by request code: 1 and 546 are the start and end time pickers, 324
     * and 325 the addresses, 358 the packing type.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (BuyGoodsFristInsuranceStep.requestCode == requestCode || requestCode == BuyGoodsFristInsuranceStep.requestCode + 545) {
            // A cancelled date picker returns no data and leaves the fields unchanged.
            if (data == null) {
                return;
            }
            String date = data.getStringExtra(SelectDate.DATE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date selectDate = null;
            try {
                selectDate = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The picked time is passed with the current time through
            // Utils.getInsuranceSelectDate, and the result is formatted again before display.
            Date insuranceSelectDate = Utils.getInsuranceSelectDate(selectDate, new Date());
            date = Utils.getDate(insuranceSelectDate);
            if (requestCode == BuyGoodsFristInsuranceStep.requestCode) {
                mStartTime = insuranceSelectDate;
                this.statTime.setText(date);
                // Both strings share the yyyy-MM-dd HH:mm layout, so string order equals time
                // order; an arrival before the new start is cleared, and an empty arrival sorts
                // first and stays empty.
                if (tvEndTime.getText().toString().compareTo(date) < 0) {
                    tvEndTime.setText("");
                }
                rlEndTime.setVisibility(View.VISIBLE);
                // The new start time becomes the starting date for both pickers.
                dateStr = date;
            } else {
                tvEndTime.setText(date);
            }


        } else if (requestCode == 324 || requestCode == 325) {
            if (resultCode != RESULT_OK || data == null) {
                return;
            }
            EventProvince strTags = (EventProvince) data.getSerializableExtra("name_pro");
            // Joins province and city with a comma and adds ",area" only when an area is present,
            // then writes into the field picked by the click.
            String strAllAddress = strTags.strProvince + "," + strTags.strCity+(TextUtils.isEmpty(strTags.strArea)?"":","+strTags.strArea);
            textView.setText(strAllAddress);
        } else if (requestCode == 358) {
            if (resultCode == RESULT_OK && data != null) {
                String name = data.getStringExtra("name_result");
                // An empty packing name keeps the previous value.
                if (!TextUtils.isEmpty(name)) {
                    packingType.setText(name);
                }
            }
        }

    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public void showDialog() {
    }
}
