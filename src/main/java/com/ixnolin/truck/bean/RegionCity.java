/*
 * Reads and builds the middle level of the region tree: a city id, a name and a vector of
 * RegionArea tables. A writer must first finish every RegionArea and the name, then collect the
 * areas with createAreasVector, then build the city. The city's offset then goes into a
 * RegionProvince citys vector.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RegionCity extends Table {
  public static RegionCity getRootAsRegionCity(ByteBuffer _bb) { return getRootAsRegionCity(_bb, new RegionCity()); }
  public static RegionCity getRootAsRegionCity(ByteBuffer _bb, RegionCity obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RegionCity __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public int regionId() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String regionName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer regionNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public RegionArea areas(int j) { return areas(new RegionArea(), j); }
  /**
   * Reads the j-th 4-byte offset of the areas vector and follows it to the child table; it returns
   * null only when the whole vector is absent, not for a bad j.
   */
  public RegionArea areas(RegionArea obj, int j) { int o = __offset(8); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 when no areas vector was written, so a loop bounded by areasLength() simply does
   * nothing for a city without areas.
   */
  public int areasLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }

  public static int createRegionCity(FlatBufferBuilder builder,
      int regionId,
      int regionNameOffset,
      int areasOffset) {
    builder.startObject(3);
    RegionCity.addAreas(builder, areasOffset);
    RegionCity.addRegionName(builder, regionNameOffset);
    RegionCity.addRegionId(builder, regionId);
    return RegionCity.endRegionCity(builder);
  }

  public static void startRegionCity(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRegionId(FlatBufferBuilder builder, int regionId) { builder.addInt(0, regionId, 0); }
  public static void addRegionName(FlatBufferBuilder builder, int regionNameOffset) { builder.addOffset(1, regionNameOffset, 0); }
  public static void addAreas(FlatBufferBuilder builder, int areasOffset) { builder.addOffset(2, areasOffset, 0); }
  /**
   * For example, data {a, b, c} is pushed as c, b, a, and because the builder grows downward the
   * vector reads a, b, c.
   */
  public static int createAreasVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startAreasVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endRegionCity(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
