/*
 * Stores where the user's car is parked as a row in an xUtils database table: coordinates,
 * address, a photo path, a note and when it was saved.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/**
 * The car park position saved in the local database; one record, time in milliseconds.
 */
public class ChimelongCarPositionEntity extends BaseEntity {
    /** Fixed primary key of the single saved record. */
    @Id
    @NoAutoIncrement
    private long _ID;
    /**
     * Doubles here, unlike the string coordinates in the map detail classes, so no parsing is
     * needed; both are 0.0 when unset.
     */
    private double latitude;
    private double longitude;
    private String address;
    /**
     * A path string only, so the image data itself lives elsewhere and can go missing separately
     * from this row.
     */
    private String imagePath;
    private String note;
    private long time;

    public long get_ID() {
        return _ID;
    }

    public void set_ID(long _ID) {
        this._ID = _ID;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }


}
