/*
 * Reads and writes a FlatBuffers table that pairs a Result with a vector of TInsuranceCargoData
 * tables. A reader calls getRoot, then res() and dataList(j) for each j below dataListLength(). A
 * writer first builds each child table and the Result, and packs the child offsets with
 * createDataListVector. It then creates this table and calls finish, which writes the root offset
 * that getRoot later reads.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")

public final class TInsuranceCargoDataList extends Table {

    public static TInsuranceCargoDataList getRootAsTInsuranceCargoDataList(ByteBuffer _bb) {
        return getRootAsTInsuranceCargoDataList(_bb, new TInsuranceCargoDataList());
    }

    public static TInsuranceCargoDataList getRootAsTInsuranceCargoDataList(ByteBuffer _bb, TInsuranceCargoDataList obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }

    public TInsuranceCargoDataList __init(int _i, ByteBuffer _bb) {
        bb_pos = _i;
        bb = _bb;
        return this;
    }

    /**
     * 返回结果
     */
    public Result res() {
        return res(new Result());
    }

    /**
     * 返回结果
     */
    public Result res(Result obj) {
        int o = __offset(4);
        // __indirect follows the stored relative offset from this field to the Result table.
        return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null;
    }

    /**
     * 保险货物信息
     */
    public TInsuranceCargoData dataList(int j) {
        return dataList(new TInsuranceCargoData(), j);
    }

    /**
     * 保险货物信息
     */
    public TInsuranceCargoData dataList(TInsuranceCargoData obj, int j) {
        int o = __offset(6);
        // __vector gives the start of the elements, and each element is a 4-byte offset, so j = 2
        // is read at start + 8 and followed to its table. Callers keep j below dataListLength().
        // Passing obj lets a loop reuse one object instead of allocating one per element.
        return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null;
    }

    public int dataListLength() {
        int o = __offset(6);
        // An absent vector counts as length 0, so a loop over the list runs zero times.
        return o != 0 ? __vector_len(o) : 0;
    }

    public static int createTInsuranceCargoDataList(FlatBufferBuilder builder,
                                                    int resOffset,
                                                    int dataListOffset) {
        builder.startObject(2);
        TInsuranceCargoDataList.addDataList(builder, dataListOffset);
        TInsuranceCargoDataList.addRes(builder, resOffset);
        return TInsuranceCargoDataList.endTInsuranceCargoDataList(builder);
    }

    public static void startTInsuranceCargoDataList(FlatBufferBuilder builder) {
        builder.startObject(2);
    }

    public static void addRes(FlatBufferBuilder builder, int resOffset) {
        builder.addOffset(0, resOffset, 0);
    }

    public static void addDataList(FlatBufferBuilder builder, int dataListOffset) {
        builder.addOffset(1, dataListOffset, 0);
    }

    public static int createDataListVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        // The builder writes back to front, so adding from the last offset to the first keeps
        // data[0] as element 0.
        for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]);
        return builder.endVector();
    }

    public static void startDataListVector(FlatBufferBuilder builder, int numElems) {
        builder.startVector(4, numElems, 4);
    }

    public static int endTInsuranceCargoDataList(FlatBufferBuilder builder) {
        int o = builder.endObject();
        return o;
    }

    public static void finishTInsuranceCargoDataListBuffer(FlatBufferBuilder builder, int offset) {
        // Writes the root offset at the front of the finished data;
        // getRootAsTInsuranceCargoDataList reads it back from there.
        builder.finish(offset);
    }
}
