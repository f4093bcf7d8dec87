/*
 * Gives typed read access to, and builds, a FlatBuffers table of sixteen fields: one nested table,
 * five strings, six doubles, three booleans and one unsigned 32-bit integer. A reader calls
 * getRootAsWalletInfo on a finished buffer, and each accessor then finds its field through the
 * table's vtable, returning null, 0 or false when the field is absent. A writer builds the strings
 * and the nested table first. It then runs createWalletInfo, or startWalletInfo, the add methods
 * and endWalletInfo, and ends with finishWalletInfoBuffer.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class WalletInfo extends Table {
  /**
   * Allocates a new accessor on each call; the two-argument overload lets one object be reused.
   */
  public static WalletInfo getRootAsWalletInfo(ByteBuffer _bb) { return getRootAsWalletInfo(_bb, new WalletInfo()); }
  /**
   * Sets the caller's buffer to little-endian, which stays changed afterward, then adds the root
   * offset stored at the current position to that position; position 0 holding 12 puts the table
   * at byte 12.
   */
  public static WalletInfo getRootAsWalletInfo(ByteBuffer _bb, WalletInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public WalletInfo __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Result res() { return res(new Result()); }
  /**
   * Slot offsets are 4 plus twice the field index used by the add methods, so slot 4 is field 0;
   * __offset gives 0 for an absent field, hence null.
   */
  public Result res(Result obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public String bankName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the raw UTF-8 bytes without decoding; null when the field is absent.
   */
  public ByteBuffer bankNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public String account() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer accountAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public String bankOfDeposit() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer bankOfDepositAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  /**
   * Slot 12 is field 4, written by addBalance; absent and stored zero both read as 0, because the
   * builder skips values equal to the default.
   */
  public double balance() { int o = __offset(12); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public String bankIcon() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer bankIconAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public double points() { int o = __offset(16); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public double creditBalance() { int o = __offset(18); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * Any nonzero stored byte reads as true.
   */
  public boolean credit() { int o = __offset(20); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean isSignCcb() { int o = __offset(22); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public double ccbBalance() { int o = __offset(24); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public boolean isOpenCeb() { int o = __offset(26); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public double cebBalance() { int o = __offset(28); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * The mask reads the 32 bits as unsigned, so 0xFFFFFFFF gives 4294967295, not -1.
   */
  public long authStep() { int o = __offset(30); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String driverName() { int o = __offset(32); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer driverNameAsByteBuffer() { return __vector_as_bytebuffer(32, 1); }
  public double orderBalance() { int o = __offset(34); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }

  /**
   * Each int argument is an offset already returned by the builder, so it must be created before
   * this call; FlatBufferBuilder does not allow a new object while a table is open.
   */
  public static int createWalletInfo(FlatBufferBuilder builder,
      int res,
      int bankName,
      int account,
      int bankOfDeposit,
      double balance,
      int bankIcon,
      double points,
      double creditBalance,
      boolean credit,
      boolean isSignCcb,
      double ccbBalance,
      boolean isOpenCeb,
      double cebBalance,
      long authStep,
      int driverName,
      double orderBalance) {
    builder.startObject(16);
    // Values are added from 8-byte doubles to 4-byte ints and offsets to 1-byte booleans, which
    // keeps alignment padding low; the order does not change which slot each value lands in.
    WalletInfo.addOrderBalance(builder, orderBalance);
    WalletInfo.addCebBalance(builder, cebBalance);
    WalletInfo.addCcbBalance(builder, ccbBalance);
    WalletInfo.addCreditBalance(builder, creditBalance);
    WalletInfo.addPoints(builder, points);
    WalletInfo.addBalance(builder, balance);
    WalletInfo.addDriverName(builder, driverName);
    WalletInfo.addAuthStep(builder, authStep);
    WalletInfo.addBankIcon(builder, bankIcon);
    WalletInfo.addBankOfDeposit(builder, bankOfDeposit);
    WalletInfo.addAccount(builder, account);
    WalletInfo.addBankName(builder, bankName);
    WalletInfo.addRes(builder, res);
    WalletInfo.addIsOpenCeb(builder, isOpenCeb);
    WalletInfo.addIsSignCcb(builder, isSignCcb);
    WalletInfo.addCredit(builder, credit);
    return WalletInfo.endWalletInfo(builder);
  }

  /**
   * 16 is one more than the highest field index, 15.
   */
  public static void startWalletInfo(FlatBufferBuilder builder) { builder.startObject(16); }
  public static void addRes(FlatBufferBuilder builder, int resOffset) { builder.addOffset(0, resOffset, 0); }
  public static void addBankName(FlatBufferBuilder builder, int bankNameOffset) { builder.addOffset(1, bankNameOffset, 0); }
  public static void addAccount(FlatBufferBuilder builder, int accountOffset) { builder.addOffset(2, accountOffset, 0); }
  public static void addBankOfDeposit(FlatBufferBuilder builder, int bankOfDepositOffset) { builder.addOffset(3, bankOfDepositOffset, 0); }
  public static void addBalance(FlatBufferBuilder builder, double balance) { builder.addDouble(4, balance, 0); }
  public static void addBankIcon(FlatBufferBuilder builder, int bankIconOffset) { builder.addOffset(5, bankIconOffset, 0); }
  public static void addPoints(FlatBufferBuilder builder, double points) { builder.addDouble(6, points, 0); }
  public static void addCreditBalance(FlatBufferBuilder builder, double creditBalance) { builder.addDouble(7, creditBalance, 0); }
  public static void addCredit(FlatBufferBuilder builder, boolean credit) { builder.addBoolean(8, credit, false); }
  public static void addIsSignCcb(FlatBufferBuilder builder, boolean isSignCcb) { builder.addBoolean(9, isSignCcb, false); }
  public static void addCcbBalance(FlatBufferBuilder builder, double ccbBalance) { builder.addDouble(10, ccbBalance, 0); }
  public static void addIsOpenCeb(FlatBufferBuilder builder, boolean isOpenCeb) { builder.addBoolean(11, isOpenCeb, false); }
  public static void addCebBalance(FlatBufferBuilder builder, double cebBalance) { builder.addDouble(12, cebBalance, 0); }
  /**
   * Only the low 32 bits are kept, so 4294967296 becomes 0 and, equal to the default, is not
   * written.
   */
  public static void addAuthStep(FlatBufferBuilder builder, long authStep) { builder.addInt(13, (int)(authStep & 0xFFFFFFFFL), 0); }
  public static void addDriverName(FlatBufferBuilder builder, int driverNameOffset) { builder.addOffset(14, driverNameOffset, 0); }
  public static void addOrderBalance(FlatBufferBuilder builder, double orderBalance) { builder.addDouble(15, orderBalance, 0); }
  /**
   * Returns the table's offset, for finishWalletInfoBuffer or a parent table.
   */
  public static int endWalletInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishWalletInfoBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
