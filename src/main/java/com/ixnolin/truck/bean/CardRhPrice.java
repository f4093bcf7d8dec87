/*
 * Reads and builds a FlatBuffers table holding a required Result and an optional vector of RhPrice
 * tables. Reading starts at getRootAsCardRhPrice; DataListLength gives the count, and DataList(j)
 * decodes one element by following its stored offset. Building needs the Result and each RhPrice
 * created first, then createDataListVector, then createCardRhPrice, which fails if the Result
 * offset is 0.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CardRhPrice extends Table {
  public static CardRhPrice getRootAsCardRhPrice(ByteBuffer _bb) { return getRootAsCardRhPrice(_bb, new CardRhPrice()); }
  public static CardRhPrice getRootAsCardRhPrice(ByteBuffer _bb, CardRhPrice obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public CardRhPrice __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public RhPrice DataList(int j) { return DataList(new RhPrice(), j); }
  /**
   * Each vector entry is a 4-byte relative offset, so entry j sits j * 4 bytes past the vector
   * start; j is not range-checked, so callers keep it below DataListLength.
   */
  public RhPrice DataList(RhPrice obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int DataListLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public static int createCardRhPrice(FlatBufferBuilder builder,
      int resOffset,
      int dataListOffset) {
    builder.startObject(2);
    CardRhPrice.addDataList(builder, dataListOffset);
    CardRhPrice.addRes(builder, resOffset);
    return CardRhPrice.endCardRhPrice(builder);
  }

  public static void startCardRhPrice(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addDataList(FlatBufferBuilder builder, int dataListOffset) { builder.addOffset(1, dataListOffset, 0); }
  /**
   * The builder writes back to front, so offsets are added in reverse to keep data[0] as element
   * 0.
   */
  public static int createDataListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startDataListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endCardRhPrice(FlatBufferBuilder builder) {
    int o = builder.endObject();
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishCardRhPriceBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
