/*
 * Reads and writes a four-field FlatBuffers table for one recommendation reward: an unsigned
 * 32-bit id, a pay amount, a friend number string and a created date string. Readers fall back to
 * 0 or null for any field that was not written.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FBRecommendBook extends Table {
  public static FBRecommendBook getRootAsFBRecommendBook(ByteBuffer _bb) { return getRootAsFBRecommendBook(_bb, new FBRecommendBook()); }
  /**
   * Sets the given buffer to little-endian, then adds the root offset at its position to that
   * position to reach the table.
   */
  public static FBRecommendBook getRootAsFBRecommendBook(ByteBuffer _bb, FBRecommendBook obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public FBRecommendBook __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public long id() { int o = __offset(4); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public double pay() { int o = __offset(6); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public String friendNum() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer friendNumAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public String createdDate() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer createdDateAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }

  /**
   * Writes the 8-byte pay first, then the date and friend number offsets and the id, so the double
   * stays aligned. Both strings must be created before this call. A pay of 0 is left out but still
   * reads back as 0.
   */
  public static int createFBRecommendBook(FlatBufferBuilder builder,
      long id,
      double pay,
      int friendNum,
      int createdDate) {
    builder.startObject(4);
    FBRecommendBook.addPay(builder, pay);
    FBRecommendBook.addCreatedDate(builder, createdDate);
    FBRecommendBook.addFriendNum(builder, friendNum);
    FBRecommendBook.addId(builder, id);
    return FBRecommendBook.endFBRecommendBook(builder);
  }

  public static void startFBRecommendBook(FlatBufferBuilder builder) { builder.startObject(4); }
  /**
   * Keeps only the low 32 bits, which matches the mask applied in id().
   */
  public static void addId(FlatBufferBuilder builder, long id) { builder.addInt(0, (int)(id & 0xFFFFFFFFL), 0); }
  public static void addPay(FlatBufferBuilder builder, double pay) { builder.addDouble(1, pay, 0); }
  public static void addFriendNum(FlatBufferBuilder builder, int friendNumOffset) { builder.addOffset(2, friendNumOffset, 0); }
  public static void addCreatedDate(FlatBufferBuilder builder, int createdDateOffset) { builder.addOffset(3, createdDateOffset, 0); }
  public static int endFBRecommendBook(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
