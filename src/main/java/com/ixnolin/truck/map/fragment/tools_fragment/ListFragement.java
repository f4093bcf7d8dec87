/*
 * Shows a paged list of nearby merchants fetched through Controller. onViewCreated reads the saved
 * coordinates and requests page 1. Controller replies through the handler with what 0 and a
 * NearStoreResult, or what 1 and an error string. On success, page and hasMore are updated and
 * loadDate creates or extends the adapter. The adapter's load callback asks for the next page with
 * the stored filters, and getNearStore resets everything and starts again from page 1 with new
 * coordinates and filters.
 */
package com.ixnolin.truck.map.fragment.tools_fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Merchant;
import com.ixnolin.truck.bean.NearStoreResult;
import com.ixnolin.truck.map.adpater.ListFragmentAdpater;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseOrderWebActivity;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.list_fragement)
public class ListFragement extends Fragment {


    @ViewInject(R.id.id_stickynavlayout_innerscrollview)
    private RecyclerView mListView;
    @ViewInject(R.id.empty_view)
    private View emptyView;


    /**
     * Page size for every request. A result shorter than this is treated as the last page.
     */
    public static final int num = 30;

    /**
     * Search radius passed unchanged to every request.
     */
    private static final int RADIUS = 100000;
    private List<String> lists = new ArrayList<>();
    private Activity activity;

    private String latitude;
    private String longitude;

    private List<Merchant> merchants;

    /**
     * Number of the next page to request; it starts at 1 and claer resets it to 1.
     */
    private int page = 1;
    // False once a page arrives with fewer than num items, so no further page is requested.
    private boolean hasMore = true;
    private Controller controller;

    private ListFragmentAdpater adpater;

    /**
     * Filters saved by getNearStore so that later pages use the same storeType and orderBy as page
     * 1. The first request in onViewCreated passes 0 for both directly.
     */
    private int storeType;


    private int orderBy;

    /**
     * The no-argument Handler runs handleMessage on the looper of the thread that creates the
     * fragment. That is where Controller's replies arrive, so UI updates here are made on that
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0:
                    emptyView.setVisibility(View.GONE);
                    // The cast relies on Controller attaching a NearStoreResult to what 0.
                    NearStoreResult res = (NearStoreResult) msg.obj;
                    // Example: page 1 returns 30 merchants, so page becomes 2 and more may load.
                    // Page 2 then returns 12, so hasMore becomes false and page stays 2.
                    Log.d("ListFragement", res.getMerchants().size() + "");
                    // Advancing page here means the next request fetches the page after the one
                    // just shown; a short page is the last one, so page stays and no more load.
                    if (res.getMerchants().size() < num)
                        hasMore = false;
                    else
                        page++;
                    loadDate(res.getMerchants());
                    break;
                case 1:
                    String err = (String) msg.obj;
                    // The empty view appears only when nothing is shown yet. A failure on a later
                    // page keeps the rows already shown and just hides the loading footer.
                    if (adpater == null || adpater.getmDemos().size() == 0)
                        emptyView.setVisibility(View.VISIBLE);
                    if (adpater != null && adpater.loadView != null) {
                        adpater.loadView.setVisibility(View.GONE);
                    }
                    ToastUtil.showToast(activity, err);
                    Log.d("ListFragement", err + "");
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept hidden until an error arrives while the list is empty.
        emptyView.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);
        activity = getActivity();
        // Controller gets the handler, so every response comes back as a message.
        controller = new Controller(activity, handler);
        mListView.setHasFixedSize(true);
        latitude = SettingsPerf.getLatitude(activity);
        longitude = SettingsPerf.getLongitude(activity);
        controller.getNearStore(latitude, longitude, 0, RADIUS, page, num, 0);


    }

    /**
     * 加载数据
     *
     * @param merchants
     */
    public void loadDate(List<Merchant> merchants) {
        if (adpater == null) {
            // The first successful load creates the adapter and wires its listeners once; later
            // loads only append rows.
            adpater = new ListFragmentAdpater(activity, merchants);
            adpater.setLister(new ListFragmentAdpater.ItemClickLister() {
                @Override
                public void onItemClick(View v, int postion) {
                    Merchant merchant = adpater.getMerchant(postion);
                    Intent intent = new Intent(getActivity(), GroupPurchaseOrderWebActivity.class);
                    intent.putExtra("title", merchant.getStoreName());
                    // The store page address is a resource-based URL with the store id appended.
                    String url = Contsant.appendRequesturl(activity, new int[]{R.string.stroreMain}) + merchant.getStoreId();
                    Log.d("ListFragement", url);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
            mListView.setAdapter(adpater);
            adpater.setLoadCallback(new ListFragmentAdpater.ILoadCallback() {
                @Override
                public void onLoad() {
                    Log.d("getNearStore", "bbbbb");
                    // page only goes past 1 after a full first page. This stops the callback from
                    // re-requesting page 1 or requesting anything once a short page has set
                    // hasMore to false.
                    if (page > 1 && hasMore)
                        controller.getNearStore(latitude, longitude, storeType, RADIUS, page, num, orderBy);
                }
            });
        } else
            adpater.addData(merchants);
        // Shows the footer again after each load so further scrolling can trigger onLoad,
        // and hides it once the last page has arrived.
        if (adpater.loadView != null) {
            // The footer shows again after each full page so further scrolling can call onLoad,
            // and it stays hidden after the last page.
            adpater.loadView.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 清除列表信息
     */
    public void claer() {
        // Clears the shown rows and resets paging, so the next response is treated as a fresh
        // first page.
        if (adpater != null)
            adpater.clear();
        page = 1;
        hasMore = true;
    }

    /**
     * claer runs first so the request below asks for page 1, and its response fills an empty
     * adapter. The filters are stored before the request so the load callback reuses them for
     * later pages.
     */
    public void getNearStore(String latitude, String longitude, int storeType, int orderBy) {
        claer();
        this.latitude = latitude;
        this.longitude = longitude;
        this.storeType = storeType;
        this.orderBy = orderBy;
        controller.getNearStore(latitude, longitude, storeType, RADIUS, page, num, orderBy);
        Log.d("getNearStore", "latitude" + latitude + "longitude" + longitude);
    }

}
