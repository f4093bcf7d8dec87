// Stand-in for the backend's account endpoints (SMS codes, register, log in by password or by
// phone + code, reset/change password, cancel the account, feedback), as user/business/Business
// posts them (forms built in user/contoller/Controller) and reads their answers.
package com.ixnolin.truck.stub;

import com.google.flatbuffers.FlatBufferBuilder;
import com.ixnolin.truck.bean.TruckSession;
import com.ixnolin.truck.stub.BackendStub.Call;
import com.ixnolin.truck.stub.BackendStub.Refused;
import com.ixnolin.truck.stub.Store.Account;

import static com.ixnolin.truck.stub.BackendStub.REFUSED;
import static com.ixnolin.truck.stub.BackendStub.ok;
import static com.ixnolin.truck.stub.BackendStub.result;
import static com.ixnolin.truck.stub.BackendStub.str;

final class AccountEndpoints {

    /** model of getCheckCodeSMS4Model: 1 register, 2 forgotten password, 3 log in. */
    static final String MODEL_REGISTER = "1";
    static final String MODEL_FIND_PASSWORD = "2";

    static final BackendStub.Wrap SESSION = (b, res) -> {
        TruckSession.startTruckSession(b);
        TruckSession.addRes(b, res);
        return TruckSession.endTruckSession(b);
    };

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
        TruckSession.finishTruckSessionBuffer(b, TruckSession.endTruckSession(b));
        return b.sizedByteArray();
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
