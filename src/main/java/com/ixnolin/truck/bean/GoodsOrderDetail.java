/*
 * Reads and builds a FlatBuffers table describing one goods order: an optional nested Result, ids,
 * consignee details, goods data, prices, pay type, status and shipping strings. Each reader asks
 * the table's vtable for the field's slot through __offset. When that slot is 0 the field was not
 * written, and the reader returns its default (null, 0 or 0.0). The static add methods write
 * fields into an object the builder has open. createGoodsOrderDetail wraps them between
 * startObject and endGoodsOrderDetail. The finish method then stores the root offset that
 * getRootAsGoodsOrderDetail reads back.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class GoodsOrderDetail extends Table {
  public static GoodsOrderDetail getRootAsGoodsOrderDetail(ByteBuffer _bb) { return getRootAsGoodsOrderDetail(_bb, new GoodsOrderDetail()); }
  /**
   * Forces the buffer to little-endian, which changes the caller's ByteBuffer order as well. It
   * then reads the root offset stored at the current position and adds that position to find the
   * table. Example: position 16 and a stored int of 12 put the table at 28.
   */
  public static GoodsOrderDetail getRootAsGoodsOrderDetail(ByteBuffer _bb, GoodsOrderDetail obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * Repoints an existing object at a new table, so one instance can be reused across many tables
   * without allocating.
   */
  public GoodsOrderDetail __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public com.ixnolin.truck.bean.Result res() { return res(new com.ixnolin.truck.bean.Result()); }
  /**
   * Slot 4 is field 0. __indirect follows the stored offset to the nested Result table and fills
   * the given obj. It returns null when no res was written.
   */
  public com.ixnolin.truck.bean.Result res(com.ixnolin.truck.bean.Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * A missing id reads as 0L, so an id of 0 cannot be told apart from an absent one.
   */
  public long id() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Vtable slots are 4 + 2 × field index. Here orderNo is field 2, so 4 + 4 = 8. For
   * expressCompany, field 23 gives 4 + 46 = 50. __string decodes the stored UTF-8 bytes into a new
   * String on every call.
   */
  public String orderNo() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the raw UTF-8 bytes of the same field without decoding (element size 1). It returns
   * null when the field is absent.
   */
  public ByteBuffer orderNoAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public String consignee() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consigneeAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public String consigneeMobile() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consigneeMobileAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public String consigneeAddress() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consigneeAddressAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public long goodsId() { int o = __offset(16); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public String goodsName() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer goodsNameAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
  /**
   * The int and double readers use absolute gets at bb_pos plus the slot's offset, so they never
   * move the buffer's position.
   */
  public int goodsNumber() { int o = __offset(20); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public double goodsPrice() { int o = __offset(22); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double freight() { int o = __offset(24); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double totalPrice() { int o = __offset(26); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public int payType() { int o = __offset(28); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String payTypeName() { int o = __offset(30); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer payTypeNameAsByteBuffer() { return __vector_as_bytebuffer(30, 1); }
  /**
   * status is a numeric code, and statusName is a separate string field. The table keeps nothing
   * linking the two.
   */
  public int status() { int o = __offset(32); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String statusName() { int o = __offset(34); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer statusNameAsByteBuffer() { return __vector_as_bytebuffer(34, 1); }
  public String shipmentNumber() { int o = __offset(36); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer shipmentNumberAsByteBuffer() { return __vector_as_bytebuffer(36, 1); }
  public String createTime() { int o = __offset(38); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer createTimeAsByteBuffer() { return __vector_as_bytebuffer(38, 1); }
  public String goodsSpec() { int o = __offset(40); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer goodsSpecAsByteBuffer() { return __vector_as_bytebuffer(40, 1); }
  public String goodsPic() { int o = __offset(42); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer goodsPicAsByteBuffer() { return __vector_as_bytebuffer(42, 1); }
  public String goodsDetailPics() { int o = __offset(44); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer goodsDetailPicsAsByteBuffer() { return __vector_as_bytebuffer(44, 1); }
  public String goodsBannerPics() { int o = __offset(46); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer goodsBannerPicsAsByteBuffer() { return __vector_as_bytebuffer(46, 1); }
  public String goodsStoreName() { int o = __offset(48); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer goodsStoreNameAsByteBuffer() { return __vector_as_bytebuffer(48, 1); }
  public String expressCompany() { int o = __offset(50); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer expressCompanyAsByteBuffer() { return __vector_as_bytebuffer(50, 1); }

  /**
   * Every int parameter whose name ends in Offset, and res, must already be built in this builder,
   * for example with createString. A FlatBuffers builder cannot create strings or tables while an
   * object is open. Pass 0 for any of them to leave that field out.
   */
  public static int createGoodsOrderDetail(FlatBufferBuilder builder,
      int res,
      long id,
      int orderNoOffset,
      int consigneeOffset,
      int consigneeMobileOffset,
      int consigneeAddressOffset,
      long goodsId,
      int goodsNameOffset,
      int goodsNumber,
      double goodsPrice,
      double freight,
      double totalPrice,
      int payType,
      int payTypeNameOffset,
      int status,
      int statusNameOffset,
      int shipmentNumberOffset,
      int createTimeOffset,
      int goodsSpecOffset,
      int goodsPicOffset,
      int goodsDetailPicsOffset,
      int goodsBannerPicsOffset,
      int goodsStoreNameOffset,
      int expressCompanyOffset) {
    // The 8-byte doubles and longs are added before the 4-byte ints and offsets, which keeps
    // alignment padding small. The resulting layout does not depend on the order in which fields
    // are added.
    builder.startObject(24);
    GoodsOrderDetail.addTotalPrice(builder, totalPrice);
    GoodsOrderDetail.addFreight(builder, freight);
    GoodsOrderDetail.addGoodsPrice(builder, goodsPrice);
    GoodsOrderDetail.addGoodsId(builder, goodsId);
    GoodsOrderDetail.addId(builder, id);
    GoodsOrderDetail.addExpressCompany(builder, expressCompanyOffset);
    GoodsOrderDetail.addGoodsStoreName(builder, goodsStoreNameOffset);
    GoodsOrderDetail.addGoodsBannerPics(builder, goodsBannerPicsOffset);
    GoodsOrderDetail.addGoodsDetailPics(builder, goodsDetailPicsOffset);
    GoodsOrderDetail.addGoodsPic(builder, goodsPicOffset);
    GoodsOrderDetail.addGoodsSpec(builder, goodsSpecOffset);
    GoodsOrderDetail.addCreateTime(builder, createTimeOffset);
    GoodsOrderDetail.addShipmentNumber(builder, shipmentNumberOffset);
    GoodsOrderDetail.addStatusName(builder, statusNameOffset);
    GoodsOrderDetail.addStatus(builder, status);
    GoodsOrderDetail.addPayTypeName(builder, payTypeNameOffset);
    GoodsOrderDetail.addPayType(builder, payType);
    GoodsOrderDetail.addGoodsNumber(builder, goodsNumber);
    GoodsOrderDetail.addGoodsName(builder, goodsNameOffset);
    GoodsOrderDetail.addConsigneeAddress(builder, consigneeAddressOffset);
    GoodsOrderDetail.addConsigneeMobile(builder, consigneeMobileOffset);
    GoodsOrderDetail.addConsignee(builder, consigneeOffset);
    GoodsOrderDetail.addOrderNo(builder, orderNoOffset);
    GoodsOrderDetail.addRes(builder, res);
    return GoodsOrderDetail.endGoodsOrderDetail(builder);
  }

  /**
   * 24 is the number of field slots, indexes 0 to 23, matching the add methods below.
   */
  public static void startGoodsOrderDetail(FlatBufferBuilder builder) { builder.startObject(24); }
  /**
   * The builder omits a value equal to its default unless it is set to force defaults. An offset
   * of 0 therefore leaves res out, and res() then returns null.
   */
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  /**
   * An id of 0L equals the default and is not stored. Reading it back takes the absent path and
   * still gives 0.
   */
  public static void addId(FlatBufferBuilder builder, long id) { builder.addLong(1, id, 0L); }
  public static void addOrderNo(FlatBufferBuilder builder, int orderNoOffset) { builder.addOffset(2, orderNoOffset, 0); }
  public static void addConsignee(FlatBufferBuilder builder, int consigneeOffset) { builder.addOffset(3, consigneeOffset, 0); }
  public static void addConsigneeMobile(FlatBufferBuilder builder, int consigneeMobileOffset) { builder.addOffset(4, consigneeMobileOffset, 0); }
  public static void addConsigneeAddress(FlatBufferBuilder builder, int consigneeAddressOffset) { builder.addOffset(5, consigneeAddressOffset, 0); }
  public static void addGoodsId(FlatBufferBuilder builder, long goodsId) { builder.addLong(6, goodsId, 0L); }
  public static void addGoodsName(FlatBufferBuilder builder, int goodsNameOffset) { builder.addOffset(7, goodsNameOffset, 0); }
  public static void addGoodsNumber(FlatBufferBuilder builder, int goodsNumber) { builder.addInt(8, goodsNumber, 0); }
  public static void addGoodsPrice(FlatBufferBuilder builder, double goodsPrice) { builder.addDouble(9, goodsPrice, 0.0); }
  public static void addFreight(FlatBufferBuilder builder, double freight) { builder.addDouble(10, freight, 0.0); }
  public static void addTotalPrice(FlatBufferBuilder builder, double totalPrice) { builder.addDouble(11, totalPrice, 0.0); }
  public static void addPayType(FlatBufferBuilder builder, int payType) { builder.addInt(12, payType, 0); }
  public static void addPayTypeName(FlatBufferBuilder builder, int payTypeNameOffset) { builder.addOffset(13, payTypeNameOffset, 0); }
  public static void addStatus(FlatBufferBuilder builder, int status) { builder.addInt(14, status, 0); }
  public static void addStatusName(FlatBufferBuilder builder, int statusNameOffset) { builder.addOffset(15, statusNameOffset, 0); }
  public static void addShipmentNumber(FlatBufferBuilder builder, int shipmentNumberOffset) { builder.addOffset(16, shipmentNumberOffset, 0); }
  public static void addCreateTime(FlatBufferBuilder builder, int createTimeOffset) { builder.addOffset(17, createTimeOffset, 0); }
  public static void addGoodsSpec(FlatBufferBuilder builder, int goodsSpecOffset) { builder.addOffset(18, goodsSpecOffset, 0); }
  public static void addGoodsPic(FlatBufferBuilder builder, int goodsPicOffset) { builder.addOffset(19, goodsPicOffset, 0); }
  public static void addGoodsDetailPics(FlatBufferBuilder builder, int goodsDetailPicsOffset) { builder.addOffset(20, goodsDetailPicsOffset, 0); }
  public static void addGoodsBannerPics(FlatBufferBuilder builder, int goodsBannerPicsOffset) { builder.addOffset(21, goodsBannerPicsOffset, 0); }
  public static void addGoodsStoreName(FlatBufferBuilder builder, int goodsStoreNameOffset) { builder.addOffset(22, goodsStoreNameOffset, 0); }
  public static void addExpressCompany(FlatBufferBuilder builder, int expressCompanyOffset) { builder.addOffset(23, expressCompanyOffset, 0); }
  /**
   * Closes the open object and writes its vtable. No field is marked required here, so a table
   * with none of its fields set is accepted.
   */
  public static int endGoodsOrderDetail(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset that getRootAsGoodsOrderDetail reads at the buffer's start.
   */
  public static void finishGoodsOrderDetailBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
