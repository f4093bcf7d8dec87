/*
 * Lists the current user's quotes with status 1. On view creation it asks Controller for them, and
 * the handler either builds a QuoteListAdpater from the list in message 0 or shows the empty view
 * on message 1. The same status value goes into both the request and the adapter. A fresh adapter
 * is built on each success instead of refreshing an old one.
 */
package com.ixnolin.truck.user.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.user.adpater.QuoteListAdpater;
import com.ixnolin.truck.user.contoller.Controller;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.quote_list_fragment)
public class QuoteDueListFragment extends Fragment {

	private Activity context;
	@ViewInject(R.id.mlistView)
	private ListView mListView;

	private QuoteListAdpater mAdpater;

	@ViewInject(R.id.empty_view)
	private View emptyView;

	/**
	 * Status sent with the request and passed on to the adapter; a single constant keeps the two
	 * in step.
	 */
	private static final int quoteStatus = 1;

	private Controller controller;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return x.view().inject(this, inflater, container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		context = getActivity();
		controller = new Controller(context, handler);
		// Requires a logged-in user; getUser_2() is read here with no null check before the
		// request.
		controller.getQuotePriceLists(MyApplication.getUser_2().getUsreId(),
				quoteStatus);
		// The empty view's text is set up front but the view stays hidden until a message 1
		// arrives.
		TextView tv = (TextView) emptyView.findViewById(R.id.value);
		tv.setText(R.string.no_quote);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				// Raw List from the message object; the adapter gets it unchecked, so its element
				// type depends on what Controller posts.
				List quotes = (List) msg.obj;

				mAdpater = new QuoteListAdpater(context, quotes, quoteStatus);
				mListView.setAdapter(mAdpater);
			}
				break;
			case 1: {
				// Only message 1 shows it; a successful reply with an empty list leaves the list
				// blank and does not show this view.
				emptyView.setVisibility(View.VISIBLE);
			}
				break;
			}
		};
	};

}
