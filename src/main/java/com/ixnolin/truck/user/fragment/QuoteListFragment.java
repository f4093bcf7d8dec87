/*
 * Loads the current user's quote list and shows it in a list view, or an empty view with a toast
 * if the load fails. onViewCreated builds a Controller that replies through this fragment's
 * handler, starts the request with status 0 and shows a progress HUD. The handler closes the HUD
 * on every reply and then either builds the adapter from the returned list or shows the error.
 */
package com.ixnolin.truck.user.fragment;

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
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.QuoteListAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 车主报价列表
 */
@ContentView(R.layout.quote_list_fragment)
public class QuoteListFragment extends Fragment {
    @ViewInject(R.id.mlistView)
    private ListView mListView;
    private Activity context;
    private Controller controller;
    private QuoteListAdpater mAdpater;
    /**
     * The value 0 is both the status sent with the request and the msg.what the handler treats as
     * a loaded list, so changing it changes both.
     */
    private final static int quoteStatus = 0;
    @ViewInject(R.id.empty_view)
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        context = getActivity();
        controller = new Controller(context, handler);
        // The request is started before the HUD is shown, and any reply from the Controller closes
        // it.
        controller.getQuotePriceLists(MyApplication.getUser_2().getUsreId(), quoteStatus);
        MyProgress.showProgressHUD(context, "正在加载",false,null);
        // The empty view holds a label with id value, which is set here to the no-quote text.
        TextView temp = ((TextView) emptyView.findViewById(R.id.value));
        temp.setText(R.string.no_quote);

    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            MyProgress.dismisProgressHUD();
            switch (msg.what){
                case quoteStatus:
                    // This is a raw List cast, and its element type is whatever the Controller
                    // puts in msg.obj.
                    List mlist = (List) msg.obj;
                    mAdpater = new QuoteListAdpater(context,mlist,quoteStatus);
                    mListView.setAdapter(mAdpater);
                    break;
                // Code 1 is the failure reply: the empty view is made visible and msg.obj must be
                // a String to show in the toast.
                case 1:
                    emptyView.setVisibility(View.VISIBLE);
                    String msg1 = (String) msg.obj;
                    ToastUtil.showToast(context, msg1);
                    break;
            }
        }
    };
}
