/*
 * Collects request parameters in one JSON object. Callers add strings, map entries or string
 * arrays under keys, and getParams returns the same live object they changed.
 */
package com.jalsavan.analytics.util;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.jalsavan.analytics.android.Logger;

public class HParams {

	private final static String TAG = HParams.class.getSimpleName();
	private JSONObject mParam = new JSONObject();

	public void setParam(JSONObject param) {
		// A null or empty object is ignored, so the current parameters stay. Otherwise the given
		// object is adopted as the store, not copied.
		if (param != null && param.length() != 0) {
			this.mParam = param;
		}
	}

	public void setParams(String key, String value) {
		try {
			mParam.put(key, value);
		} catch (JSONException e) {
			Logger.log(TAG, e.toString());
		}
	}

	/**
	 * Entries are put one at a time, so a failing put is logged and the remaining entries still go
	 * in. A key that already exists is overwritten.
	 */
	public void setParams(Map<String, Object> param) {
		Iterator<?> iterator = param.entrySet().iterator();
		while (iterator.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, Object> entry = (Entry<String, Object>) iterator
					.next();
			String k = entry.getKey();
			Object v = entry.getValue();
			try {
				mParam.put(k, v);
			} catch (JSONException e) {
				Logger.log(TAG, e.toString());
			}
		}
	}

	/**
	 * Values become a JSON array under title. A null array leaves the parameters unchanged.
	 */
	public void setParams(String title, String[] values) {
		if (values == null)
			return;
		try {
			JSONArray jsonarray = new JSONArray();
			for (int i = 0; i < values.length; i++) {
				jsonarray.put(values[i]);
			}
			mParam.put(title, jsonarray);
		} catch (JSONException e) {
			Logger.log(TAG, e.toString());
		}
	}

	public JSONObject getParams() {
		return mParam;
	}

}
