// Stand-in for the backend endpoints of merchants and the mall (GroupPurchaseList, GroupSearchResult,
// ListFragement, GroupPurchaseOrderList/Details, PayDetails, BuildBill, GroupPurchaseOrderComment,
// LubeOrderWriter/List/Details, RequentAddress, MailingAddressActivity): merchants, their goods and
// comments and the JB lube oils come from seed.json ("groupStores", "lubeOils"); service orders (made
// by a merchant's teller for a driver, or by the driver on a gas station's page), comments, invoices,
// lube orders and mailing addresses are kept here, per stand-in, and money moves through
// WalletEndpoints when an order is paid. The web pages of stores, gas stations, order payment and JB
// lube oils offer the calls of the app's bridge (jsObj) that loads them. The payment code
// (PayQRCodeActivity, PicsActivity, AddgasStationActivity): codes, the licence photos and the reports of
// stations that do not take the code are kept here; a WeChat charge places a WeChat order, and only
// WeChat's result (PushEndpoints.weChatResult, from tests) pays the code. Each paid WeChat order of a
// service order, invoice or lube order is settled as its balance payment settles it (PayEndpoints).
package com.ixnolin.truck.stub;

import com.google.flatbuffers.FlatBufferBuilder;
import com.ixnolin.truck.bean.GoodsOrderDetail;
import com.ixnolin.truck.bean.GoodsOrderDetailPage;
import com.ixnolin.truck.bean.LubeOilDetail;
import com.ixnolin.truck.bean.MallGoodsInfo;
import com.ixnolin.truck.bean.TMCommentInfo;
import com.ixnolin.truck.bean.TMOrderDetail;
import com.ixnolin.truck.bean.TMOrderInfo;
import com.ixnolin.truck.bean.ThirdMallComments;
import com.ixnolin.truck.bean.ThirdMallInfo;
import com.ixnolin.truck.bean.ThirdMallLists;
import com.ixnolin.truck.bean.ThirdMallOrders;
import com.ixnolin.truck.bean.UserAddressDetail;
import com.ixnolin.truck.bean.UserAddressDetailPage;
import com.ixnolin.truck.stub.BackendStub.Call;
import com.ixnolin.truck.stub.BackendStub.Refused;
import com.ixnolin.truck.stub.Store.Account;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static com.ixnolin.truck.stub.BackendStub.REFUSED;
import static com.ixnolin.truck.stub.BackendStub.ok;
import static com.ixnolin.truck.stub.BackendStub.result;
import static com.ixnolin.truck.stub.BackendStub.str;

public final class GroupEndpoints {

    /** The text GroupPurchaseList compares to show its empty view. */
    static final String NO_DATA = "亲，已经没有满足条件的数据了！";

    /** seed.json "groupStores": a merchant with its goods, rates and comments. */
    static final class StoreSeed {
        long id;
        String name;
        String address;
        String phone;
        String desc;
        String discountInfo;
        String thumbPic;
        int storeType;
        double lng;
        double lat;
        double rank;
        int salesVolume;
        boolean isReal;
        boolean isCredit;
        /** Share of the amount the driver pays (0.95 = 5% off). */
        double discountRate = 1;
        /** Share of the payable part that may be paid with points (驿币). */
        double pointsRate;
        /** Points given back per yuan of the amount. */
        double returnPointsRate;
        /** Invoice costs: common-invoice tax rate, VAT-invoice tax rate, mailing charge. */
        double taxRate;
        double vatRate;
        double mailCharge;
        List<Goods> goods = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    static final class Goods {
        long id;
        String name;
        double price;
        String unit;
        long stock;
    }

    static final class Comment {
        long id;
        String customName;
        double rank;
        String comment;
        long addTime;
    }

    /** seed.json "lubeOils": a JB lube oil; amount is the unit price, price the list price. */
    static final class LubeOil {
        long id;
        String name;
        String spec;
        String pic;
        double amount;
        double price;
        double taxCharge;
        int freeTaxcondition;
        String storeName;
    }

    /** A service order a merchant's teller made for a driver. status 1 unpaid, 2 paid (to comment), 3 commented. */
    public static final class Order {
        public long id;
        public String orderNo;
        public long accountId;
        public StoreSeed store;
        public final List<long[]> lines = new ArrayList<>();
        public double amount;
        public double discount;
        public long canUsePoints;
        public long addTime;
        public long status = 1;
        public double rank;
        /** 0 none (unpaid), 1 may be requested (paid), 2 being issued, 3 issued; as the order list reads it. */
        public long billStatus;
        public final Map<String, String> bill = new HashMap<>();
        public double paid;
        public long returnPoints;
        public String comment;
    }

    /** A JB lube oil order. status 0 unpaid, 2 paid (to ship), 1 shipping, 4 cancelled. */
    public static final class LubeOrder {
        public long id;
        public String orderNo;
        public long accountId;
        public LubeOil oil;
        public int number;
        public double freight;
        public double totalPrice;
        public Address address;
        public int status;
        public int payType;
        public String createTime;
    }

    public static final class Address {
        public long id;
        public String consignee;
        public String consigneeMobile;
        public String consigneeAddress;
    }

    private static final Map<Store, GroupEndpoints> BY_STORE = Collections.synchronizedMap(new WeakHashMap<>());

    private final Store.Seed seed;
    private final List<Order> orders = new ArrayList<>();
    private final List<LubeOrder> lubeOrders = new ArrayList<>();
    private final Map<Long, List<Address>> addresses = new HashMap<>();
    private final Map<String, PayCode> payCodes = new HashMap<>();
    /** The driving licence photo (path) each account committed for the payment code (commitTruckPic). */
    public final Map<Long, String> truckPics = new HashMap<>();
    /** What drivers reported of gas stations that do not take the payment code (uploadMerPic bodies). */
    public final List<String> stationReports = new ArrayList<>();
    private long nextId = 1;

    private GroupEndpoints(Store.Seed seed) {
        this.seed = seed;
    }

    /** This stand-in's merchant and mall state. */
    public static GroupEndpoints of(BackendStub s) {
        return BY_STORE.get(s.store());
    }

    static void register(BackendStub s) {
        Store.Seed seed = s.store().seed;
        GroupEndpoints g = new GroupEndpoints(seed);
        BY_STORE.put(s.store(), g);

        BackendStub.Wrap mallList = (b, res) -> {
            ThirdMallLists.startThirdMallLists(b);
            ThirdMallLists.addRes(b, res);
            return ThirdMallLists.endThirdMallLists(b);
        };
        s.serve("/getNearStore", true, mallList, c -> g.stores(c, null));
        s.serve("/searchNearStore", true, mallList, c -> g.stores(c, c.field("key").trim()));

        BackendStub.Wrap orderList = (b, res) -> {
            ThirdMallOrders.startThirdMallOrders(b);
            ThirdMallOrders.addRes(b, res);
            return ThirdMallOrders.endThirdMallOrders(b);
        };
        s.serve("/getThirdMallOrders", true, orderList, g::orders);
        s.serve("/getThirdMallOrderDetail", true, orderList, c -> {
            Order o = g.order(c, c.field("orderNo"));
            return g.orderAnswer(c.account, Collections.singletonList(o));
        });
        s.serve("/payThirdMallOrder2", true, null, g::payOrder);
        s.serve("/thirdMallOrderBill", true, null, g::payBill);
        // What WeChat paid (PayEndpoints): GroupPurchasePresenter(New), BillPresenter, GoodsPayPresenter.
        PayEndpoints.rewardingSettler(s, "payThirdMallOrderThirdParty", c -> {
            Order o = g.payable(c);
            settle(c, o);
            return new long[] {o.returnPoints, 0};
        });
        PayEndpoints.settler(s, "thirdMallPayBillHandleService", c -> keepBill(c, g.billable(c)));
        PayEndpoints.settler(s, "goodsOrderPayHandleService", c -> settle(g.unpaidLube(c), 2));
        PayEndpoints.settler(s, "epay", g::settleWx);
        s.serve("/commentThirdMallr", true, null, g::comment);
        s.serve("/getThirdMallComments", true, (b, res) -> {
            ThirdMallComments.startThirdMallComments(b);
            ThirdMallComments.addRes(b, res);
            return ThirdMallComments.endThirdMallComments(b);
        }, g::comments);

        s.serve("/getLubeOilById", true, (b, res) -> {
            LubeOilDetail.startLubeOilDetail(b);
            LubeOilDetail.addRes(b, res);
            return LubeOilDetail.endLubeOilDetail(b);
        }, c -> {
            LubeOil oil = g.oil(c.field("id"));
            FlatBufferBuilder b = new FlatBufferBuilder(256);
            int root = LubeOilDetail.createLubeOilDetail(b, ok(b), oil.id, str(b, oil.name), str(b, oil.spec), str(b, local(c, oil.pic)),
                    oil.amount, oil.price, oil.taxCharge, oil.freeTaxcondition, 0, 0, str(b, oil.storeName));
            LubeOilDetail.finishLubeOilDetailBuffer(b, root);
            return b.sizedByteArray();
        });
        BackendStub.Wrap goodsOrder = (b, res) -> {
            GoodsOrderDetail.startGoodsOrderDetail(b);
            GoodsOrderDetail.addRes(b, res);
            return GoodsOrderDetail.endGoodsOrderDetail(b);
        };
        s.serve("/addOrderLube", true, goodsOrder, g::addLubeOrder);
        s.serve("/cancelGoodsOrderById", true, goodsOrder, c -> {
            LubeOrder o = g.lubeOrder(c, c.field("id"));
            if (o.status != 0) {
                throw new Refused(REFUSED, "该订单不能取消");
            }
            o.status = 4;
            return lubeOrderAnswer(c, o);
        });
        s.serve("/getGoodsOrderPage", true, (b, res) -> {
            GoodsOrderDetailPage.startGoodsOrderDetailPage(b);
            GoodsOrderDetailPage.addRes(b, res);
            return GoodsOrderDetailPage.endGoodsOrderDetailPage(b);
        }, g::lubeOrders);
        s.serve("/payGoodsBond", true, null, g::payLubeOrder);

        BackendStub.Wrap addressPage = (b, res) -> {
            UserAddressDetailPage.startUserAddressDetailPage(b);
            UserAddressDetailPage.addRes(b, res);
            return UserAddressDetailPage.endUserAddressDetailPage(b);
        };
        s.serve("/getUserAddress", true, addressPage, g::addressList);
        s.serve("/userAddressSave", true, (b, res) -> {
            UserAddressDetail.startUserAddressDetail(b);
            UserAddressDetail.addRes(b, res);
            return UserAddressDetail.endUserAddressDetail(b);
        }, g::saveAddress);
        s.serve("/delUserAddress", true, null, c -> {
            List<Address> list = g.addresses(c.account);
            for (Address a : list) {
                if (String.valueOf(a.id).equals(c.field("id"))) {
                    list.remove(a);
                    return result(0, BackendStub.OK);
                }
            }
            throw new Refused(REFUSED, "地址不存在");
        });

        // The H5 pages of a scanned gas station (ScanActivity → UserRuleActivity) and of a pushed
        // order's payment (GroupPurchasDialog → UserRuleActivity); ShoppingActivity loads them too.
        s.serve("/nodejs/app/gasstation", false, null, c -> stationPage(g.store(parseLong(query(c, "storeId")))));
        s.serve("/nodejs/app/gasstation/pay", false, null, g::payPage);
        // The JB lube oil page (UserRuleActivity from the home tools).
        s.serve("/jbrky", false, null, c -> g.lubePage());

        // The payment code (PayQRCodeActivity): JSON in, and for the code itself JSON out.
        s.serve("/hyt/api/epay/getEpayQrCode.do", true, null, g::payCode);
        s.serve("/hyt/api/epay/checkPayPsw.do", true, null, g::checkPayCode);
        s.serve("/hyt/api/epay/getTradeResult.do", true, null, g::payCodeResult);
        s.serve("/hyt/api/epay/wxPay.do", true, null, g::payCodeWx);
        s.serve("/hyt/api/epay/commitTruckPic.do", true, null, c -> {
            if (c.field("registrationPicPath").isEmpty() || c.field("registrationBackPicPath").isEmpty()
                    || c.field("drivingLicensePicPath").isEmpty()) {
                throw new Refused(REFUSED, "请上传完整的证件照片");
            }
            g.truckPics.put(c.account.id, c.field("drivingLicensePicPath"));
            return result(0, BackendStub.OK);
        });
        s.serve("/hyt/api/epay/uploadMerPic.do", true, null, c -> {
            PayCode p = g.payCodeOf(c);
            if (p.status != 1 || p.cooperating) {
                throw new Refused(REFUSED, "该油站无需上报");
            }
            String json = new String(c.body, StandardCharsets.UTF_8);
            if (json.contains("\"merPic\":\"\"") || !json.contains("\"merPic\"")) {
                throw new Refused(REFUSED, "请上传油站照片");
            }
            g.stationReports.add(json);
            return result(0, BackendStub.OK);
        });

        // The store's own web page (GroupPurchaseOrderWebActivity loads stroreMain + storeId) and
        // the pictures of stores and lube oils named by local paths in the seed.
        for (StoreSeed st : seed.groupStores) {
            s.serve("/stroreMain" + st.id, false, null, c -> storePage(st));
            s.serve(st.thumbPic, false, null, c -> picture(st.id));
        }
        for (LubeOil oil : seed.lubeOils) {
            s.serve(oil.pic, false, null, c -> picture(oil.id));
        }
    }

    // ---- merchants ----

    private byte[] stores(Call c, String key) throws Refused {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(c.field("latitude"));
            lng = Double.parseDouble(c.field("longitude"));
        } catch (NumberFormatException e) {
            throw new Refused(REFUSED, "定位信息有误");
        }
        if (key != null && key.isEmpty()) {
            throw new Refused(REFUSED, "请输入搜索内容");
        }
        int storeType = intField(c, "storeType", 0);
        double radius = intField(c, "radius", 60000);
        int page = Math.max(1, intField(c, "page", 1));
        int num = Math.max(1, intField(c, "num", 10));
        int orderBy = intField(c, "orderBy", 0);
        List<StoreSeed> found = new ArrayList<>();
        Map<StoreSeed, Double> distance = new HashMap<>();
        for (StoreSeed st : seed.groupStores) {
            double d = metres(lat, lng, st.lat, st.lng);
            if ((storeType == 0 || st.storeType == storeType) && d <= radius && (key == null || matches(st, key))) {
                found.add(st);
                distance.put(st, d);
            }
        }
        Comparator<StoreSeed> order = orderBy == 1 ? Comparator.comparingDouble((StoreSeed st) -> -st.rank)
                : orderBy == 2 ? Comparator.comparingDouble((StoreSeed st) -> st.discountRate)
                : Comparator.comparingDouble(distance::get);
        found.sort(order);
        int from = (page - 1) * num;
        if (from >= found.size()) {
            throw new Refused(REFUSED, NO_DATA);
        }
        List<StoreSeed> shown = found.subList(from, Math.min(found.size(), from + num));
        FlatBufferBuilder b = new FlatBufferBuilder(1024);
        int res = ok(b);
        int[] items = new int[shown.size()];
        for (int i = 0; i < items.length; i++) {
            StoreSeed st = shown.get(i);
            int[] goods = new int[st.goods.size()];
            for (int j = 0; j < goods.length; j++) {
                Goods gd = st.goods.get(j);
                int name = str(b, gd.name);
                int unit = str(b, gd.unit);
                MallGoodsInfo.startMallGoodsInfo(b);
                MallGoodsInfo.addGoodsId(b, gd.id);
                MallGoodsInfo.addGoodsName(b, name);
                MallGoodsInfo.addPrice(b, gd.price);
                MallGoodsInfo.addUnit(b, unit);
                MallGoodsInfo.addStoredNumber(b, gd.stock);
                goods[j] = MallGoodsInfo.endMallGoodsInfo(b);
            }
            int goodsList = ThirdMallInfo.createGoodsListVector(b, goods);
            int name = str(b, st.name);
            int address = str(b, st.address);
            int discountInfo = str(b, st.discountInfo);
            int desc = str(b, st.desc);
            int thumb = str(b, local(c, st.thumbPic));
            ThirdMallInfo.startThirdMallInfo(b);
            ThirdMallInfo.addStoreId(b, st.id);
            ThirdMallInfo.addStoreName(b, name);
            ThirdMallInfo.addAddress(b, address);
            ThirdMallInfo.addDiscountInfo(b, discountInfo);
            ThirdMallInfo.addDesc(b, desc);
            ThirdMallInfo.addLongitude(b, st.lng);
            ThirdMallInfo.addLatitude(b, st.lat);
            ThirdMallInfo.addDistance(b, Math.round(distance.get(st)));
            ThirdMallInfo.addRank(b, st.rank);
            ThirdMallInfo.addIsReal(b, st.isReal);
            ThirdMallInfo.addGoodsList(b, goodsList);
            ThirdMallInfo.addThumbPic(b, thumb);
            ThirdMallInfo.addSalesVolume(b, st.salesVolume);
            ThirdMallInfo.addStoreType(b, st.storeType);
            ThirdMallInfo.addIsCredit(b, st.isCredit);
            items[i] = ThirdMallInfo.endThirdMallInfo(b);
        }
        int list = ThirdMallLists.createMallListVector(b, items);
        ThirdMallLists.startThirdMallLists(b);
        ThirdMallLists.addRes(b, res);
        ThirdMallLists.addMallList(b, list);
        ThirdMallLists.addFirstId(b, shown.get(0).id);
        ThirdMallLists.addLastId(b, shown.get(shown.size() - 1).id);
        ThirdMallLists.finishThirdMallListsBuffer(b, ThirdMallLists.endThirdMallLists(b));
        return b.sizedByteArray();
    }

    private static boolean matches(StoreSeed st, String key) {
        if (st.name.contains(key) || (st.address != null && st.address.contains(key))) {
            return true;
        }
        for (Goods gd : st.goods) {
            if (gd.name.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private StoreSeed store(long id) throws Refused {
        for (StoreSeed st : seed.groupStores) {
            if (st.id == id) {
                return st;
            }
        }
        throw new Refused(REFUSED, "商家不存在");
    }

    /** The store's name, address and goods, as its pages show them. */
    private static StringBuilder storeInfo(StoreSeed st) {
        StringBuilder html = new StringBuilder("<h1>").append(st.name).append("</h1><p>").append(st.address).append("</p><ul>");
        for (Goods gd : st.goods) {
            html.append("<li>").append(gd.name).append(" ￥").append(gd.price).append('/').append(gd.unit).append("</li>");
        }
        return html.append("</ul>");
    }

    /** The store's page (GroupPurchaseOrderWebActivity's bridge). */
    private static byte[] storePage(StoreSeed st) {
        return HomeEndpoints.page(st.name, storeInfo(st).append("<p><a href=\"javascript:jsObj.call('").append(st.phone).append("')\">电话</a> ")
                .append("<a href=\"javascript:jsObj.navigation('").append(st.lat).append("','").append(st.lng).append("')\">导航</a> ")
                .append("<a href=\"javascript:jsObj.MoreIndex()\">首页</a> <a href=\"javascript:jsObj.ShopBack()\">返回</a></p>")
                .toString());
    }

    /** A gas station's page: the driver names the amount, which is ordered and paid as on the pay page. */
    private static byte[] stationPage(StoreSeed st) {
        return HomeEndpoints.page(st.name, storeInfo(st).append(payForm("<input type=\"hidden\" name=\"storeId\" value=\"" + st.id
                + "\"><p>金额 <input name=\"amount\"> 元</p>")).toString());
    }

    // ---- service orders ----

    /**
     * What a merchant's teller does at the counter: makes an order of the store's goods for the
     * driver (goodsAndCounts = goodsId, count, goodsId, count, ...), priced from the seed. The
     * server then pushes addMallOrder to the driver.
     */
    public synchronized Order tellerOrder(Account a, long storeId, long... goodsAndCounts) throws Refused {
        StoreSeed st = store(storeId);
        Order o = new Order();
        for (int i = 0; i + 1 < goodsAndCounts.length; i += 2) {
            Goods gd = goods(st, goodsAndCounts[i]);
            o.lines.add(new long[]{gd.id, goodsAndCounts[i + 1]});
            o.amount = round2(o.amount + gd.price * goodsAndCounts[i + 1]);
        }
        return place(o, a, st);
    }

    /** Numbers o (of the amount at the store), prices it by the store's rates and keeps it. */
    private Order place(Order o, Account a, StoreSeed st) {
        o.id = nextId++;
        o.orderNo = "TM" + (100000 + o.id);
        o.accountId = a.id;
        o.store = st;
        double payable = round2(o.amount * st.discountRate);
        o.canUsePoints = (long) Math.floor(payable * st.pointsRate);
        o.discount = round2(payable - o.canUsePoints);
        o.addTime = System.currentTimeMillis();
        orders.add(o);
        return o;
    }

    public synchronized List<Order> orders(Account a) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders) {
            if (o.accountId == a.id) {
                out.add(o);
            }
        }
        return out;
    }

    private static Goods goods(StoreSeed st, long id) throws Refused {
        for (Goods gd : st.goods) {
            if (gd.id == id) {
                return gd;
            }
        }
        throw new Refused(REFUSED, "商品不存在");
    }

    private Order order(Call c, String orderNo) throws Refused {
        for (Order o : orders) {
            if (o.orderNo.equals(orderNo) && o.accountId == c.account.id) {
                return o;
            }
        }
        throw new Refused(REFUSED, "订单不存在");
    }

    /** filter 0 all, 1 unpaid, 2 to comment, 3 commented; newest first, paged by firstId (newer) / lastId (older). */
    private byte[] orders(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        int filter = intField(c, "filter", 0);
        long firstId = intField(c, "firstId", 0);
        long lastId = intField(c, "lastId", 0);
        int num = Math.max(1, intField(c, "num", 10));
        List<Order> mine = orders(c.account);
        Collections.reverse(mine);
        List<Order> shown = new ArrayList<>();
        for (Order o : mine) {
            if ((filter == 0 || o.status == filter) && (firstId <= 0 || o.id > firstId) && (lastId <= 0 || o.id < lastId)
                    && shown.size() < num) {
                shown.add(o);
            }
        }
        return orderAnswer(c.account, shown);
    }

    private byte[] orderAnswer(Account a, List<Order> shown) {
        FlatBufferBuilder b = new FlatBufferBuilder(1024);
        int res = ok(b);
        int[] items = new int[shown.size()];
        for (int i = 0; i < items.length; i++) {
            Order o = shown.get(i);
            int[] lines = new int[o.lines.size()];
            for (int j = 0; j < lines.length; j++) {
                long[] line = o.lines.get(j);
                Goods gd;
                try {
                    gd = goods(o.store, line[0]);
                } catch (Refused e) {
                    throw new IllegalStateException(e);
                }
                lines[j] = TMOrderDetail.createTMOrderDetail(b, str(b, gd.name), gd.price, line[1], round2(gd.price * line[1]));
            }
            int goodsList = TMOrderInfo.createGoodsListVector(b, lines);
            int orderNo = str(b, o.orderNo);
            int storeName = str(b, o.store.name);
            int storeAddress = str(b, o.store.address);
            int customName = str(b, a.driverName != null ? a.driverName : a.mobile);
            int[] bill = new int[12];
            String[] names = {"receiveName", "receiveMobile", "receiveAdress", "receiveAdressDtl", "billType", "billName",
                    "billRecognition", "billAddress", "billAddressDtl", "billPhone", "bank", "bankAcc"};
            for (int k = 0; k < names.length; k++) {
                bill[k] = str(b, o.bill.get(names[k]));
            }
            TMOrderInfo.startTMOrderInfo(b);
            TMOrderInfo.addId(b, o.id);
            TMOrderInfo.addOrderNo(b, orderNo);
            TMOrderInfo.addStoreId(b, o.store.id);
            TMOrderInfo.addStoreName(b, storeName);
            TMOrderInfo.addStoreAddress(b, storeAddress);
            TMOrderInfo.addCustomName(b, customName);
            TMOrderInfo.addGoodsList(b, goodsList);
            TMOrderInfo.addAmount(b, o.amount);
            TMOrderInfo.addDiscount(b, o.discount);
            TMOrderInfo.addCreditDiscount(b, o.discount);
            TMOrderInfo.addCanUsePoints(b, o.canUsePoints);
            TMOrderInfo.addRemainPoints(b, (long) a.points);
            TMOrderInfo.addAddTime(b, o.addTime);
            TMOrderInfo.addOrderStatus(b, o.status);
            TMOrderInfo.addMailCharge(b, o.store.mailCharge);
            TMOrderInfo.addTaxCharge(b, round2(o.discount * o.store.taxRate));
            TMOrderInfo.addAddValTaxCharge(b, round2(o.discount * o.store.vatRate));
            TMOrderInfo.addReturnPoints(b, o.returnPoints);
            TMOrderInfo.addRank(b, o.rank);
            TMOrderInfo.addBillStatus(b, o.billStatus);
            TMOrderInfo.addIsBill(b, o.billStatus >= 2 ? 1 : 0);
            TMOrderInfo.addReceiveName(b, bill[0]);
            TMOrderInfo.addReceiveMobile(b, bill[1]);
            TMOrderInfo.addReceiveAdress(b, bill[2]);
            TMOrderInfo.addReceiveAdressDtl(b, bill[3]);
            TMOrderInfo.addBillType(b, bill[4]);
            TMOrderInfo.addBillName(b, bill[5]);
            TMOrderInfo.addBillRecognition(b, bill[6]);
            TMOrderInfo.addBillAddress(b, bill[7]);
            TMOrderInfo.addBillAddressDtl(b, bill[8]);
            TMOrderInfo.addBillPhone(b, bill[9]);
            TMOrderInfo.addBank(b, bill[10]);
            TMOrderInfo.addBankAcc(b, bill[11]);
            TMOrderInfo.addReceiveType(b, parseLong(o.bill.get("receiveType")));
            items[i] = TMOrderInfo.endTMOrderInfo(b);
        }
        int list = ThirdMallOrders.createOrderListVector(b, items);
        ThirdMallOrders.startThirdMallOrders(b);
        ThirdMallOrders.addRes(b, res);
        ThirdMallOrders.addOrderList(b, list);
        ThirdMallOrders.addFistId(b, shown.isEmpty() ? 0 : shown.get(0).id);
        ThirdMallOrders.addLastId(b, shown.isEmpty() ? 0 : shown.get(shown.size() - 1).id);
        ThirdMallOrders.finishThirdMallOrdersBuffer(b, ThirdMallOrders.endThirdMallOrders(b));
        return b.sizedByteArray();
    }

    /** Invoice cost: the tax of the chosen invoice type (2 = VAT) plus mailing. */
    private static double billCharge(Order o, String billType) {
        double tax = "2".equals(billType) ? o.store.vatRate : o.store.taxRate;
        return round2(round2(o.discount * tax) + o.store.mailCharge);
    }

    private static void keepBill(Call c, Order o) throws Refused {
        if (c.field("billName").trim().isEmpty()) {
            throw new Refused(REFUSED, "请填写发票抬头");
        }
        for (String f : new String[]{"receiveName", "receiveMobile", "receiveAdress", "receiveAdressDtl", "billType", "billName",
                "billRecognition", "billAddress", "billAddressDtl", "billPhone", "bank", "bankAcc", "receiveType"}) {
            o.bill.put(f, c.field(f));
        }
        o.billStatus = 2;
    }

    /** Takes cash from the balance, or from the credit balance for payType 5, after the password check. */
    private static void pay(Call c, String password, String payType, double cash, String orderNo, String remark) throws Refused {
        Account a = c.account;
        if (!c.store.checkPayPassword(a, password)) {
            throw new Refused(WalletEndpoints.PAY_PASSWORD_WRONG, "支付密码错误");
        }
        if ("5".equals(payType)) {
            if (a.creditBalance < cash) {
                throw new Refused(REFUSED, "授信余额不足");
            }
            WalletEndpoints.bookCredit(c.store, a, -cash, orderNo, remark);
        } else {
            if (a.balance < cash) {
                throw new Refused(REFUSED, "余额不足");
            }
            WalletEndpoints.bookBalance(c.store, a, -cash, orderNo, remark);
        }
    }

    private byte[] payOrder(Call c) throws Refused {
        Order o = payable(c);
        pay(c, c.field("paymentPassword"), c.field("payType"), cash(c, o), o.orderNo, o.store.name);
        settle(c, o);
        return result(0, o.orderNo);
    }

    /** The unpaid order a payment names, with the points and the invoice it asks for checked. */
    private Order payable(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        Order o = order(c, c.field("orderNo"));
        if (o.status != 1) {
            throw new Refused(REFUSED, "该订单已支付");
        }
        long points = parseLong(c.field("points"));
        if (points < 0 || points > o.canUsePoints || points > c.account.points) {
            throw new Refused(REFUSED, "驿币不足");
        }
        if ("true".equals(c.field("isBill")) && c.field("billName").trim().isEmpty()) {
            throw new Refused(REFUSED, "请填写发票抬头");
        }
        return o;
    }

    /** What a payment of the order costs in money: the points not used and the invoice asked for are added. */
    private static double cash(Call c, Order o) {
        boolean bill = "true".equals(c.field("isBill"));
        return round2(o.discount + (o.canUsePoints - parseLong(c.field("points"))) + (bill ? billCharge(o, c.field("billType")) : 0));
    }

    /** Settles a paid order: the points spent and given back, its invoice, the sale. */
    private static void settle(Call c, Order o) throws Refused {
        long points = parseLong(c.field("points"));
        if (points > 0) {
            WalletEndpoints.bookPoints(c.store, c.account, -points, o.orderNo, o.store.name);
        }
        o.returnPoints = (long) Math.floor(o.amount * o.store.returnPointsRate);
        if (o.returnPoints > 0) {
            WalletEndpoints.bookPoints(c.store, c.account, o.returnPoints, o.orderNo, "消费返驿币");
        }
        if ("true".equals(c.field("isBill"))) {
            keepBill(c, o);
        } else {
            o.billStatus = 1;
        }
        o.paid = cash(c, o);
        o.status = 2;
        o.store.salesVolume++;
    }

    private byte[] payBill(Call c) throws Refused {
        Order o = billable(c);
        pay(c, c.field("paymentPassword"), c.field("payType"), billCharge(o, c.field("billType")), o.orderNo, "发票费用");
        keepBill(c, o);
        return result(0, o.orderNo);
    }

    /** The paid order whose invoice a request asks for, not asked for before. */
    private Order billable(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        Order o = order(c, c.field("orderNo"));
        if (o.status == 1) {
            throw new Refused(REFUSED, "订单未支付");
        }
        if (o.billStatus >= 2) {
            throw new Refused(REFUSED, "该订单已申请发票");
        }
        if (c.field("billName").trim().isEmpty()) {
            throw new Refused(REFUSED, "请填写发票抬头");
        }
        return o;
    }

    private byte[] comment(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("truckId"));
        Order o = order(c, c.field("orderNo"));
        if (o.status != 2) {
            throw new Refused(REFUSED, "该订单不能评价");
        }
        double r1 = parseDouble(c.field("rank1"));
        double r2 = parseDouble(c.field("rank2"));
        double r3 = parseDouble(c.field("rank3"));
        if (r1 <= 0 || r2 <= 0 || r3 <= 0) {
            throw new Refused(REFUSED, "请评分");
        }
        o.rank = round2((r1 + r2 + r3) / 3);
        o.comment = c.field("comment");
        o.status = 3;
        Comment cm = new Comment();
        cm.id = nextId++;
        cm.customName = c.account.driverName != null ? c.account.driverName : c.account.mobile.substring(0, 3) + "****" + c.account.mobile.substring(7);
        cm.rank = o.rank;
        cm.comment = o.comment;
        cm.addTime = System.currentTimeMillis();
        StoreSeed st = o.store;
        st.comments.add(cm);
        double sum = 0;
        for (Comment each : st.comments) {
            sum += each.rank;
        }
        st.rank = round2(sum / st.comments.size());
        return result(0, BackendStub.OK);
    }

    /** A store's comments, newest first, paged by firstId (newer) / lastId (older). */
    private byte[] comments(Call c) throws Refused {
        StoreSeed st = store(parseLong(c.field("storeId")));
        long firstId = parseLong(c.field("firstId"));
        long lastId = parseLong(c.field("lastId"));
        int num = Math.max(1, intField(c, "num", 10));
        List<Comment> all = new ArrayList<>(st.comments);
        all.sort(Comparator.comparingLong((Comment cm) -> -cm.id));
        FlatBufferBuilder b = new FlatBufferBuilder(512);
        int res = ok(b);
        List<Integer> items = new ArrayList<>();
        long first = 0;
        long last = 0;
        for (Comment cm : all) {
            if ((firstId <= 0 || cm.id > firstId) && (lastId <= 0 || cm.id < lastId) && items.size() < num) {
                items.add(TMCommentInfo.createTMCommentInfo(b, str(b, cm.customName), cm.rank, str(b, cm.comment), cm.addTime));
                first = first == 0 ? cm.id : first;
                last = cm.id;
            }
        }
        int list = ThirdMallComments.createCommentsVector(b, items.stream().mapToInt(Integer::intValue).toArray());
        ThirdMallComments.startThirdMallComments(b);
        ThirdMallComments.addRes(b, res);
        ThirdMallComments.addComments(b, list);
        ThirdMallComments.addFirstId(b, first);
        ThirdMallComments.addLastId(b, last);
        ThirdMallComments.addCommentCount(b, all.size());
        ThirdMallComments.finishThirdMallCommentsBuffer(b, ThirdMallComments.endThirdMallComments(b));
        return b.sizedByteArray();
    }

    // ---- JB lube oil ----

    private LubeOil oil(String id) throws Refused {
        for (LubeOil oil : seed.lubeOils) {
            if (String.valueOf(oil.id).equals(id)) {
                return oil;
            }
        }
        throw new Refused(REFUSED, "商品不存在");
    }

    private LubeOrder lubeOrder(Call c, String id) throws Refused {
        for (LubeOrder o : lubeOrders) {
            if ((String.valueOf(o.id).equals(id) || o.orderNo.equals(id)) && o.accountId == c.account.id) {
                return o;
            }
        }
        throw new Refused(REFUSED, "订单不存在");
    }

    public synchronized List<LubeOrder> lubeOrders(Account a) {
        List<LubeOrder> out = new ArrayList<>();
        for (LubeOrder o : lubeOrders) {
            if (o.accountId == a.id) {
                out.add(o);
            }
        }
        return out;
    }

    private byte[] addLubeOrder(Call c) throws Refused {
        LubeOil oil = oil(c.field("goodsId"));
        int number = intField(c, "goodsNumber", 0);
        if (number < 1) {
            throw new Refused(REFUSED, "请输入购买数量");
        }
        Address address = null;
        for (Address a : addresses(c.account)) {
            if (String.valueOf(a.id).equals(c.field("addressId"))) {
                address = a;
            }
        }
        if (address == null) {
            throw new Refused(REFUSED, "请先选择收货地址");
        }
        LubeOrder o = new LubeOrder();
        o.id = nextId++;
        o.orderNo = "LB" + (100000 + o.id);
        o.accountId = c.account.id;
        o.oil = oil;
        o.number = number;
        o.freight = number >= oil.freeTaxcondition ? 0 : round2(oil.taxCharge * number);
        o.totalPrice = round2(oil.amount * number + o.freight);
        o.address = address;
        o.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        lubeOrders.add(o);
        return lubeOrderAnswer(c, o);
    }

    private static String statusName(int status) {
        switch (status) {
            case 0:
                return "待付款";
            case 1:
                return "运输中";
            case 2:
                return "待发货";
            default:
                return "已取消";
        }
    }

    private static int lubeOrderTable(Call c, FlatBufferBuilder b, int res, LubeOrder o) {
        return GoodsOrderDetail.createGoodsOrderDetail(b, res, o.id, str(b, o.orderNo), str(b, o.address.consignee),
                str(b, o.address.consigneeMobile), str(b, o.address.consigneeAddress), o.oil.id, str(b, o.oil.name), o.number,
                o.oil.amount, o.freight, o.totalPrice, o.payType, str(b, o.payType == 0 ? "" : o.payType == 5 ? "授信支付" : o.payType == 2 ? "微信支付" : "余额支付"),
                o.status, str(b, statusName(o.status)), 0, str(b, o.createTime), str(b, o.oil.spec), str(b, local(c, o.oil.pic)), 0, 0,
                str(b, o.oil.storeName), 0);
    }

    private static byte[] lubeOrderAnswer(Call c, LubeOrder o) {
        FlatBufferBuilder b = new FlatBufferBuilder(512);
        GoodsOrderDetail.finishGoodsOrderDetailBuffer(b, lubeOrderTable(c, b, ok(b), o));
        return b.sizedByteArray();
    }

    /** status -1 all; currentPage counts from 0. */
    private byte[] lubeOrders(Call c) throws Refused {
        int status = intField(c, "status", -1);
        int page = Math.max(0, intField(c, "currentPage", 0));
        int size = Math.max(1, intField(c, "pageSize", 20));
        List<LubeOrder> mine = new ArrayList<>();
        for (LubeOrder o : lubeOrders(c.account)) {
            if (status == -1 || o.status == status) {
                mine.add(0, o);
            }
        }
        List<LubeOrder> shown = mine.subList(Math.min(mine.size(), page * size), Math.min(mine.size(), (page + 1) * size));
        FlatBufferBuilder b = new FlatBufferBuilder(1024);
        int res = ok(b);
        int[] items = new int[shown.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = lubeOrderTable(c, b, 0, shown.get(i));
        }
        int list = GoodsOrderDetailPage.createDataListVector(b, items);
        int root = GoodsOrderDetailPage.createGoodsOrderDetailPage(b, res, page, size, (mine.size() + size - 1) / size, mine.size(), list);
        GoodsOrderDetailPage.finishGoodsOrderDetailPageBuffer(b, root);
        return b.sizedByteArray();
    }

    private byte[] payLubeOrder(Call c) throws Refused {
        LubeOrder o = unpaidLube(c);
        pay(c, c.field("payPassword"), c.field("payType"), o.totalPrice, o.orderNo, o.oil.name);
        settle(o, "5".equals(c.field("payType")) ? 5 : 1);
        return result(0, o.orderNo);
    }

    private LubeOrder unpaidLube(Call c) throws Refused {
        LubeOrder o = lubeOrder(c, c.field("orderNo"));
        if (o.status != 0) {
            throw new Refused(REFUSED, o.status == 4 ? "订单已取消" : "该订单已支付");
        }
        return o;
    }

    /** A paid lube order waits for shipping; payType 1 balance, 5 credit, 2 WeChat. */
    private static void settle(LubeOrder o, int payType) {
        o.payType = payType;
        o.status = 2;
    }

    // ---- mailing addresses ----

    public synchronized List<Address> addresses(Account a) {
        return addresses.computeIfAbsent(a.id, id -> new ArrayList<>());
    }

    private byte[] addressList(Call c) {
        List<Address> list = addresses(c.account);
        FlatBufferBuilder b = new FlatBufferBuilder(512);
        int res = ok(b);
        int[] items = new int[list.size()];
        for (int i = 0; i < items.length; i++) {
            Address a = list.get(i);
            items[i] = UserAddressDetail.createUserAddressDetail(b, 0, a.id, str(b, a.consignee), str(b, a.consigneeMobile), str(b, a.consigneeAddress));
        }
        int data = UserAddressDetailPage.createDataListVector(b, items);
        int root = UserAddressDetailPage.createUserAddressDetailPage(b, res, 1, items.length, 1, items.length, data);
        UserAddressDetailPage.finishUserAddressDetailPageBuffer(b, root);
        return b.sizedByteArray();
    }

    private byte[] saveAddress(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("userId"));
        String consignee = c.field("consignee").trim();
        String mobile = c.field("consigneeMobile").trim();
        String region = c.field("consigneeAddress").trim();
        String detail = c.field("consigneeAddressDtl").trim();
        if (consignee.isEmpty()) {
            throw new Refused(REFUSED, "请输入收件人");
        }
        if (!mobile.matches("^1[3-9]\\d{9}$")) {
            throw new Refused(REFUSED, "请输入正确的手机号");
        }
        if (region.isEmpty() || detail.isEmpty()) {
            throw new Refused(REFUSED, "请完善地址信息");
        }
        Address a = new Address();
        a.id = nextId++;
        a.consignee = consignee;
        a.consigneeMobile = mobile;
        a.consigneeAddress = region.replace(",", "") + detail;
        addresses(c.account).add(a);
        FlatBufferBuilder b = new FlatBufferBuilder(256);
        int root = UserAddressDetail.createUserAddressDetail(b, ok(b), a.id, str(b, a.consignee), str(b, a.consigneeMobile), str(b, a.consigneeAddress));
        UserAddressDetail.finishUserAddressDetailBuffer(b, root);
        return b.sizedByteArray();
    }

    // ---- H5 pages ----

    /**
     * The pay form of the pay and station pages: the token is the session the bridge hands the
     * page (UserRuleActivity's getToken, ShoppingActivity's _getTruckUserInfo).
     */
    private static String payForm(String fields) {
        return "<form method=\"post\" action=\"/nodejs/app/gasstation/pay\">" + fields
                + "<p>支付密码 <input type=\"password\" name=\"paymentPassword\"></p><input type=\"hidden\" name=\"token\">"
                + "<p><input type=\"submit\" value=\"余额支付\"></p></form><script>var f = document.forms[0];"
                + " if (jsObj.getToken) { f.token.value = jsObj.getToken(); } else {"
                + " jsObj.android_getTruckUserInfo = function (info) { f.token.value = JSON.parse(info).token; };"
                + " jsObj._getTruckUserInfo(); }</script>";
    }

    private static byte[] orderPage(Order o, String message) {
        return HomeEndpoints.page(o.store.name, "<p>订单 " + o.orderNo + "</p><p>应付 ￥" + round2(o.discount + o.canUsePoints) + "</p><p>" + message
                + "</p>" + payForm("<input type=\"hidden\" name=\"orderNo\" value=\"" + o.orderNo + "\">"));
    }

    /**
     * GET: the pay page of the order named in the query. POST (its form, or the station page's):
     * pays the order named, or first makes one of the amount at the store, from the balance as
     * payThirdMallOrder2 does; once paid the page offers 返回 (the bridge's BackIndex).
     */
    private synchronized byte[] payPage(Call c) throws Refused {
        if (!"POST".equals(c.exchange.getRequestMethod())) {
            for (Order o : orders) {
                if (o.orderNo.equals(query(c, "orderNo"))) {
                    return orderPage(o, "");
                }
            }
            throw new Refused(REFUSED, "订单不存在");
        }
        Order o = null;
        try {
            c.account = c.store.accountByToken(c.field("token"));
            if (c.account == null) {
                throw new Refused(BackendStub.SESSION_ERROR, "登录已失效，请重新登录");
            }
            if (c.field("orderNo").isEmpty()) {
                StoreSeed st = store(parseLong(c.field("storeId")));
                Order made = new Order();
                made.amount = round2(parseDouble(c.field("amount")));
                if (made.amount <= 0) {
                    throw new Refused(REFUSED, "请输入金额");
                }
                o = place(made, c.account, st);
            } else {
                o = order(c, c.field("orderNo"));
            }
            c.fields.put("truckId", String.valueOf(c.account.id));
            c.fields.put("orderNo", o.orderNo);
            payOrder(c);
        } catch (Refused r) {
            return o == null ? HomeEndpoints.page("支付", "<p>" + r.getMessage() + "</p>") : orderPage(o, r.getMessage());
        }
        return HomeEndpoints.page(o.store.name, "<p>订单 " + o.orderNo + " 已支付 ￥" + o.paid
                + "</p><p><a href=\"javascript:jsObj.BackIndex()\">返回</a></p>");
    }

    /** The JB lube oil page: the seed's oils, each ordered through the bridge; it names itself and its orders button. */
    private byte[] lubePage() {
        StringBuilder html = new StringBuilder("<ul>");
        for (LubeOil oil : seed.lubeOils) {
            html.append("<li>").append(oil.name).append(' ').append(oil.spec).append(" ￥").append(oil.amount).append(" (")
                    .append(oil.storeName).append(") <a href=\"javascript:jsObj.toBuyLubeOil('").append(oil.id).append("')\">购买</a></li>");
        }
        return HomeEndpoints.page("JB润滑油", html.append("</ul><p><a href=\"javascript:jsObj.BackIndex()\">返回</a></p>")
                .append("<script>jsObj.setNavTitle('JB润滑油'); jsObj.setNavRightTitle('订单');</script>").toString());
    }

    // ---- payment code ----

    /** A payment code shown by a driver; a merchant's teller scans it and names the amount. */
    public static final class PayCode {
        public String qrNo;
        public long accountId;
        public long issuedAt;
        public StoreSeed store;
        public boolean cooperating;
        /** How the teller charges it: 5 credit (asks the password), 2 WeChat. */
        public int payType;
        public double amount;
        /** 0 shown, 1 scanned (asks for the password), 2 paid, 3 failed. */
        public int status;
        public String message;
    }

    static final long CODE_WAITING = 2147483649L;
    static final long CODE_SCANNED = 2147483650L;
    static final long CODE_EXPIRED = 2147483651L;
    static final long CODE_REFUSED = 2147483652L;
    static final long CODE_NOT_OPERATING = 2147483657L;
    static final long REFRESH_MILLIS = 60000;

    private byte[] payCode(Call c) {
        String json;
        if (!c.account.isCheck || !c.account.paid) {
            json = "{\"code\":-2,\"msg\":\"请先完成认证\"}";
        } else if (!truckPics.containsKey(c.account.id)) {
            json = "{\"code\":-3,\"msg\":\"请先完善驾驶证信息\"}";
        } else {
            PayCode p = new PayCode();
            p.qrNo = String.format("62%016d", nextId++ * 7919 + c.account.id);
            p.accountId = c.account.id;
            p.issuedAt = System.currentTimeMillis();
            payCodes.values().removeIf(old -> old.accountId == p.accountId && old.status < 2);
            payCodes.put(p.qrNo, p);
            json = "{\"code\":0,\"data\":{\"qrNo\":\"" + p.qrNo + "\",\"refreshTime\":" + REFRESH_MILLIS + "}}";
        }
        return json.getBytes(StandardCharsets.UTF_8);
    }

    /** The code a driver shows now (the last one issued), for the teller who scans it. */
    public synchronized PayCode shownCode(Account a) {
        for (PayCode p : payCodes.values()) {
            if (p.accountId == a.id && p.status < 2) {
                return p;
            }
        }
        return null;
    }

    /** What a merchant's teller does: scans the driver's code and charges amount (payType 5 credit, 2 WeChat). */
    public synchronized void scan(String qrNo, long storeId, double amount, boolean cooperating, int payType) throws Refused {
        PayCode p = payCodes.get(qrNo);
        if (p == null || p.status != 0) {
            throw new Refused(REFUSED, "二维码无效");
        }
        p.store = store(storeId);
        p.cooperating = cooperating;
        p.payType = payType;
        p.amount = round2(amount);
        p.status = 1;
    }

    private PayCode payCodeOf(Call c) throws Refused {
        String qrNo = jsonField(c, "qrNo");
        PayCode p = payCodes.get(qrNo);
        if (p == null || p.accountId != c.account.id
                || (p.status < 2 && System.currentTimeMillis() - p.issuedAt > REFRESH_MILLIS)) {
            throw new Refused(CODE_EXPIRED, "二维码已过期");
        }
        return p;
    }

    private byte[] checkPayCode(Call c) throws Refused {
        PayCode p = payCodeOf(c);
        if (p.status == 0) {
            return result(CODE_WAITING, "等待商户扫码");
        }
        if (p.status > 1) {
            return result(0, p.qrNo);
        }
        if (!p.cooperating) {
            throw new Refused(CODE_NOT_OPERATING, "此油站尚未在运的易平台开通合作！\n请先提交到平台");
        }
        String pwd = jsonField(c, "paymentPassword");
        if (pwd.isEmpty()) {
            return result(CODE_SCANNED, "{\"payType\":" + p.payType + ",\"amount\":\"" + String.format("%.2f", p.amount) + "\"}");
        }
        if (!c.store.checkPayPassword(c.account, pwd)) {
            throw new Refused(CODE_REFUSED, "支付密码错误");
        }
        if (c.account.creditBalance < p.amount) {
            p.status = 3;
            p.message = "授信余额不足";
        } else {
            WalletEndpoints.bookCredit(c.store, c.account, -p.amount, p.qrNo, p.store.name);
            p.status = 2;
        }
        return result(0, p.qrNo);
    }

    /**
     * A code the teller charges through WeChat: places a WeChat order (PayEndpoints' list) and answers
     * WeChat's app-pay parameters as the errMsg, which the app hands to WxUtil. Only WeChat's result
     * pays it (settleWx).
     */
    private synchronized byte[] payCodeWx(Call c) throws Refused {
        PayCode p = payCodeOf(c);
        if (p.status != 1 || p.payType != 2) {
            throw new Refused(REFUSED, "该二维码不能使用微信支付");
        }
        com.google.gson.JsonObject args = new com.google.gson.JsonObject();
        args.addProperty("qrNo", p.qrNo);
        args.addProperty("amount", p.amount);
        PayEndpoints.WxOrder o = PayEndpoints.placeOrder(c.store, c.account.id, "epay", args);
        return result(0, PayEndpoints.appPay(o).toString());
    }

    /** A code the teller charged through WeChat is paid once WeChat paid its order (payCodeWx). */
    private synchronized void settleWx(Call c) throws Refused {
        PayCode p = payCodes.get(c.field("qrNo"));
        if (p == null || p.accountId != c.account.id || p.status != 1 || p.payType != 2) {
            throw new Refused(REFUSED, "该二维码不能使用微信支付");
        }
        p.status = 2;
    }

    private byte[] payCodeResult(Call c) throws Refused {
        PayCode p = payCodeOf(c);
        if (p.status == 2) {
            return result(0, "支付成功");
        }
        if (p.status == 3) {
            throw new Refused(CODE_REFUSED, p.message);
        }
        return result(CODE_SCANNED, "支付处理中");
    }

    /** A string field of a JSON body, "" when absent (the epay requests are JSON). */
    private static String jsonField(Call c, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"")
                .matcher(new String(c.body, StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : "";
    }

    /** A parameter of the request's query, "" when absent. */
    private static String query(Call c, String name) {
        String q = c.exchange.getRequestURI().getQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return "";
    }

    // ---- helpers ----

    private static byte[] picture(long id) throws Refused {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((id % 7) / 7f, 0.5f, 0.9f));
        g.fillRect(0, 0, 200, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new Refused(REFUSED, e.getMessage());
        }
        return out.toByteArray();
    }

    /** A seed path starting with "/" as a URL of this stand-in. */
    private static String local(Call c, String path) {
        return path != null && path.startsWith("/") ? "http://127.0.0.1:" + c.exchange.getLocalAddress().getPort() + path : path;
    }

    private static int intField(Call c, String name, int absent) {
        String v = c.field(name);
        try {
            return v.isEmpty() ? absent : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return absent;
        }
    }

    private static long parseLong(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double parseDouble(String v) {
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
