package com.ixnolin.truck.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.map.fragment.MyFragment;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.user.IntegralList;
import com.ixnolin.truck.user.MyWalletActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "My" page (MyFragment, tab 2 of the home page). */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsExpiryCertificationAndWalletAndOpensTheWalletOnlyForPaidMembers() {
        Store.Account account = Home.account(backend, "13800000021");
        account.isCheck = true;
        account.driverIdentity = 2;
        account.driverName = "张师傅";
        account.balance = 1280.5;
        account.creditBalance = 300;
        account.points = 45;
        account.orderBalance = 60;
        HomePageActivity home = Home.open(account);
        Screens.click(home.findViewById(R.id.my));
        assertEquals(2, home.mViewPager.getCurrentItem());
        View page = Home.fragment(home, MyFragment.class).getView();

        Screens.waitFor(() -> "1280.50".equals(text(page, R.id.tv_money)));
        assertEquals("300.00", text(page, R.id.tv_credit));
        assertEquals("45.00", text(page, R.id.tv_integral));
        assertEquals("60.00", text(page, R.id.tv_order_balance));
        Screens.waitFor(() -> "已认证".equals(text(page, R.id.tv_check_state)));
        assertEquals("车队长", text(page, R.id.tv_role));
        assertEquals("张师傅", text(page, R.id.userName));
        Screens.waitFor(() -> page.findViewById(R.id.overdue).getVisibility() == View.VISIBLE);
        assertEquals("会员已到期", text(page, R.id.overdue_text));

        // An expired member gets the expiry dialog instead of the wallet; the banner closes.
        Screens.click(page.findViewById(R.id.ll_wallet));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Home.started(home));
        ShadowDialog.getLatestDialog().dismiss();
        Screens.click(page.findViewById(R.id.close));
        assertEquals(View.GONE, page.findViewById(R.id.overdue).getVisibility());

        // Membership paid: at the next login the wallet and the points open.
        backend.server().store().accountByMobile(account.mobile).paid = true;
        HomePageActivity paid = Home.open(account);
        Screens.click(paid.findViewById(R.id.my));
        View paidPage = Home.fragment(paid, MyFragment.class).getView();
        Screens.waitFor(() -> "1280.50".equals(text(paidPage, R.id.tv_money)));
        Screens.click(paidPage.findViewById(R.id.ll_wallet));
        assertEquals(MyWalletActivity.class.getName(), Home.started(paid));
        Screens.click(paidPage.findViewById(R.id.rl_point));
        assertEquals(IntegralList.class.getName(), Home.started(paid));
        assertEquals(View.GONE, paidPage.findViewById(R.id.overdue).getVisibility());
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
