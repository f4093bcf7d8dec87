/*
 * FlatBuffers table pairing a required res Result with a vector of AdvertInfo tables. A reader
 * calls getRootAsAdvertList, checks res, then walks adList from 0 to adListLength()-1. A writer
 * builds the adverts, their vector and the res table before opening this table.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class AdvertList extends Table {
  public static AdvertList getRootAsAdvertList(ByteBuffer _bb) { return getRootAsAdvertList(_bb, new AdvertList()); }
  public static AdvertList getRootAsAdvertList(ByteBuffer _bb, AdvertList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public AdvertList __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public AdvertInfo adList(int j) { return adList(new AdvertInfo(), j); }
  /**
   * Each vector element is a 4-byte offset, so element j sits j*4 bytes past the vector start; no
   * bounds check is made here.
   */
  public AdvertInfo adList(AdvertInfo obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 when the vector is absent, so a loop over it runs zero times instead of failing.
   */
  public int adListLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public static int createAdvertList(FlatBufferBuilder builder,
      int resOffset,
      int adListOffset) {
    builder.startObject(2);
    AdvertList.addAdList(builder, adListOffset);
    AdvertList.addRes(builder, resOffset);
    return AdvertList.endAdvertList(builder);
  }

  public static void startAdvertList(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addAdList(FlatBufferBuilder builder, int adListOffset) { builder.addOffset(1, adListOffset, 0); }
  /**
   * Adds offsets from last to first because the builder fills from the back, so the finished
   * vector reads in data order.
   */
  public static int createAdListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startAdListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endAdvertList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    // Throws if res is missing, so a list without a Result cannot be finished.
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishAdvertListBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
