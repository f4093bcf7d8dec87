/*
 * Reads and writes a FlatBuffers table that pairs a required Result with a single double. Writers
 * build the Result first, call createInsurancePriceResult (or the start, add and end methods),
 * then finish the buffer. Readers call getRootAsInsurancePriceResult and then res() and price().
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class InsurancePriceResult extends Table {
  public static InsurancePriceResult getRootAsInsurancePriceResult(ByteBuffer _bb) { return getRootAsInsurancePriceResult(_bb, new InsurancePriceResult()); }
  public static InsurancePriceResult getRootAsInsurancePriceResult(ByteBuffer _bb, InsurancePriceResult obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public InsurancePriceResult __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * An absent price reads as 0, the same default addPrice omits, so a written 0.0 and a missing
   * field cannot be told apart.
   */
  public double price() { int o = __offset(6); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }

  public static int createInsurancePriceResult(FlatBufferBuilder builder,
      int res,
      double price) {
    builder.startObject(2);
    // The 8-byte double is added before the 4-byte res offset so the builder needs fewer padding
    // bytes.
    InsurancePriceResult.addPrice(builder, price);
    InsurancePriceResult.addRes(builder, res);
    return InsurancePriceResult.endInsurancePriceResult(builder);
  }

  public static void startInsurancePriceResult(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addPrice(FlatBufferBuilder builder, double price) { builder.addDouble(1, price, 0.0); }
  public static int endInsurancePriceResult(FlatBufferBuilder builder) {
    int o = builder.endObject();
    // The builder throws if res was never added, so every table written here carries a Result.
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishInsurancePriceResultBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
