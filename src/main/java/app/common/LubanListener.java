package app.common;

import android.content.Context;

import com.jalsavan.analytics.HMTAgent;

/**
 * Records a tracked element as an action of the analytics SDK.
 */
public class LubanListener {

    public static void record(Context context, String elementId) {
        HMTAgent.onAction(context, elementId);
    }
}
