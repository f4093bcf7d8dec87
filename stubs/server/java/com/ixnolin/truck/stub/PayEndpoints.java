// Stand-in for the backend's WeChat pay endpoint (weixinPayCode), which the cashier PayActivityNew,
// CollectingMoney and the web oil page (UserRuleActivity) call: the app names the business (action)
// and its arguments (jsonargs); the backend places a WeChat pay order for them and answers the
// app-pay parameters ("weixindata") that WxUtil hands to the WeChat SDK. No WeChat merchant account
// stands behind the stand-in and nothing here ever reports a payment: each WeChat order it places
// stays unpaid until a test tells WeChat's result (PushEndpoints.weChatResult), which settles the
// business order through the settler its area registered for the action. Balance and credit
// payments are the areas' own endpoints (GoodsEndpoints, CardEndpoints, GroupEndpoints,
// InsuranceEndpoints), which check the payment password and debit through WalletEndpoints. The
// answer is JSON, as Business.weixinPayCode reads it.
package com.ixnolin.truck.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnolin.truck.stub.BackendStub.Call;
import com.ixnolin.truck.stub.BackendStub.Refused;
import com.ixnolin.truck.stub.Store.Account;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class PayEndpoints {

    /** The WeChat app id the app registers (WXPayEntryActivity, WxUtil). */
    static final String APP_ID = "YOUR_WX_APP_ID";
    /** The stand-in's WeChat merchant number and signing key; no WeChat account stands behind them. */
    static final String PARTNER_ID = "1900000109";
    static final String KEY = "stand-in-merchant-key";

    /** A WeChat pay order: placed for an action and its arguments, never paid here. */
    public static final class WxOrder {
        public long accountId;
        public String orderNo;
        public String prepayId;
        public String action;
        public JsonObject args;
        public boolean paid;
        /** What its settlement gave back: points (驿币) and a subsidy. */
        public long rtnPoints;
        public long special;
    }

    /**
     * Settles the business order of a paid WeChat order as the area's balance payment settles it,
     * without the password and the debit; the call holds the order's args as its fields.
     */
    interface Settler {
        void settle(Call c) throws Refused;
    }

    /** A settler whose settlement gives back points and a subsidy: it answers {points, subsidy}. */
    interface Rewarding {
        long[] settle(Call c) throws Refused;
    }

    private static final Map<Store, List<WxOrder>> ORDERS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Store, Map<String, Rewarding>> SETTLERS = Collections.synchronizedMap(new WeakHashMap<>());

    private PayEndpoints() {
    }

    /** The WeChat orders placed on this stand-in, oldest first. */
    public static List<WxOrder> wxOrders(Store store) {
        return ORDERS.computeIfAbsent(store, s -> new ArrayList<>());
    }

    /** An area's settler of the WeChat orders placed for action. */
    static void settler(BackendStub s, String action, Settler settler) {
        rewardingSettler(s, action, c -> {
            settler.settle(c);
            return new long[2];
        });
    }

    /** An area's settler of the WeChat orders placed for action, whose settlement gives rewards. */
    static void rewardingSettler(BackendStub s, String action, Rewarding settler) {
        SETTLERS.computeIfAbsent(s.store(), x -> new HashMap<>()).put(action, settler);
    }

    /**
     * WeChat paid o: settles its business order and keeps what that gave back on o. An action no
     * area settles leaves only o paid, and so does a settlement the area refuses (the refusal is logged).
     */
    static void settle(Store store, WxOrder o) {
        Rewarding settler = SETTLERS.getOrDefault(store, Collections.emptyMap()).get(o.action);
        if (settler == null) {
            return;
        }
        Map<String, String> fields = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : o.args.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                fields.put(e.getKey(), e.getValue().getAsString());
            }
        }
        synchronized (store) {
            try {
                long[] rewards = settler.settle(new Call(store, store.account(o.accountId), fields));
                o.rtnPoints = rewards[0];
                o.special = rewards[1];
            } catch (Refused r) {
                System.out.println("[stub] WeChat order " + o.orderNo + " " + o.action + " -> " + r.code + " " + r.getMessage());
            }
        }
    }

    static void register(BackendStub s) {
        s.serve("/weixinPayCode", false, null, wxPay((c, a, args) -> {
            WxOrder o = placeOrder(c.store, a.id, c.field("action"), args);
            JsonObject data = new JsonObject();
            data.addProperty("orderNo", o.orderNo);
            data.add("weixindata", appPay(o));
            return data;
        }));
    }

    /** The data of a WeChat pay request's answer; a refusal is answered with its code and text. */
    interface WxAnswer {
        JsonObject data(Call c, Account a, JsonObject args) throws Refused;
    }

    /**
     * An endpoint of WeChat pay requests (action, jsonargs naming the session's own account),
     * answered in JSON as Business reads them. The session is checked here: a refusal must be
     * JSON too (errNo 1073741831 → log in again).
     */
    static BackendStub.Answer wxPay(WxAnswer answer) {
        return c -> {
            Account a = c.store.accountByToken(c.header("token"));
            if (a == null) {
                return answer(BackendStub.SESSION_ERROR, "登录已失效，请重新登录", new JsonObject());
            }
            JsonObject args;
            try {
                JsonElement parsed = JsonParser.parseString(c.field("jsonargs"));
                args = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                args = null;
            }
            if (c.field("action").isEmpty() || args == null) {
                return answer(BackendStub.REFUSED, "参数错误", new JsonObject());
            }
            for (String id : new String[]{"truckId", "userId"}) {
                if (args.has(id) && !String.valueOf(a.id).equals(args.get(id).getAsString())) {
                    return answer(BackendStub.REFUSED, "无权操作该账户", new JsonObject());
                }
            }
            try {
                return answer(0, "下单成功", answer.data(c, a, args));
            } catch (Refused r) {
                return answer(r.code, r.getMessage(), new JsonObject());
            }
        };
    }

    /** Places an unpaid WeChat order in the stand-in's list. */
    static synchronized WxOrder placeOrder(Store store, long accountId, String action, JsonObject args) {
        List<WxOrder> orders = wxOrders(store);
        WxOrder o = new WxOrder();
        o.accountId = accountId;
        o.orderNo = String.format("WX%08d", orders.size() + 1);
        o.prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        o.action = action;
        o.args = args;
        orders.add(o);
        return o;
    }

    /** WeChat's app-pay parameters of an order, signed as WeChat's APP payment asks (sorted, &key=, MD5). */
    static JsonObject appPay(WxOrder o) {
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", APP_ID);
        pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("partnerid", PARTNER_ID);
        pay.addProperty("prepayid", o.prepayId);
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (String name : pay.keySet()) {
            signed.append(name).append('=').append(pay.get(name).getAsString()).append('&');
        }
        pay.addProperty("sign", md5(signed.append("key=").append(KEY).toString()));
        return pay;
    }

    private static byte[] answer(long errNo, String errMsg, JsonObject data) {
        JsonObject root = new JsonObject();
        root.addProperty("errNo", errNo);
        root.addProperty("errMsg", errMsg);
        root.add("data", data);
        return root.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
