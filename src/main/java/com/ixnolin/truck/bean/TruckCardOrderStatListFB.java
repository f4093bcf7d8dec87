/*
 * Reads and writes a FlatBuffers table holding a Result in slot 0 and a vector of
 * TruckCardOrderStatFB tables in slot 1. Readers bind an instance with getRootAs, then res() and
 * cardOrderStat(j) follow stored offsets into the same ByteBuffer. Writers build the Result and
 * each element first, pack the element offsets with createCardOrderStatVector, then call
 * createTruckCardOrderStatListFB and finish the buffer.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TruckCardOrderStatListFB extends Table {
  public static TruckCardOrderStatListFB getRootAsTruckCardOrderStatListFB(ByteBuffer _bb) { return getRootAsTruckCardOrderStatListFB(_bb, new TruckCardOrderStatListFB()); }
  /**
   * Switches the caller's buffer to little-endian, then reads the root offset at the current
   * position and adds that position: position 16 holding 12 puts the table at 28.
   */
  public static TruckCardOrderStatListFB getRootAsTruckCardOrderStatListFB(ByteBuffer _bb, TruckCardOrderStatListFB obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public TruckCardOrderStatListFB __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public TruckCardOrderStatFB cardOrderStat(int j) { return cardOrderStat(new TruckCardOrderStatFB(), j); }
  /**
   * Slot 1 holds an offset to a vector of 4-byte offsets, so element j sits at vector start + j*4
   * and is followed to its table; j must be below cardOrderStatLength(). Returns null when the
   * vector was never written, and rebinds obj rather than allocating.
   */
  public TruckCardOrderStatFB cardOrderStat(TruckCardOrderStatFB obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Yields 0 for an absent vector, so a loop bounded by it runs zero times.
   */
  public int cardOrderStatLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public static int createTruckCardOrderStatListFB(FlatBufferBuilder builder,
      int resOffset,
      int cardOrderStatOffset) {
    // res and the vector must already exist, since the builder refuses to start a vector or string
    // while this object is open.
    builder.startObject(2);
    TruckCardOrderStatListFB.addCardOrderStat(builder, cardOrderStatOffset);
    TruckCardOrderStatListFB.addRes(builder, resOffset);
    return TruckCardOrderStatListFB.endTruckCardOrderStatListFB(builder);
  }

  public static void startTruckCardOrderStatListFB(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addCardOrderStat(FlatBufferBuilder builder, int cardOrderStatOffset) { builder.addOffset(1, cardOrderStatOffset, 0); }
  /**
   * Offsets go in last to first because the builder writes back to front, leaving data[0] as
   * element 0; an empty array gives a zero-length vector.
   */
  public static int createCardOrderStatVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startCardOrderStatVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endTruckCardOrderStatListFB(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishTruckCardOrderStatListFBBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
