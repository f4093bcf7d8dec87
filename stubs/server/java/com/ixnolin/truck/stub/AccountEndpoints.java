// Stand-in for the backend's account endpoints (SMS codes, register, log in by password or by
// phone + code, reset/change password, cancel the account, feedback, the profile's frequent
// cities and the SMS-notice setting), as user/business/Business posts them (forms built in
// user/contoller/Controller) and reads their answers.
package com.ixnolin.truck.stub;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnolin.truck.bean.TruckSession;
import com.ixnolin.truck.stub.BackendStub.Call;
import com.ixnolin.truck.stub.BackendStub.Refused;
import com.ixnolin.truck.stub.Store.Account;
import com.ixnolin.truck.stub.Store.Seed;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import static com.ixnolin.truck.stub.BackendStub.REFUSED;
import static com.ixnolin.truck.stub.BackendStub.ok;
import static com.ixnolin.truck.stub.BackendStub.result;
import static com.ixnolin.truck.stub.BackendStub.str;

final class AccountEndpoints {

    /** model of getCheckCodeSMS4Model: 1 register, 2 forgotten password, 3 log in. */
    static final String MODEL_REGISTER = "1";
    static final String MODEL_FIND_PASSWORD = "2";

    /** The welcome screen's banner for a returning user (TruckSession.truckLoginPic), served here. */
    static final String LOGIN_PICTURE = "/truck_login_pic.png";
    /** The seed's pages of the service agreement and "about us" (SettingActivity rows 6 and 7). */
    static final String AGREEMENT_PAGE = "/agreement";
    static final String ABOUT_US_PAGE = "/about_us";
    /** ConstantCityActivity offers five slots for frequent cities. */
    static final int MAX_CITIES = 5;

    static final BackendStub.Wrap SESSION = (b, res) -> {
        TruckSession.startTruckSession(b);
        TruckSession.addRes(b, res);
        return TruckSession.endTruckSession(b);
    };

    /** What the profile screens keep about an account beyond Store.Account. */
    static final class Profile {
        /** Frequent cities: the JSON list ConstantCityActivity sent (null slots included). */
        String cities;
        double deadWeight;
        double truckLength;
        /** SMS notices: "1" on (the app's default), "2" off (SetAdpater). */
        String smsStatus = "1";
    }

    /** Profiles per stand-in (its Store), by account id. */
    private static final Map<Store, Map<Long, Profile>> PROFILES = Collections.synchronizedMap(new WeakHashMap<>());

    static Profile profile(Store store, Account a) {
        return PROFILES.computeIfAbsent(store, k -> new HashMap<>()).computeIfAbsent(a.id, k -> new Profile());
    }

    static void register(BackendStub s) {
        s.serve("/getCheckCodeSMS", false, null, c -> {
            sendCode(c, c.field("mobileNo"), "");
            return result(0, BackendStub.OK);
        });
        s.serve("/getCheckCodeSMS4Model", false, null, c -> {
            sendCode(c, c.field("mobileNo"), c.field("model"));
            return result(0, BackendStub.OK);
        });
        s.serve("/regUser", false, SESSION, AccountEndpoints::regUser);
        s.serve("/http_login", false, SESSION, AccountEndpoints::login);
        s.serve("/login_by_token", false, SESSION, AccountEndpoints::loginByToken);
        s.serve("/findPassword", false, null, AccountEndpoints::findPassword);
        s.serve("/modifyPassword", true, null, AccountEndpoints::modifyPassword);
        s.serve("/hyt/api/truck/unregTruck.do", true, null, c -> {
            ownId(c, c.field("truckId"));
            c.store.removeAccount(c.account);
            return result(0, BackendStub.OK);
        });
        s.serve(LOGIN_PICTURE, false, null, c -> picture(new Color(0x2E, 0x7D, 0xF6)));
        s.serve("/completeInformation", true, SESSION, AccountEndpoints::completeInformation);
        s.serve("/getSubscribeSmsStatus", true, null, c -> {
            ownId(c, c.field("truckId"));
            return result(0, profile(c.store, c.account).smsStatus);
        });
        s.serve("/subscribeSms", true, null, c -> {
            ownId(c, c.field("truckId"));
            String status = c.field("status");
            if (!status.equals("1") && !status.equals("2")) {
                throw new Refused(REFUSED, "参数错误");
            }
            profile(c.store, c.account).smsStatus = status;
            return result(0, BackendStub.OK);
        });
        s.serve("/addFeedback", true, null, c -> {
            if (c.field("content").trim().isEmpty()) {
                throw new Refused(REFUSED, "请输入反馈内容");
            }
            c.store.addFeedback(c.account, c.field("type"), c.field("mobile"), c.field("content"));
            return result(0, BackendStub.OK);
        });
    }

    private static void sendCode(Call c, String mobile, String model) throws Refused {
        checkMobile(mobile);
        boolean registered = c.store.accountByMobile(mobile) != null;
        if (MODEL_REGISTER.equals(model) && registered) {
            throw new Refused(REFUSED, "该手机号已注册");
        }
        if (MODEL_FIND_PASSWORD.equals(model) && !registered) {
            throw new Refused(REFUSED, "该手机号未注册");
        }
        c.store.newSmsCode(mobile);
    }

    private static byte[] regUser(Call c) throws Refused {
        String mobile = c.field("mobileNo");
        checkMobile(mobile);
        if (c.store.accountByMobile(mobile) != null) {
            throw new Refused(REFUSED, "该手机号已注册");
        }
        checkPassword(c.field("password"));
        checkCode(c, mobile, c.field("checkCode"));
        Account a = c.store.addAccount(mobile);
        a.password = c.field("password");
        a.deviceId = c.field("deviceId");
        a.jpushId = c.field("jpushId");
        a.agentCode = c.field("agentCode");
        a.referenceMobile = c.field("referenceMobile");
        c.store.useSmsCode(mobile);
        c.store.newSession(a);
        return session(c, a);
    }

    private static byte[] login(Call c) throws Refused {
        String mobile = c.field("mobile");
        Account a = registered(c, mobile);
        if (a.password == null || !a.password.equals(c.field("password"))) {
            throw new Refused(REFUSED, "请输入正确的密码");
        }
        // The code is optional on this screen; when one is typed it must be right.
        if (!c.field("checkCode").isEmpty()) {
            checkCode(c, mobile, c.field("checkCode"));
            c.store.useSmsCode(mobile);
        }
        a.deviceId = c.field("deviceId");
        a.jpushId = c.field("jpushId");
        c.store.newSession(a);
        return session(c, a);
    }

    /**
     * Log in without a password: by phone + SMS code (a new phone gets an account, as the form
     * carries agentCode/referenceMobile), or by the carrier's one-tap token, which the stand-in
     * has no carrier to verify with.
     */
    private static byte[] loginByToken(Call c) throws Refused {
        String mobile = c.field("mobileNo");
        if (mobile.isEmpty()) {
            throw new Refused(REFUSED, "本机号码一键登录暂不可用，请使用验证码登录");
        }
        checkMobile(mobile);
        checkCode(c, mobile, c.field("checkCode"));
        c.store.useSmsCode(mobile);
        Account a = c.store.accountByMobile(mobile);
        if (a == null) {
            a = c.store.addAccount(mobile);
            a.agentCode = c.field("agentCode");
            a.referenceMobile = c.field("referenceMobile");
        }
        a.deviceId = c.field("deviceId");
        a.jpushId = c.field("jpushId");
        c.store.newSession(a);
        return session(c, a);
    }

    /** idCardNumber is the last six characters of the ID card, checked once one is on file. */
    private static byte[] findPassword(Call c) throws Refused {
        String mobile = c.field("mobile");
        Account a = registered(c, mobile);
        checkCode(c, mobile, c.field("checkCode"));
        if (a.idCard != null && !a.idCard.toUpperCase().endsWith(c.field("idCardNumber").toUpperCase())) {
            throw new Refused(REFUSED, "请输入正确的身份证号");
        }
        checkPassword(c.field("newPassword"));
        c.store.useSmsCode(mobile);
        a.password = c.field("newPassword");
        c.store.endSession(a);
        return result(0, BackendStub.OK);
    }

    private static byte[] modifyPassword(Call c) throws Refused {
        Account a = c.account;
        ownId(c, c.field("truckId"));
        if (a.password == null || !a.password.equals(c.field("oldPassword"))) {
            throw new Refused(REFUSED, "原密码不正确");
        }
        checkPassword(c.field("newPassword"));
        checkCode(c, a.mobile, c.field("checkCode"));
        c.store.useSmsCode(a.mobile);
        a.password = c.field("newPassword");
        c.store.endSession(a);
        return result(0, BackendStub.OK);
    }

    /** The account's TruckSession: what User(TruckSession) reads after a log-in. */
    static byte[] session(Call c, Account a) {
        FlatBufferBuilder b = new FlatBufferBuilder(256);
        int res = ok(b);
        int driverName = str(b, a.driverName);
        int plateNumber = str(b, a.plateNumber);
        int mobileNo = str(b, a.mobile);
        int token = str(b, a.token);
        int avart = str(b, a.avatar);
        int idCard = str(b, a.idCard);
        int agentPhone = str(b, c.store.seed.agentPhone);
        int companyName = b.createString("");
        Profile p = profile(c.store, a);
        int cities = str(b, p.cities);
        int truckLoginPic = b.createString(host(c) + LOGIN_PICTURE);
        int waiterPhone = str(b, c.store.seed.waiterPhone);
        int agreement = b.createString(host(c) + AGREEMENT_PAGE);
        int aboutUsPath = b.createString(host(c) + ABOUT_US_PAGE);
        TruckSession.startTruckSession(b);
        TruckSession.addRes(b, res);
        TruckSession.addTruckId(b, a.id);
        TruckSession.addDriverName(b, driverName);
        TruckSession.addPlateNumber(b, plateNumber);
        TruckSession.addMobileNo(b, mobileNo);
        TruckSession.addToken(b, token);
        TruckSession.addAvart(b, avart);
        TruckSession.addIsCheck(b, a.isCheck);
        TruckSession.addWaybillMsgCount(b, a.waybillMsgCount);
        TruckSession.addOrderMsgCount(b, a.orderMsgCount);
        TruckSession.addAuthStep(b, a.authStep);
        TruckSession.addIsExpired(b, !a.paid);
        TruckSession.addIdCard(b, idCard);
        TruckSession.addAgentPhone(b, agentPhone);
        TruckSession.addCompanyName(b, companyName);
        TruckSession.addDriverIdentity(b, a.driverIdentity);
        TruckSession.addCities(b, cities);
        TruckSession.addTruckLoginPic(b, truckLoginPic);
        // The load and length of the account's own car, once it has one.
        CertEndpoints.Car car = CertEndpoints.ownCar(CertEndpoints.state(c.store), a.id);
        TruckSession.addTruckLength(b, car == null ? p.truckLength : Double.parseDouble(car.fields.get("truckLength")));
        TruckSession.addDeadWeightDbl(b, car == null ? p.deadWeight : Double.parseDouble(car.fields.get("deadWeight")));
        TruckSession.addWaiterPhone(b, waiterPhone);
        TruckSession.addAgreement(b, agreement);
        TruckSession.addAboutUsPath(b, aboutUsPath);
        TruckSession.addTotalOrders(b, GoodsEndpoints.finishedOrders(c.store, a.id));
        TruckSession.addDrivingAuthStep(b, CertEndpoints.drivingAuthStep(a));
        TruckSession.finishTruckSessionBuffer(b, TruckSession.endTruckSession(b));
        return b.sizedByteArray();
    }

    static String host(Call c) {
        return "http://127.0.0.1:" + c.exchange.getLocalAddress().getPort();
    }

    /** A plain picture of one colour, as PNG. */
    private static byte[] picture(Color color) {
        BufferedImage image = new BufferedImage(720, 500, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 720, 500);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * The profile as ConstantCityActivity sends it: "cities" holds the JSON list of its five
     * slots, each a seed city or null. Answers the updated session.
     */
    private static byte[] completeInformation(Call c) throws Refused {
        ownId(c, c.field("truckId"));
        JsonElement list;
        try {
            list = JsonParser.parseString(c.field("cities"));
        } catch (RuntimeException e) {
            throw new Refused(REFUSED, "参数错误");
        }
        if (!list.isJsonArray() || list.getAsJsonArray().size() > MAX_CITIES) {
            throw new Refused(REFUSED, "参数错误");
        }
        for (JsonElement e : list.getAsJsonArray()) {
            if (e.isJsonNull()) {
                continue;
            }
            JsonObject city = e.getAsJsonObject();
            if (!city.has("id") || !isCity(c.store.seed, city.get("id").getAsString())) {
                throw new Refused(REFUSED, "城市不存在");
            }
        }
        Profile p = profile(c.store, c.account);
        p.cities = new Gson().toJson(list);
        p.deadWeight = number(c.field("deadWeight"));
        p.truckLength = number(c.field("truckLength"));
        return session(c, c.account);
    }

    private static boolean isCity(Seed seed, String id) {
        for (Seed.Region province : seed.regions) {
            for (Seed.Region city : province.children) {
                if (String.valueOf(city.id).equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static double number(String s) throws Refused {
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Refused(REFUSED, "参数错误");
        }
    }

    private static Account registered(Call c, String mobile) throws Refused {
        Account a = c.store.accountByMobile(mobile);
        if (a == null) {
            throw new Refused(REFUSED, "该手机号未注册");
        }
        return a;
    }

    /** The truckId a form names must be the session's own account. */
    static void ownId(Call c, String truckId) throws Refused {
        if (!String.valueOf(c.account.id).equals(truckId)) {
            throw new Refused(REFUSED, "无权操作该账户");
        }
    }

    private static void checkMobile(String mobile) throws Refused {
        if (!mobile.matches("^1[3-9]\\d{9}$")) {
            throw new Refused(REFUSED, "请输入正确的手机号");
        }
    }

    private static void checkPassword(String password) throws Refused {
        if (password.length() < 6 || password.length() > 16) {
            throw new Refused(REFUSED, "密码长度为6至16位");
        }
    }

    private static void checkCode(Call c, String mobile, String code) throws Refused {
        String refusal = c.store.checkSmsCode(mobile, code);
        if (refusal != null) {
            throw new Refused(REFUSED, refusal);
        }
    }
}
