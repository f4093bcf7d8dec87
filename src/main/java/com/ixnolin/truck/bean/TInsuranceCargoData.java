/*
 * Reads and writes a FlatBuffers table holding an unsigned 32-bit id and three strings. A reader
 * places the object on a table with getRoot or __init, and each accessor looks its field up in the
 * vtable, returning 0 or null when the field is absent. A writer creates the three strings first.
 * It then either calls createTInsuranceCargoData, or calls start, the add methods and end in that
 * order, and uses the returned offset in a parent table or vector.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")

public final class TInsuranceCargoData extends Table {

    public static TInsuranceCargoData getRootAsTInsuranceCargoData(ByteBuffer _bb) {
        return getRootAsTInsuranceCargoData(_bb, new TInsuranceCargoData());
    }

    public static TInsuranceCargoData getRootAsTInsuranceCargoData(ByteBuffer _bb, TInsuranceCargoData obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        // The int at the buffer's position is a relative offset to the root table, so adding the
        // position gives its absolute index. The byte order is set first because FlatBuffers data
        // is little-endian.
        return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }

    public TInsuranceCargoData __init(int _i, ByteBuffer _bb) {
        bb_pos = _i;
        bb = _bb;
        return this;
    }

    /**
     * ID
     */
    public long id() {
        int o = __offset(4);
        // The mask reads the stored int as unsigned, so a stored -1 comes back as 4294967295.
        return o != 0 ? bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
    }

    /**
     * 名称
     */
    public String name() {
        int o = __offset(6);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer nameAsByteBuffer() {
        // Gives the name's raw UTF-8 bytes without decoding them; 1 is the element size in bytes.
        return __vector_as_bytebuffer(6, 1);
    }

    /**
     * 代码
     */
    public String code() {
        int o = __offset(8);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer codeAsByteBuffer() {
        return __vector_as_bytebuffer(8, 1);
    }

    /**
     * 父代码
     */
    public String pCode() {
        int o = __offset(10);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer pCodeAsByteBuffer() {
        return __vector_as_bytebuffer(10, 1);
    }

    public static int createTInsuranceCargoData(FlatBufferBuilder builder,
                                                long id,
                                                int name,
                                                int code,
                                                int pCode) {
        // Each string offset must exist before this call, because a builder cannot write a string
        // while a table is open.
        builder.startObject(4);
        TInsuranceCargoData.addPCode(builder, pCode);
        TInsuranceCargoData.addCode(builder, code);
        TInsuranceCargoData.addName(builder, name);
        TInsuranceCargoData.addId(builder, id);
        return TInsuranceCargoData.endTInsuranceCargoData(builder);
    }

    public static void startTInsuranceCargoData(FlatBufferBuilder builder) {
        builder.startObject(4);
    }

    public static void addId(FlatBufferBuilder builder, long id) {
        // The cast keeps only the low 32 bits of the id, so values above 4294967295 wrap around. A
        // value equal to the default 0 may be left out, and it reads back as 0 either way.
        builder.addInt(0, (int) id, 0);
    }

    public static void addName(FlatBufferBuilder builder, int nameOffset) {
        builder.addOffset(1, nameOffset, 0);
    }

    public static void addCode(FlatBufferBuilder builder, int codeOffset) {
        builder.addOffset(2, codeOffset, 0);
    }

    public static void addPCode(FlatBufferBuilder builder, int pCodeOffset) {
        builder.addOffset(3, pCodeOffset, 0);
    }

    public static int endTInsuranceCargoData(FlatBufferBuilder builder) {
        int o = builder.endObject();
        return o;
    }
}
