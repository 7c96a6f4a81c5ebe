/*
 * Turns sensor readings into shake events. It counts readings whose magnitude reaches 2.5 standard
 * gravities and calls the listener on the third such reading, if it falls within one second of the
 * reading that opened the window.
 */
package app.motion;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Tells its listener when the device is shaken: three strong jolts (over 2.5 g) within a second.
 */
public class ShakeDetector implements SensorEventListener {
    private static final float THRESHOLD_G = 2.5f;
    private static final long WINDOW_MS = 1000L;
    private final ShakeListener listener;
    private long firstJolt;
    private int jolts;

    public interface ShakeListener {
        void onShake();
    }

    public ShakeDetector(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Dividing by standard gravity converts m/s² to g; for example, a reading of 24.5 on one
        // axis gives about 2.5 g.
        float x = event.values[0] / 9.80665f;
        float y = event.values[1] / 9.80665f;
        float z = event.values[2] / 9.80665f;
        if (Math.sqrt(x * x + y * y + z * z) < THRESHOLD_G) {
            return;
        }
        long now = System.currentTimeMillis();
        // firstJolt starts at 0, so the first strong reading always opens a new window and resets
        // the count.
        if (now - firstJolt > WINDOW_MS) {
            firstJolt = now;
            jolts = 0;
        }
        if (++jolts >= 3) {
            // Both fields reset after firing, so a fourth jolt in the same second starts a fresh
            // count.
            jolts = 0;
            firstJolt = 0;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
