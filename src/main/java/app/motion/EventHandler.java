package app.motion;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.logging.Logger;

/**
 * Requests to the web editors, one what-code each: 1 connect to the AutoTrack editor, 3 connect
 * to the Heats editor, 2 a change, 4 and 9 a start, 8 and 6 an end (9, 6 and 2 carry a
 * JSONObject in obj). The editors are an outside service that this build does not reach: the
 * requests are logged and go no further.
 */
public class EventHandler extends Handler {
    private static final String TAG = "m";

    public EventHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        Logger.debug(TAG, "editor request " + msg.what + (msg.obj == null ? "" : ": " + msg.obj));
    }
}
