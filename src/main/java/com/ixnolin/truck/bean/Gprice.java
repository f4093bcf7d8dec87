package com.ixnolin.truck.bean;

/**
 * Plain copy of a GoodPrice quote.
 */
public class Gprice {
    private double price;
    private double discount;
    private long discountPoints;
    private double discountPrice;
    private double yblance;
    private long ypoints;
    private double blance;
    private long points;
    private long status;
    private String tydp;

    public Gprice(double price, double discount, long discountPoints, double discountPrice,
                  double yblance, long ypoints, double blance, long points, long status) {
        this.price = price;
        this.discount = discount;
        this.discountPoints = discountPoints;
        this.discountPrice = discountPrice;
        this.yblance = yblance;
        this.ypoints = ypoints;
        this.blance = blance;
        this.points = points;
        this.status = status;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscount() {
        return discount;
    }

    public long getDiscountPoints() {
        return discountPoints;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public double getYblance() {
        return yblance;
    }

    public long getYpoints() {
        return ypoints;
    }

    public double getBlance() {
        return blance;
    }

    public long getPoints() {
        return points;
    }

    public long getStatus() {
        return status;
    }

    public String getTydp() {
        return tydp;
    }

    public void setTydp(String tydp) {
        this.tydp = tydp;
    }
}
