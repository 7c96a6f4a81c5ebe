/*
 * Response holder for an order change, carrying only the returned change code string.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

public class ChangeOrderInfoRespDto extends BaseEntity {
    private String changeCode;

    public String getChangeCode() {
        return this.changeCode;
    }

    public void setChangeCode(String changeCode) {
        this.changeCode = changeCode;
    }
}
