package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Withdrawal page data: the amounts and tax rates, and the bank cards used before.
 */
public final class GetMoneyInfoList extends Table {
  public static GetMoneyInfoList getRootAsGetMoneyInfoList(ByteBuffer _bb) { return getRootAsGetMoneyInfoList(_bb, new GetMoneyInfoList()); }
  public static GetMoneyInfoList getRootAsGetMoneyInfoList(ByteBuffer _bb, GetMoneyInfoList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public GetMoneyInfoList __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public double money() { int o = __offset(6); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double tax() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double taxRadio() { int o = __offset(10); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double withdrawTax() { int o = __offset(12); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double taxRadioByCredit() { int o = __offset(14); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public BankHistoryList historyList(int j) { return historyList(new BankHistoryList(), j); }
  public BankHistoryList historyList(BankHistoryList obj, int j) { int o = __offset(16); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int historyListLength() { int o = __offset(16); return o != 0 ? __vector_len(o) : 0; }

  public static int createGetMoneyInfoList(FlatBufferBuilder builder,
      int resOffset,
      double money,
      double tax,
      double taxRadio,
      double withdrawTax,
      double taxRadioByCredit,
      int historyListOffset) {
    builder.startObject(7);
    GetMoneyInfoList.addTaxRadioByCredit(builder, taxRadioByCredit);
    GetMoneyInfoList.addWithdrawTax(builder, withdrawTax);
    GetMoneyInfoList.addTaxRadio(builder, taxRadio);
    GetMoneyInfoList.addTax(builder, tax);
    GetMoneyInfoList.addMoney(builder, money);
    GetMoneyInfoList.addHistoryList(builder, historyListOffset);
    GetMoneyInfoList.addRes(builder, resOffset);
    return GetMoneyInfoList.endGetMoneyInfoList(builder);
  }

  public static void startGetMoneyInfoList(FlatBufferBuilder builder) { builder.startObject(7); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addMoney(FlatBufferBuilder builder, double money) { builder.addDouble(1, money, 0.0); }
  public static void addTax(FlatBufferBuilder builder, double tax) { builder.addDouble(2, tax, 0.0); }
  public static void addTaxRadio(FlatBufferBuilder builder, double taxRadio) { builder.addDouble(3, taxRadio, 0.0); }
  public static void addWithdrawTax(FlatBufferBuilder builder, double withdrawTax) { builder.addDouble(4, withdrawTax, 0.0); }
  public static void addTaxRadioByCredit(FlatBufferBuilder builder, double taxRadioByCredit) { builder.addDouble(5, taxRadioByCredit, 0.0); }
  public static void addHistoryList(FlatBufferBuilder builder, int historyListOffset) { builder.addOffset(6, historyListOffset, 0); }
  public static int createHistoryListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startHistoryListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endGetMoneyInfoList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishGetMoneyInfoListBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
