/*
 * Reads and writes the status of one waybill order as a FlatBuffers table with ten slots: a nested
 * result, the order number, a signed status code, a status history string, four double amounts, an
 * unsigned receivables status and a nested status-action table. getRootAsWaybillOrderStatus points
 * an instance at a finished buffer, and each getter returns null, 0 or 0.0 when its slot is
 * absent. createWaybillOrderStatus writes all ten slots in one call, once the nested result, the
 * strings and the action table have been built on the same builder.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WaybillOrderStatus extends Table {
  public static WaybillOrderStatus getRootAsWaybillOrderStatus(ByteBuffer _bb) { return getRootAsWaybillOrderStatus(_bb, new WaybillOrderStatus()); }
  public static WaybillOrderStatus getRootAsWaybillOrderStatus(ByteBuffer _bb, WaybillOrderStatus obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public WaybillOrderStatus __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public String orderNo() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer orderNoAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  /**
   * Unlike the unsigned fields, the status is read as a plain signed int, so a stored -1 reads
   * back as -1.
   */
  public int orderStatus() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String statusHistory() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer statusHistoryAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  /**
   * An absent slot and a stored 0.0 both read as 0.0, so the two cannot be told apart.
   */
  public double receivables() { int o = __offset(12); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public long receivablesStatus() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public double truckFreigh() { int o = __offset(16); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double consignorFreigh() { int o = __offset(18); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double waybillTax() { int o = __offset(20); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public WaybillOrderStatusAction orderStatusAction() { return orderStatusAction(new WaybillOrderStatusAction()); }
  /**
   * Slot 9 sits at vtable offset 22; it holds an offset that is followed to the nested action
   * table, which reads from this same buffer.
   */
  public WaybillOrderStatusAction orderStatusAction(WaybillOrderStatusAction obj) { int o = __offset(22); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }

  public static int createWaybillOrderStatus(FlatBufferBuilder builder,
      int resOffset,
      int orderNoOffset,
      int orderStatus,
      int statusHistoryOffset,
      double receivables,
      long receivablesStatus,
      double truckFreigh,
      double consignorFreigh,
      double waybillTax,
      int orderStatusActionOffset) {
    // The four 8-byte doubles are added first and the 4-byte offsets and ints after them, which
    // lets the builder pack the larger fields together and pad less. The slot numbers, not this
    // order, decide where the reader finds each field.
    builder.startObject(10);
    WaybillOrderStatus.addWaybillTax(builder, waybillTax);
    WaybillOrderStatus.addConsignorFreigh(builder, consignorFreigh);
    WaybillOrderStatus.addTruckFreigh(builder, truckFreigh);
    WaybillOrderStatus.addReceivables(builder, receivables);
    WaybillOrderStatus.addOrderStatusAction(builder, orderStatusActionOffset);
    WaybillOrderStatus.addReceivablesStatus(builder, receivablesStatus);
    WaybillOrderStatus.addStatusHistory(builder, statusHistoryOffset);
    WaybillOrderStatus.addOrderStatus(builder, orderStatus);
    WaybillOrderStatus.addOrderNo(builder, orderNoOffset);
    WaybillOrderStatus.addRes(builder, resOffset);
    return WaybillOrderStatus.endWaybillOrderStatus(builder);
  }

  public static void startWaybillOrderStatus(FlatBufferBuilder builder) { builder.startObject(10); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addOrderNo(FlatBufferBuilder builder, int orderNoOffset) { builder.addOffset(1, orderNoOffset, 0); }
  public static void addOrderStatus(FlatBufferBuilder builder, int orderStatus) { builder.addInt(2, orderStatus, 0); }
  public static void addStatusHistory(FlatBufferBuilder builder, int statusHistoryOffset) { builder.addOffset(3, statusHistoryOffset, 0); }
  /**
   * A receivables value of exactly 0.0 matches the default and may be omitted.
   */
  public static void addReceivables(FlatBufferBuilder builder, double receivables) { builder.addDouble(4, receivables, 0.0); }
  /**
   * Stores only the low 32 bits, and the reader returns them as unsigned, so 3000000000 survives a
   * round trip while -1 reads back as 4294967295.
   */
  public static void addReceivablesStatus(FlatBufferBuilder builder, long receivablesStatus) { builder.addInt(5, (int)(receivablesStatus & 0xFFFFFFFFL), 0); }
  public static void addTruckFreigh(FlatBufferBuilder builder, double truckFreigh) { builder.addDouble(6, truckFreigh, 0.0); }
  public static void addConsignorFreigh(FlatBufferBuilder builder, double consignorFreigh) { builder.addDouble(7, consignorFreigh, 0.0); }
  public static void addWaybillTax(FlatBufferBuilder builder, double waybillTax) { builder.addDouble(8, waybillTax, 0.0); }
  public static void addOrderStatusAction(FlatBufferBuilder builder, int orderStatusActionOffset) { builder.addOffset(9, orderStatusActionOffset, 0); }
  public static int endWaybillOrderStatus(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishWaybillOrderStatusBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
