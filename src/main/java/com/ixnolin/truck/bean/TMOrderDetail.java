/*
 * Reads and writes a FlatBuffers table for one order line: a goods name string and three doubles.
 * A reader places the object with getRoot or __init, and each accessor falls back to null or 0.0
 * when its field is absent. A writer creates the name string first. It then calls
 * createTMOrderDetail, or calls start, the add methods and end in that order.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")

public final class TMOrderDetail extends Table {

    public static TMOrderDetail getRootAsTMOrderDetail(ByteBuffer _bb) {
        return getRootAsTMOrderDetail(_bb, new TMOrderDetail());
    }

    public static TMOrderDetail getRootAsTMOrderDetail(ByteBuffer _bb, TMOrderDetail obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }

    public TMOrderDetail __init(int _i, ByteBuffer _bb) {
        bb_pos = _i;
        bb = _bb;
        return this;
    }

    /**
     * The string is decoded from the UTF-8 bytes at the offset stored in slot 0.
     */
    public String goodsName() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer goodsNameAsByteBuffer() {
        return __vector_as_bytebuffer(4, 1);
    }

    public double goodsPrice() {
        int o = __offset(6);
        return o != 0 ? bb.getDouble(o + bb_pos) : 0.0d;
    }

    public double goodsNumber() {
        int o = __offset(8);
        return o != 0 ? bb.getDouble(o + bb_pos) : 0.0d;
    }

    /**
     * The amount is stored as written; it is not computed here from price and number.
     */
    public double amount() {
        int o = __offset(10);
        return o != 0 ? bb.getDouble(o + bb_pos) : 0.0d;
    }

    public static int createTMOrderDetail(FlatBufferBuilder builder,
                                          int goodsNameOffset,
                                          double goodsPrice,
                                          double goodsNumber,
                                          double amount) {
        builder.startObject(4);
        // The three doubles are added before the name offset, so 8-byte values come first and
        // padding stays small. Slots 3, 2, 1 and 0 still map to amount, number, price and name.
        TMOrderDetail.addAmount(builder, amount);
        TMOrderDetail.addGoodsNumber(builder, goodsNumber);
        TMOrderDetail.addGoodsPrice(builder, goodsPrice);
        TMOrderDetail.addGoodsName(builder, goodsNameOffset);
        return TMOrderDetail.endTMOrderDetail(builder);
    }

    public static void startTMOrderDetail(FlatBufferBuilder builder) {
        builder.startObject(4);
    }

    public static void addGoodsName(FlatBufferBuilder builder, int goodsNameOffset) {
        builder.addOffset(0, goodsNameOffset, 0);
    }

    public static void addGoodsPrice(FlatBufferBuilder builder, double goodsPrice) {
        builder.addDouble(1, goodsPrice, 0.0d);
    }

    public static void addGoodsNumber(FlatBufferBuilder builder, double goodsNumber) {
        builder.addDouble(2, goodsNumber, 0.0d);
    }

    public static void addAmount(FlatBufferBuilder builder, double amount) {
        // An amount of 0.0 equals the default and may be left out; amount() then returns 0.0.
        builder.addDouble(3, amount, 0.0d);
    }

    public static int endTMOrderDetail(FlatBufferBuilder builder) {
        int o = builder.endObject();
        return o;
    }
}
