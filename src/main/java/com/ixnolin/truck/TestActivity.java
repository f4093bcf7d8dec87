/*
 * Sets up a test screen with a start button and a stop button. Each click handler logs the current
 * orderno under the "maint" tag and packs it into a one-element ShippingNoteInfo array. The
 * handlers read the orderno field when they are clicked, not when they are created, so they use
 * whatever value it holds at that moment. They differ only in the subdivision codes they set.
 */
package com.ixnolin.truck;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.ixnolin.truck.uitls.LogUtil;

import java.text.SimpleDateFormat;

public class TestActivity extends BaseActivity {
    String orderno;

private Button btnStart;
private Button btnStop;


/**
 * Position counter starting at 0; as an index into orderNos, its valid range is 0 to 49.
 */
int index=0;
/**
 * Fifty 20-character order-number strings whose last six digits run from 000050 down to 000001.
 */
String[] orderNos=new String[]{"20201106210425000050",
        "20201106210425000049",
        "20201106210425000048",
        "20201106210425000047",
        "20201107210425000046",
        "20201106210425000045",
        "20201107210425000044",
        "20201107210425000043",
        "20201107210425000042",
        "20201107210425000041",
        "20201107210425000040",
        "20201108210425000039",
        "20201108210425000038",
        "20201108210425000037",
        "20201108210425000036",
        "20201108210425000035",
        "20201108210425000034",
        "20201108210425000033",
        "20201108210425000032",
        "20201108210425000031",
        "20201108210425000030",
        "20201109210425000029",
        "20201109210425000028",
        "20201109210425000027",
        "20201109210425000026",
        "20201109210425000025",
        "20201110210425000024",
        "20201110210425000023",
        "20201110210425000022",
        "20201110210425000021",
        "20201110210425000020",
        "20201110210425000019",
        "20201110210425000018",
        "20201110210425000017",
        "20201112210425000016",
        "20201110210425000015",
        "20201110210425000014",
        "20201110210425000013",
        "20201111210425000012",
        "20201111210425000011",
        "20201111210425000010",
        "20201111210425000009",
        "20201111210425000008",
        "20201111210425000007",
        "20201111210425000006",
        "20201111210425000005",
        "20201111210425000004",
        "20201110210425000003",
        "20201111210425000002",
        "20201111210425000001"};
/**
 * Empty override of the BaseActivity hook, so calling it on this screen has no effect.
 */
@Override
public void stopHandler() {

}
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be inflated before the findViewById calls below. Otherwise they return null,
    // and setting the listeners throws.
    setContentView(R.layout.ac_test);
    // The pattern yields 17 digits (4+2+2+2+2+2+3). Lowercase hh is the 12-hour clock, so 1 am and
    // 1 pm both format as 01.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS");

    btnStart = (Button) findViewById(R.id.btn_start);
    btnStop = (Button) findViewById(R.id.btn_end);

    btnStart.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // orderno is read at click time, so a value assigned after onCreate is still picked up
            // here.
            LogUtil.i("maint", "LocationOpenApi.btnStart orderno---" + orderno);
            ShippingNoteInfo info = new ShippingNoteInfo();
            info.setShippingNoteNumber(orderno);
            info.setSerialNumber("0000");
            // The start action gives the start and end codes the same value.
            info.setStartCountrySubdivisionCode("441900");
            info.setEndCountrySubdivisionCode("441900");
            ShippingNoteInfo[] infos = new ShippingNoteInfo[1];

            infos[0] = info;
        }

    });


    btnStop.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LogUtil.i("maint", "LocationOpenApi.btnStop orderno---" + orderno);
            ShippingNoteInfo info = new ShippingNoteInfo();
            info.setShippingNoteNumber(orderno);
            info.setSerialNumber("0000");
            // The stop action puts "0" in both subdivision codes where the start action puts
            // "441900".
            info.setStartCountrySubdivisionCode("0");
            info.setEndCountrySubdivisionCode("0");
            ShippingNoteInfo[] infos = new ShippingNoteInfo[1];
            infos[0] = info;
        }

    });


}



}
