/*
 * Reads and builds a FlatBuffers table of two strings and a double prize, used as an element of
 * RecommendPrizeList's vector. Accessors return null or 0.0 for absent fields. Both string offsets
 * must be created before createRecommendPrize or startRecommendPrize, and with no finish method
 * here the table is only written nested inside another.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RecommendPrize extends Table {
  public static RecommendPrize getRootAsRecommendPrize(ByteBuffer _bb) { return getRootAsRecommendPrize(_bb, new RecommendPrize()); }
  public static RecommendPrize getRootAsRecommendPrize(ByteBuffer _bb, RecommendPrize obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RecommendPrize __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public String phoneNumber() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the raw UTF-8 bytes of phoneNumber without decoding, or null when the field is absent;
   * 1 is the byte size of each element.
   */
  public ByteBuffer phoneNumberAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public String registerDate() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer registerDateAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public double prize() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }

  public static int createRecommendPrize(FlatBufferBuilder builder,
      int phoneNumberOffset,
      int registerDateOffset,
      double prize) {
    builder.startObject(3);
    // The double is added first so the two 4-byte offsets after it need less padding.
    RecommendPrize.addPrize(builder, prize);
    RecommendPrize.addRegisterDate(builder, registerDateOffset);
    RecommendPrize.addPhoneNumber(builder, phoneNumberOffset);
    return RecommendPrize.endRecommendPrize(builder);
  }

  public static void startRecommendPrize(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addPhoneNumber(FlatBufferBuilder builder, int phoneNumberOffset) { builder.addOffset(0, phoneNumberOffset, 0); }
  public static void addRegisterDate(FlatBufferBuilder builder, int registerDateOffset) { builder.addOffset(1, registerDateOffset, 0); }
  public static void addPrize(FlatBufferBuilder builder, double prize) { builder.addDouble(2, prize, 0.0); }
  /**
   * No field is marked required, so an empty table with every field at its default is accepted.
   */
  public static int endRecommendPrize(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
