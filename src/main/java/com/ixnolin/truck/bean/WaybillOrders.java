/*
 * Reads and writes a list of waybill order summaries as a FlatBuffers table with four slots: a
 * nested result, first and last ids, and a vector of summary tables. getRootAsWaybillOrders points
 * an instance at the root, fixed-size fields return 0 when absent, and the vector is read by
 * length and index. Building needs the result and each summary finished first, then
 * createBillListsVector, then createWaybillOrders.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WaybillOrders extends Table {
  public static WaybillOrders getRootAsWaybillOrders(ByteBuffer _bb) { return getRootAsWaybillOrders(_bb, new WaybillOrders()); }
  public static WaybillOrders getRootAsWaybillOrders(ByteBuffer _bb, WaybillOrders obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public WaybillOrders __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * Both ids are read as unsigned 32-bit values widened to long.
   */
  public long fistId() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public long lastId() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public WaybillOrderSummary billLists(int j) { return billLists(new WaybillOrderSummary(), j); }
  /**
   * Element j is found j * 4 bytes past the vector start and followed to its table; j must be
   * below billListsLength().
   */
  public WaybillOrderSummary billLists(WaybillOrderSummary obj, int j) { int o = __offset(10); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int billListsLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }

  public static int createWaybillOrders(FlatBufferBuilder builder,
      int resOffset,
      long fistId,
      long lastId,
      int billListsOffset) {
    // Fields are added from the last slot to the first.
    builder.startObject(4);
    WaybillOrders.addBillLists(builder, billListsOffset);
    WaybillOrders.addLastId(builder, lastId);
    WaybillOrders.addFistId(builder, fistId);
    WaybillOrders.addRes(builder, resOffset);
    return WaybillOrders.endWaybillOrders(builder);
  }

  public static void startWaybillOrders(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addFistId(FlatBufferBuilder builder, long fistId) { builder.addInt(1, (int)(fistId & 0xFFFFFFFFL), 0); }
  public static void addLastId(FlatBufferBuilder builder, long lastId) { builder.addInt(2, (int)(lastId & 0xFFFFFFFFL), 0); }
  public static void addBillLists(FlatBufferBuilder builder, int billListsOffset) { builder.addOffset(3, billListsOffset, 0); }
  /**
   * Iterates backwards because the builder fills from the end, which keeps data[0] as element 0.
   */
  public static int createBillListsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startBillListsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endWaybillOrders(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset, so that getRootAsWaybillOrders can later find this table from the
   * buffer's start.
   */
  public static void finishWaybillOrdersBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
