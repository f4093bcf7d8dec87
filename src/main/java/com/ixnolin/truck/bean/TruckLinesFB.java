/*
 * Reads and writes a FlatBuffers table holding a Result and one string, truckLines. The string's
 * offset must be created before startTruckLinesFB or createTruckLinesFB, because the builder
 * rejects building a string inside an open table. Readers get it decoded through truckLines() or
 * as raw bytes through truckLinesAsByteBuffer().
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TruckLinesFB extends Table {
  public static TruckLinesFB getRootAsTruckLinesFB(ByteBuffer _bb) { return getRootAsTruckLinesFB(_bb, new TruckLinesFB()); }
  public static TruckLinesFB getRootAsTruckLinesFB(ByteBuffer _bb, TruckLinesFB obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public TruckLinesFB __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * Follows the stored offset and decodes the bytes as UTF-8; an absent field gives null.
   */
  public String truckLines() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer truckLinesAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }

  public static int createTruckLinesFB(FlatBufferBuilder builder,
      int resOffset,
      int truckLinesOffset) {
    builder.startObject(2);
    TruckLinesFB.addTruckLines(builder, truckLinesOffset);
    TruckLinesFB.addRes(builder, resOffset);
    return TruckLinesFB.endTruckLinesFB(builder);
  }

  public static void startTruckLinesFB(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  /**
   * Slot 1 is read back through vtable offset 6, since offset = 4 + 2 × slot.
   */
  public static void addTruckLines(FlatBufferBuilder builder, int truckLinesOffset) { builder.addOffset(1, truckLinesOffset, 0); }
  public static int endTruckLinesFB(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishTruckLinesFBBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
