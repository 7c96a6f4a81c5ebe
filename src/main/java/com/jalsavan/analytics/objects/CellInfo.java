package com.jalsavan.analytics.objects;

/**
 * Cell of the serving network: cell id, location area, country and network codes.
 */
public class CellInfo {
	public int cid;
	public int lac;
	public int mcc;
	public int mnc;
	public int operatorCode;
}
