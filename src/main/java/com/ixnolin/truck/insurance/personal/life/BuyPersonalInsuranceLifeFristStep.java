/*
 * Collects the details for a personal life insurance quote and hands the priced order to
 * BuyPersonalInsuranceLifeSecondStep. The user fills in a coverage window, one or two insured
 * people, an amount, a plate number and a route. Tapping quote runs checkDate, builds a
 * PersonalInsurance and passes it to the controller; a what=0 message then opens the price dialog,
 * whose submit button records the coin-discount choice and starts the next screen. startDate,
 * endDate and day are shared state that both date paths (the time popup and SelectDate results)
 * keep consistent by clamping the end between the start day and 15 inclusive days. Earlier insured
 * people are kept in SettingsPerf as three comma-joined strings aligned by index and capped at
 * five.
 */
package com.ixnolin.truck.insurance.personal.life;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePopupWindow;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.bean.Gprice;
import com.ixnolin.truck.bean.MyInsuranceDetail;
import com.ixnolin.truck.bean.PersonalInsurance;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.map.SelectAddVActivity;
import com.ixnolin.truck.uitls.CheckDate;
import com.ixnolin.truck.uitls.CityDialogUtils;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.SelectDate;
import com.ixnolin.truck.user.adpater.CarSelectAdpater;
import com.ixnolin.truck.user.adpater.ProvinceSelectAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.personal_insurance_life_frist)
public class BuyPersonalInsuranceLifeFristStep extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener {

    /**
     * Holds the activity so anonymous listeners can use it, since inside them this refers to the
     * listener.
     */
    private Context mContext = this;
    @ViewInject(R.id.title_right)
    TextView titleRight;// 人工帮忙
    @ViewInject(R.id.title_tv)
    TextView titleTv;
    @ViewInject(R.id.start_time)
    TextView startTime;// 开始时间
    @ViewInject(R.id.end_time)
    TextView endTime;// 结束时间
    @ViewInject(R.id.day_nums)
    TextView dayNums;// 投保天数

    @ViewInject(R.id.img_reduce)
    ImageView reduceImg;   //人数减
    @ViewInject(R.id.people_number)
    TextView peopleNumber; //投保人数
    @ViewInject(R.id.img_add)
    ImageView addImg;   //人数加

    /**
     * Set true by the start-time button and false by the end-time button before the picker opens;
     * onActivityResult and the time popup read it to decide whether the picked value becomes the
     * start or the end.
     */
    private boolean isStartTime = false;

    /**
     * Minute-precision copies of the times shown in startTime and endTime; every change rewrites
     * the text and the Date together, and getDays and the clamping checks read only these.
     */
    private Date startDate = null;
    private Date endDate = null;

    // 起始地 目的地
    private TextView textView;
    /**
     * Chosen at quote time: SHORTINSURANCE when day is at most SHORTINSURANCEMAX, otherwise
     * LONGINSURANCE.
     */
    private String typeCode;

    @ViewInject(R.id.drivers_no)
    private TextView carNumber;//车牌号码
    @ViewInject(R.id.start_address)
    private TextView startAddress;//起始地
    @ViewInject(R.id.end_address)
    private TextView endAddress;//目的地
    @ViewInject(R.id.contact_phone)
    EditText contactPhone;// 联系电话
    @ViewInject(R.id.name)
    EditText name;
    @ViewInject(R.id.id_card)
    EditText idCard;// 身份证

    @ViewInject(R.id.insurance_info_layout_2)
    View insuranceInfoLayout2;
    /**
     * Fields of the second insured person, looked up inside insuranceInfoLayout2 in onCreate
     * because that block reuses the first block's view IDs.
     */
    EditText contactPhone2;
    EditText name2;
    EditText idCard2;// 身份证

    /**
     * Time picker whose select listener applies the same earliest-start floor and 15-day cap as
     * onActivityResult.
     */
    private TimePopupWindow pwTime;

    /**
     * Inclusive number of covered days from getDays, starting at 1 to match the default same-day
     * window.
     */
    private long day = 1;
    /**
     * Number of insured people; the plus and minus buttons hold it at 1 or 2, and 2 makes the
     * quote join both people's fields with "/".
     */
    private long peopleNum = 1;

    /**
     * Used for both display and parsing, so passing a Date through getTime and then getDate drops
     * its seconds and milliseconds.
     */
    private SimpleDateFormat format = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");
    /**
     * Digits and the colon are not pattern letters, so this prints the date followed by a literal
     * 23:59; parsing that with format gives the last minute of the day.
     */
    private SimpleDateFormat formatEnd = new SimpleDateFormat(
            "yyyy-MM-dd 23:59");

    /**
     * Coverage amount sent with the quote; set to 20 in onCreate and to 10 or 20 by the amount
     * radio buttons.
     */
    private long money;
    /**
     * Seconds in a day; getDays multiplies by 1000.0 to compare against millisecond differences.
     */
    private static final long DAYTICK = 86400;                  //一天的时间值
    /**
     * Type codes sent with the quote: up to 7 days gets SHORTINSURANCE and 8 days or more gets
     * LONGINSURANCE, while both date handlers cut the end back whenever the span exceeds
     * LONGINSURANCEMAX.
     */
    private static final String SHORTINSURANCE = "1-7";
    private static final long SHORTINSURANCEMAX = 7;            //最大值7天
    private static final String LONGINSURANCE = "1-15";
    private static final long LONGINSURANCEMAX = 15;
    /**
     * Earliest-start offset of 7,200,000 + 600,000 = 7,800,000 ms; every start default and picker
     * minimum is now plus this value, truncated to the minute.
     */
    private static final long TWOHOUR_MS = 2 * 60 * 60 * 1000 + 600 * 1000;  //两小时十分钟的时间值
    /**
     * Built with this activity and handler in onCreate; the quote and region lookups go through
     * it.
     */
    private Controller controller;// 計算費用
    /**
     * Shared by the plate picker, the region picker and showDiloag, so dismiss calls and
     * showSelectCarNumber's reuse check act on whichever of them was created last.
     */
    private Dialog dialog;
    /**
     * Quote dialog, built on the first successful quote and afterwards only shown again.
     */
    private Dialog dialogPrice;

    /**
     * Bound once when dialogPrice is built; initPrice does nothing while tvCost is still null.
     */
    private TextView tvCost;  //承保费用
    private TextView tvCoin;  //可用工币
    private CheckBox cbCoin;  //同意使用工币
    private TextView tvPay;   //实付金额

    // 用来拿取数据
    private PersonalInsurance personalInsurance;

    // 添加省市区选择的dilog显示
    private List<Province> provinces;
    /**
     * List currently shown by the region picker below province level, either cities or districts.
     */
    private List<Province> citys;
    /**
     * Names chosen so far in the region picker, joined with commas into the start or end address.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Confirm button of the region picker, bound after the dialog is built and made visible once a
     * district list arrives.
     */
    private View determine; //确定按钮
    private Intent intent;
    /**
     * True once the region picker shows a city-level list; confirm writes "province,city" only
     * then, and cancel steps back to provinces instead of closing.
     */
    private boolean isCity;
    private ProvinceSelectAdpater provinceSelectAdpater;
    /**
     * Title of the region picker, showing the path chosen so far.
     */
    private TextView mTitle;//标题

    @ViewInject(R.id.money_group)
    RadioGroup moneyGroup;
    @ViewInject(R.id.iv_1_down)
    private ImageView ivInsuraceDown;
    /**
     * Latest quote; the coin checkbox and submit button of dialogPrice read this field rather than
     * a captured argument, because their listeners are registered only once.
     */
    private Gprice mGprice;
    /**
     * Optional earlier policy passed in the "arg" extra; initView prefills the form from it when
     * present.
     */
    private MyInsuranceDetail myInsuranceDetail;

    /**
     * Dropdown of previously insured people, built anew on each arrow tap.
     */
    PopupWindow window;      //历史用户列表
    /**
     * In-memory copies of three comma-joined strings from SettingsPerf (names, phones and ID
     * numbers), aligned so the nth phone and ID belong to the nth name.
     */
    StringBuilder mInsuranceNamesBuilder = new StringBuilder();
    StringBuilder mInsurancePhonesBuilder = new StringBuilder();
    StringBuilder mInsuranceIDsBuilder = new StringBuilder();

    /**
     * Every message first dismisses the progress HUD and then dispatches on what: 4 opens the
     * province picker, 5 and 7 replace the list in the open picker, 0 shows a quote and 1 toasts
     * the error string it carries.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            MyProgress.dismisProgressHUD();
            switch (msg.what) {

                case 4:// 获取省份成功
                    provinces = (List<Province>) msg.obj;
                    showProvinceDilog();
                    break;
                case 5:// 获取城市成功
                    isCity = true;
                    citys = (List<Province>) msg.obj;
                    provinceSelectAdpater.setDate(citys);
                    break;
                case 7:// 获取区县成功
                    // An empty district list means the city has none, so the address is finished
                    // as "province,city" and the picker closes; otherwise the confirm button
                    // appears and the districts are listed.
                    citys = (List<Province>) msg.obj;
                    if (citys.size() == 0) {
                        String str = province + "," + city;
                        textView.setText(str);
                        dialog.dismiss();
                    }
                    determine.setVisibility(View.VISIBLE);
                    provinceSelectAdpater.setDate(citys);
                    break;
                case 0:// 获取报价成功
                    Gprice gprice = (Gprice) msg.obj;
                    Log.d("price", String.valueOf(gprice.getPrice()));
                    mGprice = gprice;
                    // showPriceDialog must run first, because on the first quote it binds tvCost
                    // and the other views that initPrice fills; on later quotes it only shows the
                    // dialog again and initPrice refreshes the numbers.
                    showPriceDialog(gprice);
                    initPrice(gprice);
                    break;

                case 1:// 获取报价失败
                    String mess = (String) msg.obj;
                    ToastUtil.showToast(mContext, mess);

                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void stopHandler() {
        // A null token removes every pending message and callback of this handler, so replies
        // still queued are not delivered to the views.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields; none of them may be used before this call.
        x.view().inject(this);
        MyApplication.getInstance().addActivity(this, getClass().getName());
        myInsuranceDetail = (MyInsuranceDetail) getIntent().getSerializableExtra("arg");

        titleTv.setText(R.string.input_insurance);
        titleRight.setText(R.string.help);
        name.setText(MyApplication.getUser_2().getDriverName());
        contactPhone.setText(MyApplication.getUser_2().getMobileNo());

        if (!TextUtils.isEmpty(MyApplication.getUser_2().getIdCard())) {
            idCard.setText(MyApplication.getUser_2().getIdCard());// 身份证
        }
        // Matches the 20-per-person label set just below; onCheckedChanged replaces it when
        // another amount is picked.
        money = (long) 20;
        moneyGroup.setOnCheckedChangeListener(this);
        TextView moneyTxt = (TextView) findViewById(R.id.moneyTxt);
        String s = "20万/<small>"+"人"+"</small>";
        // Html.fromHtml renders the per-person unit in a smaller font after the amount.
        moneyTxt.setText(Html.fromHtml(s));
        //保险人信息
        TextView insuranceinfoTitle1 = (TextView) findViewById(R.id.insurance_info_text);
        insuranceinfoTitle1.setText(getString(R.string.by_user_info) + "1");
        // The second insured block starts hidden because peopleNum starts at 1.
        insuranceInfoLayout2.setVisibility(View.GONE);
        TextView insuranceinfoTitle2 = (TextView) insuranceInfoLayout2.findViewById(R.id.insurance_info_text);
        insuranceinfoTitle2.setText(getString(R.string.by_user_info) + "2");
        name2 = (EditText) insuranceInfoLayout2.findViewById(R.id.name);
        contactPhone2 = (EditText) insuranceInfoLayout2.findViewById(R.id.contact_phone);
        idCard2 = (EditText) insuranceInfoLayout2.findViewById(R.id.id_card);


        // Default start is now plus 2 h 10 min, round-tripped through format to drop seconds; at
        // 12:00:30 the start becomes 14:10 and the end 23:59 the same day, which matches the
        // initial day count of 1.
        String string = getTime(new Date(System.currentTimeMillis()
                + TWOHOUR_MS));
        Date date = getDate(string);
        startTime.setText(string);
        startDate = date;
        string = getTimeEnd(startDate);
        endTime.setText(string);
        endDate = getDate(string);

        controller = new Controller(this, handler);
        pwTime = new TimePopupWindow(this, TimePopupWindow.Type.ALL);

        pwTime.setYearInvisible();

        // Restores full window opacity whenever the time picker closes.
        pwTime.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String message = null;
                // Current time truncated to the minute; the earliest allowed moment is this plus
                // TWOHOUR_MS.
                Date date1 = getDate(getTime(new Date()));
                // A start choice also moves the end to 23:59 of the new start day, so each new
                // start begins as a one-day window.
                if (isStartTime) {
                    String string = getTime(date);
                    startDate = getDate(string);

                    // A start earlier than the allowed moment snaps to that moment, and the toast
                    // explains why.
                    if (startDate.getTime() < date1.getTime() + TWOHOUR_MS) {
                        message = "启始时间要大于当前时间2小时！";
                        startDate = new Date(date1.getTime() + TWOHOUR_MS);
                        string = getTime(startDate);

                    }

                    startTime.setText(string);
                    string = getTimeEnd(startDate);
                    endTime.setText(string);
                    endDate = getDate(string);
                } else {
                    // An end choice keeps the picked minute; only when it falls before the
                    // earliest allowed moment is it replaced by 23:59 of that earliest day.
                    String string = getTime(date);
                    endDate = getDate(string);
                    if (endDate.getTime() < date1.getTime() + TWOHOUR_MS) {
                        message = "结束时间要大于当前时间2小时！";
                        endDate = new Date(date1.getTime() + TWOHOUR_MS);
                        string = getTimeEnd(endDate);
                        endDate = getDate(string);
                    }
                    endTime.setText(string);
                }
                if (!TextUtils.isEmpty(startTime.getText().toString())
                        && !TextUtils.isEmpty(endTime.getText().toString())) {

                    // Example: a start on day 100 and an end on day 120 give 21 days, above 15, so
                    // the end becomes 23:59 on day 100 + 14 and the label shows 15 days.
                    day = getDays(startDate, endDate);
                    // An end before the start collapses the window to the start day, shown as 1
                    // day.
                    if (endDate.before(startDate)) {
                        message = "结束时间要大于启始时间！";
                        String string = getTimeEnd(startDate);
                        endDate = getDate(string);
                        endTime.setText(string);
                        dayNums.setText("1" + getString(R.string.day1));
                    } else if (day > LONGINSURANCEMAX) {
                        message = "投保天数不能超过" + LONGINSURANCEMAX + "天！";
                        endDate = getDay(startDate, (int) LONGINSURANCEMAX - 1);
                        String string = getTimeEnd(endDate);
                        endDate = getDate(string);
                        endTime.setText(string);
                        dayNums.setText(LONGINSURANCEMAX + getString(R.string.day1));
                    } else {
                        dayNums.setText(day + getString(R.string.day1));
                    }
                }
                // At most one toast is shown per selection; a later check overwrites an earlier
                // message.
                if (!TextUtils.isEmpty(message))
                    ToastUtil.showToast(mContext, message);
            }
        });

        // Default plate comes from the signed-in user; initView replaces it when an earlier policy
        // was passed in.
        carNumber.setText(MyApplication.getUser_2().getPlateNumber());

        initIvDown();   //初始化历史用户下拉列表
        initView();
    }

    //初始化list列表
    void initIvDown() {
        // New builders replace the old ones, so after putUserNameList saves, the in-memory copies
        // hold exactly what was stored.
        mInsuranceNamesBuilder = new StringBuilder();
        mInsurancePhonesBuilder = new StringBuilder();
        mInsuranceIDsBuilder = new StringBuilder();
        String insuranceNames = SettingsPerf.getInsuranceNames(this);
        mInsuranceNamesBuilder.append(insuranceNames);
        // The history arrow is visible only when at least one name is stored.
        if (!TextUtils.isEmpty(insuranceNames)) {
            ivInsuraceDown.setVisibility(View.VISIBLE);
        } else {
            ivInsuraceDown.setVisibility(View.GONE);
        }
        mInsurancePhonesBuilder.append(SettingsPerf.getInsurancePhones(this));
        mInsuranceIDsBuilder.append(SettingsPerf.getInsuranceIDs(this));
    }

    //初始化联系人信息
    //姓名/联系方式/身份证
    void initView() {
        if (myInsuranceDetail != null) {
            String register = myInsuranceDetail.getRegisterNo();
            carNumber.setText(register);
            // Names are split without a limit, which drops trailing empty parts, while phones and
            // IDs use -1 to keep them, so an empty last phone or ID still takes a slot.
            String[] name1 = myInsuranceDetail.getRecognizeeName().split("/");
            String[] phone1 = myInsuranceDetail.getRecognizeePhone().split("/", -1);
            String[] id1 = myInsuranceDetail.getCardNo().split("/", -1);
            // The count of names sets the number of insured people; more than one shows the second
            // block and fills it from index 1.
            peopleNum = name1.length;

            name.setText(name1[0]);
            contactPhone.setText(phone1[0]);
            idCard.setText(id1[0]);
            startAddress.setText(myInsuranceDetail.getFromLoc());
            endAddress.setText(myInsuranceDetail.getToLoc());
            if (peopleNum > 1) {
                peopleNumber.setText(""+peopleNum);
                insuranceInfoLayout2.setVisibility(View.VISIBLE);
                addImg.setImageResource(R.mipmap.add_black_icon);
                reduceImg.setImageResource(R.mipmap.decrease_color_icon);

                name2.setText(name1[1]);
                contactPhone2.setText(phone1[1]);
                idCard2.setText(id1[1]);
            }

        }
    }

    @Event({R.id.back_btn, R.id.title_right, R.id.img_reduce, R.id.img_add,
            R.id.start_time, R.id.end_time, R.id.start_address,
            R.id.end_address, R.id.immediate_quotation, R.id.drivers_no,
            R.id.iv_1_down})
    private void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.title_right://人工帮助
                // ACTION_DIAL opens the dialer with the service number filled in; it doesn't place
                // the call.
                intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.img_reduce:
                // Minus works only at 2 and plus only at 1; the icons swap so the usable button
                // looks active.
                if (peopleNum > 1) {
                    peopleNum--;
                    peopleNumber.setText("" + peopleNum);
                    insuranceInfoLayout2.setVisibility(View.GONE);
                    addImg.setImageResource(R.mipmap.add_icon);
                    reduceImg.setImageResource(R.mipmap.decrease_icon);
                }
                break;
            case R.id.img_add:
                if (peopleNum < 2) {
                    peopleNum++;
                    peopleNumber.setText(""+peopleNum);
                    insuranceInfoLayout2.setVisibility(View.VISIBLE);
                    addImg.setImageResource(R.mipmap.add_black_icon);
                    reduceImg.setImageResource(R.mipmap.decrease_color_icon);
                }
                break;
            case R.id.start_address:
                // Remembers which field receives the address, because onActivityResult writes into
                // textView for both request codes.
                textView = startAddress;
                intent = new Intent(mContext, SelectAddVActivity.class);
                intent.putExtra("show", false);
                startActivityForResult(intent, 324);

                break;
            case R.id.end_address:
                textView = endAddress;
                intent = new Intent(mContext, SelectAddVActivity.class);
                intent.putExtra("show", false);
                startActivityForResult(intent, 325);
                break;
            case R.id.start_time:// 开始时间
                // Both time buttons open SelectDate with the same minimum (now plus 2 h 10 min,
                // truncated to the minute) and request code 1; only isStartTime tells the two
                // results apart.
                isStartTime = true;
                intent = new Intent(mContext, SelectDate.class);
                String s = getTime(new Date(System.currentTimeMillis()
                        + TWOHOUR_MS));
                Date date = getDate(s);
                intent.putExtra(SelectDate.DATE_MIN, date);
                intent.putExtra(SelectDate.DATE, s);
                intent.putExtra(SelectDate.DATE_TITLE, "请选择时间");
                startActivityForResult(intent, 1);
                break;
            case R.id.end_time:// 结束时间
                isStartTime = false;
                intent = new Intent(mContext, SelectDate.class);
                s = getTime(new Date(System.currentTimeMillis()
                        + TWOHOUR_MS));
                Date date1 = getDate(s);
                intent.putExtra(SelectDate.DATE_MIN, date1);
                intent.putExtra(SelectDate.DATE, s);
                intent.putExtra(SelectDate.DATE_TITLE, "请选择时间");
                startActivityForResult(intent, 1);
                break;
            case R.id.immediate_quotation:// 立即报价按钮
                // Example: a 7-day window gets SHORTINSURANCE and an 8-day window gets
                // LONGINSURANCE.
                if (checkDate()) {
                    if (day <= SHORTINSURANCEMAX) {
                        typeCode = SHORTINSURANCE;
                    } else {
                        typeCode = LONGINSURANCE;
                    }
                    // 请求报价
                    personalInsurance = new PersonalInsurance(
                            "2",
                            MyApplication.getUser_2().getUsreId(),
                            day + "",
                            typeCode,
                            money + "",
                            name.getText().toString() + (peopleNum == 2 ? ("/" + name2.getText().toString()) : ""),
                            contactPhone.getText().toString() + (peopleNum == 2 ? ("/" + contactPhone2.getText().toString()) : ""),
                            startTime.getText().toString(),
                            endTime.getText().toString(),
                            false,
                            0L,
                            0.0,
                            idCard.getText().toString() + (peopleNum == 2 ? ("/" + idCard2.getText().toString()) : ""),
                            peopleNum,
                            startAddress.getText().toString(),
                            endAddress.getText().toString(),
                            carNumber.getText().toString()
                    );
                    // Only the first insured person is saved to history, and the save happens
                    // before the quote request is sent.
                    putUserNameList(name.getText().toString(),
                            contactPhone.getText().toString(), idCard.getText().toString());
                    controller.personalInsuranceLifePrice(personalInsurance);
                }
                break;
            case R.id.drivers_no:
                showSelectCarNumber();
                break;
            case R.id.iv_1_down:
                onClickShowUsers(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Only the two amount buttons change money; any other ID leaves the current value.
        switch (id) {
            case R.id.money_10_btn:
                money = (long) 10;
                break;
            case R.id.money_20_btn:
                money = (long) 20;
                break;
            default:
                break;
        }
    }

    /**
     * Runs the checks in order, toasts only the first failure and returns false; true needs every
     * check to pass, including the second person's name, phone and ID when peopleNum is 2. The
     * plate must be exactly 7 characters, the same limit the plate picker enforces.
     */
    private boolean checkDate() {
        if (TextUtils.isEmpty(startTime.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_select_insurance_start_time);
        } else if (TextUtils.isEmpty(endTime.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_select_insurance_end_time);
        } else if (!CheckDate.dateDiff(getTime(new Date()), startTime.getText()
                .toString(), "yyyy-MM-dd HH:mm")) {
            ToastUtil.showToast(this, R.string.select_time_makes_two_time);
        } else if (carNumber.getText().toString().length() != 7) {
            ToastUtil.showToast(this, R.string.please_input_drivier_no);
        } else if (TextUtils.isEmpty(startAddress.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_select_start_city);
        } else if (TextUtils.isEmpty(endAddress.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_select_end_city);
        } else if (TextUtils.isEmpty(name.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_insurance_username);
        } else if (!CheckDate.isMobile(contactPhone.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_correct_tellphone);
        } else if (!CheckDate.isCredentialsNum(idCard.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_correct_id_card);
        } else if (peopleNum == 2) {
            if (TextUtils.isEmpty(name2.getText().toString())) {
                ToastUtil.showToast(this, R.string.please_input_insurance_username);
            } else if (!CheckDate.isMobile(contactPhone2.getText().toString())) {
                ToastUtil.showToast(this, R.string.please_input_correct_tellphone);
            } else if (!CheckDate.isCredentialsNum(idCard2.getText().toString())) {
                ToastUtil.showToast(this, R.string.please_input_correct_id_card);
            } else if (!Utils.isName(this, null, name.getText().toString())) {
                ToastUtil.showToast(this, "请输入正确的名字");
            } else {
                return true;
            }
        } else if (!Utils.isName(this, null, name.getText().toString())) {
            ToastUtil.showToast(this, "请输入正确的名字");
        } else {
            return true;

        }
        return false;
    }

    public void showSelectCarNumber() {
        // A new dialog is built unless one is already showing; a dialog that is showing is reused,
        // and its views get a fresh adapter and listeners.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(R.layout.car_number_select_dialog);
        }
        GridView gridview = (GridView) dialog.findViewById(R.id.mgridview);
        // This local title and the determine below hide the fields of the same names, which belong
        // to the region picker.
        final TextView mTitle = (TextView) dialog.findViewById(R.id.title);

        final TextView determine = (TextView) dialog.findViewById(R.id.determine);
        final TextView prompt = (TextView) dialog.findViewById(R.id.prompt);
        // The confirm button is relabelled as a delete key that removes the last entered
        // character, and it does nothing on an empty title.
        determine.setText(R.string.delete);
        final CarSelectAdpater adapter = new CarSelectAdpater(this);
        dialog.findViewById(R.id.back_btn).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
        dialog.findViewById(R.id.determine).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String str = mTitle.getText().toString();
                if (str.length() == 0) {
                    return;
                }
                mTitle.setText(str.substring(0, str.length() - 1));
            }
        });
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Input stops at 7 characters, the length at which the watcher below has already
                // taken the plate.
                if (mTitle.getText().toString().length() == 7) {
                    return;
                }
                mTitle.append(adapter.getItem(arg2));
            }
        });
        mTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Length drives the keypad: at 0 adapter.province() is used and delete is hidden,
                // at 1 adapter.letter() is used and delete is shown, and at 7 the plate is copied
                // into carNumber and the dialog closes. Lengths 2 to 6 keep whatever the adapter
                // last had.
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
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog is centred and stretched to the full display width.
        lp.width = d.getWidth();
        dialog.getWindow().setAttributes(lp);
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Builds a new quote dialog for gprice and writes the price onto personalInsurance, so a quote
     * must already have created personalInsurance. Checking the coin box shows getYblance as the
     * amount due and unchecking shows getPrice; insure copies that choice into personalInsurance
     * and opens the second step.
     */
    public void showDiloag(final Gprice gprice) {
        personalInsurance.setPrice(gprice.getPrice() + "");
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.offer_dilog);
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.check);
        TextView price = (TextView) dialog.findViewById(R.id.price);
        price.setText("  " + getString(R.string.rmby) + String.valueOf(gprice.getPrice()));
        TextView currency = (TextView) dialog.findViewById(R.id.currency);
        currency.setText(gprice.getYpoints() + getString(R.string.ybd) + gprice.getYpoints() + getString(R.string.Yuan));
        TextView haveCurrency = (TextView) dialog.findViewById(R.id.have_currency);
        haveCurrency.setText(getString(R.string.have_yb) + gprice.getPoints());
        TextView name = (TextView) dialog.findViewById(R.id.name);
        name.setText(getString(R.string.chain_life));
        TextView type = (TextView) dialog.findViewById(R.id.type);
        type.setText(getString(R.string.personal_insurance_life_type));
        final TextView actualPrice = (TextView) dialog.findViewById(R.id.actual_price);
        actualPrice.setText(getString(R.string.rmby) + gprice.getPrice());

        dialog.findViewById(R.id.back_btn).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    actualPrice.setText(getString(R.string.rmby) + gprice.getYblance());
                } else {
                    actualPrice.setText(getString(R.string.rmby) + gprice.getPrice());
                }
            }
        });
        // Checked after the listener is attached, so the listener fires and the amount due starts
        // at the coin-discounted value.
        checkBox.setChecked(true);
        dialog.findViewById(R.id.insure).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        Intent intent;
                        if (checkBox.isChecked()) {
                            personalInsurance.setDiscountPoints(gprice.getYpoints());
                            personalInsurance.setDiscountPrice(gprice.getYblance());
                        } else {
                            personalInsurance.setDiscountPoints(0L);
                            personalInsurance.setDiscountPrice(gprice.getPrice());
                        }
                        personalInsurance.setIsDiscount(checkBox.isChecked());
                        intent = new Intent(mContext,
                                BuyPersonalInsuranceLifeSecondStep.class);
                        intent.putExtra(PersonalInsurance.PERSONALINSURANCE,
                                personalInsurance);
                        startActivity(intent);
                    }
                });
        dialog.getWindow().setGravity(Gravity.CENTER);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = d.getWidth();
        dialog.getWindow().setAttributes(lp);
        if (dialog.isShowing())
            return;
        dialog.show();
    }

    /**
     * Writes the quote price onto personalInsurance, then builds dialogPrice on first use or shows
     * the existing one again.
     */
    private void showPriceDialog(final Gprice gprice) {
        mGprice = gprice;
        personalInsurance.setPrice(String.valueOf(mGprice.getPrice()));
        if (dialogPrice == null) {
            // show() comes before findViewById because the AlertDialog only inflates the view
            // given to setView when the dialog is shown.
            dialogPrice = new AlertDialog.Builder(this, R.style.dialog)
                    .setView(R.layout.dialog_insurance_price)
                    .show();
            // Taps outside don't close it; only the close icon or submit does.
            dialogPrice.setCanceledOnTouchOutside(false);

            // Anchored to the bottom of the screen at full width.
            dialogPrice.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogPrice.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogPrice.getWindow().setAttributes(lp);

            tvCost = (TextView) dialogPrice.findViewById(R.id.tv_cost);
            tvCoin = (TextView) dialogPrice.findViewById(R.id.tv_coin);
            cbCoin = (CheckBox) dialogPrice.findViewById(R.id.cb_coin);
            tvPay = (TextView) dialogPrice.findViewById(R.id.tv_pay);
            TextView name = (TextView) dialogPrice.findViewById(R.id.name);
            name.setText(R.string.china_cont);
            TextView type = (TextView) dialogPrice.findViewById(R.id.type);
            type.setText(R.string.insurance_type_v);

            // Reads mGprice, so a toggle recomputes with the latest quote rather than the one
            // current when the listener was made.
            cbCoin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    initPrice(mGprice);
                }
            });
            dialogPrice.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogPrice.dismiss();
                }
            });
            dialogPrice.findViewById(R.id.sumit_inurance_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogPrice.dismiss();

                    Intent intent = null;
                    // Checked means spending getYpoints coins and paying getYblance; unchecked
                    // means no coins and the full getPrice. The result travels in the
                    // PERSONALINSURANCE extra to BuyPersonalInsuranceLifeSecondStep.
                    if (cbCoin.isChecked()) {
                        personalInsurance.setDiscountPoints(mGprice.getYpoints());
                        personalInsurance.setDiscountPrice(mGprice.getYblance());
                    } else {
                        personalInsurance.setDiscountPoints(0L);
                        personalInsurance.setDiscountPrice(mGprice.getPrice());
                    }

                    personalInsurance.setIsDiscount(cbCoin.isChecked());


                    intent = new Intent(mContext,
                            BuyPersonalInsuranceLifeSecondStep.class);
                    intent.putExtra(PersonalInsurance.PERSONALINSURANCE,
                            personalInsurance);
                    startActivity(intent);

                }
            });


        } else {
            dialogPrice.show();
        }
    }

    private void initPrice(Gprice gprice) {
        // Returns early until showPriceDialog has bound the views.
        if (tvCost == null) return;
        tvCost.setText("  " + getString(R.string.rmby) + String.valueOf(gprice.getPrice()));
        // Shows the total coins and the usable coins, with the usable count also repeated as its
        // value in yuan.
        tvCoin.setText("共" + gprice.getPoints() + ",可用" + gprice.getYpoints() + getString(R.string.ybd) + gprice.getYpoints() + getString(R.string.Yuan));
        // The amount due follows the checkbox, getYblance when coins are used and getPrice
        // otherwise.
        if (cbCoin.isChecked()) {
            tvPay.setText("  " + getString(R.string.rmby) + String.valueOf(gprice.getYblance()));
        } else {
            tvPay.setText("  " + getString(R.string.rmby) + String.valueOf(gprice.getPrice()));
        }
    }

    // /// 時間選擇器

    public String getTime(Date date) {
        return format.format(date);
    }

    public String getTimeEnd(Date date) {
        return formatEnd.format(date);
    }

    /**
     * Parses with format and returns null when the text doesn't match; calling getTime and then
     * getDate is how the code gets a minute-precision Date.
     */
    public Date getDate(String s) {
        try {
            return format.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Calendar.add rolls months and years as needed, so adding 14 days near a month end lands in
     * the next month.
     */
    public Date getDay(Date date, int i) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        ca.add(Calendar.DATE, i);// i为正数时往后加天数，为负数时往前减天数
        return ca.getTime();
    }

    /**
     * Three-level region picker: a province click asks for its cities, a city click asks for its
     * districts, and a district click finishes the address as "province,city,area" in textView.
     */
    public void showProvinceDilog() {
        isCity = false;
        provinceSelectAdpater = new ProvinceSelectAdpater(this, provinces);
        dialog = CityDialogUtils.showCity(this, getString(R.string.whole_country), provinceSelectAdpater, new CityDialogUtils.DialogListener() {

            @Override
            public void determine(View view) {
                if (isCity) {
                    String str = province + "," + city;
                    textView.setText(str);
                    dialog.dismiss();
                }
            }

            @Override
            public void cancel(View view) {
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
            public void itemClick(int position) {
                // Type 3 is a district, type 2 a city, and any other type is treated as a
                // province.
                Province p = provinceSelectAdpater.getItem(position);
                System.out.println("province" + p.getType());
                if (p.getType() == 3) {
                    area = p.getName();
                    String str = province + "," + city + "," + area;
                    textView.setText(str);
                    dialog.dismiss();
                } else if (p.getType() == 2) {
                    city = p.getName();
                    String str = province + "," + city;
                    mTitle.setText(str);
                    controller.getArea(p.getId());
                } else {
                    province = p.getName();
                    mTitle.setText(province);
                    controller.getCity(p.getId());
                }
            }
        });
        // Bound from the dialog CityDialogUtils built; the listeners above use them only after the
        // user acts, by which time they are set.
        mTitle = (TextView) dialog.findViewById(R.id.title);
        determine = dialog.findViewById(R.id.determine);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 with data counts as a date choice; a cancelled picker leaves the
        // window unchanged.
        if (requestCode == 1 && resultCode == 1 && data != null) {// 选择时间
            String itme = data.getStringExtra(SelectDate.DATE);
            // Date-only pattern: parse reads just the leading day, so the chosen day arrives as
            // its midnight.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String string;
            if (isStartTime) {
                Date date1 = getDate(getTime(new Date()));
                try {
                    Date smaller = format.parse(itme);
                    String string1 = getTime(new Date(System.currentTimeMillis()
                            + TWOHOUR_MS));
                    Date date2 = getDate(string1);
                    // If the earliest allowed start is later than that midnight, it wins. Example:
                    // at 22:00 the earliest is 00:10 the next day, so picking today yields a start
                    // of 00:10 tomorrow through the else branch.
                    if (date2.after(smaller)) {
                        smaller = date2;
                    }

                    // When the start falls on today, it uses the exact earliest minute. Otherwise
                    // it starts at midnight of the chosen day.
                    if (smaller.getYear() == date1.getYear() && smaller.getMonth() == date1.getMonth() && smaller.getDate() == date1.getDate()) {
                        startTime.setText(string1);
                        startDate = date2;
                    } else {
                        startTime.setText(getTime(smaller));
                        startDate = smaller;
                        // A start past the current end pulls the end to 23:59 of the start day.
                        if (startDate.after(endDate)) {
                            string = getTimeEnd(smaller);
                            endTime.setText(string);
                            endDate = getDate(string);
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // An end choice always covers the whole chosen day, ending at 23:59.
                    string = getTimeEnd(format.parse(itme));
                    endTime.setText(string);
                    endDate = getDate(string);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            String message = null;
            if (!TextUtils.isEmpty(startTime.getText().toString())
                    && !TextUtils.isEmpty(endTime.getText().toString())) {

                // Same clamp as the time popup, except that day is also set to the clamped value,
                // so the quote sends 1 or 15.
                day = getDays(startDate, endDate);
                if (endDate.before(startDate)) {
                    message = "结束时间要大于启始时间！";
                    string = getTimeEnd(startDate);
                    endDate = getDate(string);
                    endTime.setText(string);
                    dayNums.setText("1" + getString(R.string.day1));
                    day = 1;
                } else if (day > LONGINSURANCEMAX) {
                    message = "投保天数不能超过" + LONGINSURANCEMAX + "天！";
                    endDate = getDay(startDate, (int) LONGINSURANCEMAX - 1);
                    string = getTimeEnd(endDate);
                    endDate = getDate(string);
                    endTime.setText(string);
                    dayNums.setText(LONGINSURANCEMAX + getString(R.string.day1));
                    day = LONGINSURANCEMAX;
                } else {
                    dayNums.setText(day + getString(R.string.day1));
                }
            }
            if (!TextUtils.isEmpty(message))
                ToastUtil.showToast(mContext, message);
        } else if ((requestCode == 324 || requestCode == 325) && resultCode == RESULT_OK && data != null) {
            EventProvince ep = (EventProvince) data.getSerializableExtra("name_pro");
            // Result is "province,city", with ",area" appended only when an area is present.
            String address = ep.strProvince + "," + ep.strCity + (TextUtils.isEmpty(ep.strArea) ? "" : ("," + ep.strArea));
            textView.setText(address);
        }
    }

    /**
     * This counts calendar days inclusively, so the time of day is ignored. For
     * example, a start on day 100 and an end on day 102 give |102 - 100| + 1 = 3, and the same day
     * gives 1. It returns -1 when either date is null. Because of the absolute value, an end
     * before the start still yields a positive count.
     */
    private int getDays(Date start, Date end) {
        if (start == null || end == null)
            return -1;
        Calendar c = Calendar.getInstance();
        c.setTime(start);
        // Setting the date with zero hours, minutes and seconds makes the difference close to
        // whole days; milliseconds are not cleared, but Math.round absorbs any remainder and a 23-
        // or 25-hour day.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), 0, 0, 0);
        long day1 = c.getTimeInMillis();
        c.setTime(end);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), 0, 0, 0);
        long day2 = c.getTimeInMillis();
        return (int) Math.abs(Math.round((day2 - day1) / (DAYTICK * 1000.0))) + 1;
    }

    //根据投保的用户名列表
    List<String> getUserNames() {
        // split drops trailing empty pieces and the check below drops inner ones, so an empty
        // store gives an empty list.
        String[] names = mInsuranceNamesBuilder.toString().split(",");
        List<String> nameList = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            if (!TextUtils.isEmpty(names[i]))
                nameList.add(names[i]);
        }

        return nameList;
    }

    //插入一条数据,加入名字、电话号码及证件号
    private void putUserNameList(String insuranceNames, String insurancePhones, String id) {
        // An empty first name is never stored.
        if (TextUtils.isEmpty(insuranceNames))
            return;
        if (mInsuranceNamesBuilder.length() > 0) {
            mInsuranceNamesBuilder.append(",");
        }
        mInsuranceNamesBuilder.append(insuranceNames);

        List<String> strs = new ArrayList<>();
        String[] names = mInsuranceNamesBuilder.toString().split(",");
        // Duplicates collapse to the first occurrence, so a repeated name keeps its old position.
        for (int i = 0; i < names.length; i++) {
            if (!strs.contains(names[i]))
                strs.add(names[i]);
        }

        List<String> phones = getUserPhones();
        List<String> ids = getUserIDs();
        // Example: stored "A,B" with phones "1,2". Adding B with phone 3 gives "A,B,B", reduced to
        // [A,B]; B's index 1 is within the phone list, so phone 2 becomes 3. Adding C gives index
        // 2, past the end, so its phone and ID are appended.
        if (strs.indexOf(insuranceNames) > phones.size() - 1) {
            phones.add(insurancePhones);
            ids.add(id);
        } else {
            int index = strs.indexOf(insuranceNames);
            phones.set(index, insurancePhones);
            ids.set(index, id);
        }

        // More than five names drops the oldest entry from all three lists together, keeping them
        // aligned.
        if (strs.size() > 5) {
            strs.remove(0);
            phones.remove(0);
            ids.remove(0);
        }
        LogUtil.i("chc", "chc---size" + strs.size());
        // All three strings are written and then reloaded through initIvDown, so storage and the
        // builders stay identical.
        SettingsPerf.putInsuranceNames(this, TextUtils.join(",", strs));
        SettingsPerf.putInsurancePhones(this, TextUtils.join(",", phones));
        SettingsPerf.putInsuranceIDs(this, TextUtils.join(",", ids));
        initIvDown();
    }


    //获取电话列表
    List<String> getUserPhones() {
        // The -1 limit keeps empty phones as slots so indexes line up with the names; the length
        // guard is there because splitting an empty string yields one empty element.
        String[] phones = mInsurancePhonesBuilder.toString().split(",", -1);
        List<String> phoneList = new ArrayList<>();
        for (int i = 0; i < phones.length; i++) {
            if (mInsurancePhonesBuilder.length() > 0)
                phoneList.add(phones[i]);
        }
        return phoneList;
    }

    //获取证件列表
    List<String> getUserIDs() {
        // Same alignment rules as getUserPhones, applied to the ID list.
        String[] ids = mInsuranceIDsBuilder.toString().split(",", -1);
        List<String> idsList = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            if (mInsuranceIDsBuilder.length() > 0)
                idsList.add(ids[i]);
        }
        return idsList;
    }

    //显示历史投保用户列表
    public void onClickShowUsers(View v) {
        Utils.dip2px(this, 220);
        // A new full-width popup is built on each tap and dropped below the arrow.
        window = new PopupWindow(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = getPopupContentView(v);
        window.setContentView(contentView);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // With a background drawable set, the outside-touchable, focusable popup closes on taps
        // outside it or on back.
        window.setBackgroundDrawable(new BitmapDrawable());

        window.showAsDropDown(v);
    }

    View getPopupContentView(final View attached) {
        List<String> lists = getUserNames();
        View contentView = View.inflate(this, R.layout.pop_names_list, null);
        ListView lv = (ListView) contentView.findViewById(R.id.list_users);
        // Rows use item_list_names, with the text placed in android.R.id.text1.
        final ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.item_list_names, android.R.id.text1);
        adapter.addAll(lists);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The list position also indexes the stored phone and ID lists, which relies on
                // their alignment with the names.
                if (attached.getId() == R.id.iv_1_down) {
                    String item = (String) adapter.getItem(position);
                    name.setText(item);
                    name.setSelection(name.getText().length());

                    String phone = getUserPhones().get(position);
                    contactPhone.setText(phone);

                    String id1 = getUserIDs().get(position);
                    idCard.setText(id1);
                }
                window.dismiss();
            }
        });

        return contentView;
    }
}
