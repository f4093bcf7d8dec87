package com.ixnolin.truck.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.insurance.goods.cont.OwnerInsuranceActvity;
import com.ixnolin.truck.insurance.goods.cont.OwnerInsuranceDetailActivity;
import com.ixnolin.truck.stub.InsuranceEndpoints;
import com.ixnolin.truck.stub.Store;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class OwnerInsuranceTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * The employer-liability form holds back a quote until the driving-licence photo is
     * there (the photo is saved under /sdcard, which Robolectric does not have); an order sent as
     * the second step sends it is priced by head count and cover and shows in its details.
     */
    @Test
    public void ownerFormWantsTheLicencePhotoAndAnOrderShowsInItsDetails() throws Exception {
        AutoInsurance hall = Insure.hall(backend);
        Store.Account a = Insure.member(backend, 2000, 0);
        Insure.click(hall, R.id.owner_insurance);
        Activity form = Screens.followNext(hall);
        assertTrue(form instanceof OwnerInsuranceActvity);

        Insure.click(form, R.id.tv_num);
        ((ListView) Insure.dialogWith(R.id.lv).findViewById(R.id.lv)).performItemClick(null, 1, 1); // 3人
        Insure.date(form, R.id.tv_start_time, Insure.day(3));
        Screens.click(form, R.id.rb_20);
        Screens.click(form, R.id.rb_10);
        Screens.type(form, R.id.name, "张三");
        Screens.type(form, R.id.edit_phone, Insure.MOBILE);
        Screens.type(form, R.id.id_card, "11010519491231002X");
        Insure.click(form, R.id.tv_submit);
        assertEquals("请上传行驶证照片", ShadowToast.getTextOfLatestToast());

        long id = commit(a, "3", "20", "10");
        // 3 people x (200 000 yuan x 0.0008 + 100 000 yuan x 0.002): 1080 yuan.
        assertEquals(1080.0, InsuranceEndpoints.policies(backend.server().store(), a.id).get(0).price, 0.001);
        Insure.click(hall, R.id.title_right); // 我的保单
        ListView list = ((PullToRefreshListView) hall.findViewById(R.id.mlistView)).getRefreshableView();
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity details = Screens.followNext(hall);
        assertTrue(details instanceof OwnerInsuranceDetailActivity);
        Screens.waitFor(() -> Screens.texts(details.getWindow().getDecorView()).contains("张三"));
        assertEquals(id, InsuranceEndpoints.policies(backend.server().store(), a.id).get(0).id);
    }

    /** Posts the order as OwnerInsuranceSecStepActivity does (multipart, with the licence photo). */
    private long commit(Store.Account a, String people, String remnant, String hospital) throws Exception {
        String boundary = "b0undary";
        StringBuilder body = new StringBuilder();
        String[][] parts = {{"truckId", String.valueOf(a.id)}, {"userId", String.valueOf(a.id)}, {"userType", "2"},
                {"peopleNum", people}, {"departureDate", Insure.day(3)}, {"remnantInsuredAmount", remnant},
                {"hospitalInsuredAmount", hospital}, {"recognizeeName", "张三"}, {"recognizeePhone", Insure.MOBILE},
                {"cardNo", "11010519491231002X"}, {"points", "0"}};
        for (String[] p : parts) {
            body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(p[0])
                    .append("\"\r\n\r\n").append(p[1]).append("\r\n");
        }
        body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; filename=l.png; name=\"file1\"\r\n")
                .append("Content-Type: image/png\r\n\r\nPNG\r\n--").append(boundary).append("--\r\n");
        HttpURLConnection http = (HttpURLConnection) new URL(backend.server().url() + "/insuranceCCGOwerPriceComit").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("token", a.token);
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        http.getInputStream().readAllBytes();
        return InsuranceEndpoints.policies(backend.server().store(), a.id).get(0).id;
    }
}
