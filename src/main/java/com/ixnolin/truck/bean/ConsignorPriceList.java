/*
 * Reads and writes a response that holds an optional Result table and a vector of
 * ConsignorPriceInfo tables. A reader gets element j through a 4-byte relative offset stored in
 * the vector. A writer first builds each ConsignorPriceInfo and the Result, then packs the info
 * offsets with createPriceListsVector, then calls createConsignorPriceList and finish.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ConsignorPriceList extends Table {
  public static ConsignorPriceList getRootAsConsignorPriceList(ByteBuffer _bb) { return getRootAsConsignorPriceList(_bb, new ConsignorPriceList()); }
  public static ConsignorPriceList getRootAsConsignorPriceList(ByteBuffer _bb, ConsignorPriceList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public ConsignorPriceList __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  /**
   * __indirect follows the stored relative offset to the nested Result; obj is repositioned and
   * returned rather than copied.
   */
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public ConsignorPriceInfo priceLists(int j) { return priceLists(new ConsignorPriceInfo(), j); }
  /**
   * j is not range-checked; element j's offset sits 4*j bytes past the vector start, so j=2 reads
   * at +8. Check j against priceListsLength first.
   */
  public ConsignorPriceInfo priceLists(ConsignorPriceInfo obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 when the vector field is absent, so the loop bound is safe to use in that case.
   */
  public int priceListsLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public static int createConsignorPriceList(FlatBufferBuilder builder,
      int resOffset,
      int priceListsOffset) {
    builder.startObject(2);
    ConsignorPriceList.addPriceLists(builder, priceListsOffset);
    ConsignorPriceList.addRes(builder, resOffset);
    return ConsignorPriceList.endConsignorPriceList(builder);
  }

  public static void startConsignorPriceList(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addPriceLists(FlatBufferBuilder builder, int priceListsOffset) { builder.addOffset(1, priceListsOffset, 0); }
  /**
   * The builder writes back to front, so offsets are added from last to first; that puts data[0]
   * at index 0.
   */
  public static int createPriceListsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * After this, the caller must add numElems offsets in reverse order and then call
   * builder.endVector().
   */
  public static void startPriceListsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endConsignorPriceList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishConsignorPriceListBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
