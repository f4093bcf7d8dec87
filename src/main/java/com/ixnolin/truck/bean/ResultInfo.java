/*
 * Reads and builds a FlatBuffers root table with a required Result, two strings and a signed int
 * status. Readers call getRootAsResultInfo and read each field, getting null or 0 when it is
 * absent. Writers must create the Result and both strings before calling createResultInfo or
 * startResultInfo, then end with finishResultInfoBuffer.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ResultInfo extends Table {
  public static ResultInfo getRootAsResultInfo(ByteBuffer _bb) { return getRootAsResultInfo(_bb, new ResultInfo()); }
  public static ResultInfo getRootAsResultInfo(ByteBuffer _bb, ResultInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public ResultInfo __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  /**
   * Follows the stored relative offset to the Result table; it returns null only if res is absent,
   * which endResultInfo forbids when building with this class.
   */
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public String policyPath() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer policyPathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public String insuranceorderNo() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer insuranceorderNoAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  /**
   * Signed, unlike Result.errCode, and a 0 cannot be told apart from an absent field because
   * addStatus omits the default.
   */
  public int status() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  public static int createResultInfo(FlatBufferBuilder builder,
      int resOffset,
      int policyPathOffset,
      int insuranceorderNoOffset,
      int status) {
    builder.startObject(4);
    // status, the only inline scalar, goes in first, followed by the three offsets from the
    // highest slot down.
    ResultInfo.addStatus(builder, status);
    ResultInfo.addInsuranceorderNo(builder, insuranceorderNoOffset);
    ResultInfo.addPolicyPath(builder, policyPathOffset);
    ResultInfo.addRes(builder, resOffset);
    return ResultInfo.endResultInfo(builder);
  }

  public static void startResultInfo(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addPolicyPath(FlatBufferBuilder builder, int policyPathOffset) { builder.addOffset(1, policyPathOffset, 0); }
  public static void addInsuranceorderNo(FlatBufferBuilder builder, int insuranceorderNoOffset) { builder.addOffset(2, insuranceorderNoOffset, 0); }
  public static void addStatus(FlatBufferBuilder builder, int status) { builder.addInt(3, status, 0); }
  public static int endResultInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    // Throws if res was never added, so a table holding only a status cannot be ended.
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishResultInfoBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
