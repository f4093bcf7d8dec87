package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Answer holding a required result and a list of id/name pairs (car types, goods types, card types,
 * packing types).
 */
public final class FBDataList extends Table {
  public static FBDataList getRootAsFBDataList(ByteBuffer _bb) { return getRootAsFBDataList(_bb, new FBDataList()); }
  public static FBDataList getRootAsFBDataList(ByteBuffer _bb, FBDataList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public FBDataList __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public FBData DataList(int j) { return DataList(new FBData(), j); }
  public FBData DataList(FBData obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int DataListLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public static int createFBDataList(FlatBufferBuilder builder,
      int resOffset,
      int dataListOffset) {
    builder.startObject(2);
    FBDataList.addDataList(builder, dataListOffset);
    FBDataList.addRes(builder, resOffset);
    return FBDataList.endFBDataList(builder);
  }

  public static void startFBDataList(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addDataList(FlatBufferBuilder builder, int dataListOffset) { builder.addOffset(1, dataListOffset, 0); }
  public static int createDataListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startDataListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endFBDataList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishFBDataListBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
