/*
 * Reads and writes a FlatBuffers table with a Result offset, a check flag and a 32-bit unsigned
 * driver identity held in a Java long. getRootAs binds an instance to a finished buffer, and each
 * accessor finds its field through the vtable, giving null, false or 0 when it was not written.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TruckCertification extends Table {
  public static TruckCertification getRootAsTruckCertification(ByteBuffer _bb) { return getRootAsTruckCertification(_bb, new TruckCertification()); }
  public static TruckCertification getRootAsTruckCertification(ByteBuffer _bb, TruckCertification obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public TruckCertification __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * Any nonzero stored byte reads as true; an absent field reads as false.
   */
  public boolean isCheck() { int o = __offset(6); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Masking with 0xFFFFFFFF reads the 32 stored bits as unsigned: a stored int of -1 comes back as
   * 4294967295.
   */
  public long driverIdentity() { int o = __offset(8); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }

  public static int createTruckCertification(FlatBufferBuilder builder,
      int resOffset,
      boolean isCheck,
      long driverIdentity) {
    builder.startObject(3);
    // Widest fields go in first to keep alignment padding low; readers find each field by its
    // vtable slot, so this order is invisible to them.
    TruckCertification.addDriverIdentity(builder, driverIdentity);
    TruckCertification.addRes(builder, resOffset);
    TruckCertification.addIsCheck(builder, isCheck);
    return TruckCertification.endTruckCertification(builder);
  }

  public static void startTruckCertification(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addIsCheck(FlatBufferBuilder builder, boolean isCheck) { builder.addBoolean(1, isCheck, false); }
  /**
   * Keeps only the low 32 bits, so 4294967297 is stored as 1; a result of 0 equals the default and
   * is left out, reading back as 0.
   */
  public static void addDriverIdentity(FlatBufferBuilder builder, long driverIdentity) { builder.addInt(2, (int)(driverIdentity & 0xFFFFFFFFL), 0); }
  public static int endTruckCertification(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishTruckCertificationBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
