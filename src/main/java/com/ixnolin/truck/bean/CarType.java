package com.ixnolin.truck.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A car type (id and name from the server), cached in the database. Also posted as an event once
 * picked; eventType tells the receivers which picker it came from.
 */
@Table(name = "CarType")
public class CarType implements Serializable {
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    @Column(name = "name")
    private String name;
    private int eventType;
    public boolean isCheck;

    public CarType() {
    }

    public CarType(String name, int id) {
        this.name = name;
        this.id = id;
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

    public void setName(String name) {
        this.name = name;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * Two car types are equal when id and name match, so a list can drop the "no limit" entry by a
     * new CarType with the same values.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CarType)) {
            return false;
        }
        CarType other = (CarType) o;
        return id == other.id && TextUtils.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return id;
    }
}
