package com.ixnolin.truck.view.ptrrv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

/**
 * Base of the RecyclerView adapters; gives subclasses an inflater for their rows.
 */
public abstract class PtrrvBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	protected LayoutInflater mInflater;

	public PtrrvBaseAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}
}
