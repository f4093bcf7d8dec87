/*
 * Reads and writes one page of waybill records as a FlatBuffers table with seven slots: a nested
 * result, first and last ids, a vector of waybill tables, and the current page, page size and
 * total page counts. Reading starts at getRootAsWaybillInfoList, which points an instance at the
 * root table. Each accessor then looks up its slot in the vtable and returns null or 0 when the
 * slot is absent. Writing goes through a FlatBufferBuilder: child tables and the waybills vector
 * are built first, then the table is opened, filled and closed, and finishWaybillInfoListBuffer
 * records it as the root.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WaybillInfoList extends Table {
  public static WaybillInfoList getRootAsWaybillInfoList(ByteBuffer _bb) { return getRootAsWaybillInfoList(_bb, new WaybillInfoList()); }
  /**
   * Sets the caller's buffer to little-endian, then reads the 32-bit offset stored at its current
   * position and adds that position to get the root table's start; with position 0 and a stored
   * 24, the table starts at byte 24.
   */
  public static WaybillInfoList getRootAsWaybillInfoList(ByteBuffer _bb, WaybillInfoList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public WaybillInfoList __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  /**
   * The slot holds an offset rather than the table itself, so __indirect follows it to the nested
   * result, which keeps reading from this same buffer.
   */
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * The int is masked into a long so that ids stored as unsigned 32-bit values stay positive: a
   * stored -1 reads as 4294967295.
   */
  public long fistId() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public long lastId() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public WaybillInfo waybills(int j) { return waybills(new WaybillInfo(), j); }
  /**
   * Each vector element is a 4-byte offset, so element j sits j * 4 bytes past the vector's data
   * start and is followed to its table; j must stay below waybillsLength(). The passed object is
   * re-pointed and returned, so one instance can be reused across a loop.
   */
  public WaybillInfo waybills(WaybillInfo obj, int j) { int o = __offset(10); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int waybillsLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }
  public long currentPage() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public long pageSize() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public long totalPage() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }

  /**
   * Slots are added in reverse order; all seven are 4 bytes wide, so this order does not change
   * padding. res and waybillsOffset must come from objects already finished on the same builder,
   * because no other object may be written between startObject and endObject.
   */
  public static int createWaybillInfoList(FlatBufferBuilder builder,
      int res,
      long fistId,
      long lastId,
      int waybillsOffset,
      long currentPage,
      long pageSize,
      long totalPage) {
    builder.startObject(7);
    WaybillInfoList.addTotalPage(builder, totalPage);
    WaybillInfoList.addPageSize(builder, pageSize);
    WaybillInfoList.addCurrentPage(builder, currentPage);
    WaybillInfoList.addWaybills(builder, waybillsOffset);
    WaybillInfoList.addLastId(builder, lastId);
    WaybillInfoList.addFistId(builder, fistId);
    WaybillInfoList.addRes(builder, res);
    return WaybillInfoList.endWaybillInfoList(builder);
  }

  public static void startWaybillInfoList(FlatBufferBuilder builder) { builder.startObject(7); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  /**
   * The long is masked to its low 32 bits, so 4294967296 is written as 0; a value equal to the
   * default 0 is left out by the builder unless it forces defaults, and reads back as 0 through
   * the missing-slot path.
   */
  public static void addFistId(FlatBufferBuilder builder, long fistId) { builder.addInt(1, (int)(fistId & 0xFFFFFFFFL), 0); }
  public static void addLastId(FlatBufferBuilder builder, long lastId) { builder.addInt(2, (int)(lastId & 0xFFFFFFFFL), 0); }
  public static void addWaybills(FlatBufferBuilder builder, int waybillsOffset) { builder.addOffset(3, waybillsOffset, 0); }
  /**
   * Offsets are pushed from last to first because the builder fills its buffer from the end
   * backwards, which leaves data[0] as element 0.
   */
  public static int createWaybillsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startWaybillsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static void addCurrentPage(FlatBufferBuilder builder, long currentPage) { builder.addInt(4, (int)(currentPage & 0xFFFFFFFFL), 0); }
  public static void addPageSize(FlatBufferBuilder builder, long pageSize) { builder.addInt(5, (int)(pageSize & 0xFFFFFFFFL), 0); }
  public static void addTotalPage(FlatBufferBuilder builder, long totalPage) { builder.addInt(6, (int)(totalPage & 0xFFFFFFFFL), 0); }
  public static int endWaybillInfoList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishWaybillInfoListBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
