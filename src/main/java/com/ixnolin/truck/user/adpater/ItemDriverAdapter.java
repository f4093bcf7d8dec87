/*
 * Lists drivers from a DriverManage as single-choice check rows in a RecyclerView. When there is
 * no DriverManage, or it has no entries, it shows one empty-layout row instead. getItemCount and
 * getItemViewType apply the same emptiness test, so that sole row is created as an EmptyViewHolder
 * and onBindViewHolder skips it. The chosen row is kept in checkPosition. Checking a box stores
 * its position and refreshes every row, so the other rows rebind unchecked.
 */
package com.ixnolin.truck.user.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.DriverManage;

import java.util.ArrayList;
import java.util.List;

public class ItemDriverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> data = new ArrayList<>();
    private DriverManage driverManage;
    /**
     * Position of the checked row, or -1 when no row is checked; getCheckPosition hands it to
     * callers.
     */
    int checkPosition = -1;
    private final int EMPTY_VIEW = 0;
    public int getCheckPosition() {
        return checkPosition;
    }
    private final int NOT_EMPTY_VIEW = 1;
    Context context;

    public ItemDriverAdapter(DriverManage driverManage) {
        this.driverManage = driverManage;
    }

    public ItemDriverAdapter(List<String> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // View type 0 only occurs when there is no driver data, which gives a single placeholder
        // row.
        if (viewType==EMPTY_VIEW){
            return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_empty, parent, false));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_binding_driver, parent, false);
        return new MyHolder(view);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView textView;
        CheckBox checkBox;
        public MyHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.cb_txt);
            checkBox = itemView.findViewById(R.id.cb_txt);
        }
    }
    class EmptyViewHolder extends RecyclerView.ViewHolder{
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof EmptyViewHolder){
            return;
        }
        MyHolder myHolder = (MyHolder) holder;
        // Each row shows the entry's truck name and mobile joined by a space, both read at the
        // bound position.
        myHolder.textView.setText(driverManage.driverManageDetail(position).truckName()+" "+driverManage.driverManageDetail(position).mobile());
        // The state is set with no listener attached, so binding a row does not reach this
        // listener.
        myHolder.checkBox.setOnCheckedChangeListener(null);
        myHolder.checkBox.setChecked(checkPosition == position);
        myHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking stores this row's position and rebinds every row, so the previously
                // checked row is set back to unchecked. Unchecking clears checkPosition only if
                // this row held it, and does not refresh.
                if (b) {
                    checkPosition = position;
                    notifyDataSetChanged();
                } else if (checkPosition == position) {
                    checkPosition = -1;
                }
            }
        });

        myHolder.checkBox.setChecked(checkPosition == position);//如果CheckBox，在前面，则必须要设置CheckBox了的选择状态和position一致，否则失去CheckBox的意义，在后面则不需要此步骤

    }

    @Override
    public int getItemCount() {
        // A missing or empty DriverManage still reports one item, the placeholder row.
        if (driverManage == null || driverManage.driverManageDetailLength() <= 0)
            return 1;
        return driverManage.driverManageDetailLength();
    }
    @Override
    public int getItemViewType(int position) {
        if (driverManage == null || driverManage.driverManageDetailLength() <= 0)
            return EMPTY_VIEW;
        return NOT_EMPTY_VIEW;
    }

}
