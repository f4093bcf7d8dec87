/*
 * FlatBuffers table for one item with an unsigned 32-bit id, a name, face value, price and usable
 * points. Readers get it with getRootAsMobileFeeInfo and call accessors that return 0 or null for
 * absent fields. Writers build the name string first, then call createMobileFeeInfo or the start,
 * add and end methods in that order.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MobileFeeInfo extends Table {
  public static MobileFeeInfo getRootAsMobileFeeInfo(ByteBuffer _bb) { return getRootAsMobileFeeInfo(_bb, new MobileFeeInfo()); }
  public static MobileFeeInfo getRootAsMobileFeeInfo(ByteBuffer _bb, MobileFeeInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public MobileFeeInfo __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * 商品 id
   */
  public long id() { int o = __offset(4); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 商品名称 显示页面
   */
  public String name() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  /**
   * 面值
   */
  public double parValue() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 售价
   */
  public double price() { int o = __offset(10); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 可以使用的积分
   */
  public long canUsePoints() { int o = __offset(12); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }

  public static int createMobileFeeInfo(FlatBufferBuilder builder,
      long id,
      int name,
      double par_value,
      double price,
      long can_use_points) {
    builder.startObject(5);
    // Adds the two 8-byte doubles before the 4-byte ints and offset to limit padding; the name
    // offset must be built before this call.
    MobileFeeInfo.addPrice(builder, price);
    MobileFeeInfo.addParValue(builder, par_value);
    MobileFeeInfo.addCanUsePoints(builder, can_use_points);
    MobileFeeInfo.addName(builder, name);
    MobileFeeInfo.addId(builder, id);
    return MobileFeeInfo.endMobileFeeInfo(builder);
  }

  public static void startMobileFeeInfo(FlatBufferBuilder builder) { builder.startObject(5); }
  /**
   * id and canUsePoints are unsigned 32-bit: only the low 32 bits are stored, so id 4294967296
   * becomes 0, which equals the default and is not written, and readers mask the int back, so
   * stored bits 0x80000000 read as 2147483648. A long id above 4294967295, as MobileFee can hold,
   * does not survive a round trip.
   */
  public static void addId(FlatBufferBuilder builder, long id) { builder.addInt(0, (int)(id & 0xFFFFFFFFL), 0); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(1, nameOffset, 0); }
  public static void addParValue(FlatBufferBuilder builder, double parValue) { builder.addDouble(2, parValue, 0.0); }
  public static void addPrice(FlatBufferBuilder builder, double price) { builder.addDouble(3, price, 0.0); }
  public static void addCanUsePoints(FlatBufferBuilder builder, long canUsePoints) { builder.addInt(4, (int)(canUsePoints & 0xFFFFFFFFL), 0); }
  public static int endMobileFeeInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
