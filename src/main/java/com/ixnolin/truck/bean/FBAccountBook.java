/*
 * Reads and writes a ten-field FlatBuffers table for one account entry: id, order number, pay and
 * balance amounts, trade type, remark, created date, pay and remaining points, and pay type.
 * Readers decode each field on demand from the wrapped buffer and return 0 or null for absent
 * slots. The id, trade type and pay type are stored as 4-byte ints but exposed as longs. The read
 * side masks them with 0xFFFFFFFFL, and the write side keeps only their low 32 bits.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FBAccountBook extends Table {
  public static FBAccountBook getRootAsFBAccountBook(ByteBuffer _bb) { return getRootAsFBAccountBook(_bb, new FBAccountBook()); }
  /**
   * Switches the caller's buffer to little-endian and finds the table from the root offset at the
   * buffer's current position.
   */
  public static FBAccountBook getRootAsFBAccountBook(ByteBuffer _bb, FBAccountBook obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public FBAccountBook __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * The mask turns a stored int of -1 into 4294967295 rather than a negative id.
   */
  public long id() { int o = __offset(4); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String orderNo() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer orderNoAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  /**
   * On write, a double is compared with the default 0, so a pay of 0.0 is left out and still reads
   * back as 0.
   */
  public double pay() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double balance() { int o = __offset(10); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public long tradeType() { int o = __offset(12); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String remark() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer remarkAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public String createdDate() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer createdDateAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
  public long payPoints() { int o = __offset(18); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public long restPoints() { int o = __offset(20); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public long payType() { int o = __offset(22); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }

  /**
   * Adds the two 8-byte longs and the two doubles first, then the 4-byte ints and string offsets,
   * so wider fields stay aligned with less padding. All string offsets must already exist in the
   * builder before this call.
   */
  public static int createFBAccountBook(FlatBufferBuilder builder,
      long id,
      int orderNo,
      double pay,
      double balance,
      long tradeType,
      int remark,
      int createdDate,
      long payPoints,
      long restPoints,
      long payType) {
    builder.startObject(10);
    FBAccountBook.addRestPoints(builder, restPoints);
    FBAccountBook.addPayPoints(builder, payPoints);
    FBAccountBook.addBalance(builder, balance);
    FBAccountBook.addPay(builder, pay);
    FBAccountBook.addPayType(builder, payType);
    FBAccountBook.addCreatedDate(builder, createdDate);
    FBAccountBook.addRemark(builder, remark);
    FBAccountBook.addTradeType(builder, tradeType);
    FBAccountBook.addOrderNo(builder, orderNo);
    FBAccountBook.addId(builder, id);
    return FBAccountBook.endFBAccountBook(builder);
  }

  public static void startFBAccountBook(FlatBufferBuilder builder) { builder.startObject(10); }
  /**
   * Only the low 32 bits survive, so an id of 4294967296 is written as 0. That equals the default,
   * so the field is left out and reads back as 0.
   */
  public static void addId(FlatBufferBuilder builder, long id) { builder.addInt(0, (int)(id & 0xFFFFFFFFL), 0); }
  public static void addOrderNo(FlatBufferBuilder builder, int orderNoOffset) { builder.addOffset(1, orderNoOffset, 0); }
  public static void addPay(FlatBufferBuilder builder, double pay) { builder.addDouble(2, pay, 0); }
  public static void addBalance(FlatBufferBuilder builder, double balance) { builder.addDouble(3, balance, 0); }
  public static void addTradeType(FlatBufferBuilder builder, long tradeType) { builder.addInt(4, (int)(tradeType & 0xFFFFFFFFL), 0); }
  public static void addRemark(FlatBufferBuilder builder, int remarkOffset) { builder.addOffset(5, remarkOffset, 0); }
  public static void addCreatedDate(FlatBufferBuilder builder, int createdDateOffset) { builder.addOffset(6, createdDateOffset, 0); }
  public static void addPayPoints(FlatBufferBuilder builder, long payPoints) { builder.addLong(7, payPoints, 0); }
  public static void addRestPoints(FlatBufferBuilder builder, long restPoints) { builder.addLong(8, restPoints, 0); }
  public static void addPayType(FlatBufferBuilder builder, long payType) { builder.addInt(9, (int)(payType & 0xFFFFFFFFL), 0); }
  public static int endFBAccountBook(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
