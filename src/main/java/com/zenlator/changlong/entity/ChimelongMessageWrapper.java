/*
 * Wraps a list of ChimelongMessageEntity items, stored and returned by reference; unlike most
 * sibling wrappers it does not extend BaseEntity.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongMessageWrapper  {
    private List<ChimelongMessageEntity> list;

    public List<ChimelongMessageEntity> getList() {
        return list;
    }

    public void setList(List<ChimelongMessageEntity> list) {
        this.list = list;
    }
}
