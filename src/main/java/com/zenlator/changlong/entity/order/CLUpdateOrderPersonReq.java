/*
 * One order line in a change request: its entry number and the person swaps to apply to it, held
 * without checks.
 */
package com.zenlator.changlong.entity.order;

import java.util.List;

public class CLUpdateOrderPersonReq {
    /**
     * The entry number is kept as a string and is never parsed.
     */
    private String entryNumber;
    private List<CLUpdateOrderPersonInfoReq> modifyPersons;

    public String getEntryNumber() {
        return this.entryNumber;
    }

    public List<CLUpdateOrderPersonInfoReq> getModifyPersons() {
        return this.modifyPersons;
    }

    public void setEntryNumber(String entryNumber) {
        this.entryNumber = entryNumber;
    }

    public void setModifyPersons(List<CLUpdateOrderPersonInfoReq> modifyPersons) {
        this.modifyPersons = modifyPersons;
    }
}
