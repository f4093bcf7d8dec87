/*
 * Reads and writes one balance-detail record stored as a FlatBuffers table with eleven fields: a
 * nested Result, an id, an order number, pay and balance amounts, trade type, remark, creation
 * date, two point amounts and pay type. Readers wrap a ByteBuffer and look up each field through
 * the table's vtable, returning 0 or null when a field is absent. Writers either call
 * createBalanceDetail in one go, or call startBalanceDetail, the add methods and endBalanceDetail
 * in that order. In both cases the strings and the Result are built beforehand and passed in as
 * offsets.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BalanceDetail extends Table {
    public static BalanceDetail getRootAsBalanceDetail(ByteBuffer _bb) {
        return getRootAsBalanceDetail(_bb, new BalanceDetail());
    }

    /**
     * Sets little-endian order, then reads the root offset at the buffer's current position and
     * adds that position to find the table start; passing obj reuses an existing accessor instead
     * of allocating one.
     */
    public static BalanceDetail getRootAsBalanceDetail(ByteBuffer _bb, BalanceDetail obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        return obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb);
    }

    public BalanceDetail __init(int _i, ByteBuffer _bb) {
        bb_pos = _i;
        bb = _bb;
        return this;
    }

    public Result res() {
        return res(new Result());
    }

    /**
     * Follows the stored offset to the nested Result table, filling obj; returns null when the
     * field is missing.
     */
    public Result res(Result obj) {
        int o = __offset(4);
        return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null;
    }

    /**
     * Each accessor asks __offset for its vtable slot, which is 4 plus 2 times the field index, so
     * id (field 1) uses 6; the result is 0 when the field was not written. The 32-bit value is
     * read as unsigned, so a stored int of -1 comes back as 4294967295.
     */
    public long id() {
        int o = __offset(6);
        return o != 0 ? (long) bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
    }

    public String orderNo() {
        int o = __offset(8);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    /**
     * Returns the string's UTF-8 bytes as a ByteBuffer with element size 1, or null when the field
     * is absent.
     */
    public ByteBuffer orderNoAsByteBuffer() {
        return __vector_as_bytebuffer(8, 1);
    }

    public double pay() {
        int o = __offset(10);
        return o != 0 ? bb.getDouble(o + bb_pos) : 0;
    }

    public double balance() {
        int o = __offset(12);
        return o != 0 ? bb.getDouble(o + bb_pos) : 0;
    }

    public long tradeType() {
        int o = __offset(14);
        return o != 0 ? (long) bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
    }

    public String remark() {
        int o = __offset(16);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer remarkAsByteBuffer() {
        return __vector_as_bytebuffer(16, 1);
    }

    public String createdDate() {
        int o = __offset(18);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer createdDateAsByteBuffer() {
        return __vector_as_bytebuffer(18, 1);
    }

    /**
     * Fields 8 and 9 are full 64-bit values and are read without masking.
     */
    public long payPoints() {
        int o = __offset(20);
        return o != 0 ? bb.getLong(o + bb_pos) : 0;
    }

    public long restPoints() {
        int o = __offset(22);
        return o != 0 ? bb.getLong(o + bb_pos) : 0;
    }

    public long payType() {
        int o = __offset(24);
        return o != 0 ? (long) bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
    }

    public static int createBalanceDetail(FlatBufferBuilder builder,
                                          int res,
                                          long id,
                                          int orderNo,
                                          double pay,
                                          double balance,
                                          long tradeType,
                                          int remark,
                                          int createdDate,
                                          long payPoints,
                                          long restPoints,
                                          long payType) {
        // Fields are added largest first, the 8-byte longs and doubles before the 4-byte ints and
        // offsets, which keeps padding inside the table small. The offset arguments must be built
        // before this call, because the builder cannot start a string or table while this object
        // is open.
        builder.startObject(11);
        BalanceDetail.addRestPoints(builder, restPoints);
        BalanceDetail.addPayPoints(builder, payPoints);
        BalanceDetail.addBalance(builder, balance);
        BalanceDetail.addPay(builder, pay);
        BalanceDetail.addPayType(builder, payType);
        BalanceDetail.addCreatedDate(builder, createdDate);
        BalanceDetail.addRemark(builder, remark);
        BalanceDetail.addTradeType(builder, tradeType);
        BalanceDetail.addOrderNo(builder, orderNo);
        BalanceDetail.addId(builder, id);
        BalanceDetail.addRes(builder, res);
        return BalanceDetail.endBalanceDetail(builder);
    }

    public static void startBalanceDetail(FlatBufferBuilder builder) {
        builder.startObject(11);
    }

    public static void addRes(FlatBufferBuilder builder, int res) {
        builder.addOffset(0, res, 0);
    }

    public static void addId(FlatBufferBuilder builder, long id) {
        // Masks to the low 32 bits and stores them as a signed int; id() reverses this by masking
        // back to an unsigned long.
        builder.addInt(1, (int) (id & 0xFFFFFFFFL), 0);
    }

    public static void addOrderNo(FlatBufferBuilder builder, int orderNo) {
        builder.addOffset(2, orderNo, 0);
    }

    /**
     * As with the other add methods, a value equal to the default 0 is left out of the buffer
     * unless the builder forces defaults, and readers then return 0 anyway.
     */
    public static void addPay(FlatBufferBuilder builder, double pay) {
        builder.addDouble(3, pay, 0);
    }

    public static void addBalance(FlatBufferBuilder builder, double balance) {
        builder.addDouble(4, balance, 0);
    }

    public static void addTradeType(FlatBufferBuilder builder, long tradeType) {
        builder.addInt(5, (int) (tradeType & 0xFFFFFFFFL), 0);
    }

    public static void addRemark(FlatBufferBuilder builder, int remark) {
        builder.addOffset(6, remark, 0);
    }

    public static void addCreatedDate(FlatBufferBuilder builder, int createdDate) {
        builder.addOffset(7, createdDate, 0);
    }

    public static void addPayPoints(FlatBufferBuilder builder, long payPoints) {
        builder.addLong(8, payPoints, 0);
    }

    public static void addRestPoints(FlatBufferBuilder builder, long restPoints) {
        builder.addLong(9, restPoints, 0);
    }

    public static void addPayType(FlatBufferBuilder builder, long payType) {
        builder.addInt(10, (int) (payType & 0xFFFFFFFFL), 0);
    }

    public static int endBalanceDetail(FlatBufferBuilder builder) {
        int o = builder.endObject();
        // Throws when res (vtable slot 4) was never added, so every finished record carries a
        // Result.
        builder.required(o, 4); // res
        return o;
    }

    /**
     * Writes the root offset so getRootAsBalanceDetail can locate this table; no file identifier
     * is written.
     */
    public static void finishBalanceDetailBuffer(FlatBufferBuilder builder, int offset) {
        builder.finish(offset);
    }
}
