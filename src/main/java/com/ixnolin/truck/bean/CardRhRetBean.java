/*
 * Holds the scalar results of a CardRhRet as a plain bean with a getter and setter for each value,
 * and a toString that lists them all. It keeps no Result and no link to the buffer, so its values
 * stay put when the buffer is reused.
 */
package com.ixnolin.truck.bean;

public class CardRhRetBean {
    private long orderId;
    private double price;
    private double discount;
    private long points;
    private double truckResBalance;

    /**
     * The last two parameters are balance then point, the reverse of createCardRhRet, so pass
     * truckResBalance fifth and truckResPoint sixth.
     */
    public CardRhRetBean(long orderId, double price, double discount, long points, double truckResBalance, long truckResPoint) {
        this.orderId = orderId;
        this.price = price;
        this.discount = discount;
        this.points = points;
        this.truckResBalance = truckResBalance;
        this.truckResPoint = truckResPoint;
    }

    /**
     * Declared after the constructor, but a field's position does not affect when it is assigned,
     * so the constructor's assignment holds.
     */
    private long truckResPoint;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public long getTruckResPoint() {
        return truckResPoint;
    }

    public void setTruckResPoint(long truckResPoint) {
        this.truckResPoint = truckResPoint;
    }

    public double getTruckResBalance() {
        return truckResBalance;
    }

    public void setTruckResBalance(double truckResBalance) {
        this.truckResBalance = truckResBalance;
    }

    @Override
    public String toString() {
        return "CardRhRetBean{" +
                "orderId=" + orderId +
                ", price=" + price +
                ", discount=" + discount +
                ", points=" + points +
                ", truckResPoint=" + truckResPoint +
                ", truckResBalance=" + truckResBalance +
                '}';
    }
}
