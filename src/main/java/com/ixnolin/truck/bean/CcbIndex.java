/*
 * Encodes a balance result as a FlatBuffers table holding a required nested Result, a double
 * balance and a card number string. Readers wrap a finished buffer and decode fields when called.
 * Writers build the card string and Result first, then the table, which endCcbIndex rejects if res
 * was not set.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 用户余额
 */
public final class CcbIndex extends Table {
  public static CcbIndex getRootAsCcbIndex(ByteBuffer _bb) { return getRootAsCcbIndex(_bb, new CcbIndex()); }
  public static CcbIndex getRootAsCcbIndex(ByteBuffer _bb, CcbIndex obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public CcbIndex __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  /**
   * Returns null when res is absent; otherwise it repositions the passed object on the nested
   * table, so callers can reuse one instance.
   */
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public double balance() { int o = __offset(6); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public String cardNo() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer cardNoAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }

  /**
   * Adds the 8-byte balance before the two 4-byte offsets to reduce alignment padding.
   */
  public static int createCcbIndex(FlatBufferBuilder builder,
      int resOffset,
      double balance,
      int cardNoOffset) {
    builder.startObject(3);
    CcbIndex.addBalance(builder, balance);
    CcbIndex.addCardNo(builder, cardNoOffset);
    CcbIndex.addRes(builder, resOffset);
    return CcbIndex.endCcbIndex(builder);
  }

  public static void startCcbIndex(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addBalance(FlatBufferBuilder builder, double balance) { builder.addDouble(1, balance, 0.0); }
  public static void addCardNo(FlatBufferBuilder builder, int cardNoOffset) { builder.addOffset(2, cardNoOffset, 0); }
  public static int endCcbIndex(FlatBufferBuilder builder) {
    int o = builder.endObject();
    // Fails the build if offset 4, the res field, was never written.
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishCcbIndexBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
