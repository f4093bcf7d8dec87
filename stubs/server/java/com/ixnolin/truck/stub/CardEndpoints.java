// Stand-in for the backend's card endpoints (GasolineCardRechargeable, ETCCardRechargeable and the
// screens they open, PrepaidRecharge): card types and subsidies, recharge orders and their balance
// payment, the cards a user has recharged, card applications, the freight-advance ("YD") credit
// recharge and the mobile top-up. Card types, subsidy rates and mobile offers come from seed.json
// "cards"; orders, card history, applications and top-ups are kept here per account. A paid WeChat
// order of a recharge, top-up or application is settled as its balance payment settles it.
package com.ixnolin.truck.stub;

import com.google.flatbuffers.FlatBufferBuilder;
import com.ixnolin.truck.bean.Card;
import com.ixnolin.truck.bean.CardRhRet;
import com.ixnolin.truck.bean.Cards;
import com.ixnolin.truck.bean.FBData;
import com.ixnolin.truck.bean.FBDataList;
import com.ixnolin.truck.bean.MobileFeeInfo;
import com.ixnolin.truck.bean.MobileFeeList;
import com.ixnolin.truck.bean.PerferRet;
import com.ixnolin.truck.bean.RhOrder;
import com.ixnolin.truck.bean.RhOrders;
import com.ixnolin.truck.bean.TruckCardApply;
import com.ixnolin.truck.bean.TruckCardApplyList;
import com.ixnolin.truck.bean.TruckCardOrderStatFB;
import com.ixnolin.truck.bean.TruckCardOrderStatListFB;
import com.ixnolin.truck.stub.BackendStub.Call;
import com.ixnolin.truck.stub.BackendStub.Refused;
import com.ixnolin.truck.stub.Store.Account;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

import static com.ixnolin.truck.stub.BackendStub.REFUSED;
import static com.ixnolin.truck.stub.BackendStub.ok;
import static com.ixnolin.truck.stub.BackendStub.result;
import static com.ixnolin.truck.stub.BackendStub.str;

public final class CardEndpoints {

    /** checkTruckCard's errCode for a number that is no card of the platform's types (the app shows tv_tips). */
    static final long CARD_NUMBER_WRONG = 369098753L;
    /** Order status as the records and the detail screen read it. */
    static final long UNPAID = 1;
    static final long RECHARGING = 2;
    static final long DONE = 3;
    /** Application billStatus: 1 in progress (may be modified). */
    static final long APPLYING = 1;

    /** seed.json "cards". */
    static final class Seed {
        public List<CardType> cardTypes = new ArrayList<>();
        /** The freight-advance ("YD", card id "0") credit recharge: its name and subsidy rates by oil type. */
        public String creditRechargeName;
        public double creditRatePersonal;
        public double creditRateCompany;
        public List<MobileFee> mobileFees = new ArrayList<>();
        /** Carrier name by the first three digits of a mobile number. */
        public Map<String, List<String>> mobileSegments = new TreeMap<>();

        /** parentType 1 fuel card, 2 ETC card. numberLength/numberPrefix: empty or 0 when unchecked. */
        static final class CardType {
            public long id;
            public long parentType;
            public String name;
            public int numberLength;
            public String numberPrefix;
            public double subsidyRate;
            public String circleDeviceName;
            public double circleDevicePrice;
            public String circleDevicePic;
        }

        static final class MobileFee {
            public long id;
            public String name;
            public double parValue;
            public double price;
            public long canUsePoints;
        }
    }

    static final class Order {
        long id;
        long accountId;
        /** 0 freight advance, 1 fuel card, 2 ETC card. */
        long parentType;
        long cardType;
        String cardTypeName;
        String cardNo;
        /** What the user pays, the subsidy in points, and what reaches the card (discount + points). */
        double discount;
        long points;
        double price;
        String oilType;
        String orderNo;
        String createdDate;
        String payDate;
        long status = UNPAID;
    }

    static final class HistoryCard {
        long id;
        long accountId;
        long cardType;
        String cardNo;
        String cardTypeName;
    }

    static final class Application {
        long id;
        long accountId;
        long parentType;
        long cardType;
        String cardTypeName;
        Map<String, String> fields;
        boolean circleDevice;
        String orderNo;
        String createdDate;
        long billStatus = APPLYING;
    }

    public static final class TopUp {
        public long accountId;
        public String mobileNo;
        public long goodsId;
        public String name;
        public double paid;
        public long points;
        public String orderNo;

        String remark() {
            return "话费充值" + mobileNo + " " + name;
        }
    }

    private static final Map<Store, CardEndpoints> BY_STORE = Collections.synchronizedMap(new WeakHashMap<>());

    final List<Order> orders = new ArrayList<>();
    final List<HistoryCard> history = new ArrayList<>();
    final List<Application> applications = new ArrayList<>();
    final List<TopUp> topUps = new ArrayList<>();
    private long nextId = 1;

    static CardEndpoints of(Store store) {
        return BY_STORE.computeIfAbsent(store, s -> new CardEndpoints());
    }

    /** The mobile top-ups of an account, oldest first (for tests). */
    public static synchronized List<TopUp> topUps(Store store, long accountId) {
        List<TopUp> out = new ArrayList<>();
        for (TopUp t : of(store).topUps) {
            if (t.accountId == accountId) {
                out.add(t);
            }
        }
        return out;
    }

    static void register(BackendStub s) {
        BackendStub.Wrap dataList = (b, res) -> {
            FBDataList.startFBDataList(b);
            FBDataList.addRes(b, res);
            return FBDataList.endFBDataList(b);
        };
        BackendStub.Wrap prefer = (b, res) -> {
            PerferRet.startPerferRet(b);
            PerferRet.addRes(b, res);
            return PerferRet.endPerferRet(b);
        };
        BackendStub.Wrap commit = (b, res) -> {
            CardRhRet.startCardRhRet(b);
            CardRhRet.addRes(b, res);
            return CardRhRet.endCardRhRet(b);
        };
        s.serve("/getCardType", true, dataList, CardEndpoints::cardTypes);
        s.serve("/getPreferNew", true, prefer, c -> {
            AccountEndpoints.ownId(c, c.field("truckId"));
            return prefer(c.account, amount(c.field("discount")), cardType(c, c.field("cardId"), 1).subsidyRate);
        });
        s.serve("/getEtcPrefer", true, prefer, c -> {
            AccountEndpoints.ownId(c, c.field("truckId"));
            return prefer(c.account, amount(c.field("discount")), cardType(c, c.field("cardId"), 2).subsidyRate);
        });
        s.serve("/hyt/api/llzf/getCreditRechargeProfit.do", true, prefer,
                c -> prefer(c.account, amount(c.field("amount")), creditRate(c, c.field("oilType"))));
        s.serve("/hyt/api/llzf/getUserOilType.do", true, null, c -> result(0, userOilType(c)));
        s.serve("/checkTruckCard", true, null, c -> {
            for (Seed.CardType t : seed(c).cardTypes) {
                if (t.numberLength == c.field("cardNumber").length() && numberFits(t, c.field("cardNumber"))) {
                    return result(0, BackendStub.OK);
                }
            }
            return result(CARD_NUMBER_WRONG, "卡号有误，请核对后再充值");
        });
        s.serve("/cardRHDataCommit1", true, commit, CardEndpoints::commitCard);
        s.serve("/hyt/api/llzf/creditRechargeCommit.do", true, commit, CardEndpoints::commitCredit);
        s.serve("/cardRHBalancePay1", true, null, CardEndpoints::pay);
        s.serve("/cardRHOrderList1", true, (b, res) -> {
            RhOrders.startRhOrders(b);
            RhOrders.addRes(b, res);
            return RhOrders.endRhOrders(b);
        }, CardEndpoints::orderList);
        s.serve("/cardRHHistoryList", true, (b, res) -> {
            Cards.startCards(b);
            Cards.addRes(b, res);
            return Cards.endCards(b);
        }, CardEndpoints::historyList);
        s.serve("/deleteHistory", true, null, CardEndpoints::deleteHistory);
        s.serve("/getTruckCardOrderStat", true, (b, res) -> {
            TruckCardOrderStatListFB.startTruckCardOrderStatListFB(b);
            TruckCardOrderStatListFB.addRes(b, res);
            return TruckCardOrderStatListFB.endTruckCardOrderStatListFB(b);
        }, CardEndpoints::orderStat);
        s.serve("/truckApplyCard", true, null, CardEndpoints::apply);
        s.serve("/truckIsApplyCard", true, null, c -> {
            AccountEndpoints.ownId(c, c.field("truckId"));
            for (Application a : of(c.store).applications) {
                if (a.accountId == c.account.id && a.parentType == 1) {
                    return result(0, BackendStub.OK);
                }
            }
            return result(REFUSED, "尚未申请办卡");
        });
        s.serve("/getTruckApplyCards", true, (b, res) -> {
            TruckCardApplyList.startTruckCardApplyList(b);
            TruckCardApplyList.addRes(b, res);
            return TruckCardApplyList.endTruckCardApplyList(b);
        }, CardEndpoints::applications);
        BackendStub.Wrap feeList = (b, res) -> {
            MobileFeeList.startMobileFeeList(b);
            MobileFeeList.addRes(b, res);
            return MobileFeeList.endMobileFeeList(b);
        };
        s.serve("/getMobileFeeList", true, feeList, CardEndpoints::mobileFees);
        s.serve("/payMobileFee", true, null, CardEndpoints::payMobileFee);
        // What WeChat paid (PayEndpoints): the pay presenters' actions for these endpoints.
        PayEndpoints.Rewarding recharge = c -> {
            Order o = payable(c);
            settle(c, o);
            return new long[] {0, o.points};
        };
        PayEndpoints.rewardingSettler(s, "cardTHHandleService1", recharge);
        PayEndpoints.rewardingSettler(s, "creditRechargeHandleService", recharge);
        PayEndpoints.settler(s, "payMobileFeeThirdParty", c -> settle(c, topUp(c)));
        PayEndpoints.settler(s, "truckApplyCardHandleService", c -> keep(c, applying(c), etcType(c)));
    }

    // ---- card types and subsidies ----

    private static Seed seed(Call c) {
        return c.store.seed.cards;
    }

    private static byte[] cardTypes(Call c) {
        List<Seed.CardType> types = new ArrayList<>();
        for (Seed.CardType t : seed(c).cardTypes) {
            if (String.valueOf(t.parentType).equals(c.field("parentType"))) {
                types.add(t);
            }
        }
        FlatBufferBuilder b = new FlatBufferBuilder(256);
        int res = ok(b);
        int[] items = new int[types.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = FBData.createFBData(b, types.get(i).id, b.createString(types.get(i).name));
        }
        int list = FBDataList.createDataListVector(b, items);
        FBDataList.finishFBDataListBuffer(b, FBDataList.createFBDataList(b, res, list));
        return b.sizedByteArray();
    }

    /** The card type with that id under parentType, else refused. */
    private static Seed.CardType cardType(Call c, String id, long parentType) throws Refused {
        for (Seed.CardType t : seed(c).cardTypes) {
            if (String.valueOf(t.id).equals(id) && t.parentType == parentType) {
                return t;
            }
        }
        throw new Refused(REFUSED, parentType == 2 ? "请选择ETC卡的类型" : "请选择加油卡的类型");
    }

    private static boolean numberFits(Seed.CardType t, String number) {
        return number.matches("\\d+") && (t.numberPrefix == null || number.startsWith(t.numberPrefix));
    }

    /** An amount of at least 50 yuan, as the recharge screens require. */
    private static double amount(String text) throws Refused {
        double amount;
        try {
            amount = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new Refused(REFUSED, "请输入充值金额");
        }
        if (amount < 50) {
            throw new Refused(REFUSED, "充值金额必须大于50元");
        }
        return amount;
    }

    /** The subsidy is rate × amount in whole points (驿币), granted only while the account holds them. */
    private static long subsidy(Account a, double amount, double rate) {
        long points = (long) Math.floor(amount * rate);
        return a.points >= points ? points : 0;
    }

    /** status 1 with the subsidy, or 0 when the account lacks the points for it. */
    private static byte[] prefer(Account a, double amount, double rate) {
        long points = subsidy(a, amount, rate);
        long status = a.points >= Math.floor(amount * rate) ? 1 : 0;
        FlatBufferBuilder b = new FlatBufferBuilder(64);
        int root = PerferRet.createPerferRet(b, ok(b), status, amount + points, amount, points);
        PerferRet.finishPerferRetBuffer(b, root);
        return b.sizedByteArray();
    }

    /** "1" personal, "2" company. */
    private static double creditRate(Call c, String oilType) throws Refused {
        if ("1".equals(oilType)) {
            return seed(c).creditRatePersonal;
        }
        if ("2".equals(oilType)) {
            return seed(c).creditRateCompany;
        }
        throw new Refused(REFUSED, "请选择充值类型");
    }

    /** "0" lets the user choose; after a first freight-advance recharge its oil type stays fixed. */
    private static String userOilType(Call c) {
        for (Order o : of(c.store).orders) {
            if (o.accountId == c.account.id && o.parentType == 0) {
                return o.oilType;
            }
        }
        return "0";
    }

    // ---- recharge orders ----

    private static byte[] commitCard(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        Seed.CardType type = null;
        for (Seed.CardType t : seed(c).cardTypes) {
            if (String.valueOf(t.id).equals(c.field("cardId"))) {
                type = t;
            }
        }
        if (type == null) {
            throw new Refused(REFUSED, "请选择加油卡的类型");
        }
        String number = c.field("cardNumber");
        if (number.isEmpty()) {
            throw new Refused(REFUSED, type.parentType == 2 ? "请输入ETC卡卡号" : "请输入加油卡卡号");
        }
        if ((type.numberLength > 0 && number.length() != type.numberLength) || !numberFits(type, number)) {
            throw new Refused(REFUSED, "卡号有误，请核对后再充值");
        }
        double amount = amount(c.field("discount"));
        CardEndpoints cards = of(c.store);
        Order o = cards.newOrder(c.account, type.parentType, type.id, type.name, number, amount,
                subsidy(c.account, amount, type.subsidyRate));
        cards.remember(c.account, type, number);
        return committed(c.account, o);
    }

    private static byte[] commitCredit(Call c) throws Refused {
        String oilType = c.field("oilType");
        double rate = creditRate(c, oilType);
        String fixed = userOilType(c);
        if (!"0".equals(fixed) && !fixed.equals(oilType)) {
            throw new Refused(REFUSED, "充值类型与已有记录不符");
        }
        double amount = amount(c.field("amount"));
        Order o = of(c.store).newOrder(c.account, 0, 0, seed(c).creditRechargeName, "", amount, subsidy(c.account, amount, rate));
        o.oilType = oilType;
        return committed(c.account, o);
    }

    private Order newOrder(Account a, long parentType, long cardType, String name, String number, double amount, long points) {
        Order o = new Order();
        o.id = nextId++;
        o.accountId = a.id;
        o.parentType = parentType;
        o.cardType = cardType;
        o.cardTypeName = name;
        o.cardNo = number;
        o.discount = amount;
        o.points = points;
        o.price = amount + points;
        o.createdDate = now();
        o.orderNo = "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
        orders.add(o);
        return o;
    }

    /** A card recharged once is offered in the card history of its kind. */
    private void remember(Account a, Seed.CardType type, String number) {
        for (HistoryCard h : history) {
            if (h.accountId == a.id && h.cardType == type.id && h.cardNo.equals(number)) {
                return;
            }
        }
        HistoryCard h = new HistoryCard();
        h.id = nextId++;
        h.accountId = a.id;
        h.cardType = type.id;
        h.cardNo = number;
        h.cardTypeName = type.name;
        history.add(h);
    }

    private static byte[] committed(Account a, Order o) {
        FlatBufferBuilder b = new FlatBufferBuilder(64);
        int root = CardRhRet.createCardRhRet(b, ok(b), o.id, o.price, o.discount, o.points, (long) a.points, a.balance);
        CardRhRet.finishCardRhRetBuffer(b, root);
        return b.sizedByteArray();
    }

    /**
     * Pays an unpaid order from the balance (payType "" / "1") or the credit balance ("5", which
     * gets no subsidy); the subsidy asked for (points) is spent from the account's points. The
     * card issuer is not here, so a paid order stays "recharging". A freight-advance order credits
     * its whole value to the credit balance.
     */
    private static byte[] pay(Call c) throws Refused {
        Order o = payable(c);
        charge(c, o.discount, o.orderNo, o.cardTypeName + "充值");
        settle(c, o);
        return result(0, "支付成功");
    }

    /** The unpaid order a payment names, with the amount and the subsidy it asks for checked. */
    private static Order payable(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        Account a = c.account;
        Order o = null;
        for (Order each : of(c.store).orders) {
            if (String.valueOf(each.id).equals(c.field("orderId")) && each.accountId == a.id) {
                o = each;
            }
        }
        if (o == null) {
            throw new Refused(REFUSED, "订单不存在");
        }
        if (o.status != UNPAID) {
            throw new Refused(REFUSED, "订单已支付");
        }
        double discount;
        long points;
        try {
            discount = Double.parseDouble(c.field("discount"));
            points = subsidyPoints(c);
        } catch (NumberFormatException e) {
            throw new Refused(REFUSED, "支付金额有误");
        }
        if (discount != o.discount) {
            throw new Refused(REFUSED, "支付金额有误");
        }
        if (points < 0 || points > a.points || points > Math.max(o.points, subsidyCap(c, o))) {
            throw new Refused(REFUSED, "驿币不足，无法享受补贴");
        }
        return o;
    }

    /** The subsidy a payment spends (points); a credit payment (payType "5") gets none. */
    private static long subsidyPoints(Call c) {
        long points = Long.parseLong(c.field("points"));
        return "5".equals(c.field("payType")) ? 0 : points;
    }

    /** Settles a paid order: the subsidy spent, the order recharging, a freight advance credited. */
    private static void settle(Call c, Order o) {
        long points = subsidyPoints(c);
        String remark = o.cardTypeName + "充值";
        if (points > 0) {
            WalletEndpoints.bookPoints(c.store, c.account, -points, o.orderNo, remark + "补贴");
        }
        o.points = points;
        o.price = o.discount + points;
        o.status = RECHARGING;
        o.payDate = now();
        if (o.parentType == 0) {
            WalletEndpoints.bookCredit(c.store, c.account, o.price, o.orderNo, remark);
        }
    }

    /**
     * A balance payment's charge: the payment password, then cash from the balance or, for
     * payType "5", from the credit balance.
     */
    private static void charge(Call c, double cash, String orderNo, String remark) throws Refused {
        Account a = c.account;
        if (!c.store.checkPayPassword(a, c.field("paymentPassword"))) {
            throw new Refused(WalletEndpoints.PAY_PASSWORD_WRONG, "支付密码错误");
        }
        boolean credit = "5".equals(c.field("payType"));
        if ((credit ? a.creditBalance : a.balance) < cash) {
            throw new Refused(REFUSED, credit ? "信用余额不足" : "余额不足");
        }
        if (credit) {
            WalletEndpoints.bookCredit(c.store, a, -cash, orderNo, remark);
        } else {
            WalletEndpoints.bookBalance(c.store, a, -cash, orderNo, remark);
        }
    }

    /** The subsidy the order's type allows for its amount now. */
    private static long subsidyCap(Call c, Order o) {
        for (Seed.CardType t : seed(c).cardTypes) {
            if (t.id == o.cardType && o.parentType != 0) {
                return (long) Math.floor(o.discount * t.subsidyRate);
            }
        }
        return 0;
    }

    /**
     * status 0 all, 1 unpaid, 2 recharging, 3 finished (done or failed). Newest first; lastId > 0
     * asks for older orders, firstId > 0 for newer ones.
     */
    private static byte[] orderList(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        long status = parse(c.field("status"));
        long firstId = parse(c.field("firstId"));
        long lastId = parse(c.field("lastId"));
        long num = parse(c.field("num"));
        List<Order> page = new ArrayList<>();
        for (Order o : of(c.store).orders) {
            boolean statusFits = status == 0 || o.status == status || (status == DONE && o.status > DONE);
            if (o.accountId == c.account.id && String.valueOf(o.parentType).equals(c.field("parentType")) && statusFits
                    && (lastId <= 0 || o.id < lastId) && (firstId <= 0 || o.id > firstId)) {
                page.add(0, o);
            }
        }
        // Newer ones are the num just above firstId, the others the num just below lastId (or the newest).
        if (page.size() > num) {
            page = firstId > 0 ? page.subList(page.size() - (int) num, page.size()) : page.subList(0, (int) num);
        }
        FlatBufferBuilder b = new FlatBufferBuilder(512);
        int res = ok(b);
        int[] items = new int[page.size()];
        for (int i = 0; i < items.length; i++) {
            Order o = page.get(i);
            items[i] = RhOrder.createRhOrder(b, o.id, o.price, o.discount, o.points, b.createString(o.orderNo),
                    b.createString(o.createdDate), str(b, o.payDate), b.createString(o.cardTypeName), o.cardType,
                    b.createString(o.cardNo), o.status);
        }
        int list = RhOrders.createDataListVector(b, items);
        long first = page.isEmpty() ? firstId : page.get(0).id;
        long last = page.isEmpty() ? lastId : page.get(page.size() - 1).id;
        RhOrders.finishRhOrdersBuffer(b, RhOrders.createRhOrders(b, res, list, first, last));
        return b.sizedByteArray();
    }

    private static byte[] historyList(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        List<HistoryCard> cards = new ArrayList<>();
        for (HistoryCard h : of(c.store).history) {
            for (Seed.CardType t : seed(c).cardTypes) {
                if (h.accountId == c.account.id && t.id == h.cardType && String.valueOf(t.parentType).equals(c.field("parentType"))) {
                    cards.add(h);
                }
            }
        }
        FlatBufferBuilder b = new FlatBufferBuilder(256);
        int res = ok(b);
        int[] items = new int[cards.size()];
        for (int i = 0; i < items.length; i++) {
            HistoryCard h = cards.get(i);
            items[i] = Card.createCard(b, h.id, h.cardType, b.createString(h.cardNo), b.createString(h.cardTypeName));
        }
        int list = Cards.createDataListVector(b, items);
        Cards.finishCardsBuffer(b, Cards.createCards(b, res, list));
        return b.sizedByteArray();
    }

    private static byte[] deleteHistory(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        List<HistoryCard> gone = new ArrayList<>();
        for (String id : c.field("historyIdList").split(",")) {
            HistoryCard found = null;
            for (HistoryCard h : of(c.store).history) {
                if (String.valueOf(h.id).equals(id) && h.accountId == c.account.id) {
                    found = h;
                }
            }
            if (found == null) {
                throw new Refused(REFUSED, "记录不存在");
            }
            gone.add(found);
        }
        of(c.store).history.removeAll(gone);
        return result(0, BackendStub.OK);
    }

    /**
     * Per year and card number of the paid fuel/ETC orders: each quarter holds {recharged, subsidy,
     * paid}; diffPrice is the year's subsidy.
     */
    private static byte[] orderStat(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        Map<String, double[][]> stats = new TreeMap<>(Collections.reverseOrder());
        for (Order o : of(c.store).orders) {
            if (o.accountId != c.account.id || o.parentType == 0 || o.payDate == null) {
                continue;
            }
            double[][] year = stats.computeIfAbsent(o.payDate.substring(0, 4) + "|" + o.cardNo, k -> new double[4][3]);
            double[] quarter = year[(Integer.parseInt(o.payDate.substring(5, 7)) - 1) / 3];
            quarter[0] += o.price;
            quarter[1] += o.points;
            quarter[2] += o.discount;
        }
        FlatBufferBuilder b = new FlatBufferBuilder(512);
        int res = ok(b);
        int[] items = new int[stats.size()];
        int i = 0;
        for (Map.Entry<String, double[][]> e : stats.entrySet()) {
            double[][] q = e.getValue();
            String[] key = e.getKey().split("\\|", 2);
            items[i++] = TruckCardOrderStatFB.createTruckCardOrderStatFB(b, c.account.id, Long.parseLong(key[0]),
                    q[0][1] + q[1][1] + q[2][1] + q[3][1],
                    TruckCardOrderStatFB.createSeason1Vector(b, q[0]), TruckCardOrderStatFB.createSeason2Vector(b, q[1]),
                    TruckCardOrderStatFB.createSeason3Vector(b, q[2]), TruckCardOrderStatFB.createSeason4Vector(b, q[3]),
                    b.createString(key[1]));
        }
        int list = TruckCardOrderStatListFB.createCardOrderStatVector(b, items);
        TruckCardOrderStatListFB.finishTruckCardOrderStatListFBBuffer(b, TruckCardOrderStatListFB.createTruckCardOrderStatListFB(b, res, list));
        return b.sizedByteArray();
    }

    // ---- applications ----

    private static final String[] APPLY_FIELDS = {"driverName", "idCardNumber", "mobile", "plateNumber", "idCardPic1",
            "idCardPic2", "drivingLicensePic1", "drivingLicensePic2", "receiveName", "receiveMobile", "receiveAdress",
            "receiveAdressDtl"};

    /**
     * A fuel-card application, or with cardTypeId an ETC one; with isBuyCircleDevice "true" the
     * circle-storage device is paid from the balance (or credit, payType "5"). cardId modifies an
     * application still in progress.
     */
    private static byte[] apply(Call c) throws Refused {
        Application a = applying(c);
        Seed.CardType type = etcType(c);
        if (buysDevice(c, a, type)) {
            charge(c, type.circleDevicePrice, a.orderNo, "购买圈存设备" + type.circleDeviceName);
        }
        keep(c, a, type);
        return result(0, "提交成功");
    }

    /** The application a request modifies (cardId) or a new one, which keep adds; its fields checked. */
    private static Application applying(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        for (String name : APPLY_FIELDS) {
            if (c.field(name).trim().isEmpty()) {
                throw new Refused(REFUSED, "请填写完整的申请信息");
            }
        }
        if (!c.field("mobile").matches("^1[3-9]\\d{9}$") || !c.field("receiveMobile").matches("^1[3-9]\\d{9}$")) {
            throw new Refused(REFUSED, "请输入正确的手机号");
        }
        CardEndpoints cards = of(c.store);
        Application a = null;
        if (!c.field("cardId").isEmpty()) {
            for (Application each : cards.applications) {
                if (String.valueOf(each.id).equals(c.field("cardId")) && each.accountId == c.account.id) {
                    a = each;
                }
            }
            if (a == null) {
                throw new Refused(REFUSED, "申请记录不存在");
            }
            if (a.billStatus != APPLYING) {
                throw new Refused(REFUSED, "申请已受理，不能修改");
            }
            return a;
        }
        a = new Application();
        a.id = cards.nextId++;
        a.accountId = c.account.id;
        a.createdDate = now();
        a.orderNo = "SQ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + a.id;
        return a;
    }

    /** The ETC card type an application names (cardTypeId), null for a fuel card. */
    private static Seed.CardType etcType(Call c) throws Refused {
        return c.field("cardTypeId").isEmpty() ? null : cardType(c, c.field("cardTypeId"), 2);
    }

    private static boolean buysDevice(Call c, Application a, Seed.CardType type) {
        return type != null && "true".equals(c.field("isBuyCircleDevice")) && !a.circleDevice;
    }

    /** Keeps an application as the request fills it, with the circle-storage device it bought. */
    private static void keep(Call c, Application a, Seed.CardType type) {
        CardEndpoints cards = of(c.store);
        if (!cards.applications.contains(a)) {
            cards.applications.add(a);
        }
        a.parentType = type == null ? 1 : 2;
        a.cardType = type == null ? 0 : type.id;
        a.cardTypeName = type == null ? "加油卡" : type.name;
        a.fields = new TreeMap<>();
        for (String name : APPLY_FIELDS) {
            a.fields.put(name, c.field(name).trim());
        }
        if (buysDevice(c, a, type)) {
            a.circleDevice = true;
        }
    }

    private static byte[] applications(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        // Uploaded pictures are named relative to the stand-in's root (commonuploadPhoto).
        String host = "http://127.0.0.1:" + c.exchange.getLocalAddress().getPort() + "/";
        List<Application> list = new ArrayList<>();
        for (Application a : of(c.store).applications) {
            if (a.accountId == c.account.id && String.valueOf(a.parentType).equals(c.field("parentType"))
                    && (c.field("cardId").isEmpty() || String.valueOf(a.id).equals(c.field("cardId")))) {
                list.add(0, a);
            }
        }
        FlatBufferBuilder b = new FlatBufferBuilder(1024);
        int res = ok(b);
        int[] items = new int[list.size()];
        for (int i = 0; i < items.length; i++) {
            Application a = list.get(i);
            Map<String, String> f = a.fields;
            Seed.CardType type = null;
            for (Seed.CardType t : seed(c).cardTypes) {
                if (t.id == a.cardType) {
                    type = t;
                }
            }
            items[i] = TruckCardApply.createTruckCardApply(b, 0, a.id, 0, a.cardType, a.parentType,
                    b.createString(a.cardTypeName), a.accountId, b.createString(f.get("driverName")),
                    b.createString(f.get("idCardNumber")), b.createString(f.get("idCardPic1")),
                    b.createString(f.get("idCardPic2")), b.createString(f.get("drivingLicensePic1")),
                    b.createString(f.get("drivingLicensePic2")), b.createString(f.get("mobile")),
                    b.createString(f.get("plateNumber")), b.createString(a.orderNo), b.createString(a.createdDate), 0,
                    b.createString(f.get("receiveName")), b.createString(f.get("receiveMobile")),
                    b.createString(f.get("receiveAdress")), b.createString(f.get("receiveAdressDtl")), a.billStatus,
                    b.createString(host), a.circleDevice, str(b, type == null ? null : type.circleDeviceName),
                    type == null ? 0 : type.circleDevicePrice, str(b, type == null ? null : type.circleDevicePic));
        }
        int vector = TruckCardApplyList.createApplyCardsVector(b, items);
        TruckCardApplyList.finishTruckCardApplyListBuffer(b, TruckCardApplyList.createTruckCardApplyList(b, res, vector));
        return b.sizedByteArray();
    }

    // ---- mobile top-up ----

    private static String carrier(Call c, String mobile) throws Refused {
        if (mobile.matches("^1\\d{10}$")) {
            for (Map.Entry<String, List<String>> e : seed(c).mobileSegments.entrySet()) {
                if (e.getValue().contains(mobile.substring(0, 3))) {
                    return e.getKey();
                }
            }
        }
        throw new Refused(REFUSED, "暂不支持该号码充值");
    }

    private static byte[] mobileFees(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("userId"));
        String home = carrier(c, c.field("mobileNo"));
        List<Seed.MobileFee> fees = seed(c).mobileFees;
        FlatBufferBuilder b = new FlatBufferBuilder(512);
        int res = ok(b);
        int[] items = new int[fees.size()];
        for (int i = 0; i < items.length; i++) {
            Seed.MobileFee f = fees.get(i);
            items[i] = MobileFeeInfo.createMobileFeeInfo(b, f.id, b.createString(f.name), f.parValue, f.price, f.canUsePoints);
        }
        int list = MobileFeeList.createPriceListVector(b, items);
        int root = MobileFeeList.createMobileFeeList(b, res, b.createString(c.field("mobileNo")), b.createString(home),
                c.account.balance, (long) c.account.points, list);
        MobileFeeList.finishMobileFeeListBuffer(b, root);
        return b.sizedByteArray();
    }

    /** Pays an offer's price less the points used (at most its canUsePoints) from balance or credit ("5"). */
    private static byte[] payMobileFee(Call c) throws Refused {
        TopUp t = topUp(c);
        charge(c, t.paid, t.orderNo, t.remark());
        settle(c, t);
        return result(0, "充值成功");
    }

    /** The top-up a payment asks for, its offer, price and points checked; settle keeps it. */
    private static TopUp topUp(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        Account a = c.account;
        carrier(c, c.field("mobileNo"));
        Seed.MobileFee fee = null;
        for (Seed.MobileFee f : seed(c).mobileFees) {
            if (String.valueOf(f.id).equals(c.field("goodsId"))) {
                fee = f;
            }
        }
        if (fee == null) {
            throw new Refused(REFUSED, "充值面额不存在");
        }
        long points;
        try {
            points = Long.parseLong(c.field("points"));
            if (Double.parseDouble(c.field("discount")) != fee.price) {
                throw new Refused(REFUSED, "支付金额有误");
            }
        } catch (NumberFormatException e) {
            throw new Refused(REFUSED, "支付金额有误");
        }
        if (points < 0 || points > fee.canUsePoints || points > a.points) {
            throw new Refused(REFUSED, "驿币不足");
        }
        TopUp t = new TopUp();
        t.accountId = a.id;
        t.mobileNo = c.field("mobileNo");
        t.goodsId = fee.id;
        t.name = fee.name;
        t.paid = fee.price - points;
        t.points = points;
        t.orderNo = "HF" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + of(c.store).nextId++;
        return t;
    }

    /** Keeps a paid top-up, with the points it spent. */
    private static void settle(Call c, TopUp t) {
        if (t.points > 0) {
            WalletEndpoints.bookPoints(c.store, c.account, -t.points, t.orderNo, t.remark());
        }
        of(c.store).topUps.add(t);
    }

    // ---- helpers ----

    private static long parse(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
