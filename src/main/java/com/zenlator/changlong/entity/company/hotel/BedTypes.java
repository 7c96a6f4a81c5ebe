/*
 * Holds two BedType values in fields H and K, each read and replaced through its own getter and
 * setter.
 */
package com.zenlator.changlong.entity.company.hotel;

import com.zenlator.changlong.entity.company.hotel.room.BedType;

public class BedTypes {
    BedType H;
    BedType K;

    public BedType getH() {
        return H;
    }

    public BedType getK() {
        return K;
    }

    public void setH(BedType primary) {
        H = primary;
    }

    public void setK(BedType secondary) {
        K = secondary;
    }
}
