/*
 * Reads and writes the root table of a merchant list response, holding a Result table, a vector of
 * ThirdMallInfo tables and the first and last item ids. A reader calls getRootAsThirdMallLists on
 * the received buffer and walks mallList(j) for j below mallListLength(). A writer builds each
 * ThirdMallInfo, packs them with createMallListVector and builds the Result. It then calls
 * createThirdMallLists and finishThirdMallListsBuffer.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 *
 * 第三方商铺列表
 */
public final class ThirdMallLists extends Table {
  public static ThirdMallLists getRootAsThirdMallLists(ByteBuffer _bb) { return getRootAsThirdMallLists(_bb, new ThirdMallLists()); }
  public static ThirdMallLists getRootAsThirdMallLists(ByteBuffer _bb, ThirdMallLists obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public ThirdMallLists __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   *
   * 错误信息
   */
  public Result res() { return res(new Result()); }
  /**
   * res is an offset to a separate table, so __indirect follows it; null means the buffer carries
   * no Result.
   */
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public ThirdMallInfo mallList(int j) { return mallList(new ThirdMallInfo(), j); }
  public ThirdMallInfo mallList(ThirdMallInfo obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int mallListLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  /**
   *
   * 当前列表第一项的ID
   */
  public long firstId() { int o = __offset(8); return o != 0 ? (long)bb.getLong(o + bb_pos) : 0; }
  /**
   *
   * 当前列表最后一项的ID
   */
  public long lastId() { int o = __offset(10); return o != 0 ? (long)bb.getLong(o + bb_pos) : 0; }

  public static int createThirdMallLists(FlatBufferBuilder builder,
      int resOffset,
      int mallListOffset,
      long firstId,
      long lastId) {
    builder.startObject(4);
    // The two 8-byte ids go in before the 4-byte offsets to keep padding low.
    ThirdMallLists.addLastId(builder, lastId);
    ThirdMallLists.addFirstId(builder, firstId);
    ThirdMallLists.addMallList(builder, mallListOffset);
    ThirdMallLists.addRes(builder, resOffset);
    return ThirdMallLists.endThirdMallLists(builder);
  }

  public static void startThirdMallLists(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addMallList(FlatBufferBuilder builder, int mallListOffset) { builder.addOffset(1, mallListOffset, 0); }
  /**
   * Adding offsets from last to first makes data[0] read back as mallList(0).
   */
  public static int createMallListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startMallListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static void addFirstId(FlatBufferBuilder builder, long firstId) { builder.addLong(2, firstId, 0); }
  public static void addLastId(FlatBufferBuilder builder, long lastId) { builder.addLong(3, lastId, 0); }
  public static int endThirdMallLists(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset that getRootAsThirdMallLists reads at the buffer's start.
   */
  public static void finishThirdMallListsBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
