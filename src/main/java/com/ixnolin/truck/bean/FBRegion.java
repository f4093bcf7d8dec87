/*
 * Reads and writes one region record in FlatBuffers form: regionId, the regionName and regionType
 * strings, and a longitude/latitude pair. A reader is positioned by getRootAsFBRegion or by a
 * parent calling __init, and each getter then looks its field up through the vtable. A writer
 * builds both strings first, then calls createFBRegion, or startFBRegion, the add methods and
 * endFBRegion in that order on one builder.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class FBRegion extends Table {
  public static FBRegion getRootAsFBRegion(ByteBuffer _bb) { return getRootAsFBRegion(_bb, new FBRegion()); }
  /**
   * Sets the caller's buffer to little-endian, then adds the root offset stored at the current
   * position to that position to find the table.
   */
  public static FBRegion getRootAsFBRegion(ByteBuffer _bb, FBRegion obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public FBRegion __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * Slot 4 is field 0, and __offset gives 0 when the field was never written, so the result is 0.
   * The int is widened as unsigned, so a stored -1 reads back as 4294967295.
   */
  public long regionId() { int o = __offset(4); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String regionName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer regionNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public String regionType() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer regionTypeAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public double longitude() { int o = __offset(10); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0D; }
  public double latitude() { int o = __offset(12); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0D; }

  public static int createFBRegion(FlatBufferBuilder builder,
      long regionId,
      int regionNameOffset,
      int regionTypeOffset,
      double longitude,
      double latitude) {
    // The two doubles are added before the 4-byte fields to reduce alignment padding; the slot a
    // field lands in comes from its index, not from call order.
    builder.startObject(5);
    FBRegion.addLatitude(builder, latitude);
    FBRegion.addLongitude(builder, longitude);
    FBRegion.addRegionType(builder, regionTypeOffset);
    FBRegion.addRegionName(builder, regionNameOffset);
    FBRegion.addRegionId(builder, regionId);
    return FBRegion.endFBRegion(builder);
  }

  public static void startFBRegion(FlatBufferBuilder builder) { builder.startObject(5); }
  /**
   * Keeps only the low 32 bits, so 4294967296 is stored as 0.
   */
  public static void addRegionId(FlatBufferBuilder builder, long regionId) { builder.addInt(0, (int)(regionId & 0xFFFFFFFFL), 0); }
  public static void addRegionName(FlatBufferBuilder builder, int regionNameOffset) { builder.addOffset(1, regionNameOffset, 0); }
  public static void addRegionType(FlatBufferBuilder builder, int regionTypeOffset) { builder.addOffset(2, regionTypeOffset, 0); }
  public static void addLongitude(FlatBufferBuilder builder, double longitude) { builder.addDouble(3, longitude, 0.0); }
  public static void addLatitude(FlatBufferBuilder builder, double latitude) { builder.addDouble(4, latitude, 0.0); }
  public static int endFBRegion(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
