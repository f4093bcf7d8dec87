/*
 * Encodes one transaction-detail record as a FlatBuffers table with a nested Result table, an
 * order number, amounts, point counts and type codes. Readers wrap a finished buffer through
 * getRootAsCcbDtl and decode each field from the buffer on demand. Writers create the nested table
 * and the strings first, then fill the slots between startCcbDtl and endCcbDtl and finish the
 * buffer. Three fields are unsigned 32-bit values that are widened to long on read and truncated
 * on write, and endCcbDtl rejects a table without res.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 交易明细
 */
public final class CcbDtl extends Table {
  public static CcbDtl getRootAsCcbDtl(ByteBuffer _bb) { return getRootAsCcbDtl(_bb, new CcbDtl()); }
  public static CcbDtl getRootAsCcbDtl(ByteBuffer _bb, CcbDtl obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public CcbDtl __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  /**
   * Follows the stored relative offset to the nested table and points the given object at it, so
   * one Result instance can be reused across reads; returns null when res is absent.
   */
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * Reads the stored int as unsigned, so a stored -1 becomes 4294967295.
   */
  public long id() { int o = __offset(6); return o != 0 ? ((long)bb.getInt(o + bb_pos)) & 0xFFFFFFFFL : 0L; }
  /**
   * 订单编号
   */
  public String orderNo() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer orderNoAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  /**
   * 交易金额
   */
  public double pay() { int o = __offset(10); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * 余额
   */
  public double balance() { int o = __offset(12); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * 交易类型
   */
  public long tradeType() { int o = __offset(14); return o != 0 ? ((long)bb.getInt(o + bb_pos)) & 0xFFFFFFFFL : 0L; }
  /**
   * 备注
   */
  public String remark() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer remarkAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
  public String createdDate() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer createdDateAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
  /**
   * 获取的积分
   */
  public long payPoints() { int o = __offset(20); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * 剩余的积分
   */
  public long restPoints() { int o = __offset(22); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * 支付类型
   */
  public long payType() { int o = __offset(24); return o != 0 ? ((long)bb.getInt(o + bb_pos)) & 0xFFFFFFFFL : 0L; }

  /**
   * Adds the 8-byte doubles and longs first, then the 4-byte ints and offsets, to cut padding.
   * resOffset must be a table built before this call because endCcbDtl requires it.
   */
  public static int createCcbDtl(FlatBufferBuilder builder,
      int resOffset,
      long id,
      int orderNoOffset,
      double pay,
      double balance,
      long tradeType,
      int remarkOffset,
      int createdDateOffset,
      long payPoints,
      long restPoints,
      long payType) {
    builder.startObject(11);
    CcbDtl.addRestPoints(builder, restPoints);
    CcbDtl.addPayPoints(builder, payPoints);
    CcbDtl.addBalance(builder, balance);
    CcbDtl.addPay(builder, pay);
    CcbDtl.addPayType(builder, payType);
    CcbDtl.addCreatedDate(builder, createdDateOffset);
    CcbDtl.addRemark(builder, remarkOffset);
    CcbDtl.addTradeType(builder, tradeType);
    CcbDtl.addOrderNo(builder, orderNoOffset);
    CcbDtl.addId(builder, id);
    CcbDtl.addRes(builder, resOffset);
    return CcbDtl.endCcbDtl(builder);
  }

  public static void startCcbDtl(FlatBufferBuilder builder) { builder.startObject(11); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  /**
   * Keeps only the low 32 bits, so an id of 4294967297 is stored as 1 and reads back as 1.
   */
  public static void addId(FlatBufferBuilder builder, long id) { builder.addInt(1, (int) (id & 0xFFFFFFFFL), 0); }
  public static void addOrderNo(FlatBufferBuilder builder, int orderNoOffset) { builder.addOffset(2, orderNoOffset, 0); }
  public static void addPay(FlatBufferBuilder builder, double pay) { builder.addDouble(3, pay, 0.0); }
  public static void addBalance(FlatBufferBuilder builder, double balance) { builder.addDouble(4, balance, 0.0); }
  public static void addTradeType(FlatBufferBuilder builder, long tradeType) { builder.addInt(5, (int) (tradeType & 0xFFFFFFFFL), 0); }
  public static void addRemark(FlatBufferBuilder builder, int remarkOffset) { builder.addOffset(6, remarkOffset, 0); }
  public static void addCreatedDate(FlatBufferBuilder builder, int createdDateOffset) { builder.addOffset(7, createdDateOffset, 0); }
  public static void addPayPoints(FlatBufferBuilder builder, long payPoints) { builder.addLong(8, payPoints, 0L); }
  public static void addRestPoints(FlatBufferBuilder builder, long restPoints) { builder.addLong(9, restPoints, 0L); }
  public static void addPayType(FlatBufferBuilder builder, long payType) { builder.addInt(10, (int) (payType & 0xFFFFFFFFL), 0); }
  public static int endCcbDtl(FlatBufferBuilder builder) {
    int o = builder.endObject();
    // Checks that vtable offset 4, the res field, was written and makes the builder fail
    // otherwise. A zero resOffset is left out as a default, so it cannot produce a finished
    // record.
    builder.required(o, 4);  // res
    return o;
  }
  /**
   * Writes the root offset in front of the table so getRootAsCcbDtl can locate it from the
   * buffer's start.
   */
  public static void finishCcbDtlBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
