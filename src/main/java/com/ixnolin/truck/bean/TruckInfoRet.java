/*
 * Reads and writes a FlatBuffers table carrying a Result, a signed 64-bit id and an expCard
 * string. Unlike the other tables here, building one fails unless res was added, so every finished
 * buffer has that field. Readers bind through getRootAs and get 0 or null for an id or string that
 * was not written.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TruckInfoRet extends Table {
  public static TruckInfoRet getRootAsTruckInfoRet(ByteBuffer _bb) { return getRootAsTruckInfoRet(_bb, new TruckInfoRet()); }
  public static TruckInfoRet getRootAsTruckInfoRet(ByteBuffer _bb, TruckInfoRet obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public TruckInfoRet __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * Read as signed 64 bits, matching addLong on the write side, so no masking is applied.
   */
  public long id() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public String expCard() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the string's raw bytes as a view into the buffer without decoding them, or null when
   * the field is absent.
   */
  public ByteBuffer expCardAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }

  public static int createTruckInfoRet(FlatBufferBuilder builder,
      int resOffset,
      long id,
      int expCardOffset) {
    builder.startObject(3);
    // The 8-byte id is added before the 4-byte offsets so they need no extra padding after it.
    TruckInfoRet.addId(builder, id);
    TruckInfoRet.addExpCard(builder, expCardOffset);
    TruckInfoRet.addRes(builder, resOffset);
    return TruckInfoRet.endTruckInfoRet(builder);
  }

  public static void startTruckInfoRet(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addId(FlatBufferBuilder builder, long id) { builder.addLong(1, id, 0); }
  public static void addExpCard(FlatBufferBuilder builder, int expCardOffset) { builder.addOffset(2, expCardOffset, 0); }
  public static int endTruckInfoRet(FlatBufferBuilder builder) {
    int o = builder.endObject();
    // Vtable offset 4 is slot 0, res; the builder throws here if res was never added.
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishTruckInfoRetBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
