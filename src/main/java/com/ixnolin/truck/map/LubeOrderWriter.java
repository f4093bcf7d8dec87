/*
 * Order-entry screen for one lube oil product, where the user sets a quantity, picks a delivery
 * address and places the order. On open it sends the product id from the Intent extra "id" to the
 * Controller; the Controller's results come back as messages to the Handler, keyed by a what code.
 * The quantity box's watcher recomputes freight, goods money and pay amount from the loaded
 * product. The address comes back from a picker screen through onActivityResult. A successful
 * order starts payment, and on the next onResume the screen closes itself and opens LubeOrderList.
 */
package com.ixnolin.truck.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.DelAddressEvent;
import com.ixnolin.truck.bean.GoodsOrderDetail;
import com.ixnolin.truck.bean.LubeOilDetail;
import com.ixnolin.truck.bean.UserAddDetailBean;
import com.ixnolin.truck.bean.UserAddressDetail;
import com.ixnolin.truck.bean.UserAddressDetailPage;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.GoodsPayPresenter;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.MailingAddressActivity;
import com.ixnolin.truck.view.MyProgress;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 润滑油填单页
 */
@ContentView(R.layout.lube_order_writer)
public class LubeOrderWriter extends BaseActivity {

    /**
     * 商品图片
     */
    @ViewInject(R.id.image)
    ImageView iv;
    /**
     * 商品名称
     */
    @ViewInject(R.id.commodity_name)
    TextView commodityName;
    /**
     * 商品数量编辑框
     */
    @ViewInject(R.id.edit_num)
    EditText editNum;
    /**
     * 计量单位
     */
    @ViewInject(R.id.unit)
    TextView tvUnit;
    /**
     * 合计金额
     */
    @ViewInject(R.id.tv_price)
    TextView tvPrice;
    /**
     * 商品单价
     */
    @ViewInject(R.id.pice)
    TextView pice;
    /**
     * 运费
     */
    @ViewInject(R.id.tv_freight)
    TextView tvFreight;
    /**
     * 商品金额
     */
    @ViewInject(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    /**
     * 实付金额
     */
    @ViewInject(R.id.tv_pay_money)
    TextView tvPayMoney;

    /**
     * Prompt row, visible while no delivery address is chosen; it is hidden once an address is
     * picked and shown again if that address is deleted.
     */
    @ViewInject(R.id.rl_to_add)
    RelativeLayout rlToAdd;
    /**
     * Row with the chosen consignee, phone and address, shown in place of rlToAdd.
     */
    @ViewInject(R.id.rl_add_info)
    RelativeLayout rlAddreessInfo;
    @ViewInject(R.id.tv_name_phone)
    TextView tvNamePhone;
    @ViewInject(R.id.tv_address)
    TextView tvAddress;

    /**
     * 商品数量
     */
    private long goodsNum = 1;
    /**
     * 商品ID
     */
    private String goodId;
    /**
     * 传给收货地址页的标记值
     */
    public final static int tag = 1;
    /**
     * 用户收货地址返回结果
     */
    UserAddDetailBean addressBean;
    /**
     * Extra key under which tag is passed to MailingAddressActivity.
     */
    public static String TAG = "tag";

    /**
     * Created in onCreate with this screen and handler, so its results come back as messages to
     * handleMessage.
     */
    private Controller controller;
    /**
     * Product loaded by message 0. The quantity watcher does nothing while it is still null.
     */
    LubeOilDetail lubeOilDetail;
    /**
     * 创建订单对象
     */
    GoodsOrderDetail orderDetail;
    /**
     * Receives the Controller's results on the main thread; msg.what selects how msg.obj is read.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, so a progress HUD opened before a request closes on success
            // and on error alike.
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                //获取润滑油详情
                case 0:
                    LubeOilDetail lubeOilDetail = (LubeOilDetail) msg.obj;
                    initView(lubeOilDetail);
                    // Set only after initView, so the watcher skips recomputing until the product
                    // has been shown.
                    LubeOrderWriter.this.lubeOilDetail = lubeOilDetail;
                    break;
                case 1:
                    // Code 1 carries a message text and is only shown as a toast.
                    ToastUtil.showToast(LubeOrderWriter.this, msg.obj.toString());
                    break;
                //获取用户收货地址列表
                case 15:
                    UserAddressDetailPage resultCallBean = (UserAddressDetailPage) msg.obj;
                    if (resultCallBean.dataListLength() > 0) {
                        // The address records are copied into UserAddDetailBean objects so the
                        // list can go into the Intent as an extra.
                        ArrayList<UserAddDetailBean> mList = new ArrayList<>();
                        for (int i = 0, length = resultCallBean.dataListLength(); i < length; i++) {
                            UserAddDetailBean bean = new UserAddDetailBean();
                            UserAddressDetail addBean = resultCallBean.dataList(i);
                            bean.id = addBean.id();
                            bean.consignee = addBean.consignee();
                            bean.consigneeAddress = addBean.consigneeAddress();
                            bean.consigneeMobile = addBean.consigneeMobile();
                            mList.add(bean);
                        }
                        Intent mIntent = new Intent(LubeOrderWriter.this, RequentAddress.class);
                        mIntent.putExtra("address_list", mList);
                        startActivityForResult(mIntent, 0);
                    } else {
                        Intent intent = new Intent(LubeOrderWriter.this, MailingAddressActivity.class);
                        intent.putExtra(TAG, tag);
                        startActivityForResult(intent, 0);
                    }
                    break;
                //创建润滑油订单
                case 17:
                    // Kept in a field because onResume treats a non-null orderDetail as the sign
                    // that the order was created.
                    orderDetail = (GoodsOrderDetail) msg.obj;
                    GoodsPayPresenter presenter = new GoodsPayPresenter();
                    presenter.setData(LubeOrderWriter.this, orderDetail.orderNo(), orderDetail.totalPrice());
                    // The pay screen gets the order number and total price through the presenter.
                    PayActivityNew.startPayActivity(LubeOrderWriter.this, false, 11, presenter);
                    break;
            }
        }
    };

    /**
     * 初始化数据
     *
     * @param detail
     */
    private void initView(LubeOilDetail detail) {
        // Fills the page for the default quantity of 1: goods money is one unit's amount and the
        // total is amount + taxCharge, e.g. 10 + 2 shows 12. The free-freight threshold is not
        // checked here.
        commodityName.setText(detail.name());
        tvUnit.setText(detail.spec());
        pice.setText("￥" + detail.amount());
        String lubeOilPic = detail.pic();
        LogUtil.d(getClass().getSimpleName(), "---lubeOilPic:--" + lubeOilPic);
        Picasso.with(this).load(lubeOilPic).placeholder(R.mipmap.shop_pic).into(iv);
        //商品金额
        tvGoodsMoney.setText(getString(R.string.rmby_unit, Utils.formatNumber2DecimalMax(detail.amount())));
        tvFreight.setText(getString(R.string.rmby_unit, Utils.formatNumber2DecimalMax(detail.taxCharge())));
        //实付金额=价格+运费
        tvPrice.setText(getString(R.string.rmby_unit, Utils.formatNumber2DecimalMax(detail.amount() + detail.taxCharge())));
        tvPayMoney.setText(getString(R.string.rmby_unit, Utils.formatNumber2DecimalMax(detail.amount() + detail.taxCharge())));
    }

    /**
     * Registers with EventBus for address-deletion events and with MyApplication's activity list;
     * onDestroy undoes both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        EventBus.getDefault().register(this);
        MyApplication.getInstance().addActivity(this, getClass().getName());
        //获取润滑油Id
        goodId = getIntent().getStringExtra("id");
        TextView titleTV = (TextView) findViewById(R.id.title_tv);
        titleTV.setText("订单填写");
        controller = new Controller(LubeOrderWriter.this, handler);
        controller.getLubeOilById(goodId);
        //输入监听
        editNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Keeps goodsNum equal to the box and redraws the amounts. Calling setText here fires
            // this watcher again with "1", so the recursion ends on the valid text. Input starting
            // with 0, such as "05", is first read as 5 and then reset to 1.
            @Override
            public void afterTextChanged(Editable s) {
                long num = 1;
                if (s.length() == 0) {
                    editNum.setText("1");
                    goodsNum = 1;
                    num = 1;
                } else {
                    num = Long.parseLong(s.toString());
                    goodsNum = num;
                }

                if (s.toString().equals("0") || s.toString().startsWith("0")) {
                    editNum.setText("1");
                    goodsNum = 1;
                    num = 1;
                }
                if (lubeOilDetail == null)
                    return;
                // At or above freeTaxcondition freight becomes 0; below it freight is taxCharge
                // per unit. With amount 10, taxCharge 2 and threshold 5: quantity 3 gives freight
                // 6, goods 30, pay 36; quantity 5 gives freight 0, goods 50, pay 50.
                if (num >= lubeOilDetail.freeTaxcondition()) {
                    tvFreight.setText(getString(R.string.rmby_unit, "0"));
                    double goodsAmount = lubeOilDetail.amount() * num;
                    tvGoodsMoney.setText(getString(R.string.rmby_unit, Utils.formatNumber2DecimalMax(goodsAmount)));
                    tvPrice.setText(getString(R.string.rmby_unit, Utils.formatNumber2DecimalMax(goodsAmount)));
                    tvPayMoney.setText(getString(R.string.rmby_unit, Utils.formatNumber2DecimalMax((double) num * lubeOilDetail.amount())));
                } else {
                    double freight = lubeOilDetail.taxCharge() * (double) num;
                    tvFreight.setText(getString(R.string.rmby_unit, Utils.formatNumber2DecimalMax(freight)));
                    double goodsAmount = lubeOilDetail.amount() * num;
                    tvGoodsMoney.setText(getString(R.string.rmby_unit, Utils.formatNumber2DecimalMax(goodsAmount)));
                    double res = (double) num * lubeOilDetail.amount() + (double) num * lubeOilDetail.taxCharge();
                    tvPayMoney.setText(getString(R.string.rmby_unit, Utils.formatNumber2DecimalMax(res)));
                    tvPrice.setText(getString(R.string.rmby_unit, Utils.formatNumber2DecimalMax(res)));
                }
            }
        });
    }

    @Override
    public void stopHandler() {
    }

    /**
     * 点击事件处理
     *
     * @param view
     */
    @Event({2131296360, 2131297163, 2131296332, 2131297679, 2131297636, 2131296980})
    private void onClick(View view) {
        // Back closes the screen. Submit needs a chosen address and a product id. The address row
        // loads the saved addresses, and plus and minus change the quantity box.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.ll_add:
                if (addressBean == null) {
                    ToastUtil.showToast(this, "请先选择收货地址");
                    return;
                }
                if (TextUtils.isEmpty(goodId))
                    return;
                // goodsNum is the value last taken from the box by the watcher; the result comes
                // back as message 17.
                controller.creatLubeOrder(goodId, goodsNum, String.valueOf(addressBean.id));
                break;
            case R.id.address_layout:
                // Closed by handleMessage when the address list arrives.
                MyProgress.showProgressHUD(this, "", true, null);
                controller.getUserAdderss();
                break;
            case R.id.tv_increase://添加
                long increNum = Long.parseLong(editNum.getText().toString());
                increNum++;
                // Setting the text runs the watcher, which updates goodsNum and the amounts.
                editNum.setText(String.valueOf(increNum));
                break;
            case R.id.tv_reduce://减少
                long num = Long.parseLong(editNum.getText().toString());
                // Quantities 2 and 1 both become 1, so stepping down stops at 1; for example 5
                // becomes 4.
                if (num == 2 || num == 1) {
                    num = 1;
                } else {
                    num--;
                }
                editNum.setText(String.valueOf(num));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; the address picker and the new-address screen both return
        // the selection as the "bean" extra.
        if (resultCode == RESULT_OK) {
            addressBean = (UserAddDetailBean) data.getSerializableExtra("bean");
            initUserInfo(addressBean);
        }
    }

    /**
     * A null bean leaves both rows as they are.
     */
    private void initUserInfo(UserAddDetailBean bean) {
        if (bean != null) {
            rlToAdd.setVisibility(View.GONE);
            rlAddreessInfo.setVisibility(View.VISIBLE);
            tvNamePhone.setText(bean.consignee+"     "+bean.consigneeMobile);
            tvAddress.setText(bean.consigneeAddress);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first so unregistering runs only while this screen is registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        MyApplication.getInstance().removeActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //创建订单成功之后进来
        if (orderDetail != null) {
            finish();
            startActivity(new Intent(this, LubeOrderList.class));
        }
    }

    /**
     * Called by EventBus on the main thread. When the chosen address is deleted (state 1 with a
     * matching id), the selection is cleared so submit asks for an address again.
     */
    public void onEventMainThread(DelAddressEvent event) {
        //删除成功后
        if (event.state == 1) {
            if (addressBean != null && addressBean.id == event.id) {
                addressBean = null;
                rlToAdd.setVisibility(View.VISIBLE);
                rlAddreessInfo.setVisibility(View.GONE);
            }
        }
    }
}
