/*
 * Copies the four string fields of a decoded BftCardInfo into a Serializable bean with getters and
 * setters, so the values stay usable after the source buffer changes. The res field is not copied,
 * and bankId stays 0 until setBankId is called.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

public class BftCardInfoBean implements Serializable {
    private long bankId;
    private String cardNo;
    private String bankName;
    private String status;
    private String signNumber;

    public static String BFT_CARD_INFO_BEAN = "BftCardInfoBean";

    /**
     * Any field missing in the table arrives here as null.
     */
    public BftCardInfoBean(BftCardInfo bft) {
        this.cardNo = bft.cardNumber();
        this.bankName = bft.bankName();
        this.status = bft.status();
        this.signNumber = bft.signNumber();
    }

    public String getSignNumber() {
        return signNumber;
    }

    public void setSignNumber(String signNumber) {
        this.signNumber = signNumber;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public long getBankId() {
        return bankId;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Maps status names to the string codes the status field holds, so compare status with
     * getState(), e.g. "1" matches PAUSE and "-1" matches NoBuid.
     */
    public enum BftCardInfoBeanStatus {
        NoBuid("-1"),
        NORMAL("0"),
        PAUSE("1"),
        TERMINATE("2");
        public String state;
        BftCardInfoBeanStatus(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }
}
