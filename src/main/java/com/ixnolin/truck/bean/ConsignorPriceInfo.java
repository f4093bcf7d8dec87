/*
 * Reads and writes one binary price-quote record in the FlatBuffers layout. Each accessor finds
 * its field through Table's __offset on the record's vtable and reads it in place from a
 * little-endian ByteBuffer; if the field is absent it returns null, 0, 0.0 or false. The static
 * methods write the same 42 slots into a FlatBufferBuilder. Build in this order: create every
 * string, call startConsignorPriceInfo, call the add methods, then endConsignorPriceInfo, then
 * finish. An add method's slot number s pairs with the accessor whose vtable offset is 4 + 2*s, so
 * both sides must change together.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An instance holds only the inherited bb and bb_pos, so __init can move one object onto another
 * record without allocating.
 */
public final class ConsignorPriceInfo extends Table {
  /**
   * Allocates a new accessor on every call; in loops, the two-argument overload lets one instance
   * be reused.
   */
  public static ConsignorPriceInfo getRootAsConsignorPriceInfo(ByteBuffer _bb) { return getRootAsConsignorPriceInfo(_bb, new ConsignorPriceInfo()); }
  /**
   * Switches the caller's own buffer to little-endian order, then reads the 32-bit root offset at
   * the current position and adds that position; with position 0 and a stored 12, the table starts
   * at byte 12. The buffer position is left unchanged.
   */
  public static ConsignorPriceInfo getRootAsConsignorPriceInfo(ByteBuffer _bb, ConsignorPriceInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * Performs no bounds or format check, so a wrong _i gives garbage reads or an
   * IndexOutOfBoundsException only when a field is read.
   */
  public ConsignorPriceInfo __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * __string decodes the UTF-8 bytes into a new String on each call, so cache the result if it is
   * read repeatedly.
   */
  public String id() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns a view of the string's raw bytes (element size 1) that shares memory with bb and skips
   * decoding; null when the field is absent.
   */
  public ByteBuffer idAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  /**
   * 业主id
   */
  public long consignorId() { int o = __offset(6); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 车id
   */
  public long truckId() { int o = __offset(8); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 始发地
   */
  public String origin() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Same raw-byte view as idAsByteBuffer, here for vtable offset 10.
   */
  public ByteBuffer originAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  /**
   * 目的地
   */
  public String destination() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer destinationAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  /**
   * 运输公里数
   */
  public long totalDistance() { int o = __offset(14); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 空驶公里数
   */
  public long distance() { int o = __offset(16); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 货重
   */
  public long weight() { int o = __offset(18); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 筑方
   */
  public long bulk() { int o = __offset(20); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 运费
   */
  public double fee() { int o = __offset(22); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * 保证金
   */
  public double bond() { int o = __offset(24); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * 车牌号
   */
  public String plateNumber() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Writes to the returned view change the underlying record, because it shares memory with bb.
   */
  public ByteBuffer plateNumberAsByteBuffer() { return __vector_as_bytebuffer(26, 1); }
  /**
   * 司机姓名
   */
  public String driverName() { int o = __offset(28); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer driverNameAsByteBuffer() { return __vector_as_bytebuffer(28, 1); }
  /**
   * 司机手机号
   */
  public String driverMobile() { int o = __offset(30); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer driverMobileAsByteBuffer() { return __vector_as_bytebuffer(30, 1); }
  /**
   * 身份证号
   */
  public String driverIdCard() { int o = __offset(32); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer driverIdCardAsByteBuffer() { return __vector_as_bytebuffer(32, 1); }
  /**
   * 司机评价
   */
  public double rank() { int o = __offset(34); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * 总运输单的数目
   */
  public long totalOrders() { int o = __offset(36); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 货主姓名
   */
  public String consignorName() { int o = __offset(38); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * The length is the stored string length; there is no trailing zero byte in the view.
   */
  public ByteBuffer consignorNameAsByteBuffer() { return __vector_as_bytebuffer(38, 1); }
  /**
   * 货主电话
   */
  public String consignorMobile() { int o = __offset(40); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consignorMobileAsByteBuffer() { return __vector_as_bytebuffer(40, 1); }
  /**
   * 货主身份证
   */
  public String consignorIdCard() { int o = __offset(42); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consignorIdCardAsByteBuffer() { return __vector_as_bytebuffer(42, 1); }
  /**
   * 报价时间
   */
  public long quoteTime() { int o = __offset(44); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  /**
   * 车辆型号
   */
  public String truckType() { int o = __offset(46); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer truckTypeAsByteBuffer() { return __vector_as_bytebuffer(46, 1); }
  /**
   * 车辆长度
   */
  public double truckLength() { int o = __offset(48); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * 货物信息
   */
  public String goodsType() { int o = __offset(50); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer goodsTypeAsByteBuffer() { return __vector_as_bytebuffer(50, 1); }
  /**
   * 司机头像
   */
  public String avartUrl() { int o = __offset(52); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer avartUrlAsByteBuffer() { return __vector_as_bytebuffer(52, 1); }
  /**
   * 司机归属地
   */
  public String address() { int o = __offset(54); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer addressAsByteBuffer() { return __vector_as_bytebuffer(54, 1); }
  /**
   * 货单状态
   */
  public String loadStatus() { int o = __offset(56); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * The status is plain text here, so any comparison must be made against its exact bytes or
   * decoded string.
   */
  public ByteBuffer loadStatusAsByteBuffer() { return __vector_as_bytebuffer(56, 1); }
  /**
   * 是否已退保证金
   */
  public long isReturnBond() { int o = __offset(58); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 总好评率
   */
  public double rankInfo() { int o = __offset(60); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * 货主应收
   */
  public double receivables() { int o = __offset(62); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * 司机报价运费
   */
  public double quoteFee() { int o = __offset(64); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * 司机报价保证金
   */
  public double quoteBond() { int o = __offset(66); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * 失效时间
   */
  public long invalidTime() { int o = __offset(68); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  /**
   * 报价排行中最低价格
   */
  public double leastFare() { int o = __offset(70); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * 合同url
   */
  public String carriageContractUrl() { int o = __offset(72); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns null, not an empty buffer, when no contract URL was written.
   */
  public ByteBuffer carriageContractUrlAsByteBuffer() { return __vector_as_bytebuffer(72, 1); }
  /**
   * 是否开增值税
   */
  public boolean toAvgFare() { int o = __offset(74); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * 扣税费
   */
  public double waybillTaxCharge() { int o = __offset(76); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /*
   * 业主联系地址，前往路线
   */
  public String consignorContacts() { int o = __offset(78); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Vtable offset 78 pairs with slot 37 in addConsignorContacts: 4 + 2*37 = 78.
   */
  public ByteBuffer consignorContactsAsByteBuffer() { return __vector_as_bytebuffer(78, 1); }
  /*
   * 车型
   */
  public String sendTruckType() { int o = __offset(80); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer sendTruckTypeAsByteBuffer() { return __vector_as_bytebuffer(80, 1); }
  /*
   * 车长
   */
  public String sendTruckLength() { int o = __offset(82); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer sendTruckLengthAsByteBuffer() { return __vector_as_bytebuffer(82, 1); }
  /*
   * 货物单位
   */
  public String goodsUnits() { int o = __offset(84); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Vector offset 84 pairs with slot 40 in addGoodsUnits.
   */
  public ByteBuffer goodsUnitsAsByteBuffer() { return __vector_as_bytebuffer(84, 1); }
  /*
   * 货物数量
   */
  public double goodsNumber() { int o = __offset(86); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }

  /**
   * Builds the whole record in one call. Every *Offset argument must be a string already created
   * in this builder, because a string cannot be started while this object is open. Each long
   * passed for a 32-bit field is masked to its low 32 bits, so 4294967297 is stored as 1 and reads
   * back as 1. A value equal to its default (0, 0.0, false) is normally not written, and the
   * reader returns that same default, so the two cases look alike.
   */
  public static int createConsignorPriceInfo(FlatBufferBuilder builder,
      int idOffset,
      long consignorId,
      long truckId,
      int originOffset,
      int destinationOffset,
      long totalDistance,
      long distance,
      long weight,
      long bulk,
      double fee,
      double bond,
      int plateNumberOffset,
      int driverNameOffset,
      int driverMobileOffset,
      int driverIdCardOffset,
      double rank,
      long totalOrders,
      int consignorNameOffset,
      int consignorMobileOffset,
      int consignorIdCardOffset,
      long quoteTime,
      int truckTypeOffset,
      double truckLength,
      int goodsTypeOffset,
      int avartUrlOffset,
      int addressOffset,
      int loadStatusOffset,
      long isReturnBond,
      double rankInfo,
      double receivables,
      double quoteFee,
      double quoteBond,
      long invalidTime,
      double leastFare,
      int carriageContractUrlOffset,
      boolean toAvgFare,
      double waybillTaxCharge,
      int consignorContactsOffset,
      int sendTruckTypeOffset,
      int sendTruckLengthOffset,
      int goodsUnitsOffset,
      double goodsNumber) {
    // Opens a table with 42 slots; the count must cover the highest slot used, which is 41 in
    // addGoodsNumber.
    builder.startObject(42);
    // Eight-byte doubles and longs go in first, then 4-byte ints and offsets, then the 1-byte
    // boolean, which limits alignment padding. The order of add calls does not change which slot a
    // value lands in.
    ConsignorPriceInfo.addGoodsNumber(builder, goodsNumber);
    ConsignorPriceInfo.addWaybillTaxCharge(builder, waybillTaxCharge);
    ConsignorPriceInfo.addLeastFare(builder, leastFare);
    // quoteTime and invalidTime are stored as full signed 64-bit values with no masking.
    ConsignorPriceInfo.addInvalidTime(builder, invalidTime);
    ConsignorPriceInfo.addQuoteBond(builder, quoteBond);
    ConsignorPriceInfo.addQuoteFee(builder, quoteFee);
    ConsignorPriceInfo.addReceivables(builder, receivables);
    ConsignorPriceInfo.addRankInfo(builder, rankInfo);
    ConsignorPriceInfo.addTruckLength(builder, truckLength);
    ConsignorPriceInfo.addQuoteTime(builder, quoteTime);
    ConsignorPriceInfo.addRank(builder, rank);
    ConsignorPriceInfo.addBond(builder, bond);
    ConsignorPriceInfo.addFee(builder, fee);
    // From here on come 4-byte values: string offsets and unsigned ints.
    ConsignorPriceInfo.addGoodsUnits(builder, goodsUnitsOffset);
    ConsignorPriceInfo.addSendTruckLength(builder, sendTruckLengthOffset);
    ConsignorPriceInfo.addSendTruckType(builder, sendTruckTypeOffset);
    ConsignorPriceInfo.addConsignorContacts(builder, consignorContactsOffset);
    ConsignorPriceInfo.addCarriageContractUrl(builder, carriageContractUrlOffset);
    // Goes among the offsets only because it is also 4 bytes wide.
    ConsignorPriceInfo.addIsReturnBond(builder, isReturnBond);
    ConsignorPriceInfo.addLoadStatus(builder, loadStatusOffset);
    ConsignorPriceInfo.addAddress(builder, addressOffset);
    ConsignorPriceInfo.addAvartUrl(builder, avartUrlOffset);
    ConsignorPriceInfo.addGoodsType(builder, goodsTypeOffset);
    ConsignorPriceInfo.addTruckType(builder, truckTypeOffset);
    ConsignorPriceInfo.addConsignorIdCard(builder, consignorIdCardOffset);
    ConsignorPriceInfo.addConsignorMobile(builder, consignorMobileOffset);
    ConsignorPriceInfo.addConsignorName(builder, consignorNameOffset);
    ConsignorPriceInfo.addTotalOrders(builder, totalOrders);
    ConsignorPriceInfo.addDriverIdCard(builder, driverIdCardOffset);
    ConsignorPriceInfo.addDriverMobile(builder, driverMobileOffset);
    ConsignorPriceInfo.addDriverName(builder, driverNameOffset);
    ConsignorPriceInfo.addPlateNumber(builder, plateNumberOffset);
    ConsignorPriceInfo.addBulk(builder, bulk);
    ConsignorPriceInfo.addWeight(builder, weight);
    ConsignorPriceInfo.addDistance(builder, distance);
    ConsignorPriceInfo.addTotalDistance(builder, totalDistance);
    ConsignorPriceInfo.addDestination(builder, destinationOffset);
    ConsignorPriceInfo.addOrigin(builder, originOffset);
    ConsignorPriceInfo.addTruckId(builder, truckId);
    ConsignorPriceInfo.addConsignorId(builder, consignorId);
    ConsignorPriceInfo.addId(builder, idOffset);
    // The single-byte boolean goes in last, so it needs no padding before the wider fields.
    ConsignorPriceInfo.addToAvgFare(builder, toAvgFare);
    // Returns the table's offset inside the builder; the buffer cannot be read with
    // getRootAsConsignorPriceInfo until finish is called.
    return ConsignorPriceInfo.endConsignorPriceInfo(builder);
  }

  /**
   * Starts piecewise building: from here until endConsignorPriceInfo, only add calls may be made
   * on the builder.
   */
  public static void startConsignorPriceInfo(FlatBufferBuilder builder) { builder.startObject(42); }
  /**
   * Slot 0 is read back by id() at vtable offset 4. An offset of 0 equals the default and is
   * dropped.
   */
  public static void addId(FlatBufferBuilder builder, int idOffset) { builder.addOffset(0, idOffset, 0); }
  /**
   * 业主id
   */
  public static void addConsignorId(FlatBufferBuilder builder, long consignorId) { builder.addInt(1, (int)(consignorId & 0xFFFFFFFFL), 0); }
  /**
   * 车id
   */
  public static void addTruckId(FlatBufferBuilder builder, long truckId) { builder.addInt(2, (int)(truckId & 0xFFFFFFFFL), 0); }
  /**
   * 始发地
   */
  public static void addOrigin(FlatBufferBuilder builder, int originOffset) { builder.addOffset(3, originOffset, 0); }
  /**
   * 目的地
   */
  public static void addDestination(FlatBufferBuilder builder, int destinationOffset) { builder.addOffset(4, destinationOffset, 0); }
  /**
   * 运输公里数
   */
  public static void addTotalDistance(FlatBufferBuilder builder, long totalDistance) { builder.addInt(5, (int)(totalDistance & 0xFFFFFFFFL), 0); }
  /**
   * 空驶公里数
   */
  public static void addDistance(FlatBufferBuilder builder, long distance) { builder.addInt(6, (int)(distance & 0xFFFFFFFFL), 0); }
  /**
   * 货重
   */
  public static void addWeight(FlatBufferBuilder builder, long weight) { builder.addInt(7, (int)(weight & 0xFFFFFFFFL), 0); }
  /**
   * 筑方
   */
  public static void addBulk(FlatBufferBuilder builder, long bulk) { builder.addInt(8, (int)(bulk & 0xFFFFFFFFL), 0); }
  /**
   * 运费
   */
  public static void addFee(FlatBufferBuilder builder, double fee) { builder.addDouble(9, fee, 0.0); }
  /**
   * 保证金
   */
  public static void addBond(FlatBufferBuilder builder, double bond) { builder.addDouble(10, bond, 0.0); }
  /**
   * 车牌号
   */
  public static void addPlateNumber(FlatBufferBuilder builder, int plateNumberOffset) { builder.addOffset(11, plateNumberOffset, 0); }
  /**
   * 司机姓名
   */
  public static void addDriverName(FlatBufferBuilder builder, int driverNameOffset) { builder.addOffset(12, driverNameOffset, 0); }
  /**
   * 司机手机号
   */
  public static void addDriverMobile(FlatBufferBuilder builder, int driverMobileOffset) { builder.addOffset(13, driverMobileOffset, 0); }
  /**
   * 身份证号
   */
  public static void addDriverIdCard(FlatBufferBuilder builder, int driverIdCardOffset) { builder.addOffset(14, driverIdCardOffset, 0); }
  /**
   * 司机评价
   */
  public static void addRank(FlatBufferBuilder builder, double rank) { builder.addDouble(15, rank, 0.0); }
  /**
   * 总运输单的数目
   */
  public static void addTotalOrders(FlatBufferBuilder builder, long totalOrders) { builder.addInt(16, (int)(totalOrders & 0xFFFFFFFFL), 0); }
  /**
   * 货主姓名
   */
  public static void addConsignorName(FlatBufferBuilder builder, int consignorNameOffset) { builder.addOffset(17, consignorNameOffset, 0); }
  /**
   * 货主电话
   */
  public static void addConsignorMobile(FlatBufferBuilder builder, int consignorMobileOffset) { builder.addOffset(18, consignorMobileOffset, 0); }
  /**
   * 货主身份证
   */
  public static void addConsignorIdCard(FlatBufferBuilder builder, int consignorIdCardOffset) { builder.addOffset(19, consignorIdCardOffset, 0); }
  /**
   * 报价时间
   */
  public static void addQuoteTime(FlatBufferBuilder builder, long quoteTime) { builder.addLong(20, quoteTime, 0); }
  /**
   * 车辆型号
   */
  public static void addTruckType(FlatBufferBuilder builder, int truckTypeOffset) { builder.addOffset(21, truckTypeOffset, 0); }
  /**
   * 车辆长度
   */
  public static void addTruckLength(FlatBufferBuilder builder, double truckLength) { builder.addDouble(22, truckLength, 0.0); }
  /**
   * 货物信息
   */
  public static void addGoodsType(FlatBufferBuilder builder, int goodsTypeOffset) { builder.addOffset(23, goodsTypeOffset, 0); }
  /**
   * 司机头像
   */
  public static void addAvartUrl(FlatBufferBuilder builder, int avartUrlOffset) { builder.addOffset(24, avartUrlOffset, 0); }
  /**
   * 司机归属地
   */
  public static void addAddress(FlatBufferBuilder builder, int addressOffset) { builder.addOffset(25, addressOffset, 0); }
  /**
   * 货单状态
   */
  public static void addLoadStatus(FlatBufferBuilder builder, int loadStatusOffset) { builder.addOffset(26, loadStatusOffset, 0); }
  /**
   * 是否已退保证金
   */
  public static void addIsReturnBond(FlatBufferBuilder builder, long isReturnBond) { builder.addInt(27, (int)(isReturnBond & 0xFFFFFFFFL), 0); }
  /**
   * 总好评率
   */
  public static void addRankInfo(FlatBufferBuilder builder, double rankInfo) { builder.addDouble(28, rankInfo, 0.0); }
  /**
   * 货主应收
   */
  public static void addReceivables(FlatBufferBuilder builder, double receivables) { builder.addDouble(29, receivables, 0.0); }
  /**
   * 司机报价运费
   */
  public static void addQuoteFee(FlatBufferBuilder builder, double quoteFee) { builder.addDouble(30, quoteFee, 0.0); }
  /**
   * 司机报价保证金
   */
  public static void addQuoteBond(FlatBufferBuilder builder, double quoteBond) { builder.addDouble(31, quoteBond, 0.0); }
  /**
   * 失效时间
   */
  public static void addInvalidTime(FlatBufferBuilder builder, long invalidTime) { builder.addLong(32, invalidTime, 0); }
  /**
   * 报价排行中最低价格
   */
  public static void addLeastFare(FlatBufferBuilder builder, double leastFare) { builder.addDouble(33, leastFare, 0.0); }
  /**
   * 合同url
   */
  public static void addCarriageContractUrl(FlatBufferBuilder builder, int carriageContractUrlOffset) { builder.addOffset(34, carriageContractUrlOffset, 0); }
  /**
   * 是否开增值税
   */
  public static void addToAvgFare(FlatBufferBuilder builder, boolean toAvgFare) { builder.addBoolean(35, toAvgFare, false); }
  /**
   * 扣税费
   */
  public static void addWaybillTaxCharge(FlatBufferBuilder builder, double waybillTaxCharge) { builder.addDouble(36, waybillTaxCharge, 0.0); }
  /**
   * Slots 37 to 40 hold string offsets; create each string before startConsignorPriceInfo.
   */
  public static void addConsignorContacts(FlatBufferBuilder builder, int consignorContactsOffset) { builder.addOffset(37, consignorContactsOffset, 0); }
  public static void addSendTruckType(FlatBufferBuilder builder, int sendTruckTypeOffset) { builder.addOffset(38, sendTruckTypeOffset, 0); }
  public static void addSendTruckLength(FlatBufferBuilder builder, int sendTruckLengthOffset) { builder.addOffset(39, sendTruckLengthOffset, 0); }
  public static void addGoodsUnits(FlatBufferBuilder builder, int goodsUnitsOffset) { builder.addOffset(40, goodsUnitsOffset, 0); }
  /**
   * Slot 41 is the last of the 42 slots reserved by startObject.
   */
  public static void addGoodsNumber(FlatBufferBuilder builder, double goodsNumber) { builder.addDouble(41, goodsNumber, 0.0); }
  /**
   * endObject writes the field table and vtable; the builder may reuse an identical vtable already
   * written.
   */
  public static int endConsignorPriceInfo(FlatBufferBuilder builder) {
    // endObject throws if no object is open, so this must follow startConsignorPriceInfo.
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset that getRootAsConsignorPriceInfo reads; the finished bytes start at the
   * builder's dataBuffer position.
   */
  public static void finishConsignorPriceInfoBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
