/*
 * Reads and writes one FlatBuffers table holding a goods record: a nested result table, an id,
 * text fields such as name, spec, pictures and store name, three money amounts and an int
 * condition. Readers call getRootAsLubeOilDetail on a finished buffer and then call the field
 * accessors, each of which looks up its slot in the vtable and returns 0 or null when the field
 * was not written. Writers build the strings and the result table first, then call
 * createLubeOilDetail or startLubeOilDetail, the add methods and endLubeOilDetail in that order,
 * and finally finishLubeOilDetailBuffer.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class LubeOilDetail extends Table {
  public static LubeOilDetail getRootAsLubeOilDetail(ByteBuffer _bb) { return getRootAsLubeOilDetail(_bb, new LubeOilDetail()); }
  /**
   * Forces little-endian order on the caller's buffer, then reads the 32-bit root offset at its
   * current position and adds that position: a buffer positioned at 100 whose first int is 24 puts
   * the table at 124. Passing an existing obj re-points it instead of allocating a new one.
   */
  public static LubeOilDetail getRootAsLubeOilDetail(ByteBuffer _bb, LubeOilDetail obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public LubeOilDetail __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * 结果对象:包括错误码和信息描述
   */
  public Result res() { return res(new Result()); }
  /**
   * Vtable offset 4 is field slot 0; __indirect follows the stored relative offset to the nested
   * table and re-points obj at it, or null is returned when res was never added.
   */
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * 商品 id
   */
  public long id() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  /**
   * 商品名称 显示页面
   */
  public String name() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Gives the raw UTF-8 bytes of name as a buffer view without decoding, or null when absent; 8 is
   * the vtable offset and 1 the byte size of each element.
   */
  public ByteBuffer nameAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public String spec() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer specAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  /**
   * 商品主图地址
   */
  public String pic() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer picAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  /**
   * 商品金额
   */
  public double amount() { int o = __offset(14); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double price() { int o = __offset(16); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double taxCharge() { int o = __offset(18); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public int freeTaxcondition() { int o = __offset(20); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * 商品详细图片
   */
  public String detailPics() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer detailPicsAsByteBuffer() { return __vector_as_bytebuffer(22, 1); }
  /**
   * 轮播图
   */
  public String bannerPics() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer bannerPicsAsByteBuffer() { return __vector_as_bytebuffer(24, 1); }
  /**
   * 店铺名称
   */
  public String storeName() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer storeNameAsByteBuffer() { return __vector_as_bytebuffer(26, 1); }

  public static int createLubeOilDetail(FlatBufferBuilder builder,
      int res,
      long id,
      int name,
      int spec,
      int pic,
      double amount,
      double price,
      double tax_charge,
      int free_taxcondition,
      int detail_pics,
      int banner_pics,
      int store_name) {
    // Fields are added largest first, the 8-byte doubles and long before the 4-byte offsets and
    // int, which keeps padding small as the builder writes back to front; every offset passed in
    // must already exist, since nothing else can be built while this object is open.
    builder.startObject(12);
    LubeOilDetail.addTaxCharge(builder, tax_charge);
    LubeOilDetail.addPrice(builder, price);
    LubeOilDetail.addAmount(builder, amount);
    LubeOilDetail.addId(builder, id);
    LubeOilDetail.addStoreName(builder, store_name);
    LubeOilDetail.addBannerPics(builder, banner_pics);
    LubeOilDetail.addDetailPics(builder, detail_pics);
    LubeOilDetail.addFreeTaxcondition(builder, free_taxcondition);
    LubeOilDetail.addPic(builder, pic);
    LubeOilDetail.addSpec(builder, spec);
    LubeOilDetail.addName(builder, name);
    LubeOilDetail.addRes(builder, res);
    return LubeOilDetail.endLubeOilDetail(builder);
  }

  public static void startLubeOilDetail(FlatBufferBuilder builder) { builder.startObject(12); }
  /**
   * Slot n here matches vtable offset 4 + 2n read above, so slot 0 is 4 and slot 11 is 26; the
   * last argument is the default, and a value equal to it, such as offset 0, is not written, so
   * readers see it as absent.
   */
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addId(FlatBufferBuilder builder, long id) { builder.addLong(1, id, 0); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(2, nameOffset, 0); }
  public static void addSpec(FlatBufferBuilder builder, int specOffset) { builder.addOffset(3, specOffset, 0); }
  public static void addPic(FlatBufferBuilder builder, int picOffset) { builder.addOffset(4, picOffset, 0); }
  public static void addAmount(FlatBufferBuilder builder, double amount) { builder.addDouble(5, amount, 0.0); }
  public static void addPrice(FlatBufferBuilder builder, double price) { builder.addDouble(6, price, 0.0); }
  public static void addTaxCharge(FlatBufferBuilder builder, double taxCharge) { builder.addDouble(7, taxCharge, 0.0); }
  public static void addFreeTaxcondition(FlatBufferBuilder builder, int freeTaxcondition) { builder.addInt(8, freeTaxcondition, 0); }
  public static void addDetailPics(FlatBufferBuilder builder, int detailPicsOffset) { builder.addOffset(9, detailPicsOffset, 0); }
  public static void addBannerPics(FlatBufferBuilder builder, int bannerPicsOffset) { builder.addOffset(10, bannerPicsOffset, 0); }
  public static void addStoreName(FlatBufferBuilder builder, int storeNameOffset) { builder.addOffset(11, storeNameOffset, 0); }
  public static int endLubeOilDetail(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset that getRootAsLubeOilDetail later reads; call it once, with the offset
   * returned by endLubeOilDetail.
   */
  public static void finishLubeOilDetailBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
