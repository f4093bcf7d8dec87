/*
 * Reads and builds a province in the region tree: a signed id, a name and a vector of RegionCity
 * tables, held in RegionData's dataList. Accessors resolve fields through the vtable and return 0
 * or null when a field is absent. A writer must build every city and the name before calling
 * createRegionProvince or startRegionProvince.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RegionProvince extends Table {
  public static RegionProvince getRootAsRegionProvince(ByteBuffer _bb) { return getRootAsRegionProvince(_bb, new RegionProvince()); }
  public static RegionProvince getRootAsRegionProvince(ByteBuffer _bb, RegionProvince obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RegionProvince __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public int regionId() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String regionName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer regionNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public RegionCity citys(int j) { return citys(new RegionCity(), j); }
  /**
   * __vector(o) gives the first element's position, j * 4 picks its offset slot, and __indirect
   * adds the stored relative offset; for j = 2 the slot sits 8 bytes in.
   */
  public RegionCity citys(RegionCity obj, int j) { int o = __offset(8); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int citysLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }

  public static int createRegionProvince(FlatBufferBuilder builder,
      int regionId,
      int regionNameOffset,
      int citysOffset) {
    builder.startObject(3);
    // Calling the add methods in any order between startRegionProvince and endRegionProvince sets
    // the same fields, because each one names its slot explicitly.
    RegionProvince.addCitys(builder, citysOffset);
    RegionProvince.addRegionName(builder, regionNameOffset);
    RegionProvince.addRegionId(builder, regionId);
    return RegionProvince.endRegionProvince(builder);
  }

  public static void startRegionProvince(FlatBufferBuilder builder) { builder.startObject(3); }
  /**
   * Slot 0 maps to vtable offset 4 and slot n to 4 + 2n, which is why regionId() looks up 4 and
   * citys() looks up 8.
   */
  public static void addRegionId(FlatBufferBuilder builder, int regionId) { builder.addInt(0, regionId, 0); }
  public static void addRegionName(FlatBufferBuilder builder, int regionNameOffset) { builder.addOffset(1, regionNameOffset, 0); }
  public static void addCitys(FlatBufferBuilder builder, int citysOffset) { builder.addOffset(2, citysOffset, 0); }
  public static int createCitysVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startCitysVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endRegionProvince(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
