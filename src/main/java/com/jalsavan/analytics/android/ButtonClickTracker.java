/*
 * Records an auto-tracked click on a view as an analytics action. It runs only when
 * AnalyticsConstants.initialized is set. It gathers the view's simple class name, text and
 * resource entry name through ViewInfoHelper, packs them into HParams, and sends them with
 * HMTAgent.onAction under a name built from the view path.
 */
package com.jalsavan.analytics.android;

import android.view.View;

import com.jalsavan.analytics.HMTAgent;
import com.jalsavan.analytics.util.HParams;

import org.json.JSONObject;

public class ButtonClickTracker {
    private static final String TAG = "y";
    private static final String BTN_TYPE_KEY = "_btn_type";
    private static final String BTN_CONTENT_KEY = "_btn_content";
    private static final String BTN_ID_NAME_KEY = "_btn_id_name";
    private static final String AUTO_TRACK_SOURCE = "auto_track";
    private static final String SOURCE_KEY = "source";
    private static final String CALLBACK_PREFIX = "cb_";

    public static void trackClick(View source, String activityName, String viewPath) {
        if (AnalyticsConstants.initialized) {
            JSONObject customProps = new JSONObject();
            String text = "";
            String idName = "";
            String simpleClassName = "";

            try {
                // The inner try lets the event still be sent when reading the view fails; any
                // value not yet read stays an empty string, so if getViewText throws, both text
                // and idName are sent empty.
                try {
                    customProps.put("source", AUTO_TRACK_SOURCE);
                    simpleClassName = source.getClass().getSimpleName();
                    text = ViewInfoHelper.getViewText(source);
                    idName = ViewInfoHelper.getViewResourceName(source);
                } catch (Throwable er) {
                    Logger.logException(TAG, er);
                }

                HParams param = new HParams();
                param.setParams(BTN_TYPE_KEY, simpleClassName);
                param.setParams(BTN_CONTENT_KEY, text);
                param.setParams(BTN_ID_NAME_KEY, idName);
                // The action name is the cb_ prefix plus viewPath, so a path of main/ok becomes
                // cb_main/ok. The application context is passed instead of the view's own context.
                HMTAgent.onAction(source.getContext().getApplicationContext(), CALLBACK_PREFIX + viewPath, 1, param, null, null, customProps);
            } catch (Exception erf) {
                Logger.logException(TAG, erf);
            }

        }
    }
}
