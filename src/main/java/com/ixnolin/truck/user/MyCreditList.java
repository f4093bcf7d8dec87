/*
 * Shows a credit list screen whose RecyclerView is given an inline adapter that reports zero
 * items, so no rows are ever created or bound.
 */
package com.ixnolin.truck.user;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_credit_list)
public class MyCreditList extends BaseActivity {

	@ViewInject(R.id.rl)
	RecyclerView recyclerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With getItemCount at 0 the RecyclerView never calls onCreateViewHolder or
		// onBindViewHolder, so their null and empty bodies are never reached.
		recyclerView.setAdapter(new RecyclerView.Adapter() {
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				return null;
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

			}

			@Override
			public int getItemCount() {
				return 0;
			}
		});
	}

	@Override
	public void stopHandler() {

	}
}
