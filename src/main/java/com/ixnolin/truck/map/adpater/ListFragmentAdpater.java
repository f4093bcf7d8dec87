/*
 * Feeds a RecyclerView with Merchant rows followed by one load-more footer at the end.
 * getItemCount reports the list size plus one, getItemViewType gives the last position the footer
 * layout, and onCreateViewHolder inflates whatever layout id it receives as the view type. Binding
 * the footer calls the ILoadCallback, whose handler can fetch the next page and pass it to
 * addData, which appends it and refreshes. Row taps go from DemoVH through onItemClick to the
 * ItemClickLister when one is set.
 */
package com.ixnolin.truck.map.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Merchant;
import com.ixnolin.truck.uitls.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ListFragmentAdpater extends RecyclerView.Adapter {

    private Context mContext;
    private List<Merchant> mDemos = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private ItemClickLister lister;
    /**
     * The footer's root view, assigned each time a LoadMoreVH is created, so outside code can
     * reach the loading row.
     */
    public View loadView;
    /**
     * Called whenever the footer row is bound. The footer is present even when the list is empty,
     * so set this with setLoadCallback before the list is shown.
     */
    private ILoadCallback mCallback;

    public ListFragmentAdpater(Context context, List<Merchant> merchants) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        addData(merchants);
    }

    public void setLoadCallback(ILoadCallback callback) {
        mCallback = callback;
    }

    public void addData(List<Merchant> merchants) {
        mDemos.addAll(merchants);
        notifyDataSetChanged();
    }

    /**
     * The layout resource id also serves as the view type, so onCreateViewHolder can inflate it
     * directly. Example: with 10 merchants, positions 0 to 9 use R.layout.item and position 10
     * uses the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == mDemos.size()) {
            return R.layout.recycler_view_load;
        } else {
            return R.layout.item;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mLayoutInflater.inflate(viewType, parent, false);
        if (viewType == R.layout.recycler_view_load) {
            return new LoadMoreVH(view);
        } else {
            return new DemoVH(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DemoVH) {
            ((DemoVH) holder).bind(mDemos, position);
        } else if (holder instanceof LoadMoreVH) {

        	Log.d("loadmore", "loading...");
            mCallback.onLoad();
        }
    }


    public void setLister(ItemClickLister lister) {
        this.lister = lister;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so an empty list still has one row, and binding that row
        // still triggers a load.
        return mDemos.size() + 1;
    }

    class LoadMoreVH extends RecyclerView.ViewHolder {
        public LoadMoreVH(View itemView) {
            super(itemView);
            loadView = itemView;
        }
    }

    class DemoVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image;
        TextView name;
        TextView distance;
        RatingBar ratingBar;
        TextView branch;
        TextView address;
        View divider;
        TextView pepleNumber;
        TextView favorable;
        View line;
		TextView tvCredit;

        public DemoVH(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            distance = (TextView) itemView.findViewById(R.id.distance);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingbar);
            branch = (TextView) itemView.findViewById(R.id.branch);
            divider = itemView.findViewById(R.id.divider);
            address = (TextView) itemView.findViewById(R.id.address);
            pepleNumber = (TextView) itemView.findViewById(R.id.peple_number);
            favorable = (TextView) itemView.findViewById(R.id.favorable);
            line = itemView.findViewById(R.id.line);
            tvCredit = (TextView) itemView.findViewById(R.id.is_credit);
            itemView.setOnClickListener(this);
        }

        public void bind(List<Merchant> merchants, int position) {

            // The first row hides its divider and every other row shows one; both cases are set
            // because holders are recycled.
            if (position == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            Picasso.with(mContext).load(merchants.get(position).getThumbPic()).placeholder(R.mipmap.commodity_picture).into(image);
            name.setText(merchants.get(position).getStoreName());
            // Divides the distance by 1000 and shows three decimals, so for example 2345 becomes
            // 2.345km.
            String format = String.format("%.3f", merchants.get(position).getDistance() / 1000.0);
            distance.setText(format + "km");
            ratingBar.setRating((float) merchants.get(position).getRank());
            branch.setText(Utils.getDouble(merchants.get(position).getRank()) + mContext.getString(R.string.branch));
            address.setText(merchants.get(position).getAddress());
            pepleNumber.setText("消费人数:" + merchants.get(position).getSalesVolume());
			tvCredit.setVisibility(merchants.get(position).isCredit() ? View.VISIBLE : View.GONE);
            // The separator line shows when the row has discount text or is a credit store, and it
            // hides only when both are absent.
            if (TextUtils.isEmpty(merchants.get(position).getDiscountInfo())) {
                favorable.setVisibility(View.GONE);

				line.setVisibility(merchants.get(position).isCredit() ? View.VISIBLE : View.GONE);
            } else {
                favorable.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                favorable.setText(merchants.get(position).getDiscountInfo());
            }
        }

        /**
         * getAdapterPosition gives the row's position in the adapter at click time, not the
         * position it was bound with.
         */
        @Override
        public void onClick(View v) {
            onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * Empties the list and refreshes, leaving only the footer, whose binding calls the load
     * callback again.
     */
    public void clear() {
        mDemos.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; changes made through it do not call notifyDataSetChanged.
     */
    public List<Merchant> getmDemos() {
        return mDemos;
    }

    public Merchant getMerchant(int pos) {
        if (mDemos != null) {
            return mDemos.get(pos);
        }

        return null;
    }


    public void onItemClick(View view, int pos) {
        if (lister != null) {
            lister.onItemClick(view, pos);
        }
    }

    public interface ItemClickLister {
        void onItemClick(View view, int pos);
    }

    public interface ILoadCallback {
        void onLoad();
    }

}
