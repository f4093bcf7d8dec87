/*
 * Reads and writes a driver record as a 17-field FlatBuffers table. It holds eight strings such as
 * driverName, mobile and plateNumber, two 64-bit ids, three unsigned 32-bit counts, and four
 * doubles covering truck length, position and rank. A reader gets a positioned instance from
 * getRootAsFriendInfo or a parent's __init, and each getter reads vtable slot 4 + 2 × field index,
 * falling back to 0, 0.0 or null when that slot is empty. A writer creates all eight strings
 * before startObject, because the builder rejects nested serialization, then adds the fields and
 * calls endFriendInfo.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 司机
 */
@SuppressWarnings("unused")
public final class FriendInfo extends Table {
  public static FriendInfo getRootAsFriendInfo(ByteBuffer _bb) { return getRootAsFriendInfo(_bb, new FriendInfo()); }
  public static FriendInfo getRootAsFriendInfo(ByteBuffer _bb, FriendInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public FriendInfo __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * id and truckId are full signed 64-bit values read unchanged, unlike deadWeight, clientType and
   * totalOrders, which are unsigned 32-bit.
   */
  public long id() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public long truckId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public String driverName() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer driverNameAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public String mobile() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer mobileAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public String plateNumber() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer plateNumberAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public String truckType() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer truckTypeAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  /**
   * truckLength is field 6, so its slot is 4 + 2 × 6 = 16.
   */
  public double truckLength() { int o = __offset(16); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0D; }
  public String loadStatus() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer loadStatusAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
  /**
   * Widened as unsigned, so the range is 0 to 4294967295 and a stored -1 reads back as 4294967295.
   */
  public long deadWeight() { int o = __offset(20); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public double longitude() { int o = __offset(22); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0D; }
  public double latitude() { int o = __offset(24); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0D; }
  public String address() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer addressAsByteBuffer() { return __vector_as_bytebuffer(26, 1); }
  public String avart() { int o = __offset(28); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer avartAsByteBuffer() { return __vector_as_bytebuffer(28, 1); }
  public long clientType() { int o = __offset(30); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * rank is stored as a plain double, and no range is enforced here.
   */
  public double rank() { int o = __offset(32); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0D; }
  public long totalOrders() { int o = __offset(34); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String consignorContacts() { int o = __offset(36); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consignorContactsAsByteBuffer() { return __vector_as_bytebuffer(36, 1); }


  /**
   * Every *Offset argument must come from a string the same builder has already created, and 0
   * leaves that field absent.
   */
  public static int createFriendInfo(FlatBufferBuilder builder,
      long id,
      long truckId,
      int driverNameOffset,
      int mobileOffset,
      int plateNumberOffset,
      int truckTypeOffset,
      double truckLength,
      int loadStatusOffset,
      long deadWeight,
      double longitude,
      double latitude,
      int addressOffset,
      int avartOffset,
      long clientType,
      double rank,
      long totalOrders,
      int consignorContactsOffset) {
    // The four doubles and two longs are added first, then the 4-byte offsets and ints, which
    // keeps alignment padding low. Call order does not change which slot a field lands in.
    builder.startObject(17);
    FriendInfo.addRank(builder, rank);
    FriendInfo.addLatitude(builder, latitude);
    FriendInfo.addLongitude(builder, longitude);
    FriendInfo.addTruckLength(builder, truckLength);
    FriendInfo.addTruckId(builder, truckId);
    FriendInfo.addId(builder, id);
    FriendInfo.addConsignorContacts(builder, consignorContactsOffset);
    FriendInfo.addTotalOrders(builder, totalOrders);
    FriendInfo.addClientType(builder, clientType);
    FriendInfo.addAvart(builder, avartOffset);
    FriendInfo.addAddress(builder, addressOffset);
    FriendInfo.addDeadWeight(builder, deadWeight);
    FriendInfo.addLoadStatus(builder, loadStatusOffset);
    FriendInfo.addTruckType(builder, truckTypeOffset);
    FriendInfo.addPlateNumber(builder, plateNumberOffset);
    FriendInfo.addMobile(builder, mobileOffset);
    FriendInfo.addDriverName(builder, driverNameOffset);
    return FriendInfo.endFriendInfo(builder);
  }

  public static void startFriendInfo(FlatBufferBuilder builder) { builder.startObject(17); }
  /**
   * The value is stored unchanged. Since the default is 0, the builder may skip a zero id, which
   * still reads back as 0.
   */
  public static void addId(FlatBufferBuilder builder, long id) { builder.addLong(0, id, 0); }
  public static void addTruckId(FlatBufferBuilder builder, long truckId) { builder.addLong(1, truckId, 0); }
  public static void addDriverName(FlatBufferBuilder builder, int driverNameOffset) { builder.addOffset(2, driverNameOffset, 0); }
  public static void addMobile(FlatBufferBuilder builder, int mobileOffset) { builder.addOffset(3, mobileOffset, 0); }
  public static void addPlateNumber(FlatBufferBuilder builder, int plateNumberOffset) { builder.addOffset(4, plateNumberOffset, 0); }
  public static void addTruckType(FlatBufferBuilder builder, int truckTypeOffset) { builder.addOffset(5, truckTypeOffset, 0); }
  public static void addTruckLength(FlatBufferBuilder builder, double truckLength) { builder.addDouble(6, truckLength, 0.0); }
  public static void addLoadStatus(FlatBufferBuilder builder, int loadStatusOffset) { builder.addOffset(7, loadStatusOffset, 0); }
  /**
   * Only the low 32 bits are kept, so 4294967296 becomes 0; clientType and totalOrders are masked
   * the same way.
   */
  public static void addDeadWeight(FlatBufferBuilder builder, long deadWeight) { builder.addInt(8, (int)(deadWeight & 0xFFFFFFFFL), 0); }
  public static void addLongitude(FlatBufferBuilder builder, double longitude) { builder.addDouble(9, longitude, 0.0); }
  public static void addLatitude(FlatBufferBuilder builder, double latitude) { builder.addDouble(10, latitude, 0.0); }
  public static void addAddress(FlatBufferBuilder builder, int addressOffset) { builder.addOffset(11, addressOffset, 0); }
  public static void addAvart(FlatBufferBuilder builder, int avartOffset) { builder.addOffset(12, avartOffset, 0); }
  public static void addClientType(FlatBufferBuilder builder, long clientType) { builder.addInt(13, (int)(clientType & 0xFFFFFFFFL), 0); }
  public static void addRank(FlatBufferBuilder builder, double rank) { builder.addDouble(14, rank, 0.0); }
  public static void addTotalOrders(FlatBufferBuilder builder, long totalOrders) { builder.addInt(15, (int)(totalOrders & 0xFFFFFFFFL), 0); }
  /**
   * This is the last field, index 16, which consignorContacts() reads through slot 4 + 2 × 16 =
   * 36.
   */
  public static void addConsignorContacts(FlatBufferBuilder builder, int consignorContactsOffset) { builder.addOffset(16, consignorContactsOffset, 0); }
  public static int endFriendInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
