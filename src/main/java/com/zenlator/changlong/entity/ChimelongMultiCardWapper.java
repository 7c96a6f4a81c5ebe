/*
 * Wraps a list of ChimelongMultiCardEntity items; the list is null until setList runs and is
 * returned as stored, without copying.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 会员卡列表实体类
 */
public class ChimelongMultiCardWapper extends BaseEntity {
    private List<ChimelongMultiCardEntity> list;

    public List<ChimelongMultiCardEntity> getList() {
        return list;
    }

    public void setList(List<ChimelongMultiCardEntity> list) {
        this.list = list;
    }
}
