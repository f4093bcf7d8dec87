package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A page of card recharge orders; firstId and lastId bound the page.
 */
public final class RhOrders extends Table {
  public static RhOrders getRootAsRhOrders(ByteBuffer _bb) { return getRootAsRhOrders(_bb, new RhOrders()); }
  public static RhOrders getRootAsRhOrders(ByteBuffer _bb, RhOrders obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RhOrders __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public RhOrder DataList(int j) { return DataList(new RhOrder(), j); }
  public RhOrder DataList(RhOrder obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int DataListLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  public long firstId() { int o = __offset(8); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public long lastId() { int o = __offset(10); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }

  public static int createRhOrders(FlatBufferBuilder builder,
      int resOffset,
      int dataListOffset,
      long firstId,
      long lastId) {
    builder.startObject(4);
    RhOrders.addLastId(builder, lastId);
    RhOrders.addFirstId(builder, firstId);
    RhOrders.addDataList(builder, dataListOffset);
    RhOrders.addRes(builder, resOffset);
    return RhOrders.endRhOrders(builder);
  }

  public static void startRhOrders(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addDataList(FlatBufferBuilder builder, int dataListOffset) { builder.addOffset(1, dataListOffset, 0); }
  public static int createDataListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startDataListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static void addFirstId(FlatBufferBuilder builder, long firstId) { builder.addInt(2, (int)(firstId & 0xFFFFFFFFL), 0); }
  public static void addLastId(FlatBufferBuilder builder, long lastId) { builder.addInt(3, (int)(lastId & 0xFFFFFFFFL), 0); }
  public static int endRhOrders(FlatBufferBuilder builder) {
    int o = builder.endObject();
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishRhOrdersBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
