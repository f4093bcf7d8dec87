/*
 * Lets the user build up to three destination entries through a province-then-city picker and then
 * returns them. Each tab level gets its own SelectAddFragment in the shared frame, and only one is
 * shown at a time. A fragment reports a pick through onClickProvince, which records it in
 * provinceList and selects the next tab; the tab listener then turns that selection into
 * setFragment. Picked entries collect in the DirectionsAdpater grid, which can start from the
 * "list" extra. The confirm button posts them as an EventMProvince on EventBus and finishes, while
 * picking "全国" returns it through setResult and, for the "event" action, also posts an
 * EventProvince.
 */
package com.ixnolin.truck.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.EventMProvince;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.bean.Mprovince;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.map.fragment.SelectAddFragment;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.DirectionsAdpater;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectMoreAddActivity extends AppCompatActivity implements SelectAddFragment.OnProvinceItemClick, View.OnClickListener {
    TabLayout mTabLayout;
    TextView tvTile;
    TextView tvRight;
    FrameLayout frameLayout;
    GridView gridView;
    /**
     * Starts null, so onCreate always gives the adapter a new empty list; initView may then
     * replace the adapter's data with the "list" extra.
     */
    List mprovinces;
    CoordinatorLayout rlRoot;
    /**
     * The current pick path: index 0 is the province, 1 the city and 2 the district. Its size is
     * the highest tab index that may be selected, so the city tab opens only after a province is
     * picked.
     */
    List<Province> provinceList = new ArrayList<>();

    /**
     * One fragment per tab level, indexed by tab position; index 0 is added in initView and later
     * ones are created lazily by setFragment.
     */
    List<Fragment> fragmentList;
    private String mName;
    private boolean hasAll = false;// 首尔地添加  全国    后面添加其他省市时  不包含全国
    /**
     * Set only when the intent action is "event", and read only in the "全国" branch of
     * onClickProvince.
     */
    private boolean postEvent = false;//是否postevent
    /**
     * Read from the "type" extra and copied into the EventProvince posted for a "全国" pick.
     */
    private int type;//具体筛选是哪一个

    DirectionsAdpater directionsAdpater;

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_select_more_add);
        hasAll = this.getIntent().getBooleanExtra("hasAll", false);
        if ("event".equals(this.getIntent().getAction())) {
            postEvent = true;
        }
        type = this.getIntent().getIntExtra("type", 0);
        fragmentManager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        if (mprovinces == null)
            mprovinces = new ArrayList<>();
        directionsAdpater = new DirectionsAdpater(this, mprovinces);
        initView();
        // The adapter is attached only after initView, because gridView is looked up there.
        gridView.setAdapter(directionsAdpater);
    }

    private void initView() {
        findViewById(R.id.tv_previous).setOnClickListener(this);
        mTabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tvTile = (TextView) findViewById(R.id.title_tv);
        tvRight = (TextView) findViewById(R.id.title_right);
        frameLayout = (FrameLayout) findViewById(R.id.frame);
        gridView = (GridView) findViewById(R.id.mgridview);
        rlRoot = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        tvTile.setText("选择地址");
        tvRight.setText("确定");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        mTabLayout.addTab(mTabLayout.newTab().setText("选择省"));
        mTabLayout.addTab(mTabLayout.newTab().setText("选择市"));

        // Tabs that have a custom view get their index as a tag, so mTabOnClickListener can apply
        // the same provinceList bound as onTabSelected.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                View tabView = (View) tab.getCustomView().getParent();
                tabView.setTag(i);
                tabView.setOnClickListener(mTabOnClickListener);
            }
        }
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab beyond the picks made so far is refused by selecting preIndex again.
                // Example: with provinceList empty, tapping tab 1 gives 1 > 0, so tab 0 is
                // selected again.
                if (tab.getPosition() > provinceList.size()) {
                    mTabLayout.setScrollPosition(preIndex, 0f, true);
                    mTabLayout.getTabAt(preIndex).select();
                    return;
                }
                mTabLayout.setScrollPosition(tab.getPosition(), 0f, true);
                setFragment(tab.getPosition());
                // Updated only after a switch is accepted, so it always names a tab it is allowed
                // to fall back to.
                preIndex = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtil.i("chc", "chc------tab---onTabUnselected" + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtil.i("chc", "chc------tab---onTabReselected" + tab.getPosition());
            }
        });
        // The province-level fragment is added first with type -1 and the tag "p" and becomes
        // fragmentList[0], which setFragment(0) only shows and never recreates.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        SelectAddFragment fragment = new SelectAddFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag", !hasAll);
        bundle.putInt("type", -1);
        fragment.setOnItemClick(this);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);
        ft.add(R.id.frame, fragment, "p").commit();

        // An existing selection passed as "list" replaces the adapter's initial empty list.
        ArrayList<Mprovince> list = (ArrayList<Mprovince>) this.getIntent().getSerializableExtra("list");
        if (list != null) {
            directionsAdpater.setMprovinces(list);
            directionsAdpater.notifyDataSetChanged();
        }
    }

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            if (index <= provinceList.size()) {
                TabLayout.Tab tab = mTabLayout.getTabAt(index);
                if (tab != null) {
                    tab.select();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.title_right:
                // 将已选择的省市传出
                List<Mprovince> mprovinces = directionsAdpater.getMprovinces();
                EventMProvince event2 = new EventMProvince();
                if (mprovinces != null) {
                    event2.list = mprovinces;
                } else {
                    event2.type = 1;//list为空
                }
                EventBus.getDefault().post(event2);
                finish();
                break;
            case R.id.tv_previous:
                // Steps back one tab; on tab 0 nothing happens.
                int index = mTabLayout.getSelectedTabPosition();
                if (index > 0) {
                    mTabLayout.setScrollPosition(index - 1, 0f, true);
                    mTabLayout.getTabAt(index - 1).select();
                }
                break;
        }
    }

    private void setFragment(int position) {
        // Same guard as the tab listener, so provinceList.get(position - 1) below always finds an
        // element.
        if (position > provinceList.size()) {
            return;
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Every fragment is hidden first, so only the one shown at the end of this transaction
        // stays visible in the shared frame.
        hideFragments(ft);
        if (position > 0) {
            // The fragment for this level does not exist yet. Example: after the first province
            // pick, provinceList is [P] and fragmentList has size 1, so tab 1 creates a fragment
            // with type 1, P's id and check false, and it becomes fragmentList[1].
            if (fragmentList.size() < position + 1) {
                SelectAddFragment fragment2 = new SelectAddFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", (position == 1) ? 1 : 2);
                Province province = provinceList.get(position - 1);
                bundle.putString("id", province.getId());
                if (position == 1) {
                    bundle.putBoolean("check", false);
                }
                fragment2.setArguments(bundle);
                fragment2.setOnItemClick(this);
                fragmentList.add(fragment2);
                ft.add(R.id.frame, fragment2).commit();
            } else {
                // An existing fragment is reloaded with its parent's id only when onClickProvince
                // marked that parent as changed; otherwise it is shown with its old contents.
                if ((position == 1 && pChange) || (position == 2 && cChange)) {
                    Province province = provinceList.get(position - 1);
                    ((SelectAddFragment) fragmentList.get(position)).getAddById(province.getId(), (position == 1) ? 1 : 2);
                }
                ft.show(fragmentList.get(position)).commit();
            }
        } else {
            ft.show(fragmentList.get(position)).commit();
        }
    }

    // 隐藏所有Fragment
    private void hideFragments(FragmentTransaction ft) {
        for (Fragment f : fragmentList) {
            ft.hide(f);
        }
    }

    /**
     * Set by onClickProvince before it selects the next tab, so setFragment, reached through
     * onTabSelected, still sees them as true; they are cleared again at the end of a pick.
     */
    boolean pChange, cChange;
    int preIndex;

    @Override
    public void inputName(String name) {
    }

    @Override
    public void onClickProvince(Province province) {
        // Every pick starts with both flags cleared.
        pChange = false;
        cChange = false;
        if (province.getType() == 1) {
            // The "全国" entry ends the screen at once instead of becoming a step of the path.
            if (province.getName().equals("全国")) {
                if (postEvent) {
                    EventProvince event = new EventProvince();
                    event.province = province;
                    event.type = type;
                    EventBus.getDefault().post(event);
                }
                Intent intent2 = new Intent();
                intent2.putExtra("name_pro", province);
                setResult(RESULT_OK, intent2);
                finish();
                return;
            }
            pChange = true;
            // Picking the same province again leaves pChange false, so the existing city fragment
            // is shown without a reload; a different province resets the labels of the later tabs.
            if (provinceList.size() > 0) {
                if (provinceList.get(0).getId().equals(province.getId())) {
                    pChange = false;
                } else {
                    if (!"选择市".equals(mTabLayout.getTabAt(1).getText())) {
                        mTabLayout.getTabAt(1).setText("选择市");
                    }
                    if (mTabLayout.getTabCount() > 2)
                        mTabLayout.getTabAt(2).setText("选择区/县");
                }
            }
            // The path restarts from the new province and drops any earlier city or district.
            provinceList.clear();
            provinceList.add(province);
            mTabLayout.getTabAt(0).setText(province.getName());
            // Selecting tab 1 here is what opens the city level through onTabSelected.
            mTabLayout.setScrollPosition(1, 0f, true);
            mTabLayout.getTabAt(1).select();
        } else if (province.getType() == 2) {
            cChange = true;
            // A city replaces index 1 if one is already there and is appended otherwise; an
            // unchanged id leaves cChange false.
            if (provinceList.size() > 1) {
                if (province.getId().equals(provinceList.get(1).getId())) {
                    cChange = false;
                } else {
                    if (mTabLayout.getTabCount() > 2)
                        mTabLayout.getTabAt(2).setText("选择区/县");
                }
                provinceList.set(1, province);
            } else {
                provinceList.add(province);
            }

            // Drops an earlier district, so the path now ends at the city.
            if (provinceList.size() > 2) {
                provinceList.remove(2);
            }
            if (mTabLayout.getTabCount() > 2) {
                mTabLayout.setScrollPosition(2, 0f, true);
                mTabLayout.getTabAt(2).select();
            }
            String city = province.getName();
            // The entry pairs the path's province name with this city and an empty district.
            Mprovince m = new Mprovince(provinceList.get(0).getName(), city, "");
            // The list holds at most three entries: a duplicate or a fourth entry shows a toast
            // and returns before anything is added. Example: with three entries already present, a
            // new distinct city is rejected by the size check.
            if (directionsAdpater.getMprovinces().contains(m)) {
                //重复
                ToastUtil.showToast(this, getString(R.string.directions_repeat_city));
                return;
            }
            if (directionsAdpater.getMprovinces().size() == 3) {
                //超过3个
                ToastUtil.showToast(this, getString(R.string.max_directions_city));
                return;
            }
            directionsAdpater.add(m);
            directionsAdpater.notifyDataSetChanged();
        } else {
            // Any other type is treated as a district and takes index 2, so provinceList must
            // already hold a province and a city for the get(1) below.
            if (provinceList.size() > 2) {
                provinceList.set(2, province);
            } else {
                provinceList.add(province);
            }
            String area = province.getName();
            Mprovince m = new Mprovince(provinceList.get(0).getName(), provinceList.get(1).getName(), area);
            if (directionsAdpater.getMprovinces().contains(m)) {
                //重复
                ToastUtil.showToast(this, getString(R.string.directions_repeat_city));
                return;
            }
            if (directionsAdpater.getMprovinces().size() == 3) {
                //超过3个
                ToastUtil.showToast(this, getString(R.string.max_directions_city));
                return;
            }
            directionsAdpater.add(m);
            directionsAdpater.notifyDataSetChanged();
        }

        pChange = false;
        cChange = false;
    }


}
