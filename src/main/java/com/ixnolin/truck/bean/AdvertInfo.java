/*
 * FlatBuffers table for one advert: a 64-bit id plus title, ad URL and image URL strings. Getters
 * read each field through its vtable slot and return 0 or null when the field was not written. The
 * builder methods fill the same four slots, and none of them is required.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class AdvertInfo extends Table {
  public static AdvertInfo getRootAsAdvertInfo(ByteBuffer _bb) { return getRootAsAdvertInfo(_bb, new AdvertInfo()); }
  public static AdvertInfo getRootAsAdvertInfo(ByteBuffer _bb, AdvertInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public AdvertInfo __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * Vtable offsets grow by 2 per slot (4, 6, 8, 10), matching slots 0 to 3 in the add methods.
   */
  public long id() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public String title() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the title's raw bytes at element size 1 without building a String, or null when the
   * field is absent.
   */
  public ByteBuffer titleAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public String adUrl() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer adUrlAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public String imageUrl() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer imageUrlAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }

  public static int createAdvertInfo(FlatBufferBuilder builder,
      long id,
      int titleOffset,
      int adUrlOffset,
      int imageUrlOffset) {
    builder.startObject(4);
    // The 8-byte id goes in before the 4-byte string offsets to keep padding low. All three
    // strings must be created before startObject.
    AdvertInfo.addId(builder, id);
    AdvertInfo.addImageUrl(builder, imageUrlOffset);
    AdvertInfo.addAdUrl(builder, adUrlOffset);
    AdvertInfo.addTitle(builder, titleOffset);
    return AdvertInfo.endAdvertInfo(builder);
  }

  public static void startAdvertInfo(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addId(FlatBufferBuilder builder, long id) { builder.addLong(0, id, 0L); }
  public static void addTitle(FlatBufferBuilder builder, int titleOffset) { builder.addOffset(1, titleOffset, 0); }
  public static void addAdUrl(FlatBufferBuilder builder, int adUrlOffset) { builder.addOffset(2, adUrlOffset, 0); }
  public static void addImageUrl(FlatBufferBuilder builder, int imageUrlOffset) { builder.addOffset(3, imageUrlOffset, 0); }
  public static int endAdvertInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
