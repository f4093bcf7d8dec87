/*
 * Binds a list of OrderSummary objects to list rows and turns each order's action list into up to
 * four buttons. Every row uses the order_item_all_type layout and a ViewHoderAllState, which fills
 * the text fields, shows a status image or cancel reason based on getItemViewType, and styles the
 * action buttons. Button clicks are routed by the button's tag, the action's nameNo, either to
 * OrderListActivity methods or to new activities. A new row runs findView, then setDate, then
 * showBtn; a recycled row reruns only setDate and showBtn. The isWithdraw flag is shared by all
 * rows and limits the visible buttons to the withdrawal action.
 */
package com.ixnolin.truck.user.adpater;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.OrderStatusActionEnum;
import com.ixnolin.truck.bean.OrderSummary;
import com.ixnolin.truck.bean.WaybillOrderStatusActionDtlBean;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.AgreementActivity;
import com.ixnolin.truck.user.CommentActivity;
import com.ixnolin.truck.user.OrderListActivity;
import com.ixnolin.truck.user.WithdrawalsActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderActionAdpater extends BaseAdapter {
    /**
     * Typed as OrderListActivity rather than a plain Context, because onClick calls that
     * activity's order methods, such as truckConfirmLoad and collectingMoney.
     */
    private OrderListActivity mContext;
    private List<OrderSummary> orderSummarys;
    /**
     * When true, each row shows only the action whose nameNo is "truck_draw_money" and hides the
     * other actions' buttons. setWithdraw does not call notifyDataSetChanged, so the flag only
     * reaches rows that are bound after the change.
     */
    private boolean isWithdraw = false;

    private String transport;
    private String stay;
    private String off_the_stocks;
    private String cancelled;

    public OrderActionAdpater(OrderListActivity context,
                              List<OrderSummary> orderSummarys) {
        this.mContext = context;
        // The caller's list is kept by reference, so addFrist, add and clear change that same
        // list.
        this.orderSummarys = orderSummarys;

        transport = mContext.getResources().getString(R.string.transport);
        stay = mContext.getResources().getString(R.string.start);
        off_the_stocks = mContext.getResources().getString(
                R.string.off_the_stocks);
        cancelled = mContext.getResources().getString(R.string.cancelled);
    }


    public List<OrderSummary> getOrderSummarys() {
        return orderSummarys;
    }

    @Override
    public int getCount() {
        return orderSummarys.size();
    }

    @Override
    public OrderSummary getItem(int position) {
        return orderSummarys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {

        // Every value returned by getItemViewType (2, 3, 4, 11 and 17) has to be below this count,
        // because the adapter requires view types in the range 0 to count minus 1.
        return 18;
    }

    @Override
    public int getItemViewType(int position) {
        // Groups order statuses into row types. For example, status 5 gives 2, status 12 gives 4,
        // status 11 gives 11, status 17 gives 17, and any unlisted status such as 9 falls through
        // to 3.
        int orderState = (int) orderSummarys.get(position).getOrderStatus();

        if (orderState == 5 || orderState == 6 || orderState == 13
                || orderState == 14 || orderState == 18) {
            return 2;
        } else if (orderState == 0 || orderState == 2 || orderState == 3
                || orderState == 1 || orderState == 4 || orderState == 8
                || orderState == 7) {
            return 3;
        } else if (orderState == 12) { // 交易结束
            return 4;
        } else if (orderState == 11) { // 交易取消
            return 11;
        }
        else if (orderState == 17) {
            return 17;
        }
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        getItemViewType(position);
        ViewHoderAllState hodler;
        OrderSummary orderSummary = orderSummarys.get(position);
        // All row types inflate the same layout, so any recycled view already carries a
        // ViewHoderAllState in its tag and can be reused for any order.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.order_item_all_type,
                    null);
            hodler = new ViewHoderAllState();
            // findView already sets up the buttons from this order's actions, and showBtn then
            // applies the same visibility again along with the button styling.
            hodler.findView(convertView, orderSummary, position);
            hodler.setDate(orderSummary,
                    orderSummary.getOrderStatusActionBean().getName(), position);
            hodler.showBtn(orderSummary, position);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHoderAllState) convertView.getTag();
            hodler.setDate(orderSummary,
                    orderSummary.getOrderStatusActionBean().getName(), position);
            hodler.showBtn(orderSummary, position);
        }

        return convertView;
    }


    /**
     * 添加到列表开头
     *
     * @param list
     */
    public void addFrist(List<OrderSummary> list) {
        // Inserts the whole list at index 0 and keeps its internal order, so the first new item
        // becomes row 0.
        orderSummarys.addAll(0, list);
        notifyDataSetChanged();
    }



    /**
     * 清除
     */
    public void clear() {
        orderSummarys.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加
     *
     * @param list
     */
    public void add(List<OrderSummary> list) {
        orderSummarys.addAll(list);
        notifyDataSetChanged();
    }


    public void setWithdraw(boolean isWithdraw) {
        this.isWithdraw = isWithdraw;
    }

    /**
     * Holds the text views shared by all rows, plus the order and position most recently bound to
     * them.
     */
    class BaseViewHoder {
        TextView orderNo;
        TextView state;
        TextView startAddress;
        TextView endAddress;
        TextView goods;
        TextView free;
        TextView orederDate;
        TextView LicensePlate;

        OrderSummary orderSummary;
        int position;

        public void findView(View convertView, int position) {
            orderNo = (TextView) convertView.findViewById(R.id.order_no);
            state = (TextView) convertView.findViewById(R.id.order_state);
            startAddress = (TextView) convertView.findViewById(R.id.start_address);
            endAddress = (TextView) convertView.findViewById(R.id.end_address);
            goods = (TextView) convertView.findViewById(R.id.goods);
            free = (TextView) convertView.findViewById(R.id.free);
            orederDate = (TextView) convertView.findViewById(R.id.orederdate);
            LicensePlate = (TextView) convertView.findViewById(R.id.license_plate);
            this.position = position;
        }

        public void setDate(OrderSummary orderSummary, String state,
                            int position) {
            this.position = position;
            this.orderSummary = orderSummary;
            orderNo.setText(mContext.getString(R.string.order_number) + ": "
                    + orderSummary.getOrderNo());
            this.state.setText(state);
            /**
             * "出发地 详细地址", 详细地址为灰色小号字体
             */
            // 出发地
            String origin = orderSummary.getOrigin() + "   "
                    + orderSummary.getOriginAddr();
            SpannableString start = new SpannableString(origin);
            // sizeS is the index where the detail address starts. For example, with origin "A" and
            // address "Road 1" the text is "A   Road 1" (length 10), so sizeS is 10 - 6 = 4, and
            // the span covering 4 to 10 shows only the address in smaller, grey type.
            int sizeS = start.length() - orderSummary.getOriginAddr().length();
            // 设置详细地址字体大小
            start.setSpan(new AbsoluteSizeSpan(12, true), sizeS, origin.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置详细地址字体颜色
            start.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color6)), sizeS, origin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // TextUtils.concat keeps the spans of the SpannableString, which a plain string
            // concatenation would drop.
            startAddress.setText(TextUtils.concat(mContext.getString(R.string.start) + ": ",
                    start));

            // 到达地
            String endAddr = orderSummary.getDestination() + "   "
                    + orderSummary.getDestinationAddr();
            SpannableString end = new SpannableString(endAddr);
            // Uses the same offset calculation as the origin line above, applied to the
            // destination and its detail address.
            int endS = end.length()
                    - orderSummary.getDestinationAddr().length();
            // 设置详细地址字体大小
            end.setSpan(new AbsoluteSizeSpan(12, true), endS, endAddr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置详细地址字体颜色
            end.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color6)), endS, endAddr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            endAddress.setText(TextUtils.concat(mContext.getString(R.string.end) + ": ", end));
            goods.setText(mContext.getString(R.string.goods) + ": "
                    + orderSummary.getGoodType());


            StringBuilder sb = new StringBuilder();
            // The text is built as the freight label, the currency string, the amount to two
            // decimals, and then a settlement-type suffix.
            sb.append(mContext.getString(R.string.freight_money) + mContext.getString(R.string.rmby) + Utils.get2Decimal(orderSummary.getFreight()));
            // Settlement types 0 to 3 add a payment-mode suffix. Any other value leaves the text
            // without a suffix.
            switch (orderSummary.getSettleAccountType()) {
                case 0:
                    sb.append("(线下支付)");
                    break;
                case 1:
                    sb.append("(单结 | 线上支付)");
                    break;
                case 2:
                    sb.append("(月结 | 线上支付)");
                    break;
                case 3:
                    sb.append("(季结 | 线上支付)");
                    break;
                default:
                    break;
            }
            SpannableString spannableString = new SpannableString(sb);
            // f is the length of the currency string plus the amount. For example, a one-character
            // currency and "12.50" give f = 6, so characters 2 to 8 are coloured.
            int f = (mContext.getString(R.string.rmby) + Utils.get2Decimal(orderSummary.getFreight())).length();
            // The coloured span starts at a fixed index of 2, so it lines up with the amount only
            // when the freight_money label is two characters long.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_color)), 2, f + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // 运费金额
            free.setText(spannableString);

            // 结算日期或下单日期
            if (orderSummary.getOrderStatus() == 17) {
                // Status 17, which is also its own row type, shows the repayment date; every other
                // status shows the creation time.
                orederDate.setText("结算日期: " + orderSummary.getRepaymentDate());
            } else {
                orederDate.setText(mContext.getString(R.string.order_create_order) + ": " + orderSummary.getAddTime());
            }

            // 货主
            LicensePlate.setText(mContext.getString(R.string.shipper) + ": "
                    + orderSummary.getConsignorName());
        }
    }

    /**
     * Each row's holder is also the click listener for its four buttons. Because setDate and
     * showBtn update orderSummary on every bind, a click always acts on the order currently shown
     * in the row.
     */
    class ViewHoderAllState extends BaseViewHoder implements View.OnClickListener {
        LinearLayout llBtn;
        Button btn0;
        Button btn1;
        Button btn2;
        Button btn3;
        TextView tvCancle;
        ImageView ivState;
        List<Button> buttons;

        public void findView(View convertView, OrderSummary orderSummary,
                             int position) {
            super.findView(convertView, position);
            btn0 = (Button) convertView.findViewById(R.id.btn_0);
            btn1 = (Button) convertView.findViewById(R.id.btn_1);
            btn2 = (Button) convertView.findViewById(R.id.btn_2);
            btn3 = (Button) convertView.findViewById(R.id.btn_3);
            ivState = (ImageView) convertView.findViewById(R.id.image);
            tvCancle = (TextView) convertView.findViewById(R.id.cancel_reason);
            llBtn = (LinearLayout) convertView.findViewById(R.id.ll_btn);
            // The list order ties button i to action i. An action list with more than four entries
            // makes buttons.get throw IndexOutOfBoundsException.
            buttons = new ArrayList<Button>();
            buttons.add(btn0);
            buttons.add(btn1);
            buttons.add(btn2);
            buttons.add(btn3);
            this.orderSummary = orderSummary;
            List<WaybillOrderStatusActionDtlBean> dtlBeans = orderSummary
                    .getOrderStatusActionBean().getActions();

            for (int i = 0; i < dtlBeans.size(); i++) {
                Button btn = buttons.get(i);
                WaybillOrderStatusActionDtlBean bean = dtlBeans.get(i);
                // In withdraw mode, actions other than the withdrawal keep their button slot but
                // hide the button. The index stays tied to the action's position, so the
                // withdrawal button does not move to the front.
                if (isWithdraw) {
                    if ("truck_draw_money".equals(bean.getNameNo())) {
                        btn.setText(bean.getName());
                        btn.setTag(bean.getNameNo());
                        btn.setVisibility(View.VISIBLE);
                    } else {
                        btn.setVisibility(View.GONE);
                    }
                } else {
                    btn.setText(bean.getName());
                    btn.setTag(bean.getNameNo());
                    btn.setVisibility(View.VISIBLE);
                }
            }
            // Listeners are set once, when the holder is created. A recycled row keeps them, and
            // onClick reads the holder's current orderSummary.
            btn0.setOnClickListener(this);
            btn1.setOnClickListener(this);
            btn2.setOnClickListener(this);
            btn3.setOnClickListener(this);
        }

        /**
         * Runs on every bind. It sets the text, tag, visibility and style for each action's
         * button, then hides the buttons left over. The tag set here is what onClick matches
         * against.
         */
        public void showBtn(OrderSummary orderSummary, int position) {
            this.orderSummary = orderSummary;
            this.position = position;
            List<WaybillOrderStatusActionDtlBean> dtlBeans = orderSummary
                    .getOrderStatusActionBean().getActions();

            for (int i = 0; i < dtlBeans.size(); i++) {
                Button btn = buttons.get(i);
                WaybillOrderStatusActionDtlBean bean = dtlBeans.get(i);
                if (isWithdraw) {
                    if ("truck_draw_money".equals(bean.getNameNo())) {
                        btn.setText(bean.getName());
                        btn.setTag(bean.getNameNo());
                        btn.setVisibility(View.VISIBLE);
                    } else {
                        btn.setVisibility(View.GONE);
                    }
                } else {
                    btn.setText(bean.getName());
                    btn.setTag(bean.getNameNo());
                    buttons.get(i).setVisibility(View.VISIBLE);
                }
                // Confirm loading, receivables, comment and confirm arrived use the select3
                // background and text colour. All other actions use the select2 pair.
                if (OrderStatusActionEnum.TRUCK_CONFIRM_LOADING.statusNo
                        .equals(bean.getNameNo())
                        || OrderStatusActionEnum.RECEIVABLES.statusNo
                        .equals(bean.getNameNo())
                        || OrderStatusActionEnum.TRUCK_COMMENT.statusNo
                        .equals(bean.getNameNo())
                        || OrderStatusActionEnum.TRUCK_CONFIRM_ARRIVED.statusNo
                        .equals(bean.getNameNo())) {
                    btn.setBackgroundResource(R.drawable.appointment_bt_select3);
                    btn.setTextColor(mContext.getResources().getColor(
                            R.drawable.text_color_select));
                } else {
                    btn.setBackgroundResource(R.drawable.appointment_bt_select2);
                    btn.setTextColor(mContext.getResources().getColor(
                            R.drawable.text_color_select2));
                }
            }

            // A recycled row may still show buttons from an earlier order with more actions. For
            // example, with 2 actions, btn2 and btn3 are set to GONE here.
            for (int i = dtlBeans.size(); i < buttons.size(); i++) {
                buttons.get(i).setVisibility(View.GONE);
            }
        }

        @Override
        public void setDate(OrderSummary orderSummary, String state,
                            int position) {
            super.setDate(orderSummary, state, position);
            this.orderSummary = orderSummary;
            // The row type is recomputed from the position so the decoration matches the order's
            // status. For example, status 12 gives type 4 and the finished image, and status 11
            // gives type 11, the cancelled image, the cancel-reason text and no buttons.
            int type = getItemViewType(position);
            // Hiding both views first stops a recycled row from keeping an image or cancel reason
            // that belonged to another order.
            ivState.setVisibility(View.GONE);
            tvCancle.setVisibility(View.GONE);
            switch (type) {
                case 3:
                    llBtn.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    ivState.setVisibility(View.VISIBLE);
                    ivState.setImageResource(R.mipmap.dingdan_ok);
                    llBtn.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    llBtn.setVisibility(View.VISIBLE);

                    break;
                case 11:
                    ivState.setVisibility(View.VISIBLE);
                    ivState.setImageResource(R.mipmap.dingdan_cancel);
                    tvCancle.setVisibility(View.VISIBLE);
                    llBtn.setVisibility(View.GONE);
                    break;
                default:
                    llBtn.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // The CALL_CONSIGNOR, CALL_RECEIVER, COMPLAIN_CONSIGNOR, RECEIVABLES and TRUCK_COMMENT
            // checks use endsWith, so they match any tag the constant ends with, an exact match
            // included. The other checks need full equality, and the first branch that matches
            // wins.
            if (OrderStatusActionEnum.CALL_CONSIGNOR.statusNo.endsWith(v
                    .getTag().toString())) {
                // Orders of type 2 offer only the waybill sender's mobile number, and an empty
                // number closes the handler without a dialog. Other orders show the consignor's
                // contact list.
                if (orderSummary.getOrderType() == 2) {
                    List<String> phons = new ArrayList<String>();
                    if (TextUtils.isEmpty(orderSummary.getWaybillSenderMobile())) {
                        return;
                    }
                    phons.add(orderSummary.getWaybillSenderMobile());
                    DialogUtils.showPhoneDialog(phons, mContext);
                } else {
                    DialogUtils.showPhoneDialog(
                            orderSummary.getConsignorContacts(), mContext);
                }

            } else if (OrderStatusActionEnum.CALL_RECEIVER.statusNo
                    .endsWith(v.getTag().toString())) {
                // The receiver call needs a non-empty waybill receiver mobile number; if it is
                // empty, no dialog is shown.
                List<String> phons = new ArrayList<String>();
                if (TextUtils.isEmpty(orderSummary.getWaybillReceiverMobile())) {
                    return;
                }
                phons.add(orderSummary.getWaybillReceiverMobile());
                DialogUtils.showPhoneDialog(phons, mContext);

            } else if (OrderStatusActionEnum.COMPLAIN_CONSIGNOR.statusNo
                    .endsWith(v.getTag().toString())) {
                // 投诉货主: 不做处理
            } else if (OrderStatusActionEnum.RECEIVABLES.statusNo
                    .endsWith(v.getTag().toString())) {
                // 确认收款
                mContext.collectingMoney(orderSummary);
            } else if (OrderStatusActionEnum.TRUCK_APPLY_CANCEL.statusNo
                    .equals(v.getTag().toString())) {
                // Cancel requests and cancel confirmations are passed to the activity, which
                // handles them for the bound order.
                mContext.truckCancelOrder(orderSummary);
            } else if (OrderStatusActionEnum.TRUCK_CONFIRM_CANCEL.statusNo
                    .equals(v.getTag().toString())) {
                mContext.truckConfirmCancel(orderSummary);
            } else if (OrderStatusActionEnum.TRUCK_COMMENT.statusNo
                    .endsWith(v.getTag().toString())) {
                Intent intent = new Intent(mContext, CommentActivity.class);
                // The comment screen receives the whole OrderSummary under the key "OrderSummary".
                intent.putExtra("OrderSummary", orderSummary);
                mContext.startActivity(intent);
            } else if (OrderStatusActionEnum.CARRIAGE_CONTRACT.statusNo
                    .equals(v.getTag().toString())) {
                Intent intent = new Intent(mContext, AgreementActivity.class);
                // The action "show", together with the order number, tells AgreementActivity which
                // contract to display.
                intent.setAction("show");
                intent.putExtra("OrderSummary_ID", orderSummary.getOrderNo());
                mContext.startActivity(intent);
            } else if (OrderStatusActionEnum.TRUCK_CONFIRM_LOADING.statusNo
                    .equals(v.getTag().toString())) {
                // Confirming loading or arrival is handled by the activity, which receives the
                // current order.
                mContext.truckConfirmLoad(orderSummary);
            } else if (OrderStatusActionEnum.TRUCK_CONFIRM_ARRIVED.statusNo
                    .equals(v.getTag().toString())) {
                mContext.truckConfirmArrived(orderSummary);
            } else if (OrderStatusActionEnum.TRUCK_DRAW_MONEY.statusNo
                    .equals(v.getTag().toString())) {
                Intent intent = new Intent(mContext, WithdrawalsActivity.class);
                // The withdrawal screen receives the order number as "arg_no" and the order's
                // remaining fare as "arg_money".
                intent.putExtra("arg_no", orderSummary
                        .getOrderNo());// 运单
                intent.putExtra("arg_money",
                        orderSummary.getOrderRemainFare());// 金额
                mContext.startActivity(intent);
            } else if (OrderStatusActionEnum.RECEIPT_UPLOAD.statusNo
                    .equals(v.getTag().toString())) {
                // The receipt upload action opens the activity's photo dialog for this order.
                mContext.showPhotoDialog(orderSummary);
            }

        }
    }

}
