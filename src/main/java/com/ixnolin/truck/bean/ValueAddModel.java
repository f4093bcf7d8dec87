package com.ixnolin.truck.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Saved value-added tax invoice data of the current user (userid), linked to the receiver address
 * (commentAddId) it was first used with. An id of 0 makes saveOrUpdate insert a new row.
 */
@Table(name = "ValueAddModel")
public class ValueAddModel implements Serializable {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "compayName")
    private String compayName;
    @Column(name = "number")
    private String number;
    @Column(name = "add")
    private String add;
    @Column(name = "detailadd")
    private String detailadd;
    @Column(name = "compayPhone")
    private String compayPhone;
    @Column(name = "bankName")
    private String bankName;
    @Column(name = "bankNo")
    private String bankNo;
    @Column(name = "commentAddId")
    private int commentAddId;
    @Column(name = "userid")
    private String userid;

    public ValueAddModel() {
    }

    public ValueAddModel(int id, String compayName, String number, String add, String detailadd,
                         String compayPhone, String bankName, String bankNo, int commentAddId) {
        this.id = id;
        this.compayName = compayName;
        this.number = number;
        this.add = add;
        this.detailadd = detailadd;
        this.compayPhone = compayPhone;
        this.bankName = bankName;
        this.bankNo = bankNo;
        this.commentAddId = commentAddId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCompayName() {
        return compayName;
    }

    public String getNumber() {
        return number;
    }

    public String getAdd() {
        return add;
    }

    public String getDetailadd() {
        return detailadd;
    }

    public String getCompayPhone() {
        return compayPhone;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public int getCommentAddId() {
        return commentAddId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
