package com.ixnolin.truck.map.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.map.fragment.source_goods.SourceCitywideFragment;
import com.ixnolin.truck.map.fragment.source_goods.SourceHallFragment;
import com.ixnolin.truck.map.fragment.source_goods.SubscriptionGoods;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Goods-source page: tabs for the goods hall, citywide goods and subscribed lines, each shown as
 * a child fragment (SourceHallFragment, SourceCitywideFragment, SubscriptionGoods).
 */
@ContentView(R.layout.source_of_goods)
public class SourceOfGoodsFragment extends Fragment {

    @ViewInject(R.id.tab_source_hall)
    private TextView tabSourceHall;
    @ViewInject(R.id.tab_citywide)
    private TextView tabCitywide;
    @ViewInject(R.id.tab_subscription)
    private TextView tabSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentById(R.id.source_container) == null) {
            show(tabSourceHall, new SourceHallFragment());
        }
    }

    @Event({R.id.tab_source_hall, R.id.tab_citywide, R.id.tab_subscription})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_source_hall:
                show(tabSourceHall, new SourceHallFragment());
                break;
            case R.id.tab_citywide:
                show(tabCitywide, new SourceCitywideFragment());
                break;
            case R.id.tab_subscription:
                show(tabSubscription, new SubscriptionGoods());
                break;
        }
    }

    private void show(TextView tab, Fragment fragment) {
        tabSourceHall.setTextColor(getResources().getColor(R.color.login_text_color));
        tabCitywide.setTextColor(getResources().getColor(R.color.login_text_color));
        tabSubscription.setTextColor(getResources().getColor(R.color.login_text_color));
        tab.setTextColor(getResources().getColor(R.color.app_color));
        getChildFragmentManager().beginTransaction().replace(R.id.source_container, fragment).commit();
    }
}
