/*
 * Reads and writes one waybill order record in the FlatBuffers binary format, where each field
 * sits in a numbered slot of a table reached through a vtable inside a little-endian ByteBuffer.
 * Reading starts at getRootAsWaybillOrderContract, which points a reusable view at the root table.
 * Each accessor then looks up its slot and returns the stored value, or 0, 0.0, false or null when
 * the slot is absent. Writing runs the other way: strings and the nested Result table are first
 * serialized in a FlatBufferBuilder to get offsets. createWaybillOrderContract, or
 * startWaybillOrderContract followed by the add methods, fills a 77-slot table;
 * endWaybillOrderContract closes it and finishWaybillOrderContractBuffer marks it as the root.
 * Readers and writers must agree on slot numbers: a reader's vtable byte offset equals 4 plus
 * twice the writer's slot index.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A flyweight view: an instance holds only the bb buffer and bb_pos position inherited from Table,
 * so __init can point it at another table instead of allocating a new object for each record.
 */
@SuppressWarnings("unused")
public final class WaybillOrderContract extends Table {
  /**
   * Allocates a fresh view on every call; when reading many buffers, the two-argument overload
   * lets one object be reused.
   */
  public static WaybillOrderContract getRootAsWaybillOrderContract(ByteBuffer _bb) { return getRootAsWaybillOrderContract(_bb, new WaybillOrderContract()); }
  /**
   * Sets the caller's ByteBuffer to little-endian as a side effect, because FlatBuffers data is
   * little-endian. The 4 bytes at the current position hold the root table's offset relative to
   * that position, so position 16 with a stored 24 puts the table at 40. The buffer's position is
   * not advanced.
   */
  public static WaybillOrderContract getRootAsWaybillOrderContract(ByteBuffer _bb, WaybillOrderContract obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * Precondition: _i must be the absolute start of a table of this type inside _bb. Nothing is
   * checked, so a wrong position makes every accessor read unrelated bytes.
   */
  public WaybillOrderContract __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * Allocates a new Result on each call; pass an existing one to the overload to avoid allocation
   * in tight loops.
   */
  public Result res() { return res(new Result()); }
  /**
   * __offset(4) looks up slot 0 in the vtable and gives 0 when the field was never written.
   * Otherwise __indirect follows the stored relative offset to the nested Result table, and obj is
   * repointed there. An absent field returns null, so callers must check.
   */
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * The field is stored in 32 bits, and masking with 0xFFFFFFFFL reads it as unsigned: stored
   * bytes FF FF FF FF come back as 4294967295, not -1. An absent field yields 0, the same value an
   * explicit 0 gives, since the builder skips values equal to the default.
   */
  public long id() { int o = __offset(6); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * Vtable offset 8 is slot 2, matching addOrderNo. __string decodes the UTF-8 bytes into a new
   * String on every call, so cache the result if it is read repeatedly; returns null when absent.
   */
  public String orderNo() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Gives the raw UTF-8 bytes of the same string as a ByteBuffer with element size 1, or null when
   * the field is absent. This lets the text be compared or forwarded without building a String.
   */
  public ByteBuffer orderNoAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public long consignorId() { int o = __offset(10); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String consignorName() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consignorNameAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public String consignorMobile() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consignorMobileAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public String consignorIdCard() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consignorIdCardAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
  /**
   * Doubles are read as 8 raw little-endian bytes. An absent field returns 0.0, and stored
   * negative or NaN values come back unchanged because no range is enforced here.
   */
  public double consignorBond() { int o = __offset(18); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public long truckId() { int o = __offset(20); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String plateNumber() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer plateNumberAsByteBuffer() { return __vector_as_bytebuffer(22, 1); }
  public String driverName() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer driverNameAsByteBuffer() { return __vector_as_bytebuffer(24, 1); }
  public String driverMobile() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer driverMobileAsByteBuffer() { return __vector_as_bytebuffer(26, 1); }
  public String driverIdCard() { int o = __offset(28); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer driverIdCardAsByteBuffer() { return __vector_as_bytebuffer(28, 1); }
  public double truckBond() { int o = __offset(30); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public String goodsType() { int o = __offset(32); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer goodsTypeAsByteBuffer() { return __vector_as_bytebuffer(32, 1); }
  public String origin() { int o = __offset(34); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer originAsByteBuffer() { return __vector_as_bytebuffer(34, 1); }
  public String destination() { int o = __offset(36); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer destinationAsByteBuffer() { return __vector_as_bytebuffer(36, 1); }
  public String originAddress() { int o = __offset(38); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer originAddressAsByteBuffer() { return __vector_as_bytebuffer(38, 1); }
  public String destinationAddress() { int o = __offset(40); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer destinationAddressAsByteBuffer() { return __vector_as_bytebuffer(40, 1); }
  public double freigh() { int o = __offset(42); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * weight and bulk use the same unsigned 32-bit masking as id, so neither can come back negative.
   */
  public long weight() { int o = __offset(44); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long bulk() { int o = __offset(46); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * addTime and arriveDate are signed 64-bit values read without masking, unlike the 32-bit
   * unsigned fields; this class fixes no unit or epoch for them.
   */
  public long addTime() { int o = __offset(48); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public long arriveDate() { int o = __offset(50); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public String memo() { int o = __offset(52); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer memoAsByteBuffer() { return __vector_as_bytebuffer(52, 1); }
  /**
   * A boolean occupies one byte, and any nonzero byte reads as true, so a stored 2 is also true.
   * An absent slot reads false.
   */
  public boolean isPayFare() { int o = __offset(54); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public double truckLength() { int o = __offset(56); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public String truckType() { int o = __offset(58); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer truckTypeAsByteBuffer() { return __vector_as_bytebuffer(58, 1); }
  public double receivables() { int o = __offset(60); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public long receivablesStatus() { int o = __offset(62); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public boolean isShowAddFee() { int o = __offset(64); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean isShowAddBond() { int o = __offset(66); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Unlike the masked fields, this is a signed 32-bit read, so stored bytes FF FF FF FF come back
   * as -1.
   */
  public int settleAccountType() { int o = __offset(68); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String gitInsurancePdfpath() { int o = __offset(70); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer gitInsurancePdfpathAsByteBuffer() { return __vector_as_bytebuffer(70, 1); }
  public String carriageContractUrl() { int o = __offset(72); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer carriageContractUrlAsByteBuffer() { return __vector_as_bytebuffer(72, 1); }
  public double mailCharge() { int o = __offset(74); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double taxCharge() { int o = __offset(76); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double addValTaxCharge() { int o = __offset(78); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public long billStatus() { int o = __offset(80); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * isBill is an unsigned 32-bit number rather than a one-byte boolean, so callers must test it
   * numerically, not as a flag.
   */
  public long isBill() { int o = __offset(82); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String receiveName() { int o = __offset(84); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer receiveNameAsByteBuffer() { return __vector_as_bytebuffer(84, 1); }
  public String receiveMobile() { int o = __offset(86); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer receiveMobileAsByteBuffer() { return __vector_as_bytebuffer(86, 1); }
  public String receiveAdress() { int o = __offset(88); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer receiveAdressAsByteBuffer() { return __vector_as_bytebuffer(88, 1); }
  public String receiveAdressDtl() { int o = __offset(90); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer receiveAdressDtlAsByteBuffer() { return __vector_as_bytebuffer(90, 1); }
  public String billType() { int o = __offset(92); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer billTypeAsByteBuffer() { return __vector_as_bytebuffer(92, 1); }
  public String billName() { int o = __offset(94); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer billNameAsByteBuffer() { return __vector_as_bytebuffer(94, 1); }
  public String billRecognition() { int o = __offset(96); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer billRecognitionAsByteBuffer() { return __vector_as_bytebuffer(96, 1); }
  public String billAddress() { int o = __offset(98); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer billAddressAsByteBuffer() { return __vector_as_bytebuffer(98, 1); }
  public String billAddressDtl() { int o = __offset(100); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer billAddressDtlAsByteBuffer() { return __vector_as_bytebuffer(100, 1); }
  public String billPhone() { int o = __offset(102); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer billPhoneAsByteBuffer() { return __vector_as_bytebuffer(102, 1); }
  public String bank() { int o = __offset(104); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer bankAsByteBuffer() { return __vector_as_bytebuffer(104, 1); }
  public String bankAcc() { int o = __offset(106); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer bankAccAsByteBuffer() { return __vector_as_bytebuffer(106, 1); }
  public long receiveType() { int o = __offset(108); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public double billFee() { int o = __offset(110); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public boolean isGitInsurance() { int o = __offset(112); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public String carriageContractPdfpath() { int o = __offset(114); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer carriageContractPdfpathAsByteBuffer() { return __vector_as_bytebuffer(114, 1); }
  public double waybillTax() { int o = __offset(116); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double waybillTaxDiscountOff() { int o = __offset(118); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double orderRemainFare() { int o = __offset(120); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double orderRemainCredit() { int o = __offset(122); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * repaymentDate is held as text, unlike the long addTime and arriveDate, so this class does no
   * date arithmetic on it.
   */
  public String repaymentDate() { int o = __offset(124); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer repaymentDateAsByteBuffer() { return __vector_as_bytebuffer(124, 1); }
  public String goodsUnits() { int o = __offset(126); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer goodsUnitsAsByteBuffer() { return __vector_as_bytebuffer(126, 1); }
  public String feeUnits() { int o = __offset(128); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer feeUnitsAsByteBuffer() { return __vector_as_bytebuffer(128, 1); }
  public String receivablesUnits() { int o = __offset(130); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer receivablesUnitsAsByteBuffer() { return __vector_as_bytebuffer(130, 1); }
  public double goodsNumber() { int o = __offset(132); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public long returnCreditLevel() { int o = __offset(134); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public double returnCreditRatio() { int o = __offset(136); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double returnLitteCredit() { int o = __offset(138); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double returnMaxCredit() { int o = __offset(140); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double truckFreigh() { int o = __offset(142); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double consignorFreigh() { int o = __offset(144); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double leastFare() { int o = __offset(146); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double waybillTaxCharge() { int o = __offset(148); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * An absent coordinate reads 0.0, which is also a valid latitude or longitude, so a missing
   * value cannot be told apart from a real zero.
   */
  public double originLat() { int o = __offset(150); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double originLng() { int o = __offset(152); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double destinationLat() { int o = __offset(154); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * Vtable offset 156 equals 4 + 2 × 76, the highest slot index, which is why the table is opened
   * with 77 slots.
   */
  public double destinationLng() { int o = __offset(156); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }

  /**
   * Builds a whole record in one call. Each int parameter for a string or for res is an offset
   * returned earlier by this builder, for example from createString. All of these must exist
   * before the call, because the builder cannot start another string or object while a table is
   * open. Passing 0 as an offset, or the default value for a scalar, leaves that field absent, so
   * the reader returns its default. Returns the table's offset for finishing or for nesting.
   */
  public static int createWaybillOrderContract(FlatBufferBuilder builder,
      int res,
      long id,
      int orderNo,
      long consignorId,
      int consignorName,
      int consignorMobile,
      int consignorIdCard,
      double consignorBond,
      long truckId,
      int plateNumber,
      int driverName,
      int driverMobile,
      int driverIdCard,
      double truckBond,
      int goodsType,
      int origin,
      int destination,
      int originAddress,
      int destinationAddress,
      double freigh,
      long weight,
      long bulk,
      long addTime,
      long arriveDate,
      int memo,
      boolean isPayFare,
      double truckLength,
      int truckType,
      double receivables,
      long receivablesStatus,
      boolean isShowAddFee,
      boolean isShowAddBond,
      int settleAccountType,
      int gitInsurancePdfpath,
      int carriageContractUrl,
      double mailCharge,
      double taxCharge,
      double addValTaxCharge,
      long billStatus,
      long isBill,
      int receiveName,
      int receiveMobile,
      int receiveAdress,
      int receiveAdressDtl,
      int billType,
      int billName,
      int billRecognition,
      int billAddress,
      int billAddressDtl,
      int billPhone,
      int bank,
      int bankAcc,
      long receiveType,
      double billFee,
      boolean isGitInsurance,
      int carriageContractPdfpath,
      double waybillTax,
      double waybillTaxDiscountOff,
      double orderRemainFare,
      double orderRemainCredit,
      int repaymentDate,
      int goodsUnits,
      int feeUnits,
      int receivablesUnits,
      double goodsNumber,
      long returnCreditLevel,
      double returnCreditRatio,
      double returnLitteCredit,
      double returnMaxCredit,
      double truckFreigh,
      double consignorFreigh,
      double leastFare,
      double waybillTaxCharge,
      double originLat,
      double originLng,
      double destinationLat,
      double destinationLng) {
    // Opens a table with 77 slots, indexes 0 through 76; the count must exceed the highest slot
    // index any add call uses.
    builder.startObject(77);
    // Fields are added largest first: 8-byte doubles and longs, then 4-byte ints and offsets, then
    // 1-byte booleans, so the builder inserts little alignment padding between them. Reordering
    // keeps slot numbers and readers still work, but mixing sizes can enlarge the buffer.
    WaybillOrderContract.addDestinationLng(builder, destinationLng);
    WaybillOrderContract.addDestinationLat(builder, destinationLat);
    WaybillOrderContract.addOriginLng(builder, originLng);
    WaybillOrderContract.addOriginLat(builder, originLat);
    WaybillOrderContract.addWaybillTaxCharge(builder, waybillTaxCharge);
    WaybillOrderContract.addLeastFare(builder, leastFare);
    WaybillOrderContract.addConsignorFreigh(builder, consignorFreigh);
    WaybillOrderContract.addTruckFreigh(builder, truckFreigh);
    WaybillOrderContract.addReturnMaxCredit(builder, returnMaxCredit);
    WaybillOrderContract.addReturnLitteCredit(builder, returnLitteCredit);
    WaybillOrderContract.addReturnCreditRatio(builder, returnCreditRatio);
    WaybillOrderContract.addGoodsNumber(builder, goodsNumber);
    WaybillOrderContract.addOrderRemainCredit(builder, orderRemainCredit);
    WaybillOrderContract.addOrderRemainFare(builder, orderRemainFare);
    WaybillOrderContract.addWaybillTaxDiscountOff(builder, waybillTaxDiscountOff);
    WaybillOrderContract.addWaybillTax(builder, waybillTax);
    WaybillOrderContract.addBillFee(builder, billFee);
    WaybillOrderContract.addAddValTaxCharge(builder, addValTaxCharge);
    WaybillOrderContract.addTaxCharge(builder, taxCharge);
    WaybillOrderContract.addMailCharge(builder, mailCharge);
    WaybillOrderContract.addReceivables(builder, receivables);
    WaybillOrderContract.addTruckLength(builder, truckLength);
    // addTime and arriveDate are 8-byte longs, so they belong in this first group with the
    // doubles.
    WaybillOrderContract.addArriveDate(builder, arriveDate);
    WaybillOrderContract.addAddTime(builder, addTime);
    WaybillOrderContract.addFreigh(builder, freigh);
    WaybillOrderContract.addTruckBond(builder, truckBond);
    WaybillOrderContract.addConsignorBond(builder, consignorBond);
    // From here the values are 4 bytes wide: unsigned and signed ints, plus offsets to strings or
    // the Result table.
    WaybillOrderContract.addReturnCreditLevel(builder, returnCreditLevel);
    WaybillOrderContract.addReceivablesUnits(builder, receivablesUnits);
    WaybillOrderContract.addFeeUnits(builder, feeUnits);
    WaybillOrderContract.addGoodsUnits(builder, goodsUnits);
    WaybillOrderContract.addRepaymentDate(builder, repaymentDate);
    WaybillOrderContract.addCarriageContractPdfpath(builder, carriageContractPdfpath);
    WaybillOrderContract.addReceiveType(builder, receiveType);
    WaybillOrderContract.addBankAcc(builder, bankAcc);
    WaybillOrderContract.addBank(builder, bank);
    WaybillOrderContract.addBillPhone(builder, billPhone);
    WaybillOrderContract.addBillAddressDtl(builder, billAddressDtl);
    WaybillOrderContract.addBillAddress(builder, billAddress);
    WaybillOrderContract.addBillRecognition(builder, billRecognition);
    WaybillOrderContract.addBillName(builder, billName);
    WaybillOrderContract.addBillType(builder, billType);
    WaybillOrderContract.addReceiveAdressDtl(builder, receiveAdressDtl);
    WaybillOrderContract.addReceiveAdress(builder, receiveAdress);
    WaybillOrderContract.addReceiveMobile(builder, receiveMobile);
    WaybillOrderContract.addReceiveName(builder, receiveName);
    WaybillOrderContract.addIsBill(builder, isBill);
    WaybillOrderContract.addBillStatus(builder, billStatus);
    WaybillOrderContract.addCarriageContractUrl(builder, carriageContractUrl);
    WaybillOrderContract.addGitInsurancePdfpath(builder, gitInsurancePdfpath);
    WaybillOrderContract.addSettleAccountType(builder, settleAccountType);
    WaybillOrderContract.addReceivablesStatus(builder, receivablesStatus);
    WaybillOrderContract.addTruckType(builder, truckType);
    WaybillOrderContract.addMemo(builder, memo);
    WaybillOrderContract.addBulk(builder, bulk);
    WaybillOrderContract.addWeight(builder, weight);
    WaybillOrderContract.addDestinationAddress(builder, destinationAddress);
    WaybillOrderContract.addOriginAddress(builder, originAddress);
    WaybillOrderContract.addDestination(builder, destination);
    WaybillOrderContract.addOrigin(builder, origin);
    WaybillOrderContract.addGoodsType(builder, goodsType);
    WaybillOrderContract.addDriverIdCard(builder, driverIdCard);
    WaybillOrderContract.addDriverMobile(builder, driverMobile);
    WaybillOrderContract.addDriverName(builder, driverName);
    WaybillOrderContract.addPlateNumber(builder, plateNumber);
    WaybillOrderContract.addTruckId(builder, truckId);
    WaybillOrderContract.addConsignorIdCard(builder, consignorIdCard);
    WaybillOrderContract.addConsignorMobile(builder, consignorMobile);
    WaybillOrderContract.addConsignorName(builder, consignorName);
    WaybillOrderContract.addConsignorId(builder, consignorId);
    WaybillOrderContract.addOrderNo(builder, orderNo);
    WaybillOrderContract.addId(builder, id);
    // res is an offset to a nested Result table that must already be finished in this same
    // builder.
    WaybillOrderContract.addRes(builder, res);
    // The four booleans come last because they need only 1-byte alignment.
    WaybillOrderContract.addIsGitInsurance(builder, isGitInsurance);
    WaybillOrderContract.addIsShowAddBond(builder, isShowAddBond);
    WaybillOrderContract.addIsShowAddFee(builder, isShowAddFee);
    WaybillOrderContract.addIsPayFare(builder, isPayFare);
    // Closes the table and writes its vtable; the returned offset is what
    // finishWaybillOrderContractBuffer or a parent table needs.
    return WaybillOrderContract.endWaybillOrderContract(builder);
  }

  /**
   * Piecewise alternative to createWaybillOrderContract. After this call, only add methods may
   * touch the builder until endWaybillOrderContract, and each slot should be added at most once.
   */
  public static void startWaybillOrderContract(FlatBufferBuilder builder) { builder.startObject(77); }
  /**
   * Slot 0 matches vtable offset 4 read by res(). An offset of 0 equals the default and is
   * skipped, so res() would later return null.
   */
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  /**
   * The long is narrowed to 32 bits, so values 0 through 4294967295 round-trip through id(). For
   * example, 4294967295 is stored as int -1 and read back as 4294967295. Higher bits are dropped,
   * so 4294967297 reads back as 1, and -1 reads back as 4294967295.
   */
  public static void addId(FlatBufferBuilder builder, long id) { builder.addInt(1, (int)(id & 0xFFFFFFFFL), 0); }
  /**
   * String slots take an offset from this builder's createString, made before the table was
   * started. Offsets count from the end of the buffer being built, so an offset from a different
   * builder points at the wrong bytes.
   */
  public static void addOrderNo(FlatBufferBuilder builder, int orderNoOffset) { builder.addOffset(2, orderNoOffset, 0); }
  public static void addConsignorId(FlatBufferBuilder builder, long consignorId) { builder.addInt(3, (int)(consignorId & 0xFFFFFFFFL), 0); }
  public static void addConsignorName(FlatBufferBuilder builder, int consignorNameOffset) { builder.addOffset(4, consignorNameOffset, 0); }
  public static void addConsignorMobile(FlatBufferBuilder builder, int consignorMobileOffset) { builder.addOffset(5, consignorMobileOffset, 0); }
  public static void addConsignorIdCard(FlatBufferBuilder builder, int consignorIdCardOffset) { builder.addOffset(6, consignorIdCardOffset, 0); }
  /**
   * addDouble skips writing when the value equals the 0.0 default, so an explicit 0.0 and an
   * absent field read back the same. -0.0 compares equal to 0.0 and is skipped too, while NaN is
   * written.
   */
  public static void addConsignorBond(FlatBufferBuilder builder, double consignorBond) { builder.addDouble(7, consignorBond, 0.0); }
  public static void addTruckId(FlatBufferBuilder builder, long truckId) { builder.addInt(8, (int)(truckId & 0xFFFFFFFFL), 0); }
  public static void addPlateNumber(FlatBufferBuilder builder, int plateNumberOffset) { builder.addOffset(9, plateNumberOffset, 0); }
  public static void addDriverName(FlatBufferBuilder builder, int driverNameOffset) { builder.addOffset(10, driverNameOffset, 0); }
  public static void addDriverMobile(FlatBufferBuilder builder, int driverMobileOffset) { builder.addOffset(11, driverMobileOffset, 0); }
  public static void addDriverIdCard(FlatBufferBuilder builder, int driverIdCardOffset) { builder.addOffset(12, driverIdCardOffset, 0); }
  public static void addTruckBond(FlatBufferBuilder builder, double truckBond) { builder.addDouble(13, truckBond, 0.0); }
  public static void addGoodsType(FlatBufferBuilder builder, int goodsTypeOffset) { builder.addOffset(14, goodsTypeOffset, 0); }
  public static void addOrigin(FlatBufferBuilder builder, int originOffset) { builder.addOffset(15, originOffset, 0); }
  public static void addDestination(FlatBufferBuilder builder, int destinationOffset) { builder.addOffset(16, destinationOffset, 0); }
  public static void addOriginAddress(FlatBufferBuilder builder, int originAddressOffset) { builder.addOffset(17, originAddressOffset, 0); }
  public static void addDestinationAddress(FlatBufferBuilder builder, int destinationAddressOffset) { builder.addOffset(18, destinationAddressOffset, 0); }
  public static void addFreigh(FlatBufferBuilder builder, double freigh) { builder.addDouble(19, freigh, 0.0); }
  public static void addWeight(FlatBufferBuilder builder, long weight) { builder.addInt(20, (int)(weight & 0xFFFFFFFFL), 0); }
  public static void addBulk(FlatBufferBuilder builder, long bulk) { builder.addInt(21, (int)(bulk & 0xFFFFFFFFL), 0); }
  /**
   * Stored as a full signed 64-bit value with no mask, so negative values round-trip unchanged.
   */
  public static void addAddTime(FlatBufferBuilder builder, long addTime) { builder.addLong(22, addTime, 0); }
  public static void addArriveDate(FlatBufferBuilder builder, long arriveDate) { builder.addLong(23, arriveDate, 0); }
  public static void addMemo(FlatBufferBuilder builder, int memoOffset) { builder.addOffset(24, memoOffset, 0); }
  /**
   * Writes one byte; false equals the default and is skipped unless the builder forces defaults.
   */
  public static void addIsPayFare(FlatBufferBuilder builder, boolean isPayFare) { builder.addBoolean(25, isPayFare, false); }
  public static void addTruckLength(FlatBufferBuilder builder, double truckLength) { builder.addDouble(26, truckLength, 0.0); }
  public static void addTruckType(FlatBufferBuilder builder, int truckTypeOffset) { builder.addOffset(27, truckTypeOffset, 0); }
  public static void addReceivables(FlatBufferBuilder builder, double receivables) { builder.addDouble(28, receivables, 0.0); }
  public static void addReceivablesStatus(FlatBufferBuilder builder, long receivablesStatus) { builder.addInt(29, (int)(receivablesStatus & 0xFFFFFFFFL), 0); }
  public static void addIsShowAddFee(FlatBufferBuilder builder, boolean isShowAddFee) { builder.addBoolean(30, isShowAddFee, false); }
  public static void addIsShowAddBond(FlatBufferBuilder builder, boolean isShowAddBond) { builder.addBoolean(31, isShowAddBond, false); }
  /**
   * Written as a plain signed int with no mask, matching the signed settleAccountType() reader.
   */
  public static void addSettleAccountType(FlatBufferBuilder builder, int settleAccountType) { builder.addInt(32, settleAccountType, 0); }
  public static void addGitInsurancePdfpath(FlatBufferBuilder builder, int gitInsurancePdfpathOffset) { builder.addOffset(33, gitInsurancePdfpathOffset, 0); }
  public static void addCarriageContractUrl(FlatBufferBuilder builder, int carriageContractUrlOffset) { builder.addOffset(34, carriageContractUrlOffset, 0); }
  public static void addMailCharge(FlatBufferBuilder builder, double mailCharge) { builder.addDouble(35, mailCharge, 0.0); }
  public static void addTaxCharge(FlatBufferBuilder builder, double taxCharge) { builder.addDouble(36, taxCharge, 0.0); }
  public static void addAddValTaxCharge(FlatBufferBuilder builder, double addValTaxCharge) { builder.addDouble(37, addValTaxCharge, 0.0); }
  public static void addBillStatus(FlatBufferBuilder builder, long billStatus) { builder.addInt(38, (int)(billStatus & 0xFFFFFFFFL), 0); }
  /**
   * Masked to 32 bits like the id fields, so a negative input comes back from isBill() as a large
   * positive, for example -1 as 4294967295.
   */
  public static void addIsBill(FlatBufferBuilder builder, long isBill) { builder.addInt(39, (int)(isBill & 0xFFFFFFFFL), 0); }
  public static void addReceiveName(FlatBufferBuilder builder, int receiveNameOffset) { builder.addOffset(40, receiveNameOffset, 0); }
  public static void addReceiveMobile(FlatBufferBuilder builder, int receiveMobileOffset) { builder.addOffset(41, receiveMobileOffset, 0); }
  public static void addReceiveAdress(FlatBufferBuilder builder, int receiveAdressOffset) { builder.addOffset(42, receiveAdressOffset, 0); }
  public static void addReceiveAdressDtl(FlatBufferBuilder builder, int receiveAdressDtlOffset) { builder.addOffset(43, receiveAdressDtlOffset, 0); }
  public static void addBillType(FlatBufferBuilder builder, int billTypeOffset) { builder.addOffset(44, billTypeOffset, 0); }
  public static void addBillName(FlatBufferBuilder builder, int billNameOffset) { builder.addOffset(45, billNameOffset, 0); }
  public static void addBillRecognition(FlatBufferBuilder builder, int billRecognitionOffset) { builder.addOffset(46, billRecognitionOffset, 0); }
  public static void addBillAddress(FlatBufferBuilder builder, int billAddressOffset) { builder.addOffset(47, billAddressOffset, 0); }
  public static void addBillAddressDtl(FlatBufferBuilder builder, int billAddressDtlOffset) { builder.addOffset(48, billAddressDtlOffset, 0); }
  public static void addBillPhone(FlatBufferBuilder builder, int billPhoneOffset) { builder.addOffset(49, billPhoneOffset, 0); }
  public static void addBank(FlatBufferBuilder builder, int bankOffset) { builder.addOffset(50, bankOffset, 0); }
  public static void addBankAcc(FlatBufferBuilder builder, int bankAccOffset) { builder.addOffset(51, bankAccOffset, 0); }
  public static void addReceiveType(FlatBufferBuilder builder, long receiveType) { builder.addInt(52, (int)(receiveType & 0xFFFFFFFFL), 0); }
  public static void addBillFee(FlatBufferBuilder builder, double billFee) { builder.addDouble(53, billFee, 0.0); }
  public static void addIsGitInsurance(FlatBufferBuilder builder, boolean isGitInsurance) { builder.addBoolean(54, isGitInsurance, false); }
  public static void addCarriageContractPdfpath(FlatBufferBuilder builder, int carriageContractPdfpathOffset) { builder.addOffset(55, carriageContractPdfpathOffset, 0); }
  public static void addWaybillTax(FlatBufferBuilder builder, double waybillTax) { builder.addDouble(56, waybillTax, 0.0); }
  public static void addWaybillTaxDiscountOff(FlatBufferBuilder builder, double waybillTaxDiscountOff) { builder.addDouble(57, waybillTaxDiscountOff, 0.0); }
  public static void addOrderRemainFare(FlatBufferBuilder builder, double orderRemainFare) { builder.addDouble(58, orderRemainFare, 0.0); }
  public static void addOrderRemainCredit(FlatBufferBuilder builder, double orderRemainCredit) { builder.addDouble(59, orderRemainCredit, 0.0); }
  /**
   * repaymentDate is a string offset, not a long, unlike addAddTime and addArriveDate.
   */
  public static void addRepaymentDate(FlatBufferBuilder builder, int repaymentDateOffset) { builder.addOffset(60, repaymentDateOffset, 0); }
  public static void addGoodsUnits(FlatBufferBuilder builder, int goodsUnitsOffset) { builder.addOffset(61, goodsUnitsOffset, 0); }
  public static void addFeeUnits(FlatBufferBuilder builder, int feeUnitsOffset) { builder.addOffset(62, feeUnitsOffset, 0); }
  public static void addReceivablesUnits(FlatBufferBuilder builder, int receivablesUnitsOffset) { builder.addOffset(63, receivablesUnitsOffset, 0); }
  public static void addGoodsNumber(FlatBufferBuilder builder, double goodsNumber) { builder.addDouble(64, goodsNumber, 0.0); }
  public static void addReturnCreditLevel(FlatBufferBuilder builder, long returnCreditLevel) { builder.addInt(65, (int)(returnCreditLevel & 0xFFFFFFFFL), 0); }
  public static void addReturnCreditRatio(FlatBufferBuilder builder, double returnCreditRatio) { builder.addDouble(66, returnCreditRatio, 0.0); }
  public static void addReturnLitteCredit(FlatBufferBuilder builder, double returnLitteCredit) { builder.addDouble(67, returnLitteCredit, 0.0); }
  public static void addReturnMaxCredit(FlatBufferBuilder builder, double returnMaxCredit) { builder.addDouble(68, returnMaxCredit, 0.0); }
  public static void addTruckFreigh(FlatBufferBuilder builder, double truckFreigh) { builder.addDouble(69, truckFreigh, 0.0); }
  public static void addConsignorFreigh(FlatBufferBuilder builder, double consignorFreigh) { builder.addDouble(70, consignorFreigh, 0.0); }
  public static void addLeastFare(FlatBufferBuilder builder, double leastFare) { builder.addDouble(71, leastFare, 0.0); }
  public static void addWaybillTaxCharge(FlatBufferBuilder builder, double waybillTaxCharge) { builder.addDouble(72, waybillTaxCharge, 0.0); }
  public static void addOriginLat(FlatBufferBuilder builder, double originLat) { builder.addDouble(73, originLat, 0.0); }
  public static void addOriginLng(FlatBufferBuilder builder, double originLng) { builder.addDouble(74, originLng, 0.0); }
  public static void addDestinationLat(FlatBufferBuilder builder, double destinationLat) { builder.addDouble(75, destinationLat, 0.0); }
  /**
   * Slot 76 is the highest index and matches vtable offset 156 in destinationLng(). The 77 passed
   * to startObject, in both places that open this table, must stay above the highest slot.
   */
  public static void addDestinationLng(FlatBufferBuilder builder, double destinationLng) { builder.addDouble(76, destinationLng, 0.0); }
  /**
   * endObject writes the vtable, reusing an identical one already in the buffer when present, and
   * returns the table's offset. Each call must pair with exactly one earlier startObject for this
   * table.
   */
  public static int endWaybillOrderContract(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset ahead of the data, which getRootAsWaybillOrderContract reads to locate
   * the table. After this, the builder's dataBuffer() or sizedByteArray() holds the finished
   * bytes; no file identifier is written.
   */
  public static void finishWaybillOrderContractBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
