package com.ixnolin.truck.pay;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.map.fragment.tools_fragment.ItemFragement;
import com.ixnolin.truck.stub.Store;

import java.util.List;

/** Payment test helper: a driver's phone top-up (tools tab, item 0) up to the cashier, and PayDialog's keypad. */
final class Cashier {

    static final String MOBILE = "13800000067";
    /** The payment password until one is set: the last six digits of the mobile. */
    static final String PAY_PWD = "000067";

    private Cashier() {
    }

    /** Logs in and opens the phone top-up screen from the home page's tools tab. */
    static Activity topUp(Backend backend) {
        FragmentActivity home = (FragmentActivity) Session.home(backend, MOBILE, "abc123");
        Screens.click(home, R.id.tools);
        GridView tools = itemPage(home.getSupportFragmentManager().getFragments()).getView().findViewById(R.id.tools_gridview);
        tools.performItemClick(tools.getChildAt(0), 0, 0);
        Activity topUp = Screens.followNext(home);
        GridView offers = topUp.findViewById(R.id.grid);
        Screens.waitFor(() -> offers.getAdapter().getCount() == 3 && offers.getChildCount() == 3);
        return topUp;
    }

    private static Fragment itemPage(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            Fragment found = f instanceof ItemFragement ? f : itemPage(f.getChildFragmentManager().getFragments());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks the offer at position (0: 话费50元, 1: 话费100元, 2: 话费200元) and opens the cashier once the wallet is in. */
    static PayActivityNew offer(Activity topUp, int position) {
        GridView offers = topUp.findViewById(R.id.grid);
        offers.performItemClick(offers.getChildAt(position), position, position);
        PayActivityNew cashier = (PayActivityNew) Screens.followNext(topUp);
        Screens.waitFor(() -> Screens.texts(cashier.findViewById(R.id.balance_money)).toString().contains("可用余额"));
        return cashier;
    }

    /** Certification granted, on the server and in the app's session user. */
    static void certify(Backend backend) {
        account(backend).isCheck = true;
        MyApplication.getUser_2().setIsCheck(true);
    }

    /** Membership paid (tests only), on the server and in the app's session user. */
    static void payMembership(Backend backend) {
        backend.server().store().accountByMobile(MOBILE).paid = true;
        MyApplication.getUser_2().setIsExpired(false);
    }

    static Store.Account account(Backend backend) {
        return backend.server().store().accountByMobile(MOBILE);
    }
}
