/*
 * Backs a RecyclerView of trucks taken from a DriverManage object, showing each entry's truck
 * name, mobile and authentication state, or a single placeholder when there are no entries.
 * getItemCount and getItemViewType make the same check. A null or empty DriverManage yields one
 * EMPTY_VIEW row, and any other yields one MyHolder row per detail entry. Delete taps and card
 * taps go to the DelLister set by setDelLister, with the row position and the truck id as a
 * string. The Context used for colours is captured in onCreateViewHolder, which RecyclerView runs
 * before it binds a holder.
 */
package com.ixnolin.truck.user.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.DriverManage;

import java.util.ArrayList;
import java.util.List;

public class DriverManagemenAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> data = new ArrayList<String>();
    Context context;
    DriverManage driverManage;
    /**
     * Optional callback; while it is null, delete and card taps do nothing.
     */
    private DelLister delLister;
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder to pick the
     * layout.
     */
    private final int EMPTY_VIEW = 0;
    private final int NOT_EMPTY_VIEW = 1;

    public DriverManagemenAdapter(DriverManage driverManage) {
        this.driverManage = driverManage;
    }

    public void setDelLister(DelLister delLister) {
        this.delLister = delLister;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored here because the constructor receives no Context, and onBindViewHolder reads
        // colours from it.
        context = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            return new EmptyViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.layout_empty, parent, false));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_management, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The placeholder row has no content to bind.
        if (holder instanceof EmptyViewHolder) {
            return;
        }
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).textView.setText(driverManage.driverManageDetail(position).truckName());
            ((MyHolder) holder).tvName.setText(driverManage.driverManageDetail(position).mobile());
            ((MyHolder) holder).btnCancle.setVisibility(View.GONE);
            // Step 3 gets text_color2 on line_color. Step 2 and every other value use app_color on
            // transparent_app_color and differ only in the label text.
            if (driverManage.driverManageDetail(position).authStep() == 3) {
                ((MyHolder) holder).tvAuthState.setText("已认证");
                ((MyHolder) holder).tvAuthState.setTextColor(context.getResources().getColor(R.color.text_color2));
                ((MyHolder) holder).tvAuthState.setBackgroundColor(context.getResources().getColor(R.color.line_color));
            } else if (driverManage.driverManageDetail(position).authStep() == 2) {
                ((MyHolder) holder).tvAuthState.setText("认证中");
                ((MyHolder) holder).tvAuthState.setTextColor(context.getResources().getColor(R.color.app_color));
                ((MyHolder) holder).tvAuthState.setBackgroundColor(context.getResources().getColor(R.color.transparent_app_color));
            } else {
                ((MyHolder) holder).tvAuthState.setText("审核失败");
                ((MyHolder) holder).tvAuthState.setTextColor(context.getResources().getColor(R.color.app_color));
                ((MyHolder) holder).tvAuthState.setBackgroundColor(context.getResources().getColor(R.color.transparent_app_color));
            }
            ((MyHolder) holder).tvState.setVisibility(View.GONE);
            ((MyHolder) holder).btnDel.setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (delLister != null) {
                                // The truck id is handed over as text through String.valueOf,
                                // together with the position this row was bound at.
                                delLister.onDel(position, String.valueOf(driverManage.driverManageDetail(position).truckId()));
                            }
                        }
                    }
            );
            ((MyHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (delLister != null) {
                        delLister.onShowDetail(position, String.valueOf(driverManage.driverManageDetail(position).truckId()));
                    }

                }

            });
        }
    }


    @Override
    public int getItemCount() {
        // Returning 1 rather than 0 for null or empty data leaves one slot for the placeholder;
        // with three details the count is 3.
        if (driverManage != null) {
            if (driverManage.driverManageDetailLength() > 0) {
                return driverManage.driverManageDetailLength();
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether there is data, never on the position, so all rows in
        // one state share a single type.
        if (driverManage != null) {
            if (driverManage.driverManageDetailLength() > 0) {
                return NOT_EMPTY_VIEW;
            } else {
                return EMPTY_VIEW;
            }
        } else {
            return EMPTY_VIEW;
        }
    }


    /**
     * Looks up the row's views once when the holder is created, so binding only sets their
     * content.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView textView, tvName, tvState, tvAuthState;
        CardView cardView;
        Button btnCancle, btnDel;

        public MyHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_paltnum);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvAuthState = (TextView) view.findViewById(R.id.tv_auther_state);
            tvState = (TextView) view.findViewById(R.id.tv_state);
            btnCancle = (Button) view.findViewById(R.id.btn_cancle);
            btnDel = (Button) view.findViewById(R.id.btn_del);
            cardView = (CardView) view.findViewById(R.id.card);

        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives row events; both methods get the bound position and the truck id as a String.
     */
    public interface DelLister {
        void onDel(int position, String truckId);

        void onShowDetail(int position, String truckId);
    }

}
