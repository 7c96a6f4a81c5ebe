/*
 * Holds three RoomCategory values under the fixed property names TC, TD and VR, each with a getter
 * and setter; nothing here checks or links them.
 */
package com.zenlator.changlong.entity.company.hotel.room;

public class RoomCategoryResp {
    RoomCategory TC;
    RoomCategory TD;

    RoomCategory VR;

    public RoomCategory getTC() {
        return TC;
    }

    public RoomCategory getTD() {
        return TD;
    }

    public RoomCategory getVR() {
        return VR;
    }

    public void setTC(RoomCategory TC) {
        this.TC = TC;
    }

    public void setTD(RoomCategory TD) {
        this.TD = TD;
    }

    public void setVR(RoomCategory VR) {
        this.VR = VR;
    }
}
