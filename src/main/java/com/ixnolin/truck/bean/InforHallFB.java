/*
 * Reads and writes one FlatBuffers table of ten fields: a long id, origin, destination, goods and
 * truck type strings, a double truck length, consignor name and mobile, a long addTime and a memo
 * string. Reading starts at getRootAsInforHallFB, which points an instance at the table inside a
 * ByteBuffer. Each accessor then finds its slot in the vtable and falls back to 0 or null when
 * that field was not written. Writing goes through createInforHallFB, or through startInforHallFB,
 * the add methods and endInforHallFB in that order.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class InforHallFB extends Table {
    public static InforHallFB getRootAsInforHallFB(ByteBuffer _bb) {
        return getRootAsInforHallFB(_bb, new InforHallFB());
    }

    public static InforHallFB getRootAsInforHallFB(ByteBuffer _bb, InforHallFB obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        // The first int at the buffer's position is the root offset, relative to that position;
        // for example, position 0 holding 12 puts the table at 12. Little-endian order is set
        // first because FlatBuffers data is little-endian.
        return obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb);
    }

    ;

    /**
     * Rebinds this object to another table without allocating, where _i is the absolute start of
     * the table in _bb.
     */
    public InforHallFB __init(int _i, ByteBuffer _bb) {
        bb_pos = _i;
        bb = _bb;
        return this;
    }

    public long id() {
        // The vtable slot for field n is 4 + 2n, so id (field 0) is at 4 and memo (field 9) is at
        // 22. A result of zero means the field is absent.
        int o = __offset(4);
        return o != 0 ? bb.getLong(o + bb_pos) : 0;
    }

    public String origin() {
        int o = __offset(6);
        // __string follows the stored offset to a length-prefixed UTF-8 string and decodes it into
        // a new String on each call.
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer originAsByteBuffer() {
        // Returns the string's raw bytes (element size 1) as a view into bb without decoding, or
        // null when origin is absent.
        return __vector_as_bytebuffer(6, 1);
    }

    public String destination() {
        int o = __offset(8);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer destinationAsByteBuffer() {
        return __vector_as_bytebuffer(8, 1);
    }

    public String goodsType() {
        int o = __offset(10);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer goodsTypeAsByteBuffer() {
        return __vector_as_bytebuffer(10, 1);
    }

    public String truckType() {
        int o = __offset(12);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer truckTypeAsByteBuffer() {
        return __vector_as_bytebuffer(12, 1);
    }

    public double truckLength() {
        int o = __offset(14);
        return o != 0 ? bb.getDouble(o + bb_pos) : 0;
    }

    public String consignorName() {
        int o = __offset(16);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer consignorNameAsByteBuffer() {
        return __vector_as_bytebuffer(16, 1);
    }

    public String consignorMobile() {
        int o = __offset(18);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer consignorMobileAsByteBuffer() {
        return __vector_as_bytebuffer(18, 1);
    }

    public long addTime() {
        int o = __offset(20);
        return o != 0 ? bb.getLong(o + bb_pos) : 0;
    }

    public String memo() {
        int o = __offset(22);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer memoAsByteBuffer() {
        return __vector_as_bytebuffer(22, 1);
    }

    /**
     * Every string offset must already be created in this builder before the call, because
     * FlatBuffers does not allow building a string while a table is open.
     */
    public static int createInforHallFB(FlatBufferBuilder builder,
                                        long id,
                                        int origin,
                                        int destination,
                                        int goodsType,
                                        int truckType,
                                        double truckLength,
                                        int consignorName,
                                        int consignorMobile,
                                        long addTime,
                                        int memo) {
        builder.startObject(10);
        // The three 8-byte values go in before the 4-byte offsets so the builder needs less
        // alignment padding. Where each field is found is fixed by its slot index, not by this
        // call order.
        addAddTime(builder, addTime);
        addTruckLength(builder, truckLength);
        addId(builder, id);
        addMemo(builder, memo);
        addConsignorMobile(builder, consignorMobile);
        addConsignorName(builder, consignorName);
        addTruckType(builder, truckType);
        addGoodsType(builder, goodsType);
        addDestination(builder, destination);
        addOrigin(builder, origin);
        return endInforHallFB(builder);
    }

    public static void startInforHallFB(FlatBufferBuilder builder) {
        builder.startObject(10);
    }

    public static void addId(FlatBufferBuilder builder, long id) {
        // A value equal to the default 0 is skipped unless the builder forces defaults, and it
        // reads back the same as an absent field.
        builder.addLong(0, id, 0);
    }

    public static void addOrigin(FlatBufferBuilder builder, int originOffset) {
        builder.addOffset(1, originOffset, 0);
    }

    public static void addDestination(FlatBufferBuilder builder, int destinationOffset) {
        builder.addOffset(2, destinationOffset, 0);
    }

    public static void addGoodsType(FlatBufferBuilder builder, int goodsTypeOffset) {
        builder.addOffset(3, goodsTypeOffset, 0);
    }

    public static void addTruckType(FlatBufferBuilder builder, int truckTypeOffset) {
        builder.addOffset(4, truckTypeOffset, 0);
    }

    public static void addTruckLength(FlatBufferBuilder builder, double truckLength) {
        builder.addDouble(5, truckLength, 0);
    }

    public static void addConsignorName(FlatBufferBuilder builder, int consignorNameOffset) {
        builder.addOffset(6, consignorNameOffset, 0);
    }

    public static void addConsignorMobile(FlatBufferBuilder builder, int consignorMobileOffset) {
        builder.addOffset(7, consignorMobileOffset, 0);
    }

    public static void addAddTime(FlatBufferBuilder builder, long addTime) {
        builder.addLong(8, addTime, 0);
    }

    public static void addMemo(FlatBufferBuilder builder, int memoOffset) {
        builder.addOffset(9, memoOffset, 0);
    }

    public static int endInforHallFB(FlatBufferBuilder builder) {
        // Writes the vtable and returns the table's offset, which goes to builder.finish or into a
        // parent table. No field here is marked required.
        int o = builder.endObject();
        return o;
    }
}
