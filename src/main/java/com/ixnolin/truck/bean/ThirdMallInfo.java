/*
 * Reads and writes one merchant record stored as a FlatBuffers table. The record holds an id, text
 * fields, coordinates, scores, flags and a vector of MallGoodsInfo tables. Accessors read straight
 * from a shared ByteBuffer once __init or getRootAsThirdMallInfo has set bb and bb_pos, so one
 * instance can be re-pointed at other records. Writing has a fixed order: create the strings and
 * the goods vector first, then call startThirdMallInfo, the add methods and endThirdMallInfo, or
 * use createThirdMallInfo for all of it. An absent field reads back as 0, 0.0, false or null.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 *
 * 第三方商城商户信息
 */
public final class ThirdMallInfo extends Table {
  public static ThirdMallInfo getRootAsThirdMallInfo(ByteBuffer _bb) { return getRootAsThirdMallInfo(_bb, new ThirdMallInfo()); }
  /**
   * Switches the caller's buffer to little-endian, then reads the int at the current position as
   * the distance to the root table; with position 0 and a stored 12, the table starts at byte 12.
   */
  public static ThirdMallInfo getRootAsThirdMallInfo(ByteBuffer _bb, ThirdMallInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public ThirdMallInfo __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   *
   * 商户ID
   */
  public long storeId() { int o = __offset(4); return o != 0 ? (long)bb.getLong(o + bb_pos) : 0; }
  /**
   * 
   * 商户名称
   */
  public String storeName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the name's stored bytes as a ByteBuffer view without decoding a String; the 1 is the
   * element size in bytes.
   */
  public ByteBuffer storeNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  /**
   *
   * 店铺（商户）地址
   */
  public String address() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer addressAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  /**
   *
   * 优惠信息
   */
  public String discountInfo() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer discountInfoAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  /**
   *
   * 店铺简介
   */
  public String desc() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer descAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  /**
   *
   * 商户的经度
   */
  public double longitude() { int o = __offset(14); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   *
   * 商户的纬度
   */
  public double latitude() { int o = __offset(16); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   *
   * 商户距离
   */
  public double distance() { int o = __offset(18); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   *
   * 商户星级
   */
  public double rank() { int o = __offset(20); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * The vtable offset given to __offset is 4 + 2 × field id, so isReal, field 9 in addIsReal, sits
   * at 22; __offset returns 0 when the entry is absent, giving false, and any nonzero byte reads
   * as true.
   */
  public boolean isReal() { int o = __offset(22); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public MallGoodsInfo goodsList(int j) { return goodsList(new MallGoodsInfo(), j); }
  /**
   * Each vector slot is a 4-byte relative offset, so entry j is at __vector(o) + j*4 and
   * __indirect follows it to the goods table; callers keep j between 0 and goodsListLength() - 1.
   */
  public MallGoodsInfo goodsList(MallGoodsInfo obj, int j) { int o = __offset(24); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int goodsListLength() { int o = __offset(24); return o != 0 ? __vector_len(o) : 0; }
  public String thumbPic() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer thumbPicAsByteBuffer() { return __vector_as_bytebuffer(26, 1); }
  public int salesVolume() { int o = __offset(28); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int storeType() { int o = __offset(30); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean isCredit() { int o = __offset(32); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createThirdMallInfo(FlatBufferBuilder builder,
      long storeId,
      int storeNameOffset,
      int addressOffset,
      int discountInfoOffset,
      int descOffset,
      double longitude,
      double latitude,
      double distance,
      double rank,
      boolean isReal,
      int goodsListOffset,
      int thumbPicOffset,
      int salesVolume,
      int storeType,
      boolean isCredit) {
    // Values are added from 8-byte doubles and long down to 4-byte ints and offsets, then 1-byte
    // booleans, which keeps alignment padding low; the field ids alone decide where each value is
    // read.
    builder.startObject(15);
    ThirdMallInfo.addRank(builder, rank);
    ThirdMallInfo.addDistance(builder, distance);
    ThirdMallInfo.addLatitude(builder, latitude);
    ThirdMallInfo.addLongitude(builder, longitude);
    ThirdMallInfo.addStoreId(builder, storeId);
    ThirdMallInfo.addStoreType(builder, storeType);
    ThirdMallInfo.addSalesVolume(builder, salesVolume);
    ThirdMallInfo.addThumbPic(builder, thumbPicOffset);
    ThirdMallInfo.addGoodsList(builder, goodsListOffset);
    ThirdMallInfo.addDesc(builder, descOffset);
    ThirdMallInfo.addDiscountInfo(builder, discountInfoOffset);
    ThirdMallInfo.addAddress(builder, addressOffset);
    ThirdMallInfo.addStoreName(builder, storeNameOffset);
    ThirdMallInfo.addIsCredit(builder, isCredit);
    ThirdMallInfo.addIsReal(builder, isReal);
    return ThirdMallInfo.endThirdMallInfo(builder);
  }

  /**
   * The 15 reserves vtable slots for field ids 0 to 14; every string and vector this record points
   * to must already be finished, since the builder cannot nest objects.
   */
  public static void startThirdMallInfo(FlatBufferBuilder builder) { builder.startObject(15); }
  /**
   * A value equal to the last argument is normally left out of the buffer, and storeId() then
   * returns the same 0.
   */
  public static void addStoreId(FlatBufferBuilder builder, long storeId) { builder.addLong(0, storeId, 0); }
  public static void addStoreName(FlatBufferBuilder builder, int storeNameOffset) { builder.addOffset(1, storeNameOffset, 0); }
  public static void addAddress(FlatBufferBuilder builder, int addressOffset) { builder.addOffset(2, addressOffset, 0); }
  public static void addDiscountInfo(FlatBufferBuilder builder, int discountInfoOffset) { builder.addOffset(3, discountInfoOffset, 0); }
  public static void addDesc(FlatBufferBuilder builder, int descOffset) { builder.addOffset(4, descOffset, 0); }
  public static void addLongitude(FlatBufferBuilder builder, double longitude) { builder.addDouble(5, longitude, 0.0); }
  public static void addLatitude(FlatBufferBuilder builder, double latitude) { builder.addDouble(6, latitude, 0.0); }
  public static void addDistance(FlatBufferBuilder builder, double distance) { builder.addDouble(7, distance, 0.0); }
  public static void addRank(FlatBufferBuilder builder, double rank) { builder.addDouble(8, rank, 0.0); }
  public static void addIsReal(FlatBufferBuilder builder, boolean isReal) { builder.addBoolean(9, isReal, false); }
  public static void addGoodsList(FlatBufferBuilder builder, int goodsListOffset) { builder.addOffset(10, goodsListOffset, 0); }
  /**
   * The builder writes back to front, so adding from the last element down leaves data[0] as entry
   * 0.
   */
  public static int createGoodsListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startGoodsListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static void addThumbPic(FlatBufferBuilder builder, int thumbPicOffset) { builder.addOffset(11, thumbPicOffset, 0); }
  public static void addSalesVolume(FlatBufferBuilder builder, int salesVolume) { builder.addInt(12, salesVolume, 0); }
  public static void addStoreType(FlatBufferBuilder builder, int storeType) { builder.addInt(13, storeType, 0); }
  public static void addIsCredit(FlatBufferBuilder builder, boolean isCredit) { builder.addBoolean(14, isCredit, false); }
  /**
   * The returned offset is what a parent vector, such as the one from
   * ThirdMallLists.createMallListVector, stores.
   */
  public static int endThirdMallInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
