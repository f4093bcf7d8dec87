/*
 * Reads and writes a FlatBuffers table for one goods item: id, name, price, unit, stock count, a
 * flag word, thumbnail and category id. Accessors return 0 or null for fields absent from the
 * vtable. Construction uses createMallGoodsInfo, or the start, add and end calls, after the name,
 * unit and thumbnail strings are built. MallGoodsList keeps these tables in its vector.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MallGoodsInfo extends Table {
  public static MallGoodsInfo getRootAsMallGoodsInfo(ByteBuffer _bb) { return getRootAsMallGoodsInfo(_bb, new MallGoodsInfo()); }
  /**
   * Sets little-endian order and adds the root offset read at the buffer's position to that
   * position; a supplied obj is re-pointed rather than allocated.
   */
  public static MallGoodsInfo getRootAsMallGoodsInfo(ByteBuffer _bb, MallGoodsInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public MallGoodsInfo __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * 商品ID
   */
  public long goodsId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  /**
   * 商品名称
   */
  public String goodsName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer goodsNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  /**
   * 销售价
   */
  public double price() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 商品单位：件|条
   */
  public String unit() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer unitAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  /**
   * 商品库存量
   */
  public long storedNumber() { int o = __offset(12); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  /**
   * 商品优惠标志 bit0积分兑换;bit1赠送机油使用;bit2商家会员积分
   */
  public long priceFlag() { int o = __offset(14); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 商品列表小图片
   */
  public String thumbPic() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer thumbPicAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
  /**
   * 商品所属商家分类Id
   */
  public long cateId() { int o = __offset(18); return o != 0 ? bb.getLong(o + bb_pos) : 0; }

  public static int createMallGoodsInfo(FlatBufferBuilder builder,
      long goods_id,
      int goods_name,
      double price,
      int unit,
      long stored_number,
      long price_flag,
      int thumb_pic,
      long cate_id) {
    // Adds the three 8-byte longs and the double before the 4-byte offsets and flag, keeping
    // alignment padding small; the string offsets must be created before this call because objects
    // cannot nest while one is open.
    builder.startObject(8);
    MallGoodsInfo.addCateId(builder, cate_id);
    MallGoodsInfo.addStoredNumber(builder, stored_number);
    MallGoodsInfo.addPrice(builder, price);
    MallGoodsInfo.addGoodsId(builder, goods_id);
    MallGoodsInfo.addThumbPic(builder, thumb_pic);
    MallGoodsInfo.addPriceFlag(builder, price_flag);
    MallGoodsInfo.addUnit(builder, unit);
    MallGoodsInfo.addGoodsName(builder, goods_name);
    return MallGoodsInfo.endMallGoodsInfo(builder);
  }

  public static void startMallGoodsInfo(FlatBufferBuilder builder) { builder.startObject(8); }
  /**
   * Slot n maps to vtable offset 4 + 2n, so goodsId in slot 0 is read at 4 and cateId in slot 7 at
   * 18.
   */
  public static void addGoodsId(FlatBufferBuilder builder, long goodsId) { builder.addLong(0, goodsId, 0); }
  public static void addGoodsName(FlatBufferBuilder builder, int goodsNameOffset) { builder.addOffset(1, goodsNameOffset, 0); }
  public static void addPrice(FlatBufferBuilder builder, double price) { builder.addDouble(2, price, 0.0); }
  public static void addUnit(FlatBufferBuilder builder, int unitOffset) { builder.addOffset(3, unitOffset, 0); }
  public static void addStoredNumber(FlatBufferBuilder builder, long storedNumber) { builder.addLong(4, storedNumber, 0); }
  /**
   * priceFlag is an unsigned 32-bit field: only the low 32 bits are stored, so 4294967297 is
   * written as 1, and priceFlag() masks the read int back to a non-negative long, so stored bits
   * 0xFFFFFFFF read as 4294967295 rather than -1. Zero equals the default and is not written.
   */
  public static void addPriceFlag(FlatBufferBuilder builder, long priceFlag) { builder.addInt(5, (int)(priceFlag & 0xFFFFFFFFL), 0); }
  public static void addThumbPic(FlatBufferBuilder builder, int thumbPicOffset) { builder.addOffset(6, thumbPicOffset, 0); }
  public static void addCateId(FlatBufferBuilder builder, long cateId) { builder.addLong(7, cateId, 0); }
  public static int endMallGoodsInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishMallGoodsInfoBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
