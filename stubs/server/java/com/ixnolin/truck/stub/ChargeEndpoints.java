// Stand-in for the EV charging operator's endpoints behind "/hyt/api/ykc/" (charging/ChargingApi):
// JSON bodies in, {"code","msg","data"} out. Stations and their chargers come from the seed key
// "charging"; charge sessions live here, their energy and money growing with the elapsed time.
package com.ixnolin.truck.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnolin.truck.stub.BackendStub.Call;
import com.ixnolin.truck.stub.BackendStub.Refused;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ChargeEndpoints {

    /** A station of the seed. feeRate: the platform fee as a fraction of the charge. */
    public static final class Station {
        public String stationId;
        public String stationName;
        public String address;
        public String phone;
        public String busineHours;
        public String parkingInfo;
        public double lng;
        public double lat;
        public double elecPrice;
        public double servicePrice;
        public double feeRate;
        public double minBalance;
        public List<Equipment> equipments = new ArrayList<>();
    }

    public static final class Equipment {
        public String equipmentId;
        public String equipmentName;
        public List<Connector> connectors = new ArrayList<>();
    }

    /** status: 1 idle, 2 plugged in, 3 charging, 255 fault. qrCode: the text printed on the charger. */
    public static final class Connector {
        public String connectorId;
        public String connectorName;
        public String connectorTypeText;
        public double power;
        public int status;
        public int hasLock;
        public String qrCode;
    }

    /** One charge: started and (once stopped) ended on the stand-in's clock. */
    public static final class Session {
        public String seq;
        public long accountId;
        public Station station;
        public Connector connector;
        public long startedAt;
        public long stoppedAt;
        public double totalPower;
        public double elecMoney;
        public double serviceMoney;
        public double platformFee;
        public double actualPay;
    }

    private static final String PATH = "/hyt/api/ykc/";
    private static final Map<Store, ChargeEndpoints> BY_STORE = Collections.synchronizedMap(new WeakHashMap<>());

    private final List<Station> stations;
    public final Map<String, Session> sessions = new LinkedHashMap<>();

    private ChargeEndpoints(List<Station> stations) {
        this.stations = stations;
    }

    /** This stand-in's stations and charge sessions. */
    public static ChargeEndpoints of(BackendStub s) {
        return BY_STORE.get(s.store());
    }

    interface Action {
        JsonObject answer(Store.Account account, JsonObject req) throws Refused;
    }

    static void register(BackendStub s) {
        ChargeEndpoints e = new ChargeEndpoints(s.store().seed.charging);
        BY_STORE.put(s.store(), e);
        serve(s, "nearStations", e::nearStations);
        serve(s, "stationDetail", (a, r) -> e.station(e.stationById(str(r, "stationId")), true));
        serve(s, "parseQr", e::parseQr);
        serve(s, "parkingLock", e::parkingLock);
        serve(s, "startCharge", e::startCharge);
        serve(s, "chargeStatus", (a, r) -> e.status(e.session(a, r)));
        serve(s, "stopCharge", e::stopCharge);
        serve(s, "orderDetail", (a, r) -> e.orderDetail(e.session(a, r)));
    }

    private static void serve(BackendStub s, String action, Action handler) {
        s.serve(PATH + action, false, null, c -> {
            JsonObject answer = new JsonObject();
            try {
                Store.Account account = c.store.accountByToken(c.header("token"));
                if (account == null) {
                    throw new Refused(BackendStub.SESSION_ERROR, "登录已失效，请重新登录");
                }
                answer.add("data", handler.answer(account, body(c)));
                answer.addProperty("code", 0);
                answer.addProperty("msg", BackendStub.OK);
            } catch (Refused r) {
                answer.addProperty("code", r.code);
                answer.addProperty("msg", r.getMessage());
            }
            return answer.toString().getBytes(StandardCharsets.UTF_8);
        });
    }

    private static JsonObject body(Call c) throws Refused {
        try {
            return JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException ex) {
            throw new Refused(BackendStub.REFUSED, "请求参数错误");
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement v = o.get(name);
        return v == null || v.isJsonNull() ? "" : v.getAsString().trim();
    }

    private static double num(JsonObject o, String name, double fallback) {
        JsonElement v = o.get(name);
        return v == null || v.isJsonNull() ? fallback : v.getAsDouble();
    }

    private JsonObject nearStations(Store.Account account, JsonObject req) {
        double lng = num(req, "longitude", 0);
        double lat = num(req, "latitude", 0);
        double radius = num(req, "radius", 5000);
        String keyword = str(req, "keyword");
        boolean idleOnly = num(req, "idleOnly", 0) == 1;
        int page = Math.max(1, (int) num(req, "page", 1));
        int size = Math.max(1, (int) num(req, "num", 20));
        List<JsonObject> found = new ArrayList<>();
        for (Station st : stations) {
            double distance = distance(lng, lat, st.lng, st.lat);
            JsonObject o = station(st, false);
            if (distance > radius || (idleOnly && o.get("idleGuns").getAsInt() == 0)
                    || (!keyword.isEmpty() && !st.stationName.contains(keyword) && !st.address.contains(keyword))) {
                continue;
            }
            o.addProperty("distance", Math.round(distance));
            found.add(o);
        }
        found.sort((x, y) -> Double.compare(x.get("distance").getAsDouble(), y.get("distance").getAsDouble()));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", found.size());
        return data;
    }

    /** Metres between two points (haversine). */
    private static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Station stationById(String id) throws Refused {
        for (Station st : stations) {
            if (st.stationId.equals(id)) {
                return st;
            }
        }
        throw new Refused(BackendStub.REFUSED, "电站不存在");
    }

    /** A station as the list (summary) or the detail screen (with its chargers) reads it. */
    private JsonObject station(Station st, boolean withEquipments) {
        JsonObject o = new JsonObject();
        o.addProperty("stationId", st.stationId);
        o.addProperty("stationName", st.stationName);
        o.addProperty("address", st.address);
        o.addProperty("phone", st.phone);
        o.addProperty("busineHours", st.busineHours);
        o.addProperty("parkingInfo", st.parkingInfo);
        o.addProperty("currentFee", st.elecPrice + st.servicePrice);
        o.addProperty("feeRate", st.feeRate);
        int total = 0;
        int idle = 0;
        JsonArray equipments = new JsonArray();
        for (Equipment eq : st.equipments) {
            JsonObject e = new JsonObject();
            e.addProperty("equipmentId", eq.equipmentId);
            e.addProperty("equipmentName", eq.equipmentName);
            JsonArray connectors = new JsonArray();
            for (Connector cn : eq.connectors) {
                total++;
                idle += cn.status == 1 ? 1 : 0;
                connectors.add(connector(cn));
            }
            e.add("connectors", connectors);
            equipments.add(e);
        }
        o.addProperty("totalGuns", total);
        o.addProperty("idleGuns", idle);
        if (withEquipments) {
            o.add("equipments", equipments);
        }
        return o;
    }

    private static JsonObject connector(Connector cn) {
        JsonObject o = new JsonObject();
        o.addProperty("connectorId", cn.connectorId);
        o.addProperty("connectorName", cn.connectorName);
        o.addProperty("connectorTypeText", cn.connectorTypeText);
        o.addProperty("power", String.valueOf((int) cn.power));
        o.addProperty("status", cn.status);
        o.addProperty("hasLock", cn.hasLock);
        return o;
    }

    /** The station and charger of a code printed on a charger, or of a connectorId. */
    private Object[] find(String qrCode, String connectorId) throws Refused {
        for (Station st : stations) {
            for (Equipment eq : st.equipments) {
                for (Connector cn : eq.connectors) {
                    if ((!qrCode.isEmpty() && qrCode.equals(cn.qrCode)) || (qrCode.isEmpty() && cn.connectorId.equals(connectorId))) {
                        return new Object[]{st, cn};
                    }
                }
            }
        }
        throw new Refused(BackendStub.REFUSED, "二维码无效，请扫描充电桩上的二维码");
    }

    private JsonObject parseQr(Store.Account account, JsonObject req) throws Refused {
        Object[] found = find(str(req, "qrCode"), "");
        Station st = (Station) found[0];
        Connector cn = (Connector) found[1];
        String reason = startRefusal(account, st, cn);
        JsonObject data = new JsonObject();
        data.addProperty("connectorId", cn.connectorId);
        data.add("station", station(st, false));
        JsonObject connector = connector(cn);
        connector.addProperty("statusText", cn.status == 2 ? "已插枪" : cn.status == 1 ? "未插枪" : "使用中");
        data.add("connector", connector);
        JsonObject fee = new JsonObject();
        fee.addProperty("elecPrice", st.elecPrice);
        fee.addProperty("servicePrice", st.servicePrice);
        data.add("currentFee", fee);
        data.addProperty("balance", account.balance);
        data.addProperty("minBalance", st.minBalance);
        data.addProperty("canStart", reason == null);
        if (reason != null) {
            data.addProperty("canStartMsg", reason);
        }
        return data;
    }

    /** Why this account can't start on this charger now, null when it can. */
    private static String startRefusal(Store.Account account, Station st, Connector cn) {
        if (cn.status != 2) {
            return cn.status == 1 ? "请先插枪" : "充电枪使用中或故障";
        }
        if (account.balance < st.minBalance) {
            return "余额不足，请先充值";
        }
        return null;
    }

    private JsonObject parkingLock(Store.Account account, JsonObject req) throws Refused {
        Connector cn = (Connector) find("", str(req, "connectorId"))[1];
        JsonObject data = new JsonObject();
        data.addProperty("succStat", cn.hasLock == 1 ? 0 : 1);
        if (cn.hasLock != 1) {
            data.addProperty("failReasonMsg", "该枪无地锁");
        }
        return data;
    }

    private JsonObject startCharge(Store.Account account, JsonObject req) throws Refused {
        Object[] found = find(str(req, "qrCode"), str(req, "connectorId"));
        Station st = (Station) found[0];
        Connector cn = (Connector) found[1];
        if (!cn.connectorId.equals(str(req, "connectorId"))) {
            throw new Refused(BackendStub.REFUSED, "二维码与充电枪不符");
        }
        String reason = startRefusal(account, st, cn);
        if (reason != null) {
            throw new Refused(BackendStub.REFUSED, reason);
        }
        Session s = new Session();
        s.seq = "YKC" + System.currentTimeMillis() + (sessions.size() + 1);
        s.accountId = account.id;
        s.station = st;
        s.connector = cn;
        s.startedAt = System.currentTimeMillis();
        cn.status = 3;
        sessions.put(s.seq, s);
        JsonObject data = new JsonObject();
        data.addProperty("startChargeSeq", s.seq);
        return data;
    }

    private Session session(Store.Account account, JsonObject req) throws Refused {
        Session s = sessions.get(str(req, "startChargeSeq"));
        if (s == null || s.accountId != account.id) {
            throw new Refused(BackendStub.REFUSED, "充电订单不存在");
        }
        return s;
    }

    /** Energy and money up to now (or up to the stop), from the charger's power and the station's prices. */
    private static void meter(Session s) {
        long end = s.stoppedAt == 0 ? System.currentTimeMillis() : s.stoppedAt;
        s.totalPower = round(s.connector.power * (end - s.startedAt) / 3600000.0);
        s.elecMoney = round(s.totalPower * s.station.elecPrice);
        s.serviceMoney = round(s.totalPower * s.station.servicePrice);
        s.platformFee = round((s.elecMoney + s.serviceMoney) * s.station.feeRate);
        s.actualPay = round(s.elecMoney + s.serviceMoney + s.platformFee);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private JsonObject status(Session s) {
        if (s.stoppedAt == 0) {
            meter(s);
        }
        JsonObject data = new JsonObject();
        data.addProperty("startChargeSeq", s.seq);
        data.addProperty("startChargeSeqStat", s.stoppedAt == 0 ? 2 : 4);
        data.addProperty("currentSoc", Math.min(100, 20 + (int) (s.totalPower * 2)));
        data.addProperty("totalPower", s.totalPower);
        data.addProperty("totalMoney", s.actualPay);
        data.addProperty("voltageA", s.stoppedAt == 0 ? 750 : 0);
        data.addProperty("currentA", s.stoppedAt == 0 ? s.connector.power * 1000 / 750 : 0);
        return data;
    }

    /** Ends the charge and settles it from the wallet balance. */
    private JsonObject stopCharge(Store.Account account, JsonObject req) throws Refused {
        Session s = session(account, req);
        if (s.stoppedAt != 0) {
            throw new Refused(BackendStub.REFUSED, "充电已结束");
        }
        s.stoppedAt = System.currentTimeMillis();
        meter(s);
        account.balance = round(account.balance - s.actualPay);
        s.connector.status = 2;
        return new JsonObject();
    }

    private JsonObject orderDetail(Session s) throws Refused {
        if (s.stoppedAt == 0) {
            throw new Refused(BackendStub.REFUSED, "充电未结束");
        }
        JsonObject data = new Gson().toJsonTree(s).getAsJsonObject();
        data.remove("station");
        data.remove("connector");
        data.addProperty("startChargeSeq", s.seq);
        return data;
    }
}
