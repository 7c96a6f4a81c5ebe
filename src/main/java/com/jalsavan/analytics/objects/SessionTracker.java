/*
 * Visit records are JSON objects kept in memory: openPages holds started visits by the caller's
 * int key, and closedPages collects finished ones until flush passes each to HMTAgent.record and
 * starts a fresh array. The session id is made lazily and dropped by endSession, so the next
 * getSessionId makes a new one. Every method that reads or changes a mutable field locks on the
 * instance.
 */
package com.jalsavan.analytics.objects;

import android.content.Context;
import android.text.TextUtils;

import com.jalsavan.analytics.HMTAgent;
import com.jalsavan.analytics.android.AnalyticsConstants;
import com.jalsavan.analytics.android.DeviceInfo;
import com.jalsavan.analytics.android.Logger;
import com.jalsavan.analytics.android.SdkConstants;
import com.jalsavan.analytics.util.HParams;
import com.jalsavan.analytics.util.Md5Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Page visits of one session. A visit opens with onActivityStart and closes with onActivityEnd
 * under the same key; closed visits wait until flush writes them, stamped with the session id.
 * The page type is 0 for a native page and 1 for a web page.
 */
public class SessionTracker {
	private static final String TAG = "f";
	private final Context context;
	private final HashMap<Integer, JSONObject> openPages = new HashMap<>();
	private JSONArray closedPages = new JSONArray();
	private String currentPage = "";
	private String sessionId;

	public SessionTracker(Context context) {
		// Only the application context is kept, so an Activity passed in is not held. A null
		// context throws here.
		this.context = context.getApplicationContext();
	}

	public synchronized String getSessionId() {
		if (sessionId == null) {
			// Hashing the device id with both wall-clock millis and nanoTime gives different input
			// for two sessions begun in the same millisecond.
			sessionId = Md5Util.md5(DeviceInfo.getDeviceId(context) + System.currentTimeMillis() + System.nanoTime());
		}
		return sessionId;
	}

	public synchronized void endSession() {
		sessionId = null;
	}

	public synchronized String getCurrentPage() {
		return currentPage;
	}

	public synchronized void setCurrentPage(String page) {
		// Null is stored as an empty string, so getCurrentPage never returns null.
		currentPage = page == null ? "" : page;
	}

	public synchronized void onActivityStart(Context ctx, int pageType, String activityName, String hostName,
			int key, String title, HParams params, JSONObject source) {
		try {
			JSONObject page = new JSONObject();
			page.put(AnalyticsConstants.activityKey, activityName);
			page.put("_activity", hostName);
			page.put(AnalyticsConstants.typeKey, pageType);
			page.put("start_ts", System.currentTimeMillis());
			putExtras(page, title, null, params, source);
			// A second start under the same key replaces the earlier open visit, which then is
			// never recorded.
			openPages.put(key, page);
		} catch (JSONException e) {
			Logger.logException(TAG, e);
		}
	}

	public synchronized void onActivityEnd(Context ctx, HParams params, int pageType, String title, int key,
			String url, JSONObject source) {
		// Because remove takes the visit out, each start closes at most once; a repeated end or an
		// end with no start is only logged.
		JSONObject page = openPages.remove(key);
		if (page == null) {
			Logger.log(TAG, "page end without a start, key = " + key);
			return;
		}
		try {
			long end = System.currentTimeMillis();
			page.put("end_ts", end);
			// Duration is in milliseconds: a start_ts of 1000 and an end of 4500 give 3500.
			page.put("duration", end - page.getLong("start_ts"));
			// Extras given at the end overwrite same-named ones from the start, and url is added
			// only here.
			putExtras(page, title, url, params, source);
			closedPages.put(page);
		} catch (JSONException e) {
			Logger.logException(TAG, e);
		}
	}

	/**
	 * Writes the closed visits to the store under the current session.
	 */
	public synchronized void flush() {
		if (closedPages.length() == 0) {
			return;
		}
		try {
			// This makes a new id if endSession cleared it, so every flushed visit carries a
			// session id.
			String session = getSessionId();
			for (int i = 0; i < closedPages.length(); i++) {
				JSONObject page = closedPages.getJSONObject(i);
				page.put("session_id", session);
				HMTAgent.record(context, SdkConstants.ACTIVITY_KEY, page);
			}
		} catch (JSONException e) {
			Logger.logException(TAG, e);
		}
		// The array is reset even when a JSONException stops the loop partway, so visits not yet
		// recorded are not kept for a later flush.
		closedPages = new JSONArray();
	}

	/**
	 * A web page has opened: hands what is stored over for sending.
	 */
	public void sendPageData(String pageData) {
		Logger.log(TAG, "page data: " + pageData);
		// pageData is only logged. Visits still in closedPages are not part of what is stored,
		// because only flush records them.
		HMTAgent.upload(context);
	}

	private static void putExtras(JSONObject page, String title, String url, HParams params, JSONObject source)
			throws JSONException {
		if (!TextUtils.isEmpty(title)) {
			page.put(AnalyticsConstants.titleKey, title);
		}
		if (!TextUtils.isEmpty(url)) {
			page.put(AnalyticsConstants.pageUrlKey, url);
		}
		if (params != null) {
			page.put(AnalyticsConstants.paramsKey, params.getParams());
		}
		if (source != null) {
			Iterator<String> keys = source.keys();
			while (keys.hasNext()) {
				String k = keys.next();
				// Source keys overwrite fields already set. A source given at start that carries
				// start_ts therefore changes the duration computed at the end.
				page.put(k, source.get(k));
			}
		}
	}
}
