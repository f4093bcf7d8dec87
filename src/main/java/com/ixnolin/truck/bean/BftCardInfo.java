/*
 * Reads and builds a FlatBuffers table with five reference fields: a required Result and four
 * optional UTF-8 strings. Readers call getRootAsBftCardInfo on a finished buffer. Each accessor
 * then finds its field through the vtable and decodes it on demand, so the buffer must stay
 * unchanged while the object is in use. Writers first create the strings and the Result in the
 * builder. They then either call createBftCardInfo, or call startBftCardInfo, the add methods and
 * endBftCardInfo, and then finish the buffer.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BftCardInfo extends Table {
  public static BftCardInfo getRootAsBftCardInfo(ByteBuffer _bb) { return getRootAsBftCardInfo(_bb, new BftCardInfo()); }
  /**
   * Switches the caller's buffer to little-endian, reads the 32-bit root offset at its current
   * position and adds that position to locate the table; the obj overload lets one instance be
   * reused across buffers.
   */
  public static BftCardInfo getRootAsBftCardInfo(ByteBuffer _bb, BftCardInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public BftCardInfo __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  /**
   * Returns null when slot 4 is absent; otherwise follows the stored relative offset to the nested
   * table and re-points obj at it.
   */
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * Slot 6 belongs to field 1, since slots start at 4 and step by 2; a missing string yields null,
   * and the AsByteBuffer form gives its raw bytes instead.
   */
  public String cardNumber() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer cardNumberAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public String bankName() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer bankNameAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public String signNumber() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer signNumberAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public String status() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer statusAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }

  public static int createBftCardInfo(FlatBufferBuilder builder,
      int res,
      int cardNumber,
      int bankName,
      int signNumber,
      int status) {
    builder.startObject(5);
    // Adds fields in reverse slot order; an offset of 0 equals the default, so that field is left
    // out of the table.
    BftCardInfo.addStatus(builder, status);
    BftCardInfo.addSignNumber(builder, signNumber);
    BftCardInfo.addBankName(builder, bankName);
    BftCardInfo.addCardNumber(builder, cardNumber);
    BftCardInfo.addRes(builder, res);
    return BftCardInfo.endBftCardInfo(builder);
  }

  public static void startBftCardInfo(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addCardNumber(FlatBufferBuilder builder, int cardNumberOffset) { builder.addOffset(1, cardNumberOffset, 0); }
  public static void addBankName(FlatBufferBuilder builder, int bankNameOffset) { builder.addOffset(2, bankNameOffset, 0); }
  public static void addSignNumber(FlatBufferBuilder builder, int signNumberOffset) { builder.addOffset(3, signNumberOffset, 0); }
  public static void addStatus(FlatBufferBuilder builder, int statusOffset) { builder.addOffset(4, statusOffset, 0); }
  public static int endBftCardInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    // Fails when res was never added, so res must be a real offset from an earlier create call.
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishBftCardInfoBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
