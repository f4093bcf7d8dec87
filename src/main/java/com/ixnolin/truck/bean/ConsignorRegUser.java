/*
 * Reads and writes one FlatBuffers table of 28 user-account fields: a nested Result table,
 * strings, unsigned 32-bit counters stored as ints, one double, two booleans and one signed int.
 * Reading starts at getRootAsConsignorRegUser, which places an instance on the buffer. Each
 * accessor then looks up its slot in the table's vtable and falls back to a default when that slot
 * is absent. Writing needs every string and the Result table built first. Then either
 * createConsignorRegUser or the start, add and end calls build the table, and
 * finishConsignorRegUserBuffer marks it as the root.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An instance is a lightweight view holding only the bb and bb_pos inherited from Table, so every
 * accessor decodes from the buffer on each call and sees any later change to those bytes.
 */
public final class ConsignorRegUser extends Table {
  /**
   * Allocates a new view on each call; the two-argument form lets one instance be reused across
   * many buffers.
   */
  public static ConsignorRegUser getRootAsConsignorRegUser(ByteBuffer _bb) { return getRootAsConsignorRegUser(_bb, new ConsignorRegUser()); }
  /**
   * Sets the buffer to little-endian, which changes the caller's ByteBuffer order as a side
   * effect. It then reads the 32-bit root offset at the current position and adds that position,
   * so the data may start mid-buffer: position 16 holding 12 puts the table at absolute index 28.
   */
  public static ConsignorRegUser getRootAsConsignorRegUser(ByteBuffer _bb, ConsignorRegUser obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * Only records the table start and the buffer and checks nothing, so a wrong index gives wrong
   * reads rather than an error.
   */
  public ConsignorRegUser __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public com.ixnolin.truck.bean.Result res() { return res(new com.ixnolin.truck.bean.Result()); }
  /**
   * Vtable offset 4 is slot 0, and a zero lookup means the field was never written, which returns
   * null. Otherwise __indirect follows the stored relative offset to the nested table, and obj is
   * initialised there on the same buffer.
   */
  public com.ixnolin.truck.bean.Result res(com.ixnolin.truck.bean.Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * Slot 1 sits at vtable offset 6 (4 + 2 × slot). The int is widened and masked so it reads as
   * unsigned: stored bits of -1 come back as 4294967295, and an absent field reads 0.
   */
  public long userId() { int o = __offset(6); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * Decodes the UTF-8 string again on every call and returns null, not an empty string, when the
   * field is absent.
   */
  public String mobileNo() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the string's raw bytes (element size 1) as a buffer slice without decoding them, or
   * null when absent.
   */
  public ByteBuffer mobileNoAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public String avartar() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer avartarAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public String token() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer tokenAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public String realName() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer realNameAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public String idCard() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer idCardAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
  public String deviceId() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer deviceIdAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
  public String jpushId() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer jpushIdAsByteBuffer() { return __vector_as_bytebuffer(20, 1); }
  public String cities() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer citiesAsByteBuffer() { return __vector_as_bytebuffer(22, 1); }
  public String cargoType() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer cargoTypeAsByteBuffer() { return __vector_as_bytebuffer(24, 1); }
  public String address() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer addressAsByteBuffer() { return __vector_as_bytebuffer(26, 1); }
  public String fax() { int o = __offset(28); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer faxAsByteBuffer() { return __vector_as_bytebuffer(28, 1); }
  /**
   * Stored as a string rather than a boolean, so callers get text, or null when it is missing.
   */
  public String isAuth() { int o = __offset(30); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer isAuthAsByteBuffer() { return __vector_as_bytebuffer(30, 1); }
  public String isPerfect() { int o = __offset(32); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer isPerfectAsByteBuffer() { return __vector_as_bytebuffer(32, 1); }
  /**
   * Reads one byte; any nonzero value is true, and an absent slot is false.
   */
  public boolean forceUpdate() { int o = __offset(34); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Slot 16 is the only 8-byte field; an absent slot gives 0.0.
   */
  public double rank() { int o = __offset(36); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public long totalOrders() { int o = __offset(38); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long waybillMsgCount() { int o = __offset(40); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long orderMsgCount() { int o = __offset(42); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long authStep() { int o = __offset(44); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public boolean isExpired() { int o = __offset(46); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Unlike the other integer fields, this one is read signed with no mask, so negative values keep
   * their sign.
   */
  public int userType() { int o = __offset(48); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String agentPhone() { int o = __offset(50); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer agentPhoneAsByteBuffer() { return __vector_as_bytebuffer(50, 1); }
  public long loginDays() { int o = __offset(52); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String basePath() { int o = __offset(54); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer basePathAsByteBuffer() { return __vector_as_bytebuffer(54, 1); }
  public String companyName() { int o = __offset(56); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer companyNameAsByteBuffer() { return __vector_as_bytebuffer(56, 1); }
  public String proxyIcon() { int o = __offset(58); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer proxyIconAsByteBuffer() { return __vector_as_bytebuffer(58, 1); }

  /**
   * Adds fields by size: the 8-byte double first, then the 4-byte offsets and ints, and the 1-byte
   * booleans last, which keeps padding low. Slot numbers, not call order, decide where each
   * accessor finds its value. Every offset argument must refer to an object already finished in
   * this builder, because the builder cannot open a nested object while this table is open.
   */
  public static int createConsignorRegUser(FlatBufferBuilder builder,
      int res,
      long userId,
      int mobileNo,
      int avartar,
      int token,
      int realName,
      int idCard,
      int deviceId,
      int jpushId,
      int cities,
      int cargoType,
      int address,
      int fax,
      int isAuth,
      int isPerfect,
      boolean forceUpdate,
      double rank,
      long totalOrders,
      long waybillMsgCount,
      long orderMsgCount,
      long authStep,
      boolean isExpired,
      int userType,
      int agentPhone,
      long loginDays,
      int basePath,
      int companyName,
      int proxyIcon) {
    // 28 is the vtable slot count and has to be the highest slot used (27) plus one.
    builder.startObject(28);
    ConsignorRegUser.addRank(builder, rank);
    ConsignorRegUser.addProxyIcon(builder, proxyIcon);
    ConsignorRegUser.addCompanyName(builder, companyName);
    ConsignorRegUser.addBasePath(builder, basePath);
    ConsignorRegUser.addLoginDays(builder, loginDays);
    ConsignorRegUser.addAgentPhone(builder, agentPhone);
    ConsignorRegUser.addUserType(builder, userType);
    ConsignorRegUser.addAuthStep(builder, authStep);
    ConsignorRegUser.addOrderMsgCount(builder, orderMsgCount);
    ConsignorRegUser.addWaybillMsgCount(builder, waybillMsgCount);
    ConsignorRegUser.addTotalOrders(builder, totalOrders);
    ConsignorRegUser.addIsPerfect(builder, isPerfect);
    ConsignorRegUser.addIsAuth(builder, isAuth);
    ConsignorRegUser.addFax(builder, fax);
    ConsignorRegUser.addAddress(builder, address);
    ConsignorRegUser.addCargoType(builder, cargoType);
    ConsignorRegUser.addCities(builder, cities);
    ConsignorRegUser.addJpushId(builder, jpushId);
    ConsignorRegUser.addDeviceId(builder, deviceId);
    ConsignorRegUser.addIdCard(builder, idCard);
    ConsignorRegUser.addRealName(builder, realName);
    ConsignorRegUser.addToken(builder, token);
    ConsignorRegUser.addAvartar(builder, avartar);
    ConsignorRegUser.addMobileNo(builder, mobileNo);
    ConsignorRegUser.addUserId(builder, userId);
    ConsignorRegUser.addRes(builder, res);
    ConsignorRegUser.addIsExpired(builder, isExpired);
    ConsignorRegUser.addForceUpdate(builder, forceUpdate);
    return ConsignorRegUser.endConsignorRegUser(builder);
  }

  /**
   * Starts the manual path. Each add method can then be called in any order, once per field,
   * before endConsignorRegUser.
   */
  public static void startConsignorRegUser(FlatBufferBuilder builder) { builder.startObject(28); }
  /**
   * An offset of 0 equals the default and is not stored, so res() later returns null.
   */
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  /**
   * Keeps only the low 32 bits: 4294967296 becomes 0, which equals the default and is not written,
   * so userId() reads 0.
   */
  public static void addUserId(FlatBufferBuilder builder, long userId) { builder.addInt(1, (int)(userId & 0xFFFFFFFFL), 0); }
  public static void addMobileNo(FlatBufferBuilder builder, int mobileNoOffset) { builder.addOffset(2, mobileNoOffset, 0); }
  public static void addAvartar(FlatBufferBuilder builder, int avartarOffset) { builder.addOffset(3, avartarOffset, 0); }
  public static void addToken(FlatBufferBuilder builder, int tokenOffset) { builder.addOffset(4, tokenOffset, 0); }
  public static void addRealName(FlatBufferBuilder builder, int realNameOffset) { builder.addOffset(5, realNameOffset, 0); }
  public static void addIdCard(FlatBufferBuilder builder, int idCardOffset) { builder.addOffset(6, idCardOffset, 0); }
  public static void addDeviceId(FlatBufferBuilder builder, int deviceIdOffset) { builder.addOffset(7, deviceIdOffset, 0); }
  public static void addJpushId(FlatBufferBuilder builder, int jpushIdOffset) { builder.addOffset(8, jpushIdOffset, 0); }
  public static void addCities(FlatBufferBuilder builder, int citiesOffset) { builder.addOffset(9, citiesOffset, 0); }
  public static void addCargoType(FlatBufferBuilder builder, int cargoTypeOffset) { builder.addOffset(10, cargoTypeOffset, 0); }
  public static void addAddress(FlatBufferBuilder builder, int addressOffset) { builder.addOffset(11, addressOffset, 0); }
  public static void addFax(FlatBufferBuilder builder, int faxOffset) { builder.addOffset(12, faxOffset, 0); }
  public static void addIsAuth(FlatBufferBuilder builder, int isAuthOffset) { builder.addOffset(13, isAuthOffset, 0); }
  public static void addIsPerfect(FlatBufferBuilder builder, int isPerfectOffset) { builder.addOffset(14, isPerfectOffset, 0); }
  /**
   * False equals the default and is not stored unless the builder forces defaults, so
   * forceUpdate() still reads false through the absent-slot path.
   */
  public static void addForceUpdate(FlatBufferBuilder builder, boolean forceUpdate) { builder.addBoolean(15, forceUpdate, false); }
  public static void addRank(FlatBufferBuilder builder, double rank) { builder.addDouble(16, rank, 0.0); }
  public static void addTotalOrders(FlatBufferBuilder builder, long totalOrders) { builder.addInt(17, (int)(totalOrders & 0xFFFFFFFFL), 0); }
  public static void addWaybillMsgCount(FlatBufferBuilder builder, long waybillMsgCount) { builder.addInt(18, (int)(waybillMsgCount & 0xFFFFFFFFL), 0); }
  public static void addOrderMsgCount(FlatBufferBuilder builder, long orderMsgCount) { builder.addInt(19, (int)(orderMsgCount & 0xFFFFFFFFL), 0); }
  public static void addAuthStep(FlatBufferBuilder builder, long authStep) { builder.addInt(20, (int)(authStep & 0xFFFFFFFFL), 0); }
  public static void addIsExpired(FlatBufferBuilder builder, boolean isExpired) { builder.addBoolean(21, isExpired, false); }
  /**
   * Passed through unmasked, matching the signed read in userType().
   */
  public static void addUserType(FlatBufferBuilder builder, int userType) { builder.addInt(22, userType, 0); }
  public static void addAgentPhone(FlatBufferBuilder builder, int agentPhoneOffset) { builder.addOffset(23, agentPhoneOffset, 0); }
  public static void addLoginDays(FlatBufferBuilder builder, long loginDays) { builder.addInt(24, (int)(loginDays & 0xFFFFFFFFL), 0); }
  public static void addBasePath(FlatBufferBuilder builder, int basePathOffset) { builder.addOffset(25, basePathOffset, 0); }
  public static void addCompanyName(FlatBufferBuilder builder, int companyNameOffset) { builder.addOffset(26, companyNameOffset, 0); }
  public static void addProxyIcon(FlatBufferBuilder builder, int proxyIconOffset) { builder.addOffset(27, proxyIconOffset, 0); }
  /**
   * Writes the vtable and returns the table's offset within the builder. That offset can go to
   * finishConsignorRegUserBuffer or into a field of another table.
   */
  public static int endConsignorRegUser(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset that getRootAsConsignorRegUser reads; the bytes only work as a root
   * after this call.
   */
  public static void finishConsignorRegUserBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
