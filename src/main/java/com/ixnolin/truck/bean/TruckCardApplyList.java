/*
 * Wraps a FlatBuffers table holding an optional nested Result and a vector of TruckCardApply
 * tables. To build one, finish each TruckCardApply first, pack their offsets with
 * createApplyCardsVector, then call createTruckCardApplyList and finish the buffer. Readers start
 * at getRootAsTruckCardApplyList and walk the vector by index up to applyCardsLength().
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TruckCardApplyList extends Table {
  public static TruckCardApplyList getRootAsTruckCardApplyList(ByteBuffer _bb) { return getRootAsTruckCardApplyList(_bb, new TruckCardApplyList()); }
  public static TruckCardApplyList getRootAsTruckCardApplyList(ByteBuffer _bb, TruckCardApplyList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public TruckCardApplyList __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public TruckCardApply applyCards(int j) { return applyCards(new TruckCardApply(), j); }
  /**
   * Each element is a 4-byte offset, so element j is at the vector start plus j × 4, and
   * __indirect follows it to the table. An absent vector gives null. j must stay below
   * applyCardsLength(), since the index is not checked.
   */
  public TruckCardApply applyCards(TruckCardApply obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int applyCardsLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public static int createTruckCardApplyList(FlatBufferBuilder builder,
      int resOffset,
      int applyCardsOffset) {
    builder.startObject(2);
    TruckCardApplyList.addApplyCards(builder, applyCardsOffset);
    TruckCardApplyList.addRes(builder, resOffset);
    return TruckCardApplyList.endTruckCardApplyList(builder);
  }

  public static void startTruckCardApplyList(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addApplyCards(FlatBufferBuilder builder, int applyCardsOffset) { builder.addOffset(1, applyCardsOffset, 0); }
  /**
   * The builder writes back to front, so looping from the last offset down leaves data[0] as
   * element 0. Call this before startTruckCardApplyList, because vectors cannot be built inside an
   * open table.
   */
  public static int createApplyCardsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startApplyCardsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endTruckCardApplyList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishTruckCardApplyListBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
