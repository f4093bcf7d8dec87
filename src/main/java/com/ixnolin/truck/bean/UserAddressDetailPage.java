/*
 * Reads and writes one page of consignee addresses as a FlatBuffers table: a Result, four int
 * paging counts and a vector of UserAddressDetail tables. Readers return 0 or null for absent
 * slots. Writers must finish every UserAddressDetail and then the data list vector before starting
 * the page. The page must include a res offset, because ending it without one fails.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class UserAddressDetailPage extends Table {
  public static UserAddressDetailPage getRootAsUserAddressDetailPage(ByteBuffer _bb) { return getRootAsUserAddressDetailPage(_bb, new UserAddressDetailPage()); }
  public static UserAddressDetailPage getRootAsUserAddressDetailPage(ByteBuffer _bb, UserAddressDetailPage obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public UserAddressDetailPage __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * The paging counts default to 0 when absent, so an absent count and a zero count read the same
   * way.
   */
  public int currentPage() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int pageSize() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int totalPage() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int totalCount() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public UserAddressDetail dataList(int j) { return dataList(new UserAddressDetail(), j); }
  /**
   * Each vector element is a 4-byte offset, so element j sits at the vector start plus j*4 and is
   * followed to its table. There is no range check here, so j must be below dataListLength().
   */
  public UserAddressDetail dataList(UserAddressDetail obj, int j) { int o = __offset(14); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int dataListLength() { int o = __offset(14); return o != 0 ? __vector_len(o) : 0; }

  public static int createUserAddressDetailPage(FlatBufferBuilder builder,
      int res,
      int currentPage,
      int pageSize,
      int totalPage,
      int totalCount,
      int dataList) {
    // Adds the data list offset first, then the counts, then res. Each value still goes into its
    // own slot through the add methods.
    builder.startObject(6);
    UserAddressDetailPage.addDataList(builder, dataList);
    UserAddressDetailPage.addTotalCount(builder, totalCount);
    UserAddressDetailPage.addTotalPage(builder, totalPage);
    UserAddressDetailPage.addPageSize(builder, pageSize);
    UserAddressDetailPage.addCurrentPage(builder, currentPage);
    UserAddressDetailPage.addRes(builder, res);
    return UserAddressDetailPage.endUserAddressDetailPage(builder);
  }

  public static void startUserAddressDetailPage(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addRes(FlatBufferBuilder builder, int res) { builder.addOffset(0, res, 0); }
  public static void addCurrentPage(FlatBufferBuilder builder, int currentPage) { builder.addInt(1, currentPage, 0); }
  public static void addPageSize(FlatBufferBuilder builder, int pageSize) { builder.addInt(2, pageSize, 0); }
  public static void addTotalPage(FlatBufferBuilder builder, int totalPage) { builder.addInt(3, totalPage, 0); }
  public static void addTotalCount(FlatBufferBuilder builder, int totalCount) { builder.addInt(4, totalCount, 0); }
  public static void addDataList(FlatBufferBuilder builder, int dataListOffset) { builder.addOffset(5, dataListOffset, 0); }
  /**
   * Elements are added from last to first because the builder grows backward, which leaves data[0]
   * as element 0 in the finished vector.
   */
  public static int createDataListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startDataListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endUserAddressDetailPage(FlatBufferBuilder builder) {
    int o = builder.endObject();
    // Requires slot 0, which readers find at vtable offset 4. If res was never added, the builder
    // rejects the object here and does not return an offset.
    builder.required(o, 4);  // res
    return o;
  }
  /**
   * Writes the root offset that getRootAsUserAddressDetailPage reads back from the start of the
   * finished buffer.
   */
  public static void finishUserAddressDetailPageBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
