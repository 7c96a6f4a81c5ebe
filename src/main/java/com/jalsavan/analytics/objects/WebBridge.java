/*
 * Exposes methods marked with JavascriptInterface to scripts in a web view, each taking a JSON
 * string. Every entry point logs and returns on empty input, parses the JSON, fills in defaults
 * and forwards to HMTAgent's static calls or the shared SessionTracker. Parse and tracker
 * exceptions are logged and never thrown back to the script. The fallback page name and the
 * application context are read once in the constructor and shared by all calls.
 */
package com.jalsavan.analytics.objects;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.jalsavan.analytics.HMTAgent;
import com.jalsavan.analytics.android.AppInfo;
import com.jalsavan.analytics.android.DeviceInfo;
import com.jalsavan.analytics.android.Logger;
import com.jalsavan.analytics.util.ActionLogger;
import com.jalsavan.analytics.util.HParams;

import org.json.JSONObject;

public class WebBridge {
	private static final String TAG = "g";
	private SessionTracker tracker;
	/**
	 * Fallback page name for actions when the JSON has no usable "activity", "title" or "url"; it
	 * is also passed to the tracker on page start.
	 */
	private String defaultActivityName;
	/**
	 * The application context, not the caller's, is what all forwarded calls receive, so the
	 * bridge does not hold the caller's context.
	 */
	private Context appContext;
	private String appKey;
	public WebBridge(Context context, SessionTracker tracker) {
		appKey = AppInfo.getMetaValue(context, 1);
		defaultActivityName = AppInfo.getMetaValue(context, 0);
		appContext = context.getApplicationContext();
		this.tracker = tracker;
	} 
	
	/**
	 * Picks the first non-empty of "activity", "title" and "url", in that order; optString gives
	 * "" for missing keys, so {"title":"Home","url":"/a"} yields "Home" and an object with none of
	 * them yields null.
	 */
	public String getActivityNameFromH5(JSONObject h5Json) {
		String activityName = h5Json.optString("activity");
		if (!TextUtils.isEmpty(activityName)) {
			return activityName;
		} 
		activityName = h5Json.optString("title");
		if (!TextUtils.isEmpty(activityName)) {
			return activityName;
		}
		activityName = h5Json.optString("url");
		if (!TextUtils.isEmpty(activityName)) {
			return activityName;
		}
		return null;
	}
	
	@JavascriptInterface 
	public String getDeviceId() {
		return DeviceInfo.getDeviceId(appContext);
	}
	
	@JavascriptInterface 
	public String getOs() {
		if (DeviceInfo.isHarmonyOs()) {
			return "harmony";
		}
		return "android";
	}
	
	@JavascriptInterface 
	public void hmtAction(String jsContent) {
		Logger.log(TAG, "action from webview: " + jsContent);
		if (TextUtils.isEmpty(jsContent)) {
			Logger.log(TAG, "the input json can't be empty");
			return;
		}
		// If the JSON fails to parse, actionName stays empty and no action is sent; the counter
		// stays 1 unless "act_count" is present.
		String actionName = "";
		int actionCounter = 1;
		String activityName = "";
		HParams params = null;
		JSONObject sourceJson = new JSONObject();
		try {
			sourceJson.put("source", "webview");
			JSONObject h5Json = new JSONObject(jsContent);
			actionName = h5Json.optString("act_name");
			if (h5Json.has("act_count")) {
				// optInt returns 0 when "act_count" exists but is not numeric, so such input sends
				// a count of 0 rather than 1.
				actionCounter = h5Json.optInt("act_count");
			}
			activityName = getActivityNameFromH5(h5Json);
			if (TextUtils.isEmpty(activityName)) {
				activityName = defaultActivityName;
			}
			params = ActionLogger.parseParams(h5Json);
		} catch (Exception e) {
			Logger.logException(TAG, e);
		}
		
		// An exception raised after "act_name" was read, for example in parseParams, still lets
		// the action go out with params null and whatever other fields were already set.
		if (!TextUtils.isEmpty(actionName)) {
			HMTAgent.onAction(appContext, actionName, actionCounter, params, null, activityName, sourceJson);
		} else {
			Logger.log(TAG, "the actionName can't be null");
		}
	}
	
	@JavascriptInterface 
	public void hmtActionStart(String jsContent) {
		Logger.log(TAG, "action start from webview: " + jsContent);
		if (TextUtils.isEmpty(jsContent)) {
			Logger.log(TAG, "the input json can't be empty");
			return;
		}
		String actionName = "";
		String uact = "";
		try {
			JSONObject h5Json = new JSONObject(jsContent);
			actionName = h5Json.optString("act_name");
			uact = h5Json.optString("UACT");
		} catch (Exception e) {
			Logger.logException(TAG, e);
		}
		
		// Both "act_name" and "UACT" must be non-empty; hmtActionEnd requires the same two fields
		// before forwarding.
		if (!TextUtils.isEmpty(uact) && !TextUtils.isEmpty(actionName)) {
			HMTAgent.onActionStart(appContext, actionName, uact);
		} else {
			Logger.log(TAG, "uact or actionName can't be null");
		}
	}
	
	@JavascriptInterface 
	public void hmtActionEnd(String jsContent) {
		Logger.log(TAG, "action end from webview: " + jsContent);
		if (TextUtils.isEmpty(jsContent)) {
			Logger.log(TAG, "the input json can't be empty");
			return;
		}
		String actionName = "";
		String activityName = "";
		String uact = "";
		HParams params = null;
		JSONObject sourceJson = new JSONObject();
		try {
			sourceJson.put("source", "webview");
			JSONObject h5Json = new JSONObject(jsContent);
			actionName = h5Json.optString("act_name");
			activityName = getActivityNameFromH5(h5Json);
			uact = h5Json.optString("UACT");
			if (TextUtils.isEmpty(activityName)) {
				activityName = defaultActivityName;
			}
			params = ActionLogger.parseParams(h5Json);
		} catch (Exception e) {
			Logger.logException(TAG, e);
		}
		
		if (!TextUtils.isEmpty(uact) && !TextUtils.isEmpty(actionName)) {
			HMTAgent.onActionEnd(appContext, actionName, activityName, params, uact, sourceJson);
		} else {
			Logger.log(TAG, "uact or actionName can't be null");
		}
	}
	
	@JavascriptInterface 
	public void hmtActivityStart(String jsContent) {
		Logger.log(TAG, "activity start from webview: " + jsContent);
		if (TextUtils.isEmpty(jsContent)) {
			Logger.log(TAG, "the input json can't be empty");
			return;
		}
		
		try {
			JSONObject h5Json = new JSONObject(jsContent);
			String activityName = getActivityNameFromH5(h5Json);
			if (TextUtils.isEmpty(activityName)) {
				Logger.log(TAG, "js's calls page name is empty");
				return;
			}
			HParams params = ActionLogger.parseParams(h5Json);
			JSONObject sourceJson = new JSONObject();
			sourceJson.put("source", "webview");
			// The page name's hashCode is passed as an int id; start and end calls with the same
			// name, such as "Home", yield the same value.
			tracker.onActivityStart(appContext, 1, activityName, defaultActivityName, activityName.hashCode(), null, params, sourceJson);
			tracker.setCurrentPage(activityName);
			tracker.sendPageData(jsContent);
		} catch (Exception e) {
			Logger.logException(TAG, e);
		}
	}
	
	@JavascriptInterface 
	public void hmtActivityEnd(String jsContent) {
		Logger.log(TAG, "activity end from webview: " + jsContent);
		if (TextUtils.isEmpty(jsContent)) {
			Logger.log(TAG, "the input json can't be empty");
			return;
		}
		
		try {
			JSONObject h5Json = new JSONObject(jsContent);
			String activityName = getActivityNameFromH5(h5Json);
			if (TextUtils.isEmpty(activityName)) {
				Logger.log(TAG, "js's calls page name is empty");
				return;
			}
			HParams params = ActionLogger.parseParams(h5Json);
			JSONObject sourceJson = new JSONObject();
			sourceJson.put("source", "webview");
			// Unlike start, no fallback page name is passed here; a page with no usable name was
			// already rejected above.
			tracker.onActivityEnd(appContext, params, 1, null, activityName.hashCode(), null, sourceJson);
			tracker.flush();
			tracker.endSession();
		} catch (Exception e) {
			Logger.logException(TAG, e);
		}
	}
	
	@JavascriptInterface 
	public void hmtBindAccountID(String jsContent) {
		Logger.log(TAG, "bind accountId from webview: " + jsContent);
		if (TextUtils.isEmpty(jsContent)) {
			Logger.log(TAG, "the input json can't be empty");
			return;
		}
		
		try {
			JSONObject h5Json = new JSONObject(jsContent);
			// A missing "accountID" becomes an empty string, which is still passed to
			// bindAccountID.
			String accountId = h5Json.optString("accountID");
			HMTAgent.bindAccountID(appContext, accountId);
		} catch (Exception e) {
			Logger.logException(TAG, e);
		}
		
	}
}
