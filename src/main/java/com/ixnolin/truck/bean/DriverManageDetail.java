/*
 * Reads and writes a six-field FlatBuffers table holding a truck id, a truck name, a check flag, a
 * mobile string, an online flag and an int step. Readers wrap a ByteBuffer and decode each field
 * only when asked, from its vtable slot. When a slot is absent they fall back to 0, false or null.
 * Writers call start, then the add methods, then end on one FlatBufferBuilder, or they call the
 * create helper that does all three. String offsets must be built before the table is started.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DriverManageDetail extends Table {
    public static DriverManageDetail getRootAsDriverManageDetail(ByteBuffer _bb) { return getRootAsDriverManageDetail(_bb, new DriverManageDetail()); }
    /**
     * Sets the caller's buffer itself to little-endian, then adds the root offset stored at the
     * current position to that position. For example, a buffer positioned at 16 that holds 24
     * there puts the table at 40.
     */
    public static DriverManageDetail getRootAsDriverManageDetail(ByteBuffer _bb, DriverManageDetail obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
    public DriverManageDetail __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

    public long truckId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
    public String truckName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer truckNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
    public boolean isCheck() { int o = __offset(8); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
    public String mobile() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer mobileAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
    public boolean online() { int o = __offset(12); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
    public int authStep() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

    /**
     * Adds the 8-byte field first, then the 4-byte ones, then the 1-byte booleans, so larger
     * values stay aligned with less padding. Any zero or false argument, and any zero string
     * offset, is left out and reads back as its default.
     */
    public static int createDriverManageDetail(FlatBufferBuilder builder,
                                               long truckId,
                                               int truckNameOffset,
                                               boolean isCheck,
                                               int mobileOffset,
                                               boolean online,
                                               int authStep) {
        builder.startObject(6);
        DriverManageDetail.addTruckId(builder, truckId);
        DriverManageDetail.addAuthStep(builder, authStep);
        DriverManageDetail.addMobile(builder, mobileOffset);
        DriverManageDetail.addTruckName(builder, truckNameOffset);
        DriverManageDetail.addOnline(builder, online);
        DriverManageDetail.addIsCheck(builder, isCheck);
        return DriverManageDetail.endDriverManageDetail(builder);
    }

    public static void startDriverManageDetail(FlatBufferBuilder builder) { builder.startObject(6); }
    public static void addTruckId(FlatBufferBuilder builder, long truckId) { builder.addLong(0, truckId, 0L); }
    public static void addTruckName(FlatBufferBuilder builder, int truckNameOffset) { builder.addOffset(1, truckNameOffset, 0); }
    public static void addIsCheck(FlatBufferBuilder builder, boolean isCheck) { builder.addBoolean(2, isCheck, false); }
    public static void addMobile(FlatBufferBuilder builder, int mobileOffset) { builder.addOffset(3, mobileOffset, 0); }
    public static void addOnline(FlatBufferBuilder builder, boolean online) { builder.addBoolean(4, online, false); }
    public static void addAuthStep(FlatBufferBuilder builder, int authStep) { builder.addInt(5, authStep, 0); }
    public static int endDriverManageDetail(FlatBufferBuilder builder) {
        int o = builder.endObject();
        return o;
    }
}
