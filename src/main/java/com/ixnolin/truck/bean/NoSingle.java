package com.ixnolin.truck.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A waybill the user turned down on a day (date); the lists of that day leave it out.
 */
@Table(name = "NoSingle")
public class NoSingle {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "billId")
    private String billId;
    @Column(name = "date")
    private String date;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
