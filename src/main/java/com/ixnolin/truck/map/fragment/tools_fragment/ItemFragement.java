/*
 * Shows a grid of tool entries and opens a different screen for each tap. newInstance stores two
 * resource ints and a page number as arguments. onViewCreated reads them back and hands the two
 * ints to HomeToolsAdpater for the grid. onItemClick first checks connectivity, then picks a
 * target from the page and the tapped position. Most taps start an activity, but one page-0 entry
 * launches a WeChat mini program and returns early.
 */
package com.ixnolin.truck.map.fragment.tools_fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.map.adpater.HomeToolsAdpater;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseList;
import com.ixnolin.truck.uitls.ExampleUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.ETCCardRechargeable;
import com.ixnolin.truck.user.GasolineCardRechargeable;
import com.ixnolin.truck.user.PrepaidRecharge;
import com.ixnolin.truck.user.UserRuleActivity;
import com.ixnolin.truck.view.MyGridView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.toolsitem)
public class ItemFragement extends Fragment implements AdapterView.OnItemClickListener {


    /**
     * Argument keys that newInstance writes and onViewCreated reads; both sides must use the same
     * constants.
     */
    public static final String STRING_ARRAY = "string_array";
    public static final String IMAGE_ARRAY = "image_array";
    public static final String PAGE = "page";
    @ViewInject(R.id.tools_gridview)
    private MyGridView toolsGridview;

    private Activity activity;

    /**
     * Chooses the switch in onItemClick: 0 selects the first table of positions, and any other
     * value selects the second.
     */
    private int page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // getArguments() is filled only when the fragment is built through newInstance or given
        // arguments some other way; otherwise these reads fail.
        int stringArray = getArguments().getInt(STRING_ARRAY);
        int imageArray = getArguments().getInt(IMAGE_ARRAY);

        page = getArguments().getInt(PAGE);

        // Click handling uses only position and page, so the order of grid entries must match the
        // case numbers in onItemClick.
        HomeToolsAdpater tAdpater = new HomeToolsAdpater(activity, stringArray, imageArray);

        toolsGridview.setAdapter(tAdpater);
        toolsGridview.setOnItemClickListener(this);
    }

    public static final String GAS_STATION = "gas_station";
    public static final String GAS_TYPE = "gas_type";

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Runs before every branch, so an offline tap shows a toast and opens nothing, not even
        // the mini program.
        if (!ExampleUtil.isConnected(activity)) {
            ToastUtil.showToast(activity, "网络不给力");
            return;
        }
        // Default target. Cases that only add extras keep it, and cases that assign a new Intent
        // replace it. A position with no case, such as 7 on page 0 or 3 on page 1, opens
        // GroupPurchaseList with no extras.
        Intent intent = new Intent(activity, GroupPurchaseList.class);
        if (page == 0) {
            switch (position) {
                case 0://预缴充值
                    intent = new Intent(activity, PrepaidRecharge.class);
                    break;
                case 1: //JB润滑油
                    intent = new Intent(activity, UserRuleActivity.class);
                    intent.putExtra("title", "JB润滑油");
                    intent.putExtra("settitlebyWeb", true);
                    // The page address comes from a string resource, and the settitlebyWeb flag is
                    // passed along with it.
                    intent.putExtra("url", getString(R.string.jbrky));
                    break;
                case 2:
                    // These literal keys have the same values as GAS_STATION and GAS_TYPE.
                    intent.putExtra("gas_station", getString(R.string.culinary));
                    intent.putExtra("gas_type", getString(R.string.food));
                    break;
                case 3://微信小程序
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
                    // The user's saved token is appended as a query parameter to the mini-program
                    // path.
                    req.path = "pages/home/home" + "?token=" + SettingsPerf.getToken(MyApplication.getInstance());
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    // The request is sent whatever this returns; the install state only decides
                    // whether the toast appears.
                    boolean b = api.isWXAppInstalled();
                    api.sendReq(req);
                    if (!b) {
                        ToastUtil.showToast(getActivity(), "您未安装微信，请安装后再试");
                    }
                    // Returns before startActivity because WeChat handles this navigation, not an
                    // Intent.
                    return;
                case 4:
                    intent = new Intent(activity, ETCCardRechargeable.class);
                    break;
                case 5:
                    intent = new Intent(activity, GasolineCardRechargeable.class);
                    break;
                case 6:
                    intent.putExtra("gas_station", getString(R.string.vehicle_maintenance));
                    intent.putExtra("gas_type", getString(R.string.serving_station));
                    break;
            }


        } else {

            switch (position) {
                case 0:
                    intent.putExtra("gas_station", getString(R.string.supermarket));
                    intent.putExtra("gas_type", getString(R.string.shoping_server));
                    break;
                case 1:
                    intent.putExtra("gas_station", getString(R.string.sports_leisure));
                    intent.putExtra("gas_type", getString(R.string.sports_leisure_service));
                    break;
                case 2:
                    intent.putExtra("gas_station", getString(R.string.ccommodation));
                    intent.putExtra("gas_type", getString(R.string.ccommodation_service));
                    break;
            }

        }
        // Shared exit for every branch that does not return early.
        startActivity(intent);
    }

    /**
     * Use this instead of the constructor so that onViewCreated finds its three arguments.
     */
    public static ItemFragement newInstance(int stringArray, int imageArray, int page) {

        ItemFragement fragement = new ItemFragement();
        Bundle bundle = new Bundle();
        bundle.putInt(STRING_ARRAY, stringArray);
        bundle.putInt(IMAGE_ARRAY, imageArray);
        bundle.putInt(PAGE, page);
        fragement.setArguments(bundle);
        return fragement;

    }
}
