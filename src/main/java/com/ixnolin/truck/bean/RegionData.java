/*
 * Reads and builds the root of the region tree, a table holding only a vector of RegionProvince
 * tables. Readers call getRootAsRegionData on a little-endian buffer and walk dataList, then each
 * province's citys, then each city's areas. Writers build from the areas upward and end with
 * finishRegionDataBuffer.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RegionData extends Table {
  public static RegionData getRootAsRegionData(ByteBuffer _bb) { return getRootAsRegionData(_bb, new RegionData()); }
  public static RegionData getRootAsRegionData(ByteBuffer _bb, RegionData obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RegionData __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public RegionProvince dataList(int j) { return dataList(new RegionProvince(), j); }
  public RegionProvince dataList(RegionProvince obj, int j) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 when the vector is absent, which is also the case when createRegionData got offset
   * 0, because addOffset skips the default 0.
   */
  public int dataListLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static int createRegionData(FlatBufferBuilder builder,
      int dataListOffset) {
    builder.startObject(1);
    RegionData.addDataList(builder, dataListOffset);
    return RegionData.endRegionData(builder);
  }

  public static void startRegionData(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addDataList(FlatBufferBuilder builder, int dataListOffset) { builder.addOffset(0, dataListOffset, 0); }
  public static int createDataListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startDataListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endRegionData(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset that getRootAsRegionData reads back at the buffer's position, so it
   * takes the offset returned by endRegionData or createRegionData.
   */
  public static void finishRegionDataBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
