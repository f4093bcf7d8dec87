/*
 * Carries a Result, a user id and a new token string in a FlatBuffers table. The reader locates
 * the table through the buffer's root offset and returns defaults for absent fields; the writer
 * creates the token string and the Result first, then adds the three fields and ends the table.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class UpdateToken extends Table {
  public static UpdateToken getRootAsUpdateToken(ByteBuffer _bb) { return getRootAsUpdateToken(_bb, new UpdateToken()); }
  public static UpdateToken getRootAsUpdateToken(ByteBuffer _bb, UpdateToken obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public UpdateToken __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * Reads a signed 64-bit value with no masking, unlike the unsigned 32-bit fields in the other
   * session table; returns 0 when absent.
   */
  public long userId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public String newToken() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the token's raw bytes, or null if it was not written.
   */
  public ByteBuffer newTokenAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }

  public static int createUpdateToken(FlatBufferBuilder builder,
      int resOffset,
      long userId,
      int newTokenOffset) {
    // Three slots, indexes 0 to 2. The 8-byte userId is added before the two 4-byte offsets to
    // keep alignment padding down.
    builder.startObject(3);
    UpdateToken.addUserId(builder, userId);
    UpdateToken.addNewToken(builder, newTokenOffset);
    UpdateToken.addRes(builder, resOffset);
    return UpdateToken.endUpdateToken(builder);
  }

  public static void startUpdateToken(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  /**
   * The long is stored at full width, with no narrowing; a value of 0 equals the default and is
   * normally omitted.
   */
  public static void addUserId(FlatBufferBuilder builder, long userId) { builder.addLong(1, userId, 0); }
  public static void addNewToken(FlatBufferBuilder builder, int newTokenOffset) { builder.addOffset(2, newTokenOffset, 0); }
  public static int endUpdateToken(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Records the root offset that getRootAsUpdateToken reads back.
   */
  public static void finishUpdateTokenBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
