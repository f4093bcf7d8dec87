package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One card recharge order of a RhOrders list.
 */
public final class RhOrder extends Table {
  public static RhOrder getRootAsRhOrder(ByteBuffer _bb) { return getRootAsRhOrder(_bb, new RhOrder()); }
  public static RhOrder getRootAsRhOrder(ByteBuffer _bb, RhOrder obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RhOrder __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public long id() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public double price() { int o = __offset(6); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double discount() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public long points() { int o = __offset(10); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public String orderNo() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer orderNoAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public String createdDate() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer createdDateAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public String payDate() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer payDateAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
  public String cardTypeName() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer cardTypeNameAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
  public long cardtype() { int o = __offset(20); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public String cardNo() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer cardNoAsByteBuffer() { return __vector_as_bytebuffer(22, 1); }
  public long status() { int o = __offset(24); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }

  public static int createRhOrder(FlatBufferBuilder builder,
      long id,
      double price,
      double discount,
      long points,
      int orderNoOffset,
      int createdDateOffset,
      int payDateOffset,
      int cardTypeNameOffset,
      long cardtype,
      int cardNoOffset,
      long status) {
    builder.startObject(11);
    RhOrder.addDiscount(builder, discount);
    RhOrder.addPrice(builder, price);
    RhOrder.addId(builder, id);
    RhOrder.addStatus(builder, status);
    RhOrder.addCardNo(builder, cardNoOffset);
    RhOrder.addCardtype(builder, cardtype);
    RhOrder.addCardTypeName(builder, cardTypeNameOffset);
    RhOrder.addPayDate(builder, payDateOffset);
    RhOrder.addCreatedDate(builder, createdDateOffset);
    RhOrder.addOrderNo(builder, orderNoOffset);
    RhOrder.addPoints(builder, points);
    return RhOrder.endRhOrder(builder);
  }

  public static void startRhOrder(FlatBufferBuilder builder) { builder.startObject(11); }
  public static void addId(FlatBufferBuilder builder, long id) { builder.addLong(0, id, 0L); }
  public static void addPrice(FlatBufferBuilder builder, double price) { builder.addDouble(1, price, 0.0); }
  public static void addDiscount(FlatBufferBuilder builder, double discount) { builder.addDouble(2, discount, 0.0); }
  public static void addPoints(FlatBufferBuilder builder, long points) { builder.addInt(3, (int)(points & 0xFFFFFFFFL), 0); }
  public static void addOrderNo(FlatBufferBuilder builder, int orderNoOffset) { builder.addOffset(4, orderNoOffset, 0); }
  public static void addCreatedDate(FlatBufferBuilder builder, int createdDateOffset) { builder.addOffset(5, createdDateOffset, 0); }
  public static void addPayDate(FlatBufferBuilder builder, int payDateOffset) { builder.addOffset(6, payDateOffset, 0); }
  public static void addCardTypeName(FlatBufferBuilder builder, int cardTypeNameOffset) { builder.addOffset(7, cardTypeNameOffset, 0); }
  public static void addCardtype(FlatBufferBuilder builder, long cardtype) { builder.addInt(8, (int)(cardtype & 0xFFFFFFFFL), 0); }
  public static void addCardNo(FlatBufferBuilder builder, int cardNoOffset) { builder.addOffset(9, cardNoOffset, 0); }
  public static void addStatus(FlatBufferBuilder builder, long status) { builder.addInt(10, (int)(status & 0xFFFFFFFFL), 0); }
  public static int endRhOrder(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
