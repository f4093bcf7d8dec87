/*
 * Reads and builds a FlatBuffers root table that pairs a required Result with a vector of
 * RecommendPrize tables. getRootAsRecommendPrizeList wraps a little-endian buffer, and DataList(j)
 * resolves each element through its stored offset. Builders create the Result and each
 * RecommendPrize, pack the element offsets with createDataListVector, call
 * createRecommendPrizeList, and finish with finishRecommendPrizeListBuffer.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RecommendPrizeList extends Table {
  public static RecommendPrizeList getRootAsRecommendPrizeList(ByteBuffer _bb) { return getRootAsRecommendPrizeList(_bb, new RecommendPrizeList()); }
  public static RecommendPrizeList getRootAsRecommendPrizeList(ByteBuffer _bb, RecommendPrizeList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RecommendPrizeList __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public RecommendPrize DataList(int j) { return DataList(new RecommendPrize(), j); }
  /**
   * When the vector is absent this returns null for any j, matching a DataListLength() of 0;
   * otherwise j must be below that length, because no bounds check is made.
   */
  public RecommendPrize DataList(RecommendPrize obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int DataListLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public static int createRecommendPrizeList(FlatBufferBuilder builder,
      int resOffset,
      int DataListOffset) {
    builder.startObject(2);
    RecommendPrizeList.addDataList(builder, DataListOffset);
    RecommendPrizeList.addRes(builder, resOffset);
    return RecommendPrizeList.endRecommendPrizeList(builder);
  }

  public static void startRecommendPrizeList(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addDataList(FlatBufferBuilder builder, int DataListOffset) { builder.addOffset(1, DataListOffset, 0); }
  /**
   * Pushing offsets from the last index down gives data[0] index 0 because the buffer grows
   * backwards; an empty array yields a zero-length vector.
   */
  public static int createDataListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * After this the caller must add numElems offsets in reverse order and call builder.endVector()
   * to get the vector's offset.
   */
  public static void startDataListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endRecommendPrizeList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    // Throws when res was not added, so every finished list carries a Result.
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishRecommendPrizeListBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
