package com.ixnolin.truck.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.ShadowAMapNavi;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.map.LubeOrderList;
import com.ixnolin.truck.map.LubeOrderWriter;
import com.ixnolin.truck.map.grouppurchase.GroupSearch;
import com.ixnolin.truck.map.grouppurchase.GroupSearchResult;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseList;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseOrderDetails;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseOrderList;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseOrderWebActivity;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.stub.GroupEndpoints;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.user.UserRuleActivity;
import com.ixnolin.truck.view.pull.PullToRefreshListView;
import com.ixnolin.truck.user.MailingAddressActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    private static final String MOBILE = Group.MOBILE;

    @Rule
    public Backend backend = new Backend();

    /** Gas stations within 60 km of the stored position, one opens its store page. */
    @Test
    public void nearbyGasStationsAreListedAndOpenTheirStorePage() {
        Activity home = Session.home(backend, MOBILE, "abc123");
        // Where the location SDK would have put the truck: central Beijing.
        SettingsPerf.putLatitude(home, "39.905");
        SettingsPerf.putLongitude(home, "116.405");
        Intent intent = new Intent(home, GroupPurchaseList.class);
        intent.putExtra("gas_station", home.getString(R.string.gas_station));
        Activity list = Screens.open(intent);
        TextView count = list.findViewById(R.id.count);
        Screens.waitFor(() -> count.getText().toString().contains("个"));
        // Only one gas station of the seed lies within 60 km of Beijing (the other is in Jinan).
        assertEquals("共找到附近60公里内优惠商家1个", count.getText().toString());
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.mlistView)).getRefreshableView();
        Group.forgetStarted(list);
        rows.performItemClick(rows, 1, 1);
        Intent web = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(GroupPurchaseOrderWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("京运加油站(朝阳店)", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("/stroreMain501"));
    }

    /** The merchant list's search finds stores near the truck by their goods; a miss says so. */
    @Test
    public void searchFindsNearbyStoresByTheirGoods() {
        Activity home = Session.home(backend, MOBILE, "abc123");
        SettingsPerf.putLatitude(home, "39.905");
        SettingsPerf.putLongitude(home, "116.405");
        Activity list = Screens.open(new Intent(home, GroupPurchaseList.class));
        Group.forgetStarted(list);
        Screens.click(list, R.id.service_search_edit);
        Activity search = Screens.open(Group.started(list, GroupSearch.class));
        Screens.type(search, R.id.service_search_edit, "柴油");
        Screens.click(search, R.id.search);
        Activity result = Screens.open(Group.started(search, GroupSearchResult.class));
        ListView rows = ((PullToRefreshListView) result.findViewById(R.id.mlistView)).getRefreshableView();
        Screens.waitFor(() -> Screens.texts(rows).contains("京运加油站(朝阳店)"));
        // Two stores sell diesel, but only the one in Beijing is within 100 km.
        assertFalse(Screens.texts(rows).contains("济南高速加油站"));
        // Opening the sort picker and closing it without a choice keeps the results.
        Screens.click(result, R.id.capacity_layout);
        Screens.click(result, R.id.capacity_layout);
        assertTrue(Screens.texts(rows).contains("京运加油站(朝阳店)"));
        Group.forgetStarted(result);
        rows.performItemClick(rows, 1, 1);
        assertTrue(Group.started(result, GroupPurchaseOrderWebActivity.class).getStringExtra("url").endsWith("/stroreMain501"));

        Screens.type(search, R.id.service_search_edit, "洗车");
        Screens.click(search, R.id.search);
        Activity none = Screens.open(Group.started(search, GroupSearchResult.class));
        Screens.waitFor(() -> Screens.texts(none.getWindow().getDecorView()).contains("暂无\"洗车\"相关信息"));
    }

    /** The store page loads the store's address; its links call, go home, navigate and go back. */
    @Test
    @Config(shadows = ShadowAMapNavi.class, instrumentedPackages = "com.amap.api.navi")
    public void storePageCallsGoesHomeAsksForGpsAndGoesBack() throws Exception {
        Activity home = Session.home(backend, MOBILE, "abc123");
        Intent intent = new Intent(home, GroupPurchaseOrderWebActivity.class);
        intent.putExtra("title", "京运加油站(朝阳店)");
        intent.putExtra("url", backend.server().url() + "/stroreMain501");
        Activity page = Screens.open(intent);
        WebView web = page.findViewById(R.id.webview);
        assertEquals(backend.server().url() + "/stroreMain501", Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals("京运加油站(朝阳店)", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        String html = Screens.page(backend, page);
        assertTrue(html, html.contains("北京市朝阳区京通快速路18号"));
        Group.forgetStarted(page);

        Screens.link(page, html, "call");
        assertEquals("tel:01085550501", Shadows.shadowOf(page).getNextStartedActivity().getData().toString());
        Screens.link(page, html, "MoreIndex");
        assertEquals(HomePageActivity.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // GPS off: navigating asks to turn it on (with GPS on, the route is AMap navi's native part).
        LocationManager lm = (LocationManager) page.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Screens.link(page, html, "navigation");
        assertEquals("导航需要打开GPS定位，是否去设置中打开？", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // GPS on, where AMap navi can't start: the route fails with its toast.
        SettingsPerf.putLatitude(page, "39.905");
        SettingsPerf.putLongitude(page, "116.405");
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Screens.link(page, html, "navigation");
        assertEquals(page.getString(R.string.route_calculation_failure), ShadowToast.getTextOfLatestToast());
        Screens.link(page, html, "ShopBack");
        assertTrue(page.isFinishing());
    }

    /** The orders a merchant's teller made are listed, filtered and opened. */
    @Test
    public void serviceOrdersAreListedFilteredAndOpened() throws Exception {
        Session.home(backend, MOBILE, "abc123");
        Store.Account a = backend.server().store().accountByMobile(MOBILE);
        GroupEndpoints group = GroupEndpoints.of(backend.server());
        GroupEndpoints.Order diesel = group.tellerOrder(a, 501, 5011, 100);
        GroupEndpoints.Order repair = group.tellerOrder(a, 503, 5031, 1, 5032, 2);
        repair.status = 3;
        Activity list = Screens.open(new Intent(Screens.launch(), GroupPurchaseOrderList.class));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.mlistView)).getRefreshableView();
        Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 3);
        List<String> texts = Screens.texts(rows);
        assertTrue(texts.toString(), texts.contains("订单编号: " + diesel.orderNo) || texts.toString().contains(diesel.orderNo));
        assertTrue(texts.toString().contains(repair.orderNo));
        assertEquals(720.0, diesel.amount, 0.001);

        // 待支付 shows only the unpaid diesel order.
        Screens.click(list, R.id.stay);
        Screens.waitFor(() -> rows.getAdapter() != null && !Screens.texts(rows).toString().contains(repair.orderNo)
                && Screens.texts(rows).toString().contains(diesel.orderNo));

        Group.forgetStarted(list);
        rows.performItemClick(rows, 1, 1);
        Intent details = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(GroupPurchaseOrderDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(diesel.orderNo, details.getStringExtra("OrderNo"));
    }

    /** The JB lube oil page's first oil, ordered with a new mailing address, goes to the pay page. */
    @Test
    public void lubeOilOrderWithANewAddressGoesToPayment() throws Exception {
        FragmentActivity home = (FragmentActivity) Session.home(backend, MOBILE, "abc123");
        Group.forgetStarted(home);
        Group.tool(home, 1);
        Activity page = Screens.open(Group.started(home, UserRuleActivity.class));
        Screens.link(page, Screens.page(backend, page), "toBuyLubeOil");
        Activity writer = Screens.open(Group.started(page, LubeOrderWriter.class));
        Screens.waitFor(() -> Screens.texts(writer.getWindow().getDecorView()).contains("JB重负荷柴机油 CI-4 15W-40"));

        // No address yet: the order button asks for one, the address row opens the new-address page.
        Screens.click(writer, R.id.ll_add);
        assertEquals("请先选择收货地址", ShadowToast.getTextOfLatestToast());
        Group.forgetStarted(writer);
        Screens.click(writer, R.id.address_layout);
        Screens.waitFor(() -> Shadows.shadowOf(writer).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult next = Shadows.shadowOf(writer).getNextStartedActivityForResult();
        assertEquals(MailingAddressActivity.class.getName(), next.intent.getComponent().getClassName());
        Activity mailing = Screens.open(next.intent);
        Screens.click(mailing, R.id.btn_commit);
        assertEquals("请输入收件人", ShadowToast.getTextOfLatestToast());
        Screens.type(mailing, R.id.name, "张三");
        Screens.type(mailing, R.id.phone, "13900000002");
        Screens.type(mailing, R.id.comment_address, "北京市,北京市,朝阳区");
        Screens.type(mailing, R.id.detailed_address, "建国路1号");
        Screens.click(mailing, R.id.btn_commit);
        Screens.waitFor(mailing::isFinishing);
        Shadows.shadowOf(writer).receiveResult(next.intent, Activity.RESULT_OK, Shadows.shadowOf(mailing).getResultIntent());

        Screens.click(writer, R.id.ll_add);
        Screens.waitFor(() -> {
            Intent pay = Shadows.shadowOf(writer).peekNextStartedActivity();
            return pay != null && PayActivityNew.class.getName().equals(pay.getComponent().getClassName());
        });
        Store.Account a = backend.server().store().accountByMobile(MOBILE);
        List<GroupEndpoints.LubeOrder> orders = GroupEndpoints.of(backend.server()).lubeOrders(a);
        assertEquals(1, orders.size());
        // One 18 L drum: 420 plus 15 freight (free from 3 drums).
        assertEquals(435.0, orders.get(0).totalPrice, 0.001);
        assertEquals("北京市北京市朝阳区建国路1号", orders.get(0).address.consigneeAddress);
        assertNotNull(GroupEndpoints.of(backend.server()).addresses(a).get(0));

        // The lube order list shows the order, also after a pull to refresh.
        LubeOrderList lubeOrders = (LubeOrderList) Screens.open(new Intent(writer, LubeOrderList.class));
        ListView lubeRows = ((PullToRefreshListView) lubeOrders.findViewById(R.id.mlistView)).getRefreshableView();
        Screens.waitFor(() -> Screens.texts(lubeRows).contains("JB重负荷柴机油 CI-4 15W-40"));
        lubeOrders.onRefresh(null);
        Screens.waitFor(() -> Screens.texts(lubeRows).contains("JB重负荷柴机油 CI-4 15W-40"));
    }
}
