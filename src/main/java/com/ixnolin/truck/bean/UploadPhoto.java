/*
 * Reads and builds a FlatBuffers table holding a Result plus two strings: a picture URL and a
 * picture path. Getters return null for any field that was never written. createUploadPhoto
 * expects all three offsets to be built on the same builder beforehand, and
 * finishUploadPhotoBuffer writes the root offset that getRootAsUploadPhoto reads.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class UploadPhoto extends Table {
  public static UploadPhoto getRootAsUploadPhoto(ByteBuffer _bb) { return getRootAsUploadPhoto(_bb, new UploadPhoto()); }
  /**
   * Sets the buffer to little-endian and adds the root offset stored at the current position to
   * that position to find the table.
   */
  public static UploadPhoto getRootAsUploadPhoto(ByteBuffer _bb, UploadPhoto obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public UploadPhoto __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  /**
   * Rebinds the supplied Result to the nested table rather than allocating one; returns null when
   * slot 4 is empty.
   */
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public String picUrl() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Raw UTF-8 bytes of the URL, or null when absent; avoids building a String.
   */
  public ByteBuffer picUrlAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public String picPath() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer picPathAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }

  public static int createUploadPhoto(FlatBufferBuilder builder,
      int resOffset,
      int picUrlOffset,
      int picPathOffset) {
    // All three fields are 4-byte offsets, so alignment does not constrain their order; they are
    // added from the highest index down.
    builder.startObject(3);
    UploadPhoto.addPicPath(builder, picPathOffset);
    UploadPhoto.addPicUrl(builder, picUrlOffset);
    UploadPhoto.addRes(builder, resOffset);
    return UploadPhoto.endUploadPhoto(builder);
  }

  public static void startUploadPhoto(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  /**
   * Field index 1 corresponds to the reader's slot 6; an offset of 0 leaves the field absent.
   */
  public static void addPicUrl(FlatBufferBuilder builder, int picUrlOffset) { builder.addOffset(1, picUrlOffset, 0); }
  public static void addPicPath(FlatBufferBuilder builder, int picPathOffset) { builder.addOffset(2, picPathOffset, 0); }
  public static int endUploadPhoto(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Call once after endUploadPhoto; the offset it records is what the reader follows to the table.
   */
  public static void finishUploadPhotoBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
