/*
 * Reads and writes a FlatBuffers table with a Result, firstId and lastId stored as unsigned 32-bit
 * values, a signed int listenStatus, and a vector of InforHallFB tables. Builders create res and
 * each InforHallFB first, turn their offsets into a vector with createInfosVector or
 * startInfosVector, then pass everything to createTruckLinesInforList. Readers bind with
 * getRootAs, walk infos(j) for j below infosLength(), and get 0 for any scalar that was not
 * written.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TruckLinesInforList extends Table {
  public static TruckLinesInforList getRootAsTruckLinesInforList(ByteBuffer _bb) { return getRootAsTruckLinesInforList(_bb, new TruckLinesInforList()); }
  public static TruckLinesInforList getRootAsTruckLinesInforList(ByteBuffer _bb, TruckLinesInforList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public TruckLinesInforList __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * The stored int is widened and masked, so bits 0x80000000 read as 2147483648 rather than a
   * negative id; lastId works the same way.
   */
  public long firstId() { int o = __offset(6); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long lastId() { int o = __offset(8); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * Signed, unlike the id fields; reads 0 when absent, and a value of 0 is not written by the
   * builder.
   */
  public int listenStatus() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public InforHallFB infos(int j) { return infos(new InforHallFB(), j); }
  /**
   * Slot 4 at vtable offset 12 stores 4-byte offsets, so entry j is found at vector start + 4j,
   * e.g. j = 2 reads 8 bytes in; j must be below infosLength().
   */
  public InforHallFB infos(InforHallFB obj, int j) { int o = __offset(12); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int infosLength() { int o = __offset(12); return o != 0 ? __vector_len(o) : 0; }

  public static int createTruckLinesInforList(FlatBufferBuilder builder,
      int resOffset,
      long firstId,
      long lastId,
      int listenStatus,
      int infosOffset) {
    // All five fields are 4 bytes wide, so they are added from the last slot back to slot 0;
    // readers locate each by slot, so the order does not change what they see.
    builder.startObject(5);
    TruckLinesInforList.addInfos(builder, infosOffset);
    TruckLinesInforList.addListenStatus(builder, listenStatus);
    TruckLinesInforList.addLastId(builder, lastId);
    TruckLinesInforList.addFirstId(builder, firstId);
    TruckLinesInforList.addRes(builder, resOffset);
    return TruckLinesInforList.endTruckLinesInforList(builder);
  }

  public static void startTruckLinesInforList(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  /**
   * Bits above 32 are dropped: 4294967296 becomes 0 and is then left out as the default.
   */
  public static void addFirstId(FlatBufferBuilder builder, long firstId) { builder.addInt(1, (int)(firstId & 0xFFFFFFFFL), 0); }
  public static void addLastId(FlatBufferBuilder builder, long lastId) { builder.addInt(2, (int)(lastId & 0xFFFFFFFFL), 0); }
  public static void addListenStatus(FlatBufferBuilder builder, int listenStatus) { builder.addInt(3, listenStatus, 0); }
  public static void addInfos(FlatBufferBuilder builder, int infosOffset) { builder.addOffset(4, infosOffset, 0); }
  /**
   * Adds offsets last to first because the builder writes backwards, so data[0] becomes entry 0.
   */
  public static int createInfosVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * The caller must then add numElems offsets, last element first, and call builder.endVector() to
   * get the offset for addInfos.
   */
  public static void startInfosVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endTruckLinesInforList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishTruckLinesInforListBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
