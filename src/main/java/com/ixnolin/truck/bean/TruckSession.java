/*
 * Reads and writes a truck driver's session record held in a FlatBuffers binary buffer. Each
 * getter looks up its field through the table's vtable and, when the field is absent, returns a
 * fixed default: null for strings and the nested Result, 0 for numbers, false for booleans.
 * Writers first create every string and the Result table on a FlatBufferBuilder. They then either
 * call createTruckSession or call startTruckSession, the add methods and endTruckSession. Finally
 * finishTruckSessionBuffer records the root offset, which getRootAsTruckSession later reads.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Holds no field values of its own: each accessor reads from the inherited bb starting at bb_pos,
 * so the buffer must stay unchanged while a view is in use.
 */
public final class TruckSession extends Table {
  /**
   * Allocates a fresh view on each call; use the two-argument form to reuse one instance while
   * reading many buffers.
   */
  public static TruckSession getRootAsTruckSession(ByteBuffer _bb) { return getRootAsTruckSession(_bb, new TruckSession()); }
  /**
   * Switches the caller's buffer to little-endian, then reads the 32-bit root offset at the
   * current position and adds that position. For example, position 0 holding 16 puts the table at
   * byte 16.
   */
  public static TruckSession getRootAsTruckSession(ByteBuffer _bb, TruckSession obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * Rebinds this view to another table position and buffer, which lets one instance be reused
   * without allocation.
   */
  public TruckSession __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  /**
   * Slot 4 is the first field. __indirect follows the stored relative offset to the nested table,
   * and obj is rebound and returned rather than a new Result being built.
   */
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * The field is stored as 32 bits and masked to unsigned. A stored bit pattern of -1 reads back
   * as 4294967295.
   */
  public long truckId() { int o = __offset(6); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * Returns null when the field was never written, which is distinct from an empty string.
   */
  public String driverName() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the raw UTF-8 bytes of the string without decoding, or null when absent. The 1 is the
   * byte size of each element.
   */
  public ByteBuffer driverNameAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public String plateNumber() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer plateNumberAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public String mobileNo() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer mobileNoAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public String token() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer tokenAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public String avart() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer avartAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
  /**
   * Any nonzero stored byte reads as true.
   */
  public boolean isCheck() { int o = __offset(18); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Doubles are stored as 8 bytes; an absent field reads as 0.0.
   */
  public double rank() { int o = __offset(20); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0d; }
  public long totalOrders() { int o = __offset(22); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String truckType() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer truckTypeAsByteBuffer() { return __vector_as_bytebuffer(24, 1); }
  public double truckLength() { int o = __offset(26); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0d; }
  public long deadWeight() { int o = __offset(28); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long waybillMsgCount() { int o = __offset(30); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long orderMsgCount() { int o = __offset(32); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long authStep() { int o = __offset(34); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public boolean isExpired() { int o = __offset(36); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public String cities() { int o = __offset(38); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer citiesAsByteBuffer() { return __vector_as_bytebuffer(38, 1); }
  public String idCard() { int o = __offset(40); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer idCardAsByteBuffer() { return __vector_as_bytebuffer(40, 1); }
  public String sdEXPCard() { int o = __offset(42); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer sdEXPCardAsByteBuffer() { return __vector_as_bytebuffer(42, 1); }
  public String agentPhone() { int o = __offset(44); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer agentPhoneAsByteBuffer() { return __vector_as_bytebuffer(44, 1); }
  public long loginDays() { int o = __offset(46); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String basePath() { int o = __offset(48); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer basePathAsByteBuffer() { return __vector_as_bytebuffer(48, 1); }
  public String companyName() { int o = __offset(50); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer companyNameAsByteBuffer() { return __vector_as_bytebuffer(50, 1); }
  public String proxyIcon() { int o = __offset(52); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer proxyIconAsByteBuffer() { return __vector_as_bytebuffer(52, 1); }
  public long drivingAuthStep() { int o = __offset(54); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long linkedCompanyAuth() { int o = __offset(56); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String logoPic() { int o = __offset(58); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer logoPicAsByteBuffer() { return __vector_as_bytebuffer(58, 1); }
  public String truckLoginPic() { int o = __offset(60); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer truckLoginPicAsByteBuffer() { return __vector_as_bytebuffer(60, 1); }
  public String waiterPhone() { int o = __offset(62); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer waiterPhoneAsByteBuffer() { return __vector_as_bytebuffer(62, 1); }
  public String aboutUsPath() { int o = __offset(64); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer aboutUsPathAsByteBuffer() { return __vector_as_bytebuffer(64, 1); }
  public String agreement() { int o = __offset(66); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer agreementAsByteBuffer() { return __vector_as_bytebuffer(66, 1); }
  /**
   * A separate slot from deadWeight at 28: that one is an unsigned 32-bit integer, this one a
   * double.
   */
  public double deadWeightDbl() { int o = __offset(68); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0d; }
  /**
   * Slot offsets follow 4 + 2 × field index, so index 33 maps to 70, the last field of the table.
   */
  public long driverIdentity() { int o = __offset(70); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }

  /**
   * Builds a whole table in one call. Every Offset argument must already have been created on the
   * same builder, because a table cannot be started while another object is open. Passing 0 for an
   * offset leaves that field absent.
   */
  public static int createTruckSession(FlatBufferBuilder builder,
      int resOffset,
      long truckId,
      int driverNameOffset,
      int plateNumberOffset,
      int mobileNoOffset,
      int tokenOffset,
      int avartOffset,
      boolean isCheck,
      double rank,
      long totalOrders,
      int truckTypeOffset,
      double truckLength,
      long deadWeight,
      long waybillMsgCount,
      long orderMsgCount,
      long authStep,
      boolean isExpired,
      int citiesOffset,
      int idCardOffset,
      int sdEXPCardOffset,
      int agentPhoneOffset,
      long loginDays,
      int basePathOffset,
      int companyNameOffset,
      int proxyIconOffset,
      long drivingAuthStep,
      long linkedCompanyAuth,
      int logoPicOffset,
      int truckLoginPicOffset,
      int waiterPhoneOffset,
      int aboutUsPathOffset,
      int agreementOffset,
      double deadWeightDbl,
      long driverIdentity) {
    // Reserves vtable space for 34 fields, indexes 0 through 33; this must match the highest index
    // the add methods use.
    builder.startObject(34);
    // The 8-byte doubles go first so they sit on 8-byte alignment with little padding.
    TruckSession.addDeadWeightDbl(builder, deadWeightDbl);
    TruckSession.addTruckLength(builder, truckLength);
    TruckSession.addRank(builder, rank);
    // Next come all 4-byte values, integers and offsets alike, in descending field index order.
    TruckSession.addDriverIdentity(builder, driverIdentity);
    TruckSession.addAgreement(builder, agreementOffset);
    TruckSession.addAboutUsPath(builder, aboutUsPathOffset);
    TruckSession.addWaiterPhone(builder, waiterPhoneOffset);
    TruckSession.addTruckLoginPic(builder, truckLoginPicOffset);
    TruckSession.addLogoPic(builder, logoPicOffset);
    TruckSession.addLinkedCompanyAuth(builder, linkedCompanyAuth);
    TruckSession.addDrivingAuthStep(builder, drivingAuthStep);
    TruckSession.addProxyIcon(builder, proxyIconOffset);
    TruckSession.addCompanyName(builder, companyNameOffset);
    TruckSession.addBasePath(builder, basePathOffset);
    TruckSession.addLoginDays(builder, loginDays);
    TruckSession.addAgentPhone(builder, agentPhoneOffset);
    TruckSession.addSdEXPCard(builder, sdEXPCardOffset);
    TruckSession.addIdCard(builder, idCardOffset);
    TruckSession.addCities(builder, citiesOffset);
    TruckSession.addAuthStep(builder, authStep);
    TruckSession.addOrderMsgCount(builder, orderMsgCount);
    TruckSession.addWaybillMsgCount(builder, waybillMsgCount);
    TruckSession.addDeadWeight(builder, deadWeight);
    TruckSession.addTruckType(builder, truckTypeOffset);
    TruckSession.addTotalOrders(builder, totalOrders);
    TruckSession.addAvart(builder, avartOffset);
    TruckSession.addToken(builder, tokenOffset);
    TruckSession.addMobileNo(builder, mobileNoOffset);
    TruckSession.addPlateNumber(builder, plateNumberOffset);
    TruckSession.addDriverName(builder, driverNameOffset);
    TruckSession.addTruckId(builder, truckId);
    TruckSession.addRes(builder, resOffset);
    // The 1-byte booleans are written last, so their small size adds no padding between wider
    // fields.
    TruckSession.addIsExpired(builder, isExpired);
    TruckSession.addIsCheck(builder, isCheck);
    // The returned offset is what a parent table or finishTruckSessionBuffer expects.
    return TruckSession.endTruckSession(builder);
  }

  /**
   * Starts manual construction; add calls may follow in any order, but endTruckSession must close
   * the object before another one is started.
   */
  public static void startTruckSession(FlatBufferBuilder builder) { builder.startObject(34); }
  /**
   * Field index 0 is the reader's slot 4. A zero offset equals the default, so the field is left
   * out unless the builder forces defaults.
   */
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  /**
   * The long is narrowed to 32 bits: 4294967295L is stored as -1 and truckId() restores it to
   * 4294967295. Any bits above 32 are lost.
   */
  public static void addTruckId(FlatBufferBuilder builder, long truckId) { builder.addInt(1, (int)truckId, 0); }
  public static void addDriverName(FlatBufferBuilder builder, int driverNameOffset) { builder.addOffset(2, driverNameOffset, 0); }
  public static void addPlateNumber(FlatBufferBuilder builder, int plateNumberOffset) { builder.addOffset(3, plateNumberOffset, 0); }
  public static void addMobileNo(FlatBufferBuilder builder, int mobileNoOffset) { builder.addOffset(4, mobileNoOffset, 0); }
  public static void addToken(FlatBufferBuilder builder, int tokenOffset) { builder.addOffset(5, tokenOffset, 0); }
  public static void addAvart(FlatBufferBuilder builder, int avartOffset) { builder.addOffset(6, avartOffset, 0); }
  /**
   * A false value equals the default, so it is normally not written, and isCheck() returns false
   * for the missing slot anyway.
   */
  public static void addIsCheck(FlatBufferBuilder builder, boolean isCheck) { builder.addBoolean(7, isCheck, false); }
  public static void addRank(FlatBufferBuilder builder, double rank) { builder.addDouble(8, rank, 0.0); }
  /**
   * The same 32-bit narrowing applies here and to every other long-taking int field below.
   */
  public static void addTotalOrders(FlatBufferBuilder builder, long totalOrders) { builder.addInt(9, (int)totalOrders, 0); }
  public static void addTruckType(FlatBufferBuilder builder, int truckTypeOffset) { builder.addOffset(10, truckTypeOffset, 0); }
  public static void addTruckLength(FlatBufferBuilder builder, double truckLength) { builder.addDouble(11, truckLength, 0.0); }
  public static void addDeadWeight(FlatBufferBuilder builder, long deadWeight) { builder.addInt(12, (int)deadWeight, 0); }
  public static void addWaybillMsgCount(FlatBufferBuilder builder, long waybillMsgCount) { builder.addInt(13, (int)waybillMsgCount, 0); }
  public static void addOrderMsgCount(FlatBufferBuilder builder, long orderMsgCount) { builder.addInt(14, (int)orderMsgCount, 0); }
  public static void addAuthStep(FlatBufferBuilder builder, long authStep) { builder.addInt(15, (int)authStep, 0); }
  public static void addIsExpired(FlatBufferBuilder builder, boolean isExpired) { builder.addBoolean(16, isExpired, false); }
  public static void addCities(FlatBufferBuilder builder, int citiesOffset) { builder.addOffset(17, citiesOffset, 0); }
  public static void addIdCard(FlatBufferBuilder builder, int idCardOffset) { builder.addOffset(18, idCardOffset, 0); }
  public static void addSdEXPCard(FlatBufferBuilder builder, int sdEXPCardOffset) { builder.addOffset(19, sdEXPCardOffset, 0); }
  public static void addAgentPhone(FlatBufferBuilder builder, int agentPhoneOffset) { builder.addOffset(20, agentPhoneOffset, 0); }
  public static void addLoginDays(FlatBufferBuilder builder, long loginDays) { builder.addInt(21, (int)loginDays, 0); }
  public static void addBasePath(FlatBufferBuilder builder, int basePathOffset) { builder.addOffset(22, basePathOffset, 0); }
  public static void addCompanyName(FlatBufferBuilder builder, int companyNameOffset) { builder.addOffset(23, companyNameOffset, 0); }
  public static void addProxyIcon(FlatBufferBuilder builder, int proxyIconOffset) { builder.addOffset(24, proxyIconOffset, 0); }
  public static void addDrivingAuthStep(FlatBufferBuilder builder, long drivingAuthStep) { builder.addInt(25, (int)drivingAuthStep, 0); }
  public static void addLinkedCompanyAuth(FlatBufferBuilder builder, long linkedCompanyAuth) { builder.addInt(26, (int)linkedCompanyAuth, 0); }
  public static void addLogoPic(FlatBufferBuilder builder, int logoPicOffset) { builder.addOffset(27, logoPicOffset, 0); }
  public static void addTruckLoginPic(FlatBufferBuilder builder, int truckLoginPicOffset) { builder.addOffset(28, truckLoginPicOffset, 0); }
  public static void addWaiterPhone(FlatBufferBuilder builder, int waiterPhoneOffset) { builder.addOffset(29, waiterPhoneOffset, 0); }
  public static void addAboutUsPath(FlatBufferBuilder builder, int aboutUsPathOffset) { builder.addOffset(30, aboutUsPathOffset, 0); }
  public static void addAgreement(FlatBufferBuilder builder, int agreementOffset) { builder.addOffset(31, agreementOffset, 0); }
  /**
   * Uses the double slot at index 32, read back by deadWeightDbl().
   */
  public static void addDeadWeightDbl(FlatBufferBuilder builder, double deadWeightDbl) { builder.addDouble(32, deadWeightDbl, 0.0); }
  public static void addDriverIdentity(FlatBufferBuilder builder, long driverIdentity) { builder.addInt(33, (int)driverIdentity, 0); }
  /**
   * endObject writes the vtable for the fields added since the start and returns the table's
   * offset within the builder.
   */
  public static int endTruckSession(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset that getRootAsTruckSession reads at the buffer's start; call it once,
   * after the table is ended.
   */
  public static void finishTruckSessionBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
