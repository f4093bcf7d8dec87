/*
 * Reads and writes one waybill order record in the FlatBuffers binary format, straight over a
 * ByteBuffer without copying it into Java fields. To read, getRootAsWaybillOrderInfo finds the
 * root table and binds it. Each accessor then looks up its field's vtable slot and falls back to 0
 * or null when the field was not written. To write, first build every string, nested table and
 * vector, then call startWaybillOrderInfo, the add* methods, endWaybillOrderInfo and
 * finishWaybillOrderInfoBuffer, or do the middle steps in one createWaybillOrderInfo call.
 * Unsigned 32-bit fields are widened to long on read and masked back to 32 bits on write.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A flyweight view: an instance holds only the buffer and the table position inherited from Table
 * (bb, bb_pos), so one object can be rebound to many records through __init instead of allocating
 * a new view for each record.
 */
@SuppressWarnings("unused")
public final class WaybillOrderInfo extends Table {
  /**
   * Allocates a fresh view on every call; use the two-argument overload with a reused instance
   * when reading many buffers in a loop.
   */
  public static WaybillOrderInfo getRootAsWaybillOrderInfo(ByteBuffer _bb) { return getRootAsWaybillOrderInfo(_bb, new WaybillOrderInfo()); }
  /**
   * Switches the caller's buffer to little-endian, the FlatBuffers wire order, and leaves it that
   * way. The first 32-bit word at the current position is a relative offset to the root table, so
   * the table sits at position plus that word. For example, position 0 holding 16 binds the table
   * at byte 16. The buffer must start exactly at a finished buffer with no size prefix.
   */
  public static WaybillOrderInfo getRootAsWaybillOrderInfo(ByteBuffer _bb, WaybillOrderInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * Rebinds this view to the table at _i and returns this for chaining; no other state is kept, so
   * a rebound view forgets its previous record completely.
   */
  public WaybillOrderInfo __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * Allocates a new Result on every call; returns null when the record carries no res table.
   */
  public Result res() { return res(new Result()); }
  /**
   * Vtable slot 4 belongs to field index 0 (slot = 4 + 2 × index). __offset returns 0 when the
   * field is absent. Otherwise the stored value is a relative offset that __indirect follows to
   * the child table's absolute position.
   */
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * The field is an unsigned 32-bit value read as a signed int and masked into a long. A stored
   * pattern of all ones reads as -1 from getInt and becomes 4294967295 here. When absent it
   * returns 0, which cannot be told apart from a written 0.
   */
  public long id() { int o = __offset(6); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * __string decodes the UTF-8 bytes into a new String on each call, so cache the result when
   * reading it repeatedly. Returns null when absent, and an empty string when written empty.
   */
  public String orderNo() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns a view of the raw UTF-8 bytes (element size 1) without decoding or copying, or null
   * when the field is absent. The view shares the record's buffer, so changes to that buffer show
   * through it.
   */
  public ByteBuffer orderNoAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  /**
   * Slot 10 is field index 3; it uses the same unsigned widening as id().
   */
  public long consignorId() { int o = __offset(10); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String consignorName() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consignorNameAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public String consignorMobile() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consignorMobileAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  /**
   * Slot 16 is field index 6; returns 0 when absent, as every scalar accessor here does.
   */
  public long truckId() { int o = __offset(16); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String plateNumber() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer plateNumberAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
  public String driverName() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer driverNameAsByteBuffer() { return __vector_as_bytebuffer(20, 1); }
  public String driverMobile() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer driverMobileAsByteBuffer() { return __vector_as_bytebuffer(22, 1); }
  public String truckType() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer truckTypeAsByteBuffer() { return __vector_as_bytebuffer(24, 1); }
  /**
   * An 8-byte IEEE double at slot 26 (field index 11); returns 0.0 when absent, so a written 0.0
   * and a missing value look the same.
   */
  public double truckLength() { int o = __offset(26); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public String goodsType() { int o = __offset(28); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer goodsTypeAsByteBuffer() { return __vector_as_bytebuffer(28, 1); }
  public String origin() { int o = __offset(30); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer originAsByteBuffer() { return __vector_as_bytebuffer(30, 1); }
  public String destination() { int o = __offset(32); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer destinationAsByteBuffer() { return __vector_as_bytebuffer(32, 1); }
  /**
   * This field and the two accessors below use unsigned 32-bit reads at slots 34, 36 and 38, so
   * values up to 4294967295 come back non-negative.
   */
  public long distance() { int o = __offset(34); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long distanceToDest() { int o = __offset(36); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long distanceToLoad() { int o = __offset(38); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * Slot 40 is field index 18; it is a double, unlike the unsigned integer distance fields beside
   * it.
   */
  public double freigh() { int o = __offset(40); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public long weight() { int o = __offset(42); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long bulk() { int o = __offset(44); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String addTime() { int o = __offset(46); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer addTimeAsByteBuffer() { return __vector_as_bytebuffer(46, 1); }
  public double consignorBond() { int o = __offset(48); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double truckBond() { int o = __offset(50); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * Slot 52 is field index 24; it is read unsigned, so any stored status code comes back as a
   * non-negative long.
   */
  public long orderStatus() { int o = __offset(52); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String statusHistory() { int o = __offset(54); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer statusHistoryAsByteBuffer() { return __vector_as_bytebuffer(54, 1); }
  public double rank() { int o = __offset(56); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public String comment() { int o = __offset(58); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer commentAsByteBuffer() { return __vector_as_bytebuffer(58, 1); }
  /**
   * Unlike the 32-bit id-style fields, this is a signed 64-bit value read whole with getLong, with
   * no masking.
   */
  public long commentTime() { int o = __offset(60); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  /**
   * Allocates a new element view per call; in a loop over orderLogLength(), pass a reused instance
   * to the two-argument overload.
   */
  public WaybillOrderLogInfo orderLog(int j) { return orderLog(new WaybillOrderLogInfo(), j); }
  /**
   * __vector gives the start of the vector's element area. Each element is a 4-byte offset, so
   * element j is at start + j × 4, and __indirect resolves it to the element table. With three
   * entries, j = 2 reads the word at start + 8. The caller keeps j within 0 to orderLogLength() −
   * 1.
   */
  public WaybillOrderLogInfo orderLog(WaybillOrderLogInfo obj, int j) { int o = __offset(62); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 both for an absent vector and for an empty one, so a loop up to this length runs
   * zero times either way.
   */
  public int orderLogLength() { int o = __offset(62); return o != 0 ? __vector_len(o) : 0; }
  /**
   * Slot 64 is field index 30; a double with the usual 0.0 fallback.
   */
  public double receivables() { int o = __offset(64); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * Slot 66 is field index 31; it is read unsigned, like the other status fields.
   */
  public long receivablesStatus() { int o = __offset(66); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String memo() { int o = __offset(68); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer memoAsByteBuffer() { return __vector_as_bytebuffer(68, 1); }
  public String truckAvart() { int o = __offset(70); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer truckAvartAsByteBuffer() { return __vector_as_bytebuffer(70, 1); }
  /**
   * Both order-count fields (this one and the one at slot 76) are unsigned 32-bit values widened
   * to long.
   */
  public long truckTotalOrders() { int o = __offset(72); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String consignorAvart() { int o = __offset(74); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consignorAvartAsByteBuffer() { return __vector_as_bytebuffer(74, 1); }
  public long consignorTotalOrders() { int o = __offset(76); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * Slot 78 is field index 37; it is unsigned, so the largest value it can carry is 4294967295.
   */
  public long truckDeadWeight() { int o = __offset(78); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public double waybillTaxCharge() { int o = __offset(80); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public String consignorContacts() { int o = __offset(82); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consignorContactsAsByteBuffer() { return __vector_as_bytebuffer(82, 1); }
  public String goodsUnits() { int o = __offset(84); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer goodsUnitsAsByteBuffer() { return __vector_as_bytebuffer(84, 1); }
  public String feeUnits() { int o = __offset(86); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer feeUnitsAsByteBuffer() { return __vector_as_bytebuffer(86, 1); }
  public String receivablesUnits() { int o = __offset(88); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer receivablesUnitsAsByteBuffer() { return __vector_as_bytebuffer(88, 1); }
  /**
   * Slots 90 to 98 (field indexes 43 to 47) are consecutive doubles, each defaulting to 0.0 when
   * absent.
   */
  public double goodsNumber() { int o = __offset(90); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double truckFreigh() { int o = __offset(92); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double waybillTax() { int o = __offset(94); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double waybillTaxDiscountOff() { int o = __offset(96); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double leastFare() { int o = __offset(98); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * billStatus and isBill both use the unsigned 32-bit read.
   */
  public long billStatus() { int o = __offset(100); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long isBill() { int o = __offset(102); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * Signed int: read with getInt and returned as is, so negative stored values stay negative,
   * unlike the masked fields.
   */
  public int settleAccountType() { int o = __offset(104); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String consigneeName() { int o = __offset(106); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consigneeNameAsByteBuffer() { return __vector_as_bytebuffer(106, 1); }
  public String consigneeMobile() { int o = __offset(108); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consigneeMobileAsByteBuffer() { return __vector_as_bytebuffer(108, 1); }
  /**
   * The coordinate accessors (truck, origin, destination) are plain doubles at slots 110 to 120. A
   * missing coordinate reads as 0.0, indistinguishable from a real zero.
   */
  public double truckLongitude() { int o = __offset(110); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double truckLatitude() { int o = __offset(112); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double originLat() { int o = __offset(114); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double originLng() { int o = __offset(116); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double destinationLat() { int o = __offset(118); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double destinationLng() { int o = __offset(120); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * Signed 32-bit, like settleAccountType; returns 0 when absent.
   */
  public int orderType() { int o = __offset(122); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String originAddr() { int o = __offset(124); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer originAddrAsByteBuffer() { return __vector_as_bytebuffer(124, 1); }
  public String destinationAddr() { int o = __offset(126); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer destinationAddrAsByteBuffer() { return __vector_as_bytebuffer(126, 1); }
  public String waybillSenderMobile() { int o = __offset(128); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer waybillSenderMobileAsByteBuffer() { return __vector_as_bytebuffer(128, 1); }
  public String waybillReceiverMobile() { int o = __offset(130); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer waybillReceiverMobileAsByteBuffer() { return __vector_as_bytebuffer(130, 1); }
  public String goodsPic() { int o = __offset(132); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer goodsPicAsByteBuffer() { return __vector_as_bytebuffer(132, 1); }
  public String bondTips() { int o = __offset(134); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer bondTipsAsByteBuffer() { return __vector_as_bytebuffer(134, 1); }
  public String freighTips() { int o = __offset(136); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer freighTipsAsByteBuffer() { return __vector_as_bytebuffer(136, 1); }
  /**
   * Slot 138 is field index 67; read unsigned.
   */
  public long carriageContractId() { int o = __offset(138); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * Allocates a new nested view per call; returns null when the record carries no action table.
   */
  public WaybillOrderStatusAction orderStatusAction() { return orderStatusAction(new WaybillOrderStatusAction()); }
  /**
   * Slot 140 is field index 68. The stored value is a relative offset to a separate
   * WaybillOrderStatusAction table, resolved through __indirect as in res().
   */
  public WaybillOrderStatusAction orderStatusAction(WaybillOrderStatusAction obj) { int o = __offset(140); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * Slots 142 and 144 (field indexes 69 and 70) hold doubles with the 0.0 fallback.
   */
  public double orderRemainFare() { int o = __offset(142); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double orderRemainCredit() { int o = __offset(144); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * Signed 32-bit at slot 146 (field index 71); not masked.
   */
  public int waybillTaxChargePayBy() { int o = __offset(146); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String consignorIdCard() { int o = __offset(148); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consignorIdCardAsByteBuffer() { return __vector_as_bytebuffer(148, 1); }
  public String consignee() { int o = __offset(150); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consigneeAsByteBuffer() { return __vector_as_bytebuffer(150, 1); }
  public String consigneePhone() { int o = __offset(152); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consigneePhoneAsByteBuffer() { return __vector_as_bytebuffer(152, 1); }
  public String sendGoodsProofPath() { int o = __offset(154); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer sendGoodsProofPathAsByteBuffer() { return __vector_as_bytebuffer(154, 1); }
  /**
   * String fields continue through slot 158; each one returns null when absent and has a matching
   * raw-bytes accessor.
   */
  public String receivedGoodsProofPath() { int o = __offset(156); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer receivedGoodsProofPathAsByteBuffer() { return __vector_as_bytebuffer(156, 1); }
  public String receiptUploadPath() { int o = __offset(158); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer receiptUploadPathAsByteBuffer() { return __vector_as_bytebuffer(158, 1); }
  public String originCode() { int o = __offset(160); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer originCodeAsByteBuffer() { return __vector_as_bytebuffer(160, 1); }
  public String destinationCode() { int o = __offset(162); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer destinationCodeAsByteBuffer() { return __vector_as_bytebuffer(162, 1); }
  /**
   * The highest field, index 80 at slot 4 + 2 × 80 = 164, which is why the builders reserve 81
   * fields.
   */
  public String weightBillPath() { int o = __offset(164); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer weightBillPathAsByteBuffer() { return __vector_as_bytebuffer(164, 1); }

  /**
   * Builds the whole table in one call. Every offset argument (strings, res, orderLog,
   * orderStatusAction) must already have been created in the same builder, because FlatBuffers
   * cannot start a child object while this table is open. Passing 0 for an offset, or 0 for a
   * scalar, leaves that field out under the builder's default-skipping rule. Returns the new
   * table's offset.
   */
  public static int createWaybillOrderInfo(FlatBufferBuilder builder,
      int res,
      long id,
      int orderNo,
      long consignorId,
      int consignorName,
      int consignorMobile,
      long truckId,
      int plateNumber,
      int driverName,
      int driverMobile,
      int truckType,
      double truckLength,
      int goodsType,
      int origin,
      int destination,
      long distance,
      long distanceToDest,
      long distanceToLoad,
      double freigh,
      long weight,
      long bulk,
      int addTime,
      double consignorBond,
      double truckBond,
      long orderStatus,
      int statusHistory,
      double rank,
      int comment,
      long commentTime,
      int orderLog,
      double receivables,
      long receivablesStatus,
      int memo,
      int truckAvart,
      long truckTotalOrders,
      int consignorAvart,
      long consignorTotalOrders,
      long truckDeadWeight,
      double waybillTaxCharge,
      int consignorContacts,
      int goodsUnits,
      int feeUnits,
      int receivablesUnits,
      double goodsNumber,
      double truckFreigh,
      double waybillTax,
      double waybillTaxDiscountOff,
      double leastFare,
      long billStatus,
      long isBill,
      int settleAccountType,
      int consigneeName,
      int consigneeMobile,
      double truckLongitude,
      double truckLatitude,
      double originLat,
      double originLng,
      double destinationLat,
      double destinationLng,
      int orderType,
      int originAddr,
      int destinationAddr,
      int waybillSenderMobile,
      int waybillReceiverMobile,
      int goodsPic,
      int bondTips,
      int freighTips,
      long carriageContractId,
      int orderStatusAction,
      double orderRemainFare,
      double orderRemainCredit,
      int waybillTaxChargePayBy,
      int consignorIdCard,
      int consignee,
      int consigneePhone,
      int sendGoodsProofPath,
      int receivedGoodsProofPath,
      int receiptUploadPath,
      int originCode,
      int destinationCode,
      int weightBillPath) {
    // Opens the table with room for 81 vtable entries; this count must be at least the highest
    // field index plus one, or the add calls for the last fields would fall outside the vtable.
    builder.startObject(81);
    // All 8-byte values (doubles and the one long) are added first. That way alignment padding is
    // needed at most once before the 4-byte group. Order among fields affects only layout, never
    // which slot a value lands in.
    WaybillOrderInfo.addOrderRemainCredit(builder, orderRemainCredit);
    WaybillOrderInfo.addOrderRemainFare(builder, orderRemainFare);
    WaybillOrderInfo.addDestinationLng(builder, destinationLng);
    WaybillOrderInfo.addDestinationLat(builder, destinationLat);
    WaybillOrderInfo.addOriginLng(builder, originLng);
    WaybillOrderInfo.addOriginLat(builder, originLat);
    WaybillOrderInfo.addTruckLatitude(builder, truckLatitude);
    WaybillOrderInfo.addTruckLongitude(builder, truckLongitude);
    WaybillOrderInfo.addLeastFare(builder, leastFare);
    WaybillOrderInfo.addWaybillTaxDiscountOff(builder, waybillTaxDiscountOff);
    WaybillOrderInfo.addWaybillTax(builder, waybillTax);
    WaybillOrderInfo.addTruckFreigh(builder, truckFreigh);
    WaybillOrderInfo.addGoodsNumber(builder, goodsNumber);
    WaybillOrderInfo.addWaybillTaxCharge(builder, waybillTaxCharge);
    WaybillOrderInfo.addReceivables(builder, receivables);
    // The only 64-bit integer is grouped with the doubles because it shares their 8-byte size and
    // alignment.
    WaybillOrderInfo.addCommentTime(builder, commentTime);
    WaybillOrderInfo.addRank(builder, rank);
    WaybillOrderInfo.addTruckBond(builder, truckBond);
    WaybillOrderInfo.addConsignorBond(builder, consignorBond);
    WaybillOrderInfo.addFreigh(builder, freigh);
    WaybillOrderInfo.addTruckLength(builder, truckLength);
    // From here on, the 4-byte offsets and ints are added in descending field-index order.
    WaybillOrderInfo.addWeightBillPath(builder, weightBillPath);
    WaybillOrderInfo.addDestinationCode(builder, destinationCode);
    WaybillOrderInfo.addOriginCode(builder, originCode);
    WaybillOrderInfo.addReceiptUploadPath(builder, receiptUploadPath);
    WaybillOrderInfo.addReceivedGoodsProofPath(builder, receivedGoodsProofPath);
    WaybillOrderInfo.addSendGoodsProofPath(builder, sendGoodsProofPath);
    WaybillOrderInfo.addConsigneePhone(builder, consigneePhone);
    WaybillOrderInfo.addConsignee(builder, consignee);
    WaybillOrderInfo.addConsignorIdCard(builder, consignorIdCard);
    WaybillOrderInfo.addWaybillTaxChargePayBy(builder, waybillTaxChargePayBy);
    // A nested table offset of 0 omits the field, and orderStatusAction() then returns null.
    WaybillOrderInfo.addOrderStatusAction(builder, orderStatusAction);
    WaybillOrderInfo.addCarriageContractId(builder, carriageContractId);
    WaybillOrderInfo.addFreighTips(builder, freighTips);
    WaybillOrderInfo.addBondTips(builder, bondTips);
    WaybillOrderInfo.addGoodsPic(builder, goodsPic);
    WaybillOrderInfo.addWaybillReceiverMobile(builder, waybillReceiverMobile);
    WaybillOrderInfo.addWaybillSenderMobile(builder, waybillSenderMobile);
    WaybillOrderInfo.addDestinationAddr(builder, destinationAddr);
    WaybillOrderInfo.addOriginAddr(builder, originAddr);
    WaybillOrderInfo.addOrderType(builder, orderType);
    WaybillOrderInfo.addConsigneeMobile(builder, consigneeMobile);
    WaybillOrderInfo.addConsigneeName(builder, consigneeName);
    WaybillOrderInfo.addSettleAccountType(builder, settleAccountType);
    WaybillOrderInfo.addIsBill(builder, isBill);
    WaybillOrderInfo.addBillStatus(builder, billStatus);
    WaybillOrderInfo.addReceivablesUnits(builder, receivablesUnits);
    WaybillOrderInfo.addFeeUnits(builder, feeUnits);
    WaybillOrderInfo.addGoodsUnits(builder, goodsUnits);
    WaybillOrderInfo.addConsignorContacts(builder, consignorContacts);
    WaybillOrderInfo.addTruckDeadWeight(builder, truckDeadWeight);
    WaybillOrderInfo.addConsignorTotalOrders(builder, consignorTotalOrders);
    WaybillOrderInfo.addConsignorAvart(builder, consignorAvart);
    WaybillOrderInfo.addTruckTotalOrders(builder, truckTotalOrders);
    WaybillOrderInfo.addTruckAvart(builder, truckAvart);
    WaybillOrderInfo.addMemo(builder, memo);
    WaybillOrderInfo.addReceivablesStatus(builder, receivablesStatus);
    // The vector offset must come from createOrderLogVector or from a
    // startOrderLogVector/endVector sequence finished before this table was started.
    WaybillOrderInfo.addOrderLog(builder, orderLog);
    WaybillOrderInfo.addComment(builder, comment);
    WaybillOrderInfo.addStatusHistory(builder, statusHistory);
    WaybillOrderInfo.addOrderStatus(builder, orderStatus);
    WaybillOrderInfo.addAddTime(builder, addTime);
    WaybillOrderInfo.addBulk(builder, bulk);
    WaybillOrderInfo.addWeight(builder, weight);
    WaybillOrderInfo.addDistanceToLoad(builder, distanceToLoad);
    WaybillOrderInfo.addDistanceToDest(builder, distanceToDest);
    WaybillOrderInfo.addDistance(builder, distance);
    WaybillOrderInfo.addDestination(builder, destination);
    WaybillOrderInfo.addOrigin(builder, origin);
    WaybillOrderInfo.addGoodsType(builder, goodsType);
    WaybillOrderInfo.addTruckType(builder, truckType);
    WaybillOrderInfo.addDriverMobile(builder, driverMobile);
    WaybillOrderInfo.addDriverName(builder, driverName);
    WaybillOrderInfo.addPlateNumber(builder, plateNumber);
    WaybillOrderInfo.addTruckId(builder, truckId);
    WaybillOrderInfo.addConsignorMobile(builder, consignorMobile);
    WaybillOrderInfo.addConsignorName(builder, consignorName);
    WaybillOrderInfo.addConsignorId(builder, consignorId);
    WaybillOrderInfo.addOrderNo(builder, orderNo);
    WaybillOrderInfo.addId(builder, id);
    // res, field index 0, is added last; this is only a layout choice, and any add order reads
    // back the same.
    WaybillOrderInfo.addRes(builder, res);
    // Closes the table and returns its offset, which goes to finishWaybillOrderInfoBuffer or into
    // a parent table as a field.
    return WaybillOrderInfo.endWaybillOrderInfo(builder);
  }

  /**
   * Starts a table step by step. Follow it with the add* calls you need and then
   * endWaybillOrderInfo, starting no other table or vector in between. Fields not added read back
   * as 0 or null.
   */
  public static void startWaybillOrderInfo(FlatBufferBuilder builder) { builder.startObject(81); }
  /**
   * Field index 0 maps to the vtable slot 4 read by res(); an offset of 0 equals the default, so
   * the field is skipped.
   */
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  /**
   * The mask keeps the low 32 bits, so the value reads back unsigned. -1L is stored as all ones
   * and reads back as 4294967295. 0x100000005L loses its high bits and reads back as 5.
   */
  public static void addId(FlatBufferBuilder builder, long id) { builder.addInt(1, (int) (id & 0xFFFFFFFFL), 0); }
  public static void addOrderNo(FlatBufferBuilder builder, int orderNoOffset) { builder.addOffset(2, orderNoOffset, 0); }
  public static void addConsignorId(FlatBufferBuilder builder, long consignorId) { builder.addInt(3, (int) (consignorId & 0xFFFFFFFFL), 0); }
  public static void addConsignorName(FlatBufferBuilder builder, int consignorNameOffset) { builder.addOffset(4, consignorNameOffset, 0); }
  public static void addConsignorMobile(FlatBufferBuilder builder, int consignorMobileOffset) { builder.addOffset(5, consignorMobileOffset, 0); }
  public static void addTruckId(FlatBufferBuilder builder, long truckId) { builder.addInt(6, (int) (truckId & 0xFFFFFFFFL), 0); }
  public static void addPlateNumber(FlatBufferBuilder builder, int plateNumberOffset) { builder.addOffset(7, plateNumberOffset, 0); }
  public static void addDriverName(FlatBufferBuilder builder, int driverNameOffset) { builder.addOffset(8, driverNameOffset, 0); }
  public static void addDriverMobile(FlatBufferBuilder builder, int driverMobileOffset) { builder.addOffset(9, driverMobileOffset, 0); }
  public static void addTruckType(FlatBufferBuilder builder, int truckTypeOffset) { builder.addOffset(10, truckTypeOffset, 0); }
  /**
   * addDouble skips the write when the value equals the default 0.0 (unless the builder forces
   * defaults), saving 8 bytes plus padding.
   */
  public static void addTruckLength(FlatBufferBuilder builder, double truckLength) { builder.addDouble(11, truckLength, 0); }
  public static void addGoodsType(FlatBufferBuilder builder, int goodsTypeOffset) { builder.addOffset(12, goodsTypeOffset, 0); }
  public static void addOrigin(FlatBufferBuilder builder, int originOffset) { builder.addOffset(13, originOffset, 0); }
  public static void addDestination(FlatBufferBuilder builder, int destinationOffset) { builder.addOffset(14, destinationOffset, 0); }
  /**
   * Same masking as addId; a negative distance would read back as a large unsigned number.
   */
  public static void addDistance(FlatBufferBuilder builder, long distance) { builder.addInt(15, (int) (distance & 0xFFFFFFFFL), 0); }
  public static void addDistanceToDest(FlatBufferBuilder builder, long distanceToDest) { builder.addInt(16, (int) (distanceToDest & 0xFFFFFFFFL), 0); }
  public static void addDistanceToLoad(FlatBufferBuilder builder, long distanceToLoad) { builder.addInt(17, (int) (distanceToLoad & 0xFFFFFFFFL), 0); }
  public static void addFreigh(FlatBufferBuilder builder, double freigh) { builder.addDouble(18, freigh, 0); }
  public static void addWeight(FlatBufferBuilder builder, long weight) { builder.addInt(19, (int) (weight & 0xFFFFFFFFL), 0); }
  public static void addBulk(FlatBufferBuilder builder, long bulk) { builder.addInt(20, (int) (bulk & 0xFFFFFFFFL), 0); }
  public static void addAddTime(FlatBufferBuilder builder, int addTimeOffset) { builder.addOffset(21, addTimeOffset, 0); }
  public static void addConsignorBond(FlatBufferBuilder builder, double consignorBond) { builder.addDouble(22, consignorBond, 0); }
  public static void addTruckBond(FlatBufferBuilder builder, double truckBond) { builder.addDouble(23, truckBond, 0); }
  public static void addOrderStatus(FlatBufferBuilder builder, long orderStatus) { builder.addInt(24, (int) (orderStatus & 0xFFFFFFFFL), 0); }
  public static void addStatusHistory(FlatBufferBuilder builder, int statusHistoryOffset) { builder.addOffset(25, statusHistoryOffset, 0); }
  public static void addRank(FlatBufferBuilder builder, double rank) { builder.addDouble(26, rank, 0); }
  public static void addComment(FlatBufferBuilder builder, int commentOffset) { builder.addOffset(27, commentOffset, 0); }
  /**
   * Stored whole as signed 64 bits with no masking; 0 is the default and is omitted.
   */
  public static void addCommentTime(FlatBufferBuilder builder, long commentTime) { builder.addLong(28, commentTime, 0); }
  /**
   * Field index 29, slot 62, is read back by orderLog() and orderLogLength().
   */
  public static void addOrderLog(FlatBufferBuilder builder, int orderLogOffset) { builder.addOffset(29, orderLogOffset, 0); }
  /**
   * The builder writes back to front, so the offsets are pushed from last to first and data[0]
   * ends up as element 0. Element size and alignment are both 4, one offset per element. An empty
   * array yields a vector of length 0. Each entry must be a table already finished in this
   * builder.
   */
  public static int createOrderLogVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * Opens the vector only; the caller then adds element offsets in reverse order with
   * builder.addOffset and closes it with builder.endVector() before starting this table.
   */
  public static void startOrderLogVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static void addReceivables(FlatBufferBuilder builder, double receivables) { builder.addDouble(30, receivables, 0); }
  public static void addReceivablesStatus(FlatBufferBuilder builder, long receivablesStatus) { builder.addInt(31, (int) (receivablesStatus & 0xFFFFFFFFL), 0); }
  public static void addMemo(FlatBufferBuilder builder, int memoOffset) { builder.addOffset(32, memoOffset, 0); }
  public static void addTruckAvart(FlatBufferBuilder builder, int truckAvartOffset) { builder.addOffset(33, truckAvartOffset, 0); }
  public static void addTruckTotalOrders(FlatBufferBuilder builder, long truckTotalOrders) { builder.addInt(34, (int) (truckTotalOrders & 0xFFFFFFFFL), 0); }
  public static void addConsignorAvart(FlatBufferBuilder builder, int consignorAvartOffset) { builder.addOffset(35, consignorAvartOffset, 0); }
  public static void addConsignorTotalOrders(FlatBufferBuilder builder, long consignorTotalOrders) { builder.addInt(36, (int) (consignorTotalOrders & 0xFFFFFFFFL), 0); }
  public static void addTruckDeadWeight(FlatBufferBuilder builder, long truckDeadWeight) { builder.addInt(37, (int) (truckDeadWeight & 0xFFFFFFFFL), 0); }
  public static void addWaybillTaxCharge(FlatBufferBuilder builder, double waybillTaxCharge) { builder.addDouble(38, waybillTaxCharge, 0); }
  public static void addConsignorContacts(FlatBufferBuilder builder, int consignorContactsOffset) { builder.addOffset(39, consignorContactsOffset, 0); }
  public static void addGoodsUnits(FlatBufferBuilder builder, int goodsUnitsOffset) { builder.addOffset(40, goodsUnitsOffset, 0); }
  public static void addFeeUnits(FlatBufferBuilder builder, int feeUnitsOffset) { builder.addOffset(41, feeUnitsOffset, 0); }
  public static void addReceivablesUnits(FlatBufferBuilder builder, int receivablesUnitsOffset) { builder.addOffset(42, receivablesUnitsOffset, 0); }
  public static void addGoodsNumber(FlatBufferBuilder builder, double goodsNumber) { builder.addDouble(43, goodsNumber, 0); }
  public static void addTruckFreigh(FlatBufferBuilder builder, double truckFreigh) { builder.addDouble(44, truckFreigh, 0); }
  public static void addWaybillTax(FlatBufferBuilder builder, double waybillTax) { builder.addDouble(45, waybillTax, 0); }
  public static void addWaybillTaxDiscountOff(FlatBufferBuilder builder, double waybillTaxDiscountOff) { builder.addDouble(46, waybillTaxDiscountOff, 0); }
  public static void addLeastFare(FlatBufferBuilder builder, double leastFare) { builder.addDouble(47, leastFare, 0); }
  public static void addBillStatus(FlatBufferBuilder builder, long billStatus) { builder.addInt(48, (int) (billStatus & 0xFFFFFFFFL), 0); }
  public static void addIsBill(FlatBufferBuilder builder, long isBill) { builder.addInt(49, (int) (isBill & 0xFFFFFFFFL), 0); }
  /**
   * Written as a signed int with no mask, matching the signed read in settleAccountType().
   */
  public static void addSettleAccountType(FlatBufferBuilder builder, int settleAccountType) { builder.addInt(50, settleAccountType, 0); }
  public static void addConsigneeName(FlatBufferBuilder builder, int consigneeNameOffset) { builder.addOffset(51, consigneeNameOffset, 0); }
  public static void addConsigneeMobile(FlatBufferBuilder builder, int consigneeMobileOffset) { builder.addOffset(52, consigneeMobileOffset, 0); }
  public static void addTruckLongitude(FlatBufferBuilder builder, double truckLongitude) { builder.addDouble(53, truckLongitude, 0); }
  public static void addTruckLatitude(FlatBufferBuilder builder, double truckLatitude) { builder.addDouble(54, truckLatitude, 0); }
  public static void addOriginLat(FlatBufferBuilder builder, double originLat) { builder.addDouble(55, originLat, 0); }
  public static void addOriginLng(FlatBufferBuilder builder, double originLng) { builder.addDouble(56, originLng, 0); }
  public static void addDestinationLat(FlatBufferBuilder builder, double destinationLat) { builder.addDouble(57, destinationLat, 0); }
  public static void addDestinationLng(FlatBufferBuilder builder, double destinationLng) { builder.addDouble(58, destinationLng, 0); }
  /**
   * Signed like orderType(); 0 is the default and is omitted.
   */
  public static void addOrderType(FlatBufferBuilder builder, int orderType) { builder.addInt(59, orderType, 0); }
  public static void addOriginAddr(FlatBufferBuilder builder, int originAddrOffset) { builder.addOffset(60, originAddrOffset, 0); }
  public static void addDestinationAddr(FlatBufferBuilder builder, int destinationAddrOffset) { builder.addOffset(61, destinationAddrOffset, 0); }
  public static void addWaybillSenderMobile(FlatBufferBuilder builder, int waybillSenderMobileOffset) { builder.addOffset(62, waybillSenderMobileOffset, 0); }
  public static void addWaybillReceiverMobile(FlatBufferBuilder builder, int waybillReceiverMobileOffset) { builder.addOffset(63, waybillReceiverMobileOffset, 0); }
  public static void addGoodsPic(FlatBufferBuilder builder, int goodsPicOffset) { builder.addOffset(64, goodsPicOffset, 0); }
  public static void addBondTips(FlatBufferBuilder builder, int bondTipsOffset) { builder.addOffset(65, bondTipsOffset, 0); }
  public static void addFreighTips(FlatBufferBuilder builder, int freighTipsOffset) { builder.addOffset(66, freighTipsOffset, 0); }
  public static void addCarriageContractId(FlatBufferBuilder builder, long carriageContractId) { builder.addInt(67, (int) (carriageContractId & 0xFFFFFFFFL), 0); }
  /**
   * Field index 68, slot 140; the nested table must be finished before this table starts.
   */
  public static void addOrderStatusAction(FlatBufferBuilder builder, int orderStatusActionOffset) { builder.addOffset(68, orderStatusActionOffset, 0); }
  public static void addOrderRemainFare(FlatBufferBuilder builder, double orderRemainFare) { builder.addDouble(69, orderRemainFare, 0); }
  public static void addOrderRemainCredit(FlatBufferBuilder builder, double orderRemainCredit) { builder.addDouble(70, orderRemainCredit, 0); }
  /**
   * Signed, with no mask; matches waybillTaxChargePayBy().
   */
  public static void addWaybillTaxChargePayBy(FlatBufferBuilder builder, int waybillTaxChargePayBy) { builder.addInt(71, waybillTaxChargePayBy, 0); }
  public static void addConsignorIdCard(FlatBufferBuilder builder, int consignorIdCardOffset) { builder.addOffset(72, consignorIdCardOffset, 0); }
  public static void addConsignee(FlatBufferBuilder builder, int consigneeOffset) { builder.addOffset(73, consigneeOffset, 0); }
  public static void addConsigneePhone(FlatBufferBuilder builder, int consigneePhoneOffset) { builder.addOffset(74, consigneePhoneOffset, 0); }
  public static void addSendGoodsProofPath(FlatBufferBuilder builder, int sendGoodsProofPathOffset) { builder.addOffset(75, sendGoodsProofPathOffset, 0); }
  public static void addReceivedGoodsProofPath(FlatBufferBuilder builder, int receivedGoodsProofPathOffset) { builder.addOffset(76, receivedGoodsProofPathOffset, 0); }
  public static void addReceiptUploadPath(FlatBufferBuilder builder, int receiptUploadPathOffset) { builder.addOffset(77, receiptUploadPathOffset, 0); }
  public static void addOriginCode(FlatBufferBuilder builder, int originCodeOffset) { builder.addOffset(78, originCodeOffset, 0); }
  public static void addDestinationCode(FlatBufferBuilder builder, int destinationCodeOffset) { builder.addOffset(79, destinationCodeOffset, 0); }
  /**
   * Field index 80, the last slot, inside the 81 entries that startObject reserves.
   */
  public static void addWeightBillPath(FlatBufferBuilder builder, int weightBillPathOffset) { builder.addOffset(80, weightBillPathOffset, 0); }
  /**
   * endObject writes this table's vtable, sharing an identical one already in the buffer if there
   * is one, and returns the table offset. It does not check that any field was set.
   */
  public static int endWaybillOrderInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset that getRootAsWaybillOrderInfo later reads. After this, the builder's
   * data buffer (or sized byte array) holds a complete record, so call it once per builder, after
   * the root table is ended.
   */
  public static void finishWaybillOrderInfoBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
