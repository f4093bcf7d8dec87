/*
 * An Android screen where a driver fills in a cargo insurance form, gets a price quote, and moves
 * on to the second purchase step. It prefills plate, name and phone from the logged-in user, and
 * the Controller is built with this activity's handler. The handler treats incoming message codes
 * as replies: a price, an error text, or province, city and area lists. Address picking is a
 * province → city → area walk inside one shared dialog. The fields `dialog`, `textView`,
 * `province`, `city` and `isCity` carry state between a click and the handler reply that follows
 * it. A quote needs checkDate to pass; the price dialog's insure button then fills in the discount
 * and starts BuyGoodsLifeSecondInsurance with the insurance object.
 */
package com.ixnolin.truck.insurance.goods.life;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePopupWindow;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CarType;
import com.ixnolin.truck.bean.GoodsInsurance;
import com.ixnolin.truck.bean.Gprice;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.insurance.adpater.GoodsTypeSelectAdpater;
import com.ixnolin.truck.uitls.CheckDate;
import com.ixnolin.truck.uitls.CityDialogUtils;
import com.ixnolin.truck.uitls.CityDialogUtils.DialogListener;
import com.ixnolin.truck.uitls.DriverNoDialogUtils;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.ProvinceSelectAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.view.kankan.whell.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.buy_life_insurance_step)
public class BuyGoodsLifeFristInsuranceStep extends BaseActivity {
    private WheelView mProvince;
    String[] mProvinceDatas;//省列表
    String[] mLetters;
    List<Province> provinces;
    List<Province> citys;
    List<CarType> carTypes;
    private WheelView mLetter;
    private TextView mTitle;
    /**
     * False while the province list is shown and set true when the city list arrives (handler case
     * 5). While true, the confirm button accepts "province,city" and cancel steps back to the
     * province list instead of closing.
     */
    private boolean isCity;
    /**
     * Names picked so far in the address dialog, joined with commas into the start or end address
     * text.
     */
    private String province, city, area;
    /**
     * Confirm button of the address dialog, looked up after the dialog is created. The handler
     * shows it when an area list arrives, and cancel hides it again.
     */
    private View determine;
    private String drvierNo;
    private ProvinceSelectAdpater provinceSelectAdpater;
    /**
     * Created on each quotation request. showDiloag and the insure button later add the price and
     * discount before it is sent to the next screen.
     */
    private GoodsInsurance goodsInsurance;
    @ViewInject(R.id.end_address)
    private TextView endAddress;
    @ViewInject(R.id.start_address)
    private TextView startAddress;
    @ViewInject(R.id.stat_time)
    private TextView statTime;
    @ViewInject(R.id.goods_type)
    private TextView goodsType;
    @ViewInject(R.id.packing_type)
    private TextView packingType;
    @ViewInject(R.id.name)
    private EditText mName;
    @ViewInject(R.id.contact_phone)
    private EditText contactPhone;
    @ViewInject(R.id.drivers_no)
    private EditText carNumber;
    @ViewInject(R.id.insurance_amount)
    private EditText insuranceAmount;
    @ViewInject(R.id.goods_name)
    private EditText goodsName;
    @ViewInject(R.id.currency)
    private TextView currency;
    @ViewInject(R.id.drivers_no_city)
    private TextView driversNoCity;
    @ViewInject(R.id.goods_heavy)
    private EditText goodsHeavy;
    @ViewInject(R.id.id_card)
    private EditText idCard;
    @ViewInject(R.id.id_card_t)
    private TextView idCardText;
    @ViewInject(R.id.brand_model)
    private EditText brandModel;
    @ViewInject(R.id.nuclear_load_weight)
    private EditText nuclearLoadWeight;
    @ViewInject(R.id.waybill)
    private EditText waybill;
    private Controller controller;
    private TimePopupWindow pwTime;
    private Date myDate;
    private CarType type;
    /**
     * Goods type codes sent in the quote, chosen by position in goodTypeDilog.
     */
    public static final String FRESH = "XH001";
    public static final String COMMON_GOODS = "PH001";
    public static final String FRAGILE = "YS001";
    /**
     * Until a goods type is picked in the dialog, the common-goods code is sent.
     */
    private String TypeCode = COMMON_GOODS;
    /**
     * Drops every queued message and callback, so late quote or address replies are not handled.
     */
    @Override
    public void stopHandler() {
        handler.removeCallbacksAndMessages(null);
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any @ViewInject field is used below; before it those fields
        // are null.
        x.view().inject(this);// 注入view和事件
        ((TextView) findViewById(R.id.title_right)).setText(R.string.help);

        carNumber.setText(MyApplication.getUser_2().getPlateNumber());
        mName.setText(MyApplication.getUser_2().getDriverName());
        contactPhone.setText(MyApplication.getUser_2().getMobileNo());
        // Splits the stored plate: the first two characters go to the prefix view and the rest to
        // carNumber, so "AB12345" becomes "AB" and "12345". substring needs a plate of at least
        // two characters.
        driversNoCity.setText(MyApplication.getUser_2().getPlateNumber().substring(0, 2));
        carNumber.setText(MyApplication.getUser_2().getPlateNumber().substring(2, MyApplication.getUser_2().getPlateNumber().length()));
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.input_insurance);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
        // intrinsic size first or the icon would not show.
        Drawable nav_up = getResources().getDrawable(R.mipmap.xinxin);
        nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
        idCardText.setCompoundDrawables(null, null, nav_up, null);
        // The Controller gets the handler, and the handler below handles its message codes.
        controller = new Controller(BuyGoodsLifeFristInsuranceStep.this, handler);
        pwTime = new TimePopupWindow(this, TimePopupWindow.Type.ALL);
        // 时间选择后回调
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Uses the same pattern that checkDate later parses, so the stored text stays
                // comparable.
                statTime.setText(getTime(date));
            }
        });
        MyApplication.getInstance().addActivity(this, BuyGoodsLifeFristInsuranceStep.class.getName());
    }

    @SuppressLint("SimpleDateFormat")
    public String getTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    @Event(value = {R.id.back_btn, R.id.transport_tools, R.id.start_address, R.id.end_address, R.id.goods_type, R.id.drivers_no_city, R.id.stat_time, R.id.packing_type, R.id.immediate_quotation,
            R.id.title_right})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_address:
                // Records which address view receives the final text, since the start and end
                // fields share one province dialog flow.
                textView = startAddress;
                controller.getProvince();// 得到地址
                break;
            case R.id.end_address:
                textView = endAddress;
                controller.getProvince();// 得到地址
                break;
            case R.id.transport_tools:
                // 加载车辆信息
                controller.getcargoOrder();
                break;
            case R.id.goods_type:
                goodTypeDilog();
                break;
            case R.id.stat_time:
                // 显示时间对话框
                pwTime.showAtLocation(statTime, Gravity.BOTTOM, 0, 0, new Date());
                break;
            // 显示对话框
            case R.id.drivers_no_city:
                showDialog();
                break;
            case R.id.back_btn:
                this.finish();
                break;
            case R.id.packing_type:
                packQtyTypeDilog();
                break;
            case R.id.immediate_quotation:
                if (checkDate()) {
                    // The progress HUD stays up until the handler gets any message, because
                    // handleMessage dismisses it first.
                    MyProgress.showProgressHUD(this, "", false, null);
                    // The plate is sent as prefix plus number, the same 7-character string that
                    // checkDate checked.
                    goodsInsurance =
                            new GoodsInsurance(MyApplication.getUser_2().getUsreId(), "2", TypeCode, mName.getText().toString(), contactPhone.getText().toString(), packingType.getText().toString(),
                                    goodsName.getText().toString(), startAddress.getText().toString(), statTime.getText().toString(), endAddress.getText().toString(), insuranceAmount.getText()
                                            .toString(), goodsHeavy.getText().toString(), driversNoCity.getText().toString() + carNumber.getText().toString(), idCard.getText().toString(), "");
                    goodsInsurance.setWaybill(waybill.getText().toString());
                    goodsInsurance.setBrandModel(brandModel.getText().toString());
                    goodsInsurance.setNuclearLoadWeight(nuclearLoadWeight.getText().toString());
                    // A price comes back as handler case 0; an error text comes back as case 1.
                    controller.insuranceChinaLifeGoodPrice(goodsInsurance);
                }
                break;
            case R.id.title_right:// 联系客服
                // ACTION_DIAL opens the dialer with the service number filled in but does not
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.server_phone)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    // 选择货物类型
    private Dialog dialog;

    /**
     * Positions 0, 1 and 2 map to the common, fresh and fragile codes and their currency hint. Any
     * other position keeps the previous code but still shows the item's text.
     */
    public void goodTypeDilog() {
        final GoodsTypeSelectAdpater stateSelectAdpater = new GoodsTypeSelectAdpater(this, getResources().getStringArray(R.array.life_goodTypes));
        dialog = CityDialogUtils.showCity(this, getString(R.string.insurance_type_t), stateSelectAdpater, new DialogListener() {

            @Override
            public void itemClick(int position) {
                switch (position) {
                    case 0:
                        TypeCode = COMMON_GOODS;
                        currency.setText(R.string.common_goods_currency);
                        break;
                    case 1:
                        TypeCode = FRESH;
                        currency.setText(R.string.fresh_currency);
                        break;

                    case 2:
                        TypeCode = FRAGILE;
                        currency.setText(R.string.fragile_currency);
                        break;

                    default:
                        break;
                }
                goodsType.setText(stateSelectAdpater.getItem(position));
                dialog.dismiss();
            }

            // Intentionally empty; a choice is made by tapping an item.
            @Override
            public void determine(View view) {

            }

            @Override
            public void cancel(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Packing type is only a display choice; its text is later copied into GoodsInsurance as is.
     */
    public void packQtyTypeDilog() {
        final GoodsTypeSelectAdpater stateSelectAdpater = new GoodsTypeSelectAdpater(this, getResources().getStringArray(R.array.packType));
        dialog = CityDialogUtils.showCity(this, getString(R.string.packing_type_t), stateSelectAdpater, new DialogListener() {

            @Override
            public void itemClick(int position) {
                packingType.setText(stateSelectAdpater.getItem(position));
                dialog.dismiss();
            }

            @Override
            public void determine(View view) {

            }

            @Override
            public void cancel(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Codes handled: 0 price, 1 error text, 4 province list, 5 city list, 7 area list. Other codes
     * only hide the progress HUD.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 0:// 报价成功
                    Gprice price = (Gprice) msg.obj;
                    Log.d("price", String.valueOf(price.getPrice()));
                    showDiloag(price);
                    break;
                case 1:
                    String result = (String) msg.obj;
                    ToastUtil.showToast(BuyGoodsLifeFristInsuranceStep.this, result);
                    break;
                case 4:
                    // Opening the province dialog also resets the picker to the province level.
                    provinces = (List<Province>) msg.obj;
                    showProvinceDilog();
                    break;
                case 5:
                    // Moving to the city level lets the confirm button finish the address at
                    // "province,city".
                    isCity = true;
                    citys = (List<Province>) msg.obj;
                    provinceSelectAdpater.setDate(citys);
                    break;
                case 7:
                    citys = (List<Province>) msg.obj;

                    // An empty area list means the city is the last level. The address becomes
                    // "province,city", for example "P" and "C" give "P,C", and the dialog closes.
                    // The code after this still runs on the dismissed dialog.
                    if (citys.size() == 0) {
                        String area = province + "," + city;
                        textView.setText(area);
                        dialog.dismiss();
                    }
                    // With areas present, confirm stays usable, so the user may stop at the city
                    // or tap an area.
                    determine.setVisibility(View.VISIBLE);
                    provinceSelectAdpater.setDate(citys);
                    break;

            }
        }
    };

    /**
     * Stores the quoted price on goodsInsurance as a string before showing the offer. The dialog
     * shows the full price, the points that can be spent with their value, and the user's point
     * balance.
     */
    public void showDiloag(final Gprice price) {
        goodsInsurance.setPrice(String.valueOf(price.getPrice()));
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.offer_dilog);
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.check);
        TextView priceText = ((TextView) dialog.findViewById(R.id.price));
        priceText.setText("  " + getString(R.string.rmby) + String.valueOf(price.getPrice()));

        ((TextView) dialog.findViewById(R.id.currency)).setText(price.getYpoints() + getString(R.string.ybd) + price.getYpoints() + getString(R.string.Yuan));
        ((TextView) dialog.findViewById(R.id.have_currency)).setText(getString(R.string.have_yb) + price.getPoints());
        ((TextView) dialog.findViewById(R.id.name)).setText(getString(R.string.chain_life));
        final TextView actualPrice = (TextView) dialog.findViewById(R.id.actual_price);
        actualPrice.setText(getString(R.string.rmby) + price.getPrice());
        dialog.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        // Checked shows the points-discounted amount; unchecked shows the full price.
        checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                if (isChecked) {
                    actualPrice.setText(getString(R.string.rmby) + price.getYblance());
                } else {
                    actualPrice.setText(getString(R.string.rmby) + price.getPrice());
                }

            }
        });
        // The discount starts selected. Because the listener is attached first, a state change
        // here also refreshes actualPrice.
        checkBox.setChecked(true);
        dialog.findViewById(R.id.insure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialog.dismiss();
                // Checked sends the discount points and discounted price; unchecked sends zero
                // points and the full price.
                if (checkBox.isChecked()) {
                    goodsInsurance.setDiscountPoints(price.getYpoints());
                    goodsInsurance.setDiscountPrice(price.getYblance());
                } else {
                    goodsInsurance.setDiscountPoints(0L);
                    goodsInsurance.setDiscountPrice(price.getPrice());
                }
                goodsInsurance.setIsDiscount(checkBox.isChecked());
                // 进入付款
                Intent intent = new Intent(BuyGoodsLifeFristInsuranceStep.this, BuyGoodsLifeSecondInsurance.class);
                intent.putExtra(GoodsInsurance.GOODSINSURANCE, goodsInsurance);
                BuyGoodsLifeFristInsuranceStep.this.startActivity(intent);
            }
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display display = getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Makes the dialog as wide as the screen.
        p.width = display.getWidth();
        window.setAttributes(p); // 设置生效
        // Avoids calling show twice on a dialog that is already visible.
        if (dialog.isShowing())
            return;
        dialog.show();
    }

    /**
     * Address view that the province dialog writes to, set in onClick before the province list is
     * requested.
     */
    private TextView textView;

    /**
     * Three-level picker that reuses one adapter. Tapping a province (any type other than 2 or 3)
     * asks the Controller for its cities. Tapping a city (type 2) asks for its areas. Tapping an
     * area (type 3) writes "province,city,area" and closes the dialog.
     */
    public void showProvinceDilog() {
        isCity = false;
        provinceSelectAdpater = new ProvinceSelectAdpater(this, provinces);
        dialog = CityDialogUtils.showCity(this, getString(R.string.whole_country), provinceSelectAdpater, new DialogListener() {

            @Override
            public void itemClick(int position) {
                Province province1 = provinceSelectAdpater.getItem(position);
                System.out.println("province" + province1.getType());
                if (province1.getType() == 3) {
                    area = province1.getName();
                    // This local `area` shadows the field, so the field is assigned first and then
                    // read through the outer `this`.
                    String area = province + "," + city + "," + BuyGoodsLifeFristInsuranceStep.this.area;
                    textView.setText(area);
                    dialog.dismiss();
                } else if (province1.getType() == 2) {
                    city = province1.getName();
                    mTitle.setText(province + "," + city);
                    controller.getArea(province1.getId());
                } else {
                    province = province1.getName();
                    mTitle.setText(province);
                    controller.getCity(province1.getId());
                }
            }

            @Override
            public void determine(View view) {
                // Confirm does nothing at the province level; a city must be chosen first.
                if (isCity) {
                    String area = province + "," + city;
                    textView.setText(area);
                    dialog.dismiss();
                }
            }

            @Override
            public void cancel(View view) {
                // From the city or area level, cancel returns to the province list and hides
                // confirm; at the province level it closes the dialog.
                if (isCity) {
                    determine.setVisibility(View.GONE);
                    isCity = false;
                    mTitle.setText(R.string.whole_country);
                    provinceSelectAdpater.setDate(provinces);

                } else {
                    dialog.dismiss();
                }

            }
        });
        // Looked up on the new dialog after each showCity. The handler's area case uses
        // `determine`, so this dialog must exist before an area list arrives.
        mTitle = ((TextView) dialog.findViewById(R.id.title));
        determine = dialog.findViewById(R.id.determine);
    }

    /**
     * Checks fields in screen order. The first failure shows its toast and returns false; true
     * means every field passed.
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
        } else {
            String presentTime = getTime(new Date());
            // Fails if CheckDate.dateDiff rejects the pair of the current time and the chosen
            // start time, both in the pattern from getTime.
            if (!CheckDate.dateDiff(presentTime, statTime.getText().toString(), "yyyy-MM-dd HH:mm")) {
                ToastUtil.showToast(this, R.string.select_time_makes_two_time);
                return false;
            }
        }

        if (TextUtils.isEmpty(goodsName.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_good_name);
            return false;
        }
        if (TextUtils.isEmpty(goodsType.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_good_type);
            return false;
        }


        // Prefix and number must total exactly 7 characters: "AB" plus "12345" passes, "AB" plus
        // "1234" fails.
        drvierNo = driversNoCity.getText().toString() + carNumber.getText().toString();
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

        // Must parse as an int. For example "12.5" or a value above Integer.MAX_VALUE throws, and
        // the empty-amount toast is reused. "9" fails the minimum of 10, while "10" passes.
        int amount;
        try {
            amount = Integer.parseInt(insuranceAmount.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.showToast(this, R.string.please_input_insuranceAmount);
            return false;
        }
        if (amount < 10) {
            ToastUtil.showToast(this, R.string.insuranceAmount_more_than_ten);
            return false;
        }

        if (TextUtils.isEmpty(goodsHeavy.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_good_heavy);
            return false;
        }

        if (TextUtils.isEmpty(brandModel.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_brandModel);
            return false;
        }

        if (TextUtils.isEmpty(nuclearLoadWeight.getText().toString())) {
            ToastUtil.showToast(this, R.string.please_input_nuclearLoadWeight);
            return false;
        }

        // Only this field is trimmed, so an ID of spaces fails while the other text fields accept
        // whitespace.
        if (TextUtils.isEmpty(idCard.getText().toString().trim())) {
            ToastUtil.showToast(this, R.string.please_input_cardNum);
            return false;
        }

        return true;

    }

    /**
     * 显示车牌对话框
     */
    public void showDialog() {
        // Passes the plate-prefix view to DriverNoDialogUtils, which opens the plate dialog.
        DriverNoDialogUtils.showDriverNo(this, driversNoCity);
    }


}
