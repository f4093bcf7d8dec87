package com.ixnolin.truck.bean;

import java.io.Serializable;

/**
 * Plain copy of a Card table entry, with the numbers kept as text.
 */
public class CardBean implements Serializable {
    private String id;
    private String cardType;
    private String cardNo;
    private String cardTypeName;

    public CardBean(String id, String cardType, String cardNo, String cardTypeName) {
        this.id = id;
        this.cardType = cardType;
        this.cardNo = cardNo;
        this.cardTypeName = cardTypeName;
    }

    public String getId() {
        return id;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }
}
