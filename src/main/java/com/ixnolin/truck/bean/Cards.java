/*
 * Reads and builds a FlatBuffers table holding a required Result and an optional vector of Card
 * tables. A reader gets the root with getRootAsCards, then reads DataListLength and calls DataList
 * for each index. A writer creates the Result and every Card, packs their offsets with
 * createDataListVector, and passes both offsets to createCards.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Cards extends Table {
  public static Cards getRootAsCards(ByteBuffer _bb) { return getRootAsCards(_bb, new Cards()); }
  public static Cards getRootAsCards(ByteBuffer _bb, Cards obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public Cards __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public Card DataList(int j) { return DataList(new Card(), j); }
  /**
   * Passing a reused Card avoids one allocation per element; each call re-points it, so a result
   * read earlier through the same object changes.
   */
  public Card DataList(Card obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 when the list is absent, so a loop bounded by it runs zero times.
   */
  public int DataListLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public static int createCards(FlatBufferBuilder builder,
      int resOffset,
      int dataListOffset) {
    builder.startObject(2);
    Cards.addDataList(builder, dataListOffset);
    Cards.addRes(builder, resOffset);
    return Cards.endCards(builder);
  }

  public static void startCards(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addDataList(FlatBufferBuilder builder, int dataListOffset) { builder.addOffset(1, dataListOffset, 0); }
  public static int createDataListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startDataListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endCards(FlatBufferBuilder builder) {
    int o = builder.endObject();
    // Fails when res is absent, so every table built here carries a Result.
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishCardsBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
