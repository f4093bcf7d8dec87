/*
 * Reads and writes a four-slot FlatBuffers table: a nested Result, two signed ints and a vector of
 * DriverManageDetail tables. Reading starts at getRootAsDriverManage, and the indexed accessor
 * walks the vector. Writing builds the detail tables first, wraps their offsets with
 * createDriverManageDetailVector, then builds this table and finishes the buffer.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DriverManage extends Table {
  public static DriverManage getRootAsDriverManage(ByteBuffer _bb) { return getRootAsDriverManage(_bb, new DriverManage()); }
  /**
   * Forces little-endian on the caller's buffer, then adds the root offset to the current
   * position.
   */
  public static DriverManage getRootAsDriverManage(ByteBuffer _bb, DriverManage obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public DriverManage __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public com.ixnolin.truck.bean.Result res() { return res(new com.ixnolin.truck.bean.Result()); }
  public com.ixnolin.truck.bean.Result res(com.ixnolin.truck.bean.Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * Read signed; an absent slot gives 0.
   */
  public int count() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int online() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public com.ixnolin.truck.bean.DriverManageDetail driverManageDetail(int j) { return driverManageDetail(new com.ixnolin.truck.bean.DriverManageDetail(), j); }
  /**
   * __vector gives the start of the element data, and each element is a 4-byte offset, so element
   * j sits 4j bytes in (j = 2 is 8 bytes) and __indirect follows it. There is no bounds check, so
   * j has to stay below driverManageDetailLength().
   */
  public DriverManageDetail driverManageDetail(DriverManageDetail obj, int j) { int o = __offset(10); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int driverManageDetailLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }

  public static int createDriverManage(FlatBufferBuilder builder,
      int res,
      int count,
      int online,
      int driverManageDetailOffset) {
    // The vector and Result offsets have to exist before this call, since no nested object can be
    // built while this table is open.
    builder.startObject(4);
    DriverManage.addDriverManageDetail(builder, driverManageDetailOffset);
    DriverManage.addOnline(builder, online);
    DriverManage.addCount(builder, count);
    DriverManage.addRes(builder, res);
    return DriverManage.endDriverManage(builder);
  }

  public static void startDriverManage(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addCount(FlatBufferBuilder builder, int count) { builder.addInt(1, count, 0); }
  public static void addOnline(FlatBufferBuilder builder, int online) { builder.addInt(2, online, 0); }
  public static void addDriverManageDetail(FlatBufferBuilder builder, int driverManageDetailOffset) { builder.addOffset(3, driverManageDetailOffset, 0); }
  /**
   * Element size and alignment are both 4. Offsets are added from the last to the first because
   * the builder writes back to front, so data[0] ends up as element 0. An empty array gives a
   * zero-length vector.
   */
  public static int createDriverManageDetailVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startDriverManageDetailVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endDriverManage(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishDriverManageBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
