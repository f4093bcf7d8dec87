/*
 * Reads and builds a FlatBuffers table carrying an unsigned error code and a message string. It is
 * embedded as the required res field of the list and info tables, and can also be finished as its
 * own root.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Result extends Table {
  public static Result getRootAsResult(ByteBuffer _bb) { return getRootAsResult(_bb, new Result()); }
  public static Result getRootAsResult(ByteBuffer _bb, Result obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public Result __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /// Error code
  public long errCode() { int o = __offset(4); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  /// Error message information
  public String errMsg() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the message's UTF-8 bytes undecoded, or null when no message was written.
   */
  public ByteBuffer errMsgAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }

  public static int createResult(FlatBufferBuilder builder,
      long errCode,
      int errMsgOffset) {
    builder.startObject(2);
    Result.addErrMsg(builder, errMsgOffset);
    Result.addErrCode(builder, errCode);
    return Result.endResult(builder);
  }

  public static void startResult(FlatBufferBuilder builder) { builder.startObject(2); }
  /**
   * Keeps only the low 32 bits, so errCode 4294967297 is stored as 1, and a code of 0 is left out
   * so that errCode() reads back 0 as the default.
   */
  public static void addErrCode(FlatBufferBuilder builder, long errCode) { builder.addInt(0, (int)(errCode & 0xFFFFFFFFL), 0); }
  public static void addErrMsg(FlatBufferBuilder builder, int errMsgOffset) { builder.addOffset(1, errMsgOffset, 0); }
  public static int endResult(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishResultBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
