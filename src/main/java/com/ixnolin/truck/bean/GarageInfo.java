/*
 * Carries a Result table, two int counters (count and online) and a vector of Cars tables in one
 * FlatBuffers root. A writer builds the Result and each Cars table first, packs their offsets with
 * createCarsVector, creates this table and then calls finishGarageInfoBuffer. A reader opens the
 * buffer with getRootAsGarageInfo and reads cars(j) for j below carsLength().
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class GarageInfo extends Table {
  public static GarageInfo getRootAsGarageInfo(ByteBuffer _bb) { return getRootAsGarageInfo(_bb, new GarageInfo()); }
  public static GarageInfo getRootAsGarageInfo(ByteBuffer _bb, GarageInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public GarageInfo __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * count and online are signed 32-bit values read as they are, with no unsigned widening; a
   * missing one reads as 0.
   */
  public int count() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int online() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public Cars cars(int j) { return cars(new Cars(), j); }
  /**
   * Element j is the 4-byte relative offset at __vector(o) + j * 4, followed by __indirect. j is
   * not bounds-checked, so keep it below carsLength().
   */
  public Cars cars(Cars obj, int j) { int o = __offset(10); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int carsLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }

  public static int createGarageInfo(FlatBufferBuilder builder,
      int resOffset,
      int count,
      int online,
      int carsOffset) {
    builder.startObject(4);
    GarageInfo.addCars(builder, carsOffset);
    GarageInfo.addOnline(builder, online);
    GarageInfo.addCount(builder, count);
    GarageInfo.addRes(builder, resOffset);
    return GarageInfo.endGarageInfo(builder);
  }

  public static void startGarageInfo(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addCount(FlatBufferBuilder builder, int count) { builder.addInt(1, count, 0); }
  public static void addOnline(FlatBufferBuilder builder, int online) { builder.addInt(2, online, 0); }
  public static void addCars(FlatBufferBuilder builder, int carsOffset) { builder.addOffset(3, carsOffset, 0); }
  /**
   * Offsets are added from the last index down because the builder writes back to front, so
   * data[0] becomes cars(0).
   */
  public static int createCarsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startCarsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endGarageInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishGarageInfoBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
