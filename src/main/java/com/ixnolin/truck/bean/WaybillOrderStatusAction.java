/*
 * Reads and writes a named status action as a FlatBuffers table with three slots: a nested result,
 * a name string and a vector of action detail tables. After getRootAsWaybillOrderStatusAction, or
 * access through a parent table, actionLength gives the element count and action(j) re-points a
 * detail object at element j. Writing builds each detail table first, gathers their offsets with
 * createActionVector, and then passes that vector to createWaybillOrderStatusAction.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WaybillOrderStatusAction extends Table {
  public static WaybillOrderStatusAction getRootAsWaybillOrderStatusAction(ByteBuffer _bb) { return getRootAsWaybillOrderStatusAction(_bb, new WaybillOrderStatusAction()); }
  public static WaybillOrderStatusAction getRootAsWaybillOrderStatusAction(ByteBuffer _bb, WaybillOrderStatusAction obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public WaybillOrderStatusAction __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public String name() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public WaybillOrderStatusActionDtl action(int j) { return action(new WaybillOrderStatusActionDtl(), j); }
  /**
   * Element j is the 4-byte offset j * 4 bytes past the vector start, followed to its detail
   * table; callers keep j below actionLength(), which is 0 when the slot is absent.
   */
  public WaybillOrderStatusActionDtl action(WaybillOrderStatusActionDtl obj, int j) { int o = __offset(8); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int actionLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }

  public static int createWaybillOrderStatusAction(FlatBufferBuilder builder,
      int resOffset,
      int nameOffset,
      int actionOffset) {
    // Fields go in reverse slot order; all three are offsets of equal size.
    builder.startObject(3);
    WaybillOrderStatusAction.addAction(builder, actionOffset);
    WaybillOrderStatusAction.addName(builder, nameOffset);
    WaybillOrderStatusAction.addRes(builder, resOffset);
    return WaybillOrderStatusAction.endWaybillOrderStatusAction(builder);
  }

  public static void startWaybillOrderStatusAction(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(1, nameOffset, 0); }
  public static void addAction(FlatBufferBuilder builder, int actionOffset) { builder.addOffset(2, actionOffset, 0); }
  /**
   * Pushes offsets from last to first because the builder writes backwards, so data[0] ends up as
   * element 0; an empty array gives an empty vector.
   */
  public static int createActionVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * After this call, the caller adds numElems offsets in reverse order and closes the vector with
   * builder.endVector().
   */
  public static void startActionVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endWaybillOrderStatusAction(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishWaybillOrderStatusActionBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
