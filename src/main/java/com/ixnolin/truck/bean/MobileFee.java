/*
 * Serializable mutable model of a priced item with id, name, face value, sale price, usable and
 * remaining points, plus a phone number and a money amount that are set separately.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

public class MobileFee implements Serializable {
    /**
     * Public string constant equal to the class's simple name.
     */
    public static final String MOBILEFEE = "MobileFee";
    private String phone;
    private String name;
    private double parValue;
    private double price;
    private double money;
    private long id;
    private long canUsePoints;
    private long remainPoints;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public long getRemainPoints() {
        return remainPoints;
    }

    public void setRemainPoints(long remainPoints) {
        this.remainPoints = remainPoints;
    }

    /**
     * Sets every field except phone and money, which stay null and 0 until their setters are
     * called.
     */
    public MobileFee(long id, String name, double parValue, double price, long canUsePoints, long remainPoints) {
        this.name = name;
        this.parValue = parValue;
        this.price = price;
        this.id = id;
        this.canUsePoints = canUsePoints;
        this.remainPoints = remainPoints;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCanUsePoints() {
        return canUsePoints;
    }

    public void setCanUsePoints(long canUsePoints) {
        this.canUsePoints = canUsePoints;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getParValue() {
        return parValue;
    }

    public void setParValue(double parValue) {
        this.parValue = parValue;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
