/*
 * Reads and writes one FlatBuffers table of 28 fields: integer ids and codes, a nested Result
 * table, many UTF-8 strings, one boolean and one double. Readers call getRootAsTruckCardApply on a
 * finished buffer, or __init on an offset found elsewhere. Each accessor then looks its field up
 * through the vtable and returns 0, false or null when the field is absent. Writers first build
 * every string and the nested Result in the same builder. They then either call
 * createTruckCardApply once, or call startTruckCardApply, the add methods in any order and
 * endTruckCardApply. When this table is the root, finishTruckCardApplyBuffer comes last.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TruckCardApply extends Table {
  /**
   * Allocates a new accessor on every call; in loops, use the two-argument form so one object can
   * be reused.
   */
  public static TruckCardApply getRootAsTruckCardApply(ByteBuffer _bb) { return getRootAsTruckCardApply(_bb, new TruckCardApply()); }
  /**
   * Forces the caller's buffer to little-endian, the byte order of every FlatBuffers value. It
   * then reads the 32-bit root offset at the buffer's current position and adds that position to
   * find the table; for example, position 0 holding 24 puts the table at byte 24. The buffer's
   * position is not moved.
   */
  public static TruckCardApply getRootAsTruckCardApply(ByteBuffer _bb, TruckCardApply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * Points this accessor at a table start inside a buffer, so one instance can be moved from table
   * to table; every field read below is relative to bb_pos.
   */
  public TruckCardApply __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  /**
   * Vtable offset 4 is field 0. __offset returns 0 when the field was never written, which gives
   * null. Otherwise __indirect follows the stored offset to the nested table and binds the passed
   * object to it.
   */
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * Vtable offsets run 4 + 2 × field index, so field 1 (id) sits at 6 and the last field, 27, at
   * 58. An absent id reads as 0, so a stored zero and a missing id look the same.
   */
  public long id() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Builds a new String from the UTF-8 bytes on each call, or returns null when the field is
   * absent; keep the result if it is read many times.
   */
  public String cardNumber() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the string's raw UTF-8 bytes (element size 1) as a ByteBuffer over the same backing
   * data instead of decoding them, or null when the field is absent.
   */
  public ByteBuffer cardNumberAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  /**
   * The field is a 32-bit unsigned value. The int is widened to long and masked, so the bit
   * pattern 0xFFFFFFFF reads back as 4294967295, not -1.
   */
  public long cardType() { int o = __offset(10); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public long parentType() { int o = __offset(12); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public String cardTypeName() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer cardTypeNameAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public long truckId() { int o = __offset(16); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public String driverName() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer driverNameAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
  public String idCardNumber() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer idCardNumberAsByteBuffer() { return __vector_as_bytebuffer(20, 1); }
  public String idCardPic1() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer idCardPic1AsByteBuffer() { return __vector_as_bytebuffer(22, 1); }
  public String idCardPic2() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer idCardPic2AsByteBuffer() { return __vector_as_bytebuffer(24, 1); }
  public String drivingLicensePic1() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer drivingLicensePic1AsByteBuffer() { return __vector_as_bytebuffer(26, 1); }
  public String drivingLicensePic2() { int o = __offset(28); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer drivingLicensePic2AsByteBuffer() { return __vector_as_bytebuffer(28, 1); }
  public String mobile() { int o = __offset(30); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer mobileAsByteBuffer() { return __vector_as_bytebuffer(30, 1); }
  public String plateNumber() { int o = __offset(32); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer plateNumberAsByteBuffer() { return __vector_as_bytebuffer(32, 1); }
  public String orderNo() { int o = __offset(34); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer orderNoAsByteBuffer() { return __vector_as_bytebuffer(34, 1); }
  public String createdDate() { int o = __offset(36); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer createdDateAsByteBuffer() { return __vector_as_bytebuffer(36, 1); }
  public String sendDate() { int o = __offset(38); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer sendDateAsByteBuffer() { return __vector_as_bytebuffer(38, 1); }
  public String receiveName() { int o = __offset(40); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer receiveNameAsByteBuffer() { return __vector_as_bytebuffer(40, 1); }
  public String receiveMobile() { int o = __offset(42); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer receiveMobileAsByteBuffer() { return __vector_as_bytebuffer(42, 1); }
  public String receiveAdress() { int o = __offset(44); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer receiveAdressAsByteBuffer() { return __vector_as_bytebuffer(44, 1); }
  public String receiveAdressDtl() { int o = __offset(46); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer receiveAdressDtlAsByteBuffer() { return __vector_as_bytebuffer(46, 1); }
  /**
   * Same unsigned 32-bit widening as cardType, so values range from 0 to 4294967295.
   */
  public long billStatus() { int o = __offset(48); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public String basePath() { int o = __offset(50); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer basePathAsByteBuffer() { return __vector_as_bytebuffer(50, 1); }
  /**
   * Stored as one byte: any nonzero byte reads as true, and an absent field reads as false.
   */
  public boolean isCircleDevice() { int o = __offset(52); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public String circleDeviceName() { int o = __offset(54); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer circleDeviceNameAsByteBuffer() { return __vector_as_bytebuffer(54, 1); }
  /**
   * An absent price reads as 0.0, the same value the builder uses as this field's default.
   */
  public double circleDevicePrice() { int o = __offset(56); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public String circleDevicePic() { int o = __offset(58); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer circleDevicePicAsByteBuffer() { return __vector_as_bytebuffer(58, 1); }

  /**
   * Each Offset argument must come from a string or table already finished in this builder, and 0
   * leaves that field out. The builder throws if such objects are created while this table is
   * open, which is why they come first.
   */
  public static int createTruckCardApply(FlatBufferBuilder builder,
      int resOffset,
      long id,
      int cardNumberOffset,
      long cardType,
      long parentType,
      int cardTypeNameOffset,
      long truckId,
      int driverNameOffset,
      int idCardNumberOffset,
      int idCardPic1Offset,
      int idCardPic2Offset,
      int drivingLicensePic1Offset,
      int drivingLicensePic2Offset,
      int mobileOffset,
      int plateNumberOffset,
      int orderNoOffset,
      int createdDateOffset,
      int sendDateOffset,
      int receiveNameOffset,
      int receiveMobileOffset,
      int receiveAdressOffset,
      int receiveAdressDtlOffset,
      long billStatus,
      int basePathOffset,
      boolean isCircleDevice,
      int circleDeviceNameOffset,
      double circleDevicePrice,
      int circleDevicePicOffset) {
    // The count 28 sizes the vtable for field indexes 0 through 27 and must stay one above the
    // highest index added.
    builder.startObject(28);
    // Fields go in by size: the 8-byte double and longs first, then 4-byte offsets and ints, and
    // the 1-byte boolean last, which keeps alignment padding small. The table is valid in any
    // order.
    TruckCardApply.addCircleDevicePrice(builder, circleDevicePrice);
    TruckCardApply.addTruckId(builder, truckId);
    TruckCardApply.addId(builder, id);
    TruckCardApply.addCircleDevicePic(builder, circleDevicePicOffset);
    TruckCardApply.addCircleDeviceName(builder, circleDeviceNameOffset);
    TruckCardApply.addBasePath(builder, basePathOffset);
    TruckCardApply.addBillStatus(builder, billStatus);
    TruckCardApply.addReceiveAdressDtl(builder, receiveAdressDtlOffset);
    TruckCardApply.addReceiveAdress(builder, receiveAdressOffset);
    TruckCardApply.addReceiveMobile(builder, receiveMobileOffset);
    TruckCardApply.addReceiveName(builder, receiveNameOffset);
    TruckCardApply.addSendDate(builder, sendDateOffset);
    TruckCardApply.addCreatedDate(builder, createdDateOffset);
    TruckCardApply.addOrderNo(builder, orderNoOffset);
    TruckCardApply.addPlateNumber(builder, plateNumberOffset);
    TruckCardApply.addMobile(builder, mobileOffset);
    TruckCardApply.addDrivingLicensePic2(builder, drivingLicensePic2Offset);
    TruckCardApply.addDrivingLicensePic1(builder, drivingLicensePic1Offset);
    TruckCardApply.addIdCardPic2(builder, idCardPic2Offset);
    TruckCardApply.addIdCardPic1(builder, idCardPic1Offset);
    TruckCardApply.addIdCardNumber(builder, idCardNumberOffset);
    TruckCardApply.addDriverName(builder, driverNameOffset);
    TruckCardApply.addCardTypeName(builder, cardTypeNameOffset);
    TruckCardApply.addParentType(builder, parentType);
    TruckCardApply.addCardType(builder, cardType);
    TruckCardApply.addCardNumber(builder, cardNumberOffset);
    TruckCardApply.addRes(builder, resOffset);
    TruckCardApply.addIsCircleDevice(builder, isCircleDevice);
    return TruckCardApply.endTruckCardApply(builder);
  }

  /**
   * Opens the table for the step-by-step path; no string, vector or other table may be created in
   * the builder until endTruckCardApply closes it.
   */
  public static void startTruckCardApply(FlatBufferBuilder builder) { builder.startObject(28); }
  /**
   * With the default of 0, a resOffset of 0 is skipped, so res() then returns null.
   */
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  /**
   * Under the builder's default settings, a value equal to the default 0 is not written at all. It
   * saves space and still reads back as 0 through id().
   */
  public static void addId(FlatBufferBuilder builder, long id) { builder.addLong(1, id, 0); }
  public static void addCardNumber(FlatBufferBuilder builder, int cardNumberOffset) { builder.addOffset(2, cardNumberOffset, 0); }
  /**
   * Keeps only the low 32 bits of the long, so 4294967297 is stored and read back as 1; values
   * from 0 to 4294967295 make the round trip unchanged.
   */
  public static void addCardType(FlatBufferBuilder builder, long cardType) { builder.addInt(3, (int)(cardType & 0xFFFFFFFFL), 0); }
  public static void addParentType(FlatBufferBuilder builder, long parentType) { builder.addInt(4, (int)(parentType & 0xFFFFFFFFL), 0); }
  public static void addCardTypeName(FlatBufferBuilder builder, int cardTypeNameOffset) { builder.addOffset(5, cardTypeNameOffset, 0); }
  public static void addTruckId(FlatBufferBuilder builder, long truckId) { builder.addLong(6, truckId, 0); }
  public static void addDriverName(FlatBufferBuilder builder, int driverNameOffset) { builder.addOffset(7, driverNameOffset, 0); }
  public static void addIdCardNumber(FlatBufferBuilder builder, int idCardNumberOffset) { builder.addOffset(8, idCardNumberOffset, 0); }
  public static void addIdCardPic1(FlatBufferBuilder builder, int idCardPic1Offset) { builder.addOffset(9, idCardPic1Offset, 0); }
  public static void addIdCardPic2(FlatBufferBuilder builder, int idCardPic2Offset) { builder.addOffset(10, idCardPic2Offset, 0); }
  public static void addDrivingLicensePic1(FlatBufferBuilder builder, int drivingLicensePic1Offset) { builder.addOffset(11, drivingLicensePic1Offset, 0); }
  public static void addDrivingLicensePic2(FlatBufferBuilder builder, int drivingLicensePic2Offset) { builder.addOffset(12, drivingLicensePic2Offset, 0); }
  public static void addMobile(FlatBufferBuilder builder, int mobileOffset) { builder.addOffset(13, mobileOffset, 0); }
  public static void addPlateNumber(FlatBufferBuilder builder, int plateNumberOffset) { builder.addOffset(14, plateNumberOffset, 0); }
  public static void addOrderNo(FlatBufferBuilder builder, int orderNoOffset) { builder.addOffset(15, orderNoOffset, 0); }
  public static void addCreatedDate(FlatBufferBuilder builder, int createdDateOffset) { builder.addOffset(16, createdDateOffset, 0); }
  public static void addSendDate(FlatBufferBuilder builder, int sendDateOffset) { builder.addOffset(17, sendDateOffset, 0); }
  public static void addReceiveName(FlatBufferBuilder builder, int receiveNameOffset) { builder.addOffset(18, receiveNameOffset, 0); }
  public static void addReceiveMobile(FlatBufferBuilder builder, int receiveMobileOffset) { builder.addOffset(19, receiveMobileOffset, 0); }
  public static void addReceiveAdress(FlatBufferBuilder builder, int receiveAdressOffset) { builder.addOffset(20, receiveAdressOffset, 0); }
  public static void addReceiveAdressDtl(FlatBufferBuilder builder, int receiveAdressDtlOffset) { builder.addOffset(21, receiveAdressDtlOffset, 0); }
  public static void addBillStatus(FlatBufferBuilder builder, long billStatus) { builder.addInt(22, (int)(billStatus & 0xFFFFFFFFL), 0); }
  public static void addBasePath(FlatBufferBuilder builder, int basePathOffset) { builder.addOffset(23, basePathOffset, 0); }
  /**
   * False equals the default, so it is written only when the builder forces defaults; either way
   * isCircleDevice() reads false.
   */
  public static void addIsCircleDevice(FlatBufferBuilder builder, boolean isCircleDevice) { builder.addBoolean(24, isCircleDevice, false); }
  public static void addCircleDeviceName(FlatBufferBuilder builder, int circleDeviceNameOffset) { builder.addOffset(25, circleDeviceNameOffset, 0); }
  public static void addCircleDevicePrice(FlatBufferBuilder builder, double circleDevicePrice) { builder.addDouble(26, circleDevicePrice, 0.0); }
  public static void addCircleDevicePic(FlatBufferBuilder builder, int circleDevicePicOffset) { builder.addOffset(27, circleDevicePicOffset, 0); }
  /**
   * endObject writes the vtable, reusing an identical one already in the buffer where it can. It
   * returns this table's offset for use as a root, a vector element or another table's field.
   */
  public static int endTruckCardApply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset that getRootAsTruckCardApply later reads. Call it once, last, and only
   * when this table is the buffer's root.
   */
  public static void finishTruckCardApplyBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
