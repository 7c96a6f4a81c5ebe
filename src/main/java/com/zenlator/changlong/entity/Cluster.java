/*
 * Groups map points around a center LatLng from the AMap SDK and can carry one extra object of any
 * type. The center is fixed by the constructor, and each point must be added with addClusterItem.
 */
package com.zenlator.changlong.entity;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Cluster {

	private LatLng mLatLng;
	private List<LatLng> mClusterItems;
	private Object object;

	/**
	 * Starts with an empty point list; the center is not added to it, so a new cluster has a count
	 * of 0.
	 */
	public Cluster(LatLng latLng) {
		mLatLng = latLng;
		mClusterItems = new ArrayList<LatLng>();
	}

	/**
	 * Appends without checking for duplicates or distance and does not move the center; adding the
	 * same point twice counts it twice.
	 */
	public void addClusterItem(LatLng latLng) {
		mClusterItems.add(latLng);
	}

	public LatLng getCenterLatLng() {
		return mLatLng;
	}

	public int getClusterCount() {
		return mClusterItems.size();
	}

	/**
	 * Returns the live internal list, so changes the caller makes to it change this cluster and
	 * its count.
	 */
	public List<LatLng> getClusterItems() {
		return mClusterItems;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

}
