/*
 * Forwards analytics events and page pauses and resumes to the HMTAgent agent, and logs each one
 * under the "CHMTAgent" tag. The static enabled flag gates only the event methods. onPausePage,
 * pauseSession and resumeSession report whatever its value.
 */
package com.zenlator.changlong.utils;

import android.content.Context;

import com.jalsavan.analytics.HMTAgent;
import com.jalsavan.analytics.util.HParams;

public abstract class AnalyticsHelper {
	
	public static boolean enabled = true;
	/**
	 * Holds the last event name given to onAction, onActionWithValue or onActionWithParams, and is
	 * set even when enabled is false. onActionValueOnly leaves it unchanged.
	 */
	public static String currentPageName = "";


	public static void onAction(Context context, String eventName) {
		currentPageName = eventName;
		if (enabled) {
			HMTAgent.onAction(context, eventName);
			LogUtils.log("CHMTAgent", eventName);
		}
	}

	public static void onActionWithValue(Context context, String eventName, int value, HParams params) {
		currentPageName = eventName;
		if (enabled) {
			HMTAgent.onAction(context, eventName,value, params);
			// params must not be null: it is read for the log line after the agent call.
			LogUtils.log("CHMTAgent", eventName+"----params=="+params.getParams().toString());
		}
	}

	public static void onActionWithParams(Context context, String eventName, HParams params){
		currentPageName = eventName;
		if (enabled) {
			// Always sends a value of 1, so this is onActionWithValue with value 1.
			HMTAgent.onAction(context, eventName,1, params);
			LogUtils.log("CHMTAgent", eventName+"----params=="+params.getParams().toString());
		}
	}

	public static void onActionValueOnly(Context context, String eventName, int value, HParams params) {
		
		if (enabled) {			
			HMTAgent.onAction(context, eventName,value, params);
			LogUtils.log("CHMTAgent", eventName+"----params=="+params.getParams().toString());
		}
	}
	
	public static void onPausePage(Context context,HParams params,String pageName) {
		
		HMTAgent.onPause(context, params,null,pageName);
		LogUtils.log("CHMTAgent", "----pageName = "+pageName+ "----params=="+params.getParams().toString());
	}
	
	public static void pauseSession(Context context,String pageName) {
		
		// Names that StringUtils.isNotBlank rejects are skipped, so nothing is sent or logged for
		// them.
		if (StringUtils.isNotBlank(pageName)){			
			HMTAgent.onPause(context, pageName);
			LogUtils.log("CHMTAgent", pageName+ "---e");
		}
	}
	
	public static void resumeSession(Context context,String pageName) {
		
		if (StringUtils.isNotBlank(pageName)){			
			HMTAgent.onResume(context, pageName);
			LogUtils.log("CHMTAgent", pageName+ "---s");
		}
	}


	
}
