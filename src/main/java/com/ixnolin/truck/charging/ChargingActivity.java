/*
 * Runs one charging session for a scanned code passed in the intent, moving through four pages:
 * loading, confirm, active charging and bill. parseQr fills the confirm page and sets connectorId,
 * canStart and hasLock. The start button lowers a parking lock first when there is one, then
 * startCharge returns a startChargeSeq. From there requestChargeStatus polls through the shared
 * handler and pollTask every 15 seconds until the status is 4, when requestOrderDetail stops
 * polling and shows the bill. Every server call goes through ChargingApi, whose callbacks arrive
 * on the main thread, so they update views directly.
 */
package com.ixnolin.truck.charging;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;

import org.json.JSONObject;

public class ChargingActivity extends BaseActivity {

    /**
     * Delay between status polls, 15 000 ms, also used as the retry delay after a failed status or
     * bill request.
     */
    private static final long POLL_INTERVAL = 15 * 1000L;

    /**
     * Bound to the looper of the thread that creates the activity; it holds every pending
     * pollTask, so one removeCallbacks cancels polling.
     */
    private final Handler handler = new Handler();

    private String qrCode;
    private String connectorId;
    /**
     * Server ID of the started session; it stays empty until startCharge succeeds, and
     * requestChargeStatus does nothing while it is empty.
     */
    private String startChargeSeq;
    /**
     * Local clock time when the start was accepted; the shown duration counts from here, not from
     * any time the pile reports.
     */
    private long startedAt;
    /**
     * True only when the server allows starting and the connector status equals 2; set by parseQr.
     */
    private boolean canStart;
    /**
     * True when the connector reports hasLock 1, in which case a parkingLock call must succeed
     * before starting.
     */
    private boolean hasLock;

    private View loadingView;
    private View confirmView;
    private View chargingView;
    private View billView;
    private TextView titleView;
    private TextView stationView;
    private TextView connectorView;
    private TextView rateView;
    private TextView balanceView;
    private TextView startButton;
    private TextView socView;
    private TextView powerView;
    private TextView durationView;
    private TextView costView;

    /**
     * Re-runs the status request; the status and bill callbacks post it with POLL_INTERVAL delay.
     */
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            requestChargeStatus();
        }
    };

    /**
     * Removes any pending status poll from the handler; requests already sent still run their
     * callbacks.
     */
    @Override
    public void stopHandler() {
        handler.removeCallbacks(pollTask);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging);
        bindViews();

        // ChargingScanActivity puts the trimmed scan text under this same constant.
        qrCode = getIntent().getStringExtra(ChargingScanActivity.EXTRA_QR_CODE);
        findViewById(R.id.charging_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.charging_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCharge();
            }
        });
        findViewById(R.id.charging_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmStop();
            }
        });
        findViewById(R.id.charging_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Listeners are already set, but without a code nothing is requested and the activity
        // closes.
        if (TextUtils.isEmpty(qrCode)) {
            Toast.makeText(this, "未获取到充电桩二维码", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        parseQr();
    }

    private void bindViews() {
        loadingView = findViewById(R.id.charging_loading);
        confirmView = findViewById(R.id.charging_confirm_page);
        chargingView = findViewById(R.id.charging_active_page);
        billView = findViewById(R.id.charging_bill_page);
        titleView = findViewById(R.id.charging_title);
        stationView = findViewById(R.id.charging_station);
        connectorView = findViewById(R.id.charging_connector);
        rateView = findViewById(R.id.charging_rate);
        balanceView = findViewById(R.id.charging_balance);
        startButton = findViewById(R.id.charging_start);
        socView = findViewById(R.id.charging_soc);
        powerView = findViewById(R.id.charging_power);
        durationView = findViewById(R.id.charging_duration);
        costView = findViewById(R.id.charging_cost);
    }

    /**
     * Shows the loading page, asks the server to resolve the code, then fills the confirm page; a
     * failure closes the activity, since nothing can start without a connector.
     */
    private void parseQr() {
        showPage(0);
        JSONObject req = new JSONObject();
        try {
            req.put("qrCode", qrCode);
        } catch (Exception ignore) {
        }
        ChargingApi.post(this, "parseQr", req, new ChargingApi.ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                connectorId = data.optString("connectorId");
                JSONObject station = data.optJSONObject("station");
                JSONObject connector = data.optJSONObject("connector");
                // A missing connector object makes both hasLock and canStart false, so the start
                // button stays disabled.
                hasLock = connector != null && connector.optInt("hasLock") == 1;
                canStart = data.optBoolean("canStart") && connector != null
                        && connector.optInt("status") == 2;

                // The fallback text is used both when station is absent and when it lacks
                // stationName.
                stationView.setText(station == null ? "云快充电站" : station.optString("stationName", "云快充电站"));
                connectorView.setText((connector == null ? "" : connector.optString("connectorName", ""))
                        + "  " + (connector == null ? "" : connector.optString("statusText", "已插枪")));
                JSONObject fee = data.optJSONObject("currentFee");
                // Without currentFee both prices show as 0.00; a fee object that lacks one price
                // yields NaN from optDouble for that price.
                double elecPrice = fee == null ? 0.0 : fee.optDouble("elecPrice");
                double servicePrice = fee == null ? 0.0 : fee.optDouble("servicePrice");
                rateView.setText(String.format("当前费率  电费 %.2f 元/度  服务费 %.2f 元/度", elecPrice, servicePrice));
                balanceView.setText(String.format("钱包余额 %.2f 元，启动最低余额 %.2f 元",
                        data.optDouble("balance"), data.optDouble("minBalance")));
                // Enabled only when starting is allowed and a connectorId came back; when starting
                // is not allowed the button shows the server's canStartMsg or a default hint
                // instead of the confirm label.
                startButton.setEnabled(canStart && !TextUtils.isEmpty(connectorId));
                startButton.setText(canStart ? "确认启动充电" : data.optString("canStartMsg", "请确认已插枪并检查账户余额"));
                showPage(1);
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(ChargingActivity.this, msg, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void startCharge() {
        // Repeats the button's enabled condition because the click listener is attached regardless
        // of that state.
        if (!canStart || TextUtils.isEmpty(connectorId)) {
            return;
        }
        if (hasLock) {
            callParkingLock();
        } else {
            callStartCharge();
        }
    }

    /**
     * Asks the pile to lower its parking lock. Only succStat 0 goes on to start; a missing
     * succStat defaults to -1 and counts as failure, and on failure the button stays enabled for
     * another try.
     */
    private void callParkingLock() {
        JSONObject req = new JSONObject();
        try {
            req.put("connectorId", connectorId);
        } catch (Exception ignore) {
        }
        ChargingApi.post(this, "parkingLock", req, new ChargingApi.ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("succStat", -1) == 0) {
                    callStartCharge();
                } else {
                    Toast.makeText(ChargingActivity.this, data.optString("failReasonMsg", "地锁降锁失败"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(ChargingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void callStartCharge() {
        // Disabled while the start request is in flight so a second tap cannot send another start;
        // every failure path re-enables it.
        startButton.setEnabled(false);
        JSONObject req = new JSONObject();
        try {
            req.put("connectorId", connectorId);
            req.put("qrCode", qrCode);
        } catch (Exception ignore) {
        }
        ChargingApi.post(this, "startCharge", req, new ChargingApi.ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // A success reply without startChargeSeq counts as a failed start, since polling
                // and stopping both need it.
                startChargeSeq = data.optString("startChargeSeq");
                if (TextUtils.isEmpty(startChargeSeq)) {
                    Toast.makeText(ChargingActivity.this, "启动指令提交失败", Toast.LENGTH_SHORT).show();
                    startButton.setEnabled(true);
                    return;
                }
                // The timestamp and page switch come before the first status call, which runs at
                // once rather than after one interval.
                startedAt = System.currentTimeMillis();
                showPage(2);
                requestChargeStatus();
            }

            @Override
            public void onError(String msg) {
                startButton.setEnabled(true);
                Toast.makeText(ChargingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches live data, then either hands over to the bill at status 4 or schedules the next
     * poll. Errors also reschedule, so a network drop only delays polling.
     */
    private void requestChargeStatus() {
        if (TextUtils.isEmpty(startChargeSeq)) {
            return;
        }
        JSONObject req = new JSONObject();
        try {
            req.put("startChargeSeq", startChargeSeq);
        } catch (Exception ignore) {
        }
        ChargingApi.post(this, "chargeStatus", req, new ChargingApi.ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                updateChargingInfo(data);
                int status = data.optInt("startChargeSeqStat");
                // 状态为 4 时充电结束，转去获取账单
                if (status == 4) {
                    requestOrderDetail();
                } else {
                    handler.postDelayed(pollTask, POLL_INTERVAL);
                }
            }

            @Override
            public void onError(String msg) {
                handler.postDelayed(pollTask, POLL_INTERVAL);
            }
        });
    }

    /**
     * Cost shows actualPay, falling back to totalMoney when actualPay is absent. Duration comes
     * from the local clock: 125 s gives 02:05, and minutes do not roll into hours, so 3700 s gives
     * 61:40. Math.max keeps it at 00:00 if the clock moved back.
     */
    private void updateChargingInfo(JSONObject data) {
        socView.setText(data.optInt("currentSoc") + "%");
        powerView.setText(String.format("%.2f 度", data.optDouble("totalPower")));
        costView.setText(String.format("%.2f 元", data.optDouble("actualPay", data.optDouble("totalMoney"))));
        long seconds = Math.max(0, (System.currentTimeMillis() - startedAt) / 1000);
        durationView.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        // Looked up on each update because bindViews does not keep this view.
        TextView voltageView = findViewById(R.id.charging_voltage_current);
        voltageView.setText(String.format("%.0fV  %.1fA", data.optDouble("voltageA"), data.optDouble("currentA")));
    }

    /**
     * Only the positive button sends the stop command; the negative one just closes the dialog.
     */
    private void confirmStop() {
        new AlertDialog.Builder(this)
                .setTitle("停止充电")
                .setMessage("停止后将等待充电桩完成结算。")
                .setNegativeButton("继续充电", null)
                .setPositiveButton("确认停止", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopCharge();
                    }
                })
                .show();
    }

    /**
     * On success it polls status at once, so the bill appears as soon as the server reports status
     * 4.
     */
    private void stopCharge() {
        JSONObject req = new JSONObject();
        try {
            req.put("startChargeSeq", startChargeSeq);
        } catch (Exception ignore) {
        }
        ChargingApi.post(this, "stopCharge", req, new ChargingApi.ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                Toast.makeText(ChargingActivity.this, "停止指令已发送，正在等待结算", Toast.LENGTH_SHORT).show();
                requestChargeStatus();
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(ChargingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Cancels the pending poll before fetching the bill. If the bill request fails, a poll is
     * rescheduled; when status is still 4 that poll calls this method again, so the bill is
     * retried every 15 seconds.
     */
    private void requestOrderDetail() {
        handler.removeCallbacks(pollTask);
        JSONObject req = new JSONObject();
        try {
            req.put("startChargeSeq", startChargeSeq);
        } catch (Exception ignore) {
        }
        ChargingApi.post(this, "orderDetail", req, new ChargingApi.ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                ((TextView) findViewById(R.id.bill_total_power)).setText(String.format("已充电量  %.2f 度", data.optDouble("totalPower")));
                ((TextView) findViewById(R.id.bill_electricity)).setText(String.format("电费  %.2f 元", data.optDouble("elecMoney")));
                ((TextView) findViewById(R.id.bill_service)).setText(String.format("服务费  %.2f 元", data.optDouble("serviceMoney")));
                ((TextView) findViewById(R.id.bill_fee)).setText(String.format("平台手续费  %.2f 元", data.optDouble("platformFee")));
                ((TextView) findViewById(R.id.bill_actual)).setText(String.format("%.2f 元", data.optDouble("actualPay")));
                showPage(3);
            }

            @Override
            public void onError(String msg) {
                handler.postDelayed(pollTask, POLL_INTERVAL);
            }
        });
    }

    /**
     * Page 0 is loading, 1 confirm, 2 charging, 3 bill; only the matching page is visible, and
     * pages 0 and 1 share the scan title.
     */
    private void showPage(int page) {
        loadingView.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        confirmView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        chargingView.setVisibility(page == 2 ? View.VISIBLE : View.GONE);
        billView.setVisibility(page == 3 ? View.VISIBLE : View.GONE);
        titleView.setText(page == 2 ? "充电中" : page == 3 ? "充电账单" : "扫码充电");
    }
}
