/*
 * Reads and writes a fifteen-field FlatBuffers table describing one insurance record: ids, order
 * numbers, status, times, insured person, price, points, a discount flag, policy path, truck type
 * and weight, cargo number and company. Each reader looks up its vtable slot, whose offset is 4
 * plus twice the field index, and returns 0, false or null when that field was not written.
 * Writers build every string first. They then either call the create helper, or call start, the
 * add methods in any order, and end on the same builder.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FBInsurance extends Table {
  public static FBInsurance getRootAsFBInsurance(ByteBuffer _bb) { return getRootAsFBInsurance(_bb, new FBInsurance()); }
  /**
   * Forces little-endian order on the passed buffer, then adds the root offset found at its
   * current position to that position to find the table.
   */
  public static FBInsurance getRootAsFBInsurance(ByteBuffer _bb, FBInsurance obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public FBInsurance __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * Field index 0 maps to slot 4. The stored int is masked so that values up to 4294967295 read
   * back as non-negative.
   */
  public long insuranceId() { int o = __offset(4); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String orderNo() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer orderNoAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public int status() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String startTime() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer startTimeAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public String insuranceorderNo() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer insuranceorderNoAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public String insurancePerson() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer insurancePersonAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public double price() { int o = __offset(16); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public long points() { int o = __offset(18); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  /**
   * Any nonzero stored byte counts as true.
   */
  public boolean isDiscount() { int o = __offset(20); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public String createdTime() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer createdTimeAsByteBuffer() { return __vector_as_bytebuffer(22, 1); }
  public String policyPath() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer policyPathAsByteBuffer() { return __vector_as_bytebuffer(24, 1); }
  public String truckType() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer truckTypeAsByteBuffer() { return __vector_as_bytebuffer(26, 1); }
  public String truckWeight() { int o = __offset(28); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer truckWeightAsByteBuffer() { return __vector_as_bytebuffer(28, 1); }
  public String cargoNo() { int o = __offset(30); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer cargoNoAsByteBuffer() { return __vector_as_bytebuffer(30, 1); }
  /**
   * Read as unsigned like the insurance id, since addCompany keeps only the low 32 bits.
   */
  public long company() { int o = __offset(32); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }

  /**
   * The 8-byte points and price go in first, then the 4-byte company, string offsets, status and
   * id, and the 1-byte discount flag last, which keeps padding small. Arguments equal to 0, false
   * or a zero offset are dropped and read back as defaults.
   */
  public static int createFBInsurance(FlatBufferBuilder builder,
      long insuranceId,
      int orderNo,
      int status,
      int startTime,
      int insuranceorderNo,
      int insurancePerson,
      double price,
      long points,
      boolean isDiscount,
      int createdTime,
      int policyPath,
      int truckType,
      int truckWeight,
      int cargoNo,
      long company) {
    // The slot count must be at least 15, because addCompany writes index 14.
    builder.startObject(15);
    FBInsurance.addPoints(builder, points);
    FBInsurance.addPrice(builder, price);
    FBInsurance.addCompany(builder, company);
    FBInsurance.addCargoNo(builder, cargoNo);
    FBInsurance.addTruckWeight(builder, truckWeight);
    FBInsurance.addTruckType(builder, truckType);
    FBInsurance.addPolicyPath(builder, policyPath);
    FBInsurance.addCreatedTime(builder, createdTime);
    FBInsurance.addInsurancePerson(builder, insurancePerson);
    FBInsurance.addInsuranceorderNo(builder, insuranceorderNo);
    FBInsurance.addStartTime(builder, startTime);
    FBInsurance.addStatus(builder, status);
    FBInsurance.addOrderNo(builder, orderNo);
    FBInsurance.addInsuranceId(builder, insuranceId);
    FBInsurance.addIsDiscount(builder, isDiscount);
    return FBInsurance.endFBInsurance(builder);
  }

  /**
   * Opens a table with fifteen slots. Between this call and endFBInsurance, no other table or
   * string may be started on the builder.
   */
  public static void startFBInsurance(FlatBufferBuilder builder) { builder.startObject(15); }
  public static void addInsuranceId(FlatBufferBuilder builder, long insuranceId) { builder.addInt(0, (int)(insuranceId & 0xFFFFFFFFL), 0); }
  public static void addOrderNo(FlatBufferBuilder builder, int orderNoOffset) { builder.addOffset(1, orderNoOffset, 0); }
  public static void addStatus(FlatBufferBuilder builder, int status) { builder.addInt(2, status, 0); }
  public static void addStartTime(FlatBufferBuilder builder, int startTimeOffset) { builder.addOffset(3, startTimeOffset, 0); }
  public static void addInsuranceorderNo(FlatBufferBuilder builder, int insuranceorderNoOffset) { builder.addOffset(4, insuranceorderNoOffset, 0); }
  public static void addInsurancePerson(FlatBufferBuilder builder, int insurancePersonOffset) { builder.addOffset(5, insurancePersonOffset, 0); }
  public static void addPrice(FlatBufferBuilder builder, double price) { builder.addDouble(6, price, 0); }
  public static void addPoints(FlatBufferBuilder builder, long points) { builder.addLong(7, points, 0); }
  /**
   * Index 8 maps to vtable slot 20, the slot that isDiscount reads.
   */
  public static void addIsDiscount(FlatBufferBuilder builder, boolean isDiscount) { builder.addBoolean(8, isDiscount, false); }
  public static void addCreatedTime(FlatBufferBuilder builder, int createdTimeOffset) { builder.addOffset(9, createdTimeOffset, 0); }
  public static void addPolicyPath(FlatBufferBuilder builder, int policyPathOffset) { builder.addOffset(10, policyPathOffset, 0); }
  public static void addTruckType(FlatBufferBuilder builder, int truckTypeOffset) { builder.addOffset(11, truckTypeOffset, 0); }
  public static void addTruckWeight(FlatBufferBuilder builder, int truckWeightOffset) { builder.addOffset(12, truckWeightOffset, 0); }
  public static void addCargoNo(FlatBufferBuilder builder, int cargoNoOffset) { builder.addOffset(13, cargoNoOffset, 0); }
  /**
   * A company of 4294967296 keeps only its low 32 bits and becomes 0. That matches the default, so
   * the field is omitted and company() returns 0.
   */
  public static void addCompany(FlatBufferBuilder builder, long company) { builder.addInt(14, (int)(company & 0xFFFFFFFFL), 0); }
  /**
   * Returns the table's offset in the builder, ready to be stored in a parent field or passed to
   * finish.
   */
  public static int endFBInsurance(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
