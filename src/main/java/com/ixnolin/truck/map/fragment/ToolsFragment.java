package com.ixnolin.truck.map.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnolin.truck.R;
import com.ixnolin.truck.map.fragment.tools_fragment.ItemFragement;
import com.ixnolin.truck.map.fragment.tools_fragment.ListFragement;
import com.ixnolin.truck.view.ViewPagerForWrapContent;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Tools tab of HomePageActivity: two pages of tool shortcuts (ItemFragement, page 0 and 1) over
 * the list of nearby merchants (ListFragement).
 */
@ContentView(R.layout.tools_fragment)
public class ToolsFragment extends Fragment {

    @ViewInject(R.id.tools_pager)
    private ViewPagerForWrapContent toolsPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolsPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return ItemFragement.newInstance(R.array.tools_page0_items, R.array.tools_page0_images, 0);
                }
                return ItemFragement.newInstance(R.array.tools_page1_items, R.array.tools_page1_images, 1);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        if (getChildFragmentManager().findFragmentById(R.id.tools_list) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.tools_list, new ListFragement()).commit();
        }
    }
}
