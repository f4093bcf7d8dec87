// Stand-in for the backend's goods-source and order endpoints: the goods hall and search (waybills
// that shippers put on the server, from seed.json "goods"), drivers' quotes (with or without a bond
// paid from the balance), the orders made when a shipper chooses a quote and their status actions
// (cancel, confirm loading, add a bond, arrival, collection, rating, receipt), published empty
// trucks and common shippers. The shipper's own steps (choosing a quote, asking to cancel) have no
// screen in this app; choose() and consignorApplyCancel() do them as the shipper's side would.
package com.ixnolin.truck.stub;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnolin.truck.bean.ConsignorPriceInfo;
import com.ixnolin.truck.bean.ConsignorPriceList;
import com.ixnolin.truck.bean.FBData;
import com.ixnolin.truck.bean.FBDataList;
import com.ixnolin.truck.bean.FriendInfo;
import com.ixnolin.truck.bean.TruckFriends;
import com.ixnolin.truck.bean.WaybillInfo;
import com.ixnolin.truck.bean.WaybillInfoList;
import com.ixnolin.truck.bean.WaybillOrderContract;
import com.ixnolin.truck.bean.WaybillOrderInfo;
import com.ixnolin.truck.bean.WaybillOrderLogInfo;
import com.ixnolin.truck.bean.WaybillOrderStatus;
import com.ixnolin.truck.bean.WaybillOrderStatusAction;
import com.ixnolin.truck.bean.WaybillOrderStatusActionDtl;
import com.ixnolin.truck.bean.WaybillOrderSummary;
import com.ixnolin.truck.bean.WaybillOrders;
import com.ixnolin.truck.stub.BackendStub.Call;
import com.ixnolin.truck.stub.BackendStub.Refused;
import com.ixnolin.truck.stub.Store.Account;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static com.ixnolin.truck.stub.BackendStub.REFUSED;
import static com.ixnolin.truck.stub.BackendStub.ok;
import static com.ixnolin.truck.stub.BackendStub.result;
import static com.ixnolin.truck.stub.BackendStub.str;

public final class GoodsEndpoints {

    /** Order statuses as the app reads them (OrderActionAdpater, OrderDetails). */
    public static final int NEW = 0, TRUCK_CANCELLING = 1, CONSIGNOR_CANCELLING = 8, TRANSPORT = 6,
            TO_COLLECT = 18, FINISHED = 12, CANCELLED = 11;
    /** Quote statuses: quoteStatus 0 (报价中) and 1 (报价失败) as the quote tabs ask; 2 made an order. */
    public static final int QUOTING = 0, FAILED = 1, CHOSEN = 2;
    /** The status history mark of a rated order (OrderDetails: no rating once "9" is in it). */
    static final String RATED = "9";

    /** seed.json "goods". */
    public static final class Seed {
        public List<Consignor> consignors = new ArrayList<>();
        public List<Waybill> waybills = new ArrayList<>();
        public List<String> cargoTypes = new ArrayList<>();
    }

    public static final class Consignor {
        public long id;
        public String name;
        public String mobile;
        public String idCard;
        public double rank;
    }

    /** A goods source; goodsRemainNumber, priceNumber and open change as drivers quote and are chosen. */
    public static final class Waybill {
        public long id;
        public String billId;
        public long consignorId;
        public int orderType = 1;
        public String origin, originAddr, destination, destinationAddr;
        public double originLng, originLat, destinationLng, destinationLat;
        public String goodsType, sendTruckType, sendTruckLength, goodsUnits, feeUnits, memo, receiverMobile;
        public double goodsNumber, goodsRemainNumber, fee, bond, receivables;
        public long weight, bulk, addTime, priceNumber;
        public boolean open = true;

        /** The truck length without its unit: "9.6" of "9.6米". */
        String truckLength() {
            return sendTruckLength.replace("米", "");
        }
    }

    public static final class Quote {
        public long id;
        public Waybill waybill;
        public long truckId;
        public double fee, bond, goodsNumber;
        public long time;
        public int status;
    }

    public static final class Order {
        public long id;
        public String orderNo;
        public Waybill waybill;
        public long truckId;
        public double freight, truckBond, goodsNumber, rank;
        public int status;
        public final List<String> history = new ArrayList<>();
        public final List<String> log = new ArrayList<>();
        public String comment, receiptPath, weightBillPath, addTime;
        public boolean collected;
    }

    public static final class EmptyTruck {
        public String origin, destination, loadStatus, memo, remainLoad, currPos;
    }

    /** The goods state of one stand-in (one Store). */
    public static final class State {
        public final List<Waybill> waybills = new ArrayList<>();
        public final List<Quote> quotes = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();
        public final Map<Long, EmptyTruck> emptyTrucks = new HashMap<>();
        long nextId = 1;
    }

    private static final Map<Store, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    public static State state(Store store) {
        return STATES.computeIfAbsent(store, s -> {
            State st = new State();
            if (s.seed.goods != null) {
                // A copy of each seeded source, so that quotes change this stand-in's copy only.
                Gson gson = new Gson();
                for (Waybill w : s.seed.goods.waybills) {
                    Waybill copy = gson.fromJson(gson.toJson(w), Waybill.class);
                    copy.goodsRemainNumber = copy.goodsNumber;
                    st.waybills.add(copy);
                }
            }
            return st;
        });
    }

    /** How many of the driver's orders are finished (TruckSession.totalOrders). */
    static long finishedOrders(Store store, long truckId) {
        return state(store).orders.stream().filter(o -> o.truckId == truckId && o.status == FINISHED).count();
    }

    // ---- the shipper's side ----

    /**
     * The shipper chooses the truck's open quote on the source: it becomes an order (status 0);
     * when the goods are all taken the source closes and the other quotes fail, their bonds back.
     */
    public static Order choose(Store store, String billId, long truckId) {
        synchronized (store) {
            State st = state(store);
            for (Quote q : st.quotes) {
                if (q.truckId == truckId && q.status == QUOTING && q.waybill.billId.equals(billId)) {
                    q.status = CHOSEN;
                    Waybill w = q.waybill;
                    Order o = new Order();
                    o.id = st.nextId++;
                    o.orderNo = "WO" + (20000 + o.id);
                    o.waybill = w;
                    o.truckId = truckId;
                    o.goodsNumber = q.goodsNumber;
                    o.freight = q.fee;
                    o.truckBond = q.bond;
                    o.addTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                    setStatus(o, NEW, "货主选择了您的报价，订单已生成");
                    st.orders.add(o);
                    w.goodsRemainNumber = Math.max(0, w.goodsRemainNumber - q.goodsNumber);
                    if (w.goodsRemainNumber == 0) {
                        w.open = false;
                        for (Quote other : st.quotes) {
                            if (other.waybill == w && other.status == QUOTING) {
                                fail(store, other);
                            }
                        }
                    }
                    return o;
                }
            }
            throw new IllegalArgumentException("no open quote of truck " + truckId + " on " + billId);
        }
    }

    /** The shipper asks to cancel an order not yet loaded; the driver agrees by truckConfirmCancel. */
    public static void consignorApplyCancel(Store store, String orderNo) {
        synchronized (store) {
            setStatus(order(state(store), orderNo), CONSIGNOR_CANCELLING, "货主申请取消订单");
        }
    }

    private static void fail(Store store, Quote q) {
        q.status = FAILED;
        Account a = store.account(q.truckId);
        if (q.bond > 0 && a != null) {
            WalletEndpoints.bookBalance(store, a, q.bond, q.waybill.billId, "退还报价保证金");
        }
    }

    static void register(BackendStub s) {
        BackendStub.Wrap waybillList = (b, res) -> {
            WaybillInfoList.startWaybillInfoList(b);
            WaybillInfoList.addRes(b, res);
            return WaybillInfoList.endWaybillInfoList(b);
        };
        BackendStub.Wrap orderStatus = (b, res) -> {
            WaybillOrderStatus.startWaybillOrderStatus(b);
            WaybillOrderStatus.addRes(b, res);
            return WaybillOrderStatus.endWaybillOrderStatus(b);
        };
        s.serve("/getNearWaybill", true, waybillList, GoodsEndpoints::nearWaybill);
        s.serve("/getWaybillDetail", true, waybillList, c -> {
            Waybill w = waybill(c, c.field("billId"));
            return waybills(c, Collections.singletonList(w), 0, 0, 1, 1, 1);
        });
        s.serve("/queryWaybill", true, waybillList, GoodsEndpoints::queryWaybill);
        s.serve("/getCargoType", true, (b, res) -> {
            FBDataList.startFBDataList(b);
            FBDataList.addRes(b, res);
            return FBDataList.endFBDataList(b);
        }, c -> {
            List<String> types = c.store.seed.goods.cargoTypes;
            FlatBufferBuilder b = new FlatBufferBuilder(256);
            int res = ok(b);
            int[] items = new int[types.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = FBData.createFBData(b, i + 1, b.createString(types.get(i)));
            }
            FBDataList.finishFBDataListBuffer(b, FBDataList.createFBDataList(b, res, FBDataList.createDataListVector(b, items)));
            return b.sizedByteArray();
        });
        s.serve("/truckQuotePrice1", true, null, c -> quote(c, false, false));
        s.serve("/truckQuotePrice", true, null, c -> quote(c, true, true));
        // What WeChat paid (PayEndpoints): GrabMarginPresenter's bond of a quote.
        PayEndpoints.settler(s, "truckQuotePriceThirdParty", c -> quote(c, true, false));
        s.serve("/getQuotePriceLists", true, (b, res) -> {
            ConsignorPriceList.startConsignorPriceList(b);
            ConsignorPriceList.addRes(b, res);
            return ConsignorPriceList.endConsignorPriceList(b);
        }, GoodsEndpoints::quotes);

        s.serve("/commitTruckInfo", true, null, c -> {
            AccountEndpoints.ownId(c, c.field("truckId"));
            if (c.field("origin").isEmpty() || c.field("destination").isEmpty()) {
                throw new Refused(REFUSED, "请选择出发地和目的地");
            }
            EmptyTruck t = new EmptyTruck();
            t.origin = c.field("origin");
            t.destination = c.field("destination");
            t.loadStatus = c.field("loadStatus");
            t.memo = c.field("memo");
            t.remainLoad = c.field("remainLoad");
            t.currPos = c.field("currPos");
            state(c.store).emptyTrucks.put(c.account.id, t);
            return result(0, BackendStub.OK);
        });
        s.serve("/removeTruckLoc", true, null, c -> {
            if (state(c.store).emptyTrucks.remove(c.account.id) == null) {
                throw new Refused(REFUSED, "您还没有发布空车");
            }
            return result(0, "已取消发布");
        });

        s.serve("/getWaybillOrdersByTruckId", true, (b, res) -> {
            WaybillOrders.startWaybillOrders(b);
            WaybillOrders.addRes(b, res);
            return WaybillOrders.endWaybillOrders(b);
        }, GoodsEndpoints::orders);
        s.serve("/getWaybillOrder", true, (b, res) -> {
            WaybillOrderInfo.startWaybillOrderInfo(b);
            WaybillOrderInfo.addRes(b, res);
            return WaybillOrderInfo.endWaybillOrderInfo(b);
        }, c -> orderInfo(c, ownOrder(c)));
        s.serve("/getContract", true, (b, res) -> {
            WaybillOrderContract.startWaybillOrderContract(b);
            WaybillOrderContract.addRes(b, res);
            return WaybillOrderContract.endWaybillOrderContract(b);
        }, c -> contract(c, ownOrder(c)));

        s.serve("/truckCancelOrder", true, orderStatus, c -> {
            Order o = ownOrder(c);
            need(o, NEW);
            return status(c, o, TRUCK_CANCELLING, "已申请取消，等待货主同意");
        });
        s.serve("/truckConfirmCancel", true, orderStatus, c -> {
            Order o = ownOrder(c);
            need(o, CONSIGNOR_CANCELLING);
            if (o.truckBond > 0) {
                WalletEndpoints.bookBalance(c.store, c.account, o.truckBond, o.orderNo, "退还订单保证金");
            }
            return status(c, o, CANCELLED, "订单已取消");
        });
        s.serve("/truckConfirmLoadv2", true, orderStatus, c -> {
            Order o = ownOrder(c);
            need(o, NEW);
            double fee = number(c.field("fee"), "请输入运费");
            double number = number(c.field("goodsNumber"), "请输入装货数量");
            o.freight = fee;
            o.goodsNumber = number;
            if (!c.field("weightBillPath").isEmpty()) {
                o.weightBillPath = c.field("weightBillPath");
            }
            return status(c, o, TRANSPORT, "已确认装货");
        });
        s.serve("/truckConfirmArrived", true, orderStatus, c -> {
            Order o = ownOrder(c);
            need(o, TRANSPORT);
            if (!c.field("receiptPath").isEmpty()) {
                o.receiptPath = c.field("receiptPath");
            }
            return status(c, o, o.waybill.receivables > 0 ? TO_COLLECT : FINISHED, "已确认送达");
        });
        // The receiver paid the driver the goods money in cash: the driver passes it on to the
        // shipper from the balance (payType 1) or out of the freight still due (payType 10).
        s.serve("/truckReceivables", true, orderStatus, c -> {
            Order o = ownOrder(c);
            need(o, TO_COLLECT);
            if (!c.store.checkPayPassword(c.account, c.field("paymentPassword"))) {
                throw new Refused(WalletEndpoints.PAY_PASSWORD_WRONG, "支付密码错误");
            }
            double amount = o.waybill.receivables;
            if ("10".equals(c.field("payType"))) {
                if (o.freight < amount) {
                    throw new Refused(REFUSED, "运费不足以支付代收货款");
                }
                o.freight -= amount;
            } else {
                if (c.account.balance < amount) {
                    throw new Refused(REFUSED, "余额不足");
                }
                WalletEndpoints.bookBalance(c.store, c.account, -amount, o.orderNo, "代收货款");
            }
            return collected(c, o);
        });
        // What WeChat paid (PayEndpoints): the receiver's payment of the collection code, or the
        // driver's own (CollectingMoneyPresenter).
        PayEndpoints.settler(s, "truckReceivablesHandleService", c -> {
            Order o = ownOrder(c);
            need(o, TO_COLLECT);
            collected(c, o);
        });
        s.serve("/truckAddBond", true, orderStatus, c -> {
            Order o = ownOrder(c);
            need(o, NEW);
            double bond = number(c.field("bond"), "请输入保证金");
            if (!c.store.checkPayPassword(c.account, c.field("paymentPassword"))) {
                throw new Refused(WalletEndpoints.PAY_PASSWORD_WRONG, "支付密码错误");
            }
            if (c.account.balance < bond) {
                throw new Refused(REFUSED, "余额不足");
            }
            WalletEndpoints.bookBalance(c.store, c.account, -bond, o.orderNo, "追加保证金");
            return addBond(c, o, bond);
        });
        // What WeChat paid (PayEndpoints): AddBondPresenter's action.
        PayEndpoints.settler(s, "truckAddBondThirdParty", c -> {
            Order o = ownOrder(c);
            need(o, NEW);
            addBond(c, o, number(c.field("bond"), "请输入保证金"));
        });
        s.serve("/truckRank", true, orderStatus, c -> {
            Order o = ownOrder(c);
            need(o, FINISHED);
            if (o.history.contains(RATED)) {
                throw new Refused(REFUSED, "您已评价过该订单");
            }
            int rank = (int) number(c.field("rank"), "请选择评分");
            if (rank > 5) {
                throw new Refused(REFUSED, "请选择评分");
            }
            o.rank = rank;
            o.comment = c.field("comment");
            o.history.add(RATED);
            return status(c, o, FINISHED, "评价成功");
        });
        s.serve("/receiptUpload", true, null, c -> {
            Order o = ownOrder(c);
            if (c.field("receiptUploadPath").isEmpty()) {
                throw new Refused(REFUSED, "请上传回单");
            }
            o.receiptPath = c.field("receiptUploadPath");
            o.log.add("司机上传了回单");
            return result(0, "上传成功");
        });
        s.serve("/hyt/api/waybillorder/weightBillUpload.do", true, null, c -> {
            Order o = ownOrder(c);
            if (c.field("weightBillPath").isEmpty()) {
                throw new Refused(REFUSED, "请上传磅单");
            }
            o.weightBillPath = c.field("weightBillPath");
            o.log.add("司机上传了磅单");
            return result(0, "上传成功");
        });
        s.serve("/truckWeixinScanPayCode", false, null, PayEndpoints.wxPay(GoodsEndpoints::collectionCode));
        s.serve("/checkMerchantScanPayStatus", true, null, c -> {
            Order o = ownOrder(c);
            return o.collected ? result(0, "已支付") : result(REFUSED, "未支付");
        });
        s.serve("/getConsignorFriends", true, (b, res) -> {
            TruckFriends.startTruckFriends(b);
            TruckFriends.addRes(b, res);
            return TruckFriends.endTruckFriends(b);
        }, GoodsEndpoints::friends);
    }

    // ---- goods sources ----

    private static byte[] nearWaybill(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        double lng = parse(c.field("longitude")), lat = parse(c.field("latitude"));
        double radius = parse(c.field("radius"));
        String type = c.field("orderType").isEmpty() ? "1" : c.field("orderType");
        List<String> directions = places(c.field("destination"));
        List<Waybill> found = new ArrayList<>();
        for (Waybill w : listed(c)) {
            if (!type.equals(String.valueOf(w.orderType))
                    || (lng != 0 || lat != 0) && radius > 0 && meters(lng, lat, w.originLng, w.originLat) > radius
                    || !w.sendTruckType.contains(c.field("truckType"))
                    || !w.sendTruckLength.contains(c.field("truckLength"))
                    || !directions.isEmpty() && directions.stream().noneMatch(w.destination::contains)) {
                continue;
            }
            found.add(w);
        }
        long pageSize = Math.max(1, (long) parse(c.field("pageSize")));
        long page = Math.max(1, (long) parse(c.field("page")));
        long total = (found.size() + pageSize - 1) / pageSize;
        int from = (int) Math.min(found.size(), (page - 1) * pageSize);
        int to = (int) Math.min(found.size(), from + pageSize);
        return waybills(c, found.subList(from, to), 0, 0, page, pageSize, total);
    }

    private static byte[] queryWaybill(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        long lastId = (long) parse(c.field("lastId"));
        long firstId = (long) parse(c.field("firstId"));
        int num = Math.max(1, (int) parse(c.field("num")));
        // origin and destination: the JSON lists of places picked in SearchSource ("" for none).
        List<String> origins = places(c.field("origin")), destinations = places(c.field("destination"));
        List<Waybill> found = new ArrayList<>();
        for (Waybill w : listed(c)) {
            Consignor who = consignor(c, w);
            if ((origins.isEmpty() || origins.stream().anyMatch(w.origin::contains))
                    && (destinations.isEmpty() || destinations.stream().anyMatch(w.destination::contains))
                    && w.sendTruckType.contains(c.field("truckType")) && w.sendTruckLength.contains(c.field("truckLength"))
                    && w.goodsType.contains(c.field("goodsType")) && who.name.contains(c.field("consignorName"))
                    && who.mobile.contains(c.field("consignorMobile"))
                    && (lastId == 0 || w.id < lastId) && (firstId == 0 || w.id > firstId)) {
                found.add(w);
            }
        }
        List<Waybill> page = found.subList(0, Math.min(num, found.size()));
        long fist = page.isEmpty() ? firstId : page.get(0).id;
        long last = page.isEmpty() ? lastId : page.get(page.size() - 1).id;
        return waybills(c, page, fist, last, 0, 0, 0);
    }

    /** The most precise name (area, else city, else province) of each place of a JSON list of Mprovince. */
    private static List<String> places(String json) {
        List<String> names = new ArrayList<>();
        if (!json.isEmpty()) {
            for (Map<?, ?> p : new Gson().fromJson(json, Map[].class)) {
                for (String key : new String[]{"area", "city", "province"}) {
                    Object name = p.get(key);
                    if (name != null && !name.toString().isEmpty()) {
                        names.add(name.toString());
                        break;
                    }
                }
            }
        }
        return names;
    }

    /** The open sources, newest first, less those this driver has already quoted. */
    private static List<Waybill> listed(Call c) {
        State st = state(c.store);
        List<Waybill> out = new ArrayList<>();
        for (Waybill w : st.waybills) {
            if (w.open && st.quotes.stream().noneMatch(q -> q.waybill == w && q.truckId == c.account.id)) {
                out.add(w);
            }
        }
        out.sort((a, b) -> Long.compare(b.id, a.id));
        return out;
    }

    /** A driver's quote; withBond: with the source's bond, which charge takes from the balance. */
    private static byte[] quote(Call c, boolean withBond, boolean charge) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        Account a = c.account;
        if (!a.isCheck) {
            throw new Refused(REFUSED, "请先完成认证");
        }
        Waybill w = waybill(c, c.field("billId"));
        if (!w.open) {
            throw new Refused(REFUSED, "该货源已被抢走");
        }
        State st = state(c.store);
        if (st.quotes.stream().anyMatch(q -> q.waybill == w && q.truckId == a.id && q.status == QUOTING)) {
            throw new Refused(REFUSED, "您已对该货源报价");
        }
        double fee = number(c.field("fee"), "请输入报价");
        double number = number(c.field("goodsNumber"), "请输入可载数量");
        if (number > w.goodsRemainNumber) {
            throw new Refused(REFUSED, "可载数量超出剩余货物数量");
        }
        if (!withBond && w.bond > 0) {
            throw new Refused(REFUSED, "接单需支付保证金");
        }
        if (withBond) {
            if (parse(c.field("bond")) != w.bond) {
                throw new Refused(REFUSED, "保证金金额不正确");
            }
            if (charge) {
                if (!c.store.checkPayPassword(a, c.field("paymentPassword"))) {
                    throw new Refused(WalletEndpoints.PAY_PASSWORD_WRONG, "支付密码错误");
                }
                if (a.balance < w.bond) {
                    throw new Refused(REFUSED, "余额不足");
                }
                WalletEndpoints.bookBalance(c.store, a, -w.bond, w.billId, "报价保证金");
            }
        }
        Quote q = new Quote();
        q.id = st.nextId++;
        q.waybill = w;
        q.truckId = a.id;
        q.fee = fee;
        q.bond = withBond ? w.bond : 0;
        q.goodsNumber = number;
        q.time = System.currentTimeMillis();
        st.quotes.add(q);
        w.priceNumber++;
        return result(0, "报价成功");
    }

    private static byte[] quotes(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        int wanted = (int) parse(c.field("quoteStatus"));
        FlatBufferBuilder b = new FlatBufferBuilder(1024);
        int res = ok(b);
        List<Integer> items = new ArrayList<>();
        List<Quote> all = new ArrayList<>(state(c.store).quotes);
        Collections.reverse(all);
        for (Quote q : all) {
            if (q.truckId != c.account.id || q.status != wanted) {
                continue;
            }
            Waybill w = q.waybill;
            Consignor who = consignor(c, w);
            // QuoteListAdpater shows id as the waybill number (运单号).
            int id = b.createString(w.billId);
            int origin = b.createString(w.origin), destination = b.createString(w.destination);
            int plate = str(b, c.account.plateNumber), driver = str(b, c.account.driverName), mobile = b.createString(c.account.mobile);
            int name = b.createString(who.name), cMobile = b.createString(who.mobile), contacts = b.createString(contacts(who));
            int goodsType = b.createString(w.goodsType), truckType = b.createString(w.sendTruckType);
            int length = b.createString(w.truckLength()), units = b.createString(w.goodsUnits);
            ConsignorPriceInfo.startConsignorPriceInfo(b);
            ConsignorPriceInfo.addId(b, id);
            ConsignorPriceInfo.addConsignorId(b, who.id);
            ConsignorPriceInfo.addTruckId(b, q.truckId);
            ConsignorPriceInfo.addOrigin(b, origin);
            ConsignorPriceInfo.addDestination(b, destination);
            ConsignorPriceInfo.addTotalDistance(b, (long) meters(w.originLng, w.originLat, w.destinationLng, w.destinationLat));
            ConsignorPriceInfo.addWeight(b, w.weight);
            ConsignorPriceInfo.addBulk(b, w.bulk);
            ConsignorPriceInfo.addFee(b, w.fee);
            ConsignorPriceInfo.addBond(b, w.bond);
            ConsignorPriceInfo.addPlateNumber(b, plate);
            ConsignorPriceInfo.addDriverName(b, driver);
            ConsignorPriceInfo.addDriverMobile(b, mobile);
            ConsignorPriceInfo.addConsignorName(b, name);
            ConsignorPriceInfo.addConsignorMobile(b, cMobile);
            ConsignorPriceInfo.addConsignorContacts(b, contacts);
            ConsignorPriceInfo.addQuoteTime(b, q.time);
            ConsignorPriceInfo.addGoodsType(b, goodsType);
            ConsignorPriceInfo.addSendTruckType(b, truckType);
            ConsignorPriceInfo.addSendTruckLength(b, length);
            ConsignorPriceInfo.addGoodsUnits(b, units);
            ConsignorPriceInfo.addGoodsNumber(b, q.goodsNumber);
            ConsignorPriceInfo.addIsReturnBond(b, q.status == FAILED && q.bond > 0 ? 1 : 0);
            ConsignorPriceInfo.addRankInfo(b, who.rank);
            ConsignorPriceInfo.addReceivables(b, w.receivables);
            ConsignorPriceInfo.addQuoteFee(b, q.fee);
            ConsignorPriceInfo.addQuoteBond(b, q.bond);
            items.add(ConsignorPriceInfo.endConsignorPriceInfo(b));
        }
        int list = ConsignorPriceList.createPriceListsVector(b, items.stream().mapToInt(Integer::intValue).toArray());
        ConsignorPriceList.finishConsignorPriceListBuffer(b, ConsignorPriceList.createConsignorPriceList(b, res, list));
        return b.sizedByteArray();
    }

    private static byte[] waybills(Call c, List<Waybill> list, long fistId, long lastId, long page, long pageSize,
                                   long totalPage) {
        double truckLng = parse(c.field("truckLongitude").isEmpty() ? c.field("longitude") : c.field("truckLongitude"));
        double truckLat = parse(c.field("truckLatitude").isEmpty() ? c.field("latitude") : c.field("truckLatitude"));
        FlatBufferBuilder b = new FlatBufferBuilder(2048);
        int res = ok(b);
        int[] items = new int[list.size()];
        for (int i = 0; i < items.length; i++) {
            Waybill w = list.get(i);
            Consignor who = consignor(c, w);
            int billId = b.createString(w.billId), name = b.createString(who.name), mobile = b.createString(who.mobile);
            int contacts = b.createString(contacts(who));
            int origin = b.createString(w.origin), destination = b.createString(w.destination);
            int originAddr = str(b, w.originAddr), destinationAddr = str(b, w.destinationAddr);
            int goodsType = b.createString(w.goodsType), truckType = b.createString(w.sendTruckType);
            int length = b.createString(w.sendTruckLength), memo = str(b, w.memo);
            int goodsUnits = b.createString(w.goodsUnits), feeUnits = b.createString(w.feeUnits);
            int receivablesUnits = b.createString("元/车"), pic = b.createString("");
            WaybillInfo.startWaybillInfo(b);
            WaybillInfo.addBillId(b, billId);
            WaybillInfo.addConsignorName(b, name);
            WaybillInfo.addConsignorMobile(b, mobile);
            WaybillInfo.addConsignorContacts(b, contacts);
            WaybillInfo.addConsignorRank(b, who.rank);
            WaybillInfo.addOrigin(b, origin);
            WaybillInfo.addDestination(b, destination);
            WaybillInfo.addOriginAddr(b, originAddr);
            WaybillInfo.addDestinationAddr(b, destinationAddr);
            WaybillInfo.addOriginLng(b, w.originLng);
            WaybillInfo.addOriginLat(b, w.originLat);
            WaybillInfo.addDestinationLng(b, w.destinationLng);
            WaybillInfo.addDestinationLat(b, w.destinationLat);
            WaybillInfo.addLongitude(b, w.originLng);
            WaybillInfo.addLatitude(b, w.originLat);
            WaybillInfo.addGoodsType(b, goodsType);
            WaybillInfo.addSendTruckType(b, truckType);
            WaybillInfo.addSendTruckLength(b, length);
            WaybillInfo.addMemo(b, memo);
            WaybillInfo.addWeight(b, w.weight);
            WaybillInfo.addBulk(b, w.bulk);
            WaybillInfo.addFee(b, w.fee);
            WaybillInfo.addBond(b, w.bond);
            WaybillInfo.addReceivables(b, w.receivables);
            WaybillInfo.addReceivablesUnits(b, receivablesUnits);
            WaybillInfo.addGoodsUnits(b, goodsUnits);
            WaybillInfo.addFeeUnits(b, feeUnits);
            WaybillInfo.addGoodsNumber(b, w.goodsNumber);
            WaybillInfo.addGoodsRemainNumber(b, w.goodsRemainNumber);
            WaybillInfo.addPriceNumber(b, w.priceNumber);
            WaybillInfo.addAddTime(b, w.addTime);
            WaybillInfo.addOrderType(b, w.orderType);
            WaybillInfo.addGoodsPic(b, pic);
            if (truckLng != 0 || truckLat != 0) {
                WaybillInfo.addDistance(b, meters(truckLng, truckLat, w.originLng, w.originLat));
            }
            WaybillInfo.addTotalDistance(b, meters(w.originLng, w.originLat, w.destinationLng, w.destinationLat));
            items[i] = WaybillInfo.endWaybillInfo(b);
        }
        int vector = WaybillInfoList.createWaybillsVector(b, items);
        WaybillInfoList.startWaybillInfoList(b);
        WaybillInfoList.addRes(b, res);
        WaybillInfoList.addWaybills(b, vector);
        WaybillInfoList.addFistId(b, fistId);
        WaybillInfoList.addLastId(b, lastId);
        WaybillInfoList.addCurrentPage(b, page);
        WaybillInfoList.addPageSize(b, pageSize);
        WaybillInfoList.addTotalPage(b, totalPage);
        WaybillInfoList.finishWaybillInfoListBuffer(b, WaybillInfoList.endWaybillInfoList(b));
        return b.sizedByteArray();
    }

    // ---- orders ----

    private static byte[] orders(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        long firstId = (long) parse(c.field("firstId")), lastId = (long) parse(c.field("lastId"));
        int num = Math.max(1, (int) parse(c.field("num")));
        int filter = (int) parse(c.field("filter"));
        List<Order> found = new ArrayList<>();
        for (Order o : state(c.store).orders) {
            if (o.truckId == c.account.id && inFilter(o, filter)
                    && (firstId == 0 || o.id > firstId) && (lastId == 0 || o.id < lastId)) {
                found.add(o);
            }
        }
        found.sort((a, b) -> Long.compare(b.id, a.id));
        List<Order> page = found.subList(0, Math.min(num, found.size()));
        FlatBufferBuilder b = new FlatBufferBuilder(4096);
        int res = ok(b);
        int[] items = new int[page.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = summary(b, c, page.get(i));
        }
        int vector = WaybillOrders.createBillListsVector(b, items);
        long fist = page.isEmpty() ? firstId : page.get(0).id;
        long last = page.isEmpty() ? lastId : page.get(page.size() - 1).id;
        WaybillOrders.finishWaybillOrdersBuffer(b, WaybillOrders.createWaybillOrders(b, res, fist, last, vector));
        return b.sizedByteArray();
    }

    /** The tabs of OrderListActivity: 0 all, 3 to load, 2 on the way, 4 done, 11 cancelled, 5 to pay, 6 to withdraw (settled fare not yet drawn). */
    private static boolean inFilter(Order o, int filter) {
        switch (filter) {
            case 0:
                return true;
            case 3:
                return o.status == NEW || o.status == TRUCK_CANCELLING || o.status == CONSIGNOR_CANCELLING;
            case 2:
                return o.status == TRANSPORT || o.status == TO_COLLECT;
            case 4:
                return o.status == FINISHED;
            case 5:
                return o.status == TO_COLLECT;
            case 11:
                return o.status == CANCELLED;
            case 6:
                return WalletEndpoints.remainFare(o) > 0;
            default:
                return false;
        }
    }

    private static int summary(FlatBufferBuilder b, Call c, Order o) {
        Waybill w = o.waybill;
        Consignor who = consignor(c, w);
        Account a = c.account;
        int orderNo = b.createString(o.orderNo), name = b.createString(who.name), mobile = b.createString(who.mobile);
        int contacts = b.createString(contacts(who));
        int plate = str(b, a.plateNumber), driver = str(b, a.driverName), dMobile = b.createString(a.mobile);
        int truckType = b.createString(w.sendTruckType), goodsType = b.createString(w.goodsType);
        int origin = b.createString(w.origin), destination = b.createString(w.destination);
        int originAddr = str(b, w.originAddr), destinationAddr = str(b, w.destinationAddr);
        int addTime = b.createString(o.addTime), history = b.createString(String.join(",", o.history));
        int goodsUnits = b.createString(w.goodsUnits), feeUnits = b.createString(w.feeUnits);
        int receiver = str(b, w.receiverMobile);
        int action = action(b, o);
        WaybillOrderSummary.startWaybillOrderSummary(b);
        WaybillOrderSummary.addId(b, o.id);
        WaybillOrderSummary.addOrderNo(b, orderNo);
        WaybillOrderSummary.addConsignorId(b, who.id);
        WaybillOrderSummary.addConsignorName(b, name);
        WaybillOrderSummary.addConsignorMobile(b, mobile);
        WaybillOrderSummary.addConsignorContacts(b, contacts);
        WaybillOrderSummary.addTruckId(b, o.truckId);
        WaybillOrderSummary.addPlateNumber(b, plate);
        WaybillOrderSummary.addDriverName(b, driver);
        WaybillOrderSummary.addDriverMobile(b, dMobile);
        WaybillOrderSummary.addTruckType(b, truckType);
        WaybillOrderSummary.addGoodsType(b, goodsType);
        WaybillOrderSummary.addOrigin(b, origin);
        WaybillOrderSummary.addDestination(b, destination);
        WaybillOrderSummary.addOriginAddr(b, originAddr);
        WaybillOrderSummary.addDestinationAddr(b, destinationAddr);
        WaybillOrderSummary.addOriginLat(b, w.originLat);
        WaybillOrderSummary.addOriginLng(b, w.originLng);
        WaybillOrderSummary.addDestinationLat(b, w.destinationLat);
        WaybillOrderSummary.addDestinationLng(b, w.destinationLng);
        WaybillOrderSummary.addDistance(b, km(w));
        WaybillOrderSummary.addFreigh(b, o.freight);
        WaybillOrderSummary.addWeight(b, w.weight);
        WaybillOrderSummary.addBulk(b, w.bulk);
        WaybillOrderSummary.addAddTime(b, addTime);
        WaybillOrderSummary.addConsignorBond(b, w.bond);
        WaybillOrderSummary.addTruckBond(b, o.truckBond);
        WaybillOrderSummary.addOrderStatus(b, o.status);
        WaybillOrderSummary.addStatusHistory(b, history);
        WaybillOrderSummary.addRank(b, who.rank);
        WaybillOrderSummary.addReceivables(b, w.receivables);
        WaybillOrderSummary.addReceivablesStatus(b, o.collected ? 1 : 0);
        WaybillOrderSummary.addGoodsUnits(b, goodsUnits);
        WaybillOrderSummary.addFeeUnits(b, feeUnits);
        WaybillOrderSummary.addGoodsNumber(b, o.goodsNumber);
        WaybillOrderSummary.addWaybillReceiverMobile(b, receiver);
        WaybillOrderSummary.addOrderType(b, w.orderType);
        WaybillOrderSummary.addOrderStatusAction(b, action);
        WaybillOrderSummary.addOrderRemainFare(b, WalletEndpoints.remainFare(o));
        return WaybillOrderSummary.endWaybillOrderSummary(b);
    }

    private static byte[] orderInfo(Call c, Order o) {
        Waybill w = o.waybill;
        Consignor who = consignor(c, w);
        Account a = c.account;
        FlatBufferBuilder b = new FlatBufferBuilder(4096);
        int res = ok(b);
        int[] logs = new int[o.log.size()];
        for (int i = 0; i < logs.length; i++) {
            logs[i] = WaybillOrderLogInfo.createWaybillOrderLogInfo(b, i + 1, b.createString(o.orderNo),
                    b.createString(o.addTime), b.createString(o.log.get(i)), b.createString(who.name));
        }
        int logVector = WaybillOrderInfo.createOrderLogVector(b, logs);
        int orderNo = b.createString(o.orderNo), name = b.createString(who.name), mobile = b.createString(who.mobile);
        int contacts = b.createString(contacts(who));
        int plate = str(b, a.plateNumber), driver = str(b, a.driverName), dMobile = b.createString(a.mobile);
        int truckType = b.createString(w.sendTruckType), goodsType = b.createString(w.goodsType);
        int origin = b.createString(w.origin), destination = b.createString(w.destination);
        int originAddr = str(b, w.originAddr), destinationAddr = str(b, w.destinationAddr);
        int addTime = b.createString(o.addTime), history = b.createString(String.join(",", o.history));
        int goodsUnits = b.createString(w.goodsUnits), feeUnits = b.createString(w.feeUnits);
        int receivablesUnits = b.createString("元/车"), memo = str(b, w.memo), comment = str(b, o.comment);
        int receiver = str(b, w.receiverMobile), pics = b.createString("");
        int receipt = str(b, o.receiptPath), weightBill = str(b, o.weightBillPath);
        int bondTips = b.createString(o.truckBond > 0 ? "送达后退还" : "未交保证金");
        int freighTips = b.createString("按" + w.feeUnits + "计，送达后结算");
        int action = action(b, o);
        WaybillOrderInfo.startWaybillOrderInfo(b);
        WaybillOrderInfo.addRes(b, res);
        WaybillOrderInfo.addId(b, o.id);
        WaybillOrderInfo.addOrderNo(b, orderNo);
        WaybillOrderInfo.addConsignorId(b, who.id);
        WaybillOrderInfo.addConsignorName(b, name);
        WaybillOrderInfo.addConsignorMobile(b, mobile);
        WaybillOrderInfo.addConsignorContacts(b, contacts);
        WaybillOrderInfo.addTruckId(b, o.truckId);
        WaybillOrderInfo.addPlateNumber(b, plate);
        WaybillOrderInfo.addDriverName(b, driver);
        WaybillOrderInfo.addDriverMobile(b, dMobile);
        WaybillOrderInfo.addTruckType(b, truckType);
        WaybillOrderInfo.addGoodsType(b, goodsType);
        WaybillOrderInfo.addOrigin(b, origin);
        WaybillOrderInfo.addDestination(b, destination);
        WaybillOrderInfo.addOriginAddr(b, originAddr);
        WaybillOrderInfo.addDestinationAddr(b, destinationAddr);
        WaybillOrderInfo.addOriginLat(b, w.originLat);
        WaybillOrderInfo.addOriginLng(b, w.originLng);
        WaybillOrderInfo.addDestinationLat(b, w.destinationLat);
        WaybillOrderInfo.addDestinationLng(b, w.destinationLng);
        WaybillOrderInfo.addDistance(b, km(w));
        WaybillOrderInfo.addTruckLength(b, Double.parseDouble(w.truckLength()));
        WaybillOrderInfo.addFreigh(b, o.freight);
        WaybillOrderInfo.addWeight(b, w.weight);
        WaybillOrderInfo.addBulk(b, w.bulk);
        WaybillOrderInfo.addAddTime(b, addTime);
        WaybillOrderInfo.addConsignorBond(b, w.bond);
        WaybillOrderInfo.addTruckBond(b, o.truckBond);
        WaybillOrderInfo.addOrderStatus(b, o.status);
        WaybillOrderInfo.addStatusHistory(b, history);
        WaybillOrderInfo.addRank(b, o.rank);
        WaybillOrderInfo.addComment(b, comment);
        WaybillOrderInfo.addOrderLog(b, logVector);
        WaybillOrderInfo.addReceivables(b, w.receivables);
        WaybillOrderInfo.addReceivablesStatus(b, o.collected ? 1 : 0);
        WaybillOrderInfo.addReceivablesUnits(b, receivablesUnits);
        WaybillOrderInfo.addMemo(b, memo);
        WaybillOrderInfo.addGoodsUnits(b, goodsUnits);
        WaybillOrderInfo.addFeeUnits(b, feeUnits);
        WaybillOrderInfo.addGoodsNumber(b, o.goodsNumber);
        WaybillOrderInfo.addWaybillReceiverMobile(b, receiver);
        WaybillOrderInfo.addOrderType(b, w.orderType);
        WaybillOrderInfo.addGoodsPic(b, pics);
        WaybillOrderInfo.addReceiptUploadPath(b, receipt);
        WaybillOrderInfo.addWeightBillPath(b, weightBill);
        WaybillOrderInfo.addBondTips(b, bondTips);
        WaybillOrderInfo.addFreighTips(b, freighTips);
        WaybillOrderInfo.addOrderStatusAction(b, action);
        WaybillOrderInfo.addOrderRemainFare(b, WalletEndpoints.remainFare(o));
        WaybillOrderInfo.finishWaybillOrderInfoBuffer(b, WaybillOrderInfo.endWaybillOrderInfo(b));
        return b.sizedByteArray();
    }

    private static byte[] contract(Call c, Order o) {
        Waybill w = o.waybill;
        Consignor who = consignor(c, w);
        Account a = c.account;
        FlatBufferBuilder b = new FlatBufferBuilder(2048);
        int res = ok(b);
        int orderNo = b.createString(o.orderNo), name = b.createString(who.name), mobile = b.createString(who.mobile);
        int idCard = str(b, who.idCard), plate = str(b, a.plateNumber), driver = str(b, a.driverName);
        int dMobile = b.createString(a.mobile), dIdCard = str(b, a.idCard);
        int goodsType = b.createString(w.goodsType), origin = b.createString(w.origin), destination = b.createString(w.destination);
        int originAddr = str(b, w.originAddr), destinationAddr = str(b, w.destinationAddr), memo = str(b, w.memo);
        int truckType = b.createString(w.sendTruckType), goodsUnits = b.createString(w.goodsUnits);
        int feeUnits = b.createString(w.feeUnits), receivablesUnits = b.createString("元/车");
        WaybillOrderContract.startWaybillOrderContract(b);
        WaybillOrderContract.addRes(b, res);
        WaybillOrderContract.addId(b, o.id);
        WaybillOrderContract.addOrderNo(b, orderNo);
        WaybillOrderContract.addConsignorId(b, who.id);
        WaybillOrderContract.addConsignorName(b, name);
        WaybillOrderContract.addConsignorMobile(b, mobile);
        WaybillOrderContract.addConsignorIdCard(b, idCard);
        WaybillOrderContract.addConsignorBond(b, w.bond);
        WaybillOrderContract.addTruckId(b, o.truckId);
        WaybillOrderContract.addPlateNumber(b, plate);
        WaybillOrderContract.addDriverName(b, driver);
        WaybillOrderContract.addDriverMobile(b, dMobile);
        WaybillOrderContract.addDriverIdCard(b, dIdCard);
        WaybillOrderContract.addTruckBond(b, o.truckBond);
        WaybillOrderContract.addGoodsType(b, goodsType);
        WaybillOrderContract.addOrigin(b, origin);
        WaybillOrderContract.addDestination(b, destination);
        WaybillOrderContract.addOriginAddress(b, originAddr);
        WaybillOrderContract.addDestinationAddress(b, destinationAddr);
        WaybillOrderContract.addFreigh(b, o.freight);
        WaybillOrderContract.addWeight(b, w.weight);
        WaybillOrderContract.addBulk(b, w.bulk);
        WaybillOrderContract.addMemo(b, memo);
        WaybillOrderContract.addTruckType(b, truckType);
        WaybillOrderContract.addTruckLength(b, Double.parseDouble(w.truckLength()));
        WaybillOrderContract.addReceivables(b, w.receivables);
        WaybillOrderContract.addReceivablesUnits(b, receivablesUnits);
        WaybillOrderContract.addIsShowAddBond(b, o.status == NEW);
        WaybillOrderContract.addGoodsUnits(b, goodsUnits);
        WaybillOrderContract.addFeeUnits(b, feeUnits);
        WaybillOrderContract.addGoodsNumber(b, o.goodsNumber);
        WaybillOrderContract.addOriginLat(b, w.originLat);
        WaybillOrderContract.addOriginLng(b, w.originLng);
        WaybillOrderContract.addDestinationLat(b, w.destinationLat);
        WaybillOrderContract.addDestinationLng(b, w.destinationLng);
        WaybillOrderContract.finishWaybillOrderContractBuffer(b, WaybillOrderContract.endWaybillOrderContract(b));
        return b.sizedByteArray();
    }

    /** The status name and the driver's actions of the order's status (OrderStatusActionEnum). */
    private static int action(FlatBufferBuilder b, Order o) {
        Map<String, String> actions = new LinkedHashMap<>();
        String name;
        actions.put("call_consignor", "联系货主");
        switch (o.status) {
            case NEW:
                name = "待装货";
                actions.put("carriage_contract", "运输合同");
                actions.put("truck_apply_cancel", "取消订单");
                actions.put("truck_confirm_loading", "完成装货");
                break;
            case TRUCK_CANCELLING:
                name = "取消中";
                break;
            case CONSIGNOR_CANCELLING:
                name = "货主申请取消";
                actions.put("truck_confirm_cancel", "同意取消");
                break;
            case TRANSPORT:
                name = "运输中";
                actions.put("carriage_contract", "运输合同");
                actions.put("truck_confirm_arrived", "确认送达");
                break;
            case TO_COLLECT:
                name = "待收款";
                actions.put("order_receivables", "代收货款");
                break;
            case FINISHED:
                name = "已完成";
                if (!o.history.contains(RATED)) {
                    actions.put("truck_comment", "评价货主");
                }
                if (o.receiptPath == null) {
                    actions.put("receipt_upload", "回单上传");
                }
                if (WalletEndpoints.remainFare(o) > 0) {
                    actions.put("truck_draw_money", "提现");
                }
                break;
            default:
                name = "已取消";
                actions.clear();
                break;
        }
        int[] items = new int[actions.size()];
        int i = 0;
        for (Map.Entry<String, String> e : actions.entrySet()) {
            items[i++] = WaybillOrderStatusActionDtl.createWaybillOrderStatusActionDtl(b,
                    b.createString(e.getValue()), b.createString(e.getKey()));
        }
        int vector = WaybillOrderStatusAction.createActionVector(b, items);
        return WaybillOrderStatusAction.createWaybillOrderStatusAction(b, 0, b.createString(name), vector);
    }

    /** Moves the order to status and answers its WaybillOrderStatus with msg. */
    static byte[] status(Call c, Order o, int status, String msg) {
        setStatus(o, status, msg);
        FlatBufferBuilder b = new FlatBufferBuilder(512);
        int res = BackendStub.res(b, 0, msg);
        int orderNo = b.createString(o.orderNo), history = b.createString(String.join(",", o.history));
        int action = action(b, o);
        WaybillOrderStatus.startWaybillOrderStatus(b);
        WaybillOrderStatus.addRes(b, res);
        WaybillOrderStatus.addOrderNo(b, orderNo);
        WaybillOrderStatus.addOrderStatus(b, o.status);
        WaybillOrderStatus.addStatusHistory(b, history);
        WaybillOrderStatus.addReceivables(b, o.waybill.receivables);
        WaybillOrderStatus.addReceivablesStatus(b, o.collected ? 1 : 0);
        WaybillOrderStatus.addTruckFreigh(b, o.freight);
        WaybillOrderStatus.addOrderStatusAction(b, action);
        WaybillOrderStatus.finishWaybillOrderStatusBuffer(b, WaybillOrderStatus.endWaybillOrderStatus(b));
        return b.sizedByteArray();
    }

    private static void setStatus(Order o, int status, String msg) {
        if (o.status != status || o.history.isEmpty()) {
            o.history.add(String.valueOf(status));
        }
        o.status = status;
        o.log.add(msg);
    }

    /**
     * The code the receiver scans to pay the goods money of an order to collect: a WeChat NATIVE
     * order placed for the app's action and jsonargs (orderNo), with the driver's balance, as
     * CollectingMoney reads it. No WeChat stands behind it, so it stays unpaid.
     */
    private static JsonObject collectionCode(Call c, Account a, JsonObject args) throws Refused {
        Order o = order(state(c.store), args.has("orderNo") ? args.get("orderNo").getAsString() : "");
        if (o == null || o.truckId != a.id || o.status != TO_COLLECT || o.collected) {
            throw new Refused(REFUSED, "该订单无需收款");
        }
        PayEndpoints.WxOrder wx = PayEndpoints.placeOrder(c.store, a.id, c.field("action"), args);
        String codeUrl = "weixin://wxpay/bizpayurl?pr=" + wx.prepayId;
        JsonObject weixin = new JsonObject();
        weixin.addProperty("trade_type", "NATIVE");
        weixin.addProperty("prepay_id", wx.prepayId);
        weixin.addProperty("code_url", codeUrl);
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", wx.orderNo);
        data.addProperty("codeUrl", codeUrl);
        data.addProperty("balance", a.balance);
        data.add("weixindata", weixin);
        return data;
    }

    /** The goods money is paid to the shipper: the order is finished. */
    private static byte[] collected(Call c, Order o) {
        o.collected = true;
        return status(c, o, FINISHED, "已确认收款");
    }

    /** A paid bond is added to the order's. */
    private static byte[] addBond(Call c, Order o, double bond) {
        o.truckBond += bond;
        return status(c, o, o.status, "保证金已追加");
    }

    private static void need(Order o, int status) throws Refused {
        if (o.status != status) {
            throw new Refused(REFUSED, "订单状态已变更，请刷新");
        }
    }

    private static byte[] friends(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        List<Consignor> shippers = new ArrayList<>();
        for (Order o : state(c.store).orders) {
            Consignor who = consignor(c, o.waybill);
            if (o.truckId == c.account.id && !shippers.contains(who)) {
                shippers.add(who);
            }
        }
        FlatBufferBuilder b = new FlatBufferBuilder(512);
        int res = ok(b);
        int[] items = new int[shippers.size()];
        for (int i = 0; i < items.length; i++) {
            Consignor who = shippers.get(i);
            int name = b.createString(who.name), mobile = b.createString(who.mobile), contacts = b.createString(contacts(who));
            FriendInfo.startFriendInfo(b);
            FriendInfo.addId(b, who.id);
            FriendInfo.addDriverName(b, name);
            FriendInfo.addMobile(b, mobile);
            FriendInfo.addConsignorContacts(b, contacts);
            FriendInfo.addRank(b, who.rank);
            items[i] = FriendInfo.endFriendInfo(b);
        }
        TruckFriends.finishTruckFriendsBuffer(b, TruckFriends.createTruckFriends(b, res, TruckFriends.createFriendsVector(b, items)));
        return b.sizedByteArray();
    }

    // ---- helpers ----

    private static Waybill waybill(Call c, String billId) throws Refused {
        for (Waybill w : state(c.store).waybills) {
            if (w.billId.equals(billId)) {
                return w;
            }
        }
        throw new Refused(REFUSED, "货源不存在");
    }

    private static Order order(State st, String orderNo) {
        for (Order o : st.orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    /** The form's orderNo, an order of the session's truck. */
    private static Order ownOrder(Call c) throws Refused {
        Order o = order(state(c.store), c.field("orderNo"));
        if (o == null || o.truckId != c.account.id) {
            throw new Refused(REFUSED, "订单不存在");
        }
        return o;
    }

    private static Consignor consignor(Call c, Waybill w) {
        for (Consignor who : c.store.seed.goods.consignors) {
            if (who.id == w.consignorId) {
                return who;
            }
        }
        throw new IllegalStateException("seed: no consignor " + w.consignorId);
    }

    /** The contacts JSON OrderSummary/StayOrder.setConsignorContacts read. */
    private static String contacts(Consignor who) {
        return "{\"mobile1\":\"" + who.mobile + "\",\"mobile2\":\"\",\"mobile3\":\"\"}";
    }

    private static double number(String text, String refusal) throws Refused {
        double v = parse(text);
        if (!(v > 0)) {
            throw new Refused(REFUSED, refusal);
        }
        return v;
    }

    private static double parse(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in metres. */
    /** A source's distance from loading to unloading in whole kilometres, as the order screens show it. */
    private static long km(Waybill w) {
        return Math.round(meters(w.originLng, w.originLat, w.destinationLng, w.destinationLat) / 1000);
    }

    static double meters(double lng1, double lat1, double lng2, double lat2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
