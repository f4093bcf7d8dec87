/*
 * Reads and builds a FlatBuffers table for the outcome of an insurance commit. It holds a required
 * nested Result in slot 0, unsigned 32-bit id, status and days, double price and points, a boolean
 * isdiscount, and fourteen strings. getRootAsInsuranceCommitResult points an instance at the root
 * table of a finished buffer, and each accessor reads its vtable slot, returning 0, false or null
 * for absent fields. Building runs startInsuranceCommitResult, the add methods,
 * endInsuranceCommitResult and finishInsuranceCommitResultBuffer in that order;
 * createInsuranceCommitResult covers every step except the finish.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class InsuranceCommitResult extends Table {
    public static InsuranceCommitResult getRootAsInsuranceCommitResult(ByteBuffer _bb) {
        return getRootAsInsuranceCommitResult(_bb, new InsuranceCommitResult());
    }

    public static InsuranceCommitResult getRootAsInsuranceCommitResult(ByteBuffer _bb, InsuranceCommitResult obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        // Reads the root offset stored at the buffer's position and adds that position to locate
        // the table. The buffer must come from a finished build so that this root offset is in
        // place.
        return obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb);
    }

    ;

    /**
     * Rebinds this object to another table, so one instance can be reused across many reads.
     */
    public InsuranceCommitResult __init(int _i, ByteBuffer _bb) {
        bb_pos = _i;
        bb = _bb;
        return this;
    }

    public Result res() {
        // Allocates a new Result on each call; passing an existing one to res(Result) avoids that
        // in loops.
        return res(new Result());
    }

    public Result res(Result obj) {
        int o = __offset(4);
        // __indirect follows the offset stored in the slot to the nested Result table. A null
        // result means res was never written, which endInsuranceCommitResult does not allow for
        // tables built here.
        return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null;
    }

    public long id() {
        int o = __offset(6);
        // The field is an unsigned 32-bit value, and masking with 0xFFFFFFFFL widens it to long
        // without sign extension. For example, stored bits 0xFFFFFFFF read back as 4294967295, not
        // -1.
        return o != 0 ? bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
    }

    public long status() {
        int o = __offset(8);
        return o != 0 ? bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
    }

    public double price() {
        int o = __offset(10);
        return o != 0 ? bb.getDouble(o + bb_pos) : 0;
    }

    public double points() {
        int o = __offset(12);
        return o != 0 ? bb.getDouble(o + bb_pos) : 0;
    }

    public boolean isdiscount() {
        int o = __offset(14);
        // Stored as one byte: any non-zero byte is true, and an absent field is false.
        return o != 0 ? 0 != bb.get(o + bb_pos) : false;
    }

    public String typeCode() {
        // Slot offsets run 4 + 2n for field n, so typeCode (field 6) is at 16 and days (field 20)
        // is at 44.
        int o = __offset(16);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer typeCodeAsByteBuffer() {
        // Returns the UTF-8 bytes undecoded, as a view that shares bb, or null when the field is
        // absent.
        return __vector_as_bytebuffer(16, 1);
    }

    public String recognizeeName() {
        int o = __offset(18);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer recognizeeNameAsByteBuffer() {
        return __vector_as_bytebuffer(18, 1);
    }

    public String packQty() {
        int o = __offset(20);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer packQtyAsByteBuffer() {
        return __vector_as_bytebuffer(20, 1);
    }

    public String goodsName() {
        int o = __offset(22);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer goodsNameAsByteBuffer() {
        return __vector_as_bytebuffer(22, 1);
    }

    public String fromLoc() {
        int o = __offset(24);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer fromLocAsByteBuffer() {
        return __vector_as_bytebuffer(24, 1);
    }

    public String toLoc() {
        int o = __offset(26);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer toLocAsByteBuffer() {
        return __vector_as_bytebuffer(26, 1);
    }

    public String departureDate() {
        int o = __offset(28);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer departureDateAsByteBuffer() {
        return __vector_as_bytebuffer(28, 1);
    }

    public String insuredAmount() {
        int o = __offset(30);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer insuredAmountAsByteBuffer() {
        return __vector_as_bytebuffer(30, 1);
    }

    public String EndCurrencyID() {
        int o = __offset(32);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer EndCurrencyIDAsByteBuffer() {
        return __vector_as_bytebuffer(32, 1);
    }

    public String recognizeePhone() {
        int o = __offset(34);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer recognizeePhoneAsByteBuffer() {
        return __vector_as_bytebuffer(34, 1);
    }

    public String truckType() {
        int o = __offset(36);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer truckTypeAsByteBuffer() {
        return __vector_as_bytebuffer(36, 1);
    }

    public String truckWeight() {
        int o = __offset(38);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer truckWeightAsByteBuffer() {
        return __vector_as_bytebuffer(38, 1);
    }

    public String cargoNo() {
        int o = __offset(40);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer cargoNoAsByteBuffer() {
        return __vector_as_bytebuffer(40, 1);
    }

    public String endDate() {
        int o = __offset(42);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer endDateAsByteBuffer() {
        return __vector_as_bytebuffer(42, 1);
    }

    public long days() {
        int o = __offset(44);
        return o != 0 ? bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
    }

    /**
     * Every offset argument, reshOffset included, must already be built in this builder, since no
     * nested object can be created while this table is open. reshOffset must be non-zero, or
     * endInsuranceCommitResult fails.
     */
    public static int createInsuranceCommitResult(FlatBufferBuilder builder,
                                                  int reshOffset,
                                                  long id,
                                                  long status,
                                                  double price,
                                                  double points,
                                                  boolean isdiscount,
                                                  int typeCodeOffset,
                                                  int recognizeeNameOffset,
                                                  int packQtyOffset,
                                                  int goodsNameOffset,
                                                  int fromLocOffset,
                                                  int toLocOffset,
                                                  int departureDateOffset,
                                                  int insuredAmountOffset,
                                                  int EndCurrencyIDOffset,
                                                  int recognizeePhoneOffset,
                                                  int truckTypeOffset,
                                                  int truckWeightOffset,
                                                  int cargoNoOffset,
                                                  int endDateOffset,
                                                  long days) {
        builder.startObject(21);
        // Fields go in largest first: the 8-byte doubles, then the 4-byte ints and offsets, then
        // the 1-byte boolean, which keeps alignment padding small. The slot index, not the call
        // order, decides where each field is found.
        addPoints(builder, points);
        addPrice(builder, price);
        addDays(builder, days);
        addEndDate(builder, endDateOffset);
        addCargoNo(builder, cargoNoOffset);
        addTruckWeight(builder, truckWeightOffset);
        addTruckType(builder, truckTypeOffset);
        addRecognizeePhone(builder, recognizeePhoneOffset);
        addEndCurrencyID(builder, EndCurrencyIDOffset);
        addInsuredAmount(builder, insuredAmountOffset);
        addDepartureDate(builder, departureDateOffset);
        addToLoc(builder, toLocOffset);
        addFromLoc(builder, fromLocOffset);
        addGoodsName(builder, goodsNameOffset);
        addPackQty(builder, packQtyOffset);
        addRecognizeeName(builder, recognizeeNameOffset);
        addTypeCode(builder, typeCodeOffset);
        addStatus(builder, status);
        addId(builder, id);
        addRes(builder, reshOffset);
        addIsdiscount(builder, isdiscount);
        return endInsuranceCommitResult(builder);
    }

    public static void startInsuranceCommitResult(FlatBufferBuilder builder) {
        builder.startObject(21);
    }

    public static void addRes(FlatBufferBuilder builder, int resOffset) {
        builder.addOffset(0, resOffset, 0);
    }

    public static void addId(FlatBufferBuilder builder, long id) {
        // Keeps only the low 32 bits, so an id of 4294967296 is stored as 0. An id of -1 is stored
        // as 0xFFFFFFFF, which id() then reads back as 4294967295.
        builder.addInt(1, (int) (id & 0xFFFFFFFFL), 0);
    }

    public static void addStatus(FlatBufferBuilder builder, long status) {
        builder.addInt(2, (int) (status & 0xFFFFFFFFL), 0);
    }

    public static void addPrice(FlatBufferBuilder builder, double price) {
        builder.addDouble(3, price, 0);
    }

    public static void addPoints(FlatBufferBuilder builder, double points) {
        builder.addDouble(4, points, 0);
    }

    public static void addIsdiscount(FlatBufferBuilder builder, boolean isdiscount) {
        // Because false equals the default, it is skipped unless the builder forces defaults, and
        // isdiscount() still returns false for it.
        builder.addBoolean(5, isdiscount, false);
    }

    public static void addTypeCode(FlatBufferBuilder builder, int typeCodeOffset) {
        builder.addOffset(6, typeCodeOffset, 0);
    }

    public static void addRecognizeeName(FlatBufferBuilder builder, int recognizeeNameOffset) {
        builder.addOffset(7, recognizeeNameOffset, 0);
    }

    public static void addPackQty(FlatBufferBuilder builder, int packQtyOffset) {
        builder.addOffset(8, packQtyOffset, 0);
    }

    public static void addGoodsName(FlatBufferBuilder builder, int goodsNameOffset) {
        builder.addOffset(9, goodsNameOffset, 0);
    }

    public static void addFromLoc(FlatBufferBuilder builder, int fromLocOffset) {
        builder.addOffset(10, fromLocOffset, 0);
    }

    public static void addToLoc(FlatBufferBuilder builder, int toLocOffset) {
        builder.addOffset(11, toLocOffset, 0);
    }

    public static void addDepartureDate(FlatBufferBuilder builder, int departureDateOffset) {
        builder.addOffset(12, departureDateOffset, 0);
    }

    public static void addInsuredAmount(FlatBufferBuilder builder, int insuredAmountOffset) {
        builder.addOffset(13, insuredAmountOffset, 0);
    }

    public static void addEndCurrencyID(FlatBufferBuilder builder, int EndCurrencyIDOffset) {
        builder.addOffset(14, EndCurrencyIDOffset, 0);
    }

    public static void addRecognizeePhone(FlatBufferBuilder builder, int recognizeePhoneOffset) {
        builder.addOffset(15, recognizeePhoneOffset, 0);
    }

    public static void addTruckType(FlatBufferBuilder builder, int truckTypeOffset) {
        builder.addOffset(16, truckTypeOffset, 0);
    }

    public static void addTruckWeight(FlatBufferBuilder builder, int truckWeightOffset) {
        builder.addOffset(17, truckWeightOffset, 0);
    }

    public static void addCargoNo(FlatBufferBuilder builder, int cargoNoOffset) {
        builder.addOffset(18, cargoNoOffset, 0);
    }

    public static void addEndDate(FlatBufferBuilder builder, int endDateOffset) {
        builder.addOffset(19, endDateOffset, 0);
    }

    public static void addDays(FlatBufferBuilder builder, long days) {
        // Uses the same low-32-bit truncation as addId, and days() masks the value back to an
        // unsigned long.
        builder.addInt(20, (int) (days & 0xFFFFFFFFL), 0);
    }

    public static int endInsuranceCommitResult(FlatBufferBuilder builder) {
        int o = builder.endObject();
        // Slot offset 4 is res. If it was not added, required throws, so every table built through
        // here carries a Result.
        builder.required(o, 4);  // res
        return o;
    }

    public static void finishInsuranceCommitResultBuffer(FlatBufferBuilder builder, int offset) {
        // Writes the root offset in front of the table, which is the int that
        // getRootAsInsuranceCommitResult later reads. No file identifier is written.
        builder.finish(offset);
    }
}
