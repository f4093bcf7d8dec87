// Stand-in for the backend's certification and vehicle endpoints: picture uploads, the driver
// certification (SingleAutherActivity), my car and the fleet's cars and drivers (AddVehicle-
// InformationActivity, VehicleManagementActivity, BindingDriverActivity), the vehicle pickers' data,
// and the three-part owner / driver / vehicle certification, which posts and answers JSON.
// A submission is certified when it carries every field and uploaded picture its screen requires.
package com.ixnolin.truck.stub;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnolin.truck.bean.Cars;
import com.ixnolin.truck.bean.CommonData;
import com.ixnolin.truck.bean.CommonDataPage;
import com.ixnolin.truck.bean.DriverManage;
import com.ixnolin.truck.bean.DriverManageDetail;
import com.ixnolin.truck.bean.FBData;
import com.ixnolin.truck.bean.FBDataList;
import com.ixnolin.truck.bean.GarageInfo;
import com.ixnolin.truck.bean.MyCar;
import com.ixnolin.truck.bean.TruckAuditInfo;
import com.ixnolin.truck.bean.UploadPhoto;
import com.ixnolin.truck.stub.BackendStub.Call;
import com.ixnolin.truck.stub.BackendStub.Refused;
import com.ixnolin.truck.stub.Store.Account;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import static com.ixnolin.truck.stub.BackendStub.REFUSED;
import static com.ixnolin.truck.stub.BackendStub.ok;
import static com.ixnolin.truck.stub.BackendStub.result;
import static com.ixnolin.truck.stub.BackendStub.str;

public final class CertEndpoints {

    /** authStep values as the app reads them: 0 none, 2 under review, 3 certified. */
    static final long AUTH_CERTIFIED = 3;
    /** Car status (MyCar.status, Cars.cerfStatus): 1 certified. */
    static final int CAR_CERTIFIED = 1;

    /** What SingleAutherActivity submitted for an account (truckCommitAuditInfo1, addDiver...). */
    static final class Audit {
        final Map<String, String> fields = new HashMap<>();
    }

    /** A vehicle: an account's own car, or a fleet car of a captain (team); fields as the car form sends them. */
    public static final class Car {
        public long id;
        public long ownerId;
        public boolean team;
        public long driverId;
        public int status;
        public final Map<String, String> fields = new HashMap<>();
    }

    /** Per stand-in state (one per Store). */
    public static final class State {
        final Map<String, byte[]> pictures = new HashMap<>();
        final Map<Long, String> pictureOwner = new HashMap<>();
        final Map<Long, Audit> audits = new HashMap<>();
        public final Map<Long, Car> cars = new LinkedHashMap<>();
        /** driver account id -> captain account id. */
        final Map<Long, Long> fleet = new LinkedHashMap<>();
        /** account id -> "owner"/"driver"/"vehicle" -> submitted JSON block. */
        final Map<Long, Map<String, JsonObject>> blocks = new HashMap<>();
        long nextCarId = 501;
    }

    static final String[] AUDIT_FIELDS = {"authType", "idCardPic", "idCardPicBack", "drivingLicensePic",
            "idCardNumber", "name", "quasiDrivingModels", "issuingAuthority", "registrationBegin", "registrationEnd",
            "businessPermitPicPath", "qualifyLicensePicPath", "oilType", "driverIdentity", "mobile"};
    static final String[] CAR_FIELDS = {"registrationPic", "registrationBackPic", "carPic", "plateNumber",
            "plateNumberColorCode", "truckType", "truckTypeName", "truckLength", "deadWeight", "carWeight",
            "energyType", "transportLicensePic", "truckHolder", "truckIdentifyCode", "issuingAuthority",
            "registrationRegisterTime", "issuingTime"};

    private static final Map<Store, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    public static State state(Store store) {
        return STATES.computeIfAbsent(store, k -> new State());
    }

    static void register(BackendStub s) {
        State st = state(s.store());

        // Both upload forms carry the picture as part "file1"; the answer names where it is kept.
        s.serve("/commonuploadPhoto", true, (b, res) -> {
            UploadPhoto.startUploadPhoto(b);
            UploadPhoto.addRes(b, res);
            return UploadPhoto.endUploadPhoto(b);
        }, c -> {
            String path = store(s, st, c, "userId");
            FlatBufferBuilder b = new FlatBufferBuilder(128);
            int res = ok(b);
            int picPath = b.createString(path);
            int picUrl = b.createString(base(c) + path);
            UploadPhoto.startUploadPhoto(b);
            UploadPhoto.addRes(b, res);
            UploadPhoto.addPicPath(b, picPath);
            UploadPhoto.addPicUrl(b, picUrl);
            UploadPhoto.finishUploadPhotoBuffer(b, UploadPhoto.endUploadPhoto(b));
            return b.sizedByteArray();
        });
        // uploadPhoto (older screens) reads the answer as a TruckAuditInfo: the picture's url goes
        // into the field of its photoType. Type "4" (AccountManagementActivity) is the avatar: kept
        // as the account's avatar, answered as driverPicUrl here and by getTruckAuditInfo.
        s.serve("/uploadPhoto", true, CertEndpoints::auditWrap, c -> {
            String path = store(s, st, c, "truckId");
            String type = multipart(c).getOrDefault("photoType", "");
            if ("4".equals(type)) {
                c.account.avatar = base(c) + path;
            }
            FlatBufferBuilder b = new FlatBufferBuilder(128);
            int res = ok(b);
            int url = b.createString(base(c) + path);
            TruckAuditInfo.startTruckAuditInfo(b);
            TruckAuditInfo.addRes(b, res);
            switch (type) {
                case "4": TruckAuditInfo.addDriverPicUrl(b, url); break;
                case "drivingLicensePic": TruckAuditInfo.addDrivingLicensePicUrl(b, url); break;
                case "truckPic": TruckAuditInfo.addTruckPicUrl(b, url); break;
                case "registrationPic": TruckAuditInfo.addRegistrationPicUrl(b, url); break;
                default: TruckAuditInfo.addIdCardPicUrl(b, url); break;
            }
            TruckAuditInfo.finishTruckAuditInfoBuffer(b, TruckAuditInfo.endTruckAuditInfo(b));
            return b.sizedByteArray();
        });

        // ---- driver certification (SingleAutherActivity) ----
        s.serve("/getTruckAuditInfo", true, CertEndpoints::auditWrap, c -> {
            Account a = selfOrDriver(c, st, c.field("truckId"));
            return auditInfo(c, st, a);
        });
        s.serve("/truckCommitAuditInfo1", true, AccountEndpoints.SESSION, c -> {
            AccountEndpoints.ownId(c, c.field("truckId"));
            Account a = c.account;
            if (a.isCheck) {
                throw new Refused(REFUSED, "您已通过认证");
            }
            boolean captain = "2".equals(c.field("driverIdentity"));
            checkPerson(c, st, captain);
            keepAudit(c, st, a);
            a.driverName = c.field("name");
            a.idCard = c.field("idCardNumber");
            a.driverIdentity = captain ? 2 : 1;
            a.isCheck = true;
            a.authStep = AUTH_CERTIFIED;
            return AccountEndpoints.session(c, a);
        });

        // ---- fleet drivers ----
        s.serve("/addDiver", true, null, c -> {
            AccountEndpoints.ownId(c, c.field("truckId"));
            checkCaptain(c);
            String mobile = c.field("mobile").trim();
            if (!mobile.matches("^1[3-9]\\d{9}$")) {
                throw new Refused(REFUSED, "请输入正确的手机号");
            }
            checkPerson(c, st, false);
            Account d = c.store.accountByMobile(mobile);
            if (d == null) {
                d = c.store.addAccount(mobile);
            } else if (d.id == c.account.id || st.fleet.containsKey(d.id) || d.driverIdentity == 2) {
                throw new Refused(REFUSED, "该司机已加入车队");
            }
            keepAudit(c, st, d);
            certifyDriver(c, d);
            st.fleet.put(d.id, c.account.id);
            return result(0, BackendStub.OK);
        });
        s.serve("/teamUpdateTruck", true, null, c -> {
            Account d = fleetDriver(c, st, c.field("truckId"));
            checkPerson(c, st, false);
            keepAudit(c, st, d);
            certifyDriver(c, d);
            return result(0, BackendStub.OK);
        });
        s.serve("/teamDeleteTruck", true, null, c -> {
            Account d = fleetDriver(c, st, c.field("truckId"));
            st.fleet.remove(d.id);
            for (Car car : st.cars.values()) {
                if (car.driverId == d.id) {
                    car.driverId = 0;
                }
            }
            return result(0, BackendStub.OK);
        });
        s.serve("/getDriverManage", true, (b, res) -> {
            DriverManage.startDriverManage(b);
            DriverManage.addRes(b, res);
            return DriverManage.endDriverManage(b);
        }, c -> {
            AccountEndpoints.ownId(c, c.field("truckId"));
            List<Account> drivers = drivers(c, st);
            FlatBufferBuilder b = new FlatBufferBuilder(256);
            int res = ok(b);
            int[] items = new int[drivers.size()];
            int online = 0;
            for (int i = 0; i < items.length; i++) {
                Account d = drivers.get(i);
                boolean bound = boundCar(st, d.id) != null;
                online += bound ? 1 : 0;
                int name = b.createString(d.driverName == null ? "" : d.driverName);
                int mobile = b.createString(d.mobile);
                DriverManageDetail.startDriverManageDetail(b);
                DriverManageDetail.addTruckId(b, d.id);
                DriverManageDetail.addTruckName(b, name);
                DriverManageDetail.addIsCheck(b, d.isCheck);
                DriverManageDetail.addMobile(b, mobile);
                DriverManageDetail.addOnline(b, bound);
                DriverManageDetail.addAuthStep(b, (int) d.authStep);
                items[i] = DriverManageDetail.endDriverManageDetail(b);
            }
            int list = DriverManage.createDriverManageDetailVector(b, items);
            DriverManage.startDriverManage(b);
            DriverManage.addRes(b, res);
            DriverManage.addCount(b, items.length);
            DriverManage.addOnline(b, online);
            DriverManage.addDriverManageDetail(b, list);
            DriverManage.finishDriverManageBuffer(b, DriverManage.endDriverManage(b));
            return b.sizedByteArray();
        });

        // ---- cars ----
        BackendStub.Wrap myCar = (b, res) -> {
            MyCar.startMyCar(b);
            MyCar.addRes(b, res);
            return MyCar.endMyCar(b);
        };
        s.serve("/getMyCar", true, myCar, c -> {
            AccountEndpoints.ownId(c, c.field("truckId"));
            Car car = ownCar(st, c.account.id);
            if (car == null) {
                throw new Refused(REFUSED, "暂无车辆信息");
            }
            return carAnswer(c, car);
        });
        s.serve("/getMyCarByID", true, myCar, c -> carAnswer(c, car(c, st, c.field("carId"))));
        s.serve("/addCar", true, null, c -> {
            AccountEndpoints.ownId(c, c.field("truckId"));
            if (ownCar(st, c.account.id) != null) {
                throw new Refused(REFUSED, "您已添加车辆，请修改车辆信息");
            }
            addCar(c, st, false);
            c.account.plateNumber = c.field("plateNumber");
            return result(0, BackendStub.OK);
        });
        s.serve("/teamAddCar", true, null, c -> {
            AccountEndpoints.ownId(c, c.field("truckId"));
            checkCaptain(c);
            addCar(c, st, true);
            return result(0, BackendStub.OK);
        });
        s.serve("/truckUpdateCar", true, null, c -> {
            AccountEndpoints.ownId(c, c.field("truckId"));
            Car car = car(c, st, c.field("carId"));
            checkCar(c, st, car.id);
            for (String f : CAR_FIELDS) {
                if (!c.field(f).isEmpty()) {
                    car.fields.put(f, c.field(f));
                }
            }
            car.status = CAR_CERTIFIED;
            if (!car.team) {
                c.account.plateNumber = car.fields.get("plateNumber");
            }
            return result(0, BackendStub.OK);
        });
        s.serve("/teamDeleteCar", true, null, c -> {
            AccountEndpoints.ownId(c, c.field("truckId"));
            Car car = car(c, st, c.field("carId"));
            st.cars.remove(car.id);
            return result(0, BackendStub.OK);
        });
        s.serve("/getGarageInfo", true, (b, res) -> {
            GarageInfo.startGarageInfo(b);
            GarageInfo.addRes(b, res);
            return GarageInfo.endGarageInfo(b);
        }, c -> {
            AccountEndpoints.ownId(c, c.field("truckId"));
            List<Car> cars = new ArrayList<>();
            for (Car car : st.cars.values()) {
                if (car.team && car.ownerId == c.account.id) {
                    cars.add(car);
                }
            }
            FlatBufferBuilder b = new FlatBufferBuilder(256);
            int res = ok(b);
            int[] items = new int[cars.size()];
            int online = 0;
            for (int i = 0; i < items.length; i++) {
                Car car = cars.get(i);
                Account d = car.driverId == 0 ? null : c.store.account(car.driverId);
                online += d != null ? 1 : 0;
                int name = str(b, d == null ? null : d.driverName);
                int plate = b.createString(car.fields.get("plateNumber"));
                Cars.startCars(b);
                Cars.addCarId(b, car.id);
                Cars.addDriverName(b, name);
                Cars.addCerfStatus(b, car.status);
                Cars.addPlateNumber(b, plate);
                // A car with a driver is on duty (在线中, 0); one without is standing empty (60).
                Cars.addCarStatus(b, d != null ? 0 : 60);
                Cars.addTruckId(b, car.driverId);
                items[i] = Cars.endCars(b);
            }
            int list = GarageInfo.createCarsVector(b, items);
            GarageInfo.startGarageInfo(b);
            GarageInfo.addRes(b, res);
            GarageInfo.addCount(b, items.length);
            GarageInfo.addOnline(b, online);
            GarageInfo.addCars(b, list);
            GarageInfo.finishGarageInfoBuffer(b, GarageInfo.endGarageInfo(b));
            return b.sizedByteArray();
        });
        s.serve("/bindTruckAndCar", true, null, c -> {
            Account d = fleetDriver(c, st, c.field("truckId"));
            Car car = car(c, st, c.field("carId"));
            if (!car.team) {
                throw new Refused(REFUSED, "车辆不存在");
            }
            if (car.driverId != 0) {
                throw new Refused(REFUSED, "该车辆已绑定司机");
            }
            if (boundCar(st, d.id) != null) {
                throw new Refused(REFUSED, "该司机已绑定车辆");
            }
            car.driverId = d.id;
            return result(0, "绑定成功");
        });
        s.serve("/unbindTruckAndCar", true, null, c -> {
            Car car = car(c, st, c.field("carId"));
            if (car.driverId == 0 || !String.valueOf(car.driverId).equals(c.field("truckId"))) {
                throw new Refused(REFUSED, "该司机未绑定此车辆");
            }
            car.driverId = 0;
            return result(0, BackendStub.OK);
        });

        // ---- picker data from the seed (vehicleData: carColor, energyType, truckType, truckLength) ----
        s.serve("/getDataType", false, (b, res) -> {
            CommonDataPage.startCommonDataPage(b);
            CommonDataPage.addRes(b, res);
            return CommonDataPage.endCommonDataPage(b);
        }, c -> {
            List<String> names = seedList(c, c.field("desc"));
            FlatBufferBuilder b = new FlatBufferBuilder(256);
            int res = ok(b);
            int desc = b.createString(c.field("desc"));
            int[] items = new int[names.size()];
            for (int i = 0; i < items.length; i++) {
                int name = b.createString(names.get(i));
                CommonData.startCommonData(b);
                CommonData.addId(b, i + 1);
                CommonData.addDataName(b, name);
                CommonData.addDesc(b, desc);
                items[i] = CommonData.endCommonData(b);
            }
            int list = CommonDataPage.createDataListVector(b, items);
            CommonDataPage.startCommonDataPage(b);
            CommonDataPage.addRes(b, res);
            CommonDataPage.addCurrentPage(b, 1);
            CommonDataPage.addPageSize(b, items.length);
            CommonDataPage.addTotalPage(b, 1);
            CommonDataPage.addTotalCount(b, items.length);
            CommonDataPage.addDataList(b, list);
            CommonDataPage.finishCommonDataPageBuffer(b, CommonDataPage.endCommonDataPage(b));
            return b.sizedByteArray();
        });
        BackendStub.Wrap dataList = (b, res) -> {
            FBDataList.startFBDataList(b);
            FBDataList.addRes(b, res);
            return FBDataList.endFBDataList(b);
        };
        s.serve("/getTruckType", false, dataList, c -> dataList(seedList(c, "truckType")));
        s.serve("/getTruckLength", false, dataList, c -> dataList(seedList(c, "truckLength")));

        // ---- three-part certification (JSON in, JSON out) ----
        s.serve("/getAuthenticationData", false, null, c -> json(c, st, (a, body) -> {
            JsonObject data = new JsonObject();
            Map<String, JsonObject> mine = st.blocks.getOrDefault(a.id, new HashMap<>());
            for (String part : new String[]{"owner", "driver", "vehicle"}) {
                JsonObject block = mine.get(part);
                data.addProperty(part + "AuthenticationStatus", block == null ? 0 : 2);
                if (block != null) {
                    data.add(part + "Authentication", block);
                }
            }
            return answer(0, BackendStub.OK, data);
        }));
        s.serve("/ownerAuthentication", false, null, c -> json(c, st, (a, body) -> {
            String type = text(body, "ownerType");
            String[] required;
            if ("individual".equals(type)) {
                required = new String[]{"idCardFrontPic", "idCardBackPic", "individualLicensePic", "individualPermitPic",
                        "individualName", "individualCreditCode", "ownerName", "ownerIdCard", "idCardValidStart",
                        "idCardValidEnd", "contactPhone", "bankCardNo", "bankName", "individualPermitNo",
                        "individualPermitValidDate"};
            } else if ("affiliated".equals(type)) {
                required = new String[]{"idCardFrontPic", "idCardBackPic", "affiliatedCompanyLicensePic",
                        "affiliatedCompanyPermitPic", "affiliationAgreementPic", "ownerName", "ownerIdCard",
                        "idCardValidStart", "idCardValidEnd", "contactPhone", "bankCardNo", "bankName",
                        "affiliatedCompanyName", "affiliatedCompanyPermitNo", "affiliatedPermitValidDate"};
            } else {
                return answer(REFUSED, "请选择车主类型", null);
            }
            return certify(st, a, "owner", body, required);
        }));
        s.serve("/driverAuthentication", false, null, c -> json(c, st, (a, body) -> {
            List<String> required = new ArrayList<>(List.of("idCardFrontPic", "idCardBackPic", "drivingLicenseFrontPic",
                    "drivingLicenseBackPic", "driverName", "driverIdCard", "idCardValidStart", "idCardValidEnd",
                    "drivingLicenseNo", "drivingLicenseOrg", "drivingLicenseArchiveNo", "firstLicenseDate",
                    "vehicleClass", "drivingLicenseValidStart", "drivingLicenseValidEnd", "drivingLicenseCheckDate"));
            if (body.has("isOwnerSelf") && !body.get("isOwnerSelf").getAsBoolean()) {
                required.add("employmentContractPic");
            }
            return certify(st, a, "driver", body, required.toArray(new String[0]));
        }));
        s.serve("/vehicleAuthentication", false, null, c -> json(c, st, (a, body) -> {
            List<String> required = new ArrayList<>(List.of("vehicleLicenseFrontPic", "vehicleLicenseBackPic",
                    "vehicleLicenseSubPageBackPic", "transportLicensePic", "vehicleAffiliatedCompanyLicensePic",
                    "vehicleAffiliatedCompanyPermitPic", "vehicleAffiliationAgreementPic", "plateNumber", "vehicleType",
                    "vehicleOwner", "registerDate", "issueDate", "issuingAuthority", "inspectionValidDate",
                    "vehicleArchiveNo", "totalMass", "curbWeight", "approvedLoad", "overallDimension", "energyType",
                    "transportLicenseNo", "transportValidDate", "companyPermitNo"));
            if (body.has("hasTrailer") && body.get("hasTrailer").getAsBoolean()) {
                required.addAll(List.of("trailerLicenseFrontPic", "trailerLicenseBackPic", "trailerLicenseSubPageBackPic",
                        "trailerTransportLicensePic", "trailerAffiliatedCompanyLicensePic",
                        "trailerAffiliatedCompanyPermitPic", "trailerAffiliationAgreementPic", "trailerPlateNumber",
                        "trailerVehicleType", "trailerOwner", "trailerIssuingAuthority", "trailerRegisterDate",
                        "trailerIssueDate", "trailerInspectionValidDate", "trailerTotalMass", "trailerCurbWeight",
                        "trailerApprovedLoad", "trailerOverallDimension", "trailerTransportLicenseNo",
                        "trailerTransportValidDate"));
            }
            return certify(st, a, "vehicle", body, required.toArray(new String[0]));
        }));
    }

    // ---- pictures ----

    private static String base(Call c) {
        return "http://127.0.0.1:" + c.exchange.getLocalAddress().getPort() + "/";
    }

    /** Keeps the uploaded part "file1" under a new path, served from then on; the path is answered. */
    private static String store(BackendStub s, State st, Call c, String idField) throws Refused {
        Map<String, String> form = multipart(c);
        if (!String.valueOf(c.account.id).equals(form.get(idField))) {
            throw new Refused(REFUSED, "无权操作该账户");
        }
        byte[] picture = part(c, "file1");
        if (picture == null || picture.length == 0) {
            throw new Refused(REFUSED, "请选择图片");
        }
        String path = "pic/" + c.account.id + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        st.pictures.put(path, picture);
        s.serve("/" + path, false, null, call -> st.pictures.get(path));
        return path;
    }

    /** True when value names a picture this account uploaded (its path or its full url). */
    private static boolean uploaded(State st, Account a, String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        String path = value.replaceFirst("^https?://[^/]+/", "").replaceFirst("^/", "");
        return st.pictures.containsKey(path) && path.startsWith("pic/" + a.id + "/");
    }

    /** The text parts of a multipart form. */
    private static Map<String, String> multipart(Call c) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, byte[]> e : parts(c).entrySet()) {
            if (!e.getKey().startsWith("\0")) {
                out.put(e.getKey(), new String(e.getValue(), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static byte[] part(Call c, String name) {
        return parts(c).get("\0" + name);
    }

    /** Parts by name; file parts (with a filename) are keyed "\0" + name. */
    private static Map<String, byte[]> parts(Call c) {
        Map<String, byte[]> out = new HashMap<>();
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return out;
        }
        byte[] delimiter = ("--" + type.substring(at + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = c.body;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
                if (m.find()) {
                    String key = (headers.contains("filename=") ? "\0" : "") + m.group(1);
                    int from = headersEnd + 4;
                    out.put(key, java.util.Arrays.copyOfRange(body, from, Math.max(from, next - 2)));
                }
            }
            start = next;
        }
        return out;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- driver certification ----

    private static int auditWrap(FlatBufferBuilder b, int res) {
        TruckAuditInfo.startTruckAuditInfo(b);
        TruckAuditInfo.addRes(b, res);
        return TruckAuditInfo.endTruckAuditInfo(b);
    }

    /** The form's required person data, as SingleAutherActivity.check asks for it. */
    private static void checkPerson(Call c, State st, boolean captain) throws Refused {
        if (c.field("name").trim().isEmpty()) {
            throw new Refused(REFUSED, "请输入名字");
        }
        if (c.field("idCardNumber").trim().isEmpty()) {
            throw new Refused(REFUSED, "请输入身份证号");
        }
        if (!uploaded(st, c.account, c.field("idCardPic"))) {
            throw new Refused(REFUSED, "请上传身份证正面照片");
        }
        if (!uploaded(st, c.account, c.field("idCardPicBack"))) {
            throw new Refused(REFUSED, "请上传身份证反面照片");
        }
        if (captain && !uploaded(st, c.account, c.field("businessPermitPicPath"))) {
            throw new Refused(REFUSED, "请上传经营许可证照片");
        }
    }

    /** The driver qualification as MyWalletActivity and RoadTransportActivity read it: 2 passed, 0 none. */
    static long drivingAuthStep(Account a) {
        return a.isCheck ? 2 : 0;
    }

    private static void keepAudit(Call c, State st, Account a) {
        Audit audit = st.audits.computeIfAbsent(a.id, k -> new Audit());
        for (String f : AUDIT_FIELDS) {
            if (c.fields.containsKey(f)) {
                audit.fields.put(f, c.field(f));
            }
        }
    }

    private static void certifyDriver(Call c, Account d) {
        d.driverName = c.field("name");
        d.idCard = c.field("idCardNumber");
        d.driverIdentity = 1;
        d.isCheck = true;
        d.authStep = AUTH_CERTIFIED;
    }

    private static byte[] auditInfo(Call c, State st, Account a) {
        Map<String, String> f = st.audits.containsKey(a.id) ? st.audits.get(a.id).fields : new HashMap<>();
        FlatBufferBuilder b = new FlatBufferBuilder(512);
        int res = ok(b);
        // Every text field is answered, "" when nothing was submitted, as the form copies them.
        int idCardPic = b.createString(f.getOrDefault("idCardPic", ""));
        int idCardPicBack = b.createString(f.getOrDefault("idCardPicBack", ""));
        int licence = b.createString(f.getOrDefault("drivingLicensePic", ""));
        int qualify = b.createString(f.getOrDefault("qualifyLicensePicPath", ""));
        int permit = b.createString(f.getOrDefault("businessPermitPicPath", ""));
        int name = b.createString(a.driverName == null ? "" : a.driverName);
        int idNo = b.createString(a.idCard == null ? "" : a.idCard);
        int model = b.createString(f.getOrDefault("quasiDrivingModels", ""));
        int issuing = b.createString(f.getOrDefault("issuingAuthority", ""));
        int begin = b.createString(f.getOrDefault("registrationBegin", ""));
        int end = b.createString(f.getOrDefault("registrationEnd", ""));
        int mobile = b.createString(a.mobile);
        int avatar = b.createString(a.avatar == null ? "" : a.avatar);
        int basePath = b.createString(base(c));
        int empty = b.createString("");
        TruckAuditInfo.startTruckAuditInfo(b);
        TruckAuditInfo.addRes(b, res);
        TruckAuditInfo.addTruckId(b, a.id);
        TruckAuditInfo.addIdCardPicUrl(b, idCardPic);
        TruckAuditInfo.addIdCardPicBack(b, idCardPicBack);
        TruckAuditInfo.addDrivingLicensePicUrl(b, licence);
        TruckAuditInfo.addQualifyLicensePicUrl(b, qualify);
        TruckAuditInfo.addBusinessPermitPicUrl(b, permit);
        TruckAuditInfo.addDriverName(b, name);
        TruckAuditInfo.addIdCardNumber(b, idNo);
        TruckAuditInfo.addDrivingLicenseType(b, model);
        TruckAuditInfo.addIssuingAuthority(b, issuing);
        TruckAuditInfo.addRegistrationBegin(b, begin);
        TruckAuditInfo.addRegistrationEnd(b, end);
        TruckAuditInfo.addMobile(b, mobile);
        TruckAuditInfo.addDriverPicUrl(b, avatar);
        TruckAuditInfo.addPicBasePath(b, basePath);
        TruckAuditInfo.addIdCardAuthErrorMsg(b, empty);
        TruckAuditInfo.addIsCheck(b, a.isCheck);
        TruckAuditInfo.addAuthStep(b, a.authStep);
        TruckAuditInfo.addDrivingAuthStep(b, drivingAuthStep(a));
        TruckAuditInfo.addDriverIdentity(b, a.driverIdentity);
        TruckAuditInfo.addOilType(b, "2".equals(f.get("oilType")) ? 2 : 1);
        TruckAuditInfo.finishTruckAuditInfoBuffer(b, TruckAuditInfo.endTruckAuditInfo(b));
        return b.sizedByteArray();
    }

    // ---- fleet ----

    private static void checkCaptain(Call c) throws Refused {
        if (!c.account.isCheck || c.account.driverIdentity != 2) {
            throw new Refused(REFUSED, "请先完成车队长认证");
        }
    }

    private static List<Account> drivers(Call c, State st) {
        List<Account> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : st.fleet.entrySet()) {
            if (e.getValue() == c.account.id) {
                out.add(c.store.account(e.getKey()));
            }
        }
        return out;
    }

    private static Account fleetDriver(Call c, State st, String truckId) throws Refused {
        for (Account d : drivers(c, st)) {
            if (String.valueOf(d.id).equals(truckId)) {
                return d;
            }
        }
        throw new Refused(REFUSED, "该司机不在您的车队");
    }

    /** The session's own account, or (for a captain) one of the fleet's drivers. */
    private static Account selfOrDriver(Call c, State st, String truckId) throws Refused {
        if (String.valueOf(c.account.id).equals(truckId)) {
            return c.account;
        }
        return fleetDriver(c, st, truckId);
    }

    private static Car boundCar(State st, long driverId) {
        for (Car car : st.cars.values()) {
            if (car.driverId == driverId) {
                return car;
            }
        }
        return null;
    }

    // ---- cars ----

    static Car ownCar(State st, long accountId) {
        for (Car car : st.cars.values()) {
            if (!car.team && car.ownerId == accountId) {
                return car;
            }
        }
        return null;
    }

    /** A car of the session's account (its own or a fleet car). */
    private static Car car(Call c, State st, String carId) throws Refused {
        for (Car car : st.cars.values()) {
            if (String.valueOf(car.id).equals(carId) && car.ownerId == c.account.id) {
                return car;
            }
        }
        throw new Refused(REFUSED, "车辆不存在");
    }

    private static void addCar(Call c, State st, boolean team) throws Refused {
        checkCar(c, st, 0);
        Car car = new Car();
        car.id = st.nextCarId++;
        car.ownerId = c.account.id;
        car.team = team;
        for (String f : CAR_FIELDS) {
            if (!c.field(f).isEmpty()) {
                car.fields.put(f, c.field(f));
            }
        }
        car.status = CAR_CERTIFIED;
        st.cars.put(car.id, car);
    }

    /** The form's required car data, as AddVehicleInformationActivity.check asks for it. */
    private static void checkCar(Call c, State st, long carId) throws Refused {
        String[][] pictures = {{"registrationPic", "请上传行驶证正面图片"}, {"registrationBackPic", "请上传行驶证副页图片"},
                {"carPic", "请上传车辆正面图片"}};
        for (String[] p : pictures) {
            if (!uploaded(st, c.account, c.field(p[0]))) {
                throw new Refused(REFUSED, p[1]);
            }
        }
        String[][] texts = {{"plateNumber", "请完善车牌号码"}, {"plateNumberColorCode", "请完善车牌颜色"},
                {"truckTypeName", "请完善车辆类型"}, {"energyType", "请完善能源类型信息"}};
        for (String[] t : texts) {
            if (c.field(t[0]).trim().isEmpty()) {
                throw new Refused(REFUSED, t[1]);
            }
        }
        double length = number(c, "truckLength", "请完善车长信息");
        double load = number(c, "deadWeight", "请完善核定载重信息");
        double total = number(c, "carWeight", "请完善车辆总重量");
        if (length <= 0 || load <= 0 || total <= 0) {
            throw new Refused(REFUSED, "车长、载重和总重量须大于0");
        }
        if (total < 4.5) {
            String[][] small = {{"truckHolder", "请完善车辆所有人信息"}, {"truckIdentifyCode", "请完善车辆识别码信息"},
                    {"issuingAuthority", "请完善发证机关信息"}, {"registrationRegisterTime", "请完善行驶证注册日期"},
                    {"issuingTime", "请完善行驶证发证日期"}};
            for (String[] t : small) {
                if (c.field(t[0]).trim().isEmpty()) {
                    throw new Refused(REFUSED, t[1]);
                }
            }
        }
        for (Car other : st.cars.values()) {
            if (other.id != carId && c.field("plateNumber").equals(other.fields.get("plateNumber"))) {
                throw new Refused(REFUSED, "该车牌号已存在");
            }
        }
    }

    private static double number(Call c, String field, String missing) throws Refused {
        try {
            return Double.parseDouble(c.field(field));
        } catch (NumberFormatException e) {
            throw new Refused(REFUSED, missing);
        }
    }

    private static byte[] carAnswer(Call c, Car car) {
        Map<String, String> f = car.fields;
        FlatBufferBuilder b = new FlatBufferBuilder(512);
        int res = ok(b);
        int plate = b.createString(f.getOrDefault("plateNumber", ""));
        int color = b.createString(f.getOrDefault("plateNumberColorCode", ""));
        int holder = b.createString(f.getOrDefault("truckHolder", ""));
        int identify = b.createString(f.getOrDefault("truckIdentifyCode", ""));
        int energy = b.createString(f.getOrDefault("energyType", ""));
        int regBack = b.createString(f.getOrDefault("registrationBackPic", ""));
        int reg = b.createString(f.getOrDefault("registrationPic", ""));
        int regTime = b.createString(f.getOrDefault("registrationRegisterTime", ""));
        int transport = b.createString(f.getOrDefault("transportLicensePic", ""));
        int carPic = b.createString(f.getOrDefault("carPic", ""));
        int issuing = b.createString(f.getOrDefault("issuingAuthority", ""));
        int issuingTime = b.createString(f.getOrDefault("issuingTime", ""));
        int basePath = b.createString(base(c));
        int typeName = b.createString(f.getOrDefault("truckTypeName", ""));
        MyCar.startMyCar(b);
        MyCar.addRes(b, res);
        MyCar.addCarId(b, car.id);
        MyCar.addPlateNumber(b, plate);
        MyCar.addPlateNumberColorCode(b, color);
        MyCar.addTruckHolder(b, holder);
        MyCar.addTruckType(b, Long.parseLong(f.getOrDefault("truckType", "0")));
        MyCar.addTruckIdentifyCode(b, identify);
        MyCar.addTruckLength(b, Double.parseDouble(f.getOrDefault("truckLength", "0")));
        MyCar.addEnergyType(b, energy);
        MyCar.addDeadWeight(b, Double.parseDouble(f.getOrDefault("deadWeight", "0")));
        MyCar.addCarWeight(b, Double.parseDouble(f.getOrDefault("carWeight", "0")));
        MyCar.addRegistrationBackPic(b, regBack);
        MyCar.addRegistrationPic(b, reg);
        MyCar.addRegistrationRegisterTime(b, regTime);
        MyCar.addTransportLicensePic(b, transport);
        MyCar.addCarPic(b, carPic);
        MyCar.addIssuingAuthority(b, issuing);
        MyCar.addIssuingTime(b, issuingTime);
        MyCar.addStatus(b, car.status);
        MyCar.addBasePath(b, basePath);
        MyCar.addTruckTypeName(b, typeName);
        MyCar.finishMyCarBuffer(b, MyCar.endMyCar(b));
        return b.sizedByteArray();
    }

    private static List<String> seedList(Call c, String key) throws Refused {
        List<String> names = c.store.seed.vehicleData.get(key);
        if (names == null) {
            throw new Refused(REFUSED, "数据类型不存在");
        }
        return names;
    }

    /** FBData ids are the 1-based positions in the seed list. */
    private static byte[] dataList(List<String> names) {
        FlatBufferBuilder b = new FlatBufferBuilder(256);
        int res = ok(b);
        int[] items = new int[names.size()];
        for (int i = 0; i < items.length; i++) {
            int name = b.createString(names.get(i));
            FBData.startFBData(b);
            FBData.addDataId(b, i + 1);
            FBData.addDataName(b, name);
            items[i] = FBData.endFBData(b);
        }
        int list = FBDataList.createDataListVector(b, items);
        FBDataList.startFBDataList(b);
        FBDataList.addRes(b, res);
        FBDataList.addDataList(b, list);
        FBDataList.finishFBDataListBuffer(b, FBDataList.endFBDataList(b));
        return b.sizedByteArray();
    }

    // ---- three-part certification ----

    interface JsonAnswer {
        byte[] answer(Account a, JsonObject body);
    }

    /** These endpoints answer JSON (errNo, errMsg, data), also for a missing session. */
    private static byte[] json(Call c, State st, JsonAnswer answer) {
        Account a = c.store.accountByToken(c.header("token"));
        if (a == null) {
            return answer(BackendStub.SESSION_ERROR, "登录已失效，请重新登录", null);
        }
        JsonObject body;
        try {
            JsonElement parsed = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8));
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null) {
            return answer(REFUSED, "请求格式错误", null);
        }
        if (body.has("truckId") && !String.valueOf(a.id).equals(text(body, "truckId"))) {
            return answer(REFUSED, "无权操作该账户", null);
        }
        return answer.answer(a, body);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** Granted (status 2, kept for the echo) when every required key is there; pictures must be uploads. */
    private static byte[] certify(State st, Account a, String part, JsonObject body, String[] required) {
        for (String key : required) {
            String value = text(body, key);
            if (value.isEmpty() || (key.endsWith("Pic") && !uploaded(st, a, value))) {
                return answer(REFUSED, "资料不完整：" + key, null);
            }
        }
        body.remove("truckId");
        st.blocks.computeIfAbsent(a.id, k -> new HashMap<>()).put(part, body);
        return answer(0, "认证已通过", null);
    }

    private static byte[] answer(long errNo, String errMsg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("errNo", errNo);
        o.addProperty("errMsg", errMsg);
        if (data != null) {
            o.add("data", data);
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }
}
