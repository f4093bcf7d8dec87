package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One withdrawal record of a GetMoneyOrderList.
 */
public final class GetMoneyOrder extends Table {
  public static GetMoneyOrder getRootAsGetMoneyOrder(ByteBuffer _bb) { return getRootAsGetMoneyOrder(_bb, new GetMoneyOrder()); }
  public static GetMoneyOrder getRootAsGetMoneyOrder(ByteBuffer _bb, GetMoneyOrder obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public GetMoneyOrder __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public long id() { int o = __offset(4); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public String orderNo() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer orderNoAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public double money() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double tax() { int o = __offset(10); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public long payType() { int o = __offset(12); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public long status() { int o = __offset(14); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public String info() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer infoAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
  public String createdDate() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer createdDateAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }

  public static int createGetMoneyOrder(FlatBufferBuilder builder,
      long id,
      int orderNoOffset,
      double money,
      double tax,
      long payType,
      long status,
      int infoOffset,
      int createdDateOffset) {
    builder.startObject(8);
    GetMoneyOrder.addTax(builder, tax);
    GetMoneyOrder.addMoney(builder, money);
    GetMoneyOrder.addCreatedDate(builder, createdDateOffset);
    GetMoneyOrder.addInfo(builder, infoOffset);
    GetMoneyOrder.addStatus(builder, status);
    GetMoneyOrder.addPayType(builder, payType);
    GetMoneyOrder.addOrderNo(builder, orderNoOffset);
    GetMoneyOrder.addId(builder, id);
    return GetMoneyOrder.endGetMoneyOrder(builder);
  }

  public static void startGetMoneyOrder(FlatBufferBuilder builder) { builder.startObject(8); }
  public static void addId(FlatBufferBuilder builder, long id) { builder.addInt(0, (int)(id & 0xFFFFFFFFL), 0); }
  public static void addOrderNo(FlatBufferBuilder builder, int orderNoOffset) { builder.addOffset(1, orderNoOffset, 0); }
  public static void addMoney(FlatBufferBuilder builder, double money) { builder.addDouble(2, money, 0.0); }
  public static void addTax(FlatBufferBuilder builder, double tax) { builder.addDouble(3, tax, 0.0); }
  public static void addPayType(FlatBufferBuilder builder, long payType) { builder.addInt(4, (int)(payType & 0xFFFFFFFFL), 0); }
  public static void addStatus(FlatBufferBuilder builder, long status) { builder.addInt(5, (int)(status & 0xFFFFFFFFL), 0); }
  public static void addInfo(FlatBufferBuilder builder, int infoOffset) { builder.addOffset(6, infoOffset, 0); }
  public static void addCreatedDate(FlatBufferBuilder builder, int createdDateOffset) { builder.addOffset(7, createdDateOffset, 0); }
  public static int endGetMoneyOrder(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
