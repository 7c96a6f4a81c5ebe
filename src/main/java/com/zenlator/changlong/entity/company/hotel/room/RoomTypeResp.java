/*
 * Holds three RoomType values under the fixed property names TCH, TDK and VRK, with a getter and
 * setter for each and no other logic.
 */
package com.zenlator.changlong.entity.company.hotel.room;

public class RoomTypeResp {
    RoomType TCH;
    RoomType TDK;
    RoomType VRK;

    public RoomType getTCH() {
        return TCH;
    }
    public RoomType getTDK() {
        return TDK;
    }
    public RoomType getVRK() {
        return VRK;
    }
    public void setTCH(RoomType TCH) {
        this.TCH = TCH;
    }
    public void setTDK(RoomType TDK) {
        this.TDK = TDK;
    }
    public void setVRK(RoomType VRK) {
        this.VRK = VRK;
    }
}
