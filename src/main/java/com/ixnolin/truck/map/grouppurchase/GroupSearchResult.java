/*
 * Shows merchants near a location that match a search keyword, ten per page, in a pull-to-refresh
 * list. Every query goes through controller.searchNearStore using the shared keyword, coordinates,
 * type, sort, radius and page fields. Each reply arrives on handler, which appends the merchants,
 * advances page and hides the footer when a page comes back short. The sort and type headers open
 * option popups whose tapped index becomes orderBy or storeType. The city header first asks
 * userController for the province and then its cities through userHandr, and a chosen city
 * supplies new coordinates. Each filter change empties the list and restarts at page 1 before
 * querying again.
 */
package com.ixnolin.truck.map.grouppurchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Merchant;
import com.ixnolin.truck.bean.NearStoreResult;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.map.adpater.GroupPuchaseListAdpater;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.view.GroupCitySelectPopuWindow;
import com.ixnolin.truck.view.GroupSelectPopuWindow;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.view.pull.CommonFooterView;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description: 服务查询
 */
@ContentView(R.layout.group_search)
public class GroupSearchResult extends BaseActivity implements PullToRefreshListView.OnLoadNextListener, AdapterView.OnItemClickListener {

    /**
     * Shows the keyword; its window token is also used to hide the keyboard when going back.
     */
    @ViewInject(R.id.service_search_edit)
    private TextView SearchEdit;
    @ViewInject(R.id.mlistView)
    private PullToRefreshListView mListView;   //加载显示的view
    /**
     * Shared by the sort, type and city popups: true means none is open. Tapping a header while it
     * is false closes that popup instead of opening one, and each item choice or dismissal sets it
     * back to true.
     */
    public boolean flag = true;
    /**
     * Reset to 1 by clear() and advanced only by a successful reply in handler, so after a failed
     * load the next request asks for the same page again.
     */
    private int page = 1;   //分页加载的页数，从第1页开始
    private Controller controller;  // Controller对象
    /**
     * Index tapped in the type popup, 0 until a choice is made; sent with every search.
     */
    private int storeType;
    /**
     * Index tapped in the sort popup, 0 until a choice is made; sent with every search.
     */
    private int orderBy;
    /**
     * Also the last-page threshold: a reply with fewer than 10 merchants hides the load-more
     * footer.
     */
    private static final int num = 10; //每页显示的条目数
    /**
     * 1000 * 100 = 100000, sent unchanged with every search.
     */
    private static final int RADIUS = 1000 * 100;
    /**
     * Search centre; taken from the intent or saved settings at start and replaced by a chosen
     * city's coordinates.
     */
    private String latitude;
    private String longitude;

    /**
     * Search keyword from the "search_data" extra; it feeds every query and the empty-list
     * message.
     */
    private String date;
    @ViewInject(R.id.capacity)
    private TextView mSortText;
    @ViewInject(R.id.accessory_text)
    private TextView groupClass;
    @ViewInject(R.id.city)
    private TextView cityText;
    /**
     * Anchor under which every popup is shown.
     */
    @ViewInject(R.id.line)
    private View line;
    @ViewInject(R.id.top)
    private View top;

    /**
     * Each popup is built on first use and reused after that.
     */
    private GroupSelectPopuWindow typePopuWindowd;
    private GroupSelectPopuWindow capacityPopuWindowd;
    private GroupCitySelectPopuWindow cityPopuWindowd;

    /**
     * Used only for the province and city lookups, which answer on userHandr.
     */
    private com.ixnolin.truck.user.contoller.Controller userController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        controller = new Controller(this, handler);
        userController = new com.ixnolin.truck.user.contoller.Controller(this, userHandr);
        date = getIntent().getStringExtra("search_data");
        SearchEdit.setText(date);

        // The adapter starts empty, and loadDate appends each page as it arrives.
        adpater = new GroupPuchaseListAdpater(new ArrayList<Merchant>(), this);
        mListView.setAdapter(adpater);
        mListView.setOnLoadNextListener(this);
        mListView.setOnItemClickListener(this);


        // 获取经纬度
        latitude = getIntent().getStringExtra("mapLatitude");
        longitude = getIntent().getStringExtra("mapLongitude");
        // Only latitude is checked. When the intent lacks it, both coordinates come from saved
        // settings and any longitude extra is ignored.
        if (latitude == null) {
            latitude = SettingsPerf.getLatitude(this);
            longitude = SettingsPerf.getLongitude(this);
        }
        //查询
        controller.searchNearStore(date, latitude, longitude, storeType, RADIUS, page, num, orderBy);
        //加载提示框
        MyProgress.showProgressHUD(this, getResources().getString(R.string.data_loading), false, null);


        // The empty view quotes the keyword; for example, a keyword of tyre reads 暂无"tyre"相关信息.
        View view = View.inflate(this, R.layout.no_car_empty_view, null);
        String value = "暂无\"" + date + "\"相关信息";
        ((TextView) view.findViewById(R.id.value)).setText(value);
        ((TextView) view.findViewById(R.id.value)).setTextSize(15);
        ((ImageView) view.findViewById(R.id.no_car)).setImageResource(R.mipmap.service_shop_logo3);

            mListView.setEmptyView(view);

    }


    /**
     * One handler for taps on the search box, back button, and sort, type and city headers.
     */
    @Event({R.id.service_search_edit, R.id.back_btn, R.id.capacity_layout, R.id.accessory_layout, R.id.city_layout})

    private void onClick(View view) {


        // One listener serves both the sort and type popups. Dismissing either one in any way,
        // including an outside touch, sets flag back to true.
        PopupWindow.OnDismissListener listener = new MyOnDismissListener();

        switch (view.getId()) {
            case R.id.service_search_edit:
                // Tapping the search box closes this screen rather than editing the keyword here.
                finish();
                break;
            case R.id.back_btn:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(SearchEdit.getWindowToken(), 0); //强制隐藏键盘
                finish();
                break;
            case R.id.capacity_layout: // 排序

                // While flag is true the tap opens this popup; otherwise it closes it.
                if (flag) {
                    if (capacityPopuWindowd == null) {
                        capacityPopuWindowd = new GroupSelectPopuWindow(this);
                        capacityPopuWindowd.setOutsideTouchable(true);
                        capacityPopuWindowd.setFocusable(true);
                        capacityPopuWindowd.setOnDismissListener(listener);
                    }
                    // The tapped index of this array becomes orderBy, so the array order defines
                    // the sort codes sent to the server.
                    final String[] stringArray = getResources().getStringArray(R.array.group_select_popu_window_items);
                    flag = false;

                    showPopupWindow(capacityPopuWindowd, stringArray,mSortText);
                    capacityPopuWindowd.setItemListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            mSortText.setText(stringArray[position]);
                            orderBy = position;
                            // Runs before the query so the new sort starts from page 1 with an
                            // empty list.
                            clear();

                            controller.searchNearStore(date, latitude, longitude, storeType, RADIUS, page, num, orderBy);
                            // dismiss() fires the dismiss listener, which sets flag back to true.
                            // The reply arrives later through handler.
                            dismiss(mSortText, capacityPopuWindowd);

                            flag = true;
                        }
                    });
                } else {
                    // Null check needed because flag can be false from a different popup before
                    // this one has ever been built.
                    if (capacityPopuWindowd != null) {
                        dismiss(mSortText, capacityPopuWindowd);
                    }
                    flag = true;
                }

                break;
            case R.id.accessory_layout:

                if (flag) {
                    if (typePopuWindowd == null) {
                        typePopuWindowd = new GroupSelectPopuWindow(this);
                        typePopuWindowd.setOutsideTouchable(true);
                        typePopuWindowd.setFocusable(true);
                        typePopuWindowd.setOnDismissListener(listener);
                    }
                    // The tapped index of this array becomes storeType.
                    final String[] stringArray = getResources().getStringArray(R.array.group_type_select_popu_window_items);
                    flag = false;

                    showPopupWindow(typePopuWindowd, stringArray,groupClass);
                    typePopuWindowd.setItemListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            groupClass.setText(stringArray[position]);

                            storeType = position;
                            // Runs before the query so the new type filter starts from page 1 with
                            // an empty list.
                            clear();

                            controller.searchNearStore(date, latitude, longitude, storeType, RADIUS, page, num, orderBy);

                            dismiss(groupClass, typePopuWindowd);

                            flag = true;
                        }
                    });
                } else {
                    if (typePopuWindowd != null) {
                        dismiss(groupClass, typePopuWindowd);
                    }
                    flag = true;
                }
                break;
            case R.id.city_layout:

                // The saved province name has 省 stripped, so 广东省 becomes 广东; if nothing is saved,
                // 北京 is used.
                String province = SettingsPerf.getProvince(this);
                String pro = "北京";
                if (!TextUtils.isEmpty(province)) {
                    pro = province.replace("省", "");
                }
                Log.d("GroupPurchaseList", pro + "");
                // First step of a two-step lookup: the province answer arrives as what 4 on
                // userHandr, which then asks for that province's cities.
                userController.getProvinceId(pro);
                break;
        }
    }

    /**
     * Marks the header as active with the pressed icon and the app colour, then shows the items
     * under line along with the header's current text.
     */
    private void showPopupWindow(GroupSelectPopuWindow popuWindowd, String[] stringArray,TextView textView) {
        Drawable drawable = getResources().getDrawable(R.mipmap.check_icon_pressed);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setTextColor(getResources().getColor(R.color.app_color));

        popuWindowd.showPopupWindow(line, stringArray, textView.getText().toString());

    }

    /**
     * Resets all three headers to the idle icon and colour before closing. Closing fires the
     * popup's dismiss listener, which sets flag back to true.
     */
    private void dismiss(TextView textView, PopupWindow popuWindowd) {
        clearDrawa();
        Drawable drawable = getResources().getDrawable(R.mipmap.check_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);

        popuWindowd.dismiss();
    }

    /**
     * Same as showPopupWindow, but the items are Province entries for the city popup.
     */
    private void showCityPopupWindow(GroupCitySelectPopuWindow popuWindowd, List<Province> stringArray,TextView textView) {
        Drawable drawable = getResources().getDrawable(R.mipmap.check_icon_pressed);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setTextColor(getResources().getColor(R.color.app_color));

        popuWindowd.showPopupWindow(line, stringArray, textView.getText().toString());

    }

    /**
     * Returns every header to the unchecked icon and default text colour, whichever popup was
     * open.
     */
    private void clearDrawa() {

        Drawable drawable = getResources().getDrawable(R.mipmap.check_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        groupClass.setCompoundDrawables(null, null, drawable, null);
        cityText.setCompoundDrawables(null, null, drawable, null);
        mSortText.setCompoundDrawables(null, null, drawable, null);

        groupClass.setTextColor(getResources().getColor(R.color.login_text_color));
        cityText.setTextColor(getResources().getColor(R.color.login_text_color));
        mSortText.setTextColor(getResources().getColor(R.color.login_text_color));
    }

    /**
     * Any dismissal marks all popups as closed; the list is left as it is.
     */
    public class MyOnDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            flag = true;
        }
    }


    /**
     * 加载数据
     *
     * @param data 加载的数据
     */
    private void loadDate(List<Merchant> data) {
        //将数据放入listview中
        adpater.add(data);
    }

    // Start: OnLoadNextListener
    //下一页加载
    @Override
    public void onLoadNext() {
        // The footer shows loading until handler resets or hides it. The page requested is the one
        // advanced by the last successful reply.
        mListView.setState(CommonFooterView.State.LOADING);
        controller.searchNearStore(date, latitude, longitude, storeType, RADIUS, page, num, orderBy);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int posion, long id) {
        // List positions run one ahead of adapter indexes, so tapping position 1 opens merchant 0.
        Merchant merchant = adpater.getMerchants().get(posion - 1);
        Intent intent = new Intent(this, GroupPurchaseOrderWebActivity.class);
        intent.putExtra("title", merchant.getStoreName() + "");
        // The store page URL is the request URL built for stroreMain with the store id appended.
        String url = Contsant.appendRequesturl(this, R.string.stroreMain);
        intent.putExtra("url",   url+ merchant.getStoreId());
        startActivity(intent);
    }

    private GroupPuchaseListAdpater adpater;

    /**
     * Empties the list and restarts paging from page 1. Every caller issues a new query right
     * after.
     */
    public void clear() {
        adpater.claer();
        page = 1;
    }

    @Override
    public void stopHandler() {

    }

    /**
     * Receives the city lookup replies: what 1 carries error text shown as a toast, what 4 carries
     * the matching provinces, and what 5 carries their cities.
     */
    private Handler userHandr = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String value = (String) msg.obj;
                    ToastUtil.showToast(GroupSearchResult.this, value);
                    break;
                case 4:
                    final List<Province> citys = (List<Province>) msg.obj;

                    // Expects a non-empty list and uses only the first province's id; the cities
                    // come back as what 5.
                    userController.getCity(citys.get(0).getId());

                    break;
                case 5: //获取省下级的市
                    final List<Province> data = (List<Province>) msg.obj;
                    // The same open/close toggle on flag as the sort and type headers.
                    if (flag) {
                        if (cityPopuWindowd == null) {
                            cityPopuWindowd = new GroupCitySelectPopuWindow(GroupSearchResult.this);
                            cityPopuWindowd.setOutsideTouchable(true);
                            cityPopuWindowd.setFocusable(true);
                            cityPopuWindowd.setOnDismissListener(new MyOnDismissListener());
                        }
                        final String[] stringArray = getResources().getStringArray(R.array.group_select_popu_window_items);
                        flag = false;

                        showCityPopupWindow(cityPopuWindowd, data,cityText);
                        cityPopuWindowd.setItemListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The tapped index picks the Province whose coordinates become the
                                // new search centre. They are stored as strings to match the
                                // intent and settings values.
                                Province prov = data.get(position);
                                cityText.setText(prov.getName());
                                clear();

                                latitude = prov.getLatitude() + "";
                                longitude = prov.getLongitude() + "";

                                // Runs after clear(), so the city's results start from page 1.
                                controller.searchNearStore(date, latitude, longitude, storeType, RADIUS, page, num, orderBy);
                                dismiss(cityText, cityPopuWindowd);

                                flag = true;
                            }
                        });


                    } else {
                        if (cityPopuWindowd != null) {
                            cityPopuWindowd.dismiss();
                            dismiss(cityText, cityPopuWindowd);
                        }
                        flag = true;
                    }

                    break;
            }
        }
    };


    /**
     * Receives search replies. Every reply first ends the pull refresh and hides the loading
     * dialog, whatever the outcome.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            mListView.onRefreshComplete();
            MyProgress.dismisProgressHUD();

            switch (msg.what) {
                case 0:
                    NearStoreResult result = (NearStoreResult) msg.obj;
                    Log.d("GroupSearchResult", result.getMerchants().size() + "");
                    // The only place page advances, so the next onLoadNext asks for the following
                    // page.
                    page++;
                    loadDate(result.getMerchants());
                    mListView.setState(CommonFooterView.State.RESET);
                    // For example, 7 merchants with num 10 hides the footer and ends paging;
                    // exactly 10 keeps it, so the next request may come back empty.
                    if (result.getMerchants().size() < num) {
                        mListView.setState(CommonFooterView.State.HIDE);
                    } else {
                        mListView.setState(CommonFooterView.State.RESET);
                    }

                    break;
                case 1:
                    String error = (String) msg.obj;

                    // On failure the footer is hidden and the error is only logged; page stays
                    // unchanged.
                    mListView.setState(CommonFooterView.State.HIDE);

                    Log.d("GroupSearchResult", error + "");

                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
