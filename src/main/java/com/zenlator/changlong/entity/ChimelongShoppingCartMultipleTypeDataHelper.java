/*
 * Collects typed entries into one list and counts how many distinct type values have been added.
 * add(int, Object) wraps the data in a new ChimelongMultipleTypeData, appends it and records the
 * type in a set, so adding types 1, 1 and 2 gives a getTypeConut() of 2.
 */
package com.zenlator.changlong.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 处理多类型数据。
 *
 */

public class ChimelongShoppingCartMultipleTypeDataHelper extends BaseEntity {
    private List<ChimelongMultipleTypeData> datas = new ArrayList<ChimelongMultipleTypeData>();
    private Set<Integer> typeConuts = new HashSet<Integer>();

    public void add(ChimelongMultipleTypeData multipleTypeData) {
        datas.add(multipleTypeData);
    }

    public void remove(ChimelongMultipleTypeData multipleTypeData) {
        // Uses List.remove(Object), which removes the first element equal to the argument and
        // leaves the list unchanged if there is none.
        datas.remove(multipleTypeData);
    }

    public void add(int type, Object data) {
        ChimelongMultipleTypeData multipleTypeData = new ChimelongMultipleTypeData();
        multipleTypeData.setData(data);
        multipleTypeData.setType(type);
        add(multipleTypeData);
        typeConuts.add(Integer.valueOf(type));
    }

    public void remove(int index) {
        // Shifts later entries down by one index, and throws IndexOutOfBoundsException when index
        // is outside 0..size-1. The type set is not changed.
        datas.remove(index);
    }


    public List<ChimelongMultipleTypeData> getDatas() {
        return datas;
    }

    /**
     * Counts only types recorded by add(int, Object). Entries added whole, entries removed, or a
     * list supplied through setDatas do not change it.
     */
    public int getTypeConut() {
        return typeConuts.size();

    }

    public void setDatas(List<ChimelongMultipleTypeData> datas) {
        this.datas = datas;
    }
}
