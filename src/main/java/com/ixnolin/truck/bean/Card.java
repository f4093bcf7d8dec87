/*
 * Reads and builds a FlatBuffers table of four optional fields: a 64-bit id, an unsigned 32-bit
 * type and two UTF-8 strings. Accessors decode from the buffer on each call and return 0 or null
 * for absent fields. createCard writes a whole table once both strings are already in the builder.
 * Cards uses it as the element type of its list.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

//通亿卡
public final class Card extends Table {
  public static Card getRootAsCard(ByteBuffer _bb) { return getRootAsCard(_bb, new Card()); }
  public static Card getRootAsCard(ByteBuffer _bb, Card obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public Card __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public long id() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * The type is stored as a signed int and masked back to unsigned, so a stored -1 reads as
   * 4294967295.
   */
  public long cardType() { int o = __offset(6); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String cardNo() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer cardNoAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public String cardTypeName() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer cardTypeNameAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }

  public static int createCard(FlatBufferBuilder builder,
      long id,
      long cardType,
      int cardNoOffset,
      int cardTypeNameOffset) {
    // Adds fields by size, the 8-byte id first, to keep padding small; no field is required, so
    // endCard runs no check.
    builder.startObject(4);
    Card.addId(builder, id);
    Card.addCardTypeName(builder, cardTypeNameOffset);
    Card.addCardNo(builder, cardNoOffset);
    Card.addCardType(builder, cardType);
    return Card.endCard(builder);
  }

  public static void startCard(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addId(FlatBufferBuilder builder, long id) { builder.addLong(0, id, 0); }
  /**
   * Keeps only the low 32 bits, so 4294967301 (2^32 + 5) is written as 5.
   */
  public static void addCardType(FlatBufferBuilder builder, long cardType) { builder.addInt(1, (int)(cardType & 0xFFFFFFFFL), 0); }
  public static void addCardNo(FlatBufferBuilder builder, int cardNoOffset) { builder.addOffset(2, cardNoOffset, 0); }
  public static void addCardTypeName(FlatBufferBuilder builder, int cardTypeNameOffset) { builder.addOffset(3, cardTypeNameOffset, 0); }
  public static int endCard(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
