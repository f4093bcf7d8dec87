// Stand-in for the backend's wallet endpoints (MyWalletActivity and the screens it opens, the CCB
// "保付通" screens): withdrawable money and bank cards, withdrawals of balance, credit or an order's
// settled fare, withdrawal records, the balance/credit/points ledgers, the payment password and the
// CCB account (bank list, signing a card, balance, statements, top-up). Money moves only through an
// operation: a withdrawal, a top-up, a shipper's settlement of an order (settleOrder), or another
// area's payment booked through balance/credit/points.
package com.ixnolin.truck.stub;

import com.google.flatbuffers.FlatBufferBuilder;
import com.ixnolin.truck.bean.AccountBookList;
import com.ixnolin.truck.bean.BalanceDetail;
import com.ixnolin.truck.bean.BankHistoryList;
import com.ixnolin.truck.bean.BftCardInfo;
import com.ixnolin.truck.bean.CcbDtl;
import com.ixnolin.truck.bean.CcbIndex;
import com.ixnolin.truck.bean.FBAccountBook;
import com.ixnolin.truck.bean.FBData;
import com.ixnolin.truck.bean.FBDataList;
import com.ixnolin.truck.bean.GetMoneyInfoList;
import com.ixnolin.truck.bean.GetMoneyOrder;
import com.ixnolin.truck.bean.GetMoneyOrderList;
import com.ixnolin.truck.bean.WaybillOrderStatus;
import com.ixnolin.truck.stub.BackendStub.Call;
import com.ixnolin.truck.stub.BackendStub.Refused;
import com.ixnolin.truck.stub.Store.Account;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

import static com.ixnolin.truck.stub.BackendStub.REFUSED;
import static com.ixnolin.truck.stub.BackendStub.ok;
import static com.ixnolin.truck.stub.BackendStub.result;
import static com.ixnolin.truck.stub.BackendStub.str;

public final class WalletEndpoints {

    /** errCode of a wrong payment password: Business shows the retry / forgot-password dialog for it. */
    static final long PAY_PASSWORD_WRONG = 2147483665L;
    /** queryCcbIndex/querycCcbInfo refusal text that ProtectPayPass compares to open BudinBankCar. */
    static final String NO_CARD = "用户没有绑卡！";
    /** payType of the entries: 1 balance, 5 credit, 7 CCB account (as IncomeStatementDetails names them). */
    static final long BALANCE = 1;
    static final long CREDIT = 5;
    static final long BFT = 7;

    /** seed.json "wallet": fees (per ten thousand), the withholding-tax rate, the minimum and the banks. */
    static final class Seed {
        public double taxRadio;
        public double taxRadioByCredit;
        public double withdrawTax;
        public double minWithdraw;
        public List<Bank> banks = new ArrayList<>();

        static final class Bank {
            public long id;
            public String name;
        }
    }

    /** One line of a ledger; pay is signed (+ in, - out), balance is what was left after it. */
    static final class Entry {
        long id;
        String orderNo;
        double pay;
        double balance;
        long tradeType;
        String remark;
        String createdDate;
        long payPoints;
        long restPoints;
        long payType;
    }

    static final class Card {
        long id;
        String bank;
        String bankDetail;
        String userName;
        String mobile;
        String cardNo;
        String bankAddress;
    }

    static final class Withdrawal {
        long id;
        String orderNo;
        double money;
        double tax;
        long payType;
        /** 1 processing, 2 failed, 3 done: the bank's transfer is not run here, so it stays 1. */
        long status = 1;
        String info;
        String createdDate;
    }

    /** The card signed for the CCB account; status "0" is NORMAL. */
    static final class BftCard {
        String cardNumber;
        String bankName;
        String signNumber;
        String status = "0";
    }

    static final class Wallet {
        final List<Entry> balanceBook = new ArrayList<>();
        final List<Entry> creditBook = new ArrayList<>();
        final List<Entry> pointsBook = new ArrayList<>();
        final List<Entry> bftBook = new ArrayList<>();
        /** The moves of orderBalance: fares settled to orders and drawn by order. */
        final List<Entry> orderBook = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        final List<Withdrawal> withdrawals = new ArrayList<>();
        BftCard bftCard;
        double bftBalance;
    }

    /** Each stand-in's wallets, by its Store. */
    private static final Map<Store, WalletEndpoints> BY_STORE = Collections.synchronizedMap(new WeakHashMap<>());

    private final Map<Long, Wallet> wallets = new HashMap<>();
    /** Each order's settled fare not yet drawn (its orderRemainFare), part of the driver's orderBalance. */
    private static final Map<GoodsEndpoints.Order, Double> ORDER_FARES = Collections.synchronizedMap(new WeakHashMap<>());
    private long nextId = 1;

    static WalletEndpoints of(Store store) {
        return BY_STORE.computeIfAbsent(store, s -> new WalletEndpoints());
    }

    static Wallet wallet(Store store, Account a) {
        return of(store).wallets.computeIfAbsent(a.id, id -> new Wallet());
    }

    // ---- booking, for this area and for other areas' payments and settlements ----

    /** Moves the account's balance by pay (e.g. -price for a balance payment, +fare for a settled order). */
    public static Entry bookBalance(Store store, Account a, double pay, String orderNo, String remark) {
        a.balance = round2(a.balance + pay);
        return add(store, wallet(store, a).balanceBook, pay, a.balance, orderNo, remark, BALANCE);
    }

    /** Moves the account's credit balance by pay. */
    public static Entry bookCredit(Store store, Account a, double pay, String orderNo, String remark) {
        a.creditBalance = round2(a.creditBalance + pay);
        return add(store, wallet(store, a).creditBook, pay, a.creditBalance, orderNo, remark, CREDIT);
    }

    /** Moves the account's points (驿币) by points. */
    public static Entry bookPoints(Store store, Account a, long points, String orderNo, String remark) {
        a.points = a.points + points;
        Entry e = add(store, wallet(store, a).pointsBook, 0, a.balance, orderNo, remark, BALANCE);
        e.payPoints = points;
        e.restPoints = (long) a.points;
        return e;
    }

    /**
     * The shipper settles a finished order's freight: it is kept in the driver's orderBalance, and
     * as the order's remaining fare, until the driver draws it by the order.
     */
    public static void settleOrder(Store store, GoodsEndpoints.Order o) {
        synchronized (store) {
            if (o.status != GoodsEndpoints.FINISHED || remainFare(o) > 0) {
                throw new IllegalArgumentException("order " + o.orderNo + " is not finished or still holds a settled fare");
            }
            bookOrder(store, store.account(o.truckId), o, o.freight, "运费结算");
        }
    }

    /** The order's settled fare not yet drawn. */
    public static double remainFare(GoodsEndpoints.Order o) {
        return ORDER_FARES.getOrDefault(o, 0.0);
    }

    /** Moves the account's orderBalance, and the order's remaining fare with it, by pay. */
    private static Entry bookOrder(Store store, Account a, GoodsEndpoints.Order o, double pay, String remark) {
        a.orderBalance = round2(a.orderBalance + pay);
        ORDER_FARES.put(o, round2(remainFare(o) + pay));
        return add(store, wallet(store, a).orderBook, pay, a.orderBalance, o.orderNo, remark, BALANCE);
    }

    private static Entry add(Store store, List<Entry> book, double pay, double balance, String orderNo, String remark, long payType) {
        Entry e = new Entry();
        e.id = of(store).nextId++;
        e.orderNo = orderNo;
        e.pay = pay;
        e.balance = balance;
        e.tradeType = pay < 0 ? 1 : 2;
        e.remark = remark;
        e.createdDate = now();
        e.payType = payType;
        book.add(e);
        return e;
    }

    static void register(BackendStub s) {
        s.serve("/togetMoney", true, (b, res) -> {
            GetMoneyInfoList.startGetMoneyInfoList(b);
            GetMoneyInfoList.addRes(b, res);
            return GetMoneyInfoList.endGetMoneyInfoList(b);
        }, WalletEndpoints::toGetMoney);
        s.serve("/onWithdrawals", true, null, c -> withdraw(c, false));
        s.serve("/doGetMoneyByCredit", true, null, c -> withdraw(c, true));
        s.serve("/truckDrawMoneyByWaybillOrder", true, (b, res) -> {
            WaybillOrderStatus.startWaybillOrderStatus(b);
            WaybillOrderStatus.addRes(b, res);
            return WaybillOrderStatus.endWaybillOrderStatus(b);
        }, WalletEndpoints::withdrawByOrder);
        s.serve("/addCard", true, null, WalletEndpoints::addCard);
        s.serve("/delCard", true, null, c -> {
            AccountEndpoints.ownId(c, c.field("userId"));
            Wallet w = wallet(c.store, c.account);
            w.cards.remove(card(w, c.field("cardId")));
            return result(0, BackendStub.OK);
        });
        s.serve("/getMoneyOrderList", true, (b, res) -> {
            GetMoneyOrderList.startGetMoneyOrderList(b);
            GetMoneyOrderList.addRes(b, res);
            return GetMoneyOrderList.endGetMoneyOrderList(b);
        }, WalletEndpoints::withdrawals);

        BackendStub.Wrap bookList = (b, res) -> {
            AccountBookList.startAccountBookList(b);
            AccountBookList.addRes(b, res);
            return AccountBookList.endAccountBookList(b);
        };
        s.serve("/userAccountBook", true, bookList, c -> book(c, wallet(c.store, c.account).balanceBook, false));
        s.serve("/getCreditBook", true, bookList, c -> book(c, wallet(c.store, c.account).creditBook, false));
        s.serve("/userPointsBook", true, bookList, c -> book(c, wallet(c.store, c.account).pointsBook, true));
        s.serve("/bankBills", true, bookList, c -> book(c, wallet(c.store, c.account).bftBook, false));
        s.serve("/getBalanceDetail", true, (b, res) -> {
            BalanceDetail.startBalanceDetail(b);
            BalanceDetail.addRes(b, res);
            return BalanceDetail.endBalanceDetail(b);
        }, WalletEndpoints::balanceDetail);

        s.serve("/modifyPaymentPassword", true, null, c -> {
            Account a = c.account;
            AccountEndpoints.ownId(c, c.field("truckId"));
            if (!c.store.checkPayPassword(a, c.field("oldPassword"))) {
                throw new Refused(REFUSED, "原支付密码不正确");
            }
            setPayPassword(c, a);
            return result(0, BackendStub.OK);
        });
        s.serve("/findPaymentPassword", true, null, c -> {
            Account a = c.account;
            AccountEndpoints.ownId(c, c.field("truckId"));
            if (a.idCard != null && !a.idCard.toUpperCase().endsWith(c.field("idCardNumber").toUpperCase())) {
                throw new Refused(REFUSED, "请输入正确的身份证号");
            }
            setPayPassword(c, a);
            return result(0, BackendStub.OK);
        });

        s.serve("/getLlzfBanks", true, (b, res) -> {
            FBDataList.startFBDataList(b);
            FBDataList.addRes(b, res);
            return FBDataList.endFBDataList(b);
        }, c -> {
            List<Seed.Bank> banks = c.store.seed.wallet.banks;
            FlatBufferBuilder b = new FlatBufferBuilder(256);
            int res = ok(b);
            int[] items = new int[banks.size()];
            for (int i = 0; i < items.length; i++) {
                int name = b.createString(banks.get(i).name);
                FBData.startFBData(b);
                FBData.addDataId(b, banks.get(i).id);
                FBData.addDataName(b, name);
                items[i] = FBData.endFBData(b);
            }
            int list = FBDataList.createDataListVector(b, items);
            FBDataList.startFBDataList(b);
            FBDataList.addRes(b, res);
            FBDataList.addDataList(b, list);
            FBDataList.finishFBDataListBuffer(b, FBDataList.endFBDataList(b));
            return b.sizedByteArray();
        });
        BackendStub.Wrap cardInfo = (b, res) -> {
            BftCardInfo.startBftCardInfo(b);
            BftCardInfo.addRes(b, res);
            return BftCardInfo.endBftCardInfo(b);
        };
        s.serve("/ccbsign", true, cardInfo, WalletEndpoints::ccbSign);
        s.serve("/querycCcbInfo", true, cardInfo, c -> bftCardInfo(bftCard(c)));
        s.serve("/queryCcbIndex", true, (b, res) -> {
            CcbIndex.startCcbIndex(b);
            CcbIndex.addRes(b, res);
            return CcbIndex.endCcbIndex(b);
        }, c -> {
            BftCard card = bftCard(c);
            FlatBufferBuilder b = new FlatBufferBuilder(128);
            int res = ok(b);
            int cardNo = b.createString(card.cardNumber);
            CcbIndex.startCcbIndex(b);
            CcbIndex.addRes(b, res);
            CcbIndex.addBalance(b, wallet(c.store, c.account).bftBalance);
            CcbIndex.addCardNo(b, cardNo);
            CcbIndex.finishCcbIndexBuffer(b, CcbIndex.endCcbIndex(b));
            return b.sizedByteArray();
        });
        s.serve("/bftrecharge", true, (b, res) -> {
            CcbDtl.startCcbDtl(b);
            CcbDtl.addRes(b, res);
            return CcbDtl.endCcbDtl(b);
        }, WalletEndpoints::bftRecharge);
    }

    // ---- withdrawals and cards ----

    /** payType "1": the balance; "5": the credit balance. */
    private static byte[] toGetMoney(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("userId"));
        Account a = c.account;
        Seed seed = c.store.seed.wallet;
        List<Card> cards = wallet(c.store, a).cards;
        FlatBufferBuilder b = new FlatBufferBuilder(512);
        int res = ok(b);
        int[] items = new int[cards.size()];
        for (int i = 0; i < items.length; i++) {
            Card card = cards.get(i);
            int bank = b.createString(card.bank);
            int bankDetail = b.createString(card.bankDetail);
            int userName = b.createString(card.userName);
            int mobile = b.createString(card.mobile);
            int cardNo = b.createString(card.cardNo);
            BankHistoryList.startBankHistoryList(b);
            BankHistoryList.addId(b, card.id);
            BankHistoryList.addBank(b, bank);
            BankHistoryList.addBankDetail(b, bankDetail);
            BankHistoryList.addUserName(b, userName);
            BankHistoryList.addMobile(b, mobile);
            BankHistoryList.addCardNo(b, cardNo);
            items[i] = BankHistoryList.endBankHistoryList(b);
        }
        int list = GetMoneyInfoList.createHistoryListVector(b, items);
        GetMoneyInfoList.startGetMoneyInfoList(b);
        GetMoneyInfoList.addRes(b, res);
        GetMoneyInfoList.addMoney(b, "5".equals(c.field("payType")) ? a.creditBalance : a.balance);
        GetMoneyInfoList.addTaxRadio(b, seed.taxRadio);
        GetMoneyInfoList.addTaxRadioByCredit(b, seed.taxRadioByCredit);
        GetMoneyInfoList.addWithdrawTax(b, seed.withdrawTax);
        GetMoneyInfoList.addHistoryList(b, list);
        GetMoneyInfoList.finishGetMoneyInfoListBuffer(b, GetMoneyInfoList.endGetMoneyInfoList(b));
        return b.sizedByteArray();
    }

    /**
     * Takes money from the balance (or the credit balance) to one of the user's cards. The fee
     * (taxRadio or taxRadioByCredit per ten thousand) and, when asked, the withheld income tax
     * (withdrawTax) are kept back from what the bank is sent; the record holds them as tax.
     */
    private static byte[] withdraw(Call c, boolean credit) throws Refused {
        AccountEndpoints.ownId(c, c.field("userId"));
        Account a = c.account;
        Seed seed = c.store.seed.wallet;
        Wallet w = wallet(c.store, a);
        double money = amount(c.field("money"), "请输入正确的提现金额");
        Card card = card(w, c.field("cardId"));
        if (money < seed.minWithdraw) {
            throw new Refused(REFUSED, "最少提现金额为" + (long) seed.minWithdraw);
        }
        if (money > (credit ? a.creditBalance : a.balance)) {
            throw new Refused(REFUSED, "可提现余额不足");
        }
        if (!c.store.checkPayPassword(a, c.field("password"))) {
            throw new Refused(PAY_PASSWORD_WRONG, "支付密码错误");
        }
        double tax = round2(money * (credit ? seed.taxRadioByCredit : seed.taxRadio) / 10000);
        if (!credit && "true".equals(c.field("isWithholdingTax"))) {
            tax = round2(tax + money * seed.withdrawTax);
        }
        Withdrawal r = record(c, w, card, money, tax, credit ? CREDIT : BALANCE);
        if (credit) {
            bookCredit(c.store, a, -money, r.orderNo, "信用提现");
        } else {
            bookBalance(c.store, a, -money, r.orderNo, "余额提现");
        }
        return result(0, "提现申请已提交");
    }

    /**
     * Draws an order's whole settled fare (OrderListActivity's "提现" on a to-withdraw order) out of
     * the orderBalance to one of the user's cards, the fee and withheld tax kept back as above;
     * answers the order's status with its actions, "提现" now gone.
     */
    private static byte[] withdrawByOrder(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        Account a = c.account;
        Seed seed = c.store.seed.wallet;
        Wallet w = wallet(c.store, a);
        GoodsEndpoints.Order o = null;
        for (GoodsEndpoints.Order each : GoodsEndpoints.state(c.store).orders) {
            if (each.orderNo.equals(c.field("orderNo")) && each.truckId == a.id) {
                o = each;
            }
        }
        if (o == null) {
            throw new Refused(REFUSED, "订单不存在");
        }
        double money = remainFare(o);
        if (money <= 0) {
            throw new Refused(REFUSED, "该订单没有可提现的运费");
        }
        Card card = card(w, c.field("cardId"));
        if (!c.store.checkPayPassword(a, c.field("paymentPassword"))) {
            throw new Refused(PAY_PASSWORD_WRONG, "支付密码错误");
        }
        double tax = round2(money * seed.taxRadio / 10000);
        if ("true".equals(c.field("isWithholdingTax"))) {
            tax = round2(tax + money * seed.withdrawTax);
        }
        Withdrawal r = record(c, w, card, money, tax, BALANCE);
        bookOrder(c.store, a, o, -money, "运费提现 " + r.orderNo);
        return GoodsEndpoints.status(c, o, o.status, "提现申请已提交");
    }

    private static Withdrawal record(Call c, Wallet w, Card card, double money, double tax, long payType) {
        Withdrawal r = new Withdrawal();
        r.id = of(c.store).nextId++;
        r.orderNo = String.format("TX%08d", r.id);
        r.money = money;
        r.tax = tax;
        r.payType = payType;
        r.info = "提现到" + card.bank + "(" + card.cardNo.substring(card.cardNo.length() - 4) + ")";
        r.createdDate = now();
        w.withdrawals.add(r);
        return r;
    }

    private static byte[] addCard(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("userId"));
        Wallet w = wallet(c.store, c.account);
        String cardNo = c.field("cardNo").replace(" ", "");
        if (!cardNo.matches("\\d{12,19}")) {
            throw new Refused(REFUSED, "请输入正确的银行卡号");
        }
        if (c.field("bank").trim().isEmpty() || c.field("bankDetail").trim().isEmpty()) {
            throw new Refused(REFUSED, "请输入开户银行及支行");
        }
        if (c.field("userName").trim().isEmpty()) {
            throw new Refused(REFUSED, "请先完成实名认证");
        }
        if (!c.field("mobile").matches("^1[3-9]\\d{9}$")) {
            throw new Refused(REFUSED, "请输入正确的手机号码");
        }
        if (c.field("bankAddress").isEmpty()) {
            throw new Refused(REFUSED, "请选择开户城市");
        }
        for (Card other : w.cards) {
            if (other.cardNo.equals(cardNo)) {
                throw new Refused(REFUSED, "该银行卡已添加");
            }
        }
        Card card = new Card();
        card.id = of(c.store).nextId++;
        card.bank = c.field("bank").trim();
        card.bankDetail = c.field("bankDetail").trim();
        card.userName = c.field("userName").trim();
        card.mobile = c.field("mobile");
        card.cardNo = cardNo;
        card.bankAddress = c.field("bankAddress");
        w.cards.add(card);
        return result(0, BackendStub.OK);
    }

    private static Card card(Wallet w, String id) throws Refused {
        for (Card card : w.cards) {
            if (String.valueOf(card.id).equals(id)) {
                return card;
            }
        }
        throw new Refused(REFUSED, "请选择提现银行卡");
    }

    private static byte[] withdrawals(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("userId"));
        List<Withdrawal> all = wallet(c.store, c.account).withdrawals;
        List<Withdrawal> page = page(c, all, r -> r.id, r -> true);
        FlatBufferBuilder b = new FlatBufferBuilder(512);
        int res = ok(b);
        int[] items = new int[page.size()];
        for (int i = 0; i < items.length; i++) {
            Withdrawal r = page.get(i);
            int orderNo = b.createString(r.orderNo);
            int info = b.createString(r.info);
            int date = b.createString(r.createdDate);
            GetMoneyOrder.startGetMoneyOrder(b);
            GetMoneyOrder.addId(b, r.id);
            GetMoneyOrder.addOrderNo(b, orderNo);
            GetMoneyOrder.addMoney(b, r.money);
            GetMoneyOrder.addTax(b, r.tax);
            GetMoneyOrder.addPayType(b, r.payType);
            GetMoneyOrder.addStatus(b, r.status);
            GetMoneyOrder.addInfo(b, info);
            GetMoneyOrder.addCreatedDate(b, date);
            items[i] = GetMoneyOrder.endGetMoneyOrder(b);
        }
        int list = GetMoneyOrderList.createDataListVector(b, items);
        GetMoneyOrderList.startGetMoneyOrderList(b);
        GetMoneyOrderList.addRes(b, res);
        GetMoneyOrderList.addDataList(b, list);
        GetMoneyOrderList.addFirstId(b, page.isEmpty() ? id(c, "firstId") : page.get(0).id);
        GetMoneyOrderList.addLastId(b, page.isEmpty() ? id(c, "lastId") : page.get(page.size() - 1).id);
        GetMoneyOrderList.finishGetMoneyOrderListBuffer(b, GetMoneyOrderList.endGetMoneyOrderList(b));
        return b.sizedByteArray();
    }

    // ---- ledgers ----

    /** filter "1": money out, "2": money in, else all (IncomeStatementList's EXPENDITUR/INCOME). */
    private static byte[] book(Call c, List<Entry> book, boolean points) throws Refused {
        AccountEndpoints.ownId(c, c.field("userId"));
        String filter = c.field("filter");
        List<Entry> page = page(c, book, e -> e.id, e -> {
            double amount = points ? e.payPoints : e.pay;
            return "1".equals(filter) ? amount < 0 : !"2".equals(filter) || amount > 0;
        });
        FlatBufferBuilder b = new FlatBufferBuilder(1024);
        int res = ok(b);
        int[] items = new int[page.size()];
        for (int i = 0; i < items.length; i++) {
            Entry e = page.get(i);
            int orderNo = str(b, e.orderNo);
            int remark = str(b, e.remark);
            int date = b.createString(e.createdDate);
            FBAccountBook.startFBAccountBook(b);
            FBAccountBook.addId(b, e.id);
            FBAccountBook.addOrderNo(b, orderNo);
            FBAccountBook.addPay(b, e.pay);
            FBAccountBook.addBalance(b, e.balance);
            FBAccountBook.addTradeType(b, e.tradeType);
            FBAccountBook.addRemark(b, remark);
            FBAccountBook.addCreatedDate(b, date);
            FBAccountBook.addPayPoints(b, e.payPoints);
            FBAccountBook.addRestPoints(b, e.restPoints);
            FBAccountBook.addPayType(b, e.payType);
            items[i] = FBAccountBook.endFBAccountBook(b);
        }
        int list = AccountBookList.createBookListVector(b, items);
        AccountBookList.startAccountBookList(b);
        AccountBookList.addRes(b, res);
        AccountBookList.addFirstId(b, page.isEmpty() ? id(c, "firstId") : page.get(0).id);
        AccountBookList.addLastId(b, page.isEmpty() ? id(c, "lastId") : page.get(page.size() - 1).id);
        AccountBookList.addBalance(b, c.account.balance);
        AccountBookList.addPoints(b, (long) c.account.points);
        AccountBookList.addBookList(b, list);
        AccountBookList.finishAccountBookListBuffer(b, AccountBookList.endAccountBookList(b));
        return b.sizedByteArray();
    }

    /** One balance or credit entry by id (the balanceId/dataId of MyReceiver's pushes). */
    private static byte[] balanceDetail(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("userId"));
        Wallet w = wallet(c.store, c.account);
        List<Entry> entries = new ArrayList<>(w.balanceBook);
        entries.addAll(w.creditBook);
        for (Entry e : entries) {
            if (String.valueOf(e.id).equals(c.field("balanceId"))) {
                FlatBufferBuilder b = new FlatBufferBuilder(256);
                int res = ok(b);
                int orderNo = str(b, e.orderNo);
                int remark = str(b, e.remark);
                int date = b.createString(e.createdDate);
                BalanceDetail.startBalanceDetail(b);
                BalanceDetail.addRes(b, res);
                BalanceDetail.addId(b, e.id);
                BalanceDetail.addOrderNo(b, orderNo);
                BalanceDetail.addPay(b, e.pay);
                BalanceDetail.addBalance(b, e.balance);
                BalanceDetail.addTradeType(b, e.tradeType);
                BalanceDetail.addRemark(b, remark);
                BalanceDetail.addCreatedDate(b, date);
                BalanceDetail.addPayType(b, e.payType);
                BalanceDetail.finishBalanceDetailBuffer(b, BalanceDetail.endBalanceDetail(b));
                return b.sizedByteArray();
            }
        }
        throw new Refused(REFUSED, "记录不存在");
    }

    /**
     * Newest first, num at most (20 when not given): older than lastId when lastId is given (the
     * next page), else newer than firstId when that is given (pull to refresh), else the newest.
     */
    private static <T> List<T> page(Call c, List<T> all, ToLongFunction<T> id, Predicate<T> keep)
            throws Refused {
        long firstId = id(c, "firstId");
        long lastId = id(c, "lastId");
        long num = c.field("num").isEmpty() ? 20 : id(c, "num");
        List<T> page = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && page.size() < num; i--) {
            T item = all.get(i);
            long itemId = id.applyAsLong(item);
            boolean inRange = lastId > 0 ? itemId < lastId : firstId <= 0 || itemId > firstId;
            if (inRange && keep.test(item)) {
                page.add(item);
            }
        }
        return page;
    }

    private static long id(Call c, String name) throws Refused {
        try {
            return c.field(name).isEmpty() ? 0 : Long.parseLong(c.field(name));
        } catch (NumberFormatException e) {
            throw new Refused(REFUSED, "参数错误");
        }
    }

    // ---- payment password ----

    /** newPassword of six digits (PayDialog's keypad), the SMS code sent to the account's phone. */
    private static void setPayPassword(Call c, Account a) throws Refused {
        if (!c.field("newPassword").matches("\\d{6}")) {
            throw new Refused(REFUSED, "支付密码为6位数字");
        }
        String refusal = c.store.checkSmsCode(a.mobile, c.field("checkCode"));
        if (refusal != null) {
            throw new Refused(REFUSED, refusal);
        }
        c.store.useSmsCode(a.mobile);
        a.payPassword = c.field("newPassword");
    }

    // ---- CCB account ----

    private static BftCard bftCard(Call c) throws Refused {
        BftCard card = wallet(c.store, c.account).bftCard;
        if (card == null) {
            throw new Refused(REFUSED, NO_CARD);
        }
        return card;
    }

    /** Signs the user's card to the CCB account: a listed bank, a 19-digit card, the user's own ID. */
    private static byte[] ccbSign(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("userId"));
        Account a = c.account;
        Wallet w = wallet(c.store, a);
        if (w.bftCard != null) {
            throw new Refused(REFUSED, "已绑定银行卡");
        }
        boolean listed = false;
        for (Seed.Bank bank : c.store.seed.wallet.banks) {
            listed |= bank.name.equals(c.field("bankName"));
        }
        if (!listed) {
            throw new Refused(REFUSED, "请选择开户银行");
        }
        if (!c.field("cardNo").matches("\\d{19}")) {
            throw new Refused(REFUSED, "请输入正确的银行卡号");
        }
        if (a.idCard != null && !a.idCard.equalsIgnoreCase(c.field("idCard"))) {
            throw new Refused(REFUSED, "身份证号与实名认证不一致");
        }
        BftCard card = new BftCard();
        card.cardNumber = c.field("cardNo");
        card.bankName = c.field("bankName");
        card.signNumber = String.format("XW%08d", of(c.store).nextId++);
        w.bftCard = card;
        return bftCardInfo(card);
    }

    private static byte[] bftCardInfo(BftCard card) {
        FlatBufferBuilder b = new FlatBufferBuilder(256);
        int res = ok(b);
        int cardNumber = b.createString(card.cardNumber);
        int bankName = b.createString(card.bankName);
        int signNumber = b.createString(card.signNumber);
        int status = b.createString(card.status);
        BftCardInfo.startBftCardInfo(b);
        BftCardInfo.addRes(b, res);
        BftCardInfo.addCardNumber(b, cardNumber);
        BftCardInfo.addBankName(b, bankName);
        BftCardInfo.addSignNumber(b, signNumber);
        BftCardInfo.addStatus(b, status);
        BftCardInfo.finishBftCardInfoBuffer(b, BftCardInfo.endBftCardInfo(b));
        return b.sizedByteArray();
    }

    /** Tops up the CCB account from its signed card, confirmed by the payment password. */
    private static byte[] bftRecharge(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("userId"));
        Account a = c.account;
        BftCard card = bftCard(c);
        double money = amount(c.field("txAmt"), "请输入充值金额");
        if (!c.store.checkPayPassword(a, c.field("password"))) {
            throw new Refused(PAY_PASSWORD_WRONG, "支付密码错误");
        }
        Wallet w = wallet(c.store, a);
        w.bftBalance = round2(w.bftBalance + money);
        Entry e = add(c.store, w.bftBook, money, w.bftBalance, null,
                "充值(" + card.cardNumber.substring(card.cardNumber.length() - 4) + ")", BFT);
        FlatBufferBuilder b = new FlatBufferBuilder(256);
        int res = ok(b);
        int remark = b.createString(e.remark);
        int date = b.createString(e.createdDate);
        CcbDtl.startCcbDtl(b);
        CcbDtl.addRes(b, res);
        CcbDtl.addId(b, e.id);
        CcbDtl.addPay(b, e.pay);
        CcbDtl.addBalance(b, e.balance);
        CcbDtl.addTradeType(b, e.tradeType);
        CcbDtl.addRemark(b, remark);
        CcbDtl.addCreatedDate(b, date);
        CcbDtl.addPayType(b, e.payType);
        CcbDtl.finishCcbDtlBuffer(b, CcbDtl.endCcbDtl(b));
        return b.sizedByteArray();
    }

    // ---- small helpers ----

    /** A positive amount with at most two decimals, else the refusal text. */
    private static double amount(String text, String refusal) throws Refused {
        if (!text.trim().matches("\\d+(\\.\\d{1,2})?")) {
            throw new Refused(REFUSED, refusal);
        }
        double money = Double.parseDouble(text.trim());
        if (money <= 0) {
            throw new Refused(REFUSED, refusal);
        }
        return money;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
