// Stand-in for the backend's database: in-memory accounts, session tokens, SMS codes and feedback,
// filled by what the app sends, plus the seed (seed.json) for what other parties would have put on
// the server (regions, adverts, the platform's phone and freight-platform account).
package com.ixnolin.truck.stub;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

    /** How long an SMS code stays valid. */
    public static final long SMS_CODE_MILLIS = 5 * 60 * 1000;
    /** Length of an SMS code: the app's SMS reader and code boxes take 4 digits. */
    public static final int SMS_CODE_LENGTH = 4;

    /** A registered driver/truck owner. */
    public static final class Account {
        public long id;
        public String mobile;
        public String password;
        public String deviceId;
        public String jpushId;
        public String agentCode;
        public String referenceMobile;
        public String token;
        /** Membership: never granted by the stand-in; only a test sets it, by code of its own. */
        public boolean paid;
        /** Certification: isCheck once granted; authStep 2 while a submission is under review. */
        public boolean isCheck;
        public long authStep;
        public long driverIdentity;
        public String driverName;
        public String idCard;
        public String plateNumber;
        public String avatar;
        public long waybillMsgCount;
        public long orderMsgCount;
        public double balance;
        public double creditBalance;
        public double points;
        public double orderBalance;
        /** Payment password; null until the user has set one. */
        public String payPassword;
    }

    public static final class SmsCode {
        public final String code;
        public final long sentAt;

        SmsCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    public static final class Feedback {
        public final long accountId;
        public final String type;
        public final String mobile;
        public final String content;

        Feedback(long accountId, String type, String mobile, String content) {
            this.accountId = accountId;
            this.type = type;
            this.mobile = mobile;
            this.content = content;
        }
    }

    /** seed.json as read by Gson. */
    public static final class Seed {
        public String agentPhone;
        /** The platform's customer-service phone (TruckSession.waiterPhone). */
        public String waiterPhone;
        public WlhyAccount wlhyAccount;
        public List<Region> regions = new ArrayList<>();
        public List<Advert> adverts = new ArrayList<>();
        public List<ChargeEndpoints.Station> charging = new ArrayList<>();
        public PushEndpoints.Release apkRelease;
        /** Vehicle picker data by kind (carColor, energyType, truckType, truckLength); ids are positions from 1. */
        public Map<String, List<String>> vehicleData = new HashMap<>();
        public GoodsEndpoints.Seed goods;
        public List<GroupEndpoints.StoreSeed> groupStores = new ArrayList<>();
        public List<GroupEndpoints.LubeOil> lubeOils = new ArrayList<>();
        public CardEndpoints.Seed cards;
        public List<HomeEndpoints.Page> pages = new ArrayList<>();
        public WalletEndpoints.Seed wallet;
        public InsuranceEndpoints.Seed insurance;

        public static final class WlhyAccount {
            public String senderCode;
            public String appSecurity;
        }

        /** type 1 province, 2 city, 3 area (as the app's region pickers read regionType). */
        public static final class Region {
            public long id;
            public String name;
            public double lng;
            public double lat;
            public List<Region> children = new ArrayList<>();
        }

        /** imageUrl/adUrl starting with "/" are served by the stand-in itself. */
        public static final class Advert {
            public long id;
            public String title;
            public String adUrl;
            public String imageUrl;
        }

        static Seed read(Path file) throws IOException {
            try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, Seed.class);
            }
        }
    }

    public final Seed seed;
    private final Map<Long, Account> accounts = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 10001;

    Store(Seed seed) {
        this.seed = seed;
    }

    // ---- SMS codes ----

    /** Makes a new random code for the phone, keeps it and prints it (no phone is here). */
    public synchronized String newSmsCode(String mobile) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < SMS_CODE_LENGTH; i++) {
            code.append(random.nextInt(10));
        }
        smsCodes.put(mobile, new SmsCode(code.toString(), System.currentTimeMillis()));
        System.out.println("[stub] SMS to " + mobile + ": code " + code);
        return code.toString();
    }

    /** The last code sent to the phone (null if none); for tests. */
    public synchronized String smsCode(String mobile) {
        SmsCode sms = smsCodes.get(mobile);
        return sms == null ? null : sms.code;
    }

    /** Null when the code is the phone's current one and not expired, else the refusal text. */
    synchronized String checkSmsCode(String mobile, String code) {
        SmsCode sms = smsCodes.get(mobile);
        if (sms == null || !sms.code.equals(code)) {
            return "请输入正确的验证码";
        }
        if (System.currentTimeMillis() - sms.sentAt > SMS_CODE_MILLIS) {
            return "验证码已过期，请重新获取";
        }
        return null;
    }

    /** A used code is gone. */
    synchronized void useSmsCode(String mobile) {
        smsCodes.remove(mobile);
    }

    // ---- accounts and sessions ----

    public synchronized Account accountByMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (a.mobile.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account account(long id) {
        return accounts.get(id);
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    public synchronized Account addAccount(String mobile) {
        Account a = new Account();
        a.id = nextId++;
        a.mobile = mobile;
        accounts.put(a.id, a);
        return a;
    }

    synchronized void removeAccount(Account a) {
        endSession(a);
        accounts.remove(a.id);
    }

    /** Opens a new session for the account; its previous token stops working. */
    synchronized String newSession(Account a) {
        endSession(a);
        a.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(a.token, a.id);
        return a.token;
    }

    synchronized void endSession(Account a) {
        if (a.token != null) {
            tokens.remove(a.token);
            a.token = null;
        }
    }

    public synchronized Account accountByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    /**
     * Whether pwd is the account's payment password, as every balance payment and withdrawal
     * checks it (refuse with WalletEndpoints.PAY_PASSWORD_WRONG). Until the user sets one it is
     * the last six digits of the registered mobile, as PayDialog's tip tells the user.
     */
    public synchronized boolean checkPayPassword(Account a, String pwd) {
        String current = a.payPassword != null ? a.payPassword : a.mobile.substring(a.mobile.length() - 6);
        return current.equals(pwd);
    }

    // ---- feedback ----

    synchronized void addFeedback(Account a, String type, String mobile, String content) {
        feedback.add(new Feedback(a.id, type, mobile, content));
    }

    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }
}
