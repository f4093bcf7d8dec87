/*
 * Reads and writes the root table of an order list response, holding a Result table, a vector of
 * TMOrderInfo tables and the first and last order ids. Reading starts at getRootAsThirdMallOrders
 * and walks orderList(j) below orderListLength(). Writing builds the orders, their vector and the
 * Result first, then calls createThirdMallOrders and finishThirdMallOrdersBuffer.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 *
 * 第三方订单列表
 */
public final class ThirdMallOrders extends Table {
  public static ThirdMallOrders getRootAsThirdMallOrders(ByteBuffer _bb) { return getRootAsThirdMallOrders(_bb, new ThirdMallOrders()); }
  public static ThirdMallOrders getRootAsThirdMallOrders(ByteBuffer _bb, ThirdMallOrders obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public ThirdMallOrders __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   *
   * 错误信息
   */
  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   *
   * 订单列表中第一个订单的ID
   */
  public long fistId() { int o = __offset(6); return o != 0 ? (long)(bb.getInt(o + bb_pos) & 0xFFFFFFFFL) : 0; }
  /**
   *
   * 订单列表中最后一个订单的ID
   */
  public long lastId() { int o = __offset(8); return o != 0 ? (long)(bb.getInt(o + bb_pos) & 0xFFFFFFFFL) : 0; }
  public TMOrderInfo orderList(int j) { return orderList(new TMOrderInfo(), j); }
  /**
   * Entry j is a 4-byte relative offset at __vector(o) + j*4; callers keep j below
   * orderListLength().
   */
  public TMOrderInfo orderList(TMOrderInfo obj, int j) { int o = __offset(10); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int orderListLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }

  public static int createThirdMallOrders(FlatBufferBuilder builder,
      int resOffset,
      long fistId,
      long lastId,
      int orderListOffset) {
    builder.startObject(4);
    // Both ids are 4 bytes wide like the offsets, so no field needs wider alignment and the add
    // order does not change padding.
    ThirdMallOrders.addOrderList(builder, orderListOffset);
    ThirdMallOrders.addLastId(builder, lastId);
    ThirdMallOrders.addFistId(builder, fistId);
    ThirdMallOrders.addRes(builder, resOffset);
    return ThirdMallOrders.endThirdMallOrders(builder);
  }

  public static void startThirdMallOrders(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  /**
   * Ids are kept as unsigned 32-bit values: the mask keeps the low 32 bits, so 4294967296 is
   * written as 0, and fistId() masks again so stored bits 0xFFFFFFFF read back as 4294967295, not
   * -1.
   */
  public static void addFistId(FlatBufferBuilder builder, long fistId) { builder.addInt(1, (int)(fistId & 0xFFFFFFFFL), 0); }
  public static void addLastId(FlatBufferBuilder builder, long lastId) { builder.addInt(2, (int)(lastId & 0xFFFFFFFFL), 0); }
  public static void addOrderList(FlatBufferBuilder builder, int orderListOffset) { builder.addOffset(3, orderListOffset, 0); }
  /**
   * Reverse insertion leaves data[0] as orderList(0).
   */
  public static int createOrderListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startOrderListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endThirdMallOrders(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset that getRootAsThirdMallOrders reads back.
   */
  public static void finishThirdMallOrdersBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
