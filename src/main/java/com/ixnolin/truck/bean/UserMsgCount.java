/*
 * Reads and writes a FlatBuffers table with a Result and two message counts. The counts are stored
 * as 32-bit ints but exposed as longs holding the unsigned value. The read side masks the stored
 * int to 32 bits. The write side keeps only the low 32 bits of the long.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class UserMsgCount extends Table {
  public static UserMsgCount getRootAsUserMsgCount(ByteBuffer _bb) { return getRootAsUserMsgCount(_bb, new UserMsgCount()); }
  public static UserMsgCount getRootAsUserMsgCount(ByteBuffer _bb, UserMsgCount obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public UserMsgCount __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * The mask turns the signed int into its unsigned value, so a stored -1 reads as 4294967295. An
   * absent slot reads as 0.
   */
  public long waybillMsgCount() { int o = __offset(6); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long orderMsgCount() { int o = __offset(8); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }

  public static int createUserMsgCount(FlatBufferBuilder builder,
      int res,
      long waybillMsgCount,
      long orderMsgCount) {
    builder.startObject(3);
    UserMsgCount.addOrderMsgCount(builder, orderMsgCount);
    UserMsgCount.addWaybillMsgCount(builder, waybillMsgCount);
    UserMsgCount.addRes(builder, res);
    return UserMsgCount.endUserMsgCount(builder);
  }

  public static void startUserMsgCount(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRes(FlatBufferBuilder builder, int res) { builder.addOffset(0, res, 0); }
  /**
   * Only the low 32 bits are kept, so 4294967296L is stored as 0 and 4294967295L is stored as -1,
   * which reads back as 4294967295.
   */
  public static void addWaybillMsgCount(FlatBufferBuilder builder, long waybillMsgCount) { builder.addInt(1, (int)(waybillMsgCount & 0xFFFFFFFFL), 0); }
  public static void addOrderMsgCount(FlatBufferBuilder builder, long orderMsgCount) { builder.addInt(2, (int)(orderMsgCount & 0xFFFFFFFFL), 0); }
  public static int endUserMsgCount(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishUserMsgCountBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
