package com.jalsavan.analytics.util;

import org.json.JSONObject;

import com.jalsavan.analytics.android.AnalyticsConstants;

/**
 * Reads the parameters that a web page sends with an action or page.
 */
public class ActionLogger {

	/**
	 * The "params" object of the page's JSON, or null when it has none.
	 */
	public static HParams parseParams(JSONObject h5Json) {
		JSONObject params = h5Json.optJSONObject(AnalyticsConstants.paramsKey);
		if (params == null || params.length() == 0) {
			return null;
		}
		HParams result = new HParams();
		result.setParam(params);
		return result;
	}
}
