/*
 * Holds a business code and type pair. It is the element type of the branch data list in
 * CLTravelsNewDetailEntity.
 */
package com.zenlator.changlong.entity;

public class CLTravelsBranchDataEntity {

    private String busiCode;

    private String busiType;

    public String getBusiCode() {
        return busiCode;
    }

    public String getBusiType() {
        return busiType;
    }

    public void setBusiCode(String busiCode) {
        this.busiCode = busiCode;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    @Override
    public String toString() {
        return "CLTravelsBranchDataEntity{" +
                "busiCode='" + busiCode + '\'' +
                ", busiType='" + busiType + '\'' +
                '}';
    }
}
