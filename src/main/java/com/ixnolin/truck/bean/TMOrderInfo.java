/*
 * Reads and writes one order record in the FlatBuffers binary format. Instance accessors decode
 * fields in place from a shared little-endian ByteBuffer, and static methods append the record to
 * a FlatBufferBuilder. A reader gets a view through getRootAsTMOrderInfo, which locates the table.
 * Each accessor then looks up its field through the table's vtable and falls back to zero, 0.0 or
 * null when the field is absent. The goods list holds TMOrderDetail tables reached through a
 * vector of offsets. Writers must first create every string and the goods vector, then call either
 * createTMOrderInfo or startTMOrderInfo, the add methods and endTMOrderInfo in that order, with no
 * other object begun in between.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An accessor holds only the inherited buffer reference and table position, so one instance can be
 * re-pointed at other tables through __init.
 */
public final class TMOrderInfo extends Table {
    public static TMOrderInfo getRootAsTMOrderInfo(ByteBuffer _bb) { return getRootAsTMOrderInfo(_bb, new TMOrderInfo()); }
    /**
     * Reads the 32-bit root offset stored at the buffer's current position and adds that position
     * to find the table start: position 0 holding 12 puts the table at byte 12. It first switches
     * the caller's buffer to little-endian order, because FlatBuffers data is little-endian, and
     * that order stays set on the buffer afterwards.
     */
    public static TMOrderInfo getRootAsTMOrderInfo(ByteBuffer _bb, TMOrderInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
    /**
     * Points this accessor at the table at absolute index _i in _bb; the buffer is referenced
     * rather than copied, so later changes to its contents show through every accessor.
     */
    public TMOrderInfo __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

    /**
     * Each field's vtable slot is 4 plus twice its field index, so id (index 0) is slot 4 and
     * creditDiscount (index 35) is slot 74. __offset returns 0 for a field the writer omitted,
     * which is why every accessor returns a default instead of reading the buffer.
     */
    public long id() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
    /**
     * A string field holds an offset to a length-prefixed UTF-8 string; __string follows it and
     * decodes a new String on each call, while the paired AsByteBuffer method exposes the raw
     * bytes (element size 1) without decoding.
     */
    public String orderNo() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer orderNoAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
    public long storeId() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
    public String storeName() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer storeNameAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
    public String tellerId() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer tellerIdAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
    public String storeAddress() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer storeAddressAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
    public String customName() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer customNameAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
    public TMOrderDetail goodsList(int j) { return goodsList(new TMOrderDetail(), j); }
    /**
     * __vector gives the start of the offset array, j*4 selects the j-th 4-byte slot, and
     * __indirect follows that relative offset to the child table. j is not range-checked, so
     * callers keep it below goodsListLength(). Passing obj lets a loop reuse one TMOrderDetail
     * instead of allocating one per element.
     */
    public TMOrderDetail goodsList(TMOrderDetail obj, int j) { int o = __offset(18); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
    /**
     * Returns 0 when the list was never written, so a loop bounded by this length skips an absent
     * list without calling goodsList.
     */
    public int goodsListLength() { int o = __offset(18); return o != 0 ? __vector_len(o) : 0; }
    public double amount() { int o = __offset(20); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
    public double discount() { int o = __offset(22); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
    /**
     * Fields read as 32-bit values and masked with 0xFFFFFFFFL are treated as unsigned: a stored
     * int of -1 comes back as 4294967295.
     */
    public long canUsePoints() { int o = __offset(24); return o != 0 ? ((long)bb.getInt(o + bb_pos)) & 0xFFFFFFFFL : 0L; }
    public long remainPoints() { int o = __offset(26); return o != 0 ? ((long)bb.getInt(o + bb_pos)) & 0xFFFFFFFFL : 0L; }
    public long addTime() { int o = __offset(28); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
    public long orderStatus() { int o = __offset(30); return o != 0 ? ((long)bb.getInt(o + bb_pos)) & 0xFFFFFFFFL : 0L; }
    public double mailCharge() { int o = __offset(32); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
    public double taxCharge() { int o = __offset(34); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
    public double addValTaxCharge() { int o = __offset(36); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
    public long discountType() { int o = __offset(38); return o != 0 ? ((long)bb.getInt(o + bb_pos)) & 0xFFFFFFFFL : 0L; }
    public long returnPoints() { int o = __offset(40); return o != 0 ? ((long)bb.getInt(o + bb_pos)) & 0xFFFFFFFFL : 0L; }
    public double rank() { int o = __offset(42); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
    public long billStatus() { int o = __offset(44); return o != 0 ? ((long)bb.getInt(o + bb_pos)) & 0xFFFFFFFFL : 0L; }
    public long isBill() { int o = __offset(46); return o != 0 ? ((long)bb.getInt(o + bb_pos)) & 0xFFFFFFFFL : 0L; }
    public String receiveName() { int o = __offset(48); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer receiveNameAsByteBuffer() { return __vector_as_bytebuffer(48, 1); }
    public String receiveMobile() { int o = __offset(50); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer receiveMobileAsByteBuffer() { return __vector_as_bytebuffer(50, 1); }
    public String receiveAdress() { int o = __offset(52); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer receiveAdressAsByteBuffer() { return __vector_as_bytebuffer(52, 1); }
    public String receiveAdressDtl() { int o = __offset(54); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer receiveAdressDtlAsByteBuffer() { return __vector_as_bytebuffer(54, 1); }
    public String billType() { int o = __offset(56); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer billTypeAsByteBuffer() { return __vector_as_bytebuffer(56, 1); }
    public String billName() { int o = __offset(58); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer billNameAsByteBuffer() { return __vector_as_bytebuffer(58, 1); }
    public String billRecognition() { int o = __offset(60); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer billRecognitionAsByteBuffer() { return __vector_as_bytebuffer(60, 1); }
    public String billAddress() { int o = __offset(62); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer billAddressAsByteBuffer() { return __vector_as_bytebuffer(62, 1); }
    public String billAddressDtl() { int o = __offset(64); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer billAddressDtlAsByteBuffer() { return __vector_as_bytebuffer(64, 1); }
    public String billPhone() { int o = __offset(66); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer billPhoneAsByteBuffer() { return __vector_as_bytebuffer(66, 1); }
    public String bank() { int o = __offset(68); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer bankAsByteBuffer() { return __vector_as_bytebuffer(68, 1); }
    public String bankAcc() { int o = __offset(70); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer bankAccAsByteBuffer() { return __vector_as_bytebuffer(70, 1); }
    public long receiveType() { int o = __offset(72); return o != 0 ? ((long)bb.getInt(o + bb_pos)) & 0xFFFFFFFFL : 0L; }
    public double creditDiscount() { int o = __offset(74); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }

    /**
     * Builds the whole table in one call. Every int parameter must be an offset the builder has
     * already returned for a string or the goods vector, created before this call because
     * FlatBuffers does not allow a string or vector to be started while a table is open. Passing 0
     * for an offset, or a numeric default, leaves that field out.
     */
    public static int createTMOrderInfo(FlatBufferBuilder builder,
            long id,
            int orderNo,
            long storeId,
            int storeName,
            int tellerId,
            int storeAddress,
            int customName,
            int goodsList,
            double amount,
            double discount,
            long canUsePoints,
            long remainPoints,
            long addTime,
            long orderStatus,
            double mailCharge,
            double taxCharge,
            double addValTaxCharge,
            long discountType,
            long returnPoints,
            double rank,
            long billStatus,
            long isBill,
            int receiveName,
            int receiveMobile,
            int receiveAdress,
            int receiveAdressDtl,
            int billType,
            int billName,
            int billRecognition,
            int billAddress,
            int billAddressDtl,
            int billPhone,
            int bank,
            int bankAcc,
            long receiveType,
            double creditDiscount) {
        builder.startObject(36);
        // Fields are added largest first, the 8-byte doubles and longs before the 4-byte ints and
        // offsets, so the builder needs less alignment padding. The field order within each group
        // does not affect reading, which always goes through the vtable.
        TMOrderInfo.addCreditDiscount(builder, creditDiscount);
        TMOrderInfo.addRank(builder, rank);
        TMOrderInfo.addAddValTaxCharge(builder, addValTaxCharge);
        TMOrderInfo.addTaxCharge(builder, taxCharge);
        TMOrderInfo.addMailCharge(builder, mailCharge);
        TMOrderInfo.addAddTime(builder, addTime);
        TMOrderInfo.addDiscount(builder, discount);
        TMOrderInfo.addAmount(builder, amount);
        TMOrderInfo.addStoreId(builder, storeId);
        TMOrderInfo.addId(builder, id);
        TMOrderInfo.addReceiveType(builder, receiveType);
        TMOrderInfo.addBankAcc(builder, bankAcc);
        TMOrderInfo.addBank(builder, bank);
        TMOrderInfo.addBillPhone(builder, billPhone);
        TMOrderInfo.addBillAddressDtl(builder, billAddressDtl);
        TMOrderInfo.addBillAddress(builder, billAddress);
        TMOrderInfo.addBillRecognition(builder, billRecognition);
        TMOrderInfo.addBillName(builder, billName);
        TMOrderInfo.addBillType(builder, billType);
        TMOrderInfo.addReceiveAdressDtl(builder, receiveAdressDtl);
        TMOrderInfo.addReceiveAdress(builder, receiveAdress);
        TMOrderInfo.addReceiveMobile(builder, receiveMobile);
        TMOrderInfo.addReceiveName(builder, receiveName);
        TMOrderInfo.addIsBill(builder, isBill);
        TMOrderInfo.addBillStatus(builder, billStatus);
        TMOrderInfo.addReturnPoints(builder, returnPoints);
        TMOrderInfo.addDiscountType(builder, discountType);
        TMOrderInfo.addOrderStatus(builder, orderStatus);
        TMOrderInfo.addRemainPoints(builder, remainPoints);
        TMOrderInfo.addCanUsePoints(builder, canUsePoints);
        TMOrderInfo.addGoodsList(builder, goodsList);
        TMOrderInfo.addCustomName(builder, customName);
        TMOrderInfo.addStoreAddress(builder, storeAddress);
        TMOrderInfo.addTellerId(builder, tellerId);
        TMOrderInfo.addStoreName(builder, storeName);
        TMOrderInfo.addOrderNo(builder, orderNo);
        return TMOrderInfo.endTMOrderInfo(builder);
    }

    /**
     * Opens a table with room for 36 vtable entries, matching field indices 0 to 35. The add
     * methods below may then be called in any order, each at most once, before endTMOrderInfo.
     */
    public static void startTMOrderInfo(FlatBufferBuilder builder) { builder.startObject(36); }
    /**
     * Each add method passes a default to the builder. With the builder's default settings, a
     * value equal to that default is not written, and readers get the same default back from the
     * empty slot.
     */
    public static void addId(FlatBufferBuilder builder, long id) { builder.addLong(0, id, 0L); }
    public static void addOrderNo(FlatBufferBuilder builder, int orderNoOffset) { builder.addOffset(1, orderNoOffset, 0); }
    public static void addStoreId(FlatBufferBuilder builder, long storeId) { builder.addLong(2, storeId, 0L); }
    public static void addStoreName(FlatBufferBuilder builder, int storeNameOffset) { builder.addOffset(3, storeNameOffset, 0); }
    public static void addTellerId(FlatBufferBuilder builder, int tellerIdOffset) { builder.addOffset(4, tellerIdOffset, 0); }
    public static void addStoreAddress(FlatBufferBuilder builder, int storeAddressOffset) { builder.addOffset(5, storeAddressOffset, 0); }
    public static void addCustomName(FlatBufferBuilder builder, int customNameOffset) { builder.addOffset(6, customNameOffset, 0); }
    public static void addGoodsList(FlatBufferBuilder builder, int goodsListOffset) { builder.addOffset(7, goodsListOffset, 0); }
    /**
     * Writes the offsets from last to first because the builder fills its buffer from the end
     * backward, which leaves data[0] as element 0. The arguments are element size 4, the element
     * count and alignment 4. Each entry must be a TMOrderDetail offset created before this vector
     * is started.
     */
    public static int createGoodsListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
    /**
     * For manual filling: after this call the caller adds numElems offsets in reverse order and
     * calls builder.endVector to get the vector's offset.
     */
    public static void startGoodsListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
    public static void addAmount(FlatBufferBuilder builder, double amount) { builder.addDouble(8, amount, 0.0); }
    public static void addDiscount(FlatBufferBuilder builder, double discount) { builder.addDouble(9, discount, 0.0); }
    /**
     * Only the low 32 bits are kept, so inputs above 4294967295 wrap: 4294967296 is stored and
     * read back as 0, and negative longs also lose their upper bits.
     */
    public static void addCanUsePoints(FlatBufferBuilder builder, long canUsePoints) { builder.addInt(10, (int)(canUsePoints & 0xFFFFFFFFL), 0); }
    public static void addRemainPoints(FlatBufferBuilder builder, long remainPoints) { builder.addInt(11, (int)(remainPoints & 0xFFFFFFFFL), 0); }
    public static void addAddTime(FlatBufferBuilder builder, long addTime) { builder.addLong(12, addTime, 0L); }
    public static void addOrderStatus(FlatBufferBuilder builder, long orderStatus) { builder.addInt(13, (int)(orderStatus & 0xFFFFFFFFL), 0); }
    public static void addMailCharge(FlatBufferBuilder builder, double mailCharge) { builder.addDouble(14, mailCharge, 0.0); }
    public static void addTaxCharge(FlatBufferBuilder builder, double taxCharge) { builder.addDouble(15, taxCharge, 0.0); }
    public static void addAddValTaxCharge(FlatBufferBuilder builder, double addValTaxCharge) { builder.addDouble(16, addValTaxCharge, 0.0); }
    public static void addDiscountType(FlatBufferBuilder builder, long discountType) { builder.addInt(17, (int)(discountType & 0xFFFFFFFFL), 0); }
    public static void addReturnPoints(FlatBufferBuilder builder, long returnPoints) { builder.addInt(18, (int)(returnPoints & 0xFFFFFFFFL), 0); }
    public static void addRank(FlatBufferBuilder builder, double rank) { builder.addDouble(19, rank, 0.0); }
    public static void addBillStatus(FlatBufferBuilder builder, long billStatus) { builder.addInt(20, (int)(billStatus & 0xFFFFFFFFL), 0); }
    public static void addIsBill(FlatBufferBuilder builder, long isBill) { builder.addInt(21, (int)(isBill & 0xFFFFFFFFL), 0); }
    public static void addReceiveName(FlatBufferBuilder builder, int receiveNameOffset) { builder.addOffset(22, receiveNameOffset, 0); }
    public static void addReceiveMobile(FlatBufferBuilder builder, int receiveMobileOffset) { builder.addOffset(23, receiveMobileOffset, 0); }
    public static void addReceiveAdress(FlatBufferBuilder builder, int receiveAdressOffset) { builder.addOffset(24, receiveAdressOffset, 0); }
    public static void addReceiveAdressDtl(FlatBufferBuilder builder, int receiveAdressDtlOffset) { builder.addOffset(25, receiveAdressDtlOffset, 0); }
    public static void addBillType(FlatBufferBuilder builder, int billTypeOffset) { builder.addOffset(26, billTypeOffset, 0); }
    public static void addBillName(FlatBufferBuilder builder, int billNameOffset) { builder.addOffset(27, billNameOffset, 0); }
    public static void addBillRecognition(FlatBufferBuilder builder, int billRecognitionOffset) { builder.addOffset(28, billRecognitionOffset, 0); }
    public static void addBillAddress(FlatBufferBuilder builder, int billAddressOffset) { builder.addOffset(29, billAddressOffset, 0); }
    public static void addBillAddressDtl(FlatBufferBuilder builder, int billAddressDtlOffset) { builder.addOffset(30, billAddressDtlOffset, 0); }
    public static void addBillPhone(FlatBufferBuilder builder, int billPhoneOffset) { builder.addOffset(31, billPhoneOffset, 0); }
    public static void addBank(FlatBufferBuilder builder, int bankOffset) { builder.addOffset(32, bankOffset, 0); }
    public static void addBankAcc(FlatBufferBuilder builder, int bankAccOffset) { builder.addOffset(33, bankAccOffset, 0); }
    public static void addReceiveType(FlatBufferBuilder builder, long receiveType) { builder.addInt(34, (int)(receiveType & 0xFFFFFFFFL), 0); }
    public static void addCreditDiscount(FlatBufferBuilder builder, double creditDiscount) { builder.addDouble(35, creditDiscount, 0.0); }
    /**
     * endObject writes the vtable, which the builder may share with an identical earlier one, and
     * returns the table's offset for use in a parent field or builder.finish.
     */
    public static int endTMOrderInfo(FlatBufferBuilder builder) {
        int o = builder.endObject();
        return o;
    }
}
