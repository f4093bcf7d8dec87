/*
 * Reads and writes a FlatBuffers table of 31 fields: a nested Result, a signed 64-bit number, two
 * unsigned 32-bit numbers, four doubles and 23 strings. Field index i lives at vtable offset 4 +
 * 2*i, and the reader getters and the builder add methods use the same index for each field. A
 * getter returns null, 0 or 0.0 when its field is absent. Because the builder skips values equal
 * to their default, a written 0 reads the same as a missing field. To write, build every string
 * and the Result first, then call createMyCar (or startMyCar, the add calls and endMyCar), and
 * finish with finishMyCarBuffer.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MyCar extends Table {
    public static MyCar getRootAsMyCar(ByteBuffer _bb) {
        return getRootAsMyCar(_bb, new MyCar());
    }

    /**
     * The int at the buffer's position is the root table's offset relative to that position.
     * Little-endian order is set on the caller's buffer itself, since FlatBuffers data is always
     * little-endian.
     */
    public static MyCar getRootAsMyCar(ByteBuffer _bb, MyCar obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }

    /**
     * Every accessor reads relative to bb_pos and bb, so this must run before any getter is
     * called.
     */
    public MyCar __init(int _i, ByteBuffer _bb) {
        bb_pos = _i;
        bb = _bb;
        return this;
    }

    public Result res() {
        return res(new Result());
    }

    public Result res(Result obj) {
        // The value stored at field 0 is a relative offset; __indirect turns it into the nested
        // table's absolute position before Result is pointed at it.
        int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null;
    }

    public long carId() {
        int o = __offset(6);
        // Field 1 is a signed 8-byte value read directly. An absent field gives 0, so a stored 0
        // and a missing id cannot be told apart.
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }

    public String plateNumber() {
        int o = __offset(8);
        // __string follows the field's offset to a length-prefixed UTF-8 string and decodes it.
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer plateNumberAsByteBuffer() {
        // Returns the string's raw bytes as a view over bb with element size 1, without decoding;
        // returns null when the field is absent.
        return __vector_as_bytebuffer(8, 1);
    }

    public String plateNumberColorCode() {
        int o = __offset(10);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer plateNumberColorCodeAsByteBuffer() {
        return __vector_as_bytebuffer(10, 1);
    }

    public String truckHolder() {
        int o = __offset(12);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer truckHolderAsByteBuffer() {
        return __vector_as_bytebuffer(12, 1);
    }

    public long truckType() {
        int o = __offset(14);
        // An unsigned 32-bit field: the mask turns a negative int into its unsigned value, so -2
        // reads as 4294967294.
        return o != 0 ? (long) bb.getInt(o + bb_pos) & 4294967295L : 0L;
    }

    public String truckTypeCode() {
        int o = __offset(16);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer truckTypeCodeAsByteBuffer() {
        return __vector_as_bytebuffer(16, 1);
    }

    public String truckIdentifyCode() {
        int o = __offset(18);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer truckIdentifyCodeAsByteBuffer() {
        return __vector_as_bytebuffer(18, 1);
    }

    public double truckLength() {
        int o = __offset(20);
        // Reads 8 bytes at the field position as a double; an absent field yields 0.0.
        return o != 0 ? bb.getDouble(o + bb_pos) : 0.0D;
    }

    public String energyType() {
        int o = __offset(22);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer energyTypeAsByteBuffer() {
        return __vector_as_bytebuffer(22, 1);
    }

    public double tonnage() {
        int o = __offset(24);
        // Field index 10, so vtable offset 4 + 2*10 = 24; addTonnage writes the same index.
        return o != 0 ? bb.getDouble(o + bb_pos) : 0.0D;
    }

    public double deadWeight() {
        int o = __offset(26);
        // Field index 11 maps to vtable offset 4 + 2*11 = 26, matching index 11 in addDeadWeight.
        return o != 0 ? bb.getDouble(o + bb_pos) : 0.0D;
    }

    public double carWeight() {
        int o = __offset(28);
        return o != 0 ? bb.getDouble(o + bb_pos) : 0.0D;
    }

    public String registrationBackPic() {
        // Field index 13 (4 + 2*13 = 30); it is separate from registrationPic at index 14.
        int o = __offset(30);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer registrationBackPicAsByteBuffer() {
        return __vector_as_bytebuffer(30, 1);
    }

    public String registrationPic() {
        int o = __offset(32);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer registrationPicAsByteBuffer() {
        return __vector_as_bytebuffer(32, 1);
    }

    public String registrationRegisterTime() {
        // Index 15; it is a different field from registerTime at index 24 (offset 52).
        int o = __offset(34);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer registrationRegisterTimeAsByteBuffer() {
        return __vector_as_bytebuffer(34, 1);
    }

    public String transportLicenseNumber() {
        int o = __offset(36);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer transportLicenseNumberAsByteBuffer() {
        return __vector_as_bytebuffer(36, 1);
    }

    public String transportLicensePic() {
        int o = __offset(38);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer transportLicensePicAsByteBuffer() {
        return __vector_as_bytebuffer(38, 1);
    }

    public String carPic() {
        int o = __offset(40);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer carPicAsByteBuffer() {
        return __vector_as_bytebuffer(40, 1);
    }

    public String useNature() {
        int o = __offset(42);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer useNatureAsByteBuffer() {
        return __vector_as_bytebuffer(42, 1);
    }

    public String issuingAuthority() {
        int o = __offset(44);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer issuingAuthorityAsByteBuffer() {
        return __vector_as_bytebuffer(44, 1);
    }

    public String issuingTime() {
        int o = __offset(46);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer issuingTimeAsByteBuffer() {
        return __vector_as_bytebuffer(46, 1);
    }

    public String trailerLicenseNumber() {
        int o = __offset(48);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer trailerLicenseNumberAsByteBuffer() {
        return __vector_as_bytebuffer(48, 1);
    }

    public long status() {
        // Index 23 (4 + 2*23 = 50), read as unsigned like truckType.
        int o = __offset(50);
        return o != 0 ? (long) bb.getInt(o + bb_pos) & 4294967295L : 0L;
    }

    public String registerTime() {
        int o = __offset(52);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer registerTimeAsByteBuffer() {
        return __vector_as_bytebuffer(52, 1);
    }

    public String insurancePolicyNumber() {
        int o = __offset(54);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer insurancePolicyNumberAsByteBuffer() {
        return __vector_as_bytebuffer(54, 1);
    }

    public String insuranceCompany() {
        int o = __offset(56);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer insuranceCompanyAsByteBuffer() {
        return __vector_as_bytebuffer(56, 1);
    }

    public String insurancePic() {
        int o = __offset(58);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer insurancePicAsByteBuffer() {
        return __vector_as_bytebuffer(58, 1);
    }

    public String remark() {
        int o = __offset(60);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer remarkAsByteBuffer() {
        return __vector_as_bytebuffer(60, 1);
    }

    public String basePath() {
        int o = __offset(62);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer basePathAsByteBuffer() {
        return __vector_as_bytebuffer(62, 1);
    }

    public String truckTypeName() {
        // Last field, index 30, at vtable offset 64. A buffer whose vtable was written with fewer
        // fields makes __offset return 0, so this returns null.
        int o = __offset(64);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer truckTypeNameAsByteBuffer() {
        return __vector_as_bytebuffer(64, 1);
    }

    /**
     * Adds the four doubles and the long first, then the 4-byte offsets and ints, so the builder
     * can place the 8-byte values with less padding. The call order does not change field indices,
     * which come from the add methods. Every offset argument must have been created in this
     * builder before this call, because no other object may be built while a table is open.
     */
    public static int createMyCar(FlatBufferBuilder builder, int resOffset, long carId, int plateNumberOffset, int plateNumberColorCodeOffset, int truckHolderOffset, long truckType, int truckTypeCodeOffset, int truckIdentifyCodeOffset, double truckLength, int energyTypeOffset, double tonnage, double deadWeight, double carWeight, int registrationBackPicOffset, int registrationPicOffset, int registrationRegisterTimeOffset, int transportLicenseNumberOffset, int transportLicensePicOffset, int carPicOffset, int useNatureOffset, int issuingAuthorityOffset, int issuingTimeOffset, int trailerLicenseNumberOffset, long status, int registerTimeOffset, int insurancePolicyNumberOffset, int insuranceCompanyOffset, int insurancePicOffset, int remarkOffset, int basePathOffset, int truckTypeNameOffset) {
        // 31 is the number of vtable slots, the highest field index 30 plus one.
        builder.startObject(31);
        addCarWeight(builder, carWeight);
        addDeadWeight(builder, deadWeight);
        addTonnage(builder, tonnage);
        addTruckLength(builder, truckLength);
        addCarId(builder, carId);
        addTruckTypeName(builder, truckTypeNameOffset);
        addBasePath(builder, basePathOffset);
        addRemark(builder, remarkOffset);
        addInsurancePic(builder, insurancePicOffset);
        addInsuranceCompany(builder, insuranceCompanyOffset);
        addInsurancePolicyNumber(builder, insurancePolicyNumberOffset);
        addRegisterTime(builder, registerTimeOffset);
        addStatus(builder, status);
        addTrailerLicenseNumber(builder, trailerLicenseNumberOffset);
        addIssuingTime(builder, issuingTimeOffset);
        addIssuingAuthority(builder, issuingAuthorityOffset);
        addUseNature(builder, useNatureOffset);
        addCarPic(builder, carPicOffset);
        addTransportLicensePic(builder, transportLicensePicOffset);
        addTransportLicenseNumber(builder, transportLicenseNumberOffset);
        addRegistrationRegisterTime(builder, registrationRegisterTimeOffset);
        addRegistrationPic(builder, registrationPicOffset);
        addRegistrationBackPic(builder, registrationBackPicOffset);
        addEnergyType(builder, energyTypeOffset);
        addTruckIdentifyCode(builder, truckIdentifyCodeOffset);
        addTruckTypeCode(builder, truckTypeCodeOffset);
        addTruckType(builder, truckType);
        addTruckHolder(builder, truckHolderOffset);
        addPlateNumberColorCode(builder, plateNumberColorCodeOffset);
        addPlateNumber(builder, plateNumberOffset);
        addRes(builder, resOffset);
        return endMyCar(builder);
    }

    /**
     * After this the caller adds fields one at a time and must call endMyCar before building any
     * other object. Fields that are never added read back as absent.
     */
    public static void startMyCar(FlatBufferBuilder builder) {
        builder.startObject(31);
    }

    public static void addRes(FlatBufferBuilder builder, int resOffset) {
        // addOffset stores nothing when resOffset equals the default 0, so passing 0 leaves res
        // absent and res() returns null.
        builder.addOffset(0, resOffset, 0);
    }

    public static void addCarId(FlatBufferBuilder builder, long carId) {
        // A carId of 0 matches the default and is left out; reading gives 0 either way.
        builder.addLong(1, carId, 0L);
    }

    public static void addPlateNumber(FlatBufferBuilder builder, int plateNumberOffset) {
        builder.addOffset(2, plateNumberOffset, 0);
    }

    public static void addPlateNumberColorCode(FlatBufferBuilder builder, int plateNumberColorCodeOffset) {
        builder.addOffset(3, plateNumberColorCodeOffset, 0);
    }

    public static void addTruckHolder(FlatBufferBuilder builder, int truckHolderOffset) {
        builder.addOffset(4, truckHolderOffset, 0);
    }

    public static void addTruckType(FlatBufferBuilder builder, long truckType) {
        // Keeps only the low 32 bits, so 4294967297 is stored as 1. Values read back through
        // truckType() always fall in 0..4294967295.
        builder.addInt(5, (int) (truckType & 4294967295L), 0);
    }

    public static void addTruckTypeCode(FlatBufferBuilder builder, int truckTypeCodeOffset) {
        builder.addOffset(6, truckTypeCodeOffset, 0);
    }

    public static void addTruckIdentifyCode(FlatBufferBuilder builder, int truckIdentifyCodeOffset) {
        builder.addOffset(7, truckIdentifyCodeOffset, 0);
    }

    public static void addTruckLength(FlatBufferBuilder builder, double truckLength) {
        // Doubles equal to 0.0 are skipped like other defaults.
        builder.addDouble(8, truckLength, 0.0D);
    }

    public static void addEnergyType(FlatBufferBuilder builder, int energyTypeOffset) {
        builder.addOffset(9, energyTypeOffset, 0);
    }

    public static void addTonnage(FlatBufferBuilder builder, double tonnage) {
        builder.addDouble(10, tonnage, 0.0D);
    }

    public static void addDeadWeight(FlatBufferBuilder builder, double deadWeight) {
        builder.addDouble(11, deadWeight, 0.0D);
    }

    public static void addCarWeight(FlatBufferBuilder builder, double carWeight) {
        builder.addDouble(12, carWeight, 0.0D);
    }

    public static void addRegistrationBackPic(FlatBufferBuilder builder, int registrationBackPicOffset) {
        // Index 13 here must stay in step with the offset 30 used by registrationBackPic().
        builder.addOffset(13, registrationBackPicOffset, 0);
    }

    public static void addRegistrationPic(FlatBufferBuilder builder, int registrationPicOffset) {
        builder.addOffset(14, registrationPicOffset, 0);
    }

    public static void addRegistrationRegisterTime(FlatBufferBuilder builder, int registrationRegisterTimeOffset) {
        builder.addOffset(15, registrationRegisterTimeOffset, 0);
    }

    public static void addTransportLicenseNumber(FlatBufferBuilder builder, int transportLicenseNumberOffset) {
        builder.addOffset(16, transportLicenseNumberOffset, 0);
    }

    public static void addTransportLicensePic(FlatBufferBuilder builder, int transportLicensePicOffset) {
        builder.addOffset(17, transportLicensePicOffset, 0);
    }

    public static void addCarPic(FlatBufferBuilder builder, int carPicOffset) {
        builder.addOffset(18, carPicOffset, 0);
    }

    public static void addUseNature(FlatBufferBuilder builder, int useNatureOffset) {
        builder.addOffset(19, useNatureOffset, 0);
    }

    public static void addIssuingAuthority(FlatBufferBuilder builder, int issuingAuthorityOffset) {
        builder.addOffset(20, issuingAuthorityOffset, 0);
    }

    public static void addIssuingTime(FlatBufferBuilder builder, int issuingTimeOffset) {
        builder.addOffset(21, issuingTimeOffset, 0);
    }

    public static void addTrailerLicenseNumber(FlatBufferBuilder builder, int trailerLicenseNumberOffset) {
        builder.addOffset(22, trailerLicenseNumberOffset, 0);
    }

    public static void addStatus(FlatBufferBuilder builder, long status) {
        // Truncates to the low 32 bits at field index 23; a status of 0 is not written.
        builder.addInt(23, (int) (status & 4294967295L), 0);
    }

    public static void addRegisterTime(FlatBufferBuilder builder, int registerTimeOffset) {
        builder.addOffset(24, registerTimeOffset, 0);
    }

    public static void addInsurancePolicyNumber(FlatBufferBuilder builder, int insurancePolicyNumberOffset) {
        builder.addOffset(25, insurancePolicyNumberOffset, 0);
    }

    public static void addInsuranceCompany(FlatBufferBuilder builder, int insuranceCompanyOffset) {
        builder.addOffset(26, insuranceCompanyOffset, 0);
    }

    public static void addInsurancePic(FlatBufferBuilder builder, int insurancePicOffset) {
        builder.addOffset(27, insurancePicOffset, 0);
    }

    public static void addRemark(FlatBufferBuilder builder, int remarkOffset) {
        builder.addOffset(28, remarkOffset, 0);
    }

    public static void addBasePath(FlatBufferBuilder builder, int basePathOffset) {
        builder.addOffset(29, basePathOffset, 0);
    }

    public static void addTruckTypeName(FlatBufferBuilder builder, int truckTypeNameOffset) {
        // Index 30 is the last slot that startObject(31) reserves.
        builder.addOffset(30, truckTypeNameOffset, 0);
    }

    /**
     * Returns the finished table's offset, which is the value finishMyCarBuffer or another table's
     * addOffset takes.
     */
    public static int endMyCar(FlatBufferBuilder builder) {
        int o = builder.endObject();
        return o;
    }

    /**
     * Writes the root offset in front of the data so that getRootAsMyCar can locate the table.
     */
    public static void finishMyCarBuffer(FlatBufferBuilder builder, int offset) {
        builder.finish(offset);
    }
}
