/*
 * Shows one charging station's details. It reads the station id and a fallback name from the
 * launching intent, posts a "stationDetail" request through ChargingApi, and on success fills the
 * text labels and builds the equipment and connector rows in code. The address and phone from the
 * response are kept in fields. Navigation depends on the address, so before a successful response
 * the map button only shows a toast.
 */
package com.ixnolin.truck.charging;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChargingStationDetailActivity extends BaseActivity {
    /**
     * Intent extra keys; ChargingStationListActivity puts the station id and a display name under
     * these before starting this screen.
     */
    public static final String EXTRA_STATION_ID = "station_id";
    public static final String EXTRA_STATION_NAME = "station_name";

    private String stationId;
    private String stationName;
    /**
     * Set only in bindDetail, so both stay null until a detail response arrives.
     */
    private String address;
    private String phone;
    /**
     * Receives the equipment and connector rows that bindConnectors builds in code.
     */
    private LinearLayout connectorContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_station_detail);
        // The name from the intent is only a fallback, replaced when the response carries
        // "stationName".
        stationId = getIntent().getStringExtra(EXTRA_STATION_ID);
        stationName = getIntent().getStringExtra(EXTRA_STATION_NAME);
        ((TextView) findViewById(R.id.title_tv)).setText("电站详情");
        connectorContainer = (LinearLayout) findViewById(R.id.detail_connectors);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.detail_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChargingStationDetailActivity.this, ChargingScanActivity.class));
            }
        });
        findViewById(R.id.detail_nav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNavigation();
            }
        });
        // Called last so the container and listeners exist before any response is bound.
        loadDetail();
    }

    private void loadDetail() {
        // A missing or empty id sends no request; the screen closes after a toast.
        if (TextUtils.isEmpty(stationId)) {
            Toast.makeText(this, "电站信息缺失", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        JSONObject root = new JSONObject();
        try {
            root.put("stationId", stationId);
        } catch (Exception ignore) {}
        // On error only a toast is shown; the labels keep their layout defaults and address stays
        // null, so navigation keeps refusing.
        ChargingApi.post(this, "stationDetail", root, new ChargingApi.ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                bindDetail(data);
            }

            @Override
            public void onError(String message) {
                Toast.makeText(ChargingStationDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each label uses optString fallbacks for missing keys. The fee line uses optDouble, which
     * yields NaN for a missing key, and multiplies feeRate by 100: currentFee 1.2345 and feeRate
     * 0.05 give "1.23" and "5%".
     */
    private void bindDetail(JSONObject data) {
        stationName = data.optString("stationName", stationName);
        address = data.optString("address", "");
        // Tries "phone", then "serviceTel", then empty; an empty result makes the label show a
        // placeholder instead of a number.
        phone = data.optString("phone", data.optString("serviceTel", ""));
        ((TextView) findViewById(R.id.detail_name)).setText(stationName);
        ((TextView) findViewById(R.id.detail_address)).setText(address);
        ((TextView) findViewById(R.id.detail_hours)).setText(data.optString("busineHours", "营业时间以电站为准"));
        ((TextView) findViewById(R.id.detail_phone)).setText(TextUtils.isEmpty(phone) ? "暂无联系电话" : phone);
        ((TextView) findViewById(R.id.detail_parking)).setText(
                data.optString("parkingInfo", data.optString("parkInfo", "停车和占位信息以现场为准")));
        ((TextView) findViewById(R.id.detail_fee)).setText(String.format(
                "当前费率 %.2f元/度  手续费 %.0f%%",
                data.optDouble("currentFee"), data.optDouble("feeRate") * 100));
        bindConnectors(data.optJSONArray("equipments"));
    }

    /**
     * Adds one header per equipment and one row per connector beneath it. Null array entries are
     * skipped. A missing or empty array shows a single placeholder row, and so does an equipment
     * without connectors.
     */
    private void bindConnectors(JSONArray equipments) {
        // Cleared first so a repeated bind does not stack duplicate rows.
        connectorContainer.removeAllViews();
        if (equipments == null || equipments.length() == 0) {
            addConnectorText("暂无充电枪信息");
            return;
        }
        for (int i = 0; i < equipments.length(); i++) {
            JSONObject equipment = equipments.optJSONObject(i);
            if (equipment == null) {
                continue;
            }
            TextView equipmentName = new TextView(this);
            equipmentName.setText(equipment.optString("equipmentName", "充电设备") + "  " + 
                    equipment.optString("equipmentId", ""));
            equipmentName.setTextColor(0xFF182321);
            equipmentName.setTextSize(15);
            equipmentName.setPadding(0, 18, 0, 8);
            connectorContainer.addView(equipmentName);
            JSONArray connectors = equipment.optJSONArray("connectors");
            if (connectors == null || connectors.length() == 0) {
                addConnectorText("  暂无枪信息");
                continue;
            }
            for (int j = 0; j < connectors.length(); j++) {
                JSONObject connector = connectors.optJSONObject(j);
                if (connector == null) {
                    continue;
                }
                // Power falls back from "power" to "ratedPower" to "--", always followed by "kW".
                // For example, ratedPower 60 with no power gives "60kW". A missing status reads as
                // 0 and takes the default label, and the lock note appears only when hasLock is
                // exactly 1.
                addConnectorText(connector.optString("connectorName", "充电枪") + "  " +
                        connector.optString("connectorTypeText", "") + "  " +
                        connector.optString("power", connector.optString("ratedPower", "--")) + "kW\n" +
                        statusText(connector.optInt("status")) +
                        (connector.optInt("hasLock") == 1 ? "  有地锁" : ""));
            }
        }
    }

    /**
     * Connector rows use a lighter, smaller style than the equipment headers built in
     * bindConnectors.
     */
    private void addConnectorText(String text) {
        TextView item = new TextView(this);
        item.setText(text);
        item.setTextColor(0xFF687572);
        item.setTextSize(14);
        item.setPadding(14, 12, 14, 12);
        connectorContainer.addView(item);
    }

    /**
     * Only codes 1 to 4 and 255 have their own labels; every other value, including 0 from a
     * missing field, falls to the default label.
     */
    private String statusText(int status) {
        switch (status) {
            case 1:
                return "空闲";
            case 2:
                return "已插枪，可扫码启动";
            case 3:
                return "充电中";
            case 4:
                return "预约";
            case 255:
                return "故障";
            default:
                return "离网";
        }
    }

    /**
     * The address is URI-encoded into a geo query with 0,0 coordinates, so the map app searches by
     * the text rather than by a position.
     */
    private void openNavigation() {
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "暂无电站地址", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
        startActivity(intent);
    }

    @Override
    public void stopHandler() {
    }
}
