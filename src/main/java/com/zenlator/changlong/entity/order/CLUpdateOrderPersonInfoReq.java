/*
 * Pairs the old and new person records for a single change inside an order entry. Both are held as
 * given, with no comparison or validation.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

public class CLUpdateOrderPersonInfoReq extends BaseEntity {
    private PassengersPersonsRespDto newPerson;
    /**
     * The old record sits beside the new one so the receiver can see which person is being
     * replaced.
     */
    private PassengersPersonsRespDto oldPerson;

    public PassengersPersonsRespDto getNewPerson() {
        return this.newPerson;
    }

    public PassengersPersonsRespDto getOldPerson() {
        return this.oldPerson;
    }

    public void setNewPerson(PassengersPersonsRespDto newPerson) {
        this.newPerson = newPerson;
    }

    public void setOldPerson(PassengersPersonsRespDto oldPerson) {
        this.oldPerson = oldPerson;
    }
}
