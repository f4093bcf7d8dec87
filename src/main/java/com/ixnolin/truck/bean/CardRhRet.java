/*
 * Reads and builds a FlatBuffers table of a required Result plus six scalar fields: an order id,
 * price, discount, points, and the truck res point and balance. Each scalar accessor returns 0 or
 * 0.0 when its field is absent, and both point fields are unsigned 32-bit values widened to long.
 * createCardRhRet writes all seven fields once the Result exists in the builder. CardRhRetBean
 * takes these values in a different parameter order.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CardRhRet extends Table {
  public static CardRhRet getRootAsCardRhRet(ByteBuffer _bb) { return getRootAsCardRhRet(_bb, new CardRhRet()); }
  public static CardRhRet getRootAsCardRhRet(ByteBuffer _bb, CardRhRet obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public CardRhRet __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * Vtable slots start at 4 and step by 2, so field n is looked up at 4 + 2n; orderId is field 1,
   * at 6.
   */
  public long orderId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public double price() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double discount() { int o = __offset(10); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * Masking with 0xFFFFFFFFL turns a stored -2 into 4294967294 instead of a negative count.
   */
  public long points() { int o = __offset(12); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long truckResPoint() { int o = __offset(14); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public double truckResBalance() { int o = __offset(16); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }

  public static int createCardRhRet(FlatBufferBuilder builder,
      int resOffset,
      long orderId,
      double price,
      double discount,
      long points,
      long truckResPoint,
      double truckResBalance) {
    // Adds the 8-byte doubles and long before the 4-byte ints and the offset so fields pack with
    // less padding; a value equal to its default, such as price 0.0, is not written.
    builder.startObject(7);
    CardRhRet.addTruckResBalance(builder, truckResBalance);
    CardRhRet.addDiscount(builder, discount);
    CardRhRet.addPrice(builder, price);
    CardRhRet.addOrderId(builder, orderId);
    CardRhRet.addTruckResPoint(builder, truckResPoint);
    CardRhRet.addPoints(builder, points);
    CardRhRet.addRes(builder, resOffset);
    return CardRhRet.endCardRhRet(builder);
  }

  public static void startCardRhRet(FlatBufferBuilder builder) { builder.startObject(7); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addOrderId(FlatBufferBuilder builder, long orderId) { builder.addLong(1, orderId, 0); }
  public static void addPrice(FlatBufferBuilder builder, double price) { builder.addDouble(2, price, 0.0); }
  public static void addDiscount(FlatBufferBuilder builder, double discount) { builder.addDouble(3, discount, 0.0); }
  /**
   * Only the low 32 bits are stored, so points above 4294967295 wrap around.
   */
  public static void addPoints(FlatBufferBuilder builder, long points) { builder.addInt(4, (int)(points & 0xFFFFFFFFL), 0); }
  public static void addTruckResPoint(FlatBufferBuilder builder, long truckResPoint) { builder.addInt(5, (int)(truckResPoint & 0xFFFFFFFFL), 0); }
  public static void addTruckResBalance(FlatBufferBuilder builder, double truckResBalance) { builder.addDouble(6, truckResBalance, 0.0); }
  public static int endCardRhRet(FlatBufferBuilder builder) {
    int o = builder.endObject();
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishCardRhRetBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
