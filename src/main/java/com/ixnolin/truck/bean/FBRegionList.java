/*
 * Combines a Result table and a vector of FBRegion tables into one FlatBuffers root. A writer
 * builds the Result and each region first, packs the region offsets with createRegionListVector,
 * creates this table and then calls finishFBRegionListBuffer. A reader opens the buffer with
 * getRootAsFBRegionList and reads RegionList(j) for each j below RegionListLength().
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class FBRegionList extends Table {
  public static FBRegionList getRootAsFBRegionList(ByteBuffer _bb) { return getRootAsFBRegionList(_bb, new FBRegionList()); }
  public static FBRegionList getRootAsFBRegionList(ByteBuffer _bb, FBRegionList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public FBRegionList __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  /**
   * Passing obj reuses that instance instead of allocating a new one; the result is null when res
   * was never written.
   */
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public FBRegion RegionList(int j) { return RegionList(new FBRegion(), j); }
  /**
   * Each element is a 4-byte relative offset at __vector(o) + j * 4, which __indirect follows to
   * the region table, so j = 2 reads bytes 8 to 11 of the vector. j is not range-checked here, so
   * callers keep it below RegionListLength().
   */
  public FBRegion RegionList(FBRegion obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int RegionListLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public static int createFBRegionList(FlatBufferBuilder builder,
      int resOffset,
      int RegionListOffset) {
    builder.startObject(2);
    FBRegionList.addRegionList(builder, RegionListOffset);
    FBRegionList.addRes(builder, resOffset);
    return FBRegionList.endFBRegionList(builder);
  }

  public static void startFBRegionList(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addRegionList(FlatBufferBuilder builder, int RegionListOffset) { builder.addOffset(1, RegionListOffset, 0); }
  /**
   * The builder writes back to front, so offsets are added from the last index down, which puts
   * data[0] at element 0.
   */
  public static int createRegionListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startRegionListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endFBRegionList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset that getRootAsFBRegionList later reads at the buffer position.
   */
  public static void finishFBRegionListBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
