/*
 * Defines a FlatBuffers table with 45 field slots: one nested Result table, many UTF-8 strings,
 * one vector of strings, unsigned 32-bit integers, two doubles and a boolean. Reading starts at
 * getRootAsTruckAuditInfo, which finds the table inside a finished buffer and binds it through
 * __init; each accessor then resolves its own slot through the table's vtable. Writing runs the
 * other way: strings, the string vector and the nested table are created first, then
 * startTruckAuditInfo, the add methods and endTruckAuditInfo, or the single createTruckAuditInfo
 * call, build the table, and finishTruckAuditInfoBuffer writes the root offset that the reader
 * later follows.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Every accessor reads through the inherited bb buffer and the bb_pos table start, so one instance
 * can view a different table after another __init call, and it is only as valid as the buffer it
 * points into.
 */
@SuppressWarnings("unused")
public final class TruckAuditInfo extends Table {
    /**
     * Allocates a fresh accessor on every call; the overload below lets a caller reuse one
     * instance.
     */
    public static TruckAuditInfo getRootAsTruckAuditInfo(ByteBuffer _bb) { return getRootAsTruckAuditInfo(_bb, new TruckAuditInfo()); }
    /**
     * Sets the caller's buffer to little-endian, as FlatBuffers data requires, so the buffer's
     * order stays changed after the call. The int at the current position is the root table's
     * offset relative to that position, so adding the position gives an absolute index: a position
     * of 16 and a stored 12 put the table at 28.
     */
    public static TruckAuditInfo getRootAsTruckAuditInfo(ByteBuffer _bb, TruckAuditInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
    /**
     * Only rebinds the view; nothing is copied or checked, so a wrong index leads to garbage reads
     * rather than an error.
     */
    public TruckAuditInfo __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

    /**
     * Allocates a new Result for each call; pass an existing one to the overload to avoid that.
     */
    public Result res() { return res(new Result()); }
    /**
     * Vtable entry 4 is slot 0 (entry = 4 + 2 × slot). __indirect follows the stored relative
     * offset to the nested table's absolute start. If the field was never written, the result is
     * null and obj is left unbound.
     */
    public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
    /**
     * The field is stored as a signed 32-bit int and widened with a mask, so it reads as unsigned:
     * a stored -1 comes back as 4294967295. An absent field reads 0, the same as a stored 0.
     */
    public long truckId() { int o = __offset(6); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
    /**
     * Decodes the UTF-8 bytes into a new String on every call and returns null when the field is
     * absent. Frequent readers may prefer the ByteBuffer form.
     */
    public String idCardPicUrl() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
    /**
     * Returns a view of the raw string bytes, with element size 1, without decoding them. It is
     * null when the field is absent, and it shares content with bb rather than copying it.
     */
    public ByteBuffer idCardPicUrlAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
    public String registrationPicUrl() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer registrationPicUrlAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
    public String drivingLicensePicUrl() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer drivingLicensePicUrlAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
    public String driverPicUrl() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer driverPicUrlAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
    public String truckPicUrl() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer truckPicUrlAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
    public String driverName() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer driverNameAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
    public String idCardNumber() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer idCardNumberAsByteBuffer() { return __vector_as_bytebuffer(20, 1); }
    public String registrationBackPicUrl() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer registrationBackPicUrlAsByteBuffer() { return __vector_as_bytebuffer(22, 1); }
    public String truckHolder() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer truckHolderAsByteBuffer() { return __vector_as_bytebuffer(24, 1); }
    public String drivingLicenseBackPicUrl() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer drivingLicenseBackPicUrlAsByteBuffer() { return __vector_as_bytebuffer(26, 1); }
    public String drivingLicenseNumber() { int o = __offset(28); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer drivingLicenseNumberAsByteBuffer() { return __vector_as_bytebuffer(28, 1); }
    public String drivingLicenseType() { int o = __offset(30); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer drivingLicenseTypeAsByteBuffer() { return __vector_as_bytebuffer(30, 1); }
    public String truckType() { int o = __offset(32); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer truckTypeAsByteBuffer() { return __vector_as_bytebuffer(32, 1); }
    /**
     * Slot 15 uses the same unsigned widening as truckId, so values range from 0 to 4294967295.
     */
    public long truckTypeId() { int o = __offset(34); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
    /**
     * An 8-byte double at slot 16. An absent field and an explicit 0.0 both read as 0.0.
     */
    public double truckLength() { int o = __offset(36); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
    public long deadWeight() { int o = __offset(38); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
    public String plateNumber() { int o = __offset(40); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer plateNumberAsByteBuffer() { return __vector_as_bytebuffer(40, 1); }
    public String transportLicenseNumber() { int o = __offset(42); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer transportLicenseNumberAsByteBuffer() { return __vector_as_bytebuffer(42, 1); }
    public String qualifyLicenseNumber() { int o = __offset(44); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer qualifyLicenseNumberAsByteBuffer() { return __vector_as_bytebuffer(44, 1); }
    public String transportLicensePicUrl() { int o = __offset(46); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer transportLicensePicUrlAsByteBuffer() { return __vector_as_bytebuffer(46, 1); }
    public String qualifyLicensePicUrl() { int o = __offset(48); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer qualifyLicensePicUrlAsByteBuffer() { return __vector_as_bytebuffer(48, 1); }
    public String companyName() { int o = __offset(50); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer companyNameAsByteBuffer() { return __vector_as_bytebuffer(50, 1); }
    public String businessPermitNumber() { int o = __offset(52); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer businessPermitNumberAsByteBuffer() { return __vector_as_bytebuffer(52, 1); }
    public String creditCode() { int o = __offset(54); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer creditCodeAsByteBuffer() { return __vector_as_bytebuffer(54, 1); }
    public String businessPermitPicUrl() { int o = __offset(56); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer businessPermitPicUrlAsByteBuffer() { return __vector_as_bytebuffer(56, 1); }
    public String businessLicensePicUrl() { int o = __offset(58); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer businessLicensePicUrlAsByteBuffer() { return __vector_as_bytebuffer(58, 1); }
    /**
     * __vector returns where the vector's elements start. Each element is a 4-byte offset to a
     * string, so entry j sits at start + 4j. The vector's length is not checked here, so j must
     * lie between 0 and protocolPicsLength() - 1.
     */
    public String protocolPics(int j) { int o = __offset(60); return o != 0 ? __string(__vector(o) + j * 4) : null; }
    /**
     * Returns 0 when the vector field is absent, so a loop up to this value is skipped entirely
     * and never calls protocolPics.
     */
    public int protocolPicsLength() { int o = __offset(60); return o != 0 ? __vector_len(o) : 0; }
    /**
     * Stored as a single byte; any nonzero byte reads as true, and an absent field reads as false.
     */
    public boolean isCheck() { int o = __offset(62); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
    /**
     * Slots 30 to 32 each hold an unsigned 32-bit value that defaults to 0 when absent. The code
     * gives them no further meaning.
     */
    public long authStep() { int o = __offset(64); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
    public long drivingAuthStep() { int o = __offset(66); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
    public long linkedCompanyAuth() { int o = __offset(68); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
    public String picBasePath() { int o = __offset(70); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer picBasePathAsByteBuffer() { return __vector_as_bytebuffer(70, 1); }
    public String idCardAuthErrorMsg() { int o = __offset(72); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer idCardAuthErrorMsgAsByteBuffer() { return __vector_as_bytebuffer(72, 1); }
    public String drivingAuthErrorMsg() { int o = __offset(74); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer drivingAuthErrorMsgAsByteBuffer() { return __vector_as_bytebuffer(74, 1); }
    public String LinkedCompanyAuthErrorMsg() { int o = __offset(76); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer LinkedCompanyAuthErrorMsgAsByteBuffer() { return __vector_as_bytebuffer(76, 1); }
    /**
     * A second double, at slot 37, stored separately from the integer deadWeight at slot 17; each
     * is read and written on its own.
     */
    public double deadWeightDbl() { int o = __offset(78); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
    public long driverIdentity() { int o = __offset(80); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
    public String idCardPicBack() { int o = __offset(82); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer idCardPicBackAsByteBuffer() { return __vector_as_bytebuffer(82, 1); }
    public String issuingAuthority() { int o = __offset(84); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer issuingAuthorityAsByteBuffer() { return __vector_as_bytebuffer(84, 1); }
    public String registrationBegin() { int o = __offset(86); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer registrationBeginAsByteBuffer() { return __vector_as_bytebuffer(86, 1); }
    public String registrationEnd() { int o = __offset(88); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer registrationEndAsByteBuffer() { return __vector_as_bytebuffer(88, 1); }
    public String mobile() { int o = __offset(90); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer mobileAsByteBuffer() { return __vector_as_bytebuffer(90, 1); }
    /**
     * This is the last slot, 44: entry 92 = 4 + 2 × 44. That matches the 45 slots passed to
     * startObject.
     */
    public long oilType() { int o = __offset(92); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }

    /**
     * Every int Offset argument must already be the result of a builder call for a string, vector
     * or table that finished before this method begins, because the builder cannot nest object
     * construction. Passing 0 for an offset, or the default for a scalar, leaves that field out of
     * the table.
     */
    public static int createTruckAuditInfo(FlatBufferBuilder builder,
                                           int resOffset,
                                           long truck_id,
                                           int id_card_pic_urlOffset,
                                           int registration_pic_urlOffset,
                                           int driving_license_pic_urlOffset,
                                           int driver_pic_urlOffset,
                                           int truck_pic_urlOffset,
                                           int driver_nameOffset,
                                           int id_card_numberOffset,
                                           int registration_back_pic_urlOffset,
                                           int truck_holderOffset,
                                           int driving_license_back_pic_urlOffset,
                                           int driving_license_numberOffset,
                                           int driving_license_typeOffset,
                                           int truck_typeOffset,
                                           long truck_type_id,
                                           double truck_length,
                                           long dead_weight,
                                           int plate_numberOffset,
                                           int transport_license_numberOffset,
                                           int qualify_license_numberOffset,
                                           int transport_license_pic_urlOffset,
                                           int qualify_license_pic_urlOffset,
                                           int company_nameOffset,
                                           int business_permit_numberOffset,
                                           int credit_codeOffset,
                                           int business_permit_pic_urlOffset,
                                           int business_license_pic_urlOffset,
                                           int protocol_picsOffset,
                                           boolean is_check,
                                           long auth_step,
                                           long driving_auth_step,
                                           long linked_company_auth,
                                           int pic_base_pathOffset,
                                           int id_card_auth_error_msgOffset,
                                           int driving_auth_error_msgOffset,
                                           int LinkedCompanyAuthErrorMsgOffset,
                                           double dead_weight_dbl,
                                           long driver_identity,
                                           int id_card_pic_backOffset,
                                           int issuing_authorityOffset,
                                           int registration_beginOffset,
                                           int registration_endOffset,
                                           int mobileOffset,
                                           long oil_type) {
        // The slot count must match the largest slot index used by the add methods plus one (44 +
        // 1). A smaller count would make the later adds with high slot numbers fall outside the
        // vtable being built.
        builder.startObject(45);
        // Fields are added from largest to smallest: first the 8-byte doubles, then the 4-byte
        // ints and offsets, then the 1-byte boolean. This keeps alignment padding small. Readers
        // find fields by slot through the vtable, so this order changes only the layout, never
        // what is read back.
        TruckAuditInfo.addDeadWeightDbl(builder, dead_weight_dbl);
        TruckAuditInfo.addTruckLength(builder, truck_length);
        // From here on, every value is 4 bytes wide, whether an unsigned int or a relative offset,
        // so their order among themselves does not affect padding.
        TruckAuditInfo.addOilType(builder, oil_type);
        TruckAuditInfo.addMobile(builder, mobileOffset);
        TruckAuditInfo.addRegistrationEnd(builder, registration_endOffset);
        TruckAuditInfo.addRegistrationBegin(builder, registration_beginOffset);
        TruckAuditInfo.addIssuingAuthority(builder, issuing_authorityOffset);
        TruckAuditInfo.addIdCardPicBack(builder, id_card_pic_backOffset);
        TruckAuditInfo.addDriverIdentity(builder, driver_identity);
        TruckAuditInfo.addLinkedCompanyAuthErrorMsg(builder, LinkedCompanyAuthErrorMsgOffset);
        TruckAuditInfo.addDrivingAuthErrorMsg(builder, driving_auth_error_msgOffset);
        TruckAuditInfo.addIdCardAuthErrorMsg(builder, id_card_auth_error_msgOffset);
        TruckAuditInfo.addPicBasePath(builder, pic_base_pathOffset);
        TruckAuditInfo.addLinkedCompanyAuth(builder, linked_company_auth);
        TruckAuditInfo.addDrivingAuthStep(builder, driving_auth_step);
        TruckAuditInfo.addAuthStep(builder, auth_step);
        TruckAuditInfo.addProtocolPics(builder, protocol_picsOffset);
        TruckAuditInfo.addBusinessLicensePicUrl(builder, business_license_pic_urlOffset);
        TruckAuditInfo.addBusinessPermitPicUrl(builder, business_permit_pic_urlOffset);
        TruckAuditInfo.addCreditCode(builder, credit_codeOffset);
        TruckAuditInfo.addBusinessPermitNumber(builder, business_permit_numberOffset);
        TruckAuditInfo.addCompanyName(builder, company_nameOffset);
        TruckAuditInfo.addQualifyLicensePicUrl(builder, qualify_license_pic_urlOffset);
        TruckAuditInfo.addTransportLicensePicUrl(builder, transport_license_pic_urlOffset);
        TruckAuditInfo.addQualifyLicenseNumber(builder, qualify_license_numberOffset);
        TruckAuditInfo.addTransportLicenseNumber(builder, transport_license_numberOffset);
        TruckAuditInfo.addPlateNumber(builder, plate_numberOffset);
        TruckAuditInfo.addDeadWeight(builder, dead_weight);
        TruckAuditInfo.addTruckTypeId(builder, truck_type_id);
        TruckAuditInfo.addTruckType(builder, truck_typeOffset);
        TruckAuditInfo.addDrivingLicenseType(builder, driving_license_typeOffset);
        TruckAuditInfo.addDrivingLicenseNumber(builder, driving_license_numberOffset);
        TruckAuditInfo.addDrivingLicenseBackPicUrl(builder, driving_license_back_pic_urlOffset);
        TruckAuditInfo.addTruckHolder(builder, truck_holderOffset);
        TruckAuditInfo.addRegistrationBackPicUrl(builder, registration_back_pic_urlOffset);
        TruckAuditInfo.addIdCardNumber(builder, id_card_numberOffset);
        TruckAuditInfo.addDriverName(builder, driver_nameOffset);
        TruckAuditInfo.addTruckPicUrl(builder, truck_pic_urlOffset);
        TruckAuditInfo.addDriverPicUrl(builder, driver_pic_urlOffset);
        TruckAuditInfo.addDrivingLicensePicUrl(builder, driving_license_pic_urlOffset);
        TruckAuditInfo.addRegistrationPicUrl(builder, registration_pic_urlOffset);
        TruckAuditInfo.addIdCardPicUrl(builder, id_card_pic_urlOffset);
        TruckAuditInfo.addTruckId(builder, truck_id);
        // The nested table offset is added like a string offset; its target must already be
        // complete in the same builder.
        TruckAuditInfo.addRes(builder, resOffset);
        // The single 1-byte field goes last, so no 4-byte or 8-byte value needs extra padding
        // after it.
        TruckAuditInfo.addIsCheck(builder, is_check);
        // Returns the table's offset in the builder. It can be stored in a parent table or passed
        // to finishTruckAuditInfoBuffer.
        return TruckAuditInfo.endTruckAuditInfo(builder);
    }

    /**
     * Opens the table for the step-by-step form. One or more add calls and then endTruckAuditInfo
     * must follow, with no other object or string started in between.
     */
    public static void startTruckAuditInfo(FlatBufferBuilder builder) { builder.startObject(45); }
    /**
     * addOffset skips a value equal to the default 0, unless the builder is forcing defaults, so
     * passing 0 leaves res absent and the reader returns null.
     */
    public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
    /**
     * The cast keeps only the low 32 bits: 4294967295 is stored as -1 and reads back as
     * 4294967295, while 4294967296 becomes 0, is dropped as the default, and reads back as 0.
     */
    public static void addTruckId(FlatBufferBuilder builder, long truckId) { builder.addInt(1, (int)truckId, 0); }
    public static void addIdCardPicUrl(FlatBufferBuilder builder, int idCardPicUrlOffset) { builder.addOffset(2, idCardPicUrlOffset, 0); }
    public static void addRegistrationPicUrl(FlatBufferBuilder builder, int registrationPicUrlOffset) { builder.addOffset(3, registrationPicUrlOffset, 0); }
    public static void addDrivingLicensePicUrl(FlatBufferBuilder builder, int drivingLicensePicUrlOffset) { builder.addOffset(4, drivingLicensePicUrlOffset, 0); }
    public static void addDriverPicUrl(FlatBufferBuilder builder, int driverPicUrlOffset) { builder.addOffset(5, driverPicUrlOffset, 0); }
    public static void addTruckPicUrl(FlatBufferBuilder builder, int truckPicUrlOffset) { builder.addOffset(6, truckPicUrlOffset, 0); }
    public static void addDriverName(FlatBufferBuilder builder, int driverNameOffset) { builder.addOffset(7, driverNameOffset, 0); }
    public static void addIdCardNumber(FlatBufferBuilder builder, int idCardNumberOffset) { builder.addOffset(8, idCardNumberOffset, 0); }
    public static void addRegistrationBackPicUrl(FlatBufferBuilder builder, int registrationBackPicUrlOffset) { builder.addOffset(9, registrationBackPicUrlOffset, 0); }
    public static void addTruckHolder(FlatBufferBuilder builder, int truckHolderOffset) { builder.addOffset(10, truckHolderOffset, 0); }
    public static void addDrivingLicenseBackPicUrl(FlatBufferBuilder builder, int drivingLicenseBackPicUrlOffset) { builder.addOffset(11, drivingLicenseBackPicUrlOffset, 0); }
    public static void addDrivingLicenseNumber(FlatBufferBuilder builder, int drivingLicenseNumberOffset) { builder.addOffset(12, drivingLicenseNumberOffset, 0); }
    public static void addDrivingLicenseType(FlatBufferBuilder builder, int drivingLicenseTypeOffset) { builder.addOffset(13, drivingLicenseTypeOffset, 0); }
    public static void addTruckType(FlatBufferBuilder builder, int truckTypeOffset) { builder.addOffset(14, truckTypeOffset, 0); }
    public static void addTruckTypeId(FlatBufferBuilder builder, long truckTypeId) { builder.addInt(15, (int)truckTypeId, 0); }
    /**
     * A value of 0.0 equals the default and is left out unless the builder forces defaults, so the
     * reader cannot tell it from an absent field.
     */
    public static void addTruckLength(FlatBufferBuilder builder, double truckLength) { builder.addDouble(16, truckLength, 0.0); }
    public static void addDeadWeight(FlatBufferBuilder builder, long deadWeight) { builder.addInt(17, (int)deadWeight, 0); }
    public static void addPlateNumber(FlatBufferBuilder builder, int plateNumberOffset) { builder.addOffset(18, plateNumberOffset, 0); }
    public static void addTransportLicenseNumber(FlatBufferBuilder builder, int transportLicenseNumberOffset) { builder.addOffset(19, transportLicenseNumberOffset, 0); }
    public static void addQualifyLicenseNumber(FlatBufferBuilder builder, int qualifyLicenseNumberOffset) { builder.addOffset(20, qualifyLicenseNumberOffset, 0); }
    public static void addTransportLicensePicUrl(FlatBufferBuilder builder, int transportLicensePicUrlOffset) { builder.addOffset(21, transportLicensePicUrlOffset, 0); }
    public static void addQualifyLicensePicUrl(FlatBufferBuilder builder, int qualifyLicensePicUrlOffset) { builder.addOffset(22, qualifyLicensePicUrlOffset, 0); }
    public static void addCompanyName(FlatBufferBuilder builder, int companyNameOffset) { builder.addOffset(23, companyNameOffset, 0); }
    public static void addBusinessPermitNumber(FlatBufferBuilder builder, int businessPermitNumberOffset) { builder.addOffset(24, businessPermitNumberOffset, 0); }
    public static void addCreditCode(FlatBufferBuilder builder, int creditCodeOffset) { builder.addOffset(25, creditCodeOffset, 0); }
    public static void addBusinessPermitPicUrl(FlatBufferBuilder builder, int businessPermitPicUrlOffset) { builder.addOffset(26, businessPermitPicUrlOffset, 0); }
    public static void addBusinessLicensePicUrl(FlatBufferBuilder builder, int businessLicensePicUrlOffset) { builder.addOffset(27, businessLicensePicUrlOffset, 0); }
    /**
     * Expects the offset returned by createProtocolPicsVector, or by endVector after
     * startProtocolPicsVector.
     */
    public static void addProtocolPics(FlatBufferBuilder builder, int protocolPicsOffset) { builder.addOffset(28, protocolPicsOffset, 0); }
    /**
     * Elements are 4-byte string offsets with 4-byte alignment. The builder writes from the back
     * of the buffer toward the front, so the loop adds data in reverse to leave data[0] at index
     * 0. For example, {a, b, c} is added as c, b, a and read back as a, b, c. The strings in data
     * must be created before this call.
     */
    public static int createProtocolPicsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
    /**
     * After this call the caller must add exactly numElems offsets, last element first, and close
     * with builder.endVector() to get the vector's offset.
     */
    public static void startProtocolPicsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
    /**
     * false equals the default, so it is normally not stored, and isCheck() then reports false
     * because the field is absent.
     */
    public static void addIsCheck(FlatBufferBuilder builder, boolean isCheck) { builder.addBoolean(29, isCheck, false); }
    public static void addAuthStep(FlatBufferBuilder builder, long authStep) { builder.addInt(30, (int)authStep, 0); }
    public static void addDrivingAuthStep(FlatBufferBuilder builder, long drivingAuthStep) { builder.addInt(31, (int)drivingAuthStep, 0); }
    public static void addLinkedCompanyAuth(FlatBufferBuilder builder, long linkedCompanyAuth) { builder.addInt(32, (int)linkedCompanyAuth, 0); }
    public static void addPicBasePath(FlatBufferBuilder builder, int picBasePathOffset) { builder.addOffset(33, picBasePathOffset, 0); }
    public static void addIdCardAuthErrorMsg(FlatBufferBuilder builder, int idCardAuthErrorMsgOffset) { builder.addOffset(34, idCardAuthErrorMsgOffset, 0); }
    public static void addDrivingAuthErrorMsg(FlatBufferBuilder builder, int drivingAuthErrorMsgOffset) { builder.addOffset(35, drivingAuthErrorMsgOffset, 0); }
    public static void addLinkedCompanyAuthErrorMsg(FlatBufferBuilder builder, int LinkedCompanyAuthErrorMsgOffset) { builder.addOffset(36, LinkedCompanyAuthErrorMsgOffset, 0); }
    public static void addDeadWeightDbl(FlatBufferBuilder builder, double deadWeightDbl) { builder.addDouble(37, deadWeightDbl, 0.0); }
    public static void addDriverIdentity(FlatBufferBuilder builder, long driverIdentity) { builder.addInt(38, (int)driverIdentity, 0); }
    public static void addIdCardPicBack(FlatBufferBuilder builder, int idCardPicBackOffset) { builder.addOffset(39, idCardPicBackOffset, 0); }
    public static void addIssuingAuthority(FlatBufferBuilder builder, int issuingAuthorityOffset) { builder.addOffset(40, issuingAuthorityOffset, 0); }
    public static void addRegistrationBegin(FlatBufferBuilder builder, int registrationBeginOffset) { builder.addOffset(41, registrationBeginOffset, 0); }
    public static void addRegistrationEnd(FlatBufferBuilder builder, int registrationEndOffset) { builder.addOffset(42, registrationEndOffset, 0); }
    public static void addMobile(FlatBufferBuilder builder, int mobileOffset) { builder.addOffset(43, mobileOffset, 0); }
    public static void addOilType(FlatBufferBuilder builder, long oilType) { builder.addInt(44, (int)oilType, 0); }
    /**
     * endObject writes the vtable for the fields added since startTruckAuditInfo. It must be
     * called once for each start before another object begins or the buffer is finished.
     */
    public static int endTruckAuditInfo(FlatBufferBuilder builder) {
        int o = builder.endObject();
        return o;
    }
    /**
     * Writes the root offset that getRootAsTruckAuditInfo reads at the buffer's position. Only the
     * table offset returned by endTruckAuditInfo or createTruckAuditInfo should be passed here.
     */
    public static void finishTruckAuditInfoBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
