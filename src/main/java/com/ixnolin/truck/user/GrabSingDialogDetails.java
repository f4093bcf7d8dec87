/*
 * Shows the details of one order passed in as a serialized StayOrder and lets the user quote on it
 * or decline it. onCreate injects the views, builds a Controller around the handler, reads the
 * order and fills the screen through initDate. Clicks are routed by the xUtils @Event method
 * onClick; the quote dialog feeds quote, which validates the inputs and passes them to initDialog.
 * initDialog either opens the payment screen when a bond is set or sends the quote through the
 * Controller. The stayOrder and dialog fields are shared by all these paths.
 */
package com.ixnolin.truck.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.NoSingle;
import com.ixnolin.truck.bean.StayOrder;
import com.ixnolin.truck.map.NaviBaseActivity;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.GrabMarginPresenter;
import com.ixnolin.truck.uitls.ConfirmDialogUtil;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.RoundedImageView;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.grabsing_dialog_details)
public class GrabSingDialogDetails extends NaviBaseActivity {
    @ViewInject(R.id.goods)
    private TextView goodsTx;
    @ViewInject(R.id.start_address_detailed)
    private TextView startAddressDetailed;
    @ViewInject(R.id.end_address_detailed)
    private TextView endAddressDetailed;
    @ViewInject(R.id.car_type)
    private TextView carTypeTx;
    @ViewInject(R.id.remark)
    private TextView remarkTx;
    /**
     * Bound to R.id.bond_money, but initDate fills it with the memo text and hides it together
     * with otherT when the memo is empty.
     */
    @ViewInject(R.id.bond_money)
    private TextView oTherTx;
    @ViewInject(R.id.name)
    private TextView nameTx;
    /**
     * Holds whichever dialog was opened last, the quote dialog or the decline confirmation, so the
     * inner listeners and initDialog can dismiss it.
     */
    private Dialog dialog;
    @ViewInject(R.id.start_address)
    private TextView startAddress;
    @ViewInject(R.id.end_address)
    private TextView endAddress;
    @ViewInject(R.id.bond)
    private TextView bond;
    @ViewInject(R.id.total_distance)
    private TextView totalDistance;
    @ViewInject(R.id.user_photo)
    private RoundedImageView ivConsigor;
    @ViewInject(R.id.money_t)
    private View moneyT;
    @ViewInject(R.id.other_t)
    private View otherT;

    private Controller mController;
    /**
     * Set once in onCreate from the intent extra and read by every click handler afterwards.
     */
    private StayOrder stayOrder;

    /**
     * The handler is given to the Controller in onCreate. It shows fixed texts for codes 53 and
     * 13, and for code 52 shows the text of msg.obj, which must not be null there. Other codes are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 53:
                    ToastUtil.showToast(GrabSingDialogDetails.this, "报价失败");
                    break;
                case 13:
                    ToastUtil.showToast(GrabSingDialogDetails.this, "报价成功");
                    break;
                case 52:
                    ToastUtil.showToast(GrabSingDialogDetails.this,msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public void stopHandler() {
        // A null token removes every pending message and callback queued on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be injected before initDate runs, because initDate writes to the injected
        // fields straight away.
        x.view().inject(this);
        mController=new Controller(this,handler);
        TextView title=(TextView)findViewById(R.id.title_tv);
        title.setText("详情");
        stayOrder = (StayOrder) getIntent().getSerializableExtra("StayOrder");
        initDate(stayOrder);

    }

    /**
     * Fills every view from the order. A field that is empty or zero is hidden rather than shown
     * blank.
     */
    public void initDate(StayOrder stayOrder) {
        //看货按钮赋值
        if (TextUtils.isEmpty(stayOrder.getGoodsPic()) || stayOrder.getOrderType() == 1) {
            // The goods-picture button is hidden when there is no picture or the order type is 1.
            findViewById(R.id.look_goods).setVisibility(View.GONE);
        }
        ((RatingBar) findViewById(R.id.ratingbar)).setRating((float) stayOrder.getConsignorRank());

        if (stayOrder.getOrderType() == 2) {
            // Type 2 orders add the refundable note to the bond text.
            bond.setText("接单需要支付" + stayOrder.getBond() + "元保证金(可退)");
        } else {
            bond.setText("接单需要支付" + stayOrder.getBond() + "元保证金");
        }
        if (stayOrder.getBond() == 0) {
            // INVISIBLE keeps the bond line's space in the layout, unlike the GONE used for the
            // other fields.
            bond.setVisibility(View.INVISIBLE);
        }

        startAddress.setText(stayOrder.getOrigin());
        endAddress.setText(stayOrder.getDestination());

        String name = TextUtils.isEmpty(stayOrder.getConsignorName()) ? "运的易" : stayOrder.getConsignorName();
        nameTx.setText(name);
        Picasso.with(this).load(stayOrder.getAvartUrl())
                .placeholder(R.mipmap.default_header).error(R.mipmap.default_header).into(ivConsigor);
        // Types 1 and 3 show the detailed addresses in their own views. Each view is hidden when
        // its address is empty.
        if (stayOrder.getOrderType() == 1 || stayOrder.getOrderType() == 3) {
            if (TextUtils.isEmpty(stayOrder.getOriginAddr())) {
                startAddressDetailed.setVisibility(View.GONE);
            } else {
                startAddressDetailed.setText(stayOrder.getOriginAddr());
            }
            if (TextUtils.isEmpty(stayOrder.getDestinationAddr())) {
                endAddressDetailed.setVisibility(View.GONE);
            } else {
                endAddressDetailed.setText(stayOrder.getDestinationAddr());
            }

        } else {
            startAddressDetailed.setVisibility(View.GONE);
            endAddressDetailed.setVisibility(View.GONE);
            // Other types hide the detail views and rebuild the main address text from the second
            // comma-separated part plus the detailed address. For example, origin "A,B,C" with
            // originAddr "D" shows "B-D".
            String startAddress_sub=stayOrder.getOrigin().split(",")[1];
            String endAddress_sub=stayOrder.getDestination().split(",")[1];
            startAddress.setText(startAddress_sub+ "-" + stayOrder.getOriginAddr());
            endAddress.setText(endAddress_sub + "-" + stayOrder.getDestinationAddr());
        }
        // Type, a slash, then number and unit with no space between them.
        String goodsDetailed = stayOrder.getGoodsType() + "/" + stayOrder.getGoodsNumber() + stayOrder.getGoodsUnits();
        goodsTx.setText(goodsDetailed);
        carTypeTx.setText(stayOrder.getTruckType() + stayOrder.getTruckLength());
        if (stayOrder.getFee() == 0) {
            remarkTx.setVisibility(View.GONE);
            // A zero fee hides both the fee value and its label.
            moneyT.setVisibility(View.GONE);
        } else {
            remarkTx.setText(stayOrder.getFee() + "元");
        }
        // Visibility is decided from the memo alone, so a receivable amount added below is not
        // shown when the memo is empty.
        if (TextUtils.isEmpty(stayOrder.getMemo())) {
            oTherTx.setVisibility(View.GONE);
            otherT.setVisibility(View.GONE);
        }
        String memo = stayOrder.getMemo();
        if (stayOrder.getReceivables() > 0) {
            // A positive receivable is put in front of the memo.
            memo = "代收货款" + stayOrder.getReceivables() + "元," + memo;
        }
        oTherTx.setText(memo);
        totalDistance.setText("");
        DecimalFormat df = new DecimalFormat("#.##");
        // The "#.##" format keeps at most two decimals and drops trailing zeros. A total of 15000
        // becomes "15".
        String totalKm = df.format(stayOrder.getTotalDistance() / 1000.0);
        Spanned distance;
        // Under 1000 the distance is shown in metres, so 850 gives "850m". Otherwise it is divided
        // by 1000, so 2300 gives "2.3km".
        if (stayOrder.getDistance() < 1000) {
            distance = Html.fromHtml("距发货地" + "<font color=#444444>" + df.format(stayOrder.getDistance()) + "m</font>"
                    + "\t\t总里程约" + "<font color=#444444>" + totalKm + "km</font>");
        } else {
            distance = Html.fromHtml("距发货地" + "<font color=#444444>" + df.format(stayOrder.getDistance() / 1000.0) + "km</font>"
                    + "\t\t总里程约" + "<font color=#444444>" + totalKm + "km</font>");
        }
        totalDistance.setText(distance);
    }

    @Event(value = {R.id.look_goods, R.id.nosingle, R.id.grabsingle, R.id.call_phone, R.id.navigation, R.id.back_btn})
    private void onClick(final View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.call_phone:
                // Passes the consignor contacts to DialogUtils, which shows the phone dialog.
                DialogUtils.showPhoneDialog(stayOrder.getConsignorContacts(), this);
                break;
            case R.id.look_goods:
                Intent intent1 = new Intent(this, GoodsImageActivity.class);
                intent1.putExtra("goods_pics", stayOrder.getGoodsPic());
                startActivity(intent1);
                break;
            case R.id.navigation://导航
                lookMap(stayOrder.originLat, stayOrder.originLng, stayOrder.getDestinationLat(), stayOrder.getDestinationLng(), 1);
                break;
            case R.id.grabsingle:
                dialog = new Dialog(this, R.style.dialog);
                dialog.setContentView(R.layout.grabsing_dialog);
                // A touch-down on the dialog's root layout hides the soft keyboard and consumes
                // the event. Other actions are not consumed.
                dialog.findViewById(R.id.layout).setOnTouchListener(new View.OnTouchListener() {//软键盘收起
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            System.out.println("ACTION_DOWN");
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                // Repeats initDate's bond wording inside the quote dialog and hides the line when
                // there is no bond.
                if (stayOrder.getBond() > 0) {
                    if (stayOrder.getOrderType() == 2) {
                        ((TextView) dialog.findViewById(R.id.bond)).setText("接单需要支付" + stayOrder.getBond() + "元保证金（可退)");
                    } else {
                        ((TextView) dialog.findViewById(R.id.bond)).setText("接单需要支付" + stayOrder.getBond() + "元保证金");
                    }
                } else {
                    dialog.findViewById(R.id.bond).setVisibility(View.INVISIBLE);
                }
                ((TextView) dialog.findViewById(R.id.tv_fee_unit)).setText("元/"+stayOrder.getFeeUnits());
                if (!TextUtils.isEmpty(stayOrder.getGoodsUnits())) {
                    ((TextView) dialog.findViewById(R.id.uint)).setText(stayOrder.getGoodsUnits());
                }
                dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                final EditText moneyEt = (EditText) dialog.findViewById(R.id.money);
                final EditText heavyEt = (EditText) dialog.findViewById(R.id.heavy);

                // The quantity and price fields are pre-filled only for these unit and size
                // combinations. Otherwise both fields stay as the layout defines them.
                if ((stayOrder.getGoodsNumber() < 40 && stayOrder.getGoodsUnits().equals("吨"))
                        || (stayOrder.getGoodsUnits().equals("方") && stayOrder.getGoodsNumber() < 100)
                        || (stayOrder.getGoodsUnits().equals("件") && stayOrder.getGoodsNumber() < 100)
                        || (stayOrder.getGoodsUnits().equals("公斤"))
                        || (stayOrder.getGoodsUnits().equals("整车"))) {
                    String number = String.valueOf(stayOrder.getGoodsNumber());
                    heavyEt.setText(number);
                    heavyEt.setSelection(number.length());
                    if(stayOrder.getFeeUnits().equals("整车")){
                        // A fee of 0 produces the empty string, so the price field is left blank
                        // instead of showing 0.
                        String price=String.valueOf(stayOrder.getFee()==0? "":stayOrder.getFee());
                        moneyEt.setText(price);
                        moneyEt.setSelection(price.length());
                    }else{
                        // For per-unit fees, the fee and goods number are passed to Utils.div with
                        // 2. For example, a 3000 fee over 30 tons passes 3000 and 30.
                        String price = String.valueOf(Utils.div(stayOrder.getFee(), stayOrder.getGoodsNumber(), 2));
                        moneyEt.setText(price);
                        moneyEt.setSelection(price.length());
                    }
                }
                // The EditTexts are captured as final locals so the confirm listener reads
                // whatever the user typed when it is clicked.
                dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quote(moneyEt, heavyEt);
                    }
                });
                dialog.show();
                break;
            case R.id.nosingle:
                // The decline action runs only when the confirmation dialog's positive callback
                // fires.
                dialog = new ConfirmDialogUtil().getDialog(this, "取消", "确认", "确认不接", "以后将不再显示此货源", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        //去数据库保存
                        String billID = stayOrder.getBillId();
                        // Calendar.DATE is the day of the month, 1 to 31, so only that day number
                        // is stored with the bill ID.
                        int current = Calendar.getInstance().get(Calendar.DATE);

                        NoSingle noSingle = new NoSingle();
                        noSingle.setBillId(billID);
                        noSingle.setDate(String.valueOf(current));

                        DbManager db = x.getDb(MyApplication.getInstance().getDaoConfig());
                        try {
                            db.save(noSingle);
                        } catch (DbException e) {
                            // A failed save is only printed. The finally block still posts the
                            // order on the EventBus and closes the screen.
                            e.printStackTrace();
                        } finally {
                            EventBus.getDefault().post(stayOrder);
                            finish();
                        }
                    }
                });
        }
    }

    /**
     * @param money 抢单价格
     * @param heavy 承载量
     */
    private void quote(EditText money, EditText heavy) {
        // isAuther comes from the base class. When it returns false, no input is checked and only
        // the verification toast is shown.
        if (isAuther()) {
            // Price must be a non-empty number and not negative; zero passes. Quantity must be a
            // non-empty number and is parsed later in initDialog.
            if (TextUtils.isEmpty(money.getText().toString())||isNotNumber(money.getText().toString())||Double.parseDouble(money.getText().toString())<0) {
                ToastUtil.showToast(this, R.string.please_input_price);
            } else if (TextUtils.isEmpty(heavy.getText().toString())||isNotNumber(heavy.getText().toString())) {
                ToastUtil.showToast(this, "请输入承载数量");
            } else {
                initDialog(money, heavy);
            }
        } else {
            ToastUtil.showToast(this, "请先完成认证");
        }

    }

    /**
     * Returns true for anything Double.parseDouble rejects. Forms it accepts, such as "12.5",
     * "1e3" or text with surrounding spaces, count as numbers.
     */
    static boolean isNotNumber(String text) {
        try {
            Double.parseDouble(text);
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Called only after quote has validated both fields, so parsing the quantity here cannot throw
     * NumberFormatException. It dismisses the dialog and finishes this activity before handing the
     * quote on.
     */
    public void initDialog(EditText money, EditText heavy) {
        if (dialog != null) {
            dialog.dismiss();
        }
        finish();
        String highPrice = money.getText().toString();
        if (stayOrder.getBond() != 0) { //有保证金需要支付
            GrabMarginPresenter grabMarginPresenter = new GrabMarginPresenter();
            // With a bond, the price text, the bond as a string and the quantity text are handed
            // to GrabMarginPresenter. PayActivityNew then starts with false and 4.
            grabMarginPresenter.setData(this, stayOrder, highPrice, String.valueOf(stayOrder.getBond()), heavy.getText().toString());
            PayActivityNew.startPayActivity(this, false, 4, grabMarginPresenter);
        } else {
            // Without a bond, the quote goes straight to the Controller with the bill ID, the
            // price text and the parsed quantity.
            mController.truckQuotePrice(stayOrder.getBillId(), money.getText().toString(), Double.parseDouble(heavy.getText().toString()));
        }
    }
}
