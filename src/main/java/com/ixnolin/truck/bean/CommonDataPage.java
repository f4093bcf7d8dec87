/*
 * Encodes one page of CommonData results: a required nested Result, paging counters and a vector
 * of CommonData tables. Readers call dataListLength, then dataList for each index below it, and
 * each call re-points a CommonData at that element. Writers build every CommonData, pack their
 * offsets with createDataListVector, and only then start the page table.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CommonDataPage extends Table {
  public static CommonDataPage getRootAsCommonDataPage(ByteBuffer _bb) { return getRootAsCommonDataPage(_bb, new CommonDataPage()); }
  public static CommonDataPage getRootAsCommonDataPage(ByteBuffer _bb, CommonDataPage obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public CommonDataPage __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public int currentPage() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int pageSize() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int totalPage() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int totalCount() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public CommonData dataList(int j) { return dataList(new CommonData(), j); }
  /**
   * Finds the vector's first element, steps j*4 bytes because each element is a 4-byte offset, and
   * follows that offset to the table. j is not checked against dataListLength, so the caller must
   * keep it in range.
   */
  public CommonData dataList(CommonData obj, int j) { int o = __offset(14); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 both for an absent list and for an empty one.
   */
  public int dataListLength() { int o = __offset(14); return o != 0 ? __vector_len(o) : 0; }

  public static int createCommonDataPage(FlatBufferBuilder builder,
      int resOffset,
      int currentPage,
      int pageSize,
      int totalPage,
      int totalCount,
      int dataListOffset) {
    builder.startObject(6);
    CommonDataPage.addDataList(builder, dataListOffset);
    CommonDataPage.addTotalCount(builder, totalCount);
    CommonDataPage.addTotalPage(builder, totalPage);
    CommonDataPage.addPageSize(builder, pageSize);
    CommonDataPage.addCurrentPage(builder, currentPage);
    CommonDataPage.addRes(builder, resOffset);
    return CommonDataPage.endCommonDataPage(builder);
  }

  public static void startCommonDataPage(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addCurrentPage(FlatBufferBuilder builder, int currentPage) { builder.addInt(1, currentPage, 0); }
  public static void addPageSize(FlatBufferBuilder builder, int pageSize) { builder.addInt(2, pageSize, 0); }
  public static void addTotalPage(FlatBufferBuilder builder, int totalPage) { builder.addInt(3, totalPage, 0); }
  public static void addTotalCount(FlatBufferBuilder builder, int totalCount) { builder.addInt(4, totalCount, 0); }
  public static void addDataList(FlatBufferBuilder builder, int dataListOffset) { builder.addOffset(5, dataListOffset, 0); }
  /**
   * Adds the offsets from last to first because the builder grows the buffer backwards, so data[0]
   * ends up at index 0; an empty array gives a zero-length vector.
   */
  public static int createDataListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * After this the caller must add each element offset in reverse order and close with
   * builder.endVector, all before the page table starts, then pass the result to addDataList.
   */
  public static void startDataListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endCommonDataPage(FlatBufferBuilder builder) {
    int o = builder.endObject();
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishCommonDataPageBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
