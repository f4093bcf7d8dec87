/*
 * Reads and builds the innermost FlatBuffers table of the region tree, holding a signed int id and
 * a name string, stored as elements of RegionCity's areas vector.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RegionArea extends Table {
  public static RegionArea getRootAsRegionArea(ByteBuffer _bb) { return getRootAsRegionArea(_bb, new RegionArea()); }
  public static RegionArea getRootAsRegionArea(ByteBuffer _bb, RegionArea obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RegionArea __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * Unlike the masked unsigned fields elsewhere, this reads a signed int, and an absent field and
   * a stored 0 both return 0.
   */
  public int regionId() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String regionName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer regionNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }

  public static int createRegionArea(FlatBufferBuilder builder,
      int regionId,
      int regionNameOffset) {
    builder.startObject(2);
    // The name's string offset must come from builder.createString before startObject, since
    // strings cannot be written while a table is open.
    RegionArea.addRegionName(builder, regionNameOffset);
    RegionArea.addRegionId(builder, regionId);
    return RegionArea.endRegionArea(builder);
  }

  public static void startRegionArea(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRegionId(FlatBufferBuilder builder, int regionId) { builder.addInt(0, regionId, 0); }
  public static void addRegionName(FlatBufferBuilder builder, int regionNameOffset) { builder.addOffset(1, regionNameOffset, 0); }
  public static int endRegionArea(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
