package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A page of withdrawal records; firstId and lastId bound the page.
 */
public final class GetMoneyOrderList extends Table {
  public static GetMoneyOrderList getRootAsGetMoneyOrderList(ByteBuffer _bb) { return getRootAsGetMoneyOrderList(_bb, new GetMoneyOrderList()); }
  public static GetMoneyOrderList getRootAsGetMoneyOrderList(ByteBuffer _bb, GetMoneyOrderList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public GetMoneyOrderList __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public GetMoneyOrder DataList(int j) { return DataList(new GetMoneyOrder(), j); }
  public GetMoneyOrder DataList(GetMoneyOrder obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int DataListLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  public long firstId() { int o = __offset(8); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public long lastId() { int o = __offset(10); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }

  public static int createGetMoneyOrderList(FlatBufferBuilder builder,
      int resOffset,
      int dataListOffset,
      long firstId,
      long lastId) {
    builder.startObject(4);
    GetMoneyOrderList.addLastId(builder, lastId);
    GetMoneyOrderList.addFirstId(builder, firstId);
    GetMoneyOrderList.addDataList(builder, dataListOffset);
    GetMoneyOrderList.addRes(builder, resOffset);
    return GetMoneyOrderList.endGetMoneyOrderList(builder);
  }

  public static void startGetMoneyOrderList(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addDataList(FlatBufferBuilder builder, int dataListOffset) { builder.addOffset(1, dataListOffset, 0); }
  public static int createDataListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startDataListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static void addFirstId(FlatBufferBuilder builder, long firstId) { builder.addInt(2, (int)(firstId & 0xFFFFFFFFL), 0); }
  public static void addLastId(FlatBufferBuilder builder, long lastId) { builder.addInt(3, (int)(lastId & 0xFFFFFFFFL), 0); }
  public static int endGetMoneyOrderList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishGetMoneyOrderListBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
