/*
 * Gives typed read access to, and builds, a FlatBuffers table of 43 fields: nineteen strings,
 * fifteen doubles, six unsigned 32-bit integers, two signed 64-bit integers and one signed 32-bit
 * integer. A reader calls getRootAsWaybillInfo once on a finished buffer. Each accessor then
 * resolves its field through the vtable and returns null for an absent string or 0 for an absent
 * number. To write one, every string is built first, then createWaybillInfo or the
 * startWaybillInfo, add and endWaybillInfo sequence runs, and finishWaybillInfoBuffer records the
 * root offset.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class WaybillInfo extends Table {
  /**
   * Creates a new accessor per call; passing one to the two-argument overload avoids that
   * allocation in loops.
   */
  public static WaybillInfo getRootAsWaybillInfo(ByteBuffer _bb) { return getRootAsWaybillInfo(_bb, new WaybillInfo()); }
  /**
   * Sets little-endian order on the caller's buffer, then adds the 32-bit root offset found at the
   * buffer's position to that position; a buffer at position 8 whose int there is 20 yields a
   * table at byte 28.
   */
  public static WaybillInfo getRootAsWaybillInfo(ByteBuffer _bb, WaybillInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * Only stores the buffer and table start; calling it again moves the same object to another
   * table.
   */
  public WaybillInfo __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * The slot argument equals 4 + 2 × field index, so slot 4 is field 0 from addBillId; the UTF-8
   * bytes are decoded into a new String on every call, so callers reading it often may keep the
   * result.
   */
  public String billId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Exposes the string's bytes without decoding; null when the field was never written.
   */
  public ByteBuffer billIdAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public String consignorName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consignorNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public String consignorMobile() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consignorMobileAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public String origin() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer originAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public String destination() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer destinationAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public String truckType() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer truckTypeAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  /**
   * Slot 16 is field 6, matching addTruckLength; a missing field and a stored 0.0 both read as 0.
   */
  public double truckLength() { int o = __offset(16); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public String goodsType() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer goodsTypeAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
  /**
   * The 32-bit value is widened with a mask so it reads as unsigned, from 0 up to 4294967295.
   */
  public long weight() { int o = __offset(20); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long bulk() { int o = __offset(22); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public double fee() { int o = __offset(24); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double bond() { int o = __offset(26); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public String memo() { int o = __offset(28); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer memoAsByteBuffer() { return __vector_as_bytebuffer(28, 1); }
  /**
   * Same unsigned reading as weight; -1 passed to addSendNumber comes back as 4294967295.
   */
  public long sendNumber() { int o = __offset(30); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long priceNumber() { int o = __offset(32); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * Read as a signed 64-bit value with no masking, unlike the 32-bit unsigned fields.
   */
  public long addTime() { int o = __offset(34); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public double longitude() { int o = __offset(36); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double latitude() { int o = __offset(38); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double distance() { int o = __offset(40); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double totalDistance() { int o = __offset(42); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * Unsigned like weight; slot 44 is field 20, which addSendCompanyNumber writes.
   */
  public long sendCompanyNumber() { int o = __offset(44); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long priceCompanyNumber() { int o = __offset(46); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String avartUrl() { int o = __offset(48); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer avartUrlAsByteBuffer() { return __vector_as_bytebuffer(48, 1); }
  public double consignorRank() { int o = __offset(50); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double receivables() { int o = __offset(52); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * Same 8-byte signed layout as addTime, written by addInvalidTime at field 25.
   */
  public long invalidTime() { int o = __offset(54); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public String sendTruckType() { int o = __offset(56); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer sendTruckTypeAsByteBuffer() { return __vector_as_bytebuffer(56, 1); }
  public String sendTruckLength() { int o = __offset(58); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Same slot rule: 58 = 4 + 2 × 27, the index addSendTruckLength uses; if the two disagreed, this
   * would read another field's bytes.
   */
  public ByteBuffer sendTruckLengthAsByteBuffer() { return __vector_as_bytebuffer(58, 1); }
  public String consignorContacts() { int o = __offset(60); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consignorContactsAsByteBuffer() { return __vector_as_bytebuffer(60, 1); }
  public String goodsUnits() { int o = __offset(62); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer goodsUnitsAsByteBuffer() { return __vector_as_bytebuffer(62, 1); }
  public String feeUnits() { int o = __offset(64); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer feeUnitsAsByteBuffer() { return __vector_as_bytebuffer(64, 1); }
  public String receivablesUnits() { int o = __offset(66); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer receivablesUnitsAsByteBuffer() { return __vector_as_bytebuffer(66, 1); }
  public double goodsNumber() { int o = __offset(68); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double goodsRemainNumber() { int o = __offset(70); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public String originAddr() { int o = __offset(72); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer originAddrAsByteBuffer() { return __vector_as_bytebuffer(72, 1); }
  public String destinationAddr() { int o = __offset(74); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer destinationAddrAsByteBuffer() { return __vector_as_bytebuffer(74, 1); }
  /**
   * Slot 76 is field 36; the four coordinate doubles sit in consecutive slots 76 to 82.
   */
  public double originLat() { int o = __offset(76); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double originLng() { int o = __offset(78); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double destinationLat() { int o = __offset(80); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double destinationLng() { int o = __offset(82); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * Signed 32-bit read with no mask, so negative values written by addOrderType come back
   * negative.
   */
  public int orderType() { int o = __offset(84); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String goodsPic() { int o = __offset(86); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * The returned buffer shares content with the source buffer rather than holding a copy.
   */
  public ByteBuffer goodsPicAsByteBuffer() { return __vector_as_bytebuffer(86, 1); }
  /**
   * Slot 88 is field 42, the last one, which is why the table is started with 43 slots.
   */
  public String avartar() { int o = __offset(88); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer avartarAsByteBuffer() { return __vector_as_bytebuffer(88, 1); }

  /**
   * Every int argument except orderType is an offset the builder returned earlier for a string; 0
   * leaves that string absent. The strings must exist before this call, since FlatBufferBuilder
   * refuses to start an object while a table is open.
   */
  public static int createWaybillInfo(FlatBufferBuilder builder,
      int billId,
      int consignorName,
      int consignorMobile,
      int origin,
      int destination,
      int truckType,
      double truckLength,
      int goodsType,
      long weight,
      long bulk,
      double fee,
      double bond,
      int memo,
      long sendNumber,
      long priceNumber,
      long addTime,
      double longitude,
      double latitude,
      double distance,
      double totalDistance,
      long sendCompanyNumber,
      long priceCompanyNumber,
      int avartUrl,
      double consignorRank,
      double receivables,
      long invalidTime,
      int sendTruckType,
      int sendTruckLength,
      int consignorContacts,
      int goodsUnits,
      int feeUnits,
      int receivablesUnits,
      double goodsNumber,
      double goodsRemainNumber,
      int originAddr,
      int destinationAddr,
      double originLat,
      double originLng,
      double destinationLat,
      double destinationLng,
      int orderType,
      int goodsPic,
      int avartar) {
    // 43 reserves one vtable slot per field index 0 through 42.
    builder.startObject(43);
    // Eight-byte doubles and longs are added first, then four-byte ints and string offsets, so the
    // builder inserts as little alignment padding as possible; the order of adds does not affect
    // which slot each value lands in.
    WaybillInfo.addDestinationLng(builder, destinationLng);
    WaybillInfo.addDestinationLat(builder, destinationLat);
    WaybillInfo.addOriginLng(builder, originLng);
    WaybillInfo.addOriginLat(builder, originLat);
    WaybillInfo.addGoodsRemainNumber(builder, goodsRemainNumber);
    WaybillInfo.addGoodsNumber(builder, goodsNumber);
    WaybillInfo.addInvalidTime(builder, invalidTime);
    WaybillInfo.addReceivables(builder, receivables);
    WaybillInfo.addConsignorRank(builder, consignorRank);
    WaybillInfo.addTotalDistance(builder, totalDistance);
    WaybillInfo.addDistance(builder, distance);
    WaybillInfo.addLatitude(builder, latitude);
    WaybillInfo.addLongitude(builder, longitude);
    WaybillInfo.addAddTime(builder, addTime);
    WaybillInfo.addBond(builder, bond);
    WaybillInfo.addFee(builder, fee);
    WaybillInfo.addTruckLength(builder, truckLength);
    // All remaining values are 4 bytes wide, offsets and ints alike.
    WaybillInfo.addAvartar(builder, avartar);
    WaybillInfo.addGoodsPic(builder, goodsPic);
    WaybillInfo.addOrderType(builder, orderType);
    WaybillInfo.addDestinationAddr(builder, destinationAddr);
    WaybillInfo.addOriginAddr(builder, originAddr);
    WaybillInfo.addReceivablesUnits(builder, receivablesUnits);
    WaybillInfo.addFeeUnits(builder, feeUnits);
    WaybillInfo.addGoodsUnits(builder, goodsUnits);
    WaybillInfo.addConsignorContacts(builder, consignorContacts);
    WaybillInfo.addSendTruckLength(builder, sendTruckLength);
    WaybillInfo.addSendTruckType(builder, sendTruckType);
    WaybillInfo.addAvartUrl(builder, avartUrl);
    WaybillInfo.addPriceCompanyNumber(builder, priceCompanyNumber);
    WaybillInfo.addSendCompanyNumber(builder, sendCompanyNumber);
    WaybillInfo.addPriceNumber(builder, priceNumber);
    WaybillInfo.addSendNumber(builder, sendNumber);
    WaybillInfo.addMemo(builder, memo);
    WaybillInfo.addBulk(builder, bulk);
    WaybillInfo.addWeight(builder, weight);
    WaybillInfo.addGoodsType(builder, goodsType);
    WaybillInfo.addTruckType(builder, truckType);
    WaybillInfo.addDestination(builder, destination);
    WaybillInfo.addOrigin(builder, origin);
    WaybillInfo.addConsignorMobile(builder, consignorMobile);
    WaybillInfo.addConsignorName(builder, consignorName);
    WaybillInfo.addBillId(builder, billId);
    // Closes the table and returns its offset, which the caller passes to finishWaybillInfoBuffer
    // or stores in a parent table.
    return WaybillInfo.endWaybillInfo(builder);
  }

  /**
   * Must follow the building of every string this table will reference and precede any add method.
   */
  public static void startWaybillInfo(FlatBufferBuilder builder) { builder.startObject(43); }
  /**
   * Offsets use a default of 0, so passing 0 writes nothing and billId() later returns null.
   */
  public static void addBillId(FlatBufferBuilder builder, int billIdOffset) { builder.addOffset(0, billIdOffset, 0); }
  public static void addConsignorName(FlatBufferBuilder builder, int consignorNameOffset) { builder.addOffset(1, consignorNameOffset, 0); }
  public static void addConsignorMobile(FlatBufferBuilder builder, int consignorMobileOffset) { builder.addOffset(2, consignorMobileOffset, 0); }
  public static void addOrigin(FlatBufferBuilder builder, int originOffset) { builder.addOffset(3, originOffset, 0); }
  public static void addDestination(FlatBufferBuilder builder, int destinationOffset) { builder.addOffset(4, destinationOffset, 0); }
  public static void addTruckType(FlatBufferBuilder builder, int truckTypeOffset) { builder.addOffset(5, truckTypeOffset, 0); }
  public static void addTruckLength(FlatBufferBuilder builder, double truckLength) { builder.addDouble(6, truckLength, 0); }
  public static void addGoodsType(FlatBufferBuilder builder, int goodsTypeOffset) { builder.addOffset(7, goodsTypeOffset, 0); }
  /**
   * Keeps only the low 32 bits: 4294967297 stores as 1, and 4294967296 stores as 0, which equals
   * the default and is skipped.
   */
  public static void addWeight(FlatBufferBuilder builder, long weight) { builder.addInt(8, (int)(weight & 0xFFFFFFFFL), 0); }
  public static void addBulk(FlatBufferBuilder builder, long bulk) { builder.addInt(9, (int)(bulk & 0xFFFFFFFFL), 0); }
  public static void addFee(FlatBufferBuilder builder, double fee) { builder.addDouble(10, fee, 0); }
  public static void addBond(FlatBufferBuilder builder, double bond) { builder.addDouble(11, bond, 0); }
  public static void addMemo(FlatBufferBuilder builder, int memoOffset) { builder.addOffset(12, memoOffset, 0); }
  public static void addSendNumber(FlatBufferBuilder builder, long sendNumber) { builder.addInt(13, (int)(sendNumber & 0xFFFFFFFFL), 0); }
  public static void addPriceNumber(FlatBufferBuilder builder, long priceNumber) { builder.addInt(14, (int)(priceNumber & 0xFFFFFFFFL), 0); }
  /**
   * Stored whole as 8 bytes, so no range is lost; 0 is still skipped as the default.
   */
  public static void addAddTime(FlatBufferBuilder builder, long addTime) { builder.addLong(15, addTime, 0); }
  public static void addLongitude(FlatBufferBuilder builder, double longitude) { builder.addDouble(16, longitude, 0); }
  public static void addLatitude(FlatBufferBuilder builder, double latitude) { builder.addDouble(17, latitude, 0); }
  public static void addDistance(FlatBufferBuilder builder, double distance) { builder.addDouble(18, distance, 0); }
  public static void addTotalDistance(FlatBufferBuilder builder, double totalDistance) { builder.addDouble(19, totalDistance, 0); }
  public static void addSendCompanyNumber(FlatBufferBuilder builder, long sendCompanyNumber) { builder.addInt(20, (int)(sendCompanyNumber & 0xFFFFFFFFL), 0); }
  /**
   * Masked like the other unsigned fields at indices 8, 9, 13, 14 and 20.
   */
  public static void addPriceCompanyNumber(FlatBufferBuilder builder, long priceCompanyNumber) { builder.addInt(21, (int)(priceCompanyNumber & 0xFFFFFFFFL), 0); }
  public static void addAvartUrl(FlatBufferBuilder builder, int avartUrlOffset) { builder.addOffset(22, avartUrlOffset, 0); }
  public static void addConsignorRank(FlatBufferBuilder builder, double consignorRank) { builder.addDouble(23, consignorRank, 0); }
  public static void addReceivables(FlatBufferBuilder builder, double receivables) { builder.addDouble(24, receivables, 0); }
  public static void addInvalidTime(FlatBufferBuilder builder, long invalidTime) { builder.addLong(25, invalidTime, 0); }
  public static void addSendTruckType(FlatBufferBuilder builder, int sendTruckTypeOffset) { builder.addOffset(26, sendTruckTypeOffset, 0); }
  public static void addSendTruckLength(FlatBufferBuilder builder, int sendTruckLengthOffset) { builder.addOffset(27, sendTruckLengthOffset, 0); }
  public static void addConsignorContacts(FlatBufferBuilder builder, int consignorContactsOffset) { builder.addOffset(28, consignorContactsOffset, 0); }
  public static void addGoodsUnits(FlatBufferBuilder builder, int goodsUnitsOffset) { builder.addOffset(29, goodsUnitsOffset, 0); }
  public static void addFeeUnits(FlatBufferBuilder builder, int feeUnitsOffset) { builder.addOffset(30, feeUnitsOffset, 0); }
  public static void addReceivablesUnits(FlatBufferBuilder builder, int receivablesUnitsOffset) { builder.addOffset(31, receivablesUnitsOffset, 0); }
  public static void addGoodsNumber(FlatBufferBuilder builder, double goodsNumber) { builder.addDouble(32, goodsNumber, 0); }
  public static void addGoodsRemainNumber(FlatBufferBuilder builder, double goodsRemainNumber) { builder.addDouble(33, goodsRemainNumber, 0); }
  public static void addOriginAddr(FlatBufferBuilder builder, int originAddrOffset) { builder.addOffset(34, originAddrOffset, 0); }
  public static void addDestinationAddr(FlatBufferBuilder builder, int destinationAddrOffset) { builder.addOffset(35, destinationAddrOffset, 0); }
  /**
   * A 0.0 coordinate is not written, so on read it cannot be told apart from an absent one.
   */
  public static void addOriginLat(FlatBufferBuilder builder, double originLat) { builder.addDouble(36, originLat, 0); }
  public static void addOriginLng(FlatBufferBuilder builder, double originLng) { builder.addDouble(37, originLng, 0); }
  public static void addDestinationLat(FlatBufferBuilder builder, double destinationLat) { builder.addDouble(38, destinationLat, 0); }
  public static void addDestinationLng(FlatBufferBuilder builder, double destinationLng) { builder.addDouble(39, destinationLng, 0); }
  /**
   * Stored signed, with no masking, unlike the other 32-bit fields.
   */
  public static void addOrderType(FlatBufferBuilder builder, int orderType) { builder.addInt(40, orderType, 0); }
  public static void addGoodsPic(FlatBufferBuilder builder, int goodsPicOffset) { builder.addOffset(41, goodsPicOffset, 0); }
  public static void addAvartar(FlatBufferBuilder builder, int avartarOffset) { builder.addOffset(42, avartarOffset, 0); }
  /**
   * Writes the vtable for the fields added since startWaybillInfo and returns the table's offset.
   */
  public static int endWaybillInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset ahead of the data so getRootAsWaybillInfo can locate the table; the
   * finished bytes are then taken from the builder, for example with dataBuffer().
   */
  public static void finishWaybillInfoBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
