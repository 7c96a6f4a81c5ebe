/*
 * Watches the z reading of sensor events for a face-down turn followed by a face-up turn. It calls
 * the callback at most once per such turn, keeping only the time of the face-down reading between
 * events.
 */
package app.motion;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Asks for the Heats editor when the device is turned face down and back face up within two
 * seconds.
 */
public class HeatsShakeDetector implements SensorEventListener {
    private static final float FLAT_Z = 8f;
    private static final long WINDOW_MS = 2000L;
    private final HeatsConnectCallback callback;
    private long faceDownAt;

    public interface HeatsConnectCallback {
        void onHeatsConnect();
    }

    public HeatsShakeDetector(HeatsConnectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float z = event.values[2];
        long now = System.currentTimeMillis();
        // Each face-down reading refreshes faceDownAt, so the two-second window counts from the
        // last face-down reading, not the first.
        if (z < -FLAT_Z) {
            faceDownAt = now;
        } else if (z > FLAT_Z && faceDownAt > 0) {
            if (now - faceDownAt <= WINDOW_MS) {
                callback.onHeatsConnect();
            }
            // This reset runs after every face-up reading that follows a face-down one, even a
            // late one, so a stale face-down time never fires later.
            faceDownAt = 0;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
