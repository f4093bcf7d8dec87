/*
 * FlatBuffers reader and builder for a five-field table. res is a required nested Result table,
 * status and points are stored as 32-bit ints and read back as unsigned longs, and price and
 * discount are doubles. Each accessor looks up its vtable slot and returns null, 0 or 0.0 when the
 * field is absent. To write, call start, add the fields, call endPerferRet and then
 * finishPerferRetBuffer; createPerferRet performs the middle steps in one call.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PerferRet extends Table {
  public static PerferRet getRootAsPerferRet(ByteBuffer _bb) { return getRootAsPerferRet(_bb, new PerferRet()); }
  public static PerferRet getRootAsPerferRet(ByteBuffer _bb, PerferRet obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    // The root is a relative 32-bit offset stored at the buffer's current position, so it is added
    // to that position to locate the table. The buffer is first switched to little-endian, as
    // FlatBuffers requires.
    return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }
  public PerferRet __init(int _i, ByteBuffer _bb) {
    bb_pos = _i;
    bb = _bb;
    return this;
  }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * Masking reads the stored bits as unsigned, so a stored -1 reads as 4294967295.
   */
  public long status() { int o = __offset(6); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public double price() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double discount() { int o = __offset(10); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public long points() { int o = __offset(12); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }

  public static int createPerferRet(FlatBufferBuilder builder,
      int resOffset,
      long status,
      double price,
      double discount,
      long points) {
    // Fields are added largest first (the doubles, then the ints, then the offset) so the builder
    // packs them with less padding; this order does not change the field slots.
    builder.startObject(5);
    PerferRet.addDiscount(builder, discount);
    PerferRet.addPrice(builder, price);
    PerferRet.addPoints(builder, points);
    PerferRet.addStatus(builder, status);
    PerferRet.addRes(builder, resOffset);
    return PerferRet.endPerferRet(builder);
  }

  public static void startPerferRet(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  /**
   * Only the low 32 bits are kept, so 4294967296 is written as 0. That equals the default and is
   * omitted unless the builder forces defaults.
   */
  public static void addStatus(FlatBufferBuilder builder, long status) { builder.addInt(1, (int)(status & 0xFFFFFFFFL), 0); }
  public static void addPrice(FlatBufferBuilder builder, double price) { builder.addDouble(2, price, 0.0); }
  public static void addDiscount(FlatBufferBuilder builder, double discount) { builder.addDouble(3, discount, 0.0); }
  public static void addPoints(FlatBufferBuilder builder, long points) { builder.addInt(4, (int)(points & 0xFFFFFFFFL), 0); }
  public static int endPerferRet(FlatBufferBuilder builder) {
    int o = builder.endObject();
    // Throws if res was never added; 4 is the vtable offset of field 0, res.
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishPerferRetBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
