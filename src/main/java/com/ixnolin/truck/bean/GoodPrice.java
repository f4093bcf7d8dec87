package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Insurance price quote with the points and balance that may pay part of it.
 */
public final class GoodPrice extends Table {
  public static GoodPrice getRootAsGoodPrice(ByteBuffer _bb) { return getRootAsGoodPrice(_bb, new GoodPrice()); }
  public static GoodPrice getRootAsGoodPrice(ByteBuffer _bb, GoodPrice obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public GoodPrice __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public double price() { int o = __offset(6); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double discount() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public long discountPoints() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public double discountPrice() { int o = __offset(12); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double yblance() { int o = __offset(14); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public long ypoints() { int o = __offset(16); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public double blance() { int o = __offset(18); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public long points() { int o = __offset(20); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long status() { int o = __offset(22); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public String tydp() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer tydpAsByteBuffer() { return __vector_as_bytebuffer(24, 1); }

  public static int createGoodPrice(FlatBufferBuilder builder,
      int resOffset,
      double price,
      double discount,
      long discountPoints,
      double discountPrice,
      double yblance,
      long ypoints,
      double blance,
      long points,
      long status,
      int tydpOffset) {
    builder.startObject(11);
    GoodPrice.addPoints(builder, points);
    GoodPrice.addBlance(builder, blance);
    GoodPrice.addYpoints(builder, ypoints);
    GoodPrice.addYblance(builder, yblance);
    GoodPrice.addDiscountPrice(builder, discountPrice);
    GoodPrice.addDiscountPoints(builder, discountPoints);
    GoodPrice.addDiscount(builder, discount);
    GoodPrice.addPrice(builder, price);
    GoodPrice.addTydp(builder, tydpOffset);
    GoodPrice.addStatus(builder, status);
    GoodPrice.addRes(builder, resOffset);
    return GoodPrice.endGoodPrice(builder);
  }

  public static void startGoodPrice(FlatBufferBuilder builder) { builder.startObject(11); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addPrice(FlatBufferBuilder builder, double price) { builder.addDouble(1, price, 0.0); }
  public static void addDiscount(FlatBufferBuilder builder, double discount) { builder.addDouble(2, discount, 0.0); }
  public static void addDiscountPoints(FlatBufferBuilder builder, long discountPoints) { builder.addLong(3, discountPoints, 0L); }
  public static void addDiscountPrice(FlatBufferBuilder builder, double discountPrice) { builder.addDouble(4, discountPrice, 0.0); }
  public static void addYblance(FlatBufferBuilder builder, double yblance) { builder.addDouble(5, yblance, 0.0); }
  public static void addYpoints(FlatBufferBuilder builder, long ypoints) { builder.addLong(6, ypoints, 0L); }
  public static void addBlance(FlatBufferBuilder builder, double blance) { builder.addDouble(7, blance, 0.0); }
  public static void addPoints(FlatBufferBuilder builder, long points) { builder.addLong(8, points, 0L); }
  public static void addStatus(FlatBufferBuilder builder, long status) { builder.addInt(9, (int)(status & 0xFFFFFFFFL), 0); }
  public static void addTydp(FlatBufferBuilder builder, int tydpOffset) { builder.addOffset(10, tydpOffset, 0); }
  public static int endGoodPrice(FlatBufferBuilder builder) {
    int o = builder.endObject();
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishGoodPriceBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
