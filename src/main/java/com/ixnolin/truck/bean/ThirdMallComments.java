/*
 * Reads and writes a page of comments in FlatBuffers form: a nested Result table, a vector of
 * TMCommentInfo tables and three 64-bit counters. Accessors decode in place from the buffer given
 * to getRootAsThirdMallComments and return 0, null or a zero length for fields that were not
 * written. Writers create the Result and the comments vector first, then build the table with
 * createThirdMallComments or the start, add and end methods. finishThirdMallCommentsBuffer then
 * writes the root offset that getRootAsThirdMallComments later reads.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ThirdMallComments extends Table {
  public static ThirdMallComments getRootAsThirdMallComments(ByteBuffer _bb) {
    return getRootAsThirdMallComments(_bb, new ThirdMallComments());
  }

  public static ThirdMallComments getRootAsThirdMallComments(ByteBuffer _bb, ThirdMallComments obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }

  public ThirdMallComments __init(int _i, ByteBuffer _bb) {
    bb_pos = _i;
    bb = _bb;
    return this;
  }

  public Result res() {
    return res(new Result());
  }

  /**
   * The res slot holds an offset to another table rather than inline data, so __indirect follows
   * it and obj is re-pointed there; the method returns null if no Result was written.
   */
  public Result res(Result obj) {
    int o = __offset(4);
    return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null;
  }

  public TMCommentInfo comments(int j) {
    return comments(new TMCommentInfo(), j);
  }

  public TMCommentInfo comments(TMCommentInfo obj, int j) {
    int o = __offset(6);
    return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null;
  }

  public int commentsLength() {
    int o = __offset(6);
    return o != 0 ? __vector_len(o) : 0;
  }

  public long firstId() {
    int o = __offset(8);
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
  }

  public long lastId() {
    int o = __offset(10);
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
  }

  public long commentCount() {
    int o = __offset(12);
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
  }

  public static int createThirdMallComments(FlatBufferBuilder builder,
      int resOffset,
      int commentsOffset,
      long firstId,
      long lastId,
      long commentCount) {
    // The three 8-byte longs are added before the two 4-byte offsets to reduce alignment padding.
    builder.startObject(5);
    ThirdMallComments.addCommentCount(builder, commentCount);
    ThirdMallComments.addLastId(builder, lastId);
    ThirdMallComments.addFirstId(builder, firstId);
    ThirdMallComments.addComments(builder, commentsOffset);
    ThirdMallComments.addRes(builder, resOffset);
    return ThirdMallComments.endThirdMallComments(builder);
  }

  public static void startThirdMallComments(FlatBufferBuilder builder) {
    builder.startObject(5);
  }

  public static void addRes(FlatBufferBuilder builder, int resOffset) {
    builder.addOffset(0, resOffset, 0);
  }

  public static void addComments(FlatBufferBuilder builder, int commentsOffset) {
    builder.addOffset(1, commentsOffset, 0);
  }

  /**
   * Adds the offsets last to first because the builder writes backward, which leaves data[0] at
   * index 0.
   */
  public static int createCommentsVector(FlatBufferBuilder builder, int[] data) {
    builder.startVector(4, data.length, 4);
    for (int i = data.length - 1; i >= 0; i--)
      builder.addOffset(data[i]);
    return builder.endVector();
  }

  public static void startCommentsVector(FlatBufferBuilder builder, int numElems) {
    builder.startVector(4, numElems, 4);
  }

  public static void addFirstId(FlatBufferBuilder builder, long firstId) {
    builder.addLong(2, firstId, 0L);
  }

  public static void addLastId(FlatBufferBuilder builder, long lastId) {
    builder.addLong(3, lastId, 0L);
  }

  public static void addCommentCount(FlatBufferBuilder builder, long commentCount) {
    builder.addLong(4, commentCount, 0L);
  }

  public static int endThirdMallComments(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }

  /**
   * Must come after endThirdMallComments. It prefixes the buffer with the root offset, after which
   * the finished bytes can be taken from the builder.
   */
  public static void finishThirdMallCommentsBuffer(FlatBufferBuilder builder, int offset) {
    builder.finish(offset);
  }
}
