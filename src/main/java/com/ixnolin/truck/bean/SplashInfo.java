package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Splash advert: one id, title and time, with link and image address lists.
 */
public final class SplashInfo extends Table {
  public static SplashInfo getRootAsSplashInfo(ByteBuffer _bb) { return getRootAsSplashInfo(_bb, new SplashInfo()); }
  public static SplashInfo getRootAsSplashInfo(ByteBuffer _bb, SplashInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public SplashInfo __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public long id() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public String title() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer titleAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public String adUrl(int j) { int o = __offset(10); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  public int adUrlLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }
  public String imageUrl(int j) { int o = __offset(12); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  public int imageUrlLength() { int o = __offset(12); return o != 0 ? __vector_len(o) : 0; }
  public long addTime() { int o = __offset(14); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  public static int createSplashInfo(FlatBufferBuilder builder,
      int resOffset,
      long id,
      int titleOffset,
      int adUrlOffset,
      int imageUrlOffset,
      long addTime) {
    builder.startObject(6);
    SplashInfo.addAddTime(builder, addTime);
    SplashInfo.addId(builder, id);
    SplashInfo.addImageUrl(builder, imageUrlOffset);
    SplashInfo.addAdUrl(builder, adUrlOffset);
    SplashInfo.addTitle(builder, titleOffset);
    SplashInfo.addRes(builder, resOffset);
    return SplashInfo.endSplashInfo(builder);
  }

  public static void startSplashInfo(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addId(FlatBufferBuilder builder, long id) { builder.addLong(1, id, 0L); }
  public static void addTitle(FlatBufferBuilder builder, int titleOffset) { builder.addOffset(2, titleOffset, 0); }
  public static void addAdUrl(FlatBufferBuilder builder, int adUrlOffset) { builder.addOffset(3, adUrlOffset, 0); }
  public static int createAdUrlVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startAdUrlVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static void addImageUrl(FlatBufferBuilder builder, int imageUrlOffset) { builder.addOffset(4, imageUrlOffset, 0); }
  public static int createImageUrlVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startImageUrlVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static void addAddTime(FlatBufferBuilder builder, long addTime) { builder.addLong(5, addTime, 0L); }
  public static int endSplashInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishSplashInfoBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
