/*
 * Stores one generic data node as a FlatBuffers table: a long id plus five strings for name,
 * description, parent id, root and leaf flag, the last kept as text rather than a boolean. Readers
 * wrap a buffer position and decode the string on every call, so repeated calls build new String
 * objects. Writers must create every string before startCommonData, then add the slots, end the
 * table and optionally finish the buffer.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CommonData extends Table {
  public static CommonData getRootAsCommonData(ByteBuffer _bb) { return getRootAsCommonData(_bb, new CommonData()); }
  public static CommonData getRootAsCommonData(ByteBuffer _bb, CommonData obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public CommonData __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public long id() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public String dataName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Gives the raw UTF-8 bytes of the name as a ByteBuffer view without decoding them, or null when
   * the field is absent.
   */
  public ByteBuffer dataNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public String desc() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer descAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  /**
   * parentId and root are strings, not longs like id, so an absent value reads as null rather than
   * 0.
   */
  public String parentId() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer parentIdAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public String root() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer rootAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public String isLeaf() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer isLeafAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }

  public static int createCommonData(FlatBufferBuilder builder,
      long id,
      int dataNameOffset,
      int descOffset,
      int parentIdOffset,
      int rootOffset,
      int isLeafOffset) {
    // The single 8-byte id goes in first, then the five 4-byte offsets in reverse slot order,
    // which keeps padding to a minimum.
    builder.startObject(6);
    CommonData.addId(builder, id);
    CommonData.addIsLeaf(builder, isLeafOffset);
    CommonData.addRoot(builder, rootOffset);
    CommonData.addParentId(builder, parentIdOffset);
    CommonData.addDesc(builder, descOffset);
    CommonData.addDataName(builder, dataNameOffset);
    return CommonData.endCommonData(builder);
  }

  public static void startCommonData(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addId(FlatBufferBuilder builder, long id) { builder.addLong(0, id, 0L); }
  public static void addDataName(FlatBufferBuilder builder, int dataNameOffset) { builder.addOffset(1, dataNameOffset, 0); }
  public static void addDesc(FlatBufferBuilder builder, int descOffset) { builder.addOffset(2, descOffset, 0); }
  public static void addParentId(FlatBufferBuilder builder, int parentIdOffset) { builder.addOffset(3, parentIdOffset, 0); }
  public static void addRoot(FlatBufferBuilder builder, int rootOffset) { builder.addOffset(4, rootOffset, 0); }
  public static void addIsLeaf(FlatBufferBuilder builder, int isLeafOffset) { builder.addOffset(5, isLeafOffset, 0); }
  public static int endCommonData(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset so getRootAsCommonData can read this table as the buffer's root.
   */
  public static void finishCommonDataBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
