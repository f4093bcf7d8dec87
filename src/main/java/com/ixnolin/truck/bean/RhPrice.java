package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One recharge price of a CardRhPrice list: the amount, what is paid for it and the points used.
 */
public final class RhPrice extends Table {
  public static RhPrice getRootAsRhPrice(ByteBuffer _bb) { return getRootAsRhPrice(_bb, new RhPrice()); }
  public static RhPrice getRootAsRhPrice(ByteBuffer _bb, RhPrice obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RhPrice __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public double price() { int o = __offset(4); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double discount() { int o = __offset(6); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public long points() { int o = __offset(8); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }

  public static int createRhPrice(FlatBufferBuilder builder,
      double price,
      double discount,
      long points) {
    builder.startObject(3);
    RhPrice.addDiscount(builder, discount);
    RhPrice.addPrice(builder, price);
    RhPrice.addPoints(builder, points);
    return RhPrice.endRhPrice(builder);
  }

  public static void startRhPrice(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addPrice(FlatBufferBuilder builder, double price) { builder.addDouble(0, price, 0.0); }
  public static void addDiscount(FlatBufferBuilder builder, double discount) { builder.addDouble(1, discount, 0.0); }
  public static void addPoints(FlatBufferBuilder builder, long points) { builder.addInt(2, (int)(points & 0xFFFFFFFFL), 0); }
  public static int endRhPrice(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
