/*
 * Lists charging stations near the saved location. loadStations builds a "nearStations" request
 * with a 5000 radius, page 1 of 20, and an optional keyword and idle-only flag. On success it
 * replaces the stations array, which the inner adapter reads directly, and refreshes the list. The
 * search button and the idle checkbox both reissue the request. Each row's detail button opens
 * ChargingStationDetailActivity with that station's id and name.
 */
package com.ixnolin.truck.charging;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.SettingsPerf;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChargingStationListActivity extends BaseActivity {
    /**
     * Shared by the callback and the adapter. It is never null: it starts empty, and a response
     * without "list" replaces it with an empty array, so getCount can call length() safely.
     */
    private JSONArray stations = new JSONArray();
    private EditText keywordView;
    private CheckBox idleOnlyView;
    private ListView listView;
    /**
     * One view serves for the loading, empty and error messages.
     */
    private TextView emptyView;
    private StationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_station_list);
        ((TextView) findViewById(R.id.title_tv)).setText("附近电站");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        keywordView = (EditText) findViewById(R.id.station_keyword);
        idleOnlyView = (CheckBox) findViewById(R.id.station_idle_only);
        listView = (ListView) findViewById(R.id.station_list);
        emptyView = (TextView) findViewById(R.id.station_empty);
        adapter = new StationAdapter();
        listView.setAdapter(adapter);
        findViewById(R.id.station_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStations();
            }
        });
        // CheckBox toggles before its click listener runs, so isChecked already holds the new
        // value when the request is built.
        idleOnlyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStations();
            }
        });
        findViewById(R.id.station_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChargingStationListActivity.this, ChargingScanActivity.class));
            }
        });
        loadStations();
    }

    /**
     * Each call shows the loading message and replaces the whole list; only the first page is ever
     * requested.
     */
    private void loadStations() {
        emptyView.setText("正在加载附近电站...");
        emptyView.setVisibility(View.VISIBLE);
        JSONObject root = new JSONObject();
        try {
            // Coordinates are stored as strings, and a missing or unparsable value is sent as 0.
            root.put("longitude", parseDouble(SettingsPerf.getLongitude(this)));
            root.put("latitude", parseDouble(SettingsPerf.getLatitude(this)));
            root.put("radius", 5000);
            root.put("page", 1);
            root.put("num", 20);
            // The keyword is trimmed, so a whitespace-only entry sends no keyword at all.
            if (!TextUtils.isEmpty(keywordView.getText().toString().trim())) {
                root.put("keyword", keywordView.getText().toString().trim());
            }
            if (idleOnlyView.isChecked()) {
                root.put("idleOnly", 1);
            }
        } catch (Exception ignore) {}
        ChargingApi.post(this, "nearStations", root, new ChargingApi.ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                stations = data.optJSONArray("list");
                if (stations == null) {
                    stations = new JSONArray();
                }
                adapter.notifyDataSetChanged();
                // The text is set after the visibility, so the empty message is ready even while
                // the view is hidden.
                emptyView.setVisibility(stations.length() == 0 ? View.VISIBLE : View.GONE);
                emptyView.setText("附近暂无可展示电站");
            }

            @Override
            public void onError(String message) {
                // Previous stations stay in the adapter, and the empty view stays visible from
                // loadStations, now showing the retry message.
                emptyView.setText("加载失败，点击搜索重试");
                Toast.makeText(ChargingStationListActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Double.parseDouble throws for null or non-numeric input, and the catch turns either case
     * into 0.
     */
    private double parseDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception ignore) {
            return 0;
        }
    }

    /**
     * Values of 1000 or more switch to kilometres with one decimal: 1534 gives "1.5km" and 820
     * gives "820m".
     */
    private String formatDistance(double meters) {
        if (meters >= 1000) {
            return String.format("%.1fkm", meters / 1000);
        }
        return String.format("%.0fm", meters);
    }

    @Override
    public void stopHandler() {
    }

    /**
     * Reads the outer stations field on every call, so a replaced array is picked up after
     * notifyDataSetChanged.
     */
    private class StationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return stations.length();
        }

        @Override
        public Object getItem(int position) {
            return stations.optJSONObject(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled view is supplied; otherwise the old row's views are
            // rebound below.
            if (convertView == null) {
                convertView = View.inflate(ChargingStationListActivity.this, R.layout.item_charging_station, null);
            }
            final JSONObject station = stations.optJSONObject(position);
            // A null entry returns the view without rebinding its fields.
            if (station == null) {
                return convertView;
            }
            ((TextView) convertView.findViewById(R.id.item_station_name)).setText(
                    station.optString("stationName", "云快充电站"));
            ((TextView) convertView.findViewById(R.id.item_station_distance)).setText(
                    formatDistance(station.optDouble("distance")));
            ((TextView) convertView.findViewById(R.id.item_station_address)).setText(
                    station.optString("address", ""));
            ((TextView) convertView.findViewById(R.id.item_station_guns)).setText(
                    "空闲 " + station.optInt("idleGuns") + "/" + station.optInt("totalGuns"));
            // optDouble gives NaN for missing fees. feeRate is shown as a percentage, so 0.03 is
            // printed as "3%".
            double currentFee = station.optDouble("currentFee");
            double feeRate = station.optDouble("feeRate");
            ((TextView) convertView.findViewById(R.id.item_station_fee)).setText(
                    String.format("电费+服务费 %.2f元/度  手续费 %.0f%%", currentFee, feeRate * 100));
            ((TextView) convertView.findViewById(R.id.item_station_hours)).setText(
                    station.optString("busineHours", "营业时间以电站为准"));
            // The listener is reset on every bind, so a recycled row opens the station now at its
            // position, captured through the final station.
            convertView.findViewById(R.id.item_station_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChargingStationListActivity.this, ChargingStationDetailActivity.class);
                    // A missing stationId is sent as an empty string, and the detail screen then
                    // shows a toast and closes.
                    intent.putExtra(ChargingStationDetailActivity.EXTRA_STATION_ID, station.optString("stationId"));
                    intent.putExtra(ChargingStationDetailActivity.EXTRA_STATION_NAME,
                            station.optString("stationName", "电站详情"));
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
