/*
 * Reads and writes a small FlatBuffers table with two string slots, name and nameNo, used as the
 * elements of the action vector in WaybillOrderStatusAction. Each getter decodes its slot or
 * returns null when the slot is absent, and the AsByteBuffer variants return the undecoded bytes.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WaybillOrderStatusActionDtl extends Table {
  public static WaybillOrderStatusActionDtl getRootAsWaybillOrderStatusActionDtl(ByteBuffer _bb) { return getRootAsWaybillOrderStatusActionDtl(_bb, new WaybillOrderStatusActionDtl()); }
  public static WaybillOrderStatusActionDtl getRootAsWaybillOrderStatusActionDtl(ByteBuffer _bb, WaybillOrderStatusActionDtl obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * The parent calls this when it follows a vector element, so bb_pos is this table's start inside
   * the shared buffer.
   */
  public WaybillOrderStatusActionDtl __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public String name() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nameAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  /**
   * nameNo is slot 1, at vtable offset 6.
   */
  public String nameNo() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nameNoAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }

  public static int createWaybillOrderStatusActionDtl(FlatBufferBuilder builder,
      int nameOffset,
      int nameNoOffset) {
    // Both strings must be created before this call; an offset of 0 matches the default and leaves
    // the slot out, so the getter then returns null.
    builder.startObject(2);
    WaybillOrderStatusActionDtl.addNameNo(builder, nameNoOffset);
    WaybillOrderStatusActionDtl.addName(builder, nameOffset);
    return WaybillOrderStatusActionDtl.endWaybillOrderStatusActionDtl(builder);
  }

  public static void startWaybillOrderStatusActionDtl(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(0, nameOffset, 0); }
  public static void addNameNo(FlatBufferBuilder builder, int nameNoOffset) { builder.addOffset(1, nameNoOffset, 0); }
  public static int endWaybillOrderStatusActionDtl(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
