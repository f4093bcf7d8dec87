/*
 * Home screen of the truck driver app: after xUtils injects the layout, onViewCreated asks a
 * Controller for adverts and unread message counts, and the Controller answers through the
 * fragment's Handler. Handler messages fill the banner slider and add to the stored counts.
 * EventBus events trigger fresh count requests. Two grids route taps to other screens: the main
 * grid opens the waybill, empty-car, quote and order lists or a dial prompt, and the tools grid
 * opens payment, recharge and purchase screens, a WeChat mini program, or another pager tab.
 * onCreateView must run before onViewCreated so the injected views exist.
 */
package com.ixnolin.truck.map.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.zxing.client.android.CaptureActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.AdvertInfoBean;
import com.ixnolin.truck.bean.MessageCount;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.map.adpater.HomeToolsAdpater;
import com.ixnolin.truck.map.adpater.HomepageAdpater;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseList;
import com.ixnolin.truck.pay.PayQRCodeActivity;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.ExampleUtil;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.ETCCardRechargeable;
import com.ixnolin.truck.user.GasolineCardRechargeable;
import com.ixnolin.truck.user.GrabSingleList;
import com.ixnolin.truck.user.HelperActivity;
import com.ixnolin.truck.user.OrderListActivity;
import com.ixnolin.truck.user.QuoteListActivity;
import com.ixnolin.truck.user.ScanActivity;
import com.ixnolin.truck.user.SendEmptyCarActivity;
import com.ixnolin.truck.user.SingleAutherActivity;
import com.ixnolin.truck.user.UserRuleActivity;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyGridView;
import com.ixnolin.truck.view.MyScrollView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.home_page_fragment)
public class HomepageFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Built in onViewCreated around the handler below, so every reply from its requests reaches
     * handleMessage.
     */
    private Controller mController;
    /**
     * Cast of the host activity; the cast assumes the fragment sits in a HomePageActivity, and the
     * tools grid uses its mViewPager.
     */
    private HomePageActivity activity;
    private HomepageAdpater homepageAdpater;
    @ViewInject(R.id.auther)
    private TextView autherText;
    @ViewInject(R.id.totalOrders)
    private TextView totalOrders;
    @ViewInject(R.id.gridview)
    private MyGridView mGridView;
    @ViewInject(R.id.tools_gridview)
    private MyGridView toolsGridview;
    @ViewInject(R.id.slider)
    SliderLayout slider;
    @ViewInject(R.id.company)
    private TextView company;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.scrollView)
    private MyScrollView scrollView;
    /**
     * Created on the first showPopu call and reused after that.
     */
    private PopupWindow popupWindow;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both fields are set here, not in the constructor, because the activity is only attached
        // once the view exists.
        activity = (HomePageActivity) getActivity();
        mController = new Controller(activity, handler);
        mController.getAdverts();
        // The isRegistered check keeps a second onViewCreated from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Shows the home page label, then the user's total order count, then the "dan" suffix
        // string.
        totalOrders.setText(getString(R.string.home_page_text) + MyApplication.getUser_2().getTotalOrders() + getString(R.string.dan));
        setAuther(MyApplication.getUser_2().getAuthStep(), MyApplication.getUser_2().isCheck());
        homepageAdpater = new HomepageAdpater(activity);
        mGridView.setAdapter(homepageAdpater);
        toolsGridview.setAdapter(new HomeToolsAdpater(activity, R.array.home_page_items3, R.array.home_page_items3_image));
        // Posting defers the scroll until onViewCreated has returned, so it runs after the grids
        // have adapters and can reach the real bottom.
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        company.setText("运的易");
        // The company name, with "司机" appended, is matched against string resources; the first and
        // last branches hide the title and enlarge the company text to 20sp, and the others set a
        // title prefix.
        if (!TextUtils.isEmpty(MyApplication.getUser_2().getCompanyName()) && (MyApplication.getUser_2().getCompanyName() + "司机").equals(getString(R.string.company1))) {
            title.setVisibility(View.GONE);
            company.setTextSize(20f);
        } else if (!TextUtils.isEmpty(MyApplication.getUser_2().getCompanyName()) && MyApplication.getUser_2().getCompanyName().equals(getString(R.string.company2))) {
            title.setText("八挂来网  -");
        } else if (!TextUtils.isEmpty(MyApplication.getUser_2().getCompanyName()) && MyApplication.getUser_2().getCompanyName().equals(getString(R.string.company3))) {
            title.setText("河南中小企业服务平台  -");
        } else if (!TextUtils.isEmpty(MyApplication.getUser_2().getCompanyName()) && MyApplication.getUser_2().getCompanyName().equals(getString(R.string.company4))) {
            title.setText("新资讯  -");
        } else {
            title.setVisibility(View.GONE);
            company.setTextSize(20f);
        }
        mGridView.setOnItemClickListener(this);
        toolsGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tool tap is refused with a toast when there is no network connection.
                if (!ExampleUtil.isConnected(activity)) {
                    ToastUtil.showToast(activity, "网络不给力");
                    return;
                }
                // GroupPurchaseList is the default target: case 2 adds its filter extras, and any
                // position above 6 opens it with no extras.
                Intent intent = new Intent(activity, GroupPurchaseList.class);
                switch (position) {
                    case 0:
                        intent = new Intent(activity, PayQRCodeActivity.class);
                        break;
                    case 1:
                        intent = new Intent(activity, UserRuleActivity.class);
                        intent.putExtra("title", "JB润滑油");
                        intent.putExtra("settitlebyWeb", true);
                        intent.putExtra("url", getString(R.string.jbrky));
                        break;
                    case 2:
                        intent.putExtra("gas_station", getString(R.string.culinary));
                        intent.putExtra("gas_type", getString(R.string.food));
                        break;
                    case 3:
                        // Launches a WeChat mini program and passes the saved token in the page
                        // path; the return skips startActivity because there is no intent to
                        // start.
                        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
                        req.path = "pages/home/home?token=" + SettingsPerf.getToken(MyApplication.getInstance());
                        req.miniprogramType = 0;
                        req.miniprogramType = 0;
                        api.isWXAppInstalled();
                        api.sendReq(req);
                        return;
                    case 4:
                        intent = new Intent(activity, GasolineCardRechargeable.class);
                        break;
                    case 5:
                        intent = new Intent(activity, ETCCardRechargeable.class);
                        break;
                    case 6:
                        // Switches the host pager to page 1 with smooth scrolling instead of
                        // opening a screen, which is why position 6 is excluded below.
                        activity.mViewPager.setCurrentItem(1,true);
                        break;
                }
                if (position != 6) {
                    startActivity(intent);
                }
            }
        });
        mController.getUserMsgCount();
    }

    /**
     * Dispatches Controller replies on the main thread by msg.what: 1 shows the error text, 54
     * builds the banner from an advert list, 55 builds the fallback banner, and 28 merges unread
     * counts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtil.e(HomepageFragment.this.getClass().getName(), "---------ERROR");
                    String returnStr = (String) msg.obj;
                    ToastUtil.showToast(activity, returnStr);
                    break;
                case 54: {
                    List<AdvertInfoBean> list = (List<AdvertInfoBean>) msg.obj;
                    initSlider(list);
                }
                break;
                case 55: {
                    initSlider(null);
                }
                break;
                case 28: {
                    MessageCount messageCount = (MessageCount) msg.obj;
                    long wybillMsgCount = messageCount.getWaybillMsgCount();
                    if (wybillMsgCount != 0) {
                        // Counts add up, they do not replace: a stored 3 plus a reported 2 saves
                        // 5. Zero reports are skipped, which avoids a needless write.
                        SettingsPerf.setWybillMsgCount(activity, SettingsPerf.getWaybillMsgCount(activity) + wybillMsgCount);
                    }
                    long orderMsgCount = messageCount.getOrderMsgCount();
                    if (orderMsgCount != 0) {
                        SettingsPerf.setOrderMsgCount(activity, SettingsPerf.getOrderMsgCount(activity) + orderMsgCount);
                    }
                    // Redraws the main grid after the stored counts change.
                    homepageAdpater.notifyDataSetChanged();
                }
                break;
            }
        }
    };

    /**
     * EventBus delivers this on the main thread; only messages with value 2 trigger a recount.
     */
    public void onEventMainThread(com.ixnolin.truck.bean.Message message) {
        if (message.getMessage() == 2) {
            mController.getUserMsgCount();
        }
    }

    /**
     * Any String posted to EventBus triggers a recount, whatever its content.
     */
    public void onEventMainThread(final String thread) {
        mController.getUserMsgCount();
    }

    /**
     * xUtils binds this to the scan button, the help banner and the authentication hint; every
     * case sets an intent or returns, so startActivity gets a non-null intent.
     */
    @Event(value = {R.id.banner, R.id.auther, R.id.scan})
    private void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.scan:
                startActivity(new Intent(activity, ScanActivity.class));
                return;
            case R.id.banner:
                intent = new Intent(activity, HelperActivity.class);
                intent.putExtra("title", getString(R.string.use_help));
                intent.putExtra("url", getString(R.string.user_help));
                break;
            case R.id.auther:
                intent = new Intent(activity, SingleAutherActivity.class);
                break;
        }
        startActivity(intent);
    }

    /**
     * Shows a two-button popup with a scan option and a QR payment option, 300 px wide. It is
     * placed 150 px below the anchor's top-left corner in window coordinates.
     */
    void showPopu(View view) {
        if (popupWindow == null) {
            // The popup is inflated and wired only once; later calls only reposition and show it.
            View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popu_btns, null);
            popupWindow = new PopupWindow(popupView, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupView.findViewById(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(activity, CaptureActivity.class);
                    startActivity(intent);
                }
            });
            popupView.findViewById(R.id.tv_qr).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(activity, PayQRCodeActivity.class);
                    startActivity(intent);
                }
            });
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(false);
        }
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, xy[0], xy[1] + 150);
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus so no events arrive after destruction, and stops the slider's
        // timer.
        EventBus.getDefault().unregister(this);
        slider.stopAutoCycle();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout and fills the @ViewInject fields; onViewCreated
        // relies on those fields being set.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        switch (position) {
            case 0:
                // Opening the waybill list clears its stored unread count first; case 3 does the
                // same for orders.
                SettingsPerf.setWybillMsgCount(activity, 0);
                intent = new Intent(activity, GrabSingleList.class);
                break;
            case 1:
                intent = new Intent(activity, SendEmptyCarActivity.class);
                break;
            case 2:
                intent = new Intent(activity, QuoteListActivity.class);
                break;
            case 3:
                SettingsPerf.setOrderMsgCount(activity, 0);
                intent = new Intent(activity, OrderListActivity.class);
                break;
            case 4:
                // The prompt's confirm button opens the dialer with the service phone number. The
                // intent stays null here, so nothing else is started.
                DialogUtils.showPromptDialog(activity, getString(R.string.call_customer),
                        getString(R.string.call_customer_server), new DialogUtils.PromptDialogListener() {
                            @Override
                            public void determine(View view) {
                                Intent intent = new Intent("android.intent.action.DIAL",
                                        Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void cancel(View view) {
                            }
                        });
                break;
            default:
                break;
        }
        // Redraws the grid after any tap, so a count reset above shows at once.
        homepageAdpater.notifyDataSetChanged();
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * The authentication hint is shown only when isCheck is false and authStep is neither 0 nor 2.
     * For example, step 1 unchecked shows it, while step 2 or any checked user hides it.
     */
    public void setAuther(long authStep, boolean isCheck) {
        if (isCheck) {
            autherText.setVisibility(View.GONE);
        } else {
            if (authStep == 2) {
                autherText.setVisibility(View.GONE);
            } else {
                if (authStep != 0) {
                    autherText.setVisibility(View.VISIBLE);
                } else {
                    autherText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Adds one slide per advert, or one local help banner when the list is null or empty, then
     * applies the shared indicator and transition settings.
     */
    private void initSlider(List<AdvertInfoBean> bannerList) {
        if (bannerList == null || bannerList.size() == 0) {
            DefaultSliderView defaultSliderView = new DefaultSliderView(activity);
            defaultSliderView.image(R.mipmap.index_banner);
            defaultSliderView.setScaleType(BaseSliderView.ScaleType.Fit);
            defaultSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    Intent intent = new Intent(activity, HelperActivity.class);
                    intent.putExtra("title", getString(R.string.use_help));
                    intent.putExtra("url", getString(R.string.user_help));
                    startActivity(intent);
                }
            });
            slider.addSlider(defaultSliderView);
            // A single fallback slide has nothing to rotate to, so auto-cycling is stopped.
            slider.stopAutoCycle();
        } else {
            for (int i = 0; i < bannerList.size(); i++) {
                // Final so each click listener keeps its own advert's title and URL.
                final AdvertInfoBean infoBean = bannerList.get(i);
                DefaultSliderView defaultSliderView = new DefaultSliderView(activity);
                defaultSliderView.image(infoBean.getImageUrl());
                defaultSliderView.setScaleType(BaseSliderView.ScaleType.Fit);
                defaultSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        Log.d("url", infoBean.getAdUrl());
                        Intent intent = new Intent(activity, UserRuleActivity.class);
                        intent.putExtra("title", infoBean.getTitle());
                        intent.putExtra("url", infoBean.getAdUrl());
                        startActivity(intent);
                    }
                });
                slider.addSlider(defaultSliderView);
            }
            // With only one advert, cycling is stopped as with the fallback; two or more keep
            // rotating.
            if (bannerList.size() <= 1) {
                slider.stopAutoCycle();
            }
        }
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setPresetTransformer(SliderLayout.Transformer.Default);
        // Each slide transition is set to 4000 ms.
        slider.setDuration(4000);
    }
}
