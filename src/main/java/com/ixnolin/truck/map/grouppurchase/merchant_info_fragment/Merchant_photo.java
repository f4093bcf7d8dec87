/*
 * Shows merchant photos in a grid. xUtils inflates the merchant_photo layout and fills the
 * injected GridView in onCreateView, and onViewCreated then attaches a Merchant_photo_Adpater
 * built from the host activity.
 */
package com.ixnolin.truck.map.grouppurchase.merchant_info_fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.map.grouppurchase.adpater.Merchant_photo_Adpater;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.merchant_photo)
public class Merchant_photo extends Fragment {

    @ViewInject(R.id.gridview)
    private GridView mGridView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inject inflates the layout named in ContentView and assigns mGridView, so the grid
        // exists by the time onViewCreated sets its adapter.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Merchant_photo_Adpater adpater = new Merchant_photo_Adpater(getActivity());
        mGridView.setAdapter(adpater);
    }
}
