/*
 * Reads and writes one FlatBuffers table of forty fields: a required nested Result table, 64-bit
 * integers, doubles, unsigned 32-bit integers, one boolean and many UTF-8 strings. Reading starts
 * at getRootAsInsuranceDetail, which positions a cursor on the table. Each accessor then looks up
 * its field through the vtable and falls back to a default when the field is absent. Writing goes
 * through a FlatBufferBuilder in a fixed order: build every string and the Result table first,
 * then call startInsuranceDetail, the add methods and endInsuranceDetail, and finally
 * finishInsuranceDetailBuffer to mark the root.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An instance holds no field values, only the buffer and the table position inherited from Table.
 * One object can therefore be re-pointed at other tables with __init, and its accessors always
 * read live from the buffer.
 */
public final class InsuranceDetail extends Table {
  /**
   * Allocates a fresh cursor on each call; the two-argument form lets a caller reuse one object
   * across many buffers.
   */
  public static InsuranceDetail getRootAsInsuranceDetail(ByteBuffer _bb) { return getRootAsInsuranceDetail(_bb, new InsuranceDetail()); }
  /**
   * Switches the caller's buffer itself to little-endian, the byte order FlatBuffers data uses. It
   * then reads the 32-bit root offset stored at the buffer's current position and adds that
   * position to it; for example, position 0 holding 12 puts the table at byte 12. The buffer's
   * position is not advanced.
   */
  public static InsuranceDetail getRootAsInsuranceDetail(ByteBuffer _bb, InsuranceDetail obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * Expects _i to be the absolute start of an InsuranceDetail table in _bb; both are stored as
   * given and every accessor reads relative to them.
   */
  public InsuranceDetail __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  /**
   * Vtable slot 4 is field 0, and the stored value is a relative offset, so __indirect follows it
   * to the nested Result table, which is then read through obj. Returns null when the field is
   * absent, even though endInsuranceDetail requires the field whenever this class writes the
   * buffer.
   */
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * Field 1 sits at vtable slot 6; a missing field and a stored 0 both read as 0, because the
   * builder omits values equal to the default.
   */
  public long id() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  /**
   * Decodes the string as UTF-8 on each call, allocating a new String; null means the field was
   * never added, which differs from an empty string.
   */
  public String orderNo() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns a view over the string's raw bytes (element size 1) without decoding, or null when the
   * field is absent; every ...AsByteBuffer method below follows the same pattern for its own slot.
   */
  public ByteBuffer orderNoAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public String insuraceName() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer insuraceNameAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public String insuranceTime() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer insuranceTimeAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public String policyNoLong() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer policyNoLongAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public String recognizeeName() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer recognizeeNameAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
  public String orderCreateTime() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer orderCreateTimeAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
  public String goodsName() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer goodsNameAsByteBuffer() { return __vector_as_bytebuffer(20, 1); }
  public String weightOrCount() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer weightOrCountAsByteBuffer() { return __vector_as_bytebuffer(22, 1); }
  public String packQty() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer packQtyAsByteBuffer() { return __vector_as_bytebuffer(24, 1); }
  public String goodType() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer goodTypeAsByteBuffer() { return __vector_as_bytebuffer(26, 1); }
  public String insuredAmount() { int o = __offset(28); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer insuredAmountAsByteBuffer() { return __vector_as_bytebuffer(28, 1); }
  public String deductible() { int o = __offset(30); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer deductibleAsByteBuffer() { return __vector_as_bytebuffer(30, 1); }
  public String transportType() { int o = __offset(32); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer transportTypeAsByteBuffer() { return __vector_as_bytebuffer(32, 1); }
  public String transport() { int o = __offset(34); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer transportAsByteBuffer() { return __vector_as_bytebuffer(34, 1); }
  public String registerNo() { int o = __offset(36); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer registerNoAsByteBuffer() { return __vector_as_bytebuffer(36, 1); }
  public String fromLoc() { int o = __offset(38); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer fromLocAsByteBuffer() { return __vector_as_bytebuffer(38, 1); }
  public String viaLoc() { int o = __offset(40); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer viaLocAsByteBuffer() { return __vector_as_bytebuffer(40, 1); }
  public String toLoc() { int o = __offset(42); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer toLocAsByteBuffer() { return __vector_as_bytebuffer(42, 1); }
  public String departureDate() { int o = __offset(44); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer departureDateAsByteBuffer() { return __vector_as_bytebuffer(44, 1); }
  public String startTime() { int o = __offset(46); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer startTimeAsByteBuffer() { return __vector_as_bytebuffer(46, 1); }
  public String recognizeePhone() { int o = __offset(48); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer recognizeePhoneAsByteBuffer() { return __vector_as_bytebuffer(48, 1); }
  public String cardNo() { int o = __offset(50); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer cardNoAsByteBuffer() { return __vector_as_bytebuffer(50, 1); }
  /**
   * A double that reads as 0 when absent, matching the 0.0 default addPrice uses when writing.
   */
  public double price() { int o = __offset(52); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public long discountPoints() { int o = __offset(54); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public double discountPrice() { int o = __offset(56); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public String policyPath() { int o = __offset(58); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer policyPathAsByteBuffer() { return __vector_as_bytebuffer(58, 1); }
  /**
   * The field is an unsigned 32-bit integer: the signed int is widened and masked, so a stored bit
   * pattern of -1 reads back as 4294967295 rather than -1. company, days and peopleNum use the
   * same scheme.
   */
  public long status() { int o = __offset(60); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String truckType() { int o = __offset(62); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer truckTypeAsByteBuffer() { return __vector_as_bytebuffer(62, 1); }
  public String truckWeight() { int o = __offset(64); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer truckWeightAsByteBuffer() { return __vector_as_bytebuffer(64, 1); }
  public String cargoNo() { int o = __offset(66); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer cargoNoAsByteBuffer() { return __vector_as_bytebuffer(66, 1); }
  public long company() { int o = __offset(68); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String endDate() { int o = __offset(70); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer endDateAsByteBuffer() { return __vector_as_bytebuffer(70, 1); }
  public long days() { int o = __offset(72); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long peopleNum() { int o = __offset(74); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String reason() { int o = __offset(76); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer reasonAsByteBuffer() { return __vector_as_bytebuffer(76, 1); }
  public String identifyType() { int o = __offset(78); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer identifyTypeAsByteBuffer() { return __vector_as_bytebuffer(78, 1); }
  /**
   * Reads one byte; any nonzero value is true, and an absent field reads false.
   */
  public boolean canOperate() { int o = __offset(80); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public String arrivedDate() { int o = __offset(82); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer arrivedDateAsByteBuffer() { return __vector_as_bytebuffer(82, 1); }

  /**
   * Builds the whole table in one call. Every int parameter is an offset already returned by this
   * builder, so those strings and the Result table must be finished before this call, because the
   * builder cannot open an object while another is open. Passing 0 for a string offset leaves that
   * field out, since 0 is its default; passing 0 for res makes endInsuranceDetail fail.
   */
  public static int createInsuranceDetail(FlatBufferBuilder builder,
      int res,
      long id,
      int orderNo,
      int insuraceName,
      int insuranceTime,
      int policyNoLong,
      int recognizeeName,
      int orderCreateTime,
      int goodsName,
      int weightOrCount,
      int packQty,
      int goodType,
      int insuredAmount,
      int deductible,
      int transportType,
      int transport,
      int registerNo,
      int fromLoc,
      int viaLoc,
      int toLoc,
      int departureDate,
      int startTime,
      int recognizeePhone,
      int cardNo,
      double price,
      long discountPoints,
      double discountPrice,
      int policyPath,
      long status,
      int truckType,
      int truckWeight,
      int cargoNo,
      long company,
      int endDate,
      long days,
      long peopleNum,
      int reason,
      int identifyType,
      boolean canOperate,
      int arrivedDate) {
    // Opens a table with 40 vtable slots, one for each field index 0 to 39 used by the add
    // methods.
    builder.startObject(40);
    // Fields are added largest first: the four 8-byte values here, then the 4-byte offsets and
    // integers, then the 1-byte boolean. This order means the builder needs less alignment padding
    // between them. Reading does not depend on it, since each field lands in its own vtable slot.
    InsuranceDetail.addDiscountPrice(builder, discountPrice);
    InsuranceDetail.addDiscountPoints(builder, discountPoints);
    InsuranceDetail.addPrice(builder, price);
    InsuranceDetail.addId(builder, id);
    InsuranceDetail.addArrivedDate(builder, arrivedDate);
    InsuranceDetail.addIdentifyType(builder, identifyType);
    InsuranceDetail.addReason(builder, reason);
    InsuranceDetail.addPeopleNum(builder, peopleNum);
    InsuranceDetail.addDays(builder, days);
    InsuranceDetail.addEndDate(builder, endDate);
    InsuranceDetail.addCompany(builder, company);
    InsuranceDetail.addCargoNo(builder, cargoNo);
    InsuranceDetail.addTruckWeight(builder, truckWeight);
    InsuranceDetail.addTruckType(builder, truckType);
    InsuranceDetail.addStatus(builder, status);
    InsuranceDetail.addPolicyPath(builder, policyPath);
    InsuranceDetail.addCardNo(builder, cardNo);
    InsuranceDetail.addRecognizeePhone(builder, recognizeePhone);
    InsuranceDetail.addStartTime(builder, startTime);
    InsuranceDetail.addDepartureDate(builder, departureDate);
    InsuranceDetail.addToLoc(builder, toLoc);
    InsuranceDetail.addViaLoc(builder, viaLoc);
    InsuranceDetail.addFromLoc(builder, fromLoc);
    InsuranceDetail.addRegisterNo(builder, registerNo);
    InsuranceDetail.addTransport(builder, transport);
    InsuranceDetail.addTransportType(builder, transportType);
    InsuranceDetail.addDeductible(builder, deductible);
    InsuranceDetail.addInsuredAmount(builder, insuredAmount);
    InsuranceDetail.addGoodType(builder, goodType);
    InsuranceDetail.addPackQty(builder, packQty);
    InsuranceDetail.addWeightOrCount(builder, weightOrCount);
    InsuranceDetail.addGoodsName(builder, goodsName);
    InsuranceDetail.addOrderCreateTime(builder, orderCreateTime);
    InsuranceDetail.addRecognizeeName(builder, recognizeeName);
    InsuranceDetail.addPolicyNoLong(builder, policyNoLong);
    InsuranceDetail.addInsuranceTime(builder, insuranceTime);
    InsuranceDetail.addInsuraceName(builder, insuraceName);
    InsuranceDetail.addOrderNo(builder, orderNo);
    InsuranceDetail.addRes(builder, res);
    // canOperate is a single byte, added after all the wider fields so it forces no padding before
    // them.
    InsuranceDetail.addCanOperate(builder, canOperate);
    // Returns the table's offset within the builder, to pass to finishInsuranceDetailBuffer or to
    // store as a field of another table.
    return InsuranceDetail.endInsuranceDetail(builder);
  }

  /**
   * Starts manual construction. After this call, add any subset of fields in any order, then call
   * endInsuranceDetail; strings and the Result table must already be created.
   */
  public static void startInsuranceDetail(FlatBufferBuilder builder) { builder.startObject(40); }
  /**
   * Field index n maps to vtable slot 4 + 2n: index 0 here is slot 4, read by res(), and index 5
   * in addPolicyNoLong is slot 14, read by policyNoLong(). Written data stays readable only while
   * these numbers match the accessors.
   */
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  /**
   * The builder writes nothing when the value equals the default 0, unless it is set to force
   * defaults, and the reader then returns 0 again.
   */
  public static void addId(FlatBufferBuilder builder, long id) { builder.addLong(1, id, 0); }
  public static void addOrderNo(FlatBufferBuilder builder, int orderNoOffset) { builder.addOffset(2, orderNoOffset, 0); }
  public static void addInsuraceName(FlatBufferBuilder builder, int insuraceNameOffset) { builder.addOffset(3, insuraceNameOffset, 0); }
  public static void addInsuranceTime(FlatBufferBuilder builder, int insuranceTimeOffset) { builder.addOffset(4, insuranceTimeOffset, 0); }
  public static void addPolicyNoLong(FlatBufferBuilder builder, int policyNoLongOffset) { builder.addOffset(5, policyNoLongOffset, 0); }
  public static void addRecognizeeName(FlatBufferBuilder builder, int recognizeeNameOffset) { builder.addOffset(6, recognizeeNameOffset, 0); }
  public static void addOrderCreateTime(FlatBufferBuilder builder, int orderCreateTimeOffset) { builder.addOffset(7, orderCreateTimeOffset, 0); }
  public static void addGoodsName(FlatBufferBuilder builder, int goodsNameOffset) { builder.addOffset(8, goodsNameOffset, 0); }
  public static void addWeightOrCount(FlatBufferBuilder builder, int weightOrCountOffset) { builder.addOffset(9, weightOrCountOffset, 0); }
  public static void addPackQty(FlatBufferBuilder builder, int packQtyOffset) { builder.addOffset(10, packQtyOffset, 0); }
  public static void addGoodType(FlatBufferBuilder builder, int goodTypeOffset) { builder.addOffset(11, goodTypeOffset, 0); }
  public static void addInsuredAmount(FlatBufferBuilder builder, int insuredAmountOffset) { builder.addOffset(12, insuredAmountOffset, 0); }
  public static void addDeductible(FlatBufferBuilder builder, int deductibleOffset) { builder.addOffset(13, deductibleOffset, 0); }
  public static void addTransportType(FlatBufferBuilder builder, int transportTypeOffset) { builder.addOffset(14, transportTypeOffset, 0); }
  public static void addTransport(FlatBufferBuilder builder, int transportOffset) { builder.addOffset(15, transportOffset, 0); }
  public static void addRegisterNo(FlatBufferBuilder builder, int registerNoOffset) { builder.addOffset(16, registerNoOffset, 0); }
  public static void addFromLoc(FlatBufferBuilder builder, int fromLocOffset) { builder.addOffset(17, fromLocOffset, 0); }
  public static void addViaLoc(FlatBufferBuilder builder, int viaLocOffset) { builder.addOffset(18, viaLocOffset, 0); }
  public static void addToLoc(FlatBufferBuilder builder, int toLocOffset) { builder.addOffset(19, toLocOffset, 0); }
  public static void addDepartureDate(FlatBufferBuilder builder, int departureDateOffset) { builder.addOffset(20, departureDateOffset, 0); }
  public static void addStartTime(FlatBufferBuilder builder, int startTimeOffset) { builder.addOffset(21, startTimeOffset, 0); }
  public static void addRecognizeePhone(FlatBufferBuilder builder, int recognizeePhoneOffset) { builder.addOffset(22, recognizeePhoneOffset, 0); }
  public static void addCardNo(FlatBufferBuilder builder, int cardNoOffset) { builder.addOffset(23, cardNoOffset, 0); }
  /**
   * Stored as an 8-byte double; as with the other scalar adds, a value equal to the 0.0 default is
   * omitted.
   */
  public static void addPrice(FlatBufferBuilder builder, double price) { builder.addDouble(24, price, 0.0); }
  public static void addDiscountPoints(FlatBufferBuilder builder, long discountPoints) { builder.addLong(25, discountPoints, 0); }
  public static void addDiscountPrice(FlatBufferBuilder builder, double discountPrice) { builder.addDouble(26, discountPrice, 0.0); }
  public static void addPolicyPath(FlatBufferBuilder builder, int policyPathOffset) { builder.addOffset(27, policyPathOffset, 0); }
  /**
   * Takes a long but stores only the low 32 bits. For example, 4294967295L becomes the int -1,
   * which status() turns back into 4294967295. Bits above 32 are dropped, so 4294967296L is stored
   * as 0 and then omitted as the default.
   */
  public static void addStatus(FlatBufferBuilder builder, long status) { builder.addInt(28, (int)(status & 0xFFFFFFFFL), 0); }
  public static void addTruckType(FlatBufferBuilder builder, int truckTypeOffset) { builder.addOffset(29, truckTypeOffset, 0); }
  public static void addTruckWeight(FlatBufferBuilder builder, int truckWeightOffset) { builder.addOffset(30, truckWeightOffset, 0); }
  public static void addCargoNo(FlatBufferBuilder builder, int cargoNoOffset) { builder.addOffset(31, cargoNoOffset, 0); }
  public static void addCompany(FlatBufferBuilder builder, long company) { builder.addInt(32, (int)(company & 0xFFFFFFFFL), 0); }
  public static void addEndDate(FlatBufferBuilder builder, int endDateOffset) { builder.addOffset(33, endDateOffset, 0); }
  public static void addDays(FlatBufferBuilder builder, long days) { builder.addInt(34, (int)(days & 0xFFFFFFFFL), 0); }
  public static void addPeopleNum(FlatBufferBuilder builder, long peopleNum) { builder.addInt(35, (int)(peopleNum & 0xFFFFFFFFL), 0); }
  public static void addReason(FlatBufferBuilder builder, int reasonOffset) { builder.addOffset(36, reasonOffset, 0); }
  public static void addIdentifyType(FlatBufferBuilder builder, int identifyTypeOffset) { builder.addOffset(37, identifyTypeOffset, 0); }
  /**
   * Written as one byte with default false, so false is not stored and still reads back false
   * through the missing-field path.
   */
  public static void addCanOperate(FlatBufferBuilder builder, boolean canOperate) { builder.addBoolean(38, canOperate, false); }
  public static void addArrivedDate(FlatBufferBuilder builder, int arrivedDateOffset) { builder.addOffset(39, arrivedDateOffset, 0); }
  /**
   * Closes the table opened by startInsuranceDetail, writes its vtable and returns the table
   * offset.
   */
  public static int endInsuranceDetail(FlatBufferBuilder builder) {
    int o = builder.endObject();
    // Slot 4 is the res field; the builder throws if it was never added, so every table written
    // through this class carries a Result.
    builder.required(o, 4);  // res
    return o;
  }
  /**
   * Writes the root offset that getRootAsInsuranceDetail later reads. Call it once, as the last
   * step, with the offset from endInsuranceDetail or createInsuranceDetail.
   */
  public static void finishInsuranceDetailBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
