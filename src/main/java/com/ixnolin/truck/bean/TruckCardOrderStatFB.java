/*
 * Serializes a FlatBuffers table of eight fields: a 64-bit truck id, an unsigned 32-bit year, a
 * double, four vectors of doubles and one string. Each vector and the string must be built before
 * the table is opened. The table is then written either with createTruckCardOrderStatFB, or with
 * startTruckCardOrderStatFB, the add methods and endTruckCardOrderStatFB. Readers reach it through
 * getRootAsTruckCardOrderStatFB or __init at a known offset. They then read each vector by index,
 * paired with its length accessor.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TruckCardOrderStatFB extends Table {
  public static TruckCardOrderStatFB getRootAsTruckCardOrderStatFB(ByteBuffer _bb) { return getRootAsTruckCardOrderStatFB(_bb, new TruckCardOrderStatFB()); }
  /**
   * Sets the buffer to little-endian and adds the root offset stored at the current position to
   * that position to locate the table.
   */
  public static TruckCardOrderStatFB getRootAsTruckCardOrderStatFB(ByteBuffer _bb, TruckCardOrderStatFB obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public TruckCardOrderStatFB __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public long truckId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Read as an unsigned 32-bit value, so the stored bits 0xFFFFFFFF come back as 4294967295 rather
   * than -1.
   */
  public long year() { int o = __offset(6); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public double diffPrice() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * Elements are 8-byte doubles, so element j is read at the vector start plus j × 8. An absent
   * vector returns 0 for any j. j must stay below season1Length(), since the index is not
   * bounds-checked.
   */
  public double season1(int j) { int o = __offset(10); return o != 0 ? bb.getDouble(__vector(o) + j * 8) : 0; }
  public int season1Length() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }
  /**
   * Returns the vector's raw little-endian doubles (element size 8) as a ByteBuffer over the same
   * backing data, or null when the vector is absent.
   */
  public ByteBuffer season1AsByteBuffer() { return __vector_as_bytebuffer(10, 8); }
  public double season2(int j) { int o = __offset(12); return o != 0 ? bb.getDouble(__vector(o) + j * 8) : 0; }
  public int season2Length() { int o = __offset(12); return o != 0 ? __vector_len(o) : 0; }
  public ByteBuffer season2AsByteBuffer() { return __vector_as_bytebuffer(12, 8); }
  public double season3(int j) { int o = __offset(14); return o != 0 ? bb.getDouble(__vector(o) + j * 8) : 0; }
  public int season3Length() { int o = __offset(14); return o != 0 ? __vector_len(o) : 0; }
  public ByteBuffer season3AsByteBuffer() { return __vector_as_bytebuffer(14, 8); }
  public double season4(int j) { int o = __offset(16); return o != 0 ? bb.getDouble(__vector(o) + j * 8) : 0; }
  public int season4Length() { int o = __offset(16); return o != 0 ? __vector_len(o) : 0; }
  public ByteBuffer season4AsByteBuffer() { return __vector_as_bytebuffer(16, 8); }
  public String cardNumber() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer cardNumberAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }

  public static int createTruckCardOrderStatFB(FlatBufferBuilder builder,
      long truckId,
      long year,
      double diffPrice,
      int season1Offset,
      int season2Offset,
      int season3Offset,
      int season4Offset,
      int cardNumberOffset) {
    builder.startObject(8);
    // The two 8-byte values go in first, then the 4-byte offsets and the year, which keeps
    // alignment padding small.
    TruckCardOrderStatFB.addDiffPrice(builder, diffPrice);
    TruckCardOrderStatFB.addTruckId(builder, truckId);
    TruckCardOrderStatFB.addCardNumber(builder, cardNumberOffset);
    TruckCardOrderStatFB.addSeason4(builder, season4Offset);
    TruckCardOrderStatFB.addSeason3(builder, season3Offset);
    TruckCardOrderStatFB.addSeason2(builder, season2Offset);
    TruckCardOrderStatFB.addSeason1(builder, season1Offset);
    TruckCardOrderStatFB.addYear(builder, year);
    return TruckCardOrderStatFB.endTruckCardOrderStatFB(builder);
  }

  public static void startTruckCardOrderStatFB(FlatBufferBuilder builder) { builder.startObject(8); }
  public static void addTruckId(FlatBufferBuilder builder, long truckId) { builder.addLong(0, truckId, 0); }
  /**
   * Keeps only the low 32 bits, so 4294967296 is stored as 0; values from 0 to 4294967295 read
   * back unchanged through year().
   */
  public static void addYear(FlatBufferBuilder builder, long year) { builder.addInt(1, (int)(year & 0xFFFFFFFFL), 0); }
  public static void addDiffPrice(FlatBufferBuilder builder, double diffPrice) { builder.addDouble(2, diffPrice, 0.0); }
  public static void addSeason1(FlatBufferBuilder builder, int season1Offset) { builder.addOffset(3, season1Offset, 0); }
  /**
   * startVector(8, n, 8) reserves n eight-byte elements aligned to 8. Doubles are added from the
   * last index down because the builder fills backwards, leaving data[0] as element 0. An empty
   * array yields a zero-length vector whose length reads as 0.
   */
  public static int createSeason1Vector(FlatBufferBuilder builder, double[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addDouble(data[i]); return builder.endVector(); }
  /**
   * For filling the vector one element at a time: after this call, add numElems doubles in reverse
   * order and close with builder.endVector(). Its result is the offset passed to addSeason1.
   */
  public static void startSeason1Vector(FlatBufferBuilder builder, int numElems) { builder.startVector(8, numElems, 8); }
  public static void addSeason2(FlatBufferBuilder builder, int season2Offset) { builder.addOffset(4, season2Offset, 0); }
  public static int createSeason2Vector(FlatBufferBuilder builder, double[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addDouble(data[i]); return builder.endVector(); }
  public static void startSeason2Vector(FlatBufferBuilder builder, int numElems) { builder.startVector(8, numElems, 8); }
  public static void addSeason3(FlatBufferBuilder builder, int season3Offset) { builder.addOffset(5, season3Offset, 0); }
  public static int createSeason3Vector(FlatBufferBuilder builder, double[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addDouble(data[i]); return builder.endVector(); }
  public static void startSeason3Vector(FlatBufferBuilder builder, int numElems) { builder.startVector(8, numElems, 8); }
  public static void addSeason4(FlatBufferBuilder builder, int season4Offset) { builder.addOffset(6, season4Offset, 0); }
  public static int createSeason4Vector(FlatBufferBuilder builder, double[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addDouble(data[i]); return builder.endVector(); }
  public static void startSeason4Vector(FlatBufferBuilder builder, int numElems) { builder.startVector(8, numElems, 8); }
  public static void addCardNumber(FlatBufferBuilder builder, int cardNumberOffset) { builder.addOffset(7, cardNumberOffset, 0); }
  /**
   * Closes the table and returns its offset. For getRootAsTruckCardOrderStatFB to find it, that
   * offset must still be passed to builder.finish.
   */
  public static int endTruckCardOrderStatFB(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
