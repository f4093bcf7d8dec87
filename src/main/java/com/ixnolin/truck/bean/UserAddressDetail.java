/*
 * Reads and writes one consignee address as a FlatBuffers table with a nested Result plus id,
 * name, mobile and address fields. Readers wrap a ByteBuffer and read each field lazily through
 * its vtable slot, returning 0 or null when the slot is absent. Writers must build the string and
 * Result offsets in the builder before starting this object. They then either call
 * createUserAddressDetail or call start, the add methods and end in sequence.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class UserAddressDetail extends Table {
  public static UserAddressDetail getRootAsUserAddressDetail(ByteBuffer _bb) { return getRootAsUserAddressDetail(_bb, new UserAddressDetail()); }
  /**
   * Sets the buffer to little-endian and follows the 4-byte root offset stored at the buffer's
   * current position. For example, a position of 0 and a stored offset of 12 put the table at 12.
   */
  public static UserAddressDetail getRootAsUserAddressDetail(ByteBuffer _bb, UserAddressDetail obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public UserAddressDetail __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  /**
   * Returns null when the res slot is absent. The caller-supplied obj is reused, which avoids
   * allocating a new object on each access.
   */
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public long id() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public String consignee() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the UTF-8 bytes of the string without decoding them, or null when the field is absent.
   */
  public ByteBuffer consigneeAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public String consigneeMobile() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consigneeMobileAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public String consigneeAddress() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer consigneeAddressAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }

  /**
   * Adds the 8-byte id first and the 4-byte offsets after it, largest first, which keeps alignment
   * padding small. The order of the add calls does not change which slot each value lands in.
   */
  public static int createUserAddressDetail(FlatBufferBuilder builder,
      int res,
      long id,
      int consignee,
      int consigneeMobile,
      int consigneeAddress) {
    builder.startObject(5);
    UserAddressDetail.addId(builder, id);
    UserAddressDetail.addConsigneeAddress(builder, consigneeAddress);
    UserAddressDetail.addConsigneeMobile(builder, consigneeMobile);
    UserAddressDetail.addConsignee(builder, consignee);
    UserAddressDetail.addRes(builder, res);
    return UserAddressDetail.endUserAddressDetail(builder);
  }

  public static void startUserAddressDetail(FlatBufferBuilder builder) { builder.startObject(5); }
  /**
   * Slot n is read back at vtable offset 4 + 2n, so res at slot 0 matches __offset(4) and address
   * at slot 4 matches __offset(12). Because the default is 0, a zero value is normally not
   * written, and readers then return 0 or null anyway.
   */
  public static void addRes(FlatBufferBuilder builder, int res) { builder.addOffset(0, res, 0); }
  public static void addId(FlatBufferBuilder builder, long id) { builder.addLong(1, id, 0); }
  public static void addConsignee(FlatBufferBuilder builder, int consigneeOffset) { builder.addOffset(2, consigneeOffset, 0); }
  public static void addConsigneeMobile(FlatBufferBuilder builder, int consigneeMobileOffset) { builder.addOffset(3, consigneeMobileOffset, 0); }
  public static void addConsigneeAddress(FlatBufferBuilder builder, int consigneeAddressOffset) { builder.addOffset(4, consigneeAddressOffset, 0); }
  /**
   * No field is marked required, so a table with every slot empty is accepted.
   */
  public static int endUserAddressDetail(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishUserAddressDetailBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
