package com.ixnolin.truck.bean;

import org.xutils.db.annotation.Table;

/**
 * A packing type. The server's types and the ones the user typed in (kept in this table) are shown
 * in one GoodsType list.
 */
@Table(name = "PackingType")
public class PackingType extends GoodsType {

    public PackingType() {
    }

    public PackingType(String typeName, String typeId) {
        super(typeName, typeId);
    }
}
