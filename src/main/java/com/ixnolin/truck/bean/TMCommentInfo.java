/*
 * Reads and writes a FlatBuffers table holding two strings, a double and a long. A reader places
 * the object with getRoot or __init, and each accessor returns null, 0.0 or 0L when its vtable
 * slot is empty. A writer creates both strings before the table opens. It then calls
 * createTMCommentInfo, or calls start, the add methods and end, and passes the offset to a parent
 * or to finish.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")

public final class TMCommentInfo extends Table {

    public static TMCommentInfo getRootAsTMCommentInfo(ByteBuffer _bb) {
        return getRootAsTMCommentInfo(_bb, new TMCommentInfo());
    }

    public static TMCommentInfo getRootAsTMCommentInfo(ByteBuffer _bb, TMCommentInfo obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }

    public TMCommentInfo __init(int _i, ByteBuffer _bb) {
        bb_pos = _i;
        bb = _bb;
        return this;
    }

    /**
     * 自定义名字
     */
    public String customName() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer customNameAsByteBuffer() {
        return __vector_as_bytebuffer(4, 1);
    }

    /**
     * 评分
     */
    public double rank() {
        int o = __offset(6);
        // The double is read at the field's absolute index, which is the vtable offset plus the
        // table start.
        return o != 0 ? bb.getDouble(o + bb_pos) : 0.0d;
    }

    /**
     * 评论的内容
     */
    public String comment() {
        int o = __offset(8);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer commentAsByteBuffer() {
        return __vector_as_bytebuffer(8, 1);
    }

    /**
     * 评论加入的时间
     */
    public long addTime() {
        int o = __offset(10);
        // The 64-bit value is returned as stored; nothing here converts it to any unit.
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }

    public static int createTMCommentInfo(FlatBufferBuilder builder,
                                          int customNameOffset,
                                          double rank,
                                          int commentOffset,
                                          long addTime) {
        builder.startObject(4);
        // The 8-byte fields are added before the 4-byte offsets, which keeps alignment padding
        // small. The slot number in each add method, not the call order, decides which field a
        // value fills.
        TMCommentInfo.addAddTime(builder, addTime);
        TMCommentInfo.addRank(builder, rank);
        TMCommentInfo.addComment(builder, commentOffset);
        TMCommentInfo.addCustomName(builder, customNameOffset);
        return TMCommentInfo.endTMCommentInfo(builder);
    }

    public static void startTMCommentInfo(FlatBufferBuilder builder) {
        builder.startObject(4);
    }

    public static void addCustomName(FlatBufferBuilder builder, int customNameOffset) {
        builder.addOffset(0, customNameOffset, 0);
    }

    public static void addRank(FlatBufferBuilder builder, double rank) {
        // A rank equal to the default 0.0 may be left out, and it reads back as 0.0 either way.
        builder.addDouble(1, rank, 0.0d);
    }

    public static void addComment(FlatBufferBuilder builder, int commentOffset) {
        builder.addOffset(2, commentOffset, 0);
    }

    public static void addAddTime(FlatBufferBuilder builder, long addTime) {
        // Slot 3 is the field that addTime() reads through vtable offset 10, since slot n maps to
        // offset 4 + 2n.
        builder.addLong(3, addTime, 0L);
    }

    public static int endTMCommentInfo(FlatBufferBuilder builder) {
        int o = builder.endObject();
        return o;
    }
}
