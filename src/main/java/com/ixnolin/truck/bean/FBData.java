/*
 * Reads and writes a two-field FlatBuffers table holding an unsigned 32-bit data id and a data
 * name string. The id is cut to its low 32 bits on write and masked back into the range 0 to
 * 4294967295 on read. A missing name reads as null. The create helper starts the table, adds the
 * name offset and then the id, and ends it, so the name string must be built first.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FBData extends Table {
  public static FBData getRootAsFBData(ByteBuffer _bb) { return getRootAsFBData(_bb, new FBData()); }
  public static FBData getRootAsFBData(ByteBuffer _bb, FBData obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public FBData __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public long dataId() { int o = __offset(4); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String dataName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer dataNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }

  public static int createFBData(FlatBufferBuilder builder,
      long dataId,
      int dataNameOffset) {
    builder.startObject(2);
    FBData.addDataName(builder, dataNameOffset);
    FBData.addDataId(builder, dataId);
    return FBData.endFBData(builder);
  }

  public static void startFBData(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addDataId(FlatBufferBuilder builder, long dataId) { builder.addInt(0, (int)(dataId & 0xFFFFFFFFL), 0); }
  public static void addDataName(FlatBufferBuilder builder, int dataNameOffset) { builder.addOffset(1, dataNameOffset, 0); }
  public static int endFBData(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
