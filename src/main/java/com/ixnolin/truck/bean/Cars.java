/*
 * Reads and writes one vehicle record as a FlatBuffers table over a ByteBuffer. Readers wrap the
 * buffer at a table position and decode each field only when its accessor is called. Writers
 * create the strings first, then add fields to a FlatBufferBuilder between startObject and
 * endObject. Absent fields read back as 0 or null.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Cars extends Table {
  public static Cars getRootAsCars(ByteBuffer _bb) { return getRootAsCars(_bb, new Cars()); }
  /**
   * Switches the caller's buffer to little-endian, then reads the 32-bit root offset at the
   * current position and adds the position, so for position 16 holding 24 the table starts at 40.
   */
  public static Cars getRootAsCars(ByteBuffer _bb, Cars obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public Cars __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * 车辆Id
   */
  public long carId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * 司机姓名
   */
  public String driverName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer driverNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  /**
   * 牌车证状态
   */
  public int cerfStatus() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * 车牌号码
   */
  public String plateNumber() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer plateNumberAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  /**
   * 车辆状态
   */
  public int carStatus() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * 车主ID
   */
  public long truckId() { int o = __offset(14); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  /**
   * Adds the two 8-byte fields first, then the 4-byte ints and offsets, which needs less alignment
   * padding; the slot numbers and the reading side stay the same.
   */
  public static int createCars(FlatBufferBuilder builder,
      long carId,
      int driverNameOffset,
      int cerfStatus,
      int plateNumberOffset,
      int carStatus,
      long truckId) {
    builder.startObject(6);
    Cars.addTruckId(builder, truckId);
    Cars.addCarId(builder, carId);
    Cars.addCarStatus(builder, carStatus);
    Cars.addPlateNumber(builder, plateNumberOffset);
    Cars.addCerfStatus(builder, cerfStatus);
    Cars.addDriverName(builder, driverNameOffset);
    return Cars.endCars(builder);
  }

  public static void startCars(FlatBufferBuilder builder) { builder.startObject(6); }
  /**
   * Slot 0 maps to vtable offset 4, which carId reads. A value equal to the default 0 is not
   * written, so it reads back as 0 through the absent path.
   */
  public static void addCarId(FlatBufferBuilder builder, long carId) { builder.addLong(0, carId, 0L); }
  public static void addDriverName(FlatBufferBuilder builder, int driverNameOffset) { builder.addOffset(1, driverNameOffset, 0); }
  public static void addCerfStatus(FlatBufferBuilder builder, int cerfStatus) { builder.addInt(2, cerfStatus, 0); }
  public static void addPlateNumber(FlatBufferBuilder builder, int plateNumberOffset) { builder.addOffset(3, plateNumberOffset, 0); }
  public static void addCarStatus(FlatBufferBuilder builder, int carStatus) { builder.addInt(4, carStatus, 0); }
  public static void addTruckId(FlatBufferBuilder builder, long truckId) { builder.addLong(5, truckId, 0L); }
  public static int endCars(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
