/*
 * Builds the driver's "my" screen, filling the header, wallet figures, certification state and an
 * overdue banner from controller replies. xUtils injects the layout and the annotated views in
 * onCreateView. onViewCreated then creates two controllers that share mHandler and fires the
 * expiry check, the certification request and the wallet request. Replies come back as Messages
 * whose what code (0, 1, 19, 20) picks the views to update. The wallet is fetched again on every
 * onResume, and an EventBus Bundle event reloads the avatar. Click handlers open other screens,
 * some only after the host activity's authorisation or expiry checks pass.
 */
package com.ixnolin.truck.map.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.TruckCertification;
import com.ixnolin.truck.bean.Wallet;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseOrderList;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.AccountManagementActivity;
import com.ixnolin.truck.user.AddVehicleInformationActivity;
import com.ixnolin.truck.user.CommonShipperActivity;
import com.ixnolin.truck.user.IntegralList;
import com.ixnolin.truck.user.MyWalletActivity;
import com.ixnolin.truck.user.OrderListActivity;
import com.ixnolin.truck.user.SettingActivity;
import com.ixnolin.truck.user.SingleAutherActivity;
import com.ixnolin.truck.user.SpecialExpenses;
import com.ixnolin.truck.user.UserRuleActivity;
import com.ixnolin.truck.user.VehicleManagementActivity;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.RoundedImageView;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Fragment 我的界面
 */
@ContentView(R.layout.my_fragment)
public class MyFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Set in onViewCreated by casting the host. It is the Context for intents and Picasso, and it
     * supplies the isAuther and isExpiredWithDialog gates used by the click handlers.
     */
    private HomePageActivity activity;
    /**
     * Controller from the user package, used only to request wallet info. It reports to the same
     * mHandler as mController.
     */
    private Controller controller;

    /**
     * Filled by mHandler when it receives a what 0 Wallet reply.
     */
    @ViewInject(R.id.tv_money)
    private TextView money;
    @ViewInject(R.id.tv_credit)
    private TextView tvCredit;
    @ViewInject(R.id.tv_integral)
    private TextView tvIntegral;
    @ViewInject(R.id.tv_order_balance)
    private TextView tvOrderBalance;

    /**
     * Vehicle list entry, shown only when the certification reply gives identity 2.
     */
    @ViewInject(R.id.my_car_list)
    private TextView tvCarList;
    @ViewInject(R.id.tv_role)
    private TextView tvRole;
    @ViewInject(R.id.tv_check_state)
    private TextView tvCheckState;

    /**
     * Not injected by xUtils, so it is looked up by id in onViewCreated. That lookup must happen
     * before a what 19 message tries to set its text.
     */
    TextView userName;

    /**
     * Controller from the map package, used for the expiry check and the certification lookups. It
     * posts its replies to mHandler.
     */
    private com.ixnolin.truck.map.contoller.Controller mController;
    TruckCertification truckCertification;
    private RoundedImageView roundedImageView;

    /**
     * Overdue banner: only a what 20 reply makes it visible, and only the close button hides it.
     */
    @ViewInject(R.id.overdue)
    View overdue;
    @ViewInject(R.id.overdue_text)
    TextView overdueText;

    Wallet wallet;

    /**
     * A Handler built with no Looper argument binds to the thread that creates the fragment.
     * handleMessage therefore runs there and can touch the views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    wallet = (Wallet) msg.obj;
                    // Each of the four amounts goes through Utils.formatNumber before display; the
                    // Wallet is also kept in the wallet field.
                    money.setText(Utils.formatNumber(wallet.getBalance()));
                    tvCredit.setText(Utils.formatNumber(wallet.getCreditBalance()));
                    tvIntegral.setText(Utils.formatNumber(wallet.getPoints()));
                    tvOrderBalance.setText(Utils.formatNumber(wallet.getOrderBalance()));
                    break;
                case 1:
                    // An error reply must carry a non-null obj, because its toString becomes the
                    // toast text.
                    LogUtil.e(MyFragment.this.getClass().getName(), "---------ERROR");
                    ToastUtil.showToast(getActivity(), msg.obj.toString());
                    break;

                case 19://司机认证信息
                    truckCertification = (TruckCertification) msg.obj;
                    // An identity other than 1 or 2 leaves tvRole's text and the vehicle list's
                    // visibility as they were.
                    LogUtil.i("MyFragment", "------" + truckCertification.isCheck() + ":::" + truckCertification.driverIdentity());
                    //1为驾驶员，2为车队长
                    if (truckCertification.driverIdentity() == 1) {
                        tvRole.setText("驾驶员");
                        tvCarList.setVisibility(View.GONE);
                    } else if (truckCertification.driverIdentity() == 2) {
                        tvRole.setText("车队长");
                        tvCarList.setVisibility(View.VISIBLE);
                    }
                    // When the check is not passed, auth step 2 shows the reviewing state with the
                    // driver name. Any other step shows unverified twice and hides the role with
                    // INVISIBLE, which keeps its layout space. A passed check shows the role
                    // again.
                    if (!truckCertification.isCheck()) {
                        if (MyApplication.getUser_2().getAuthStep() == 2) {//有审核
                            tvCheckState.setText("审核中");
                            userName.setText(MyApplication.getUser_2().getDriverName());
                        } else {
                            userName.setText("未认证");
                            tvCheckState.setText("未认证");
                            tvRole.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tvCheckState.setText("已认证");
                        tvRole.setVisibility(View.VISIBLE);
                        userName.setText(MyApplication.getUser_2().getDriverName());
                    }
                    break;

                case 20:
                    // The banner appears only when the reply text lacks the success marker, and
                    // that text becomes the banner message. A successful reply never hides a
                    // banner that is already showing.
                    String iteam = msg.obj.toString();
                    if (!iteam.contains("操作成功")) {
                        overdue.setVisibility(View.VISIBLE);
                        overdueText.setText(msg.obj.toString());
                    }
                    break;

            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // HomePageActivity.
        activity = (HomePageActivity) getActivity();
        // Both controllers must exist before any request below is made, since every reply is
        // routed through mHandler.
        mController = new com.ixnolin.truck.map.contoller.Controller(getActivity(), mHandler);
        controller = new Controller(getActivity(), mHandler);

        mController.checkDriverExpTime();

        TextView textView = (TextView) view.findViewById(R.id.cell_phone);
        textView.setText(Utils.formatPhone(MyApplication.getUser_2().getMobileNo()));

        view.findViewById(R.id.rl_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AccountManagementActivity.class);
                startActivity(intent);
            }
        });

        // The name is made visible only when a driver name is stored. Otherwise the layout's own
        // visibility stays in force, and case 19 changes only the text.
        userName = (TextView) view.findViewById(R.id.userName);
        if (!TextUtils.isEmpty(MyApplication.getUser_2().getDriverName())) {
            userName.setVisibility(View.VISIBLE);
            userName.setText(MyApplication.getUser_2().getDriverName());
        }

        roundedImageView = (RoundedImageView) view.findViewById(R.id.user_photo);

        setAuther(MyApplication.getUser_2().getAuthStep(), MyApplication.getUser_2().isCheck());
        // The placeholder shows while the avatar URL loads.
        Picasso.with(activity)
                .load(MyApplication.getUser_2().getAvart())
                .placeholder(R.mipmap.my_user_bg)
                .into(roundedImageView);

        // onViewCreated can run again for the same fragment instance when its view is rebuilt.
        // EventBus rejects a second registration, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The reply arrives as what 19 and drives the role and certification labels.
        mController.getTruckCertification();

        getWallet();
    }

    /**
     * Requests the wallet for the current user's id; the Wallet is handled as what 0.
     */
    private void getWallet() {
        controller.getWalletInfo(MyApplication.getUser_2().getUsreId());
    }

    public void setAuther(long auth_step, boolean isCheck) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout, fills the @ViewInject fields and binds the
        // @Event click method.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView matches the guarded registration in
        // onViewCreated, which survives view rebuilds.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers Bundle events to this method on the main thread. Only the "userPhoto"
     * action does anything.
     */
    public void onEventMainThread(Bundle bundle) {
        String action = bundle.getString("action");
        if (!TextUtils.isEmpty(action)) {
            if (action.equals("userPhoto")) {
                // Evicts Picasso's cached copy so that the same URL is fetched again instead of
                // showing the old image.
                Picasso.with(activity).invalidate(MyApplication.getUser_2().getAvart());
                Picasso.with(activity)
                        .load(MyApplication.getUser_2().getAvart())
                        .placeholder(R.mipmap.my_user_bg)
                        .into(roundedImageView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getWallet();
    }

    /**
     * Only positions 1 to 7 are mapped. Position 0, any other position, or a failed gate leaves
     * intent null.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = null;

        switch (position) {

            case 1://我的服务订单
                if (!activity.isExpiredWithDialog()) {
                    intent = new Intent(activity, GroupPurchaseOrderList.class);
                }
                break;
            case 2://常用货主
                if (activity.isAuther()) {
                    intent = new Intent(activity, CommonShipperActivity.class);
                }
                break;
            case 3://进入我的钱包
                if (!activity.isExpiredWithDialog()) {
                    intent = new Intent(activity, MyWalletActivity.class);
                }
                break;
            case 4://获取积分列表
                if (activity.isAuther()) {
                    intent = new Intent(activity, IntegralList.class);
                }
                break;
            case 5://获取特色费用列表
                if (activity.isAuther()) {
                    intent = new Intent(activity, SpecialExpenses.class);
                }
                break;
            case 6://推荐有奖页面
                if (activity.isAuther()) {
                    intent = new Intent(getActivity(), UserRuleActivity.class);
                    // The page address and its title are passed as extras to the web page
                    // activity.
                    intent.putExtra("url", "https://www.company.example/nodejs/app/recommend");
                    intent.putExtra("title", "推荐有奖");
                }
                break;
            case 7://进入设置
                intent = new Intent(activity, SettingActivity.class);
                break;
        }

        // A null intent means either a gate refused or the position has no target.
        if (intent == null)
            return;

        startActivity(intent);

    }


    /**
     * xUtils reaches this private method reflectively for clicks on the listed ids.
     */
    @Event(value = {R.id.rl_auther, R.id.rl_point, R.id.ll_wallet, R.id.my_orders, R.id.my_car_list, R.id.tv_my_car, R.id.tv_setting, R.id.my_services_orders, R.id.close, R.id.tv_call})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_auther:
                // Request code 325 is matched in onActivityResult.
                startActivityForResult(new Intent(getActivity(), SingleAutherActivity.class), 325);
                break;

            case R.id.rl_point:
                if (activity.isAuther()) {
                    startActivity(new Intent(activity, IntegralList.class));
                }
                break;
            case R.id.ll_wallet:
                if (!activity.isExpiredWithDialog()) {
                    startActivity(new Intent(activity, MyWalletActivity.class));
                }
                break;
            case R.id.my_orders:
                startActivity(new Intent(activity, OrderListActivity.class));
                break;
            case R.id.my_car_list:
                startActivity(new Intent(getActivity(), VehicleManagementActivity.class));
                break;
            case R.id.tv_setting:
                startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.tv_my_car:
                // The "my_car" action is set on the intent for the add-vehicle screen.
                startActivity(new Intent(getActivity(), AddVehicleInformationActivity.class).setAction("my_car"));
                break;
            case R.id.my_services_orders://服务订单列表
                startActivity(new Intent(activity, GroupPurchaseOrderList.class));
                break;
            case R.id.close:
                overdue.setVisibility(View.GONE);
                break;
            case R.id.tv_call://拨打客服电话
                // ACTION_DIAL only pre-fills the dialer with the service number, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 325 is handled. RESULT_OK reloads the certification so the labels reflect the new
        // state.
        switch (requestCode) {
            case 325:
                if (resultCode == getActivity().RESULT_OK) // 成功
                {
                    mController.getTruckCertification();
                }
                break;
            default:
                break;
        }
    }

}
