/*
 * Holds a HotelImageEventDataList given at construction, plus an optional listener for when such
 * data is ready. The holder never calls the listener itself, so callers read it with getListener
 * and invoke onDataReady.
 */
package com.zenlator.changlong.fragment;

import com.zenlator.changlong.entity.company.base.image.HotelImageEventDataList;

public class HotelImageDataHolder {
    HotelImageEventDataList data;

    public HotelImageDataHolder(HotelImageEventDataList data) {
        this.data = data;
    }

    public interface HotelImageDataListener {
        void onDataReady(HotelImageEventDataList data);
    }

    HotelImageDataListener listener;

    public HotelImageDataListener getListener() {
        return listener;
    }

    public HotelImageEventDataList getData() {
        return data;
    }

    public void setListener(HotelImageDataListener listener) {
        this.listener = listener;
    }
}
