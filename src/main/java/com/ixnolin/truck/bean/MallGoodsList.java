/*
 * FlatBuffers table pairing a nested result table with a vector of MallGoodsInfo tables. Readers
 * take the count from goodsListLength and fetch items by index. Writers build every item and the
 * result first, pack the item offsets with createGoodsListVector, then create this table.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MallGoodsList extends Table {
  public static MallGoodsList getRootAsMallGoodsList(ByteBuffer _bb) { return getRootAsMallGoodsList(_bb, new MallGoodsList()); }
  public static MallGoodsList getRootAsMallGoodsList(ByteBuffer _bb, MallGoodsList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public MallGoodsList __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * 结果对象:包括错误码和信息描述
   */
  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * 商品列表
   */
  public MallGoodsInfo goodsList(int j) { return goodsList(new MallGoodsInfo(), j); }
  /**
   * Each vector element is a 4-byte relative offset, so item j sits at the vector start plus j *
   * 4, and __indirect follows it to the item table; j is not range-checked here, so keep it below
   * goodsListLength().
   */
  public MallGoodsInfo goodsList(MallGoodsInfo obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int goodsListLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public static int createMallGoodsList(FlatBufferBuilder builder,
      int res,
      int goods_list) {
    builder.startObject(2);
    MallGoodsList.addGoodsList(builder, goods_list);
    MallGoodsList.addRes(builder, res);
    return MallGoodsList.endMallGoodsList(builder);
  }

  public static void startMallGoodsList(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addGoodsList(FlatBufferBuilder builder, int goodsListOffset) { builder.addOffset(1, goodsListOffset, 0); }
  /**
   * Offsets are pushed from last to first because the builder grows backward, which leaves data[0]
   * as element 0; an empty array gives an empty vector.
   */
  public static int createGoodsListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startGoodsListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endMallGoodsList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishMallGoodsListBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
