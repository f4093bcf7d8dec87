/*
 * Reads and writes a FlatBuffers table of six fields: a nested Result, two strings, a double, an
 * unsigned 32-bit number and a vector of MobileFeeInfo tables. Reading begins with
 * getRootAsMobileFeeList, which places the accessor on the root table. Each getter then finds its
 * field through the vtable and returns null or zero when the field was not written. Writing needs
 * the strings, the Result and the price-list vector built first, then createMobileFeeList (or
 * start, add calls, end), and finally finishMobileFeeListBuffer.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MobileFeeList extends Table {
    public static MobileFeeList getRootAsMobileFeeList(ByteBuffer _bb) {
        return getRootAsMobileFeeList(_bb, new MobileFeeList());
    }

    /**
     * Sets little-endian order on the caller's buffer itself, then adds the 32-bit root offset
     * stored at the current position to that position to find the table. Passing an existing obj
     * reuses one accessor instead of allocating.
     */
    public static MobileFeeList getRootAsMobileFeeList(ByteBuffer _bb, MobileFeeList obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }

    public MobileFeeList __init(int _i, ByteBuffer _bb) {
        bb_pos = _i;
        bb = _bb;
        return this;
    }

    public Result res() {
        return res(new Result());
    }

    public Result res(Result obj) {
        // Vtable slot 4 is field index 0; __indirect follows the stored relative offset to the
        // nested Result table.
        int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null;
    }

    public String mobileNo() {
        int o = __offset(6);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer mobileNoAsByteBuffer() {
        return __vector_as_bytebuffer(6, 1);
    }

    public String phoneHome() {
        int o = __offset(8);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer phoneHomeAsByteBuffer() {
        return __vector_as_bytebuffer(8, 1);
    }

    public double balance() {
        int o = __offset(10);
        return o != 0 ? bb.getDouble(o + bb_pos) : 0.0D;
    }

    public long remainPoints() {
        int o = __offset(12);
        // The mask reads the stored 32 bits as unsigned, so a stored int of -1 comes back as
        // 4294967295.
        return o != 0 ? (long) bb.getInt(o + bb_pos) & 4294967295L : 0L;
    }

    public MobileFeeInfo priceList(int j) {
        return priceList(new MobileFeeInfo(), j);
    }

    public MobileFeeInfo priceList(MobileFeeInfo obj, int j) {
        int o = __offset(14);
        // j must lie in 0..priceListLength()-1; each element is a 4-byte offset, so element j sits
        // j*4 bytes past the vector start.
        return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null;
    }

    public int priceListLength() {
        int o = __offset(14);
        return o != 0 ? __vector_len(o) : 0;
    }

    /**
     * Adds the 8-byte double before the 4-byte fields so the builder needs less alignment padding;
     * every offset argument must already exist in this builder.
     */
    public static int createMobileFeeList(FlatBufferBuilder builder, int resOffset, int mobileNoOffset, int phoneHomeOffset, double balance, long remainPoints, int priceListOffset) {
        builder.startObject(6);
        addBalance(builder, balance);
        addPriceList(builder, priceListOffset);
        addRemainPoints(builder, remainPoints);
        addPhoneHome(builder, phoneHomeOffset);
        addMobileNo(builder, mobileNoOffset);
        addRes(builder, resOffset);
        return endMobileFeeList(builder);
    }

    public static void startMobileFeeList(FlatBufferBuilder builder) {
        builder.startObject(6);
    }

    public static void addRes(FlatBufferBuilder builder, int resOffset) {
        builder.addOffset(0, resOffset, 0);
    }

    public static void addMobileNo(FlatBufferBuilder builder, int mobileNoOffset) {
        builder.addOffset(1, mobileNoOffset, 0);
    }

    public static void addPhoneHome(FlatBufferBuilder builder, int phoneHomeOffset) {
        builder.addOffset(2, phoneHomeOffset, 0);
    }

    public static void addBalance(FlatBufferBuilder builder, double balance) {
        builder.addDouble(3, balance, 0.0D);
    }

    public static void addRemainPoints(FlatBufferBuilder builder, long remainPoints) {
        // Keeps only the low 32 bits: 4294967296 becomes 0, equals the default, is not written and
        // reads back as 0.
        builder.addInt(4, (int) (remainPoints & 4294967295L), 0);
    }

    public static void addPriceList(FlatBufferBuilder builder, int priceListOffset) {
        builder.addOffset(5, priceListOffset, 0);
    }

    public static int createPriceListVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        // The builder writes back to front, so adding from the last offset leaves data[0] as
        // element 0.
        for (int i = data.length - 1; i >= 0; --i) {
            builder.addOffset(data[i]);
        }

        return builder.endVector();
    }

    /**
     * The caller then adds numElems offsets, last first, and closes the vector with
     * builder.endVector().
     */
    public static void startPriceListVector(FlatBufferBuilder builder, int numElems) {
        builder.startVector(4, numElems, 4);
    }

    public static int endMobileFeeList(FlatBufferBuilder builder) {
        int o = builder.endObject();
        return o;
    }

    public static void finishMobileFeeListBuffer(FlatBufferBuilder builder, int offset) {
        builder.finish(offset);
    }
}
