/*
 * Holds status, price, discount and points as a Serializable value fixed by the constructor. It
 * has no setters, and toString prints all four fields.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

public class CardPreferenceBean implements Serializable{
    private long status;
    private double price;
    private double discount;
    private long points;

    /**
     * Arguments are stored as given with no range checks, so a negative price or discount passes
     * through unchanged.
     */
    public CardPreferenceBean(long status, double price, double discount, long points) {
        this.status = status;
        this.price = price;
        this.discount = discount;
        this.points = points;
    }

    public long getStatus() {
        return status;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscount() {
        return discount;
    }

    public long getPoints() {
        return points;
    }

    @Override
    public String toString() {
        return "CardPreferenceBean{" +
                "status=" + status +
                ", price=" + price +
                ", discount=" + discount +
                ", points=" + points +
                '}';
    }
}
