package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One goods category of a store, with its goods.
 */
public final class GoodsCategoryFB extends Table {
  public static GoodsCategoryFB getRootAsGoodsCategoryFB(ByteBuffer _bb) { return getRootAsGoodsCategoryFB(_bb, new GoodsCategoryFB()); }
  public static GoodsCategoryFB getRootAsGoodsCategoryFB(ByteBuffer _bb, GoodsCategoryFB obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public GoodsCategoryFB __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public long id() { int o = __offset(4); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public String cateName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer cateNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public MallGoodsInfo goodsList(int j) { return goodsList(new MallGoodsInfo(), j); }
  public MallGoodsInfo goodsList(MallGoodsInfo obj, int j) { int o = __offset(8); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int goodsListLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }

  public static int createGoodsCategoryFB(FlatBufferBuilder builder,
      long id,
      int cateNameOffset,
      int goodsListOffset) {
    builder.startObject(3);
    GoodsCategoryFB.addGoodsList(builder, goodsListOffset);
    GoodsCategoryFB.addCateName(builder, cateNameOffset);
    GoodsCategoryFB.addId(builder, id);
    return GoodsCategoryFB.endGoodsCategoryFB(builder);
  }

  public static void startGoodsCategoryFB(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addId(FlatBufferBuilder builder, long id) { builder.addInt(0, (int)(id & 0xFFFFFFFFL), 0); }
  public static void addCateName(FlatBufferBuilder builder, int cateNameOffset) { builder.addOffset(1, cateNameOffset, 0); }
  public static void addGoodsList(FlatBufferBuilder builder, int goodsListOffset) { builder.addOffset(2, goodsListOffset, 0); }
  public static int createGoodsListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startGoodsListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endGoodsCategoryFB(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
