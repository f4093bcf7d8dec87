/*
 * Reads and writes a FlatBuffers table holding a required res Result, two unsigned 32-bit ids, a
 * double balance, a 64-bit points count and a vector of FBAccountBook tables. Readers enter
 * through getRootAsAccountBookList, and each getter finds its field through the vtable, returning
 * null or zero when the field is absent. Writers build res and the book vector first, then open
 * the table, add fields, and close it with endAccountBookList before finishing the buffer.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class AccountBookList extends Table {
  public static AccountBookList getRootAsAccountBookList(ByteBuffer _bb) { return getRootAsAccountBookList(_bb, new AccountBookList()); }
  /**
   * Forces little-endian order, then adds the root offset stored at the buffer position to that
   * position. For example, with position 0 and a stored 12, the table starts at byte 12.
   */
  public static AccountBookList getRootAsAccountBookList(ByteBuffer _bb, AccountBookList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public AccountBookList __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * The mask reads the stored int as unsigned, so a stored -1 comes back as 4294967295 rather than
   * a negative id.
   */
  public long firstId() { int o = __offset(6); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public long lastId() { int o = __offset(8); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public double balance() { int o = __offset(10); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public long points() { int o = __offset(12); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public FBAccountBook bookList(int j) { return bookList(new FBAccountBook(), j); }
  /**
   * __vector gives the start of the offset array and each element takes 4 bytes, so j must lie in
   * 0 to bookListLength()-1. __indirect then follows that offset to the element table.
   */
  public FBAccountBook bookList(FBAccountBook obj, int j) { int o = __offset(14); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int bookListLength() { int o = __offset(14); return o != 0 ? __vector_len(o) : 0; }

  public static int createAccountBookList(FlatBufferBuilder builder,
      int resOffset,
      long firstId,
      long lastId,
      double balance,
      long points,
      int bookListOffset) {
    // Fields are added 8-byte values first, then 4-byte ones, to keep alignment padding low. The
    // res and vector offsets must already exist, because no other object can be built while this
    // one is open.
    builder.startObject(6);
    AccountBookList.addPoints(builder, points);
    AccountBookList.addBalance(builder, balance);
    AccountBookList.addBookList(builder, bookListOffset);
    AccountBookList.addLastId(builder, lastId);
    AccountBookList.addFirstId(builder, firstId);
    AccountBookList.addRes(builder, resOffset);
    return AccountBookList.endAccountBookList(builder);
  }

  public static void startAccountBookList(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addFirstId(FlatBufferBuilder builder, long firstId) { builder.addInt(1, (int)(firstId & 0xFFFFFFFFL), 0); }
  public static void addLastId(FlatBufferBuilder builder, long lastId) { builder.addInt(2, (int)(lastId & 0xFFFFFFFFL), 0); }
  public static void addBalance(FlatBufferBuilder builder, double balance) { builder.addDouble(3, balance, 0.0); }
  public static void addPoints(FlatBufferBuilder builder, long points) { builder.addLong(4, points, 0L); }
  public static void addBookList(FlatBufferBuilder builder, int offset) { builder.addOffset(5, offset, 0); }
  /**
   * The builder writes back to front, so looping from the last element keeps data[0] as element 0
   * when read.
   */
  public static int createBookListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startBookListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endAccountBookList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    // Throws if res was never added, so every finished AccountBookList carries a Result.
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishAccountBookListBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
