/*
 * Runs an address picker that walks from province to city to county lists, with a grid of recent
 * picks and an optional multi-pick mode. Intent extras read in onCreate set the flags that pick
 * the data source, extra rows, the depth and how results leave the screen. Each list click asks
 * the Controller for the next level, and userHander puts the reply into the matching adapter. The
 * chosen path is kept in listClickProvince, and returnProData turns a pick into an EventProvince
 * that goes back through setResult and, optionally, EventBus. In multi-pick mode, picks collect in
 * the mMore grid until the title-bar button posts them together.
 */
package com.ixnolin.truck.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.EventMProvince;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.bean.HistoryProvince;
import com.ixnolin.truck.bean.Mprovince;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.map.adpater.ActivityProvinceSelectVAdpater;
import com.ixnolin.truck.map.adpater.HistoryProvinceAdapter;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.DirectionsAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_select_v_add)
public class SelectAddVActivity extends BaseActivity {

    /**
     * Intent extra keys that onCreate reads. NAME_PRO is the key under which the chosen
     * EventProvince goes back in the result Intent. NAME_INCOME_TYPE is not read by this activity.
     */
    public static final String NAME_PRO = "name_pro";
    public static final String NAME_TYPE = "type";
    public static final String NAME_HASALL = "hasAll";
    public static final String NAME_SHOW_ALLPROVINCE = "showAllProvince";
    public static final String NAME_SHOW_AREA = "showarea";
    public static final String NAME_IS_MORE = "ismore";
    public static final String NAME_INCOME_TYPE = "incometype";
    /**
     * When the launching Intent has this string as its action, each result is also posted on the
     * default EventBus, not only set as the activity result.
     */
    public static final String ACTION_POST_EVENT = "event";

    @ViewInject(R.id.title_right)
    TextView tvRight;

    @ViewInject(R.id.title_tv)
    TextView tvTile;


    @ViewInject(R.id.lv_p)
    ListView mLvP;

    @ViewInject(R.id.lv_c)
    ListView mLvC;

    @ViewInject(R.id.lv_counties)
    ListView mLvCounties;
    /**
     * Footer row holding a free-text county field. It is added to mLvCounties and shown only when
     * county data arrives and the "show" extra was true.
     */
    private View mCountyFootV;

    @ViewInject(R.id.sliding_tabs)
    TabLayout mTabLayout;

    @ViewInject(R.id.labe)
    TextView tvLabel;
    @ViewInject(R.id.mgridview)
    GridView mMore;

    @ViewInject(R.id.mgridview_history)
    GridView mGridHistory;

    @ViewInject(R.id.tv_label_history)
    TextView tvLabelHistory;

    /**
     * The province list is built with the flag true and the city and county lists with false. That
     * flag is passed to the adapter constructor as it stands.
     */
    ActivityProvinceSelectVAdpater provinceSelectAdpater;
    ActivityProvinceSelectVAdpater cityAdapter;
    ActivityProvinceSelectVAdpater countiesAdapter;
    DirectionsAdpater directionsAdpater;
    HistoryProvinceAdapter historyProvinceAdapter;

    @ViewInject(R.id.v_line_bottom)
    View vLineBottom;
    @ViewInject(R.id.v_line_midle)
    View vLineMidle;

    private boolean hasAll = false;
    private boolean postEvent = false;
    private boolean isAllProvince;
    private int type;

    private Controller userController;

    List<Province> listAdd;
    List<Province> listCity;
    List<Province> listCounties;
    /**
     * Path the user has clicked so far: index 0 is the province, 1 the city, 2 the county. Click
     * handlers keep it at three entries at most. returnProData reads it to fill strProvince,
     * strCity and strArea.
     */
    List<Province> listClickProvince;
    /**
     * Backing list for the directions adapter in multi-pick mode. It is created once in onCreate,
     * before the adapter is built around it.
     */
    List mprovinces;

    private boolean showEdit = true;
    private boolean showArea = true;
    private boolean isCiss = false;
    private boolean isMore = false;

    private String mName;
    /**
     * Row indexes of the last province and city clicks. Later levels use them to return the parent
     * item when an id-less "whole" row is picked.
     */
    private int positionP;
    private int positionC;
    private EditText editCounty;

    /**
     * Recent picks shown in mGridHistory. The list starts empty, is replaced when the saved
     * history loads, and returnProData trims it to three entries.
     */
    List<HistoryProvince> historyProvinces = new ArrayList<>();


    /**
     * Gets the Controller's replies, matched on msg.what. Each reply first dismisses the progress
     * HUD that getProvince, getCity or getCiccArea showed. Codes not listed below are ignored.
     */
    private Handler userHander = new Handler() {
        public void handleMessage(android.os.Message msg) {
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                // province list loaded
                case 4:

                    listAdd = (List<Province>) msg.obj;
                    // With hasAll, an id-less row goes at index 0. The province click handler
                    // treats any item with an empty id as a final pick.
                    if (hasAll) {
                        listAdd.add(0, new Province("全国"));
                    }
                    provinceSelectAdpater.setDate(listAdd);
                    provinceSelectAdpater.notifyDataSetChanged();
                    break;
                // city list loaded
                case 5:
                    listCity = (List<Province>) msg.obj;
                    // With isAllProvince, an id-less row named after the selected province
                    // (listClickProvince index 0) is put first. If that name is empty, a fixed
                    // label is used. Picking the row returns the province itself.
                    if (isAllProvince) {
                        String name = "";
                        if(listClickProvince != null && listClickProvince.size() > 0){
                            name = listClickProvince.get(0).getName();
                        }
                        listCity.add(0, new Province(TextUtils.isEmpty(name)?"全省":"全" + name));
                    }
                    cityAdapter.setDate(listCity);
                    cityAdapter.notifyDataSetChanged();

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLvP.getLayoutParams();
                    // Only the province and city lists are used here, so the county list is
                    // hidden.
                    params.weight = 2;
                    mLvCounties.setVisibility(View.GONE);

                    break;
                // area list loaded
                case 7:
                    listCounties = (List<Province>) msg.obj;
                    String name = "";
                    if(listClickProvince != null && listClickProvince.size() > 1){
                        name = listClickProvince.get(1).getName();
                    }
                    // An id-less "whole city" row is always added at index 0. Its label uses the
                    // city name at listClickProvince index 1, or a fixed label when that name is
                    // empty.
                    listCounties.add(0, new Province(TextUtils.isEmpty(name)?"全市":"全" + name));
                    countiesAdapter.setDate(listCounties);
                    countiesAdapter.notifyDataSetChanged();
                    if (showEdit) {
                        mCountyFootV.setVisibility(View.VISIBLE);
                    }

                    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mLvP.getLayoutParams();
                    params2.weight = 1;
                    mLvCounties.setVisibility(View.VISIBLE);
                    break;

                // history list loaded
                case 76:
                    historyProvinces = (List<HistoryProvince>) msg.obj;
                    // An empty or null reply leaves the history label, line and grid as the layout
                    // set them.
                    if (historyProvinces != null && historyProvinces.size() > 0) {
                        tvLabelHistory.setVisibility(View.VISIBLE);
                        vLineBottom.setVisibility(View.VISIBLE);
                        mGridHistory.setVisibility(View.VISIBLE);
                        historyProvinceAdapter.setHistoryProvinceList(historyProvinces);
                        historyProvinceAdapter.notifyDataSetChanged();
                    }
                    break;

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        // Flags are read before any adapter or request is made, because the handler and click code
        // depend on them. The "show" and "cicc" extras are read with literal keys and have no
        // constants.
        hasAll = getIntent().getBooleanExtra(NAME_HASALL, false);
        if (ACTION_POST_EVENT.equals(getIntent().getAction())) {
            postEvent = true;
        }
        isAllProvince = getIntent().getBooleanExtra(NAME_SHOW_ALLPROVINCE, false);
        type = getIntent().getIntExtra(NAME_TYPE, 0);
        showEdit = getIntent().getBooleanExtra("show", false);
        showArea = getIntent().getBooleanExtra(NAME_SHOW_AREA, true);
        isMore = getIntent().getBooleanExtra(NAME_IS_MORE, false);
        isCiss = getIntent().getBooleanExtra("cicc", false);

        if (mprovinces == null) {
            mprovinces = new ArrayList<>();
        }
        directionsAdpater = new DirectionsAdpater(this, mprovinces);
        mMore.setAdapter(directionsAdpater);

        // The controller is given userHander. The list replies handled there fill the adapters
        // created just below, so the adapters must exist before getProvince runs.
        userController = new Controller(this, userHander);

        provinceSelectAdpater = new ActivityProvinceSelectVAdpater(this, new ArrayList<Province>(), true);
        mLvP.setAdapter(provinceSelectAdpater);
        cityAdapter = new ActivityProvinceSelectVAdpater(this, new ArrayList<Province>(), false);
        mLvC.setAdapter(cityAdapter);
        countiesAdapter = new ActivityProvinceSelectVAdpater(this, new ArrayList<Province>(), false);

        mCountyFootV = LayoutInflater.from(this).inflate(R.layout.provinec_edit_activity_item, null);
        editCounty = (EditText) mCountyFootV.findViewById(R.id.edit_county);
        editCounty.setHint("其他请输入");
        // The footer is added before setAdapter, the order older Android ListView versions need
        // for footers. It then starts hidden until county data arrives.
        mLvCounties.addFooterView(mCountyFootV);
        mLvCounties.setAdapter(countiesAdapter);
        mCountyFootV.setVisibility(View.GONE);

        listClickProvince = new ArrayList<>();

        historyProvinceAdapter = new HistoryProvinceAdapter(this);
        mGridHistory.setAdapter(historyProvinceAdapter);

        mGridHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid position maps straight onto historyProvinces, the list the adapter was
                // last given. A history pick is returned as it is, without calling returnProData,
                // so the saved history does not change.
                HistoryProvince historyProvince = historyProvinces.get(i);

                EventProvince eventProvince = new EventProvince();
                eventProvince.province = historyProvince;
                eventProvince.type = type;
                eventProvince.strProvince = historyProvince.getStrProvince();
                eventProvince.strProvinceId = historyProvince.getProvinceId();
                eventProvince.strCity = historyProvince.getStrCity();
                // Only history entries of type 3 carry an area name. Other types leave strArea
                // unset.
                if (historyProvince.getType() == 3) {
                    eventProvince.strArea = historyProvince.getName();
                }

                Intent intent = new Intent();
                intent.putExtra(NAME_PRO, eventProvince);
                setResult(RESULT_OK,intent);

                if (postEvent) {
                    EventBus.getDefault().post(eventProvince);
                }

                finish();
            }
        });

        initView();
        getProvince();

        mLvP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                positionP = position;

                // Clearing here drops any city and county from an earlier path, so the path
                // restarts at this province.
                listClickProvince.clear();
                // An empty id marks the hasAll row. It is returned at once and the screen closes.
                // The tab code below still runs on this instance before it finishes.
                if (TextUtils.isEmpty(listAdd.get(position).getId())) {
                    returnProData(listAdd.get(positionP));
                    finish();
                } else {
                    listClickProvince.add(0, listAdd.get(position));
                    getCity(listAdd.get(position).getId());
                    // The county list is emptied so stale counties from the previous province do
                    // not remain while the new cities load.
                    countiesAdapter.setDate(new ArrayList<Province>());
                    countiesAdapter.notifyDataSetChanged();

                    // Only one province row is checked at a time: all are cleared, then the
                    // clicked one is set.
                    for (Province province : listAdd) {
                        province.setCheck(false);
                    }
                    listAdd.get(position).setCheck(true);
                    provinceSelectAdpater.notifyDataSetChanged();
                }
                mTabLayout.getTabAt(0).setText(listAdd.get(position).getName());
                mTabLayout.getTabAt(1).setText("选择市");
                if (showArea) {
                    mTabLayout.getTabAt(2).setText("选择区/县");
                }
                mTabLayout.setScrollPosition(0, 0, true);
                mTabLayout.getTabAt(0).select();
            }
        });
        mLvC.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                positionC = position;

                // An empty id is the isAllProvince row. The province at positionP is returned in
                // its place. In multi-pick mode the screen stays open for more picks.
                if (TextUtils.isEmpty(listCity.get(position).getId())) {
                    returnProData(listAdd.get(positionP));
                    if (!isMore)
                        finish();
                } else {
                    // The city takes slot 1, replacing an earlier city if there was one. The
                    // following removal drops any county from an older path. For example, [P, C1,
                    // K1] followed by a click on C2 becomes [P, C2].
                    if(listClickProvince.size() > 1){
                        listClickProvince.set(1,listCity.get(position));
                    }else {
                        listClickProvince.add(listCity.get(position));
                    }
                    if(listClickProvince.size() > 2){
                        listClickProvince.remove(2);
                    }
                    // Without the county level, the city is the final pick. The early return also
                    // skips the tab-title update below.
                    if (!showArea) {
                        returnProData(listCity.get(position));

                        if(!isMore)
                            finish();
                        return;
                    }
                    getCiccArea(listCity.get(position).getId());

                    for (Province province : listCity) {
                        province.setCheck(false);
                    }
                    listCity.get(position).setCheck(true);
                    cityAdapter.notifyDataSetChanged();
                }
                mTabLayout.getTabAt(1).setText(listCity.get(position).getName());
                if (showArea)
                    mTabLayout.getTabAt(2).setText("选择区/县");
                mTabLayout.setScrollPosition(1, 0, true);
                mTabLayout.getTabAt(1).select();
            }
        });

        mLvCounties.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row at index 0 has no id and stands for the whole city, so the city picked
                // at positionC is returned instead. Outside multi-select mode the screen then closes.
                if (TextUtils.isEmpty(listCounties.get(position).getId())) {
                    returnProData(listCity.get(positionC));

                } else {
                    // After a city click the path has two entries, so this usually appends. The
                    // set branch covers a path that still holds a county.
                    if(listClickProvince.size() > 2){
                        listClickProvince.set(2,listCounties.get(position));
                    }else{
                        listClickProvince.add(listCounties.get(position));
                    }
                    returnProData(listCounties.get(position));
                }
                if (!isMore)
                    finish();
            }
        });

        if (!isMore) {
            userController.getHistoryProvince(isCiss);
        }
    }


    @Override
    public void stopHandler() {

    }

    private void returnProData(Province province) {
        EventProvince eventProvince = new EventProvince();

        eventProvince.province = province;
        eventProvince.type = type;

        HistoryProvince historyProvince = new HistoryProvince();
        historyProvince.setName(province.getName());
        historyProvince.setCiss(isCiss);
        historyProvince.setUserId(MyApplication.getUser_2().getUsreId());
        historyProvince.setType(province.getType());
        historyProvince.setLongitude(province.getLongitude());
        historyProvince.setLatitude(province.getLatitude());

        if (historyProvinces == null) {
            historyProvinces = new ArrayList<>();
        }
        // Only items with an id and a type other than 1 are recorded, so id-less "whole" rows and
        // type 1 items never enter history.
        if (!TextUtils.isEmpty(province.getId()) && province.getType() != 1) {
            boolean hasName = false;
            for (int i = 0; i < historyProvinces.size(); i++) {
                HistoryProvince hp = historyProvinces.get(i);
                // An entry counts as a duplicate only if both the name and the exact longitude and
                // latitude match. The same name at other coordinates is still added.
                if (historyProvince.getName().equals(hp.getName())) {
                    if (historyProvince.getLongitude() == hp.getLongitude()
                            && historyProvince.getLatitude() == hp.getLatitude())
                        hasName = true;
                }
            }

            if (!hasName) {
                // History is a queue of at most three entries: the oldest, at index 0, is dropped
                // first. For example, [A, B, C] followed by a pick of D becomes [B, C, D].
                if (historyProvinces.size() < 3) {
                    historyProvinces.add(historyProvince);
                } else {
                    historyProvinces.remove(0);
                    historyProvinces.add(historyProvince);
                }
            }
        }

        // Province and city names also go onto historyProvince. That object may already have been
        // added to historyProvinces above, so these later setters still reach the saved entry.
        if (listClickProvince != null && listClickProvince.size() > 0) {
            eventProvince.strProvince = listClickProvince.get(0).getName();
            eventProvince.strProvinceId = listClickProvince.get(0).getId();

            historyProvince.setProvinceId(eventProvince.strProvinceId);
            historyProvince.setStrProvince(eventProvince.strProvince);
        }
        if (listClickProvince != null && listClickProvince.size() > 1) {
            eventProvince.strCity = listClickProvince.get(1).getName();

            historyProvince.setStrCity(eventProvince.strCity);
        }
        if (listClickProvince != null && listClickProvince.size() > 2) {
            eventProvince.strArea = listClickProvince.get(2).getName();

        }

        // In multi-pick mode the pick goes into the directions grid instead of being returned. An
        // entry already found by contains is refused, and so is a fourth entry. The method returns
        // before history is saved or a result is set.
        if (isMore) {
            String area = province.getName();
            Mprovince mprovince = new Mprovince(eventProvince.strProvince, area, "");
            if (directionsAdpater.getMprovinces().contains(mprovince)) {
                ToastUtil.showToast(SelectAddVActivity.this, getString(R.string.directions_repeat_city));
                return;
            }
            if (directionsAdpater.getMprovinces().size() == 3) {
                ToastUtil.showToast(SelectAddVActivity.this, getString(R.string.max_directions_city));
                return;
            }
            directionsAdpater.add(mprovince);
            directionsAdpater.notifyDataSetChanged();
            return;
        }

        // History is saved only for single picks, after the in-memory list above has been updated.
        userController.putHistoryProvince(historyProvinces);

        Intent intent = new Intent();
        intent.putExtra(NAME_PRO, eventProvince);
        setResult(RESULT_OK,intent);

        if (postEvent) {
            EventBus.getDefault().post(eventProvince);
        }
    }

    private void initView() {
        tvTile.setText("选择地址");
        tvRight.setText("确定");
        tvRight.setVisibility(View.GONE);

        // Multi-pick mode shows the confirm button, the label and the grid of collected picks, and
        // hides the history divider.
        if (isMore) {
            tvRight.setText("确定");
            tvRight.setVisibility(View.VISIBLE);
            tvLabel.setVisibility(View.VISIBLE);

            vLineBottom.setVisibility(View.GONE);

            mMore.setVisibility(View.VISIBLE);
            vLineMidle.setVisibility(View.VISIBLE);
        }

        mTabLayout.addTab(mTabLayout.newTab().setText("选择省"));
        mTabLayout.addTab(mTabLayout.newTab().setText("选择市"));
        // A third tab is always added, with blank text when the county level is off, so the tab
        // bar always has three tabs.
        if (showArea) {
            mTabLayout.addTab(mTabLayout.newTab().setText("选择区/县"));
        } else {
            mTabLayout.addTab(mTabLayout.newTab().setText("     "));
        }
    }

    private void getProvince() {
        MyProgress.showProgressHUD(SelectAddVActivity.this, "", true, null);
        // isCiss switches all three fetch methods to the controller's "Cicc" variants. The flag is
        // read once from the "cicc" extra and also sent with the history request.
        if (isCiss) {
            userController.getCiccProvince();
        } else {
            userController.getProvince();
        }
    }

    private void getCity(String provianceId) {
        MyProgress.showProgressHUD(SelectAddVActivity.this, "", true, null);
        if (isCiss) {
            userController.getCiccCity(provianceId);
        } else {
            userController.getCity(provianceId);
        }
    }

    private void getCiccArea(String cityId) {
        MyProgress.showProgressHUD(SelectAddVActivity.this, "", true, null);
        if (isCiss) {
            userController.getCiccArea(cityId);
        } else {
            userController.getArea(cityId);
        }
    }

    @Event({R.id.back_btn, R.id.title_right})
    private void onClickPre(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            // Posts every collected multi-pick entry as one EventMProvince, whatever postEvent is,
            // and sets no activity result. If the adapter gives back a null list, type is set to 1
            // instead.
            case R.id.title_right:
                List<Mprovince> mprovinces = directionsAdpater.getMprovinces();
                EventMProvince eventProvince = new EventMProvince();
                if (mprovinces != null) {
                    eventProvince.list = mprovinces;
                } else {
                    eventProvince.type = 1;
                }
                EventBus.getDefault().post(eventProvince);

                finish();
                break;
        }
    }


    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int tabPosition = (Integer) view.getTag();
            LogUtil.i("chc", "click-------------------");
        }
    };


}
