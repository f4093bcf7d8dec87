package com.ixnolin.truck.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A name/id pair from the server (goods type, truck length, card type), cached in the database.
 * Also posted as an event once picked; eventType tells the receivers which picker it came from.
 */
@Table(name = "GoodsType")
public class GoodsType implements Serializable {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "typeName")
    private String typeName;
    @Column(name = "typeId")
    private String typeId;
    private int eventType;
    public boolean isCheck;

    public GoodsType() {
    }

    public GoodsType(String typeName, String typeId) {
        this.typeName = typeName;
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * Two entries are equal when name and id match, so a list can drop the "no limit" entry by a
     * new GoodsType with the same values.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GoodsType)) {
            return false;
        }
        GoodsType other = (GoodsType) o;
        return TextUtils.equals(typeName, other.typeName) && TextUtils.equals(typeId, other.typeId);
    }

    @Override
    public int hashCode() {
        return typeId == null ? 0 : typeId.hashCode();
    }
}
