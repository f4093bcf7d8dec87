package com.ixnolin.truck.insurance;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.bean.InsuranceCommitResult;
import com.ixnolin.truck.user.SelectDate;
import com.ixnolin.truck.stub.Store;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Helpers of the insurance tests: the way into the insurance hall, a member, the pay screen. */
final class Insure {

    static final String MOBILE = "13912345678";
    static final String PAY_PWD = "345678"; // the last six digits of the mobile until one is set

    private Insure() {
    }

    /** Logs in, opens the home page, its help banner, and the insurance link of the help page it loaded. */
    static AutoInsurance hall(Backend backend) throws Exception {
        Activity home = Session.home(backend, MOBILE, "abc123");
        click(home, R.id.banner);
        Activity help = Screens.followNext(home);
        Screens.link(help, Screens.page(backend, help), "Insurance");
        return (AutoInsurance) Screens.followNext(help);
    }

    /**
     * Makes the logged-in user a paid, certified driver with money: in the stand-in, and in the
     * app's user data as the membership/certification pushes set it.
     */
    static Store.Account member(Backend backend, double balance, double points) {
        Store.Account a = backend.server().store().accountByMobile(MOBILE);
        backend.server().store().accountByMobile(MOBILE).paid = true;
        a.isCheck = true;
        a.balance = balance;
        a.points = points;
        MyApplication.getUser_2().setIsExpired(false);
        MyApplication.getUser_2().setIsCheck(true);
        return a;
    }

    /**
     * Clicks like a person: xUtils drops a click that comes within 300 ms (app clock) of the one
     * before, so the clock moves on first
     * (its own and the app's).
     */
    static void click(Activity activity, int id) throws InterruptedException {
        Thread.sleep(310);
        ShadowLooper.idleMainLooper(310, TimeUnit.MILLISECONDS);
        Screens.click(activity, id);
    }

    /** Waits until `from` has started a screen of the given type, and opens it. */
    static Activity waitForScreen(Activity from, Class<? extends Activity> type) {
        Screens.waitFor(() -> {
            Intent next = Shadows.shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
        });
        return Screens.followNext(from);
    }

    /** Pays on the pay screen with the balance, typing the password on the pay dialog's keypad. */
    static void pay(Activity payScreen, String pwd) throws InterruptedException {
        Screens.waitFor(() -> payScreen.findViewById(R.id.balance_money) != null
                && Screens.texts(payScreen.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("可用余额")));
        click(payScreen, R.id.submit_layout);
        typePassword(pwd);
    }

    /** Types the password on the keypad of the pay dialog that is showing. */
    static void typePassword(String pwd) {
        Screens.typePayPassword(dialogWith(R.id.keyboard), pwd);
    }

    /**
     * Submits a PICC cargo order for the logged-in user as its confirmation screen posts it (the
     * orders the policy list starts from); returns the stand-in's policy id.
     */
    static long piccOrder(Backend backend, String goodsName, String insuredAmount) throws Exception {
        return order(backend, "/insurancePICCGoodCommit", "YDL001", goodsName, insuredAmount);
    }

    /** The same for the cargo insurer whose confirmation screen posts to path. */
    static long order(Backend backend, String path, String typeCode, String goodsName, String insuredAmount) throws Exception {
        Store.Account a = backend.server().store().accountByMobile(MOBILE);
        String form = "userId=" + a.id + "&userType=2&typeCode=" + typeCode + "&insuredAmount=" + insuredAmount
                + "&recognizeeName=" + URLEncoder.encode("张三", "UTF-8") + "&recognizeePhone=" + MOBILE
                + "&packQty=" + URLEncoder.encode("纸箱", "UTF-8") + "&goodsName=" + URLEncoder.encode(goodsName, "UTF-8")
                + "&fromLoc=" + URLEncoder.encode("山东省,济南市", "UTF-8") + "&toLoc=" + URLEncoder.encode("上海市,上海市", "UTF-8")
                + "&departureDate=" + URLEncoder.encode(day(2), "UTF-8") + "&weigthOrCount=8.5t&registerNo="
                + URLEncoder.encode("鲁A12345", "UTF-8") + "&isDiscount=false";
        HttpURLConnection http = (HttpURLConnection) new URL(backend.server().url() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("token", a.token);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        InsuranceCommitResult commit = InsuranceCommitResult.getRootAsInsuranceCommitResult(
                ByteBuffer.wrap(http.getInputStream().readAllBytes()));
        return commit.id();
    }

    /** The last shown dialog holding a view with the id (the home page's own dialogs come and go beside). */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** A button of the showing alert with the message (the home page's own alerts come and go beside). */
    static View alertButton(String message, int which) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && Screens.texts(d.getWindow().getDecorView()).contains(message)) {
                return d instanceof AlertDialog ? ((AlertDialog) d).getButton(which)
                        : ((android.support.v7.app.AlertDialog) d).getButton(which);
            }
        }
        return null;
    }

    /** "yyyy-MM-dd HH:mm" days from today at 10:00, as the date picker returns it. */
    static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 0);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
    }

    private static Intent picker;

    /** Opens the picker screen that `from` started last for a result. */
    static Activity followForResult(Activity from) {
        picker = Shadows.shadowOf(from).getNextStartedActivityForResult().intent;
        return Screens.open(picker);
    }

    /** Hands what the picker screen opened by followForResult set as its result back to `from`. */
    static void returnTo(Activity from, Activity pickerScreen) {
        Shadows.shadowOf(from).receiveResult(picker, Shadows.shadowOf(pickerScreen).getResultCode(),
                Shadows.shadowOf(pickerScreen).getResultIntent());
    }

    /** Answers the address picker the field opens with the chosen province (seed region id), city and area. */
    static void address(Activity form, int field, String provinceId, String province, String city, String area) throws Exception {
        click(form, field);
        EventProvince chosen = new EventProvince();
        chosen.strProvinceId = provinceId;
        chosen.strProvince = province;
        chosen.strCity = city;
        chosen.strArea = area;
        answer(form, Activity.RESULT_OK, new Intent().putExtra("name_pro", chosen));
    }

    /** Answers the date picker the field opens (SelectDate answers with result code 1). */
    static void date(Activity form, int field, String date) throws Exception {
        click(form, field);
        answer(form, 1, new Intent().putExtra(SelectDate.DATE, date));
    }

    /** Answers the picker screen that `from` started last with the given result. */
    static void answer(Activity from, int resultCode, Intent data) {
        Intent started = Shadows.shadowOf(from).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(from).receiveResult(started, resultCode, data);
    }
}
