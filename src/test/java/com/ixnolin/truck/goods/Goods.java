package com.ixnolin.truck.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.stub.GoodsEndpoints;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** Goods-area test helper: a driver on the home page, certification, list rows, the goods state. */
final class Goods {

    static final String MOBILE = "13800000001";

    private Goods() {
    }

    static Activity home(Backend backend) {
        // A new process starts without the user cached by an earlier test in this JVM.
        MyApplication.setUser(null);
        return Session.home(backend, MOBILE, "abc123");
    }

    static Store.Account account(Backend backend) {
        return backend.server().store().accountByMobile(MOBILE);
    }

    static GoodsEndpoints.State state(Backend backend) {
        return GoodsEndpoints.state(backend.server().store());
    }

    /** Certification granted and membership paid, on the server and in the app's session user. */
    static void certify(Backend backend) {
        account(backend).isCheck = true;
        backend.server().store().accountByMobile(MOBILE).paid = true;
        MyApplication.getUser_2().setIsCheck(true);
        MyApplication.getUser_2().setIsExpired(false);
    }

    /** Clicks item position of the home page's grid and opens the screen it starts. */
    static Activity grid(Activity home, int position) {
        GridView grid = home.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return Screens.followNext(home);
    }

    /** The adapter of a pull-to-refresh list once it holds count rows. */
    static ListAdapter rows(Activity screen, int listId, int count) {
        ListView list = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
        Screens.waitFor(() -> list.getAdapter() != null && rowCount(list) == count);
        return list.getAdapter();
    }

    private static int rowCount(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Row position of the list (headers skipped) as the list would show it. */
    static View row(Activity screen, int listId, int position) {
        ListView list = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    /** The driver's quote on billId (its fee, all its goods), chosen by the shipper: a new order. */
    static GoodsEndpoints.Order order(Backend backend, String billId) {
        GoodsEndpoints.Quote q = new GoodsEndpoints.Quote();
        q.waybill = state(backend).waybills.stream().filter(w -> w.billId.equals(billId)).findFirst().get();
        q.truckId = account(backend).id;
        q.fee = q.waybill.fee;
        q.goodsNumber = q.waybill.goodsNumber;
        state(backend).quotes.add(q);
        return GoodsEndpoints.choose(backend.server().store(), billId, q.truckId);
    }

    /** An order step taken on another screen: the form posted to the stand-in as the app posts it. */
    static void post(Backend backend, String path, String... form) {
        Screens.post(backend, account(backend), path, form);
    }

    /** A JPush notification with the given extras, as the push SDK hands it to the app's receivers. */
    static void push(String extras) {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 1);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    /** Waits until the toast has been shown (late answers of other screens may toast after it). */
    static void toast(String text) {
        Screens.waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Waits until from has started an activity of type (answers arrive late) and opens it. */
    static Activity started(Activity from, Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        Screens.waitFor(() -> {
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return Screens.open(found[0]);
    }
}
