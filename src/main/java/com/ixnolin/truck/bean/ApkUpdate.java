/*
 * FlatBuffers table describing an app update: a required res Result, seven strings (md5, update,
 * newVersion, apkUrl, updateLog, forceUpdate, createDate) and a double targetSize. Getters resolve
 * each field through its vtable slot and fall back to null or 0.0 when it is absent. Writers must
 * create every string and the Result before startApkUpdate, then add fields and close with
 * endApkUpdate, which rejects a table that lacks res.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ApkUpdate extends Table {
  public static ApkUpdate getRootAsApkUpdate(ByteBuffer _bb) { return getRootAsApkUpdate(_bb, new ApkUpdate()); }
  public static ApkUpdate getRootAsApkUpdate(ByteBuffer _bb, ApkUpdate obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public ApkUpdate __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  /**
   * Buffers finished through endApkUpdate always contain res. A buffer built some other way may
   * lack it, and then this returns null.
   */
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * The vtable offset is 4 + 2 × slot, so md5 at slot 1 is read at 6 and createDate at slot 8 is
   * read at 20.
   */
  public String md5() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Gives a view onto the string's bytes at element size 1 without decoding them, or null when the
   * field is absent.
   */
  public ByteBuffer md5AsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public String update() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer updateAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public String newVersion() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer newVersionAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public String apkUrl() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer apkUrlAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public String updateLog() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer updateLogAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  /**
   * An absent field reads as 0.0. Because addTargetSize skips a value equal to its 0.0 default, a
   * written zero reads back through the same path.
   */
  public double targetSize() { int o = __offset(16); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * forceUpdate is stored as a string here, so callers compare text, and it is null when the field
   * was not written.
   */
  public String forceUpdate() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer forceUpdateAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
  public String createDate() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer createDateAsByteBuffer() { return __vector_as_bytebuffer(20, 1); }

  public static int createApkUpdate(FlatBufferBuilder builder,
      int resOffset,
      int md5Offset,
      int updateOffset,
      int newVersionOffset,
      int apkUrlOffset,
      int updateLogOffset,
      double targetSize,
      int forceUpdateOffset,
      int createDateOffset) {
    builder.startObject(9);
    // The 8-byte double goes first, then the eight 4-byte offsets, which keeps alignment padding
    // down.
    ApkUpdate.addTargetSize(builder, targetSize);
    ApkUpdate.addCreateDate(builder, createDateOffset);
    ApkUpdate.addForceUpdate(builder, forceUpdateOffset);
    ApkUpdate.addUpdateLog(builder, updateLogOffset);
    ApkUpdate.addApkUrl(builder, apkUrlOffset);
    ApkUpdate.addNewVersion(builder, newVersionOffset);
    ApkUpdate.addUpdate(builder, updateOffset);
    ApkUpdate.addMd5(builder, md5Offset);
    ApkUpdate.addRes(builder, resOffset);
    return ApkUpdate.endApkUpdate(builder);
  }

  public static void startApkUpdate(FlatBufferBuilder builder) { builder.startObject(9); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addMd5(FlatBufferBuilder builder, int md5Offset) { builder.addOffset(1, md5Offset, 0); }
  public static void addUpdate(FlatBufferBuilder builder, int updateOffset) { builder.addOffset(2, updateOffset, 0); }
  public static void addNewVersion(FlatBufferBuilder builder, int newVersionOffset) { builder.addOffset(3, newVersionOffset, 0); }
  public static void addApkUrl(FlatBufferBuilder builder, int apkUrlOffset) { builder.addOffset(4, apkUrlOffset, 0); }
  public static void addUpdateLog(FlatBufferBuilder builder, int updateLogOffset) { builder.addOffset(5, updateLogOffset, 0); }
  public static void addTargetSize(FlatBufferBuilder builder, double targetSize) { builder.addDouble(6, targetSize, 0.0); }
  public static void addForceUpdate(FlatBufferBuilder builder, int forceUpdateOffset) { builder.addOffset(7, forceUpdateOffset, 0); }
  public static void addCreateDate(FlatBufferBuilder builder, int createDateOffset) { builder.addOffset(8, createDateOffset, 0); }
  public static int endApkUpdate(FlatBufferBuilder builder) {
    int o = builder.endObject();
    // Throws when res was not added, so a finished ApkUpdate always has a Result.
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishApkUpdateBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
