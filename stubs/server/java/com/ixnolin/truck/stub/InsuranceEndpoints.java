// Stand-in for the backend's insurance endpoints (insurance home, MyPolicyFragment, the buy flows of
// PICC (company 1), old China Life (2), ChinaCont (3), personal accident (4), employer liability
// (11) and Tianjin China Life (12), the policy details): quotes priced from the insurer's rates in
// seed.json ("insurance") and the values the form sends, policies kept per account with their state
// (1 unpaid, 2 insured; cancelled ones leave the lists), payment from the wallet with the payment
// password, and the policy PDF of an insured policy.
package com.ixnolin.truck.stub;

import com.google.flatbuffers.FlatBufferBuilder;
import com.ixnolin.truck.bean.FBData;
import com.ixnolin.truck.bean.FBDataList;
import com.ixnolin.truck.bean.FBInsurance;
import com.ixnolin.truck.bean.FBRegion;
import com.ixnolin.truck.bean.FBRegionList;
import com.ixnolin.truck.bean.GoodPrice;
import com.ixnolin.truck.bean.InsuranceCommitResult;
import com.ixnolin.truck.bean.InsuranceDetail;
import com.ixnolin.truck.bean.InsuranceList;
import com.ixnolin.truck.bean.ResultInfo;
import com.ixnolin.truck.bean.TInsuranceCargoData;
import com.ixnolin.truck.bean.TInsuranceCargoDataList;
import com.ixnolin.truck.stub.BackendStub.Call;
import com.ixnolin.truck.stub.BackendStub.Refused;
import com.ixnolin.truck.stub.Store.Account;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

public final class InsuranceEndpoints {

    /** errCode of a wrong payment password (the pay calls show the password prompt again). */
    static final long PWD_ERROR = 1342177284L;

    public static final int UNPAID = 1;
    public static final int INSURED = 2;

    /** seed.json "insurance". */
    public static final class Seed {
        public double pointsShare;
        public List<Insurer> insurers = new ArrayList<>();
        public List<Item> packingTypes = new ArrayList<>();
        public List<Cargo> cargoCategories = new ArrayList<>();

        public static final class Insurer {
            public int company;
            public String name;
            public String deductible;
            public double minPremium;
            public List<GoodsType> goodsTypes = new ArrayList<>();
        }

        /** rate: premium per yuan insured (per person for companies 4 and 11). */
        public static final class GoodsType {
            public String code;
            public String insurerCode;
            public String name;
            public double rate;
        }

        public static final class Item {
            public long id;
            public String name;
        }

        public static final class Cargo {
            public long id;
            public String name;
            public String code;
            public String pCode;
        }
    }

    /** One policy as the app submitted it. Quotes of company 3 are kept as drafts (status 0). */
    public static final class Policy {
        public long id;
        public long accountId;
        public int company;
        public int status;
        public boolean cancelled;
        public String orderNo;
        public String policyNo;
        public String createdTime;
        public String typeCode = "";
        public String goodsName = "";
        public String weightOrCount = "";
        public String packQty = "";
        /** In ten thousand yuan, as the forms send it. */
        public String insuredAmount = "";
        public String fromLoc = "";
        public String viaLoc = "";
        public String toLoc = "";
        public String departureDate = "";
        public String arrivedDate = "";
        public String endDate = "";
        public String recognizeeName = "";
        public String recognizeePhone = "";
        public String cardNo = "";
        public String identifyType = "";
        public String registerNo = "";
        public String transport = "";
        public String cargoNo = "";
        public String truckType = "";
        public String truckWeight = "";
        public long days;
        public long peopleNum;
        public double price;
        public long discountPoints;
        /** What is left to pay after the points. */
        public double discountPrice;
        public double paidBalance;
        public double paidCredit;
    }

    /** Each stand-in's policies, by its Store. */
    private static final Map<Store, Map<Long, Policy>> POLICIES = new WeakHashMap<>();
    private static long nextId = 5001;

    /** The policies of an account, oldest first (for tests and the endpoints). */
    public static synchronized List<Policy> policies(Store store, long accountId) {
        List<Policy> out = new ArrayList<>();
        for (Policy p : all(store).values()) {
            if (p.accountId == accountId) {
                out.add(p);
            }
        }
        return out;
    }

    private static synchronized Map<Long, Policy> all(Store store) {
        return POLICIES.computeIfAbsent(store, k -> new LinkedHashMap<>());
    }

    static void register(BackendStub s) {
        BackendStub.Wrap goodPrice = (b, res) -> {
            GoodPrice.startGoodPrice(b);
            GoodPrice.addRes(b, res);
            return GoodPrice.endGoodPrice(b);
        };
        BackendStub.Wrap commitResult = (b, res) -> {
            InsuranceCommitResult.startInsuranceCommitResult(b);
            InsuranceCommitResult.addRes(b, res);
            return InsuranceCommitResult.endInsuranceCommitResult(b);
        };
        BackendStub.Wrap resultInfo = (b, res) -> {
            ResultInfo.startResultInfo(b);
            ResultInfo.addRes(b, res);
            return ResultInfo.endResultInfo(b);
        };
        BackendStub.Wrap detail = (b, res) -> {
            InsuranceDetail.startInsuranceDetail(b);
            InsuranceDetail.addRes(b, res);
            return InsuranceDetail.endInsuranceDetail(b);
        };
        BackendStub.Wrap dataList = (b, res) -> {
            FBDataList.startFBDataList(b);
            FBDataList.addRes(b, res);
            return FBDataList.endFBDataList(b);
        };
        BackendStub.Wrap regionList = (b, res) -> {
            FBRegionList.startFBRegionList(b);
            FBRegionList.addRes(b, res);
            return FBRegionList.endFBRegionList(b);
        };

        // ---- quotes ----
        s.serve("/insurancePICCGoodPrice", true, goodPrice, c -> quote(c, cargoPremium(c, 1, c.field("typeCode")), null));
        s.serve("/insuranceChinaLifeGoodPrice", true, goodPrice, c -> quote(c, cargoPremium(c, 2, c.field("typeCode")), null));
        s.serve("/insuranceChinaContGoodPrice", true, goodPrice, c -> {
            double premium = cargoPremium(c, 3, c.field("typeCode"));
            // The ChinaCont quote keeps the whole form; the commit sends back its id (tydp).
            Policy p = keep(c, cargoPolicy(c, 3));
            p.status = 0;
            price(c, p, premium, false);
            return quote(c, premium, String.valueOf(p.id));
        });
        s.serve("/personalInsuranceLifePrice", true, goodPrice, c -> quote(c, personalPremium(c), null));
        s.serve("/insuranceCCGOwerPrice", true, goodPrice, c -> quote(c, ownerPremium(c), null));
        s.serve("/getInsuranceCargoPrice", true, goodPrice, c -> quote(c, tjPremium(c, c.field("amount")), null));

        // ---- commits: the stand-in prices the policy again from what is sent ----
        s.serve("/insurancePICCGoodCommit", true, commitResult, c -> {
            Policy p = cargoPolicy(c, 1);
            price(c, p, cargoPremium(c, 1, p.typeCode), bool(c, "isDiscount"));
            return committed(c, p);
        });
        s.serve("/insuranceChinaLifeGoodCommit", true, commitResult, c -> {
            Policy p = cargoPolicy(c, 2);
            p.truckType = c.field("truckType");
            p.truckWeight = c.field("truckWeight");
            p.cargoNo = c.field("cargoNo");
            price(c, p, cargoPremium(c, 2, p.typeCode), bool(c, "isDiscount"));
            return committed(c, p);
        });
        s.serve("/insuranceChinaContGoodCommit", true, commitResult, c -> {
            Policy p = own(c, c.field("insuranceId"));
            if (p.status != 0) {
                throw new Refused(REFUSED, "该报价已提交");
            }
            price(c, p, p.price, bool(c, "isDiscount"));
            return committed(c, p);
        });
        s.serve("/personalInsuranceLifeCommit", true, commitResult, c -> {
            double premium = personalPremium(c);
            Policy p = newPolicy(c, 4);
            p.typeCode = c.field("typeCode");
            p.days = Long.parseLong(c.field("days"));
            p.peopleNum = Long.parseLong(c.field("personsCount"));
            p.insuredAmount = c.field("insuredAmount");
            p.recognizeeName = required(c, "recognizeeName", "请输入被保险人姓名");
            p.recognizeePhone = required(c, "recognizeePhone", "请输入被保险人电话");
            p.cardNo = required(c, "cardNo", "请输入被保险人身份证号码");
            p.departureDate = required(c, "departureDate", "请选择开始时间");
            p.endDate = c.field("endDate");
            p.fromLoc = c.field("fromLoc");
            p.toLoc = c.field("toLoc");
            p.registerNo = c.field("registerNo");
            price(c, p, premium, bool(c, "isDiscount"));
            return committed(c, p);
        });
        s.serve("/insuranceCCGOwerPriceComit", true, commitResult, c -> {
            Map<String, String> form = multipart(c);
            if (!form.containsKey("file1")) {
                throw new Refused(REFUSED, "请上传行驶证照片");
            }
            Call fields = new Call(c.store, c.exchange, c.body);
            fields.fields.putAll(form);
            fields.account = c.account;
            double premium = ownerPremium(fields);
            Policy p = newPolicy(fields, 11);
            p.peopleNum = Long.parseLong(fields.field("peopleNum"));
            p.insuredAmount = fields.field("remnantInsuredAmount");
            p.departureDate = required(fields, "departureDate", "请选择开始时间");
            p.recognizeeName = required(fields, "recognizeeName", "请输入姓名");
            p.recognizeePhone = required(fields, "recognizeePhone", "请输入手机号码");
            p.cardNo = required(fields, "cardNo", "请输入身份证号");
            price(fields, p, premium, Long.parseLong(fields.field("points").isEmpty() ? "0" : fields.field("points")) > 0);
            return committed(fields, p);
        });
        s.serve("/insuranceTjChinaLifeCommit", true, commitResult, c -> {
            double premium = tjPremium(c, c.field("amount"));
            Policy p = newPolicy(c, 12);
            p.typeCode = required(c, "cargoCode", "请选择货物类型");
            p.goodsName = required(c, "itemDescription", "请输入货物名称");
            p.weightOrCount = c.field("goodsNumber") + c.field("goodsUnits");
            p.insuredAmount = c.field("amount");
            p.fromLoc = required(c, "origin", "请选择起运地");
            p.toLoc = required(c, "destination", "请选择目的地");
            p.departureDate = required(c, "startTime", "请选择起运时间");
            p.identifyType = c.field("insuredIdentifyType");
            p.cardNo = required(c, "insuredIdentifyNumber", "请输入证件号码");
            p.truckType = c.field("driverName");
            p.recognizeeName = required(c, "insuredName", "请输入被保险人");
            p.recognizeePhone = required(c, "insuredMobile", "请输入被保险人电话");
            price(c, p, premium, false);
            return committed(c, p);
        });
        s.serve("/insurancePICCGoodUpdate", true, null, c -> {
            Policy p = own(c, c.field("insuranceId"));
            if (p.status != UNPAID) {
                throw new Refused(REFUSED, "保单已支付，不能修改");
            }
            p.goodsName = required(c, "goodsName", "请输入货物名称");
            p.weightOrCount = c.field("weigthOrCount");
            p.packQty = c.field("packQty");
            p.registerNo = c.field("registerNo");
            p.departureDate = required(c, "departureDate", "请选择起运时间");
            p.recognizeeName = required(c, "recognizeeName", "请输入被保险人");
            p.cardNo = c.field("cardNo");
            p.recognizeePhone = required(c, "recognizeePhone", "请输入被保险人电话");
            return result(0, BackendStub.OK);
        });

        // ---- payments ----
        for (String path : new String[]{"/insurancePICCGoodPay", "/insuranceChinaLifeGoodPay", "/insuranceChinaContGoodPay",
                "/personalInsuranceLifePay", "/insuranceCCGOwerPay", "/insuranceTjChinaLifePay"}) {
            s.serve(path, true, resultInfo, c -> pay(s, c));
        }
        // What WeChat paid (PayEndpoints): InsurancePresenter's actions (type 2 has none).
        for (String action : new String[]{"insurancePICCGoodPayThirdParty", "insuranceDDCargoSysConn",
                "personalInsuranceLifePayThirdParty", "truckInsuranceHandleService", "insuranceTjChinaLifeHandleService"}) {
            PayEndpoints.settler(s, action, c -> settle(s, c, payable(c)));
        }

        // ---- my policies ----
        s.serve("/getInsuranceList", true, (b, res) -> {
            InsuranceList.startInsuranceList(b);
            InsuranceList.addRes(b, res);
            return InsuranceList.endInsuranceList(b);
        }, InsuranceEndpoints::list);
        s.serve("/insuranceDetail", true, detail, c -> detail(c, own(c, c.field("insuranceId"))));
        s.serve("/personalInsuranceLifeDetail", true, detail, c -> {
            Policy p = own(c, c.field("insuranceId"));
            if (p.company != 4) {
                throw new Refused(REFUSED, "保单不存在");
            }
            return detail(c, p);
        });
        // Cancelling an order that is not paid yet.
        s.serve("/cancelInsurance", true, null, c -> {
            Policy p = own(c, c.field("insuranceId"));
            if (p.status != UNPAID) {
                throw new Refused(REFUSED, "保单已支付，不能撤单");
            }
            p.cancelled = true;
            return result(0, "撤单成功");
        });
        // Surrendering an insured cargo policy before departure: the payment goes back.
        s.serve("/canclePICCInsurance", true, null, c -> surrender(c, 1));
        s.serve("/cancleContInsurance", true, null, c -> surrender(c, 3));

        // ---- form data ----
        s.serve("/getpackingtype", false, dataList, c -> items(c.store.seed.insurance.packingTypes));
        s.serve("/getTInsuranceCargoData", true, (b, res) -> {
            TInsuranceCargoDataList.startTInsuranceCargoDataList(b);
            TInsuranceCargoDataList.addRes(b, res);
            return TInsuranceCargoDataList.endTInsuranceCargoDataList(b);
        }, InsuranceEndpoints::cargoCategories);
        // The insurer's own region list (ChinaCont): the platform's regions.
        s.serve("/getCiccProvince", true, regionList, c -> regions(c.store.seed.regions, 1));
        s.serve("/getCiccCity", true, regionList, c -> regions(children(c.store.seed.regions, c.field("provinceId")), 2));
        s.serve("/getCiccArea", true, regionList, c -> {
            for (Store.Seed.Region province : c.store.seed.regions) {
                List<Store.Seed.Region> areas = children(province.children, c.field("citiesId"));
                if (areas != null) {
                    return regions(areas, 3);
                }
            }
            throw new Refused(REFUSED, "地区不存在");
        });
    }

    // ---- prices ----

    private static Seed.Insurer insurer(Call c, int company) throws Refused {
        for (Seed.Insurer i : c.store.seed.insurance.insurers) {
            if (i.company == company) {
                return i;
            }
        }
        throw new Refused(REFUSED, "暂不支持该保险");
    }

    private static Seed.GoodsType goodsType(Seed.Insurer insurer, String code) throws Refused {
        for (Seed.GoodsType t : insurer.goodsTypes) {
            if (t.code.equals(code)) {
                return t;
            }
        }
        throw new Refused(REFUSED, "请选择货物类型");
    }

    /** Amount in ten thousand yuan, > 0. */
    private static double amount(String value) throws Refused {
        try {
            double d = Double.parseDouble(value);
            if (d > 0) {
                return d;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Refused(REFUSED, "请输入正确的投保金额");
    }

    private static double premium(Seed.Insurer insurer, double premium) {
        return round(Math.max(insurer.minPremium, premium));
    }

    private static double cargoPremium(Call c, int company, String typeCode) throws Refused {
        Seed.Insurer insurer = insurer(c, company);
        return premium(insurer, amount(c.field("insuredAmount")) * 10000 * goodsType(insurer, typeCode).rate);
    }

    private static double personalPremium(Call c) throws Refused {
        Seed.Insurer insurer = insurer(c, 4);
        long days = positive(c.field("days"), "请选择保险期间");
        long persons = positive(c.field("personsCount"), "请选择投保人数");
        // The product is priced by its term band; the days must fall in the band asked for.
        String typeCode = c.field("typeCode");
        if (days > Long.parseLong(typeCode.substring(typeCode.indexOf('-') + 1))) {
            throw new Refused(REFUSED, "保险期间与产品不符");
        }
        return premium(insurer, amount(c.field("insuredAmount")) * 10000 * goodsType(insurer, typeCode).rate * persons);
    }

    private static double ownerPremium(Call c) throws Refused {
        Seed.Insurer insurer = insurer(c, 11);
        long people = positive(c.field("peopleNum"), "请选择乘坐人数");
        double remnant = amount(c.field("remnantInsuredAmount")) * 10000 * goodsType(insurer, "remnant").rate;
        String hospitalAmount = c.field("hospitalInsuredAmount");
        double hospital = "0".equals(hospitalAmount) ? 0
                : amount(hospitalAmount) * 10000 * goodsType(insurer, "hospital").rate;
        return premium(insurer, people * (remnant + hospital));
    }

    private static double tjPremium(Call c, String amount) throws Refused {
        Seed.Insurer insurer = insurer(c, 12);
        return premium(insurer, amount(amount) * 10000 * insurer.goodsTypes.get(0).rate);
    }

    private static long positive(String value, String msg) throws Refused {
        try {
            long n = Long.parseLong(value);
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Refused(REFUSED, msg);
    }

    /** Points the user may pay part of a premium with (one point = one yuan). */
    private static long usablePoints(Call c, double premium) {
        return (long) Math.min(Math.floor(c.account.points), Math.floor(premium * c.store.seed.insurance.pointsShare));
    }

    private static byte[] quote(Call c, double premium, String tydp) {
        Account a = c.account;
        long ypoints = usablePoints(c, premium);
        FlatBufferBuilder b = new FlatBufferBuilder(128);
        int res = ok(b);
        int t = str(b, tydp);
        GoodPrice.startGoodPrice(b);
        GoodPrice.addRes(b, res);
        GoodPrice.addPrice(b, premium);
        GoodPrice.addDiscount(b, ypoints);
        GoodPrice.addDiscountPoints(b, ypoints);
        GoodPrice.addDiscountPrice(b, round(premium - ypoints));
        GoodPrice.addYblance(b, round(premium - ypoints));
        GoodPrice.addYpoints(b, ypoints);
        GoodPrice.addBlance(b, a.balance);
        GoodPrice.addPoints(b, (long) a.points);
        GoodPrice.addStatus(b, 1);
        if (t != 0) {
            GoodPrice.addTydp(b, t);
        }
        GoodPrice.finishGoodPriceBuffer(b, GoodPrice.endGoodPrice(b));
        return b.sizedByteArray();
    }

    // ---- policies ----

    private static Policy newPolicy(Call c, int company) throws Refused {
        AccountEndpoints.ownId(c, c.field("userId"));
        Policy p = new Policy();
        synchronized (InsuranceEndpoints.class) {
            p.id = nextId++;
        }
        p.accountId = c.account.id;
        p.company = company;
        p.status = UNPAID;
        Date now = new Date();
        p.orderNo = "BX" + new SimpleDateFormat("yyyyMMdd").format(now) + p.id;
        p.createdTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now);
        return p;
    }

    private static Policy cargoPolicy(Call c, int company) throws Refused {
        goodsType(insurer(c, company), c.field("typeCode"));
        Policy p = newPolicy(c, company);
        p.typeCode = c.field("typeCode");
        p.insuredAmount = c.field("insuredAmount");
        p.recognizeeName = required(c, "recognizeeName", "请输入被保险人");
        p.recognizeePhone = required(c, "recognizeePhone", "请输入被保险人电话");
        p.packQty = required(c, "packQty", "请选择包装类型");
        p.goodsName = required(c, "goodsName", "请输入货物名称");
        p.fromLoc = required(c, "fromLoc", "请选择起运地");
        p.toLoc = required(c, "toLoc", "请选择目的地");
        p.viaLoc = c.field("viaLoc");
        p.departureDate = required(c, "departureDate", "请选择起运时间");
        p.arrivedDate = c.field("arrivedDate");
        p.weightOrCount = required(c, "weigthOrCount", "请输入货物重量或件数");
        p.registerNo = c.field("registerNo");
        p.cardNo = c.field("cardNo");
        p.transport = c.field("transport");
        p.cargoNo = c.field("cargoNo");
        p.identifyType = c.field("identifyType");
        return p;
    }

    private static String required(Call c, String name, String msg) throws Refused {
        String v = c.field(name);
        if (v.trim().isEmpty()) {
            throw new Refused(REFUSED, msg);
        }
        return v;
    }

    private static boolean bool(Call c, String name) {
        return "true".equals(c.field(name));
    }

    /** Sets the premium and, when the user pays partly with points, the points and the rest. */
    private static void price(Call c, Policy p, double premium, boolean withPoints) {
        p.price = premium;
        p.discountPoints = withPoints ? usablePoints(c, premium) : 0;
        p.discountPrice = round(premium - p.discountPoints);
    }

    private static Policy own(Call c, String id) throws Refused {
        Policy p;
        try {
            p = all(c.store).get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            p = null;
        }
        if (p == null || p.accountId != c.account.id || p.cancelled) {
            throw new Refused(REFUSED, "保单不存在");
        }
        return p;
    }

    /** Keeps a policy whose form passed its checks (a refused form leaves none behind). */
    private static Policy keep(Call c, Policy p) {
        all(c.store).put(p.id, p);
        return p;
    }

    private static byte[] committed(Call c, Policy p) {
        keep(c, p);
        p.status = UNPAID;
        FlatBufferBuilder b = new FlatBufferBuilder(256);
        int res = ok(b);
        int typeCode = str(b, p.typeCode);
        int name = str(b, p.recognizeeName);
        int pack = str(b, p.packQty);
        int goods = str(b, p.goodsName);
        int from = str(b, p.fromLoc);
        int to = str(b, p.toLoc);
        int departure = str(b, p.departureDate);
        int amount = str(b, p.insuredAmount);
        int phone = str(b, p.recognizeePhone);
        int truckType = str(b, p.truckType);
        int truckWeight = str(b, p.truckWeight);
        int cargoNo = str(b, p.cargoNo);
        int endDate = str(b, p.endDate);
        InsuranceCommitResult.startInsuranceCommitResult(b);
        InsuranceCommitResult.addRes(b, res);
        InsuranceCommitResult.addId(b, p.id);
        InsuranceCommitResult.addStatus(b, p.status);
        // The amount to pay: what the points leave.
        InsuranceCommitResult.addPrice(b, p.discountPrice);
        InsuranceCommitResult.addPoints(b, p.discountPoints);
        InsuranceCommitResult.addIsdiscount(b, p.discountPoints > 0);
        InsuranceCommitResult.addTypeCode(b, typeCode);
        InsuranceCommitResult.addRecognizeeName(b, name);
        InsuranceCommitResult.addPackQty(b, pack);
        InsuranceCommitResult.addGoodsName(b, goods);
        InsuranceCommitResult.addFromLoc(b, from);
        InsuranceCommitResult.addToLoc(b, to);
        InsuranceCommitResult.addDepartureDate(b, departure);
        InsuranceCommitResult.addInsuredAmount(b, amount);
        InsuranceCommitResult.addRecognizeePhone(b, phone);
        InsuranceCommitResult.addTruckType(b, truckType);
        InsuranceCommitResult.addTruckWeight(b, truckWeight);
        InsuranceCommitResult.addCargoNo(b, cargoNo);
        InsuranceCommitResult.addEndDate(b, endDate);
        InsuranceCommitResult.addDays(b, p.days);
        InsuranceCommitResult.finishInsuranceCommitResultBuffer(b, InsuranceCommitResult.endInsuranceCommitResult(b));
        return b.sizedByteArray();
    }

    /** Pays an unpaid policy from the balance (payType 1) or the credit (payType 5). */
    private static byte[] pay(BackendStub s, Call c) throws Refused {
        Policy p = payable(c);
        Account a = c.account;
        if (!c.store.checkPayPassword(a, c.field("password"))) {
            throw new Refused(PWD_ERROR, "支付密码错误");
        }
        boolean credit = "5".equals(c.field("payType"));
        if ((credit ? a.creditBalance : a.balance) < p.discountPrice) {
            throw new Refused(REFUSED, credit ? "信用额度不足" : "余额不足");
        }
        if (credit) {
            WalletEndpoints.bookCredit(c.store, a, -p.discountPrice, p.orderNo, "保险支付");
            p.paidCredit = p.discountPrice;
        } else {
            WalletEndpoints.bookBalance(c.store, a, -p.discountPrice, p.orderNo, "保险支付");
            p.paidBalance = p.discountPrice;
        }
        String pdf = settle(s, c, p);
        FlatBufferBuilder b = new FlatBufferBuilder(128);
        int res = ok(b);
        int path = b.createString(host(c) + pdf);
        int no = b.createString(p.policyNo);
        ResultInfo.finishResultInfoBuffer(b, ResultInfo.createResultInfo(b, res, path, no, p.status));
        return b.sizedByteArray();
    }

    /** The unpaid policy a payment names, whose points the account holds. */
    private static Policy payable(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("userId"));
        Policy p = own(c, c.field("insuranceId"));
        if (p.status != UNPAID) {
            throw new Refused(REFUSED, "保单已支付");
        }
        if (c.account.points < p.discountPoints) {
            throw new Refused(REFUSED, "驿道币不足");
        }
        return p;
    }

    /** Insures a paid policy: its points spent, its number and its PDF's path (answered). */
    private static String settle(BackendStub s, Call c, Policy p) {
        if (p.discountPoints > 0) {
            WalletEndpoints.bookPoints(c.store, c.account, -p.discountPoints, p.orderNo, "保险抵扣");
        }
        p.status = INSURED;
        p.policyNo = "P" + p.company + "-" + p.orderNo;
        String pdf = "/policy/" + p.policyNo + ".pdf";
        s.serve(pdf, false, null, x -> policyPdf(x, p));
        return pdf;
    }

    private static byte[] surrender(Call c, int company) throws Refused {
        Policy p = own(c, c.field("id"));
        if (p.company != company || p.status != INSURED || !canOperate(p)) {
            throw new Refused(REFUSED, "该保单不能撤销");
        }
        Account a = c.account;
        if (p.paidBalance > 0) {
            WalletEndpoints.bookBalance(c.store, a, p.paidBalance, p.orderNo, "保险退保");
        }
        if (p.paidCredit > 0) {
            WalletEndpoints.bookCredit(c.store, a, p.paidCredit, p.orderNo, "保险退保");
        }
        if (p.discountPoints > 0) {
            WalletEndpoints.bookPoints(c.store, a, p.discountPoints, p.orderNo, "保险退保");
        }
        p.cancelled = true;
        return result(0, "撤销成功");
    }

    /** An insured policy can still be surrendered before its departure time. */
    private static boolean canOperate(Policy p) {
        try {
            return p.status == INSURED
                    && new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(p.departureDate).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private static String host(Call c) {
        return "http://127.0.0.1:" + c.exchange.getLocalAddress().getPort();
    }

    /** A small one-page PDF naming the policy; only while the policy is insured. */
    private static byte[] policyPdf(Call c, Policy p) throws Refused {
        if (p.cancelled || p.status != INSURED) {
            throw new Refused(REFUSED, "保单不存在");
        }
        String text = "Policy " + p.policyNo + "  order " + p.orderNo + "  premium " + p.price;
        String stream = "BT /F1 12 Tf 40 760 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] list(Call c) throws Refused {
        AccountEndpoints.ownId(c, c.field("userId"));
        String status = c.field("status");
        List<Policy> shown = new ArrayList<>();
        for (Policy p : policies(c.store, c.account.id)) {
            if (!p.cancelled && p.status != 0 && (status.isEmpty() || status.equals(String.valueOf(p.status)))) {
                shown.add(0, p);
            }
        }
        FlatBufferBuilder b = new FlatBufferBuilder(512);
        int res = ok(b);
        int[] items = new int[shown.size()];
        for (int i = 0; i < items.length; i++) {
            Policy p = shown.get(i);
            int orderNo = str(b, p.orderNo);
            int start = str(b, p.departureDate);
            int policyNo = str(b, p.policyNo);
            int person = str(b, p.recognizeeName);
            int created = str(b, p.createdTime);
            int path = p.policyNo == null ? 0 : b.createString(host(c) + "/policy/" + p.policyNo + ".pdf");
            int truckType = str(b, p.truckType);
            int truckWeight = str(b, p.truckWeight);
            int cargoNo = str(b, p.cargoNo);
            FBInsurance.startFBInsurance(b);
            FBInsurance.addInsuranceId(b, p.id);
            FBInsurance.addOrderNo(b, orderNo);
            FBInsurance.addStatus(b, p.status);
            FBInsurance.addStartTime(b, start);
            if (policyNo != 0) {
                FBInsurance.addInsuranceorderNo(b, policyNo);
                FBInsurance.addPolicyPath(b, path);
            }
            FBInsurance.addInsurancePerson(b, person);
            FBInsurance.addPrice(b, p.discountPrice);
            FBInsurance.addPoints(b, p.discountPoints);
            FBInsurance.addIsDiscount(b, p.discountPoints > 0);
            FBInsurance.addCreatedTime(b, created);
            FBInsurance.addTruckType(b, truckType);
            FBInsurance.addTruckWeight(b, truckWeight);
            FBInsurance.addCargoNo(b, cargoNo);
            FBInsurance.addCompany(b, p.company);
            items[i] = FBInsurance.endFBInsurance(b);
        }
        int vector = InsuranceList.createInsuranceListVector(b, items);
        InsuranceList.finishInsuranceListBuffer(b, InsuranceList.createInsuranceList(b, res, vector));
        return b.sizedByteArray();
    }

    private static byte[] detail(Call c, Policy p) throws Refused {
        Seed.Insurer insurer = insurer(c, p.company);
        String goodType = p.typeCode;
        for (Seed.GoodsType t : insurer.goodsTypes) {
            if (t.code.equals(p.typeCode)) {
                goodType = t.insurerCode;
            }
        }
        FlatBufferBuilder b = new FlatBufferBuilder(1024);
        int res = ok(b);
        int orderNo = str(b, p.orderNo);
        int name = str(b, insurer.name);
        int time = str(b, p.departureDate);
        int policyNo = str(b, p.policyNo);
        int recognizee = str(b, p.recognizeeName);
        int created = str(b, p.createdTime);
        int goods = str(b, p.goodsName);
        int weight = str(b, p.weightOrCount);
        int pack = str(b, p.packQty);
        int type = str(b, goodType);
        int amount = str(b, p.insuredAmount);
        int deductible = str(b, insurer.deductible == null ? "" : insurer.deductible);
        int transportType = str(b, "公路运输");
        int transport = str(b, p.transport);
        int registerNo = str(b, p.registerNo);
        int from = str(b, p.fromLoc);
        int via = str(b, p.viaLoc);
        int to = str(b, p.toLoc);
        int departure = str(b, p.departureDate);
        int phone = str(b, p.recognizeePhone);
        int cardNo = str(b, p.cardNo);
        int path = p.policyNo == null ? 0 : b.createString(host(c) + "/policy/" + p.policyNo + ".pdf");
        int truckType = str(b, p.truckType);
        int truckWeight = str(b, p.truckWeight);
        int cargoNo = str(b, p.cargoNo);
        int endDate = str(b, p.endDate);
        int reason = str(b, "");
        int identifyType = str(b, p.identifyType);
        int arrived = str(b, p.arrivedDate);
        InsuranceDetail.startInsuranceDetail(b);
        InsuranceDetail.addRes(b, res);
        InsuranceDetail.addId(b, p.id);
        InsuranceDetail.addOrderNo(b, orderNo);
        InsuranceDetail.addInsuraceName(b, name);
        InsuranceDetail.addInsuranceTime(b, time);
        if (policyNo != 0) {
            InsuranceDetail.addPolicyNoLong(b, policyNo);
            InsuranceDetail.addPolicyPath(b, path);
        }
        InsuranceDetail.addRecognizeeName(b, recognizee);
        InsuranceDetail.addOrderCreateTime(b, created);
        InsuranceDetail.addGoodsName(b, goods);
        InsuranceDetail.addWeightOrCount(b, weight);
        InsuranceDetail.addPackQty(b, pack);
        InsuranceDetail.addGoodType(b, type);
        InsuranceDetail.addInsuredAmount(b, amount);
        InsuranceDetail.addDeductible(b, deductible);
        InsuranceDetail.addTransportType(b, transportType);
        InsuranceDetail.addTransport(b, transport);
        InsuranceDetail.addRegisterNo(b, registerNo);
        InsuranceDetail.addFromLoc(b, from);
        InsuranceDetail.addViaLoc(b, via);
        InsuranceDetail.addToLoc(b, to);
        InsuranceDetail.addDepartureDate(b, departure);
        InsuranceDetail.addStartTime(b, departure);
        InsuranceDetail.addRecognizeePhone(b, phone);
        InsuranceDetail.addCardNo(b, cardNo);
        InsuranceDetail.addPrice(b, p.price);
        InsuranceDetail.addDiscountPoints(b, p.discountPoints);
        InsuranceDetail.addDiscountPrice(b, p.discountPrice);
        InsuranceDetail.addStatus(b, p.status);
        InsuranceDetail.addTruckType(b, truckType);
        InsuranceDetail.addTruckWeight(b, truckWeight);
        InsuranceDetail.addCargoNo(b, cargoNo);
        InsuranceDetail.addCompany(b, p.company);
        InsuranceDetail.addEndDate(b, endDate);
        InsuranceDetail.addDays(b, p.days);
        InsuranceDetail.addPeopleNum(b, p.peopleNum);
        InsuranceDetail.addReason(b, reason);
        InsuranceDetail.addIdentifyType(b, identifyType);
        InsuranceDetail.addCanOperate(b, canOperate(p));
        InsuranceDetail.addArrivedDate(b, arrived);
        InsuranceDetail.finishInsuranceDetailBuffer(b, InsuranceDetail.endInsuranceDetail(b));
        return b.sizedByteArray();
    }

    // ---- form data ----

    private static byte[] items(List<Seed.Item> items) {
        FlatBufferBuilder b = new FlatBufferBuilder(256);
        int res = ok(b);
        int[] offsets = new int[items.size()];
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] = FBData.createFBData(b, items.get(i).id, b.createString(items.get(i).name));
        }
        int vector = FBDataList.createDataListVector(b, offsets);
        FBDataList.startFBDataList(b);
        FBDataList.addRes(b, res);
        FBDataList.addDataList(b, vector);
        FBDataList.finishFBDataListBuffer(b, FBDataList.endFBDataList(b));
        return b.sizedByteArray();
    }

    private static byte[] cargoCategories(Call c) {
        List<Seed.Cargo> cargos = c.store.seed.insurance.cargoCategories;
        FlatBufferBuilder b = new FlatBufferBuilder(256);
        int res = ok(b);
        int[] offsets = new int[cargos.size()];
        for (int i = 0; i < offsets.length; i++) {
            Seed.Cargo cargo = cargos.get(i);
            int name = b.createString(cargo.name);
            int code = b.createString(cargo.code);
            int pCode = b.createString(cargo.pCode);
            TInsuranceCargoData.startTInsuranceCargoData(b);
            TInsuranceCargoData.addId(b, cargo.id);
            TInsuranceCargoData.addName(b, name);
            TInsuranceCargoData.addCode(b, code);
            TInsuranceCargoData.addPCode(b, pCode);
            offsets[i] = TInsuranceCargoData.endTInsuranceCargoData(b);
        }
        int vector = TInsuranceCargoDataList.createDataListVector(b, offsets);
        TInsuranceCargoDataList.startTInsuranceCargoDataList(b);
        TInsuranceCargoDataList.addRes(b, res);
        TInsuranceCargoDataList.addDataList(b, vector);
        TInsuranceCargoDataList.finishTInsuranceCargoDataListBuffer(b, TInsuranceCargoDataList.endTInsuranceCargoDataList(b));
        return b.sizedByteArray();
    }

    private static List<Store.Seed.Region> children(List<Store.Seed.Region> regions, String parentId) {
        for (Store.Seed.Region r : regions) {
            if (String.valueOf(r.id).equals(parentId)) {
                return r.children;
            }
        }
        return null;
    }

    private static byte[] regions(List<Store.Seed.Region> regions, int type) throws Refused {
        if (regions == null) {
            throw new Refused(REFUSED, "地区不存在");
        }
        FlatBufferBuilder b = new FlatBufferBuilder(512);
        int res = ok(b);
        int[] items = new int[regions.size()];
        for (int i = 0; i < items.length; i++) {
            Store.Seed.Region r = regions.get(i);
            items[i] = FBRegion.createFBRegion(b, r.id, b.createString(r.name), b.createString(String.valueOf(type)), r.lng, r.lat);
        }
        int list = FBRegionList.createRegionListVector(b, items);
        FBRegionList.finishFBRegionListBuffer(b, FBRegionList.createFBRegionList(b, res, list));
        return b.sizedByteArray();
    }

    /** The parts of a multipart/form-data body: text parts by name, a file part as its file name. */
    private static Map<String, String> multipart(Call c) {
        Map<String, String> parts = new HashMap<>();
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        String contentType = c.header("Content-Type");
        if (contentType == null || !contentType.contains("boundary=")) {
            return parts;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) {
                continue;
            }
            String value = part.substring(end + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            parts.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }
}
