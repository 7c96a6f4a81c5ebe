package com.zenlator.changlong.entity;

/**
 * One row of a list with several row types: type picks the row layout, data holds its item.
 */
public class ChimelongMultipleTypeData extends BaseEntity {
    private int type;
    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
