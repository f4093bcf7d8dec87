/*
 * Reads and writes a special settlement record as a six-field FlatBuffers table: id, orderNo,
 * tradeType, remark, createdDate and specialBalance. A reader is positioned by
 * getRootAsFBSpecialBalanceBook or by a parent's __init, then reads each field through the vtable
 * and gets 0, 0.0 or null for a field that was not written. A writer creates the three strings
 * first, then calls createFBSpecialBalanceBook, or the start, add and end methods in that order on
 * one builder.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 特殊结算单
 */
@SuppressWarnings("unused")
public final class FBSpecialBalanceBook extends Table {
  public static FBSpecialBalanceBook getRootAsFBSpecialBalanceBook(ByteBuffer _bb) { return getRootAsFBSpecialBalanceBook(_bb, new FBSpecialBalanceBook()); }
  public static FBSpecialBalanceBook getRootAsFBSpecialBalanceBook(ByteBuffer _bb, FBSpecialBalanceBook obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public FBSpecialBalanceBook __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }


  /**
   * id and tradeType are stored as 32-bit ints and read back as unsigned, so their range is 0 to
   * 4294967295.
   */
  public long id() {
    int o = __offset(4); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
  }
  public String orderNo() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer orderNoAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public long tradeType() {
    int o = __offset(8); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
  }
  public String remark() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer remarkAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  /**
   * createdDate is held as a plain string and is not parsed here. The AsByteBuffer form gives its
   * raw UTF-8 bytes, or null when the field is absent.
   */
  public String createdDate() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer createdDateAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public double specialBalance() { int o = __offset(14); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0D; }

  public static int createFBSpecialBalanceBook(FlatBufferBuilder builder,
      long id,
      int orderNoOffset,
      long tradeType,
      int remarkOffset,
      int createdDateOffset,
      double specialBalance) {
    // startObject(6) reserves one vtable slot per field. The 8-byte specialBalance is added first
    // so that it packs ahead of the 4-byte values.
    builder.startObject(6);
    FBSpecialBalanceBook.addSpecialBalance(builder, specialBalance);
    FBSpecialBalanceBook.addCreatedDate(builder, createdDateOffset);
    FBSpecialBalanceBook.addRemark(builder, remarkOffset);
    FBSpecialBalanceBook.addTradeType(builder, tradeType);
    FBSpecialBalanceBook.addOrderNo(builder, orderNoOffset);
    FBSpecialBalanceBook.addId(builder, id);
    return FBSpecialBalanceBook.endFBSpecialBalanceBook(builder);
  }

  public static void startFBSpecialBalanceBook(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addId(FlatBufferBuilder builder, long id) { builder.addInt(0, (int)(id & 0xFFFFFFFFL), 0); }
  public static void addOrderNo(FlatBufferBuilder builder, int orderNoOffset) { builder.addOffset(1, orderNoOffset, 0); }
  /**
   * Masks to the low 32 bits, matching the unsigned read in tradeType(), so 4294967297 is stored
   * and read back as 1.
   */
  public static void addTradeType(FlatBufferBuilder builder, long tradeType) { builder.addInt(2, (int)(tradeType & 0xFFFFFFFFL), 0); }
  public static void addRemark(FlatBufferBuilder builder, int remarkOffset) { builder.addOffset(3, remarkOffset, 0); }
  public static void addCreatedDate(FlatBufferBuilder builder, int createdDateOffset) { builder.addOffset(4, createdDateOffset, 0); }
  public static void addSpecialBalance(FlatBufferBuilder builder, double specialBalance) { builder.addDouble(5, specialBalance, 0.0); }
  public static int endFBSpecialBalanceBook(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
