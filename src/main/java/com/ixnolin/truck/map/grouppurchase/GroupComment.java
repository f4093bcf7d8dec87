/*
 * Shows a store's comments in a pull-to-refresh list, fetching them page by page through
 * Controller for the store id passed by startGroupComment. Every request reports back through the
 * handler. The first result builds the adapter and sets both cursors. After that, the isOnRes flag
 * decides whether a result came from a pull refresh, which prepends it, or from load-next, which
 * appends it. The footer is hidden once a page comes back shorter than num or a non-refresh
 * request fails.
 */
package com.ixnolin.truck.map.grouppurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CommentInfoResult;
import com.ixnolin.truck.map.grouppurchase.adpater.GroupCommentAdpater;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.pull.CommonFooterView.State;
import com.ixnolin.truck.view.pull.PullToRefreshBase;
import com.ixnolin.truck.view.pull.PullToRefreshBase.OnRefreshListener;
import com.ixnolin.truck.view.pull.PullToRefreshListView;
import com.ixnolin.truck.view.pull.PullToRefreshListView.OnLoadNextListener;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.group_comment)
public class GroupComment extends BaseActivity implements OnLoadNextListener, OnRefreshListener<ListView> {
	@ViewInject(R.id.mlistView)
	private PullToRefreshListView mListView;
	private GroupCommentAdpater mAdpater;
	
	private Controller mController;
	/**
	 * Cursors taken from results: firstId is sent to fetch newer comments on refresh, and lastId
	 * is sent to fetch older ones on load-next.
	 */
	private long firstId = 0L;
	private int num = 20;
	private long lastId = num;
	public static final String STORE_ID = "store_id";
	private long storedId;
	/**
	 * Set only by onRefresh and cleared by the handler, so it marks the single outstanding request
	 * as a refresh.
	 */
	private boolean isOnRes;
	/**
	 * Cleared by the first response, whether it succeeds or fails, so pulls are ignored until that
	 * response arrives.
	 */
	private boolean isFirstLoading = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		storedId = getIntent().getLongExtra(STORE_ID, 0L);
		mController = new Controller(this, handler);
		// Initial page: both cursors are zero.
		mController.getThirdMallComments(0L, 0L, num, storedId);
		mListView.setOnLoadNextListener(this);
		mListView.setOnRefreshListener(this);
	}

	@Override
	public void stopHandler() {
	}

	public static void startGroupComment(Context context,long id){
		Intent intent=new Intent(context, GroupComment.class);
		intent.putExtra(STORE_ID, id);
		context.startActivity(intent);
	}
	
	// what == 0: comments loaded, what == 1: error message
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Ends the header's refreshing state for every response, including errors and
			// load-next results.
			mListView.onRefreshComplete();
			isFirstLoading = false;
			switch (msg.what) {
			case 0:
				CommentInfoResult commentInfoResult = (CommentInfoResult) msg.obj;
				if (mAdpater == null) {
					lastId = commentInfoResult.getLastId();
					firstId = commentInfoResult.getFirstId();
					isOnRes = false;
					mAdpater = new GroupCommentAdpater(GroupComment.this, commentInfoResult.getCommentInfos());
					mListView.setAdapter(mAdpater);
				} else {
					if(isOnRes){
						firstId = commentInfoResult.getFirstId();
						isOnRes = false;
						mAdpater.addFrist(commentInfoResult.getCommentInfos());
						// Leaving here skips the footer update below, so a refresh never changes
						// whether load-next is offered.
						break;
					}else{
						lastId = commentInfoResult.getLastId();
						mAdpater.add(commentInfoResult.getCommentInfos());
					}
				}
				// With num = 20, a page of 12 hides the footer because no more are expected, while
				// a full page of 20 resets it so load-next can fire again.
				if (commentInfoResult.getCommentInfos().size() < num) {
					mListView.setState(State.HIDE);
				} else {
					mListView.setState(State.RESET);
				}
				break;
			case 1:
				String msgStr = (String) msg.obj;
				if(isOnRes){
					isOnRes = false;
				}else{
					// A failed initial load or load-next hides the footer; a failed refresh only
					// clears the flag.
					mListView.setState(State.HIDE);
				}
				ToastUtil.showToast(GroupComment.this, msgStr);
				break;
			default:
				break;
			}
		}

	};

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onLoadNext() {
		mListView.setState(State.LOADING);
		// Requests older comments after lastId, which the handler then advances from the result.
		mController.getThirdMallComments(0L, lastId, num, storedId);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The initial load is still pending; its result completes the header.
		if (isFirstLoading) {
			return;
		}
		isOnRes = true;
		mController.getThirdMallComments(firstId, 0L, num, storedId);
	}
	
}
