/*
 * Reads and writes one waybill order record in the FlatBuffers binary format. A reader calls
 * getRootAsWaybillOrderSummary on a buffer to locate the table. Each accessor then looks its field
 * up through the table's vtable and returns 0, false or null when the field was never written. A
 * writer first builds every string and the nested status-action table. It then either passes all
 * 84 values to createWaybillOrderSummary, or calls startWaybillOrderSummary, the add methods and
 * endWaybillOrderSummary in turn, and ends with finishWaybillOrderSummaryBuffer. Unsigned 32-bit
 * fields travel as Java long and keep only their low 32 bits when written.
 */
package com.ixnolin.truck.bean;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A view over a buffer: one instance holds a buffer and a table position, and __init can point it
 * at another table instead of copying fields out. Accessors use vtable offsets 4 through 170 in
 * steps of 2. The field at vtable offset v is the one written by the add method with field index
 * (v - 4) / 2, so offset 4 is index 0 and offset 170 is index 83.
 */
public final class WaybillOrderSummary extends Table {
  /**
   * Allocates a new view on every call; when reading many buffers in a loop, the two-argument
   * overload lets one object be reused.
   */
  public static WaybillOrderSummary getRootAsWaybillOrderSummary(ByteBuffer _bb) { return getRootAsWaybillOrderSummary(_bb, new WaybillOrderSummary()); }
  /**
   * Switches the caller's buffer to little-endian, which also changes that ByteBuffer's order for
   * any later reads. This is needed because FlatBuffers data is little-endian: bytes 0C 00 00 00
   * read as 12 here, but as 201326592 in the default big-endian order. The int at the current
   * position is the root offset measured from that position, so with position 8 and a stored 12
   * the table starts at 20. The read is absolute, so the position itself does not move.
   */
  public static WaybillOrderSummary getRootAsWaybillOrderSummary(ByteBuffer _bb, WaybillOrderSummary obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * Stores the table start and buffer that every accessor reads from and returns this for
   * chaining, as getRootAs and orderStatusAction do. It does no format checks, so a wrong position
   * is only noticed, if at all, when a later read goes out of bounds.
   */
  public WaybillOrderSummary __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * 流水号ID
   */
  public long id() { int o = __offset(4); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 运单号
   */
  public String orderNo() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the undecoded UTF-8 bytes of orderNo, skipping String creation, or null when the field
   * is absent. The size argument 1 makes the vector length count bytes. Vtable offset 6 is field
   * index 1, the slot addOrderNo writes.
   */
  public ByteBuffer orderNoAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  /**
   * 发货人id
   */
  public long consignorId() { int o = __offset(8); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 发货人名称
   */
  public String consignorName() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of consignorName at vtable offset 10, which is field index 3 in addConsignorName;
   * null when absent, like the String accessor above.
   */
  public ByteBuffer consignorNameAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  /**
   * 发货人手机号
   */
  public String consignorMobile() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of consignorMobile, vtable offset 12, field index 4. The value is stored as text, so
   * no number format is enforced by this class.
   */
  public ByteBuffer consignorMobileAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  /**
   * 发货人头像
   */
  public String consignorAvart() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of consignorAvart, vtable offset 14, field index 5 as written by addConsignorAvart;
   * null if the writer passed offset 0.
   */
  public ByteBuffer consignorAvartAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  /**
   * 车id
   */
  public long truckId() { int o = __offset(16); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 车牌号
   */
  public String plateNumber() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of plateNumber, vtable offset 18, field index 7; it sits between the unsigned
   * truckId slot at 16 and driverName at 20.
   */
  public ByteBuffer plateNumberAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
  /**
   * 司机名称
   */
  public String driverName() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of driverName at vtable offset 20, field index 8 in addDriverName.
   */
  public ByteBuffer driverNameAsByteBuffer() { return __vector_as_bytebuffer(20, 1); }
  /**
   * 司机手机号
   */
  public String driverMobile() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of driverMobile, vtable offset 22, field index 9; like every string here it reads
   * back as null rather than an empty value when not written.
   */
  public ByteBuffer driverMobileAsByteBuffer() { return __vector_as_bytebuffer(22, 1); }
  /**
   * 司机头像
   */
  public String driverAvart() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of driverAvart, vtable offset 24, field index 10.
   */
  public ByteBuffer driverAvartAsByteBuffer() { return __vector_as_bytebuffer(24, 1); }
  /**
   * 车长
   */
  public String truckType() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of truckType at vtable offset 26, field index 11. It is held as free text, not a
   * numeric length, so callers parse it themselves if needed.
   */
  public ByteBuffer truckTypeAsByteBuffer() { return __vector_as_bytebuffer(26, 1); }
  /**
   * 货物类型
   */
  public String goodsType() { int o = __offset(28); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of goodsType, vtable offset 28, field index 12 in addGoodsType.
   */
  public ByteBuffer goodsTypeAsByteBuffer() { return __vector_as_bytebuffer(28, 1); }
  /**
   * 始发地
   */
  public String origin() { int o = __offset(30); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of origin at vtable offset 30, field index 13; the detailed location and coordinates
   * live in separate fields at offsets 124, 128 and 130.
   */
  public ByteBuffer originAsByteBuffer() { return __vector_as_bytebuffer(30, 1); }
  /**
   * 目的地
   */
  public String destination() { int o = __offset(32); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of destination, vtable offset 32, field index 14; its detailed address is at offset
   * 126 and its coordinates at 132 and 134.
   */
  public ByteBuffer destinationAsByteBuffer() { return __vector_as_bytebuffer(32, 1); }
  /**
   * 运输距离
   */
  public long distance() { int o = __offset(34); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 运费
   */
  public double freigh() { int o = __offset(36); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 货物重量
   */
  public long weight() { int o = __offset(38); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 货物体积
   */
  public long bulk() { int o = __offset(40); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 运单创建时间
   */
  public String addTime() { int o = __offset(42); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of addTime, vtable offset 42, field index 19. The creation time is stored as a
   * string, so no date parsing or validation happens in this class.
   */
  public ByteBuffer addTimeAsByteBuffer() { return __vector_as_bytebuffer(42, 1); }
  /**
   * 发货方保证金
   */
  public double consignorBond() { int o = __offset(44); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 承运方保证金
   */
  public double truckBond() { int o = __offset(46); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 运单状态
   */
  public long orderStatus() { int o = __offset(48); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 状态变更历史
   */
  public String statusHistory() { int o = __offset(50); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of statusHistory, vtable offset 50, field index 23. The history is one opaque
   * string; any structure inside it is up to the writer.
   */
  public ByteBuffer statusHistoryAsByteBuffer() { return __vector_as_bytebuffer(50, 1); }
  /**
   * 信用积分
   */
  public double rank() { int o = __offset(52); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 累计接单总量
   */
  public long totalOrders() { int o = __offset(54); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 应收费用
   */
  public double receivables() { int o = __offset(56); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 收款状态
   */
  public long receivablesStatus() { int o = __offset(58); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 邮寄费
   */
  public double mailCharge() { int o = __offset(60); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 税费
   */
  public double taxCharge() { int o = __offset(62); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 发票服务费
   */
  public double addValTaxCharge() { int o = __offset(64); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 开票状态
   */
  public long billStatus() { int o = __offset(66); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 是否开票
   */
  public long isBill() { int o = __offset(68); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 接收人姓名
   */
  public String receiveName() { int o = __offset(70); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of receiveName, vtable offset 70, field index 33; it begins the block of receipt and
   * invoice strings that runs through index 44.
   */
  public ByteBuffer receiveNameAsByteBuffer() { return __vector_as_bytebuffer(70, 1); }
  /**
   * 接收人电话
   */
  public String receiveMobile() { int o = __offset(72); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of receiveMobile at vtable offset 72, field index 34.
   */
  public ByteBuffer receiveMobileAsByteBuffer() { return __vector_as_bytebuffer(72, 1); }
  /**
   * 接收地址一级
   */
  public String receiveAdress() { int o = __offset(74); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of receiveAdress, vtable offset 74, field index 35 in addReceiveAdress.
   */
  public ByteBuffer receiveAdressAsByteBuffer() { return __vector_as_bytebuffer(74, 1); }
  /**
   * 接收地址详细二级
   */
  public String receiveAdressDtl() { int o = __offset(76); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of receiveAdressDtl, vtable offset 76, field index 36.
   */
  public ByteBuffer receiveAdressDtlAsByteBuffer() { return __vector_as_bytebuffer(76, 1); }
  /**
   * 发票类型
   */
  public String billType() { int o = __offset(78); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of billType, vtable offset 78, field index 37. Unlike billStatus and isBill, which
   * are unsigned ints, this one is text.
   */
  public ByteBuffer billTypeAsByteBuffer() { return __vector_as_bytebuffer(78, 1); }
  /**
   * 发票抬头
   */
  public String billName() { int o = __offset(80); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of billName at vtable offset 80, field index 38.
   */
  public ByteBuffer billNameAsByteBuffer() { return __vector_as_bytebuffer(80, 1); }
  /**
   * 发票纳税人识别号
   */
  public String billRecognition() { int o = __offset(82); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of billRecognition, vtable offset 82, field index 39.
   */
  public ByteBuffer billRecognitionAsByteBuffer() { return __vector_as_bytebuffer(82, 1); }
  /**
   * 发票注册地址
   */
  public String billAddress() { int o = __offset(84); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of billAddress, vtable offset 84, field index 40.
   */
  public ByteBuffer billAddressAsByteBuffer() { return __vector_as_bytebuffer(84, 1); }
  /**
   * 发票注册地址详细信息
   */
  public String billAddressDtl() { int o = __offset(86); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of billAddressDtl, vtable offset 86, field index 41.
   */
  public ByteBuffer billAddressDtlAsByteBuffer() { return __vector_as_bytebuffer(86, 1); }
  /**
   * 发票注册电话
   */
  public String billPhone() { int o = __offset(88); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of billPhone at vtable offset 88, field index 42.
   */
  public ByteBuffer billPhoneAsByteBuffer() { return __vector_as_bytebuffer(88, 1); }
  /**
   * 发票开户银行
   */
  public String bank() { int o = __offset(90); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of bank, vtable offset 90, field index 43 in addBank.
   */
  public ByteBuffer bankAsByteBuffer() { return __vector_as_bytebuffer(90, 1); }
  /**
   * 发票开户银行账户
   */
  public String bankAcc() { int o = __offset(92); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of bankAcc, vtable offset 92, field index 44; the account is kept as text, so
   * leading zeros survive.
   */
  public ByteBuffer bankAccAsByteBuffer() { return __vector_as_bytebuffer(92, 1); }
  /**
   * 回单类型
   */
  public long receiveType() { int o = __offset(94); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 运费是否已付
   */
  public boolean isPayFare() { int o = __offset(96); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * String field at vtable offset 98, field index 47, written by addConsignorContacts; null when
   * absent.
   */
  public String consignorContacts() { int o = __offset(98); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of consignorContacts from the same offset 98.
   */
  public ByteBuffer consignorContactsAsByteBuffer() { return __vector_as_bytebuffer(98, 1); }
  /**
   * 结算方式
   */
  public int settleAccountType() { int o = __offset(100); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * 支付状态
   */
  public int payStatus() { int o = __offset(102); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * 账期
   */
  public String repaymentDate() { int o = __offset(104); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of repaymentDate, vtable offset 104, field index 50; stored as text, not as a
   * numeric count of days.
   */
  public ByteBuffer repaymentDateAsByteBuffer() { return __vector_as_bytebuffer(104, 1); }
  /**
   * 货物单位
   */
  public String goodsUnits() { int o = __offset(106); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of goodsUnits, vtable offset 106, field index 51. It labels goodsNumber, which is a
   * double at offset 112.
   */
  public ByteBuffer goodsUnitsAsByteBuffer() { return __vector_as_bytebuffer(106, 1); }
  /**
   * 费用单位
   */
  public String feeUnits() { int o = __offset(108); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of feeUnits, vtable offset 108, field index 52.
   */
  public ByteBuffer feeUnitsAsByteBuffer() { return __vector_as_bytebuffer(108, 1); }
  /**
   * 应收款单位
   */
  public String receivablesUnits() { int o = __offset(110); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of receivablesUnits, vtable offset 110, field index 53.
   */
  public ByteBuffer receivablesUnitsAsByteBuffer() { return __vector_as_bytebuffer(110, 1); }
  /**
   * 货物数量
   */
  public double goodsNumber() { int o = __offset(112); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 车主给平台的运费
   */
  public double truckFreigh() { int o = __offset(114); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 运单服务费
   */
  public double waybillTaxCharge() { int o = __offset(116); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 运单税费
   */
  public double waybillTax() { int o = __offset(118); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 运单税费扣点
   */
  public double waybillTaxDiscountOff() { int o = __offset(120); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 最低运单服务费
   */
  public double leastFare() { int o = __offset(122); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 始发地详细位置
   */
  public String originAddr() { int o = __offset(124); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of originAddr, vtable offset 124, field index 60; the matching coordinates are the
   * doubles at offsets 128 and 130.
   */
  public ByteBuffer originAddrAsByteBuffer() { return __vector_as_bytebuffer(124, 1); }
  /**
   * 目的地详细位置
   */
  public String destinationAddr() { int o = __offset(126); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of destinationAddr, vtable offset 126, field index 61.
   */
  public ByteBuffer destinationAddrAsByteBuffer() { return __vector_as_bytebuffer(126, 1); }
  /**
   * 始发地纬度
   */
  public double originLat() { int o = __offset(128); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 始发地经度
   */
  public double originLng() { int o = __offset(130); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 目的地纬度
   */
  public double destinationLat() { int o = __offset(132); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 目的地经度
   */
  public double destinationLng() { int o = __offset(134); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 发货人通讯号码
   */
  public String waybillSenderMobile() { int o = __offset(136); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of waybillSenderMobile, vtable offset 136, field index 66 in addWaybillSenderMobile.
   */
  public ByteBuffer waybillSenderMobileAsByteBuffer() { return __vector_as_bytebuffer(136, 1); }
  /**
   * 收货人通讯号码
   */
  public String waybillReceiverMobile() { int o = __offset(138); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of waybillReceiverMobile, vtable offset 138, field index 67.
   */
  public ByteBuffer waybillReceiverMobileAsByteBuffer() { return __vector_as_bytebuffer(138, 1); }
  /**
   * 运单类型
   */
  public long orderType() { int o = __offset(140); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  /**
   * 发货人名称
   */
  public String carriageContractShipperName() { int o = __offset(142); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of carriageContractShipperName, vtable offset 142, field index 69. This field is
   * separate from consignorName at offset 10, and each can be set independently.
   */
  public ByteBuffer carriageContractShipperNameAsByteBuffer() { return __vector_as_bytebuffer(142, 1); }
  /**
   * 收款方收款总金额
   */
  public double orderFare() { int o = __offset(144); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 收款方支付总金额
   */
  public double orderCredit() { int o = __offset(146); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 收款方收款金额差额
   */
  public double freighDiff() { int o = __offset(148); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 到达目的地的时间
   */
  public String arriveDate() { int o = __offset(150); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of arriveDate, vtable offset 150, field index 73; the arrival time is stored as a
   * string.
   */
  public ByteBuffer arriveDateAsByteBuffer() { return __vector_as_bytebuffer(150, 1); }
  /**
   * Allocates a new view on each call, so repeated calls return distinct objects that all point at
   * the same nested table.
   */
  public WaybillOrderStatusAction orderStatusAction() { return orderStatusAction(new WaybillOrderStatusAction()); }
  /**
   * Vtable offset 152, field index 74, holds a 32-bit offset to a separate table rather than
   * inline data. __indirect adds the stored offset to its own position to find that table, and the
   * passed object is re-pointed there and returned. The result is null when addOrderStatusAction
   * was never called or was given 0.
   */
  public WaybillOrderStatusAction orderStatusAction(WaybillOrderStatusAction obj) { int o = __offset(152); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * 承运人名称
   */
  public String carrierName() { int o = __offset(154); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of carrierName, vtable offset 154, field index 75.
   */
  public ByteBuffer carrierNameAsByteBuffer() { return __vector_as_bytebuffer(154, 1); }
  /**
   * 承运人是否垫付运费
   */
  public boolean isCarrierPayFee() { int o = __offset(156); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * 货主对于承运人运费支付状态
   */
  public int supplierPayFeeStatus() { int o = __offset(158); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * 货主对于承运人运费支付日期
   */
  public String supplierPayFeeDate() { int o = __offset(160); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of supplierPayFeeDate, vtable offset 160, field index 78; it is text, while the
   * matching status at offset 158 is a signed int.
   */
  public ByteBuffer supplierPayFeeDateAsByteBuffer() { return __vector_as_bytebuffer(160, 1); }
  /**
   * 收款方剩余待收款金额
   */
  public double orderRemainFare() { int o = __offset(162); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 收款方剩余待付款金额
   */
  public double orderRemainCredit() { int o = __offset(164); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * 运单服务费承担方
   */
  public int waybillTaxChargePayBy() { int o = __offset(166); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * 始发地区号
   */
  public String originCode() { int o = __offset(168); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of originCode, vtable offset 168, field index 82.
   */
  public ByteBuffer originCodeAsByteBuffer() { return __vector_as_bytebuffer(168, 1); }
  /**
   * 目的地区号
   */
  public String destinationCode() { int o = __offset(170); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Byte form of destinationCode at vtable offset 170, field index 83, the last slot in the table.
   */
  public ByteBuffer destinationCodeAsByteBuffer() { return __vector_as_bytebuffer(170, 1); }

  /**
   * Adds all 84 fields in one call. Int parameters for string fields and orderStatusAction are
   * offsets returned earlier by this same builder, for example from createString. The int
   * parameters settleAccountType, payStatus, supplierPayFeeStatus and waybillTaxChargePayBy are
   * plain values. Every offset must exist before this call, because the builder refuses to create
   * strings or tables while an object is open. Zero scalars and zero offsets match their defaults
   * and are skipped, so they read back as 0 or null.
   */
  public static int createWaybillOrderSummary(FlatBufferBuilder builder,
      long id,
      int orderNo,
      long consignorId,
      int consignorName,
      int consignorMobile,
      int consignorAvart,
      long truckId,
      int plateNumber,
      int driverName,
      int driverMobile,
      int driverAvart,
      int truckType,
      int goodsType,
      int origin,
      int destination,
      long distance,
      double freigh,
      long weight,
      long bulk,
      int addTime,
      double consignorBond,
      double truckBond,
      long orderStatus,
      int statusHistory,
      double rank,
      long totalOrders,
      double receivables,
      long receivablesStatus,
      double mailCharge,
      double taxCharge,
      double addValTaxCharge,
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
      boolean isPayFare,
      int consignorContacts,
      int settleAccountType,
      int payStatus,
      int repaymentDate,
      int goodsUnits,
      int feeUnits,
      int receivablesUnits,
      double goodsNumber,
      double truckFreigh,
      double waybillTaxCharge,
      double waybillTax,
      double waybillTaxDiscountOff,
      double leastFare,
      int originAddr,
      int destinationAddr,
      double originLat,
      double originLng,
      double destinationLat,
      double destinationLng,
      int waybillSenderMobile,
      int waybillReceiverMobile,
      long orderType,
      int carriageContractShipperName,
      double orderFare,
      double orderCredit,
      double freighDiff,
      int arriveDate,
      int orderStatusAction,
      int carrierName,
      boolean isCarrierPayFee,
      int supplierPayFeeStatus,
      int supplierPayFeeDate,
      double orderRemainFare,
      double orderRemainCredit,
      int waybillTaxChargePayBy,
      int originCode,
      int destinationCode) {
    // The 84 must equal the number of field slots; an add with field index 84 or above would not
    // fit the vtable being built.
    builder.startObject(84);
    // Fields are added largest first: the 8-byte doubles here, then the 4-byte ints and offsets,
    // then the 1-byte booleans, which reduces alignment padding. This order only affects layout,
    // not which slot a value lands in, because every add passes its own field index.
    WaybillOrderSummary.addOrderRemainCredit(builder, orderRemainCredit);
    WaybillOrderSummary.addOrderRemainFare(builder, orderRemainFare);
    WaybillOrderSummary.addFreighDiff(builder, freighDiff);
    WaybillOrderSummary.addOrderCredit(builder, orderCredit);
    WaybillOrderSummary.addOrderFare(builder, orderFare);
    WaybillOrderSummary.addDestinationLng(builder, destinationLng);
    WaybillOrderSummary.addDestinationLat(builder, destinationLat);
    WaybillOrderSummary.addOriginLng(builder, originLng);
    WaybillOrderSummary.addOriginLat(builder, originLat);
    WaybillOrderSummary.addLeastFare(builder, leastFare);
    WaybillOrderSummary.addWaybillTaxDiscountOff(builder, waybillTaxDiscountOff);
    WaybillOrderSummary.addWaybillTax(builder, waybillTax);
    WaybillOrderSummary.addWaybillTaxCharge(builder, waybillTaxCharge);
    WaybillOrderSummary.addTruckFreigh(builder, truckFreigh);
    WaybillOrderSummary.addGoodsNumber(builder, goodsNumber);
    WaybillOrderSummary.addAddValTaxCharge(builder, addValTaxCharge);
    WaybillOrderSummary.addTaxCharge(builder, taxCharge);
    WaybillOrderSummary.addMailCharge(builder, mailCharge);
    WaybillOrderSummary.addReceivables(builder, receivables);
    WaybillOrderSummary.addRank(builder, rank);
    WaybillOrderSummary.addTruckBond(builder, truckBond);
    WaybillOrderSummary.addConsignorBond(builder, consignorBond);
    WaybillOrderSummary.addFreigh(builder, freigh);
    // The 4-byte group starts here. It mixes offsets to strings with unsigned and signed ints, and
    // each is written as a 4-byte value.
    WaybillOrderSummary.addDestinationCode(builder, destinationCode);
    WaybillOrderSummary.addOriginCode(builder, originCode);
    WaybillOrderSummary.addWaybillTaxChargePayBy(builder, waybillTaxChargePayBy);
    WaybillOrderSummary.addSupplierPayFeeDate(builder, supplierPayFeeDate);
    WaybillOrderSummary.addSupplierPayFeeStatus(builder, supplierPayFeeStatus);
    WaybillOrderSummary.addCarrierName(builder, carrierName);
    // This offset points at a nested table that had to be closed with its own end call before this
    // object was started.
    WaybillOrderSummary.addOrderStatusAction(builder, orderStatusAction);
    WaybillOrderSummary.addArriveDate(builder, arriveDate);
    WaybillOrderSummary.addCarriageContractShipperName(builder, carriageContractShipperName);
    WaybillOrderSummary.addOrderType(builder, orderType);
    WaybillOrderSummary.addWaybillReceiverMobile(builder, waybillReceiverMobile);
    WaybillOrderSummary.addWaybillSenderMobile(builder, waybillSenderMobile);
    WaybillOrderSummary.addDestinationAddr(builder, destinationAddr);
    WaybillOrderSummary.addOriginAddr(builder, originAddr);
    WaybillOrderSummary.addReceivablesUnits(builder, receivablesUnits);
    WaybillOrderSummary.addFeeUnits(builder, feeUnits);
    WaybillOrderSummary.addGoodsUnits(builder, goodsUnits);
    WaybillOrderSummary.addRepaymentDate(builder, repaymentDate);
    WaybillOrderSummary.addPayStatus(builder, payStatus);
    WaybillOrderSummary.addSettleAccountType(builder, settleAccountType);
    WaybillOrderSummary.addConsignorContacts(builder, consignorContacts);
    WaybillOrderSummary.addReceiveType(builder, receiveType);
    WaybillOrderSummary.addBankAcc(builder, bankAcc);
    WaybillOrderSummary.addBank(builder, bank);
    WaybillOrderSummary.addBillPhone(builder, billPhone);
    WaybillOrderSummary.addBillAddressDtl(builder, billAddressDtl);
    WaybillOrderSummary.addBillAddress(builder, billAddress);
    WaybillOrderSummary.addBillRecognition(builder, billRecognition);
    WaybillOrderSummary.addBillName(builder, billName);
    WaybillOrderSummary.addBillType(builder, billType);
    WaybillOrderSummary.addReceiveAdressDtl(builder, receiveAdressDtl);
    WaybillOrderSummary.addReceiveAdress(builder, receiveAdress);
    WaybillOrderSummary.addReceiveMobile(builder, receiveMobile);
    WaybillOrderSummary.addReceiveName(builder, receiveName);
    WaybillOrderSummary.addIsBill(builder, isBill);
    WaybillOrderSummary.addBillStatus(builder, billStatus);
    WaybillOrderSummary.addReceivablesStatus(builder, receivablesStatus);
    WaybillOrderSummary.addTotalOrders(builder, totalOrders);
    WaybillOrderSummary.addStatusHistory(builder, statusHistory);
    WaybillOrderSummary.addOrderStatus(builder, orderStatus);
    WaybillOrderSummary.addAddTime(builder, addTime);
    WaybillOrderSummary.addBulk(builder, bulk);
    WaybillOrderSummary.addWeight(builder, weight);
    WaybillOrderSummary.addDistance(builder, distance);
    WaybillOrderSummary.addDestination(builder, destination);
    WaybillOrderSummary.addOrigin(builder, origin);
    WaybillOrderSummary.addGoodsType(builder, goodsType);
    WaybillOrderSummary.addTruckType(builder, truckType);
    WaybillOrderSummary.addDriverAvart(builder, driverAvart);
    WaybillOrderSummary.addDriverMobile(builder, driverMobile);
    WaybillOrderSummary.addDriverName(builder, driverName);
    WaybillOrderSummary.addPlateNumber(builder, plateNumber);
    WaybillOrderSummary.addTruckId(builder, truckId);
    WaybillOrderSummary.addConsignorAvart(builder, consignorAvart);
    WaybillOrderSummary.addConsignorMobile(builder, consignorMobile);
    WaybillOrderSummary.addConsignorName(builder, consignorName);
    WaybillOrderSummary.addConsignorId(builder, consignorId);
    WaybillOrderSummary.addOrderNo(builder, orderNo);
    WaybillOrderSummary.addId(builder, id);
    // The two booleans come last as 1-byte values, so they do not push the 4- and 8-byte fields
    // out of alignment.
    WaybillOrderSummary.addIsCarrierPayFee(builder, isCarrierPayFee);
    WaybillOrderSummary.addIsPayFare(builder, isPayFare);
    // The returned offset is only a position inside the builder. It becomes readable once it is
    // passed to finishWaybillOrderSummaryBuffer or stored as a field of another table.
    return WaybillOrderSummary.endWaybillOrderSummary(builder);
  }

  /**
   * Opens the manual path. The add calls and endWaybillOrderSummary must follow before any other
   * object, string or vector is created on this builder, so build strings first.
   */
  public static void startWaybillOrderSummary(FlatBufferBuilder builder) { builder.startObject(84); }
  /**
   * Only the low 32 bits of the long are kept, so 5000000000 is stored as 705032704 and id()
   * returns that. A value of 0 equals the default and is not written, which reads back the same
   * through the absent-field path.
   */
  public static void addId(FlatBufferBuilder builder, long id) { builder.addInt(0, (int)(id & 0xFFFFFFFFL), 0); }
  /**
   * The offset must come from this builder. Passing 0 equals the default, so the field is omitted
   * and orderNo() returns null.
   */
  public static void addOrderNo(FlatBufferBuilder builder, int orderNoOffset) { builder.addOffset(1, orderNoOffset, 0); }
  public static void addConsignorId(FlatBufferBuilder builder, long consignorId) { builder.addInt(2, (int)(consignorId & 0xFFFFFFFFL), 0); }
  public static void addConsignorName(FlatBufferBuilder builder, int consignorNameOffset) { builder.addOffset(3, consignorNameOffset, 0); }
  public static void addConsignorMobile(FlatBufferBuilder builder, int consignorMobileOffset) { builder.addOffset(4, consignorMobileOffset, 0); }
  public static void addConsignorAvart(FlatBufferBuilder builder, int consignorAvartOffset) { builder.addOffset(5, consignorAvartOffset, 0); }
  public static void addTruckId(FlatBufferBuilder builder, long truckId) { builder.addInt(6, (int)(truckId & 0xFFFFFFFFL), 0); }
  public static void addPlateNumber(FlatBufferBuilder builder, int plateNumberOffset) { builder.addOffset(7, plateNumberOffset, 0); }
  public static void addDriverName(FlatBufferBuilder builder, int driverNameOffset) { builder.addOffset(8, driverNameOffset, 0); }
  public static void addDriverMobile(FlatBufferBuilder builder, int driverMobileOffset) { builder.addOffset(9, driverMobileOffset, 0); }
  public static void addDriverAvart(FlatBufferBuilder builder, int driverAvartOffset) { builder.addOffset(10, driverAvartOffset, 0); }
  public static void addTruckType(FlatBufferBuilder builder, int truckTypeOffset) { builder.addOffset(11, truckTypeOffset, 0); }
  public static void addGoodsType(FlatBufferBuilder builder, int goodsTypeOffset) { builder.addOffset(12, goodsTypeOffset, 0); }
  public static void addOrigin(FlatBufferBuilder builder, int originOffset) { builder.addOffset(13, originOffset, 0); }
  public static void addDestination(FlatBufferBuilder builder, int destinationOffset) { builder.addOffset(14, destinationOffset, 0); }
  public static void addDistance(FlatBufferBuilder builder, long distance) { builder.addInt(15, (int)(distance & 0xFFFFFFFFL), 0); }
  /**
   * Doubles use default 0.0, so a freight of exactly 0.0 is omitted, yet freigh() still returns 0
   * for it.
   */
  public static void addFreigh(FlatBufferBuilder builder, double freigh) { builder.addDouble(16, freigh, 0.0); }
  public static void addWeight(FlatBufferBuilder builder, long weight) { builder.addInt(17, (int)(weight & 0xFFFFFFFFL), 0); }
  public static void addBulk(FlatBufferBuilder builder, long bulk) { builder.addInt(18, (int)(bulk & 0xFFFFFFFFL), 0); }
  public static void addAddTime(FlatBufferBuilder builder, int addTimeOffset) { builder.addOffset(19, addTimeOffset, 0); }
  public static void addConsignorBond(FlatBufferBuilder builder, double consignorBond) { builder.addDouble(20, consignorBond, 0.0); }
  public static void addTruckBond(FlatBufferBuilder builder, double truckBond) { builder.addDouble(21, truckBond, 0.0); }
  public static void addOrderStatus(FlatBufferBuilder builder, long orderStatus) { builder.addInt(22, (int)(orderStatus & 0xFFFFFFFFL), 0); }
  public static void addStatusHistory(FlatBufferBuilder builder, int statusHistoryOffset) { builder.addOffset(23, statusHistoryOffset, 0); }
  public static void addRank(FlatBufferBuilder builder, double rank) { builder.addDouble(24, rank, 0.0); }
  public static void addTotalOrders(FlatBufferBuilder builder, long totalOrders) { builder.addInt(25, (int)(totalOrders & 0xFFFFFFFFL), 0); }
  public static void addReceivables(FlatBufferBuilder builder, double receivables) { builder.addDouble(26, receivables, 0.0); }
  public static void addReceivablesStatus(FlatBufferBuilder builder, long receivablesStatus) { builder.addInt(27, (int)(receivablesStatus & 0xFFFFFFFFL), 0); }
  public static void addMailCharge(FlatBufferBuilder builder, double mailCharge) { builder.addDouble(28, mailCharge, 0.0); }
  public static void addTaxCharge(FlatBufferBuilder builder, double taxCharge) { builder.addDouble(29, taxCharge, 0.0); }
  public static void addAddValTaxCharge(FlatBufferBuilder builder, double addValTaxCharge) { builder.addDouble(30, addValTaxCharge, 0.0); }
  public static void addBillStatus(FlatBufferBuilder builder, long billStatus) { builder.addInt(31, (int)(billStatus & 0xFFFFFFFFL), 0); }
  public static void addIsBill(FlatBufferBuilder builder, long isBill) { builder.addInt(32, (int)(isBill & 0xFFFFFFFFL), 0); }
  public static void addReceiveName(FlatBufferBuilder builder, int receiveNameOffset) { builder.addOffset(33, receiveNameOffset, 0); }
  public static void addReceiveMobile(FlatBufferBuilder builder, int receiveMobileOffset) { builder.addOffset(34, receiveMobileOffset, 0); }
  public static void addReceiveAdress(FlatBufferBuilder builder, int receiveAdressOffset) { builder.addOffset(35, receiveAdressOffset, 0); }
  public static void addReceiveAdressDtl(FlatBufferBuilder builder, int receiveAdressDtlOffset) { builder.addOffset(36, receiveAdressDtlOffset, 0); }
  public static void addBillType(FlatBufferBuilder builder, int billTypeOffset) { builder.addOffset(37, billTypeOffset, 0); }
  public static void addBillName(FlatBufferBuilder builder, int billNameOffset) { builder.addOffset(38, billNameOffset, 0); }
  public static void addBillRecognition(FlatBufferBuilder builder, int billRecognitionOffset) { builder.addOffset(39, billRecognitionOffset, 0); }
  public static void addBillAddress(FlatBufferBuilder builder, int billAddressOffset) { builder.addOffset(40, billAddressOffset, 0); }
  public static void addBillAddressDtl(FlatBufferBuilder builder, int billAddressDtlOffset) { builder.addOffset(41, billAddressDtlOffset, 0); }
  public static void addBillPhone(FlatBufferBuilder builder, int billPhoneOffset) { builder.addOffset(42, billPhoneOffset, 0); }
  public static void addBank(FlatBufferBuilder builder, int bankOffset) { builder.addOffset(43, bankOffset, 0); }
  public static void addBankAcc(FlatBufferBuilder builder, int bankAccOffset) { builder.addOffset(44, bankAccOffset, 0); }
  public static void addReceiveType(FlatBufferBuilder builder, long receiveType) { builder.addInt(45, (int)(receiveType & 0xFFFFFFFFL), 0); }
  /**
   * Booleans take one byte. false equals the default and is omitted, and isPayFare() treats any
   * non-zero byte as true.
   */
  public static void addIsPayFare(FlatBufferBuilder builder, boolean isPayFare) { builder.addBoolean(46, isPayFare, false); }
  public static void addConsignorContacts(FlatBufferBuilder builder, int consignorContactsOffset) { builder.addOffset(47, consignorContactsOffset, 0); }
  /**
   * Signed and unmasked, unlike the long-typed fields: -1 is stored as-is and settleAccountType()
   * returns -1. A long field given -1 would read back as 4294967295.
   */
  public static void addSettleAccountType(FlatBufferBuilder builder, int settleAccountType) { builder.addInt(48, settleAccountType, 0); }
  public static void addPayStatus(FlatBufferBuilder builder, int payStatus) { builder.addInt(49, payStatus, 0); }
  public static void addRepaymentDate(FlatBufferBuilder builder, int repaymentDateOffset) { builder.addOffset(50, repaymentDateOffset, 0); }
  public static void addGoodsUnits(FlatBufferBuilder builder, int goodsUnitsOffset) { builder.addOffset(51, goodsUnitsOffset, 0); }
  public static void addFeeUnits(FlatBufferBuilder builder, int feeUnitsOffset) { builder.addOffset(52, feeUnitsOffset, 0); }
  public static void addReceivablesUnits(FlatBufferBuilder builder, int receivablesUnitsOffset) { builder.addOffset(53, receivablesUnitsOffset, 0); }
  public static void addGoodsNumber(FlatBufferBuilder builder, double goodsNumber) { builder.addDouble(54, goodsNumber, 0.0); }
  public static void addTruckFreigh(FlatBufferBuilder builder, double truckFreigh) { builder.addDouble(55, truckFreigh, 0.0); }
  public static void addWaybillTaxCharge(FlatBufferBuilder builder, double waybillTaxCharge) { builder.addDouble(56, waybillTaxCharge, 0.0); }
  public static void addWaybillTax(FlatBufferBuilder builder, double waybillTax) { builder.addDouble(57, waybillTax, 0.0); }
  public static void addWaybillTaxDiscountOff(FlatBufferBuilder builder, double waybillTaxDiscountOff) { builder.addDouble(58, waybillTaxDiscountOff, 0.0); }
  public static void addLeastFare(FlatBufferBuilder builder, double leastFare) { builder.addDouble(59, leastFare, 0.0); }
  public static void addOriginAddr(FlatBufferBuilder builder, int originAddrOffset) { builder.addOffset(60, originAddrOffset, 0); }
  public static void addDestinationAddr(FlatBufferBuilder builder, int destinationAddrOffset) { builder.addOffset(61, destinationAddrOffset, 0); }
  public static void addOriginLat(FlatBufferBuilder builder, double originLat) { builder.addDouble(62, originLat, 0.0); }
  public static void addOriginLng(FlatBufferBuilder builder, double originLng) { builder.addDouble(63, originLng, 0.0); }
  public static void addDestinationLat(FlatBufferBuilder builder, double destinationLat) { builder.addDouble(64, destinationLat, 0.0); }
  public static void addDestinationLng(FlatBufferBuilder builder, double destinationLng) { builder.addDouble(65, destinationLng, 0.0); }
  public static void addWaybillSenderMobile(FlatBufferBuilder builder, int waybillSenderMobileOffset) { builder.addOffset(66, waybillSenderMobileOffset, 0); }
  public static void addWaybillReceiverMobile(FlatBufferBuilder builder, int waybillReceiverMobileOffset) { builder.addOffset(67, waybillReceiverMobileOffset, 0); }
  public static void addOrderType(FlatBufferBuilder builder, long orderType) { builder.addInt(68, (int)(orderType & 0xFFFFFFFFL), 0); }
  public static void addCarriageContractShipperName(FlatBufferBuilder builder, int carriageContractShipperNameOffset) { builder.addOffset(69, carriageContractShipperNameOffset, 0); }
  public static void addOrderFare(FlatBufferBuilder builder, double orderFare) { builder.addDouble(70, orderFare, 0.0); }
  public static void addOrderCredit(FlatBufferBuilder builder, double orderCredit) { builder.addDouble(71, orderCredit, 0.0); }
  public static void addFreighDiff(FlatBufferBuilder builder, double freighDiff) { builder.addDouble(72, freighDiff, 0.0); }
  public static void addArriveDate(FlatBufferBuilder builder, int arriveDateOffset) { builder.addOffset(73, arriveDateOffset, 0); }
  /**
   * Stores a reference to an already finished nested table, which orderStatusAction() later
   * follows with __indirect.
   */
  public static void addOrderStatusAction(FlatBufferBuilder builder, int orderStatusActionOffset) { builder.addOffset(74, orderStatusActionOffset, 0); }
  public static void addCarrierName(FlatBufferBuilder builder, int carrierNameOffset) { builder.addOffset(75, carrierNameOffset, 0); }
  public static void addIsCarrierPayFee(FlatBufferBuilder builder, boolean isCarrierPayFee) { builder.addBoolean(76, isCarrierPayFee, false); }
  public static void addSupplierPayFeeStatus(FlatBufferBuilder builder, int supplierPayFeeStatus) { builder.addInt(77, supplierPayFeeStatus, 0); }
  public static void addSupplierPayFeeDate(FlatBufferBuilder builder, int supplierPayFeeDateOffset) { builder.addOffset(78, supplierPayFeeDateOffset, 0); }
  public static void addOrderRemainFare(FlatBufferBuilder builder, double orderRemainFare) { builder.addDouble(79, orderRemainFare, 0.0); }
  public static void addOrderRemainCredit(FlatBufferBuilder builder, double orderRemainCredit) { builder.addDouble(80, orderRemainCredit, 0.0); }
  public static void addWaybillTaxChargePayBy(FlatBufferBuilder builder, int waybillTaxChargePayBy) { builder.addInt(81, waybillTaxChargePayBy, 0); }
  public static void addOriginCode(FlatBufferBuilder builder, int originCodeOffset) { builder.addOffset(82, originCodeOffset, 0); }
  /**
   * Field index 83 is the highest slot and the last of the 84 reserved by startObject.
   */
  public static void addDestinationCode(FlatBufferBuilder builder, int destinationCodeOffset) { builder.addOffset(83, destinationCodeOffset, 0); }
  /**
   * Closes the table opened by startWaybillOrderSummary. endObject writes a vtable covering the
   * fields added and may reuse an identical earlier one. No field is checked as required here, so
   * any field may be missing and its reader then falls back to 0, false or null.
   */
  public static int endWaybillOrderSummary(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset that getRootAsWaybillOrderSummary reads at the buffer's start, making
   * this table the buffer's root. No file identifier is written.
   */
  public static void finishWaybillOrderSummaryBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
