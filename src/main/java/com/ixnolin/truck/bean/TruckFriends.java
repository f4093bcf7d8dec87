package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The consignors the truck user knows.
 */
public final class TruckFriends extends Table {
  public static TruckFriends getRootAsTruckFriends(ByteBuffer _bb) { return getRootAsTruckFriends(_bb, new TruckFriends()); }
  public static TruckFriends getRootAsTruckFriends(ByteBuffer _bb, TruckFriends obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public TruckFriends __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public FriendInfo friends(int j) { return friends(new FriendInfo(), j); }
  public FriendInfo friends(FriendInfo obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int friendsLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public static int createTruckFriends(FlatBufferBuilder builder,
      int resOffset,
      int friendsOffset) {
    builder.startObject(2);
    TruckFriends.addFriends(builder, friendsOffset);
    TruckFriends.addRes(builder, resOffset);
    return TruckFriends.endTruckFriends(builder);
  }

  public static void startTruckFriends(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addFriends(FlatBufferBuilder builder, int friendsOffset) { builder.addOffset(1, friendsOffset, 0); }
  public static int createFriendsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startFriendsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endTruckFriends(FlatBufferBuilder builder) {
    int o = builder.endObject();
    builder.required(o, 4);  // res
    return o;
  }
  public static void finishTruckFriendsBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
