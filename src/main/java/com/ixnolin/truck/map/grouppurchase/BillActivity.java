/*
 * Runs the checkout for a purchase at a store identified by a scanned code. The code's JSON
 * arrives in the "shopping" extra and is read as plain JSON or, failing that, after Base64
 * decoding. Its operator number is sent through Controller to fetch the store's goods, and the
 * reply comes back on mHandler, which fills the fuel list and the store header. The user picks
 * ordinary goods in BillListActivity, whose result sets allMoney, or picks a fuel and pump and
 * types an amount on a keypad, which sets oilMoney; the total shown is their sum. Confirming
 * merges both kinds of item, encodes them as one delimited string and submits the order, and the
 * reply with the order number opens PayDetails.
 */
package com.ixnolin.truck.map.grouppurchase;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GoodsCategorysAllGoods;
import com.ixnolin.truck.bean.MallGoodsInfoBean;
import com.ixnolin.truck.bean.QRcoDe;
import com.ixnolin.truck.map.grouppurchase.adpater.DialogPetrolAdapter;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The layout comes from this annotation, but the annotated fields stay null until x.view().inject
 * runs in onCreate.
 */
@ContentView(R.layout.activity_bill_ii)
public class BillActivity extends BaseActivity {
    /**
     * Extra key under which the operator number is handed to BillListActivity.
     */
    public static final String OPR_NO = "oprNo";
    public static final int SCAN_COD = 100;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    @ViewInject(R.id.ll_gas_station)
    private LinearLayout llGasStation;
    @ViewInject(R.id.select_goods)
    private TextView selectGoods;
    @ViewInject(R.id.moneyVal)
    private TextView moneyVal;
    @ViewInject(R.id.ensure_bill)
    private Button ensureBill;
    /**
     * Holds the confirmed fuel amount as text; a non-empty value is what puts a fuel line into the
     * order on confirm.
     */
    @ViewInject(R.id.tv_num)
    private TextView editOilMoney;
    /**
     * Shows "fuel name + pump label" after the pump dialog's OK; checkData treats any text here as
     * a chosen pump.
     */
    @ViewInject(R.id.tv_gas_station)
    private TextView tvOilGun;

    /**
     * 用户选择的商品
     **/
    private GoodsCategorysAllGoods mGoodsCategories;   //暂存所选的商品
    /**
     * Items for the order being submitted; rebuilt from the cart on each confirm and replaced from
     * the BillListActivity result.
     */
    private List<MallGoodsInfoBean> mallGoodsInfoList;
    private Controller mController;
    private Dialog dialogPetrolType;
    private QRcoDe qRcoDe;
    private TextView editNum;
    private Dialog dialogInputMoney;
    /**
     * Index into R.array.gas_station_txt; it starts at 0, so OK without a tap picks the first
     * pump, and it is sent as "#" + (index + 1), e.g. index 2 gives "#3".
     */
    private int mOilGunIndex;  // 油枪
    /**
     * Index into goods for the chosen fuel; starts at 0 like the pump index.
     */
    private int mOilIndex;     //油
    @ViewInject(R.id.tv_shop_name)
    private TextView tvShopName;
    @ViewInject(R.id.tv_good_tips)
    private TextView tvGoodsLabe;
    /**
     * 汽油类商品
     **/
    List<MallGoodsInfoBean> goods = new ArrayList<>();
    /**
     * The store's full goods reply; null until message 82 arrives, yet initView, onActivityResult
     * and addMallOrder2 all read its merchant.
     */
    GoodsCategorysAllGoods allCateGoods;
    /****不是汽油类商品金额的总和***/
    double allMoney = 0;
    /**
     * 是汽油类商品的金额
     **/
    double oilMoney;
    /**
     * Controller posts its results here; the handler is created with the activity, so messages run
     * on the main thread and may touch views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 82:
                    // The store reply replaces the fuel list in place, so the petrol dialog's
                    // adapter, which was given this same list, can see the new entries.
                    allCateGoods = (GoodsCategorysAllGoods) msg.obj;
                    goods.clear();
                    goods.addAll(allCateGoods.getGoods());
                    initView();
                    break;
                case 83:
                    // The submitted order's number; this screen finishes after starting
                    // PayDetails, so Back does not return to a bill already sent.
                    String orderNo = (String) msg.obj;
                    Intent intentDetails = new Intent(BillActivity.this, PayDetails.class);
                    intentDetails.putExtra("OrderNo", orderNo);
                    startActivity(intentDetails);
                    finish();
                    break;
                case 1:
                    // Error text from Controller, shown as a toast.
                    String erroMsg = (String) msg.obj;
                    ToastUtil.showToast(BillActivity.this, erroMsg);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @ViewInject field; it must come before titleTv or any other bound view is
        // used.
        x.view().inject(this);
        titleTv.setText("消费结算");
        // Passing mHandler is what routes Controller's replies to the switch above.
        mController = new Controller(this, mHandler);
        qRcoDe = getQrcode();
        if (qRcoDe != null) {
            mController.getGoodsListBytype(String.valueOf(qRcoDe.getOperNo()), true);
            // Confirm stays disabled until a cart with at least one counted item comes back or the
            // fuel keypad's OK is pressed.
            ensureBill.setEnabled(false);
        } else {
            // Neither plain nor Base64 JSON gave an object, so the screen closes.
            ToastUtil.showToast(BillActivity.this, "二维码不正确");
            finish();
        }
    }

    /**
     * Tries the extra as JSON first; if that throws or yields null, the same text is
     * Base64-decoded and parsed again. Returns null when both attempts fail.
     */
    public QRcoDe getQrcode() {
        String data = getIntent().getStringExtra("shopping");
        Gson gson = new Gson();
        QRcoDe qrcode = null;
        try {
            qrcode = gson.fromJson(data, QRcoDe.class);
        } catch (JsonSyntaxException e) {
        }
        if (qrcode == null) {//解析出来是null，可能是被base64加密了
            String decode = getFromBase64(data);
            try {
                qrcode = gson.fromJson(decode, QRcoDe.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return qrcode;
    }

    /**
     * Decodes Base64 without line wrapping and reads the bytes as UTF-8; returns an empty string
     * for null input or when decoding throws.
     */
    public static String getFromBase64(String s) {
        String decode = "";
        if (s != null) {
            try {
                decode = new String(Base64.decode(s, Base64.NO_WRAP), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return decode;
    }

    /**
     * Runs once goods arrive. The store name is shown only when non-empty; store type 1 shows the
     * fuel-pump row, any other type hides it and relabels the goods hint. With no merchant,
     * nothing changes.
     */
    private void initView() {
        if (allCateGoods.getMerchant() != null && !TextUtils.isEmpty(allCateGoods.getMerchant().getStoreName())) {
            tvShopName.setText(allCateGoods.getMerchant().getStoreName());
        }
        if (allCateGoods.getMerchant() != null) {
            if (1 == allCateGoods.getMerchant().getStoreType()) {
                llGasStation.setVisibility(View.VISIBLE);
            } else {
                llGasStation.setVisibility(View.GONE);
                tvGoodsLabe.setHint("选择商品");
            }
        }

    }

    @Override
    public void stopHandler() {
    }

    @Event({R.id.back_btn, R.id.select_goods, R.id.ensure_bill, R.id.rl_num, R.id.tv_num, R.id.tv_gas_station,R.id.rl_select_goods,R.id.select_goods})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.rl_select_goods:
            case R.id.select_goods:
                // The current cart is passed along so earlier choices reappear; request code 0 is
                // the one onActivityResult handles.
                Intent intent = new Intent(this, BillListActivity.class);
                if (mGoodsCategories != null) {
                    intent.putExtra("cart_goods", mGoodsCategories);
                }
                intent.putExtra(OPR_NO, qRcoDe.getOperNo());
                startActivityForResult(intent, 0);
                break;
            case R.id.ensure_bill:
                // Proceeds only when fuel amount and pump are both set or both empty.
                if (checkData()) {
                    // The list is cleared rather than appended to, so pressing confirm again does
                    // not duplicate items.
                    if (mallGoodsInfoList != null) {
                        mallGoodsInfoList.clear();
                    } else {
                        mallGoodsInfoList = new ArrayList<>();
                    }
                    if (mGoodsCategories != null && mGoodsCategories.getGoods() != null) {
                        mallGoodsInfoList.addAll(mGoodsCategories.getGoods());
                    }
                    // The fuel goods object itself gets the amount and pump, e.g. text "200.5"
                    // with pump index 0 gives amount 200.5 and "#1"; since it stays in goods,
                    // these values persist for later confirms.
                    if (editOilMoney.getText().length() > 0) {
                        MallGoodsInfoBean oil = goods.get(mOilIndex);
                        oil.setAmount(Double.parseDouble(editOilMoney.getText().toString()));
                        oil.setOilGun("#" + (mOilGunIndex + 1));
                        mallGoodsInfoList.add(oil);
                    }
                    // Nothing chosen at all, neither goods nor fuel, so only a prompt is shown.
                    if (mallGoodsInfoList.size() > 0){
                        addMallOrder2(mallGoodsInfoList);
                    }else{
                        ToastUtil.showToast(BillActivity.this,"请选择商品");
                    }
                }
                break;
            case R.id.tv_gas_station:
                showDialog();
                break;
            case R.id.tv_num:
            case R.id.rl_num:
                showdialogInput();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onActivityResult: requestCode" + requestCode + "  resultCode  " + resultCode);
        // Result code 1 from BillListActivity: null data means the cart was emptied, so goods
        // totals reset and the total shows only the fuel amount.
        if (requestCode == 0 && resultCode == 1) {
            if (data == null) {
                mallGoodsInfoList = null;
                mGoodsCategories = null;
                allMoney = 0;
                selectGoods.setText("￥0.0");
                moneyVal.setText("￥" + Utils.get2Decimal(oilMoney));
                if (allCateGoods.getMerchant() != null && 1 != allCateGoods.getMerchant().getStoreType()) {
                    tvGoodsLabe.setText("共计0件商品");
                }
            } else {
                // allMoney is recomputed from scratch. Only items with a positive amount add to
                // count, each at least 1: amounts 10 (number 2), 5 (number 0) and 0 (number 3)
                // give allMoney 15 and count 3.
                allMoney = 0;
                mGoodsCategories = (GoodsCategorysAllGoods) data.getSerializableExtra("cart_goods");
                mallGoodsInfoList = new ArrayList();
                mallGoodsInfoList.addAll(mGoodsCategories.getGoods());
                long count = 0;
                for (MallGoodsInfoBean goodsInfo : mallGoodsInfoList) {
                    allMoney += goodsInfo.getAmount();
                    if (goodsInfo.getAmount() > 0) {
                        count += goodsInfo.getGoodsNumber() >= 1 ? goodsInfo.getGoodsNumber() : 1;
                    }
                }
                // With a zero count the labels and the confirm button are left as they were.
                if (count != 0) {
                    ensureBill.setEnabled(true);
                    selectGoods.setText("￥" + Utils.get2Decimal((allMoney)));
                    moneyVal.setText("￥" + Utils.get2Decimal(oilMoney + allMoney));
                    if (allCateGoods.getMerchant() != null && 1 != allCateGoods.getMerchant().getStoreType()) {
                        tvGoodsLabe.setText(("共计" + count + "件商品"));
                    }
                }
            }
        } else if (SCAN_COD == requestCode) {//扫码回调
            if (data != null) {
                String scanResult = data.getStringExtra("result");
            }
        }

    }

    /**
     * Fails with a toast when exactly one of pump text and amount text is filled.
     */
    private boolean checkData() {
        if (!TextUtils.isEmpty(tvOilGun.getText()) && editOilMoney.getText().length() < 1) {
            Toast.makeText(BillActivity.this, "请输入加油金额", Toast.LENGTH_SHORT).show();
            return false;
        } else if (editOilMoney.getText().length() > 0 && TextUtils.isEmpty(tvOilGun.getText())) {
            Toast.makeText(BillActivity.this, "请选择油枪", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Encodes each item with a positive amount as "goodsId|number|amount|pump;" with number and
     * amount formatted by Utils.get2DecimalMax and "#" when no pump is set; zero-amount items are
     * left out.
     */
    private void addMallOrder2(List<MallGoodsInfoBean> goodsInfos) {
        StringBuilder sb = new StringBuilder();
        for (MallGoodsInfoBean goods : goodsInfos) {
            if (goods.getAmount() > 0.0) {
                sb.append(goods.getGoodsId() + "|")
                        .append(Utils.get2DecimalMax(goods.getGoodsNumber()) + "|")
                        .append(Utils.get2DecimalMax(goods.getAmount()) + "|")
                        .append(TextUtils.isEmpty(goods.getOilGun()) ? "#" : goods.getOilGun())
                        .append(";");
            }

        }
        // Needs the goods reply to have arrived, since the store id comes from allCateGoods'
        // merchant; the order number comes back as message 83.
        mController.addMallOrder2(allCateGoods.getMerchant().getStoreId(),
                sb.toString(), qRcoDe.getOperNo(), "2");
        MyProgress.showProgressHUD(this, "正在提交", false, null);
    }

    /**
     * Built once and then reused, so the highlighted choices and indices persist between openings.
     * Taps only record an index and move the highlight; OK writes the fuel and pump label into
     * tvOilGun.
     */
    private void showDialog() {
        if (dialogPetrolType == null) {
            dialogPetrolType = new Dialog(this, R.style.dialog);
            dialogPetrolType.setContentView(R.layout.dialog_petrol);
            GridView gridGun = (GridView) dialogPetrolType.findViewById(R.id.gv_oil_gun);
            GridView gridPetrol = (GridView) dialogPetrolType.findViewById(R.id.gv_petrol);
            dialogPetrolType.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogPetrolType.dismiss();
                }
            });
            dialogPetrolType.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvOilGun.setText(goods.get(mOilIndex).getGoodsName() + " " + getResources().getStringArray(R.array.gas_station_txt)[mOilGunIndex]);
                    dialogPetrolType.dismiss();
                }
            });
            // Shown as a full-width sheet anchored to the bottom of the screen.
            Window windowPetrol = dialogPetrolType.getWindow();
            windowPetrol.setGravity(Gravity.BOTTOM);
            windowPetrol.setWindowAnimations(R.style.mystyle);
            WindowManager.LayoutParams lp = dialogPetrolType.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogPetrolType.getWindow().setAttributes(lp);

            //Gas gun
            final DialogPetrolAdapter gunAdapter = new DialogPetrolAdapter(this);
            //Petrol
            final DialogPetrolAdapter petrolAdapter = new DialogPetrolAdapter(this);
            if (goods != null) {
                petrolAdapter.setGoodsCategories(goods);
                gridPetrol.setAdapter(petrolAdapter);
            }
            // Pump labels come from the same resource array that OK reads, so grid positions match
            // mOilGunIndex.
            gunAdapter.setGunNums(getResources().getStringArray(R.array.gas_station_txt));
            gridGun.setAdapter(gunAdapter);
            gridGun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mOilGunIndex = position;
                    gunAdapter.setCheckPosition(position);
                    gunAdapter.notifyDataSetChanged();
                }

            });
            gridPetrol.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mOilIndex = position;
                    petrolAdapter.setCheckPosition(position);
                    petrolAdapter.notifyDataSetChanged();
                }
            });

        }
        dialogPetrolType.show();
    }

    /**
     * Keypad for the fuel amount; every button's tag must be an integer string. Tags from 0 upward
     * append the button text, -3 deletes the last character and -2 closes the dialog.
     */
    private class KeyLis implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int type = Integer.parseInt(v.getTag().toString());
            if (type >= 0) {

                // Tag 10 is refused on empty text or when a "." is already present.
                if (type == 10) {
                    if (editNum.getText().length() == 0) {
                        return;
                    }
                    if (editNum.getText().toString().contains(".")) {
                        return;
                    }
                }
                // Allows at most two digits after the point: "12.34" has index 2 and length 5, and
                // 5 - 2 = 3 stops further input, while "12.3" gives 2 and may grow.
                if (editNum.getText().toString().contains(".")) {
                    int index = editNum.getText().toString().lastIndexOf(".");
                    int length = editNum.getText().length();
                    if (length - index > 2) {
                        return;
                    }
                }
                editNum.append(((Button) v).getText());
            } else {
                if (type == -3) {
                    int len = editNum.getText().length();
                    String numStr = "";
                    if (len > 0) {
                        numStr = editNum.getText().toString().substring(0, len - 1);
                        editNum.setText(numStr);
                    }
                } else if (type == -2) {
                    dialogInputMoney.dismiss();
                }

            }


        }
    }

    /**
     * Built once; each opening clears the keypad text, while the last confirmed amount stays in
     * editOilMoney until OK replaces it.
     */
    private void showdialogInput() {
        if (dialogInputMoney == null) {
            KeyLis longin = new KeyLis();
            dialogInputMoney = new Dialog(this, R.style.dialog);
            dialogInputMoney.setContentView(R.layout.dialog_petrol_input);
            Window window = dialogInputMoney.getWindow();
            dialogInputMoney.findViewById(R.id.btn_0).setOnClickListener(longin);
            dialogInputMoney.findViewById(R.id.btn_1).setOnClickListener(longin);
            dialogInputMoney.findViewById(R.id.btn_2).setOnClickListener(longin);
            dialogInputMoney.findViewById(R.id.btn_3).setOnClickListener(longin);
            dialogInputMoney.findViewById(R.id.btn_4).setOnClickListener(longin);
            dialogInputMoney.findViewById(R.id.btn_5).setOnClickListener(longin);
            dialogInputMoney.findViewById(R.id.btn_6).setOnClickListener(longin);
            dialogInputMoney.findViewById(R.id.btn_7).setOnClickListener(longin);
            dialogInputMoney.findViewById(R.id.btn_8).setOnClickListener(longin);
            dialogInputMoney.findViewById(R.id.btn_9).setOnClickListener(longin);
            dialogInputMoney.findViewById(R.id.btn_0).setOnClickListener(longin);
            dialogInputMoney.findViewById(R.id.btn_point).setOnClickListener(longin);
            dialogInputMoney.findViewById(R.id.btn_del).setOnClickListener(longin);
            editNum = (TextView) dialogInputMoney.findViewById(R.id.tv_num);
            dialogInputMoney.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty text sets oilMoney to 0; "12." parses to 12.0. The total is recomputed
                    // and confirm is enabled even for an empty amount.
                    editOilMoney.setText(editNum.getText());
                    if (editNum.getText().length() == 0) {
                        oilMoney = 0;
                    } else {
                        oilMoney = Double.parseDouble(editNum.getText().toString());
                    }
                    moneyVal.setText("￥" + Utils.get2Decimal(allMoney + oilMoney));
                    ensureBill.setEnabled(true);
                    dialogInputMoney.dismiss();
                }
            });
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.mystyle);
            WindowManager.LayoutParams lp = dialogInputMoney.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogInputMoney.getWindow().setAttributes(lp);
        }
        editNum.setText("");
        dialogInputMoney.show();
    }

}
