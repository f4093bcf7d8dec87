/*
 * Reads and writes one log entry for a waybill order as a FlatBuffers table with five slots: an
 * unsigned 32-bit id and four strings for the order number, operation time, operation summary and
 * operator. getRootAsWaybillOrderLogInfo points an instance at a finished buffer. Each string
 * getter decodes its slot or returns null when the slot is absent, and each AsByteBuffer variant
 * exposes the raw bytes without decoding. To write an entry, the four strings are created on the
 * builder first and their offsets are passed to createWaybillOrderLogInfo.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WaybillOrderLogInfo extends Table {
  public static WaybillOrderLogInfo getRootAsWaybillOrderLogInfo(ByteBuffer _bb) { return getRootAsWaybillOrderLogInfo(_bb, new WaybillOrderLogInfo()); }
  public static WaybillOrderLogInfo getRootAsWaybillOrderLogInfo(ByteBuffer _bb, WaybillOrderLogInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public WaybillOrderLogInfo __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * The vtable offset for slot n is 4 + 2n, so id in slot 0 is looked up at 4 and operator in slot
   * 4 at 12.
   */
  public long id() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public String orderNo() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns a view over the string's bytes, using element size 1, or null when the slot is absent;
   * nothing is decoded into a String.
   */
  public ByteBuffer orderNoAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public String oprTime() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer oprTimeAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public String oprSummay() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer oprSummayAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public String operator() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer operatorAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }

  public static int createWaybillOrderLogInfo(FlatBufferBuilder builder,
      long id,
      int orderNoOffset,
      int oprTimeOffset,
      int oprSummayOffset,
      int operatorOffset) {
    // The string offsets must already exist in the builder, because a table under construction
    // cannot have other objects written inside it.
    builder.startObject(5);
    WaybillOrderLogInfo.addOperator(builder, operatorOffset);
    WaybillOrderLogInfo.addOprSummay(builder, oprSummayOffset);
    WaybillOrderLogInfo.addOprTime(builder, oprTimeOffset);
    WaybillOrderLogInfo.addOrderNo(builder, orderNoOffset);
    WaybillOrderLogInfo.addId(builder, id);
    return WaybillOrderLogInfo.endWaybillOrderLogInfo(builder);
  }

  public static void startWaybillOrderLogInfo(FlatBufferBuilder builder) { builder.startObject(5); }
  /**
   * Values above 4294967295 lose their high bits; 0 is treated as the default and may be left out
   * of the table.
   */
  public static void addId(FlatBufferBuilder builder, long id) { builder.addInt(0, (int)(id & 0xFFFFFFFFL), 0); }
  public static void addOrderNo(FlatBufferBuilder builder, int orderNoOffset) { builder.addOffset(1, orderNoOffset, 0); }
  public static void addOprTime(FlatBufferBuilder builder, int oprTimeOffset) { builder.addOffset(2, oprTimeOffset, 0); }
  public static void addOprSummay(FlatBufferBuilder builder, int oprSummayOffset) { builder.addOffset(3, oprSummayOffset, 0); }
  public static void addOperator(FlatBufferBuilder builder, int operatorOffset) { builder.addOffset(4, operatorOffset, 0); }
  public static int endWaybillOrderLogInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishWaybillOrderLogInfoBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
