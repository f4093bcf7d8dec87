/*
 * Shows the cars of a GarageInfo as cards in a RecyclerView, or a single empty-layout row when
 * there is no GarageInfo or it holds no cars. Each card shows the plate number, driver name,
 * certification state and car state. Taps go outward: the bind button goes to the ClickBinding
 * given to the constructor, the delete button to the DelLister set by setDelLister, and the card
 * itself opens AddVehicleInformationActivity. onCreateViewHolder must run before binding, because
 * it stores the Context that binding uses for colors and for starting the activity.
 */
package com.ixnolin.truck.user.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GarageInfo;
import com.ixnolin.truck.user.AddVehicleInformationActivity;

import java.util.ArrayList;
import java.util.List;

public class ItemManagemenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> data = new ArrayList<>();
    GarageInfo garageInfo;
    Context context;
    ClickBinding clickBinding;
    /**
     * Optional: it stays null until setDelLister is called, and delete taps are ignored while it
     * is null.
     */
    DriverManagemenAdapter.DelLister delLister;
    private final int EMPTY_VIEW = 0;
    private final int NOT_EMPTY_VIEW = 1;

    public ItemManagemenAdapter(GarageInfo garageInfo, ClickBinding clickBinding) {
        this.garageInfo = garageInfo;
        this.clickBinding = clickBinding;
    }
    public void setDelLister(DriverManagemenAdapter.DelLister delLister) {
        this.delLister = delLister;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_empty, parent, false));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_management, parent, false);
        return new MyHolder(view);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(itemView) in the constructor, so itemView is already
         * set when these lookups execute.
         */
        TextView textView = itemView.findViewById(R.id.tv_paltnum);
        TextView tvName = itemView.findViewById(R.id.tv_name);
        TextView tvAuthState = itemView.findViewById(R.id.tv_auther_state);
        TextView tvState = itemView.findViewById(R.id.tv_state);
        Button btnCancle = itemView.findViewById(R.id.btn_cancle);//取消绑定
        Button btnDel = itemView.findViewById(R.id.btn_del);
        CardView cardView = itemView.findViewById(R.id.card);// 车辆信息

        public MyHolder(View itemView) {
            super(itemView);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof EmptyViewHolder) {
            return;
        }
        MyHolder myHolder = (MyHolder) holder;
        myHolder.textView.setText(garageInfo.cars(position).plateNumber());
        // An empty or null driver name is shown as the placeholder text instead.
        myHolder.tvName.setText(TextUtils.isEmpty(garageInfo.cars(position).driverName())?"未绑定司机":garageInfo.cars(position).driverName());
        // A truckId of 0 selects text_color5 here and the first button label below. Any other id
        // selects text_color7 and the second label.
        myHolder.tvName.setTextColor(garageInfo.cars(position).truckId() != 0 ? context.getResources().getColor(R.color.text_color7) : context.getResources().getColor(R.color.text_color5));
        myHolder.btnCancle.setText(garageInfo.cars(position).truckId() == 0 ? "绑定司机" : "取消绑定");
        // Listeners capture the position from this bind and read the car's truckId and carId when
        // the tap happens.
        myHolder.btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (clickBinding != null) {
                    clickBinding.onClickBinding(position,garageInfo.cars(position).truckId(),garageInfo.cars(position).carId());
                }
            }
        });

        myHolder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delLister != null) {
                    // The car id is passed as a string together with the row position.
                    delLister.onDel(position, String.valueOf(garageInfo.cars(position).carId()));
                }
            }
        });

        // cerfStatus 0 and 2 share app_color text on a transparent_app_color background, while 1
        // uses text_color2 on line_color; each value sets its own label.
        if (garageInfo.cars(position).cerfStatus() == 0) {
            myHolder.tvAuthState.setText("认证中");
            myHolder.tvAuthState.setTextColor(context.getResources().getColor(R.color.app_color));
            myHolder.tvAuthState.setBackgroundColor(context.getResources().getColor(R.color.transparent_app_color));

        } else if (garageInfo.cars(position).cerfStatus() == 1) {
            myHolder.tvAuthState.setText("已认证");
            myHolder.tvAuthState.setTextColor(context.getResources().getColor(R.color.text_color2));
            myHolder.tvAuthState.setBackgroundColor(context.getResources().getColor(R.color.line_color));
        } else if (garageInfo.cars(position).cerfStatus() == 2) {
            myHolder.tvAuthState.setText("认证失败");
            myHolder.tvAuthState.setTextColor(context.getResources().getColor(R.color.app_color));
            myHolder.tvAuthState.setBackgroundColor(context.getResources().getColor(R.color.transparent_app_color));
        }
        // 60 gets one label and 0, 10 and 20 share another; other values clear the text.
        if (garageInfo.cars(position).carStatus() == 60) {
            myHolder.tvState.setText("空车中");
        } else if (garageInfo.cars(position).carStatus() == 0 ||
                garageInfo.cars(position).carStatus() == 10 ||
                garageInfo.cars(position).carStatus() == 20) {
            myHolder.tvState.setText("在线中");

        } else {
            myHolder.tvState.setText("");
        }

        myHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the vehicle form with the action team_car and the car id, as a string,
                // under arg_id.
                Intent intent = new Intent(context, AddVehicleInformationActivity.class);
                intent.setAction("team_car");
                intent.putExtra("arg_id", String.valueOf(garageInfo.cars(position)
                        .carId()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports one row when empty so the placeholder layout is shown. getItemViewType uses the
        // same test, so that row becomes an EmptyViewHolder and is skipped when bound.
        if (garageInfo == null || garageInfo.carsLength() <= 0)
            return 1;
        return garageInfo.carsLength();
    }

    @Override
    public int getItemViewType(int position) {
        if (garageInfo == null || garageInfo.carsLength() <= 0)
            return EMPTY_VIEW;
        return NOT_EMPTY_VIEW;
    }

    /**
     * Implemented by the caller to handle the card's first button; truckId is 0 when that button
     * shows its bind label.
     */
    public interface ClickBinding {
       void onClickBinding(int index, long truckId, long carId);
    }

}
