package com.zenlator.changlong.entity;

/**
 * A park of the smart map's park list, as the park switcher lists it: its state text is the
 * list's open_text.
 */
public class ChimelongPositionSelectEntity extends ChimelongParkListEntity {

    public String getText() {
        return getOpen_text();
    }
}
