package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A page of special balance entries and the special balance total.
 */
public final class SpecialBalanceBookList extends Table {
  public static SpecialBalanceBookList getRootAsSpecialBalanceBookList(ByteBuffer _bb) { return getRootAsSpecialBalanceBookList(_bb, new SpecialBalanceBookList()); }
  public static SpecialBalanceBookList getRootAsSpecialBalanceBookList(ByteBuffer _bb, SpecialBalanceBookList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public SpecialBalanceBookList __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public FBSpecialBalanceBook bookList(int j) { return bookList(new FBSpecialBalanceBook(), j); }
  public FBSpecialBalanceBook bookList(FBSpecialBalanceBook obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int bookListLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  public long firstId() { int o = __offset(8); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public long lastId() { int o = __offset(10); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public double tatalSpecialBalance() { int o = __offset(12); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }

  public static int createSpecialBalanceBookList(FlatBufferBuilder builder,
      int resOffset,
      int bookListOffset,
      long firstId,
      long lastId,
      double tatalSpecialBalance) {
    builder.startObject(5);
    SpecialBalanceBookList.addTatalSpecialBalance(builder, tatalSpecialBalance);
    SpecialBalanceBookList.addLastId(builder, lastId);
    SpecialBalanceBookList.addFirstId(builder, firstId);
    SpecialBalanceBookList.addBookList(builder, bookListOffset);
    SpecialBalanceBookList.addRes(builder, resOffset);
    return SpecialBalanceBookList.endSpecialBalanceBookList(builder);
  }

  public static void startSpecialBalanceBookList(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addBookList(FlatBufferBuilder builder, int bookListOffset) { builder.addOffset(1, bookListOffset, 0); }
  public static int createBookListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startBookListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static void addFirstId(FlatBufferBuilder builder, long firstId) { builder.addInt(2, (int)(firstId & 0xFFFFFFFFL), 0); }
  public static void addLastId(FlatBufferBuilder builder, long lastId) { builder.addInt(3, (int)(lastId & 0xFFFFFFFFL), 0); }
  public static void addTatalSpecialBalance(FlatBufferBuilder builder, double tatalSpecialBalance) { builder.addDouble(4, tatalSpecialBalance, 0.0); }
  public static int endSpecialBalanceBookList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishSpecialBalanceBookListBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
