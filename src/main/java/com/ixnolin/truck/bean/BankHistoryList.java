/*
 * Reads and writes one bank record as a FlatBuffers table with six fields: an unsigned 32-bit id
 * and five strings for bank, bank detail, user name, mobile and card number. Accessors look up
 * each field by vtable slot and return 0 or null when it is missing. Records are built with
 * createBankHistoryList, or with startBankHistoryList, the add methods and endBankHistoryList in
 * that order, after the strings have been created as offsets.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BankHistoryList extends Table {
    public static BankHistoryList getRootAsBankHistoryList(ByteBuffer _bb) {
        return getRootAsBankHistoryList(_bb, new BankHistoryList());
    }

    /**
     * Sets little-endian order, then adds the root offset found at the current position to that
     * position to locate the table.
     */
    public static BankHistoryList getRootAsBankHistoryList(ByteBuffer _bb, BankHistoryList obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        return obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb);
    }

    public BankHistoryList __init(int _i, ByteBuffer _bb) {
        bb_pos = _i;
        bb = _bb;
        return this;
    }

    /**
     * Slot 4 is field 0. The int is masked so it reads as unsigned: a stored -1 gives 4294967295,
     * and a missing field gives 0.
     */
    public long id() {
        int o = __offset(4);
        return o != 0 ? (long) bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
    }

    /**
     * Returns null, not an empty string, when the bank field was not written.
     */
    public String bank() {
        int o = __offset(6);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer bankAsByteBuffer() {
        return __vector_as_bytebuffer(6, 1);
    }

    public String bankDetail() {
        int o = __offset(8);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer bankDetailAsByteBuffer() {
        return __vector_as_bytebuffer(8, 1);
    }

    public String userName() {
        int o = __offset(10);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer userNameAsByteBuffer() {
        return __vector_as_bytebuffer(10, 1);
    }

    public String mobile() {
        int o = __offset(12);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer mobileAsByteBuffer() {
        return __vector_as_bytebuffer(12, 1);
    }

    public String cardNo() {
        int o = __offset(14);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer cardNoAsByteBuffer() {
        return __vector_as_bytebuffer(14, 1);
    }

    public static int createBankHistoryList(FlatBufferBuilder builder,
                                            long id,
                                            int bank,
                                            int bankDetail,
                                            int userName,
                                            int mobile,
                                            int cardNo) {
        // Adds the fields in reverse index order; all six are 4 bytes wide, so the order does not
        // change padding here.
        builder.startObject(6);
        BankHistoryList.addCardNo(builder, cardNo);
        BankHistoryList.addMobile(builder, mobile);
        BankHistoryList.addUserName(builder, userName);
        BankHistoryList.addBankDetail(builder, bankDetail);
        BankHistoryList.addBank(builder, bank);
        BankHistoryList.addId(builder, id);
        return BankHistoryList.endBankHistoryList(builder);
    }

    public static void startBankHistoryList(FlatBufferBuilder builder) {
        builder.startObject(6);
    }

    public static void addId(FlatBufferBuilder builder, long id) {
        builder.addInt(0, (int) (id & 0xFFFFFFFFL), 0);
    }

    public static void addBank(FlatBufferBuilder builder, int bank) {
        builder.addOffset(1, bank, 0);
    }

    public static void addBankDetail(FlatBufferBuilder builder, int bankDetail) {
        builder.addOffset(2, bankDetail, 0);
    }

    public static void addUserName(FlatBufferBuilder builder, int userName) {
        builder.addOffset(3, userName, 0);
    }

    public static void addMobile(FlatBufferBuilder builder, int mobile) {
        builder.addOffset(4, mobile, 0);
    }

    public static void addCardNo(FlatBufferBuilder builder, int cardNo) {
        builder.addOffset(5, cardNo, 0);
    }

    /**
     * Unlike BalanceDetail, no field is checked as required, so an entry with every field absent
     * is still accepted.
     */
    public static int endBankHistoryList(FlatBufferBuilder builder) {
        int o = builder.endObject();
        return o;
    }
}
