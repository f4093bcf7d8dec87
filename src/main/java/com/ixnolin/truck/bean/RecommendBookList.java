/*
 * Reads and builds a FlatBuffers table holding a required Result, three unsigned 32-bit numbers, a
 * double and a vector of FBRecommendBook tables. Readers start at getRootAsRecommendBookList, and
 * each accessor finds its field through the vtable, yielding 0, 0.0 or null when the field is
 * absent. Builders create the Result and every list element first, pack the elements with
 * createRecommendListVector, call createRecommendBookList, then call
 * finishRecommendBookListBuffer.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RecommendBookList extends Table {
  public static RecommendBookList getRootAsRecommendBookList(ByteBuffer _bb) { return getRootAsRecommendBookList(_bb, new RecommendBookList()); }
  /**
   * Sets the caller's buffer to little-endian, then adds the root offset stored at the current
   * position to that position, so position 0 holding 24 puts the table at byte 24.
   */
  public static RecommendBookList getRootAsRecommendBookList(ByteBuffer _bb, RecommendBookList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RecommendBookList __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * Masking makes the stored 32 bits unsigned, so bits that read as int -1 are returned as
   * 4294967295.
   */
  public long firstId() { int o = __offset(6); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public long lastId() { int o = __offset(8); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public double sumPay() { int o = __offset(10); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public long count() { int o = __offset(12); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public FBRecommendBook recommendList(int j) { return recommendList(new FBRecommendBook(), j); }
  /**
   * j must be below recommendListLength(), because this only steps j 4-byte offsets past the
   * vector start; passing a reused obj avoids allocating a new object per element.
   */
  public FBRecommendBook recommendList(FBRecommendBook obj, int j) { int o = __offset(14); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int recommendListLength() { int o = __offset(14); return o != 0 ? __vector_len(o) : 0; }

  public static int createRecommendBookList(FlatBufferBuilder builder,
      int res,
      long firstId,
      long lastId,
      double sumPay,
      long count,
      int recommendListOffset) {
    builder.startObject(6);
    // The 8-byte double goes first to limit alignment padding, and every offset passed in must be
    // built before startObject, since objects cannot nest.
    RecommendBookList.addSumPay(builder, sumPay);
    RecommendBookList.addRecommendList(builder, recommendListOffset);
    RecommendBookList.addCount(builder, count);
    RecommendBookList.addLastId(builder, lastId);
    RecommendBookList.addFirstId(builder, firstId);
    RecommendBookList.addRes(builder, res);
    return RecommendBookList.endRecommendBookList(builder);
  }

  public static void startRecommendBookList(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  /**
   * Only the low 32 bits are kept, so 4294967296 is stored as 0, and 0 itself is omitted because
   * it is the default.
   */
  public static void addFirstId(FlatBufferBuilder builder, long firstId) { builder.addInt(1, (int)(firstId & 0xFFFFFFFFL), 0); }
  public static void addLastId(FlatBufferBuilder builder, long lastId) { builder.addInt(2, (int)(lastId & 0xFFFFFFFFL), 0); }
  public static void addSumPay(FlatBufferBuilder builder, double sumPay) { builder.addDouble(3, sumPay, 0.0); }
  public static void addCount(FlatBufferBuilder builder, long count) { builder.addInt(4, (int)(count & 0xFFFFFFFFL), 0); }
  public static void addRecommendList(FlatBufferBuilder builder, int recommendListOffset) { builder.addOffset(5, recommendListOffset, 0); }
  /**
   * Offsets are pushed from last to first because the builder writes backwards, which leaves
   * data[0] as element 0.
   */
  public static int createRecommendListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startRecommendListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endRecommendBookList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    // Throws if res, at vtable slot 4, was never added.
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishRecommendBookListBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
