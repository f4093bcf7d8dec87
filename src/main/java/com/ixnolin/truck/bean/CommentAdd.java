package com.ixnolin.truck.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A saved receiver address of the current user (userid). An id of 0 makes saveOrUpdate insert a new
 * row.
 */
@Table(name = "CommentAdd")
public class CommentAdd implements Serializable {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "name")
    private String name;
    @Column(name = "phone")
    private String phone;
    @Column(name = "add")
    private String add;
    @Column(name = "detailadd")
    private String detailadd;
    @Column(name = "userid")
    private String userid;

    public CommentAdd() {
    }

    public CommentAdd(int id, String name, String phone, String add, String detailadd) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.add = add;
        this.detailadd = detailadd;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAdd() {
        return add;
    }

    public String getDetailadd() {
        return detailadd;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
