/*
 * FlatBuffers table carrying a res Result and a boolean forceUpdate flag. Unlike AccountBookList,
 * AdvertList and ApkUpdate, endAppUpgrade does not mark res as required, so res() can return null
 * on a buffer this class built.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class AppUpgrade extends Table {
  public static AppUpgrade getRootAsAppUpgrade(ByteBuffer _bb) { return getRootAsAppUpgrade(_bb, new AppUpgrade()); }
  public static AppUpgrade getRootAsAppUpgrade(ByteBuffer _bb, AppUpgrade obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public AppUpgrade __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * The flag is stored as one byte: any nonzero value reads as true, and an absent field reads as
   * false.
   */
  public boolean forceUpdate() { int o = __offset(6); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createAppUpgrade(FlatBufferBuilder builder,
      int resOffset,
      boolean forceUpdate) {
    builder.startObject(2);
    // The 4-byte res offset is added before the 1-byte flag, larger field first, to limit padding.
    AppUpgrade.addRes(builder, resOffset);
    AppUpgrade.addForceUpdate(builder, forceUpdate);
    return AppUpgrade.endAppUpgrade(builder);
  }

  public static void startAppUpgrade(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  /**
   * A false value equals the default and is not written, yet it still reads back as false.
   */
  public static void addForceUpdate(FlatBufferBuilder builder, boolean forceUpdate) { builder.addBoolean(1, forceUpdate, false); }
  public static int endAppUpgrade(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishAppUpgradeBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
