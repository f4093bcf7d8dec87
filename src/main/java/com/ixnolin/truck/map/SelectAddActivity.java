/*
 * Runs a three-level address picker (province, city and, when area is shown, district/county),
 * with each level listed by a SelectAddFragment under its own tab. Picks arrive through
 * onClickProvince, which stores them in provinceList, relabels tabs and selects the next tab.
 * onTabSelected then calls setFragment, which either creates that level's fragment or reloads it
 * when the parent pick changed, as flagged by pChange and cChange. A tab can be opened only when
 * every level before it has been picked. The result is returned under NAME_PRO with RESULT_OK, and
 * is also posted on the default EventBus when the launch action is ACTION_POST_EVENT.
 */
package com.ixnolin.truck.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.map.fragment.SelectAddFragment;
import com.ixnolin.truck.uitls.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The layout is bound by xUtils, and the view fields below stay null until x.view().inject(this)
 * runs in onCreate.
 */
@ContentView(R.layout.activity_select_add)
public class SelectAddActivity extends FragmentActivity implements SelectAddFragment.OnProvinceItemClick {
    /**
     * Picked levels in order: index 0 is the province, 1 the city and 2 the area. Its size decides
     * which tabs open, since tab i needs a size of at least i.
     */
    List<Province> provinceList = new ArrayList<>();
    /**
     * The fragment for tab i sits at index i. Index 0 is added in initView, and later ones are
     * appended by setFragment when their tab is first opened.
     */
    List<Fragment> fragmentList;
    @ViewInject(R.id.sliding_tabs)
    TabLayout mTabLayout;
    @ViewInject(R.id.title_tv)
    TextView tvTile;
    @ViewInject(R.id.title_right)
    TextView tvRight;
    @ViewInject(R.id.frame)
    FrameLayout frameLayout;
    /**
     * 是否有全国类型
     */
    private boolean hasAll = false;
    /**
     * True only when the launch action equals ACTION_POST_EVENT.
     */
    private boolean postEvent = false;
    /**
     * Read from the NAME_TYPE extra and copied unchanged into every EventProvince result.
     */
    private int type;
    /**
     * Read from extra "show" and passed only to the area fragment.
     */
    private boolean showEdit = true;
    private boolean showArea = true;
    /**
     * Read from extra "cicc" and forwarded in the arguments of every fragment.
     */
    private boolean isCiss = false;
    /**
     * Text reported by a fragment through inputName. When it is non-empty, confirming on the area
     * tab without an area pick turns it into the area entry.
     */
    private String mName;

    /**
     * 事件页
     */
    public static final String ACTION_POST_EVENT = "event";
    public static final String NAME_HASALL = "hasAll";
    public static final String NAME_TYPE = "type";
    /**
     * 是否显示地区
     */
    public static final String NAME_SHOW_AREA = "showarea";
    public static final String NAME_PRO = "name_pro";
    private FragmentManager fragmentManager;
    /**
     * Last tab accepted by onTabSelected, used to snap back when a tab that cannot be opened yet
     * is chosen.
     */
    int preIndex;
    /**
     * pChange is set when a different province is picked and cChange when a different city is
     * picked. onClickProvince sets them just before selecting the next tab, so setFragment,
     * reached through onTabSelected, reloads the list only on a real change. Both are cleared when
     * onClickProvince ends.
     */
    boolean pChange;
    boolean cChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Must run before initView, which uses the injected views.
        x.view().inject(this);
        hasAll = getIntent().getBooleanExtra(NAME_HASALL, false);
        if (ACTION_POST_EVENT.equals(getIntent().getAction())) {
            postEvent = true;
        }
        type = getIntent().getIntExtra(NAME_TYPE, 0);
        fragmentManager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        showEdit = getIntent().getBooleanExtra("show", true);
        showArea = getIntent().getBooleanExtra(NAME_SHOW_AREA, true);
        isCiss = getIntent().getBooleanExtra("cicc", false);
        initView();
    }


    private void initView() {
        tvTile.setText("选择地址");
        tvRight.setText("确定");
        tvRight.setVisibility(View.GONE);

        mTabLayout.addTab(mTabLayout.newTab().setText("选择省"));
        mTabLayout.addTab(mTabLayout.newTab().setText("选择市"));
        // Without the area tab the row holds two tabs, so every getTabCount() > 2 check below
        // skips the work for the area tab.
        if (showArea) {
            mTabLayout.addTab(mTabLayout.newTab().setText("选择区/县"));
        }


        // Only tabs with a custom view get this click handler, tagged with their position for
        // mTabOnClickListener.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                View view = (View) tab.getCustomView().getParent();
                view.setTag(i);
                view.setOnClickListener(mTabOnClickListener);
            }
        }

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, with only a province picked the size is 1, so selecting tab 2 is
                // refused and tab preIndex is selected again.
                if (tab.getPosition() > provinceList.size()) {
                    mTabLayout.setScrollPosition(preIndex, 0, true);
                    mTabLayout.getTabAt(preIndex).select();
                } else {
                    mTabLayout.setScrollPosition(tab.getPosition(), 0, true);
                    setFragment(tab.getPosition());
                    // The confirm button on the right of the title shows only on the area tab.
                    if (tab.getPosition() == 2) {
                        tvRight.setVisibility(View.VISIBLE);
                    } else {
                        tvRight.setVisibility(View.GONE);
                    }
                    preIndex = tab.getPosition();
                }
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

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SelectAddFragment fragment = new SelectAddFragment();
        Bundle bundle = new Bundle();
        // The province list fragment gets flag = !hasAll and type -1, unlike the city (1) and area
        // (2) lists built in setFragment.
        bundle.putBoolean("flag", !hasAll);
        bundle.putInt("type", -1);
        bundle.putBoolean("cicc", isCiss);
        fragment.setOnItemClick(this);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);
        // Fragment 0 is added directly here, so setFragment later only has to show it again.
        transaction.add(R.id.frame, fragment, "p").commit();
    }

    /**
     * Handles closing, stepping back one tab and confirming on the area tab.
     */
    @Event({R.id.back_btn, R.id.title_right, R.id.tv_previous})
    private void onClickPre(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_previous:
                // The previous button moves back one tab and does nothing on the province tab.
                int index = mTabLayout.getSelectedTabPosition();
                if (index > 0) {
                    mTabLayout.setScrollPosition(index - 1, 0, true);
                    mTabLayout.getTabAt(index - 1).select();
                }
                break;
            case R.id.title_right:

                // A size of 2 or less means no area was picked. The result then carries the city,
                // or, if a name was typed, a new Province with that name appended as the area.
                if (provinceList.size() <= 2) {
                    //到了区，取市
                    if (TextUtils.isEmpty(mName)) {
                        EventProvince eventProvince = new EventProvince();
                        eventProvince.province = provinceList.get(1);
                        eventProvince.type = type;
                        if (provinceList != null && provinceList.size() > 0) {
                            eventProvince.strProvince = provinceList.get(0).getName();
                            eventProvince.strProvinceId = provinceList.get(0).getId();
                        }
                        if (provinceList != null && provinceList.size() > 1) {
                            eventProvince.strCity = provinceList.get(1).getName();
                        }
                        if (provinceList != null && provinceList.size() > 2) {
                            eventProvince.strArea = provinceList.get(2).getName();
                        }

                        if (postEvent) {
                            EventBus.getDefault().post(eventProvince);
                        }
                        Intent intent = new Intent();

                        intent.putExtra(NAME_PRO, eventProvince);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // This Province has only its name set. It becomes entry 2, so strArea is
                        // filled from the typed text.
                        Province province = new Province();
                        province.setName(mName);
                        provinceList.add(province);
                        EventProvince eventProvince = new EventProvince();
                        eventProvince.province = province;
                        eventProvince.type = type;
                        if (provinceList != null && provinceList.size() > 0) {
                            eventProvince.strProvince = provinceList.get(0).getName();
                            eventProvince.strProvinceId = provinceList.get(0).getId();
                        }
                        if (provinceList != null && provinceList.size() > 1) {
                            eventProvince.strCity = provinceList.get(1).getName();
                        }
                        if (provinceList != null && provinceList.size() > 2) {
                            eventProvince.strArea = provinceList.get(2).getName();
                        }
                        if (postEvent) {
                            EventBus.getDefault().post(eventProvince);
                        }
                        Intent intent = new Intent();
                        intent.putExtra(NAME_PRO, eventProvince);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // An area was picked, yet province still points at the city, and the area name
                    // travels only in strArea.
                    EventProvince eventProvince = new EventProvince();
                    eventProvince.province = provinceList.get(1);
                    eventProvince.type = type;
                    if (provinceList != null && provinceList.size() > 0) {
                        eventProvince.strProvince = provinceList.get(0).getName();
                        eventProvince.strProvinceId = provinceList.get(0).getId();
                    }
                    if (provinceList != null && provinceList.size() > 1) {
                        eventProvince.strCity = provinceList.get(1).getName();
                    }
                    if (provinceList != null && provinceList.size() > 2) {
                        eventProvince.strArea = provinceList.get(2).getName();
                    }
                    if (postEvent) {
                        EventBus.getDefault().post(eventProvince);
                    }
                    Intent intent = new Intent();
                    intent.putExtra(NAME_PRO, eventProvince);
                    setResult(RESULT_OK, intent);
                    finish();
                }


                break;
        }
    }

    /**
     * Public handler that only closes the screen.
     */
    public void onClick(View v) {
        finish();
    }

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the tab position set in initView. Positions past provinceList.size()
            // are ignored, the same rule onTabSelected applies.
            int index = (int) v.getTag();
            if (index <= provinceList.size()) {
                TabLayout.Tab tab = mTabLayout.getTabAt(index);
                if (tab != null) {
                    tab.select();
                }
            }
        }
    };


    /**
     * Hides every fragment, then shows the one for the chosen tab in the same transaction,
     * creating or refreshing it first if needed.
     */
    private void setFragment(int index) {
        if (index > provinceList.size()) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if (index > 0) {
            // There is no fragment for this level yet, so one is built with type 1 (city list) or
            // 2 (area list) and the id of the pick one level up.
            if (fragmentList.size() < index + 1) {
                SelectAddFragment fragment = new SelectAddFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", index == 1 ? 1 : 2);
                bundle.putString("id", provinceList.get(index - 1).getId());
                bundle.putBoolean("cicc", isCiss);
                if (index == 2) {
                    bundle.putBoolean("show", showEdit);
                    bundle.putSerializable("cityName", provinceList.get(index - 1));
                }
                fragment.setArguments(bundle);
                fragment.setOnItemClick(this);
                fragmentList.add(fragment);
                transaction.add(R.id.frame, fragment).commit();
            } else {
                // The fragment is reused, and its list is requested again only when the pick above
                // it changed.
                if ((index == 1 && pChange) || (index == 2 && cChange)) {//确保选择不同的市和区才去再次请求
                    ((SelectAddFragment) fragmentList.get(index)).getAddById(provinceList.get(index - 1).getId(), index == 1 ? 1
                            : 2);
                }
                transaction.show(fragmentList.get(index)).commit();
            }
        } else {
            // Index 0 always exists because initView added it.
            transaction.show(fragmentList.get(index)).commit();
        }

    }

    /**
     * Callback from a fragment. Type 1 is a province, 2 a city, 5 a confirm with no area chosen,
     * and anything else an area; apart from a new province, a city with the area tab shown, or a
     * non-province pick that throws, each branch finishes the screen with a result.
     */
    @Override
    public void onClickProvince(Province province) {
        // Cleared first so that a flag left over from an earlier pick cannot trigger a reload.
        pChange = false;
        cChange = false;
        if (province.getType() == 1) { //点击的是省
            // The nationwide entry ends the picker at once.
            if (province.getName().equals("全国")) {//特殊操作，直接关闭

                if (postEvent) {
                    EventProvince eventProvince = new EventProvince();
                    eventProvince.province = province;
                    eventProvince.type = type;
                    EventBus.getDefault().post(eventProvince);
                }
                Intent intent = new Intent();
                // Unlike every other branch, the result extra here holds the Province itself
                // rather than an EventProvince.
                intent.putExtra(NAME_PRO, province);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }

            pChange = true;
            if (provinceList.size() > 0) {//已经选过省
                // Picking the same province again keeps pChange false, so the city fragment keeps
                // its list. A different province resets the later tab labels.
                if (provinceList.get(0).getId().equals(province.getId())) {//是否有变化
                    pChange = false;
                } else {
                    if (mTabLayout.getTabCount() > 2) {
                        mTabLayout.getTabAt(1).setText("选择市");
                        mTabLayout.getTabAt(2).setText("选择区/县");
                    }
                }
            }
            // A new province discards any city and area chosen before.
            provinceList.clear();
            provinceList.add(province);
            mTabLayout.getTabAt(0).setText(province.getName());
            mTabLayout.setScrollPosition(1, 0, true);
            // Selecting tab 1 runs onTabSelected, which reads pChange to decide whether
            // setFragment reloads the city list.
            mTabLayout.getTabAt(1).select();


        } else if (province.getType() == 2) {//点击的是市
            cChange = true;
            // A city already exists, so it is replaced in place. cChange stays true only if the id
            // differs.
            if (provinceList.size() > 1) {

                if (province.getId().equals(provinceList.get(1).getId())) {
                    cChange = false;
                } else {
                    if (mTabLayout.getTabCount() > 2) {
                        mTabLayout.getTabAt(2).setText("选择区/县");
                    }

                }
                provinceList.set(1, province);
            } else {
                provinceList.add(province);
            }
            // Any earlier area belongs to the old city and is dropped.
            if (provinceList.size() > 2) {
                provinceList.remove(2);
            }
            // This branch is skipped in two-tab mode, because the area tab does not exist and the
            // result is sent just below.
            if (mTabLayout.getTabCount() > 2) {
                mTabLayout.getTabAt(1).setText(province.getName());
                mTabLayout.setScrollPosition(2, 0, true);
                mTabLayout.getTabAt(2).select();
            }

            // Without the area level, picking a city is the final step.
            if (!showArea) {
                EventProvince eventProvince = new EventProvince();
                eventProvince.province = province;
                eventProvince.type = type;
                if (provinceList != null && provinceList.size() > 0) {
                    eventProvince.strProvince = provinceList.get(0).getName();
                    eventProvince.strProvinceId = provinceList.get(0).getId();
                }
                if (provinceList != null && provinceList.size() > 1) {
                    eventProvince.strCity = provinceList.get(1).getName();
                }
                if (provinceList != null && provinceList.size() > 2) {
                    eventProvince.strArea = provinceList.get(2).getName();
                }
                if (postEvent) {
                    EventBus.getDefault().post(eventProvince);
                }
                Intent intent = new Intent();
                intent.putExtra(NAME_PRO, eventProvince);
                setResult(RESULT_OK, intent);
                finish();

            }

        } else if (province.getType() == 5) {//没有点击到具体区
            // Returns the city as the choice. strArea is set only if an area entry is still in the
            // list.
            EventProvince eventProvince = new EventProvince();
            eventProvince.province = provinceList.get(1);
            eventProvince.type = type;
            if (provinceList != null && provinceList.size() > 0) {
                eventProvince.strProvince = provinceList.get(0).getName();
                eventProvince.strProvinceId = provinceList.get(0).getId();
            }
            if (provinceList != null && provinceList.size() > 1) {
                eventProvince.strCity = provinceList.get(1).getName();
            }
            if (provinceList != null && provinceList.size() > 2) {
                eventProvince.strArea = provinceList.get(2).getName();
            }
            if (postEvent) {
                EventBus.getDefault().post(eventProvince);
            }
            Intent intent = new Intent();
            intent.putExtra(NAME_PRO, eventProvince);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Replaces the earlier area or appends it as entry 2, so the list is always province,
            // city, area before the result is built.
            if (provinceList.size() > 2) {
                provinceList.set(2, province);
            } else {
                provinceList.add(province);
            }
            EventProvince eventProvince = new EventProvince();
            eventProvince.province = province;
            eventProvince.type = type;
            if (provinceList != null && provinceList.size() > 0) {
                eventProvince.strProvince = provinceList.get(0).getName();
                eventProvince.strProvinceId = provinceList.get(0).getId();
            }
            if (provinceList != null && provinceList.size() > 1) {
                eventProvince.strCity = provinceList.get(1).getName();
            }
            if (provinceList != null && provinceList.size() > 2) {
                eventProvince.strArea = provinceList.get(2).getName();
            }
            if (postEvent) {
                EventBus.getDefault().post(eventProvince);
            }
            Intent intent = new Intent();
            intent.putExtra(NAME_PRO, eventProvince);
            setResult(RESULT_OK, intent);
            finish();
        }
        // Reached only when the screen stays open, after the tab switch has already used the
        // flags.
        pChange = false;
        cChange = false;
    }

    /**
     * Stored for the confirm button on the area tab.
     */
    @Override
    public void inputName(String name) {
        mName = name;
    }

    /**
     * Hides every fragment created so far, so that only the one shown afterwards is visible.
     */
    private void hideFragments(FragmentTransaction transaction) {

        for (Fragment fragment : fragmentList) {
            transaction.hide(fragment);
        }
    }


}
