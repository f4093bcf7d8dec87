package com.ixnolin.truck.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hdgq.locationlib.LocationOpenApi;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Order;
import com.ixnolin.truck.bean.OrderStatusActionEnum;
import com.ixnolin.truck.bean.OrderSummary;
import com.ixnolin.truck.bean.OrderSummaryStatus;
import com.ixnolin.truck.bean.UploadPhotoBean;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.bean.WaybillOrderStatusActionDtlBean;
import com.ixnolin.truck.map.NaviRouteActivity;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.PayDialog;
import com.ixnolin.truck.pay.presenter.PayBondPresenter;
import com.ixnolin.truck.uitls.CameraUtils;
import com.ixnolin.truck.uitls.CheckPermissionUtils;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.ExampleUtil;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.TTSController;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.adpater.LogAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.ListViewForScrollView;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.view.RoundedImageView;
import com.ixnolin.truck.view.pay.CustomDialog;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xutils.image.ImageDecoder;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.order_details_new)
public class OrderDetails extends BaseActivity implements PayDialog.InputDialogListener, GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener {


    /**
     * Created in init on the first resume; its fixes go to mLocationListener, which is this
     * activity.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = this;
    public AMapLocationClientOption mLocationOption = null;

    private AMapNavi mAmapNavi;

    private AMapNaviListener mAmapNaviListener;
    /**
     * 计算失败的提示
     */
    private static final int CALCULATEERROR = 1;
    /**
     * GPS开启提示
     */
    private static final int GPSNO = 0;
    /**
     * 计算成功
     */
    private static final int CALCULATESUCCESS = 2;

    @ViewInject(R.id.start_address)
    private TextView startAddress;
    @ViewInject(R.id.end_address)
    private TextView endAddress;
    @ViewInject(R.id.start_address_detailed)
    private TextView startAddressDetails;
    @ViewInject(R.id.end_address_detailed)
    private TextView endAddressDetails;

    @ViewInject(R.id.rating)
    private TextView rating;
    @ViewInject(R.id.receipt_layout)
    private View receiptLayout;
    @ViewInject(R.id.receipt)
    private ImageView receipt;
    @ViewInject(R.id.iv_weight)
    private ImageView ivWeight;
    @ViewInject(R.id.goods_money)
    private TextView goodsMoneyTx;
    @ViewInject(R.id.ratingbar)
    private RatingBar ratingBar;
    @ViewInject(R.id.free_explain)
    private TextView freeExplain;
    @ViewInject(R.id.bond_explain)
    private TextView bondExplain;
    private String orderNo;

    @ViewInject(R.id.down_oder_time)
    private TextView downOderTime;

    @ViewInject(R.id.goods)
    private TextView mGoods;
    @ViewInject(R.id.money_t)
    private View moneyT;
    @ViewInject(R.id.user_photo)
    private RoundedImageView ivConsigor;
    @ViewInject(R.id.look_goods)
    private TextView lookGoods;
    private int mNaviMethod;
    private static final int ROUTE_METHOD = 1;
    @ViewInject(R.id.btn_0)
    Button btn0;
    @ViewInject(R.id.btn_1)
    Button btn1;
    @ViewInject(R.id.btn_2)
    Button btn2;
    @ViewInject(R.id.btn_3)
    Button btn3;
    /**
     * Holds the four action buttons in position order; initBtn maps action i to buttons[i].
     */
    private List<Button> buttons;

    @ViewInject(R.id.remark)
    private TextView remarkTv;
    @ViewInject(R.id.freight)
    private TextView freightTx;
    @ViewInject(R.id.total_distance)
    private TextView totalDistance;
    @ViewInject(R.id.name)
    private TextView mShipper;
    @ViewInject(R.id.order_no)
    private TextView mOrderNo;
    @ViewInject(R.id.order_state)
    private TextView mOrdeStat;
    @ViewInject(R.id.car_type)
    private TextView truckType;
    @ViewInject(R.id.log)
    private ListViewForScrollView logList;


    private Dialog dialog;

    private Controller mController;
    CustomDialog customDialog;
    /**
     * Null until handler message 9 delivers the loaded order. Clicks, status messages and events
     * all dereference it.
     */
    private Order order = null;
    /**
     * Start points for route calculation; calculateDriverRoute replaces them with the current
     * position on each call.
     */
    private List<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
    private ArrayList<NaviLatLng> mEndPoints;
    private List<NaviLatLng> mWayPoints = new ArrayList<NaviLatLng>();
    @ViewInject(R.id.electronic_contract)
    private TextView mElectronic;
    @ViewInject(R.id.bond_money)
    private TextView truckBond;
    private OrderSummary orderSummary;
    private OrderSummaryStatus orderSummaryStatus;
    @ViewInject(R.id.other_t)
    private View otherT;
    @ViewInject(R.id.scrollView)
    private View scrollView;
    private String title;

    @ViewInject(R.id.stat_bt_layout)
    private View statByLayout;

    private boolean flag;

    private File photo;
    private ProgressDialog mProgressDialog;
    CameraUtils cameraUtils;
    /**
     * Chooses the upload endpoint in case 40. Set to 1 by the receipt image and to 2 by the weight
     * bill image before the photo flow starts.
     */
    private int typePic;
    /**
     * True only when the photo flow was opened from the arrival dialog. In that case case 40
     * confirms arrival instead of attaching the photo to the receipt or weight bill. Every other
     * photo entry point clears it first.
     */
    private boolean isConfirmArrived = false;
    /**
     * Server path of the last uploaded photo, sent with every arrival confirmation. It stays null
     * until an upload succeeds in this activity.
     */
    private String picUrl = null;


    /**
     * Created on the main thread, so messages are handled there. Every message first dismisses the
     * progress HUD, whatever its code.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 9:
                    // Carries the full order; it becomes the loaded order and is rendered.
                    order = (Order) msg.obj;
                    setDate();
                    break;

                case 1:
                    String error = (String) msg.obj;
                    ToastUtil.showToast(OrderDetails.this, error);
                    break;
                // Cases 20 to 24 carry a status change for the loaded order. The change is applied
                // to the order and mirrored into the summary; if there is no summary, a minimal
                // one is built. That summary is posted so other screens can refresh, then the
                // screen re-renders and shows the server message. The order must already be loaded
                // by case 9, or the first line throws.
                case 20:
                    orderSummaryStatus = (OrderSummaryStatus) msg.obj;
                    order.setOrderStatus(orderSummaryStatus.getOrderStatus());
                    order.setStatusHistory(orderSummaryStatus.getStatusHistory());
                    order.setOrderStatusActionBean(orderSummaryStatus.getActionBean());

                    if (orderSummary != null) {
                        orderSummary.setOrderStatus(orderSummaryStatus.getOrderStatus());
                        orderSummary.setStatusHistory(orderSummaryStatus.getStatusHistory());
                        orderSummary.setOrderStatusActionBean(orderSummaryStatus.getActionBean());
                        EventBus.getDefault().post(orderSummary);
                    } else {
                        OrderSummary os = new OrderSummary();
                        os.setOrderNo(order.getOrderNo());
                        os.setOrderStatus(order.getOrderStatus());
                        os.setStatusHistory(order.getStatusHistorys());
                        os.setOrderStatusActionBean(orderSummaryStatus.getActionBean());
                        EventBus.getDefault().post(os);
                    }
                    setDate();
                    ToastUtil.showToast(OrderDetails.this, orderSummaryStatus.getMessage());

                    break;
                case 21:
                    orderSummaryStatus = (OrderSummaryStatus) msg.obj;
                    order.setOrderStatus(orderSummaryStatus.getOrderStatus());
                    order.setStatusHistory(orderSummaryStatus.getStatusHistory());
                    order.setOrderStatusActionBean(orderSummaryStatus.getActionBean());
                    if (orderSummary != null) {
                        orderSummary.setOrderStatus(orderSummaryStatus.getOrderStatus());
                        orderSummary.setStatusHistory(orderSummaryStatus.getStatusHistory());
                        orderSummary.setOrderStatusActionBean(orderSummaryStatus.getActionBean());
                        EventBus.getDefault().post(orderSummary);
                    } else {
                        OrderSummary os = new OrderSummary();
                        os.setOrderNo(order.getOrderNo());
                        os.setOrderStatus(order.getOrderStatus());
                        os.setStatusHistory(order.getStatusHistorys());
                        os.setOrderStatusActionBean(orderSummaryStatus.getActionBean());
                        EventBus.getDefault().post(os);
                    }
                    setDate();
                    ToastUtil.showToast(OrderDetails.this, orderSummaryStatus.getMessage());
                    break;
                // Like 20, 21, 23 and 24, a minimal summary is built from the order when none is
                // held.
                case 22:
                    orderSummaryStatus = (OrderSummaryStatus) msg.obj;
                    order.setOrderStatus(orderSummaryStatus.getOrderStatus());
                    order.setStatusHistory(orderSummaryStatus.getStatusHistory());
                    order.setOrderStatusActionBean(orderSummaryStatus.getActionBean());


                    if (orderSummary != null) {
                        orderSummary.setOrderStatusActionBean(orderSummaryStatus.getActionBean());
                        orderSummary.setOrderStatus(orderSummaryStatus.getOrderStatus());
                        orderSummary.setStatusHistory(orderSummaryStatus.getStatusHistory());
                        EventBus.getDefault().post(orderSummary);
                    } else {
                        OrderSummary os = new OrderSummary();
                        os.setOrderNo(order.getOrderNo());
                        os.setOrderStatus(order.getOrderStatus());
                        os.setStatusHistory(order.getStatusHistorys());
                        os.setOrderStatusActionBean(orderSummaryStatus.getActionBean());
                        EventBus.getDefault().post(os);
                    }
                    setDate();
                    ToastUtil.showToast(OrderDetails.this, orderSummaryStatus.getMessage());

                    break;

                case 23:
                    orderSummaryStatus = (OrderSummaryStatus) msg.obj;
                    order.setOrderStatus(orderSummaryStatus.getOrderStatus());
                    order.setStatusHistory(orderSummaryStatus.getStatusHistory());
                    order.setOrderStatusActionBean(orderSummaryStatus.getActionBean());


                    if (orderSummary != null) {
                        orderSummary.setOrderStatus(orderSummaryStatus.getOrderStatus());
                        orderSummary.setStatusHistory(orderSummaryStatus.getStatusHistory());
                        orderSummary.setOrderStatusActionBean(orderSummaryStatus.getActionBean());
                        EventBus.getDefault().post(orderSummary);
                    } else {
                        OrderSummary os = new OrderSummary();
                        os.setOrderNo(order.getOrderNo());
                        os.setOrderStatus(order.getOrderStatus());
                        os.setStatusHistory(order.getStatusHistorys());
                        os.setOrderStatusActionBean(orderSummaryStatus.getActionBean());
                        EventBus.getDefault().post(os);
                    }
                    setDate();
                    ToastUtil.showToast(OrderDetails.this, orderSummaryStatus.getMessage());

                    break;


                case 24:
                    orderSummaryStatus = (OrderSummaryStatus) msg.obj;
                    order.setOrderStatus(orderSummaryStatus.getOrderStatus());
                    order.setStatusHistory(orderSummaryStatus.getStatusHistory());
                    order.setOrderStatusActionBean(orderSummaryStatus.getActionBean());

                    if (orderSummary != null) {
                        orderSummary.setOrderStatus(orderSummaryStatus.getOrderStatus());
                        orderSummary.setStatusHistory(orderSummaryStatus.getStatusHistory());
                        orderSummary.setOrderStatusActionBean(orderSummaryStatus.getActionBean());
                        EventBus.getDefault().post(orderSummary);
                    } else {
                        OrderSummary os = new OrderSummary();
                        os.setOrderNo(order.getOrderNo());
                        os.setOrderStatus(order.getOrderStatus());
                        os.setStatusHistory(order.getStatusHistorys());
                        os.setOrderStatusActionBean(orderSummaryStatus.getActionBean());
                        EventBus.getDefault().post(os);
                    }

                    setDate();

                    ToastUtil.showToast(OrderDetails.this, orderSummaryStatus.getMessage());

                    break;
                // A photo upload finished. When the upload came from the arrival dialog, the
                // stored path is sent with the arrival confirmation. Otherwise typePic picks the
                // endpoint: 1 attaches the path as the receipt, anything else as the weight bill.
                // The order number comes from the summary when present, else from the intent's
                // orderNo.
                case 40:
                    UploadPhotoBean upPatch = (UploadPhotoBean) msg.obj;
                    ToastUtil.showToast(OrderDetails.this, "上传成功");
                    picUrl = upPatch.getPicPath();
                    if (isConfirmArrived) {
                        truckConfirmArrived();
                    } else {
                        String no = orderSummary != null ? orderSummary.getOrderNo() : orderNo;
                        if (typePic == 1) {
                            mController.uploadPhotoReceipt(upPatch.getPicPath(), no);
                        } else {
                            mController.weightBillUpload(upPatch.getPicPath(), no);
                        }
                    }
                    break;

                // Reloads the order by the same number rule as onCreate.
                case 94:
                    if (orderSummary != null) {
                        mController.getWaybillOrder(orderSummary.getOrderNo());
                    } else if (!TextUtils.isEmpty(orderNo)) {
                        mController.getWaybillOrder(orderNo);
                    }
                    break;
            }


        }
    };

    /**
     * Renders every field from the loaded order. Origin and destination text come from the
     * intent's summary when there is one, otherwise from the order. The order and its status
     * action bean must be non-null. Views hidden here are never set back to visible by this
     * method, so a later re-render does not restore them.
     */
    private void setDate() {
        if (!TextUtils.isEmpty(order.getConsignorName())) {
            mShipper.setText(order.getConsignorName());
        } else {
            mShipper.setText("示例物流");
        }
        Picasso.with(this).load(order.getConsignorAvart()).error(R.mipmap.default_header).into(ivConsigor);

        if (!TextUtils.isEmpty(order.receiptUploadPath)) {
            receiptLayout.setVisibility(View.VISIBLE);
            Picasso.with(this).load(order.receiptUploadPath).error(R.mipmap.default_car).into(receipt);
        }
        if (!TextUtils.isEmpty(order.getWeightBillPath())) {
            Picasso.with(this).load(order.getWeightBillPath()).error(R.mipmap.default_car).into(ivWeight);
        }
        // Only the row is hidden when receivables are zero; the amount text is still set below.
        if (order.getReceivables() == 0) {
            findViewById(R.id.goods_money_layout).setVisibility(View.GONE);
        }
        goodsMoneyTx.setText(getString(R.string.rmby) + order.getReceivables());
        ratingBar.setRating((float) order.getRank());
        bondExplain.setText("(" + order.getBondTips() + ")");
        freeExplain.setText("(" + order.getFreighTips() + ")");
        if (orderSummary != null) {
            if (TextUtils.isEmpty(orderSummary.getOriginAddr())) {
                startAddressDetails.setVisibility(View.GONE);
            } else {
                startAddressDetails.setText(orderSummary.getOriginAddr());
            }
            startAddress.setText(orderSummary.getOrigin());
            if (TextUtils.isEmpty(orderSummary.getDestinationAddr())) {
                endAddressDetails.setVisibility(View.GONE);
            } else {
                endAddressDetails.setText(orderSummary.getDestinationAddr());
            }

            endAddress.setText(orderSummary.getDestination());
        } else {
            if (TextUtils.isEmpty(order.getOriginAddr())) {
                startAddressDetails.setVisibility(View.GONE);
            } else {
                startAddressDetails.setText(order.getOriginAddr());
            }
            startAddress.setText(order.getOrigin());
            if (TextUtils.isEmpty(order.getDestinationAddr())) {
                endAddressDetails.setVisibility(View.GONE);
            } else {
                endAddressDetails.setText(order.getDestinationAddr());
            }

            endAddress.setText(order.getDestination());
        }
        mOrderNo.setText(getString(R.string.order_no) + ": " + order.getOrderNo());

        downOderTime.setText(getString(R.string.down_oder_time) + ": " + order.getAddTime());
        String goodsTypeTx = order.getGoodsType();
        String goodsNumberTx = order.getGoodsNumber();
        String goodUnitTx = order.getGoodsUnits();
        // Parts are joined with no separator: "钢材" + "20" + "吨" gives "钢材20吨". A null part would
        // appear as "null".
        String goods = goodsTypeTx + goodsNumberTx + goodUnitTx;

        // The goods-pictures link is hidden when there are no pictures or the order type is 1.
        if (TextUtils.isEmpty(order.getGoodsPics()) || order.getOrderType() == 1) {
            lookGoods.setVisibility(View.GONE);
        }
        String remark = "";
        if (!TextUtils.isEmpty(order.getMemo())) {
            // The memo gets a trailing " / ". When the memo is empty, the remark text stays empty
            // and its row is hidden.
            remark = order.getMemo() + " / ";
        }
        // For example, "厢式" + "9.6" + "米" gives "厢式9.6米".
        String carType = order.getTruckType() + order.getTruckLength() + "米";
        truckType.setText(carType);
        remarkTv.setText(remark);
        if (TextUtils.isEmpty(remark))
            findViewById(R.id.remark_t).setVisibility(View.GONE);
        totalDistance.setText("总里程约 " + order.getDistance() + "km");
        freightTx.setText(getString(R.string.rmby) + Utils.get2Decimal(order.getFreight()));
        mGoods.setText(goods);
        // Keeps at least one and at most two decimals: 3 becomes "3.0", 12.5 becomes "12.5" and
        // 1.256 becomes "1.26".
        DecimalFormat df = new DecimalFormat("0.0#");
        Spanned bond = Html.fromHtml(getString(R.string.rmby) + df.format(order.getTruckBond()));
        truckBond.setText(bond);
        logList.setAdapter(new LogAdpater(this, order.getOrderLogs()));

        // The status is narrowed to int for the comparisons below, which decide whether the
        // electronic contract link is visible.
        int status = (int) order.getOrderStatus();
        final long driveType = order.getOrderType();
        mElectronic.setVisibility(View.GONE);

        if (status == 5 || status == 6 || status == 13 || status == 14 || status == 18) {
            mElectronic.setVisibility(View.VISIBLE);
            int index = -1;
            if (driveType < 2) {
                index = -1;
            } else if (driveType == 2) {
                index = 0;
            } else {
                index = 1;
            }
        } else if (status == 0 || status == 2 || status == 3 || status == 1 || status == 4 || status == 8 || status == 7) {
            flag = true;
            mElectronic.setVisibility(View.VISIBLE);
        } else if (status == 12) {
            mElectronic.setVisibility(View.VISIBLE);
        } else if (status == 11) {

        } else if (status == 17) {
            mElectronic.setVisibility(View.VISIBLE);
        }
        // The status name is coloured through an Html font tag, so the order's action bean must be
        // present.
        mOrdeStat.setText(Html.fromHtml(getString(R.string.order_stats) + ":" + " " + "<font color=" +
                "#ff5001" + ">" + order.getOrderStatusActionBean().getName() + "</font>"));

        // Runs last so the buttons reflect the action list just applied to the order.
        initBtn();
    }

    /**
     * Fills buttons by position from the order's action list: action i goes to buttons[i]. The tag
     * holds the action number that onClick compares against. There are only four buttons, so a
     * fifth action would make buttons.get throw IndexOutOfBoundsException. ResourceType is
     * suppressed because the text colours are passed as drawable ids to getColor.
     */
    @SuppressLint("ResourceType")
    private void initBtn() {
        if (order == null) {
            return;
        }
        List<WaybillOrderStatusActionDtlBean> dtl = order.getOrderStatusActionBean().getActions();
        for (int i = 0; i < dtl.size(); i++) {
            Button bt = buttons.get(i);
            WaybillOrderStatusActionDtlBean bean = dtl.get(i);
            bt.setText(bean.getName());
            bt.setTag(bean.getNameNo());
            bt.setVisibility(View.VISIBLE);
            if (OrderStatusActionEnum.TRUCK_CONFIRM_LOADING.statusNo.equals(bean.getNameNo()) ||
                    OrderStatusActionEnum.RECEIVABLES.statusNo.equals(bean.getNameNo())//提交收款信息
                    || OrderStatusActionEnum.TRUCK_COMMENT.statusNo.equals(bean.getNameNo())
                    || OrderStatusActionEnum.TRUCK_CONFIRM_ARRIVED.statusNo.equals(bean.getNameNo())
                    ) {
                bt.setBackgroundResource(R.drawable.appointment_bt_select3);
                bt.setTextColor(getResources().getColor(R.drawable.text_color_select));
            } else {
                bt.setBackgroundResource(R.drawable.appointment_bt_select2);
                bt.setTextColor(getResources().getColor(R.drawable.text_color_select2));
            }
        }

        // Hides buttons beyond the current action count so actions from a previous status do not
        // stay visible.
        for (int i = dtl.size(); i < buttons.size(); i++) {
            Button bt = buttons.get(i);
            bt.setVisibility(View.GONE);
        }
    }


    /**
     * 停止handler
     */
    @Override
    public void stopHandler() {
        // A null token removes every pending message and callback.
        handler.removeCallbacksAndMessages(null);//发送为null的对象销毁所有消息。
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are injected before anything reads the injected fields. The AMap privacy flags are
        // set before any AMap client is created.
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initPermission();
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        cameraUtils = new CameraUtils(this);
        orderSummary = (OrderSummary) getIntent().getSerializableExtra("OrderSummary");
        orderNo = getIntent().getStringExtra("orderNo");

        ((TextView) findViewById(R.id.title_tv)).setText(R.string.order_details);
        // The list order matches btn_0 to btn_3, which is the order initBtn fills them from the
        // action list.
        buttons = new ArrayList<>();
        buttons.add(btn0);
        buttons.add(btn1);
        buttons.add(btn2);
        buttons.add(btn3);

        // The order is requested by the summary's number when a summary was passed, otherwise by
        // the intent's orderNo. With neither, nothing is loaded and order stays null.
        mController = new Controller(this, handler);
        if (orderSummary != null) {
            mController.getWaybillOrder(orderSummary.getOrderNo());
        } else if (!TextUtils.isEmpty(orderNo)) {
            mController.getWaybillOrder(orderNo);
        }
        getIntent().getExtras();
        // This progress HUD is dismissed by whichever message the handler receives first.
        MyProgress.showProgressHUD(this, getString(R.string.data_loading), true, null);
        // Registered here and unregistered in onDestroy, so events only arrive while the activity
        // exists.
        EventBus.getDefault().register(this);

        try {
            mAmapNavi = AMapNavi.getInstance(this);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        // Registers the speech player on the shared navigator so route guidance is spoken.
        TTSController ttsManager = TTSController.getTTSController(this);// 语音 合成 播放器
        // 设置语音模块播报状态回调监听
        mAmapNavi.addAMapNaviListener(ttsManager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mAmapNavi != null && mAmapNaviListener != null) {
            mAmapNavi.removeAMapNaviListener(mAmapNaviListener);
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }


    @Event({R.id.back_btn, R.id.btn_0, R.id.look_goods,
            R.id.navigation, R.id.cancelled_order,
            R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.call_phone, R.id.stat_bt,
            R.id.electronic_contract, R.id.iv_weight, R.id.receipt})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.look_goods: {
                Intent intent = new Intent(this, GoodsImageActivity.class);
                intent.putExtra("goods_pics", order.getGoodsPics());
                startActivity(intent);
            }
            break;

            case R.id.navigation: {
                final Dialog dialog = new Dialog(this, R.style.dialog);
                dialog.setContentView(R.layout.select_navigation_dialog);
                View starDis = dialog.findViewById(R.id.star_address);
                View endDis = dialog.findViewById(R.id.end_address);
                Button cancel = (Button) dialog.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    // The dialog is the local one; the dialog field is a separate object.
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                starDis.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        title = "到出发地路径规划";
                        // Stored coordinates are used when the latitude is nonzero. Otherwise the
                        // region text is geocoded, and a blank region does nothing.
                        if (order.getOriginLat() != 0) {

                            navigation(String.valueOf(order.getOriginLat()), String
                                    .valueOf(order
                                            .getOriginLng
                                                    ()));
                        } else {
                            if (!TextUtils.isEmpty(order.getOrigin())) {
                                String[] parts = order.getOrigin().split(",");
                                setNavigationAdreess(parts, order.getOriginAddr());
                            }
                        }

                        dialog.dismiss();
                    }
                });
                endDis.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        title = "到目的地路径规划";
                        // Same rule as the origin: stored coordinates when the latitude is
                        // nonzero, else the destination region is geocoded.
                        if (order.getDestinationLat() != 0) {

                            navigation(String.valueOf(order.getDestinationLat()), String
                                    .valueOf(order
                                            .getDestinationLng
                                                    ()));
                        } else {
                            if (!TextUtils.isEmpty(order.getDestination())) {
                                String[] parts = order.getDestination().split(",");
                                setNavigationAdreess(parts, order.getDestinationAddr());
                            }
                        }


                        dialog.dismiss();
                    }
                });
                // Anchors the dialog to the bottom and stretches it to the full screen width.
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.mystyle);
                Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                p.width = d.getWidth();
                dialog.getWindow().setAttributes(p);
                dialog.show();

            }
            break;
            case R.id.call_phone:
                DialogUtils.showPhoneDialog(order.getConsignorContacts(), this);
                break;
            case R.id.cancelled_order:
                // Status 8 takes the confirm-cancel call; every other status sends a cancel
                // request.
                if (order.getOrderStatus() == 8) {
                    mController.truckConfirmCancel(order.getOrderNo());
                } else {
                    mController.truckCancelOrder(order.getOrderNo());
                }
                break;
            case R.id.electronic_contract: {
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.setAction("show");
                intent.putExtra("OrderSummary_ID", order.getOrderNo());
                startActivity(intent);
            }
            break;
            case R.id.stat_bt: {
                // Without a connection, none of the status actions below run.
                if (!ExampleUtil.isConnected(this)) {
                    ToastUtil.showToast(this, "网络不给力");
                    return;
                }

                if (order.getOrderStatus() == 0
                        || order.getOrderStatus() == 13
                        || order.getOrderStatus() == 4
                        ) {
                    Intent intent = new Intent(this, AgreementActivity.class);
                    intent.putExtra("OrderSummary_ID", orderSummary != null ? orderSummary.getOrderNo() : orderNo);
                    if (orderSummary != null) {
                        intent.putExtra("OrderSummary", orderSummary);
                    } else {
                        OrderSummary os = new OrderSummary();
                        os.setOrderNo(order.getOrderNo());
                        os.setOrderStatus(order.getOrderStatus());
                        intent.putExtra("OrderSummary", os);
                    }

                    startActivity(intent);
                    return;
                } else if (order.getOrderStatus() == 14
                        || order.getOrderStatus() == 6) {

                    final Dialog dialogAffirm = new Dialog(OrderDetails.this, R.style.dialog);
                    dialogAffirm.setContentView(R.layout.dialog_affirm);
                    dialogAffirm.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.i("click", "---------cancel");
                            dialogAffirm.dismiss();
                        }
                    });
                    dialogAffirm.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            truckConfirmArrived();
                            dialogAffirm.dismiss();
                            MyProgress.showProgressHUD(OrderDetails.this, getString(R.string
                                    .submint_now), true, null);
                        }
                    });
                    dialogAffirm.show();
                    dialogAffirm.findViewById(R.id.upload_pic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.i("click", "---------i");
                            isConfirmArrived = true;
                            dialogAffirm.dismiss();
                            cameraUtils.showPhotoDialog();
                        }
                    });
                    return;
                } else if (18L == order.getOrderStatus()) {
                    Intent intent = new Intent(this, CollectingMoney.class);
                    if (orderSummary != null) {
                        intent.putExtra("OrderSummary", orderSummary);
                    } else {
                        OrderSummary os = new OrderSummary();
                        os.setOrderNo(order.getOrderNo());
                        os.setOrderStatus(order.getOrderStatus());
                        os.setReceivables(order.getReceivables());
                        os.setStatusHistory(order.getStatusHistorys());
                        intent.putExtra("OrderSummary", os);
                    }
                    startActivity(intent);
                    return;
                } else if (order.getOrderStatus() == 13
                        || order.getOrderStatus() == 4) {
                    Intent intent = new Intent(this, AgreementActivity.class);
                    intent.putExtra("OrderSummary_ID", order.getOrderNo());
                    if (orderSummary != null) {
                        intent.putExtra("OrderSummary", orderSummary);
                    } else {
                        OrderSummary os = new OrderSummary();
                        os.setOrderNo(order.getOrderNo());
                        os.setOrderStatus(order.getOrderStatus());
                        intent.putExtra("OrderSummary", os);
                    }
                    startActivity(intent);
                } else if (order.getOrderStatus() == 12) {
                    // The comment screen opens only when the status history does not contain "9".
                    if (!order.getStatusHistorys().contains(String.valueOf(9))) {
                        Intent intent = new Intent(this, CommentActivity.class);
                        intent.putExtra("order", order);
                        startActivity(intent);
                    }
                }
            }
            break;
            case R.id.btn_0:
            case R.id.btn_1:
            case R.id.btn_2:
            case R.id.btn_3:
                // The first matching branch wins. Some actions are matched with endsWith, so the
                // tag only has to be a suffix of the action number: a tag "2" would match an
                // action number "12". Others use equals.
                if (OrderStatusActionEnum.CALL_CONSIGNOR.statusNo.endsWith(view.getTag().toString())) {
                    // For order type 2, the waybill sender's mobile is dialled. When it is empty,
                    // nothing happens and no message is shown.
                    if (order.getOrderType() == 2) {
                        List<String> no = new ArrayList<>();
                        if (TextUtils.isEmpty(order.getWaybillSenderMobile())) {
                            return;
                        }
                        no.add(order.getWaybillSenderMobile());
                        DialogUtils.showPhoneDialog(no, this);
                    } else {
                        DialogUtils.showPhoneDialog(order.getConsignorContacts(), this);
                    }
                } else if (OrderStatusActionEnum.CALL_RECEIVER.statusNo.endsWith(view.getTag().toString())) {
                    List<String> no = new ArrayList<>();
                    if (TextUtils.isEmpty(order.getWaybillReceiverMobile())) {
                        return;
                    }
                    no.add(order.getWaybillReceiverMobile());
                    DialogUtils.showPhoneDialog(no, this);
                } else if (OrderStatusActionEnum.COMPLAIN_CONSIGNOR.statusNo.endsWith(view.getTag().toString())) {

                } else if (OrderStatusActionEnum.RECEIVABLES.statusNo.endsWith(view.getTag().toString())) {//提交收款信息

                    Intent intent = new Intent(this, CollectingMoney.class);
                    if (orderSummary != null) {
                        intent.putExtra("OrderSummary", orderSummary);
                    } else {
                        OrderSummary os = new OrderSummary();
                        os.setOrderNo(order.getOrderNo());
                        os.setOrderStatus(order.getOrderStatus());
                        os.setReceivables(order.getReceivables());
                        os.setStatusHistory(order.getStatusHistorys());
                        intent.putExtra("OrderSummary", os);
                    }
                    startActivity(intent);
                } else if (OrderStatusActionEnum.TRUCK_APPLY_CANCEL.statusNo.equals(view.getTag().toString())) {//司机取消订单
                    mController.truckCancelOrder(order.getOrderNo());
                } else if (OrderStatusActionEnum.TRUCK_CONFIRM_CANCEL.statusNo.equals(view.getTag().toString())) {//司机确认货主取消订单
                    mController.truckConfirmCancel(order.getOrderNo());
                } else if (OrderStatusActionEnum.TRUCK_COMMENT.statusNo.endsWith(view.getTag().toString())) {//司机评价货主信息
                    Intent intent = new Intent(this, CommentActivity.class);
                    intent.putExtra("order", order);
                    startActivity(intent);
                } else if (OrderStatusActionEnum.CARRIAGE_CONTRACT.statusNo.equals(view.getTag().toString())) {//运费合同
                } else if (OrderStatusActionEnum.TRUCK_CONFIRM_LOADING.statusNo.equals(view.getTag().toString())) {//电子托运合同
                    Intent intent = new Intent(this, AgreementActivity.class);
                    intent.putExtra("OrderSummary_ID", orderSummary != null ? orderSummary.getOrderNo() : orderNo);
                    if (orderSummary != null) {
                        intent.putExtra("OrderSummary", orderSummary);
                    } else {
                        OrderSummary os = new OrderSummary();
                        os.setOrderNo(order.getOrderNo());
                        os.setOrderStatus(order.getOrderStatus());
                        intent.putExtra("OrderSummary", os);
                    }

                    startActivity(intent);

                } else if (OrderStatusActionEnum.TRUCK_CONFIRM_ARRIVED.statusNo.equals(view.getTag().toString())) {//司机确认到货
                    // Confirm sends the arrival at once with picUrl, which is null if no photo was
                    // uploaded yet. Upload_pic instead sets isConfirmArrived, so that case 40
                    // sends the confirmation after the photo is uploaded.
                    final Dialog dialogAffirm = new Dialog(OrderDetails.this, R.style.dialog);
                    dialogAffirm.setContentView(R.layout.dialog_affirm);
                    dialogAffirm.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogAffirm.dismiss();
                        }
                    });
                    dialogAffirm.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mController.truckConfirmArrived(order.getOrderNo(), "", 0, order
                                            .getDriverName(), order.getPlateNumber(), order.getOrigin() + order.getOriginAddr()
                                    , order.getDestination() + order.getDestinationAddr(), order
                                            .getOriginCode(), order.getDestinationCode(), order.getOriginLat(),
                                    order.getOriginLng(), picUrl);
                            dialogAffirm.dismiss();
                            MyProgress.showProgressHUD(OrderDetails.this, getString(R.string
                                    .submint_now), true, null);
                        }
                    });
                    dialogAffirm.findViewById(R.id.upload_pic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.i("click", "---------i");
                            isConfirmArrived = true;
                            dialogAffirm.dismiss();
                            cameraUtils.showPhotoDialog();
                        }
                    });
                    dialogAffirm.show();

                } else if (OrderStatusActionEnum.TRUCK_DRAW_MONEY.statusNo.equals(view.getTag().toString())) {//司机提现
                    // The remaining fare of the order is passed as the amount to withdraw.
                    Intent intent = new Intent(this, WithdrawalsActivity.class);
                    intent.putExtra("arg_no", order.getOrderNo());
                    intent.putExtra("arg_money", order.getOrderRemainFare());
                    startActivity(intent);

                } else if (OrderStatusActionEnum.RECEIPT_UPLOAD.statusNo.equals(view.getTag().toString())) {//电子回单上传
                    // Clears the arrival flag so the upload result is attached rather than treated
                    // as an arrival confirmation.
                    isConfirmArrived = false;
                    typePic = 1;
                    cameraUtils.showPhotoDialog();
                }
                break;
            case R.id.back_btn:
                finish();
                return;
            case R.id.iv_weight:
                isConfirmArrived = false;
                // Set before any photo flow starts so case 40 sends the result to the weight bill
                // endpoint. If a weight bill already exists, the user chooses between re-uploading
                // and viewing it full size.
                typePic = 2;
                if (!TextUtils.isEmpty(order.getWeightBillPath())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("重新上传还是查看大图");
                    builder.setPositiveButton("重新上传", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cameraUtils.showPhotoDialog();
                        }
                    });
                    builder.setNegativeButton("查看大图", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ImageDetailsActivity.start(OrderDetails.this, order.getWeightBillPath());
                        }
                    });
                    builder.setCancelable(true);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    cameraUtils.showPhotoDialog();
                }

                break;
            case R.id.receipt:
                isConfirmArrived = false;
                // Set before any photo flow starts so case 40 sends the result to the receipt
                // endpoint. If a receipt already exists, the user chooses between re-uploading and
                // viewing it full size.
                typePic = 1;
                if (!TextUtils.isEmpty(order.receiptUploadPath)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("重新上传还是查看大图");
                    builder.setPositiveButton("重新上传", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cameraUtils.showPhotoDialog();
                        }
                    });
                    builder.setNegativeButton("查看大图", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ImageDetailsActivity.start(OrderDetails.this, order.receiptUploadPath);
                        }
                    });
                    builder.setCancelable(true);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    cameraUtils.showPhotoDialog();
                }

                break;
        }
    }

    /**
     * 司机确认到货
     */
    private void truckConfirmArrived() {
        mController.truckConfirmArrived(order.getOrderNo(), "", 0, order
                        .getDriverName(), order.getPlateNumber(), order.getOrigin() + order.getOriginAddr()
                , order.getDestination() + order.getDestinationAddr(), order
                        .getOriginCode(), order.getDestinationCode(), order.getOriginLat(),
                order.getOriginLng(), picUrl);
    }


    @Override
    protected void onResume() {
        // The navigation listener and location start are redone on every resume, not only on the
        // first.
        super.onResume();
        try {
            AMapNavi instance = AMapNavi.getInstance(this);
            instance.addAMapNaviListener(getAMapNaviListener());
        } catch (AMapException e) {
            e.printStackTrace();
        }

        init();
    }

    /**
     * Created once and cached, so onResume re-adds the same listener object each time.
     */
    private AMapNaviListener getAMapNaviListener() {
        if (mAmapNaviListener == null) {
            mAmapNaviListener = new AMapNaviListener() {
                @Override
                public void onInitNaviFailure() {

                }

                @Override
                public void onInitNaviSuccess() {

                }

                @Override
                public void onStartNavi(int type) {

                }

                @Override
                public void onTrafficStatusUpdate() {

                }

                @Override
                public void onLocationChange(AMapNaviLocation location) {

                }

                @Override
                public void onGetNavigationText(int type, String text) {

                }

                @Override
                public void onGetNavigationText(String s) {

                }

                @Override
                public void onEndEmulatorNavi() {

                }

                @Override
                public void onArriveDestination() {

                }

                // Route ready: opens the route screen with the title of the chosen leg.
                // REORDER_TO_FRONT brings an existing route screen forward instead of stacking a
                // new one.
                @Override
                public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
                    dissmissProgressDialog();

                    Intent intent = new Intent(OrderDetails.this,
                            NaviRouteActivity.class);

                    intent.putExtra("title", title);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }

                @Override
                public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

                }

                @Override
                public void notifyParallelRoad(int i) {

                }

                @Override
                public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

                }

                @Override
                public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

                }

                @Override
                public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

                }

                @Override
                public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo
                        aMapNaviCameraInfo1, int i) {

                }

                @Override
                public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

                }

                @Override
                public void showCross(AMapNaviCross aMapNaviCross) {

                }

                @Override
                public void hideCross() {

                }

                @Override
                public void showModeCross(AMapModelCross aMapModelCross) {

                }

                @Override
                public void hideModeCross() {

                }

                @Override
                public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

                }

                @Override
                public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

                }

                @Override
                public void hideLaneInfo() {

                }

                @Override
                public void onCalculateRouteSuccess(int[] ints) {

                }

                // Only this failure overload dismisses the progress dialog and reports the error;
                // the AMapCalcRouteResult overload is empty.
                @Override
                public void onCalculateRouteFailure(int i) {
                    dissmissProgressDialog();
                    ToastUtil.showToast(OrderDetails.this, R.string.route_error);
                }

                @Override
                public void onNaviInfoUpdate(NaviInfo naviInfo) {

                }

                @Override
                public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

                }

                @Override
                public void onGpsOpenStatus(boolean enabled) {

                }

                @Override
                public void onGpsSignalWeak(boolean b) {

                }

                @Override
                public void onPlayRing(int i) {

                }

                @Override
                public void onArrivedWayPoint(int i) {

                }

                @Override
                public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

                }

                @Override
                public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo
                                                                    aimLessModeCongestionInfo) {

                }

                @Override
                public void onReCalculateRouteForYaw() {

                }

                @Override
                public void onReCalculateRouteForTrafficJam() {

                }
            };
        }
        return mAmapNaviListener;
    }

    /**
     * EventBus delivers this on the main thread. It applies the new status, re-renders and passes
     * the summary on, or a minimal one built from the order when none is held. The order must
     * already be loaded.
     */
    public void onEventMainThread(OrderSummaryStatus oss) {
        order.setOrderStatus(oss.getOrderStatus());
        order.setStatusHistory(oss.getStatusHistory());
        order.setOrderStatusActionBean(oss.getActionBean());
        if (orderSummary != null) {
            orderSummary.setOrderStatus(oss.getOrderStatus());
            orderSummary.setStatusHistory(oss.getStatusHistory());
            orderSummary.setOrderStatusActionBean(oss.getActionBean());
        }
        setDate();
        if (orderSummary != null) {
            EventBus.getDefault().post(orderSummary);
        } else {
            OrderSummary os = new OrderSummary();
            os.setOrderNo(order.getOrderNo());
            os.setOrderStatus(order.getOrderStatus());
            os.setStatusHistory(order.getStatusHistorys());
            os.setOrderStatusActionBean(oss.getActionBean());
            EventBus.getDefault().post(os);
        }
    }

    /**
     * Also receives this activity's own posts from the handler and from the OrderSummaryStatus
     * event, so each status change renders twice. It does not post again, which keeps that echo
     * from looping.
     */
    public void onEventMainThread(OrderSummary os) {
        if (orderSummary != null) {
            orderSummary.setOrderStatus(os.getOrderStatus());
            orderSummary.setStatusHistory(os.getStatusHistorys());
            orderSummary.setOrderStatusActionBean(os.getOrderStatusActionBean());
        }
        order.setOrderStatus(os.getOrderStatus());
        order.setStatusHistory(os.getStatusHistorys());
        order.setOrderStatusActionBean(os.getOrderStatusActionBean());
        setDate();
    }

    /**
     * 监听到消息
     */
    public void onEventMainThread(com.ixnolin.truck.bean.Message m) {
        switch (m.getMessage()) {

            case 4:
                if (orderSummary != null) {
                    mController.getWaybillOrder(orderSummary.getOrderNo());
                } else if (!TextUtils.isEmpty(orderNo)) {
                    mController.getWaybillOrder(orderNo);
                }
                break;
        }
    }


    /**
     * Starts the bond payment screen with a presenter bound to the given summary.
     */
    public void initDialog(OrderSummary orderSummary) {
        PayBondPresenter payBondPresenter = new PayBondPresenter();
        payBondPresenter.setData(this, orderSummary);
        PayActivityNew.startPayActivity(this, false, 5, payBondPresenter);

    }

    /**
     * The text entered in the pay dialog is passed in place of the empty string used by the other
     * arrival confirmations.
     */
    @Override
    public void onOK(String str) {
        mController.truckConfirmArrived(order.getOrderNo(), str, 0, order
                        .getDriverName(), order.getPlateNumber(), order.getOrigin() + order.getOriginAddr()
                , order.getDestination() + order.getDestinationAddr(), order
                        .getOriginCode(), order.getDestinationCode(), order.getOriginLat(),
                order.getOriginLng(), picUrl);
        MyProgress.showProgressHUD(this, getString(R.string.submint_now), true, null);

    }

    /**
     * 隐藏进度条
     */
    private void dissmissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * The coordinates arrive as strings and are parsed back to doubles; String.valueOf of a double
     * parses back to the same value. Route calculation only starts when GPS is on; otherwise the
     * user is prompted to enable it.
     */
    public void navigation(String destinationLat, String destinationLon) {

        ArrayList<NaviLatLng> list = new ArrayList<>();

        NaviLatLng sp = new NaviLatLng(Double.parseDouble(destinationLat), Double.parseDouble(destinationLon));
        list.add(sp);
        if (Utils.ismIsGetGPS(this)) {
            mEndPoints = list;
            mNaviMethod = ROUTE_METHOD;
            calculateRoute();
        } else {
            DialogUtils.showPromptDilog(this);
        }
    }


    /**
     * 计算失败，弹出提示
     */
    private void calculateRoute() {
        int result = calculateDriverRoute();
        if (result == CALCULATEERROR) {
            Toast.makeText(this, getString(R.string.route_calculation_failure), Toast.LENGTH_SHORT)
                    .show();
            return;
        } else if (result == GPSNO) {
            return;
        }
        showProgressDialog();


    }

    /**
     * 显示进度条
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(getString(R.string.line_planning));
        mProgressDialog.show();

    }

    /**
     * 驾车路径规划算路。
     */
    private int calculateDriverRoute() {
        int routeMethod = Utils.getDriveMode();
        NaviLatLng sp = new NaviLatLng(Double.parseDouble(SettingsPerf.getLatitude(this)),
                Double.parseDouble(SettingsPerf.getLongitude(this)));

        mStartPoints.clear();
        mStartPoints.add(sp);
        if (mAmapNavi == null) {
            return CALCULATEERROR;
        }
        boolean success = mAmapNavi.calculateDriveRoute(mStartPoints, mEndPoints, mWayPoints, routeMethod);
        if (success) {
            return CALCULATESUCCESS;
        } else {
            return CALCULATEERROR;
        }
    }


    /**
     * A picked or captured image is saved as WebP and uploaded. The result arrives as handler
     * message 40. A save failure is told in a toast, and nothing is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        cameraUtils.onActivityResult(requestCode, resultCode, data, new CameraUtils.CameraInterface() {
            @Override
            public void getBitmap(Bitmap b) {
                try {
                    photo = BitmapSave(b);
                    mController.commonuploadPhoto(photo, String.valueOf(4));
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(OrderDetails.this, "图片保存失败，请检查存储权限");
                }
            }
        });
    }


    /**
     * Writes WebP at quality 75 under a random UUID name, so successive saves never overwrite each
     * other. The file is not deleted here.
     */
    private File BitmapSave(Bitmap bitmap) throws IOException {
        long startTime = System.nanoTime();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        File temp = new File("/sdcard/" + UUID.randomUUID().toString()+".webp");
        FileOutputStream fos = new FileOutputStream(temp);
        try {
            ImageDecoder.compress(bitmap, Bitmap.CompressFormat.WEBP,75, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        long consumingTime = System.nanoTime() - startTime;
        System.out.println("consumingTime" + consumingTime);
        return temp;
    }

    /**
     * The parts come from splitting the region text on commas. With three parts, for example
     * "广东省,深圳市,南山区", the query is the detailed address, or "南山区" when the address is empty,
     * searched within "深圳市". With two parts, parts[1] is used as the city when an address exists.
     * Without an address, parts[1] is itself the query with no city. Any other part count does
     * nothing.
     */
    private void setNavigationAdreess(String[] parts, String address) {
        if (parts.length == 3) {
            if (TextUtils.isEmpty(address)) {
                getLatlag(parts[2], parts[1]);
            } else {
                getLatlag(address, parts[1]);
            }

        } else if (parts.length == 2) {
            if (TextUtils.isEmpty(address)) {
                getLatlag(parts[1], "");
            } else {
                getLatlag(address, parts[1]);
            }
        }
    }

    /**
     * The search is asynchronous; its result arrives in onGeocodeSearched, which starts
     * navigation. The address must be non-null because it is trimmed.
     */
    private void getLatlag(String add, String city) {
        LogUtil.i("add:---", add + "::" + city);
        GeocodeSearch geocodeSearch = null;
        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (com.amap.api.services.core.AMapException e) {
            e.printStackTrace();
            return;
        }
        geocodeSearch.setOnGeocodeSearchListener(this);
        GeocodeQuery query = new GeocodeQuery(add.trim(), city);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }

    /**
     * 1000 is the AMap search success code. Only the first geocode match is used. An empty result
     * and a failure code show the same message.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        if (i == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() != 0) {
                GeocodeAddress mGeocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                navigation(String.valueOf(mGeocodeAddress.getLatLonPoint().getLatitude()),
                        String.valueOf(mGeocodeAddress.getLatLonPoint().getLongitude()));
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else {
                ToastUtil.showToast(this, "地址名出错");
            }
        } else {
            ToastUtil.showToast(this, "地址名出错");
        }
    }

    /**
     * Caches the fix as strings for later route starts and copies it onto the current user when
     * one is logged in. Fixes with a nonzero error code are only logged.
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        LogUtil.i("main", "detail-----aLocation.getErrorCode():" +
                aLocation.getErrorCode() + ";;;;;;" + aLocation.getErrorInfo());
        if (aLocation != null && aLocation.getErrorCode() == 0) {
            LogUtil.i("main", "-----getLatitude:" + aLocation.getLatitude() + "::" + aLocation.getLongitude());
            SettingsPerf.putLatitude(this, String.valueOf(aLocation.getLatitude()));
            SettingsPerf.putLongitude(this, String.valueOf(aLocation.getLongitude()));
            SettingsPerf.putAddress(this, aLocation.getAddress());
            SettingsPerf.putCity(this, aLocation.getCity());
            SettingsPerf.putProvince(this, aLocation.getProvince());
            User user = MyApplication.getInstance().getUser_2();
            if (user != null) {
                user.setLatitude(aLocation.getLatitude());
                user.setLongitude(aLocation.getLongitude());
            }

        }
    }


    /**
     * Asks only for location permissions not yet granted, with request code 100. Refusing leaves
     * the screen usable without location.
     */
    private void initPermission() {
        final String[] permissions = CheckPermissionUtils.checkLocationPer(this);
        if (permissions.length != 0) {
            DialogUtils.showPromptDialog(this, "请同意APP获取定位权限", "为了准确获取周边货源，我们需要您允许APP获取定位权限", "拒绝", "同意", new DialogUtils.PromptDialogListener() {
                @Override
                public void determine(View view) {
                    ActivityCompat.requestPermissions(OrderDetails.this, permissions, 100);
                }

                @Override
                public void cancel(View view) {

                }
            });
        }
    }

    /**
     * Runs on every resume. The AMap privacy calls must come before the location client is built.
     * The client and its options are created only once, but startLocation runs each time. One-shot
     * mode means each resume gives a single fix, delivered to onLocationChanged.
     */
    private void init() {
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        LocationOpenApi.init(getApplication());
        if (mLocationClient == null) {
            try {
                mLocationClient = new AMapLocationClient(getApplicationContext());
                AMapLocationClient.updatePrivacyShow(this, true, true);
                AMapLocationClient.updatePrivacyAgree(this, true);
                LocationOpenApi.init(this
                        .getApplication());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            mLocationClient.setLocationListener(mLocationListener);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setOnceLocation(true);
            mLocationOption.setWifiActiveScan(true);
            mLocationOption.setMockEnable(false);
            mLocationOption.setInterval(2000);
            mLocationClient.setLocationOption(mLocationOption);
        }

        mLocationClient.startLocation();
    }
}
