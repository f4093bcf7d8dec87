/*
 * Reads and builds a FlatBuffers table for one page of goods orders. The table holds a required
 * Result, four paging ints and a vector of GoodsOrderDetail tables. The element reader walks that
 * vector by index. The builder methods need the detail tables and the vector built before the page
 * object is opened.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class GoodsOrderDetailPage extends Table {
  public static GoodsOrderDetailPage getRootAsGoodsOrderDetailPage(ByteBuffer _bb) { return getRootAsGoodsOrderDetailPage(_bb, new GoodsOrderDetailPage()); }
  public static GoodsOrderDetailPage getRootAsGoodsOrderDetailPage(ByteBuffer _bb, GoodsOrderDetailPage obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public GoodsOrderDetailPage __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public com.ixnolin.truck.bean.Result res() { return res(new com.ixnolin.truck.bean.Result()); }
  public com.ixnolin.truck.bean.Result res(com.ixnolin.truck.bean.Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public int currentPage() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int pageSize() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int totalPage() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int totalCount() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public com.ixnolin.truck.bean.GoodsOrderDetail dataList(int j) { return dataList(new com.ixnolin.truck.bean.GoodsOrderDetail(), j); }
  /**
   * __vector(o) returns the start of the vector data. Each element is a 4-byte offset, so element
   * j sits at j × 4 bytes. Example: j = 2 reads at +8. __indirect then follows it to the detail
   * table. The index j is not checked against dataListLength(), so callers should stay within 0 to
   * dataListLength() - 1.
   */
  public com.ixnolin.truck.bean.GoodsOrderDetail dataList(com.ixnolin.truck.bean.GoodsOrderDetail obj, int j) { int o = __offset(14); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 when no vector was written, so a loop bounded by it simply does nothing.
   */
  public int dataListLength() { int o = __offset(14); return o != 0 ? __vector_len(o) : 0; }

  /**
   * dataListOffset must come from createDataListVector, or from the start/end vector calls, in the
   * same builder before this call. res must be non-zero, because the end method requires it.
   */
  public static int createGoodsOrderDetailPage(FlatBufferBuilder builder,
      int res,
      int currentPage,
      int pageSize,
      int totalPage,
      int totalCount,
      int dataListOffset) {
    builder.startObject(6);
    GoodsOrderDetailPage.addDataList(builder, dataListOffset);
    GoodsOrderDetailPage.addTotalCount(builder, totalCount);
    GoodsOrderDetailPage.addTotalPage(builder, totalPage);
    GoodsOrderDetailPage.addPageSize(builder, pageSize);
    GoodsOrderDetailPage.addCurrentPage(builder, currentPage);
    GoodsOrderDetailPage.addRes(builder, res);
    return GoodsOrderDetailPage.endGoodsOrderDetailPage(builder);
  }

  public static void startGoodsOrderDetailPage(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addCurrentPage(FlatBufferBuilder builder, int currentPage) { builder.addInt(1, currentPage, 0); }
  public static void addPageSize(FlatBufferBuilder builder, int pageSize) { builder.addInt(2, pageSize, 0); }
  public static void addTotalPage(FlatBufferBuilder builder, int totalPage) { builder.addInt(3, totalPage, 0); }
  public static void addTotalCount(FlatBufferBuilder builder, int totalCount) { builder.addInt(4, totalCount, 0); }
  public static void addDataList(FlatBufferBuilder builder, int dataListOffset) { builder.addOffset(5, dataListOffset, 0); }
  /**
   * The builder fills memory from the back. Adding offsets from the last element to the first
   * therefore leaves data[0] at index 0. An empty array gives an empty vector, not an absent
   * field.
   */
  public static int createDataListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * After this call, add numElems offsets in reverse order and then call builder.endVector() to
   * get the vector offset.
   */
  public static void startDataListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endGoodsOrderDetailPage(FlatBufferBuilder builder) {
    int o = builder.endObject();
    // Slot 4 is res. If res was never added, the builder rejects the object here instead of
    // producing a page that has no result.
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishGoodsOrderDetailPageBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
