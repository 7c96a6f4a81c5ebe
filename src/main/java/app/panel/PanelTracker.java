package app.panel;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;

import app.analytics.HatSdk;
import app.autotrack.JsonArrayListener;
import app.autotrack.ResultHandler;
import app.autotrack2.ActivityLifecycleMonitor;
import app.autotrack2.ViewEvent;
import app.logging.Logger;
import app.motion.ActivityViewMonitor;
import app.motion.EventHandler;

import com.hat.autotrack.util.TrackSettings;

import org.json.JSONArray;

/**
 * Tracker of one token: follows the activities on screen and hands the editor requests (shake,
 * flip) to an EventHandler thread. The web editors are an outside service that this build does
 * not reach, so the tracker stays offline and the events are recorded by HatSdk.
 */
public class PanelTracker implements JsonArrayListener {
    private static final String TAG = "p";
    private final Context context;
    private final String token;
    private final ActivityLifecycleMonitor lifecycleMonitor;
    private final ResultHandler resultHandler;
    private JSONArray bindings = new JSONArray();

    public PanelTracker(Context context, String token, HatSdk sdk) {
        this.context = context;
        this.token = token;
        HandlerThread thread = new HandlerThread("HatPanel-" + token);
        thread.start();
        EventHandler handler = new EventHandler(thread.getLooper());
        this.lifecycleMonitor = new ActivityLifecycleMonitor(new ActivityViewMonitor(), TrackSettings.get(context), handler);
        this.resultHandler = new ResultHandler() {
            @Override
            public void handle(ViewEvent event) {
                Logger.debug(TAG, "view event " + event.elementId + " (editor offline)");
            }
        };
    }

    @Override
    public void onStart() {
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(lifecycleMonitor);
        }
    }

    /**
     * The event bindings of the token's config.
     */
    @Override
    public synchronized void onArray(JSONArray array) {
        bindings = array == null ? new JSONArray() : array;
        Logger.debug(TAG, token + ": " + bindings.length() + " bindings");
    }

    public ResultHandler getResultHandler() {
        return resultHandler;
    }

    public boolean isOffline() {
        return true;
    }
}
