/*
 * Reads and writes a FlatBuffers table holding a required Result and a vector of FBInsurance
 * tables. Readers check insuranceListLength() and then index the vector through insuranceList(j).
 * Writers first build each element and the Result, pack the element offsets with
 * createInsuranceListVector, then add both fields between startInsuranceList and endInsuranceList.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class InsuranceList extends Table {
  public static InsuranceList getRootAsInsuranceList(ByteBuffer _bb) { return getRootAsInsuranceList(_bb, new InsuranceList()); }
  public static InsuranceList getRootAsInsuranceList(ByteBuffer _bb, InsuranceList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public InsuranceList __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public FBInsurance insuranceList(int j) { return insuranceList(new FBInsurance(), j); }
  /**
   * __vector(o) gives where the elements start, and each element is a 4-byte offset, so element j
   * sits at j * 4 and __indirect follows it. j must be below insuranceListLength(); the method
   * itself does not check it.
   */
  public FBInsurance insuranceList(FBInsurance obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * An absent vector reads as length 0, so loops bounded by it run zero times.
   */
  public int insuranceListLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public static int createInsuranceList(FlatBufferBuilder builder,
      int res,
      int insuranceList) {
    builder.startObject(2);
    // The vector offset and res are both 4-byte offsets, so their add order does not affect
    // padding or reading.
    InsuranceList.addInsuranceList(builder, insuranceList);
    InsuranceList.addRes(builder, res);
    return InsuranceList.endInsuranceList(builder);
  }

  public static void startInsuranceList(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addInsuranceList(FlatBufferBuilder builder, int insuranceListOffset) { builder.addOffset(1, insuranceListOffset, 0); }
  /**
   * Elements are added in reverse because the builder fills its buffer back to front, so data[0]
   * comes first when read. Each entry must be the offset of an already finished FBInsurance table.
   */
  public static int createInsuranceListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * After this call, add numElems offsets from last to first and close with builder.endVector().
   */
  public static void startInsuranceListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endInsuranceList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    // The builder throws if res was never added.
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishInsuranceListBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
