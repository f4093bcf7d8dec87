package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A store and its goods grouped by category.
 */
public final class GoodsCategoryList extends Table {
  public static GoodsCategoryList getRootAsGoodsCategoryList(ByteBuffer _bb) { return getRootAsGoodsCategoryList(_bb, new GoodsCategoryList()); }
  public static GoodsCategoryList getRootAsGoodsCategoryList(ByteBuffer _bb, GoodsCategoryList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public GoodsCategoryList __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public ThirdMallInfo mallInfo() { return mallInfo(new ThirdMallInfo()); }
  public ThirdMallInfo mallInfo(ThirdMallInfo obj) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public GoodsCategoryFB goodsList(int j) { return goodsList(new GoodsCategoryFB(), j); }
  public GoodsCategoryFB goodsList(GoodsCategoryFB obj, int j) { int o = __offset(8); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int goodsListLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }

  public static int createGoodsCategoryList(FlatBufferBuilder builder,
      int resOffset,
      int mallInfoOffset,
      int goodsListOffset) {
    builder.startObject(3);
    GoodsCategoryList.addGoodsList(builder, goodsListOffset);
    GoodsCategoryList.addMallInfo(builder, mallInfoOffset);
    GoodsCategoryList.addRes(builder, resOffset);
    return GoodsCategoryList.endGoodsCategoryList(builder);
  }

  public static void startGoodsCategoryList(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addMallInfo(FlatBufferBuilder builder, int mallInfoOffset) { builder.addOffset(1, mallInfoOffset, 0); }
  public static void addGoodsList(FlatBufferBuilder builder, int goodsListOffset) { builder.addOffset(2, goodsListOffset, 0); }
  public static int createGoodsListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startGoodsListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endGoodsCategoryList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishGoodsCategoryListBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
